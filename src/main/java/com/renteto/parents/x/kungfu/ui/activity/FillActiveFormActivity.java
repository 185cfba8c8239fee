/*
 * Screen for filling in a sign-up form: the user picks a child, attaches one photo or video,
 * enters an ID card number and fills extra fields supplied by the server. initView reads the "id"
 * extra and sets up the one-item media grid. initialize then wires the click handlers and asks the
 * presenter to load the form. showActiveInfo, the ActiveInfoView callback, fills the extra-field
 * list. onActivityResult stores the chosen child and the picked media. The submit handler checks
 * the inputs in a fixed order and then uploads any video from a background task.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.api.response.ActiveSubject;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.storage.BitmapDecoder;
import com.renteto.parents.x.homework.storage.FileUtils;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.homework.storage.StorageHelper;
import com.renteto.parents.x.homework.storage.TaskExecutor;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.homework.ui.adapter.FullyGridLayoutManager;
import com.renteto.parents.x.homework.ui.adapter.MediaGridAdapter;
import com.renteto.parents.x.kungfu.ui.adapter.OtherFieldAdapter;
import com.renteto.parents.x.kungfu.ui.activity2.FillGameFormPresenter;
import com.renteto.parents.x.kungfu.ui.view.ActiveInfoView;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.Validator;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.utils.oss.OssException;
import com.renteto.parents.app.utils.oss.OssManager;
import com.renteto.parents.app.utils.oss.UOSSFoldeType;
import com.renteto.parents.x.widget.selectdialog.SelectDialog;
import com.renteto.parents.x.widget.selectdialog.SelectDialogCallbacks;
import com.renteto.parents.x.widget.selectdialog.model.SelectItem;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 功能:填写比赛报名表
 */
