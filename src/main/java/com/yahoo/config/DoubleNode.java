/*
 * Holds one double; only the valued constructor marks the node as set.
 */
package com.yahoo.config;

public class DoubleNode extends LeafNode<Double> {

    public DoubleNode() {
    }

    public DoubleNode(double value) {
        super(true);
        this.value = value;
    }

    public double value() {
        return value;
    }

}
