/*
 * Binds the detail screen's views to the activity's fields, hooks the rank and timeline tabs to
 * its click methods, and nulls the fields again on unbind.
 */
package com.zennolia.jutang.ui.main.event.honeyvoice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennolia.jutang.R;

public class HoneyVoiceDetailActivity$$ViewBinder<T extends HoneyVoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent. The description string names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'clickRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    // DebouncingOnClickListener drops rapid repeat taps; the handler passes the tapped view on to
    // clickRank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRank(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timeline, "field 'tvTimeLine' and method 'clickTimeLine'");
    target.tvTimeLine = finder.castView(view, R.id.tv_timeline, "field 'tvTimeLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTimeLine(p0);
      }
    });
    // tv_join, t1 and t2 only get fields here; no method is bound to them.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = finder.castView(view, R.id.t1, "field 't1'");
    view = finder.findRequiredView(source, R.id.t2, "field 't2'");
    target.t2 = finder.castView(view, R.id.t2, "field 't2'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvRank = null;
    target.tvTimeLine = null;
    target.tvJoin = null;
    target.t1 = null;
    target.t2 = null;
  }
}
