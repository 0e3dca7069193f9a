/*
 * Application subclass that, at process start, runs the superclass setup, initializes networking
 * and Crashlytics through Fabric, then defers Realm setup to a posted task. initRealm reads the
 * first stored AppConfig into the inherited appConfig field, builds a default one when none
 * exists, and writes it inside a Realm transaction.
 */
package com.jalvifen;

import android.os.Handler;
import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.jalvifen.network.NetworkInitializer;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import jack.com.servicekeep.app.VMApplication;
import jack.com.servicekeep.model.AppConfig;

import jacky.nfl.stream.R;

public class AppFootball extends VMApplication {
    public static boolean enabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkInitializer.init(this);
        Fabric.with(new Fabric.Builder(this)
                .kits(new Kit[]{new Crashlytics()})
                .debuggable(true)
                .build());
        Fabric.with(this, new Crashlytics());
        // The Handler is bound to the thread running onCreate, so initRealm runs on that thread's
        // looper only after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRealm();
            }
        });
    }

    protected void initRealm() {
        Realm realm = Realm.getDefaultInstance();
        // findFirst yields null when no AppConfig row is stored, which is the case the transaction
        // below fills in.
        appConfig = realm.where(AppConfig.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Create the default configuration on first start
                    if (appConfig == null) {
                        appConfig = new AppConfig();
                        appConfig.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        appConfig.fullAdUnitId = getString(R.string.full_ad_unit_id);
                        appConfig.videoAdUnitId = getString(R.string.video_ad_unit_id);
                        // The bounds 100 and 300 are applied only to a newly built config, so a
                        // config already stored keeps its own values.
                        appConfig.lowerBound = 100;
                        appConfig.upperBound = 300;
                    }
                    realm.copyToRealm(appConfig);
                } catch (RealmPrimaryKeyConstraintException e) {
                }
            }
        });
    }
}
