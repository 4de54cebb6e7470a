package com.yahoo.config;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The read-only list of the built entries of a struct array.
 */
public class InnerNodeVector<N> extends AbstractList<N> {

    private final List<N> nodes;

    public InnerNodeVector(List<N> nodes) {
        // Copies the list, so later changes to the caller's list do not show here. AbstractList
        // rejects set, add and remove on this one.
        this.nodes = new ArrayList<>(nodes);
    }

    /**
     * The default node is a blank entry; it is not one of the list's entries.
     */
    public InnerNodeVector(List<N> nodes, N defaultNode) {
        this(nodes);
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
