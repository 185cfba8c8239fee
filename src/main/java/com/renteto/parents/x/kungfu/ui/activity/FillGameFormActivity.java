/*
 * Collects an entry form for one activity, named by the id extra, and sends it through
 * FillGameFormPresenter. initData builds three media grids (one person photo, up to three detail
 * photos, one video), wires the click handlers and asks the presenter for the activity info. That
 * info comes back in showActiveInfo, which fills the extra-field list and the subject choice.
 * Pickers and the student chooser report back through onActivityResult, which replaces the shared
 * media lists or the selected student. Submit checks the form, then on a TaskExecutor thread
 * re-saves photos and uploads videos to OSS before calling the presenter on the UI thread.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.storage.BitmapDecoder;
import com.renteto.parents.x.homework.storage.FileUtils;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.homework.storage.StorageHelper;
import com.renteto.parents.x.homework.storage.TaskExecutor;
import com.renteto.parents.x.homework.storage.UnicodeUtils;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.homework.ui.adapter.FullyGridLayoutManager;
import com.renteto.parents.x.homework.ui.adapter.MediaGridAdapter;
import com.renteto.parents.x.kungfu.ui.adapter.OtherFieldAdapter;
import com.renteto.parents.x.kungfu.ui.fragment.SelectSubjectFragment;
import com.renteto.parents.x.kungfu.ui.activity2.FillGameFormPresenter;
import com.renteto.parents.x.kungfu.ui.view.ActiveInfoView;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.app.utils.ActiveItemsJoiner;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.utils.oss.OssException;
import com.renteto.parents.app.utils.oss.OssManager;
import com.renteto.parents.app.utils.oss.UOSSFoldeType;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.selectdialog.SelectDialog;
import com.renteto.parents.x.widget.selectdialog.SelectDialogCallbacks;
import com.renteto.parents.x.widget.selectdialog.model.SelectItem;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Presenter replies arrive in showActiveInfo and showTitle. The views and media adapters must
 * exist before the reply, which initData arranges by asking for the info last.
 */
