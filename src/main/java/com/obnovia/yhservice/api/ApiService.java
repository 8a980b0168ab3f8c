/*
 * Declares the Retrofit endpoints the app uses to reach its server. Retrofit builds an
 * implementation of this interface at runtime, and each method turns its request object into a
 * JSON POST body and returns an SSCall typed with the payload the caller reads. Calls are grouped
 * by screen area: service-user task handling, parts, repair guides, master statistics, staff and
 * appeal management, account and station settings, task state changes, and lookups plus an image
 * upload. Several endpoints share one response model, so task, part and appeal lists can reuse the
 * same parsing. The interface keeps no state of its own.
 */
package com.obnovia.yhservice.api;

import com.obnovia.networker.calladater.SSCall;
import com.obnovia.yhservice.api.domain.request.AppealOrderCancelReq;
import com.obnovia.yhservice.api.domain.request.AppealOrderReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderDetailReq;
import com.obnovia.yhservice.api.domain.request.GetAppealOrderListReq;
import com.obnovia.yhservice.api.domain.request.GetAppealTaskListReq;
import com.obnovia.yhservice.api.domain.request.GetCarInfoReq;
import com.obnovia.yhservice.api.domain.request.GetFaultCategoryListReq;
import com.obnovia.yhservice.api.domain.request.GetRepairGuideListReq;
import com.obnovia.yhservice.api.domain.request.GetServiceUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.GetStationPartListReq;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalReq;
import com.obnovia.yhservice.api.domain.request.GetStationPartTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskListReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalReq;
import com.obnovia.yhservice.api.domain.request.GetStationTaskTotalUserDetailListReq;
import com.obnovia.yhservice.api.domain.request.PartCancelReq;
import com.obnovia.yhservice.api.domain.request.PartCreateReq;
import com.obnovia.yhservice.api.domain.request.PartDeliveryReq;
import com.obnovia.yhservice.api.domain.request.PartOrderReq;
import com.obnovia.yhservice.api.domain.request.PartPickReq;
import com.obnovia.yhservice.api.domain.request.PartReceiveReq;
import com.obnovia.yhservice.api.domain.request.ReAppealOrderReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserBeAuditReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserDimissionReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserLoginReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserRegisterReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserResetPwdReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdatePasswordReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStagnationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateStationReq;
import com.obnovia.yhservice.api.domain.request.ServiceUserUpdateTelReq;
import com.obnovia.yhservice.api.domain.request.StationListReq;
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
import com.obnovia.yhservice.api.domain.request.UpdateLocationReq;
import com.obnovia.yhservice.api.domain.request.VersionUpdateReq;
import com.obnovia.yhservice.api.domain.response.AppealOrderRes;
import com.obnovia.yhservice.api.domain.response.GetCarInfoRes;
import com.obnovia.yhservice.api.domain.response.GetFaultCategoryListRes;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalRes;
import com.obnovia.yhservice.api.domain.response.GetStationPartTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalRes;
import com.obnovia.yhservice.api.domain.response.GetStationTaskTotalUserDetailListRes;
import com.obnovia.yhservice.api.domain.response.PartOrderRes;
import com.obnovia.yhservice.api.domain.response.RepairGuideRes;
import com.obnovia.yhservice.api.domain.response.ServiceStationListRes;
import com.obnovia.yhservice.api.domain.response.ServiceUserDetailList;
import com.obnovia.yhservice.api.domain.response.ServiceUserRegisterRes;
import com.obnovia.yhservice.api.domain.response.ServiceUserUpdateStagnationRes;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.api.domain.response.TaskRecordRes;
import com.obnovia.yhservice.api.domain.response.UploadImgRes;
import com.obnovia.yhservice.api.domain.response.VersionUpdateRes;
import com.obnovia.yhservice.model.AppealOrder;
import com.obnovia.yhservice.model.LoginUserInfo;
import com.obnovia.yhservice.model.TaskOrder;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server API: every call is POST {base}api/{name} with the request as JSON; the answer's
 * data has the type of the SSCall.
 */
public interface ApiService {

