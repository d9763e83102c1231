package com.ibm.wps.services.queryservice;

import java.util.Collection;
import java.util.Set;

/**
 * A provider that can also report which query attributes it accepts for a given set of locales.
 */
public interface QueryProvider extends Provider {
	/** For the given prioritized locales return a set containing all query attributes
	 *  for which queries may be created.
	 *  
	 *  @param prioritizedLocales The locales for which the query attributes must be returned.
	 *  @return A set of query attributes.
	 */
	public Set getSupportedQueryAttributes(Collection prioritizedLocales);
}