public class FillGameFormActivity extends BaseTakePhotoAvtivity implements ActiveInfoView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_student_status)
    ImageView iv_student_status;
    @Bind(R.id.upload)
    ImageView upload;

    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.selectSubject)
    TextView selectSubject;
    @Bind(R.id.identificationCard)
    EditText identificationCard;

    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.otherField)
    RecyclerView otherField;
    @Bind(R.id.selectSubjectView)
    RelativeLayout selectSubjectView;
    /**
     * Null until the first showActiveInfo. The submit loop only touches it once otherFields is
     * non-null, and both are set in that same call, adapter first.
     */
    private OtherFieldAdapter otherFieldAdapter;

    /**
     * Both presenter factories return a fresh FillGameFormPresenter through createGamePresenter.
     * Every cast of presenter to FillGameFormPresenter in this class depends on that.
     */
    @Override
    protected BasePresenter createBasePresenter() {
        return createGamePresenter();
    }

    /**
     * Must run after initRecyclerViews, because it registers item listeners on the three media
     * adapters that method creates; initData keeps that order.
     */
    public void setListeners() {
        //点击更换报名学员
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(rl_head).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1() {
            // The subscription uses a raw Action1, so call receives an Object and casts it to Void
            // before reaching this handler. The current selectedStudent is handed to the child
            // chooser.
            public void onHeadClick(Void aVoid) {
                MyChildrenActivity.startMyChildren(getActivity(), true, selectedStudent);
            }

            @Override
            public void call(Object o) {
                onHeadClick((Void) o);
            }
        }));
        //点击提交
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(submit).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            // Each press gathers all values first. Then only the first failing rule below shows
            // its toast, and nothing is sent.
            @Override
            public void call(Void aVoid) {
                //首先验证所有信息完毕再提交
                otherFieldValues = new HashMap<>();
                // Kept in a field because the background submit step reads it after this handler
                // has returned.
                identificationCardNo = identificationCard.getText().toString().trim();
                boolean validateOtherFields = true;
                // Every extra field is read, laid out or not, with the text the adapter keeps for
                // it; before the fields are loaded there are none.
                for (int i = 0; otherFields != null && i < otherFields.size(); i++) {
                    // A field is required when is_require is "1", and a required field that is
                    // blank after trimming ends the loop. Example: field A is optional with "" and
                    // field B is required with "". The loop puts A→"" and stops at B, so the press
                    // fails with the required-field toast.
                    String extraField = otherFieldAdapter.getValue(otherFields.get(i)).trim();
                    if ("1".equals(otherFields.get(i).is_require) && TextUtils.isEmpty(extraField)) {
                        validateOtherFields = false;
                        break;
                    } else {
                        ActiveInfoResponse.ActiveInfo.OtherFieldBean otherFieldBean = otherFields.get(i);
                        otherFieldValues.put(otherFieldBean.id, extraField);
                    }
                }
                //没有选中参赛人
                if (selectedStudent == null) {
                    // Checks run in this order: a student is chosen, at least one person photo is
                    // picked, a subject is chosen when the activity has any, then required extra
                    // fields are filled. Detail photos, video and the ID card text are not
                    // required here.
                    showToast("您还没有选择报名学员");
                } else if (personPhotoAdapter.getMediaList().isEmpty()) {  //没有选择上传照片
                    showToast("您还没有选择上传的图片");
                } else if (hasSubjects && TextUtils.isEmpty(selectedSubjectIds)) {   //没有选择参赛项目
                    showToast("请您选择参赛项目");
                } else if (!validateOtherFields) {  //其他必填信息没有填写
                    showToast("请您填写必填项");
                } else {
                    // The loading indicator stays up while the background step runs. In this
                    // method it is dismissed only on the upload failure path.
                    showLoading();
                    TaskExecutor.getInstance().execute(new Runnable() {
                        // A field of the Runnable rather than a local, so the later UI Runnable
                        // can read it after the video loop. With several videos, all are uploaded
                        // but it ends up holding the last one's key. It stays "" when there is no
                        // video.
                        String videoUploadPath = "";

                        @Override
                        public void run() {
                            // Maps each OSS object key to the local video path it is uploaded
                            // from.
                            Map<String, String> strings = new HashMap<String, String>();
                            // This local shadows the activity field photoMedia; it starts as a
                            // copy of the person photo list.
                            List<LocalMedia> photoMedia = new ArrayList<>(personPhotoAdapter.getMediaList());
                            // The detail photos are appended to a copy, so the list held by
                            // personPhotoAdapter stays as picked; photos are numbered
                            // photo1..photoN across both groups in this order.
                            photoMedia.addAll(activeDetailsAdapter.getMediaList());
                            // Read straight from the adapter, not copied; the loop below only
                            // reads it.
                            List<LocalMedia> videoMdia = homeworkVideoAdapter.getMediaList();
                            Bitmap bitmap;
                            String fileName;
                            final Map<String, File> files = new HashMap<String, File>();
                            List<String> labels = new ArrayList<String>();
                            // Only image entries are saved, but i still counts every entry. If the
                            // entry at index 1 were not an image, the keys would be photo1 and
                            // photo3.
                            for (int i = 0; i < photoMedia.size(); i++) {
                                LocalMedia media = photoMedia.get(i);
                                if (PictureConfig.TYPE_IMAGE == media.getMediaType()) {
                                    Log.d("getCompressPath-->", media.getCompressPath());
                                    bitmap = BitmapDecoder.decodeFile(media.getCompressPath());
                                    // A long plus a String concatenates: millis 1000 and i 2 give
                                    // the base name "10002". Entries saved in the same millisecond
                                    // therefore still get different names.
                                    fileName = StorageHelper.getFilePath(System.currentTimeMillis() + String.valueOf(i), MediaType.TYPE_IMAGE);
                                    FileUtils.saveBitmap(bitmap, fileName, true);
                                    if (bitmap != null) {
                                        // The bitmap is recycled right after saving, which frees
                                        // its pixels before the next image is decoded. The null
                                        // check covers a failed decode.
                                        bitmap.recycle();
                                    }
                                    // Each saved file goes to the presenter under its photoN key;
                                    // the keys count from 1.
                                    files.put("photo" + (i + 1), new File(fileName));
                                    // Labels are kept in the same order as the saved images. The
                                    // label for key photoN is the escaped form of the number N-1.
                                    labels.add(UnicodeUtils.toUnicodeEscape(String.valueOf(i)));
                                }
                            }
                            //批量上传视频
                            for (int i = 0; i < videoMdia.size(); i++) {
                                LocalMedia media = videoMdia.get(i);
                                if (PictureConfig.TYPE_VIDEO == media.getMediaType()) {
                                    // The key joins the "videos" folder path with an object name
                                    // built from the local path. This same key later reaches the
                                    // presenter as videoUploadPath.
                                    videoUploadPath = UOSSFoldeType.getFolderPath("videos") + UOSSFoldeType.generateObjectName(media.getPath());
                                    Log.d("VP:", videoUploadPath);
                                    strings.put(videoUploadPath, media.getPath());
                                }
                            }
                            // Videos are uploaded before the form is sent, and only when at least
                            // one video was picked. Photos are not uploaded here; they go to the
                            // presenter as files.
                            if (!strings.isEmpty()) {
                                try {
                                    // The whole key-to-path map is passed in one call; an
                                    // OssException from it stops the submit.
                                    OssManager.getInstance().uploadFiles("xiaohe-online", strings);
                                } catch (OssException e) {
                                    ThrowableExtension.printStackTrace(e);
                                    // This runs on the TaskExecutor thread, so the toast goes back
                                    // to the UI thread.
                                    final String message = e.getMessage();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(message);
                                            dismissLoading();
                                        }
                                    });
                                    // Returning here means a failed video upload never reaches
                                    // submitForm.
                                    return;
                                }
                            }

                            // Stays null when no image was saved, so the presenter receives null
                            // rather than an empty array. labels itself is never null.
                            String[] labelsArray = null;
                            if (labels != null && labels.size() > 0) {
                                labelsArray = new String[labels.size()];
                                labels.toArray(labelsArray);
                            }
                            final String[] finalLabelsArray = labelsArray;
                            // The presenter call is moved back to the UI thread. The extra-field
                            // values go as one JSON string mapping field id to text; files, labels
                            // and the video key go as built above.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((FillGameFormPresenter) presenter).submitForm(selectedStudent, activityId, identificationCardNo, selectedSubjectIds, JsonUtils.toJson((Object) otherFieldValues), files, finalLabelsArray, videoUploadPath);
                                }
                            });
                        }
                    });


                }
            }
        }));
        //点击选择参赛科目
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(selectSubjectView).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            // Opens the subject picker in the container, or shows it again if it was already
            // added.
            @Override
            public void call(Void aVoid) {
                showSubjectFragment();
            }
        }));
        //设置点击照片跳转到相应操作
        personPhotoAdapter.setOnItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Each preview reads the activity's list rather than the adapter's.
                // onActivityResult hands the same new list to both, so positions match. The size
                // check skips clicks while the list is empty.
                if (photoMedia.size() > 0) {
                    LocalMedia media = photoMedia.get(position);
                    // pictureToVideo maps the stored mime type to a PictureConfig type. Images
                    // open the gallery preview at this position, video and audio open their
                    // external players, and anything else is ignored.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(pictureStyle).openExternalPreview(position, photoMedia);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Same preview rules as above, over the detail photos in activeDetailsMedia.
        activeDetailsAdapter.setOnItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (activeDetailsMedia.size() > 0) {
                    LocalMedia media = activeDetailsMedia.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(pictureStyle).openExternalPreview(position, activeDetailsMedia);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Same preview rules again, over videoMedia.
        homeworkVideoAdapter.setOnItemClickListener(new MediaGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (videoMedia.size() > 0) {
                    LocalMedia media = videoMedia.get(position);
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(getActivity()).themeStyle(pictureStyle).openExternalPreview(position, videoMedia);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(getActivity()).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(getActivity()).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_game;
    }

    /**
     * Null until the child chooser returns a student; submit refuses to send while it is null.
     */
    StudentsResponse.Student selectedStudent;//选中的学员


    @Override
    protected BaseMvpPresenter createPresenter() {
        return createGamePresenter();
    }

    /**
     * Both presenter factories go through this method, so overriding it changes the presenter for
     * both.
     */
    protected FillGameFormPresenter createGamePresenter() {
        return new FillGameFormPresenter();
    }


    /**
     * Set in showSubjectFragment and reused by hideSubjectFragment. Hiding only runs from the
     * fragment's callbacks, so the manager is always set by then.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Panning instead of resizing keeps the focused input, such as the ID card field, visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private static final String ID = "id";

    /**
     * initRecyclerViews reads the id extra back into activityId before loadActiveInfo uses it.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, FillGameFormActivity.class);
        intent.putExtra(ID, id);
        NavigatorProvider.navigator.startActivity(context, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves every list and the student as they were.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // Each picker was given the current list as its selection, so the result
                    // replaces the whole list. The new list goes to both the field and its
                    // adapter, so preview positions and submit agree.
                    photoMedia = PictureSelector.obtainMultipleResult(data);
                    personPhotoAdapter.setMediaList(photoMedia);
                    personPhotoAdapter.notifyDataSetChanged();
                    break;
                // 190 is the request code the detail-photo listener passes to both of its pickers;
                // 189 is used by both video pickers.
                case 190:
                    activeDetailsMedia = PictureSelector.obtainMultipleResult(data);
                    activeDetailsAdapter.setMediaList(activeDetailsMedia);
                    activeDetailsAdapter.notifyDataSetChanged();
                    break;
                case 189:
                    videoMedia = PictureSelector.obtainMultipleResult(data);
                    homeworkVideoAdapter.setMediaList(videoMedia);
                    homeworkVideoAdapter.notifyDataSetChanged();
                    break;
                case 33:
                    // Requires data with extras. The student comes from the SELECTED_CHILD extra
                    // and may be null, in which case the header stays as it was.
                    selectedStudent = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                    if (selectedStudent != null) {
                        // The default badge shows only when is_default is "1". An
                        // is_new_old_student of "1" picks the new-student icon, and any other
                        // value picks the older one.
                        ViewUtils.setVisibleOrGone(iv_default, "1".equals(selectedStudent.is_default));
                        int resourceId = "1".equals(selectedStudent.is_new_old_student) ? R.mipmap.new_student : R.mipmap.older_student;
                        Glide.with(ParentApplication.getApplication()).load(Integer.valueOf(resourceId)).into(iv_student_status);
                        // The avatar falls back to the default child image when loading fails.
                        ImageLoader.loadImage(ParentApplication.getApplication(), selectedStudent.avatar, civ_head, new RequestOptions().error(R.mipmap.ic_default_child));
                        tv_nick_name.setText(selectedStudent.name);
                        tvBirthday.setText(selectedStudent.birthday);
                        // The relation line is rewritten only when relation, sex and birthday are
                        // all non-empty. relation and sex must then be numeric strings, or
                        // Integer.valueOf throws.
                        if (!TextUtils.isEmpty(selectedStudent.relation) && !TextUtils.isEmpty(selectedStudent.sex) && !TextUtils.isEmpty(selectedStudent.birthday)) {
                            tv_relation.setText(RelationOptions.getChildTitle(Integer.valueOf(selectedStudent.relation), Integer.valueOf(selectedStudent.sex)) + "  " + selectedStudent.birthday);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // initRecyclerViews sets activityId and creates the adapters, which both setListeners and
        // loadActiveInfo need, so it runs first.
        initRecyclerViews();
        setListeners();
        ((FillGameFormPresenter) presenter).loadActiveInfo(activityId);
    }


    @Override
    public void showTitle(String title) {
        // Opens GameCardWebActivity with the given title and closes this form.
        GameCardWebActivity.start(getActivity(), title);
        getActivity().finish();
    }

    /**
     * Form state read by the submit step: the trimmed ID card text, the activity id from the
     * intent, and the joined subject ids (empty until chosen). It also holds the server's
     * extra-field definitions and the id-to-text map rebuilt on each press.
     */
    String identificationCardNo = "";
    String activityId;
    String selectedSubjectIds = "";
    List<ActiveInfoResponse.ActiveInfo.OtherFieldBean> otherFields;
    Map<String, String> otherFieldValues;


    /**
     * photoMaxNum caps both the person photo and the video at one and sets their grid span.
     * activeDetailsMaxNum does the same for detail photos, with three.
     */
    private int photoMaxNum = 1;
    private int activeDetailsMaxNum = 3;
    /**
     * Created in initRecyclerViews and null before it.
     */
    MediaGridAdapter personPhotoAdapter;
    MediaGridAdapter activeDetailsAdapter;
    MediaGridAdapter homeworkVideoAdapter;

    /**
     * The selections currently shown. Each is given to its adapter and to the pickers as the prior
     * selection, and onActivityResult replaces it rather than changing it in place.
     */
    private List<LocalMedia> photoMedia = new ArrayList<>();
    private List<LocalMedia> videoMedia = new ArrayList<>();
    private List<LocalMedia> activeDetailsMedia = new ArrayList<>();

    /**
     * Theme shared by every picker and image preview.
     */
    private int pictureStyle = R.style.picture_default_style;

    @Bind(R.id.personPhoto)
    RecyclerView recyclerView;
    @Bind(R.id.homeworkVideo)
    RecyclerView homeworkVideo;
    @Bind(R.id.activeDetails)
    RecyclerView activeDetails;
    /**
     * One dialog and item list are shared by the three add listeners. The first listener to run
     * builds them with camera (id 0) and gallery (id 1); later runs reuse them.
     */
    List<SelectItem> selectItems = new ArrayList<>();
    private SelectDialog<SelectItem> selectDialog;

    private void initRecyclerViews() {
        // Read here so it is set before initData calls loadActiveInfo.
        activityId = getIntent().getStringExtra(ID);

        // The span equals the max count: one column for the person photo and the video, three for
        // detail photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, photoMaxNum, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager managerVideo = new FullyGridLayoutManager(this, photoMaxNum, GridLayoutManager.VERTICAL, false);
        FullyGridLayoutManager managerActiveDetails = new FullyGridLayoutManager(this, activeDetailsMaxNum, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        homeworkVideo.setLayoutManager(managerVideo);
        activeDetails.setLayoutManager(managerActiveDetails);

        homeworkVideoAdapter = new MediaGridAdapter(this, homeworkVideoListener, "视频");
        personPhotoAdapter = new MediaGridAdapter(this, personPhotoListener, "图片");
        activeDetailsAdapter = new MediaGridAdapter(this, activeDetailsListener, "图片");
        // The adapters receive the same list objects as the fields, so both sides share one list
        // until a result replaces it.
        personPhotoAdapter.setMediaList(photoMedia);
        homeworkVideoAdapter.setMediaList(videoMedia);
        activeDetailsAdapter.setMediaList(activeDetailsMedia);
        // The max counts set on the adapters match those given to the pickers.
        personPhotoAdapter.setMaxSelectNum(photoMaxNum);
        homeworkVideoAdapter.setMaxSelectNum(photoMaxNum);
        activeDetailsAdapter.setMaxSelectNum(activeDetailsMaxNum);
        recyclerView.setAdapter(personPhotoAdapter);
        homeworkVideo.setAdapter(homeworkVideoAdapter);
        activeDetails.setAdapter(activeDetailsAdapter);
    }

    private MediaGridAdapter.AddMediaListener activeDetailsListener = new MediaGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            if (selectDialog == null) {
                SelectItem camera = new SelectItem(0, "相机");
                SelectItem gallery = new SelectItem(1, "从相册选择");
                selectItems.add(camera);
                selectItems.add(gallery);
                selectDialog = new SelectDialog.Builder<SelectItem>(FillGameFormActivity.this)
                        .setItems(selectItems)
                        .setTextColor(ContextCompat.getColor(FillGameFormActivity.this, R.color.color_037cff))
                        .setTitleTextSize(14)
                        .setItemTextSize(14)
                        .setTitle("选择")
                        .build();
            }
            // The item listener is set again on every open, so the shared dialog routes the choice
            // to the group that opened it. Here that is detail photos: multiple mode, up to three,
            // request code 190.
            selectDialog.setOnItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                @Override
                public void onItemClick(View view, SelectItem selectItem) {
                    if (selectItem.getId() == 0) {
                        openImageCamera(activeDetailsMaxNum, PictureConfig.MULTIPLE, activeDetailsMedia, 190);
                    }
                    if (selectItem.getId() == 1) {
                        openImageGallery(activeDetailsMaxNum, PictureConfig.MULTIPLE, activeDetailsMedia, 190);
                    }
                }

                @Override
                public void onCancelClick(View view) {

                }

                @Override
                public void onItemPositionClick(View view, int dataIndex) {
                }
            });
            selectDialog.show(getWindow().getDecorView());
        }
    };

    /**
     * Person photo: single mode, one image, with results under CHOOSE_REQUEST.
     */
    private MediaGridAdapter.AddMediaListener personPhotoListener = new MediaGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            if (selectDialog == null) {
                SelectItem camera = new SelectItem(0, "相机");
                SelectItem gallery = new SelectItem(1, "从相册选择");
                selectItems.add(camera);
                selectItems.add(gallery);
                selectDialog = new SelectDialog.Builder<SelectItem>(FillGameFormActivity.this)
                        .setItems(selectItems)
                        .setTextColor(ContextCompat.getColor(FillGameFormActivity.this, R.color.color_037cff))
                        .setTitleTextSize(14)
                        .setItemTextSize(14)
                        .setTitle("选择")
                        .build();
            }
            selectDialog.setOnItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                @Override
                public void onItemClick(View view, SelectItem selectItem) {
                    if (selectItem.getId() == 0) {
                        openImageCamera(photoMaxNum, PictureConfig.SINGLE, photoMedia, PictureConfig.CHOOSE_REQUEST);
                    }
                    if (selectItem.getId() == 1) {
                        openImageGallery(photoMaxNum, PictureConfig.SINGLE, photoMedia, PictureConfig.CHOOSE_REQUEST);
                    }
                }

                @Override
                public void onCancelClick(View view) {

                }

                @Override
                public void onItemPositionClick(View view, int dataIndex) {
                }
            });
            selectDialog.show(getWindow().getDecorView());
        }
    };

    /**
     * Video: the camera and gallery choices both go through the video pickers, which return under
     * 189.
     */
    private MediaGridAdapter.AddMediaListener homeworkVideoListener = new MediaGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            if (selectDialog == null) {
                SelectItem camera = new SelectItem(0, "相机");
                SelectItem gallery = new SelectItem(1, "从相册选择");
                selectItems.add(camera);
                selectItems.add(gallery);
                selectDialog = new SelectDialog.Builder<SelectItem>(FillGameFormActivity.this)
                        .setItems(selectItems)
                        .setTextColor(ContextCompat.getColor(FillGameFormActivity.this, R.color.color_037cff))
                        .setTitleTextSize(14)
                        .setItemTextSize(14)
                        .setTitle("选择")
                        .build();
            }
            selectDialog.setOnItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                @Override
                public void onItemClick(View view, SelectItem selectItem) {
                    if (selectItem.getId() == 0) {
                        openVideoCamera();
                    }
                    if (selectItem.getId() == 1) {
                        openVideoGallery();
                    }
                }

                @Override
                public void onCancelClick(View view) {

                }

                @Override
                public void onItemPositionClick(View view, int dataIndex) {
                }
            });
            selectDialog.show(getWindow().getDecorView());
        }
    };

    /**
     * 打开相机
     */
    public void openImageCamera(int choiceMode, int selectionMode, List<LocalMedia> selectList, int ELOQUENCE_HOMEWORK) {
        // choiceMode becomes the maximum selection, and ELOQUENCE_HOMEWORK becomes the request
        // code that onActivityResult switches on. selectList marks what is already chosen.
        // Compression is on, which gives each picked image the compressed path that the submit
        // step decodes.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(pictureStyle)
                .maxSelectNum(choiceMode)
                .minSelectNum(1)
                .selectionMode(selectionMode)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .videoQuality(0)
                .forResult(ELOQUENCE_HOMEWORK);
    }

    public void openVideoCamera() {
        // Records a single video capped at 300 seconds, with videoMedia as the prior selection,
        // and returns under 189.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(pictureStyle)
                .maxSelectNum(photoMaxNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(videoMedia)// 是否传入已选图片
                .previewEggs(false)
                .minimumCompressSize(100)
                .videoQuality(0)
                .videoMaxSecond(300)
                .recordVideoSecond(300)
                .forResult(189);
    }

    /**
     * @param maxSelectNum       可选择图片的数量
     * @param selectMode         PictureConfig.SINGLE PictureConfig.MULTIPLE
     * @param selectionMedia     选择的图片集合
     * @param PictureConfigStyle 不同的请求码代表不同的请求反馈
     */
    public void openImageGallery(int maxSelectNum, int selectMode, List<LocalMedia> selectionMedia, int PictureConfigStyle) {
        // Like openImageCamera, but opens the gallery in three columns with the in-gallery camera
        // allowed. The caller's request code decides which list onActivityResult refreshes.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(pictureStyle)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(selectMode)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectionMedia)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)
                .recordVideoSecond(300)//设置视频最多录制时间
                .forResult(PictureConfigStyle);
    }


    public void openVideoGallery() {
        // Gallery for one video in four columns, with the same 300-second limits as the camera,
        // returning under 189.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(pictureStyle)
                .maxSelectNum(photoMaxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(videoMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)
                .videoMaxSecond(300)
                .recordVideoSecond(300)//设置视频最多录制时间
                .forResult(189);
    }

    /**
     * Created on first open and afterwards only shown or hidden, so its selection survives between
     * opens.
     */
    private SelectSubjectFragment subjectFragment;
    /**
     * Both lists are replaced in showActiveInfo and handed to the fragment when it is created.
     */
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> singleSubjectItems;//单科信息
    private List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> multipleSubjectItems;//多科信息

    public void showSubjectFragment() {
        // The manager is kept for hideSubjectFragment.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (null != subjectFragment && subjectFragment.isAdded()) {
            fragmentTransaction.show(subjectFragment).commit();
        } else {
            // The fragment gets the subject lists that are current at this first open.
            subjectFragment = new SelectSubjectFragment(singleSubjectItems, multipleSubjectItems, new SelectSubjectFragment.SelectListener() {
                @Override
                public void onBackClick() {
                    hideSubjectFragment();
                }

                @Override
                public void onSubmit(List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> selectSubjectItems) {
                    hideSubjectFragment();
                    // The joined ids drive the submit check and the presenter call; the joined
                    // names only update the label.
                    selectedSubjectIds = ActiveItemsJoiner.joinIds(selectSubjectItems);
                    selectSubject.setText(ActiveItemsJoiner.joinNames(selectSubjectItems));
                }
            });
            fragmentTransaction.add(R.id.container, subjectFragment).commit();
        }
    }

    private void hideSubjectFragment() {
        // Commits even when there is nothing to hide, which leaves the fragment state unchanged.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != subjectFragment && subjectFragment.isAdded()) {
            transaction.hide(subjectFragment);
        }
        transaction.commit();
    }

    /**
     * False until showActiveInfo finds subjects; submit demands a subject choice only while it is
     * true.
     */
    boolean hasSubjects = false;

    /**
     * @param activeInfo 请求成功返回的数据
     */
    @Override
    public void showActiveInfo(ActiveInfoResponse.ActiveInfo activeInfo) {
        if (otherFieldAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            otherField.setLayoutManager(linearLayoutManager);
            otherFieldAdapter = new OtherFieldAdapter(getActivity());
            otherField.setAdapter(otherFieldAdapter);
        }
        // The adapter is built once and refreshed on each load. The submit step pairs each of
        // otherFields with the text the adapter keeps for it.
        otherFieldAdapter.setItems(activeInfo.other_field);
        // otherFields is assigned after the adapter has its items, so the submit loop reads fields
        // the adapter already holds.
        otherFields = activeInfo.other_field;
        singleSubjectItems = new ArrayList<>();
        multipleSubjectItems = new ArrayList<>();
        // Both join lists must be non-null. When both are empty, the subject row is hidden and the
        // return leaves the two subject lists empty; otherwise both are copied and the row is
        // shown.
        if (activeInfo.join_items_single.isEmpty() && activeInfo.join_items_multiple.isEmpty()) {
            selectSubjectView.setVisibility(View.GONE);
            hasSubjects = false;
            return;
        }
        singleSubjectItems.addAll(activeInfo.join_items_single);
        multipleSubjectItems.addAll(activeInfo.join_items_multiple);
        selectSubjectView.setVisibility(View.VISIBLE);
        hasSubjects = true;
    }


    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class.
        super.onDestroy();
    }
}
