// Stand-in for Realm 0.x (no native core here): rows are plain objects, saved as JSON on commit.
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    // One instance per file and thread; the rows of a file are shared and read once per process.
    private static final Map<String, Realm> INSTANCES = new HashMap<>();
    private static final Map<String, Map<Class<?>, List<RealmObject>>> FILES = new HashMap<>();

    private final File file;
    // getInstance calls not yet matched by close.
    private int references;
    // Rows per model class, in insertion order.
    private final Map<Class<?>, List<RealmObject>> tables;

    private Realm(File file, Map<Class<?>, List<RealmObject>> tables) {
        this.file = file;
        this.tables = tables;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.file.getAbsolutePath();
        String key = path + "#" + Thread.currentThread().getId();
        Realm realm = INSTANCES.get(key);
        if (realm == null) {
            Map<Class<?>, List<RealmObject>> tables = FILES.get(path);
            if (tables == null) {
                tables = read(configuration.file);
                FILES.put(path, tables);
            }
            realm = new Realm(configuration.file, tables);
            INSTANCES.put(key, realm);
        }
        realm.references++;
        return realm;
    }

    /** Matches one getInstance; the last close drops the instance, while the file's rows stay. */
    public void close() {
        synchronized (Realm.class) {
            if (--references == 0) {
                INSTANCES.values().remove(this);
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    /**
     * Does nothing here, unlike Realm, which takes the write lock and makes writes outside a
     * transaction throw; in this stub rows change at once and stay in memory until a commit writes
     * the file.
     */
    public void beginTransaction() {
    }

    /**
     * Rewrites the whole file from every table of this file, not only the rows changed since the
     * last commit.
     */
    public void commitTransaction() {
        write();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        // If execute throws, the commit is skipped but its changes stay in memory and reach the
        // file on a later commit; Realm cancels the transaction instead.
        transaction.execute(this);
        commitTransaction();
    }

    /** Stores a copy of the object and returns it; a primary key already stored is refused. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        if (key != null && find(clazz, key, get(key, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        try {
            E copy = clazz.newInstance();
            copyFields(object, copy);
            table(clazz).add(copy);
            return copy;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Copies each object into the stored row with its primary key, or stores a new copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            Class<E> clazz = (Class<E>) object.getClass();
            Field key = primaryKey(clazz);
            E row = find(clazz, key, get(key, object));
            if (row == null) {
                row = copyToRealm(object);
            } else {
                copyFields(object, row);
            }
            managed.add(row);
        }
        return managed;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    private <E extends RealmObject> E find(Class<E> clazz, Field key, Object value) {
        for (E row : table(clazz)) {
            if (value.equals(get(key, row))) {
                return row;
            }
        }
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    // The stored fields: every non-static field the model class declares.
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        for (Field field : fields(from.getClass())) {
            try {
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // File format: {"<model class name>": [{"<field>": value, ...}, ...], ...}
    private void write() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                JSONArray rows = new JSONArray();
                for (RealmObject row : table.getValue()) {
                    JSONObject values = new JSONObject();
                    for (Field field : fields(table.getKey())) {
                        values.put(field.getName(), field.get(row));
                    }
                    rows.put(values);
                }
                json.put(table.getKey().getName(), rows);
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private static Map<Class<?>, List<RealmObject>> read(File file) {
        Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        if (!file.exists()) {
            return tables;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(data);
            in.close();
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                Class<?> clazz = Class.forName(name);
                JSONArray rows = json.getJSONArray(name);
                List<RealmObject> table = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject values = rows.getJSONObject(i);
                    RealmObject row = (RealmObject) clazz.newInstance();
                    for (Field field : fields(clazz)) {
                        if (values.has(field.getName())) {
                            field.set(row, values.get(field.getName()));
                        }
                    }
                    table.add(row);
                }
                tables.put(clazz, table);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return tables;
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
