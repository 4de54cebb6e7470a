/*
 * Builds StorServerConfig, whose root_folder and is_distributor have no defaults. It checks set
 * and default values, copying, that a built array is detached and read-only, the errors for
 * missing required fields, and dispatch to producers.
 */
package com.yahoo.vespa.config.content.core;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class StorServerConfigTest {

    /**
     * Sets just the two fields that building requires, so each test can add only what it needs.
     */
    static StorServerConfig.Builder required() {
        return new StorServerConfig.Builder().root_folder("/var/db/storage").is_distributor(false);
    }

    @Test
    void buildsSetValuesAndSchemaDefaults() {
        // persistence_provider is filled through a lambda, and its nested rpc struct through a
        // separately made Rpc.Builder.
        StorServerConfig.Builder builder = required().node_index(3).disk_capacity(List.of(1.0, 2.5))
                .persistence_provider(p -> p.type(StorServerConfig.Persistence_provider.Type.RPC)
                                            .rpc(new StorServerConfig.Persistence_provider.Rpc.Builder().connectspec("tcp/host:1")));
        StorServerConfig config = builder.build();

        assertEquals("/var/db/storage", config.root_folder());
        assertEquals(3, config.node_index());
        assertEquals(List.of(1.0, 2.5), config.disk_capacity());
        assertEquals(2.5, config.disk_capacity(1));
        assertEquals(StorServerConfig.Persistence_provider.Type.Enum.RPC, config.persistence_provider().type());
        assertEquals("tcp/host:1", config.persistence_provider().rpc().connectspec());

        // Fields not set here take their schema defaults, including fields of nested structs.
        assertEquals("storage", config.cluster_name());
        assertEquals(240.0, config.dead_lock_detector_timeout_slack());
        assertEquals(StorServerConfig.Merge_throttling_policy.Type.Enum.STATIC, config.merge_throttling_policy().type());
        assertEquals(128, config.merge_throttling_policy().max_window_size());
        // When the nested rpc is left unset, connectspec falls back to its default.
        assertEquals("tcp/localhost:27777", required().build().persistence_provider().rpc().connectspec());

        StorServerConfig copy = new StorServerConfig.Builder(config).build();
        assertEquals(config.disk_capacity(), copy.disk_capacity());
        assertEquals("tcp/host:1", copy.persistence_provider().rpc().connectspec());
        assertFalse(copy.is_distributor());
    }

    @Test
    void keepsBuiltArraysApartFromTheBuilder() {
        StorServerConfig.Builder builder = required().disk_capacity(1.0);
        StorServerConfig config = builder.build();
        // Appending to the builder after build() leaves the built config unchanged, because the
        // config holds its own list.
        builder.disk_capacity(2.0);

        assertEquals(List.of(1.0), config.disk_capacity());
        // The built list also rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> config.disk_capacity().add(3.0));
    }

    @Test
    void requiresRootFolderAndIsDistributor() {
        // build() with only is_distributor set fails, and the message names the missing field in
        // brackets.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new StorServerConfig.Builder().is_distributor(true).build());
        assertTrue(e.getMessage().contains("[root_folder]"), e.getMessage());
        // With neither field set, the constructor's message names both.
        e = assertThrows(IllegalArgumentException.class, () -> new StorServerConfig(new StorServerConfig.Builder()));
        assertTrue(e.getMessage().contains("root_folder") && e.getMessage().contains("is_distributor"), e.getMessage());
    }

    @Test
    void dispatchesOnlyToProducersOfThisConfig() {
        // A producer is a lambda that fills the builder passed to it.
        StorServerConfig.Producer producer = builder -> builder.root_folder("/produced").is_distributor(true);
        StorCommunicationmanagerConfig.Producer other = builder -> builder.mbusport(1);
        StorServerConfig.Builder builder = new StorServerConfig.Builder();

        // dispatchGetConfig calls a producer of this config and returns true, and the builder then
        // builds with the producer's values.
        assertTrue(builder.dispatchGetConfig(producer));
        assertEquals("/produced", builder.build().root_folder());
        // A producer of a different config is not called, and dispatch returns false.
        assertFalse(builder.dispatchGetConfig(other));
    }

}
