/*
 * A key made of a list, a char kind, a double weight and two strings, equal only when all five
 * match.
 */
package app.cache4;

import com.google.android.gms.internal.measurement.k1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CacheKey {
    public final List elements;
    public final char kind;
    public final double weight;
    public final String label;
    public final String tag;

    public CacheKey(ArrayList elements, char kind, double weight, String label, String tag) {
        this.elements = elements;
        this.kind = kind;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    /**
     * Only label, tag and kind feed the hash; keys that differ only in elements or weight collide,
     * but equal keys still hash alike.
     */
    public final int hashCode() {
        return label.hashCode() + k1_2.f(tag, kind * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return kind == other.kind
                && Double.compare(weight, other.weight) == 0
                && Objects.equals(elements, other.elements)
                && Objects.equals(label, other.label)
                && Objects.equals(tag, other.tag);
    }
}
