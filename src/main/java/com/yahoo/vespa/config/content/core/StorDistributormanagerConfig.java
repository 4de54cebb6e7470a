/*
 * Defines the stor-distributormanager configuration as an immutable object whose values sit in
 * typed config nodes, plus a mutable Builder that collects values before construction. A caller,
 * or a Producer reached through dispatchGetConfig, fills the Builder through chained setters or
 * the private String overloads. build() then hands the Builder to the constructor, which turns
 * every unset (null) field into the default also written in CONFIG_DEF_SCHEMA. Builders can be
 * seeded from an existing config and layered with override, where non-null values from the other
 * builder win and list entries are appended. The garbagecollection group and the
 * minimum_replica_counting_mode enum follow the same pattern in nested classes, and
 * getChangesRequiringRestart reports differences in the four fields marked restart in the schema.
 */
package com.yahoo.vespa.config.content.core;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.EnumNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.IntegerNode;
import com.yahoo.config.LeafNodeVector;
import com.yahoo.config.StringNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Instances are read-only from outside: every field is final and every getter unwraps a node
 * value, so different settings mean building a new instance from a Builder.
 */
public final class StorDistributormanagerConfig extends ConfigInstance {

    /**
     * Returned unchanged by the static getDefMd5 and by Builder.getDefMd5, together with the name
     * and namespace below, so the class and its builder report the same definition identity.
     */
    public final static String CONFIG_DEF_MD5 = "b1e92490a979af391ce6eb014dd3ccf1";
    /**
     * Used by getDefName, in the error text of both constructors when uninitialized parameters
     * remain, and as the label of the ChangesRequiringRestart built in getChangesRequiringRestart.
     */
    public final static String CONFIG_DEF_NAME = "stor-distributormanager";
    public final static String CONFIG_DEF_NAMESPACE = "vespa.config.content.core";
    public final static String CONFIG_DEF_VERSION = "";
    /**
     * Each entry reads name, type, default and an optional restart flag. The defaults are repeated
     * as literals in the private constructor, so changing one here needs the matching change
     * there. The priority defaults are sums evaluated at compile time, e.g. 100 + 20 gives 120,
     * the literal used for priority_merge_out_of_sync_copies, and 100 + 100 gives 200 for
     * priority_split_distribution_bits and priority_garbage_collection. The four entries flagged
     * restart are exactly the four fields compared in getChangesRequiringRestart.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=vespa.config.content.core",
        "maxpendingidealstateoperations int default=100",
        "splitsize int default=16772216",
        "splitcount int default=1024",
        "joinsize int default=16000000",
        "joincount int default=512",
        "minsplitcount int default=16",
        "garbagecollection.selectiontoremove string default=\"\"",
        "garbagecollection.interval int default=0",
        "inlinebucketsplitting bool default=true",
        "blockedstatecheckers[] string restart",
        "enable_revert bool default=true",
        "maximum_nodes_per_merge int default=16",
        "start_distributor_thread bool default=true restart",
        "ticks_before_wait int default=10",
        "ticks_wait_time_ms int default=1",
        "max_process_time_ms int default=5000",
        "priority_merge_move_to_ideal_node int default=" + (165),
        "priority_merge_out_of_sync_copies int default=" + (100 + 20),
        "priority_merge_too_few_copies int default=" + (100 + 20),
        "priority_merge_global_buckets int default=" + (100 + 15),
        "priority_activate_no_existing_active int default=" + (100),
        "priority_activate_with_existing_active int default=" + (100),
        "priority_delete_bucket_copy int default=" + (100 + 20),
        "priority_join_buckets int default=" + (100 + 55),
        "priority_split_distribution_bits int default=" + (100 + 100),
        "priority_split_large_bucket int default=" + (100 + 75),
        "priority_split_inconsistent_bucket int default=" + (100 + 10),
        "priority_garbage_collection int default=" + (100 + 100),
        "enable_join_for_sibling_less_buckets bool default=false",
        "enable_inconsistent_join bool default=false",
        "enable_host_info_reporting bool default=true",
        "minimum_replica_counting_mode enum { TRUSTED, ANY } default=TRUSTED",
        "disable_bucket_activation bool default=false",
        "max_cluster_clock_skew_sec int default=1",
        "sequence_mutating_operations bool default=true",
        "inhibit_merge_sending_on_busy_node_duration_sec int default=1",
        "allow_stale_reads_during_cluster_state_transitions bool default=false",
        "simulated_db_pruning_latency_msec int default=0",
        "simulated_db_merging_latency_msec int default=0",
        "use_btree_database bool default=true restart",
        "restart_with_fast_update_path_if_all_get_timestamps_are_consistent bool default=false",
        "merge_operations_disabled bool default=false",
        "use_weak_internal_read_consistency_for_client_gets bool default=false",
        "enable_metadata_only_fetch_phase_for_inconsistent_updates bool default=false",
        "max_consecutively_inhibited_maintenance_ticks int default=20",
        "prioritize_global_bucket_merges bool default=true",
        "max_activation_inhibited_out_of_sync_groups int default=0",
        "num_distributor_stripes int default=0 restart",
        "implicitly_clear_bucket_priority_on_schedule bool default=true",
        "use_unordered_merge_chaining bool default=true",
        "inhibit_default_merges_when_global_merges_pending bool default=true" };

    /**
     * The Builder overrides of the same names delegate to these static accessors, so a builder and
     * the config it builds always report the same definition.
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }
    public static String getDefName() { return CONFIG_DEF_NAME; }
    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * Implemented by components that supply this config: getConfig receives a Builder to fill in
     * place, and Builder.dispatchGetConfig calls it only after checking that the producer is of
     * this type.
     */
    public interface Producer extends ConfigInstance.Producer {
        void getConfig(Builder builder);
    }

    /**
     * Collects values before build(). Each scalar field is a boxed type that stays null until a
     * setter runs, and null is what tells the constructor to use the schema default. Setters
     * return this so calls chain, e.g. new Builder().splitcount(2048).enable_revert(false).build()
     * yields splitcount 2048, enable_revert false and defaults everywhere else.
     */
    public static class Builder implements ConfigInstance.Builder {

        /**
         * Names of parameters that must be given before building; both constructors throw
         * IllegalArgumentException listing them when this set is non-empty and
         * throwIfUninitialized is true.
         */
        private Set<String> __uninitialized = new HashSet<>();

        /**
         * Null here means not set, which is not the same as zero: the constructor maps null to the
         * default 100, while an explicit 0 is stored as 0.
         */
        private Integer maxpendingidealstateoperations = null;
        private Integer splitsize = null;
        private Integer splitcount = null;
        private Integer joinsize = null;
        private Integer joincount = null;
        private Integer minsplitcount = null;
        /**
         * Starts as an empty nested builder rather than null, so override and the config
         * constructor can use it without a null check; it is public and can also be replaced by
         * either garbagecollection setter.
         */
        public Garbagecollection.Builder garbagecollection = new Garbagecollection.Builder();
        private Boolean inlinebucketsplitting = null;
        /**
         * Public mutable list with no default entries; both list setters and override append to
         * it, so repeated calls accumulate values rather than replace them.
         */
        public List<String> blockedstatecheckers = new ArrayList<>();
        private Boolean enable_revert = null;
        private Integer maximum_nodes_per_merge = null;
        private Boolean start_distributor_thread = null;
        private Integer ticks_before_wait = null;
        private Integer ticks_wait_time_ms = null;
        private Integer max_process_time_ms = null;
        private Integer priority_merge_move_to_ideal_node = null;
        private Integer priority_merge_out_of_sync_copies = null;
        private Integer priority_merge_too_few_copies = null;
        private Integer priority_merge_global_buckets = null;
        private Integer priority_activate_no_existing_active = null;
        private Integer priority_activate_with_existing_active = null;
        private Integer priority_delete_bucket_copy = null;
        private Integer priority_join_buckets = null;
        private Integer priority_split_distribution_bits = null;
        private Integer priority_split_large_bucket = null;
        private Integer priority_split_inconsistent_bucket = null;
        private Integer priority_garbage_collection = null;
        private Boolean enable_join_for_sibling_less_buckets = null;
        private Boolean enable_inconsistent_join = null;
        private Boolean enable_host_info_reporting = null;
        /**
         * Holds the enum constant itself; its setter rejects null, so null here only ever means
         * unset, which the constructor turns into TRUSTED.
         */
        private Minimum_replica_counting_mode.Enum minimum_replica_counting_mode = null;
        private Boolean disable_bucket_activation = null;
        private Integer max_cluster_clock_skew_sec = null;
        private Boolean sequence_mutating_operations = null;
        private Integer inhibit_merge_sending_on_busy_node_duration_sec = null;
        private Boolean allow_stale_reads_during_cluster_state_transitions = null;
        private Integer simulated_db_pruning_latency_msec = null;
        private Integer simulated_db_merging_latency_msec = null;
        private Boolean use_btree_database = null;
        private Boolean restart_with_fast_update_path_if_all_get_timestamps_are_consistent = null;
        private Boolean merge_operations_disabled = null;
        private Boolean use_weak_internal_read_consistency_for_client_gets = null;
        private Boolean enable_metadata_only_fetch_phase_for_inconsistent_updates = null;
        private Integer max_consecutively_inhibited_maintenance_ticks = null;
        private Boolean prioritize_global_bucket_merges = null;
        private Integer max_activation_inhibited_out_of_sync_groups = null;
        private Integer num_distributor_stripes = null;
        private Boolean implicitly_clear_bucket_priority_on_schedule = null;
        private Boolean use_unordered_merge_chaining = null;
        private Boolean inhibit_default_merges_when_global_merges_pending = null;

