/*
 * Shows one homework's teacher-set details and lets the parent compose and submit an answer made
 * of text, picked or camera media, and a voice recording. initData reads the homework from the
 * launch intent, builds both grids and asks the presenter for details, which come back through
 * showDetail or showEmpty. Picked media live in selectedMedia and the photo grid's adapter, the
 * recording in audioPath and audioDuration, and the text in commentContentBox. A throttled submit
 * click passes content checks and a confirm dialog, then a background task saves images, uploads
 * video and audio to OSS and calls the presenter's uploadHomework on the UI thread. hideProgress,
 * the page-view callback, then toasts success, posts a HomeWorkLabel event and finishes.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.model.HomeWorkLabel;
import com.renteto.parents.x.homework.presenter.HomeWorkUploadPresenter;
import com.renteto.parents.x.homework.storage.BitmapDecoder;
import com.renteto.parents.x.homework.storage.FileUtils;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.homework.storage.StorageHelper;
import com.renteto.parents.x.homework.storage.TaskExecutor;
import com.renteto.parents.x.homework.storage.UnicodeUtils;
import com.renteto.parents.x.homework.ui.adapter.FullyGridLayoutManager;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkDetailAdapter;
import com.renteto.parents.x.homework.ui.adapter.MediaGridAdapter;
import com.renteto.parents.x.homework.view.WorkDetailPageView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.utils.oss.OssException;
import com.renteto.parents.app.utils.oss.OssManager;
import com.renteto.parents.app.utils.oss.UOSSFoldeType;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.record.RecordReaderVoiceView;
import com.renteto.parents.x.widget.record.RecordVoiceView;
import com.renteto.parents.x.widget.selectdialog.SelectDialog;
import com.renteto.parents.x.widget.selectdialog.SelectDialogCallbacks;
import com.renteto.parents.x.widget.selectdialog.model.SelectItem;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jph.takephoto.model.TResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 作业详情 作业编辑页面
 */

