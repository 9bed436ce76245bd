// Stand-in for Realm's RealmResults (stubs/): a query's matches, which are the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * A fixed copy of the matches that later writes leave unchanged, unlike Realm's results, which
 * update live.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> matches) {
        super(matches);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(Comparator.comparing(object -> (Comparable<Object>) Realm.read(object, fieldName)));
        if (sortOrder == Sort.DESCENDING) {
            Collections.reverse(sorted);
        }
        return sorted;
    }

    public boolean deleteAllFromRealm() {
        for (E object : this) {
            object.deleteFromRealm();
        }
        return !isEmpty();
    }
}
