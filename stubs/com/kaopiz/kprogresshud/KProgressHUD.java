// Stand-in for KProgressHUD, which is not served: the builder of a progress box that the app sets
// up but never shows.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    public static KProgressHUD create(Context context) {
        return new KProgressHUD();
    }

    /**
     * These setters drop their values here, whereas KProgressHUD applies them to the box.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        return this;
    }

    public KProgressHUD setAnimationSpeed(int animationSpeed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        return this;
    }

    public enum Style {
        SPIN_INDETERMINATE
    }
}
