/*
 * Builds FdispatchrcConfig with a port, a string, a boolean and an enum set. It checks those
 * values, the schema defaults for the rest, and a copy made through Builder(config).
 */
package com.yahoo.vespa.config.search.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

public class FdispatchrcConfigTest {

    @Test
    void buildsSetValuesAndSchemaDefaults() {
        FdispatchrcConfig config = new FdispatchrcConfig.Builder()
                .frtport(19200).transport("fnet").transportnodelay(false)
                .packetcompresstype(FdispatchrcConfig.Packetcompresstype.NONE)
                .build();

        assertEquals(19200, config.frtport());
        assertEquals("fnet", config.transport());
        assertFalse(config.transportnodelay());
        assertEquals(FdispatchrcConfig.Packetcompresstype.Enum.NONE, config.packetcompresstype());

        // Unset fields take their schema defaults.
        assertEquals(150, config.maxthreads());
        assertEquals(2.0, config.defaultslowquerylimitfactor());
        assertEquals(1024, config.packetcompresslimit());
        // Building through the constructor instead of build(): an unset string comes out empty,
        // and the enum defaults to LZ4.
        FdispatchrcConfig defaults = new FdispatchrcConfig(new FdispatchrcConfig.Builder());
        assertEquals("", defaults.transport());
        assertEquals(FdispatchrcConfig.Packetcompresstype.Enum.LZ4, defaults.packetcompresstype());

        // The copy keeps all three kinds of set value.
        FdispatchrcConfig copy = new FdispatchrcConfig.Builder(config).build();
        assertEquals(19200, copy.frtport());
        assertEquals("fnet", copy.transport());
        assertEquals(FdispatchrcConfig.Packetcompresstype.Enum.NONE, copy.packetcompresstype());
    }

}
