// Stand-in for KProgressHUD, which is not served: keeps the settings of a progress box that the
// app builds but never shows.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {
    private Style style;
    private String label;
    private String detailsLabel;
    private boolean cancellable;
    private int animationSpeed;
    private float dimAmount;

    public static KProgressHUD create(Context context) {
        return new KProgressHUD();
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setAnimationSpeed(int animationSpeed) {
        this.animationSpeed = animationSpeed;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public enum Style {
        SPIN_INDETERMINATE
    }
}
