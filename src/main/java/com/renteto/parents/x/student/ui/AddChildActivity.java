/*
 * Collects the fields of a new child profile and submits them. Each field is picked through a
 * popup, a picker or a child activity started for result. Every choice is written both into the
 * shared AddStudentParams builder and into the matching TextView. Tapping the add button hands the
 * builder to the presenter as it stands, and onAddSuccess returns result code 6 and closes the
 * screen. Avatars come either from the camera through TakePhoto, arriving in takeSuccess, or from
 * the gallery picker, arriving in onActivityResult; both paths end in updateAvatar.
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

import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.student.view.AddChildView;
import com.renteto.parents.x.student.option.GradeOptions;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.presenter.ChildAddPresenter;
import com.renteto.parents.x.student.ui.SexSelectorPopup.Sex;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.bigkoo.pickerview.OptionsPickerView;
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

public class AddChildActivity extends BaseTakePhotoAvtivity implements AddChildView {
    CircleImageView headView;
    TextView nameView;
    TextView sexView;
    TextView birthdayView;
    TextView relationView;
    TextView schoolView;
    TextView gradeView;
    TextView phoneView;
    TextView guardianView;

    /**
     * Reassigned from getTakePhoto on each camera launch.
     */
    private TakePhoto takePhoto2;
    private TimePickerView birthdayPicker;
    /**
     * These popups and pickers are created on first use and then reused, so each one binds its
     * listener only once.
     */
    private RelationSelectorPopup relationPopup;
    private PhotoSelectorPopupWindow photoPopup;
    private SexSelectorPopup sexPopup;
    private OptionsPickerView<String> gradePicker;

    /**
     * Accumulates each field as the user picks it. It is never reset, so picking a field again
     * overwrites the earlier value, and a field never picked is submitted as whatever the builder
     * holds.
     */
    private AddStudentParams.Builder params = new AddStudentParams.Builder();

    /**
     * One listener serves every row. It compares the clicked id against each row id in turn and
     * opens the matching editor.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.childHeadContainer) {
                showPhotoSelector(v);
            }
            if (v.getId() == R.id.childNameContainer) {
                EditChildNameActivity.startEditName(getActivity(), true);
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
            // Submits without checking any field here. The cast holds because newPresenter returns
            // a ChildAddPresenter.
            if (v.getId() == R.id.addChild) {
                ((ChildAddPresenter) presenter).addStudent(params);
            }
            if (v.getId() == R.id.childSchoolContainer) {
                ChildSchoolsActivity.startWithValueOnly(getActivity(), true);
            }
            if (v.getId() == R.id.childGradeContainer) {
                showGradePicker();
            }
            if (v.getId() == R.id.phoneContainer) {
                EditChildPhoneActivity.startEditPhone(getActivity(), true);
            }
            if (v.getId() == R.id.guardianContainer) {
                EditChildGuardianActivity.startNameOnly(getActivity(), true);
            }
        }
    };

    /**
     * Holds the last gallery result, which is passed back to the picker so the earlier pick is
     * preselected when the gallery opens again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Both presenter hooks delegate to newPresenter, and each call creates a separate instance.
     */
    @Override
    protected BasePresenter createPresenter6() {
        return newPresenter();
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts the screen for result with request code 5. On success the caller receives result code
     * 6 from onAddSuccess.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, AddChildActivity.class);
        from.startActivityForResult(intent, 5);
    }

    protected ChildAddPresenter newPresenter() {
        return new ChildAddPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override
    protected void initViews() {
        headView = findViewById(R.id.childHead);
        nameView = findViewById(R.id.childName);
        sexView = findViewById(R.id.childSex);
        birthdayView = findViewById(R.id.personBirthday);
        relationView = findViewById(R.id.childRelation);
        schoolView = findViewById(R.id.childSchool);
        gradeView = findViewById(R.id.childGrade);
        phoneView = findViewById(R.id.phone);
        guardianView = findViewById(R.id.guardian);

        // The birthday picker is built here, up front, so showBirthdayPicker only has to show it.
        birthdayPicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCyclic(false);
        // Allows years from thirty before the current year up to the current year; a current year
        // of Y gives Y-30 through Y.
        birthdayPicker.setRange(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.getInstance().get(Calendar.YEAR));
        // Opens on today's date.
        birthdayPicker.setTime(new Date());
        birthdayPicker.setTitle("选择生日");
        birthdayPicker.setCancelable(true);

        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted date string goes both to the request and to the label.
                params.birthday(DateUtils2.formatDate(date, DateUtils2.DateFormatPattern.yyyy_MM_dd));
                birthdayView.setText(DateUtils2.formatDate(date, DateUtils2.DateFormatPattern.yyyy_MM_dd));
            }
        });

        // Every row shares clickListener, which tells the rows apart by view id.
        findViewById(R.id.childHeadContainer).setOnClickListener(clickListener);
        findViewById(R.id.childNameContainer).setOnClickListener(clickListener);
        findViewById(R.id.childSexContainer).setOnClickListener(clickListener);
        findViewById(R.id.childBirthdayContainer).setOnClickListener(clickListener);
        findViewById(R.id.childRelationContainer).setOnClickListener(clickListener);
        findViewById(R.id.addChild).setOnClickListener(clickListener);
        findViewById(R.id.childSchoolContainer).setOnClickListener(clickListener);
        findViewById(R.id.childGradeContainer).setOnClickListener(clickListener);
        findViewById(R.id.phoneContainer).setOnClickListener(clickListener);
        findViewById(R.id.guardianContainer).setOnClickListener(clickListener);
    }

    private void showRelationPicker(View v) {
        // Built once, with code 1 as the first highlighted option.
        if (relationPopup == null) {
            relationPopup = new RelationSelectorPopup(getActivity(), new RelationSelectorPopup.OnRelationSelectedListener() {
                @Override
                public void onRelationSelected(FilterOption filterOption) {
                    // Stores the code as a string; code 2 becomes "2".
                    params.relation(filterOption.getCode() + "");
                    relationView.setText(filterOption.getName());
                }
            }, RelationOptions.relationOf(1));
        }
        // Guards against showing the popup a second time while it is already visible.
        if (!relationPopup.isShowing()) {
            relationPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 选择头像
     */
    private void showPhotoSelector(View v) {
        if (photoPopup == null) {
            photoPopup = new PhotoSelectorPopupWindow(getActivity(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    launchCamera();
                }

                @Override
                public void onPickFromAlbum() {
                    // Opens a single-image gallery with a square crop and compression. The pick
                    // comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(AddChildActivity.this)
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
        // Shown at the bottom of the screen, centred horizontally.
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Builds a capture target under a temp folder of external storage, named after the current
     * time in milliseconds, and creates the folder if needed. It then applies compression and
     * options before starting capture with crop. The result arrives in takeSuccess.
     */
    public void launchCamera() {
        takePhoto2 = getTakePhoto();
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configureCompress(takePhoto2);
        configureTakePhoto(takePhoto2);
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, buildCropOptions());
    }

    private void configureTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to an 800 by 800 output using the library's own crop screen.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configureCompress(TakePhoto takePhoto) {
        // Caps the output at 100 * 1024 = 102400 bytes and a maximum pixel size of 800, and keeps
        // the raw file.
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
    }

    /**
     * 选择性别
     */
    private void showSexPicker(View v) {
        if (sexPopup == null) {
            sexPopup = new SexSelectorPopup(getActivity(), Sex.Male, new SexSelectorPopup.OnSexSelectedListener() {
                @Override
                public void onSexSelected(Sex sex) {
                    // Stores the sex value as a string.
                    params.sex(sex.getValue() + "");
                    sexView.setText(sex.getLabel());
                }
            });
        }
        if (!sexPopup.isShowing()) {
            // Resets the highlight to Male on each show, so the popup does not reflect an earlier
            // choice.
            sexPopup.setSelectedSex(Sex.Male);
            sexPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 选择生日
     */
    private void showBirthdayPicker() {
        birthdayPicker.show();
    }

    /**
     * 选择学段
     */
    private void showGradePicker() {
        if (gradePicker == null) {
            gradePicker = new OptionsPickerView<>(this);
            // Passing true links the columns, so the second column shows the grade list of the
            // stage selected in the first.
            gradePicker.setPicker(GradeOptions.getStages(), GradeOptions.getGrades(), true);
            gradePicker.setCyclic(false);
            gradePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only the first two columns are used. Positions 2 and 0 give "初中一年级" for both
                    // the request and the label.
                    params.grade(GradeOptions.getGradeName(options1, option2));
                    gradeView.setText(GradeOptions.getGradeName(options1, option2));
                }
            });
        }
        gradePicker.show();
    }

    /**
     * Ignores null or empty paths, leaving the current avatar and params untouched.
     */
    private void updateAvatar(final String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            // Runs on the main thread so the view can be updated whichever thread delivered the
            // path. The path is loaded as a local file, with the default child image shown on
            // error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    params.avatar(avatar);
                    ImageLoader.load(ParentApplication.getApplication(), "file://" + avatar, headView, new RequestOptions().error(R.mipmap.ic_default_child));
                }
            });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed file path from the camera result.
        updateAvatar(result.getImage().getCompressPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the base class can handle its own requests before the codes below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Each item overwrites the avatar, so if several come back, the last one with a
                // non-empty path is kept.
                for (LocalMedia media : selectedMedia) {
                    updateAvatar(media.getCompressPath());
                }
                break;
            // Request and result codes pair up with the child editors: 7/8 for name, 37/38 for
            // school, 39/40 for phone and 41/48 for guardian. A mismatched result code or missing
            // data leaves the field unchanged.
            case 7:
                if (resultCode == 8 && data != null) {
                    String name = data.getStringExtra("CHILD_NAME");
                    params.name(name);
                    nameView.setText(name);
                }
                break;
            case 37:
                if (resultCode == 38 && data != null) {
                    String schoolName = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    // The request keeps both the school name and its id, but only the name is
                    // shown.
                    params.studentSchoolName(schoolName);
                    params.studentSchoolId(schoolId);
                    schoolView.setText(schoolName);
                }
                break;
            case 39:
                if (resultCode == 40 && data != null) {
                    String phone = data.getStringExtra("CHILD_PHONE");
                    params.telephone(phone);
                    phoneView.setText(phone);
                }
                break;
            case 41:
                if (resultCode == 48 && data != null) {
                    String guardian = data.getStringExtra("CHILD_GUARDIAN_NAME");
                    params.contacter(guardian);
                    guardianView.setText(guardian);
                }
                break;
        }
    }

    @Override
    public void onAddSuccess() {
        // Result code 6 tells the caller, which launched this screen with request 5, that a child
        // was added.
        setResult(6);
        finish();
    }
}
