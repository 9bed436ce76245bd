// Working replacement for Realm (stubs/), whose native library loads only on Android's own libc.
// It keeps copies of the stored objects per class, writes them to default.realm in the app's files
// directory on each commit, and reads them back, so records survive a restart.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Realm {
    private static File file;
    private HashMap<String, ArrayList<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    /**
     * Each call builds a fresh instance from the last commit, unlike Realm, which returns the
     * thread's cached instance. Writes still open in one instance are therefore not seen by
     * another.
     */
    public static Realm getDefaultInstance() {
        Realm realm = new Realm();
        realm.load();
        return realm;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        tables = new HashMap<>();
        // If Realm.init was never called, file is null and this throws NullPointerException, where
        // Realm throws IllegalStateException.
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, ArrayList<RealmObject>>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Unable to read " + file, e);
            }
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                object.realm = this;
            }
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already open.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to write " + file, e);
        }
        inTransaction = false;
    }

    /** Discards the open transaction's writes by going back to the last committed records. */
    public void cancelTransaction() {
        checkInTransaction();
        load();
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /**
     * A primary key that is already stored is simply added again, unlike Realm, which throws on a
     * duplicate key.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        E copy = copy(object);
        table(object.getClass()).add(copy);
        return copy;
    }

    /** Replaces the stored object with the same primary key, or stores a new one. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = primaryKey(object.getClass());
        table(object.getClass()).removeIf(stored -> Objects.equals(read(stored, key.getName()), read(object, key.getName())));
        return copyToRealm(object);
    }

    void remove(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).removeIf(stored -> stored == object);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<?> clazz) {
        return (List<E>) tables.computeIfAbsent(clazz.getName(), name -> new ArrayList<>());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                field.set(copy, field.get(object));
            }
            copy.realm = this;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key.");
    }

    static Object read(RealmObject object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName + " is not a field of " + object.getClass().getName(), e);
        }
    }
}