        public Builder() { }

        /**
         * Seeds every field from a built config, so afterwards every scalar field is non-null. A
         * builder made this way, when passed as the superior to override, therefore replaces every
         * scalar in the target builder. The list entries are appended to the still-empty
         * blockedstatecheckers list.
         */
        public Builder(StorDistributormanagerConfig config) {
            maxpendingidealstateoperations(config.maxpendingidealstateoperations());
            splitsize(config.splitsize());
            splitcount(config.splitcount());
            joinsize(config.joinsize());
            joincount(config.joincount());
            minsplitcount(config.minsplitcount());
            // A separate nested builder is made from the group, holding its own copies of interval
            // and selectiontoremove, so later changes to it do not reach the source config.
            garbagecollection(new Garbagecollection.Builder(config.garbagecollection()));
            inlinebucketsplitting(config.inlinebucketsplitting());
            blockedstatecheckers(config.blockedstatecheckers());
            enable_revert(config.enable_revert());
            maximum_nodes_per_merge(config.maximum_nodes_per_merge());
            start_distributor_thread(config.start_distributor_thread());
            ticks_before_wait(config.ticks_before_wait());
            ticks_wait_time_ms(config.ticks_wait_time_ms());
            max_process_time_ms(config.max_process_time_ms());
            priority_merge_move_to_ideal_node(config.priority_merge_move_to_ideal_node());
            priority_merge_out_of_sync_copies(config.priority_merge_out_of_sync_copies());
            priority_merge_too_few_copies(config.priority_merge_too_few_copies());
            priority_merge_global_buckets(config.priority_merge_global_buckets());
            priority_activate_no_existing_active(config.priority_activate_no_existing_active());
            priority_activate_with_existing_active(config.priority_activate_with_existing_active());
            priority_delete_bucket_copy(config.priority_delete_bucket_copy());
            priority_join_buckets(config.priority_join_buckets());
            priority_split_distribution_bits(config.priority_split_distribution_bits());
            priority_split_large_bucket(config.priority_split_large_bucket());
            priority_split_inconsistent_bucket(config.priority_split_inconsistent_bucket());
            priority_garbage_collection(config.priority_garbage_collection());
            enable_join_for_sibling_less_buckets(config.enable_join_for_sibling_less_buckets());
            enable_inconsistent_join(config.enable_inconsistent_join());
            enable_host_info_reporting(config.enable_host_info_reporting());
            // The enum setter's null check cannot fire here, because a built config always holds
            // either TRUSTED or a non-null builder value for this field.
            minimum_replica_counting_mode(config.minimum_replica_counting_mode());
            disable_bucket_activation(config.disable_bucket_activation());
            max_cluster_clock_skew_sec(config.max_cluster_clock_skew_sec());
            sequence_mutating_operations(config.sequence_mutating_operations());
            inhibit_merge_sending_on_busy_node_duration_sec(config.inhibit_merge_sending_on_busy_node_duration_sec());
            allow_stale_reads_during_cluster_state_transitions(config.allow_stale_reads_during_cluster_state_transitions());
            simulated_db_pruning_latency_msec(config.simulated_db_pruning_latency_msec());
            simulated_db_merging_latency_msec(config.simulated_db_merging_latency_msec());
            use_btree_database(config.use_btree_database());
            restart_with_fast_update_path_if_all_get_timestamps_are_consistent(config.restart_with_fast_update_path_if_all_get_timestamps_are_consistent());
            merge_operations_disabled(config.merge_operations_disabled());
            use_weak_internal_read_consistency_for_client_gets(config.use_weak_internal_read_consistency_for_client_gets());
            enable_metadata_only_fetch_phase_for_inconsistent_updates(config.enable_metadata_only_fetch_phase_for_inconsistent_updates());
            max_consecutively_inhibited_maintenance_ticks(config.max_consecutively_inhibited_maintenance_ticks());
            prioritize_global_bucket_merges(config.prioritize_global_bucket_merges());
            max_activation_inhibited_out_of_sync_groups(config.max_activation_inhibited_out_of_sync_groups());
            num_distributor_stripes(config.num_distributor_stripes());
            implicitly_clear_bucket_priority_on_schedule(config.implicitly_clear_bucket_priority_on_schedule());
            use_unordered_merge_chaining(config.use_unordered_merge_chaining());
            inhibit_default_merges_when_global_merges_pending(config.inhibit_default_merges_when_global_merges_pending());
        }

