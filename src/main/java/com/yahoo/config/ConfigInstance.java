package com.yahoo.config;

/**
 * Base of every generated config class. The configs declare their own static getDefMd5(),
 * getDefName(), getDefNamespace() and getDefVersion(), so this class must not declare instance
 * methods with those names.
 */
public abstract class ConfigInstance {

    /**
     * Marker for the Producer interface that each config declares.
     */
    public interface Producer {
    }

    public interface Builder extends ConfigBuilder {

        /**
         * Lets the producer fill this builder when it produces this builder's config, and returns
         * false without calling it otherwise.
         */
        boolean dispatchGetConfig(Producer producer);

        String getDefMd5();

        String getDefName();

        String getDefNamespace();

        /**
         * A builder that overrides neither this nor setApplyOnRestart always reports false.
         */
        default boolean getApplyOnRestart() {
            return false;
        }

        /**
         * Only builders that carry the flag themselves can store it.
         */
        default void setApplyOnRestart(boolean applyOnRestart) {
            // This throws even for false, so a caller cannot set the flag on such builders
            // unconditionally.
            throw new UnsupportedOperationException(getDefName() + " builders do not carry an apply-on-restart flag");
        }
    }

}
