// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException: a primary key value that is already taken.
package io.realm.exceptions;

/**
 * Thrown by {@link io.realm.Realm#copyToRealm} when another stored object of the class has the same primary key.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