        /**
         * Layers another builder on top of this one and returns this. Each non-null scalar in
         * __superior replaces the local value, and each null leaves the local value untouched.
         * Example: if this has splitcount 2048 and __superior has splitcount null and joincount
         * 256, the result keeps splitcount 2048 and gets joincount 256. The __uninitialized set
         * and _applyOnRestart are not touched.
         */
        private Builder override(Builder __superior) {
            if (__superior.maxpendingidealstateoperations != null) { maxpendingidealstateoperations(__superior.maxpendingidealstateoperations); }
            if (__superior.splitsize != null) { splitsize(__superior.splitsize); }
            if (__superior.splitcount != null) { splitcount(__superior.splitcount); }
            if (__superior.joinsize != null) { joinsize(__superior.joinsize); }
            if (__superior.joincount != null) { joincount(__superior.joincount); }
            if (__superior.minsplitcount != null) { minsplitcount(__superior.minsplitcount); }
            // The nested group is merged field by field by its own override, which updates the
            // local nested builder in place and returns it; that same builder is then stored back
            // through the setter.
            garbagecollection(garbagecollection.override(__superior.garbagecollection));
            if (__superior.inlinebucketsplitting != null) { inlinebucketsplitting(__superior.inlinebucketsplitting); }
            // Lists are concatenated, not replaced: with local ["JoinBuckets"] and superior
            // ["SplitBucket"] the result is ["JoinBuckets", "SplitBucket"]. Duplicates are kept,
            // and an empty superior list leaves the local list as it was.
            if (!__superior.blockedstatecheckers.isEmpty()) {
                blockedstatecheckers.addAll(__superior.blockedstatecheckers);
            }
            if (__superior.enable_revert != null) { enable_revert(__superior.enable_revert); }
            if (__superior.maximum_nodes_per_merge != null) { maximum_nodes_per_merge(__superior.maximum_nodes_per_merge); }
            if (__superior.start_distributor_thread != null) { start_distributor_thread(__superior.start_distributor_thread); }
            if (__superior.ticks_before_wait != null) { ticks_before_wait(__superior.ticks_before_wait); }
            if (__superior.ticks_wait_time_ms != null) { ticks_wait_time_ms(__superior.ticks_wait_time_ms); }
            if (__superior.max_process_time_ms != null) { max_process_time_ms(__superior.max_process_time_ms); }
            if (__superior.priority_merge_move_to_ideal_node != null) { priority_merge_move_to_ideal_node(__superior.priority_merge_move_to_ideal_node); }
            if (__superior.priority_merge_out_of_sync_copies != null) { priority_merge_out_of_sync_copies(__superior.priority_merge_out_of_sync_copies); }
            if (__superior.priority_merge_too_few_copies != null) { priority_merge_too_few_copies(__superior.priority_merge_too_few_copies); }
            if (__superior.priority_merge_global_buckets != null) { priority_merge_global_buckets(__superior.priority_merge_global_buckets); }
            if (__superior.priority_activate_no_existing_active != null) { priority_activate_no_existing_active(__superior.priority_activate_no_existing_active); }
            if (__superior.priority_activate_with_existing_active != null) { priority_activate_with_existing_active(__superior.priority_activate_with_existing_active); }
            if (__superior.priority_delete_bucket_copy != null) { priority_delete_bucket_copy(__superior.priority_delete_bucket_copy); }
            if (__superior.priority_join_buckets != null) { priority_join_buckets(__superior.priority_join_buckets); }
            if (__superior.priority_split_distribution_bits != null) { priority_split_distribution_bits(__superior.priority_split_distribution_bits); }
            if (__superior.priority_split_large_bucket != null) { priority_split_large_bucket(__superior.priority_split_large_bucket); }
            if (__superior.priority_split_inconsistent_bucket != null) { priority_split_inconsistent_bucket(__superior.priority_split_inconsistent_bucket); }
            if (__superior.priority_garbage_collection != null) { priority_garbage_collection(__superior.priority_garbage_collection); }
            if (__superior.enable_join_for_sibling_less_buckets != null) { enable_join_for_sibling_less_buckets(__superior.enable_join_for_sibling_less_buckets); }
            if (__superior.enable_inconsistent_join != null) { enable_inconsistent_join(__superior.enable_inconsistent_join); }
            if (__superior.enable_host_info_reporting != null) { enable_host_info_reporting(__superior.enable_host_info_reporting); }
            // The null test here runs before the null-rejecting setter, so merging a superior
            // whose enum was never set never throws.
            if (__superior.minimum_replica_counting_mode != null) { minimum_replica_counting_mode(__superior.minimum_replica_counting_mode); }
            if (__superior.disable_bucket_activation != null) { disable_bucket_activation(__superior.disable_bucket_activation); }
            if (__superior.max_cluster_clock_skew_sec != null) { max_cluster_clock_skew_sec(__superior.max_cluster_clock_skew_sec); }
            if (__superior.sequence_mutating_operations != null) { sequence_mutating_operations(__superior.sequence_mutating_operations); }
            if (__superior.inhibit_merge_sending_on_busy_node_duration_sec != null) { inhibit_merge_sending_on_busy_node_duration_sec(__superior.inhibit_merge_sending_on_busy_node_duration_sec); }
            if (__superior.allow_stale_reads_during_cluster_state_transitions != null) { allow_stale_reads_during_cluster_state_transitions(__superior.allow_stale_reads_during_cluster_state_transitions); }
            if (__superior.simulated_db_pruning_latency_msec != null) { simulated_db_pruning_latency_msec(__superior.simulated_db_pruning_latency_msec); }
            if (__superior.simulated_db_merging_latency_msec != null) { simulated_db_merging_latency_msec(__superior.simulated_db_merging_latency_msec); }
            if (__superior.use_btree_database != null) { use_btree_database(__superior.use_btree_database); }
            if (__superior.restart_with_fast_update_path_if_all_get_timestamps_are_consistent != null) { restart_with_fast_update_path_if_all_get_timestamps_are_consistent(__superior.restart_with_fast_update_path_if_all_get_timestamps_are_consistent); }
            if (__superior.merge_operations_disabled != null) { merge_operations_disabled(__superior.merge_operations_disabled); }
            if (__superior.use_weak_internal_read_consistency_for_client_gets != null) { use_weak_internal_read_consistency_for_client_gets(__superior.use_weak_internal_read_consistency_for_client_gets); }
            if (__superior.enable_metadata_only_fetch_phase_for_inconsistent_updates != null) { enable_metadata_only_fetch_phase_for_inconsistent_updates(__superior.enable_metadata_only_fetch_phase_for_inconsistent_updates); }
            if (__superior.max_consecutively_inhibited_maintenance_ticks != null) { max_consecutively_inhibited_maintenance_ticks(__superior.max_consecutively_inhibited_maintenance_ticks); }
            if (__superior.prioritize_global_bucket_merges != null) { prioritize_global_bucket_merges(__superior.prioritize_global_bucket_merges); }
            if (__superior.max_activation_inhibited_out_of_sync_groups != null) { max_activation_inhibited_out_of_sync_groups(__superior.max_activation_inhibited_out_of_sync_groups); }
            if (__superior.num_distributor_stripes != null) { num_distributor_stripes(__superior.num_distributor_stripes); }
            if (__superior.implicitly_clear_bucket_priority_on_schedule != null) { implicitly_clear_bucket_priority_on_schedule(__superior.implicitly_clear_bucket_priority_on_schedule); }
            if (__superior.use_unordered_merge_chaining != null) { use_unordered_merge_chaining(__superior.use_unordered_merge_chaining); }
            if (__superior.inhibit_default_merges_when_global_merges_pending != null) { inhibit_default_merges_when_global_merges_pending(__superior.inhibit_default_merges_when_global_merges_pending); }
            return this;
        }

        // The private String overloads below parse textual config values and are looked up reflectively.

        public Builder maxpendingidealstateoperations(int __value) {
            // Stored as given with no range check; the default 100 is applied at construction only
            // if no setter has run.
            maxpendingidealstateoperations = __value;
            return this;
        }

        private Builder maxpendingidealstateoperations(String __value) {
            // Integer.parseInt throws NumberFormatException for text that is not a decimal int or
            // lies outside the int range, e.g. "3000000000", so a bad value fails before the field
            // changes.
            return maxpendingidealstateoperations(Integer.parseInt(__value));
        }

        public Builder splitsize(int __value) {
            // The default 16772216 from the schema applies only while this stays unset.
            splitsize = __value;
            return this;
        }

        private Builder splitsize(String __value) {
            return splitsize(Integer.parseInt(__value));
        }

        public Builder splitcount(int __value) {
            splitcount = __value;
            return this;
        }

        private Builder splitcount(String __value) {
            return splitcount(Integer.parseInt(__value));
        }

        public Builder joinsize(int __value) {
            joinsize = __value;
            return this;
        }

        private Builder joinsize(String __value) {
            return joinsize(Integer.parseInt(__value));
        }

        public Builder joincount(int __value) {
            joincount = __value;
            return this;
        }

        private Builder joincount(String __value) {
            return joincount(Integer.parseInt(__value));
        }

        public Builder minsplitcount(int __value) {
            minsplitcount = __value;
            return this;
        }

        private Builder minsplitcount(String __value) {
            return minsplitcount(Integer.parseInt(__value));
        }

        /**
         * Replaces the whole nested builder, so values set earlier on the previous one are
         * dropped. The argument must be non-null, since override and the config constructor use
         * this field directly.
         */
        public Builder garbagecollection(Garbagecollection.Builder __builder) {
            garbagecollection = __builder;
            return this;
        }

        /**
         * Builds a fresh nested builder, lets the callback fill it, then installs it. Like the
         * other overload it discards earlier group values, e.g. garbagecollection(g ->
         * g.interval(3600)) leaves selectiontoremove unset, so that field falls back to its
         * default.
         */
        public Builder garbagecollection(Consumer<Garbagecollection.Builder> __func) {
            Garbagecollection.Builder __inner = new Garbagecollection.Builder();
            __func.accept(__inner);
            garbagecollection = __inner;
            return this;
        }

        public Builder inlinebucketsplitting(boolean __value) {
            inlinebucketsplitting = __value;
            return this;
        }

        private Builder inlinebucketsplitting(String __value) {
            // Boolean.parseBoolean yields true only for "true" in any letter case; every other
            // text, including "yes" or "1", yields false without an error.
            return inlinebucketsplitting(Boolean.parseBoolean(__value));
        }

        public Builder blockedstatecheckers(String __value) {
            // Appends one entry; calling it twice with the same name stores that name twice.
            blockedstatecheckers.add(__value);
            return this;
        }

        public Builder blockedstatecheckers(Collection<String> __values) {
            // Appends every entry of the collection in its iteration order; the copy constructor
            // also goes through here.
            blockedstatecheckers.addAll(__values);
            return this;
        }

        public Builder enable_revert(boolean __value) {
            enable_revert = __value;
            return this;
        }

        private Builder enable_revert(String __value) {
            return enable_revert(Boolean.parseBoolean(__value));
        }

        public Builder maximum_nodes_per_merge(int __value) {
            maximum_nodes_per_merge = __value;
            return this;
        }

        private Builder maximum_nodes_per_merge(String __value) {
            return maximum_nodes_per_merge(Integer.parseInt(__value));
        }

