/*
 * Presents a multimap's key-to-collection map, or a submap of it, as a Map: size, equality,
 * hashing and text come from that map, while clear, get, keySet and remove go through the owning
 * multimap.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class MultimapAsMap extends AsMapBase {
    public final Multimap multimap;
    public final transient Map map;

    public MultimapAsMap(Multimap multimap, Map submap) {
        super();
        this.multimap = multimap;
        this.map = submap;
    }

    public final void clear() {
        Multimap multimap = this.multimap;
        Map map = multimap.map;
        // A view over the whole backing map is emptied in one call; a submap is emptied entry by
        // entry through its own iterator so other keys stay.
        if (this.map == map) {
            multimap.clearEntries();
        } else {
            EntryIterator entryIterator = new EntryIterator(this);
            while (entryIterator.hasNext()) {
                entryIterator.next();
                entryIterator.remove();
            }
        }
    }

    public final boolean containsKey(Object key) {
        Map map = this.map;
        // getClass() throws on a null map before the try block could turn that into false.
        map.getClass();
        try {
            return map.containsKey(key);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    public final boolean equals(Object object) {
        return this == object || this.map.equals(object);
    }

    public final WrappedCollection get(Object object) {
        Map map = this.map;
        Object value = null;
        map.getClass();
        try {
            value = map.get(object);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) value;
        if (collection == null) {
            return null;
        }
        ListMultimapView listMultimapView = (ListMultimapView) this.multimap;
        listMultimapView.getClass();
        // RandomAccess lists get WrappedRandomAccessList and others WrappedCollection, both bound
        // to the multimap and this key; a failed lookup returns null.
        return collection instanceof RandomAccess ? new WrappedRandomAccessList(listMultimapView, object, (List) collection, null) : new WrappedCollection(listMultimapView, object, (List) collection, null);
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final Set keySet() {
        return this.multimap.createKeySet();
    }

    public final Object remove(Object key) {
        Collection collection = (Collection) this.map.remove(key);
        if (collection == null) {
            return null;
        }
        Multimap multimap = this.multimap;
        ((ListMultimapBase) multimap).getClass();
        // E.g. a key with 2 values and totalSize 10 returns a 2-element copy and leaves totalSize
        // 8.
        ArrayList arrayList = new ArrayList(3);
        arrayList.addAll(collection);
        // Read before clear(), otherwise zero would be subtracted.
        multimap.totalSize -= collection.size();
        collection.clear();
        return arrayList;
    }

    public final int size() {
        return this.map.size();
    }

    public final String toString() {
        return this.map.toString();
    }
}
