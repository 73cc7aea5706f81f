/*
 * Looks up the back button, tab layout and view pager of the purchase record screen and stores
 * them in the activity's fields. findRequiredView throws if any of these ids is absent, and
 * castView narrows the results to TabLayout and ViewPager. unbind clears the same three fields.
 */
package com.app.milier.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.app.milier.aladdin.R;

// Generated code from Butter Knife. Do not modify!
public class BuyRecordActivity$$ViewBinder<T extends BuyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_action_back, "field 'btnActionBack'");
    target.btnActionBack = (View) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager_buy_record, "field 'viewPagerBuyRecord'");
    target.viewPagerBuyRecord = finder.castView(view, R.id.viewpager_buy_record, "field 'viewPagerBuyRecord'");
  }

  @Override public void unbind(T target) {
    target.btnActionBack = null;
    target.tabLayout = null;
    target.viewPagerBuyRecord = null;
  }
}
