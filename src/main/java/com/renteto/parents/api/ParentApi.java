/*
 * Exposes the parent app's server calls as static methods, each returning an rx.Observable that
 * the caller subscribes to for a typed response. Every method follows one path: it takes a service
 * from ServiceFactory (getDefaultService(), getService(2) or getService(3)), hands its params
 * object or MultipartBody unchanged to one endpoint method of that service, and composes
 * RxTransformers.ioToMainTransformer() onto the result as the last step. Login, categories, campus
 * cities and app config insert a doOnNext response handler before that transformer, so the handler
 * sees each response before any subscriber does. The class holds no state of its own; each call
 * asks ServiceFactory for the service again, and nothing here enforces an order between calls.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.rx.action.AppConfigResponseHandler;
import com.renteto.parents.api.rx.action.CampusCityResponseHandler;
import com.renteto.parents.api.rx.action.CategoryResponseHandler;
import com.renteto.parents.api.rx.action.LoginResponseHandler;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.api.response.IXiaoWorkResponse;
import com.renteto.parents.api.params.ActiveInfoParams;
import com.renteto.parents.api.params.ActiveListParams;
import com.renteto.parents.api.params.AddCommentParams;
import com.renteto.parents.api.params.AddFullTimeOrderParams;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.AddStatisticsParams;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.AuthorParams;
import com.renteto.parents.api.params.BaseParams;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.ChildWorkParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.CommentParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.ConversationMessageParams;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.DissolveGroupParams;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.EditAuthorParams;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.params.FullTimeSubParams;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.GetMyAcquaintancesParams;
import com.renteto.parents.api.params.GetOrganizationParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.InvoiceParams;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.params.MenuListParams;
import com.renteto.parents.api.params.MerchantDefaultInfoParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.params.NearByCampusParams;
import com.renteto.parents.api.params.NewsDetailParams;
import com.renteto.parents.api.params.NewsListParams;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.OtoGoodsDetailsParams;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.params.OtoSubmitListParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.QueryGroupUserParams;
import com.renteto.parents.api.params.QuitGroupParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.params.SignatureConfigParams;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.TabListParams;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.params.UpDateStatisticsParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.params.ZeroPayParams;
import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.api.response.ActiveSubmitResponse;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.AddStaticResponse;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.api.response.CampusCityResponse;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.CommentResponse;
import com.renteto.parents.api.response.CreateGroupResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.DissolveGroupResponse;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.EditAuthorResponse;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomeNoticeResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.api.response.InvoiceResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.api.response.MerchantDefaultInfoResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.api.response.NewsDetail;
import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.QueryGroupUserResponse;
import com.renteto.parents.api.response.QuitGroupResponse;
import com.renteto.parents.api.response.RecommendLessonResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.SendMessageResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.api.response.SignatureConfigResponse;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.api.response.TabListResponse;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.api.response.UpMessageResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.api.response.UpdateStaticResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.api.response.ZeroPayResponse;
import com.renteto.parents.common.event.RxTransformers;

import okhttp3.MultipartBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Has only static methods and no fields, so it is used without an instance; each method just
 * assembles and returns an Observable chain, leaving subscription, error handling and
 * unsubscription to the caller, who receives results only through a subscriber.
 */
public class ParentApi {

    /**
     * 获取验证码
     *
     * @param params
     * @return
     */
    public static Observable<VerificationCodeResponse> getVerificationCode(VerificationCodeParams params) {
        // Passes the params straight to getVerifyCode on the default service; no handler is
        // attached, so the response goes through the shared transformer and then directly to the
        // subscriber.
        return ServiceFactory.getDefaultService()
                .getVerifyCode(params)
                .compose(RxTransformers.<VerificationCodeResponse>ioToMainTransformer());
    }

    /**
     * 登录
     *
     * @param params
     * @return
     */
    public static Observable<LoginResponse> login(LoginParams params) {
        // LoginResponseHandler sits in doOnNext ahead of the transformer, so it runs on each
        // LoginResponse before the subscriber's onNext and gets the same object, meaning any
        // change it makes is what the subscriber sees; in RxJava 1 an exception thrown by the
        // handler becomes onError and the subscriber never receives that response.
        return ServiceFactory.getDefaultService()
                .login(params)
                .doOnNext(new LoginResponseHandler())
                .compose(RxTransformers.<LoginResponse>ioToMainTransformer());
    }

    /**
     * 获取类目列表
     *
     * @param params
     * @return
     */
    public static Observable<CategoryResponse> getCategories(CategoryParams params) {
        // Uses the same handler pattern as login: CategoryResponseHandler runs once per emitted
        // CategoryResponse for each subscription, so subscribing twice runs the handler twice.
        return ServiceFactory.getDefaultService()
                .getCategoriesList(params)
                .doOnNext(new CategoryResponseHandler())
                .compose(RxTransformers.<CategoryResponse>ioToMainTransformer());
    }

    /**
     * 获取城市列表
     *
     * @param params
     * @return
     */
    public static Observable<CampusCityResponse> getCampusCities(CampusCityParams params) {
        // CampusCityResponseHandler receives each CampusCityResponse before the transformer's
        // operators and the subscriber; this is one of four methods here with a doOnNext handler,
        // together with login, getCategories and getAppConfig.
        return ServiceFactory.getDefaultService()
                .getCampusCity(params)
                .doOnNext(new CampusCityResponseHandler())
                .compose(RxTransformers.<CampusCityResponse>ioToMainTransformer());
    }

    /**
     * 搜索区域
     *
     * @param params
     * @return
     */
    public static Observable<SearchRegionResponse> searchRegions(SearchRegionParams params) {
        // Calls getRegionCampusGoodsNumber on the default service; getCampusListEasy returns the
        // same SearchRegionResponse type from a different endpoint and params class, so both can
        // feed the same response-handling code.
        return ServiceFactory.getDefaultService()
                .getRegionCampusGoodsNumber(params)
                .compose(RxTransformers.<SearchRegionResponse>ioToMainTransformer());
    }

    /**
     * 搜索校区
     *
     * @param params
     * @return
     */
    public static Observable<SearchCampusResponse> searchCampuses(SearchCampusParams params) {
        // Sends SearchCampusParams to getCampusList unchanged; any field the request needs has to
        // be set by the caller beforehand, because nothing here fills in or checks the params.
        return ServiceFactory.getDefaultService()
                .getCampusList(params)
                .compose(RxTransformers.<SearchCampusResponse>ioToMainTransformer());
    }

    /**
     * 获取附近的校区
     *
     * @param params
     * @return
     */
    public static Observable<NearCampusResponse> getNearCampus(NearByCampusParams params) {
        // Uses ServiceFactory.getService(2) instead of the default service, so getDistanceCampus
        // is called on whatever object that index returns; the service choice is made per method
        // in this class, so keep the index when editing.
        return ServiceFactory.getService(2)
                .getDistanceCampus(params)
                .compose(RxTransformers.<NearCampusResponse>ioToMainTransformer());
    }

    /**
     * 获取校区详情
     *
     * @param params
     * @return
     */
    public static Observable<CampusDetailResponse> getCampusDetail(CampusDetailParams params) {
        // Maps CampusDetailParams onto the default service's getCampusDetails and returns its
        // CampusDetailResponse stream without adding any step.
        return ServiceFactory.getDefaultService()
                .getCampusDetails(params)
                .compose(RxTransformers.<CampusDetailResponse>ioToMainTransformer());
    }

    /**
     * 获取课程评论
     *
     * @param params
     * @return
     */
    public static Observable<GoodsCommentsResponse> getGoodsComments(GoodsCommentsParams params) {
        // Course comments come from getGoodsCommentList on the default service; teacher comments
        // and parent comments use separate methods and response types further down.
        return ServiceFactory.getDefaultService()
                .getGoodsCommentList(params)
                .compose(RxTransformers.<GoodsCommentsResponse>ioToMainTransformer());
    }

    /**
     * 获取课程列表
     *
     * @param params
     * @return
     */
    public static Observable<GoodsResponse> getGoods(GoodsParams params) {
        // Calls getGoodsList on the default service; the discount, hot and recommended course
        // lists use other endpoints, one of them on getService(2).
        return ServiceFactory.getDefaultService()
                .getGoodsList(params)
                .compose(RxTransformers.<GoodsResponse>ioToMainTransformer());
    }