        public Builder start_distributor_thread(boolean __value) {
            start_distributor_thread = __value;
            return this;
        }

        private Builder start_distributor_thread(String __value) {
            return start_distributor_thread(Boolean.parseBoolean(__value));
        }

        public Builder ticks_before_wait(int __value) {
            ticks_before_wait = __value;
            return this;
        }

        private Builder ticks_before_wait(String __value) {
            return ticks_before_wait(Integer.parseInt(__value));
        }

        public Builder ticks_wait_time_ms(int __value) {
            ticks_wait_time_ms = __value;
            return this;
        }

        private Builder ticks_wait_time_ms(String __value) {
            return ticks_wait_time_ms(Integer.parseInt(__value));
        }

        public Builder max_process_time_ms(int __value) {
            max_process_time_ms = __value;
            return this;
        }

        private Builder max_process_time_ms(String __value) {
            return max_process_time_ms(Integer.parseInt(__value));
        }

        public Builder priority_merge_move_to_ideal_node(int __value) {
            priority_merge_move_to_ideal_node = __value;
            return this;
        }

        private Builder priority_merge_move_to_ideal_node(String __value) {
            return priority_merge_move_to_ideal_node(Integer.parseInt(__value));
        }

        public Builder priority_merge_out_of_sync_copies(int __value) {
            priority_merge_out_of_sync_copies = __value;
            return this;
        }

        private Builder priority_merge_out_of_sync_copies(String __value) {
            return priority_merge_out_of_sync_copies(Integer.parseInt(__value));
        }

        public Builder priority_merge_too_few_copies(int __value) {
            priority_merge_too_few_copies = __value;
            return this;
        }

        private Builder priority_merge_too_few_copies(String __value) {
            return priority_merge_too_few_copies(Integer.parseInt(__value));
        }

        public Builder priority_merge_global_buckets(int __value) {
            priority_merge_global_buckets = __value;
            return this;
        }

        private Builder priority_merge_global_buckets(String __value) {
            return priority_merge_global_buckets(Integer.parseInt(__value));
        }

        public Builder priority_activate_no_existing_active(int __value) {
            priority_activate_no_existing_active = __value;
            return this;
        }

        private Builder priority_activate_no_existing_active(String __value) {
            return priority_activate_no_existing_active(Integer.parseInt(__value));
        }

        public Builder priority_activate_with_existing_active(int __value) {
            priority_activate_with_existing_active = __value;
            return this;
        }

        private Builder priority_activate_with_existing_active(String __value) {
            return priority_activate_with_existing_active(Integer.parseInt(__value));
        }

        public Builder priority_delete_bucket_copy(int __value) {
            priority_delete_bucket_copy = __value;
            return this;
        }

        private Builder priority_delete_bucket_copy(String __value) {
            return priority_delete_bucket_copy(Integer.parseInt(__value));
        }

        public Builder priority_join_buckets(int __value) {
            priority_join_buckets = __value;
            return this;
        }

        private Builder priority_join_buckets(String __value) {
            return priority_join_buckets(Integer.parseInt(__value));
        }

        public Builder priority_split_distribution_bits(int __value) {
            priority_split_distribution_bits = __value;
            return this;
        }

        private Builder priority_split_distribution_bits(String __value) {
            return priority_split_distribution_bits(Integer.parseInt(__value));
        }

        public Builder priority_split_large_bucket(int __value) {
            priority_split_large_bucket = __value;
            return this;
        }

        private Builder priority_split_large_bucket(String __value) {
            return priority_split_large_bucket(Integer.parseInt(__value));
        }

        public Builder priority_split_inconsistent_bucket(int __value) {
            priority_split_inconsistent_bucket = __value;
            return this;
        }

        private Builder priority_split_inconsistent_bucket(String __value) {
            return priority_split_inconsistent_bucket(Integer.parseInt(__value));
        }

        public Builder priority_garbage_collection(int __value) {
            priority_garbage_collection = __value;
            return this;
        }

        private Builder priority_garbage_collection(String __value) {
            return priority_garbage_collection(Integer.parseInt(__value));
        }

        public Builder enable_join_for_sibling_less_buckets(boolean __value) {
            enable_join_for_sibling_less_buckets = __value;
            return this;
        }

        private Builder enable_join_for_sibling_less_buckets(String __value) {
            return enable_join_for_sibling_less_buckets(Boolean.parseBoolean(__value));
        }

        public Builder enable_inconsistent_join(boolean __value) {
            enable_inconsistent_join = __value;
            return this;
        }

        private Builder enable_inconsistent_join(String __value) {
            return enable_inconsistent_join(Boolean.parseBoolean(__value));
        }

        public Builder enable_host_info_reporting(boolean __value) {
            enable_host_info_reporting = __value;
            return this;
        }

        private Builder enable_host_info_reporting(String __value) {
            return enable_host_info_reporting(Boolean.parseBoolean(__value));
        }

        public Builder minimum_replica_counting_mode(Minimum_replica_counting_mode.Enum __value) {
            // Rejects null with IllegalArgumentException, unlike the scalar setters, whose
            // primitive parameters cannot be null at all.
            if (__value == null) {
                throw new IllegalArgumentException("Null value is not allowed.");
            }
            minimum_replica_counting_mode = __value;
            return this;
        }

        private Builder minimum_replica_counting_mode(String __value) {
            // Enum.valueOf needs the exact constant name, so "TRUSTED" or "ANY" work while
            // "trusted" throws IllegalArgumentException.
            return minimum_replica_counting_mode(Minimum_replica_counting_mode.Enum.valueOf(__value));
        }

        public Builder disable_bucket_activation(boolean __value) {
            disable_bucket_activation = __value;
            return this;
        }

        private Builder disable_bucket_activation(String __value) {
            return disable_bucket_activation(Boolean.parseBoolean(__value));
        }

        public Builder max_cluster_clock_skew_sec(int __value) {
            max_cluster_clock_skew_sec = __value;
            return this;
        }

        private Builder max_cluster_clock_skew_sec(String __value) {
            return max_cluster_clock_skew_sec(Integer.parseInt(__value));
        }

        public Builder sequence_mutating_operations(boolean __value) {
            sequence_mutating_operations = __value;
            return this;
        }

        private Builder sequence_mutating_operations(String __value) {
            return sequence_mutating_operations(Boolean.parseBoolean(__value));
        }

        public Builder inhibit_merge_sending_on_busy_node_duration_sec(int __value) {
            inhibit_merge_sending_on_busy_node_duration_sec = __value;
            return this;
        }

        private Builder inhibit_merge_sending_on_busy_node_duration_sec(String __value) {
            return inhibit_merge_sending_on_busy_node_duration_sec(Integer.parseInt(__value));
        }

        public Builder allow_stale_reads_during_cluster_state_transitions(boolean __value) {
            allow_stale_reads_during_cluster_state_transitions = __value;
            return this;
        }

        private Builder allow_stale_reads_during_cluster_state_transitions(String __value) {
            return allow_stale_reads_during_cluster_state_transitions(Boolean.parseBoolean(__value));
        }

        public Builder simulated_db_pruning_latency_msec(int __value) {
            simulated_db_pruning_latency_msec = __value;
            return this;
        }

        private Builder simulated_db_pruning_latency_msec(String __value) {
            return simulated_db_pruning_latency_msec(Integer.parseInt(__value));
        }

        public Builder simulated_db_merging_latency_msec(int __value) {
            simulated_db_merging_latency_msec = __value;
            return this;
        }

        private Builder simulated_db_merging_latency_msec(String __value) {
            return simulated_db_merging_latency_msec(Integer.parseInt(__value));
        }

        public Builder use_btree_database(boolean __value) {
            use_btree_database = __value;
            return this;
        }

        private Builder use_btree_database(String __value) {
            return use_btree_database(Boolean.parseBoolean(__value));
        }

        public Builder restart_with_fast_update_path_if_all_get_timestamps_are_consistent(boolean __value) {
            restart_with_fast_update_path_if_all_get_timestamps_are_consistent = __value;
            return this;
        }

        private Builder restart_with_fast_update_path_if_all_get_timestamps_are_consistent(String __value) {
            return restart_with_fast_update_path_if_all_get_timestamps_are_consistent(Boolean.parseBoolean(__value));
        }

        public Builder merge_operations_disabled(boolean __value) {
            merge_operations_disabled = __value;
            return this;
        }

