// Stand-in for Realm's RealmObject (stubs/): a stored object knows the Realm that holds it.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    transient Realm realm;

    public final void deleteFromRealm() {
        // An unstored object throws NullPointerException; Realm throws IllegalStateException.
        realm.remove(this);
    }
}
