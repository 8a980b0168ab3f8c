// Stand-in for the service's server (服务端替身): accounts, staff management and locations.
package com.obnovia.stubserver;

import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserBeAuditReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserDimissionReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserRegisterReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserResetPwdReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdatePasswordReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStagnationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateTelReq;
import com.obnovia.yhservice.api.domain.request.UpdateLocationReq;
import com.obnovia.yhservice.api.domain.response.ServiceUser;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetail;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.api.domain.response.ServiceUserRegisterRes;
import com.obnovia.yhservice.api.domain.response.ServiceUserState;
import com.obnovia.yhservice.api.domain.response.ServiceUserUpdateStagnationRes;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.StationModel;
import com.obnovia.yhservice.model.TaskOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * userFlag: "0" awaiting audit, "1" active, "2" refused at audit, "3" dimissioned. Only "1" may
 * log in or call anything that names its userNo.
 */
final class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** Why an account cannot be used, or null when it is active. */
    private String unusable(ServiceUser u) {
        switch (u.userFlag) {
            case "1":
                return null;
            case "0":
                return "账号正在审核中，请等待站长审核";
            case "2":
                String reason = store.rejectReasons.get(u.userNo);
                return "账号未通过审核" + (Store.blank(reason) ? "" : "：" + reason);
            case "3":
                return "账号已离职，无法登录";
            default:
                return "账号状态异常";
        }
    }

    LoginUserInfo login(ServiceUserLoginReq req) {
        if (Store.blank(req.userTel) || Store.blank(req.userPassword)) throw Router.refuse("请输入手机号和密码");
        ServiceUser u = store.userByTel(req.userTel.trim());
        if (u == null || !u.userPassword.equals(req.userPassword)) throw Router.refuse("手机号或密码错误");
        String why = unusable(u);
        if (why != null) throw Router.refuse(why);
        return store.toLogin(u);
    }

    ServiceUserRegisterRes register(ServiceUserRegisterReq req) {
        if (Store.blank(req.userTel) || Store.blank(req.userPassword) || Store.blank(req.userName) || req.stationId == null) {
            throw Router.refuse("必填参数缺失");
        }
        if (store.userByTel(req.userTel.trim()) != null) throw Router.refuse("该手机号已注册");
        StationModel station = store.station(req.stationId);
        if (station == null) throw Router.refuse("所选服务站不存在");
        StationModel stagnation = req.stagnationStationId == null ? station : store.station(req.stagnationStationId);
        if (stagnation == null) throw Router.refuse("所选驻点服务站不存在");

        ServiceUser u = new ServiceUser();
        u.id = store.nextId(store.users);
        u.userNo = String.format("SU%04d", u.id);
        u.userTel = req.userTel.trim();
        u.userPassword = req.userPassword;
        u.userName = req.userName.trim();
        u.userFlag = "0";
        u.roleType = Store.ROLE_WORKER;
        u.stationId = station.id;
        u.stationName = station.stationName;
        setStagnation(u, stagnation);
        store.users.add(u);

        ServiceUserRegisterRes res = new ServiceUserRegisterRes();
        res.userFlag = u.userFlag;
        return res;
    }

    /** The caller of an update: its password must match, and a given id must be its own. */
    private ServiceUser checked(String userNo, String password, Integer id) {
        ServiceUser u = store.user(userNo);
        if (id != null && !id.equals(u.id)) throw Router.refuse("用户信息不一致");
        if (!u.userPassword.equals(password)) throw Router.refuse("密码错误");
        return u;
    }

    Void updateTel(ServiceUserUpdateTelReq req) {
        ServiceUser u = checked(req.userNo, req.userPassword, req.id);
        if (Store.blank(req.userTel)) throw Router.refuse("请输入新手机号");
        ServiceUser other = store.userByTel(req.userTel.trim());
        if (other != null && other != u) throw Router.refuse("该手机号已被使用");
        u.userTel = req.userTel.trim();
        return null;
    }

    Void updatePassword(ServiceUserUpdatePasswordReq req) {
        ServiceUser u = checked(req.userNo, req.userPassword, req.id);
        if (Store.blank(req.userNewPassword)) throw Router.refuse("请输入新密码");
        u.userPassword = req.userNewPassword;
        return null;
    }

    Void updateStation(ServiceUserUpdateStationReq req) {
        ServiceUser u = checked(req.userNo, req.userPassword, req.id);
        StationModel station = req.stationId == null ? null : store.station(req.stationId);
        if (station == null) throw Router.refuse("所选服务站不存在");
        u.stationId = station.id;
        u.stationName = station.stationName;
        return null;
    }

    ServiceUserUpdateStagnationRes updateStagnation(ServiceUserUpdateStagnationReq req) {
        ServiceUser u = checked(req.userNo, req.userPassword, req.id);
        StationModel station = req.stagnationStationId == null ? null : store.station(req.stagnationStationId);
        if (station == null) throw Router.refuse("所选驻点服务站不存在");
        setStagnation(u, station);
        return store.copy(u, ServiceUserUpdateStagnationRes.class);
    }

    private static void setStagnation(ServiceUser u, StationModel station) {
        u.stagnationStationId = station.id;
        u.stagnationStationName = station.stationName;
        u.stagnationStationAddress = station.stationAddress;
        u.stagnationStationLongitude = station.stationLongitude;
        u.stagnationStationLatitude = station.stationLatitude;
    }

    Void updateLocation(UpdateLocationReq req) {
        if (Store.point(req.userLatitude, req.userLongitude) == null) throw Router.refuse("定位信息无效");
        store.locate(req.userNo, req.userLatitude, req.userLongitude, req.userAddress);
        return null;
    }

    /** A station's staff (master only), optionally by userFlag, paged. */
    ServiceUserDetailList getServiceUserList(GetServiceUserDetailListReq req) {
        ServiceUser master = store.master(req.loginUserNo, req.stationId);
        List<ServiceUserDetail> all = new ArrayList<>();
        for (ServiceUser u : store.users) {
            if (!Store.same(u.stationId, master.stationId)) continue;
            if (req.userFlagList != null && !req.userFlagList.isEmpty() && !req.userFlagList.contains(u.userFlag)) continue;
            all.add(detail(u));
        }
        ServiceUserDetailList res = new ServiceUserDetailList();
        res.count = all.size();
        res.list = Store.page(all, req.pageNum, req.pageSize);
        return res;
    }

    /**
     * userStatus from the user's open tasks: "2" one is started (维修工作中), "1" one is received
     * (接单待维修), "0" none (未接单). hadDesignated: the user holds an open task.
     */
    private ServiceUserDetail detail(ServiceUser u) {
        String status = "0";
        boolean designated = false;
        for (TaskOrder t : store.tasks) {
            if (!u.userNo.equals(t.serviceUserNo) || !TaskApi.OPEN.contains(t.taskStatus)) continue;
            designated = true;
            if ("3".equals(t.taskStatus) || "5".equals(t.taskStatus)) {
                status = "2";
            } else if ("2".equals(t.taskStatus) && !"2".equals(status)) {
                status = "1";
            }
        }
        ServiceUserState state = store.copy(store.state(u), ServiceUserState.class);
        state.stationNo = String.valueOf(u.stationId);
        state.userName = u.userName;
        state.userTel = u.userTel;
        state.userStatus = status;

        ServiceUserDetail d = new ServiceUserDetail();
        d.hadDesignated = designated;
        d.serviceUser = store.shown(u);
        d.serviceUserState = state;
        return d;
    }

    /** A master's staff member of the same station. */
    private ServiceUser staff(ServiceUser master, String userNo) {
        ServiceUser u = userNo == null ? null : store.user(userNo);
        if (u == null) throw Router.refuse("员工不存在");
        if (!Store.same(u.stationId, master.stationId)) throw Router.refuse("该员工不属于本服务站");
        if (u == master) throw Router.refuse("不能对自己进行此操作");
        return u;
    }

    /** userFlag in the request: 0 passes the audit (→ "1"), 1 refuses it (→ "2"). */
    Void auditUser(ServiceUserBeAuditReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        ServiceUser u = staff(master, req.beAuditUserNo);
        if (!"0".equals(u.userFlag)) throw Router.refuse("该员工不是待审核状态");
        if (Integer.valueOf(0).equals(req.userFlag)) {
            u.userFlag = "1";
            store.rejectReasons.remove(u.userNo);
        } else if (Integer.valueOf(1).equals(req.userFlag)) {
            u.userFlag = "2";
            if (!Store.blank(req.rejectReason)) store.rejectReasons.put(u.userNo, req.rejectReason.trim());
        } else {
            throw Router.refuse("审核结果无效");
        }
        return null;
    }

    /** An active worker leaves (→ "3"); refused while the worker still holds open tasks. */
    Void dimission(ServiceUserDimissionReq req) {
        ServiceUser master = store.master(req.loginUserNo, null);
        ServiceUser u = staff(master, req.dimissionUserNo);
        if (!"1".equals(u.userFlag)) throw Router.refuse("只有在职员工可以办理离职");
        for (TaskOrder t : store.tasks) {
            if (u.userNo.equals(t.serviceUserNo) && TaskApi.OPEN.contains(t.taskStatus)) {
                throw Router.refuse("该员工还有未完成的任务，请先转单");
            }
        }
        u.userFlag = "3";
        return null;
    }

    Void resetPwd(ServiceUserResetPwdReq req) {
        ServiceUser u = req.resetUserNo == null ? null : store.user(req.resetUserNo);
        if (u == null) throw Router.refuse("员工不存在");
        if (Store.blank(req.userNewPassword)) throw Router.refuse("重置密码不能为空");
        u.userPassword = req.userNewPassword.trim();
        return null;
    }
}
