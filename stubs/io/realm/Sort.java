// Stand-in for Realm's Sort (stubs/): the order that RealmResults.sort takes.
package io.realm;

public enum Sort {
    /**
     * Only DESCENDING; the real enum also has ASCENDING.
     */
    DESCENDING
}
