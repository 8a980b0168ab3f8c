// Stand-in for the service's server (服务端替身): stations, vehicles, fault categories, guides, versions.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.request.GetCarInfoReq;
import com.obnovia.yhservice.api.domain.request.GetFaultCategoryListReq;
import com.obnovia.yhservice.api.domain.request.GetRepairGuideListReq;
import com.obnovia.yhservice.api.domain.request.StationListReq;
import com.obnovia.yhservice.api.domain.request.VersionUpdateReq;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.GetFaultCategoryListRes;
import com.obnovia.yhservice.api.domain.response.RepairGuideRes;
import com.obnovia.yhservice.api.domain.response.ServiceStationListRes;
import com.obnovia.yhservice.model.RepairGuide;
import com.obnovia.yhservice.model.StationModel;

import java.util.ArrayList;
import java.util.List;

/** Read-only look-ups. */
final class InfoApi {

    /** The only product the version check knows (VersionUpdateReq's default). */
    static final String PRODUCT_CODE = "SHWX_ANDROID_APP";

    private final Store store;

    InfoApi(Store store) {
        this.store = store;
    }

    /** Stations whose name contains stationName (all when blank), paged. */
    ServiceStationListRes stationList(StationListReq req) {
        List<StationModel> all = new ArrayList<>();
        for (StationModel st : store.stations) {
            if (Store.blank(req.stationName) || Store.contains(st.stationName, req.stationName)) all.add(st);
        }
        ServiceStationListRes res = new ServiceStationListRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    /** The vehicle with its last position (vehicleState may be null); data null when unknown. */
    Object queryVehicleInfo(GetCarInfoReq req) {
        if (Store.blank(req.vehicleVin)) throw Router.refuse("请输入车架号");
        GetCarInfoRes found = store.vehicle(req.vehicleVin);
        if (found == null) return new Router.Reply(null, "未查询到车辆");
        return found;
    }

    GetFaultCategoryListRes faultCategoryList(GetFaultCategoryListReq req) {
        GetFaultCategoryListRes res = new GetFaultCategoryListRes();
        res.list = new ArrayList<>(store.faultCategories);
        return res;
    }

    /** busType "1" 维修指引, "2" 易损件, "3" 联系人; title is a contains-search; paged. */
    RepairGuideRes guidePageList(GetRepairGuideListReq req) {
        List<RepairGuide> all = new ArrayList<>();
        for (RepairGuide g : store.guides) {
            if (!Store.blank(req.busType) && !req.busType.equals(g.busType)) continue;
            if (!Store.blank(req.title) && !Store.contains(g.title, req.title)) continue;
            all.add(g);
        }
        RepairGuideRes res = new RepairGuideRes();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    /** The latest version when it is newer than currentVersionCode; data null when up to date. */
    Object versionUpdate(VersionUpdateReq req) {
        if (!PRODUCT_CODE.equals(req.productCode)) throw Router.refuse("未知的产品编码");
        if (req.currentVersionCode != null && req.currentVersionCode >= store.latestVersion.latestVersionCode) {
            return new Router.Reply(null, "已是最新版本");
        }
        return new Router.Reply(store.latestVersion, "发现新版本");
    }
}
