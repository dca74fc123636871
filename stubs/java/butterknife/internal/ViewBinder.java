// Stand-in for butterknife.internal.ViewBinder of ButterKnife 8.x (the app builds on the real 7.0.1, which lacks it).
package butterknife.internal;

import butterknife.Unbinder;

/** What a generated X_ViewBinder implements: binds target's views found in source. */
public interface ViewBinder<T> {
  Unbinder bind(Finder finder, T target, Object source);
}