    /**
     * 获取老师列表
     *
     * @param params
     * @return
     */
    public static Observable<TeachersResponse> getTeachers(TeachersParams params) {
        // Calls getCampusTeacherList on the default service; per-course teachers come from
        // getGoodsTeacherList and featured teachers from getTeacherList on getService(2), each
        // with its own response type.
        return ServiceFactory.getDefaultService()
                .getCampusTeacherList(params)
                .compose(RxTransformers.<TeachersResponse>ioToMainTransformer());
    }

    /**
     * 获取课程图片和视频
     *
     * @param params
     * @return
     */
    public static Observable<GoodsImgVideoResponse> getGoodsImgVideo(GoodsImgVideoParams params) {
        // Forwards GoodsImgVideoParams to getGoodsImgVideo on the default service, passing its
        // GoodsImgVideoResponse to the subscriber unchanged.
        return ServiceFactory.getDefaultService()
                .getGoodsImgVideo(params)
                .compose(RxTransformers.<GoodsImgVideoResponse>ioToMainTransformer());
    }

    /**
     * 添加学生
     *
     * @param params
     * @return
     */
    public static Observable<AddStudentResponse> addStudent(@Body AddStudentParams params) {
        // Sends AddStudentParams to the default service's addStudent; the result arrives only when
        // the caller subscribes, so a caller that never subscribes gets no response.
        return ServiceFactory.getDefaultService()
                .addStudent(params)
                .compose(RxTransformers.<AddStudentResponse>ioToMainTransformer());
    }

    /**
     * 编辑学生资料
     *
     * @param params
     * @return
     */
    public static Observable<EditStudentResponse> editStudent(@Body EditStudentParams params) {
        // Calls editStudent on the default service with EditStudentParams; the student data that
        // getStudents returns is fetched separately.
        return ServiceFactory.getDefaultService()
                .editStudent(params)
                .compose(RxTransformers.<EditStudentResponse>ioToMainTransformer());
    }

    /**
     * 查询学生资料
     *
     * @param params
     * @return
     */
    public static Observable<StudentsResponse> getStudents(@Body StudentsParams params) {
        // Reads students through getStudentList on the default service; the result type
        // StudentsResponse is distinct from AddStudentResponse and EditStudentResponse.
        return ServiceFactory.getDefaultService()
                .getStudentList(params)
                .compose(RxTransformers.<StudentsResponse>ioToMainTransformer());
    }

    /**
     * 获取课程表
     * @param params
     * @return
     */
    public static Observable<TimeTableResponse> getTimeTable(TimeTableParams params){
        // The timetable comes from getCourseList on the default service, while the dates that have
        // classes come from getCourseListOpenDate through getTimeTableOpenDate.
        return ServiceFactory.getDefaultService()
                .getCourseList(params)
                .compose(RxTransformers.<TimeTableResponse>ioToMainTransformer());
    }

    /**
     * 获取家长详情
     * @param params
     * @return
     */
    public static Observable<ParentDetailResponse> getParentDetail(ParentDetailParams params){
        // Calls getParentDetail on the default service with ParentDetailParams and emits its
        // ParentDetailResponse.
        return ServiceFactory.getDefaultService()
                .getParentDetail(params)
                .compose(RxTransformers.<ParentDetailResponse>ioToMainTransformer());
    }

    /**
     * 编辑家长详情
     * @param params
     * @return
     */
    public static Observable<EditParentResponse> editParent(EditParentParams params){
        // Calls editParent on the default service; EditParentResponse is also the result type of
        // editParentComment.
        return ServiceFactory.getDefaultService()
                .editParent(params)
                .compose(RxTransformers.<EditParentResponse>ioToMainTransformer());
    }

    /**
     * 体验课课程提交
     * @param params
     * @return
     */
    public static Observable<AuditionResponse> submitAudition(AuditionParams params){
        // Calls addAudition on the default service; the audition list and cancellation go through
        // getParentAuditions and cancelAudition on the same service.
        return ServiceFactory.getDefaultService()
                .addAudition(params)
                .compose(RxTransformers.<AuditionResponse>ioToMainTransformer());
    }

    /**
     * 获取课程详情
     * @param params
     * @return
     */
    public static Observable<GoodsDetailResponse> getGoodsDetail(GoodsDetailParams params){
        // Fetches course details via getGoodsDetailInformation on the default service; one-to-one
        // courses have their own details call, getOtoGoodsDetails.
        return ServiceFactory.getDefaultService()
                .getGoodsDetailInformation(params)
                .compose(RxTransformers.<GoodsDetailResponse>ioToMainTransformer());
    }

    /**
     * 获取学生课程
     * @param params
     * @return
     */
    public static Observable<StudentCourseResponse> getStudentCourse(StudentCourseParams params){
        // Calls getStudentCourse on the default service; getStudentLessonList reads lessons from
        // getService(2) with a different params and response type.
        return ServiceFactory.getDefaultService()
                .getStudentCourse(params)
                .compose(RxTransformers.<StudentCourseResponse>ioToMainTransformer());
    }

    /**
     * 添加到购物车
     * @param params
     * @return
     */
    public static Observable<AddShopCarStateResponse> addToShopCar(AddShopCarParams params){
        // Calls addParentShoppingCart on the default service and yields AddShopCarStateResponse;
        // editing items already in the cart goes through editShopCar.
        return ServiceFactory.getDefaultService()
                .addParentShoppingCart(params)
                .compose(RxTransformers.<AddShopCarStateResponse>ioToMainTransformer());
    }

    /**
     * 获取购物车详情
     * @param params
     * @return
     */
    public static Observable<ShopCarDetailResponse> getShopCarDetail(ShopCarDetailParams params){
        // Reads the cart via getParentShoppingCartList on the default service and emits
        // ShopCarDetailResponse.
        return ServiceFactory.getDefaultService()
                .getParentShoppingCartList(params)
                .compose(RxTransformers.<ShopCarDetailResponse>ioToMainTransformer());
    }

    /**
     * 获取体验课列表
     * @param params
     * @return
     */
    public static Observable<ParentAuditionsResponse> getParentAuditions(ParentAuditionsParams params){
        // Calls getParentAudition on the default service with ParentAuditionsParams and emits
        // ParentAuditionsResponse.
        return ServiceFactory.getDefaultService()
                .getParentAudition(params)
                .compose(RxTransformers.<ParentAuditionsResponse>ioToMainTransformer());
    }

    /**
     * 取消体验课
     * @param params
     * @return
     */
    public static Observable<CancelAuditionResponse> cancelAudition(CancelAuditionParams params){
        // Calls cancelAudition on the default service; nothing here refreshes the audition list,
        // so a caller showing it must reload via getParentAuditions.
        return ServiceFactory.getDefaultService()
                .cancelAudition(params)
                .compose(RxTransformers.<CancelAuditionResponse>ioToMainTransformer());
    }

    /**
     * 得到老师详情
     * @param params
     * @return
     */
    public static Observable<TeacherDetailResponse> getTeacherDetail(TeacherDetailParams params){
        // Calls getTeacherDetail on the default service with TeacherDetailParams and emits
        // TeacherDetailResponse.
        return ServiceFactory.getDefaultService()
                .getTeacherDetail(params)
                .compose(RxTransformers.<TeacherDetailResponse>ioToMainTransformer());
    }

    /**
     * 编辑购物车
     * @param params
     * @return
     */
    public static Observable<EditShopCarStateResponse> editShopCar(EditShopCarParams params){
        // Calls editParentShoppingCart on the default service and yields EditShopCarStateResponse,
        // a separate type from the add-to-cart result.
        return ServiceFactory.getDefaultService()
                .editParentShoppingCart(params)
                .compose(RxTransformers.<EditShopCarStateResponse>ioToMainTransformer());
    }

