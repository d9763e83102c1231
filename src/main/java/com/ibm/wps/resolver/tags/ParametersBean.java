package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.accessors.url.QueryParameters;
import com.ibm.wps.state.keymanager.caching.KeyMap;

import java.util.Map;

/**
 * <p>Instances of this type implement the data model adapter
 * interface used to adapt portal query parameter types to the reference
 * implementation types used by the portal to manage the URLs it returns
 * to external observers.
 */
public interface ParametersBean
	extends QueryParameters, KeyMap, Disposable
{

	/**
	 * Each name maps to an array holding every value added for it, oldest first.
	 */
	Map<String, String[]> getParameters();
}
