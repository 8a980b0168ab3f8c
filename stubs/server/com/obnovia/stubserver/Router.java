// Stand-in for the service's server (服务端替身): maps POST api/<method> to its handler.
package com.obnovia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.obnovia.yhservice.api.domain.request.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Every ApiModel method by name: the request class it reads and the handler that answers it.
 * Answers are {"code","message","data"}; code "200" on success, "-5" when the request's
 * userNo/loginUserNo is unknown or not active, "500" for any other refusal.
 */
final class Router {

    static final String SUCCESS = "200";
    static final String UN_LOGIN = "-5";
    static final String REFUSED = "500";

    /** A refusal: answered with its code and message and no data. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success that carries its own message. */
    static final class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    interface Handler<R> {
        Object handle(R req);
    }

    private static final class Route<R> {
        final Class<R> type;
        final Handler<R> handler;

        Route(Class<R> type, Handler<R> handler) {
            this.type = type;
            this.handler = handler;
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    private final Gson gson = new Gson();
    private final Gson envelopeGson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route<?>> routes = new HashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
        UserApi users = new UserApi(store);
        InfoApi info = new InfoApi(store);
        TaskApi tasks = new TaskApi(store);
        PartApi parts = new PartApi(store);
        AppealApi appeals = new AppealApi(store);

        on("login", ServiceUserLoginReq.class, users::login);
        on("register", ServiceUserRegisterReq.class, users::register);
        on("updateTel", ServiceUserUpdateTelReq.class, users::updateTel);
        on("updatePassword", ServiceUserUpdatePasswordReq.class, users::updatePassword);
        on("updateStation", ServiceUserUpdateStationReq.class, users::updateStation);
        on("updateStagnation", ServiceUserUpdateStagnationReq.class, users::updateStagnation);
        on("updateLocation", UpdateLocationReq.class, users::updateLocation);
        on("getServiceUserList", GetServiceUserDetailListReq.class, users::getServiceUserList);
        on("auditUser", ServiceUserBeAuditReq.class, users::auditUser);
        on("dimission", ServiceUserDimissionReq.class, users::dimission);
        on("resetPwd", ServiceUserResetPwdReq.class, users::resetPwd);

        on("stationList", StationListReq.class, info::stationList);
        on("queryVehicleInfo", GetCarInfoReq.class, info::queryVehicleInfo);
        on("faultCategoryList", GetFaultCategoryListReq.class, info::faultCategoryList);
        on("guidePageList", GetRepairGuideListReq.class, info::guidePageList);
        on("versionUpdate", VersionUpdateReq.class, info::versionUpdate);

        on("queryTaskOrder", TaskOrderReq.class, tasks::queryTaskOrder);
        on("querySearchTaskOrder", TaskSearchOrderReq.class, tasks::querySearchTaskOrder);
        on("addTask", TaskHandlerAddReq.class, tasks::addTask);
        on("queryTaskDetail", TaskOrderDetailReq.class, tasks::queryTaskDetail);
        on("taskReceive", TaskHandleReceiveReq.class, tasks::taskReceive);
        on("taskStart", TaskHandleStartReq.class, tasks::taskStart);
        on("taskFinish", TaskHandleFinishReq.class, tasks::taskFinish);
        on("taskFinishTel", TaskHandleFinishTelReq.class, tasks::taskFinishTel);
        on("taskCancel", TaskHandleCancelReq.class, tasks::taskCancel);
        on("modifyTaskOrder", TaskHandlerModifyTaskOrderReq.class, tasks::modifyTaskOrder);
        on("repairTask", TaskHandlerRepairReq.class, tasks::repairTask);
        on("queryRecordOrder", TaskRecordReq.class, tasks::queryRecordOrder);
        on("getStationTaskList", GetStationTaskListReq.class, tasks::getStationTaskList);
        on("transferTask", TaskHandleTransferReq.class, tasks::transferTask);
        on("taskTotal", GetStationTaskTotalReq.class, tasks::taskTotal);
        on("getStationTaskTotalUserDetailList", GetStationTaskTotalUserDetailListReq.class, tasks::userTotals);

        on("partCreate", PartCreateReq.class, parts::partCreate);
        on("queryPartOrder", PartOrderReq.class, parts::queryPartOrder);
        on("partReceive", PartReceiveReq.class, parts::partReceive);
        on("partPick", PartPickReq.class, parts::partPick);
        on("partDelivery", PartDeliveryReq.class, parts::partDelivery);
        on("partCancel", PartCancelReq.class, parts::partCancel);
        on("queryPartRecord", PartOrderReq.class, parts::queryPartRecord);
        on("getStationPartList", GetStationPartListReq.class, parts::getStationPartList);
        on("partTotal", GetStationPartTotalReq.class, parts::partTotal);
        on("getStationPartTotalUserDetailList", GetStationPartTotalUserDetailListReq.class, parts::userTotals);

        on("getAppealTaskList", GetAppealTaskListReq.class, appeals::getAppealTaskList);
        on("appeal", AppealOrderReq.class, appeals::appeal);
        on("getAppealList", GetAppealOrderListReq.class, appeals::getAppealList);
        on("getAppealDetail", GetAppealOrderDetailReq.class, appeals::getAppealDetail);
        on("reAppeal", ReAppealOrderReq.class, appeals::reAppeal);
        on("appealCancel", AppealOrderCancelReq.class, appeals::appealCancel);
    }

    private <R> void on(String method, Class<R> type, Handler<R> handler) {
        routes.put(method, new Route<>(type, handler));
    }

    /** Runs one call; the body is the request object as JSON. */
    synchronized String dispatch(String method, String body) {
        Route<?> route = routes.get(method);
        if (route == null) return envelope(REFUSED, "未知接口：" + method, null);
        try {
            return run(route, body);
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(REFUSED, "服务器内部错误：" + e, null);
        }
    }

    private <R> String run(Route<R> route, String body) {
        R req = gson.fromJson(body, route.type);
        checkLogin(route.type, req);
        Object result = route.handler.handle(req);
        if (result instanceof Reply) {
            return envelope(SUCCESS, ((Reply) result).message, ((Reply) result).data);
        }
        return envelope(SUCCESS, "操作成功", result);
    }

    /** A request that names a user (userNo or loginUserNo) needs that user to exist and be active. */
    private void checkLogin(Class<?> type, Object req) {
        for (String name : new String[]{"userNo", "loginUserNo"}) {
            try {
                Field f = type.getField(name);
                if (store.activeUser((String) f.get(req)) == null) {
                    throw new Refusal(UN_LOGIN, "登录已失效，请重新登录");
                }
            } catch (NoSuchFieldException ignored) {
                // this request names no user by that field
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** {"code","message","data"} with data written out even when null. */
    String envelope(String code, String message, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", gson.toJsonTree(data));
        return envelopeGson.toJson(out);
    }
}