    /**
     * 课程订单列表
     * @param params
     * @return
     */
    public static Observable<SubOrderListResponse> getGoodsOrderList(GoodsOrderListParams params){
        // Calls getGoodsOrderList on the default service and yields SubOrderListResponse; checking
        // that list before ordering is a separate call, verifyOrderList.
        return ServiceFactory.getDefaultService()
                .getGoodsOrderList(params)
                .compose(RxTransformers.<SubOrderListResponse>ioToMainTransformer());
    }

    /**
     * 获取课程套餐的数据
     * @param params
     * @return
     */
    public static Observable<GoodsPackagesListResponse> getGoodsPackagesList(GoodsPackagesListParams params){
        // Calls getGoodsPackagesList on the default service with GoodsPackagesListParams and emits
        // GoodsPackagesListResponse.
        return ServiceFactory.getDefaultService()
                .getGoodsPackagesList(params)
                .compose(RxTransformers.<GoodsPackagesListResponse>ioToMainTransformer());
    }

    /**
     * 获取家长订单列表
     * @param params
     * @return
     */
    public static Observable<ParentOrdersResponse> getParentOrders(ParentOrdersParams params){
        // Maps the parent's order list onto getMyOrderList on the default service, emitting
        // ParentOrdersResponse.
        return ServiceFactory.getDefaultService()
                .getMyOrderList(params)
                .compose(RxTransformers.<ParentOrdersResponse>ioToMainTransformer());
    }

    /**
     * 获取家长评论
     * @param params
     * @return
     */
    public static Observable<ParentCommentsResponse> getParentComments(ParentCommentsParams params){
        // Calls getParentComment on the default service with ParentCommentsParams and emits
        // ParentCommentsResponse.
        return ServiceFactory.getDefaultService()
                .getParentComment(params)
                .compose(RxTransformers.<ParentCommentsResponse>ioToMainTransformer());
    }

    /**
     * 获取老师评论
     * @param params
     * @return
     */
    public static Observable<TeacherCommentsResponse> getTeacherComments(TeacherCommentsParams params){
        // Calls getTeacherComments on the default service; comments by parents are read through
        // getParentComments.
        return ServiceFactory.getDefaultService()
                .getTeacherComments(params)
                .compose(RxTransformers.<TeacherCommentsResponse>ioToMainTransformer());
    }

