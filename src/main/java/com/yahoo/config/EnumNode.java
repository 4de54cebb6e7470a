package com.yahoo.config;

/**
 * Base of the enum nodes that configs declare; each subclass assigns {@link #value} itself.
 */
public abstract class EnumNode<E extends Enum<E>> extends LeafNode<E> {

    /**
     * Leaves the node unset. The value stays null until a subclass constructor or doSetValue
     * assigns it.
     */
    protected EnumNode() {
    }

    /**
     * @param initialized whether the node counts as set
     */
    protected EnumNode(boolean initialized) {
        super(initialized);
    }

    public E value() {
        return value;
    }

    /**
     * Sets the value from its constant name, and returns false, leaving the value as it was, for
     * an unknown name.
     */
    protected abstract boolean doSetValue(String name);

}
