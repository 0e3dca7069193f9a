/*
 * Wraps a RecyclerView with a SwipeRefreshLayout, a progress bar and a message text, and switches
 * between them: showLoading shows the progress bar over the list, dismissLoading hides it, and
 * showNoData or showError put text in place of the list. A pull finds the hosting BaseActivity by
 * unwrapping the view's context and calls onLazyLoad on its current fragment. The observer set in
 * setAdapter brings the list back when the adapter reports a full change.
 */
package com.jalvifen.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvifen.base.BaseActivity;
import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.BaseRecyclerViewBinding;

import jacky.nfl.stream.R;

/**
 * A list with pull-to-refresh, a loading indicator and a message line for the no-data and error
 * states (layout base_recycler_view). Pull-to-refresh reloads the host screen's current fragment.
 */
public class BaseRecyclerView extends FrameLayout {
    private static final String NO_DATA = "No data";
    private static final String ERROR = "Error loading data. Pull to refresh.";

    private final BaseRecyclerViewBinding binding;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.base_recycler_view, this, true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseActivity activity = findHostActivity();
                if (activity != null) {
                    BaseFragment fragment = activity.getCurrentFragment();
                    if (fragment != null) {
                        fragment.onLazyLoad();
                    }
                }
                // The pull spinner stops as soon as onLazyLoad has been called, not when the
                // reload ends; any progress shown later comes from the fragment's own calls.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    private BaseActivity findHostActivity() {
        Context context = getContext();
        // Context wrappers are unwrapped one at a time until a BaseActivity turns up: the activity
        // itself is found at once, a theme wrapper around it after one step; a chain that ends in
        // a context that is not a wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void initRecyclerViewLinearLayout(Context context) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * New data shows the list again, after a no-data or error state hid it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recyclerView.setAdapter(adapter);
        // A new observer is added on every call, and only onChanged restores the list:
        // notifyItemInserted and other range notifications leave a hidden list hidden.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        binding.recyclerView.addOnItemTouchListener(listener);
    }

    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvMessage.setVisibility(View.GONE);
        // Also undoes showMessage by hiding the text and showing the list again.
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        binding.progressBar.setVisibility(View.GONE);
        // Leaves the message and the list's visibility as they are.
        binding.swipeRefresh.setRefreshing(false);
    }

    public void showNoData() {
        showNoData(NO_DATA);
    }

    public void showNoData(String message) {
        showMessage(message);
    }

    public void showError() {
        showMessage(ERROR);
    }

    /**
     * Turns pull-to-refresh off.
     */
    public void disableReload() {
        binding.swipeRefresh.setEnabled(false);
    }

    /**
     * The no-data and error states end loading: many callers show them without dismissLoading.
     * They hide the list, so that no old rows show under the message.
     */
    private void showMessage(String message) {
        binding.progressBar.setVisibility(View.GONE);
        // INVISIBLE, not GONE, keeps the list's space in the layout.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        binding.tvMessage.setText(message);
        binding.tvMessage.setVisibility(View.VISIBLE);
    }
}
