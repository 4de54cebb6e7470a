package com.yahoo.config;

/**
 * Base of the nodes that hold one value. A node made without a value is unset.
 */
public abstract class LeafNode<T> implements Cloneable {

    protected T value;
    /**
     * Read only by toString.
     */
    private boolean initialized;

    protected LeafNode() {
    }

    protected LeafNode(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Returns a set copy of this node holding the given value.
     */
    @SuppressWarnings("unchecked")
    LeafNode<T> withValue(T newValue) {
        try {
            // Object.clone keeps the runtime class, so a DoubleNode template gives a DoubleNode
            // copy.
            LeafNode<T> copy = (LeafNode<T>) clone();
            copy.value = newValue;
            copy.initialized = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reached, because LeafNode implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return initialized ? String.valueOf(value) : "(unset)";
    }

}