        private Builder merge_operations_disabled(String __value) {
            return merge_operations_disabled(Boolean.parseBoolean(__value));
        }

        public Builder use_weak_internal_read_consistency_for_client_gets(boolean __value) {
            use_weak_internal_read_consistency_for_client_gets = __value;
            return this;
        }

        private Builder use_weak_internal_read_consistency_for_client_gets(String __value) {
            return use_weak_internal_read_consistency_for_client_gets(Boolean.parseBoolean(__value));
        }

        public Builder enable_metadata_only_fetch_phase_for_inconsistent_updates(boolean __value) {
            enable_metadata_only_fetch_phase_for_inconsistent_updates = __value;
            return this;
        }

        private Builder enable_metadata_only_fetch_phase_for_inconsistent_updates(String __value) {
            return enable_metadata_only_fetch_phase_for_inconsistent_updates(Boolean.parseBoolean(__value));
        }

        public Builder max_consecutively_inhibited_maintenance_ticks(int __value) {
            max_consecutively_inhibited_maintenance_ticks = __value;
            return this;
        }

        private Builder max_consecutively_inhibited_maintenance_ticks(String __value) {
            return max_consecutively_inhibited_maintenance_ticks(Integer.parseInt(__value));
        }

        public Builder prioritize_global_bucket_merges(boolean __value) {
            prioritize_global_bucket_merges = __value;
            return this;
        }

        private Builder prioritize_global_bucket_merges(String __value) {
            return prioritize_global_bucket_merges(Boolean.parseBoolean(__value));
        }

        public Builder max_activation_inhibited_out_of_sync_groups(int __value) {
            max_activation_inhibited_out_of_sync_groups = __value;
            return this;
        }

        private Builder max_activation_inhibited_out_of_sync_groups(String __value) {
            return max_activation_inhibited_out_of_sync_groups(Integer.parseInt(__value));
        }

        public Builder num_distributor_stripes(int __value) {
            // Stored unchanged; how values at or below zero and above zero are read is described
            // on the getter num_distributor_stripes.
            num_distributor_stripes = __value;
            return this;
        }

        private Builder num_distributor_stripes(String __value) {
            return num_distributor_stripes(Integer.parseInt(__value));
        }

        public Builder implicitly_clear_bucket_priority_on_schedule(boolean __value) {
            implicitly_clear_bucket_priority_on_schedule = __value;
            return this;
        }

        private Builder implicitly_clear_bucket_priority_on_schedule(String __value) {
            return implicitly_clear_bucket_priority_on_schedule(Boolean.parseBoolean(__value));
        }

        public Builder use_unordered_merge_chaining(boolean __value) {
            use_unordered_merge_chaining = __value;
            return this;
        }

        private Builder use_unordered_merge_chaining(String __value) {
            return use_unordered_merge_chaining(Boolean.parseBoolean(__value));
        }

        public Builder inhibit_default_merges_when_global_merges_pending(boolean __value) {
            inhibit_default_merges_when_global_merges_pending = __value;
            return this;
        }

        private Builder inhibit_default_merges_when_global_merges_pending(String __value) {
            return inhibit_default_merges_when_global_merges_pending(Boolean.parseBoolean(__value));
        }

