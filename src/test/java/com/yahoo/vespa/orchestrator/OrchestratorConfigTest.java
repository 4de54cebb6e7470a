/*
 * Checks that OrchestratorConfig returns a latency set through its Builder, falls back to 0 when
 * none is set, and keeps the set value when rebuilt from a Builder seeded with an existing config.
 */
package com.yahoo.vespa.orchestrator;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class OrchestratorConfigTest {

    @Test
    void buildsSetValueDefaultAndCopy() {
        OrchestratorConfig config = new OrchestratorConfig(new OrchestratorConfig.Builder().serviceMonitorConvergenceLatencySeconds(30));

        assertEquals(30, config.serviceMonitorConvergenceLatencySeconds());
        assertEquals(0, new OrchestratorConfig(new OrchestratorConfig.Builder()).serviceMonitorConvergenceLatencySeconds());
        assertEquals(30, new OrchestratorConfig(new OrchestratorConfig.Builder(config)).serviceMonitorConvergenceLatencySeconds());
    }

}
