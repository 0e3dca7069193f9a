// Stand-in for Realm's io.realm.RealmQuery: equality filters over the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A query over the stored objects of one class, built by {@link Realm#where(Class)}; the
 * conditions are checked when {@link #findFirst()} runs.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<String> values = new ArrayList<String>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Keeps the objects whose public field {@code fieldName} equals {@code value}. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            fields.add(clazz.getField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName(), e);
        }
        values.add(value);
        return this;
    }

    /** The first stored object (in insertion order) meeting every condition, or null. */
    public E findFirst() {
        for (RealmObject object : Realm.objects(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private boolean matches(RealmObject object) {
        for (int i = 0; i < fields.size(); i++) {
            Object fieldValue = Realm.read(fields.get(i), object);
            String value = values.get(i);
            if (value == null ? fieldValue != null : !value.equals(fieldValue)) {
                return false;
            }
        }
        return true;
    }
}
