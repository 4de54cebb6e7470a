/*
 * Holds one string; only the valued constructor marks the node as set.
 */
package com.yahoo.config;

public class StringNode extends LeafNode<String> {

    public StringNode() {
    }

    public StringNode(String value) {
        super(true);
        this.value = value;
    }

    public String value() {
        return value;
    }

}
