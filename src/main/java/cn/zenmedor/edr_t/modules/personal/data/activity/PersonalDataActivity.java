/*
 * Shows and edits the user's profile. The presenter loads a PersonDataEntity, and showPersonalInfo
 * fills the rows and caches the first education record, the first emergency contact and the card
 * and certificate image URLs. Taps open one of three things: PersonInputDataActivity for text
 * fields, a bottom-sheet picker for sex, age, graduation year and education rank, or a
 * camera-or-album chooser for the avatar, ID card and certificate images. Pickers change the label
 * at once and send the new value through the presenter. Image flows return through
 * onActivityResult, keyed by request code: camera shots land in photoFile, album picks come back
 * as paths in the result intent, and the avatar goes through ClipImageActivity before upload. The
 * upload callbacks showChangeImg and showHead reload the whole profile on success.
 */
package cn.zenmedor.edr_t.modules.personal.data.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.entity.event.UserEvent;
import cn.zenmedor.edr_t.glide.GlideApp;
import cn.zenmedor.edr_t.glide.RequestOptionsFactory;
import cn.zenmedor.edr_t.modules.album.activity.ClipImageActivity;
import cn.zenmedor.edr_t.modules.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.edr_t.modules.personal.data.adapter.EducationAdapter;
import cn.zenmedor.edr_t.modules.personal.data.entity.EducationEntity;
import cn.zenmedor.edr_t.modules.personal.data.entity.EducationImage;
import cn.zenmedor.edr_t.modules.personal.data.entity.EducationInfoEntity;
import cn.zenmedor.edr_t.modules.personal.data.entity.EmergencyContactEntity;
import cn.zenmedor.edr_t.modules.personal.data.entity.InputTypeEnum;
import cn.zenmedor.edr_t.modules.personal.data.entity.PersonDataEntity;
import cn.zenmedor.edr_t.modules.personal.data.presenter.PersonalDataPresenter;
import cn.zenmedor.edr_t.modules.personal.data.viewfeatures.PersonalDataView;
import cn.zenmedor.edr_t.modules.picture.activity.PictureBrowseActivity;
import cn.zenmedor.edr_t.modules.picture.entity.ImageEntity;
import cn.zenmedor.edr_t.modules.picture.entity.PictureType;
import cn.zenmedor.edr_t.utils.DateUtil;
import cn.zenmedor.edr_t.utils.DensityUtil;
import cn.zenmedor.edr_t.utils.ImageUrlUtils;
import cn.zenmedor.edr_t.utils.PhotoUtils;
import cn.zenmedor.edr_t.widget.AgeNumberPickerView;
import cn.zenmedor.edr_t.widget.CircleImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 个人信息
 */

public class PersonalDataActivity extends BaseCompatActivity<PersonalDataPresenter> implements PersonalDataView {

