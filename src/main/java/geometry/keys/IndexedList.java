/*
 * Wraps a list of items with an index, and takes equality and hash from the items alone.
 */
package geometry.keys;

import java.util.ArrayList;

public final class IndexedList {
    public final ArrayList items;
    public final int index;

    public IndexedList(int index, ArrayList items) {
        // The given list is copied, so later changes to the caller's list do not alter this key's
        // equality or hash.
        this.items = new ArrayList<Object>(items);
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IndexedList)) {
            return false;
        }
        // index is ignored here, so two instances with equal items but different indexes are
        // equal.
        return this.items.equals(((IndexedList) o).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder("{ ");
        return sb.append(this.items).append(" }").toString();
    }
}
