/*
 * Declares the parent app's remote calls as a Retrofit service. Retrofit builds the implementation
 * at runtime. Every method issues an HTTP POST whose single @Body argument is serialized by the
 * Retrofit instance's configured converter. The reply is converted into the declared response type
 * and delivered through an RxJava 1 Observable. Methods are grouped by area: campuses, home
 * screen, homework, goods and timetables, activities, comments, instant messaging, merchants,
 * login, orders, payment and invoices. The methods hold no shared state, and the interface
 * enforces no call order, so any sequencing between calls is left to callers.
 */
package com.renteto.parents.api;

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
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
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
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.api.response.IXiaoWorkResponse;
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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths without a leading slash resolve against the base URL given to Retrofit, so that URL must
 * end in a slash. getMenuList's path starts with a slash and therefore resolves against the host
 * root, which drops any path segment of the base URL. Under Retrofit's RxJava call adapter, a
 * request is sent each time a returned Observable is subscribed, so subscribing again repeats the
 * POST.
 */
public interface ParentsApi {

    /*===================校区相关===========================================*/

    @POST("app/goods/Campus/getCampusList")
    Observable<SearchCampusResponse> getCampusList(@Body SearchCampusParams params);

    /**
     * Returns the same SearchRegionResponse as getRegionCampusGoodsNumber, so both endpoints'
     * replies must fit that one model, and a change to SearchRegionResponse affects both calls.
     */
    @POST("app/goods/Campus/getCampusListEasy")
    Observable<SearchRegionResponse> getCampusListEasy(@Body CampusListEasyParams params);

    //搜索
    @POST("app/goods/Campus/getRegionCampusGoodsNumber")
    Observable<SearchRegionResponse> getRegionCampusGoodsNumber(@Body SearchRegionParams params);

    //校区详情
    @POST("app/goods/Campus/getCampusDetails")
    Observable<CampusDetailResponse> getCampusDetails(@Body CampusDetailParams params);

    /**
     * Sits under the same app/goods/Campus prefix as the other campus queries but has its own
     * CampusCityParams and CampusCityResponse, so changing those classes touches only this
     * request.
     */
    @POST("app/goods/Campus/getCampusCity")
    Observable<CampusCityResponse> getCampusCity(@Body CampusCityParams params);

    /**
     * Lives under the Campus controller path rather than the Goods one, although its types are
     * named for goods. The path string, not the method or type names, decides which server
     * endpoint answers.
     */
    @POST("app/goods/Campus/getGoodsImgVideo")
    Observable<GoodsImgVideoResponse> getGoodsImgVideo(@Body GoodsImgVideoParams params);

    //附近校区
    @POST("Campus/getDistanceCampus")
    Observable<NearCampusResponse> getDistanceCampus(@Body NearByCampusParams params);


    /*大厅*/
    //首页短信
    @POST("app/message/MessageManagement/getMessageList")
    Observable<GetMessageListResponse> getMessageList(@Body GetMessageListParams params);

    /**
     * Counterpart of getMessageList on the same MessageManagement controller. The UpMessageParams
     * fields become the request body, so when the converter serializes by field name, renaming a
     * field in that class changes what the server receives.
     */
    @POST("app/message/MessageManagement/upMessage")
    Observable<UpMessageResponse> upMessage(@Body UpMessageParams params);

    //首页读取广告额配置
    @POST("Image/getScreen")
    Observable<AdvertResponse> getScreen(@Body AdvertParams params);

    //列表横幅图片
    @POST("ImgExhibition/getListBannerImg")
    Observable<ListBannerResponse> getListBannerImg(@Body ListBannerImgParams params);

    //首页广告弹窗
    @POST("Image/getPopup")
    Observable<HomeAdResponse> getPopup(@Body HomeAdParams params);

    //配置相关
    @POST("Configure/getMerchantModulelList")
    Observable<FunctionSetResponse> getMerchantModuleList(@Body HomePageConfigParams params);

    /**
     * Shares the Configure controller with getMerchantModuleList and getMerchantPayMode. The three
     * use different param and response types, so each reply is parsed into its own model.
     */
    @POST("Configure/getConfigure")
    Observable<AppConfigResponse> getConfigure(@Body AppConfigParams params);

