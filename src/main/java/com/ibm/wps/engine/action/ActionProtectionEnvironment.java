package com.ibm.wps.engine.action;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.security.ActionIDSecurityHandler;

/**
 *
 * The bundle of tools which are used by the implementations of {@link ActionProtectionService}.
 * Instances of this object will be shared among all service instances used during the request processing.
 */
public interface ActionProtectionEnvironment {

    /**
     * Returns an action ID generator instance.
     * 
     * @return an instance of {@link Functional.Generator}
     */
    Functional.Generator<String> getActionIDGenerator();

    /**
     * Returns the security component which handles the action IDs encountered during request processing.
     * 
     * @return the {@link ActionIDSecurityHandler} instance, or null if none is available.
     */
    ActionIDSecurityHandler getActionIDHandler();

    /**
     * Returns the action result manager instance. The default implementation stores processed action IDs and their results.
     * 
     * @return the {@link ActionResultManager} instance, or null if none is available.
     */
    ActionResultManager getActionResultManager();

}