    /**
     * 添加订单
     * @param params
     * @return
     */
    public static Observable<AddOrderResponse> addOrder(AddOrderParams params){
        // Calls addOrder on the default service; AddOrderResponse is shared by addOtoOrder,
        // addRollingOrder, addFullTimeOrder and the three confirm-payment methods, so code that
        // handles it serves every order kind.
        return ServiceFactory.getDefaultService()
                .addOrder(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * 删除订单
     * @param params
     * @return
     */
    public static Observable<DeleteOrderResponse> deleteOrder(DeleteOrderParams params){
        // Calls delMyOrder on the default service with DeleteOrderParams and emits
        // DeleteOrderResponse.
        return ServiceFactory.getDefaultService()
                .delMyOrder(params)
                .compose(RxTransformers.<DeleteOrderResponse>ioToMainTransformer());
    }

    /**
     * 取消订单
     * @param params
     * @return
     */
    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderParams params){
        // Calls cancelMyOrder on the default service; deleting an order is the separate
        // deleteOrder call with its own params.
        return ServiceFactory.getDefaultService()
                .cancelMyOrder(params)
                .compose(RxTransformers.<CancelOrderResponse>ioToMainTransformer());
    }

    /**
     * 编辑评论
     * @param params
     * @return
     */
    public static Observable<EditParentResponse> editParentComment(EditParentCommentParams params){
        // Calls editParentComment on the default service and emits EditParentResponse, the same
        // type editParent returns, rather than a comment-specific response.
        return ServiceFactory.getDefaultService()
                .editParentComment(params)
                .compose(RxTransformers.<EditParentResponse>ioToMainTransformer());
    }

    /**
     * 添加家长评论
     * @param params
     * @return
     */
    public static Observable<AddParentCommentResponse> addParentComment(AddParentCommentParams params){
        // Calls addParentComment on the default service with AddParentCommentParams and emits
        // AddParentCommentResponse.
        return ServiceFactory.getDefaultService()
                .addParentComment(params)
                .compose(RxTransformers.<AddParentCommentResponse>ioToMainTransformer());
    }

    /**
     * 获取订单详情
     * @param params
     * @return
     */
    public static Observable<MyOrderDetailsResponse> getMyOrderDetails(MyOrderDetailsParams params){
        // Order details come from getMyOrderDetailsNew on the default service; one-to-one, rolling
        // and full-time orders each have their own details method.
        return ServiceFactory.getDefaultService()
                .getMyOrderDetailsNew(params)
                .compose(RxTransformers.<MyOrderDetailsResponse>ioToMainTransformer());
    }

    /**
     * 获取课程评论详情
     * @param params
     * @return
     */
    public static Observable<CommentGoodsDetailResponse> getCommentGoodsDetail(CommentGoodsDetailParams params){
        // Calls getParentGoodsCommunionShowContent on the default service and emits
        // CommentGoodsDetailResponse.
        return ServiceFactory.getDefaultService()
                .getParentGoodsCommunionShowContent(params)
                .compose(RxTransformers.<CommentGoodsDetailResponse>ioToMainTransformer());
    }

    /**
     * Sends ConfirmPaymentParams to getMyOrderConfirmPayment on the default service and yields
     * AddOrderResponse; submitConfirmPayment and confirmFullTimePayment take the same params and
     * result type but call other endpoints on getService(2), so callers must pick the method that
     * matches the order kind.
     */
    public static Observable<AddOrderResponse> confirmPayment(ConfirmPaymentParams params){
        return ServiceFactory.getDefaultService()
                .getMyOrderConfirmPayment(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * 获取支付数据
     * @param params
     * @return
     */
    public static Observable<OrderPaymentResponse> getOrderPayment(OrderPaymentParams params){
        // Calls orderPayment on the default service; orders that cost nothing go through zeroPay
        // and its orderFreePayment endpoint instead.
        return ServiceFactory.getDefaultService()
                .orderPayment(params)
                .compose(RxTransformers.<OrderPaymentResponse>ioToMainTransformer());
    }

    /**
     * Sends FindParentPwdParams to findParentPwd on the default service; unlike login, no response
     * handler is attached, so the FindParentPwdResponse reaches only the subscriber.
     */
    public static Observable<FindParentPwdResponse> findParentPassword(FindParentPwdParams params){
        return ServiceFactory.getDefaultService()
                .findParentPwd(params)
                .compose(RxTransformers.<FindParentPwdResponse>ioToMainTransformer());
    }

    /**
     * 查询支付状态
     * @param params
     * @return
     */
    public static Observable<CheckPayStatusResponse> checkPayStatus(CheckPayStatusParams params){
        // Calls checkPayStatusByKeywordField on the default service; this method adds no repeat or
        // retry, so checking again means subscribing again.
        return ServiceFactory.getDefaultService()
                .checkPayStatusByKeywordField(params)
                .compose(RxTransformers.<CheckPayStatusResponse>ioToMainTransformer());
    }

    /**
     * 获取开课日期
     * @param params
     * @return
     */
    public static Observable<TimeTableOpenDateResponse> getTimeTableOpenDate(TimeTableOpenDateParams params){
        // Calls getCourseListOpenDate on the default service with TimeTableOpenDateParams and
        // emits TimeTableOpenDateResponse.
        return ServiceFactory.getDefaultService()
                .getCourseListOpenDate(params)
                .compose(RxTransformers.<TimeTableOpenDateResponse>ioToMainTransformer());
    }

    /**
     * 订单列表验证
     * @param params
     * @return
     */
    public static Observable<OrderVerificationResponse> verifyOrderList(OrderListVerificationParams params){
        // Calls getGoodsOrderListVerification on the default service and emits
        // OrderVerificationResponse.
        return ServiceFactory.getDefaultService()
                .getGoodsOrderListVerification(params)
                .compose(RxTransformers.<OrderVerificationResponse>ioToMainTransformer());
    }

    /**
     * 获取广告数据
     * @param params
     * @return
     */
    public static Observable<AdvertResponse> getAdvert(AdvertParams params){
        // Calls getScreen on getService(3); getHomeAd uses the same service index with getPopup,
        // while most content calls use the default service or index 2.
        return ServiceFactory.getService(3)
                .getScreen(params)
                .compose(RxTransformers.<AdvertResponse>ioToMainTransformer());
    }

    /**
     * 零元支付接口
     * @param params
     * @return
     */
    public static Observable<ZeroPayResponse> zeroPay(ZeroPayParams params){
        // Calls orderFreePayment on the default service with ZeroPayParams and emits
        // ZeroPayResponse.
        return ServiceFactory.getDefaultService()
                .orderFreePayment(params)
                .compose(RxTransformers.<ZeroPayResponse>ioToMainTransformer());
    }

    /**
     * 获取孩子学校
     * @param params
     * @return
     */
    public static Observable<ChildSchoolsResponse> getChildSchools(ChildSchoolsParams params){
        // Calls getStudentSchools on the default service with ChildSchoolsParams and emits
        // ChildSchoolsResponse.
        return ServiceFactory.getDefaultService()
                .getStudentSchools(params)
                .compose(RxTransformers.<ChildSchoolsResponse>ioToMainTransformer());
    }

    /**
     * 获取商家默认信息
     * @param params
     * @return
     */
    public static Observable<MerchantDefaultInfoResponse> getMerchantDefaultInfo(MerchantDefaultInfoParams params){
        // Calls getMerchantInfo on the default service; getMerchant reads merchant data from
        // getParentMerchant on getService(2) with a different response type.
        return ServiceFactory.getDefaultService()
                .getMerchantInfo(params)
                .compose(RxTransformers.<MerchantDefaultInfoResponse>ioToMainTransformer());
    }

    /**
     * 获取学生签到详情
     * @param params
     * @return
     */
    public static Observable<AttendanceDetailsResponse> getAttendanceDetails(AttendanceDetailsParams params){
        // Calls getAttendanceStatusList on the default service with AttendanceDetailsParams and
        // emits AttendanceDetailsResponse.
        return ServiceFactory.getDefaultService()
                .getAttendanceStatusList(params)
                .compose(RxTransformers.<AttendanceDetailsResponse>ioToMainTransformer());
    }

    /**
     * 获取折扣课和热门课程
     * @param params
     * @return
     */
    public static Observable<DiscountHotRecommendGoodsResponse> getDiscountHotRecommendGoods(DiscountHotRecommendGoodsParams params){
        // Calls getDiscountHotRecommendGoods on the default service; getRecommendGoods reads
        // recommendations from getService(2) instead.
        return ServiceFactory.getDefaultService()
                .getDiscountHotRecommendGoods(params)
                .compose(RxTransformers.<DiscountHotRecommendGoodsResponse>ioToMainTransformer());
    }

    /**
     * 获取推荐课程
     * @param params
     * @return
     */
    public static Observable<RecommendLessonResponse> getRecommendGoods(RecommendGoodsParams params){
        // Calls getHomeRecommend on getService(2) and emits RecommendLessonResponse, even though
        // the params class is RecommendGoodsParams.
        return ServiceFactory.getService(2)
                .getHomeRecommend(params)
                .compose(RxTransformers.<RecommendLessonResponse>ioToMainTransformer());
    }

    /**
     * 获取校区列表
     * @param params
     * @return
     */
    public static Observable<SearchRegionResponse> getCampusListEasy(CampusListEasyParams params){
        // Calls getCampusListEasy on the default service and emits SearchRegionResponse, the same
        // type searchRegions produces.
        return ServiceFactory.getDefaultService()
                .getCampusListEasy(params)
                .compose(RxTransformers.<SearchRegionResponse>ioToMainTransformer());
    }

    /**
     * 获取所教课程的老师
     * @param params
     * @return
     */
    public static Observable<GoodsTeacherListResponse> getGoodsTeacherList(GoodsTeacherListParams params){
        // Calls getGoodsTeacherList on the default service with GoodsTeacherListParams and emits
        // GoodsTeacherListResponse.
        return ServiceFactory.getDefaultService()
                .getGoodsTeacherList(params)
                .compose(RxTransformers.<GoodsTeacherListResponse>ioToMainTransformer());
    }

    /**
     * 获取消息列表
     * @param params
     * @return
     */
    public static Observable<GetMessageListResponse> getMessageList(GetMessageListParams params){
        // Calls getMessageList on the default service; getHomeMessage reads its data from
        // getService(2) with a separate response type.
        return ServiceFactory.getDefaultService()
                .getMessageList(params)
                .compose(RxTransformers.<GetMessageListResponse>ioToMainTransformer());
    }

    /**
     * 更新消息
     * @param params
     * @return
     */
    public static Observable<UpMessageResponse> upMessage(UpMessageParams params){
        // Calls upMessage on the default service with UpMessageParams and emits UpMessageResponse.
        return ServiceFactory.getDefaultService()
                .upMessage(params)
                .compose(RxTransformers.<UpMessageResponse>ioToMainTransformer());
    }

    /**
     * 获取退款订单列表
     * @param params
     * @return
     */
    public static Observable<OrderRefundListResponse> getOrderRefundList(OrderRefundListParams params){
        // Calls getOrderRefundList on the default service with OrderRefundListParams and emits
        // OrderRefundListResponse.
        return ServiceFactory.getDefaultService()
                .getOrderRefundList(params)
                .compose(RxTransformers.<OrderRefundListResponse>ioToMainTransformer());
    }

    /**
     * 获取订单退款详情
     * @param params
     * @return
     */
    public static Observable<OrderRefundDetailsResponse> getOrderRefundDetails(OrderRefundDetailsParams params){
        // Calls getOrderRefundDetails on the default service and emits OrderRefundDetailsResponse,
        // a different type from getRefundDetails.
        return ServiceFactory.getDefaultService()
                .getOrderRefundDetails(params)
                .compose(RxTransformers.<OrderRefundDetailsResponse>ioToMainTransformer());
    }

    /**
     * Submits AddRefundParams to addOrderRefund on the default service; refund records are listed,
     * read and edited through getOrderRefundRecordList, getRefundDetails and editApplyRefund,
     * which also use the default service.
     */
    public static Observable<AddOrderRefundResponse> addRefund(AddRefundParams params){
        return ServiceFactory.getDefaultService()
                .addOrderRefund(params)
                .compose(RxTransformers.<AddOrderRefundResponse>ioToMainTransformer());
    }

    /**
     * 获取退款记录列表
     * @param params
     * @return
     */
    public static Observable<OrderRefundRecordListResponse> getOrderRefundRecordList(OrderRefundRecordListParams params){
        // Calls getRefundRecordsList on the default service with OrderRefundRecordListParams and
        // emits OrderRefundRecordListResponse.
        return ServiceFactory.getDefaultService()
                .getRefundRecordsList(params)
                .compose(RxTransformers.<OrderRefundRecordListResponse>ioToMainTransformer());
    }

    /**
     * 获取退款详情
     * @param params
     * @return
     */
    public static Observable<RefundDetailsResponse> getRefundDetails(RefundDetailsParams params){
        // Calls getRefundRecordsDetails on the default service and emits RefundDetailsResponse.
        return ServiceFactory.getDefaultService()
                .getRefundRecordsDetails(params)
                .compose(RxTransformers.<RefundDetailsResponse>ioToMainTransformer());
    }

    /**
     * 编辑退款申请
     * @param params
     * @return
     */
    public static Observable<EditApplyRefundResponse> editApplyRefund(EditApplyRefundParams params){
        // Calls editRefundRecords on the default service with EditApplyRefundParams and emits
        // EditApplyRefundResponse.
        return ServiceFactory.getDefaultService()
                .editRefundRecords(params)
                .compose(RxTransformers.<EditApplyRefundResponse>ioToMainTransformer());
    }

    /**
     * 获取一对一可报名的课程列表
     * @param params
     * @return
     */
    public static Observable<OtoSubmitResponse> getOtoSubmitList(OtoSubmitListParams params){
        // Calls getSubmitOtoGoodsList on the default service with OtoSubmitListParams and emits
        // OtoSubmitResponse.
        return ServiceFactory.getDefaultService()
                .getSubmitOtoGoodsList(params)
                .compose(RxTransformers.<OtoSubmitResponse>ioToMainTransformer());
    }

    /**
     * 添加一对一订单
     * @param params
     * @return
     */
    public static Observable<AddOrderResponse> addOtoOrder(AddOtoOrderParams params){
        // Calls addOtoOrder on the default service and yields AddOrderResponse, the same result
        // type as addOrder.
        return ServiceFactory.getDefaultService()
                .addOtoOrder(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * 获取一对一商品列表
     * @param params
     * @return
     */
    public static Observable<GetOtoGoodsListResponse> getOtoGoodsList(GetOtoGoodsListParams params){
        // Calls getOtoGoodsList on the default service with GetOtoGoodsListParams and emits
        // GetOtoGoodsListResponse.
        return ServiceFactory.getDefaultService()
                .getOtoGoodsList(params)
                .compose(RxTransformers.<GetOtoGoodsListResponse>ioToMainTransformer());
    }

    /**
     * 获取一对一筛选项基础数据
     * @param params
     * @return
     */
    public static Observable<GetOtoBaseDataResponse> getOtoBaseData(GetOtoBaseDataParams params){
        // Calls getBaseData on the default service; queryOtoBaseData takes the same params and
        // emits the same type but calls getGoodsGrade on getService(2).
        return ServiceFactory.getDefaultService()
                .getBaseData(params)
                .compose(RxTransformers.<GetOtoBaseDataResponse>ioToMainTransformer());
    }

    /**
     * 一对一课程详情
     * @param params
     * @return
     */
    public static Observable<OtoGoodsDetailsResponse> getOtoGoodsDetails(OtoGoodsDetailsParams params){
        // Calls getOtoGoodsDetails on the default service with OtoGoodsDetailsParams and emits
        // OtoGoodsDetailsResponse.
        return ServiceFactory.getDefaultService()
                .getOtoGoodsDetails(params)
                .compose(RxTransformers.<OtoGoodsDetailsResponse>ioToMainTransformer());
    }

    /**
     * 一对一订单详情
     * @param params
     * @return
     */
    public static Observable<OtoOrderDetailsResponse> getOtoOrderDetails(OtoOrderDetailsParams params){
        // Calls getMyOtoOrderDetails on the default service; OtoOrderDetailsParams is also the
        // input of getOtoRollingDetails and getFullTimeOrderDetails, which call other endpoints on
        // getService(2).
        return ServiceFactory.getDefaultService()
                .getMyOtoOrderDetails(params)
                .compose(RxTransformers.<OtoOrderDetailsResponse>ioToMainTransformer());
    }

    /**
     * 获取一对一校区列表
     * @param params
     * @return
     */
    public static Observable<OtoCampusResponse> getOtoCampus(@Body OtoCampusParams params){
        // Calls getOtoCampus on the default service with OtoCampusParams and emits
        // OtoCampusResponse.
        return ServiceFactory.getDefaultService()
                .getOtoCampus(params)
                .compose(RxTransformers.<OtoCampusResponse>ioToMainTransformer());
    }

    /**
     * Calls getLastInvoiceInfo on the default service with LastInvoicedInformationParams and emits
     * LastInvoicedInformationResponse.
     */
    public static Observable<LastInvoicedInformationResponse> getLastInvoicedInformation(LastInvoicedInformationParams
            params){
        return ServiceFactory.getDefaultService()
                .getLastInvoiceInfo(params)
                .compose(RxTransformers.<LastInvoicedInformationResponse>ioToMainTransformer());
    }

    /**
     * 获取开票课程列表
     * @param params
     * @return
     */
    public static Observable<InvoiceCoursesResponse> getInvoiceCourses(InvoiceCoursesParams params){
        // Calls getInvoicingGoodsList on the default service; the filter options for that list
        // come from getInvoiceCourseFilter.
        return ServiceFactory.getDefaultService()
                .getInvoicingGoodsList(params)
                .compose(RxTransformers.<InvoiceCoursesResponse>ioToMainTransformer());
    }

    /**
     * Calls makeInvoice on the default service with InvoiceParams and emits InvoiceResponse;
     * reading an invoice goes through getInvoiceDetail and listing invoices through
     * getInvoiceRecords.
     */
    public static Observable<InvoiceResponse> getInvoice(InvoiceParams params){
        return ServiceFactory.getDefaultService()
                .makeInvoice(params)
                .compose(RxTransformers.<InvoiceResponse>ioToMainTransformer());
    }

    /**
     * 获取发票详情
     * @param params
     * @return
     */
    public static Observable<InvoiceDetailResponse> getInvoiceDetail(InvoiceDetailParams params){
        // Calls getInvoiceInfo on the default service with InvoiceDetailParams and emits
        // InvoiceDetailResponse.
        return ServiceFactory.getDefaultService()
                .getInvoiceInfo(params)
                .compose(RxTransformers.<InvoiceDetailResponse>ioToMainTransformer());
    }

    /**
     * 获取开票记录
     * @param params
     * @return
     */
    public static Observable<InvoiceRecordsResponse> getInvoiceRecords(InvoiceRecordsParams params){
        // Calls getInvoiceList on the default service with InvoiceRecordsParams and emits
        // InvoiceRecordsResponse.
        return ServiceFactory.getDefaultService()
                .getInvoiceList(params)
                .compose(RxTransformers.<InvoiceRecordsResponse>ioToMainTransformer());
    }

    /**
     * 获取开票课程筛选条件
     * @param params
     * @return
     */
    public static Observable<InvoiceCourseFilterResponse> getInvoiceCourseFilter(InvoiceCourseFilterParams params){
        // Calls getInvoicingConditions on the default service with InvoiceCourseFilterParams and
        // emits InvoiceCourseFilterResponse.
        return ServiceFactory.getDefaultService()
                .getInvoicingConditions(params)
                .compose(RxTransformers.<InvoiceCourseFilterResponse>ioToMainTransformer());
    }

    /**
     * Sends VerifyInvoiceParams to sendInvoiceEmail on the default service and emits
     * VerifyInvoiceValidResponse.
     */
    public static Observable<VerifyInvoiceValidResponse> verifyInvoice(VerifyInvoiceParams params){
        return ServiceFactory.getDefaultService()
                .sendInvoiceEmail(params)
                .compose(RxTransformers.<VerifyInvoiceValidResponse>ioToMainTransformer());
    }

    /**
     * Calls getPopup on getService(3) with HomeAdParams and emits HomeAdResponse.
     */
    public static Observable<HomeAdResponse> getHomeAd(HomeAdParams params){
        return ServiceFactory.getService(3)
                .getPopup(params)
                .compose(RxTransformers.<HomeAdResponse>ioToMainTransformer());
    }

    /**
     * Calls getHomeMessage on getService(2) with HomeMessageParams and emits HomeMessageResponse.
     */
    public static Observable<HomeMessageResponse> getHomeMessage(HomeMessageParams params){
        return ServiceFactory.getService(2)
                .getHomeMessage(params)
                .compose(RxTransformers.<HomeMessageResponse>ioToMainTransformer());
    }

    /**
     * 获取上课列表
     * @param params
     * @return
     */
    public static Observable<StudentLessonResponse> getStudentLessonList(StudentLessonListParams params){
        // Calls getStudentLessonList on getService(2) with StudentLessonListParams and emits
        // StudentLessonResponse.
        return ServiceFactory.getService(2)
                .getStudentLessonList(params)
                .compose(RxTransformers.<StudentLessonResponse>ioToMainTransformer());
    }

    /**
     * 获取轮播图片
     * @param params
     * @return
     */
    public static Observable<ListBannerResponse> getListBannerImg(ListBannerImgParams params){
        // Calls getListBannerImg on getService(2) with ListBannerImgParams and emits
        // ListBannerResponse.
        return ServiceFactory.getService(2)
                .getListBannerImg(params)
                .compose(RxTransformers.<ListBannerResponse>ioToMainTransformer());
    }

    /**
     * 获取孩子作业列表
     * @param params
     * @return
     */
    public static Observable<ChildWorkResponse> getChildWork(ChildWorkParams params){
        // Calls getHomeworkList on getService(2); getNewHomeworkList at the end of the class reads
        // homework from the default service with other types.
        return ServiceFactory.getService(2)
                .getHomeworkList(params)
                .compose(RxTransformers.<ChildWorkResponse>ioToMainTransformer());
    }

    /**
     * 获取作业详情
     * @param params
     * @return
     */
    public static Observable<ChildWorkDetailsResponse> getHomeWorkDetails(HomeWorkDetailsParams params){
        // Calls getHomeworkInfo on getService(2) with HomeWorkDetailsParams and emits
        // ChildWorkDetailsResponse.
        return ServiceFactory.getService(2)
                .getHomeworkInfo(params)
                .compose(RxTransformers.<ChildWorkDetailsResponse>ioToMainTransformer());
    }

    /**
     * Takes a ready MultipartBody instead of a params object, so the caller must build every part
     * the updateHomeworkAnswer endpoint expects; this method adds nothing to the body.
     * submitActive follows the same pattern.
     */
    public static Observable<HomeWorkUploadResponse> uploadHomeWork(MultipartBody body){
        return ServiceFactory.getService(2)
                .updateHomeworkAnswer(body)
                .compose(RxTransformers.<HomeWorkUploadResponse>ioToMainTransformer());
    }

    /**
     * Calls getGoodsGrade on getService(2) and emits GetOtoBaseDataResponse, the same types
     * getOtoBaseData uses with the default service's getBaseData.
     */
    public static Observable<GetOtoBaseDataResponse> queryOtoBaseData(GetOtoBaseDataParams params){
        return ServiceFactory.getService(2)
                .getGoodsGrade(params)
                .compose(RxTransformers.<GetOtoBaseDataResponse>ioToMainTransformer());
    }

    /**
     *
     * 获取优秀师资
     * @param params
     * @return
     */
    public static Observable<ExcellentTeacherResponse> getExcellentTeachers(ExcellentTeacherListParams params){
        // Calls getTeacherList on getService(2) with ExcellentTeacherListParams and emits
        // ExcellentTeacherResponse.
        return ServiceFactory.getService(2)
                .getTeacherList(params)
                .compose(RxTransformers.<ExcellentTeacherResponse>ioToMainTransformer());
    }

    /**
     * 获取热门校区
     * @param params
     * @return
     */
    public static Observable<HotCampusResponse> getHotCampus(HotCampusParams params){
        // Calls getHotCampusList on getService(2) with HotCampusParams and emits
        // HotCampusResponse.
        return ServiceFactory.getService(2)
                .getHotCampusList(params)
                .compose(RxTransformers.<HotCampusResponse>ioToMainTransformer());
    }

    /**
     * Calls getHomeImg on getService(2) with HomeImgParams and emits HomePageImgResponse.
     */
    public static Observable<HomePageImgResponse> getHomePageImg(@Body HomeImgParams params){
        return ServiceFactory.getService(2)
                .getHomeImg(params)
                .compose(RxTransformers.<HomePageImgResponse>ioToMainTransformer());
    }

    /**
     * 获取公告
     * @param params
     * @return
     */
    public static Observable<HomeNoticeResponse> getHomeNotice(@Body HomeNoticeParams params){
        // Calls getNotice on getService(2) with HomeNoticeParams and emits HomeNoticeResponse.
        return ServiceFactory.getService(2)
                .getNotice(params)
                .compose(RxTransformers.<HomeNoticeResponse>ioToMainTransformer());
    }

    /**
     * 班级滚动课程列表
     * @param params
     * @return
     */
    public static Observable<RollingCourseListResponse> getRollingCourseList(RollingCourseParams params){
        // Calls getCourseRollList on getService(2) with RollingCourseParams and emits
        // RollingCourseListResponse.
        return ServiceFactory.getService(2)
                .getCourseRollList(params)
                .compose(RxTransformers.<RollingCourseListResponse>ioToMainTransformer());
    }

    /**
     * 获取班级滚动课程详情
     * @param params
     * @return
     */
    public static Observable<RollingDetailResponse> getRollingDetails(RollingDetailsParams params){
        // Calls getCourseRollDetails on getService(2) and emits RollingDetailResponse, a different
        // type from the RollingDetailsResponse that getOtoRollingDetails emits.
        return ServiceFactory.getService(2)
                .getCourseRollDetails(params)
                .compose(RxTransformers.<RollingDetailResponse>ioToMainTransformer());
    }

    /**
     * 班级滚动提交列表
     * @param params
     * @return
     */
    public static Observable<RollingSubmitResponse> getRollingSubmitList(RollingSubmitListParams params){
        // Calls getCourseRollPurchaseDetails on getService(2) with RollingSubmitListParams and
        // emits RollingSubmitResponse.
        return ServiceFactory.getService(2)
                .getCourseRollPurchaseDetails(params)
                .compose(RxTransformers.<RollingSubmitResponse>ioToMainTransformer());
    }

    /**
     * 添加班级滚动订单
     * @param params
     * @return
     */
    public static Observable<AddOrderResponse> addRollingOrder(AddRollingOrderParams params){
        // Calls addCourseRollOrder on getService(2) and yields AddOrderResponse like the other
        // order-creating methods.
        return ServiceFactory.getService(2)
                .addCourseRollOrder(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * Calls getCourseRollOrderConfirmPayment on getService(2) with ConfirmPaymentParams and yields
     * AddOrderResponse, matching confirmPayment's types.
     */
    public static Observable<AddOrderResponse> submitConfirmPayment(ConfirmPaymentParams params){
        return ServiceFactory.getService(2)
                .getCourseRollOrderConfirmPayment(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * Takes OtoOrderDetailsParams but calls getCourseRollOrderDetails on getService(2), emitting
     * RollingDetailsResponse.
     */
    public static Observable<RollingDetailsResponse> getOtoRollingDetails(OtoOrderDetailsParams params){
        return ServiceFactory.getService(2)
                .getCourseRollOrderDetails(params)
                .compose(RxTransformers.<RollingDetailsResponse>ioToMainTransformer());
    }

    /**
     * 获取app配置项
     * @param params
     * @return
     */
    public static Observable<AppConfigResponse> getAppConfig(AppConfigParams params){
        // AppConfigResponseHandler runs in doOnNext on each AppConfigResponse before the
        // transformer and the subscriber; if it throws, RxJava 1 turns the exception into onError
        // for this subscription.
        return ServiceFactory.getService(2)
                .getConfigure(params)
                .doOnNext(new AppConfigResponseHandler())
                .compose(RxTransformers.<AppConfigResponse>ioToMainTransformer());
    }

    /**
     * 首页模块控制(功能开关)接口
     * @param params
     * @return
     */
    public static Observable<FunctionSetResponse> getHomePageConfig(HomePageConfigParams params){
        // Calls getMerchantModuleList on getService(2) with HomePageConfigParams and emits
        // FunctionSetResponse.
        return ServiceFactory.getService(2)
                .getMerchantModuleList(params)
                .compose(RxTransformers.<FunctionSetResponse>ioToMainTransformer());
    }

    /**
     * 文章详情接口
     * @param params
     * @return
     */
    public static Observable<ArticleInfoResponse> getArticleInfo(ArticleInfoParams params){
        // Calls getNewArticleList on getService(2) and emits ArticleInfoResponse; the service's
        // getArticleInfo endpoint is used by getNewsDetail instead.
        return ServiceFactory.getService(2)
                .getNewArticleList(params)
                .compose(RxTransformers.<ArticleInfoResponse>ioToMainTransformer());
    }

    /**
     * 获取商户信息
     * @param params
     * @return
     */
    public static Observable<MerchantResponse> getMerchant(MerchantParams params){
        // Calls getParentMerchant on getService(2) with MerchantParams and emits MerchantResponse.
        return ServiceFactory.getService(2)
                .getParentMerchant(params)
                .compose(RxTransformers.<MerchantResponse>ioToMainTransformer());
    }

    /**
     * Sends the same MerchantParams class as getMerchant to upParentDefaultMerchant on
     * getService(2) and emits UpdateMerchantResponse.
     */
    public static Observable<UpdateMerchantResponse> updateMerchant(MerchantParams params){
        return ServiceFactory.getService(2)
                .upParentDefaultMerchant(params)
                .compose(RxTransformers.<UpdateMerchantResponse>ioToMainTransformer());
    }

    /**
     * Calls getToken on getService(3) with GetRongTokenParams and emits GetRongTokenResponse.
     */
    public static Observable<GetRongTokenResponse> getRongToken(GetRongTokenParams params){
        return ServiceFactory.getService(3)
                .getToken(params)
                .compose(RxTransformers.<GetRongTokenResponse>ioToMainTransformer());
    }

    /**
     * 会话消息推送
     * @param params
     * @return
     */
    public static Observable<SendMessageResponse> sendConversationMessage(ConversationMessageParams params){
        // Calls publishPrivate on getService(3) with ConversationMessageParams and emits
        // SendMessageResponse.
        return ServiceFactory.getService(3)
                .publishPrivate(params)
                .compose(RxTransformers.<SendMessageResponse>ioToMainTransformer());
    }

    /**
     * Takes the same ConversationMessageParams and emits the same SendMessageResponse as
     * sendConversationMessage, but calls publishGroup on getService(3).
     */
    public static Observable<SendMessageResponse> resendConversationMessage(ConversationMessageParams params){
        return ServiceFactory.getService(3)
                .publishGroup(params)
                .compose(RxTransformers.<SendMessageResponse>ioToMainTransformer());
    }

    /**
     * Calls getMyAcquaintances on getService(3) with GetMyAcquaintancesParams and emits
     * MyAcquaintancesResponse.
     */
    public static Observable<MyAcquaintancesResponse> getMyAcquaintances(GetMyAcquaintancesParams params){
        return ServiceFactory.getService(3)
                .getMyAcquaintances(params)
                .compose(RxTransformers.<MyAcquaintancesResponse>ioToMainTransformer());
    }

    /**
     * Calls editMyAcquaintances on getService(3) with EditMyAcquaintancesParams and emits
     * EditMyAcquaintancesResponse.
     */
    public static Observable<EditMyAcquaintancesResponse> editMyAcquaintances(EditMyAcquaintancesParams params){
        return ServiceFactory.getService(3)
                .editMyAcquaintances(params)
                .compose(RxTransformers.<EditMyAcquaintancesResponse>ioToMainTransformer());
    }

    /**
     * Calls getGroupList on getService(3) with GroupListParams and emits GroupListResponse.
     */
    public static Observable<GroupListResponse> getGroupList(GroupListParams params){
        return ServiceFactory.getService(3)
                .getGroupList(params)
                .compose(RxTransformers.<GroupListResponse>ioToMainTransformer());
    }

    /**
     * Calls queryGroupUser on getService(3) with QueryGroupUserParams and emits
     * QueryGroupUserResponse.
     */
    public static Observable<QueryGroupUserResponse> queryGroupUsers(QueryGroupUserParams params){
        return ServiceFactory.getService(3)
                .queryGroupUser(params)
                .compose(RxTransformers.<QueryGroupUserResponse>ioToMainTransformer());
    }

    /**
     * Calls getOrganizationalStructure on getService(3) with GetOrganizationParams and emits
     * OrganizationResponse.
     */
    public static Observable<OrganizationResponse> getOrganization(GetOrganizationParams params){
        return ServiceFactory.getService(3)
                .getOrganizationalStructure(params)
                .compose(RxTransformers.<OrganizationResponse>ioToMainTransformer());
    }

    /**
     * Calls createGroup on getService(3) with CreateGroupParams and emits CreateGroupResponse.
     */
    public static Observable<CreateGroupResponse> createGroup(CreateGroupParams params){
        return ServiceFactory.getService(3)
                .createGroup(params)
                .compose(RxTransformers.<CreateGroupResponse>ioToMainTransformer());
    }

    /**
     * Calls dismissGroup on getService(3) with DissolveGroupParams and emits
     * DissolveGroupResponse.
     */
    public static Observable<DissolveGroupResponse> dissolveGroup(DissolveGroupParams params){
        return ServiceFactory.getService(3)
                .dismissGroup(params)
                .compose(RxTransformers.<DissolveGroupResponse>ioToMainTransformer());
    }

    /**
     * Calls quitGroup on getService(3); leaving a group and dissolving it are separate calls with
     * separate params.
     */
    public static Observable<QuitGroupResponse> quitGroup(QuitGroupParams params){
        return ServiceFactory.getService(3)
                .quitGroup(params)
                .compose(RxTransformers.<QuitGroupResponse>ioToMainTransformer());
    }

    /**
     * Calls getUserInfo on getService(3) with GetUserInfoParams and emits GetUserInfoResponse.
     */
    public static Observable<GetUserInfoResponse> getUserInfo(GetUserInfoParams params){
        return ServiceFactory.getService(3)
                .getUserInfo(params)
                .compose(RxTransformers.<GetUserInfoResponse>ioToMainTransformer());
    }

    /**
     * 获取在线直播
     * @param params
     * @return
     */
    public static Observable<OnLineLiveStreamResponse> getOnLineLiveStream(OnLineLiveStreamParams params){
        // Calls getOnlineLiveGoods on getService(2) with OnLineLiveStreamParams and emits
        // OnLineLiveStreamResponse.
        return ServiceFactory.getService(2)
                .getOnlineLiveGoods(params)
                .compose(RxTransformers.<OnLineLiveStreamResponse>ioToMainTransformer());
    }

    /**
     * Calls getFinishedLiveGoods on getService(2) with FinishLiveStreamParams and emits
     * FinishLiveStreamResponse.
     */
    public static Observable<FinishLiveStreamResponse> finishLiveStream(FinishLiveStreamParams params){
        return ServiceFactory.getService(2)
                .getFinishedLiveGoods(params)
                .compose(RxTransformers.<FinishLiveStreamResponse>ioToMainTransformer());
    }

    /**
     * Calls getLiveGoodsLessonList on getService(2) with LookCoursePlanParams and emits
     * LookCoursePlanResponse.
     */
    public static Observable<LookCoursePlanResponse> lookCoursePlan(LookCoursePlanParams params){
        return ServiceFactory.getService(2)
                .getLiveGoodsLessonList(params)
                .compose(RxTransformers.<LookCoursePlanResponse>ioToMainTransformer());
    }

    /**
     * 添加统计信息
     * @param params
     * @return
     */
    public static Observable<AddStaticResponse> addStatistics(AddStatisticsParams params){
        // Calls addStatistics on getService(2) with AddStatisticsParams and emits
        // AddStaticResponse; later changes go through updateStatistics.
        return ServiceFactory.getService(2)
                .addStatistics(params)
                .compose(RxTransformers.<AddStaticResponse>ioToMainTransformer());
    }

    /**
     * 更新统计消息
     * @param params
     * @return
     */
    public static Observable<UpdateStaticResponse> updateStatistics(UpDateStatisticsParams params){
        // Calls updateStatistics on getService(2) with UpDateStatisticsParams and emits
        // UpdateStaticResponse.
        return ServiceFactory.getService(2)
                .updateStatistics(params)
                .compose(RxTransformers.<UpdateStaticResponse>ioToMainTransformer());
    }

    /**
     * Takes a plain BaseParams rather than a dedicated params class and calls getMerchantPayMode
     * on getService(2), emitting GetPayMethodResponse.
     */
    public static Observable<GetPayMethodResponse> getPayMethods(BaseParams params){
        return ServiceFactory.getService(2)
                .getMerchantPayMode(params)
                .compose(RxTransformers.<GetPayMethodResponse>ioToMainTransformer());
    }

    /**
     * Calls getFullTimeProgrammePurchase on getService(2) with FullTimeSubParams and emits
     * FullTimeSubResponse.
     */
    public static Observable<FullTimeSubResponse> getFullTimeSub(FullTimeSubParams params){
        return ServiceFactory.getService(2)
                .getFullTimeProgrammePurchase(params)
                .compose(RxTransformers.<FullTimeSubResponse>ioToMainTransformer());
    }

    /**
     * Calls addFullTimeProgrammeOrder on getService(2) and yields AddOrderResponse like the other
     * order-creating methods.
     */
    public static Observable<AddOrderResponse> addFullTimeOrder(AddFullTimeOrderParams params){
        return ServiceFactory.getService(2)
                .addFullTimeProgrammeOrder(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * Takes OtoOrderDetailsParams and calls getCourseFullOrderDetails on getService(2), emitting
     * FullTimeOrderDetailsResponse.
     */
    public static Observable<FullTimeOrderDetailsResponse> getFullTimeOrderDetails(OtoOrderDetailsParams params){
        return ServiceFactory.getService(2)
                .getCourseFullOrderDetails(params)
                .compose(RxTransformers.<FullTimeOrderDetailsResponse>ioToMainTransformer());
    }

    /**
     * Calls getMyOrderConfirmPaymentFull on getService(2) with ConfirmPaymentParams and yields
     * AddOrderResponse, the same types as confirmPayment and submitConfirmPayment.
     */
    public static Observable<AddOrderResponse> confirmFullTimePayment(ConfirmPaymentParams params){
        return ServiceFactory.getService(2)
                .getMyOrderConfirmPaymentFull(params)
                .compose(RxTransformers.<AddOrderResponse>ioToMainTransformer());
    }

    /**
     * Calls getSignatureConfig on getService(2) with SignatureConfigParams and emits
     * SignatureConfigResponse.
     */
    public static Observable<SignatureConfigResponse> getSignatureConfig(SignatureConfigParams params){
        return ServiceFactory.getService(2)
                .getSignatureConfig(params)
                .compose(RxTransformers.<SignatureConfigResponse>ioToMainTransformer());
    }

    /**
     * 获取tab列表
     * @param params
     * @return
     */
    public static Observable<TabListResponse> getTabList(TabListParams params){
        // Calls getActivityTypeList on getService(2) with TabListParams and emits TabListResponse.
        return ServiceFactory.getService(2)
                .getActivityTypeList(params)
                .compose(RxTransformers.<TabListResponse>ioToMainTransformer());
    }

    /**
     * 获取活动列表
     * @param params
     * @return
     */
    public static Observable<ActiveListResonse> getActiveList(ActiveListParams params){
        // Calls getActivityRelatedList on getService(2); queryActiveList takes the same params and
        // emits the same ActiveListResonse but calls getMySignupList.
        return ServiceFactory.getService(2)
                .getActivityRelatedList(params)
                .compose(RxTransformers.<ActiveListResonse>ioToMainTransformer());
    }

    /**
     * 获取活动详情
     * @param params
     * @return
     */
    public static Observable<ActiveInfoResponse> getActiveInfo(ActiveInfoParams params){
        // Calls getRegistrationFormPage on getService(2) with ActiveInfoParams and emits
        // ActiveInfoResponse.
        return ServiceFactory.getService(2)
                .getRegistrationFormPage(params)
                .compose(RxTransformers.<ActiveInfoResponse>ioToMainTransformer());
    }

    /**
     * 活动提交
     * @param body
     * @return
     */
    public static Observable<ActiveSubmitResponse> submitActive(MultipartBody body){
        // Passes the caller-built MultipartBody to addSignUp on getService(2) unchanged, so every
        // form part must already be in the body.
        return ServiceFactory.getService(2)
                .addSignUp(body)
                .compose(RxTransformers.<ActiveSubmitResponse>ioToMainTransformer());
    }

    /**
     * Calls getMySignupList on getService(2) and emits ActiveListResonse, so the same list
     * handling as getActiveList applies.
     */
    public static Observable<ActiveListResonse> queryActiveList(ActiveListParams params){
        return ServiceFactory.getService(2)
                .getMySignupList(params)
                .compose(RxTransformers.<ActiveListResonse>ioToMainTransformer());
    }

    /**
     * 获取新闻列表
     * @param params
     * @return
     */
    public static Observable<NewsResponse> getNewsList(NewsListParams params){
        // Calls getArticleList on getService(2) with NewsListParams and emits NewsResponse.
        return ServiceFactory.getService(2)
                .getArticleList(params)
                .compose(RxTransformers.<NewsResponse>ioToMainTransformer());
    }

    /**
     * 获取新闻详情
     * @param params
     * @return
     */
    public static Observable<NewsDetail> getNewsDetail(NewsDetailParams params){
        // Calls getArticleInfo on getService(2) and emits NewsDetail, whose type name, unlike the
        // others here, has no Response suffix.
        return ServiceFactory.getService(2)
                .getArticleInfo(params)
                .compose(RxTransformers.<NewsDetail>ioToMainTransformer());
    }

    /**
     * 获取评论列表
     * @param params
     * @return
     */
    public static Observable<CommentResponse> getComments(CommentParams params){
        // Calls getCommentsList on getService(2) with CommentParams and emits CommentResponse.
        return ServiceFactory.getService(2)
                .getCommentsList(params)
                .compose(RxTransformers.<CommentResponse>ioToMainTransformer());
    }

    /**
     * 获取文章目录
     * @param params
     * @return
     */
    public static Observable<NewsMenuResponse> getNewsMenu(MenuListParams params){
        // Calls getMenuList on getService(2) with MenuListParams and emits NewsMenuResponse.
        return ServiceFactory.getService(2)
                .getMenuList(params)
                .compose(RxTransformers.<NewsMenuResponse>ioToMainTransformer());
    }

    /**
     * 获取作者列表
     * @param params
     * @return
     */
    public static Observable<AuthorListResonse> getAuthorList(AuthorParams params){
        // Calls getAuthor on getService(2) with AuthorParams and emits AuthorListResonse.
        return ServiceFactory.getService(2)
                .getAuthor(params)
                .compose(RxTransformers.<AuthorListResonse>ioToMainTransformer());
    }

    /**
     * 编辑作者
     * @param params
     * @return
     */
    public static Observable<EditAuthorResponse> editAuthor(EditAuthorParams params){
        // Calls addFollow on getService(2) and emits EditAuthorResponse, the type also produced by
        // queryNewsDetail, fetchNewsDetail and addComment.
        return ServiceFactory.getService(2)
                .addFollow(params)
                .compose(RxTransformers.<EditAuthorResponse>ioToMainTransformer());
    }

    /**
     * 获取文章详情
     * @param params
     * @return
     */
    public static Observable<EditAuthorResponse> queryNewsDetail(NewsDetailParams params){
        // Sends NewsDetailParams to addShare on getService(2) and emits EditAuthorResponse.
        return ServiceFactory.getService(2)
                .addShare(params)
                .compose(RxTransformers.<EditAuthorResponse>ioToMainTransformer());
    }

    /**
     * 拉取文章详细信息
     * @param params
     * @return
     */
    public static Observable<EditAuthorResponse> fetchNewsDetail(NewsDetailParams params){
        // Sends NewsDetailParams to addFabulous on getService(2) and emits EditAuthorResponse.
        return ServiceFactory.getService(2)
                .addFabulous(params)
                .compose(RxTransformers.<EditAuthorResponse>ioToMainTransformer());
    }

    /**
     * 添加评论
     * @param params
     * @return
     */
    public static Observable<EditAuthorResponse> addComment(AddCommentParams params){
        // Calls addComment on getService(2) with AddCommentParams and emits EditAuthorResponse.
        return ServiceFactory.getService(2)
                .addComment(params)
                .compose(RxTransformers.<EditAuthorResponse>ioToMainTransformer());
    }

    /**
     * Categories the merchant shares to the app (compat home page).
     */
    public static Observable<IXiaoCategoryResponse> getMerchantShareAppCategory(IXiaoCategoryParams params) {
        // Calls getMerchantShareAppCategory on the default service with IXiaoCategoryParams and
        // emits IXiaoCategoryResponse without any handler, unlike getCategories.
        return ServiceFactory.getDefaultService()
                .getMerchantShareAppCategory(params)
                .compose(RxTransformers.<IXiaoCategoryResponse>ioToMainTransformer());
    }

    /**
     * The children's latest homework (compat discover page).
     */
    public static Observable<IXiaoWorkResponse> getNewHomeworkList(IXiaoNewWorkParams params) {
        // Calls getNewHomeworkList on the default service with IXiaoNewWorkParams and emits
        // IXiaoWorkResponse, separate from the getService(2) homework calls above.
        return ServiceFactory.getDefaultService()
                .getNewHomeworkList(params)
                .compose(RxTransformers.<IXiaoWorkResponse>ioToMainTransformer());
    }
}