    /**
     * Sends a plain BaseParams body rather than a dedicated params class, so whatever fields
     * BaseParams carries are all the server gets for this query.
     */
    @POST("Configure/getMerchantPayMode")
    Observable<GetPayMethodResponse> getMerchantPayMode(@Body BaseParams params);


    //首页公告
     @POST("Model4/getNotice")
          Observable < HomeNoticeResponse > getNotice(@Body HomeNoticeParams params);

    //首页图片
    @POST("ImgExhibition/getHomeImg")
    Observable<HomePageImgResponse> getHomeImg(@Body HomeImgParams params);

    //首页消息
    @POST("Message/getHomeMessage")
    Observable<HomeMessageResponse> getHomeMessage(@Body HomeMessageParams params);

    //统计
    @POST("Statistics/addStatistics")
    Observable<AddStaticResponse> addStatistics(@Body AddStatisticsParams params);

    /**
     * Paired with addStatistics on the Statistics controller. The two use separate types
     * (AddStatisticsParams and AddStaticResponse versus UpDateStatisticsParams and
     * UpdateStaticResponse), so each side can be changed independently.
     */
    @POST("Statistics/updateStatistics")
    Observable<UpdateStaticResponse> updateStatistics(@Body UpDateStatisticsParams params);

    /*作业相关*/
    @POST("Homework/getHomeworkList")
    Observable<ChildWorkResponse> getHomeworkList(@Body ChildWorkParams params);

    /**
     * Sits beside getHomeworkList on the same Homework controller but uses the IXiao-prefixed
     * param and response types instead of the ChildWork ones, so the two lists parse into
     * different models.
     */
    @POST("Homework/getNewHomeworkList")
    Observable<IXiaoWorkResponse> getNewHomeworkList(@Body IXiaoNewWorkParams params);

    /**
     * Detail query on the Homework controller, answered as ChildWorkDetailsResponse, a type
     * separate from the ChildWorkResponse list model used by getHomeworkList.
     */
    @POST("Homework/getHomeworkInfo")
    Observable<ChildWorkDetailsResponse> getHomeworkInfo(@Body HomeWorkDetailsParams params);

    /**
     * Posts to the Comment controller rather than Homework, though it is declared among the
     * homework calls. Its reply parses into CommentResponse, a type distinct from the communion
     * comment types used further down.
     */
    @POST("Comment/getCommentsList")
    Observable<CommentResponse> getCommentsList(@Body CommentParams params);

    /**
     * Takes a caller-built MultipartBody instead of a params object. Retrofit sends a RequestBody
     * such as this unchanged, so the converter is bypassed and the caller must add every text
     * field and file part itself; the multipart boundary supplies the content type. addSignUp
     * works the same way.
     */
    @POST("Homework/updateHomeworkAnswer")
    Observable<HomeWorkUploadResponse> updateHomeworkAnswer(@Body MultipartBody params);


    //获取分类数据
    @POST("app/goods/Categories/getCategoriesList")
    Observable<CategoryResponse> getCategoriesList(@Body CategoryParams params);

    /**
     * Category query on the CategoryMerchant controller that returns the IXiao category model. It
     * is separate from getCategoriesList under app/goods, whose reply parses into
     * CategoryResponse.
     */
    @POST("CategoryMerchant/getMerchantShareAppCategory")
    Observable<IXiaoCategoryResponse> getMerchantShareAppCategory(@Body IXiaoCategoryParams params);

    //优选教师列表
    @POST("app/goods/Campus/getCampusTeacherList")
    Observable<TeachersResponse> getCampusTeacherList(@Body TeachersParams params);

    /**
     * Article listing on the NewArticle controller. getArticleInfo, addFabulous, addShare,
     * getAuthor and addFollow share this prefix, and addFabulous and addShare both reuse
     * NewsDetailParams with EditAuthorResponse.
     */
    @POST("NewArticle/getArticleList")
    Observable<NewsResponse> getArticleList(@Body NewsListParams params);

