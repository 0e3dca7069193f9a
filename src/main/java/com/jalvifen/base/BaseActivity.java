package com.jalvifen.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every screen: binds the layout from getLayoutId(), then calls initViews() and initData().
 * Subscriptions added to disposables are disposed when the screen is destroyed.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    /**
     * Id of the view that holds this screen's fragments; 0 when the screen has none.
     */
    public int getFragmentContainerId() {
        return 0;
    }

    public B getBinding() {
        return binding;
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * The visible (added, not hidden) BaseFragment in the fragment container, the last added one
     * when several are visible, or null.
     */
    public BaseFragment getCurrentFragment() {
        int containerId = getFragmentContainerId();
        if (containerId == 0) {
            return null;
        }
        BaseFragment current = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.getId() == containerId
                    && fragment.isAdded() && !fragment.isHidden()) {
                current = (BaseFragment) fragment;
            }
        }
        return current;
    }

    /**
     * Shows a short message to the user.
     */
    public void onMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
