// Stand-in for the service's server (服务端替身): repair task orders and their yearly totals.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.request.GetStationTaskListReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleCancelReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleFinishReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleFinishTelReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleReceiveReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleStartReq;
import com.obnovia.yhservice.api.domain.request.TaskHandleTransferReq;
import com.obnovia.yhservice.api.domain.request.TaskHandlerAddReq;
import com.obnovia.yhservice.api.domain.request.TaskHandlerModifyTaskOrderReq;
import com.obnovia.yhservice.api.domain.request.TaskHandlerRepairReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderDetailReq;
import com.obnovia.yhservice.api.domain.request.TaskOrderReq;
import com.obnovia.yhservice.api.domain.request.TaskRecordReq;
import com.obnovia.yhservice.api.domain.request.TaskSearchOrderReq;
import com.obnovia.yhservice.api.domain.response.FaultCategory;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalRes;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserTaskOrderTotal;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.api.domain.response.TaskRecordRes;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.TaskOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * taskStatus: "1" dispatched (派单), "2" received (已接单), "3" started (已开工), "5" finished (已完工),
 * "7"/"8" ended (任务结束), "9" cancelled (已取消). finishMode on ended tasks: "1" finished on site,
 * "2" solved by phone, "3" solved by back-office phone call, "4" solved by the supplier.
 */
final class TaskApi {

    static final List<String> OPEN = Arrays.asList("1", "2", "3", "5");
    static final List<String> RECORD = Arrays.asList("5", "6", "7", "8", "9");
    static final List<String> ENDED = Arrays.asList("7", "8", "9");
    static final List<String> FINISHED = Arrays.asList("7", "8");

    private final Store store;

    TaskApi(Store store) {
        this.store = store;
    }

    private List<TaskOrder> select(Predicate<TaskOrder> which, boolean byEndTime) {
        List<TaskOrder> out = new ArrayList<>();
        for (TaskOrder t : store.tasks) {
            if (which.test(t)) out.add(t);
        }
        out.sort((a, b) -> byEndTime ? Store.newestFirst(a.endTime, b.endTime) : Store.newestFirst(a.createTime, b.createTime));
        return out;
    }

    static TaskOrderRes res(List<TaskOrder> all, Integer pageNum, Integer pageSize) {
        TaskOrderRes res = new TaskOrderRes();
        res.count = all.size();
        res.list = Store.page(all, pageNum, pageSize);
        return res;
    }

    /** The worker's open tasks (1, 2, 3, 5), newest first. */
    TaskOrderRes queryTaskOrder(TaskOrderReq req) {
        return res(select(t -> req.userNo.equals(t.serviceUserNo) && OPEN.contains(t.taskStatus), false), req.pageNum, req.pageSize);
    }

    /** Tasks the worker could add: dispatched ("1"), not its own, VIN containing the search text. */
    TaskOrderRes querySearchTaskOrder(TaskSearchOrderReq req) {
        if (Store.blank(req.vehicleVin)) throw Router.refuse("请输入车架号");
        return res(select(t -> "1".equals(t.taskStatus) && !req.userNo.equals(t.serviceUserNo)
                && Store.contains(t.vehicleVin, req.vehicleVin), false), req.pageNum, req.pageSize);
    }

