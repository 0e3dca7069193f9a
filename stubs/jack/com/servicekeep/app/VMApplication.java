// Stand-in for the maker's keep-alive library's jack.com.servicekeep.app.VMApplication: the Application that starts the Realm store.
package jack.com.servicekeep.app;

import android.app.Application;

import io.realm.Realm;

import jack.com.servicekeep.model.AppConfig;

/**
 * Base Application: starts the Realm store for this app and holds the stored app configuration
 * (set by the subclass).
 */
public class VMApplication extends Application {
    protected AppConfig appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
