/*
 * Connects FeedbackMessageActivity's four view fields to its layout: bind finds each required view
 * by id in the source and casts it to the field's type, and unbind sets the same fields back to
 * null so the activity stops holding the views.
 */
package com.app.milier.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class FeedbackMessageActivity$$ViewBinder<T extends FeedbackMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.chatting_history_lv, "field 'chatHistoryLv'");
    target.chatHistoryLv = finder.castView(view, R.id.chatting_history_lv, "field 'chatHistoryLv'");
    view = finder.findRequiredView(source, R.id.text_editor, "field 'textEdt'");
    target.textEdt = finder.castView(view, R.id.text_editor, "field 'textEdt'");
    view = finder.findRequiredView(source, R.id.keyboard_btn, "field 'keyboardBtn'");
    target.keyboardBtn = finder.castView(view, R.id.keyboard_btn, "field 'keyboardBtn'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
  }

  @Override public void unbind(T target) {
    target.chatHistoryLv = null;
    target.textEdt = null;
    target.keyboardBtn = null;
    target.sendBtn = null;
  }
}
