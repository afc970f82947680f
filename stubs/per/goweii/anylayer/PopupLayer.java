/*
 * Stand-in for the AnyLayer dialog library, which is not served: only the members the app calls.
 */
package per.goweii.anylayer;

import android.view.View;

/**
 * A dialog layer whose content hangs under a target view (above it when there is no room below),
 * centred on it.
 */
public class PopupLayer extends DialogLayer {
    private final View target;

    PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    @Override
    View anchor() {
        return target;
    }
}
