// Stand-in for Realm's RealmResults: a snapshot of the matching managed rows.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> table;
    private final List<E> rows;

    RealmResults(List<E> table, List<E> rows) {
        this.table = table;
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes these rows from the realm (stored on the next commit). */
    @Override
    public void clear() {
        table.removeAll(rows);
        rows.clear();
    }
}
