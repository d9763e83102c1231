package com.ibm.wps.engine.phases;

import com.ibm.wps.state.preprocessors.selection.ResourceSelectionImpl;

/** 
 * Common constants used by the built-in resource server.
 */
public interface ResourceServingConstants {
	
	/**
	 * String representing the currently selected resource.
	 */
	static final String RESOURCE_SELECTION = ResourceSelectionImpl.class.getName() + "#oid";  

}
