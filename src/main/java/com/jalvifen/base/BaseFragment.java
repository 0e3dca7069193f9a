package com.jalvifen.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of every fragment: binds the layout from getLayoutId(), then calls initViews() and
 * initData() once the view exists. disposables lives as long as the view.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    protected CompositeDisposable disposables;
    /**
     * True once the view has been destroyed; callbacks check it before touching binding.
     */
    protected boolean viewDestroyed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        disposables.dispose();
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Reloads the fragment's data; the host calls it when the fragment is shown again. Nothing here.
     */
    public void onLazyLoad() {
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}
