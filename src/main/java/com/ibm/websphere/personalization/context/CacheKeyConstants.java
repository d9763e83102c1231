package com.ibm.websphere.personalization.context;

/**
 * Constants used for generating cache keys.
 */

public interface CacheKeyConstants {

	/**
	 * The trailing colon separates each prefix from whatever follows it.
	 */
	String RULE_CACHE_KEY = "pzn.ruleCacheKey:";
	String ATTR_VALUES_PREFIX = "pzn.attrValues:";

	String ATTR_VALUE_CACHE_KEY_PREFIX = "pzn.attrValueCacheKey:";
}