    /** Takes a dispatched task into the worker's list; the status stays "1". */
    Void addTask(TaskHandlerAddReq req) {
        TaskOrder t = found(req.taskNo);
        if (req.userNo.equals(t.serviceUserNo)) throw Router.refuse("该任务已在您的任务列表中");
        if (!"1".equals(t.taskStatus)) throw Router.refuse("该任务已被接单，无法添加");
        assign(t, store.user(req.userNo));
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** The owner, anyone for a task nobody holds yet, or the master of the task's station. */
    TaskOrder queryTaskDetail(TaskOrderDetailReq req) {
        TaskOrder t = found(req.taskNo);
        ServiceUser u = store.user(req.userNo);
        boolean allowed = Store.blank(t.serviceUserNo) || req.userNo.equals(t.serviceUserNo)
                || (Store.isMaster(u) && Store.same(u.stationId, t.stationId));
        if (!allowed) throw Router.refuse("无权查看该任务");
        return t;
    }

    /** "1" → "2". */
    Void taskReceive(TaskHandleReceiveReq req) {
        TaskOrder t = own(req.userNo, req.taskNo);
        if (!"1".equals(t.taskStatus)) throw Router.refuse("当前状态不能接单");
        t.taskStatus = "2";
        t.predictArrivalTime = req.predictArrivalTime;
        t.receivedTime = Store.now();
        store.trace(t.taskNo).receivedAt = Store.point(req.latitude, req.longitude);
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** "2" → "3". */
    Void taskStart(TaskHandleStartReq req) {
        TaskOrder t = own(req.userNo, req.taskNo);
        if ("1".equals(t.taskStatus)) throw Router.refuse("请先接单再开工");
        if (!"2".equals(t.taskStatus)) throw Router.refuse("当前状态不能开工");
        t.taskStatus = "3";
        t.startImgPath = req.startImgPath;
        t.startTime = Store.now();
        store.trace(t.taskNo).startedAt = Store.point(req.latitude, req.longitude);
        store.locate(req.userNo, req.latitude, req.longitude, null);
        return null;
    }

    /** "3" (or "5") → "7" with finishMode "1". */
    Void taskFinish(TaskHandleFinishReq req) {
        TaskOrder t = own(req.userNo, req.taskNo);
        if (!"3".equals(t.taskStatus) && !"5".equals(t.taskStatus)) throw Router.refuse("任务未开工，不能完工");
        FaultCategory category = null;
        if (req.faultCategoryId != null) {
            for (FaultCategory c : store.faultCategories) {
                if (c.id.equals(req.faultCategoryId)) category = c;
            }
            if (category == null) throw Router.refuse("故障类型不存在");
        }
        t.faultCategoryId = req.faultCategoryId;
        t.faultCategoryName = Store.blank(req.faultCategoryName) && category != null ? category.faultCategoryName : req.faultCategoryName;
        t.faultCause = req.faultCause;
        t.faultAccessories = req.faultAccessories;
        t.endImgPath = req.endImgPath;
        end(t, "7", "1", Store.point(req.latitude, req.longitude));
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** "1"/"2"/"3" → "7" with finishMode "2" (电话联系解决). */
    Void taskFinishTel(TaskHandleFinishTelReq req) {
        TaskOrder t = own(req.userNo, req.taskNo);
        if (!Arrays.asList("1", "2", "3").contains(t.taskStatus)) throw Router.refuse("当前状态不能完工");
        t.faultCause = req.faultCause;
        end(t, "7", "2", Store.point(req.latitude, req.longitude));
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** "1"/"2"/"3" → "9"; a reason is required. */
    Void taskCancel(TaskHandleCancelReq req) {
        TaskOrder t = own(req.userNo, req.taskNo);
        if (!Arrays.asList("1", "2", "3").contains(t.taskStatus)) throw Router.refuse("当前状态不能取消");
        if (Store.blank(req.stopReason)) throw Router.refuse("请填写取消原因");
        t.taskStatus = "9";
        t.stopReason = req.stopReason.trim();
        t.endTime = Store.now();
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /**
     * Ends a task. workHour = start to end; totalKm = where it was received → where it was started
     * (else the vehicle) → where it ended. Both 0 when the task was never started.
     */
    private void end(TaskOrder t, String status, String finishMode, double[] endAt) {
        t.taskStatus = status;
        t.finishMode = finishMode;
        t.endTime = Store.now();
        t.workHour = Store.hours(t.startTime, t.endTime);
        if (t.startTime == null) {
            t.totalKm = Store.round2(0);
            return;
        }
        Store.Trace trace = store.trace(t.taskNo);
        double[] from = trace.receivedAt;
        if (from == null) {
            ServiceUser u = store.user(t.serviceUserNo);
            from = Store.point(u.stagnationStationLatitude, u.stagnationStationLongitude);
        }
        double[] via = trace.startedAt != null ? trace.startedAt : Store.point(t.vehicleLatitude, t.vehicleLongitude);
        t.totalKm = Store.round2(Store.km(from, via) + Store.km(via, endAt == null ? via : endAt));
    }

    /**
     * Edits a worker's open task. When the new VIN already has an open task held by another worker,
     * that task is answered unchanged (the app shows who holds it).
     */
    TaskOrder modifyTaskOrder(TaskHandlerModifyTaskOrderReq req) {
        TaskOrder t = req.taskOrderId == null ? null : store.taskById(req.taskOrderId);
        if (t == null) throw Router.refuse("任务不存在");
        if (!req.userNo.equals(t.serviceUserNo)) throw Router.refuse("不是您的任务，不能修改");
        if (!Arrays.asList("1", "2", "3").contains(t.taskStatus)) throw Router.refuse("任务已完工或已结束，不能修改");
        GetCarInfoRes vehicle = checkForm(req.customerName, req.customerTel, req.faultDesc, req.vehicleVin);
        TaskOrder held = openTaskOf(vehicle.vehicle.vehicleVin);
        if (held != null && held != t && !Store.blank(held.serviceUserNo) && !req.userNo.equals(held.serviceUserNo)) {
            return held;
        }
        fill(t, vehicle, req.vehicleName, req.vehicleAddress, req.vehicleLatitude, req.vehicleLongitude,
                req.customerName, req.customerTel, req.faultDesc);
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return t;
    }

    /**
     * A worker reports a repair. If the vehicle already has an open task, that one is answered: held
     * by another worker → unchanged; held by nobody → taken by the reporter; the reporter's own →
     * unchanged. Otherwise a new task "1" is made for the reporter.
     */
    TaskOrder repairTask(TaskHandlerRepairReq req) {
        GetCarInfoRes vehicle = checkForm(req.customerName, req.customerTel, req.faultDesc, req.vehicleVin);
        ServiceUser u = store.user(req.userNo);
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        TaskOrder t = openTaskOf(vehicle.vehicle.vehicleVin);
        if (t != null && !Store.blank(t.serviceUserNo)) return t;
        if (t == null) {
            t = new TaskOrder();
            t.id = store.nextId(store.tasks);
            t.taskNo = store.newNo("RW");
            t.taskStatus = "1";
            t.createTime = Store.now();
            store.tasks.add(t);
        }
        assign(t, u);
        fill(t, vehicle, req.vehicleName, req.vehicleAddress, req.vehicleLatitude, req.vehicleLongitude,
                req.customerName, req.customerTel, req.faultDesc);
        return t;
    }

    private GetCarInfoRes checkForm(String customerName, String customerTel, String faultDesc, String vin) {
        if (Store.blank(customerName) || Store.blank(customerTel) || Store.blank(faultDesc) || Store.blank(vin)) {
            throw Router.refuse("必填参数缺失");
        }
        GetCarInfoRes vehicle = store.vehicle(vin);
        if (vehicle == null) throw Router.refuse("未查询到车辆，请检查车架号");
        return vehicle;
    }

    private void fill(TaskOrder t, GetCarInfoRes vehicle, String vehicleName, String address, String lat, String lng,
                      String customerName, String customerTel, String faultDesc) {
        t.vehicleVin = vehicle.vehicle.vehicleVin;
        t.vehicleName = Store.blank(vehicleName) ? vehicle.vehicle.vehicleName : vehicleName;
        t.vehicleAddress = address;
        t.vehicleLatitude = lat;
        t.vehicleLongitude = lng;
        t.customerName = customerName.trim();
        t.customerTel = customerTel.trim();
        t.faultDesc = faultDesc.trim();
    }

    private TaskOrder openTaskOf(String vin) {
        return Store.first(store.tasks, t -> vin.equalsIgnoreCase(t.vehicleVin) && OPEN.contains(t.taskStatus));
    }

    private static void assign(TaskOrder t, ServiceUser u) {
        t.serviceUserNo = u.userNo;
        t.serviceUserName = u.userName;
        t.serviceUserTel = u.userTel;
        t.stationId = u.stationId;
    }

    private TaskOrder found(String taskNo) {
        TaskOrder t = taskNo == null ? null : store.task(taskNo);
        if (t == null) throw Router.refuse("任务不存在");
        return t;
    }

    private TaskOrder own(String userNo, String taskNo) {
        TaskOrder t = found(taskNo);
        if (!userNo.equals(t.serviceUserNo)) throw Router.refuse("不是您的任务");
        return t;
    }

    /** The worker's task records (5 to 9), latest end first. */
    TaskRecordRes queryRecordOrder(TaskRecordReq req) {
        List<TaskOrder> all = select(t -> req.userNo.equals(t.serviceUserNo) && RECORD.contains(t.taskStatus), true);
        TaskRecordRes res = new TaskRecordRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    /** The master's station tasks by workers, statuses and report day (createTime); empty filters = all. */
    TaskOrderRes getStationTaskList(GetStationTaskListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        return res(select(t -> Store.same(t.stationId, master.stationId)
                && (req.serviceUserNoList == null || req.serviceUserNoList.isEmpty() || req.serviceUserNoList.contains(t.serviceUserNo))
                && (req.orderStatusList == null || req.orderStatusList.isEmpty() || req.orderStatusList.contains(t.taskStatus))
                && Store.inDays(t.createTime, req.queryStartTime, req.queryEndTime), false), req.pageNum, req.pageSize);
    }

    /** A task not yet started ("1"/"2") goes to another active worker of the station, as "1". */
    Void transferTask(TaskHandleTransferReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        TaskOrder t = found(req.taskNo);
        if (!Store.same(t.stationId, master.stationId)) throw Router.refuse("只能转派本服务站的任务");
        if (!"1".equals(t.taskStatus) && !"2".equals(t.taskStatus)) throw Router.refuse("任务已开工或已结束，不能转单");
        ServiceUser to = req.transferUserNo == null ? null : store.user(req.transferUserNo);
        if (to == null) throw Router.refuse("请选择接单的维修人员");
        if (!"1".equals(to.userFlag) || !Store.same(to.stationId, master.stationId)) throw Router.refuse("该员工不能接收转派的任务");
        if (to.userNo.equals(t.serviceUserNo)) throw Router.refuse("任务已指派给该员工");
        assign(t, to);
        t.taskStatus = "1";
        t.receivedTime = null;
        t.predictArrivalTime = null;
        store.trace(t.taskNo).receivedAt = null;
        return null;
    }

    /** The station's tasks reported in the year (default this year). */
    GetStationTaskTotalRes taskTotal(GetStationTaskTotalReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        return tally(master.stationId, year(req.year), null);
    }

    /** The same totals per worker of the station: active ones and any with tasks that year. */
    GetStationTaskTotalUserDetailListRes userTotals(GetStationTaskTotalUserDetailListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        String year = year(req.year);
        List<ServiceUserTaskOrderTotal> all = new ArrayList<>();
        for (ServiceUser u : store.users) {
            if (!Store.same(u.stationId, master.stationId)) continue;
            GetStationTaskTotalRes sum = tally(master.stationId, year, u.userNo);
            if (!"1".equals(u.userFlag) && sum.finishNum + sum.cancelNum + sum.processingNum == 0) continue;
            ServiceUserTaskOrderTotal row = store.copy(sum, ServiceUserTaskOrderTotal.class);
            row.serviceUserNo = u.userNo;
            row.serviceUserName = u.userName;
            all.add(row);
        }
        GetStationTaskTotalUserDetailListRes res = new GetStationTaskTotalUserDetailListRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    static String year(String year) {
        return Store.blank(year) ? Store.thisYear() : year.trim();
    }

    /**
     * Counts tasks created in the year: finished = 7/8, cancelled = 9, in progress = the rest.
     * Km and hours add up the finished ones, taking a passed appeal's values where there is one.
     */
    private GetStationTaskTotalRes tally(Integer stationId, String year, String userNo) {
        GetStationTaskTotalRes res = new GetStationTaskTotalRes();
        res.totalKm = Store.round2(0);
        res.totalWh = Store.round2(0);
        for (TaskOrder t : store.tasks) {
            if (!Store.same(t.stationId, stationId) || t.createTime == null || !t.createTime.startsWith(year)) continue;
            if (userNo != null && !userNo.equals(t.serviceUserNo)) continue;
            if (FINISHED.contains(t.taskStatus)) {
                res.finishNum++;
                AppealOrder a = store.liveAppeal(t.taskNo);
                boolean passed = a != null && "1".equals(a.status);
                res.totalKm = res.totalKm.add(orZero(passed ? a.appealKm : t.totalKm));
                res.totalWh = res.totalWh.add(orZero(passed ? a.appealWh : t.workHour));
            } else if ("9".equals(t.taskStatus)) {
                res.cancelNum++;
            } else {
                res.processingNum++;
            }
        }
        return res;
    }

    static BigDecimal orZero(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }
}
