/*
 * Immutable value that pairs an application instance with a map from host names to state strings.
 * The constructor rejects nulls, and equality is based on both values. equals accepts any
 * InstanceStatusResponse and reads it through its accessors, so other implementations with equal
 * values compare equal. The map reference is kept as passed in, so later changes to it by the
 * caller show through.
 */
package com.yahoo.vespa.orchestrator.resources;

import com.yahoo.vespa.applicationmodel.ApplicationInstance;
import com.yahoo.vespa.applicationmodel.HostName;
import com.yahoo.vespa.service.monitor.ServiceMonitorStatus;

import java.util.Map;

final class AutoValue_InstanceStatusResponse extends InstanceStatusResponse {

  private final ApplicationInstance<ServiceMonitorStatus> applicationInstance;
  private final Map<HostName, String> hostStates;

  AutoValue_InstanceStatusResponse(
      ApplicationInstance<ServiceMonitorStatus> applicationInstance,
      Map<HostName, String> hostStates) {
    // Each argument is null-checked with an exception that names it, so the accessors, equals and
    // hashCode can dereference both fields without checks.
    if (applicationInstance == null) {
      throw new NullPointerException("Null applicationInstance");
    }
    this.applicationInstance = applicationInstance;
    if (hostStates == null) {
      throw new NullPointerException("Null hostStates");
    }
    this.hostStates = hostStates;
  }

  @Override
  public ApplicationInstance<ServiceMonitorStatus> applicationInstance() {
    return applicationInstance;
  }

  @Override
  public Map<HostName, String> hostStates() {
    return hostStates;
  }

  @Override
  public String toString() {
    return "InstanceStatusResponse{"
        + "applicationInstance=" + applicationInstance + ", "
        + "hostStates=" + hostStates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstanceStatusResponse) {
      InstanceStatusResponse that = (InstanceStatusResponse) o;
      // Uses the other object's accessors rather than its fields, because it may be a different
      // subclass.
      return (this.applicationInstance.equals(that.applicationInstance()))
           && (this.hostStates.equals(that.hostStates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying by 1000003 before each XOR makes the result depend on field order as well as on
    // both hashes.
    h *= 1000003;
    h ^= applicationInstance.hashCode();
    h *= 1000003;
    h ^= hostStates.hashCode();
    return h;
  }

}
