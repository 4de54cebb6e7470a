/*
 * Checks that a VsmConfig built through its Builder returns the three reference strings it was
 * given. It also checks that a Builder seeded from an existing config carries them over, and that
 * building fails when a reference is missing.
 */
package com.yahoo.vespa.config.search.vsm;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class VsmConfigTest {

    @Test
    void buildsReferencesAndCopiesThem() {
        VsmConfig config = new VsmConfig(new VsmConfig.Builder()
                .doctype("search/cluster.music/doctype").storagecfg("storage/cluster.music").vsmfields("vsmfields/music"));

        assertEquals("search/cluster.music/doctype", config.doctype());
        assertEquals("storage/cluster.music", config.storagecfg());
        assertEquals("vsmfields/music", config.vsmfields());

        // Seeding a Builder with an existing config must carry its values over into the new
        // config.
        VsmConfig copy = new VsmConfig(new VsmConfig.Builder(config));
        assertEquals("vsmfields/music", copy.vsmfields());
    }

    @Test
    void requiresEveryReference() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new VsmConfig(new VsmConfig.Builder().storagecfg("s").vsmfields("v")));
        // The message must name the unset reference in brackets, here doctype, which the builder
        // left out.
        assertTrue(e.getMessage().contains("[doctype]"), e.getMessage());
        // The setter itself rejects null, before any config is built.
        assertThrows(IllegalArgumentException.class, () -> new VsmConfig.Builder().doctype(null));
    }

}