    /**
     * Despite its name, this method posts to the Article controller, not NewArticle, and parses
     * into ArticleInfoResponse rather than NewsResponse, so the two listings are not
     * interchangeable.
     */
    @POST("Article/getNewArticleList")
    Observable<ArticleInfoResponse> getNewArticleList(@Body ArticleInfoParams params);

    //新闻资讯详情
    @POST("NewArticle/getArticleInfo")
    Observable<NewsDetail> getArticleInfo(@Body NewsDetailParams params);

    //新闻添加点赞
    @POST("NewArticle/addFabulous")
    Observable<EditAuthorResponse>addFabulous(@Body NewsDetailParams params);

    //新闻添加分享
    @POST("NewArticle/addShare")
    Observable<EditAuthorResponse> addShare(@Body NewsDetailParams params);

    //新闻资讯菜单
    @POST("/NewArticle/getMenuList")
    Observable<NewsMenuResponse> getMenuList(@Body MenuListParams params);

    //作者列表
    @POST("NewArticle/getAuthor")
    Observable<AuthorListResonse> getAuthor(@Body AuthorParams params);

    //关注作者
    @POST("NewArticle/addFollow")
    Observable<EditAuthorResponse> addFollow(@Body EditAuthorParams params);

    //商品列表
    @POST("app/goods/Goods/getGoodsList")
    Observable<GoodsResponse> getGoodsList(@Body GoodsParams params);

    /**
     * Sits on the Goods controller beside getGoodsList but has its own params and response types,
     * so package results and plain goods results are parsed separately.
     */
    @POST("app/goods/Goods/getGoodsPackagesList")
    Observable<GoodsPackagesListResponse> getGoodsPackagesList(@Body GoodsPackagesListParams params);

    //课表
    @POST("app/goods/Goods/getCourseList")
    Observable<TimeTableResponse> getCourseList(@Body TimeTableParams params);

    /**
     * Companion to getCourseList on the same Goods controller, with separate open-date params and
     * response. A caller needing both the timetable and its open dates issues two independent
     * POSTs.
     */
    @POST("app/goods/Goods/getCourseListOpenDate")
    Observable<TimeTableOpenDateResponse> getCourseListOpenDate(@Body TimeTableOpenDateParams params);


    //学生所学课程
    @POST("app/goods/Goods/getStudentCourse")
    Observable<StudentCourseResponse> getStudentCourse(@Body StudentCourseParams params);

    /**
     * Student listing under app/goods rather than a member path. getStudentCourse, editStudent and
     * addStudent also sit under the Goods controller.
     */
    @POST("app/goods/Goods/getStudentList")
    Observable<StudentsResponse> getStudentList(@Body StudentsParams params);

    //优选教师列表
    @POST("app/goods/Campus/getGoodsTeacherList")
    Observable<GoodsTeacherListResponse> getGoodsTeacherList(@Body GoodsTeacherListParams params);

    //查询学员所上课的校区
    @POST("app/merchant/Merchant/getStudentSchools")
    Observable<ChildSchoolsResponse> getStudentSchools(@Body ChildSchoolsParams params);

    /**
     * Shares the app/merchant Merchant controller with getStudentSchools. It is distinct from the
     * ParentMerchant calls, which use MerchantParams and MerchantResponse instead of
     * MerchantDefaultInfo types.
     */
    @POST("app/merchant/Merchant/getMerchantInfo")
    Observable<MerchantDefaultInfoResponse> getMerchantInfo(@Body MerchantDefaultInfoParams params);

    //活动报名表页面
    @POST("ActivityRelated/getRegistrationFormPage")
    Observable<ActiveInfoResponse> getRegistrationFormPage(@Body ActiveInfoParams params);

    //活动列表
    @POST("ActivityRelated/getActivityRelatedList")
    Observable<ActiveListResonse> getActivityRelatedList(@Body ActiveListParams params);

    //我的报名列表
    @POST("ActivityRelated/getMySignupList")
    Observable<ActiveListResonse> getMySignupList(@Body ActiveListParams params);

    //活动类型
    @POST("ActivityRelated/getActivityTypeList")
    Observable<TabListResponse> getActivityTypeList(@Body TabListParams params);

