// Stand-in for butterknife.Unbinder of ButterKnife 8.x (the app builds on the real 7.0.1, which lacks it).
package butterknife;

/** Clears the bindings one _ViewBinding made. */
public interface Unbinder {
  void unbind();
}
