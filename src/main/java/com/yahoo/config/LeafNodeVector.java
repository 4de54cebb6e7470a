package com.yahoo.config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The read-only list of the nodes of a value array, one node for each value.
 */
public class LeafNodeVector<V, N extends LeafNode<V>> extends AbstractList<N> {

    private final List<V> values;
    private final List<N> nodes = new ArrayList<>();

    /**
     * @param defaultNode the node that each value's node is copied from
     */
    @SuppressWarnings("unchecked")
    public LeafNodeVector(List<V> values, N defaultNode) {
        // Copied and wrapped, so asList gives callers a read-only snapshot.
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        for (V value : this.values) {
            // Each node is a set copy of defaultNode, so even a null value prints as null and not
            // as (unset).
            nodes.add((N) defaultNode.withValue(value));
        }
    }

    public List<V> asList() {
        return values;
    }

    @Override
    public N get(int index) {
        return nodes.get(index);
    }

    @Override
    public int size() {
        return nodes.size();
    }

}