    //提交报名
    @POST("ActivityRelated/addSignUp")
    Observable<ActiveSubmitResponse> addSignUp(@Body MultipartBody params);

    //我家累计考勤情况
    @POST("app/teaching/Attendance/getAttendanceStatusList")
    Observable<AttendanceDetailsResponse> getAttendanceStatusList(@Body AttendanceDetailsParams params);

    //商品详情
    @POST("app/goods/Goods/getGoodsDetailInformation")
    Observable<GoodsDetailResponse> getGoodsDetailInformation(@Body GoodsDetailParams params);

    /**
     * Shares GetOtoBaseDataParams and GetOtoBaseDataResponse with getGoodsGrade, so a change to
     * either class alters both requests.
     */
    @POST("app/goods/GoodsOto/getBaseData")
    Observable<GetOtoBaseDataResponse> getBaseData(@Body GetOtoBaseDataParams params);

    /**
     * Posts to GoodsBasicdata, a different controller, yet reuses getBaseData's params and
     * response types, so both replies must fit GetOtoBaseDataResponse.
     */
    @POST("GoodsBasicdata/getGoodsGrade")
    Observable<GetOtoBaseDataResponse> getGoodsGrade(@Body GetOtoBaseDataParams params);

    //一对一商品
    @POST("app/goods/GoodsOto/getOtoGoodsList")
    Observable<GetOtoGoodsListResponse> getOtoGoodsList(@Body GetOtoGoodsListParams params);

    /**
     * Detail counterpart of getOtoGoodsList on the same GoodsOto controller, parsed into
     * OtoGoodsDetailsResponse.
     */
    @POST("app/goods/GoodsOto/getOtoGoodsDetails")
    Observable<OtoGoodsDetailsResponse> getOtoGoodsDetails(@Body OtoGoodsDetailsParams params);

    /**
     * Campus query on the GoodsOto controller with its own OtoCampus types, separate from the
     * general campus calls under app/goods/Campus.
     */
    @POST("app/goods/GoodsOto/getOtoCampus")
    Observable<OtoCampusResponse> getOtoCampus(@Body OtoCampusParams params);

    //课程咨询-添加试听
    @POST("app/goods/Goods/addAudition")
    Observable<AuditionResponse> addAudition(@Body AuditionParams params);

    //家长试听列表
    @POST("app/clue/ClueParentAudition/getParentAudition")
    Observable<ParentAuditionsResponse> getParentAudition(@Body ParentAuditionsParams params);

    //取消试听
    @POST("app/clue/ClueParentAudition/cancelAudition")
    Observable<CancelAuditionResponse> cancelAudition(@Body CancelAuditionParams params);

    //老师评论列表获取
    @POST("app/communion/UcComment/getComment")
    Observable<TeacherCommentsResponse> getTeacherComments(@Body TeacherCommentsParams params);

    //家长评论列表获取
    @POST("app/communion/GcComment/getComment")
    Observable<ParentCommentsResponse> getParentComment(@Body ParentCommentsParams params);

    //添加家长评论
    @POST("app/communion/GcComment/addComment")
    Observable<AddParentCommentResponse> addParentComment(@Body AddParentCommentParams params);

    //修改家长评论
    @POST("app/communion/GcComment/editComment")
    Observable<EditParentResponse> editParentComment(@Body EditParentCommentParams params);

    /**
     * Reads goods display content from the GcComment controller, the same one that serves
     * getParentComment, addParentComment and editParentComment.
     */
    @POST("app/communion/GcComment/getParentGoodsCommunionShowContent")
    Observable<CommentGoodsDetailResponse> getParentGoodsCommunionShowContent(@Body CommentGoodsDetailParams params);

    //获取商品评论
    @POST("app/goods/Comment/getGoodsCommentList")
    Observable<GoodsCommentsResponse> getGoodsCommentList(@Body GoodsCommentsParams params);

    //添加评论
    @POST("Comment/addComments")
    Observable<EditAuthorResponse> addComment(@Body AddCommentParams params);

    //获取TOKEN
    @POST("Im/getToken")
    Observable<GetRongTokenResponse> getToken(@Body GetRongTokenParams params);

