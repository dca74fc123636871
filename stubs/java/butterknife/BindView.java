// Stand-in for butterknife.BindView of ButterKnife 8.x (the app builds on the real 7.0.1, which lacks it).
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/** Binds a field to the view with the given id; the checked-in _ViewBinding classes do the work. */
@Retention(CLASS) @Target(FIELD)
public @interface BindView {
  int value();
}
