/*
 * Default UniversalView: showData does nothing, and non-empty errors are toasted.
 */
package com.pritetra.lib_base.base_mvp.view;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class UniversalViewImpl<T> implements UniversalView<T> {
    @Override
    public void showData(int type, T data) {

    }

    @Override
    public void showError(String error) {
        // An empty error string produces no toast.
        if (StringUtils.isNotEmpty(error)) {
            UIUtils.showToastSafe(error);
        }
    }


}