    //推荐课程
    @POST("Goods/getHomeRecommend")
    Observable<RecommendLessonResponse> getHomeRecommend(@Body RecommendGoodsParams params);

    //发起私聊
    @POST("Im/publishPrivate")
    Observable<SendMessageResponse> publishPrivate(@Body ConversationMessageParams params);

    //发起群聊
    @POST("Im/publishGroup")
    Observable<SendMessageResponse> publishGroup(@Body ConversationMessageParams params);

    //我的联系人
    @POST("Im/getMyAcquaintances")
    Observable<MyAcquaintancesResponse> getMyAcquaintances(@Body GetMyAcquaintancesParams params);

    //获取用户信息
    @POST("Im/getUserInfo")
    Observable<GetUserInfoResponse> getUserInfo(@Body GetUserInfoParams params);

    //获取群列表
    @POST("Im/getGroupList")
    Observable<GroupListResponse> getGroupList(@Body GroupListParams params);

    //创建群聊
    @POST("Im/createGroup")
    Observable<CreateGroupResponse> createGroup(@Body CreateGroupParams params);

    //查询群成员
    @POST("Im/queryGroupUser")
    Observable<QueryGroupUserResponse> queryGroupUser(@Body QueryGroupUserParams params);

    //退出群聊
    @POST("Im/quit")
    Observable<QuitGroupResponse> quitGroup(@Body QuitGroupParams params);

    //解散群聊
    @POST("Im/dismiss")
    Observable<DissolveGroupResponse> dismissGroup(@Body DissolveGroupParams params);

    //获取组织架构
    @POST("Im/getOrganizationalStructure")
    Observable<OrganizationResponse> getOrganizationalStructure(@Body GetOrganizationParams params);

    //订单确认付款信息
    @POST("app/order/Order/getMyOrderConfirmPayment")
    Observable<AddOrderResponse> getMyOrderConfirmPayment(@Body ConfirmPaymentParams params);

    //滚动课订单确认付款信息
    @POST("CourseRollOrder/getMyOrderConfirmPayment")
    Observable<AddOrderResponse> getCourseRollOrderConfirmPayment(@Body ConfirmPaymentParams params);

    //全日制订单确认付款信息
    @POST("CourseFullTimeOrder/getMyOrderConfirmPaymentFull")
    Observable<AddOrderResponse> getMyOrderConfirmPaymentFull(@Body ConfirmPaymentParams params);

    //修改我的联系人资料
    @POST("Im/editMyAcquaintances")
    Observable<EditMyAcquaintancesResponse> editMyAcquaintances(@Body EditMyAcquaintancesParams params);

    //校区优惠热推商品
    @POST("app/goods/Goods/getDiscountHotRecommendGoods")
    Observable<DiscountHotRecommendGoodsResponse> getDiscountHotRecommendGoods(@Body DiscountHotRecommendGoodsParams params);

    //编辑家长信息
    @POST("app/member/Parents/editParent")
    Observable<EditParentResponse> editParent(@Body EditParentParams params);


    //订单详情
    @POST("app/order/Order/getMyOrderDetailsNew")
    Observable <MyOrderDetailsResponse> getMyOrderDetailsNew(@Body MyOrderDetailsParams params);

    //优惠校区
    @POST("Model3/getCampusList")
    Observable<HotCampusResponse> getHotCampusList(@Body HotCampusParams params);

    //优选教师
    @POST("Model3/getTeacherList")
    Observable<ExcellentTeacherResponse> getTeacherList(@Body ExcellentTeacherListParams params);

    //商户
    @POST("ParentMerchant/getParentMerchant")
    Observable<MerchantResponse> getParentMerchant(@Body MerchantParams params);

    /**
     * Shares MerchantParams with getParentMerchant and getParentSubordinateMerchantList, so any
     * field added to that class is posted by all three calls.
     */
    @POST("ParentMerchant/upParentDefaultMerchant")
    Observable<UpdateMerchantResponse> upParentDefaultMerchant(@Body MerchantParams params);

