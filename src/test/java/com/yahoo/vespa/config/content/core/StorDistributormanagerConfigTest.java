/*
 * Builds a StorDistributormanagerConfig through build(), with a nested struct filled by a lambda,
 * a string array grown one call at a time, and an enum, then checks defaults and a copy. A second
 * test shows which builders can store the apply-on-restart flag.
 */
package com.yahoo.vespa.config.content.core;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class StorDistributormanagerConfigTest {

    @Test
    void buildsSetValuesAndSchemaDefaults() {
        // garbagecollection takes a lambda that fills the nested builder, and each
        // blockedstatecheckers call appends one entry, keeping call order.
        StorDistributormanagerConfig.Builder builder = new StorDistributormanagerConfig.Builder()
                .splitcount(64)
                .garbagecollection(gc -> gc.selectiontoremove("music.year < 2000").interval(3600))
                .blockedstatecheckers("SplitBucket").blockedstatecheckers("JoinBuckets")
                .minimum_replica_counting_mode(StorDistributormanagerConfig.Minimum_replica_counting_mode.ANY);
        StorDistributormanagerConfig config = builder.build();

        assertEquals(64, config.splitcount());
        assertEquals("music.year < 2000", config.garbagecollection().selectiontoremove());
        assertEquals(3600, config.garbagecollection().interval());
        assertEquals(List.of("SplitBucket", "JoinBuckets"), config.blockedstatecheckers());
        assertEquals("JoinBuckets", config.blockedstatecheckers(1));
        assertEquals(StorDistributormanagerConfig.Minimum_replica_counting_mode.Enum.ANY, config.minimum_replica_counting_mode());

        // An unset string defaults to the empty string, and an unset array to an empty list.
        StorDistributormanagerConfig defaults = new StorDistributormanagerConfig.Builder().build();
        assertEquals(16772216, defaults.splitsize());
        assertEquals(120, defaults.priority_merge_out_of_sync_copies());
        assertEquals(200, defaults.priority_garbage_collection());
        assertEquals("", defaults.garbagecollection().selectiontoremove());
        assertTrue(defaults.blockedstatecheckers().isEmpty());
        assertEquals(StorDistributormanagerConfig.Minimum_replica_counting_mode.Enum.TRUSTED, defaults.minimum_replica_counting_mode());

        // Builder(config) carries over both array entries and nested struct values, so the rebuilt
        // copy equals the original on these fields.
        StorDistributormanagerConfig copy = new StorDistributormanagerConfig.Builder(config).build();
        assertEquals(config.blockedstatecheckers(), copy.blockedstatecheckers());
        assertEquals(3600, copy.garbagecollection().interval());
        assertEquals(64, copy.splitcount());
    }

    @Test
    void carriesTheApplyOnRestartFlagOnlyWhereTheBuilderHasIt() {
        // This builder stores the flag itself: it starts false and reads back whatever was set.
        StorDistributormanagerConfig.Builder builder = new StorDistributormanagerConfig.Builder();
        assertFalse(builder.getApplyOnRestart());
        builder.setApplyOnRestart(true);
        assertTrue(builder.getApplyOnRestart());

        // BucketspacesConfig's builder keeps the interface defaults, so reading gives false and
        // setting throws UnsupportedOperationException.
        BucketspacesConfig.Builder without = new BucketspacesConfig.Builder();
        assertFalse(without.getApplyOnRestart());
        assertThrows(UnsupportedOperationException.class, () -> without.setApplyOnRestart(true));
    }

}
