/*
 * Connects a personal-data activity to the views in its layout through ButterKnife's Unbinder
 * contract. The two-argument constructor looks up 29 views by resource id and writes each one into
 * a field on the target activity. For 18 of those views it also installs a debouncing click
 * listener, and every one of these listeners forwards to the same target.onViewClicked(View). The
 * constructor keeps its own reference to each clickable view so that unbind() can later detach the
 * listeners. unbind() must be called exactly once, after construction, and it nulls both the
 * activity's fields and this object's own references.
 */
package cn.zenmedor.edr_t.modules.personal.data.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.widget.CircleImageView;

/**
 * Any id or view-type change in the layout must be matched here, because each lookup fails at bind
 * time rather than leaving a field null.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() uses a null value here to detect a
   * second call.
   */
  private PersonalDataActivity target;

  /**
   * Each View field below holds one clickable view from the constructor, so that unbind() can call
   * setOnClickListener(null) on that exact instance.
   */
  private View view7f0900e2;

  private View view7f090061;

  private View view7f090293;

  private View view7f090296;

  private View view7f090230;

  private View view7f090287;

  private View view7f090273;

  private View view7f090241;

  private View view7f0900ea;

  private View view7f090261;

  private View view7f09026a;

  private View view7f090247;

  private View view7f0900ec;

  private View view7f09026c;

  private View view7f090263;

  private View view7f090262;

  private View view7f090265;

  private View view7f090264;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs, or the lookups will not find the views.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root that every lookup searches under, which lets the same
   * bindings run against a view other than the window.
   */
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that the find, the cast and the listener registration all
    // act on one instance.
    View view;
    // For views with no click handler, the lookup and the cast happen in one call. A missing id or
    // a view of the wrong type throws with the quoted field description instead of returning null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable views the lookup and the cast are split: the uncast View is kept both for the
    // listener and for the field that unbind() clears.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Without this stored reference, unbind() could not remove the listener, and the anonymous
    // listener would keep the target activity reachable.
    view7f0900e2 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap reaches onViewClicked
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this single handler, so the activity has to tell the views
        // apart, for example by v.getId(); adding a clickable view means adding a case there.
        target.onViewClicked(v);
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // The cast is to the project's CircleImageView, so the layout element for this id must be that
    // class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.cir_head, "field 'cirHead' and method 'onViewClicked'");
    target.cirHead = Utils.castView(view, R.id.cir_head, "field 'cirHead'", CircleImageView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to AppCompatTextView rather than TextView, so the field type on the activity must stay
    // compatible with this class.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_real_name_title, "field 'tvRealNameTitle' and method 'onViewClicked'");
    target.tvRealNameTitle = Utils.castView(view, R.id.tv_real_name_title, "field 'tvRealNameTitle'", TextView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Value views such as this one get no listener; in this block only the matching title view is
    // tappable.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_title, "field 'tvSexTitle' and method 'onViewClicked'");
    target.tvSexTitle = Utils.castView(view, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_age_title, "field 'tvAgeTitle' and method 'onViewClicked'");
    target.tvAgeTitle = Utils.castView(view, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_native_place_title, "field 'tvNativePlaceTitle' and method 'onViewClicked'");
    target.tvNativePlaceTitle = Utils.castView(view, R.id.tv_native_place_title, "field 'tvNativePlaceTitle'", TextView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'tvNativePlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id_card_num_title, "field 'tvIdCardNumTitle' and method 'onViewClicked'");
    target.tvIdCardNumTitle = Utils.castView(view, R.id.tv_id_card_num_title, "field 'tvIdCardNumTitle'", TextView.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tvIdCardNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_and_passport_title, "field 'tvCardAndPassportTitle' and method 'onViewClicked'");
    target.tvCardAndPassportTitle = Utils.castView(view, R.id.tv_card_and_passport_title, "field 'tvCardAndPassportTitle'", TextView.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // An image view with no separate value text; it is tappable like the title above it.
    view = Utils.findRequiredView(source, R.id.iv_card_and_passport, "field 'ivCardAndPassport' and method 'onViewClicked'");
    target.ivCardAndPassport = Utils.castView(view, R.id.iv_card_and_passport, "field 'ivCardAndPassport'", ImageView.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Education has a tappable title and a plain value field, the same pattern as real name, sex,
    // age and native place.
    view = Utils.findRequiredView(source, R.id.tv_education_title, "field 'tvEducationTitle' and method 'onViewClicked'");
    target.tvEducationTitle = Utils.castView(view, R.id.tv_education_title, "field 'tvEducationTitle'", TextView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_graduated_title, "field 'tvGraduatedTitle' and method 'onViewClicked'");
    target.tvGraduatedTitle = Utils.castView(view, R.id.tv_graduated_title, "field 'tvGraduatedTitle'", TextView.class);
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGraduated = Utils.findRequiredViewAsType(source, R.id.tv_graduated, "field 'tvGraduated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certificate_photo_title, "field 'tvCertificatePhotoTitle' and method 'onViewClicked'");
    target.tvCertificatePhotoTitle = Utils.castView(view, R.id.tv_certificate_photo_title, "field 'tvCertificatePhotoTitle'", TextView.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A second tappable image, bound in the same way as the card/passport image.
    view = Utils.findRequiredView(source, R.id.iv_certificate_photo, "field 'ivCertificatePhoto' and method 'onViewClicked'");
    target.ivCertificatePhoto = Utils.castView(view, R.id.iv_certificate_photo, "field 'ivCertificatePhoto'", ImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_graduated_year_title, "field 'tvGraduatedYearTitle' and method 'onViewClicked'");
    target.tvGraduatedYearTitle = Utils.castView(view, R.id.tv_graduated_year_title, "field 'tvGraduatedYearTitle'", TextView.class);
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGraduatedYear = Utils.findRequiredViewAsType(source, R.id.tv_graduated_year, "field 'tvGraduatedYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_emergency_contact_name_title, "field 'tvEmergencyContactNameTitle' and method 'onViewClicked'");
    // The two emergency-contact title views are cast to AppCompatTextView, while their value views
    // below are plain TextView.
    target.tvEmergencyContactNameTitle = Utils.castView(view, R.id.tv_emergency_contact_name_title, "field 'tvEmergencyContactNameTitle'", AppCompatTextView.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the earlier value views, both emergency-contact value views are clickable, so
    // onViewClicked receives taps on title and value alike.
    view = Utils.findRequiredView(source, R.id.tv_emergency_contact_name, "field 'tvEmergencyContactName' and method 'onViewClicked'");
    target.tvEmergencyContactName = Utils.castView(view, R.id.tv_emergency_contact_name, "field 'tvEmergencyContactName'", TextView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency_contact_tel_title, "field 'tvEmergencyContactTelTitle' and method 'onViewClicked'");
    target.tvEmergencyContactTelTitle = Utils.castView(view, R.id.tv_emergency_contact_tel_title, "field 'tvEmergencyContactTelTitle'", AppCompatTextView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding; the tappable views registered here and above match the 18 fields that
    // unbind() clears.
    view = Utils.findRequiredView(source, R.id.tv_emergency_contact_tel, "field 'tvEmergencyContactTel' and method 'onViewClicked'");
    target.tvEmergencyContactTel = Utils.castView(view, R.id.tv_emergency_contact_tel, "field 'tvEmergencyContactTel'", TextView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind() call, or one made after a failed construction left target unset, throws
    // here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that the guard above catches any repeated call.
    this.target = null;

    // All 29 fields assigned in the constructor are reset, so the activity must not touch them
    // after unbinding or it will hit null.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvMenu = null;
    target.cirHead = null;
    target.tvUserName = null;
    target.tvRealNameTitle = null;
    target.tvRealName = null;
    target.tvSexTitle = null;
    target.tvSex = null;
    target.tvAgeTitle = null;
    target.tvAge = null;
    target.tvNativePlaceTitle = null;
    target.tvNativePlace = null;
    target.tvIdCardNumTitle = null;
    target.tvIdCardNum = null;
    target.tvCardAndPassportTitle = null;
    target.ivCardAndPassport = null;
    target.tvEducationTitle = null;
    target.tvEducation = null;
    target.tvGraduatedTitle = null;
    target.tvGraduated = null;
    target.tvCertificatePhotoTitle = null;
    target.ivCertificatePhoto = null;
    target.tvGraduatedYearTitle = null;
    target.tvGraduatedYear = null;
    target.tvEmergencyContactNameTitle = null;
    target.tvEmergencyContactName = null;
    target.tvEmergencyContactTelTitle = null;
    target.tvEmergencyContactTel = null;

    // Removing each listener releases the anonymous listener that captured the target; only the 18
    // views that received a listener are handled here.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    // The last stored view is handled like the others: its listener is detached and its reference
    // dropped.
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
  }
}
