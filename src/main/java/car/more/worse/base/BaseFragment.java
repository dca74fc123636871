/*
 * Abstract fragment base for the app that adds nothing to AyoFragment.
 */
package car.more.worse.base;

import org.torbevo.core.activity.AyoFragment;

public abstract class BaseFragment extends AyoFragment {
}
