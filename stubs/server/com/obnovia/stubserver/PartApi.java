// Stand-in for the service's server (服务端替身): part orders (fetch or deliver a part) and their yearly totals.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.request.GetStationPartListReq;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalReq;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.PartCancelReq;
import com.obnovia.yhservice.api.domain.request.PartCreateReq;
import com.obnovia.yhservice.api.domain.request.PartDeliveryReq;
import com.obnovia.yhservice.api.domain.request.PartOrderReq;
import com.obnovia.yhservice.api.domain.request.PartPickReq;
import com.obnovia.yhservice.api.domain.request.PartReceiveReq;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalRes;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserPartOrderTotal;
import com.obnovia.yhservice.model.PartOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * partOrderType: "1" fetch a part (取配件), "2" deliver a part (送配件).
 * orderStatus: "0" awaiting audit (待审核), "1" to receive (待接单), "2" to pick (待取件),
 * "3" to deliver (待送达, type 2), "4" delivered (已送达), "5" cancelled, "6" ended (任务结束),
 * "7" refused at audit (审核拒绝). Coordinates are "lng,lat".
 */
final class PartApi {

    static final List<String> OPEN = Arrays.asList("0", "1", "2", "3");
    static final List<String> RECORD = Arrays.asList("4", "5", "6", "7");

    private final Store store;

    PartApi(Store store) {
        this.store = store;
    }

    private List<PartOrder> select(Predicate<PartOrder> which) {
        List<PartOrder> out = new ArrayList<>();
        for (PartOrder p : store.parts) {
            if (which.test(p)) out.add(p);
        }
        out.sort((a, b) -> Store.newestFirst(store.partCreateTimes.get(a.partOrderNo), store.partCreateTimes.get(b.partOrderNo)));
        return out;
    }

    private static PartOrderRes res(List<PartOrder> all, Integer pageNum, Integer pageSize) {
        PartOrderRes res = new PartOrderRes();
        res.count = all.size();
        res.list = Store.page(all, pageNum, pageSize);
        return res;
    }

