package com.ibm.wps.state.accessors.action.engine.logout;

import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

/**
 * Accessor for logout engine actions.
 * 
 * @exclude
 */

public interface LogoutActionAccessor extends EngineActionAccessor
 {
}