    // Service-user task flow
    @POST("api/queryTaskDetail")
    SSCall<TaskOrder> queryTaskDetail(@Body TaskOrderDetailReq req);
    /**
     * Vehicle data comes back in its own GetCarInfoRes model, separate from the TaskOrder that
     * queryTaskDetail returns for the task itself.
     */
    @POST("api/queryVehicleInfo")
    SSCall<GetCarInfoRes> queryVehicleInfo(@Body GetCarInfoReq req);
    /**
     * modifyTaskOrder answers with a full TaskOrder, the same model as queryTaskDetail, so the
     * caller can replace its copy with the server's edited order without a second detail query.
     */
    @POST("api/modifyTaskOrder")
    SSCall<TaskOrder> modifyTaskOrder(@Body TaskHandlerModifyTaskOrderReq req);
    /**
     * Search results use TaskOrderRes, the list model also returned by queryTaskOrder,
     * getStationTaskList and getAppealTaskList, so one parsing path serves all four task lists.
     */
    @POST("api/querySearchTaskOrder")
    SSCall<TaskOrderRes> querySearchTaskOrder(@Body TaskSearchOrderReq req);
    /**
     * The Void payload means the server hands back no data for the new task; any id or content for
     * it has to come from a later query.
     */
    @POST("api/addTask")
    SSCall<Void> addTask(@Body TaskHandlerAddReq req);
    /**
     * Task history comes in TaskRecordRes, a model distinct from the TaskOrderRes used for task
     * lists.
     */
    @POST("api/queryRecordOrder")
    SSCall<TaskRecordRes> queryRecordOrder(@Body TaskRecordReq req);

    // Parts
    @POST("api/queryPartOrder")
    SSCall<PartOrderRes> queryPartOrder(@Body PartOrderReq req);
    /**
     * Takes the same PartOrderReq and returns the same PartOrderRes as queryPartOrder; only the
     * endpoint path tells the server which list is meant.
     */
    @POST("api/queryPartRecord")
    SSCall<PartOrderRes> queryPartRecord(@Body PartOrderReq req);
    /**
     * None of the five part actions (create, receive, pick, delivery, cancel) returns the updated
     * part order, so its new state is visible only through a later queryPartOrder or
     * queryPartRecord.
     */
    @POST("api/partCreate")
    SSCall<Void> partCreate(@Body PartCreateReq req);
    @POST("api/partReceive")
    SSCall<Void> partReceive(@Body PartReceiveReq req);
    @POST("api/partPick")
    SSCall<Void> partPick(@Body PartPickReq req);
    @POST("api/partDelivery")
    SSCall<Void> partDelivery(@Body PartDeliveryReq req);
    /**
     * Like the other part actions, cancel reports only success or failure through the SSCall, with
     * no body data.
     */
    @POST("api/partCancel")
    SSCall<Void> partCancel(@Body PartCancelReq req);

    // Guide
    @POST("api/guidePageList")
    SSCall<RepairGuideRes> guidePageList(@Body GetRepairGuideListReq req);

    // Master statistics
    @POST("api/taskTotal")
    SSCall<GetStationTaskTotalRes> taskTotal(@Body GetStationTaskTotalReq req);
    /**
     * partTotal mirrors taskTotal, and each station total has a matching per-user breakdown call
     * below with its own request and response pair.
     */
    @POST("api/partTotal")
    SSCall<GetStationPartTotalRes> partTotal(@Body GetStationPartTotalReq req);
    /**
     * Per-user breakdown of the station task totals; the part totals have the parallel call that
     * follows.
     */
    @POST("api/getStationTaskTotalUserDetailList")
    SSCall<GetStationTaskTotalUserDetailListRes> getStationTaskTotalUserDetailList(
            @Body GetStationTaskTotalUserDetailListReq req);
    @POST("api/getStationPartTotalUserDetailList")
    SSCall<GetStationPartTotalUserDetailListRes> getStationPartTotalUserDetailList(
            @Body GetStationPartTotalUserDetailListReq req);
    /**
     * Station-wide lists reuse the service-user list models: TaskOrderRes for tasks and
     * PartOrderRes for parts.
     */
    @POST("api/getStationTaskList")
    SSCall<TaskOrderRes> getStationTaskList(@Body GetStationTaskListReq req);
    @POST("api/getStationPartList")
    SSCall<PartOrderRes> getStationPartList(@Body GetStationPartListReq req);

