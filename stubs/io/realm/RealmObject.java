// Stand-in for Realm's RealmObject: the base class of stored models; rows are plain Java objects.
package io.realm;

public abstract class RealmObject {
}
