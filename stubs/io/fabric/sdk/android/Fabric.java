// Stand-in for Fabric's io.fabric.sdk.android.Fabric: starts no kit and reports nowhere.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * The kit host: the app's configuration is accepted and nothing is started or sent.
 */
public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /** The first call sets the instance; later calls return it unchanged. */
    public static synchronized Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
        }
        return singleton;
    }

    public static Fabric with(Context context, Kit... kits) {
        return with(new Builder(context).kits(kits).build());
    }

    /** Takes the settings the app passes; none of them changes anything here. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
