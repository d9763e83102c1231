/*
 * Marker interface for move-portlet accessor factories that adds nothing to the engine accessor
 * factory contract.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

import com.ibm.wps.state.accessors.action.engine.EngineActionAccessorFactory;

public interface MovePortletActionAccessorFactory extends EngineActionAccessorFactory {
	// empty
}
