/*
 * Holds the stor-server settings for a content or distributor node as a read-only tree of typed
 * nodes, built from mutable builders that mirror the same tree. A caller, or a Producer through
 * dispatchGetConfig, fills a StorServerConfig.Builder, then build() runs the constructor. The
 * constructor checks the required fields, substitutes schema defaults for values left null, and
 * builds the nested Merge_throttling_policy and Persistence_provider nodes, the latter with its
 * own Rpc node, from their nested builders. The private override methods layer one builder over
 * another, with the other builder's set values winning. getChangesRequiringRestart compares two
 * built configs field by field, but only for the entries the schema marks as needing a restart.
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
import com.yahoo.config.LeafNodeVector;
import com.yahoo.config.StringNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class StorServerConfig extends ConfigInstance {

    /**
     * Returned by both the static getDefMd5 and the Builder's getDefMd5, so both report the same
     * schema checksum.
     */
    public final static String CONFIG_DEF_MD5 = "80a73303bbb2187baa740d4eaeb91056";

    public final static String CONFIG_DEF_NAME ="stor-server";

    public final static String CONFIG_DEF_NAMESPACE ="vespa.config.content.core";

    public final static String CONFIG_DEF_VERSION ="";

    /**
     * Each entry reads as name, type, optional default and optional restart flag. Dotted names
     * such as merge_throttling_policy.type map to the nested classes below, and disk_capacity[] is
     * the list-valued field. The entries flagged restart are the ones compared in
     * getChangesRequiringRestart, and the defaults listed here are the ones the constructors fall
     * back to.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {"namespace=vespa.config.content.core", "root_folder string restart", "cluster_name string default=\"storage\" restart", "node_index int default=0 restart", "is_distributor bool restart", "node_capacity double default=1.0 restart", "disk_capacity[] double restart", "node_reliability int default=1 restart", "max_merges_per_node int default=16", "max_merge_queue_size int default=100", "merge_throttling_policy.type enum { STATIC, DYNAMIC } default=STATIC", "merge_throttling_policy.min_window_size int default=16", "merge_throttling_policy.max_window_size int default=128", "merge_throttling_policy.window_size_increment double default=2.0", "resource_exhaustion_merge_back_pressure_duration_secs double default=30.0", "disable_queue_limits_for_chained_merges bool default=true", "enable_dead_lock_detector bool default=false restart", "enable_dead_lock_detector_warnings bool default=true restart", "dead_lock_detector_timeout_slack double default=240 restart", "disk_count int default=0 restart", "persistence_provider.type enum {STORAGE, DUMMY, RPC } default=STORAGE restart", "persistence_provider.rpc.connectspec string default=\"tcp/localhost:27777\" restart", "switch_new_meta_data_flow bool default=false restart", "bucket_rechecking_chunk_size int default=100", "simulated_bucket_request_latency_msec int default=0", "use_content_node_btree_bucket_db bool default=true restart", "content_node_bucket_db_stripe_bits int default=4 restart"};

    /**
     * One typed node per schema entry. Nodes are built once in the constructor and never
     * reassigned, so a built config does not change after construction.
     */
    private final StringNode root_folder;
    private final StringNode cluster_name;
    private final IntegerNode node_index;
    private final BooleanNode is_distributor;
    private final DoubleNode node_capacity;
    private final LeafNodeVector<Double, DoubleNode> disk_capacity;
    private final IntegerNode node_reliability;
    private final IntegerNode max_merges_per_node;
    private final IntegerNode max_merge_queue_size;
    /**
     * Nested node rather than a leaf. Its getter hands back the node object itself, and callers
     * read its fields through that object's own getters.
     */
    private final Merge_throttling_policy merge_throttling_policy;
    private final DoubleNode resource_exhaustion_merge_back_pressure_duration_secs;
    private final BooleanNode disable_queue_limits_for_chained_merges;
    private final BooleanNode enable_dead_lock_detector;
    private final BooleanNode enable_dead_lock_detector_warnings;
    private final DoubleNode dead_lock_detector_timeout_slack;
    private final IntegerNode disk_count;
    private final Persistence_provider persistence_provider;
    private final BooleanNode switch_new_meta_data_flow;
    private final IntegerNode bucket_rechecking_chunk_size;
    private final IntegerNode simulated_bucket_request_latency_msec;
    private final BooleanNode use_content_node_btree_bucket_db;
    private final IntegerNode content_node_bucket_db_stripe_bits;

    /**
     * Implementations fill a builder passed to them; dispatchGetConfig is the call site in this
     * class that invokes it.
     */
    public interface Producer extends ConfigInstance.Producer {
        void getConfig(Builder builder);
    }

    /**
     * The public path always enforces the required-field check, so building without root_folder or
     * is_distributor set throws here.
     */
    public StorServerConfig(Builder builder) {
        this(builder, true);
    }

    /**
     * The flag is passed down to the nested node constructors so they apply the same check policy.
     * Every field then comes from the builder when it is non-null and from the schema default
     * otherwise.
     */
    private StorServerConfig(Builder builder, boolean throwIfUninitialized) {
        // Example: a builder where only root_folder(...) was called still holds is_distributor in
        // its pending set, so this throws with a message ending in [is_distributor].
        if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for stor-server must be initialized: " + builder.__uninitialized);
        }
        // root_folder has no schema default, so a null builder value yields a StringNode built
        // without a value. That only happens when the check above is skipped.
        root_folder = builder.root_folder == null ? new StringNode() : new StringNode(builder.root_folder);
        // Example: a builder that never set cluster_name produces a node holding "storage", the
        // schema default.
        cluster_name = builder.cluster_name == null ? new StringNode("storage") : new StringNode(builder.cluster_name);
        node_index = builder.node_index == null ? new IntegerNode(0) : new IntegerNode(builder.node_index);
        // Like root_folder, is_distributor has no default and is covered by the required-field
        // check.
        is_distributor = builder.is_distributor == null ? new BooleanNode() : new BooleanNode(builder.is_distributor);
        node_capacity = builder.node_capacity == null ? new DoubleNode(1.0) : new DoubleNode(builder.node_capacity);
        // The schema gives no default list, so the vector is built straight from whatever the
        // builder collected. A builder that never added an entry gives a vector built from an
        // empty list.
        disk_capacity = new LeafNodeVector<Double,DoubleNode>(builder.disk_capacity, new DoubleNode());
        node_reliability = builder.node_reliability == null ? new IntegerNode(1) : new IntegerNode(builder.node_reliability);
        max_merges_per_node = builder.max_merges_per_node == null ? new IntegerNode(16) : new IntegerNode(builder.max_merges_per_node);
        max_merge_queue_size = builder.max_merge_queue_size == null ? new IntegerNode(100) : new IntegerNode(builder.max_merge_queue_size);
        // Built with the same flag as this constructor. The nested builder's pending set starts
        // empty and nothing in its class adds to it, so this check never throws for the nested
        // node.
        merge_throttling_policy = new Merge_throttling_policy(builder.merge_throttling_policy, throwIfUninitialized);
        resource_exhaustion_merge_back_pressure_duration_secs = builder.resource_exhaustion_merge_back_pressure_duration_secs == null ? new DoubleNode(30.0) : new DoubleNode(builder.resource_exhaustion_merge_back_pressure_duration_secs);
        disable_queue_limits_for_chained_merges = builder.disable_queue_limits_for_chained_merges == null ? new BooleanNode(true) : new BooleanNode(builder.disable_queue_limits_for_chained_merges);
        enable_dead_lock_detector = builder.enable_dead_lock_detector == null ? new BooleanNode(false) : new BooleanNode(builder.enable_dead_lock_detector);
        enable_dead_lock_detector_warnings = builder.enable_dead_lock_detector_warnings == null ? new BooleanNode(true) : new BooleanNode(builder.enable_dead_lock_detector_warnings);
        // The schema default 240 is written here as 240.0 because the node holds a double.
        dead_lock_detector_timeout_slack = builder.dead_lock_detector_timeout_slack == null ? new DoubleNode(240.0) : new DoubleNode(builder.dead_lock_detector_timeout_slack);
        disk_count = builder.disk_count == null ? new IntegerNode(0) : new IntegerNode(builder.disk_count);
        // Built the same way as merge_throttling_policy, and in turn it builds its own Rpc child.
        persistence_provider = new Persistence_provider(builder.persistence_provider, throwIfUninitialized);
        switch_new_meta_data_flow = builder.switch_new_meta_data_flow == null ? new BooleanNode(false) : new BooleanNode(builder.switch_new_meta_data_flow);
        bucket_rechecking_chunk_size = builder.bucket_rechecking_chunk_size == null ? new IntegerNode(100) : new IntegerNode(builder.bucket_rechecking_chunk_size);
        simulated_bucket_request_latency_msec = builder.simulated_bucket_request_latency_msec == null ? new IntegerNode(0) : new IntegerNode(builder.simulated_bucket_request_latency_msec);
        use_content_node_btree_bucket_db = builder.use_content_node_btree_bucket_db == null ? new BooleanNode(true) : new BooleanNode(builder.use_content_node_btree_bucket_db);
        content_node_bucket_db_stripe_bits = builder.content_node_bucket_db_stripe_bits == null ? new IntegerNode(4) : new IntegerNode(builder.content_node_bucket_db_stripe_bits);
    }

    /**
     * Root directory for all files related to this storage node.
     * Will typically be "$VESPA_HOME/var/db/vespa/vds/&lt;cluster&gt;/&lt;nodetype&gt;/&lt;index&gt;
     */
    public String root_folder() {
        return root_folder.value();
    }

    /**
     * VDS cluster
     */
    public String cluster_name() {
        return cluster_name.value();
    }

    /**
     * The index of this node. Each node of the same type in the same cluster need
     * to have unique indexes. This should not be changed, as this is what we use
     * to identify the node, and to decide what data should be on it.
     */
    public int node_index() {
        return node_index.value();
    }

    /**
     * Set whether this is a distributor or a storage node. This will decide what
     * storage links are set up.
     */
    public boolean is_distributor() {
        return is_distributor.value();
    }

    /**
     * Capacity of the node. How much data and load this node will get relative to
     * other nodes.
     */
    public double node_capacity() {
        return node_capacity.value();
    }

    /**
     * Capacity of the disks on this node. How much data and load will each disk
     * get relative to the other disks on this node.
     */
    public List<Double> disk_capacity() {
        return disk_capacity.asList();
    }
    public double disk_capacity(int index) {
        // Reads one element of the vector by position; the list form above returns all entries in
        // insertion order.
        return disk_capacity.get(index).value();
    }

    /**
     * Reliability of this node. How much of the cluster redundancy factor can this
     * node make up for.
     */
    public int node_reliability() {
        return node_reliability.value();
    }

    public int max_merges_per_node() {
        return max_merges_per_node.value();
    }

    public int max_merge_queue_size() {
        return max_merge_queue_size.value();
    }

    /**
     * Merge throttling policy.
     */
    public Merge_throttling_policy merge_throttling_policy() {
        // Returns the nested node object, not a copy of its values.
        return merge_throttling_policy;
    }

    public double resource_exhaustion_merge_back_pressure_duration_secs() {
        return resource_exhaustion_merge_back_pressure_duration_secs.value();
    }

    public boolean disable_queue_limits_for_chained_merges() {
        return disable_queue_limits_for_chained_merges.value();
    }

    /**
     * Whether the deadlock detector should be enabled or not. If disabled, it will
     * still run, but it will never actually abort the process it is running in.
     */
    public boolean enable_dead_lock_detector() {
        return enable_dead_lock_detector.value();
    }

    /**
     * Whether to enable deadlock detector warnings in log or not. If enabled,
     * warnings will be written even if dead lock detecting is not enabled.
     */
    public boolean enable_dead_lock_detector_warnings() {
        return enable_dead_lock_detector_warnings.value();
    }

    /**
     * Each thread registers how often it will at minimum register ticks (given that
     * the system is not overloaded. If you are running Vespa on overloaded nodes,
     * you can use this slack timeout to add to the thread timeouts in order to
     * allow for more slack before dead lock detector kicks in. The value is in seconds.
     */
    public double dead_lock_detector_timeout_slack() {
        return dead_lock_detector_timeout_slack.value();
    }

    /**
     * If set to 0, storage will attempt to auto-detect the number of VDS mount
     * points to use. If set to a number, force this number. This number only makes
     * sense on a storage node of course
     */
    public int disk_count() {
        return disk_count.value();
    }

    /**
     * Configure persistence provider. Temporary here to test.
     */
    public Persistence_provider persistence_provider() {
        // Returns the nested node, whose type() and rpc() give the provider kind and its RPC
        // settings.
        return persistence_provider;
    }

    /**
     * Whether or not to use the new metadata flow implementation. Default to not
     * as it is currently in development and not even functional
     */
    public boolean switch_new_meta_data_flow() {
        return switch_new_meta_data_flow.value();
    }

    public int bucket_rechecking_chunk_size() {
        return bucket_rechecking_chunk_size.value();
    }

    public int simulated_bucket_request_latency_msec() {
        return simulated_bucket_request_latency_msec.value();
    }

    /**
     * If set, content node processes will use a B-tree backed bucket database implementation
     * instead of the legacy Judy-based implementation.
     */
    public boolean use_content_node_btree_bucket_db() {
        return use_content_node_btree_bucket_db.value();
    }

    /**
     * If non-zero, the bucket DB will be striped into 2^bits sub-databases, each handling
     * a disjoint subset of the node's buckets, in order to reduce locking contention.
     * Max value is unspecified, but will be clamped internally.
     */
    public int content_node_bucket_db_stripe_bits() {
        // With the default of 4, the description above gives 2^4 = 16 bucket DB stripes.
        return content_node_bucket_db_stripe_bits.value();
    }

    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Builds a change record named "stor-server" and passes each restart-flagged field pair to
     * compare, labelled with its field name and schema description. Fields without the restart
     * flag get no compare call, for example max_merges_per_node, max_merge_queue_size, the merge
     * throttling settings, bucket_rechecking_chunk_size and simulated_bucket_request_latency_msec.
     * So a new config that differs only in those fields adds nothing to the record.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(StorServerConfig newConfig) {
        ChangesRequiringRestart changes = new ChangesRequiringRestart("stor-server");
        changes.compare(root_folder, newConfig.root_folder, "root_folder", "Root directory for all files related to this storage node.\nWill typically be \"$VESPA_HOME/var/db/vespa/vds/<cluster>/<nodetype>/<index>");
        changes.compare(cluster_name, newConfig.cluster_name, "cluster_name", "VDS cluster");
        changes.compare(node_index, newConfig.node_index, "node_index", "The index of this node. Each node of the same type in the same cluster need\nto have unique indexes. This should not be changed, as this is what we use\nto identify the node, and to decide what data should be on it.");
        changes.compare(is_distributor, newConfig.is_distributor, "is_distributor", "Set whether this is a distributor or a storage node. This will decide what\nstorage links are set up.");
        changes.compare(node_capacity, newConfig.node_capacity, "node_capacity", "Capacity of the node. How much data and load this node will get relative to\nother nodes.");
        // The list is compared as a whole by compareArray, which is also given a lambda. For each
        // pair of elements, that lambda builds a separate record named disk_capacity with an empty
        // field name and the same description.
        changes.compareArray(disk_capacity, newConfig.disk_capacity, "disk_capacity", "Capacity of the disks on this node. How much data and load will each disk\nget relative to the other disks on this node.", (a, b) -> new ChangesRequiringRestart("disk_capacity").compare(a, b, "", "Capacity of the disks on this node. How much data and load will each disk\nget relative to the other disks on this node."));
        changes.compare(node_reliability, newConfig.node_reliability, "node_reliability", "Reliability of this node. How much of the cluster redundancy factor can this\nnode make up for.");
        changes.compare(enable_dead_lock_detector, newConfig.enable_dead_lock_detector, "enable_dead_lock_detector", "Whether the deadlock detector should be enabled or not. If disabled, it will\nstill run, but it will never actually abort the process it is running in.");
        changes.compare(enable_dead_lock_detector_warnings, newConfig.enable_dead_lock_detector_warnings, "enable_dead_lock_detector_warnings", "Whether to enable deadlock detector warnings in log or not. If enabled,\nwarnings will be written even if dead lock detecting is not enabled.");
        changes.compare(dead_lock_detector_timeout_slack, newConfig.dead_lock_detector_timeout_slack, "dead_lock_detector_timeout_slack", "Each thread registers how often it will at minimum register ticks (given that\nthe system is not overloaded. If you are running Vespa on overloaded nodes,\nyou can use this slack timeout to add to the thread timeouts in order to\nallow for more slack before dead lock detector kicks in. The value is in seconds.");
        changes.compare(disk_count, newConfig.disk_count, "disk_count", "If set to 0, storage will attempt to auto-detect the number of VDS mount\npoints to use. If set to a number, force this number. This number only makes\nsense on a storage node of course");
        // The persistence provider compares its own type and rpc settings, and its record is
        // merged in under the persistence_provider name. merge_throttling_policy gets no call
        // here, since none of its schema entries carry the restart flag.
        changes.mergeChanges("persistence_provider", persistence_provider.getChangesRequiringRestart(newConfig.persistence_provider));
        changes.compare(switch_new_meta_data_flow, newConfig.switch_new_meta_data_flow, "switch_new_meta_data_flow", "Whether or not to use the new metadata flow implementation. Default to not\nas it is currently in development and not even functional");
        changes.compare(use_content_node_btree_bucket_db, newConfig.use_content_node_btree_bucket_db, "use_content_node_btree_bucket_db", "If set, content node processes will use a B-tree backed bucket database implementation\ninstead of the legacy Judy-based implementation.");
        changes.compare(content_node_bucket_db_stripe_bits, newConfig.content_node_bucket_db_stripe_bits, "content_node_bucket_db_stripe_bits", "If non-zero, the bucket DB will be striped into 2^bits sub-databases, each handling\na disjoint subset of the node's buckets, in order to reduce locking contention.\nMax value is unspecified, but will be clamped internally.");
        return changes;
    }

    /**
     * Answers true unconditionally, which matches the schema holding restart-flagged entries.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return true;
    }
    /**
     * Mutable collector for every field. Scalar fields stay null until set, so build() and
     * override can tell an unset value from a value equal to the default.
     */
    public static class Builder implements ConfigInstance.Builder {
        /**
         * Names of required fields not yet set. Only the root_folder and is_distributor setters
         * remove entries, and the constructor throws while any remain.
         */
        private Set<String> __uninitialized = new HashSet<>(Arrays.asList("root_folder", "is_distributor"));

        public Builder() {
        }

        /**
         * Copies every value out of a built config, so afterwards no scalar field is null and the
         * pending set is empty. Used as the superior in override, such a builder replaces every
         * scalar value. Nested nodes get fresh builders created from their own built nodes.
         */
        public Builder(StorServerConfig config) {
            this.root_folder(config.root_folder());
            this.cluster_name(config.cluster_name());
            this.node_index(config.node_index());
            this.is_distributor(config.is_distributor());
            this.node_capacity(config.node_capacity());
            this.disk_capacity(config.disk_capacity());
            this.node_reliability(config.node_reliability());
            this.max_merges_per_node(config.max_merges_per_node());
            this.max_merge_queue_size(config.max_merge_queue_size());
            this.merge_throttling_policy(new Merge_throttling_policy.Builder(config.merge_throttling_policy()));
            this.resource_exhaustion_merge_back_pressure_duration_secs(config.resource_exhaustion_merge_back_pressure_duration_secs());
            this.disable_queue_limits_for_chained_merges(config.disable_queue_limits_for_chained_merges());
            this.enable_dead_lock_detector(config.enable_dead_lock_detector());
            this.enable_dead_lock_detector_warnings(config.enable_dead_lock_detector_warnings());
            this.dead_lock_detector_timeout_slack(config.dead_lock_detector_timeout_slack());
            this.disk_count(config.disk_count());
            this.persistence_provider(new Persistence_provider.Builder(config.persistence_provider()));
            this.switch_new_meta_data_flow(config.switch_new_meta_data_flow());
            this.bucket_rechecking_chunk_size(config.bucket_rechecking_chunk_size());
            this.simulated_bucket_request_latency_msec(config.simulated_bucket_request_latency_msec());
            this.use_content_node_btree_bucket_db(config.use_content_node_btree_bucket_db());
            this.content_node_bucket_db_stripe_bits(config.content_node_bucket_db_stripe_bits());
        }
        
        /**
         * Layers the given builder over this one: each non-null scalar in __superior replaces this
         * builder's value, and null ones leave it as it was. Nested builders are merged
         * recursively and reassigned. Going through the setters means required fields set in
         * __superior are also removed from this builder's pending set. Returns this builder, now
         * modified in place.
         */
        private Builder override(Builder __superior) {
            if (__superior.root_folder != null) {
                root_folder(__superior.root_folder);
            }
            if (__superior.cluster_name != null) {
                cluster_name(__superior.cluster_name);
            }
            if (__superior.node_index != null) {
                node_index(__superior.node_index);
            }
            if (__superior.is_distributor != null) {
                is_distributor(__superior.is_distributor);
            }
            if (__superior.node_capacity != null) {
                node_capacity(__superior.node_capacity);
            }
            // The list is extended rather than replaced. Example: this builder holds [1.0] and
            // __superior holds [2.0, 3.0], giving [1.0, 2.0, 3.0]. An empty superior list leaves
            // this list unchanged.
            if ( ! __superior.disk_capacity.isEmpty()) {
                disk_capacity.addAll(__superior.disk_capacity);
            }
            if (__superior.node_reliability != null) {
                node_reliability(__superior.node_reliability);
            }
            if (__superior.max_merges_per_node != null) {
                max_merges_per_node(__superior.max_merges_per_node);
            }
            if (__superior.max_merge_queue_size != null) {
                max_merge_queue_size(__superior.max_merge_queue_size);
            }
            // The nested override changes this builder's nested builder in place and returns it,
            // so the setter call assigns that same builder back.
            merge_throttling_policy(merge_throttling_policy.override(__superior.merge_throttling_policy));
            if (__superior.resource_exhaustion_merge_back_pressure_duration_secs != null) {
                resource_exhaustion_merge_back_pressure_duration_secs(__superior.resource_exhaustion_merge_back_pressure_duration_secs);
            }
            if (__superior.disable_queue_limits_for_chained_merges != null) {
                disable_queue_limits_for_chained_merges(__superior.disable_queue_limits_for_chained_merges);
            }
            if (__superior.enable_dead_lock_detector != null) {
                enable_dead_lock_detector(__superior.enable_dead_lock_detector);
            }
            if (__superior.enable_dead_lock_detector_warnings != null) {
                enable_dead_lock_detector_warnings(__superior.enable_dead_lock_detector_warnings);
            }
            if (__superior.dead_lock_detector_timeout_slack != null) {
                dead_lock_detector_timeout_slack(__superior.dead_lock_detector_timeout_slack);
            }
            if (__superior.disk_count != null) {
                disk_count(__superior.disk_count);
            }
            persistence_provider(persistence_provider.override(__superior.persistence_provider));
            if (__superior.switch_new_meta_data_flow != null) {
                switch_new_meta_data_flow(__superior.switch_new_meta_data_flow);
            }
            if (__superior.bucket_rechecking_chunk_size != null) {
                bucket_rechecking_chunk_size(__superior.bucket_rechecking_chunk_size);
            }
            if (__superior.simulated_bucket_request_latency_msec != null) {
                simulated_bucket_request_latency_msec(__superior.simulated_bucket_request_latency_msec);
            }
            if (__superior.use_content_node_btree_bucket_db != null) {
                use_content_node_btree_bucket_db(__superior.use_content_node_btree_bucket_db);
            }
            if (__superior.content_node_bucket_db_stripe_bits != null) {
                content_node_bucket_db_stripe_bits(__superior.content_node_bucket_db_stripe_bits);
            }
            return this;
        }

        private String root_folder = null;
        public Builder root_folder(String value) {
            // Null is rejected because a null field here is what means "not set" to build() and
            // override.
            if (value == null) throw new IllegalArgumentException("Null value is not allowed.");
            root_folder = value;
            // Marks the required field as provided, so the constructor's check no longer lists it.
            __uninitialized.remove("root_folder");
            return this;
        }

        private String cluster_name = null;
        public Builder cluster_name(String value) {
            if (value == null) throw new IllegalArgumentException("Null value is not allowed.");
            cluster_name = value;
            return this;
        }

        private Integer node_index = null;
        public Builder node_index(int value) {
            node_index = value;
            return this;
        }

        /**
         * Text form of the setter: Integer.valueOf throws NumberFormatException for text such as
         * "1.5" or "abc".
         */
        private Builder node_index(String value) {
            return node_index(Integer.valueOf(value));
        }

        /**
         * Boxed so that null can mean "not yet set", which is also tracked in __uninitialized.
         */
        private Boolean is_distributor = null;
        public Builder is_distributor(boolean value) {
            is_distributor = value;
            __uninitialized.remove("is_distributor");
            return this;
        }

        private Builder is_distributor(String value) {
            // Boolean.valueOf yields true only for "true" in any letter case. Any other text,
            // including "yes" or "1", becomes false without an error.
            return is_distributor(Boolean.valueOf(value));
        }

        private Double node_capacity = null;
        public Builder node_capacity(double value) {
            node_capacity = value;
            return this;
        }

        private Builder node_capacity(String value) {
            // Double.valueOf accepts decimal and exponent forms such as "2" or "1e0" and throws
            // NumberFormatException for text it cannot parse.
            return node_capacity(Double.valueOf(value));
        }

        /**
         * Public and mutable, so callers can also change it directly. Both setters below append,
         * so calling disk_capacity(1.0) twice leaves two entries.
         */
        public List<Double> disk_capacity = new ArrayList<>();
        public Builder disk_capacity(Double value) {
            disk_capacity.add(value);
            return this;
        }
        /**
         * ArrayList.addAll throws NullPointerException when given a null collection.
         */
        public Builder disk_capacity(Collection<Double> values) {
            disk_capacity.addAll(values);
            return this;
        }

        private Builder disk_capacity(String value) {
            return disk_capacity(Double.valueOf(value));
        }

        private Integer node_reliability = null;
        public Builder node_reliability(int value) {
            node_reliability = value;
            return this;
        }

        private Builder node_reliability(String value) {
            return node_reliability(Integer.valueOf(value));
        }

        private Integer max_merges_per_node = null;
        public Builder max_merges_per_node(int value) {
            max_merges_per_node = value;
            return this;
        }

        private Builder max_merges_per_node(String value) {
            return max_merges_per_node(Integer.valueOf(value));
        }

        private Integer max_merge_queue_size = null;
        public Builder max_merge_queue_size(int value) {
            max_merge_queue_size = value;
            return this;
        }

        private Builder max_merge_queue_size(String value) {
            return max_merge_queue_size(Integer.valueOf(value));
        }

        /**
         * Starts as an empty nested builder rather than null, so override and the constructor
         * always have a builder to work with even if the caller never touches this field.
         */
        public Merge_throttling_policy.Builder merge_throttling_policy = new Merge_throttling_policy.Builder();
        public Builder merge_throttling_policy(Merge_throttling_policy.Builder __builder) {
            merge_throttling_policy = __builder;
            return this;
        }
        /**
         * Creates a fresh nested builder for the consumer to fill, dropping anything set earlier.
         * Example: after type(DYNAMIC) was set, a later consumer that only sets max_window_size
         * leaves type null, so build() falls back to STATIC.
         */
        public Builder merge_throttling_policy(java.util.function.Consumer<Merge_throttling_policy.Builder> __builder) {
            Merge_throttling_policy.Builder builder = new Merge_throttling_policy.Builder();
            __builder.accept(builder);
            this.merge_throttling_policy = builder;
            return this;
        }

        private Double resource_exhaustion_merge_back_pressure_duration_secs = null;
        public Builder resource_exhaustion_merge_back_pressure_duration_secs(double value) {
            resource_exhaustion_merge_back_pressure_duration_secs = value;
            return this;
        }

        private Builder resource_exhaustion_merge_back_pressure_duration_secs(String value) {
            return resource_exhaustion_merge_back_pressure_duration_secs(Double.valueOf(value));
        }

        private Boolean disable_queue_limits_for_chained_merges = null;
        public Builder disable_queue_limits_for_chained_merges(boolean value) {
            disable_queue_limits_for_chained_merges = value;
            return this;
        }

        private Builder disable_queue_limits_for_chained_merges(String value) {
            return disable_queue_limits_for_chained_merges(Boolean.valueOf(value));
        }

        private Boolean enable_dead_lock_detector = null;
        public Builder enable_dead_lock_detector(boolean value) {
            enable_dead_lock_detector = value;
            return this;
        }

        private Builder enable_dead_lock_detector(String value) {
            return enable_dead_lock_detector(Boolean.valueOf(value));
        }

        private Boolean enable_dead_lock_detector_warnings = null;
        public Builder enable_dead_lock_detector_warnings(boolean value) {
            enable_dead_lock_detector_warnings = value;
            return this;
        }

        private Builder enable_dead_lock_detector_warnings(String value) {
            return enable_dead_lock_detector_warnings(Boolean.valueOf(value));
        }

        private Double dead_lock_detector_timeout_slack = null;
        public Builder dead_lock_detector_timeout_slack(double value) {
            dead_lock_detector_timeout_slack = value;
            return this;
        }

        private Builder dead_lock_detector_timeout_slack(String value) {
            return dead_lock_detector_timeout_slack(Double.valueOf(value));
        }

        private Integer disk_count = null;
        public Builder disk_count(int value) {
            disk_count = value;
            return this;
        }

        private Builder disk_count(String value) {
            return disk_count(Integer.valueOf(value));
        }

        /**
         * Same pattern as merge_throttling_policy: a non-null empty nested builder by default,
         * replaced as a whole by either setter below.
         */
        public Persistence_provider.Builder persistence_provider = new Persistence_provider.Builder();
        public Builder persistence_provider(Persistence_provider.Builder __builder) {
            persistence_provider = __builder;
            return this;
        }
        /**
         * Like the merge throttling overload, this replaces any previously set provider builder
         * with a fresh one filled by the consumer.
         */
        public Builder persistence_provider(java.util.function.Consumer<Persistence_provider.Builder> __builder) {
            Persistence_provider.Builder builder = new Persistence_provider.Builder();
            __builder.accept(builder);
            this.persistence_provider = builder;
            return this;
        }

        private Boolean switch_new_meta_data_flow = null;
        public Builder switch_new_meta_data_flow(boolean value) {
            switch_new_meta_data_flow = value;
            return this;
        }

        private Builder switch_new_meta_data_flow(String value) {
            return switch_new_meta_data_flow(Boolean.valueOf(value));
        }

        private Integer bucket_rechecking_chunk_size = null;
        public Builder bucket_rechecking_chunk_size(int value) {
            bucket_rechecking_chunk_size = value;
            return this;
        }

        private Builder bucket_rechecking_chunk_size(String value) {
            return bucket_rechecking_chunk_size(Integer.valueOf(value));
        }

        private Integer simulated_bucket_request_latency_msec = null;
        public Builder simulated_bucket_request_latency_msec(int value) {
            simulated_bucket_request_latency_msec = value;
            return this;
        }

        private Builder simulated_bucket_request_latency_msec(String value) {
            return simulated_bucket_request_latency_msec(Integer.valueOf(value));
        }

        private Boolean use_content_node_btree_bucket_db = null;
        public Builder use_content_node_btree_bucket_db(boolean value) {
            use_content_node_btree_bucket_db = value;
            return this;
        }

        private Builder use_content_node_btree_bucket_db(String value) {
            return use_content_node_btree_bucket_db(Boolean.valueOf(value));
        }

        private Integer content_node_bucket_db_stripe_bits = null;
        public Builder content_node_bucket_db_stripe_bits(int value) {
            content_node_bucket_db_stripe_bits = value;
            return this;
        }

        private Builder content_node_bucket_db_stripe_bits(String value) {
            return content_node_bucket_db_stripe_bits(Integer.valueOf(value));
        }

        /**
         * Stored and read back through the accessors below; build() does not consult it.
         */
        private boolean _applyOnRestart = false;
        /**
         * Hands this builder to the producer only when it implements this config's own Producer
         * interface, and returns true in that case. For any other producer type it returns false
         * and leaves the builder unchanged.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof StorServerConfig.Producer) {
                ((StorServerConfig.Producer) producer).getConfig(this);
                return true;
            }
            return false;
        }

        public final String getDefMd5() {
            return StorServerConfig.getDefMd5();
        }

        public final String getDefName() {
            return StorServerConfig.getDefName();
        }

        public final String getDefNamespace() {
            return StorServerConfig.getDefNamespace();
        }

        public final boolean getApplyOnRestart() {
            return _applyOnRestart;
        }
        public final void setApplyOnRestart(boolean applyOnRestart) {
            this._applyOnRestart = applyOnRestart;
        }

        /**
         * Goes through the public constructor, so a missing required field makes this throw
         * IllegalArgumentException.
         */
        public StorServerConfig build() {
            return new StorServerConfig(this);
        }

    }

    /**
     * Nested node for the merge throttling settings. Its four leaves are built from
     * Merge_throttling_policy.Builder, with schema defaults for any value left null.
     */
    public static final class Merge_throttling_policy extends InnerNode  {

        private final Type type;
        private final IntegerNode min_window_size;
        private final IntegerNode max_window_size;
        private final DoubleNode window_size_increment;

        public Merge_throttling_policy(Merge_throttling_policy.Builder builder) {
            this(builder, true);
        }

        /**
         * Example: an untouched nested builder yields type STATIC, min_window_size 16,
         * max_window_size 128 and window_size_increment 2.0.
         */
        private Merge_throttling_policy(Merge_throttling_policy.Builder builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for stor-server.merge_throttling_policy must be initialized: " + builder.__uninitialized);
            }
            type = builder.type == null ? new Type(Type.STATIC) : new Type(builder.type);
            min_window_size = builder.min_window_size == null ? new IntegerNode(16) : new IntegerNode(builder.min_window_size);
            max_window_size = builder.max_window_size == null ? new IntegerNode(128) : new IntegerNode(builder.max_window_size);
            window_size_increment = builder.window_size_increment == null ? new DoubleNode(2.0) : new DoubleNode(builder.window_size_increment);
        }

        public Type.Enum type() {
            return type.value();
        }

        public int min_window_size() {
            return min_window_size.value();
        }

        public int max_window_size() {
            return max_window_size.value();
        }

        public double window_size_increment() {
            return window_size_increment.value();
        }

        /**
         * Returns an empty record, consistent with no merge throttling schema entry being flagged
         * for restart.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Merge_throttling_policy newConfig) {
            ChangesRequiringRestart changes = new ChangesRequiringRestart("merge_throttling_policy");
            return changes;
        }
        /**
         * Wraps the STATIC/DYNAMIC choice as a config node. Constants are exposed both through the
         * inner Enum and as static fields of the same name.
         */
        public static final class Type extends EnumNode<Type.Enum> {

            /**
             * Leaves the wrapped value null, meaning no value has been chosen yet.
             */
            public Type() {
                super();
                super.value = null;
            }

            /**
             * Passes whether a non-null value was given to the base node, then stores the value as
             * is.
             */
            public Type(Type.Enum enumValue) {
                super(enumValue != null);
                super.value = enumValue;
            }

            public enum Enum { STATIC, DYNAMIC };

            public static final Enum STATIC = Enum.STATIC;
            public static final Enum DYNAMIC = Enum.DYNAMIC;

            /**
             * Looks the name up by exact, case-sensitive match: "DYNAMIC" succeeds, while
             * "dynamic" fails and the method returns false with the previous value kept. A null
             * name makes Enum.valueOf throw NullPointerException, which is not caught here.
             */
            protected boolean doSetValue(String name) {
                try {
                    super.value = Enum.valueOf(name);
                } catch (IllegalArgumentException e) {
                    return false;
                }
                return true;
            }

        }

        /**
         * Nullable fields mark unset values, which override skips and the constructor replaces
         * with defaults.
         */
        public static class Builder implements ConfigBuilder  {

            /**
             * Stays empty, since no field of this node is required.
             */
            private Set<String> __uninitialized = new HashSet<>();

            public Builder() {
            }

            /**
             * Copies all four values, so used as a superior in override this builder replaces
             * every field.
             */
            public Builder(Merge_throttling_policy config) {
                this.type(config.type());
                this.min_window_size(config.min_window_size());
                this.max_window_size(config.max_window_size());
                this.window_size_increment(config.window_size_increment());
            }

            
            /**
             * Each non-null value from __superior replaces the value here, and the result is this
             * builder, changed in place.
             */
            private Builder override(Builder __superior) {
                if (__superior.type != null) {
                    type(__superior.type);
                }
                if (__superior.min_window_size != null) {
                    min_window_size(__superior.min_window_size);
                }
                if (__superior.max_window_size != null) {
                    max_window_size(__superior.max_window_size);
                }
                if (__superior.window_size_increment != null) {
                    window_size_increment(__superior.window_size_increment);
                }
                return this;
            }

            private Type.Enum type = null;
            public Builder type(Type.Enum value) {
                // Null is rejected so that null keeps meaning "unset" for override and the
                // constructor.
                if (value == null) throw new IllegalArgumentException("Null value is not allowed.");
                type = value;
                return this;
            }

            /**
             * Type.Enum.valueOf throws IllegalArgumentException for an unknown or wrongly cased
             * name such as "static".
             */
            private Builder type(String value) {
                return type(Type.Enum.valueOf(value));
            }

            private Integer min_window_size = null;
            public Builder min_window_size(int value) {
                min_window_size = value;
                return this;
            }

            private Builder min_window_size(String value) {
                return min_window_size(Integer.valueOf(value));
            }

            private Integer max_window_size = null;
            public Builder max_window_size(int value) {
                max_window_size = value;
                return this;
            }

            private Builder max_window_size(String value) {
                return max_window_size(Integer.valueOf(value));
            }

            private Double window_size_increment = null;
            public Builder window_size_increment(double value) {
                window_size_increment = value;
                return this;
            }

            private Builder window_size_increment(String value) {
                return window_size_increment(Double.valueOf(value));
            }

            /**
             * Goes through the public constructor, which always performs the check on the (empty)
             * pending set.
             */
            public Merge_throttling_policy build() {
                return new Merge_throttling_policy(this);
            }

        }

    }

    /**
     * Nested node choosing the persistence provider kind and holding the RPC connection settings.
     * Both the type and the rpc connect spec are restart-flagged in the schema.
     */
    public static final class Persistence_provider extends InnerNode  {

        private final Type type;
        private final Rpc rpc;

        public Persistence_provider(Persistence_provider.Builder builder) {
            this(builder, true);
        }

        /**
         * Same check-then-default pattern as the parent; this builder's pending set is also always
         * empty.
         */
        private Persistence_provider(Persistence_provider.Builder builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for stor-server.persistence_provider must be initialized: " + builder.__uninitialized);
            }
            // Example: a builder whose type was never set produces STORAGE.
            type = builder.type == null ? new Type(Type.STORAGE) : new Type(builder.type);
            // Built with the same flag, so the check policy reaches the innermost node too.
            rpc = new Rpc(builder.rpc, throwIfUninitialized);
        }

        public Type.Enum type() {
            return type.value();
        }

        public Rpc rpc() {
            return rpc;
        }

        /**
         * Compares the provider type directly and merges the Rpc node's own record under the name
         * rpc. Every field of this subtree is therefore covered.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Persistence_provider newConfig) {
            ChangesRequiringRestart changes = new ChangesRequiringRestart("persistence_provider");
            changes.compare(type, newConfig.type, "type", "Configure persistence provider. Temporary here to test.");
            changes.mergeChanges("rpc", rpc.getChangesRequiringRestart(newConfig.rpc));
            return changes;
        }
        /**
         * Wraps the provider kind as a config node, mirroring the merge throttling Type class.
         */
        public static final class Type extends EnumNode<Type.Enum> {

            public Type() {
                super();
                super.value = null;
            }

            public Type(Type.Enum enumValue) {
                super(enumValue != null);
                super.value = enumValue;
            }

            public enum Enum { STORAGE, DUMMY, RPC };

            public static final Enum STORAGE = Enum.STORAGE;
            public static final Enum DUMMY = Enum.DUMMY;
            public static final Enum RPC = Enum.RPC;

            /**
             * Same exact-match lookup: "RPC" succeeds, while "rpc" returns false and leaves the
             * value as it was.
             */
            protected boolean doSetValue(String name) {
                try {
                    super.value = Enum.valueOf(name);
                } catch (IllegalArgumentException e) {
                    return false;
                }
                return true;
            }

        }

        /**
         * Innermost node with the single connectspec string used for the RPC provider settings.
         */
        public static final class Rpc extends InnerNode  {

            private final StringNode connectspec;

            public Rpc(Rpc.Builder builder) {
                this(builder, true);
            }

            private Rpc(Rpc.Builder builder, boolean throwIfUninitialized) {
                if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
                    throw new IllegalArgumentException("The following builder parameters for stor-server.persistence_provider.rpc must be initialized: " + builder.__uninitialized);
                }
                // A null builder value falls back to the schema's default connect spec.
                connectspec = builder.connectspec == null ? new StringNode("tcp/localhost:27777") : new StringNode(builder.connectspec);
            }

            public String connectspec() {
                return connectspec.value();
            }

            /**
             * Compared with an empty description, since the schema gives this field no comment
             * text.
             */
            private ChangesRequiringRestart getChangesRequiringRestart(Rpc newConfig) {
                ChangesRequiringRestart changes = new ChangesRequiringRestart("rpc");
                changes.compare(connectspec, newConfig.connectspec, "connectspec", "");
                return changes;
            }
            /**
             * Holds connectspec as a nullable string so that override can tell whether a value was
             * set.
             */
            public static class Builder implements ConfigBuilder  {

                private Set<String> __uninitialized = new HashSet<>();

                public Builder() {
                }

                public Builder(Rpc config) {
                    this.connectspec(config.connectspec());
                }

                
                /**
                 * Takes connectspec from __superior only when it was set there.
                 */
                private Builder override(Builder __superior) {
                    if (__superior.connectspec != null) {
                        connectspec(__superior.connectspec);
                    }
                    return this;
                }

                private String connectspec = null;
                /**
                 * Null is rejected so that null keeps meaning "unset" for override and the
                 * constructor.
                 */
                public Builder connectspec(String value) {
                    if (value == null) throw new IllegalArgumentException("Null value is not allowed.");
                    connectspec = value;
                    return this;
                }

                public Rpc build() {
                    return new Rpc(this);
                }

            }

        }

        /**
         * Builder for the provider node: a nullable type plus a nested Rpc builder that is never
         * null unless a caller passes null to rpc(...).
         */
        public static class Builder implements ConfigBuilder  {

            private Set<String> __uninitialized = new HashSet<>();

            public Builder() {
            }

            /**
             * Copies the type and wraps the built Rpc node in a new Rpc builder, so every field
             * ends up set.
             */
            public Builder(Persistence_provider config) {
                this.type(config.type());
                this.rpc(new Rpc.Builder(config.rpc()));
            }

            
            /**
             * The type is taken from __superior only when it was set there. The rpc builders are
             * then merged, and the merged builder is assigned back.
             */
            private Builder override(Builder __superior) {
                if (__superior.type != null) {
                    type(__superior.type);
                }
                rpc(rpc.override(__superior.rpc));
                return this;
            }

            private Type.Enum type = null;
            public Builder type(Type.Enum value) {
                if (value == null) throw new IllegalArgumentException("Null value is not allowed.");
                type = value;
                return this;
            }

            private Builder type(String value) {
                return type(Type.Enum.valueOf(value));
            }

            /**
             * Starts as an empty Rpc builder, so build() yields the default connect spec when
             * nothing is configured.
             */
            public Rpc.Builder rpc = new Rpc.Builder();
            public Builder rpc(Rpc.Builder __builder) {
                rpc = __builder;
                return this;
            }
            /**
             * Replaces any earlier Rpc builder with a fresh one filled by the consumer, dropping
             * previously set values.
             */
            public Builder rpc(java.util.function.Consumer<Rpc.Builder> __builder) {
                Rpc.Builder builder = new Rpc.Builder();
                __builder.accept(builder);
                this.rpc = builder;
                return this;
            }

            /**
             * Goes through the public constructor, which also builds the Rpc child from the rpc
             * builder.
             */
            public Persistence_provider build() {
                return new Persistence_provider(this);
            }

        }

    }

}
