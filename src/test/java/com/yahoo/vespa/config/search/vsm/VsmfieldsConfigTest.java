/*
 * Checks that VsmfieldsConfig assembles nested builders for field specs and document types, down
 * to index fields, and fills unset values with defaults. It also checks that a config survives a
 * round trip through a copying Builder, and that the error names the array path of a nested field
 * whose name is missing.
 */
package com.yahoo.vespa.config.search.vsm;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class VsmfieldsConfigTest {

    @Test
    void buildsNestedArraysAndDefaults() {
        VsmfieldsConfig config = new VsmfieldsConfig(new VsmfieldsConfig.Builder()
                .searchall(0)
                .fieldspec(new VsmfieldsConfig.Fieldspec.Builder().name("title")
                        .searchmethod(VsmfieldsConfig.Fieldspec.Searchmethod.UTF8))
                .documenttype(new VsmfieldsConfig.Documenttype.Builder().name("music")
                        .index(new VsmfieldsConfig.Documenttype.Index.Builder().name("default")
                                .field(new VsmfieldsConfig.Documenttype.Index.Field.Builder().name("title")))));

        assertEquals(0, config.searchall());
        // documentverificationlevel is never set above, so 0 is its default.
        assertEquals(0, config.documentverificationlevel());
        VsmfieldsConfig.Fieldspec title = config.fieldspec(0);
        assertEquals("title", title.name());
        assertEquals(VsmfieldsConfig.Fieldspec.Searchmethod.Enum.UTF8, title.searchmethod());
        // Only name and searchmethod were set on this fieldspec, so fieldtype INDEX, maxlength
        // 1048576 and arg1 all come from defaults.
        assertEquals(VsmfieldsConfig.Fieldspec.Fieldtype.Enum.INDEX, title.fieldtype());
        assertEquals(1048576, title.maxlength());
        assertEquals("", title.arg1());
        assertEquals("title", config.documenttype(0).index(0).field(0).name());

        // The copy is checked at each depth: a top-level int, an enum inside a fieldspec element,
        // and an index name two arrays down.
        VsmfieldsConfig copy = new VsmfieldsConfig(new VsmfieldsConfig.Builder(config));
        assertEquals(0, copy.searchall());
        assertEquals(VsmfieldsConfig.Fieldspec.Searchmethod.Enum.UTF8, copy.fieldspec(0).searchmethod());
        assertEquals("default", copy.documenttype(0).index(0).name());
    }

    @Test
    void requiresNamesDownToNestedFields() {
        // The innermost field builder gets no name, while every level above it is complete.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new VsmfieldsConfig(
                new VsmfieldsConfig.Builder().documenttype(new VsmfieldsConfig.Documenttype.Builder().name("music")
                        .index(new VsmfieldsConfig.Documenttype.Index.Builder().name("default")
                                .field(new VsmfieldsConfig.Documenttype.Index.Field.Builder())))));
        // The message must give the full array path, so a failure deep in the tree can be traced
        // to its element.
        assertTrue(e.getMessage().contains("vsmfields.documenttype[].index[].field[]"), e.getMessage());
    }

}
