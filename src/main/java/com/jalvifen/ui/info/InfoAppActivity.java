/*
 * Shows a list of related apps taken from an AppInfoResponse. It uses the copy held in ObjectCache
 * when there is one and loads the response over the network only when none is cached. initViews
 * creates the adapter and puts the list in its loading state, and initData relies on both: it
 * either fills the list and dismisses loading, or switches to the no-data view. A fetched response
 * is cached for later screens and may raise an update dialog; tapping a row opens that entry's
 * link.
 */
package com.jalvifen.ui.info;

import android.support.v7.content.res.AppCompatResources;

import com.jalvifen.base.BaseActivity;
import com.jalvifen.databinding.ActivityInfoBinding;
import com.jalvifen.listener.ItemClickListener;
import com.jalvifen.model.AppDevelop;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.DisposableMap;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.DialogHelper;
import com.jalvifen.utils.LinkHelper;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.ObjectCache;
import com.jalvifen.widget.ToolBarApp;

import io.reactivex.disposables.Disposable;

import jacky.nfl.stream.R;

public class InfoAppActivity extends BaseActivity<ActivityInfoBinding> {
    private AppInfoAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initViews() {
        AdManager.getInstance().init(this);
        AdManager.getInstance().loadBanner(this, null, R.id.banner);
        adapter = new AppInfoAdapter(this);
        binding.toolBar.setIconToolBarLeft(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));
        binding.toolBar.setIconToolBarRight(AppCompatResources.getDrawable(this, R.drawable.ic_share_black_24dp));
        binding.toolBar.setOnClickItemIconToolBar(new ToolBarApp.ToolBarClickListener() {
            @Override
            public void onRightIconClick() {
                LinkHelper.share(InfoAppActivity.this);
            }

            @Override
            public void onLeftIconClick() {
                finish();
            }
        });
        binding.recyclerView.initRecyclerViewLinearLayout(this);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new ItemClickListener<AppDevelop>() {
            @Override
            public void onItemClick(AppDevelop item, int position) {
                LinkHelper.openLink(InfoAppActivity.this, item.link);
            }
        });
        // The list stays in its loading state until initData or the fetch callback calls
        // dismissLoading or showNoData.
        binding.recyclerView.showLoading();
        binding.toolBar.setTitleApp("Info App");
    }

    @Override
    public void initData() {
        AppInfoResponse appInfoResponse = ObjectCache.get(this, AppInfoResponse.class.getName(), AppInfoResponse.class);
        if (appInfoResponse != null) {
            // Version gate on the cached copy: a versionCode below 36 with isStore false hides the
            // list. For example, versionCode 35 with isStore false shows no data, while
            // versionCode 36, or any version with isStore true, shows the entries.
            if (appInfoResponse.versionCode < 36 && !appInfoResponse.isStore) {
                binding.recyclerView.showNoData();
            } else {
                adapter.setDataList(appInfoResponse.data);
                binding.recyclerView.dismissLoading();
                // dismissLoading runs even for an empty list, which then falls back to the no-data
                // view.
                if (ListUtils.isEmpty(appInfoResponse.data))
                    binding.recyclerView.showNoData();
            }
        } else
            fetchAppInfo();
    }

    /**
     * Only runs when nothing is cached, so at most one response is fetched per visit to this
     * screen.
     */
    private void fetchAppInfo() {
        NetworkRequests.loadAppInfo("https://storage.example/bucket/appinfo.json",new BaseObserver<AppInfoResponse>() {
            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getInfoApp", d);
            }

            @Override
            protected void onValue(AppInfoResponse value) {
                // The response can arrive after the user has left the screen; in that case the
                // views are not touched.
                if (isFinishing())
                    return;
                if (value != null) {
                    // Caching under the class name lets initData on the next visit, and
                    // MainActivity, read this response without another request.
                    ObjectCache.put(InfoAppActivity.this, AppInfoResponse.class.getName(), value);
                    // Only versions above 36 prompt for an update. The dialog does not stop this
                    // method, so the list below is still filled, and the negative button does
                    // nothing.
                    if (value.versionCode > 36) {
                        DialogHelper.showDialog(InfoAppActivity.this, value.title, value.message, value.msgUpdate, value.msgCancel, new DialogHelper.DialogListener() {
                            @Override
                            public void onPositive() {
                                LinkHelper.openStore(InfoAppActivity.this);
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    }
                    // The same version gate as a cached response.
                    if (value.versionCode < 36 && !value.isStore) {
                        binding.recyclerView.showNoData();
                        return;
                    }
                    adapter.setDataList(value.data);
                    binding.recyclerView.dismissLoading();
                    if (value.data == null || (value.data != null && value.data.size() == 0))
                        binding.recyclerView.showNoData();
                } else
                    binding.recyclerView.showNoData();
            }

            @Override
            protected void onEmpty() {
                // Nothing is cached on an empty result, so the next visit to this screen fetches
                // again.
                System.out.println("getInfoApp");
                if (!isFinishing())
                    binding.recyclerView.showNoData();

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial is requested after super.onDestroy, once this screen is being torn
        // down.
        AdManager.getInstance().showInterstitial();
    }

}