public class HomeWorkEditActivity extends BaseTakePhotoAvtivity implements WorkDetailPageView {
    @Bind(R.id.recycleViewWork)
    RecyclerView recycleViewWork;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
    @Bind(R.id.teacherPhoto)
    CircleImageView teacherPhoto;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.workDate)
    TextView workDate;
    @Bind(R.id.workText)
    TextView workText;
    @Bind(R.id.deadLine)
    TextView deadLine;
    @Bind(R.id.classTime)
    TextView classTime;
    @Bind(R.id.commitView)
    LinearLayout commitView;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.scroller)
    FixedScrollView scroller;
    @Bind(R.id.recordView)
    RecordVoiceView recordView;
    @Bind(R.id.askReaderView)
    RecordReaderVoiceView askReaderView;
    @Bind(R.id.homeworkPhoto)
    RecyclerView recyclerView;
    /**
     * Created in initViews, so it is null until initData has called that method. imageUrls below
     * starts empty and is replaced by the detail's image list in showDetail.
     */
    private HomeWorkDetailAdapter detailAdapter;
    //作业详情中老师布置的图片集
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Both presenter hooks return a new buildPresenter() instance. The casts to
     * HomeWorkUploadPresenter elsewhere rely on buildPresenter returning that type.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected BaseMvpPresenter createUpgradePresenter() {
        return buildPresenter();
    }

    /**
     * workType is only sent back in the HomeWorkLabel event after a successful submit. homeWork
     * supplies the id and student_id used both for loading details and for uploading.
     */
    private String workType;
    private ChildWorkResponse.ResultBean.HomeWork homeWork;

    /**
     * The extra keys must match the ones initData reads. The homework travels as a Parcelable
     * extra, and the intent is started through NavigatorProvider's navigator.
     */
    public static void start(Activity activity, String workType, ChildWorkResponse.ResultBean.HomeWork
            homeWork) {
        Intent intent = new Intent(activity, HomeWorkEditActivity.class);
        intent.putExtra("WORKTYPE", workType);
        intent.putExtra("HOMEWORK", homeWork);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * Order matters here: initViews creates detailAdapter and photoAdapter, so the listeners below
     * can only be attached after it. homeWork must be present in the intent, because its id and
     * student_id are read immediately.
     */
    @Override
    protected void initData() {
        workType = getIntent().getStringExtra("WORKTYPE");
        homeWork = getIntent().getParcelableExtra("HOMEWORK");
        initViews();

        ((HomeWorkUploadPresenter) presenter).loadDetails(homeWork.id, homeWork.student_id);

        // The position is passed unchanged to the photo viewer together with imageUrls. When
        // showDetail has put a video snapshot first, index 0 therefore opens that snapshot.
        detailAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                WorkPhotoViewActivity.start(getContext(), imageUrls, position);
            }
        });

        // Previews a picked item; the size guard ignores clicks while nothing is selected. Images
        // open the library's pager over the whole selection at the clicked position, while video
        // and audio open a player for that single path.
        photoAdapter.setOnItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    // 1 图片 2 视频 3 音频
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            PictureSelector.create(HomeWorkEditActivity.this).themeStyle(themeStyle)
                                    .openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            PictureSelector.create(HomeWorkEditActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(HomeWorkEditActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * Requests the microphone permission group with request code 5. The result returns through
     * onRequestPermissionsResult to the handlers annotated with code 5.
     */
    private void requestLocationPermission() {
        PermissionRequest.newInstance()
                .attach(this)
                .withPermissions(PermissionType.Group.MICROPHONE)
                .withRequestCode(5)
                // 提交请求
                .dispatch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 5)
    public void onLocationPermissionGranted() {

    }


    /**
     * A denial only shows a toast; nothing on the page is disabled here.
     */
    @PermissionDenied(requestCode = 5)
    public void onLocationPermissionDenied(String permission) {
        showToastRes(R.string.toast_error_record_permission_denied);
    }

    /**
     * Sets up the parent's media grid with 4 columns and the teacher's image grid with 3. Nested
     * scrolling is turned off on the teacher grid so that it scrolls with the surrounding
     * scroller.
     */
    public void initViews() {
        requestLocationPermission();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The adapter gets the same selectedMedia list and the same cap of 9 that openGallery
        // uses, and photoActionListener handles its add-media action.
        photoAdapter = new MediaGridAdapter(this, photoActionListener);
        photoAdapter.setMediaList(selectedMedia);
        photoAdapter.setMaxSelectNum(maxSelectNum);
        recyclerView.setAdapter(photoAdapter);

        GridLayoutManager workLayoutManager = new GridLayoutManager(
                getContext(), 3);
        recycleViewWork.setLayoutManager(workLayoutManager);
        recycleViewWork.setNestedScrollingEnabled(false);
        detailAdapter = new HomeWorkDetailAdapter();
        recycleViewWork.setAdapter(detailAdapter);

        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_edit;
    }

    /**
     * Backs the picker dialog. Its items are added only when the dialog is first built, so
     * repeated taps do not duplicate them.
     */
    List<SelectItem> selectItems = new ArrayList<>();
    private SelectDialog<SelectItem> selectDialog;
    /**
     * Runs when the grid asks to add media. The camera/album dialog is built lazily once, then a
     * fresh click listener is attached and the dialog is shown over the window's decor view. Item
     * id 0 calls showProgress, which opens the camera, and id 1 opens the gallery; both results
     * return to onActivityResult under CHOOSE_REQUEST.
     */
    private MediaGridAdapter.AddMediaListener photoActionListener = new MediaGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            if (selectDialog == null) {
                SelectItem cameraItem = new SelectItem(0, "相机");
                SelectItem albumItem = new SelectItem(1, "从相册选择");
                selectItems.add(cameraItem);
                selectItems.add(albumItem);
                selectDialog = new SelectDialog.Builder<SelectItem>(HomeWorkEditActivity.this)
                        .setItems(selectItems)
                        .setItemColor(ContextCompat.getColor(HomeWorkEditActivity.this, R.color.color_037cff))
                        .setTitleTextSize(14)
                        .setItemTextSize(14)
                        .setTitle("图片选择")
                        .build();
            }
            selectDialog.setOnItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                @Override
                public void onItemSelected(View view, SelectItem entity) {
                    if (entity.getId() == 0) {
                        showProgress();
                    }
                    if (entity.getId() == 1) {
                        openGallery();
                    }
                }

                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onPositionClick(View view, int position) {

                }
            });
            selectDialog.show(getWindow().getDecorView());
        }
    };
    private MediaGridAdapter photoAdapter;
    /**
     * Set from the trimmed text box on each submit click, then read later by the background task
     * when it calls uploadHomework.
     */
    private String comment;

    /**
     * The submit button is the toolbar's right text button. Clicks pass the throttle transformer,
     * and the subscription is registered through addSubscription. An active recording blocks
     * submission first. After that, at least one of trimmed text, a picked item or a recorded path
     * is needed: whitespace-only text with no media and no recording gives the prompt toast.
     */
    protected void initListeners() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        comment = commentContentBox.getText().toString().trim();
                        List<LocalMedia> medias = photoAdapter.getMediaList();
                        if (recordView.isRecording()) {
                            showToast("录音中,请结束录音后提交");
                        } else if (TextUtils.isEmpty(comment) && medias.isEmpty() && audioPath == null) {
                            //文字为空  图片视频为空   语音为空
                            showToast("请输入作业内容");
                        } else {
                            showSubmitConfirm();
                        }
                    }
                }));

        // A finished recording replaces any earlier one, so audioPath and audioDuration keep only
        // the latest path and time.
        recordView.setRecordVoiceListener(new RecordVoiceView.RecordListener() {
            @Override
            public void onRecordFinished(long time, String name, String path) {
                audioPath = path;
                audioDuration = time;
            }
        });

    }

    /**
     * Swaps the empty page for the content, then fills in the teacher's avatar (with the default
     * teacher image as placeholder and on error), name, deadline, content and lesson.
     */
    @Override
    public void showDetail(ChildWorkDetailsResponse.ResultBean.WorkDetail detail) {
        scroller.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        imageUrls = detail.imgs;
        ImageLoader.load(ParentApplication.getApplication(), detail.avatar, teacherPhoto, new
                com.bumptech.glide.request.RequestOptions()
                .placeholder(R.mipmap.ic_default_teacher).error(R.mipmap.ic_default_teacher)
        );
        teacherName.setText(detail.teacher_name);
        deadLine.setText("截止时间：" + detail.deadline);
        workText.setText(detail.content);
        classTime.setText("课程课次：" + detail.lesson);

        // With a video, its duration string is parsed as a long for the adapter, so it must be a
        // whole number. The video's snapshot URL is inserted first, so the grid and the click
        // positions start with the video. imageUrls is the same list object as detail.imgs, so the
        // insert also changes that list.
        if (detail.video != null) {
            detailAdapter.setDuration(Long.parseLong(detail.video.duration));
            imageUrls.add(0, OssManager.getInstance().getSnapshotUrl(detail.video.url));
        }
        // If the teacher attached audio, askReaderView gets its length, loads the URL and is
        // shown; without audio the view is hidden.
        if (detail.audio != null) {
            askReaderView.setLength(detail.audio.duration);
            askReaderView.loadRecord(detail.audio.url, MediaType.TYPE_AUDIO, askReaderView, this);
            askReaderView.setVisibility(View.VISIBLE);
        } else {
            askReaderView.setVisibility(View.GONE);
        }
        detailAdapter.setItems(imageUrls);
    }

    /**
     * Hides the content and shows the empty page in its empty state.
     */
    @Override
    public void showEmpty() {
        scroller.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Leaving the page pauses the teacher's audio and stops playback of the parent's own
     * recording.
     */
    @Override
    protected void onPause() {
        super.onPause();
        askReaderView.pause();
        recordView.stopPlayback();
    }

    /**
     * Releases the teacher audio view after the base teardown, but only while the field is still
     * set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (askReaderView != null) {
            askReaderView.release();
        }
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }


    @Override
    public void hideEmpty() {

    }

    /**
     * audioPath stays null until a recording finishes, and submission treats null as no audio.
     */
    private String audioPath = null;
    private long audioDuration = 0L;

    private int themeStyle = R.style.picture_default_style;
    /**
     * Replaced wholesale on every picker result and handed to photoAdapter each time. The click
     * preview reads items from it by position.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * This cap applies to gallery picks and the grid; the camera call sets 9 directly.
     */
    private int maxSelectNum = 9;

    /**
     * Handles only successful CHOOSE_REQUEST results. The picker was given the current selection,
     * and its result replaces selectedMedia rather than adding to it. The new list is sorted by
     * LocalMedia's natural order, logged, and pushed into the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    Collections.sort(selectedMedia);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("xyz:getPath-----》", media.getPath());
                    }
                    photoAdapter.setMediaList(selectedMedia);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Gallery and camera share CHOOSE_REQUEST, so onActivityResult treats both results the same
     * way. Passing selectedMedia keeps earlier picks selected in the picker.
     */
    public void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .recordVideoSecond(300)//录制视频秒数
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Opens the camera for image capture with the same theme, selection and request code as the
     * gallery, so the photo comes back through onActivityResult. It is reached from the dialog's
     * camera item.
     */
    @Override
    public void showProgress() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .theme(themeStyle)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Builds a confirm dialog that tapping outside does not close. Cancel just dismisses it.
     * Confirm shows loading, starts the upload task and dismisses the dialog at once, without
     * waiting for the task.
     */
    public void showSubmitConfirm() {
        SimpleTipDialog tipDialog = new SimpleTipDialog.Builder()
                .setContext(getContext())
                .setMessage("确定提交作业答案?")
                .setTitle("提示")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override public void onLeftClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                    @Override public void onRightClick(DialogInterface dialog) {
                        showLoading();
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Runs off the UI thread. Each picked image is saved to a new file
                                // named from the current time plus its index and is keyed
                                // "HomeWork" + (index + 1), with the escaped index as its media
                                // id. For example, the first item (i = 0) is keyed HomeWork1, and
                                // its id comes from "0".
                                String[] mediaIds = null;
                                Map<String,String> paths=new HashMap<>();
                                List<LocalMedia> selectMediaList = photoAdapter.getMediaList();
                                Map<String, File> files=new HashMap<>();
                                List<String> images=new ArrayList<>();
                                Map<String,String> video=null;
                                for (int i = 0; i < selectMediaList.size(); i++) {
                                    LocalMedia item = selectMediaList.get(i);
                                    // 1 图片 2 视频
                                    if (1 == item.getMediaType()) {
                                        Log.d("getCompressPath-->", item.getCompressPath());
                                        // Decodes from the compressed path, not the original. The
                                        // bitmap is recycled after saving whenever decoding
                                        // returned one.
                                        Bitmap bitmap = BitmapDecoder.decodeFile(item.getCompressPath());
                                        long time = System.currentTimeMillis();
                                        // The file name is the millisecond time followed by the
                                        // index, so time T with i = 2 gives T then 2. The index
                                        // keeps names distinct within one loop run.
                                        String imagePath = StorageHelper.getFilePath(String.valueOf(time) + String.valueOf(i), MediaType.TYPE_IMAGE);
                                        FileUtils.saveBitmap(bitmap, imagePath, true);
                                        if (bitmap != null) {
                                            bitmap.recycle();
                                        }
                                        files.put("HomeWork"+(i+1),new File(imagePath));
                                        images.add(UnicodeUtils.toUnicodeEscape(String.valueOf(i)));
                                    } else if (2 == item.getMediaType()) {
                                        // Each video builds a new map, so only the last video's
                                        // map is passed on, while every video path is queued in
                                        // paths. The object URL is the videos folder prefix plus a
                                        // generated object name. The duration is divided by 1000
                                        // with integer truncation, so 12500 becomes 12.
                                        video=new HashMap<>();
                                        String url = UOSSFoldeType.getFolderPath("videos");//视频路径前缀
                                        url = url + UOSSFoldeType.generateObjectName(item.getPath());
                                        int duration=((int) item.getDuration()) / 1000;
                                        video.put("url", url);
                                        video.put("duration",String.valueOf(duration));
                                        paths.put(url, item.getPath());
                                    }
                                }
                                Map<String,String> audio=null;
                                // Audio is included only when a recorded path exists on disk. It
                                // is queued the same way under the audios folder, and
                                // audioDuration is sent unchanged.
                                if (null != audioPath&&new File(audioPath).exists()) {
                                    String url = UOSSFoldeType.getFolderPath("audios");//语音路径前缀
                                    url = url + UOSSFoldeType.generateObjectName(audioPath);
                                    audio=new HashMap<>();
                                    audio.put("url",url);
                                    audio.put("duration",String.valueOf(audioDuration));
                                    paths.put(url, audioPath);
                                }
                                // The OSS upload runs only when a video or audio file was queued;
                                // images are not in paths and go to the presenter as files. On
                                // OssException the message is shown, loading is dismissed, and the
                                // task returns without calling the presenter.
                                if(!paths.isEmpty()){
                                    try {
                                        OssManager.getInstance().uploadFiles("example-bucket", paths);
                                    }catch (OssException e){
                                        e.printStackTrace();
                                        // This runs on the TaskExecutor thread, so the message
                                        // goes back to the UI thread.
                                        final String message = e.getMessage();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMessage(message);
                                                dismissLoading();
                                            }
                                        });
                                        return;
                                    }
                                }
                                // mediaIds stays null when no image was picked; otherwise it holds
                                // the ids in list order.
                                if (images != null && images.size() > 0) {
                                    mediaIds = new String[images.size()];
                                    images.toArray(mediaIds);
                                }
                                // Copies the values into final locals so the UI-thread Runnable
                                // can capture them. uploadHomework then runs on the UI thread with
                                // comment as read at click time.
                                final Map<String,String> videoCD=video;
                                final Map<String,String> audioCD=audio;
                                final String[] mediaIdsCD=mediaIds;
                                HomeWorkEditActivity.super.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((HomeWorkUploadPresenter) presenter).uploadHomework(comment,homeWork.student_id,homeWork.id,files,mediaIdsCD,videoCD,audioCD);
                                    }
                                });
                            }
                        });
                        dialog.dismiss();
                    }
                    @Override public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build();

        tipDialog.show();
    }

    /**
     * Used as the success path: it toasts, posts a HomeWorkLabel carrying this page's workType for
     * subscribers of that event, then closes the page.
     */
    @Override
    public void hideProgress() {
        showToast("作业提交成功");
        EventBus.post(new HomeWorkLabel(workType));
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * The only place the presenter is created; both create hooks call it.
     */
    protected HomeWorkUploadPresenter buildPresenter() {
        return new HomeWorkUploadPresenter();
    }


}
