/*
 * Assigns VideoListFragment's three view fields by looking up each required id in the source and
 * casting it to the field's widget type, and unbind nulls them again. The ids must exist in
 * fragment_collection_case, the layout the fragment inflates.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;

public class VideoListFragment$$ViewBinder<T extends com.torlavel.more.breaker.ui.fragment.VideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (GeneralListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = (View) finder.findRequiredView(source, R.id.ptrview, "field 'ptrView'");
    target.ptrView = (GeneralPTRView) finder.castView(view, R.id.ptrview, "field 'ptrView'");
    view = (View) finder.findRequiredView(source, R.id.vg_empty, "field 'vgEmpty'");
    target.vgEmpty = (EmptyLayout) finder.castView(view, R.id.vg_empty, "field 'vgEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's null checks on ptrView and vgEmpty skip UI work.
    target.lv = null;
    target.ptrView = null;
    target.vgEmpty = null;
  }
}