        @Override
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            // Fills this builder through the producer and returns true only when the producer
            // implements this config's Producer; any other producer leaves the builder unchanged
            // and the method returns false.
            if (producer instanceof StorDistributormanagerConfig.Producer) {
                ((StorDistributormanagerConfig.Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        /**
         * Delegates to the static accessor so the builder and the config class report the same
         * value.
         */
        @Override
        public final String getDefMd5() { return StorDistributormanagerConfig.getDefMd5(); }

        @Override
        public final String getDefName() { return StorDistributormanagerConfig.getDefName(); }

        @Override
        public final String getDefNamespace() { return StorDistributormanagerConfig.getDefNamespace(); }

        /**
         * Plain flag read and written only through the two overrides below. Neither override nor
         * the copy constructor copies it, and the config constructor does not read it.
         */
        private boolean _applyOnRestart = false;

        @Override
        public final boolean getApplyOnRestart() { return _applyOnRestart; }

        @Override
        public final void setApplyOnRestart(boolean applyOnRestart) { this._applyOnRestart = applyOnRestart;}

        /**
         * Each call creates a new config from the builder's current values, so the builder can
         * keep being changed and built again. The __uninitialized check happens inside the
         * constructor.
         */
        public StorDistributormanagerConfig build() {
            return new StorDistributormanagerConfig(this);
        }

    }

    /**
     * Each value sits in a typed node created in the constructor, and no method of this class
     * reassigns these fields afterwards.
     */
    private final IntegerNode maxpendingidealstateoperations;
    private final IntegerNode splitsize;
    private final IntegerNode splitcount;
    private final IntegerNode joinsize;
    private final IntegerNode joincount;
    private final IntegerNode minsplitcount;
    private final Garbagecollection garbagecollection;
    private final BooleanNode inlinebucketsplitting;
    private final LeafNodeVector<String, StringNode> blockedstatecheckers;
    private final BooleanNode enable_revert;
    private final IntegerNode maximum_nodes_per_merge;
    private final BooleanNode start_distributor_thread;
    private final IntegerNode ticks_before_wait;
    private final IntegerNode ticks_wait_time_ms;
    private final IntegerNode max_process_time_ms;
    private final IntegerNode priority_merge_move_to_ideal_node;
    private final IntegerNode priority_merge_out_of_sync_copies;
    private final IntegerNode priority_merge_too_few_copies;
    private final IntegerNode priority_merge_global_buckets;
    private final IntegerNode priority_activate_no_existing_active;
    private final IntegerNode priority_activate_with_existing_active;
    private final IntegerNode priority_delete_bucket_copy;
    private final IntegerNode priority_join_buckets;
    private final IntegerNode priority_split_distribution_bits;
    private final IntegerNode priority_split_large_bucket;
    private final IntegerNode priority_split_inconsistent_bucket;
    private final IntegerNode priority_garbage_collection;
    private final BooleanNode enable_join_for_sibling_less_buckets;
    private final BooleanNode enable_inconsistent_join;
    private final BooleanNode enable_host_info_reporting;
    private final Minimum_replica_counting_mode minimum_replica_counting_mode;
    private final BooleanNode disable_bucket_activation;
    private final IntegerNode max_cluster_clock_skew_sec;
    private final BooleanNode sequence_mutating_operations;
    private final IntegerNode inhibit_merge_sending_on_busy_node_duration_sec;
    private final BooleanNode allow_stale_reads_during_cluster_state_transitions;
    private final IntegerNode simulated_db_pruning_latency_msec;
    private final IntegerNode simulated_db_merging_latency_msec;
    private final BooleanNode use_btree_database;
    private final BooleanNode restart_with_fast_update_path_if_all_get_timestamps_are_consistent;
    private final BooleanNode merge_operations_disabled;
    private final BooleanNode use_weak_internal_read_consistency_for_client_gets;
    private final BooleanNode enable_metadata_only_fetch_phase_for_inconsistent_updates;
    private final IntegerNode max_consecutively_inhibited_maintenance_ticks;
    private final BooleanNode prioritize_global_bucket_merges;
    private final IntegerNode max_activation_inhibited_out_of_sync_groups;
    private final IntegerNode num_distributor_stripes;
    private final BooleanNode implicitly_clear_bucket_priority_on_schedule;
    private final BooleanNode use_unordered_merge_chaining;
    private final BooleanNode inhibit_default_merges_when_global_merges_pending;

    /**
     * Public entry point; it always runs the __uninitialized check by passing true.
     */
    public StorDistributormanagerConfig(Builder __builder) {
        this(__builder, true);
    }

    /**
     * The throwIfUninitialized flag decides whether a non-empty __uninitialized set aborts
     * construction. It is passed on to the nested Garbagecollection, so the group is checked under
     * the same rule.
     */
    private StorDistributormanagerConfig(Builder __builder, boolean throwIfUninitialized) {
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + __builder.__uninitialized);
        }
        // Every scalar follows one pattern: a null builder value takes the schema default, and any
        // other value is wrapped as is. A fresh builder gives 100 here; after
        // maxpendingidealstateoperations(5) it gives 5.
        maxpendingidealstateoperations = __builder.maxpendingidealstateoperations == null ? new IntegerNode(100) : new IntegerNode(__builder.maxpendingidealstateoperations);
        splitsize = __builder.splitsize == null ? new IntegerNode(16772216) : new IntegerNode(__builder.splitsize);
        splitcount = __builder.splitcount == null ? new IntegerNode(1024) : new IntegerNode(__builder.splitcount);
        joinsize = __builder.joinsize == null ? new IntegerNode(16000000) : new IntegerNode(__builder.joinsize);
        joincount = __builder.joincount == null ? new IntegerNode(512) : new IntegerNode(__builder.joincount);
        minsplitcount = __builder.minsplitcount == null ? new IntegerNode(16) : new IntegerNode(__builder.minsplitcount);
        // No null test is needed because the builder field starts non-null; the nested constructor
        // applies the group's own defaults.
        garbagecollection = new Garbagecollection(__builder.garbagecollection, throwIfUninitialized);
        inlinebucketsplitting = __builder.inlinebucketsplitting == null ? new BooleanNode(true) : new BooleanNode(__builder.inlinebucketsplitting);
        // Built from the builder's list and a new StringNode; the schema defines no default
        // entries, so an untouched builder gives an empty list.
        blockedstatecheckers = new LeafNodeVector<>(__builder.blockedstatecheckers, new StringNode());
        enable_revert = __builder.enable_revert == null ? new BooleanNode(true) : new BooleanNode(__builder.enable_revert);
        maximum_nodes_per_merge = __builder.maximum_nodes_per_merge == null ? new IntegerNode(16) : new IntegerNode(__builder.maximum_nodes_per_merge);
        start_distributor_thread = __builder.start_distributor_thread == null ? new BooleanNode(true) : new BooleanNode(__builder.start_distributor_thread);
        ticks_before_wait = __builder.ticks_before_wait == null ? new IntegerNode(10) : new IntegerNode(__builder.ticks_before_wait);
        ticks_wait_time_ms = __builder.ticks_wait_time_ms == null ? new IntegerNode(1) : new IntegerNode(__builder.ticks_wait_time_ms);
        max_process_time_ms = __builder.max_process_time_ms == null ? new IntegerNode(5000) : new IntegerNode(__builder.max_process_time_ms);
        // These literals are the evaluated schema sums: 165 here, 100 + 20 = 120 for the next two,
        // and 100 + 15 = 115 for global bucket merges.
        priority_merge_move_to_ideal_node = __builder.priority_merge_move_to_ideal_node == null ? new IntegerNode(165) : new IntegerNode(__builder.priority_merge_move_to_ideal_node);
        priority_merge_out_of_sync_copies = __builder.priority_merge_out_of_sync_copies == null ? new IntegerNode(120) : new IntegerNode(__builder.priority_merge_out_of_sync_copies);
        priority_merge_too_few_copies = __builder.priority_merge_too_few_copies == null ? new IntegerNode(120) : new IntegerNode(__builder.priority_merge_too_few_copies);
        priority_merge_global_buckets = __builder.priority_merge_global_buckets == null ? new IntegerNode(115) : new IntegerNode(__builder.priority_merge_global_buckets);
        priority_activate_no_existing_active = __builder.priority_activate_no_existing_active == null ? new IntegerNode(100) : new IntegerNode(__builder.priority_activate_no_existing_active);
        priority_activate_with_existing_active = __builder.priority_activate_with_existing_active == null ? new IntegerNode(100) : new IntegerNode(__builder.priority_activate_with_existing_active);
        priority_delete_bucket_copy = __builder.priority_delete_bucket_copy == null ? new IntegerNode(120) : new IntegerNode(__builder.priority_delete_bucket_copy);
        priority_join_buckets = __builder.priority_join_buckets == null ? new IntegerNode(155) : new IntegerNode(__builder.priority_join_buckets);
        priority_split_distribution_bits = __builder.priority_split_distribution_bits == null ? new IntegerNode(200) : new IntegerNode(__builder.priority_split_distribution_bits);
        priority_split_large_bucket = __builder.priority_split_large_bucket == null ? new IntegerNode(175) : new IntegerNode(__builder.priority_split_large_bucket);
        priority_split_inconsistent_bucket = __builder.priority_split_inconsistent_bucket == null ? new IntegerNode(110) : new IntegerNode(__builder.priority_split_inconsistent_bucket);
        priority_garbage_collection = __builder.priority_garbage_collection == null ? new IntegerNode(200) : new IntegerNode(__builder.priority_garbage_collection);
        enable_join_for_sibling_less_buckets = __builder.enable_join_for_sibling_less_buckets == null ? new BooleanNode(false) : new BooleanNode(__builder.enable_join_for_sibling_less_buckets);
        enable_inconsistent_join = __builder.enable_inconsistent_join == null ? new BooleanNode(false) : new BooleanNode(__builder.enable_inconsistent_join);
        enable_host_info_reporting = __builder.enable_host_info_reporting == null ? new BooleanNode(true) : new BooleanNode(__builder.enable_host_info_reporting);
        // The enum is wrapped in its own node class; an unset builder gets the TRUSTED constant.
        minimum_replica_counting_mode = __builder.minimum_replica_counting_mode == null ? new Minimum_replica_counting_mode(Minimum_replica_counting_mode.TRUSTED) : new Minimum_replica_counting_mode(__builder.minimum_replica_counting_mode);
        disable_bucket_activation = __builder.disable_bucket_activation == null ? new BooleanNode(false) : new BooleanNode(__builder.disable_bucket_activation);
        max_cluster_clock_skew_sec = __builder.max_cluster_clock_skew_sec == null ? new IntegerNode(1) : new IntegerNode(__builder.max_cluster_clock_skew_sec);
        sequence_mutating_operations = __builder.sequence_mutating_operations == null ? new BooleanNode(true) : new BooleanNode(__builder.sequence_mutating_operations);
        inhibit_merge_sending_on_busy_node_duration_sec = __builder.inhibit_merge_sending_on_busy_node_duration_sec == null ? new IntegerNode(1) : new IntegerNode(__builder.inhibit_merge_sending_on_busy_node_duration_sec);
        allow_stale_reads_during_cluster_state_transitions = __builder.allow_stale_reads_during_cluster_state_transitions == null ? new BooleanNode(false) : new BooleanNode(__builder.allow_stale_reads_during_cluster_state_transitions);
        simulated_db_pruning_latency_msec = __builder.simulated_db_pruning_latency_msec == null ? new IntegerNode(0) : new IntegerNode(__builder.simulated_db_pruning_latency_msec);
        simulated_db_merging_latency_msec = __builder.simulated_db_merging_latency_msec == null ? new IntegerNode(0) : new IntegerNode(__builder.simulated_db_merging_latency_msec);
        use_btree_database = __builder.use_btree_database == null ? new BooleanNode(true) : new BooleanNode(__builder.use_btree_database);
        restart_with_fast_update_path_if_all_get_timestamps_are_consistent = __builder.restart_with_fast_update_path_if_all_get_timestamps_are_consistent == null ? new BooleanNode(false) : new BooleanNode(__builder.restart_with_fast_update_path_if_all_get_timestamps_are_consistent);
        merge_operations_disabled = __builder.merge_operations_disabled == null ? new BooleanNode(false) : new BooleanNode(__builder.merge_operations_disabled);
        use_weak_internal_read_consistency_for_client_gets = __builder.use_weak_internal_read_consistency_for_client_gets == null ? new BooleanNode(false) : new BooleanNode(__builder.use_weak_internal_read_consistency_for_client_gets);
        enable_metadata_only_fetch_phase_for_inconsistent_updates = __builder.enable_metadata_only_fetch_phase_for_inconsistent_updates == null ? new BooleanNode(false) : new BooleanNode(__builder.enable_metadata_only_fetch_phase_for_inconsistent_updates);
        max_consecutively_inhibited_maintenance_ticks = __builder.max_consecutively_inhibited_maintenance_ticks == null ? new IntegerNode(20) : new IntegerNode(__builder.max_consecutively_inhibited_maintenance_ticks);
        prioritize_global_bucket_merges = __builder.prioritize_global_bucket_merges == null ? new BooleanNode(true) : new BooleanNode(__builder.prioritize_global_bucket_merges);
        max_activation_inhibited_out_of_sync_groups = __builder.max_activation_inhibited_out_of_sync_groups == null ? new IntegerNode(0) : new IntegerNode(__builder.max_activation_inhibited_out_of_sync_groups);
        num_distributor_stripes = __builder.num_distributor_stripes == null ? new IntegerNode(0) : new IntegerNode(__builder.num_distributor_stripes);
        implicitly_clear_bucket_priority_on_schedule = __builder.implicitly_clear_bucket_priority_on_schedule == null ? new BooleanNode(true) : new BooleanNode(__builder.implicitly_clear_bucket_priority_on_schedule);
        use_unordered_merge_chaining = __builder.use_unordered_merge_chaining == null ? new BooleanNode(true) : new BooleanNode(__builder.use_unordered_merge_chaining);
        inhibit_default_merges_when_global_merges_pending = __builder.inhibit_default_merges_when_global_merges_pending == null ? new BooleanNode(true) : new BooleanNode(__builder.inhibit_default_merges_when_global_merges_pending);
    }

