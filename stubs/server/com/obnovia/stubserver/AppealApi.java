// Stand-in for the service's server (服务端替身): a master's appeals on ended tasks' km and hours.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.request.AppealOrderCancelReq;
import com.obnovia.yhservice.api.domain.request.AppealOrderReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderDetailReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderListReq;
import com.obnovia.yhservice.api.domain.request.GetAppealTaskListReq;
import com.obnovia.yhservice.api.domain.request.ReAppealOrderReq;
import com.obnovia.yhservice.api.domain.response.AppealOrderRes;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.TaskOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * status: "0" pending (审核中), "1" passed (已通过), "2" refused (已拒绝), "3" cancelled (已撤销).
 * sourceType "0" = a repair task (sourceNo = taskNo). Passing or refusing is the back office's
 * work, so here only the seed holds "1" and "2".
 */
final class AppealApi {

    private final Store store;

    AppealApi(Store store) {
        this.store = store;
    }

    /** The station's ended tasks (7, 8, 9) with no appeal that still counts, latest end first. */
    TaskOrderRes getAppealTaskList(GetAppealTaskListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        List<TaskOrder> all = new ArrayList<>();
        for (TaskOrder t : store.tasks) {
            if (!Store.same(t.stationId, master.stationId) || !TaskApi.ENDED.contains(t.taskStatus)) continue;
            if (store.liveAppeal(t.taskNo) != null || !Store.inDays(t.endTime, req.queryStartTime, req.queryEndTime)) continue;
            if (!Store.blank(req.searchValue) && !Store.contains(t.taskNo, req.searchValue) && !Store.contains(t.vehicleVin, req.searchValue)
                    && !Store.contains(t.serviceUserName, req.searchValue) && !Store.contains(t.customerName, req.searchValue)) continue;
            all.add(t);
        }
        all.sort((a, b) -> Store.newestFirst(a.endTime, b.endTime));
        return TaskApi.res(all, req.pageNum, req.pageSize);
    }

    /** A new pending appeal on an ended task of the station. */
    Void appeal(AppealOrderReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        if (!Store.blank(req.sourceType) && !"0".equals(req.sourceType)) throw Router.refuse("暂不支持该类型的申诉");
        TaskOrder t = req.sourceNo == null ? null : store.task(req.sourceNo);
        if (t == null) throw Router.refuse("任务不存在");
        if (!Store.same(t.stationId, master.stationId)) throw Router.refuse("只能申诉本服务站的任务");
        if (!TaskApi.ENDED.contains(t.taskStatus)) throw Router.refuse("只有已结束的任务可以申诉");
        if (store.liveAppeal(t.taskNo) != null) throw Router.refuse("该任务已申诉，请勿重复提交");
        checkAmounts(req.appealKm, req.appealWh);

        AppealOrder a = new AppealOrder();
        a.id = store.nextId(store.appeals);
        a.appealNo = store.newNo("SS");
        a.sourceType = "0";
        a.sourceNo = t.taskNo;
        a.appealStationId = master.stationId;
        a.appealStationName = master.stationName;
        a.originKm = t.totalKm;
        a.originWh = t.workHour;
        a.vehicleVin = t.vehicleVin;
        a.serviceUserName = t.serviceUserName;
        a.createTime = Store.now();
        submit(a, master, req.appealKm, req.appealWh, req.appealReason);
        store.appeals.add(a);
        return null;
    }

    /** The station's appeals by statuses (empty = all) and search text, newest first. */
    AppealOrderRes getAppealList(GetAppealOrderListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        List<AppealOrder> all = new ArrayList<>();
        for (AppealOrder a : store.appeals) {
            if (!Store.same(a.appealStationId, master.stationId)) continue;
            if (!Store.blank(req.sourceType) && !req.sourceType.equals(a.sourceType)) continue;
            if (req.statusList != null && !req.statusList.isEmpty() && !req.statusList.contains(a.status)) continue;
            if (!Store.blank(req.searchValue) && !Store.contains(a.appealNo, req.searchValue) && !Store.contains(a.sourceNo, req.searchValue)
                    && !Store.contains(a.vehicleVin, req.searchValue) && !Store.contains(a.serviceUserName, req.searchValue)) continue;
            all.add(withTask(a));
        }
        all.sort((x, y) -> Store.newestFirst(x.appealTime, y.appealTime));
        AppealOrderRes res = new AppealOrderRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    AppealOrder getAppealDetail(GetAppealOrderDetailReq req) {
        return withTask(ofStation(req.loginUserNo, req.id));
    }

    /** A refused appeal ("2") is sent again with new values and is pending again. */
    Void reAppeal(ReAppealOrderReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        AppealOrder a = ofStation(req.loginUserNo, req.id);
        if (!"2".equals(a.status)) throw Router.refuse("只有被拒绝的申诉可以重新申诉");
        if (!Store.blank(req.sourceNo) && !req.sourceNo.equals(a.sourceNo)) throw Router.refuse("申诉单与任务不符");
        if (!Store.blank(req.sourceType) && !req.sourceType.equals(a.sourceType)) throw Router.refuse("申诉类型不符");
        checkAmounts(req.appealKm, req.appealWh);
        a.refuseReason = null;
        a.auditor = null;
        submit(a, master, req.appealKm, req.appealWh, req.appealReason);
        return null;
    }

    /** A pending appeal ("0") is withdrawn ("3"); its task can be appealed again. */
    Void appealCancel(AppealOrderCancelReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        AppealOrder a = ofStation(req.loginUserNo, req.id);
        if (!"0".equals(a.status)) throw Router.refuse("只有审核中的申诉可以撤销");
        a.status = "3";
        a.updateBy = master.userName;
        a.updateTime = Store.now();
        return null;
    }

    private void submit(AppealOrder a, ServiceUser master, BigDecimal km, BigDecimal wh, String reason) {
        a.appealUserNo = master.userNo;
        a.appealUserName = master.userName;
        a.appealUserTel = master.userTel;
        a.appealKm = km;
        a.appealWh = wh;
        a.appealReason = reason;
        a.status = "0";
        a.appealTime = Store.now();
        a.updateBy = master.userName;
        a.updateTime = a.appealTime;
    }

    private static void checkAmounts(BigDecimal km, BigDecimal wh) {
        if (km == null || wh == null) throw Router.refuse("请填写申诉里程和工时");
        if (km.signum() < 0 || wh.signum() < 0) throw Router.refuse("申诉里程和工时不能为负数");
    }

    private AppealOrder ofStation(String loginUserNo, Integer id) {
        ServiceUser master = store.master(loginUserNo, null);
        AppealOrder a = id == null ? null : store.appeal(id);
        if (a == null) throw Router.refuse("申诉不存在");
        if (!Store.same(a.appealStationId, master.stationId)) throw Router.refuse("该申诉不属于本服务站");
        return a;
    }

    /** The appeal with its task as it is now. */
    private AppealOrder withTask(AppealOrder a) {
        a.taskOrder = store.task(a.sourceNo);
        return a;
    }
}
