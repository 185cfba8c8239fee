/*
 * Shows the signed-in parent's profile from UserSession and lets each row be edited. Name, real
 * name, address and industry open separate screens. Gender uses a popup, birthday a date picker,
 * and the avatar a photo-source popup. Changes go to ParentInfoPresenter. The profile is redrawn
 * from UserSession by showWait and by onResume after the user returns from an edit screen. A
 * camera-and-crop image arrives through takeSuccess and a gallery image through onActivityResult;
 * both end in uploadAvatar with the compressed path. The popups are built on first tap and reused.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.ui.SexSelectorPopup;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.presenter.ParentInfoPresenter;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.view.WaitView;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseTakePhotoAvtivity implements WaitView {

    //选中的图片集合
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Package-private so PersonInfoActivity$$ViewBinder can assign and clear these fields
     * directly.
     */
    @Bind(R.id.personHead)
    CircleImageView personHead;

    @Bind(R.id.personName)
    TextView personName;

    @Bind(R.id.personRealName)
    TextView personRealName;

    @Bind(R.id.personSex)
    TextView personSex;

    @Bind(R.id.personBirthday)
    TextView personBirthday;

    @Bind(R.id.personAddress)
    TextView personAddress;

    @Bind(R.id.personTrade)
    TextView personTrade;

    @Bind(R.id.mobilePhone)
    TextView mobilePhone;

    /**
     * Both popups stay null until their row is first tapped; timePicker is created in initViews.
     */
    private SexSelectorPopup genderPopup;
    private PhotoSelectorPopupWindow photoPopup;
    private TimePickerView timePicker;

    private TakePhoto takePhoto;

    /**
     * When the user is not logged in, this opens LoginActivity with a Target. The Target names
     * this class as the activity to open and carries the caller's class name as its payload.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn())
            activity.startActivity(new Intent(activity, PersonInfoActivity.class));
        else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = activity.getClass().getName();
            target.activityClass = PersonInfoActivity.class;
            LoginActivity.startFromActivity(activity,target);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {

        // A year-month-day picker limited to years from 1900 to the current year, with no
        // wrap-around scrolling.
        timePicker = new TimePickerView(getActivityContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        timePicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        // If parsing the stored birthday throws, for example because the value does not match the
        // pattern, the picker opens on today's date instead.
        try {
            timePicker.setTime(DateUtils2.parseDate(UserSession.getBirthday(), DateUtils2.DateFormatPattern.yyyy_MM_dd));
        } catch (Exception e) {
            timePicker.setTime(new Date());
        }
        timePicker.setTitle("选择生日");
        timePicker.setCancelable(true);
        // The chosen date only goes to the presenter. The label changes when showProfile runs
        // again.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ((ParentInfoPresenter) presenter).updateBirthday(date);
            }
        });

        // The phone is set once here and not in showProfile, so it is not refreshed on resume.
        mobilePhone.setText(UserSession.getPhone());
    }

    /**
     * Reads every shown value fresh from UserSession. If the avatar fails to load, the user_avatar
     * mipmap is shown instead.
     */
    private void showProfile() {
        ImageLoader.load(ParentApplication.getApplication(), UserSession.getAvatar(), personHead, new RequestOptions().error(R.mipmap.user_avatar));
        personName.setText(UserSession.getUsername());
        personRealName.setText(UserSession.getName());
        // Only the value 1 shows 男; any other value, such as 0, shows 女. The gender popup maps
        // values the same way.
        personSex.setText(UserSession.getSex() == 1 ? "男" : "女");
        personBirthday.setText(UserSession.getBirthday());
        personAddress.setText(UserSession.getAddress());
        personTrade.setText(UserSession.getIndustry());
    }

    /**
     * Redrawing on every resume makes edits made in the name, address and industry screens appear
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProfile();
    }

    @OnClick({R.id.personHeadContainer, R.id.personNameContainer, R.id.personRealNameContainer, R.id.personSexContainer, R.id.personBirthdayContainer, R.id.personAddressContainer,
            R.id.personTradeContainer})
    public void onClick(View view) {
        // The cases must match the container ids in @OnClick and in the ViewBinder; an id with no
        // case does nothing.
        switch (view.getId()) {
            case R.id.personHeadContainer:
                showAvatarPicker(view);
                break;
            case R.id.personNameContainer:
                EditUserNameActivity.start(this);
                break;
            case R.id.personRealNameContainer:
                EditRealNameActivity.start(this);
                break;
            case R.id.personSexContainer:
                showGenderPicker(view);
                break;
            case R.id.personBirthdayContainer:
                showBirthdayPicker();
                break;
            case R.id.personAddressContainer:
                ProvinceSelectorActivity.start(this);
                break;
            case R.id.personTradeContainer:
                TradesActivity.start(this);
                break;
        }
    }

    private void showBirthdayPicker() {
        timePicker.show();
    }

    private void showGenderPicker(View view) {
        // The popup is built once with the sex stored at that moment; its listener sends every
        // choice to the presenter.
        if (genderPopup == null) {
            genderPopup = new SexSelectorPopup(getActivityContext(),
                    (UserSession.getSex() == 1 ? SexSelectorPopup.Sex.Male : SexSelectorPopup.Sex.Female),
                    new SexSelectorPopup.OnSexSelectedListener() {
                        @Override
                        public void onSexSelected(SexSelectorPopup.Sex sex) {
                            ((ParentInfoPresenter) presenter).updateSex(sex);
                        }
                    });
        }
        // The selection is reset from UserSession each time the popup opens, because the stored
        // sex may have changed since it was built. A tap while the popup is already open is
        // ignored.
        if (!genderPopup.isShowing()) {
            genderPopup.setSelectedSex(UserSession.getSex() == 1 ? SexSelectorPopup.Sex.Male : SexSelectorPopup.Sex.Female);
            genderPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }


    private void showAvatarPicker(View view) {
        if (photoPopup == null) {
            photoPopup = new PhotoSelectorPopupWindow(getActivityContext(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    // The TakePhoto instance is kept in the field and given compression and photo
                    // options before capture starts, so they apply to this shot.
                    takePhoto = getTakePhoto();

                    // The capture file goes under a temp folder in external storage and is named
                    // by the current time in milliseconds. Its parent folder is created first if
                    // it is missing.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    configureCompression(takePhoto);
                    configureTakePhoto(takePhoto);
                    // Opens the camera, then crops the photo with buildCropOptions; the result
                    // comes back through takeSuccess.
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                }

                @Override
                public void onPickFromAlbum() {
                    // Single-image gallery with a 1:1 crop and compression. The result arrives in
                    // onActivityResult under CHOOSE_REQUEST. selectedMedia passes the previous
                    // pick so it appears selected again.
                    PictureSelector.create(PersonInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(true)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(true)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(selectedMedia)// 是否传入已选图片
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        // Shown at the bottom, centered horizontally, unless it is already open.
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only the gallery request is handled here.
        // Other request codes get only the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The new pick replaces selectedMedia for the next gallery open. Each picked
                    // item is uploaded; in single-selection mode that is one item.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        uploadAvatar(media.getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪参数
     */
    private CropOptions buildCropOptions() {
        // Crops to an 800 by 800 output using TakePhoto's own crop tool.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }


    private void configureTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //true:使用自带相册,false:使用系统相册
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configureCompression(TakePhoto takePhoto) {
        // Gives a maximum size of 102400 and a pixel limit equal to the larger side. With width
        // 800 and height 800 that limit is 800. enableReserveRaw keeps the uncompressed file as
        // well.
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * An empty or null path is skipped, so nothing is uploaded when no compressed file path was
     * produced.
     */
    private void uploadAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            ((ParentInfoPresenter) presenter).uploadAvatar(path);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The TakePhoto camera flow reports here; its compressed image path goes through the same
        // upload check as gallery picks.
        uploadAvatar(result.getImage().getCompressPath());
    }


    /**
     * Both createPresenter and createMvpPresenter call buildPresenter, and each call returns a new
     * ParentInfoPresenter. The casts of presenter in this class rely on that type.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected BaseMvpPresenter createMvpPresenter() {
        return buildPresenter();
    }

    protected ParentInfoPresenter buildPresenter() {
        return new ParentInfoPresenter();
    }

    /**
     * showWait redraws every profile row from UserSession; it shows no wait indicator.
     */
    @Override
    public void showWait() {
        showProfile();
    }
}
