/*
 * Exercises the reflective entry points against generated configs. These are restart-change
 * reports computed from two built configs, overrides that merge a superior builder into a
 * destination, and text setters reached by field name. The reports are checked as text, so the
 * expected strings pin down the component name, the dotted and indexed field paths, the old and
 * new values, and the indented comment lines.
 */
package com.yahoo.config;

import com.yahoo.vespa.config.content.core.BucketspacesConfig;
import com.yahoo.vespa.config.content.core.StorCommunicationmanagerConfig;
import com.yahoo.vespa.config.content.core.StorServerConfig;
import com.yahoo.vespa.config.search.core.FdispatchrcConfig;
import com.yahoo.vespa.config.search.vsm.VsmConfig;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ConfigReflectionTest {

    /**
     * Sets the two fields a StorServerConfig needs in order to build, plus two disk capacities
     * that serve as the baseline for the array comparisons below.
     */
    private static StorServerConfig.Builder storServer() {
        return new StorServerConfig.Builder().root_folder("/a").is_distributor(false).disk_capacity(List.of(1.0, 2.0));
    }

    /**
     * The first builder plays the running config, so the "from" values in each report come from
     * it.
     */
    private static ChangesRequiringRestart changes(StorServerConfig.Builder running, StorServerConfig.Builder next) {
        return ConfigReflection.getChangesRequiringRestart(running.build(), next.build());
    }

    @Test
    void reportsRestartFlaggedFieldsByNameWithOldAndNewValue() {
        // root_folder is restart-flagged, so it is reported. The line starts with the definition
        // name stor-server, then gives the old and new value, followed by the field's comment
        // indented as "    # ".
        ChangesRequiringRestart changes = changes(storServer(), storServer().root_folder("/b"));
        assertTrue(changes.needsRestart());
        assertTrue(changes.toString().startsWith("stor-server.root_folder has changed from /a to /b\n    # Root directory"), changes.toString());

        // disk_capacity(3.0) appends a third value, so the lengths differ (2 against 3) and the
        // whole array is reported with both lists printed.
        String disk = changes(storServer(), storServer().disk_capacity(3.0)).toString();
        assertTrue(disk.startsWith("stor-server.disk_capacity has changed from [1.0, 2.0] to [1.0, 2.0, 3.0]\n"), disk);
        // Both arrays hold two values, so elements are compared pairwise and only index 1 (2.0
        // against 2.5) is reported.
        disk = changes(storServer(), new StorServerConfig.Builder().root_folder("/a").is_distributor(false).disk_capacity(List.of(1.0, 2.5))).toString();
        assertTrue(disk.startsWith("stor-server.disk_capacity[1] has changed from 2.0 to 2.5\n"), disk);

        StorServerConfig.Builder rpc = storServer();
        // The nested builder is reached through its public field, and the change appears under the
        // full dotted path persistence_provider.rpc.connectspec; the exact match also shows this
        // field has no comment lines.
        rpc.persistence_provider.rpc.connectspec("tcp/other:1");
        String nested = changes(storServer(), rpc).toString();
        assertEquals("stor-server.persistence_provider.rpc.connectspec has changed from tcp/localhost:27777 to tcp/other:1\n", nested);

        // max_merges_per_node is not restart-flagged, so changing it yields neither a restart nor
        // a report line.
        assertFalse(changes(storServer(), storServer().max_merges_per_node(4)).needsRestart());
        assertEquals("", changes(storServer(), storServer()).toString());
    }

    @Test
    void reportsChangedEnumsAndNothingForConfigsWithoutFlaggedFields() {
        // The running config keeps the schema defaults, so the enum's old value is its default,
        // LZ4; transport changes too but, not being flagged, produces no report line.
        ChangesRequiringRestart changes = ConfigReflection.getChangesRequiringRestart(new FdispatchrcConfig.Builder().build(),
                new FdispatchrcConfig.Builder().packetcompresstype(FdispatchrcConfig.Packetcompresstype.NONE).transport("x").build());
        assertTrue(changes.toString().startsWith("fdispatchrc.packetcompresstype has changed from LZ4 to NONE\n"), changes.toString());
        assertFalse(changes.toString().contains("transport "), changes.toString());

        VsmConfig first = new VsmConfig(new VsmConfig.Builder().doctype("a").storagecfg("b").vsmfields("c"));
        VsmConfig second = new VsmConfig(new VsmConfig.Builder().doctype("x").storagecfg("y").vsmfields("z"));
        // Every field differs, yet the result is empty, because a config class without
        // restart-flagged fields returns before anything is compared.
        assertFalse(ConfigReflection.getChangesRequiringRestart(first, second).needsRestart());
    }

    @Test
    void overrideLetsTheSuperiorsSetValuesWinAndMergesNestedStructs() {
        // The destination sets mbusport, rpcport and a nested compress level; the superior sets
        // only rpcport and a nested compress limit.
        StorCommunicationmanagerConfig.Builder destination = new StorCommunicationmanagerConfig.Builder().mbusport(1).rpcport(2);
        destination.mbus.compress.level(5);
        StorCommunicationmanagerConfig.Builder superior = new StorCommunicationmanagerConfig.Builder().rpcport(3);
        superior.mbus.compress.limit(64);

        // override changes the destination in place and returns that same builder.
        assertSame(destination, ConfigReflection.override(destination, superior));
        StorCommunicationmanagerConfig config = new StorCommunicationmanagerConfig(destination);
        // mbusport keeps the destination's 1 because the superior never set it, while rpcport
        // takes the superior's 3; in the nested struct, level 5 and limit 64 both survive.
        assertEquals(1, config.mbusport());
        assertEquals(3, config.rpcport());
        assertEquals(5, config.mbus().compress().level());
        assertEquals(64, config.mbus().compress().limit());

        BucketspacesConfig.Builder types = new BucketspacesConfig.Builder()
                .documenttype(new BucketspacesConfig.Documenttype.Builder().name("music").bucketspace("global"));
        // Struct arrays are appended rather than replaced, so the superior's entry lands after the
        // destination's, at index 1.
        ConfigReflection.override(types, new BucketspacesConfig.Builder()
                .documenttype(new BucketspacesConfig.Documenttype.Builder().name("books").bucketspace("default")));
        BucketspacesConfig bucketspaces = new BucketspacesConfig(types);
        assertEquals(2, bucketspaces.documenttype().size());
        assertEquals("books", bucketspaces.documenttype(1).name());
    }

    @Test
    void setsFieldsFromTextThroughTheirStringSetters() {
        // Each String setter parses its text into the field's type: here an int, a boolean, a
        // double and an enum constant name. Nested builders are reached through their public
        // fields.
        StorCommunicationmanagerConfig.Builder builder = ConfigReflection.setFromText(new StorCommunicationmanagerConfig.Builder(), "mbusport", "19100");
        ConfigReflection.setFromText(builder.mbus, "dispatch_on_decode", "true");
        ConfigReflection.setFromText(builder.mbus.rpctargetcache, "ttl", "1.5");
        ConfigReflection.setFromText(builder.mbus.compress, "type", "ZSTD");
        StorCommunicationmanagerConfig config = new StorCommunicationmanagerConfig(builder);
        assertEquals(19100, config.mbusport());
        assertTrue(config.mbus().dispatch_on_decode());
        assertEquals(1.5, config.mbus().rpctargetcache().ttl());
        assertEquals(StorCommunicationmanagerConfig.Mbus.Compress.Type.Enum.ZSTD, config.mbus().compress().type());
        // The returned builder keeps its static type, so the call chains straight into
        // is_distributor, the other field needed to build.
        assertEquals("/text", ConfigReflection.setFromText(new StorServerConfig.Builder(), "root_folder", "/text").is_distributor(true).build().root_folder());

        // A parse failure inside the setter comes out as the setter's own exception, not wrapped
        // in a reflection exception.
        assertThrows(NumberFormatException.class, () -> ConfigReflection.setFromText(builder, "rpcport", "x"));
        // An enum name that the type does not define is rejected with an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ConfigReflection.setFromText(builder.mbus.compress, "type", "GZIP"));
        // A field without a String setter fails at method lookup, and the message names the field.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ConfigReflection.setFromText(builder, "nosuchfield", "1"));
        assertTrue(e.getMessage().contains("nosuchfield"), e.getMessage());
    }

}
