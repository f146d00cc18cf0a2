/*
 * Binds the sticker screen's views in ButterKnife's style. The constructor writes fourteen views
 * into the target's fields. It then gives seven views a debouncing listener that forwards to
 * onClick and keeps those views: back, plus an add and a delete button for each of three packs.
 * unbind nulls the fields, detaches the seven listeners and refuses to run twice.
 */
package com.veltera.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.im.R;

/**
 * ButterKnife binding for MyEmotionActivity: the rows and buttons of the three sticker packs, and the add and delete buttons routed to onClick.
 */
public class MyEmotionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here means unbind already ran.
   */
  private MyEmotionActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners, which capture the activity.
   */
  private View view_back;
  private View view_de_emotion_tu;
  private View view_de_emotion_newtu;
  private View view_de_emotion_up;
  private View view_add_emotion_tu;
  private View view_add_emotion_newtu;
  private View view_add_emotion_up;

  @UiThread
  public MyEmotionActivity_ViewBinding(MyEmotionActivity target) {
    // Lookups start at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEmotionActivity_ViewBinding(final MyEmotionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when its id is
    // absent. The AsType variant also throws when the view has another class. Binding then stops
    // before any listener is set.
    target.title = Utils.findRequiredViewAsType(source, R.id.exo_overlay, "field 'title'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.FUNCTION, "field 'back'");
    target.addNewLayout = Utils.findRequiredView(source, R.id.rlPopup, "field 'addNewLayout'");
    target.addTuLayout = Utils.findRequiredView(source, R.id.voice_recorder, "field 'addTuLayout'");
    target.addUpLayout = Utils.findRequiredView(source, R.id.videoView, "field 'addUpLayout'");
    target.addNewtu = Utils.findRequiredView(source, R.id.map, "field 'addNewtu'");
    target.addTu = Utils.findRequiredView(source, R.id.imageGallery, "field 'addTu'");
    target.addUp = Utils.findRequiredView(source, R.id.ll_back, "field 'addUp'");
    target.deTuLayout = Utils.findRequiredView(source, R.id.rl_voiceChat, "field 'deTuLayout'");
    target.deNewLayout = Utils.findRequiredView(source, R.id.rl_videoChat, "field 'deNewLayout'");
    target.deUpLayout = Utils.findRequiredView(source, R.id.rl_nameCard, "field 'deUpLayout'");
    target.deTu = Utils.findRequiredView(source, R.id.voiceChat, "field 'deTu'");
    target.deNewtu = Utils.findRequiredView(source, R.id.videoChat, "field 'deNewtu'");
    target.deUp = Utils.findRequiredView(source, R.id.nameCard, "field 'deUp'");
    // Clickable views are looked up independently of the fields above. All seven share the
    // target's single onClick, which must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on an add or delete
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.de_emotion_tu, "method 'onClick'");
    view_de_emotion_tu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.de_emotion_newtu, "method 'onClick'");
    view_de_emotion_newtu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.de_emotion_up, "method 'onClick'");
    view_de_emotion_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emotion_tu, "method 'onClick'");
    view_add_emotion_tu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emotion_newtu, "method 'onClick'");
    view_add_emotion_newtu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emotion_up, "method 'onClick'");
    view_add_emotion_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyEmotionActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields.
    target.title = null;
    target.back = null;
    target.addNewLayout = null;
    target.addTuLayout = null;
    target.addUpLayout = null;
    target.addNewtu = null;
    target.addTu = null;
    target.addUp = null;
    target.deTuLayout = null;
    target.deNewLayout = null;
    target.deUpLayout = null;
    target.deTu = null;
    target.deNewtu = null;
    target.deUp = null;

    // Each listener is detached before its reference is dropped, leaving no listener on these
    // views that refers to the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_de_emotion_tu.setOnClickListener(null);
    view_de_emotion_tu = null;
    view_de_emotion_newtu.setOnClickListener(null);
    view_de_emotion_newtu = null;
    view_de_emotion_up.setOnClickListener(null);
    view_de_emotion_up = null;
    view_add_emotion_tu.setOnClickListener(null);
    view_add_emotion_tu = null;
    view_add_emotion_newtu.setOnClickListener(null);
    view_add_emotion_newtu = null;
    view_add_emotion_up.setOnClickListener(null);
    view_add_emotion_up = null;
  }
}