    /** A new order of the worker, awaiting audit ("0"). */
    Void partCreate(PartCreateReq req) {
        if (!"1".equals(req.partOrderType) && !"2".equals(req.partOrderType)) throw Router.refuse("请选择配件类型");
        if (Store.blank(req.partName) || Store.blank(req.vehicleVin)) throw Router.refuse("必填参数缺失");
        GetCarInfoRes vehicle = store.vehicle(req.vehicleVin);
        if (vehicle == null) throw Router.refuse("未查询到车辆，请检查车架号");
        ServiceUser u = store.user(req.userNo);

        PartOrder p = new PartOrder();
        p.id = store.nextId(store.parts);
        p.partOrderNo = store.newNo("PJ");
        p.partOrderType = req.partOrderType;
        p.partName = req.partName.trim();
        p.vehicleVin = vehicle.vehicle.vehicleVin;
        p.vehicleName = vehicle.vehicle.vehicleName;
        p.vehicleType = vehicle.vehicle.vehicleType;
        p.serviceStationId = u.stationId;
        p.serviceStationName = u.stationName;
        p.serviceUserNo = u.userNo;
        p.serviceUserName = u.userName;
        p.serviceUserTel = u.userTel;
        p.orderStatus = "0";
        store.parts.add(p);
        store.partCreateTimes.put(p.partOrderNo, Store.now());
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** The worker's open orders (0 to 3). */
    PartOrderRes queryPartOrder(PartOrderReq req) {
        return res(select(p -> req.userNo.equals(p.serviceUserNo) && OPEN.contains(p.orderStatus)), req.pageNum, req.pageSize);
    }

    /** The worker's ended orders (4 to 7). */
    PartOrderRes queryPartRecord(PartOrderReq req) {
        return res(select(p -> req.userNo.equals(p.serviceUserNo) && RECORD.contains(p.orderStatus)), req.pageNum, req.pageSize);
    }

    /** "0"/"1" → "2". */
    Void partReceive(PartReceiveReq req) {
        PartOrder p = own(req.userNo, req.partOrderNo);
        if (!"0".equals(p.orderStatus) && !"1".equals(p.orderStatus)) throw Router.refuse("当前状态不能接单");
        p.orderStatus = "2";
        p.receivedTime = Store.now();
        p.receivedCoordinate = Store.coordinate(req.latitude, req.longitude);
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** "2" → "3" for a delivery; a fetch ends here ("6"). */
    Void partPick(PartPickReq req) {
        PartOrder p = own(req.userNo, req.partOrderNo);
        if (!"2".equals(p.orderStatus)) throw Router.refuse("当前状态不能取件");
        if (!Store.blank(req.partName)) p.partName = req.partName.trim();
        p.partImgPath = req.partImgPath;
        p.pickTime = Store.now();
        p.pickCoordinate = Store.coordinate(req.latitude, req.longitude);
        if ("1".equals(p.partOrderType)) {
            p.orderStatus = "6";
            p.endCoordinate = p.pickCoordinate;
            p.totalKm = Store.round2(Store.km(Store.coordinate(p.receivedCoordinate), Store.coordinate(p.pickCoordinate)));
        } else {
            p.orderStatus = "3";
        }
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** "3" → "4" (delivery orders only). */
    Void partDelivery(PartDeliveryReq req) {
        PartOrder p = own(req.userNo, req.partOrderNo);
        if (!"2".equals(p.partOrderType)) throw Router.refuse("取配件任务无需送达");
        if (!"3".equals(p.orderStatus)) throw Router.refuse("请先取件再送达");
        p.orderStatus = "4";
        p.arriveTime = Store.now();
        p.arriveCoordinate = Store.coordinate(req.latitude, req.longitude);
        p.endCoordinate = p.arriveCoordinate;
        double[] pick = Store.coordinate(p.pickCoordinate);
        p.totalKm = Store.round2(Store.km(Store.coordinate(p.receivedCoordinate), pick)
                + Store.km(pick, Store.coordinate(p.arriveCoordinate)));
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    /** Any open order (0 to 3) → "5". */
    Void partCancel(PartCancelReq req) {
        PartOrder p = own(req.userNo, req.partOrderNo);
        if (!OPEN.contains(p.orderStatus)) throw Router.refuse("当前状态不能取消");
        p.orderStatus = "5";
        p.endCoordinate = Store.coordinate(req.latitude, req.longitude);
        store.locate(req.userNo, req.latitude, req.longitude, req.userAddress);
        return null;
    }

    private PartOrder own(String userNo, String partOrderNo) {
        PartOrder p = partOrderNo == null ? null : store.part(partOrderNo);
        if (p == null) throw Router.refuse("配件任务不存在");
        if (!userNo.equals(p.serviceUserNo)) throw Router.refuse("不是您的配件任务");
        return p;
    }

    /** The master's station orders by workers, statuses and creation day; empty filters = all. */
    PartOrderRes getStationPartList(GetStationPartListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        return res(select(p -> Store.same(p.serviceStationId, master.stationId)
                && (req.serviceUserNoList == null || req.serviceUserNoList.isEmpty() || req.serviceUserNoList.contains(p.serviceUserNo))
                && (req.orderStatusList == null || req.orderStatusList.isEmpty() || req.orderStatusList.contains(p.orderStatus))
                && Store.inDays(store.partCreateTimes.get(p.partOrderNo), req.queryStartTime, req.queryEndTime)), req.pageNum, req.pageSize);
    }

    GetStationPartTotalRes partTotal(GetStationPartTotalReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        return tally(master.stationId, TaskApi.year(req.year), null);
    }

    /** Totals per worker of the station: active ones and any with orders that year. */
    GetStationPartTotalUserDetailListRes userTotals(GetStationPartTotalUserDetailListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        String year = TaskApi.year(req.year);
        List<ServiceUserPartOrderTotal> all = new ArrayList<>();
        for (ServiceUser u : store.users) {
            if (!Store.same(u.stationId, master.stationId)) continue;
            GetStationPartTotalRes sum = tally(master.stationId, year, u.userNo);
            if (!"1".equals(u.userFlag) && sum.finishNum + sum.cancelNum + sum.processingNum == 0) continue;
            ServiceUserPartOrderTotal row = store.copy(sum, ServiceUserPartOrderTotal.class);
            row.serviceUserNo = u.userNo;
            row.serviceUserName = u.userName;
            all.add(row);
        }
        GetStationPartTotalUserDetailListRes res = new GetStationPartTotalUserDetailListRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    /**
     * Counts orders created in the year: finished = "6", cancelled = "5", in progress = "0" to "4"
     * (as the master's lists group them; "7" counts nowhere). Km adds up the finished ones.
     */
    private GetStationPartTotalRes tally(Integer stationId, String year, String userNo) {
        GetStationPartTotalRes res = new GetStationPartTotalRes();
        res.totalKm = Store.round2(0);
        for (PartOrder p : store.parts) {
            String created = store.partCreateTimes.get(p.partOrderNo);
            if (!Store.same(p.serviceStationId, stationId) || created == null || !created.startsWith(year)) continue;
            if (userNo != null && !userNo.equals(p.serviceUserNo)) continue;
            if ("6".equals(p.orderStatus)) {
                res.finishNum++;
                res.totalKm = res.totalKm.add(TaskApi.orZero(p.totalKm));
            } else if ("5".equals(p.orderStatus)) {
                res.cancelNum++;
            } else if (!"7".equals(p.orderStatus)) {
                res.processingNum++;
            }
        }
        return res;
    }
}
