/*
 * Hosts the main screen. A bottom navigation bar switches between three tabs, and each tab keeps
 * its own stack of fragments in fragmentStacks, keyed by the tab index as a string; showFragment
 * and replaceFragment add, hide and show those fragments inside R.id.flContent. initViews must run
 * first because it creates the stack map and starts two repeating tasks; initData then polls the
 * remote app info, syncs the stored device record and opens the first tab. The app info response
 * drives the toolbar icons, a YouTube developer key, and update, new-app or notice dialogs.
 * updateDialogShowing and forceUpdateCount are shared between polls and dialog callbacks.
 * Interstitial ads are shown on a timer, on tab changes with a one-minute cooldown, and on exit.
 */
package com.jalvifen.ui.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.jalvifen.AppFootball;
import com.jalvifen.base.BaseActivity;
import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.ActivityMainBinding;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.DisposableMap;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.RepeatingTask;
import com.jalvifen.ui.event.EventFragment;
import com.jalvifen.ui.info.InfoAppActivity;
import com.jalvifen.ui.scoreboard.ScoreFragment;
import com.jalvifen.ui.standing.StandingFragment;
import com.jalvifen.ui.player.youtube.YoutubeConfig;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.DialogHelper;
import com.jalvifen.utils.LinkHelper;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.ObjectCache;
import com.jalvifen.utils.StackUtils;
import com.jalvifen.widget.ToolBarApp;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import jack.com.servicekeep.model.DeviceRecord;
import jack.com.servicekeep.network.ApiObserver;
import jack.com.servicekeep.network.DeviceApi;
import jacky.nfl.stream.R;

