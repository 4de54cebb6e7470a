package com.yahoo.config;

/**
 * Implemented by the builder of every config and of every nested struct in a config.
 */
public interface ConfigBuilder {
}
