package com.yahoo.config;

/**
 * Holds a reference to another config, by its id.
 */
public class ReferenceNode extends StringNode {

    public ReferenceNode() {
    }

    /**
     * Set through StringNode's constructor, so the node counts as set even for null.
     */
    public ReferenceNode(String value) {
        super(value);
    }

}
