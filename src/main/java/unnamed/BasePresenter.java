/*
 * Holds a screen's context and view, with empty resume, pause and destroy hooks and a final detach
 * that ends the link.
 */
package unnamed;

import android.content.Context;

/** A screen's presenter: holds the context and the view until the screen is destroyed. */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;
    protected boolean isDestroyed;

    public BasePresenter(Context context, V view) {
        mContext = context;
        mView = view;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    /** Called when the screen goes: no answer reaches the view after it. */
    public final void detach() {
        // Raised before destroy runs, so a subclass's destroy hook, and any callback after it,
        // sees isDestroyed as true.
        isDestroyed = true;
        destroy();
        // The view is cleared last, so destroy can still reach it.
        mView = null;
    }
}
