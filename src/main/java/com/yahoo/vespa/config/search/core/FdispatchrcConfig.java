/*
 * Holds the settings of the fdispatchrc configuration as an immutable object that is built in two
 * stages. A Builder collects optional values through public typed setters, through private setters
 * that parse strings, by copying an existing config, or by merging another builder. In the
 * builder, a null field means the value was never set. build() passes the builder to the
 * constructor, which wraps each value in a node and puts the schema default in place of every
 * unset field. The typed accessors unwrap those nodes, and getChangesRequiringRestart compares two
 * instances field by field to report changes that need a process restart.
 */
package com.yahoo.vespa.config.search.core;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.EnumNode;
import com.yahoo.config.IntegerNode;
import com.yahoo.config.StringNode;

import java.util.HashSet;
import java.util.Set;

/**
 * An instance cannot change after construction: all seventeen values sit in final node fields and
 * are only read through accessors. A different value therefore means building a new instance
 * through a Builder.
 */
public final class FdispatchrcConfig extends ConfigInstance {

    /**
     * These constants identify the definition. The static getters below and the matching Builder
     * getters return them unchanged, so both sides report the same name, namespace and hash
     * string.
     */
    public static final String CONFIG_DEF_MD5 = "00e5f99a6f94068b943368961e7335bb";
    public static final String CONFIG_DEF_NAME = "fdispatchrc";
    public static final String CONFIG_DEF_NAMESPACE = "vespa.config.search.core";
    public static final String CONFIG_DEF_VERSION = "";
    /**
     * Each field has one schema line giving its name, type, default and an optional restart flag.
     * The private constructor repeats these defaults, so a default changed here must also be
     * changed there. Only transport lacks the restart flag, and so it is the one field left out of
     * getChangesRequiringRestart.
     */
    public static final String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.search.core",
        "defaultslowdocsumlimitbias double default=1.0 restart",
        "defaultslowdocsumlimitfactor double default=2.0 restart",
        "defaultslowquerylimitbias double default=1.0 restart",
        "defaultslowquerylimitfactor double default=2.0 restart",
        "frtport int default=0 restart",
        "healthport int default=0 restart",
        "maxsocksilent double default=5.0 restart",
        "maxthreads int default=150 restart",
        "transportthreads int default=1 restart",
        "partition int default=0 restart",
        "ptport int default=0 restart",
        "transport string default=\"\"",
        "transportnodelay bool default=true restart",
        "packetcompresslimit int default = 1024 restart",
        "packetcompresslevel int default = 3 restart",
        "packetcompresstype enum {NONE, LZ4} default=LZ4 restart",
        "dispatchlevel int default=0 restart"
    };

    /**
     * Values are stored as config nodes rather than primitives so that getChangesRequiringRestart
     * can pass the old and new nodes to ChangesRequiringRestart.compare.
     */
    private final DoubleNode defaultslowdocsumlimitbias;
    private final DoubleNode defaultslowdocsumlimitfactor;
    private final DoubleNode defaultslowquerylimitbias;
    private final DoubleNode defaultslowquerylimitfactor;
    private final IntegerNode frtport;
    private final IntegerNode healthport;
    private final DoubleNode maxsocksilent;
    private final IntegerNode maxthreads;
    private final IntegerNode transportthreads;
    private final IntegerNode partition;
    private final IntegerNode ptport;
    private final StringNode transport;
    private final BooleanNode transportnodelay;
    private final IntegerNode packetcompresslimit;
    private final IntegerNode packetcompresslevel;
    private final Packetcompresstype packetcompresstype;
    private final IntegerNode dispatchlevel;

    /**
     * The static getters give the definition's identity without an instance; the Builder exposes
     * the same values through instance methods.
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Components that supply this config implement this interface. dispatchGetConfig hands the
     * builder to getConfig so that the producer can fill in values.
     */
    public interface Producer extends ConfigInstance.Producer {

        void getConfig(Builder builder);
    }

    /**
     * Mutable collector for values. Every setter returns the builder so that calls can be chained,
     * and a later call for the same field replaces the earlier value.
     */
    public static class Builder implements ConfigInstance.Builder {

        /**
         * Holds the names of parameters that must be set before building. The strict constructor
         * throws and lists these names when the set is not empty.
         */
        private Set<String> __uninitialized = new HashSet<>();
        /**
         * The fields use boxed types so that null can mean not set. override skips null fields,
         * and the config constructor replaces them with the schema default.
         */
        private Double defaultslowdocsumlimitbias = null;
        private Double defaultslowdocsumlimitfactor = null;
        private Double defaultslowquerylimitbias = null;
        private Double defaultslowquerylimitfactor = null;
        private Integer frtport = null;
        private Integer healthport = null;
        private Double maxsocksilent = null;
        private Integer maxthreads = null;
        private Integer transportthreads = null;
        private Integer partition = null;
        private Integer ptport = null;
        private String transport = null;
        private Boolean transportnodelay = null;
        private Integer packetcompresslimit = null;
        private Integer packetcompresslevel = null;
        private Packetcompresstype.Enum packetcompresstype = null;
        private Integer dispatchlevel = null;

        public Builder() {}

        /**
         * Copies every value out of a built config through the public setters. All fields end up
         * non-null, so build() yields a config with the same values, defaults included.
         */
        public Builder(FdispatchrcConfig config) {
            defaultslowdocsumlimitbias(config.defaultslowdocsumlimitbias());
            defaultslowdocsumlimitfactor(config.defaultslowdocsumlimitfactor());
            defaultslowquerylimitbias(config.defaultslowquerylimitbias());
            defaultslowquerylimitfactor(config.defaultslowquerylimitfactor());
            frtport(config.frtport());
            healthport(config.healthport());
            maxsocksilent(config.maxsocksilent());
            maxthreads(config.maxthreads());
            transportthreads(config.transportthreads());
            partition(config.partition());
            ptport(config.ptport());
            transport(config.transport());
            transportnodelay(config.transportnodelay());
            packetcompresslimit(config.packetcompresslimit());
            packetcompresslevel(config.packetcompresslevel());
            packetcompresstype(config.packetcompresstype());
            dispatchlevel(config.dispatchlevel());
        }

        /**
         * Merges another builder into this one: for each field, the other builder's value wins if
         * it is set, and this builder keeps its own value where the other left null. For example,
         * if this builder has maxthreads 200 and ptport 0 while the other has only ptport 10, the
         * result keeps maxthreads 200 and takes ptport 10. This builder is changed in place and
         * returned.
         */
        private Builder override(Builder __superior) {
            if (__superior.defaultslowdocsumlimitbias != null) {
                defaultslowdocsumlimitbias(__superior.defaultslowdocsumlimitbias);
            }
            if (__superior.defaultslowdocsumlimitfactor != null) {
                defaultslowdocsumlimitfactor(__superior.defaultslowdocsumlimitfactor);
            }
            if (__superior.defaultslowquerylimitbias != null) {
                defaultslowquerylimitbias(__superior.defaultslowquerylimitbias);
            }
            if (__superior.defaultslowquerylimitfactor != null) {
                defaultslowquerylimitfactor(__superior.defaultslowquerylimitfactor);
            }
            if (__superior.frtport != null) {
                frtport(__superior.frtport);
            }
            if (__superior.healthport != null) {
                healthport(__superior.healthport);
            }
            if (__superior.maxsocksilent != null) {
                maxsocksilent(__superior.maxsocksilent);
            }
            if (__superior.maxthreads != null) {
                maxthreads(__superior.maxthreads);
            }
            if (__superior.transportthreads != null) {
                transportthreads(__superior.transportthreads);
            }
            if (__superior.partition != null) {
                partition(__superior.partition);
            }
            if (__superior.ptport != null) {
                ptport(__superior.ptport);
            }
            if (__superior.transport != null) {
                transport(__superior.transport);
            }
            if (__superior.transportnodelay != null) {
                transportnodelay(__superior.transportnodelay);
            }
            if (__superior.packetcompresslimit != null) {
                packetcompresslimit(__superior.packetcompresslimit);
            }
            if (__superior.packetcompresslevel != null) {
                packetcompresslevel(__superior.packetcompresslevel);
            }
            if (__superior.packetcompresstype != null) {
                packetcompresstype(__superior.packetcompresstype);
            }
            if (__superior.dispatchlevel != null) {
                dispatchlevel(__superior.dispatchlevel);
            }
            return this;
        }

        /**
         * The public typed setters store the value as given, with no range check. A value such as
         * a negative port or a zero thread count reaches the built config unchanged.
         */
        public Builder defaultslowdocsumlimitbias(double __value) {
            defaultslowdocsumlimitbias = __value;
            return this;
        }

        /**
         * The private string setters parse the text and then delegate to the typed setter.
         * Double.valueOf throws NumberFormatException for text that is not a number, and the field
         * keeps its previous value.
         */
        private Builder defaultslowdocsumlimitbias(String __value) {
            return defaultslowdocsumlimitbias(Double.valueOf(__value).doubleValue());
        }

        public Builder defaultslowdocsumlimitfactor(double __value) {
            defaultslowdocsumlimitfactor = __value;
            return this;
        }

        private Builder defaultslowdocsumlimitfactor(String __value) {
            return defaultslowdocsumlimitfactor(Double.valueOf(__value).doubleValue());
        }

        public Builder defaultslowquerylimitbias(double __value) {
            defaultslowquerylimitbias = __value;
            return this;
        }

        private Builder defaultslowquerylimitbias(String __value) {
            return defaultslowquerylimitbias(Double.valueOf(__value).doubleValue());
        }

        public Builder defaultslowquerylimitfactor(double __value) {
            defaultslowquerylimitfactor = __value;
            return this;
        }

        private Builder defaultslowquerylimitfactor(String __value) {
            return defaultslowquerylimitfactor(Double.valueOf(__value).doubleValue());
        }

        public Builder frtport(int __value) {
            frtport = __value;
            return this;
        }

        /**
         * Integer.valueOf accepts only a decimal integer within int range, so text like "1.5" or
         * "3000000000" throws NumberFormatException before anything is stored.
         */
        private Builder frtport(String __value) {
            return frtport(Integer.valueOf(__value).intValue());
        }

        public Builder healthport(int __value) {
            healthport = __value;
            return this;
        }

        private Builder healthport(String __value) {
            return healthport(Integer.valueOf(__value).intValue());
        }

        public Builder maxsocksilent(double __value) {
            maxsocksilent = __value;
            return this;
        }

        private Builder maxsocksilent(String __value) {
            return maxsocksilent(Double.valueOf(__value).doubleValue());
        }

        public Builder maxthreads(int __value) {
            maxthreads = __value;
            return this;
        }

        private Builder maxthreads(String __value) {
            return maxthreads(Integer.valueOf(__value).intValue());
        }

        public Builder transportthreads(int __value) {
            transportthreads = __value;
            return this;
        }

        private Builder transportthreads(String __value) {
            return transportthreads(Integer.valueOf(__value).intValue());
        }

        public Builder partition(int __value) {
            partition = __value;
            return this;
        }

        private Builder partition(String __value) {
            return partition(Integer.valueOf(__value).intValue());
        }

        public Builder ptport(int __value) {
            ptport = __value;
            return this;
        }

        private Builder ptport(String __value) {
            return ptport(Integer.valueOf(__value).intValue());
        }

        /**
         * Null is rejected because a null field is how the builder marks an unset value. To fall
         * back to the empty default, leave the field unset instead.
         */
        public Builder transport(String __value) {
            if (__value == null) throw new IllegalArgumentException ("Null value is not allowed.");
            transport = __value;
            return this;
        }

        public Builder transportnodelay(boolean __value) {
            transportnodelay = __value;
            return this;
        }

        /**
         * Boolean.valueOf yields true only for "true" in any letter case. Any other text,
         * including "yes" or "1", sets false rather than failing.
         */
        private Builder transportnodelay(String __value) {
            return transportnodelay(Boolean.valueOf(__value).booleanValue());
        }

        public Builder packetcompresslimit(int __value) {
            packetcompresslimit = __value;
            return this;
        }

        private Builder packetcompresslimit(String __value) {
            return packetcompresslimit(Integer.valueOf(__value).intValue());
        }

        public Builder packetcompresslevel(int __value) {
            packetcompresslevel = __value;
            return this;
        }

        private Builder packetcompresslevel(String __value) {
            return packetcompresslevel(Integer.valueOf(__value).intValue());
        }

        /**
         * Follows the same null rule as transport: a null argument throws instead of resetting the
         * field to unset.
         */
        public Builder packetcompresstype(Packetcompresstype.Enum __value) {
            if (__value == null) throw new IllegalArgumentException ("Null value is not allowed.");
            packetcompresstype = __value;
            return this;
        }

        /**
         * Enum.valueOf matches constant names exactly, so "LZ4" works but "lz4" or an unknown name
         * throws IllegalArgumentException.
         */
        private Builder packetcompresstype(String __value) {
            return packetcompresstype(Packetcompresstype.Enum.valueOf(__value));
        }

        public Builder dispatchlevel(int __value) {
            dispatchlevel = __value;
            return this;
        }

        private Builder dispatchlevel(String __value) {
            return dispatchlevel(Integer.valueOf(__value).intValue());
        }

        /**
         * Fills this builder only when the producer implements this config's Producer interface,
         * and returns whether it did. A producer of another kind is left untouched, and false is
         * returned.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer){
            if (producer instanceof Producer) {
                ((Producer) producer).getConfig(this);
                return true;
            }
            return false;
        }

        public final String getDefMd5(){ return CONFIG_DEF_MD5; }

        public final String getDefName(){ return CONFIG_DEF_NAME; }

        public final String getDefNamespace(){ return CONFIG_DEF_NAMESPACE; }

        /**
         * Goes through the public constructor, which is the strict path: it throws if any required
         * parameter is still listed as uninitialized.
         */
        public FdispatchrcConfig build() {
            return new FdispatchrcConfig(this);
        }

    }

    /**
     * This public entry point always applies the uninitialized-parameter check.
     */
    public FdispatchrcConfig(Builder __builder) {
        this(__builder, true);
    }

    /**
     * Builds each node from the builder value or the schema default. The flag lets a caller skip
     * the initialization check; the public constructor always passes true.
     */
    private FdispatchrcConfig(Builder __builder, boolean throwIfUninitialized) {
        // The check runs before any field is assigned, so a failure leaves no partly filled
        // instance.
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) throw new IllegalArgumentException ("The following builder parameters for fdispatchrc must be initialized: " + __builder.__uninitialized);
        // Each line takes the builder value when it is set and the schema default otherwise. For
        // example, a builder with only maxthreads(0) set yields maxthreads 0, while
        // defaultslowdocsumlimitbias falls back to 1.0.
        defaultslowdocsumlimitbias = (__builder.defaultslowdocsumlimitbias == null) ? new DoubleNode(1.0) : new DoubleNode(__builder.defaultslowdocsumlimitbias);
        defaultslowdocsumlimitfactor = (__builder.defaultslowdocsumlimitfactor == null) ? new DoubleNode(2.0) : new DoubleNode(__builder.defaultslowdocsumlimitfactor);
        defaultslowquerylimitbias = (__builder.defaultslowquerylimitbias == null) ? new DoubleNode(1.0) : new DoubleNode(__builder.defaultslowquerylimitbias);
        defaultslowquerylimitfactor = (__builder.defaultslowquerylimitfactor == null) ? new DoubleNode(2.0) : new DoubleNode(__builder.defaultslowquerylimitfactor);
        frtport = (__builder.frtport == null) ? new IntegerNode(0) : new IntegerNode(__builder.frtport);
        healthport = (__builder.healthport == null) ? new IntegerNode(0) : new IntegerNode(__builder.healthport);
        maxsocksilent = (__builder.maxsocksilent == null) ? new DoubleNode(5.0) : new DoubleNode(__builder.maxsocksilent);
        // An explicit 0, which the documentation reads as no limit, is kept as 0; only a null
        // builder field brings in the default of 150.
        maxthreads = (__builder.maxthreads == null) ? new IntegerNode(150) : new IntegerNode(__builder.maxthreads);
        transportthreads = (__builder.transportthreads == null) ? new IntegerNode(1) : new IntegerNode(__builder.transportthreads);
        partition = (__builder.partition == null) ? new IntegerNode(0) : new IntegerNode(__builder.partition);
        ptport = (__builder.ptport == null) ? new IntegerNode(0) : new IntegerNode(__builder.ptport);
        // An unset transport gets the schema's empty-string default, so the node is never built
        // from null.
        transport = (__builder.transport == null) ? new StringNode("") : new StringNode(__builder.transport);
        transportnodelay = (__builder.transportnodelay == null) ? new BooleanNode(true) : new BooleanNode(__builder.transportnodelay);
        // The compression threshold defaults to 1024 unless set. An explicit 0 is stored as given,
        // and its documentation reads that as no compression.
        packetcompresslimit = (__builder.packetcompresslimit == null) ? new IntegerNode(1024) : new IntegerNode(__builder.packetcompresslimit);
        packetcompresslevel = (__builder.packetcompresslevel == null) ? new IntegerNode(3) : new IntegerNode(__builder.packetcompresslevel);
        // The enum default is wrapped in a Packetcompresstype node built with a non-null constant,
        // so the node is marked as holding a value.
        packetcompresstype = (__builder.packetcompresstype == null) ? new Packetcompresstype(Packetcompresstype.LZ4) : new Packetcompresstype(__builder.packetcompresstype);
        dispatchlevel = (__builder.dispatchlevel == null) ? new IntegerNode(0) : new IntegerNode(__builder.dispatchlevel);
    }

    /**
     * Default bias used when calculating docsum slowness limit. The
     * formula used is: factor * Average Docsum Time + bias. If a node
     * uses more time than this limit, it is considered slow. This config
     * value may be overridden per dataset by using the slowdocsumlimitbias
     * keyword in the partitions file.
     */
    public double defaultslowdocsumlimitbias() {
        // Each accessor unwraps the node filled in by the constructor. The result is therefore
        // either the builder value or the schema default.
        return defaultslowdocsumlimitbias.value();
    }

    /**
     * Default factor used when calculating docsum slowness limit. The
     * formula used is: factor * Average Docsum Time + bias. If a node
     * uses more time than this limit, it is considered slow. This config
     * value may be overridden per dataset by using the slowdocsumlimitfactor
     * keyword in the partitions file.
     */
    public double defaultslowdocsumlimitfactor() {
        return defaultslowdocsumlimitfactor.value();
    }

    /**
     * Default bias used when calculating query slowness limit. The
     * formula used is: factor * Average Search Time + bias. If a node
     * uses more time than this limit, it is considered slow. This config
     * value may be overridden per dataset by using the slowquerylimitbias
     * keyword in the partitions file.
     */
    public double defaultslowquerylimitbias() {
        return defaultslowquerylimitbias.value();
    }

    /**
     * Default factor used when calculating query slowness limit. The
     * formula used is: factor * Average Search Time + bias. If a node
     * uses more time than this limit, it is considered slow. This config
     * value may be overridden per dataset by using the slowquerylimitfactor
     * keyword in the partitions file.
     */
    public double defaultslowquerylimitfactor() {
        return defaultslowquerylimitfactor.value();
    }

    /**
     * The port where FNET Remote Tools RPC service should be made available.
     * If 0, fdispatch will not offer RPC service.
     */
    public int frtport() {
        return frtport.value();
    }

    /**
     * Port for health reporting
     */
    public int healthport() {
        return healthport.value();
    }

    /**
     * The maximum time between successful reads on a socket before timeout.
     */
    public double maxsocksilent() {
        return maxsocksilent.value();
    }

    /**
     * The maximum number of threads used. 0 means no limit.
     */
    public int maxthreads() {
        return maxthreads.value();
    }

    /**
     * The number of transport threads used when talking to search nodes.
     */
    public int transportthreads() {
        return transportthreads.value();
    }

    /**
     * specifies the partition we provide upwards in a multi-level dispatch system.
     */
    public int partition() {
        return partition.value();
    }

    /**
     * specifies the port number for the persistent internal transport
     * protocol provided for a multi-level dispatch system. If this value
     * is 0, MLD service is not provided, and this process cannot be used
     * by other fdispatch processes.
     */
    public int ptport() {
        return ptport.value();
    }

    /**
     * Returns the transport string. It is the only field without the restart flag, so it is not
     * compared in getChangesRequiringRestart.
     */
    public String transport() {
        return transport.value();
    }

    /**
     * If present, the TCP_NODELAY option is set on the persistent
     * transport connections. This causes non-full packets to be sent even
     * though previously sent data has not yet been acknowledged (e.g. due
     * to the delayed ack feature present on various tcp stacks).
     */
    public boolean transportnodelay() {
        return transportnodelay.value();
    }

    /**
     * Minimum size of packets to compress (0 means no compression)
     *  */
    public int packetcompresslimit() {
        return packetcompresslimit.value();
    }

    /**
     * Compression level for packets
     *  
     * Default value is 3
     */
    public int packetcompresslevel() {
        return packetcompresslevel.value();
    }

    /**
     * Compression type for packets
     *  
     * Default is LZ4
     */
    public Packetcompresstype.Enum packetcompresstype() {
        // Returns the enum constant itself. The constructor always supplies a non-null constant,
        // and LZ4 is used when the builder left it unset.
        return packetcompresstype.value();
    }

    /**
     * Specifies at which level this dispatcher is in a multi-level dispatch system.
     * The top-level dispatcher is at level 0.
     */
    public int dispatchlevel() {
        return dispatchlevel.value();
    }

    /**
     * Config node for the packet compression type. It holds one constant of the nested Enum, or
     * null when created empty.
     */
    public static final class Packetcompresstype extends EnumNode<Packetcompresstype.Enum> {

        public enum Enum {NONE, LZ4};

        /**
         * These aliases let callers and the constructor write Packetcompresstype.LZ4 instead of
         * Packetcompresstype.Enum.LZ4.
         */
        public static final Enum NONE = Enum.NONE;
        public static final Enum LZ4 = Enum.LZ4;

        /**
         * Creates an empty node whose value is null.
         */
        public Packetcompresstype() {
            value = null;
        }

        /**
         * Passes whether the argument is non-null to the EnumNode base so the node knows if it
         * holds a value, then stores the constant.
         */
        public Packetcompresstype(Enum __enum) {
            super(__enum != null);
            value = __enum;
        }

        /**
         * Parses text into the node. An unknown or wrongly cased name makes it return false and
         * keep the old value, instead of letting the exception escape.
         */
        protected boolean doSetValue(String stringVal) {
            try {
                value = Enum.valueOf(stringVal);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }

    /**
     * Compares this config with a newer one and hands each pair of nodes, with the field name and
     * description text, to the change report. Sixteen of the seventeen fields are compared;
     * transport is skipped because its schema line has no restart flag.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(FdispatchrcConfig newConfig) {
        // The report is tagged with the definition name so that its entries can be traced back to
        // this config.
        ChangesRequiringRestart changes = new ChangesRequiringRestart(CONFIG_DEF_NAME);
        // The description strings repeat the accessor documentation text, so a wording change in
        // one should be made in the other.
        changes.compare(this.defaultslowdocsumlimitbias, newConfig.defaultslowdocsumlimitbias, "defaultslowdocsumlimitbias",
                "Default bias used when calculating docsum slowness limit. The\nformula used is: factor * Average Docsum Time + bias. If a node\nuses more time than this limit, it is considered slow. This config\nvalue may be overridden per dataset by using the slowdocsumlimitbias\nkeyword in the partitions file.");
        changes.compare(this.defaultslowdocsumlimitfactor, newConfig.defaultslowdocsumlimitfactor, "defaultslowdocsumlimitfactor",
                "Default factor used when calculating docsum slowness limit. The\nformula used is: factor * Average Docsum Time + bias. If a node\nuses more time than this limit, it is considered slow. This config\nvalue may be overridden per dataset by using the slowdocsumlimitfactor\nkeyword in the partitions file.");
        changes.compare(this.defaultslowquerylimitbias, newConfig.defaultslowquerylimitbias, "defaultslowquerylimitbias",
                "Default bias used when calculating query slowness limit. The\nformula used is: factor * Average Search Time + bias. If a node\nuses more time than this limit, it is considered slow. This config\nvalue may be overridden per dataset by using the slowquerylimitbias\nkeyword in the partitions file.");
        changes.compare(this.defaultslowquerylimitfactor, newConfig.defaultslowquerylimitfactor, "defaultslowquerylimitfactor",
                "Default factor used when calculating query slowness limit. The\nformula used is: factor * Average Search Time + bias. If a node\nuses more time than this limit, it is considered slow. This config\nvalue may be overridden per dataset by using the slowquerylimitfactor\nkeyword in the partitions file.");
        changes.compare(this.frtport, newConfig.frtport, "frtport",
                "The port where FNET Remote Tools RPC service should be made available.\nIf 0, fdispatch will not offer RPC service.");
        changes.compare(this.healthport, newConfig.healthport, "healthport",
                "Port for health reporting");
        changes.compare(this.maxsocksilent, newConfig.maxsocksilent, "maxsocksilent",
                "The maximum time between successful reads on a socket before timeout.");
        changes.compare(this.maxthreads, newConfig.maxthreads, "maxthreads",
                "The maximum number of threads used. 0 means no limit.");
        changes.compare(this.transportthreads, newConfig.transportthreads, "transportthreads",
                "The number of transport threads used when talking to search nodes.");
        changes.compare(this.partition, newConfig.partition, "partition",
                "specifies the partition we provide upwards in a multi-level dispatch system.");
        changes.compare(this.ptport, newConfig.ptport, "ptport",
                "specifies the port number for the persistent internal transport\nprotocol provided for a multi-level dispatch system. If this value\nis 0, MLD service is not provided, and this process cannot be used\nby other fdispatch processes.");
        // transport is deliberately absent between ptport and transportnodelay; a change to it is
        // not reported here.
        changes.compare(this.transportnodelay, newConfig.transportnodelay, "transportnodelay",
                "If present, the TCP_NODELAY option is set on the persistent\ntransport connections. This causes non-full packets to be sent even\nthough previously sent data has not yet been acknowledged (e.g. due\nto the delayed ack feature present on various tcp stacks).");
        changes.compare(this.packetcompresslimit, newConfig.packetcompresslimit, "packetcompresslimit",
                "Minimum size of packets to compress (0 means no compression)\n ");
        changes.compare(this.packetcompresslevel, newConfig.packetcompresslevel, "packetcompresslevel",
                "Compression level for packets\n \nDefault value is 3");
        changes.compare(this.packetcompresstype, newConfig.packetcompresstype, "packetcompresstype",
                "Compression type for packets\n \nDefault is LZ4");
        changes.compare(this.dispatchlevel, newConfig.dispatchlevel, "dispatchlevel",
                "Specifies at which level this dispatcher is in a multi-level dispatch system.\nThe top-level dispatcher is at level 0.");
        return changes;
    }

    /**
     * Returns true because schema lines such as the one for frtport carry the restart flag.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return true;
    }

}
