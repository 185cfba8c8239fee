/*
 * Shows a child's profile and lets each field be changed, keeping two copies of the child:
 * editedChild collects changes, and child is the snapshot that new values are compared against and
 * that is handed to other screens. The sex, birthday, relation and grade pickers and the avatar
 * sources write the new value into editedChild and send it through ChildInfoPresenter. Name,
 * school, phone and guardian are edited on separate screens whose replies arrive in
 * onActivityResult, keyed by request code. onSexSaved redraws the views, which also copies
 * editedChild over child, and sets result 16 so the caller knows the child changed.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.option.GradeOptions;
import com.renteto.parents.x.student.presenter.ChildInfoPresenter;
import com.renteto.parents.x.student.view.ChildSexView;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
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

public class EditChildActivity extends BaseTakePhotoAvtivity implements ChildSexView {

    CircleImageView avatarView;
    TextView nameView;
    TextView sexView;
    TextView birthdayView;
    TextView relationView;
    TextView schoolView;
    TextView gradeView;
    TextView phoneView;
    TextView guardianView;


    /**
     * Snapshot used for change checks and passed to the other edit screens; refreshViews replaces
     * it with a copy of editedChild.
     */
    private StudentsResponse.Student child;
    /**
     * Working copy that each edit writes into before the views are redrawn from it.
     */
    private StudentsResponse.Student editedChild;


    private TimePickerView birthdayPicker;
    private RelationSelectorPopup relationPicker;
    private PhotoSelectorPopupWindow photoSelectorPopup;
    private TakePhoto takePhoto;

    @Override
    protected BasePresenter getPresenter() {
        return createChildInfoPresenter();
    }

    public static void startWithChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, EditChildActivity.class);
        new ExtrasBuilder().put("CHILD", child).applyTo(intent);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_child;
    }

    @Override
    protected void initViews() {
        avatarView = findViewById(R.id.childHead);
        nameView = findViewById(R.id.childName);
        sexView = findViewById(R.id.childSex);
        birthdayView = findViewById(R.id.personBirthday);
        relationView = findViewById(R.id.childRelation);
        schoolView = findViewById(R.id.childSchool);
        gradeView = findViewById(R.id.childGrade);
        phoneView = findViewById(R.id.phone);
        guardianView = findViewById(R.id.guardian);
        // Without a child there is nothing to edit, so the screen closes before any picker or
        // listener is set up.
        child = getIntent().getParcelableExtra("CHILD");
        if (child == null) {
            showToast(R.string.toast_error_child);
            finish();
            return;
        }
        // If cloning fails, the working copy starts empty, so the views show blank values rather
        // than the child's.
        try {
            editedChild = child.clone();
        } catch (Exception e) {
            editedChild = new StudentsResponse.Student();
        }
        birthdayPicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCyclic(false);
        // Years run from 30 before the current year through the current year; in year Y the picker
        // covers Y-30 to Y.
        birthdayPicker.setRange(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.getInstance().get(Calendar.YEAR));
        // Opens on the child's stored birthday, parsed with the same yyyy-MM-dd pattern the
        // listener formats with.
        birthdayPicker.setTime(DateUtils2.parseDate(child.birthday, DateUtils2.DateFormatPattern.yyyy_MM_dd));
        birthdayPicker.setTitle("选择生日");
        birthdayPicker.setCancelable(true);
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateStr;
                // The picked day is sent only when its yyyy-MM-dd text differs from the snapshot's
                // birthday, so picking the same date again makes no request.
                if (!(dateStr = DateUtils2.formatDate(date, DateUtils2.DateFormatPattern.yyyy_MM_dd)).equals(child.birthday)) {
                    editedChild.birthday = dateStr;
                    ((ChildInfoPresenter) presenter).updateBirthday(child.id, dateStr);
                }
            }
        });
        // Draws the loaded child; later redraws come only from onSexSaved.
        refreshViews();
        findViewById(R.id.childHeadContainer).setOnClickListener(onClickListener);
        findViewById(R.id.childNameContainer).setOnClickListener(onClickListener);
        findViewById(R.id.childSexContainer).setOnClickListener(onClickListener);
        findViewById(R.id.childBirthdayContainer).setOnClickListener(onClickListener);
        findViewById(R.id.childRelationContainer).setOnClickListener(onClickListener);
        findViewById(R.id.addDefaultChild).setOnClickListener(onClickListener);
        findViewById(R.id.childSchoolContainer).setOnClickListener(onClickListener);
        findViewById(R.id.childGradeContainer).setOnClickListener(onClickListener);
        findViewById(R.id.phoneContainer).setOnClickListener(onClickListener);
        findViewById(R.id.guardianContainer).setOnClickListener(onClickListener);
    }

    private void refreshViews() {
        // The default child image is used both while loading and when the avatar fails to load.
        ImageLoader.load(ParentApplication.getApplication(), editedChild.avatar, avatarView, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        nameView.setText(editedChild.name);
        // Only "1" gets the first label; any other value, including null, shows the second.
        sexView.setText("1".equals(editedChild.sex) ? "男" : "女");
        birthdayView.setText(editedChild.birthday);
        try {
            // Relation is stored as a numeric string; null or non-numeric text makes
            // Integer.valueOf throw NumberFormatException, which falls back to a fixed label.
            relationView.setText(RelationOptions.getRelationName(Integer.valueOf(editedChild.relation)));

        } catch (NumberFormatException e) {
            relationView.setText("其他");
        }
        // Copying editedChild over child makes each redraw the new baseline for the pickers'
        // change checks; if the clone fails, child keeps its earlier values.
        try {
            child = editedChild.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        schoolView.setText(editedChild.student_school_name);
        phoneView.setText(editedChild.telephone);
        gradeView.setText(editedChild.grade);
        guardianView.setText(editedChild.contacter);
    }

    /**
     * Every check runs in turn, but a clicked view has one id, so at most one branch acts.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.childHeadContainer) {
                showAvatarPicker(v);
            }
            if (v.getId() == R.id.childNameContainer) {
                EditChildNameActivity.startEditChild(getActivity(), child);
            }
            if (v.getId() == R.id.childSexContainer) {
                showSexPicker(v);
            }
            if (v.getId() == R.id.childBirthdayContainer) {
                showBirthdayPicker();
            }
            if (v.getId() == R.id.childRelationContainer) {
                showRelationPicker(v);
            }
            if (v.getId() == R.id.addDefaultChild) {
                // An already default child sends nothing; otherwise the flag is set in editedChild
                // before the request, and child keeps the old flag until the next redraw.
                if ("1".equals(child.is_default)) {
                    return;
                }
                editedChild.is_default = "1";
                ((ChildInfoPresenter) presenter).setAsDefault(child.id);
            }
            if (v.getId() == R.id.childSchoolContainer) {
                // The school picker answers with request code 37 and result code 38, handled in
                // onActivityResult.
                ChildSchoolsActivity.startWithChild(getActivity(), child);
            }
            if (v.getId() == R.id.childGradeContainer) {
                showGradePicker();
            }
            if (v.getId() == R.id.phoneContainer) {
                EditChildPhoneActivity.startEditChild(getActivity(), child);
            }
            if (v.getId() == R.id.guardianContainer) {
                // The guardian screen answers with request code 41 and result code 48, handled in
                // onActivityResult.
                EditChildGuardianActivity.startWithChild(getActivity(), child);
            }
        }
    };

    private void showRelationPicker(View v) {
        // The popup is built once, so the relation preselected in it is the one the child had when
        // it was first opened.
        if (relationPicker == null) {
            relationPicker = new RelationSelectorPopup(getActivity(), new RelationSelectorPopup.OnRelationSelectedListener() {
                @Override
                public void onRelationSelected(FilterOption relation) {
                    // The picked code is compared as a string with the snapshot's relation, so
                    // choosing the current relation sends no update.
                    if (!(relation.getCode() + "").equals(child.relation)) {
                        editedChild.relation = relation.getCode() + "";
                        ((ChildInfoPresenter) presenter).updateRelation(child.id, relation.getCode() + "");
                    }
                }
            }, RelationOptions.parseRelation(child.relation));
        }
        if (!relationPicker.isShowing()) relationPicker.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    private void showAvatarPicker(View v) {
        if (photoSelectorPopup == null) {
            // Built once and reused; the camera route reports back through takeSuccess, the album
            // route through onActivityResult with PictureConfig.CHOOSE_REQUEST.
            photoSelectorPopup = new PhotoSelectorPopupWindow(getActivity(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    openCamera();
                }

                @Override
                public void onPickFromAlbum() {
                    // Single selection with a square crop and compression; passing selectedMedia
                    // preselects the previous pick.
                    PictureSelector.create(EditChildActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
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
                            .selectionMedia(selectedMedia)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        if (!photoSelectorPopup.isShowing()) photoSelectorPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void openCamera() {
        takePhoto = getTakePhoto();
        // The capture file is named by the current time in milliseconds and placed in a temp
        // folder of external storage; missing parent folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and gallery options are set on the TakePhoto instance before the capture
        // call that uses them.
        configureCompression(takePhoto);
        configureTakePhotoOptions(takePhoto);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, buildCropOptions());
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // The cropped output is 800 by 800 pixels, made with the library's own crop screen.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configureCompression(TakePhoto takePhoto) {
        // Compressed images target at most 100 * 1024 = 102400 bytes and a max pixel value of 800,
        // with the raw file kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configureTakePhotoOptions(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void showSexPicker(View v) {
        if (sexPicker == null) {
            sexPicker = new SexSelectorPopup(getActivity(), "1".equals(child.sex) ? SexSelectorPopup.Sex.Male : SexSelectorPopup.Sex.Female, new SexSelectorPopup.OnSexSelectedListener() {
                @Override
                public void onSexSelected(SexSelectorPopup.Sex value) {
                    // A null child.sex counts as different from any picked value.
                    if (!(value.getValue() + "").equals(child.sex)) {
                        editedChild.sex = value.getValue() + "";
                        ((ChildInfoPresenter) presenter).updateSex(child.id, value.getValue() + "");
                    }
                }
            });
        }
        if (!sexPicker.isShowing()) {
            // The popup is reused, so its choice is reset from the snapshot before each showing to
            // match the latest redraw.
            sexPicker.setSelectedSex("1".equals(child.sex) ? SexSelectorPopup.Sex.Male : SexSelectorPopup.Sex.Female);
            sexPicker.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    private void showBirthdayPicker() {
        birthdayPicker.show();
    }

    private void updateAvatar(String path) {
        // An empty path is ignored; the new avatar appears only when onSexSaved redraws the views.
        if (!TextUtils.isEmpty(path)) {
            editedChild.avatar = path;
            ((ChildInfoPresenter) presenter).updateAvatar(child.id, path);
        }
    }

    private OptionsPickerView<String> gradePicker;

    private void showGradePicker() {
        if (gradePicker == null) {
            gradePicker = new OptionsPickerView<>(this);
            // The second column's grades are linked to the stage picked in the first column.
            gradePicker.setPicker(GradeOptions.getStages(), GradeOptions.getGrades(), true);
            gradePicker.setCyclic(false);
            gradePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The name comes from the stage and grade indexes; the third index is not
                    // used, and the update is sent even when the grade is unchanged.
                    String grade = GradeOptions.getGradeName(options1, option2);
                    editedChild.grade = grade;
                    ((ChildInfoPresenter) presenter).updateGrade(child.id, grade);
                }
            });
        }
        gradePicker.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.Holder.logger.info("EditChildActivity", "success");
        // The compressed path, not the original, is what updateAvatar stores and sends.
        updateAvatar(result.getImage().getCompressPath());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Logger.Holder.logger.info("EditChildActivity", "cancel");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Logger.Holder.logger.info("EditChildActivity", "Result: %s  Fail: %s", result, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each edit screen's reply updates its view and editedChild, then onSexSaved redraws and
        // marks the result. Request code 7 is handled for any result code as long as data is
        // present, while the others also require their own result code.
        switch (requestCode) {
            case 7:
                if (data != null) {
                    String name = data.getStringExtra("CHILD_NAME");
                    nameView.setText(name);
                    editedChild.name = name;
                    onSexSaved();
                }
                break;
            case 37:
                if (resultCode == 38 && data != null) {
                    String schoolName = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    schoolView.setText(schoolName);
                    editedChild.student_school_id = schoolId;
                    editedChild.student_school_name = schoolName;
                    onSexSaved();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : selectedMedia) {
                    updateAvatar(localMedia.getCompressPath());
                }
                break;
            case 39:
                if (resultCode == 40 && data != null) {
                    String phone = data.getStringExtra("CHILD_PHONE");
                    phoneView.setText(phone);
                    editedChild.telephone = phone;
                    onSexSaved();
                }
                break;
            case 41:
                if (resultCode == 48 && data != null) {
                    String guardian = data.getStringExtra("CHILD_GUARDIAN_NAME");
                    guardianView.setText(guardian);
                    editedChild.contacter = guardian;
                    onSexSaved();
                }
                break;
        }

    }

    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private SexSelectorPopup sexPicker;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createChildInfoPresenter();
    }

    /**
     * Both getPresenter and createPresenter build their presenter through this method.
     */
    protected ChildInfoPresenter createChildInfoPresenter() {
        return new ChildInfoPresenter();
    }

    @Override
    public void onSexSaved() {
        refreshViews();
        setResult(16);
    }
}
