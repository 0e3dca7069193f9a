// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field whose value is unique among the stored objects of a class.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key field of a {@link io.realm.RealmObject} subclass; read at run time by the stand-in Realm.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