    /**
     * ButterKnife injects the views below from activity_personal_data. For most rows the title
     * view is the tap target listed in onViewClicked and the value view only displays text; the
     * emergency contact rows accept taps on both views.
     */
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cir_head)
    CircleImageView cirHead;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_real_name_title)
    TextView tvRealNameTitle;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_id_card_num_title)
    TextView tvIdCardNumTitle;
    @BindView(R.id.tv_id_card_num)
    AppCompatTextView tvIdCardNum;

    @BindView(R.id.tv_native_place_title)
    TextView tvNativePlaceTitle;
    @BindView(R.id.tv_native_place)
    TextView tvNativePlace;

    @BindView(R.id.tv_graduated_title)
    TextView tvGraduatedTitle;
    @BindView(R.id.tv_graduated)
    TextView tvGraduated;

    @BindView(R.id.tv_graduated_year_title)
    TextView tvGraduatedYearTitle;
    @BindView(R.id.tv_graduated_year)
    TextView tvGraduatedYear;

    @BindView(R.id.tv_education_title)
    TextView tvEducationTitle;
    @BindView(R.id.tv_education)
    TextView tvEducation;

    @BindView(R.id.iv_card_and_passport)
    ImageView ivCardAndPassport;

    @BindView(R.id.tv_card_and_passport_title)
    TextView tvCardAndPassportTitle;

    @BindView(R.id.iv_certificate_photo)
    ImageView ivCertificatePhoto;

    @BindView(R.id.tv_certificate_photo_title)
    TextView tvCertificatePhotoTitle;

    @BindView(R.id.tv_emergency_contact_name_title)
    AppCompatTextView tvEmergencyContactNameTitle;
    @BindView(R.id.tv_emergency_contact_name)
    TextView tvEmergencyContactName;
    @BindView(R.id.tv_emergency_contact_tel_title)
    AppCompatTextView tvEmergencyContactTelTitle;
    @BindView(R.id.tv_emergency_contact_tel)
    TextView tvEmergencyContactTel;


    /**
     * Each bottom sheet is built on first use and then reused; only cameraDialog rebuilds its
     * content each time it is shown.
     */
    private BottomSheetDialog cameraDialog;
    private BottomSheetDialog sexDialog;
    private BottomSheetDialog ageDialog;
    private BottomSheetDialog yearDialog;
    private BottomSheetDialog educationDialog;

    /**
     * Every camera request captures to this one file, so each new shot overwrites the last and
     * onActivityResult reads it straight after the camera returns.
     */
    private File photoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    /**
     * CLIP, CARD_PASSPORT and EDUCATION_IMAGE_ADD serve both as picker types and as album request
     * codes. The three CODE_TAKE_PHOTO_* values are the matching camera request codes, and all six
     * must stay distinct because onActivityResult dispatches on them in one switch.
     */
    private static final int CLIP = 356;

    private static final int CODE_TAKE_PHOTO_REQUEST_CARD_PASSPORT = 549;
    private static final int CODE_TAKE_PHOTO_REQUEST_CLIP = 926;

    /**
     * These are cached by the last showPersonalInfo. The image URLs decide whether a tap previews
     * the image or picks a new one, and the cached entities supply ids and data to the editors and
     * to presenter calls.
     */
    private String cardImgUrl;
    private EducationInfoEntity educationInfo;
    private EmergencyContactEntity emergencyContact;
    private String educationImgUrl;
    private static final int CODE_TAKE_PHOTO_REQUEST_EDUCATION_IMAGE_ADD = 538;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.personal_data));
    }

    @Override
    protected void initData() {
        // Results arrive in showPersonalInfo. photoFile is only read when the camera is launched
        // or returns, which happens after this runs.
        mPresenter.getPersonalData();
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/photo.jpg");
    }

    @Override
    public void onUserEvent(UserEvent event) {
        super.onUserEvent(event);
        // Reloads the whole profile on every UserEvent rather than patching single fields.
        mPresenter.getPersonalData();
    }

    @Override
    public void errorData(boolean net) {
        super.errorData(net);
        // Clears any upload loading dialog opened in onActivityResult, so a failed request does
        // not leave it on screen.
        hideAppLoadingDialog();
    }

    @Override
    public void showPersonalInfo(boolean isRefresh, PersonDataEntity dataEntity) {
        // A null entity leaves every row as it was.
        if (dataEntity != null) {
            tvUserName.setText(dataEntity.true_name);
            tvRealName.setText(dataEntity.true_name);
            // Only "1" maps to the male label; any other value, null included, shows the female
            // label. This matches the codes 1 and 2 sent from showSexDialog.
            tvSex.setText(getString("1".equals(dataEntity.sex) ? R.string.sex_man : R.string.sex_women));
            tvAge.setText(dataEntity.age);
            tvIdCardNum.setText(dataEntity.user_id_num);
            tvNativePlace.setText(dataEntity.native_place);

            List<EducationInfoEntity> education_info = dataEntity.education_info;
            // Only the first education record is used. When the list is null or empty, the three
            // education rows and educationInfo keep their previous values, so the graduated editor
            // will not open and the year and rank pickers send education id 0.
            if (education_info != null && education_info.size() > 0) {
                educationInfo = education_info.get(0);
                tvGraduated.setText(education_info.get(0).school_name);
                // The year row is filled from personal_data.
                tvGraduatedYear.setText(educationInfo.personal_data);
                // getEducation turns the rank into a label: "5" shows 本科, and an unknown code
                // shows the 学历 placeholder.
                tvEducation.setText(getEducation(educationInfo.rank));
            }
            List<EmergencyContactEntity> emergency_contact = dataEntity.emergency_contact;
            // Emergency contacts follow the same first-entry rule; the cached entity is later
            // attached to the name and phone edit intents.
            if (emergency_contact != null) {
                if (emergency_contact.size() > 0) {
                    emergencyContact = emergency_contact.get(0);
                    tvEmergencyContactName.setText(emergencyContact.urgent_name);
                    tvEmergencyContactTel.setText(emergencyContact.urgent_phone);
                }
            }

            // The avatar is requested at 200dp, converted to pixels and passed through
            // ImageUrlUtils, with headOptions applied. Using the application context ties the
            // Glide load to the app's lifecycle, not this activity's.
            GlideApp.with(getApplicationContext()).load(ImageUrlUtils.getImageUrlWithWidth(dataEntity.head_portrait, (int) DensityUtil.dip2px(200))).apply(RequestOptionsFactory.headOptions()).into(cirHead);

            // cardImgUrl is cached even when it is empty; an empty value makes a tap on the image
            // open the picker instead of the viewer.
            cardImgUrl = dataEntity.user_id_num_img;
            GlideApp.with(getApplicationContext())
                    .load(ImageUrlUtils.getImageUrlWithWidth(cardImgUrl, (int) DensityUtil.dip2px(200)))
                    .into(ivCardAndPassport);

            // Only the first certificate image is shown; when there is none, educationImgUrl keeps
            // its previous value.
            if (dataEntity.education_info_img != null && dataEntity.education_info_img.size() > 0) {
                educationImgUrl = dataEntity.education_info_img.get(0).education_img_path;
                GlideApp.with(getApplicationContext())
                        .load(ImageUrlUtils.getImageUrlWithWidth(dataEntity.education_info_img.get(0).education_img_path, (int) DensityUtil.dip2px(200)))
                        .into(ivCertificatePhoto);
            }
        }
    }

    @Override
    public void showChangeImg(boolean success) {
        // Hides the upload dialog whether or not the upload worked; only success triggers a reload
        // to show the new image.
        hideAppLoadingDialog();
        if (success) {
            mPresenter.getPersonalData();
        }
    }

    @Override
    public void showHead(boolean success) {
        hideAppLoadingDialog();
        if (success) {
            //通知我的界面刷新头像
            EventBus.getDefault().post(new UserEvent());
            // Also reloads this screen so the avatar here matches the new upload.
            mPresenter.getPersonalData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_real_name_title, R.id.tv_sex_title, R.id.tv_age_title, R.id.tv_id_card_num_title, R.id.tv_native_place_title, R.id.tv_graduated_title, R.id.tv_graduated_year_title, R.id.tv_education_title, R.id.iv_card_and_passport, R.id.cir_head, R.id.tv_card_and_passport_title, R.id.iv_certificate_photo, R.id.tv_certificate_photo_title, R.id.tv_emergency_contact_name, R.id.tv_emergency_contact_name_title, R.id.tv_emergency_contact_tel, R.id.tv_emergency_contact_tel_title})
    public void onViewClicked(View view) {
        Intent intent;
        // Each branch handles one tap target from the @OnClick list; a view added there needs a
        // case here, or its tap is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_real_name_title:
                // The displayed value is trimmed and passed as "input", and "what" selects the
                // field being edited. The ID number and native place branches repeat this pattern.
                String realName = tvRealName.getText().toString().trim();
                intent = new Intent();
                intent.setClass(PersonalDataActivity.this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.REAL_NAME);
                intent.putExtra("input", realName);
                startActivity(intent);
                break;
            case R.id.tv_sex_title:
                showSexDialog();
                break;
            case R.id.tv_age_title:
                showAgeDialog();
                break;
            case R.id.tv_id_card_num_title:
                String idNum = tvIdCardNum.getText().toString().trim();
                intent = new Intent();
                intent.setClass(this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.ID_CARD_NUM);
                intent.putExtra("input", idNum);
                startActivity(intent);
                break;
            case R.id.tv_native_place_title:
                String nativePlace = tvNativePlace.getText().toString().trim();
                intent = new Intent();
                intent.setClass(this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.NATIVE_PLACE);
                intent.putExtra("input", nativePlace);
                startActivity(intent);
                break;
            case R.id.tv_graduated_title:
                intent = new Intent();
                intent.setClass(PersonalDataActivity.this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.GRADUATED_FROM);
                intent.putExtra("input", tvGraduated.getText().toString().trim());
                // The school editor is given the education record id, so this tap does nothing
                // until showPersonalInfo has cached a record.
                if (educationInfo != null) {
                    intent.putExtra("graduated_id", educationInfo.education_id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_graduated_year_title:
                showYearDialog();
                break;
            case R.id.tv_education_title:
                showEducationDialog();
                break;
            case R.id.iv_card_and_passport:
                // With no stored card image the tap goes straight to the picker; otherwise it
                // opens a single-picture preview of the current URL. The title row always opens
                // the picker, which is how an existing image gets replaced.
                if (TextUtils.isEmpty(cardImgUrl)) {
                    showCamera(CARD_PASSPORT);
                } else {
                    intent = new Intent();
                    intent.setClass(PersonalDataActivity.this, PictureBrowseActivity.class);
                    ArrayList<ImageEntity> imageEntities = new ArrayList<>();
                    imageEntities.add(new ImageEntity(cardImgUrl));
                    intent.putExtra("imageList", imageEntities);
                    intent.putExtra("type", PictureType.SINGLE_PICTURE);
                    startActivity(intent);
                }
                break;
            case R.id.cir_head:
                // The avatar always uses the CLIP type, so both the camera path and the album path
                // end in cropping.
                showCamera(CLIP);
                break;
            case R.id.tv_card_and_passport_title:
                showCamera(CARD_PASSPORT);
                break;
            case R.id.iv_certificate_photo:
                // Uses the same preview-or-pick rule as the card image, based on educationImgUrl.
                if (TextUtils.isEmpty(educationImgUrl)) {
                    showCamera(EDUCATION_IMAGE_ADD);
                } else {
                    intent = new Intent();
                    intent.setClass(PersonalDataActivity.this, PictureBrowseActivity.class);
                    ArrayList<ImageEntity> imageEntities = new ArrayList<>();
                    imageEntities.add(new ImageEntity(educationImgUrl));
                    intent.putExtra("imageList", imageEntities);
                    intent.putExtra("type", PictureType.SINGLE_PICTURE);
                    startActivity(intent);
                }
                break;
            case R.id.tv_certificate_photo_title:
                showCamera(EDUCATION_IMAGE_ADD);
                break;
            case R.id.tv_emergency_contact_name_title:
            case R.id.tv_emergency_contact_name:
                intent = new Intent();
                intent.setClass(PersonalDataActivity.this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.EMERGENCY_NAME);
                // The contact entity is attached only once it has been loaded; before that the
                // editor gets just the "what" and "input" extras.
                if (emergencyContact != null) {
                    intent.putExtra("emergencyContactEntity", emergencyContact);
                }
                intent.putExtra("input", tvEmergencyContactName.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_emergency_contact_tel_title:
            case R.id.tv_emergency_contact_tel:
                intent = new Intent();
                intent.setClass(PersonalDataActivity.this, PersonInputDataActivity.class);
                intent.putExtra("what", InputTypeEnum.EMERGENCY_TEL);
                if (emergencyContact != null) {
                    intent.putExtra("emergencyContactEntity", emergencyContact);
                }
                intent.putExtra("input", tvEmergencyContactTel.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    /**
     * Reuses the age picker layout with a different title. The picker spans 1976 to the current
     * year from DateUtil and starts at 2015 on first open; later openings reuse the dialog, so it
     * keeps the last value chosen.
     */
    private void showYearDialog() {
        if (yearDialog == null) {
            yearDialog = new BottomSheetDialog(this);
            yearDialog.setContentView(R.layout.layout_pick_age);
            final Window window = yearDialog.getWindow();
            if (window != null) {
                final View view = window.findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
            final AgeNumberPickerView numberPicker = yearDialog.findViewById(R.id.number_picker);
            final TextView tvSure = yearDialog.findViewById(R.id.tv_sure);
            TextView tvTitle = yearDialog.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.graduation_year));
            if (numberPicker != null) {
                numberPicker.setMaxValue(DateUtil.getYear());
                numberPicker.setMinValue(1976);
                numberPicker.setValue(2015);
                // Blocking descendant focus keeps the picker's inner text field from taking focus
                // and raising the keyboard, so the value can only be scrolled.
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDividerColor(numberPicker);
            }
            if (tvSure != null) {
                tvSure.setOnClickListener(v -> {
                    int value = numberPicker.getValue();
                    // The label changes at once. The presenter call runs only when the inherited
                    // user field is non-null, and it sends id 0 when no education record is
                    // cached.
                    tvGraduatedYear.setText(String.valueOf(value));
                    if (user != null) {
                        //接口修改毕业年份
                        mPresenter.changeEducationYear(educationInfo == null ? 0 : educationInfo.education_id, value);
                    }
                    yearDialog.dismiss();
                });
            }
        }
        yearDialog.show();
    }

    private void showEducationDialog() {
        if (educationDialog == null) {
            educationDialog = new BottomSheetDialog(this);
            educationDialog.setContentView(R.layout.dialog_education);
            Window window = educationDialog.getWindow();
            if (window != null) {
                final View view = window.findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
            // recyclerView is used without a null check, so dialog_education must contain
            // recycler_view_education.
            RecyclerView recyclerView = educationDialog.findViewById(R.id.recycler_view_education);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The Education array needs at least five entries. Their positions map to rank codes
            // 1, 2, 5, 6 and 7, and the gaps in the codes must match getEducation.
            String[] strings = getResources().getStringArray(R.array.Education);
            List<EducationEntity> educationList = new ArrayList<>();
            educationList.add(new EducationEntity(strings[0], 1));
            educationList.add(new EducationEntity(strings[1], 2));
            educationList.add(new EducationEntity(strings[2], 5));
            educationList.add(new EducationEntity(strings[3], 6));
            educationList.add(new EducationEntity(strings[4], 7));
            EducationAdapter educationAdapter = new EducationAdapter(educationList);
            educationAdapter.bindToRecyclerView(recyclerView);
            // Picking a row shows its name and sends its rank code; for example, the third row
            // sends 5. Id 0 is sent when no education record is cached.
            educationAdapter.setOnItemClickListener((adapter, view1, position) -> {
                EducationEntity educationEntity = educationAdapter.getItem(position);
                tvEducation.setText(educationEntity.name);
                mPresenter.changeEducationRank(educationInfo == null ? 0 : educationInfo.education_id, educationEntity.type);
                educationDialog.dismiss();
            });
        }
        // The guard avoids calling show on a sheet that is already visible.
        if (!educationDialog.isShowing()) {
            educationDialog.show();
        }
    }

    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new BottomSheetDialog(this);
            sexDialog.setContentView(R.layout.dialog_choice_sex);
            Window window = sexDialog.getWindow();
            if (window != null) {
                final View view = window.findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
            // tvMan and tvWomen are used without null checks, so dialog_choice_sex must contain
            // both ids.
            final AppCompatTextView tvCancel = sexDialog.findViewById(R.id.tv_cancel);
            final AppCompatTextView tvMan = sexDialog.findViewById(R.id.tv_man);
            final AppCompatTextView tvWomen = sexDialog.findViewById(R.id.tv_women);
            if (tvCancel != null) {
                tvCancel.setOnClickListener(v -> {
                    sexDialog.dismiss();
                });
            }
            tvMan.setOnClickListener(v -> {
                tvSex.setText(getString(R.string.sex_man));
                // The sex code goes in the first argument with 0 in the second. Code 1 matches
                // what showPersonalInfo reads as male, and the female branch below sends 2.
                mPresenter.changeInfo(1, 0);
                sexDialog.dismiss();
            });
            tvWomen.setOnClickListener(v -> {
                tvSex.setText(getString(R.string.sex_women));
                mPresenter.changeInfo(2, 0);
                sexDialog.dismiss();
            });
        }
        sexDialog.show();
    }

    /**
     * The age picker spans 18 to 100 and starts at 26 on first open; the reused dialog remembers
     * later choices.
     */
    private void showAgeDialog() {
        if (ageDialog == null) {
            ageDialog = new BottomSheetDialog(this);
            ageDialog.setContentView(R.layout.layout_pick_age);
            final Window window = ageDialog.getWindow();
            if (window != null) {
                final View view = window.findViewById(R.id.design_bottom_sheet);
                view.setBackgroundResource(android.R.color.transparent);
            }
            final AgeNumberPickerView numberPicker = ageDialog.findViewById(R.id.number_picker);
            final TextView tvSure = ageDialog.findViewById(R.id.tv_sure);
            if (numberPicker != null) {
                numberPicker.setMaxValue(100);
                numberPicker.setMinValue(18);
                numberPicker.setValue(26);
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                setNumberPickerDividerColor(numberPicker);
            }
            if (tvSure != null) {
                tvSure.setOnClickListener(v -> {
                    int value = numberPicker.getValue();
                    tvAge.setText(String.valueOf(value));
                    if (user != null) {
                        // Age goes in the second argument with 0 in the first, the reverse of
                        // showSexDialog's calls. The call is skipped when the inherited user field
                        // is null, though the label has already changed.
                        mPresenter.changeInfo(0, value);
                    }
                    ageDialog.dismiss();
                });
            }
        }
        ageDialog.show();
    }

    /**
     * Unlike the other sheets, the content view and listeners are rebuilt on every call, because
     * the lambdas capture type. Reusing old listeners would send a later choice to the previous
     * type's request code.
     */
    private void showCamera(int type) {
        if (cameraDialog == null) {
            cameraDialog = new BottomSheetDialog(this);
        }
        cameraDialog.setContentView(R.layout.dialog_take_picture);
        Window window = cameraDialog.getWindow();
        if (window != null) {
            final View view = window.findViewById(R.id.design_bottom_sheet);
            view.setBackgroundResource(android.R.color.transparent);
        }
        final AppCompatTextView tvCancel = cameraDialog.findViewById(R.id.tv_cancel);
        final AppCompatTextView tvCamera = cameraDialog.findViewById(R.id.tv_camera);
        final AppCompatTextView tvAlbum = cameraDialog.findViewById(R.id.tv_album);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                cameraDialog.dismiss();
            });
        }
        tvCamera.setOnClickListener(v -> {
            // The camera path checks permissions first; goToTakePhoto then maps type to its camera
            // request code.
            checkPermissionsAndTakePhoto(type);
            cameraDialog.dismiss();
        });

        tvAlbum.setOnClickListener(v -> {
            Intent intent = new Intent(PersonalDataActivity.this, MultipleAlbumsActivity.class);
            // The album allows one image, and cropping is requested only for the avatar. The
            // result comes back under type itself, e.g. 292 for the card.
            intent.putExtra("maxNum", 1);
            intent.putExtra("isClip", type == CLIP);
            startActivityForResult(intent, type);
            cameraDialog.dismiss();
        });
        cameraDialog.show();
    }

    /**
     * The camera opens only when all three permissions are already granted. If any one is missing,
     * all three are requested with code 101 and this call returns without taking a photo.
     */
    public void checkPermissionsAndTakePhoto(int type) {
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 101);
        } else {
            goToTakePhoto(type);
        }
    }

    private void goToTakePhoto(int type) {
        Uri takePhotoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            takePhotoUri = FileProvider.getUriForFile(this, "cn.zenmedor.edr_t.fileProvider", photoFile);
        } else {
            takePhotoUri = Uri.fromFile(photoFile);
        }
        // Map the picker type to the request code used for the camera result
        int code = type;
        switch (type) {
            case CLIP:
                code = CODE_TAKE_PHOTO_REQUEST_CLIP;
                break;
            case CARD_PASSPORT:
                code = CODE_TAKE_PHOTO_REQUEST_CARD_PASSPORT;
                break;
            case EDUCATION_IMAGE_ADD:
                code = CODE_TAKE_PHOTO_REQUEST_EDUCATION_IMAGE_ADD;
                break;
            // An unknown type is passed through unchanged as the request code.
            default:
                break;
        }
        PhotoUtils.takePicture(this, takePhotoUri, code);
    }

    /**
     * These are compile-time constants, so declaring them after their use makes no difference to
     * the switch statements above.
     */
    private static final int EDUCATION_IMAGE_ADD = 667;
    private static final int CARD_PASSPORT = 292;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; no loading dialog has been shown at this point, so there
        // is nothing to hide.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList;
            switch (requestCode) {
                //去拍照裁剪
                case CODE_TAKE_PHOTO_REQUEST_CLIP:
                    // This is the second step of the camera avatar flow: the photoFile path goes
                    // to ClipImageActivity under CLIP, and the cropped result re-enters this
                    // method in the CLIP case. Trace: avatar tap → camera code 926 → crop code 356
                    // → upLoadHead.
                    pathList = new ArrayList<>();
                    pathList.add(photoFile.getAbsolutePath());
                    Intent intent = new Intent();
                    intent.setClass(this, ClipImageActivity.class);
                    intent.putStringArrayListExtra("images", pathList);
                    startActivityForResult(intent, CLIP);
                    break;
                case CODE_TAKE_PHOTO_REQUEST_CARD_PASSPORT:
                    showAppLoadingDialog(false, "正在上传");
                    // A card taken with the camera uploads photoFile directly, without cropping.
                    mPresenter.upLoadCard(photoFile.getAbsolutePath());
                    break;
                case CODE_TAKE_PHOTO_REQUEST_EDUCATION_IMAGE_ADD:
                    showAppLoadingDialog(false, "正在上传");
                    // The camera result carries no data intent; the image is always the shared
                    // photoFile file.
                    mPresenter.upEducationImage(createReleaseImage(photoFile.getAbsolutePath()));
                    break;
                case CLIP:
                    // Reached from ClipImageActivity and from an album pick started with isClip
                    // set; in both cases the path is read from "result_path", and an empty path
                    // uploads nothing.
                    if (data != null) {
                        String resultPath = data.getStringExtra("result_path");
                        if (!TextUtils.isEmpty(resultPath)) {
                            // This dialog shows no message, unlike the other uploads.
                            showAppLoadingDialog(false);
                            mPresenter.upLoadHead(resultPath);
                        }
                    }
                    break;
                case CARD_PASSPORT:
                    // Album picks return a list under "images"; only the first path is used, which
                    // matches the maxNum of 1.
                    if (data != null) {
                        pathList = data.getStringArrayListExtra("images");
                        if (pathList != null && pathList.size() > 0) {
                            String imagePath = pathList.get(0);
                            showAppLoadingDialog(false, "正在上传");
                            mPresenter.upLoadCard(imagePath);
                        }
                    }
                    break;
                case EDUCATION_IMAGE_ADD:
                    // Follows the same first-path rule as the card, but wraps the path with its
                    // decoded dimensions before upload.
                    if (data != null) {
                        pathList = data.getStringArrayListExtra("images");
                        if (pathList != null && pathList.size() > 0) {
                            String imagePath = pathList.get(0);
                            showAppLoadingDialog(false, "正在上传");
                            mPresenter.upEducationImage(createReleaseImage(imagePath));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A bounds-only decode reads width and height from the file header without allocating a
     * bitmap; if the file cannot be decoded, both come back as -1.
     */
    private EducationImage createReleaseImage(String imagePath) {
        EducationImage image = new EducationImage();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        image.education_img_path = imagePath;
        image.width = options.outWidth;
        image.height = options.outHeight;
        return image;
    }

    /**
     * Replaces the picker's private mSelectionDivider drawable through reflection with a solid
     * colour. If no field of that name exists, the loop finds nothing and the default divider
     * stays; an exception while setting is printed and likewise leaves the default.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field field : pickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(numberPicker, new ColorDrawable(ContextCompat.getColor(this, R.color.colorWhiteF4F9FD)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since a field name appears only once among the class's
                // declared fields.
                break;
            }
        }
    }

    /**
     * Maps the rank codes used in showEducationDialog back to labels: "1", "2", "5", "6", "7". Any
     * other code, or null, returns the placeholder "学历".
     */
    public String getEducation(String rank) {
        String education = "学历";
        // Switching on a null String throws NullPointerException, so null is mapped to "" and
        // falls to the default.
        switch (rank == null ? "" : rank) {
            case "1":
                education = "研究生以上";
                break;
            case "2":
                education = "研究生";
                break;
            case "5":
                education = "本科";
                break;
            case "6":
                education = "专科";
                break;
            case "7":
                education = "其他";
                break;
            default:
                break;
        }
        return education;
    }
}
