// Stand-in for Fabric's io.fabric.sdk.android.Kit: the base class of the kits handed to Fabric.
package io.fabric.sdk.android;

/**
 * A feature module started by {@link Fabric}.
 */
public abstract class Kit {
}
