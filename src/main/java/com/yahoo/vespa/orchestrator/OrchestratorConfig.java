/*
 * Holds one integer setting, serviceMonitorConvergenceLatencySeconds, which becomes 0 when no
 * value is supplied. A Builder gathers the value directly, from an existing config, or from a
 * Producer reached through dispatchGetConfig. The constructor then stores it in an immutable
 * IntegerNode, which the accessor reads back. The static constants give the definition's name,
 * namespace and checksum, and both the builder and the class report them.
 */
package com.yahoo.vespa.orchestrator;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.IntegerNode;

import java.util.HashSet;
import java.util.Set;

public final class OrchestratorConfig extends com.yahoo.config.ConfigInstance {

    public static class Builder implements com.yahoo.config.ConfigInstance.Builder {

        /**
         * The public constructor throws IllegalArgumentException and lists these names whenever
         * this set is not empty.
         */
        private Set<String> __uninitialized = new HashSet<>();
        /**
         * Null means "not set": the config constructor then uses 0, and override leaves the
         * receiving builder's value alone.
         */
        private Integer serviceMonitorConvergenceLatencySeconds = null;

        public Builder() {
        }

        public Builder(OrchestratorConfig config) {
            serviceMonitorConvergenceLatencySeconds(config.serviceMonitorConvergenceLatencySeconds());
        }

        /**
         * Copies only the fields that superior has set, so its nulls never erase values here; for
         * example, this=5 with superior unset stays 5, while superior=9 gives 9.
         */
        private Builder override(Builder superior) {
            if (superior.serviceMonitorConvergenceLatencySeconds != null) serviceMonitorConvergenceLatencySeconds(superior.serviceMonitorConvergenceLatencySeconds.intValue());
            return this;
        }

        public Builder serviceMonitorConvergenceLatencySeconds(int value) {
            this.serviceMonitorConvergenceLatencySeconds = value;
            return this;
        }

        /**
         * Parses decimal text. Integer.valueOf throws NumberFormatException on input such as "abc"
         * or on numbers beyond the int range.
         */
        private Builder serviceMonitorConvergenceLatencySeconds(String value) {
            return serviceMonitorConvergenceLatencySeconds(Integer.valueOf(value).intValue());
        }

        /**
         * Returns true only for an OrchestratorConfig.Producer, after that producer has filled
         * this builder. Any other producer is not called and false is returned.
         */
        @Override
        public final boolean dispatchGetConfig(com.yahoo.config.ConfigInstance.Producer producer) {
            if (producer instanceof OrchestratorConfig.Producer) {
                ((OrchestratorConfig.Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        @Override
        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        @Override
        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

    }

    public static final String CONFIG_DEF_MD5 = "17147ecceb170f6751a59e8da3f39de5";

    public static final String CONFIG_DEF_NAME = "orchestrator";

    public static final String CONFIG_DEF_NAMESPACE = "vespa.orchestrator";

    public static final String CONFIG_DEF_VERSION = "";

    public static final String[] CONFIG_DEF_SCHEMA = {
            "namespace=vespa.orchestrator",
            "serviceMonitorConvergenceLatencySeconds int default=0"
    };

    private final IntegerNode serviceMonitorConvergenceLatencySeconds;

    public OrchestratorConfig(OrchestratorConfig.Builder builder) {
        this(builder, true);
    }

    private OrchestratorConfig(OrchestratorConfig.Builder builder, boolean throwIfUninitialized) {
        // A builder value that was never set falls back to the schema default of 0.
        serviceMonitorConvergenceLatencySeconds = (builder.serviceMonitorConvergenceLatencySeconds == null) ? new IntegerNode(0) : new IntegerNode(builder.serviceMonitorConvergenceLatencySeconds.intValue());
        // Runs after the field is assigned. The private path with throwIfUninitialized=false skips
        // this check entirely.
        if (throwIfUninitialized && !builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for orchestrator must be initialized: "+builder.__uninitialized);
    }

    public int serviceMonitorConvergenceLatencySeconds() {
        return serviceMonitorConvergenceLatencySeconds.value();
    }

    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

    /**
     * Returns an empty change set whatever newConfig holds, which matches
     * containsFieldsFlaggedWithRestart reporting false.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(OrchestratorConfig newConfig) {
        ChangesRequiringRestart changedParams = new ChangesRequiringRestart("orchestrator");
        return changedParams;
    }

    public static String getDefMd5() {
        return CONFIG_DEF_MD5;
    }

    public static String getDefName() {
        return CONFIG_DEF_NAME;
    }

    public static String getDefNamespace() {
        return CONFIG_DEF_NAMESPACE;
    }

    public static String getDefVersion() {
        return CONFIG_DEF_VERSION;
    }

    /**
     * dispatchGetConfig calls getConfig only on objects of this interface, passing the builder to
     * be filled.
     */
    public interface Producer extends ConfigInstance.Producer {
        void getConfig(Builder builder);
    }

}
