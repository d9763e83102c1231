package com.ibm.portal.resolver.data;

import java.util.Date;

/**
 * A piece of content that knows how long it may be cached.
 */
public interface DataSourceFragment {

	/**
	 * @return the date after which the content is stale, or null if unknown
	 */
	Date getExpiration();
}