    /**
     * Returns the same MerchantResponse as getParentMerchant, so both merchant lists parse into
     * one model.
     */
    @POST("ParentMerchant/getParentSubordinateMerchantList")
    Observable<MerchantResponse> getParentSubordinateMerchantList(@Body MerchantParams params);

    //电子签名配置
    @POST("Order/getSignatureConfig")
    Observable<SignatureConfigResponse> getSignatureConfig(@Body SignatureConfigParams params);


    /*我的*/

    //获取登录验证码
    @POST("app/msg/Sms/getVerifyCode")
    Observable<VerificationCodeResponse> getVerifyCode(@Body VerificationCodeParams params);

    //登录
    @POST("app/login/ParentsLogin/login")
    Observable<LoginResponse> login(@Body LoginParams params);

    /**
     * Order listing under app/order/Order. The same controller also handles cancel, delete,
     * details, refund records, refund submission, confirm-payment, payment and free payment.
     */
    @POST("app/order/Order/getMyOrderList")
    Observable<ParentOrdersResponse> getMyOrderList(@Body ParentOrdersParams params);

    /**
     * Order listing served by the Goods controller, not Order, and parsed into
     * SubOrderListResponse.
     */
    @POST("app/goods/Goods/getGoodsOrderList")
    Observable<SubOrderListResponse> getGoodsOrderList(@Body GoodsOrderListParams params);

    /**
     * Verification variant of getGoodsOrderList on the same Goods controller, with its own params
     * and OrderVerificationResponse.
     */
    @POST("app/goods/Goods/getGoodsOrderListVerification")
    Observable<OrderVerificationResponse> getGoodsOrderListVerification(@Body OrderListVerificationParams params);

    //取消订单
    @POST("app/order/Order/cancelMyOrder")
    Observable<CancelOrderResponse> cancelMyOrder(@Body CancelOrderParams params);

    //删除订单
    @POST("app/order/Order/delMyOrder")
    Observable<DeleteOrderResponse> delMyOrder(@Body DeleteOrderParams params);

    /**
     * On the LiveGoods controller, which also answers getOnlineLiveGoods and getFinishedLiveGoods,
     * but at a different path with its own lesson-plan types.
     */
    @POST("LiveGoods/liveGoodsLessonList")
    Observable<LookCoursePlanResponse> getLiveGoodsLessonList(@Body LookCoursePlanParams params);

    /**
     * Shares its path with getFinishedLiveGoods; only the body type and the response type differ.
     * Whatever separates the two result sets must therefore be carried in the fields of
     * OnLineLiveStreamParams.
     */
    @POST("LiveGoods/myLiveGoodsList")
    Observable<OnLineLiveStreamResponse> getOnlineLiveGoods(@Body OnLineLiveStreamParams params);

    /**
     * Same endpoint as getOnlineLiveGoods, but the reply is parsed into FinishLiveStreamResponse,
     * so both response classes must match the shape this single endpoint returns.
     */
    @POST("LiveGoods/myLiveGoodsList")
    Observable<FinishLiveStreamResponse> getFinishedLiveGoods(@Body FinishLiveStreamParams params);

    /**
     * Lesson listing on the StudentLessons controller, separate from getStudentCourse under
     * app/goods.
     */
    @POST("StudentLessons/getStudentLessonList")
    Observable<StudentLessonResponse> getStudentLessonList(@Body StudentLessonListParams params);

    //老师详情
    @POST("app/member/Employee/getTeacherDetail")
    Observable<TeacherDetailResponse> getTeacherDetail(@Body TeacherDetailParams params);

    //家长详情
    @POST("app/member/Parents/getParentDetail")
    Observable<ParentDetailResponse> getParentDetail(@Body ParentDetailParams params);

    //退款记录列表
    @POST("app/order/Order/getRefundRecordsList")
    Observable<OrderRefundRecordListResponse> getRefundRecordsList(@Body OrderRefundRecordListParams params);

    //修改退款状态
    @POST("app/order/Order/editRefundRecords")
    Observable<EditApplyRefundResponse> editRefundRecords(@Body EditApplyRefundParams params);

    //退款记录详情
    @POST("app/order/Order/getRefundRecordsDetails")
    Observable<RefundDetailsResponse> getRefundRecordsDetails(@Body RefundDetailsParams params);

