/*
 * Binds and clears the two share-button views of an AndroidShare dialog through ButterKnife: bind
 * looks each one up by resource ID, and unbind nulls both fields so the dialog no longer holds the
 * views.
 */
package com.app.milier.ui.component;

import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

public class AndroidShare$$ViewBinder<T extends AndroidShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the quoted field, when the ID is absent from the source.
    target.shareWeChatTimeline = finder.findRequiredView(source, R.id.btn_share_wechat_timeline, "field 'shareWeChatTimeline'");
    target.shareWeChatFriends = finder.findRequiredView(source, R.id.btn_share_wechat_friend, "field 'shareWeChatFriends'");
  }

  @Override public void unbind(T target) {
    target.shareWeChatTimeline = null;
    target.shareWeChatFriends = null;
  }
}
