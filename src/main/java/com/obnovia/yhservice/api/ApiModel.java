/*
 * Wraps an ApiService made by NetworkerClient, with one method per server operation. Each ApiModel
 * builds its own ApiService from baseUrl() in its constructor; every public method takes a request
 * object and a typed ResultHandler, gets the matching SSCall from mService and passes both to run.
 * Methods taking ResultHandler<Void> report only success or failure, with no data. uploadImg alone
 * takes a File and builds a multipart body instead of a request object.
 */
package com.obnovia.yhservice.api;

import android.content.Context;

import com.obnovia.networker.NetworkerClient;
import com.obnovia.networker.calladater.SSCall;
import com.obnovia.networker.callback.ResultHandler;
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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Entry point of all server calls. Each method sends its request and reports to the handler on
 * the main thread: onStart, then onSuccess or onFailed, then onFinish.
 * <p>
 * The server address comes from the system property {@value #BASE_URL_PROPERTY} (default
 * {@value #DEFAULT_BASE_URL}). NetworkerClient keeps the first address it is given, so the
 * property must be set before the first call.
 */
public class ApiModel {

    /**
     * A value without a trailing slash is accepted; baseUrl appends the "/".
     */
    public static final String BASE_URL_PROPERTY = "yhservice.baseUrl";
    /**
     * Used when the property is unset; on a device, localhost refers to the device itself.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8686/";

    /**
     * Created once per instance; StartTaskActivity and StationSelectedActivity each create their
     * own ApiModel, so each holds a separate ApiService.
     */
    private final ApiService mService;

    public ApiModel() {
        // The address passed here is already normalized by baseUrl().
        mService = NetworkerClient.create(baseUrl(), ApiService.class);
    }

    /** The context is not needed; kept for the screens that pass one. */
    public ApiModel(Context context) {
        // Delegates to the no-argument constructor, so both constructors give the same result.
        this();
    }

    /** Server base URL, always ending with "/". */
    public static String baseUrl() {
        // getProperty with a non-null default never returns null, so the endsWith check below is
        // always safe to call.
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    // Service-user task flow

    public void queryTaskDetail(TaskOrderDetailReq req, ResultHandler<TaskOrder> handler) {
        // The detail comes back as a TaskOrder, the same model TaskDetailsActivity and
        // TaskListAdapter display.
        run(mService.queryTaskDetail(req), handler);
    }

    public void queryVehicleInfo(GetCarInfoReq req, ResultHandler<GetCarInfoRes> handler) {
        run(mService.queryVehicleInfo(req), handler);
    }

    /**
     * Answers with the changed TaskOrder, so the caller gets the new values without a separate
     * detail query.
     */
    public void modifyTaskOrder(
            TaskHandlerModifyTaskOrderReq req, ResultHandler<TaskOrder> handler) {
        run(mService.modifyTaskOrder(req), handler);
    }

    public void querySearchTaskOrder(TaskSearchOrderReq req, ResultHandler<TaskOrderRes> handler) {
        // Returns the same TaskOrderRes page type as queryTaskOrder and the station and appeal
        // task lists.
        run(mService.querySearchTaskOrder(req), handler);
    }

    public void addTask(TaskHandlerAddReq req, ResultHandler<Void> handler) {
        // The handler gets no data on success, only the fact that the task was created.
        run(mService.addTask(req), handler);
    }

    public void queryRecordOrder(TaskRecordReq req, ResultHandler<TaskRecordRes> handler) {
        run(mService.queryRecordOrder(req), handler);
    }

    // Parts

    public void queryPartOrder(PartOrderReq req, ResultHandler<PartOrderRes> handler) {
        // queryPartOrder and queryPartRecord take the same PartOrderReq and give the same
        // PartOrderRes, but call different service methods, so swapping them changes which list
        // the server returns.
        run(mService.queryPartOrder(req), handler);
    }

    public void queryPartRecord(PartOrderReq req, ResultHandler<PartOrderRes> handler) {
        run(mService.queryPartRecord(req), handler);
    }

    /**
     * Every parts step answers Void, so the new state of a part order has to be fetched again with
     * a query.
     */
    public void partCreate(PartCreateReq req, ResultHandler<Void> handler) {
        run(mService.partCreate(req), handler);
    }

    public void partReceive(PartReceiveReq req, ResultHandler<Void> handler) {
        run(mService.partReceive(req), handler);
    }

    public void partPick(PartPickReq req, ResultHandler<Void> handler) {
        run(mService.partPick(req), handler);
    }

    public void partDelivery(PartDeliveryReq req, ResultHandler<Void> handler) {
        run(mService.partDelivery(req), handler);
    }

    public void partCancel(PartCancelReq req, ResultHandler<Void> handler) {
        run(mService.partCancel(req), handler);
    }

    // Guide

    public void guidePageList(GetRepairGuideListReq req, ResultHandler<RepairGuideRes> handler) {
        run(mService.guidePageList(req), handler);
    }

    // Master statistics

    public void taskTotal(
            GetStationTaskTotalReq req, ResultHandler<GetStationTaskTotalRes> handler) {
        // The totals and their per-user breakdowns each have their own request and response types;
        // a total's request cannot be passed to the matching detail list.
        run(mService.taskTotal(req), handler);
    }

    public void partTotal(
            GetStationPartTotalReq req, ResultHandler<GetStationPartTotalRes> handler) {
        run(mService.partTotal(req), handler);
    }

    public void getStationTaskTotalUserDetailList(
            GetStationTaskTotalUserDetailListReq req,
            ResultHandler<GetStationTaskTotalUserDetailListRes> handler) {
        run(mService.getStationTaskTotalUserDetailList(req), handler);
    }

    public void getStationPartTotalUserDetailList(
            GetStationPartTotalUserDetailListReq req,
            ResultHandler<GetStationPartTotalUserDetailListRes> handler) {
        run(mService.getStationPartTotalUserDetailList(req), handler);
    }

    /**
     * Station lists reuse the worker-side page types, TaskOrderRes for tasks and PartOrderRes for
     * parts.
     */
    public void getStationTaskList(GetStationTaskListReq req, ResultHandler<TaskOrderRes> handler) {
        run(mService.getStationTaskList(req), handler);
    }

    public void getStationPartList(GetStationPartListReq req, ResultHandler<PartOrderRes> handler) {
        run(mService.getStationPartList(req), handler);
    }

    // Master staff

    public void getServiceUserList(
            GetServiceUserDetailListReq req, ResultHandler<ServiceUserDetailList> handler) {
        run(mService.getServiceUserList(req), handler);
    }

    /**
     * transferTask, dimission, auditUser and resetPwd act on staff and each answers Void.
     */
    public void transferTask(TaskHandleTransferReq req, ResultHandler<Void> handler) {
        run(mService.transferTask(req), handler);
    }

    public void dimission(ServiceUserDimissionReq req, ResultHandler<Void> handler) {
        run(mService.dimission(req), handler);
    }

    public void auditUser(ServiceUserBeAuditReq req, ResultHandler<Void> handler) {
        run(mService.auditUser(req), handler);
    }

    public void resetPwd(ServiceUserResetPwdReq req, ResultHandler<Void> handler) {
        run(mService.resetPwd(req), handler);
    }

    // Master appeals

    public void getAppealTaskList(GetAppealTaskListReq req, ResultHandler<TaskOrderRes> handler) {
        // The appeal task list returns TaskOrderRes, whereas getAppealList returns AppealOrderRes
        // with the appeal records themselves.
        run(mService.getAppealTaskList(req), handler);
    }

    public void getAppealList(GetAppealOrderListReq req, ResultHandler<AppealOrderRes> handler) {
        run(mService.getAppealList(req), handler);
    }

    public void getAppealDetail(GetAppealOrderDetailReq req, ResultHandler<AppealOrder> handler) {
        // A single appeal comes back as the AppealOrder model itself, not wrapped in a response
        // type.
        run(mService.getAppealDetail(req), handler);
    }

    public void appeal(AppealOrderReq req, ResultHandler<Void> handler) {
        run(mService.appeal(req), handler);
    }

    public void reAppeal(ReAppealOrderReq req, ResultHandler<Void> handler) {
        run(mService.reAppeal(req), handler);
    }

    public void appealCancel(AppealOrderCancelReq req, ResultHandler<Void> handler) {
        run(mService.appealCancel(req), handler);
    }

    // Account and stations

    public void login(ServiceUserLoginReq req, ResultHandler<LoginUserInfo> handler) {
        // Login yields a LoginUserInfo to the handler; this method does not store it, and
        // SplashActivity reads the logged-in user from RunningContext.
        run(mService.login(req), handler);
    }

    public void register(
            ServiceUserRegisterReq req, ResultHandler<ServiceUserRegisterRes> handler) {
        run(mService.register(req), handler);
    }

    public void updateTel(ServiceUserUpdateTelReq req, ResultHandler<Void> handler) {
        run(mService.updateTel(req), handler);
    }

    public void updatePassword(ServiceUserUpdatePasswordReq req, ResultHandler<Void> handler) {
        run(mService.updatePassword(req), handler);
    }

    public void updateStation(ServiceUserUpdateStationReq req, ResultHandler<Void> handler) {
        run(mService.updateStation(req), handler);
    }

    /**
     * Of the update* calls, only updateStagnation answers with data, a
     * ServiceUserUpdateStagnationRes; the rest answer Void.
     */
    public void updateStagnation(
            ServiceUserUpdateStagnationReq req,
            ResultHandler<ServiceUserUpdateStagnationRes> handler) {
        run(mService.updateStagnation(req), handler);
    }

    public void stationList(StationListReq req, ResultHandler<ServiceStationListRes> handler) {
        // StationSelectedActivity calls this with page 1, size 50 and an optional name filter.
        run(mService.stationList(req), handler);
    }

    // Tasks

    public void queryTaskOrder(TaskOrderReq req, ResultHandler<TaskOrderRes> handler) {
        // Returns a TaskOrderRes page; the task steps below answer Void except repairTask.
        run(mService.queryTaskOrder(req), handler);
    }

    public void taskReceive(TaskHandleReceiveReq req, ResultHandler<Void> handler) {
        run(mService.taskReceive(req), handler);
    }

    /**
     * StartTaskActivity sends userNo, taskNo, the comma-joined photo URLs and the coordinates
     * here.
     */
    public void taskStart(TaskHandleStartReq req, ResultHandler<Void> handler) {
        run(mService.taskStart(req), handler);
    }

    public void taskFinish(TaskHandleFinishReq req, ResultHandler<Void> handler) {
        run(mService.taskFinish(req), handler);
    }

    /**
     * Finishing by phone has its own request type, separate from taskFinish.
     */
    public void taskFinishTel(TaskHandleFinishTelReq req, ResultHandler<Void> handler) {
        run(mService.taskFinishTel(req), handler);
    }

    public void taskCancel(TaskHandleCancelReq req, ResultHandler<Void> handler) {
        run(mService.taskCancel(req), handler);
    }

    /**
     * repairTask answers with a TaskOrder, unlike receive, start, finish, finishTel and cancel,
     * which answer Void.
     */
    public void repairTask(TaskHandlerRepairReq req, ResultHandler<TaskOrder> handler) {
        run(mService.repairTask(req), handler);
    }

    // Other

    public void faultCategoryList(
            GetFaultCategoryListReq req, ResultHandler<GetFaultCategoryListRes> handler) {
        run(mService.faultCategoryList(req), handler);
    }

    /**
     * The caller learns only whether the location update succeeded.
     */
    public void updateLocation(UpdateLocationReq req, ResultHandler<Void> handler) {
        run(mService.updateLocation(req), handler);
    }

    public void versionUpdate(VersionUpdateReq req, ResultHandler<VersionUpdateRes> handler) {
        run(mService.versionUpdate(req), handler);
    }

    /** Uploads an image as multipart part "file"; data gives its file name and URL. */
    public void uploadImg(File file, ResultHandler<UploadImgRes> handler) {
        // The file is sent as generic binary with the octet-stream type whatever the image format;
        // the body reads the file when the request is written, so it must still exist then.
        RequestBody body = RequestBody.create(MediaType.get("application/octet-stream"), file);
        // The local name from getName() becomes the part's file name, so a file at /x/IMG_1.jpg is
        // sent as IMG_1.jpg.
        run(mService.uploadImg(MultipartBody.Part.createFormData("file", file.getName(), body)),
                handler);
    }

    /**
     * The one place where each SSCall gets its handler, shared by every public method above.
     */
    private static <T> void run(SSCall<T> call, ResultHandler<T> handler) {
        call.enqueue(handler);
    }
}
