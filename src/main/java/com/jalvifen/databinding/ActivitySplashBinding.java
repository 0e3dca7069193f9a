package com.jalvifen.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout {@code activity_splash}, the splash screen (a bare root). The layout has no
 * variables, so there is nothing to bind.
 */
public class ActivitySplashBinding extends BaseBinding {

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
