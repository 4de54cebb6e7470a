/*
 * Holds one int; only the valued constructor marks the node as set.
 */
package com.yahoo.config;

public class IntegerNode extends LeafNode<Integer> {

    public IntegerNode() {
    }

    public IntegerNode(int value) {
        super(true);
        this.value = value;
    }

    public int value() {
        return value;
    }

}
