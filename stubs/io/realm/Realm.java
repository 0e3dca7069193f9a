// Stand-in for Realm's io.realm.Realm: a small object store kept as a JSON file (Gson) under the app's files dir.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * One store shared by every instance: the objects of each class, in insertion order, loaded from
 * {@code files/default.realm.json} by the first {@link #getDefaultInstance()} after {@link #init(Context)}
 * and written back at the end of each {@link #executeTransaction(Transaction)}.
 */
public class Realm {
    private static final String FILE_NAME = "default.realm.json";
    private static final Gson GSON = new Gson();

    private static Context context;
    /** Class name -> its stored objects; null until loaded. */
    private static Map<String, List<RealmObject>> store;

    /** Work run by {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Points the store at this app's files dir; the next instance loads that app's file. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        store = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        if (store == null) {
            store = load();
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    /** Runs the transaction and writes the store; if it throws, the store is read back from the file and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            try {
                transaction.execute(this);
            } catch (RuntimeException e) {
                store = load();
                throw e;
            }
            save();
        }
    }

    /**
     * Stores the object itself and returns it; an object already stored is returned as it is.
     *
     * @throws RealmPrimaryKeyConstraintException if another stored object of its class has the same primary key
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (Realm.class) {
            List<RealmObject> objects = objects(object.getClass());
            for (RealmObject stored : objects) {
                if (stored == object) {
                    return object;
                }
            }
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject stored : objects) {
                    Object other = read(key, stored);
                    if (value == null ? other == null : value.equals(other)) {
                        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value);
                    }
                }
            }
            objects.add(object);
            return object;
        }
    }

    /** A detached copy: changing it does not change the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    /** Nothing to release: the store stays loaded for the next instance. */
    public void close() {
    }

    /** The live list of stored objects of exactly this class. */
    static synchronized List<RealmObject> objects(Class<?> clazz) {
        if (store == null) {
            throw new IllegalStateException("Call Realm.getDefaultInstance() first.");
        }
        List<RealmObject> objects = store.get(clazz.getName());
        if (objects == null) {
            objects = new ArrayList<RealmObject>();
            store.put(clazz.getName(), objects);
        }
        return objects;
    }

    static synchronized void delete(RealmObject object) {
        List<RealmObject> objects = objects(object.getClass());
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                objects.remove(i);
                return;
            }
        }
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static File file() {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    private static Map<String, List<RealmObject>> load() {
        Map<String, List<RealmObject>> result = new LinkedHashMap<String, List<RealmObject>>();
        File file = file();
        if (!file.exists()) {
            return result;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                List<RealmObject> objects = new ArrayList<RealmObject>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    objects.add((RealmObject) GSON.fromJson(element, clazz));
                }
                result.put(entry.getKey(), objects);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return result;
    }

    private static void save() {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> entry : store.entrySet()) {
            JsonArray array = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                array.add(GSON.toJsonTree(object, object.getClass()));
            }
            root.add(entry.getKey(), array);
        }
        File file = file();
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(root, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