import java.util.HashMap;
import java.util.Random;
import java.util.Stack;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * One fragment stack per tab key, matching the navigation handler: "0" for the event tab, "1"
     * for scores, "2" for standings. The top of a stack is the fragment shown for that tab.
     */
    protected HashMap<String, Stack<BaseFragment>> fragmentStacks;
    protected String currentTabKey;
    /**
     * Tab key of the previous showFragment call; when it equals currentTabKey, the same tab was
     * requested again.
     */
    protected String previousTabKey;
    /**
     * True while a dialog raised by checkAppInfo is open; it stops the scheduled polls and freezes
     * forceUpdateCount.
     */
    private boolean updateDialogShowing;
    /**
     * Counts responses that offer a newer optional update. The dialog opens when the count equals
     * the server's count, and either button resets it to zero.
     */
    private int forceUpdateCount;
    /**
     * Set once a new-app or notice dialog has been shown, so at most one of those dialogs appears
     * per activity instance.
     */
    private boolean newAppShown;
    /**
     * Cleared in onStop and set again in onResume; the ad task does nothing while it is false.
     */
    private boolean isVisible;
    private DeviceRecord deviceRecord;
    private CountDownTimer navigationTimer;
    /**
     * False during the minute after a tab change has shown an interstitial.
     */
    private boolean navigationEnabled = true;

    private RepeatingTask adScheduler = new RepeatingTask();
    private RepeatingTask updateScheduler = new RepeatingTask();

    /**
     * Run by adScheduler with 60000 ms timings. When the app flags allow it, the task refreshes
     * the top fragment of the current tab and, if the cached info enables runtime ads, sometimes
     * shows an interstitial.
     */
    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            System.out.println("AppFootball" + ObjectCache.getBoolean(MainActivity.this, "ACTIVE_APP"));
            if (isFinishing() || !isVisible) {
                return;
            }
            if (AppFootball.enabled && ObjectCache.getBoolean(MainActivity.this, "ACTIVE_APP")) {
                System.out.println("AppFootball:::" + ObjectCache.getBoolean(MainActivity.this, "ACTIVE_APP"));
                if (fragmentStacks.get(currentTabKey).lastElement() != null) {
                    fragmentStacks.get(currentTabKey).lastElement().onLazyLoad();
                }
                // nextInt(100) returns 0 to 99, and only the 20 multiples of 5 pass, so each run
                // has a 20 in 100 chance.
                if (new Random().nextInt(100) % 5 == 0) {
                    AppInfoResponse appInfo = ObjectCache.get(MainActivity.this, AppInfoResponse.class.getName(), AppInfoResponse.class);
                    if (appInfo != null && appInfo.isShowRuntime) {
                        AdManager.getInstance().showInterstitial();
                    }
                }
            }
        }
    };

    /**
     * Run by updateScheduler with 30000 ms timings; a poll is skipped while a dialog from an
     * earlier poll is still open.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!updateDialogShowing && AppFootball.enabled) {
                checkAppInfo();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.flContent;
    }

    @Override
    public void initViews() {
        newAppShown = false;
        updateDialogShowing = false;
        isVisible = true;
        fragmentStacks = new HashMap<>();
        // Starts on the event tab; showDefaultFragment sets the same key again.
        currentTabKey = String.valueOf(0);
        setupBottomNavigation();
        binding.toolBar.setOnClickItemIconToolBar(new ToolBarApp.ToolBarClickListener() {
            @Override
            public void onRightIconClick() {
                openActivity(InfoAppActivity.class);
            }

            @Override
            public void onLeftIconClick() {
                // Opens the link from the cached response if it has one, otherwise the store page.
                AppInfoResponse appInfo = ObjectCache.get(MainActivity.this, AppInfoResponse.class.getName(), AppInfoResponse.class);
                if (appInfo != null && !TextUtils.isEmpty(appInfo.link)) {
                    LinkHelper.openLink(MainActivity.this, appInfo.link);
                } else {
                    LinkHelper.openStore(MainActivity.this);
                }
            }
        });
        // Both tasks are cancelled in onDestroy. They start only after fragmentStacks exists,
        // because the ad task reads it.
        adScheduler.schedule(adRunnable, 60000L, 60000L);
        updateScheduler.schedule(updateRunnable, 30000L, 30000L);
        AdManager.getInstance().init(this);
        AdManager.getInstance().loadBanner(this, null, R.id.banner);
    }

    private void syncDeviceInfo() {

        // The work is posted to the main looper, so the Realm read and the status request start
        // after the current main-thread work.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = null;
                try {
                    realm = Realm.getDefaultInstance();
                    // Only the first stored DeviceRecord is checked; when none is stored, no
                    // request is made.
                    DeviceRecord savedRecord = realm.where(DeviceRecord.class).findFirst();
                    if (savedRecord != null)
                        deviceRecord = realm.copyFromRealm(savedRecord);
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
                if (deviceRecord != null) {
                    DeviceApi.checkStatus(new ApiObserver<DeviceRecord>() {
                        @Override
                        protected void onValue(DeviceRecord value) {
                            // Only status 1 rewrites the stored record; any other status leaves it
                            // untouched.
                            if (value.status == 1) {
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // The stored record with the same deviceID is removed
                                            // first, so copyToRealm inserts the updated copy
                                            // instead of meeting an existing entry.
                                            DeviceRecord oldRecord = realm.where(DeviceRecord.class)
                                                    .equalTo("deviceID", deviceRecord.deviceID).findFirst();
                                            if (oldRecord != null) {
                                                oldRecord.deleteFromRealm();
                                            }
                                            try {

                                                // The record is marked disabled and takes the
                                                // server's status fields before it is saved.
                                                deviceRecord.enabled = false;
                                                deviceRecord.status = value.status;
                                                deviceRecord.statusTime = value.statusTime;
                                                deviceRecord.statusMessage = value.statusMessage;
                                                realm.copyToRealm(deviceRecord);
                                            } catch (RealmPrimaryKeyConstraintException ignored) {

                                            }
                                        }
                                    });
                                } finally {
                                    if (realm != null)
                                        realm.close();
                                }
                            }
                        }

                        @Override
                        protected void onEmpty() {

                        }

                        @Override
                        protected void onStart(Disposable d) {
                            // This request's disposable is published under its own key, separate
                            // from the app info polls.
                            DisposableMap.publish("callAPIAppInfo", d);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ad task from acting until onResume runs again.
        isVisible = false;
    }

    private void checkAppInfo() {
        NetworkRequests.loadAppInfo("https://storage.example/bucket/appinfo.json",new BaseObserver<AppInfoResponse>() {
            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getInfoApp", d);
            }

            @Override
            protected void onValue(AppInfoResponse v) {
                if (v != null) {
                    // Empty fields leave the earlier YouTube key and toolbar icons as they were.
                    if (!TextUtils.isEmpty(v.develop_key_youtube)) {
                        YoutubeConfig.developerKey = v.develop_key_youtube;
                    }
                    if (!TextUtils.isEmpty(v.link)) {
                        binding.toolBar.setIconToolBarLeft(getResources().getDrawable(R.mipmap.ic_launcher_round));
                    }
                    if (ListUtils.isNotEmpty(v.data)) {
                        binding.toolBar.setIconToolBarRight(AppCompatResources.getDrawable(MainActivity.this, R.drawable.ic_get_app_black_24dp));
                    }
                    System.out.println("callAPIUpdate" + v.versionCode + v.isForceUpdate);
                    // Versions above 36 offer an update. Version 36 or lower falls through to the
                    // new-app and notice checks, so those appear only when no update is offered.
                    if (v.versionCode > 36) {
                        if (!v.isForceUpdate) {
                            // The counter is frozen while a dialog is open. For example, with
                            // count 3 and no dialog open, the first two responses raise the
                            // counter to 1 and 2, and the third shows the dialog.
                            if (!updateDialogShowing)
                                forceUpdateCount++;
                            if (forceUpdateCount == v.count) {
                                updateDialogShowing = true;
                                DialogHelper.showDialog(MainActivity.this, 
                                        v.title, v.message,
                                        v.msgUpdate, v.msgCancel, new DialogHelper.DialogListener() {
                                            @Override
                                            public void onPositive() {
                                                updateDialogShowing = false;
                                                forceUpdateCount = 0;
                                                // The link comes from the same response that raised
                                                // this dialog, captured by the callback.
                                                LinkHelper.openLink(MainActivity.this, v.link);
                                            }

                                            @Override
                                            public void onNegative() {
                                                forceUpdateCount = 0;
                                                updateDialogShowing = false;
                                            }
                                        });
                            }

                        } else {
                            // A forced update: this dialog closes the activity on either button.
                            updateDialogShowing = true;
                            // v.isForceUpdate is true in this branch, so the last argument is
                            // always true here.
                            DialogHelper.showBlockingDialog(MainActivity.this, 
                                    v.title, v.message,
                                    v.msgUpdate,
                                    new DialogHelper.DialogListener() {
                                        @Override
                                        public void onPositive() {
                                            updateDialogShowing = false;
                                            LinkHelper.openLink(MainActivity.this, v.link);
                                            finish();
                                        }

                                        @Override
                                        public void onNegative() {
                                            updateDialogShowing = false;
                                            finish();
                                        }
                                    }, v.isForceUpdate);
                        }

                    } else if (v.new_app && !newAppShown) {
                        newAppShown = true;
                        updateDialogShowing = true;
                        DialogHelper.showDialog(MainActivity.this, v.title, v.message,
                                v.msgUpdate,
                                v.msgCancel, new DialogHelper.DialogListener() {
                                    @Override
                                    public void onPositive() {
                                        updateDialogShowing = false;
                                        forceUpdateCount = 0;
                                        LinkHelper.openLink(MainActivity.this, v.linkNewApp);

                                    }

                                    @Override
                                    public void onNegative() {
                                        forceUpdateCount = 0;
                                        updateDialogShowing = false;
                                    }
                                });

                    } else if (v.new_info && !newAppShown) {
                        newAppShown = true;
                        // With isForceMaintain set, the notice can be dismissed. Without it, a
                        // blocking dialog closes the activity on either button.
                        if (v.isForceMaintain) {
                            updateDialogShowing = true;
                            DialogHelper.showDialog(MainActivity.this,v.title, v.message,
                                    v.msgUpdate, v.msgCancel, new DialogHelper.DialogListener() {
                                        @Override
                                        public void onPositive() {
                                            updateDialogShowing = false;
                                            forceUpdateCount = 0;
                                        }

                                        @Override
                                        public void onNegative() {
                                            updateDialogShowing = false;
                                            forceUpdateCount = 0;
                                        }
                                    });
                        } else {
                            updateDialogShowing = true;
                            DialogHelper.showBlockingDialog(MainActivity.this, v.title, v.message,
                                    v.msgUpdate, new DialogHelper.DialogListener() {
                                        @Override
                                        public void onPositive() {
                                            updateDialogShowing = false;
                                            forceUpdateCount = 0;
                                            finish();
                                        }

                                        @Override
                                        public void onNegative() {
                                            updateDialogShowing = false;
                                            forceUpdateCount = 0;
                                            finish();
                                        }
                                    }, v.isForceUpdate);

                        }
                    }
                }
            }

            @Override
            protected void onEmpty() {
                System.out.println("getInfoApp");
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Refreshes the visible fragment each time the screen returns to the foreground.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onLazyLoad();
        }
    }

    @Override
    public void initData() {
        // This poll does not check updateDialogShowing, unlike the scheduled one. checkAppInfo
        // does not write ObjectCache, so the tab picked below depends on a response cached
        // earlier, such as by InfoAppActivity.
        checkAppInfo();
        syncDeviceInfo();
        showDefaultFragment();
    }

    /**
     * Fills tab "0" with EventFragment, or with ScoreFragment carrying Event=true when the cached
     * info has eventEspn set; with nothing cached, EventFragment is used. If that stack already
     * holds a fragment of the other class, the stack's top entry is popped first.
     */
    private void showDefaultFragment() {
        AppInfoResponse appInfo = ObjectCache.get(this, AppInfoResponse.class.getName(), AppInfoResponse.class);
        if (appInfo != null) {
            currentTabKey = String.valueOf(0);
            if (!appInfo.eventEspn) {
                if (fragmentStacks != null && fragmentStacks.containsKey(currentTabKey) &&
                        StackUtils.containsClass(fragmentStacks.get(currentTabKey), ScoreFragment.class.getName())) {
                    popTopFragment();
                }
                showFragment(currentTabKey, new EventFragment(), null);
            } else {
                if (fragmentStacks != null && fragmentStacks.containsKey(currentTabKey) &&
                        StackUtils.containsClass(fragmentStacks.get(currentTabKey), EventFragment.class.getName())) {
                    popTopFragment();
                }
                Bundle data = new Bundle();
                data.putBoolean("Event", true);
                showFragment(currentTabKey, new ScoreFragment(), data);
            }
        } else {
            currentTabKey = String.valueOf(0);
            if (fragmentStacks != null && fragmentStacks.containsKey(currentTabKey) &&
                    StackUtils.containsClass(fragmentStacks.get(currentTabKey), ScoreFragment.class.getName())) {
                popTopFragment();
            }
            showFragment(currentTabKey, new EventFragment(), null);
        }
    }

    private void setupBottomNavigation() {
        binding.navigation.setOnNavigationItemSelectedListener
                (new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Repeating a tap on the selected item does nothing and returns false.
                        if (selectedMenuId == item.getItemId()) {
                            return false;
                        }
                        switch (item.getItemId()) {
                            case R.id.navigation_event:
                                // The event tab reuses the cached-info choice, so it shows
                                // whichever fragment that logic picks.
                                showDefaultFragment();
                                break;
                            case R.id.navigation_rank:
                                currentTabKey = String.valueOf(2);
                                showFragment(currentTabKey, new StandingFragment(), null);
                                break;
                            case R.id.navigation_score:
                                currentTabKey = String.valueOf(1);
                                Bundle data = new Bundle();
                                data.putBoolean("Event", false);
                                showFragment(currentTabKey, new ScoreFragment(), data);
                                break;
                            default:
                                break;
                        }
                        selectedMenuId = item.getItemId();
                        // Allows at most one interstitial per 60 seconds from tab changes: the
                        // flag drops here, and startNavigationCooldown restores it when its timer
                        // finishes.
                        if (navigationEnabled) {
                            AdManager.getInstance().showInterstitial();
                            navigationEnabled = false;
                            startNavigationCooldown();
                        }
                        return true;
                    }
                });

    }

    /**
     * Starts a 60000 ms countdown with 1000 ms ticks, but only while navigation ads are disabled.
     * Cancelling any earlier timer keeps a single countdown pending.
     */
    public void startNavigationCooldown() {
        if (!navigationEnabled) {
            if (navigationTimer != null)
                navigationTimer.cancel();

            navigationTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    navigationEnabled = true;
                }
            }.start();
        }
        
    }

    private boolean exitPending;
    @Override
    public void onBackPressed() {
        // A second back press within 1500 ms of the first shows an interstitial and closes the
        // activity. Otherwise a toast appears and the window starts again.
        if (exitPending) {
            AdManager.getInstance().showInterstitial();
            finish();
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Press again to exit the app!", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, here the main thread, so the reset
        // also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 1500);
    }


    @Override
    public void onMessage(String content) {
        super.onMessage(content);
        // Restores the app name as the toolbar title after the base class has handled the message.
        binding.toolBar.setTitleApp(getString(R.string.app_name));
    }

    @Override
    protected void onDestroy() {
        if (navigationTimer != null)
            navigationTimer.cancel();
        if (adRunnable != null && adScheduler != null) {
            adScheduler.cancel(adRunnable);
        }
        if (updateRunnable != null && updateScheduler != null) {
            updateScheduler.cancel(updateRunnable);
        }
        // Both cache flags are stored as false before the base teardown.
        ObjectCache.put(this, "StartApp", false);
        ObjectCache.put(this, "TestJobService", false);
        
        super.onDestroy();
    }

    /**
     * An empty stack for tabKey gets the fragment pushed and added without animation. If
     * StackUtils finds the fragment already in the stack, the stack is cut back to its bottom
     * entry when the same tab was requested twice in a row; the top is then shown, the others
     * hidden, and the top refreshed. Any other fragment is pushed and added with a slide
     * animation. Callers set currentTabKey first, and previousTabKey is updated even for an empty
     * key.
     */
    public void showFragment(String tabKey, BaseFragment fragment, Bundle data) {

        // replaceFragment locks the same map again. Java monitors are reentrant, so the nested
        // lock does not block.
        synchronized (fragmentStacks) {
            if (!ListUtils.isEmptyText(tabKey)) {
                if (!fragmentStacks.containsKey(tabKey)) {
                    fragmentStacks.put(tabKey, new Stack<BaseFragment>());
                }
                if (fragmentStacks.get(tabKey).size() == 0) {
                    replaceFragment(tabKey, fragment, data, false, true);
                } else if (StackUtils.containsFragment(fragmentStacks.get(tabKey), fragment)) {
                    // popFragments works on currentTabKey rather than tabKey; every caller here
                    // passes currentTabKey as tabKey.
                    if (currentTabKey.equals(previousTabKey)) {
                        int index = fragmentStacks.get(tabKey).size();
                        if (index > 1) {
                            popFragments(index);
                        }
                    }
                    // The existing top fragment is shown, not the new instance passed in.
                    BaseFragment mCurTab = fragmentStacks.get(tabKey).lastElement();
                    replaceFragment(tabKey, mCurTab, data, false, false);
                    mCurTab.onLazyLoad();
                } else {
                    replaceFragment(tabKey, fragment, data, true, true);
                }
            }
            previousTabKey = currentTabKey;
        }
    }

    /**
     * Pops all fragments of the current tab except the bottom one.
     *
     * @param index size of the current tab's stack
     */
    private void popFragments(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Makes index - 1 pops, which keeps the bottom fragment; for example, a stack of 3 loses
        // its top two in one transaction.
        for (int i = 0; i < index - 1; i++) {
            ft.remove(fragmentStacks.get(currentTabKey).pop());
        }
        ft.commit();
    }

    private void popTopFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The current tab's stack must not be empty, since Stack.pop throws EmptyStackException on
        // an empty stack.
        ft.remove(fragmentStacks.get(currentTabKey).pop());
        ft.commit();
    }

    private void replaceFragment(String tabKey, BaseFragment fragment, Bundle data, boolean showAnimation, boolean isAdd) {
        synchronized (fragmentStacks) {
            // showFragment creates the tab's stack before calling, so the map is not empty on that
            // path.
            if (!ListUtils.isEmptyMap(fragmentStacks)) {
                if (isAdd) {
                    // Only new fragments are pushed; showing an existing one leaves the stack as
                    // it is.
                    fragmentStacks.get(tabKey).push(fragment);
                }

                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                if (showAnimation) {
                    fragmentTransaction.setCustomAnimations(
                            R.anim.slide_in_right, R.anim.slide_out_left);
                }
                if (data != null && fragment != null)
                    fragment.setArguments(data);
                if (isAdd) {
                    fragmentTransaction.add(R.id.flContent, fragment);
                } else {
                    // Hiding every fragment in every stack and then showing one leaves a single
                    // fragment visible in the container.
                    StackUtils.hideAll(fragmentTransaction, fragmentStacks);
                    fragmentTransaction.show(fragment);
                }

                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, but the change can then be lost when that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Zero until the first navigation tap; it is kept so that a repeated tap on the same item can
     * be ignored.
     */
    private int selectedMenuId;
}
