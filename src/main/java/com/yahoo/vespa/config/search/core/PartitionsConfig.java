/*
 * Holds the settings for a list of search datasets, each with integer, double, boolean and enum
 * tuning values plus its own list of engine entries. Values enter through the mutable Builder
 * types: a top-level Builder collects Dataset.Builder objects, and each of those collects
 * Engine.Builder objects. Constructing PartitionsConfig passes each nested builder list through
 * createVector, which builds immutable Dataset and Engine nodes in list order. Any value left
 * unset is filled with its schema default, and a missing id or name_and_port throws
 * IllegalArgumentException. The copy constructors turn a built config back into builders, override
 * merges two builders, and dispatchGetConfig lets a Producer fill a builder.
 */
package com.yahoo.vespa.config.search.core;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.EnumNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.InnerNodeVector;
import com.yahoo.config.IntegerNode;
import com.yahoo.config.StringNode;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Config class for the partitions config definition.
 * Values are read through the accessor methods named after each field.
**/
public final class PartitionsConfig extends ConfigInstance {

    /**
     * Exposed unchanged by the static getDefMd5 and by the builder's getDefMd5, so callers read
     * the same value from an instance, the class or a builder.
     */
    public final static String CONFIG_DEF_MD5 = "606989f071e0fa559a3b77a3a12f35f0";
    /**
     * Returned by both getDefName methods. The exception messages and the top-level change-set
     * label spell "partitions" as separate literals, so renaming it means editing those strings
     * too.
     */
    public final static String CONFIG_DEF_NAME = "partitions";
    /**
     * Matches the first schema line "namespace=vespa.config.search.core" and this class's Java
     * package, and both getDefNamespace methods return it.
     */
    public final static String CONFIG_DEF_NAMESPACE = "vespa.config.search.core";
    /**
     * Returned only by the static getDefVersion. The Builder has no matching instance getter,
     * unlike the other three definition constants.
     */
    public final static String CONFIG_DEF_VERSION = "";
    /**
     * Each entry after the namespace names a field under dataset[] or dataset[].engine[], with its
     * type and usually a default. The constructors repeat these defaults as literals, for example
     * "partbits int default=8" and new IntegerNode(8), so changing a default means editing both
     * places. The two entries without a default, id and name_and_port, are exactly the names the
     * nested builders start out listing as uninitialized.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.search.core",
        "dataset[].id int",
        "dataset[].refcost int default=0",
        "dataset[].partbits int default=8",
        "dataset[].rowbits int default=0",
        "dataset[].numparts int default=0",
        "dataset[].firstpart int default=0",
        "dataset[].minpartitions int default=0",
        "dataset[].mpp int default=1",
        "dataset[].maxnodesdownperfixedrow int default=0",
        "dataset[].useroundrobinforfixedrow bool default=true",
        "dataset[].engine[].name_and_port string",
        "dataset[].engine[].partid int default=0",
        "dataset[].engine[].rowid int default=0",
        "dataset[].engine[].subdatasetid int default=0",
        "dataset[].engine[].refcost int default=1",
        "dataset[].engine[].overridepartids bool default=true",
        "dataset[].maxhitspernode int default=2147483647",
        "dataset[].estparts int default=0",
        "dataset[].estpartcutoff int default=0",
        "dataset[].minactive int default=500",
        "dataset[].maxactive int default=500",
        "dataset[].cutoffactive int default=1000",
        "dataset[].minestactive int default=500",
        "dataset[].maxestactive int default=1000",
        "dataset[].cutoffestactive int default=1000",
        "dataset[].queuedrainrate double default=400",
        "dataset[].queuedrainmax double default=40",
        "dataset[].slowquerylimitfactor double default=0.0",
        "dataset[].slowquerylimitbias double default=100.0",
        "dataset[].slowdocsumlimitfactor double default=0",
        "dataset[].slowdocsumlimitbias double default=100.0",
        "dataset[].monitorinterval double default=1.0",
        "dataset[].higher_coverage_maxsearchwait double default=1.0",
        "dataset[].higher_coverage_minsearchwait double default=0.0",
        "dataset[].higher_coverage_basesearchwait double default=0.1",
        "dataset[].minimal_searchcoverage double default=100.0",
        "dataset[].higher_coverage_maxdocsumwait double default=0.3",
        "dataset[].higher_coverage_mindocsumwait double default=0.1",
        "dataset[].higher_coverage_basedocsumwait double default=0.1",
        "dataset[].minimal_docsumcoverage double default=100.0",
        "dataset[].querydistribution enum { RANDOM, AUTOMATIC, FIXEDROW } default=AUTOMATIC",
        "dataset[].min_group_coverage double default=100",
        "dataset[].min_activedocs_coverage double default=97.0",
        "dataset[].latency_decay_rate double default=10000"
    };
    /**
     * Dataset nodes in the order their builders were added. It is assigned once in the constructor
     * and is what both dataset accessors read.
     */
    private final InnerNodeVector<Dataset> dataset;

