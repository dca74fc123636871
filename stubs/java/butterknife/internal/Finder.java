// Stand-in for butterknife.internal.Finder of ButterKnife 8.x (the app builds on the real 7.0.1, which lacks it).
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Looks up views in a View, an Activity or a Dialog for the generated _ViewBinding classes. */
public enum Finder {
  VIEW {
    @Override protected View findView(Object source, int id) {
      return ((View) source).findViewById(id);
    }
  },
  ACTIVITY {
    @Override protected View findView(Object source, int id) {
      return ((Activity) source).findViewById(id);
    }
  },
  DIALOG {
    @Override protected View findView(Object source, int id) {
      return ((Dialog) source).findViewById(id);
    }
  };

  protected abstract View findView(Object source, int id);

  /** Throws IllegalStateException naming the field (who) when the id is not in source. */
  public View findRequiredView(Object source, int id, String who) {
    View view = findView(source, id);
    if (view == null) {
      throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
    }
    return view;
  }

  public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  /** Throws IllegalStateException when the view is not of the field's type. */
  public <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
    }
  }
}
