package com.yahoo.vespa.config.search.vsm;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;

/**
* Holds config values from config def vsm.def.
* This instance is immutable.
*/
@SuppressWarnings("unchecked")
public final class VsmConfig extends ConfigInstance {

    /**
     * Identifies the config definition this class was built from; it must change whenever the
     * schema lines below change, or instances will not match the definition.
     */
    public final static String CONFIG_DEF_MD5 = "418301f17a08ba858242b3094b00b8dc";
    public final static String CONFIG_DEF_NAME = "vsm";
    public final static String CONFIG_DEF_NAMESPACE = "vespa.config.search.vsm";
    /**
     * Empty because the definition declares no version.
     */
    public final static String CONFIG_DEF_VERSION = "";
    /**
     * One schema line per field in the form "name type". All three fields here are references with
     * no default, which is why the no-arg builder marks every one of them as uninitialized.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.search.vsm",
        "doctype reference", 
        "storagecfg reference", 
        "vsmfields reference"
    };

    /**
     * The common interface for producers of config.
     */
    @SuppressWarnings("UnusedDeclaration")
    public interface Producer extends ConfigInstance.Producer {
        /**
         * The producer fills in the given builder. Values it leaves unset are reported when the
         * config is constructed.
         */
        public void getConfig(Builder builder);
    }

    /**
     * Get the md5 of the config definition from which this instance was made.
     *
     * @return the md5 of the config definition from which this instance was made.
     */
    public static String getDefMd5() {
        return CONFIG_DEF_MD5;
    }

    /**
     * Get the name of the config definition from which this instance was made.
     *
     * @return the name of the config definition from which this instance was made.
     */
    public static String getDefName() {
        return CONFIG_DEF_NAME;
    }

    /**
     * Get the namespace of the config definition from which this instance was made.
     *
     * @return the namespace of the config definition from which this instance was made.
     */
    public static String getDefNamespace() {
        return CONFIG_DEF_NAMESPACE;
    }

    /**
     * Get the version of the config definition from which this instance was made.
     *
     * @return the version of the config definition from which this instance was made.
     */
    public static String getDefVersion() {
        return CONFIG_DEF_VERSION;
    }

    private final com.yahoo.config.ReferenceNode doctype;
    private final com.yahoo.config.ReferenceNode storagecfg;
    private final com.yahoo.config.ReferenceNode vsmfields;

    /**
     * Collects values before building an immutable VsmConfig. Every field must be set, or the
     * public constructor throws.
     */
    public static class Builder implements ConfigInstance.Builder {
        /**
         * Names of required fields that have not been set yet. Each setter removes its own name,
         * and construction fails while any name remains.
         */
        private java.util.Set<String> __uninitialized;
        private String doctype = null;

        private String storagecfg = null;

        private String vsmfields = null;
        public Builder() {
            // All three fields start out missing because none of them has a default.
            __uninitialized = new java.util.HashSet<String>(java.util.Arrays.asList("doctype","storagecfg","vsmfields"));
        }

        public Builder(VsmConfig __instance) {
            // Starts empty because copying from a complete instance sets every field.
            __uninitialized = new java.util.HashSet<String>();
            doctype(__instance.doctype());
            storagecfg(__instance.storagecfg());
            vsmfields(__instance.vsmfields());
        }

        /** Overrides the given fields */
        private Builder override(Builder __superior) {
            // Only values set on the superior builder replace ours, so unset fields keep the value
            // this builder already has.
            if (__superior.doctype != null)
                doctype(__superior.doctype);
            if (__superior.storagecfg != null)
                storagecfg(__superior.storagecfg);
            if (__superior.vsmfields != null)
                vsmfields(__superior.vsmfields);
            return this;
        }

        public Builder doctype(String __value) {
            // Null is rejected so that null can keep meaning "unset" in override and in the
            // constructor.
            if (__value == null)
                throw new IllegalArgumentException("Null value is not allowed.");
            doctype = __value;
            __uninitialized.remove("doctype");
            return this;
        }

        public Builder storagecfg(String __value) {
            if (__value == null)
                throw new IllegalArgumentException("Null value is not allowed.");
            storagecfg = __value;
            __uninitialized.remove("storagecfg");
            return this;
        }

        public Builder vsmfields(String __value) {
            if (__value == null)
                throw new IllegalArgumentException("Null value is not allowed.");
            vsmfields = __value;
            __uninitialized.remove("vsmfields");
            return this;
        }

        /**
         * Returns false when the producer serves a different config type, so the caller can try
         * another producer.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

    }

    public VsmConfig(Builder __builder) {
        this(__builder,true);
    }
    /**
     * Passing false skips the check, so missing fields become empty reference nodes instead of
     * causing an error.
     */
    private VsmConfig(Builder __builder, boolean throwIfUninitialized) {
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for vsm must be initialized: " + __builder.__uninitialized);
        // A null builder value can only reach here when the check was skipped. It yields a
        // reference node with no value.
        doctype = (__builder.doctype == null) ? new com.yahoo.config.ReferenceNode() : new com.yahoo.config.ReferenceNode(__builder.doctype);
        storagecfg = (__builder.storagecfg == null) ? new com.yahoo.config.ReferenceNode() : new com.yahoo.config.ReferenceNode(__builder.storagecfg);
        vsmfields = (__builder.vsmfields == null) ? new com.yahoo.config.ReferenceNode() : new com.yahoo.config.ReferenceNode(__builder.vsmfields);
    }

    /**
     * Get doctype
     *
     * @return Value for doctype
     */
    public String doctype() {
        return doctype.value();
    }

    /**
     * Get storagecfg
     *
     * @return Value for storagecfg
     */
    public String storagecfg() {
        return storagecfg.value();
    }

    /**
     * Get vsmfields
     *
     * @return Value for vsmfields
     */
    public String vsmfields() {
        return vsmfields.value();
    }

    /**
     * Always returns an empty change set, because no field in this definition is flagged as
     * needing a restart.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(VsmConfig newConfig) {
        ChangesRequiringRestart changes =
            new ChangesRequiringRestart("vsm");
        return changes;
    }
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

}
