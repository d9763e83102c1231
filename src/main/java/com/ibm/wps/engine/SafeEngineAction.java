package com.ibm.wps.engine;

/**
 * Marker interface to indicate that an EngineAction is safe to deploy.
 */
public interface SafeEngineAction {
    
}
