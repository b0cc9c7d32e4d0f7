/*
 * Value key made of two DataCharacter objects and a FinderPattern, for use in hash maps and sets.
 * Equality compares all three fields with Objects.equals, so fields may be null and two nulls
 * match.
 */
package geometry.keys;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class EdgeKey {
    public final DataCharacter first;
    public final DataCharacter second;
    public final FinderPattern third;

    public EdgeKey(DataCharacter first, DataCharacter second, FinderPattern third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof EdgeKey)) {
            return false;
        }
        EdgeKey other = (EdgeKey) o;
        return Objects.equals(this.first, other.first)
                && Objects.equals(this.second, other.second)
                && Objects.equals(this.third, other.third);
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so swapping first and second gives the same hash, though equals still
        // tells those keys apart. A null field adds 0.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.third);
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder("[ ");
        sb.append(this.first).append(" , ").append(this.second).append(" : ");
        // The finder pattern prints as its getValue number, for example "[ a , b : 5 ]", and a
        // null third prints as null.
        return sb.append(this.third == null ? "null" : (Object) Integer.valueOf(this.third.getValue())).append(" ]").toString();
    }
}
