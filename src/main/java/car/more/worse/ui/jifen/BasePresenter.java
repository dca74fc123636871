/*
 * Holds a view of type T, set by bind, for subclasses.
 */
package car.more.worse.ui.jifen;

public class BasePresenter<T> {

    protected T view;

    public void bind(T view) {
        this.view = view;
    }
}
