package com.ibm.workplace.util.global;

import java.util.HashMap;
import java.util.Map;

/**
 * The workplace settings, read from the system properties, and the shared service objects named
 * by them. A resource's property holds the class to create; the cache manager and the people
 * factories have defaults.
 */
public final class GlobalResources {

	private static final Map resources = new HashMap();

	private static final Map defaults = new HashMap();

	static {
		defaults.put("workplace.service.cachemanager", "com.ibm.workplace.util.cache.CacheManager");
		defaults.put("com.ibm.workplace.people.workspace.PeopleFactory", "com.ibm.wkplc.people.workspace.PeopleFactoryImpl");
		defaults.put("com.ibm.workplace.people.wmm.workspace.WmmDelegateFactory", "com.ibm.wkplc.people.wmm.workspace.WmmDelegateFactoryImpl");
		defaults.put("com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory", "com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory");
	}

	private GlobalResources() {
	}

	public static String getProperty(String key) {
		String value = System.getProperty(key);
		return value != null ? value : (String) defaults.get(key);
	}

	public static int getInt(String key, int defaultValue) {
		String value = getProperty(key);
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Boolean.valueOf(value.trim()).booleanValue();
	}

	/**
	 * The one instance of the class that the key's property names, or null when none is named or
	 * it cannot be made.
	 */
	public static synchronized Object getResource(String key) {
		Object resource = resources.get(key);
		String className = getProperty(key);
		if (resource == null && className != null) {
			try {
				resource = Class.forName(className.trim()).newInstance();
				resources.put(key, resource);
			} catch (Exception e) {
				return null;
			}
		}
		return resource;
	}
}
