/*
 * Builds PartitionsConfig, an array of dataset structs that each hold their own array of engine
 * structs. It checks the set values, the defaults at both levels and a copy, then the errors
 * raised when an entry at either level lacks its required field.
 */
package com.yahoo.vespa.config.search.core;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PartitionsConfigTest {

    @Test
    void buildsDatasetsWithEnginesAndDefaults() {
        // One dataset with one engine; fields not set here are left to the schema defaults checked
        // below.
        PartitionsConfig config = new PartitionsConfig(new PartitionsConfig.Builder()
                .dataset(new PartitionsConfig.Dataset.Builder().id(7).numparts(2)
                        .querydistribution(PartitionsConfig.Dataset.Querydistribution.FIXEDROW)
                        .engine(new PartitionsConfig.Dataset.Engine.Builder().name_and_port("tcp/node1:10000").partid(1))));

        PartitionsConfig.Dataset dataset = config.dataset(0);
        assertEquals(7, dataset.id());
        assertEquals(2, dataset.numparts());
        assertEquals(PartitionsConfig.Dataset.Querydistribution.Enum.FIXEDROW, dataset.querydistribution());
        assertEquals("tcp/node1:10000", dataset.engine(0).name_and_port());
        assertEquals(1, dataset.engine(0).partid());

        // Defaults are kept per struct: refcost is 0 on the dataset but 1 on its engine.
        assertEquals(8, dataset.partbits());
        assertEquals(1, dataset.mpp());
        assertEquals(Integer.MAX_VALUE, dataset.maxhitspernode());
        assertEquals(97.0, dataset.min_activedocs_coverage());
        assertEquals(0, dataset.refcost());
        assertEquals(1, dataset.engine(0).refcost());
        assertTrue(dataset.engine(0).overridepartids());

        // The copy carries the nested engine array through, not just the dataset's own fields.
        PartitionsConfig copy = new PartitionsConfig(new PartitionsConfig.Builder(config));
        assertEquals(1, copy.dataset().size());
        assertEquals(7, copy.dataset(0).id());
        assertEquals("tcp/node1:10000", copy.dataset(0).engine(0).name_and_port());
        assertEquals(PartitionsConfig.Dataset.Querydistribution.Enum.FIXEDROW, copy.dataset(0).querydistribution());
    }

    @Test
    void requiresDatasetIdAndEngineNameAndPort() {
        // The dataset lacks an id; the message gives the array path and the missing field in
        // brackets.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new PartitionsConfig(
                new PartitionsConfig.Builder().dataset(new PartitionsConfig.Dataset.Builder().numparts(1))));
        assertTrue(e.getMessage().contains("partitions.dataset[]") && e.getMessage().contains("[id]"), e.getMessage());

        // Here id is set, so the failure comes from the engine entry lacking name_and_port.
        e = assertThrows(IllegalArgumentException.class, () -> new PartitionsConfig(new PartitionsConfig.Builder()
                .dataset(new PartitionsConfig.Dataset.Builder().id(1).engine(new PartitionsConfig.Dataset.Engine.Builder()))));
        assertTrue(e.getMessage().contains("[name_and_port]"), e.getMessage());
    }

}
