/*
 * Holds one boolean; only the valued constructor marks the node as set.
 */
package com.yahoo.config;

public class BooleanNode extends LeafNode<Boolean> {

    public BooleanNode() {
    }

    public BooleanNode(boolean value) {
        super(true);
        this.value = value;
    }

    public boolean value() {
        return value;
    }

}
