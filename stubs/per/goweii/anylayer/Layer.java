/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/** A piece of content shown in its own window above an activity. */
public abstract class Layer {
    /** Fills in the content once it is inflated, before it is first shown. */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    View content;

    /** A view of the content by id; null before the content is inflated or when there is none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    public abstract void show();

    public abstract void dismiss();
}