    //修改学生信息
    @POST("app/goods/Goods/editStudent")
    Observable<EditStudentResponse> editStudent(@Body EditStudentParams params);

    //添加学生信息
    @POST("app/goods/Goods/addStudent")
    Observable<AddStudentResponse> addStudent(@Body AddStudentParams params);

    //找回密码
    @POST("app/member/Parents/findParentPwd")
    Observable<FindParentPwdResponse> findParentPwd(@Body FindParentPwdParams params);

    //退课申请提交
    @POST("app/order/Order/addOrderRefund")
    Observable<AddOrderRefundResponse> addOrderRefund(@Body AddRefundParams params);

    //订单退款详情获取
    @POST("app/order/Order/getOrderRefundDetails")
    Observable<OrderRefundDetailsResponse> getOrderRefundDetails(@Body OrderRefundDetailsParams params);

    //订单退款明细列表
    @POST("app/order/Order/getOrderRefundList")
    Observable<OrderRefundListResponse> getOrderRefundList(@Body OrderRefundListParams params);

    //购物车列表管理
    @POST("app/goods/Goods/getParentShoppingCartLIst")
    Observable<ShopCarDetailResponse> getParentShoppingCartList(@Body ShopCarDetailParams params);

    //添加购物车
    @POST("app/goods/Goods/addParentShoppingCart")
    Observable<AddShopCarStateResponse> addParentShoppingCart(@Body AddShopCarParams params);

    //编辑购物车
    @POST("app/goods/Goods/editParentShoppingCart")
    Observable<EditShopCarStateResponse> editParentShoppingCart(@Body EditShopCarParams params);

    /**
     * Lists Oto goods for submission on the GoodsOto controller, parsed into OtoSubmitResponse.
     * Order creation is a separate call, addOtoOrder, on app/order/OrderOto.
     */
    @POST("app/goods/GoodsOto/getSubmitOtoGoodsList")
    Observable<OtoSubmitResponse> getSubmitOtoGoodsList(@Body OtoSubmitListParams params);

    //一对一订单详情
    @POST("app/order/Order/getMyOtoOrderDetails")
    Observable<OtoOrderDetailsResponse> getMyOtoOrderDetails(@Body OtoOrderDetailsParams params);

    //购买或续报
    @POST("app/order/OrderOto/addOtoOrder")
    Observable<AddOrderResponse> addOtoOrder(@Body AddOtoOrderParams params);

    //下单
    @POST("app/order/Order/addOrder")
    Observable<AddOrderResponse> addOrder(@Body AddOrderParams params);

    //滚动课程
    @POST("CourseRoll/getCourseRollList")
    Observable<RollingCourseListResponse> getCourseRollList(@Body RollingCourseParams params);

    /**
     * Returns RollingDetailResponse, whose name differs by one letter from the
     * RollingDetailsResponse returned by getCourseRollOrderDetails. They are separate types and
     * must not be swapped.
     */
    @POST("CourseRoll/getCourseRollDetails")
    Observable<RollingDetailResponse> getCourseRollDetails(@Body RollingDetailsParams params);

    /**
     * Parsed into RollingSubmitResponse. Rolling-course order creation (addCourseRollOrder) and
     * confirm-payment data (getCourseRollOrderConfirmPayment) are separate calls, both on
     * CourseRollOrder.
     */
    @POST("CourseRoll/getCourseRollPurchaseDetails")
    Observable<RollingSubmitResponse> getCourseRollPurchaseDetails(@Body RollingSubmitListParams params);

    /**
     * Like addOrder, addOtoOrder and addFullTimeProgrammeOrder, this returns AddOrderResponse, the
     * same type the three confirm-payment queries return. That one class must fit all of these
     * replies.
     */
    @POST("CourseRollOrder/addCourseRollOrder")
    Observable<AddOrderResponse> addCourseRollOrder(@Body AddRollingOrderParams params);

    /**
     * Reuses OtoOrderDetailsParams, as getMyOtoOrderDetails and getCourseFullOrderDetails do, so
     * that one params class shapes three different detail requests.
     */
    @POST("CourseRollOrder/getCourseRollOrderDetails")
    Observable<RollingDetailsResponse> getCourseRollOrderDetails(@Body OtoOrderDetailsParams params);

