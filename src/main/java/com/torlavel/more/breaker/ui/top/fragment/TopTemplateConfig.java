/*
 * Builds a new list of the three item templates (one small cover, one big cover, three small
 * covers), each bound to the given activity, which TopSearchFragment supplies as its adapter
 * templates.
 */
package com.torlavel.more.breaker.ui.top.fragment;

import android.app.Activity;

import com.torlavel.more.breaker.ui.top.adapter.OneBigCoverTemplate;
import com.torlavel.more.breaker.ui.top.adapter.OneSmallCoverTemplate;
import com.torlavel.more.breaker.ui.top.adapter.TrippleSmallCoverTemplate;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.list.adapter.real.AyoItemTemplate;

/**
 * 针对C端用户的话题模板
 */
public class TopTemplateConfig {

    public static List<AyoItemTemplate> newAdapterForCarUser(Activity activity){
        // A new list is created on each call, so callers each get their own template instances.
        List<AyoItemTemplate> templates = new ArrayList<>();

        templates.add(new OneSmallCoverTemplate(activity));
        templates.add(new OneBigCoverTemplate(activity));
        templates.add(new TrippleSmallCoverTemplate(activity));

        return templates;
    }


}
