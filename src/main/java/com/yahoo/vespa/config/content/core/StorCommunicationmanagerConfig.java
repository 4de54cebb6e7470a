/*
 * Typed, immutable settings for a communication manager: two ports, four pending-message limits,
 * and a nested group with compression, RPC target cache lifetime, thread count and dispatch flags.
 * Callers fill a mutable Builder, or let a Producer fill it through dispatchGetConfig, then pass
 * it to a constructor. The constructor swaps every unset field for its schema default and builds
 * the nested groups from their own builders. Builders can be merged with override, where values
 * set in the superior builder win field by field. Only the two ports are checked for changes that
 * need a restart.
 */
package com.yahoo.vespa.config.content.core;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.EnumNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.IntegerNode;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * Instances are fixed once built: every field is final and the accessors return plain values, so a
 * new configuration means a new instance built from a Builder.
 */
public final class StorCommunicationmanagerConfig extends ConfigInstance {

    public static final String CONFIG_DEF_MD5 = "967a60013df00cac040bab12cf78b894";
    public static final String CONFIG_DEF_NAME = "stor-communicationmanager";
    public static final String CONFIG_DEF_NAMESPACE = "vespa.config.content.core";
    public static final String CONFIG_DEF_VERSION = "";
    /**
     * Each entry gives a field name, type, default and an optional restart flag. Dotted names map
     * to nested classes, so mbus.compress.limit becomes Mbus.Compress.limit. The constructors
     * repeat these defaults as literals, so a default changed here must also change there.
     */
    public static final String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.content.core",
        "mbusport int default=-1 restart",
        "rpcport int default=6000 restart",
        "mbus_distributor_node_max_pending_count int default=5000",
        "mbus_content_node_max_pending_count int default=0",
        "mbus_distributor_node_max_pending_size int default=0",
        "mbus_content_node_max_pending_size int default=0",
        "mbus.compress.limit int default=1024",
        "mbus.compress.level int default=3",
        "mbus.compress.type enum {NONE, LZ4, ZSTD} default=LZ4",
        "mbus.rpctargetcache.ttl double default = 600",
        "mbus.num_threads int default=4",
        "mbus.dispatch_on_encode bool default=true",
        "mbus.dispatch_on_decode bool default=false"
    };

    /**
     * Static versions of the definition getters, returning the same constants as the Builder's
     * instance getters.
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Each value sits in a config node, and its accessor unwraps it to a primitive.
     */
    private final IntegerNode mbusport;

    private final IntegerNode rpcport;

    private final IntegerNode mbus_distributor_node_max_pending_count;

    private final IntegerNode mbus_content_node_max_pending_count;

    private final IntegerNode mbus_distributor_node_max_pending_size;

    private final IntegerNode mbus_content_node_max_pending_size;

    private final Mbus mbus;


    /**
     * Always runs the initialization check; only the private constructor can skip it.
     */
    public StorCommunicationmanagerConfig(Builder __builder) {
        this(__builder, true);
    }
    private StorCommunicationmanagerConfig(Builder __builder, boolean throwIfUninitialized) {
        // The check fails when the builder lists any names in __uninitialized, and the message
        // includes all of them.
        if (throwIfUninitialized && ! __builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for stor-communicationmanager must be initialized: " + __builder.__uninitialized);
        }
        // A null builder field means the value was never set, so the schema default applies; for
        // example, an untouched builder gives mbusport -1 and rpcport 6000.
        mbusport = __builder.mbusport == null ? new IntegerNode(-1) : new IntegerNode(__builder.mbusport );
        rpcport = __builder.rpcport == null ? new IntegerNode(6000) : new IntegerNode(__builder.rpcport );
        mbus_distributor_node_max_pending_count = __builder.mbus_distributor_node_max_pending_count == null ? new IntegerNode(5000) : new IntegerNode(__builder.mbus_distributor_node_max_pending_count );
        mbus_content_node_max_pending_count = __builder.mbus_content_node_max_pending_count == null ? new IntegerNode(0) : new IntegerNode(__builder.mbus_content_node_max_pending_count );
        mbus_distributor_node_max_pending_size = __builder.mbus_distributor_node_max_pending_size == null ? new IntegerNode(0) : new IntegerNode(__builder.mbus_distributor_node_max_pending_size );
        mbus_content_node_max_pending_size = __builder.mbus_content_node_max_pending_size == null ? new IntegerNode(0) : new IntegerNode(__builder.mbus_content_node_max_pending_size );
        // The same check flag is passed down, so the nested groups are checked the same way as
        // this level.
        mbus = new Mbus(__builder.mbus, throwIfUninitialized);
    }

    public int mbusport() {
        return mbusport.value();
    }

    public int rpcport() {
        return rpcport.value();
    }

    public int mbus_distributor_node_max_pending_count() {
        return mbus_distributor_node_max_pending_count.value();
    }

    public int mbus_content_node_max_pending_count() {
        return mbus_content_node_max_pending_count.value();
    }

    public int mbus_distributor_node_max_pending_size() {
        return mbus_distributor_node_max_pending_size.value();
    }

    public int mbus_content_node_max_pending_size() {
        return mbus_content_node_max_pending_size.value();
    }

    public Mbus mbus() {
        return mbus;
    }

    /**
     * Compares only mbusport and rpcport, the two schema fields marked restart. The mbus group is
     * not compared here, and its own methods below return empty change sets.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(StorCommunicationmanagerConfig newConfig) {
        ChangesRequiringRestart changes = new ChangesRequiringRestart("stor-communicationmanager");
        changes.compare(mbusport, newConfig.mbusport, "mbusport", "");
        changes.compare(rpcport, newConfig.rpcport, "rpcport", "");
        return changes;
    }

    /**
     * Returns true because the schema marks mbusport and rpcport with restart.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return true;
    }


    /**
     * Mutable, chainable collector of values. Each setter returns this, and nothing is checked
     * until the builder reaches a constructor.
     */
    public static class Builder implements ConfigInstance.Builder {
        /**
         * Names listed here make the checking constructors throw; none of the setters in this
         * builder add to or remove from it.
         */
        private Set<String> __uninitialized = new HashSet<>();
        /**
         * Boxed so that null can mean "not set". Both override and the constructor rely on that
         * difference from an explicit value.
         */
        private Integer mbusport = null;
        private Integer rpcport = null;
        private Integer mbus_distributor_node_max_pending_count = null;
        private Integer mbus_content_node_max_pending_count = null;
        private Integer mbus_distributor_node_max_pending_size = null;
        private Integer mbus_content_node_max_pending_size = null;
        /**
         * Public and created eagerly, so nested values can be set through builder.mbus without
         * calling mbus(...) first.
         */
        public Mbus.Builder mbus = new Mbus.Builder();

        public Builder() {}

        /**
         * Sets every field from an existing config, so all of them become non-null. When used as a
         * superior in override, such a builder replaces every value.
         */
        public Builder(StorCommunicationmanagerConfig config) {
            mbusport(config.mbusport());
            rpcport(config.rpcport());
            mbus_distributor_node_max_pending_count(config.mbus_distributor_node_max_pending_count());
            mbus_content_node_max_pending_count(config.mbus_content_node_max_pending_count());
            mbus_distributor_node_max_pending_size(config.mbus_distributor_node_max_pending_size());
            mbus_content_node_max_pending_size(config.mbus_content_node_max_pending_size());
            mbus(new Mbus.Builder(config.mbus()));
        }

        /**
         * Copies only the fields the superior has set and keeps the rest. Example: this has
         * rpcport 7000; the superior has only mbusport 19100; the merged builder has mbusport
         * 19100 and rpcport 7000.
         */
        private Builder override(Builder __superior) {
            // The null check also keeps the auto-unboxing in the setter call from failing on an
            // unset value.
            if (__superior.mbusport != null) {
                mbusport(__superior.mbusport);
            }
            if (__superior.rpcport != null) {
                rpcport(__superior.rpcport);
            }
            if (__superior.mbus_distributor_node_max_pending_count != null) {
                mbus_distributor_node_max_pending_count(__superior.mbus_distributor_node_max_pending_count);
            }
            if (__superior.mbus_content_node_max_pending_count != null) {
                mbus_content_node_max_pending_count(__superior.mbus_content_node_max_pending_count);
            }
            if (__superior.mbus_distributor_node_max_pending_size != null) {
                mbus_distributor_node_max_pending_size(__superior.mbus_distributor_node_max_pending_size);
            }
            if (__superior.mbus_content_node_max_pending_size != null) {
                mbus_content_node_max_pending_size(__superior.mbus_content_node_max_pending_size);
            }
            // The nested builder is merged the same way, and the merged result is set back as this
            // builder's mbus.
            mbus(mbus.override(__superior.mbus));
            return this;
        }

        /**
         * Storing a value marks the field as set, even if it equals the default, so override will
         * later copy it.
         */
        public Builder mbusport(int __value) {
            mbusport = __value;
            return this;
        }

        /**
         * Parses text with Integer.valueOf, which throws NumberFormatException on malformed input
         * such as "6000x".
         */
        private Builder mbusport(String __value) {
            return mbusport(Integer.valueOf(__value));
        }

        public Builder rpcport(int __value) {
            rpcport = __value;
            return this;
        }

        private Builder rpcport(String __value) {
            return rpcport(Integer.valueOf(__value));
        }

        public Builder mbus_distributor_node_max_pending_count(int __value) {
            mbus_distributor_node_max_pending_count = __value;
            return this;
        }

        private Builder mbus_distributor_node_max_pending_count(String __value) {
            return mbus_distributor_node_max_pending_count(Integer.valueOf(__value));
        }

        public Builder mbus_content_node_max_pending_count(int __value) {
            mbus_content_node_max_pending_count = __value;
            return this;
        }

        private Builder mbus_content_node_max_pending_count(String __value) {
            return mbus_content_node_max_pending_count(Integer.valueOf(__value));
        }

        public Builder mbus_distributor_node_max_pending_size(int __value) {
            mbus_distributor_node_max_pending_size = __value;
            return this;
        }

        private Builder mbus_distributor_node_max_pending_size(String __value) {
            return mbus_distributor_node_max_pending_size(Integer.valueOf(__value));
        }

        public Builder mbus_content_node_max_pending_size(int __value) {
            mbus_content_node_max_pending_size = __value;
            return this;
        }

        private Builder mbus_content_node_max_pending_size(String __value) {
            return mbus_content_node_max_pending_size(Integer.valueOf(__value));
        }

        /**
         * Replaces the whole nested builder. If null is passed, building fails with a
         * NullPointerException when Mbus reads from it.
         */
        public Builder mbus(Mbus.Builder __builder) {
            mbus = __builder;
            return this;
        }

        /**
         * Lets a generic producer fill this builder. It returns false without touching the builder
         * when the producer is not a Producer of this config, so the caller can try another route.
         */
        @Override
        public final boolean dispatchGetConfig(ConfigInstance.Producer _producer) {
            if (_producer instanceof Producer) {
                ((Producer)_producer).getConfig(this);
                return true;
            }
            return false;
        }

        @Override
        public final String getDefMd5() { return CONFIG_DEF_MD5; }

        @Override
        public final String getDefName() { return CONFIG_DEF_NAME; }

        @Override
        public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    }

    /**
     * Implemented by components that supply this configuration by setting values on the builder
     * they are given.
     */
    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(StorCommunicationmanagerConfig.Builder builder);
    }


    /**
     * Message-bus group: two nested groups plus thread count and two dispatch flags, each with its
     * own default.
     */
    public static final class Mbus extends InnerNode  {

        private final Compress compress;
        private final Rpctargetcache rpctargetcache;
        private final IntegerNode num_threads;
        private final BooleanNode dispatch_on_encode;
        private final BooleanNode dispatch_on_decode;

        public Mbus(Builder __builder) {
            this(__builder, true);
        }
        /**
         * Same pattern as the outer constructor: check uninitialized names, then default every
         * null field.
         */
        private Mbus(Builder __builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && ! __builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for stor-communicationmanager.mbus must be initialized: " + __builder.__uninitialized);
            }
            // Nested groups are always constructed, so compress() and rpctargetcache() never
            // return null.
            compress = new Compress(__builder.compress, throwIfUninitialized);
            rpctargetcache = new Rpctargetcache(__builder.rpctargetcache, throwIfUninitialized);
            // Defaults: 4 threads, dispatch_on_encode true, dispatch_on_decode false.
            num_threads = __builder.num_threads == null ? new IntegerNode(4) : new IntegerNode(__builder.num_threads );
            dispatch_on_encode = __builder.dispatch_on_encode == null ? new BooleanNode(true) : new BooleanNode(__builder.dispatch_on_encode );
            dispatch_on_decode = __builder.dispatch_on_decode == null ? new BooleanNode(false) : new BooleanNode(__builder.dispatch_on_decode );
        }

        public Compress compress() {
            return compress;
        }

        public Rpctargetcache rpctargetcache() {
            return rpctargetcache;
        }

        public int num_threads() {
            return num_threads.value();
        }

        public boolean dispatch_on_encode() {
            return dispatch_on_encode.value();
        }

        public boolean dispatch_on_decode() {
            return dispatch_on_decode.value();
        }

        /**
         * No field in this group is flagged restart, so the returned set is always empty.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Mbus newConfig) {
            ChangesRequiringRestart changes = new ChangesRequiringRestart("mbus");
            return changes;
        }


        /**
         * Builder for the mbus group. Its nested builders are public and created up front, like
         * the outer mbus field.
         */
        public static class Builder implements ConfigBuilder {
            private Set<String> __uninitialized = new HashSet<>();
            public Compress.Builder compress = new Compress.Builder();
            public Rpctargetcache.Builder rpctargetcache = new Rpctargetcache.Builder();
            private Integer num_threads = null;
            private Boolean dispatch_on_encode = null;
            private Boolean dispatch_on_decode = null;

            public Builder() {}

            /**
             * Copies through fresh nested builders, so changing this builder later does not affect
             * the source config's values.
             */
            public Builder(Mbus config) {
                compress(new Compress.Builder(config.compress()));
                rpctargetcache(new Rpctargetcache.Builder(config.rpctargetcache()));
                num_threads(config.num_threads());
                dispatch_on_encode(config.dispatch_on_encode());
                dispatch_on_decode(config.dispatch_on_decode());
            }

            /**
             * Merges the nested groups first, then copies each scalar the superior has set; unset
             * scalars keep this builder's values.
             */
            private Builder override(Builder __superior) {
                compress(compress.override(__superior.compress));
                rpctargetcache(rpctargetcache.override(__superior.rpctargetcache));
                if (__superior.num_threads != null) {
                    num_threads(__superior.num_threads);
                }
                if (__superior.dispatch_on_encode != null) {
                    dispatch_on_encode(__superior.dispatch_on_encode);
                }
                if (__superior.dispatch_on_decode != null) {
                    dispatch_on_decode(__superior.dispatch_on_decode);
                }
                return this;
            }

            public Builder compress(Compress.Builder __builder) {
                compress = __builder;
                return this;
            }

            public Builder rpctargetcache(Rpctargetcache.Builder __builder) {
                rpctargetcache = __builder;
                return this;
            }

            public Builder num_threads(int __value) {
                num_threads = __value;
                return this;
            }

            private Builder num_threads(String __value) {
                return num_threads(Integer.valueOf(__value));
            }

            public Builder dispatch_on_encode(boolean __value) {
                dispatch_on_encode = __value;
                return this;
            }

            /**
             * Boolean.valueOf gives true only for "true" in any letter case; any other text,
             * including "yes" or "1", gives false rather than an error.
             */
            private Builder dispatch_on_encode(String __value) {
                return dispatch_on_encode(Boolean.valueOf(__value));
            }

            public Builder dispatch_on_decode(boolean __value) {
                dispatch_on_decode = __value;
                return this;
            }

            private Builder dispatch_on_decode(String __value) {
                return dispatch_on_decode(Boolean.valueOf(__value));
            }

        }


        /**
         * Compression settings: limit (default 1024), level (default 3) and type (default LZ4).
         */
        public static final class Compress extends InnerNode  {

            private final IntegerNode limit;
            private final IntegerNode level;
            private final Type type;

            public Compress(Builder __builder) {
                this(__builder, true);
            }
            private Compress(Builder __builder, boolean throwIfUninitialized) {
                if (throwIfUninitialized && ! __builder.__uninitialized.isEmpty()) {
                    throw new IllegalArgumentException("The following builder parameters for stor-communicationmanager.mbus.compress must be initialized: " + __builder.__uninitialized);
                }
                limit = __builder.limit == null ? new IntegerNode(1024) : new IntegerNode(__builder.limit );
                level = __builder.level == null ? new IntegerNode(3) : new IntegerNode(__builder.level );
                // The enum is wrapped in a new Type node whether the value is the default or set
                // by the builder.
                type = __builder.type == null ? new Type(Type.LZ4) : new Type(__builder.type);
            }

            public int limit() {
                return limit.value();
            }

            public int level() {
                return level.value();
            }

            /**
             * Returns the enum constant itself, not the Type node.
             */
            public Type.Enum type() {
                return type.value();
            }

            private ChangesRequiringRestart getChangesRequiringRestart(Compress newConfig) {
                ChangesRequiringRestart changes = new ChangesRequiringRestart("compress");
                return changes;
            }

            /**
             * Config node holding one of the three compression type constants.
             */
            public static final class Type extends EnumNode<Type.Enum> {
                /**
                 * Leaves value null, giving a node with no value set.
                 */
                public Type() {
                    value = null;
                }

                public Type(Type.Enum __value) {
                    // The flag passed to the parent is true only when a real value is given, so
                    // new Type(null) yields a node marked as unset.
                    super(__value != null);
                    value = __value;
                }

                public static enum Enum { NONE,LZ4,ZSTD };

                /**
                 * Shortcut constants, so callers can write Type.LZ4 instead of Type.Enum.LZ4.
                 */
                public final static Type.Enum NONE = Type.Enum.NONE;
                public final static Type.Enum LZ4 = Type.Enum.LZ4;
                public final static Type.Enum ZSTD = Type.Enum.ZSTD;

                /**
                 * Parses a name into the enum. It returns false instead of throwing when the name,
                 * which is case-sensitive, matches no constant: "ZSTD" succeeds and "zstd" fails.
                 */
                @Override
                protected boolean doSetValue(@NonNull String name) {
                    try {
                        value = Type.Enum.valueOf(name);
                        return true;
                    } catch(IllegalArgumentException e) {
                        return false;
                    }
                }
            }


            /**
             * Builder for the compression group. Type is held as an enum reference, with null
             * again meaning unset.
             */
            public static class Builder implements ConfigBuilder {
                private Set<String> __uninitialized = new HashSet<>();
                private Integer limit = null;
                private Integer level = null;
                private Type.Enum type = null;

                public Builder() {}

                public Builder(Compress config) {
                    limit(config.limit());
                    level(config.level());
                    type(config.type());
                }

                private Builder override(Builder __superior) {
                    if (__superior.limit != null) {
                        limit(__superior.limit);
                    }
                    if (__superior.level != null) {
                        level(__superior.level);
                    }
                    if (__superior.type != null) {
                        type(__superior.type);
                    }
                    return this;
                }

                public Builder limit(int __value) {
                    limit = __value;
                    return this;
                }

                private Builder limit(String __value) {
                    return limit(Integer.valueOf(__value));
                }

                public Builder level(int __value) {
                    level = __value;
                    return this;
                }

                private Builder level(String __value) {
                    return level(Integer.valueOf(__value));
                }

                /**
                 * Rejects null explicitly. Unlike the int setters, this one takes a reference, so
                 * null could otherwise overwrite a set value and silently bring back the default.
                 */
                public Builder type(Type.Enum __value) {
                    if (__value == null) {
                        throw new IllegalArgumentException("Null value is not allowed.");
                    }
                    type = __value;
                    return this;
                }

                /**
                 * Text must match a constant name exactly. Enum.valueOf throws
                 * IllegalArgumentException otherwise, unlike doSetValue, which reports failure by
                 * returning false.
                 */
                private Builder type(String __value) {
                    return type(Type.Enum.valueOf(__value));
                }

            }

        }


        /**
         * Holds one value, the RPC target cache ttl, as a double.
         */
        public static final class Rpctargetcache extends InnerNode  {

            private final DoubleNode ttl;

            public Rpctargetcache(Builder __builder) {
                this(__builder, true);
            }
            private Rpctargetcache(Builder __builder, boolean throwIfUninitialized) {
                if (throwIfUninitialized && ! __builder.__uninitialized.isEmpty()) {
                    throw new IllegalArgumentException("The following builder parameters for stor-communicationmanager.mbus.rpctargetcache must be initialized: " + __builder.__uninitialized);
                }
                // The int literal 600 widens to 600.0 when no ttl is set.
                ttl = __builder.ttl == null ? new DoubleNode(600) : new DoubleNode(__builder.ttl );
            }

            public double ttl() {
                return ttl.value();
            }

            private ChangesRequiringRestart getChangesRequiringRestart(Rpctargetcache newConfig) {
                ChangesRequiringRestart changes = new ChangesRequiringRestart("rpctargetcache");
                return changes;
            }


            /**
             * Builder for the cache group, with the same null-means-unset rule as the other
             * builders.
             */
            public static class Builder implements ConfigBuilder {
                private Set<String> __uninitialized = new HashSet<>();
                private Double ttl = null;

                public Builder() {}

                public Builder(Rpctargetcache config) {
                    ttl(config.ttl());
                }

                /**
                 * Copies ttl only when the superior has set it.
                 */
                private Builder override(Builder __superior) {
                    if (__superior.ttl != null) {
                        ttl(__superior.ttl);
                    }
                    return this;
                }

                public Builder ttl(double __value) {
                    ttl = __value;
                    return this;
                }

                /**
                 * Accepts any text that Double.valueOf parses, such as "600", "1.5e2" or "NaN";
                 * other text throws NumberFormatException.
                 */
                private Builder ttl(String __value) {
                    return ttl(Double.valueOf(__value));
                }

            }

        }

    }

}
