/*
 * Builds a StorCommunicationmanagerConfig with some values set, both top-level and in nested
 * structs. It checks the set values, the schema defaults filled in for the rest, and a copy made
 * through Builder(config).
 */
package com.yahoo.vespa.config.content.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class StorCommunicationmanagerConfigTest {

    @Test
    void buildsSetValuesAndSchemaDefaults() {
        StorCommunicationmanagerConfig.Builder builder = new StorCommunicationmanagerConfig.Builder().mbusport(19100);
        // Nested struct builders are public fields whose setters chain, so several mbus fields can
        // be set in one statement.
        builder.mbus.num_threads(8).dispatch_on_decode(true);
        builder.mbus.compress.type(StorCommunicationmanagerConfig.Mbus.Compress.Type.ZSTD);
        StorCommunicationmanagerConfig config = new StorCommunicationmanagerConfig(builder);

        assertEquals(19100, config.mbusport());
        assertEquals(8, config.mbus().num_threads());
        assertTrue(config.mbus().dispatch_on_decode());
        assertEquals(StorCommunicationmanagerConfig.Mbus.Compress.Type.Enum.ZSTD, config.mbus().compress().type());

        // None of these were set, so each value comes from its schema default.
        assertEquals(6000, config.rpcport());
        assertEquals(5000, config.mbus_distributor_node_max_pending_count());
        assertEquals(1024, config.mbus().compress().limit());
        assertEquals(600.0, config.mbus().rpctargetcache().ttl());
        assertTrue(config.mbus().dispatch_on_encode());
        // The enum defaults to LZ4, which shows the ZSTD above was actually set rather than
        // defaulted.
        assertEquals(StorCommunicationmanagerConfig.Mbus.Compress.Type.Enum.LZ4,
                     new StorCommunicationmanagerConfig(new StorCommunicationmanagerConfig.Builder()).mbus().compress().type());

        // The copy keeps values set inside nested structs, including the enum.
        StorCommunicationmanagerConfig copy = new StorCommunicationmanagerConfig(new StorCommunicationmanagerConfig.Builder(config));
        assertEquals(19100, copy.mbusport());
        assertEquals(8, copy.mbus().num_threads());
        assertEquals(StorCommunicationmanagerConfig.Mbus.Compress.Type.Enum.ZSTD, copy.mbus().compress().type());
        assertTrue(copy.mbus().dispatch_on_decode());
    }

}
