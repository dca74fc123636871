/*
 * Empty abstract AyoFragment subclass that CarPickerBrandFragment extends.
 */
package car.more.worse.ui.carpicker;

import org.torbevo.core.activity.AyoFragment;

public abstract class BaseDaogouFragment extends AyoFragment {


}
