/*
 * Carries a flat capability map and a second map of capability maps keyed by module set, exposing
 * both through the RenderInfoHelper.ProfileCapabilities getters. Both fields start as empty maps
 * and are replaced only by the two-argument constructor.
 */
package com.ibm.wps.engine;

import java.util.Collections;
import java.util.Map;

/**
 * ProfileCapabilities is an object used to hold common capability data needed by {@link RenderInfoHelper}.
 */
public class ProfileCapabilitiesImpl implements RenderInfoHelper.ProfileCapabilities {
    Map<String, String> capabilities = Collections.emptyMap();
    Map <String, Map<String, String>> moduleSetScopedCapabilities = Collections.emptyMap();

    ProfileCapabilitiesImpl() { }

    /**
     * Stores the given maps as passed; a null argument makes the matching getter return null.
     */
    ProfileCapabilitiesImpl(Map<String, String> capabilities, Map<String, Map<String, String>> moduleSetScopedcapabilities) {
        this.capabilities = capabilities;
        this.moduleSetScopedCapabilities = moduleSetScopedcapabilities;
    }

    public Map<String, String> getCapabilities() {
        return capabilities;
    }
    public Map<String, Map<String, String>> getModuleSetScopedCapabilities() {
        return moduleSetScopedCapabilities;
    }

}