    //全日制课程
    @POST("CourseFullTime/getFullTimeProgrammePurchase")
    Observable<FullTimeSubResponse> getFullTimeProgrammePurchase(@Body FullTimeSubParams params);

    /**
     * Posts to CourseFullTimeOrder, the controller that also serves getMyOrderConfirmPaymentFull
     * and getCourseFullOrderDetails. Purchase data comes from getFullTimeProgrammePurchase on the
     * separate CourseFullTime controller.
     */
    @POST("CourseFullTimeOrder/addFullTimeProgrammeOrder")
    Observable<AddOrderResponse> addFullTimeProgrammeOrder(@Body AddFullTimeOrderParams params);

    /**
     * Takes OtoOrderDetailsParams but parses the reply into FullTimeOrderDetailsResponse, its own
     * model.
     */
    @POST("CourseFullTimeOrder/getCourseFullOrderDetails")
    Observable<FullTimeOrderDetailsResponse> getCourseFullOrderDetails(@Body OtoOrderDetailsParams params);

    /**
     * Payment request on the Order controller. The free-payment path is a separate call,
     * orderFreePayment, with ZeroPayParams, and payment status is read through
     * checkPayStatusByKeywordField on the Finance controller. The interface does not link these
     * calls; callers choose and sequence them.
     */
    @POST("app/order/Order/orderPayment")
    Observable<OrderPaymentResponse> orderPayment(@Body OrderPaymentParams params);

    //零元支付
    @POST("app/order/Order/orderFreePayment")
    Observable<ZeroPayResponse> orderFreePayment(@Body ZeroPayParams params);

    //查询支付状态
    @POST("app/activity/Finance/checkPayStatusByKeywordField")
    Observable<CheckPayStatusResponse> checkPayStatusByKeywordField(@Body CheckPayStatusParams params);

    /*发票相关*/
    @POST("app/finance/Invoice/getInvoicingConditions")
    Observable<InvoiceCourseFilterResponse> getInvoicingConditions(@Body InvoiceCourseFilterParams params);

    /**
     * Goods listing on the Invoice controller. It and getInvoicingConditions take separate params
     * classes and return separate response types.
     */
    @POST("app/finance/Invoice/getInvoicingGoodsList")
    Observable<InvoiceCoursesResponse> getInvoicingGoodsList(@Body InvoiceCoursesParams params);

    /**
     * Invoice detail parsed into InvoiceDetailResponse, a type distinct from the record list
     * returned by getInvoiceList.
     */
    @POST("app/finance/Invoice/getInvoiceInfo")
    Observable<InvoiceDetailResponse> getInvoiceInfo(@Body InvoiceDetailParams params);

    /**
     * The only invoice call here that posts InvoiceParams and returns InvoiceResponse; the other
     * Invoice endpoints each use their own pair of types.
     */
    @POST("app/finance/Invoice/makeInvoice")
    Observable<InvoiceResponse> makeInvoice(@Body InvoiceParams params);

    /**
     * Record listing on the Invoice controller, parsed into InvoiceRecordsResponse.
     */
    @POST("app/finance/Invoice/getInvoiceList")
    Observable<InvoiceRecordsResponse> getInvoiceList(@Body InvoiceRecordsParams params);

    /**
     * Posts LastInvoicedInformationParams and parses into LastInvoicedInformationResponse,
     * separate from the getInvoiceInfo detail model.
     */
    @POST("app/finance/Invoice/getLastInvoiceInfo")
    Observable<LastInvoicedInformationResponse> getLastInvoiceInfo(@Body LastInvoicedInformationParams params);

    /**
     * Posts VerifyInvoiceParams to sendInvoiceEmail and maps the reply to
     * VerifyInvoiceValidResponse. The path, not the type names, identifies the server action.
     */
    @POST("app/finance/Invoice/sendInvoiceEmail")
    Observable<VerifyInvoiceValidResponse> sendInvoiceEmail(@Body VerifyInvoiceParams params);


}
