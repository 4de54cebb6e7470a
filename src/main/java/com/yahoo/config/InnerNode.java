package com.yahoo.config;

/**
 * Base of every nested struct of a config.
 */
public abstract class InnerNode {
}