    /**
     * @return Maximum number of operations that the ideal state manager can have pending at the same time
     */
    public int maxpendingidealstateoperations() {
        return maxpendingidealstateoperations.value();
    }

    /**
     * @return Soft size upper limit, over which bucket splitting will be triggered
     */
    public int splitsize() {
        return splitsize.value();
    }

    /**
     * @return Document limit, over which bucket splitting will be triggered
     */
    public int splitcount() {
        return splitcount.value();
    }

    /**
     * Returns 16000000 unless the builder set a value.
     */
    public int joinsize() {
        return joinsize.value();
    }

    /**
     * Returns 512 unless the builder set a value.
     */
    public int joincount() {
        return joincount.value();
    }

    /**
     * Returns 16 unless the builder set a value.
     */
    public int minsplitcount() {
        return minsplitcount.value();
    }

    /**
     * Returns the nested group object itself, not a copy, so callers read interval and
     * selectiontoremove through it.
     */
    public Garbagecollection garbagecollection() {
        return garbagecollection;
    }

    /**
     * @return If this param is true, we will do a split as soon as we discover that we have to at any place we update bucketdb.
     */
    public boolean inlinebucketsplitting() {
        return inlinebucketsplitting.value();
    }

    /**
     * @return List of state checkers (ideal state generators) that should be ignored in the cluster. One or more of the following (case insensitive):   SynchronizeAndMove  DeleteExtraCopies  JoinBuckets  SplitBucket  SplitInconsistentBuckets  SetBucketState  GarbageCollection
     */
    public List<String> blockedstatecheckers() {
        // Gives the strings that were handed to the builder; with no entries set the list is
        // empty.
        return blockedstatecheckers.asList();
    }
    /**
     * @return List of state checkers (ideal state generators) that should be ignored in the cluster. One or more of the following (case insensitive):   SynchronizeAndMove  DeleteExtraCopies  JoinBuckets  SplitBucket  SplitInconsistentBuckets  SetBucketState  GarbageCollection
     */
    public String blockedstatecheckers(int i) {
        // Index i counts in the same order as the list from blockedstatecheckers(); the chosen
        // entry's node is unwrapped to its String.
        return blockedstatecheckers.get(i).value();
    }

    /**
     * @return Enable revert on failures in distributor manager operations
     */
    public boolean enable_revert() {
        return enable_revert.value();
    }

    /**
     * @return User configurable upper limit on number of nodes involved in a merge
     */
    public int maximum_nodes_per_merge() {
        return maximum_nodes_per_merge.value();
    }

    /**
     * @return For internal in process debugging, it may be useful to not start the   distributor thread to be able to call tick() manually and run single threaded
     */
    public boolean start_distributor_thread() {
        return start_distributor_thread.value();
    }

    /**
     * Returns 10 unless the builder set a value.
     */
    public int ticks_before_wait() {
        return ticks_before_wait.value();
    }

    public int ticks_wait_time_ms() {
        return ticks_wait_time_ms.value();
    }

    /**
     * Returns 5000 unless the builder set a value.
     */
    public int max_process_time_ms() {
        return max_process_time_ms.value();
    }

    /**
     * @return Priority for moving replicas to ideal nodes
     */
    public int priority_merge_move_to_ideal_node() {
        return priority_merge_move_to_ideal_node.value();
    }

    /**
     * @return Priority for priorizing copies to get in sync
     */
    public int priority_merge_out_of_sync_copies() {
        return priority_merge_out_of_sync_copies.value();
    }

    /**
     * @return Priority for prioritizing extra copies because we have too few
     */
    public int priority_merge_too_few_copies() {
        return priority_merge_too_few_copies.value();
    }

    /**
     * @return Priority for merging global buckets
     */
    public int priority_merge_global_buckets() {
        return priority_merge_global_buckets.value();
    }

    /**
     * @return Priority for activating the correct copy when there are no active copies
     */
    public int priority_activate_no_existing_active() {
        return priority_activate_no_existing_active.value();
    }

    /**
     * @return Priority for activating the correct copy when there already is an active copy
     */
    public int priority_activate_with_existing_active() {
        return priority_activate_with_existing_active.value();
    }

    /**
     * @return Priority for removing extra copies we have
     */
    public int priority_delete_bucket_copy() {
        return priority_delete_bucket_copy.value();
    }

    /**
     * @return Priority for joining buckets
     */
    public int priority_join_buckets() {
        return priority_join_buckets.value();
    }

    /**
     * @return Priority for splitting to correct distribution bits
     */
    public int priority_split_distribution_bits() {
        return priority_split_distribution_bits.value();
    }

    /**
     * @return Priority for splitting to avoid having a too large bucket
     */
    public int priority_split_large_bucket() {
        return priority_split_large_bucket.value();
    }

    /**
     * @return Priority for splitting to avoid inconsistent splits
     */
    public int priority_split_inconsistent_bucket() {
        return priority_split_inconsistent_bucket.value();
    }

    /**
     * @return Priority for running GC on bucket
     */
    public int priority_garbage_collection() {
        return priority_garbage_collection.value();
    }

    /**
     * @return This enables joining of buckets that are split, but one or more parts is missing.
     */
    public boolean enable_join_for_sibling_less_buckets() {
        return enable_join_for_sibling_less_buckets.value();
    }

    public boolean enable_inconsistent_join() {
        return enable_inconsistent_join.value();
    }

    public boolean enable_host_info_reporting() {
        return enable_host_info_reporting.value();
    }

    /**
     * Unwraps to TRUSTED or ANY; TRUSTED when the builder never set it.
     */
    public Minimum_replica_counting_mode.Enum minimum_replica_counting_mode() {
        return minimum_replica_counting_mode.value();
    }

    public boolean disable_bucket_activation() {
        return disable_bucket_activation.value();
    }

    /**
     * Returns 1 unless the builder set a value.
     */
    public int max_cluster_clock_skew_sec() {
        return max_cluster_clock_skew_sec.value();
    }

    public boolean sequence_mutating_operations() {
        return sequence_mutating_operations.value();
    }

    public int inhibit_merge_sending_on_busy_node_duration_sec() {
        return inhibit_merge_sending_on_busy_node_duration_sec.value();
    }

    public boolean allow_stale_reads_during_cluster_state_transitions() {
        return allow_stale_reads_during_cluster_state_transitions.value();
    }

    /**
     * @return (Simulated) latency of performing a bucket DB prune metadata-gathering step as a result of a cluster or pending state change. Default 0 ms.
     */
    public int simulated_db_pruning_latency_msec() {
        return simulated_db_pruning_latency_msec.value();
    }

    /**
     * @return (Simulated) latency of performing a bucket DB merging step (extracting buckets from a       to-be-replaced DB tree and inserting them into another). Default 0 ms.
     */
    public int simulated_db_merging_latency_msec() {
        return simulated_db_merging_latency_msec.value();
    }

    /**
     * @return Whether to use a B-tree data structure for the distributor bucket database instead   of the legacy database. Setting this option may trigger alternate code paths for   read only operations, as the B-tree database is thread safe for concurrent reads.
     */
    public boolean use_btree_database() {
        return use_btree_database.value();
    }

    public boolean restart_with_fast_update_path_if_all_get_timestamps_are_consistent() {
        return restart_with_fast_update_path_if_all_get_timestamps_are_consistent.value();
    }

    public boolean merge_operations_disabled() {
        return merge_operations_disabled.value();
    }

    public boolean use_weak_internal_read_consistency_for_client_gets() {
        return use_weak_internal_read_consistency_for_client_gets.value();
    }

    public boolean enable_metadata_only_fetch_phase_for_inconsistent_updates() {
        return enable_metadata_only_fetch_phase_for_inconsistent_updates.value();
    }

    public int max_consecutively_inhibited_maintenance_ticks() {
        return max_consecutively_inhibited_maintenance_ticks.value();
    }

