/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The content in a full-screen transparent dialog window: the window paints the background (dim or
 * colour) and places the content by gravity; a tap beside the content or the back key dismisses it
 * when allowed. The content is inflated and bound once, on the first show, and kept for later shows.
 */
public class DialogLayer extends Layer {
    /** The colour backgroundDimDefault paints behind the content. */
    private static final int DIM_COLOR = 0x99000000;

    private final Context context;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnKeyBack = true;
    private int gravity = Gravity.CENTER;
    private boolean avoidStatusBar;
    private AnimatorCreator animatorCreator;
    private DataBinder dataBinder;
    private OnVisibleChangeListener visibleChangeListener;

    private Dialog dialog;
    private Animator running;
    private boolean dismissing;
    /** Marks the latest show, so an in animation waiting for layout starts only for it. */
    private Object shown;

    DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        return backgroundColorInt(DIM_COLOR);
    }

    public DialogLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnKeyBack(boolean cancelable) {
        this.cancelableOnKeyBack = cancelable;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** True keeps the background off the status bar: the window pads its top by the status bar. */
    public DialogLayer avoidStatusBar(boolean avoid) {
        this.avoidStatusBar = avoid;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        this.animatorCreator = creator;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
        return this;
    }

    /** The view the content hangs under; null centres it by gravity. */
    View anchor() {
        return null;
    }

    @Override
    public void show() {
        boolean first = dialog == null;
        if (first) {
            create();
        }
        if (dialog.isShowing() && !dismissing) {
            return;
        }
        // shown again while its out animation runs: the window is still there
        boolean stillShown = dismissing;
        cancelRunning();
        dismissing = false;
        if (!stillShown) {
            dialog.show();
            if (visibleChangeListener != null) {
                visibleChangeListener.onShow(this);
            }
        }
        // bound once, after the first show, so a binder may dismiss its own layer
        if (first && dataBinder != null) {
            dataBinder.bindData(this);
        }
        // Without an animator the content just appears and disappears here; AnyLayer's DialogLayer
        // animates it by default.
        if (animatorCreator != null) {
            final View target = content;
            final Object showing = new Object();
            shown = showing;
            // made and started once laid out, so the animator can read the content's size
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (shown == showing && !dismissing) {
                        Animator in = animatorCreator.createInAnimator(target);
                        if (in != null) {
                            running = in;
                            in.start();
                        }
                    }
                    return true;
                }
            });
            target.invalidate();
        }
    }

    @Override
    public void dismiss() {
        if (dialog == null || !dialog.isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        cancelRunning();
        Animator out = animatorCreator == null ? null : animatorCreator.createOutAnimator(content);
        if (out == null) {
            removeWindow();
            return;
        }
        running = out;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running == animation) {
                    running = null;
                    removeWindow();
                }
            }
        });
        out.start();
    }

    private void removeWindow() {
        dismissing = false;
        dialog.dismiss();
        if (visibleChangeListener != null) {
            visibleChangeListener.onDismiss(this);
        }
    }

    private void cancelRunning() {
        Animator animator = running;
        running = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void create() {
        Activity activity = ActivityTracker.activityOf(context);
        if (activity == null) {
            throw new IllegalStateException("AnyLayer: no activity to show the layer over");
        }
        LayerContainer container = new LayerContainer(activity, anchor());
        container.setBackgroundColor(backgroundColor);
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        container.addView(content, params);
        container.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && cancelableOnTouchOutside
                    && !container.contentContains(event.getX(), event.getY())) {
                dismiss();
            }
            return true;
        });
        if (avoidStatusBar) {
            container.setOnApplyWindowInsetsListener((v, insets) -> {
                v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                return insets;
            });
        }

        // The layer is shown in its own Dialog window here; AnyLayer adds its layers to the
        // activity's decor view instead.
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the back key goes through dismiss(), so it animates and reports like any other dismiss
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnKeyBack) {
                dismiss();
            }
            return true;
        });
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /** Fills the window; with an anchor it places its content at the anchor instead of by gravity. */
    private static final class LayerContainer extends FrameLayout {
        private final View anchor;
        private final int[] anchorAt = new int[2];
        private final int[] selfAt = new int[2];

        LayerContainer(Context context, View anchor) {
            super(context);
            this.anchor = anchor;
        }

        boolean contentContains(float x, float y) {
            View child = getChildAt(0);
            return child != null && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View child = getChildAt(0);
            if (anchor == null || child == null) {
                return;
            }
            anchor.getLocationOnScreen(anchorAt);
            getLocationOnScreen(selfAt);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // centred under the anchor (above it when there is no room below), kept inside the window
            int x = anchorAt[0] - selfAt[0] + (anchor.getWidth() - width) / 2;
            x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight() - width));
            int y = anchorAt[1] - selfAt[1] + anchor.getHeight();
            int above = anchorAt[1] - selfAt[1] - height;
            if (y + height > getHeight() - getPaddingBottom() && above >= getPaddingTop()) {
                y = above;
            }
            child.layout(x, y, x + width, y + height);
        }
    }
}
