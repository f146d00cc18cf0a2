/*
 * Binds the collection-detail activity's views and clicks by hand, in ButterKnife's style. The
 * two-argument constructor looks up each required view under a root view and writes it into a
 * field of the target. It then gives six views a debouncing click listener that forwards to the
 * target's onClick, and keeps those six views in its own fields. unbind reverses all of this: it
 * nulls every target field, detaches the six listeners and drops its own references. It may run
 * only once per binding.
 */
package com.veltera.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltera.im.R;

/**
 * ButterKnife binding for ChatCollectInfoActivity: the views by the ids the activity names, and its six clickable views routed to onClick.
 */
public class ChatCollectInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ChatCollectInfoActivity target;

  /**
   * These views received click listeners and are kept only so unbind can detach them. The
   * listeners capture the activity, so leaving them attached would keep it reachable from the
   * views.
   */
  private View view_back;
  private View view_play;
  private View view_addLabel;
  private View view_imag_container;
  private View view_video_container;
  private View view_video_container_play;

  @UiThread
  public ChatCollectInfoActivity_ViewBinding(ChatCollectInfoActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatCollectInfoActivity_ViewBinding(final ChatCollectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and the
    // quoted description names the field in that message. The AsType variants also cast to the
    // given class and throw the same way on a mismatch. A missing view therefore stops binding
    // before any click listener is attached.
    target.back = Utils.findRequiredView(source, R.id.FUNCTION, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, R.id.exo_overlay, "field 'title'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.buttonPanel, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.spacer, "field 'userName'", TextView.class);
    target.txtContainer = Utils.findRequiredView(source, R.id.scrollIndicatorUp, "field 'txtContainer'");
    target.content = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'content'", TextView.class);
    target.imagContainer = Utils.findRequiredView(source, R.id.custom, "field 'imagContainer'");
    target.attach_imag = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'attach_imag'", ImageView.class);
    target.audioContainer = Utils.findRequiredView(source, R.id.textSpacerNoTitle, "field 'audioContainer'");
    target.contentContainer = Utils.findRequiredView(source, R.id.contentPanel, "field 'contentContainer'");
    target.play = Utils.findRequiredViewAsType(source, R.id.textSpacerNoButtons, "field 'play'", ImageView.class);
    target.mediaProgress = Utils.findRequiredViewAsType(source, R.id.customPanel, "field 'mediaProgress'", ProgressBar.class);
    target.soundTime = Utils.findRequiredViewAsType(source, R.id.scrollIndicatorDown, "field 'soundTime'", TextView.class);
    target.videoContainer = Utils.findRequiredView(source, R.id.title_template, "field 'videoContainer'");
    target.attach_video = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'attach_video'", ImageView.class);
    target.videoContainerPlay = Utils.findRequiredView(source, R.id.titleDividerNoCustom, "field 'videoContainerPlay'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.action_mode_close_button, "field 'videoView'", VideoView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'location'", TextView.class);
    target.locationContainer = Utils.findRequiredView(source, R.id.expanded_menu, "field 'locationContainer'");
    target.addLabel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'addLabel'", TextView.class);
    target.collectTime = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'collectTime'", TextView.class);
    // Clickable views are looked up separately from the fields above, so a view can get a listener
    // without being stored in a target field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, so a double tap reaches onClick once. All six listeners pass the clicked view, so
    // onClick must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "method 'onClick'");
    view_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addLabel, "method 'onClick'");
    view_addLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag_container, "method 'onClick'");
    view_imag_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_container, "method 'onClick'");
    view_video_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_container_play, "method 'onClick'");
    view_video_container_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A second unbind
    // call then sees null and throws instead of clearing twice.
    ChatCollectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity must not use its bound views. The binding also no longer
    // holds them.
    target.back = null;
    target.title = null;
    target.userAvatar = null;
    target.userName = null;
    target.txtContainer = null;
    target.content = null;
    target.imagContainer = null;
    target.attach_imag = null;
    target.audioContainer = null;
    target.contentContainer = null;
    target.play = null;
    target.mediaProgress = null;
    target.soundTime = null;
    target.videoContainer = null;
    target.attach_video = null;
    target.videoContainerPlay = null;
    target.videoView = null;
    target.location = null;
    target.locationContainer = null;
    target.addLabel = null;
    target.collectTime = null;

    // Each listener is removed before its reference is dropped, so the views no longer carry
    // listeners that captured the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_play.setOnClickListener(null);
    view_play = null;
    view_addLabel.setOnClickListener(null);
    view_addLabel = null;
    view_imag_container.setOnClickListener(null);
    view_imag_container = null;
    view_video_container.setOnClickListener(null);
    view_video_container = null;
    view_video_container_play.setOnClickListener(null);
    view_video_container_play = null;
  }
}