    public boolean prioritize_global_bucket_merges() {
        return prioritize_global_bucket_merges.value();
    }

    /**
     * Returns 0 unless the builder set a value.
     */
    public int max_activation_inhibited_out_of_sync_groups() {
        return max_activation_inhibited_out_of_sync_groups.value();
    }

    /**
     * @return Specifies the number of stripes over which a distributor internally distributes   its buckets and operation processing. Every stripe receives its own thread.   If <= 0, the number of stripes is inferred automatically based on the number of   CPU cores available. If > 0, the number of stripes is explicitly overridden.   Stripe counts must be a power of two.
     */
    public int num_distributor_stripes() {
        return num_distributor_stripes.value();
    }

    public boolean implicitly_clear_bucket_priority_on_schedule() {
        return implicitly_clear_bucket_priority_on_schedule.value();
    }

    public boolean use_unordered_merge_chaining() {
        return use_unordered_merge_chaining.value();
    }

    public boolean inhibit_default_merges_when_global_merges_pending() {
        return inhibit_default_merges_when_global_merges_pending.value();
    }

    /**
     * Lists the differences between this config and newConfig that need a restart, comparing only
     * the four fields flagged restart in CONFIG_DEF_SCHEMA; every other field is left out of the
     * comparison. The result is labelled with the definition name, and each compare call also
     * receives the field name and its description text.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(StorDistributormanagerConfig newConfig) {
        ChangesRequiringRestart changes = new ChangesRequiringRestart(CONFIG_DEF_NAME);
        // The list is compared as an array; the lambda compares one pair of elements under its own
        // ChangesRequiringRestart labelled with the field name and an empty element name.
        changes.compareArray(blockedstatecheckers, newConfig.blockedstatecheckers, "blockedstatecheckers", "List of state checkers (ideal state generators) that should be ignored in the cluster.\n" +
                              "One or more of the following (case insensitive):\n" +
                              " \n" +
                              "SynchronizeAndMove\n" +
                              "DeleteExtraCopies\n" +
                              "JoinBuckets\n" +
                              "SplitBucket\n" +
                              "SplitInconsistentBuckets\n" +
                              "SetBucketState\n" +
                              "GarbageCollection", (a, b) -> new ChangesRequiringRestart("blockedstatecheckers").compare(a, b , "", "List of state checkers (ideal state generators) that should be ignored in the cluster.\n" +
                                                                                                          "One or more of the following (case insensitive):\n" +
                                                                                                          " \n" +
                                                                                                          "SynchronizeAndMove\n" +
                                                                                                          "DeleteExtraCopies\n" +
                                                                                                          "JoinBuckets\n" +
                                                                                                          "SplitBucket\n" +
                                                                                                          "SplitInconsistentBuckets\n" +
                                                                                                          "SetBucketState\n" +
                                                                                                          "GarbageCollection"));
        // Boolean restart fields are compared directly on their nodes; start_distributor_thread
        // and use_btree_database both default to true.
        changes.compare(start_distributor_thread, newConfig.start_distributor_thread, "start_distributor_thread", "For internal in process debugging, it may be useful to not start the\n" +
                      "distributor thread to be able to call tick() manually and run single threaded");
        changes.compare(use_btree_database, newConfig.use_btree_database, "use_btree_database", "Whether to use a B-tree data structure for the distributor bucket database instead\n" +
                      "of the legacy database. Setting this option may trigger alternate code paths for\n" +
                      "read only operations, as the B-tree database is thread safe for concurrent reads.");
        // num_distributor_stripes defaults to 0, so going from an unset value to an explicit 4 is
        // one of the changes this comparison covers.
        changes.compare(num_distributor_stripes, newConfig.num_distributor_stripes, "num_distributor_stripes", "Specifies the number of stripes over which a distributor internally distributes\n" +
                      "its buckets and operation processing. Every stripe receives its own thread.\n" +
                      "If <= 0, the number of stripes is inferred automatically based on the number of\n" +
                      "CPU cores available. If > 0, the number of stripes is explicitly overridden.\n" +
                      "Stripe counts must be a power of two.");
        return changes;
    }

    /**
     * Returns a fixed true, matching the four restart-flagged fields in CONFIG_DEF_SCHEMA and the
     * comparisons made above.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return true;
    }
    /**
     * Represents the schema's garbagecollection.* entries as an inner node with its own builder,
     * defaults and restart check.
     */
    public static final class Garbagecollection extends InnerNode {


        /**
         * Follows the same rules as the outer Builder: fields stay null until set, setters chain,
         * and a private String overload parses text.
         */
        public static class Builder implements ConfigBuilder {

            private Set<String> __uninitialized = new HashSet<>();

            private String selectiontoremove = null;
            private Integer interval = null;

            public Builder() { }

            /**
             * Copies both values, leaving neither null, so this builder used as an override
             * superior replaces both fields of the target.
             */
            public Builder(Garbagecollection config) {
                selectiontoremove(config.selectiontoremove());
                interval(config.interval());
            }

            /**
             * Called from the outer override; a null field in __superior keeps the local value,
             * e.g. a superior with interval 60 and no selection changes only interval.
             */
            private Builder override(Builder __superior) {
                if (__superior.selectiontoremove != null) { selectiontoremove(__superior.selectiontoremove); }
                if (__superior.interval != null) { interval(__superior.interval); }
                return this;
            }

            /**
             * The String parameter is the value itself rather than text to parse, and null is
             * rejected with IllegalArgumentException instead of being stored.
             */
            public Builder selectiontoremove(String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                selectiontoremove = __value;
                return this;
            }

            public Builder interval(int __value) {
                interval = __value;
                return this;
            }

            /**
             * Parses with Integer.parseInt, which throws NumberFormatException on text such as
             * "1h" or on a value outside the int range.
             */
            private Builder interval(String __value) {
                return interval(Integer.parseInt(__value));
            }

            /**
             * Always runs the __uninitialized check through the one-argument constructor.
             */
            public Garbagecollection build() {
                return new Garbagecollection(this);
            }

        }

        private final StringNode selectiontoremove;
        private final IntegerNode interval;

        public Garbagecollection(Builder __builder) {
            this(__builder, true);
        }

        private Garbagecollection(Builder __builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                // The error text names the nested path, built from CONFIG_DEF_NAME with
                // ".garbagecollection" appended.
                throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + ".garbagecollection must be initialized: " + __builder.__uninitialized);
            }
            // Falls back to the schema defaults for fields never set; interval becomes 0.
            selectiontoremove = __builder.selectiontoremove == null ? new StringNode("") : new StringNode(__builder.selectiontoremove);
            interval = __builder.interval == null ? new IntegerNode(0) : new IntegerNode(__builder.interval);

        }

        public String selectiontoremove() {
            return selectiontoremove.value();
        }

        /**
         * Returns 0 unless the builder set a value.
         */
        public int interval() {
            return interval.value();
        }

        /**
         * Returns a change set with nothing compared, since neither field of this group is flagged
         * restart in the schema.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(Garbagecollection newConfig) {
            ChangesRequiringRestart changes = new ChangesRequiringRestart("garbagecollection");
            return changes;
        }
    }

    /**
     * Node wrapper for the enum field, holding one of the two constants, or null when built with
     * the no-argument constructor.
     */
    public static final class Minimum_replica_counting_mode extends EnumNode<Minimum_replica_counting_mode.Enum> {
        public Minimum_replica_counting_mode() {
            value = null;
        }

        /**
         * Passes to the EnumNode superclass whether a non-null value was given, then stores it;
         * the config constructor always supplies a non-null constant.
         */
        public Minimum_replica_counting_mode(Enum enumValue) {
            super(enumValue != null);
            value = enumValue;
        }

        /**
         * The constants match the schema's enum list, and Enum.valueOf resolves names against
         * them.
         */
        public enum Enum {
            TRUSTED,
            ANY
        };

        /**
         * Aliases that let callers write Minimum_replica_counting_mode.TRUSTED, as the config
         * constructor does for the default.
         */
        public final static Enum TRUSTED = Enum.TRUSTED;
        public final static Enum ANY = Enum.ANY;

        /**
         * Parses a textual value. On success it stores the matching constant and returns true.
         * When Enum.valueOf rejects the name, e.g. "trusted" in lower case, it returns false and
         * leaves value unchanged. A null name raises NullPointerException from valueOf, which this
         * catch does not cover.
         */
        @Override
        protected boolean doSetValue(String name) {
            try {
                value = Enum.valueOf(name);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }

}