    // Master staff
    @POST("api/getServiceUserList")
    SSCall<ServiceUserDetailList> getServiceUserList(@Body GetServiceUserDetailListReq req);
    /**
     * transferTask, dimission, auditUser and resetPwd each change staff or task state on the
     * server and return Void.
     */
    @POST("api/transferTask")
    SSCall<Void> transferTask(@Body TaskHandleTransferReq req);
    @POST("api/dimission")
    SSCall<Void> dimission(@Body ServiceUserDimissionReq req);
    @POST("api/auditUser")
    SSCall<Void> auditUser(@Body ServiceUserBeAuditReq req);
    @POST("api/resetPwd")
    SSCall<Void> resetPwd(@Body ServiceUserResetPwdReq req);

    // Master appeals
    @POST("api/getAppealTaskList")
    SSCall<TaskOrderRes> getAppealTaskList(@Body GetAppealTaskListReq req);
    @POST("api/getAppealList")
    SSCall<AppealOrderRes> getAppealList(@Body GetAppealOrderListReq req);
    @POST("api/getAppealDetail")
    SSCall<AppealOrder> getAppealDetail(@Body GetAppealOrderDetailReq req);
    /**
     * appeal, reAppeal and appealCancel return Void; an appeal's new state shows only through
     * getAppealList or getAppealDetail.
     */
    @POST("api/appeal")
    SSCall<Void> appeal(@Body AppealOrderReq req);
    @POST("api/reAppeal")
    SSCall<Void> reAppeal(@Body ReAppealOrderReq req);
    @POST("api/appealCancel")
    SSCall<Void> appealCancel(@Body AppealOrderCancelReq req);

    // Account and stations
    @POST("api/login")
    SSCall<LoginUserInfo> login(@Body ServiceUserLoginReq req);
    /**
     * Registration answers with ServiceUserRegisterRes rather than LoginUserInfo, so registering
     * does not by itself produce the logged-in user model that login returns.
     */
    @POST("api/register")
    SSCall<ServiceUserRegisterRes> register(@Body ServiceUserRegisterReq req);
    @POST("api/updateTel")
    SSCall<Void> updateTel(@Body ServiceUserUpdateTelReq req);
    @POST("api/updatePassword")
    SSCall<Void> updatePassword(@Body ServiceUserUpdatePasswordReq req);
    @POST("api/updateStation")
    SSCall<Void> updateStation(@Body ServiceUserUpdateStationReq req);
    /**
     * The only account update here that returns data; updateTel, updatePassword and updateStation
     * all return Void.
     */
    @POST("api/updateStagnation")
    SSCall<ServiceUserUpdateStagnationRes> updateStagnation(
            @Body ServiceUserUpdateStagnationReq req);
    /**
     * Stations are listed in ServiceStationListRes.
     */
    @POST("api/stationList")
    SSCall<ServiceStationListRes> stationList(@Body StationListReq req);

    // Tasks
    @POST("api/queryTaskOrder")
    SSCall<TaskOrderRes> queryTaskOrder(@Body TaskOrderReq req);
    /**
     * The five task state changes (receive, start, finish, finishTel, cancel) all return Void, so
     * the caller re-reads the task to see its new state.
     */
    @POST("api/taskReceive")
    SSCall<Void> taskReceive(@Body TaskHandleReceiveReq req);
    @POST("api/taskStart")
    SSCall<Void> taskStart(@Body TaskHandleStartReq req);
    @POST("api/taskFinish")
    SSCall<Void> taskFinish(@Body TaskHandleFinishReq req);
    @POST("api/taskFinishTel")
    SSCall<Void> taskFinishTel(@Body TaskHandleFinishTelReq req);
    @POST("api/taskCancel")
    SSCall<Void> taskCancel(@Body TaskHandleCancelReq req);
    /**
     * repairTask is the only call in this group that hands back a TaskOrder.
     */
    @POST("api/repairTask")
    SSCall<TaskOrder> repairTask(@Body TaskHandlerRepairReq req);

    // Other
    @POST("api/faultCategoryList")
    SSCall<GetFaultCategoryListRes> faultCategoryList(@Body GetFaultCategoryListReq req);
    /**
     * Location updates return no data; the caller learns only whether the request succeeded.
     */
    @POST("api/updateLocation")
    SSCall<Void> updateLocation(@Body UpdateLocationReq req);
    /**
     * The answer arrives as VersionUpdateRes.
     */
    @POST("api/versionUpdate")
    SSCall<VersionUpdateRes> versionUpdate(@Body VersionUpdateReq req);

    /** Multipart upload, part "file". */
    @Multipart
    @POST("api/uploadImg")
    SSCall<UploadImgRes> uploadImg(@Part MultipartBody.Part file);
}
