// Stand-in for Realm's RealmQuery (stubs/): filters a class's stored objects by field values.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    RealmQuery(List<E> objects) {
        matches = new ArrayList<>(objects);
    }

    /**
     * A field name that does not exist goes unnoticed when no objects are stored, whereas Realm
     * rejects it when the query is built.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        matches.removeIf(object -> !Objects.equals(Realm.read(object, fieldName), value));
        return this;
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E object : matches) {
            Number value = (Number) Realm.read(object, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }
}
