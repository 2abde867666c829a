/*
 * Wires CertificationActivity to its layout. The constructor finds each view by id on the source
 * root, which is the decor view when only the activity is given, and assigns it to the activity's
 * field. It also attaches click listeners that route the three upload images and the submit button
 * to the activity's onClick. The clickable views are kept here as well so unbind can detach their
 * listeners; unbind nulls every field and listener and throws if called twice.
 */
package com.obviro.worker.ui.worker.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obviro.worker.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View btnCertificateView;
  private View ivUploadPicView;
  private View ivUploadPicZhengView;
  private View ivUploadPicFanView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.rlIdcardPeople = Utils.findRequiredViewAsType(source, R.id.rl_idcard_people, "field 'rlIdcardPeople'", RelativeLayout.class);
    target.rlIdcardZheng = Utils.findRequiredViewAsType(source, R.id.rl_idcard_zheng, "field 'rlIdcardZheng'", RelativeLayout.class);
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type. The uncast view is kept in btnCertificateView so its listener can be removed in
    // unbind.
    btnCertificateView = Utils.findRequiredView(source, R.id.btn_certificate, "field 'btnCertificate' and method 'onClick'");
    target.btnCertificate = Utils.castView(btnCertificateView, R.id.btn_certificate, "field 'btnCertificate'", Button.class);
    // DebouncingOnClickListener drops clicks that arrive in rapid succession before forwarding to
    // onClick. The submit button is also checked by ButtonUtils.isFastDoubleClick inside onClick.
    btnCertificateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the views apart by getId.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_pic, "field 'ivUploadPic' and method 'onClick'");
    target.ivUploadPic = Utils.castView(view, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    ivUploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_pic_zheng, "field 'ivUploadPicZheng' and method 'onClick'");
    target.ivUploadPicZheng = Utils.castView(view, R.id.iv_upload_pic_zheng, "field 'ivUploadPicZheng'", ImageView.class);
    ivUploadPicZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_pic_fan, "field 'ivUploadPicFan' and method 'onClick'");
    target.ivUploadPicFan = Utils.castView(view, R.id.iv_upload_pic_fan, "field 'ivUploadPicFan'", ImageView.class);
    ivUploadPicFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvContent has no listener, so only its field is assigned and no view reference is kept here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating the teardown on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIdcardPeople = null;
    target.rlIdcardZheng = null;
    target.btnCertificate = null;
    target.ivUploadPic = null;
    target.ivUploadPicZheng = null;
    target.ivUploadPicFan = null;
    target.tvContent = null;

    // Detaching each listener drops the reference back to the activity that the anonymous listener
    // holds through target.
    btnCertificateView.setOnClickListener(null);
    btnCertificateView = null;
    ivUploadPicView.setOnClickListener(null);
    ivUploadPicView = null;
    ivUploadPicZhengView.setOnClickListener(null);
    ivUploadPicZhengView = null;
    ivUploadPicFanView.setOnClickListener(null);
    ivUploadPicFanView = null;
  }
}
