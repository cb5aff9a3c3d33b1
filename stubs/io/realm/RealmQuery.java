// Stand-in for Realm's RealmQuery: filters a class's rows by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> table;
    private final List<E> matches;

    RealmQuery(Class<E> clazz, List<E> table) {
        this.clazz = clazz;
        this.table = table;
        matches = new ArrayList<>(table);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Iterator<E> it = matches.iterator(); it.hasNext(); ) {
                if (!Integer.valueOf(value).equals(field.get(it.next()))) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * The results are a copy of the matches as they are now, not live as in Realm.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(table, matches);
    }
}
