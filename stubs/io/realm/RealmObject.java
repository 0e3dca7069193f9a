// Stand-in for Realm's io.realm.RealmObject: the base class of the stored model classes.
package io.realm;

/**
 * Base class of the objects kept by {@link Realm}. It holds no state of its own, so Gson stores
 * only the subclass's fields.
 */
public abstract class RealmObject {
    /** Removes this object from the store; it is written out at the end of the running transaction. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