public class FillActiveFormActivity extends BaseTakePhotoAvtivity implements ActiveInfoView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerViewUser;
    @Bind(R.id.upload)
    ImageView upload;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_student_status)
    ImageView iv_student_status;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    /**
     * Bound to R.id.homeworkPhoto; this grid shows the picked photo or video.
     */
    @Bind(R.id.homeworkPhoto)
    RecyclerView recyclerView;
    @Bind(R.id.identificationCard)
    EditText identificationCard;
    @Bind(R.id.otherField)
    RecyclerView otherField;


    /**
     * Theme shared by both pickers and by the image preview.
     */
    private int themeStyle = R.style.picture_default_style;
    /**
     * Caps both pickers and the grid adapter at one item.
     */
    private int maxSelectNum = 1;
    /**
     * Null until a child comes back under request code 33; submit refuses while it is null, and
     * each open of MyChildrenActivity receives the current value.
     */
    private StudentsResponse.Student selectedStudent;
    private MediaGridAdapter photoAdapter;
    /**
     * The same list object is held by photoAdapter and passed to the pickers as the current
     * selection. onActivityResult replaces it with the picker's result, and the preview handler
     * indexes into it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<LocalMedia>();
    private SelectDialog<SelectItem> selectDialog;
    /**
     * Filled with the two choices the first time the chooser dialog is built.
     */
    List<SelectItem> dialogItems = new ArrayList<>();


    private OtherFieldAdapter otherFieldAdapter;
    /**
     * Fresh copies of the response lists, made on each showActiveInfo call.
     */
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> joinItemsSingle;
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> joinItemsMultiple;
    /**
     * Null until showActiveInfo runs; the submit loop treats null as having no extra fields.
     */
    private List<ActiveInfoResponse.ActiveInfo.OtherFieldBean> otherFields;


    /**
     * Trimmed text of the ID card box, read on each submit press.
     */
    private String identityCardNumber;
    /**
     * Rebuilt from the extra fields on every submit press.
     */
    private List<ActiveSubject> activeSubjects;

    /**
     * Read from the "id" extra in initView, which runs before initialize calls loadActiveInfo, so the
     * request gets the id instead of null.
     */
    private String activeId;

    @Override
    protected BasePresenter createBasePresenter() {
        return createFormPresenter();
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createFormPresenter();
    }

    /**
     * Factory behind both presenter hooks; each call makes a new FillGameFormPresenter, so a
     * subclass can override it to supply its own.
     */
    protected FillGameFormPresenter createFormPresenter(){
        return new FillGameFormPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_active;
    }

    @Override
    protected void initialize() {
        // The base runs initView before this, so photoAdapter, on which bindEvents sets a click
        // listener, exists here.
        bindEvents();
        ((FillGameFormPresenter) presenter).loadActiveInfo(activeId);
    }


    /**
     * photoAdapter is built here because bindEvents, which runs afterwards, registers a click
     * listener on it.
     */
    @Override
    protected void initView() {
        activeId = getIntent().getStringExtra("id");
        RecyclerView.LayoutManager localMediaManager = new FullyGridLayoutManager(
                FillActiveFormActivity.this, 1, 1, false);
        recyclerView.setLayoutManager(localMediaManager);
        // photoListener is a field initialiser, so it already exists when the constructor has
        // finished and is never null here.
        photoAdapter = new MediaGridAdapter(this, photoListener);
        // The adapter gets the selectedMedia list itself, so it and the field start out as one
        // list.
        photoAdapter.setMediaList(selectedMedia);
        photoAdapter.setMaxSelectNum(maxSelectNum);
        recyclerView.setAdapter(photoAdapter);
    }


    /**
     * Registers three handlers: the child row, the submit button and taps on grid items. The two
     * button streams go through CategoryUtils' throttle and are kept through addSubscription.
     */
    public void bindEvents() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(rl_head).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the child chooser with the current pick; onActivityResult reads a chosen
                // child under request code 33.
                MyChildrenActivity.startMyChildren(getActivity(), true, selectedStudent);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(submit).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                identityCardNumber = identificationCard.getText().toString().trim();
                activeSubjects = new ArrayList<>();
                // Stays true only if every required extra field has text. The loop stops at the
                // first required field that is empty, which leaves activeSubjects partly filled,
                // but submit then stops at the isOtherRequired check. Example: with A optional and
                // empty and B required with "x", both are added; if B is blank, the flag turns
                // false.
                boolean isOtherRequired = true;
                // Walks every extra field, laid out or not, with the text the adapter keeps for
                // it; before the fields are loaded there are none.
                for (int i = 0; otherFields != null && i < otherFields.size(); i++) {
                    // The adapter keeps the typed text for each field object, so fields that are
                    // scrolled off screen are read too; .trim() below needs this value to be
                    // non-null.
                    String etContent = otherFieldAdapter.getValue(otherFields.get(i));
                    // Only is_require "1" marks a field as required; any other value, null
                    // included, counts as optional.
                    if ("1".equals(otherFields.get(i).is_require) && TextUtils.isEmpty(etContent.trim())) {
                        isOtherRequired = false;
                        break;
                    } else {
                        ActiveInfoResponse.ActiveInfo.OtherFieldBean otherFieldBean = otherFields.get(i);
                        activeSubjects.add(new ActiveSubject(otherFieldBean.id,otherFieldBean.name));
                    }
                }
                // The checks run in order: child, media, ID number, then required fields. Only the
                // first one that fails shows its toast, and the extra-field loop above has already
                // run in every case.
                if (selectedStudent == null) {
                    showToast("您还没有选择报名学员");
                } else if (photoAdapter.getMediaList().isEmpty()) {
                    showToast("您还没有选择上传的图片或视频");
                } else if (!Validator.isIdCardNumber(identityCardNumber)) {
                    showToast("请输入正确的18位数或者有数字和字母组合的18位身份证号");
                } else if (!isOtherRequired) {
                    showToast("请您填写必填项");
                } else {
                    // The decode, save and upload work runs on TaskExecutor instead of the UI
                    // thread.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        private Bitmap bitmap = null;
                        private String videoUrl = "";

                        @Override
                        public void run() {
                            // Maps each video's object key to its local path, for one batch
                            // upload.
                            Map<String, String> ossFiles = new HashMap<>();
                            List<LocalMedia> medias = photoAdapter.getMediaList();
                            for (int i = 0; i < medias.size(); i++) {
                                LocalMedia media = medias.get(i);
                                // LocalMedia type 1 is an image and type 2 is a video; any other
                                // type is skipped.
                                if (1 == media.getMediaType()) {
                                    Log.d("getCompressPath-->", media.getCompressPath());
                                    // Decodes the compressed copy and saves it under a name made
                                    // of the current millis with the index appended. For example,
                                    // millis 5000 and i 0 give "50000". The bitmap is recycled
                                    // after the save, and only when the decode returned one.
                                    bitmap = BitmapDecoder.decodeFile(media.getCompressPath());
                                    String path = StorageHelper.getFilePath(System.currentTimeMillis() + String.valueOf(i), MediaType.TYPE_IMAGE);
                                    FileUtils.saveBitmap(bitmap, path, true);
                                    if (null != bitmap) {
                                        bitmap.recycle();
                                    }
                                } else if (2 == media.getMediaType()) {
                                    Map<String, String> video = new HashMap<>();
                                    // The key is the "videos" folder path plus an object name
                                    // generated from the local path.
                                    videoUrl = UOSSFoldeType.getFolderPath("videos") + UOSSFoldeType.generateObjectName(media.getPath());
                                    Log.d("VP:", videoUrl);
                                    // The cast binds to getDuration before the division, so this
                                    // is integer division on milliseconds: 12345 ms gives 12
                                    // seconds.
                                    int time = (int) media.getDuration() / 1000;
                                    video.put("url", videoUrl);
                                    video.put("duration", String.valueOf(time));

                                    ossFiles.put(videoUrl, media.getPath());
                                }
                            }
                            //上传视频
                            if (!ossFiles.isEmpty()) {
                                try {
                                    OssManager.getInstance().uploadFiles("sample-bucket", ossFiles);
                                } catch (OssException e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                    // This runs on the worker thread, so the toast goes back to
                                    // the UI thread.
                                    final String message = e.getMessage();
                                    FillActiveFormActivity.super.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(message);
                                            dismissProgress();
                                        }
                                    });
                                    // Stops the task so the closing UI-thread step below never
                                    // runs after a failed upload.
                                    return;
                                }
                            }

                            FillActiveFormActivity.super.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    });
                }

            }
        }));

        // Tapping a grid item previews it in the viewer that matches its MIME type. pictureToVideo
        // maps the type to 1 for image, 2 for video and 3 for audio, and any other result does
        // nothing.
        photoAdapter.setOnItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the get below while nothing has been picked yet.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(themeStyle).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }


    /**
     * Any result other than RESULT_CANCELED is handled, for the two request codes below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 33:
                    // The chosen child travels in the "SELECTED_CHILD" extra; a null value leaves
                    // the view as it was, but the field is still overwritten.
                    selectedStudent = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                    if (selectedStudent != null) {
                        // The default marker shows only when is_default is "1".
                        ViewUtils.setVisibleOrGone(iv_default, "1".equals(selectedStudent.is_default));
                        // The badge is the new or old student one, chosen by is_new_old_student.
                        int studentBadge = "1".equals(selectedStudent.is_new_old_student) ? R.mipmap.new_student : R.mipmap.older_student;
                        com.bumptech.glide.Glide.with(ParentApplication.getApplication()).load(Integer.valueOf(studentBadge)).into(iv_student_status);
                        // Falls back to the default child image when the avatar cannot be loaded.
                        ImageLoader.loadImage(ParentApplication.getApplication(), selectedStudent.avatar, civ_head, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_default_child));
                        tv_nick_name.setText(selectedStudent.name);
                        tvBirthday.setText(selectedStudent.birthday);
                        // The relation line is set only when relation, sex and birthday are all
                        // non-empty. relation and sex go through Integer.valueOf, so a non-numeric
                        // value throws. The text is the title from RelationOptions, two spaces,
                        // then the birthday.
                        if (!TextUtils.isEmpty(selectedStudent.relation) && !TextUtils.isEmpty(selectedStudent.sex) && !TextUtils.isEmpty(selectedStudent.birthday)) {
                            tv_relation.setText(RelationOptions.getChildTitle(Integer.valueOf(selectedStudent.relation), Integer.valueOf(selectedStudent.sex)) + "  " + selectedStudent.birthday);
                        }
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Sorted by LocalMedia's natural ordering before display.
                    Collections.sort(selectedMedia);

                    for (LocalMedia media : selectedMedia) {
                        Log.i("dev:getPath-----》", media.getPath());
                    }
                    photoAdapter.setMediaList(selectedMedia);
                    photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Runs when the grid's add tile is tapped: it shows a camera or album chooser.
     */
    private MediaGridAdapter.AddMediaListener photoListener = new MediaGridAdapter.AddMediaListener() {

        @Override
        public void onAddMedia() {
            // The dialog and its two items are built only once, so dialogItems never collects
            // duplicates.
            if (selectDialog == null) {
                SelectItem camera = new SelectItem(0, "相机");
                SelectItem album = new SelectItem(1, "从相册选择");
                dialogItems.add(camera);
                dialogItems.add(album);
                selectDialog = new SelectDialog.Builder<SelectItem>(FillActiveFormActivity.this)
                        .setItems(dialogItems)
                        .setItemTextColor(ContextCompat.getColor(FillActiveFormActivity.this, R.color.color_037cff))
                        .setTitleSize(14)
                        .setItemTextSize(14)
                        .setTitle("图片选择")
                        .build();
            }

            // The listener is set again on every open and replaces the one set before.
            selectDialog.setOnItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onItemSelected(View v, SelectItem selectItem) {
                    // Item id 0 opens the camera and id 1 opens the gallery, matching the ids the
                    // items were built with.
                    if (selectItem.getId() == 0) {
                        openCamera();
                    }
                    if (selectItem.getId() == 1) {
                        openGallery();
                    }
                }

                @Override
                public void onCancel(View view) {
                }
            });
            // Shown anchored to the window's decor view.
            selectDialog.showAt(getWindow().getDecorView());
        }


    };

    /**
     * Camera capture of images only. The result comes back in onActivityResult with request code
     * CHOOSE_REQUEST.
     */
    public void openCamera() {
        //单独拍照
        PictureSelector.create(FillActiveFormActivity.this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式是使用
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)//是否裁剪
                .compress(true) // 是否压缩
                .synOrAsy(true)//同步或异步压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * Gallery pick of any media type in single-selection mode, capped by maxSelectNum and seeded
     * with the current selection. The result comes back in onActivityResult under CHOOSE_REQUEST.
     */
    public void openGallery() {
        //相册选择
        PictureSelector.create(FillActiveFormActivity.this)
                .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeStyle)//主题样式是使用
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步or异步压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1
                .recordVideoSecond(300)//视频秒数录制
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * The title is ignored on this screen.
     */
    @Override
    public void showTitle(String title) {
    }

    /**
     * The adapter and layout manager are created on the first call only; later calls reuse them
     * and just swap the items.
     */
    @Override
    public void showActiveInfo(ActiveInfoResponse.ActiveInfo activeInfo) {
        if (otherFieldAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            otherField.setLayoutManager(manager);
            otherFieldAdapter = new OtherFieldAdapter(getActivity());
            otherField.setAdapter(otherFieldAdapter);
        }
        // Stored for the submit step, which reads each field's text from the adapter.
        otherFields = activeInfo.other_field;
        otherFieldAdapter.setItems(activeInfo.other_field);
        // New lists on each call; addAll throws if either response list is null.
        joinItemsSingle = new ArrayList<>();
        joinItemsMultiple = new ArrayList<>();
        joinItemsSingle.addAll(activeInfo.join_items_single);
        joinItemsMultiple.addAll(activeInfo.join_items_multiple);
    }
}