    /**
     * These static getters let callers read the definition constants without an instance; the
     * Builder repeats three of them as instance methods.
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }
    public static String getDefName() { return CONFIG_DEF_NAME; }
    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Use the builder to create a config. All parameters must be set in the builder
     * if not default in the config definition.
     */
    public PartitionsConfig(Builder builder) {
        // The public path always passes true, so every config built from a Builder goes through
        // the required-field check.
        this(builder, true);
    }
    /**
     * The flag decides whether missing required parameters are an error. In this class only the
     * public constructor calls it, and it passes true.
     */
    private PartitionsConfig(Builder builder, boolean throwIfUninitialized) {
        // The top-level builder's set starts empty and nothing here adds to it, so in practice
        // this check passes. Missing dataset ids surface instead from Dataset's own check during
        // createVector below.
        if (throwIfUninitialized && !builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for partitions must be initialized: " + builder.__uninitialized);

        // Builds one Dataset per builder in list order. An empty builder list gives an empty
        // dataset list, while a single builder without an id throws IllegalArgumentException
        // listing [id] and aborts the whole constructor.
        dataset = Dataset.createVector(builder.dataset);
    }
    
    /**
     * Get the value of <i>dataset</i> param identified by this key.
     */
    public List<Dataset> dataset() {
        // Returns the stored vector itself, the same object on every call; no copy is made here.
        return dataset;
    }

    /**
     * Get the inner node at the given index from the array <i>dataset</i>
     *
     * @param index within the array
     * @return Dataset at the given index
     * @throws IndexOutOfBoundsException if no node with this index exists.
     */
    public Dataset dataset(int index) {
        // Delegates to the vector's get, so indices follow the order the dataset builders were
        // added in.
        return dataset.get(index);
    }

    /**
     * Returns the changes requiring restart between this current 'live' config and the new config.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(PartitionsConfig newConfig) {
        // newConfig is never compared, so the result is an empty change set labelled "partitions"
        // no matter how the two configs differ.
        ChangesRequiringRestart changes = new ChangesRequiringRestart("partitions");
        return changes;
    }
    private static boolean containsFieldsFlaggedWithRestart() {
        // Reports that no field is marked as needing a restart, which fits
        // getChangesRequiringRestart returning an empty set.
        return false;
    }


    /**
     * Mutable accumulator for the top-level config. Nothing is validated until it is passed to the
     * PartitionsConfig constructor, and it can be merged with another builder through override.
     */
    public static class Builder implements ConfigInstance.Builder {

        /**
         * Names of required top-level parameters still unset. It starts empty and no top-level
         * setter touches it.
         */
        private Set<String> __uninitialized = new HashSet<>();

        /**
         * Public, so callers may add or remove Dataset.Builder objects directly without the
         * setters. The order here becomes the order of dataset() in the built config.
         */
        public List<Dataset.Builder> dataset = new ArrayList<>();
    
        public Builder() {
        }
    
        /**
         * Rebuilds each Dataset into a fresh Dataset.Builder, so later edits to this builder do
         * not touch the config it came from.
         */
        public Builder(PartitionsConfig config) {
    
            for (Dataset inner : config.dataset())
                dataset(new Dataset.Builder(inner));
    
        }    

        /**
         * Appends the superior builder's datasets after this builder's own instead of replacing
         * them. For example, two local entries plus one superior entry give three, with the
         * superior one last. The Dataset.Builder objects are added by reference, so later edits to
         * them show up in both builders.
         */
        private Builder override(Builder __superior) {
            // An empty superior list leaves this builder's datasets exactly as they were.
            if (!__superior.dataset.isEmpty()) {
                dataset.addAll(__superior.dataset);
            }
            return this;
        }
    
        /**
         * Appends one dataset builder with no duplicate check, so two builders with the same id
         * both become entries.
         */
        public Builder dataset(Dataset.Builder __builder) {
            dataset.add(__builder);
            return this;
        }

            /**
             * Replaces the list with the caller's own list object rather than copying it. Later
             * dataset(builder) calls therefore add into the caller's list, and the caller's later
             * edits show up here.
             */
            public Builder dataset(List<Dataset.Builder> __builders) {
                dataset = __builders;
                return this;
            }


        /**
         * Hands this builder to a producer only if the producer implements this class's Producer
         * interface.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            // On a match the producer's getConfig writes directly into this builder and the method
            // returns true. Any other producer leaves the builder untouched and gets false.
            if (producer instanceof PartitionsConfig.Producer) {
                ((PartitionsConfig.Producer)producer).getConfig(this);
                return true;
            }
            return false;
        }

        /**
         * Instance versions of the static getters, returning the same constants so code holding
         * only a builder can read them.
         */
        public final String getDefMd5() { return CONFIG_DEF_MD5; }
        public final String getDefName() { return CONFIG_DEF_NAME; }
        public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    
    }   

    /**
     * One dataset[] entry. Every field is a final node set once in the constructor from the
     * builder or from its default, and the accessors only read those nodes.
     */
    public static final class Dataset extends InnerNode {

        /**
         * The one Dataset field with no schema default; the builder must set it before a Dataset
         * can be built through the public constructor.
         */
        private final IntegerNode id;
    
        /**
         * Defaults to 0 here, while the engine-level refcost of the same name defaults to 1.
         */
        private final IntegerNode refcost;
    
        private final IntegerNode partbits;
    
        private final IntegerNode rowbits;
    
        private final IntegerNode numparts;
    
        private final IntegerNode firstpart;
    
        private final IntegerNode minpartitions;
    
        private final IntegerNode mpp;
    
        private final IntegerNode maxnodesdownperfixedrow;
    
        private final BooleanNode useroundrobinforfixedrow;
        /**
         * Engine nodes built from the Dataset.Builder's engine list, in that list's order.
         */
        private final InnerNodeVector<Engine> engine;
    
        /**
         * Defaults to Integer.MAX_VALUE, which is the schema's 2147483647.
         */
        private final IntegerNode maxhitspernode;
    
        private final IntegerNode estparts;
    
        private final IntegerNode estpartcutoff;
    
        private final IntegerNode minactive;
    
        private final IntegerNode maxactive;
    
        private final IntegerNode cutoffactive;
    
        private final IntegerNode minestactive;
    
        private final IntegerNode maxestactive;
    
        private final IntegerNode cutoffestactive;
    
        private final DoubleNode queuedrainrate;
    
        private final DoubleNode queuedrainmax;
    
        private final DoubleNode slowquerylimitfactor;
    
        private final DoubleNode slowquerylimitbias;
    
        private final DoubleNode slowdocsumlimitfactor;
    
        private final DoubleNode slowdocsumlimitbias;
    
        private final DoubleNode monitorinterval;
    
        private final DoubleNode higher_coverage_maxsearchwait;
    
        private final DoubleNode higher_coverage_minsearchwait;
    
        private final DoubleNode higher_coverage_basesearchwait;
    
        private final DoubleNode minimal_searchcoverage;
    
        private final DoubleNode higher_coverage_maxdocsumwait;
    
        private final DoubleNode higher_coverage_mindocsumwait;
    
        private final DoubleNode higher_coverage_basedocsumwait;
    
        private final DoubleNode minimal_docsumcoverage;
    
        /**
         * Enum wrapper rather than a plain enum field, so it is stored as a node like the other
         * fields; it holds AUTOMATIC when the builder never set a value.
         */
        private final Querydistribution querydistribution;
    
        private final DoubleNode min_group_coverage;
    
        private final DoubleNode min_activedocs_coverage;
    
        private final DoubleNode latency_decay_rate;

        /**
         * @deprecated
         * Use constructor with {@link com.yahoo.vespa.config.search.core.PartitionsConfig.Dataset.Builder} instead.
         */
        @Deprecated
        private Dataset() {

            // Builds from an empty builder with the required-field check off, so the missing id
            // does not throw here. createVector uses the result as the second InnerNodeVector
            // argument.
            this(new Builder(), false);        
        
        }
        
    
        /**
         * Mutable source for one Dataset. Each boxed field is null until its setter runs, and the
         * Dataset constructor reads null as "use the schema default".
         */
        public static class Builder implements ConfigBuilder {

            /**
             * Starts holding only "id", the single required dataset field; the id setter removes
             * it. If the entry is still present, Dataset(Builder) throws with a message listing
             * [id].
             */
            private Set<String> __uninitialized = new HashSet<> (Arrays.asList("id"));

            /**
             * Boxed Integer so that "never set" (null) is distinct from an explicit 0. The same
             * holds for every boxed field below.
             */
            private Integer id = null;
    
            private Integer refcost = null;
    
            private Integer partbits = null;
    
            private Integer rowbits = null;
    
            private Integer numparts = null;
    
            private Integer firstpart = null;
    
            private Integer minpartitions = null;
    
            private Integer mpp = null;
    
            private Integer maxnodesdownperfixedrow = null;
    
            private Boolean useroundrobinforfixedrow = null;
    
            /**
             * Public like the top-level dataset list, so engines can be added directly; this order
             * is the order engine() returns.
             */
            public List<Engine.Builder> engine = new ArrayList<>();
    
            private Integer maxhitspernode = null;
    
            private Integer estparts = null;
    
            private Integer estpartcutoff = null;
    
            private Integer minactive = null;
    
            private Integer maxactive = null;
    
            private Integer cutoffactive = null;
    
            private Integer minestactive = null;
    
            private Integer maxestactive = null;
    
            private Integer cutoffestactive = null;
    
            private Double queuedrainrate = null;
    
            private Double queuedrainmax = null;
    
            private Double slowquerylimitfactor = null;
    
            private Double slowquerylimitbias = null;
    
            private Double slowdocsumlimitfactor = null;
    
            private Double slowdocsumlimitbias = null;
    
            private Double monitorinterval = null;
    
            private Double higher_coverage_maxsearchwait = null;
    
            private Double higher_coverage_minsearchwait = null;
    
            private Double higher_coverage_basesearchwait = null;
    
            private Double minimal_searchcoverage = null;
    
            private Double higher_coverage_maxdocsumwait = null;
    
            private Double higher_coverage_mindocsumwait = null;
    
            private Double higher_coverage_basedocsumwait = null;
    
            private Double minimal_docsumcoverage = null;
    
            private Querydistribution.Enum querydistribution = null;
    
            private Double min_group_coverage = null;
    
            private Double min_activedocs_coverage = null;
    
            private Double latency_decay_rate = null;
    
            public Builder() {
            }
    
            /**
             * Copies every value, defaults included, so the new builder has no null scalar fields
             * and its id is marked as set. Used as a superior in override, such a copy therefore
             * replaces every scalar field of the target.
             */
            public Builder(Dataset config) {
    
                // Going through the id setter, rather than assigning the field, also clears "id"
                // from __uninitialized, so the copy passes the required check.
                id(config.id());
    
                refcost(config.refcost());
    
                partbits(config.partbits());
    
                rowbits(config.rowbits());
    
                numparts(config.numparts());
    
                firstpart(config.firstpart());
    
                minpartitions(config.minpartitions());
    
                mpp(config.mpp());
    
                maxnodesdownperfixedrow(config.maxnodesdownperfixedrow());
    
                useroundrobinforfixedrow(config.useroundrobinforfixedrow());
    
                // Each engine is rebuilt into a fresh Engine.Builder, so the copy does not share
                // engine builders with the source config.
                for (Engine inner : config.engine())
                    engine(new Engine.Builder(inner));
    
                maxhitspernode(config.maxhitspernode());
    
                estparts(config.estparts());
    
                estpartcutoff(config.estpartcutoff());
    
                minactive(config.minactive());
    
                maxactive(config.maxactive());
    
                cutoffactive(config.cutoffactive());
    
                minestactive(config.minestactive());
    
                maxestactive(config.maxestactive());
    
                cutoffestactive(config.cutoffestactive());
    
                queuedrainrate(config.queuedrainrate());
    
                queuedrainmax(config.queuedrainmax());
    
                slowquerylimitfactor(config.slowquerylimitfactor());
    
                slowquerylimitbias(config.slowquerylimitbias());
    
                slowdocsumlimitfactor(config.slowdocsumlimitfactor());
    
                slowdocsumlimitbias(config.slowdocsumlimitbias());
    
                monitorinterval(config.monitorinterval());
    
                higher_coverage_maxsearchwait(config.higher_coverage_maxsearchwait());
    
                higher_coverage_minsearchwait(config.higher_coverage_minsearchwait());
    
                higher_coverage_basesearchwait(config.higher_coverage_basesearchwait());
    
                minimal_searchcoverage(config.minimal_searchcoverage());
    
                higher_coverage_maxdocsumwait(config.higher_coverage_maxdocsumwait());
    
                higher_coverage_mindocsumwait(config.higher_coverage_mindocsumwait());
    
                higher_coverage_basedocsumwait(config.higher_coverage_basedocsumwait());
    
                minimal_docsumcoverage(config.minimal_docsumcoverage());
    
                querydistribution(config.querydistribution());
    
                min_group_coverage(config.min_group_coverage());
    
                min_activedocs_coverage(config.min_activedocs_coverage());
    
                latency_decay_rate(config.latency_decay_rate());
    
            }     
        
            /**
             * Merges field by field: any value set on the superior wins, and a null leaves this
             * builder's own value. For example, with local partbits 10 and mpp unset, and superior
             * partbits unset and mpp 4, the result has partbits 10 and mpp 4.
             */
            private Builder override(Builder __superior) {

                // Going through id() means a superior's id also clears this builder's required
                // marker.
                if (__superior.id != null) {
                    id(__superior.id);
                }

                if (__superior.refcost != null) {
                    refcost(__superior.refcost);
                }

                if (__superior.partbits != null) {
                    partbits(__superior.partbits);
                }

                if (__superior.rowbits != null) {
                    rowbits(__superior.rowbits);
                }

                if (__superior.numparts != null) {
                    numparts(__superior.numparts);
                }

                if (__superior.firstpart != null) {
                    firstpart(__superior.firstpart);
                }

                if (__superior.minpartitions != null) {
                    minpartitions(__superior.minpartitions);
                }

                if (__superior.mpp != null) {
                    mpp(__superior.mpp);
                }

                if (__superior.maxnodesdownperfixedrow != null) {
                    maxnodesdownperfixedrow(__superior.maxnodesdownperfixedrow);
                }

                if (__superior.useroundrobinforfixedrow != null) {
                    useroundrobinforfixedrow(__superior.useroundrobinforfixedrow);
                }

                // Engines are appended after this builder's own rather than replacing them, and
                // the superior's Engine.Builder objects are shared by reference.
                if (!__superior.engine.isEmpty()) {
                    engine.addAll(__superior.engine);
                }

                if (__superior.maxhitspernode != null) {
                    maxhitspernode(__superior.maxhitspernode);
                }

                if (__superior.estparts != null) {
                    estparts(__superior.estparts);
                }

                if (__superior.estpartcutoff != null) {
                    estpartcutoff(__superior.estpartcutoff);
                }

                if (__superior.minactive != null) {
                    minactive(__superior.minactive);
                }

                if (__superior.maxactive != null) {
                    maxactive(__superior.maxactive);
                }

                if (__superior.cutoffactive != null) {
                    cutoffactive(__superior.cutoffactive);
                }

                if (__superior.minestactive != null) {
                    minestactive(__superior.minestactive);
                }

                if (__superior.maxestactive != null) {
                    maxestactive(__superior.maxestactive);
                }

                if (__superior.cutoffestactive != null) {
                    cutoffestactive(__superior.cutoffestactive);
                }

                if (__superior.queuedrainrate != null) {
                    queuedrainrate(__superior.queuedrainrate);
                }

                if (__superior.queuedrainmax != null) {
                    queuedrainmax(__superior.queuedrainmax);
                }

                if (__superior.slowquerylimitfactor != null) {
                    slowquerylimitfactor(__superior.slowquerylimitfactor);
                }

                if (__superior.slowquerylimitbias != null) {
                    slowquerylimitbias(__superior.slowquerylimitbias);
                }

                if (__superior.slowdocsumlimitfactor != null) {
                    slowdocsumlimitfactor(__superior.slowdocsumlimitfactor);
                }

                if (__superior.slowdocsumlimitbias != null) {
                    slowdocsumlimitbias(__superior.slowdocsumlimitbias);
                }

                if (__superior.monitorinterval != null) {
                    monitorinterval(__superior.monitorinterval);
                }

                if (__superior.higher_coverage_maxsearchwait != null) {
                    higher_coverage_maxsearchwait(__superior.higher_coverage_maxsearchwait);
                }

                if (__superior.higher_coverage_minsearchwait != null) {
                    higher_coverage_minsearchwait(__superior.higher_coverage_minsearchwait);
                }

                if (__superior.higher_coverage_basesearchwait != null) {
                    higher_coverage_basesearchwait(__superior.higher_coverage_basesearchwait);
                }

                if (__superior.minimal_searchcoverage != null) {
                    minimal_searchcoverage(__superior.minimal_searchcoverage);
                }

                if (__superior.higher_coverage_maxdocsumwait != null) {
                    higher_coverage_maxdocsumwait(__superior.higher_coverage_maxdocsumwait);
                }

                if (__superior.higher_coverage_mindocsumwait != null) {
                    higher_coverage_mindocsumwait(__superior.higher_coverage_mindocsumwait);
                }

                if (__superior.higher_coverage_basedocsumwait != null) {
                    higher_coverage_basedocsumwait(__superior.higher_coverage_basedocsumwait);
                }

                if (__superior.minimal_docsumcoverage != null) {
                    minimal_docsumcoverage(__superior.minimal_docsumcoverage);
                }

                // A non-null superior value always passes the null check in the querydistribution
                // setter.
                if (__superior.querydistribution != null) {
                    querydistribution(__superior.querydistribution);
                }

                if (__superior.min_group_coverage != null) {
                    min_group_coverage(__superior.min_group_coverage);
                }

                if (__superior.min_activedocs_coverage != null) {
                    min_activedocs_coverage(__superior.min_activedocs_coverage);
                }

                if (__superior.latency_decay_rate != null) {
                    latency_decay_rate(__superior.latency_decay_rate);
                }
                return this;
            }

            /**
             * Stores the value and marks id as provided; a second call simply overwrites the
             * first.
             */
            public Builder id(int __value) {
                id = __value;
                __uninitialized.remove("id");
                return this;
            }

            /**
             * Parses decimal text with Integer.valueOf: "42" gives 42, while non-numeric text or
             * null throws NumberFormatException. Every private int string setter below parses the
             * same way.
             */
            private Builder id(String __value) {
                return id(Integer.valueOf(__value).intValue());
            }

            /**
             * No range check here or in the other numeric setters, so negative or zero values are
             * stored as given.
             */
            public Builder refcost(int __value) {
                refcost = __value;
                return this;
            }

            private Builder refcost(String __value) {
                return refcost(Integer.valueOf(__value).intValue());
            }

            /**
             * Any int is accepted; when this is never called, the built Dataset gets 8.
             */
            public Builder partbits(int __value) {
                partbits = __value;
                return this;
            }

            private Builder partbits(String __value) {
                return partbits(Integer.valueOf(__value).intValue());
            }

            /**
             * Left unset, the built Dataset reads 0.
             */
            public Builder rowbits(int __value) {
                rowbits = __value;
                return this;
            }

            private Builder rowbits(String __value) {
                return rowbits(Integer.valueOf(__value).intValue());
            }

            public Builder numparts(int __value) {
                numparts = __value;
                return this;
            }

            private Builder numparts(String __value) {
                return numparts(Integer.valueOf(__value).intValue());
            }

            public Builder firstpart(int __value) {
                firstpart = __value;
                return this;
            }

            private Builder firstpart(String __value) {
                return firstpart(Integer.valueOf(__value).intValue());
            }

            public Builder minpartitions(int __value) {
                minpartitions = __value;
                return this;
            }

            private Builder minpartitions(String __value) {
                return minpartitions(Integer.valueOf(__value).intValue());
            }

            /**
             * Left unset, the built Dataset reads 1, not 0 as for most integer fields here.
             */
            public Builder mpp(int __value) {
                mpp = __value;
                return this;
            }

            private Builder mpp(String __value) {
                return mpp(Integer.valueOf(__value).intValue());
            }

            public Builder maxnodesdownperfixedrow(int __value) {
                maxnodesdownperfixedrow = __value;
                return this;
            }

            private Builder maxnodesdownperfixedrow(String __value) {
                return maxnodesdownperfixedrow(Integer.valueOf(__value).intValue());
            }

            /**
             * Left unset, the built Dataset reads true.
             */
            public Builder useroundrobinforfixedrow(boolean __value) {
                useroundrobinforfixedrow = __value;
                return this;
            }

            /**
             * Boolean.valueOf gives true only for "true" in any letter case. Anything else,
             * including "yes" or null, gives false without throwing.
             */
            private Builder useroundrobinforfixedrow(String __value) {
                return useroundrobinforfixedrow(Boolean.valueOf(__value).booleanValue());
            }

            /**
             * Appends one engine builder; nothing checks for a repeated name_and_port or partid.
             */
            public Builder engine(Engine.Builder __builder) {
                engine.add(__builder);
                return this;
            }

                /**
                 * Keeps the caller's list object itself, so the builder and the caller share one
                 * mutable engine list afterwards.
                 */
                public Builder engine(List<Engine.Builder> __builders) {
                    engine = __builders;
                    return this;
                }

            /**
             * Left unset, the built Dataset reads Integer.MAX_VALUE.
             */
            public Builder maxhitspernode(int __value) {
                maxhitspernode = __value;
                return this;
            }

            private Builder maxhitspernode(String __value) {
                return maxhitspernode(Integer.valueOf(__value).intValue());
            }

            public Builder estparts(int __value) {
                estparts = __value;
                return this;
            }

            private Builder estparts(String __value) {
                return estparts(Integer.valueOf(__value).intValue());
            }

            public Builder estpartcutoff(int __value) {
                estpartcutoff = __value;
                return this;
            }

            private Builder estpartcutoff(String __value) {
                return estpartcutoff(Integer.valueOf(__value).intValue());
            }

            /**
             * Left unset, the built Dataset reads 500.
             */
            public Builder minactive(int __value) {
                minactive = __value;
                return this;
            }

            private Builder minactive(String __value) {
                return minactive(Integer.valueOf(__value).intValue());
            }

            public Builder maxactive(int __value) {
                maxactive = __value;
                return this;
            }

            private Builder maxactive(String __value) {
                return maxactive(Integer.valueOf(__value).intValue());
            }

            public Builder cutoffactive(int __value) {
                cutoffactive = __value;
                return this;
            }

            private Builder cutoffactive(String __value) {
                return cutoffactive(Integer.valueOf(__value).intValue());
            }

            public Builder minestactive(int __value) {
                minestactive = __value;
                return this;
            }

            private Builder minestactive(String __value) {
                return minestactive(Integer.valueOf(__value).intValue());
            }

            /**
             * Left unset, the built Dataset reads 1000, unlike maxactive, whose default is 500.
             */
            public Builder maxestactive(int __value) {
                maxestactive = __value;
                return this;
            }

            private Builder maxestactive(String __value) {
                return maxestactive(Integer.valueOf(__value).intValue());
            }

            public Builder cutoffestactive(int __value) {
                cutoffestactive = __value;
                return this;
            }

            private Builder cutoffestactive(String __value) {
                return cutoffestactive(Integer.valueOf(__value).intValue());
            }

            /**
             * Any double is stored, including NaN, infinities and negative numbers; the default is
             * 400.0.
             */
            public Builder queuedrainrate(double __value) {
                queuedrainrate = __value;
                return this;
            }

            /**
             * Double.valueOf accepts forms such as "400" or "4e2". Malformed text throws
             * NumberFormatException and null throws NullPointerException. The other private double
             * string setters behave the same way.
             */
            private Builder queuedrainrate(String __value) {
                return queuedrainrate(Double.valueOf(__value).doubleValue());
            }

            public Builder queuedrainmax(double __value) {
                queuedrainmax = __value;
                return this;
            }

            private Builder queuedrainmax(String __value) {
                return queuedrainmax(Double.valueOf(__value).doubleValue());
            }

            /**
             * Left unset, the built Dataset reads 0.0.
             */
            public Builder slowquerylimitfactor(double __value) {
                slowquerylimitfactor = __value;
                return this;
            }

            private Builder slowquerylimitfactor(String __value) {
                return slowquerylimitfactor(Double.valueOf(__value).doubleValue());
            }

            public Builder slowquerylimitbias(double __value) {
                slowquerylimitbias = __value;
                return this;
            }

            private Builder slowquerylimitbias(String __value) {
                return slowquerylimitbias(Double.valueOf(__value).doubleValue());
            }

            public Builder slowdocsumlimitfactor(double __value) {
                slowdocsumlimitfactor = __value;
                return this;
            }

            private Builder slowdocsumlimitfactor(String __value) {
                return slowdocsumlimitfactor(Double.valueOf(__value).doubleValue());
            }

            public Builder slowdocsumlimitbias(double __value) {
                slowdocsumlimitbias = __value;
                return this;
            }

            private Builder slowdocsumlimitbias(String __value) {
                return slowdocsumlimitbias(Double.valueOf(__value).doubleValue());
            }

            public Builder monitorinterval(double __value) {
                monitorinterval = __value;
                return this;
            }

            private Builder monitorinterval(String __value) {
                return monitorinterval(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_maxsearchwait(double __value) {
                higher_coverage_maxsearchwait = __value;
                return this;
            }

            private Builder higher_coverage_maxsearchwait(String __value) {
                return higher_coverage_maxsearchwait(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_minsearchwait(double __value) {
                higher_coverage_minsearchwait = __value;
                return this;
            }

            private Builder higher_coverage_minsearchwait(String __value) {
                return higher_coverage_minsearchwait(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_basesearchwait(double __value) {
                higher_coverage_basesearchwait = __value;
                return this;
            }

            private Builder higher_coverage_basesearchwait(String __value) {
                return higher_coverage_basesearchwait(Double.valueOf(__value).doubleValue());
            }

            /**
             * Left unset, the built Dataset reads 100.0, the same default as
             * minimal_docsumcoverage and min_group_coverage.
             */
            public Builder minimal_searchcoverage(double __value) {
                minimal_searchcoverage = __value;
                return this;
            }

            private Builder minimal_searchcoverage(String __value) {
                return minimal_searchcoverage(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_maxdocsumwait(double __value) {
                higher_coverage_maxdocsumwait = __value;
                return this;
            }

            private Builder higher_coverage_maxdocsumwait(String __value) {
                return higher_coverage_maxdocsumwait(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_mindocsumwait(double __value) {
                higher_coverage_mindocsumwait = __value;
                return this;
            }

            private Builder higher_coverage_mindocsumwait(String __value) {
                return higher_coverage_mindocsumwait(Double.valueOf(__value).doubleValue());
            }

            public Builder higher_coverage_basedocsumwait(double __value) {
                higher_coverage_basedocsumwait = __value;
                return this;
            }

            private Builder higher_coverage_basedocsumwait(String __value) {
                return higher_coverage_basedocsumwait(Double.valueOf(__value).doubleValue());
            }

            public Builder minimal_docsumcoverage(double __value) {
                minimal_docsumcoverage = __value;
                return this;
            }

            private Builder minimal_docsumcoverage(String __value) {
                return minimal_docsumcoverage(Double.valueOf(__value).doubleValue());
            }

            /**
             * Null is rejected, so a null builder field always means "never set", which the
             * constructor turns into AUTOMATIC.
             */
            public Builder querydistribution(Querydistribution.Enum __value) {
                if (__value == null)
                    throw new IllegalArgumentException("Null value is not allowed.");
                querydistribution = __value;
                return this;
            }

            /**
             * Enum.valueOf needs an exact, case-sensitive name: "FIXEDROW" works, but "fixedrow"
             * throws IllegalArgumentException.
             */
            private Builder querydistribution(String __value) {
                return querydistribution(Querydistribution.Enum.valueOf(__value));
            }

            public Builder min_group_coverage(double __value) {
                min_group_coverage = __value;
                return this;
            }

            private Builder min_group_coverage(String __value) {
                return min_group_coverage(Double.valueOf(__value).doubleValue());
            }

            /**
             * Left unset, the built Dataset reads 97.0.
             */
            public Builder min_activedocs_coverage(double __value) {
                min_activedocs_coverage = __value;
                return this;
            }

            private Builder min_activedocs_coverage(String __value) {
                return min_activedocs_coverage(Double.valueOf(__value).doubleValue());
            }

            /**
             * Left unset, the built Dataset reads 10000.0.
             */
            public Builder latency_decay_rate(double __value) {
                latency_decay_rate = __value;
                return this;
            }

            private Builder latency_decay_rate(String __value) {
                return latency_decay_rate(Double.valueOf(__value).doubleValue());
            }

        }

        /**
         * Use the builder to create a config. All parameters must be set in the builder
         * if not default in the config definition.
         */
        public Dataset(Builder builder) {
            // The public constructor always enforces the required id, and createVector relies on
            // this for every entry.
            this(builder, true);
        }
        /**
         * Applies the optional required check, then sets each field from the builder or falls back
         * to its schema default.
         */
        private Dataset(Builder builder, boolean throwIfUninitialized) {

            // Fails only while "id" is still listed, i.e. id() was never called on this builder or
            // merged into it through override.
            if (throwIfUninitialized && !builder.__uninitialized.isEmpty())
                throw new IllegalArgumentException("The following builder parameters for partitions.dataset[] must be initialized: " + builder.__uninitialized);
    
            // The no-value IntegerNode is used only when the check was skipped, which happens on
            // the deprecated no-argument path.
            id = (builder.id == null) ? new IntegerNode() : new IntegerNode(builder.id );
    
            // Each following line uses the same pattern: a null builder value gets the default
            // literal that mirrors the schema, and a set value is wrapped as given.
            refcost = (builder.refcost == null) ? new IntegerNode(0) : new IntegerNode(builder.refcost );
    
            // For example, an unset partbits gives 8, while partbits(12) gives 12.
            partbits = (builder.partbits == null) ? new IntegerNode(8) : new IntegerNode(builder.partbits );
    
            rowbits = (builder.rowbits == null) ? new IntegerNode(0) : new IntegerNode(builder.rowbits );
    
            numparts = (builder.numparts == null) ? new IntegerNode(0) : new IntegerNode(builder.numparts );
    
            firstpart = (builder.firstpart == null) ? new IntegerNode(0) : new IntegerNode(builder.firstpart );
    
            minpartitions = (builder.minpartitions == null) ? new IntegerNode(0) : new IntegerNode(builder.minpartitions );
    
            mpp = (builder.mpp == null) ? new IntegerNode(1) : new IntegerNode(builder.mpp );
    
            maxnodesdownperfixedrow = (builder.maxnodesdownperfixedrow == null) ? new IntegerNode(0) : new IntegerNode(builder.maxnodesdownperfixedrow );
    
            // Defaults to true, matching the schema's default=true.
            useroundrobinforfixedrow = (builder.useroundrobinforfixedrow == null) ? new BooleanNode(true) : new BooleanNode(builder.useroundrobinforfixedrow );
    
            // Builds the engines through Engine's public constructor. One engine missing
            // name_and_port throws there, aborting this Dataset and therefore the enclosing
            // PartitionsConfig.
            engine = Engine.createVector(builder.engine);
    
            // Uses Integer.MAX_VALUE, the same number as the schema's 2147483647.
            maxhitspernode = (builder.maxhitspernode == null) ? new IntegerNode(java.lang.Integer.MAX_VALUE) : new IntegerNode(builder.maxhitspernode );
    
            estparts = (builder.estparts == null) ? new IntegerNode(0) : new IntegerNode(builder.estparts );
    
            estpartcutoff = (builder.estpartcutoff == null) ? new IntegerNode(0) : new IntegerNode(builder.estpartcutoff );
    
            // minactive and maxactive both default to 500, while cutoffactive and the
            // estimate-based fields default to 1000 except minestactive, which defaults to 500.
            minactive = (builder.minactive == null) ? new IntegerNode(500) : new IntegerNode(builder.minactive );
    
            maxactive = (builder.maxactive == null) ? new IntegerNode(500) : new IntegerNode(builder.maxactive );
    
            cutoffactive = (builder.cutoffactive == null) ? new IntegerNode(1000) : new IntegerNode(builder.cutoffactive );
    
            minestactive = (builder.minestactive == null) ? new IntegerNode(500) : new IntegerNode(builder.minestactive );
    
            maxestactive = (builder.maxestactive == null) ? new IntegerNode(1000) : new IntegerNode(builder.maxestactive );
    
            cutoffestactive = (builder.cutoffestactive == null) ? new IntegerNode(1000) : new IntegerNode(builder.cutoffestactive );
    
            // Integer-looking schema defaults such as 400 become double literals such as 400.0 for
            // DoubleNode.
            queuedrainrate = (builder.queuedrainrate == null) ? new DoubleNode(400.0) : new DoubleNode(builder.queuedrainrate );
    
            queuedrainmax = (builder.queuedrainmax == null) ? new DoubleNode(40.0) : new DoubleNode(builder.queuedrainmax );
    
            slowquerylimitfactor = (builder.slowquerylimitfactor == null) ? new DoubleNode(0.0) : new DoubleNode(builder.slowquerylimitfactor );
    
            slowquerylimitbias = (builder.slowquerylimitbias == null) ? new DoubleNode(100.0) : new DoubleNode(builder.slowquerylimitbias );
    
            slowdocsumlimitfactor = (builder.slowdocsumlimitfactor == null) ? new DoubleNode(0.0) : new DoubleNode(builder.slowdocsumlimitfactor );
    
            slowdocsumlimitbias = (builder.slowdocsumlimitbias == null) ? new DoubleNode(100.0) : new DoubleNode(builder.slowdocsumlimitbias );
    
            monitorinterval = (builder.monitorinterval == null) ? new DoubleNode(1.0) : new DoubleNode(builder.monitorinterval );
    
            higher_coverage_maxsearchwait = (builder.higher_coverage_maxsearchwait == null) ? new DoubleNode(1.0) : new DoubleNode(builder.higher_coverage_maxsearchwait );
    
            higher_coverage_minsearchwait = (builder.higher_coverage_minsearchwait == null) ? new DoubleNode(0.0) : new DoubleNode(builder.higher_coverage_minsearchwait );
    
            higher_coverage_basesearchwait = (builder.higher_coverage_basesearchwait == null) ? new DoubleNode(0.1) : new DoubleNode(builder.higher_coverage_basesearchwait );
    
            minimal_searchcoverage = (builder.minimal_searchcoverage == null) ? new DoubleNode(100.0) : new DoubleNode(builder.minimal_searchcoverage );
    
            higher_coverage_maxdocsumwait = (builder.higher_coverage_maxdocsumwait == null) ? new DoubleNode(0.3) : new DoubleNode(builder.higher_coverage_maxdocsumwait );
    
            higher_coverage_mindocsumwait = (builder.higher_coverage_mindocsumwait == null) ? new DoubleNode(0.1) : new DoubleNode(builder.higher_coverage_mindocsumwait );
    
            higher_coverage_basedocsumwait = (builder.higher_coverage_basedocsumwait == null) ? new DoubleNode(0.1) : new DoubleNode(builder.higher_coverage_basedocsumwait );
    
            minimal_docsumcoverage = (builder.minimal_docsumcoverage == null) ? new DoubleNode(100.0) : new DoubleNode(builder.minimal_docsumcoverage );
    
            // Wraps AUTOMATIC through the enum constructor, so the node is marked as holding a
            // value even when the builder left the field unset.
            querydistribution = (builder.querydistribution == null) ? new Querydistribution(Querydistribution.AUTOMATIC) : new Querydistribution(builder.querydistribution );
    
            min_group_coverage = (builder.min_group_coverage == null) ? new DoubleNode(100.0) : new DoubleNode(builder.min_group_coverage );
    
            min_activedocs_coverage = (builder.min_activedocs_coverage == null) ? new DoubleNode(97.0) : new DoubleNode(builder.min_activedocs_coverage );
    
            latency_decay_rate = (builder.latency_decay_rate == null) ? new DoubleNode(10000.0) : new DoubleNode(builder.latency_decay_rate );
    
        }
        
    
        /**
         * Get the value of <i>id</i> param identified by this key.
         */
        public int id() {
            // For any Dataset made through the public constructor this is the value the builder
            // set, because the id check ran first.
            return id.value();
        }

    
        /**
         * Get the value of <i>refcost</i> param identified by this key.
         */
        public int refcost() {
            // Returns 0 unless the builder set a value.
            return refcost.value();
        }

    
        /**
         * Get the value of <i>partbits</i> param identified by this key.
         */
        public int partbits() {
            // Returns 8 unless the builder set a value.
            return partbits.value();
        }

    
        /**
         * Get the value of <i>rowbits</i> param identified by this key.
         */
        public int rowbits() {
            return rowbits.value();
        }

    
        /**
         * Get the value of <i>numparts</i> param identified by this key.
         */
        public int numparts() {
            return numparts.value();
        }

    
        /**
         * Get the value of <i>firstpart</i> param identified by this key.
         */
        public int firstpart() {
            return firstpart.value();
        }

    
        /**
         * Get the value of <i>minpartitions</i> param identified by this key.
         */
        public int minpartitions() {
            return minpartitions.value();
        }

    
        /**
         * Get the value of <i>mpp</i> param identified by this key.
         */
        public int mpp() {
            // Returns 1 unless the builder set a value.
            return mpp.value();
        }

    
        /**
         * Get the value of <i>maxnodesdownperfixedrow</i> param identified by this key.
         */
        public int maxnodesdownperfixedrow() {
            return maxnodesdownperfixedrow.value();
        }

    
        /**
         * Get the value of <i>useroundrobinforfixedrow</i> param identified by this key.
         */
        public boolean useroundrobinforfixedrow() {
            // Returns true unless the builder set a value.
            return useroundrobinforfixedrow.value();
        }

    
    
        /**
         * Get the value of <i>engine</i> param identified by this key.
         */
        public List<Engine> engine() {
            // Returns the stored engine vector itself, in builder order, not a copy.
            return engine;
        }

        /**
         * Get the inner node at the given index from the array <i>engine</i>
         *
         * @param index within the array
         * @return Engine at the given index
         * @throws IndexOutOfBoundsException if no node with this index exists.
         */
        public Engine engine(int index) {
            // Reads from the same vector as engine(), so an index i here matches element i of that
            // list.
            return engine.get(index);
        }


        /**
         * Get the value of <i>maxhitspernode</i> param identified by this key.
         */
        public int maxhitspernode() {
            // Returns Integer.MAX_VALUE unless the builder set a value.
            return maxhitspernode.value();
        }

    
        /**
         * Get the value of <i>estparts</i> param identified by this key.
         */
        public int estparts() {
            return estparts.value();
        }

    
        /**
         * Get the value of <i>estpartcutoff</i> param identified by this key.
         */
        public int estpartcutoff() {
            return estpartcutoff.value();
        }

    
        /**
         * Get the value of <i>minactive</i> param identified by this key.
         */
        public int minactive() {
            return minactive.value();
        }

    
        /**
         * Get the value of <i>maxactive</i> param identified by this key.
         */
        public int maxactive() {
            return maxactive.value();
        }

    
        /**
         * Get the value of <i>cutoffactive</i> param identified by this key.
         */
        public int cutoffactive() {
            return cutoffactive.value();
        }

    
        /**
         * Get the value of <i>minestactive</i> param identified by this key.
         */
        public int minestactive() {
            return minestactive.value();
        }

    
        /**
         * Get the value of <i>maxestactive</i> param identified by this key.
         */
        public int maxestactive() {
            return maxestactive.value();
        }

    
        /**
         * Get the value of <i>cutoffestactive</i> param identified by this key.
         */
        public int cutoffestactive() {
            return cutoffestactive.value();
        }

    
        /**
         * Get the value of <i>queuedrainrate</i> param identified by this key.
         */
        public double queuedrainrate() {
            // Returns 400.0 unless the builder set a value.
            return queuedrainrate.value();
        }

    
        /**
         * Get the value of <i>queuedrainmax</i> param identified by this key.
         */
        public double queuedrainmax() {
            // Returns 40.0 unless the builder set a value.
            return queuedrainmax.value();
        }

    
        /**
         * Get the value of <i>slowquerylimitfactor</i> param identified by this key.
         */
        public double slowquerylimitfactor() {
            return slowquerylimitfactor.value();
        }

    
        /**
         * Get the value of <i>slowquerylimitbias</i> param identified by this key.
         */
        public double slowquerylimitbias() {
            return slowquerylimitbias.value();
        }

    
        /**
         * Get the value of <i>slowdocsumlimitfactor</i> param identified by this key.
         */
        public double slowdocsumlimitfactor() {
            return slowdocsumlimitfactor.value();
        }

    
        /**
         * Get the value of <i>slowdocsumlimitbias</i> param identified by this key.
         */
        public double slowdocsumlimitbias() {
            return slowdocsumlimitbias.value();
        }

    
        /**
         * Get the value of <i>monitorinterval</i> param identified by this key.
         */
        public double monitorinterval() {
            return monitorinterval.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_maxsearchwait</i> param identified by this key.
         */
        public double higher_coverage_maxsearchwait() {
            return higher_coverage_maxsearchwait.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_minsearchwait</i> param identified by this key.
         */
        public double higher_coverage_minsearchwait() {
            return higher_coverage_minsearchwait.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_basesearchwait</i> param identified by this key.
         */
        public double higher_coverage_basesearchwait() {
            // Returns 0.1 unless the builder set a value.
            return higher_coverage_basesearchwait.value();
        }

    
        /**
         * Get the value of <i>minimal_searchcoverage</i> param identified by this key.
         */
        public double minimal_searchcoverage() {
            return minimal_searchcoverage.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_maxdocsumwait</i> param identified by this key.
         */
        public double higher_coverage_maxdocsumwait() {
            // Returns 0.3 unless the builder set a value.
            return higher_coverage_maxdocsumwait.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_mindocsumwait</i> param identified by this key.
         */
        public double higher_coverage_mindocsumwait() {
            return higher_coverage_mindocsumwait.value();
        }

    
        /**
         * Get the value of <i>higher_coverage_basedocsumwait</i> param identified by this key.
         */
        public double higher_coverage_basedocsumwait() {
            return higher_coverage_basedocsumwait.value();
        }

    
        /**
         * Get the value of <i>minimal_docsumcoverage</i> param identified by this key.
         */
        public double minimal_docsumcoverage() {
            return minimal_docsumcoverage.value();
        }

    
        /**
         * Get the value of <i>querydistribution</i> param identified by this key.
         */
        public Querydistribution.Enum querydistribution() {
            // Unwraps the enum node: AUTOMATIC unless the builder chose RANDOM or FIXEDROW.
            return querydistribution.value();
        }

    
        /**
         * Get the value of <i>min_group_coverage</i> param identified by this key.
         */
        public double min_group_coverage() {
            return min_group_coverage.value();
        }

    
        /**
         * Get the value of <i>min_activedocs_coverage</i> param identified by this key.
         */
        public double min_activedocs_coverage() {
            // Returns 97.0 unless the builder set a value.
            return min_activedocs_coverage.value();
        }

    
        /**
         * Get the value of <i>latency_decay_rate</i> param identified by this key.
         */
        public double latency_decay_rate() {
            return latency_decay_rate.value();
        }

    
        /**
         * Returns the changes requiring restart between this current 'live' config and the new config.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Dataset newConfig) {
            // Like the top-level version, this compares nothing and returns an empty set labelled
            // "dataset".
            ChangesRequiringRestart changes = new ChangesRequiringRestart("dataset");
            return changes;
        }

        /**
         * Turns builders into Dataset nodes, keeping their order. For example, builders [A, B]
         * give [Dataset(A), Dataset(B)], and an empty list gives an empty vector.
         */
        private static InnerNodeVector<Dataset> createVector(List<Builder> builders) {
            List<Dataset> list = new ArrayList<>();
            for (Builder builder : builders) {
                // Uses the public constructor, so the id check runs for every entry and the first
                // entry missing an id stops the loop with an exception.
                list.add(new Dataset(builder));
            }
            // The second argument is a Dataset made through the deprecated constructor, which
            // skips the id check and so cannot throw.
            return new InnerNodeVector<>(list, new Dataset());
        }


        /**
         * Node wrapper for the querydistribution enum, holding one Enum value or none.
         */
        public static final class Querydistribution extends EnumNode<Querydistribution.Enum> {
            public Querydistribution(){
                // Leaves the node without a value; the Dataset constructor never uses this form
                // and always passes an Enum.
                value = null;
            }
            public Querydistribution(Enum enumValue){
                // Tells EnumNode whether a value was supplied, so null gives a node marked as
                // unset.
                super(enumValue != null);
                value = enumValue;
            }
            /**
             * The three choices listed in the schema's enum line, in the same order.
             */
            public enum Enum {
            RANDOM,

            AUTOMATIC,

            FIXEDROW};
            /**
             * Aliases the enum constants on the wrapper class, which lets the constructor write
             * Querydistribution.AUTOMATIC.
             */
            public static final Enum RANDOM = Enum.RANDOM;
            public static final Enum AUTOMATIC = Enum.AUTOMATIC;
            public static final Enum FIXEDROW = Enum.FIXEDROW;

            /**
             * Parses a constant name from text with an exact, case-sensitive match: "RANDOM" sets
             * the value and returns true.
             */
            protected boolean doSetValue(@NonNull String _value) {
                try{
                    value = Enum.valueOf(_value);
                    return true;
                }
                catch (IllegalArgumentException e) {
                    // An unknown name such as "random" returns false instead of throwing and
                    // leaves the previous value in place.
                    return false;
                }
            }
        }
        /**
         * One engine[] entry inside a dataset. Its fields are final nodes set once from an
         * Engine.Builder, with name_and_port the only required one.
         */
        public static final class Engine extends InnerNode {

            /**
             * No schema default, so the builder must supply it before the public constructor
             * succeeds.
             */
            private final StringNode name_and_port;
    
            private final IntegerNode partid;
    
            private final IntegerNode rowid;
    
            private final IntegerNode subdatasetid;
    
            /**
             * Defaults to 1, unlike Dataset.refcost, which defaults to 0.
             */
            private final IntegerNode refcost;
    
            /**
             * Defaults to true, matching the schema's default=true.
             */
            private final BooleanNode overridepartids;

            /**
             * @deprecated
             * Use constructor with {@link com.yahoo.vespa.config.search.core.PartitionsConfig.Dataset.Engine.Builder} instead.
             */
            @Deprecated
            private Engine() {

                // Builds from an empty builder with the check skipped, so the missing
                // name_and_port does not throw; Engine.createVector passes the result to
                // InnerNodeVector.
                this(new Builder(), false);        
            
            }
            
        
            /**
             * Mutable source for one Engine. Fields stay null until set, and the Engine
             * constructor then substitutes defaults.
             */
            public static class Builder implements ConfigBuilder {

                /**
                 * Starts holding "name_and_port", the single required engine field; its setter
                 * removes it.
                 */
                private Set<String> __uninitialized = new HashSet<> (Arrays.asList("name_and_port"));

                private String name_and_port = null;
    
                private Integer partid = null;
    
                private Integer rowid = null;
    
                private Integer subdatasetid = null;
    
                private Integer refcost = null;
    
                private Boolean overridepartids = null;
    
                public Builder() {
                }
    
                /**
                 * Copies all six values through the setters, so name_and_port is marked as set and
                 * the copy passes the required check.
                 */
                public Builder(Engine config) {
    
                    name_and_port(config.name_and_port());
    
                    partid(config.partid());
    
                    rowid(config.rowid());
    
                    subdatasetid(config.subdatasetid());
    
                    refcost(config.refcost());
    
                    overridepartids(config.overridepartids());
    
                }     
            
                /**
                 * A non-null superior value replaces this builder's own, and a null leaves it.
                 * Setting name_and_port this way also clears its required marker.
                 */
                private Builder override(Builder __superior) {

                    if (__superior.name_and_port != null) {
                        name_and_port(__superior.name_and_port);
                    }

                    if (__superior.partid != null) {
                        partid(__superior.partid);
                    }

                    if (__superior.rowid != null) {
                        rowid(__superior.rowid);
                    }

                    if (__superior.subdatasetid != null) {
                        subdatasetid(__superior.subdatasetid);
                    }

                    if (__superior.refcost != null) {
                        refcost(__superior.refcost);
                    }

                    if (__superior.overridepartids != null) {
                        overridepartids(__superior.overridepartids);
                    }
                    return this;
                }

                /**
                 * Only null is rejected; the text is stored as given, with no split or check of
                 * its contents.
                 */
                public Builder name_and_port(String __value) {
                    if (__value == null)
                        throw new IllegalArgumentException("Null value is not allowed.");
    
                    // Assigned before the required marker is cleared; both steps happen only after
                    // the null check succeeds.
                    name_and_port = __value;
                    __uninitialized.remove("name_and_port");
                    return this;
                }
        
                /**
                 * Left unset, the built Engine reads 0, as do rowid and subdatasetid.
                 */
                public Builder partid(int __value) {
                    partid = __value;
                    return this;
                }

                private Builder partid(String __value) {
                    return partid(Integer.valueOf(__value).intValue());
                }
        
                public Builder rowid(int __value) {
                    rowid = __value;
                    return this;
                }

                private Builder rowid(String __value) {
                    return rowid(Integer.valueOf(__value).intValue());
                }
        
                public Builder subdatasetid(int __value) {
                    subdatasetid = __value;
                    return this;
                }

                private Builder subdatasetid(String __value) {
                    return subdatasetid(Integer.valueOf(__value).intValue());
                }
        
                /**
                 * Left unset, the built Engine reads 1.
                 */
                public Builder refcost(int __value) {
                    refcost = __value;
                    return this;
                }

                private Builder refcost(String __value) {
                    return refcost(Integer.valueOf(__value).intValue());
                }
        
                /**
                 * Left unset, the built Engine reads true.
                 */
                public Builder overridepartids(boolean __value) {
                    overridepartids = __value;
                    return this;
                }

                /**
                 * "true" in any letter case gives true; any other text or null gives false without
                 * throwing.
                 */
                private Builder overridepartids(String __value) {
                    return overridepartids(Boolean.valueOf(__value).booleanValue());
                }
                 
            }

            /**
             * Use the builder to create a config. All parameters must be set in the builder
             * if not default in the config definition.
             */
            public Engine(Builder builder) {
                this(builder, true);
            }
            /**
             * Applies the optional required check, then fills each field from the builder or its
             * default.
             */
            private Engine(Builder builder, boolean throwIfUninitialized) {

                // Fails while name_and_port was never set. The message lists [name_and_port] under
                // the partitions.dataset[].engine[] path.
                if (throwIfUninitialized && !builder.__uninitialized.isEmpty())
                    throw new IllegalArgumentException("The following builder parameters for partitions.dataset[].engine[] must be initialized: " + builder.__uninitialized);
    
                // The no-value StringNode is reached only on the deprecated path where the check
                // was skipped.
                name_and_port = (builder.name_and_port == null) ? new StringNode() : new StringNode(builder.name_and_port );
    
                partid = (builder.partid == null) ? new IntegerNode(0) : new IntegerNode(builder.partid );
    
                rowid = (builder.rowid == null) ? new IntegerNode(0) : new IntegerNode(builder.rowid );
    
                subdatasetid = (builder.subdatasetid == null) ? new IntegerNode(0) : new IntegerNode(builder.subdatasetid );
    
                // An unset refcost becomes 1, matching the schema's "engine[].refcost int
                // default=1".
                refcost = (builder.refcost == null) ? new IntegerNode(1) : new IntegerNode(builder.refcost );
    
                overridepartids = (builder.overridepartids == null) ? new BooleanNode(true) : new BooleanNode(builder.overridepartids );
    
            }
            
    
            /**
             * Get the value of <i>name_and_port</i> param identified by this key.
             */
            public String name_and_port() {
                // For any Engine made through the public constructor this is the non-null text the
                // builder set.
                return name_and_port.value();
            }

    
            /**
             * Get the value of <i>partid</i> param identified by this key.
             */
            public int partid() {
                // Returns 0 unless the builder set a value.
                return partid.value();
            }

    
            /**
             * Get the value of <i>rowid</i> param identified by this key.
             */
            public int rowid() {
                return rowid.value();
            }

    
            /**
             * Get the value of <i>subdatasetid</i> param identified by this key.
             */
            public int subdatasetid() {
                return subdatasetid.value();
            }

    
            /**
             * Get the value of <i>refcost</i> param identified by this key.
             */
            public int refcost() {
                // Returns 1 unless the builder set a value.
                return refcost.value();
            }

    
            /**
             * Get the value of <i>overridepartids</i> param identified by this key.
             */
            public boolean overridepartids() {
                return overridepartids.value();
            }

    
            /**
             * Returns the changes requiring restart between this current 'live' config and the new config.
             */
            private ChangesRequiringRestart getChangesRequiringRestart(Engine newConfig) {
                // Compares nothing and returns an empty change set labelled "engine".
                ChangesRequiringRestart changes = new ChangesRequiringRestart("engine");
                return changes;
            }

            /**
             * Builds Engine nodes in builder order. Each goes through the public constructor, so
             * the first builder missing name_and_port throws and stops the loop.
             */
            private static InnerNodeVector<Engine> createVector(List<Builder> builders) {
                List<Engine> list = new ArrayList<>();
                for (Builder builder : builders) {
                    list.add(new Engine(builder));
                }
                // The second argument is an Engine from the deprecated constructor, which cannot
                // throw on the missing name_and_port.
                return new InnerNodeVector<>(list, new Engine());
            }

        }

    }


    /**
     * Implemented by whatever supplies partitions values; Builder.dispatchGetConfig recognises it
     * and passes itself in.
     */
    public interface Producer extends ConfigInstance.Producer{
        /**
         * Receives the builder to fill; values set here are validated only later, when a
         * PartitionsConfig is built from that builder.
         */
        public void getConfig(Builder builder);
    }

}
