package com.ibm.icm.log;

import com.ibm.icm.Copyright;
import com.ibm.icm.logging.Logger;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.WeakHashMap;

public final class LogFactory {
	public final static String COPYRIGHT = Copyright.SHORT;
	
	/**
	 * WeakHashMap is not thread-safe. Every access goes through the synchronized getLog methods.
	 */
	private final static Map cache = new WeakHashMap();

	private LogFactory() {
		super();
	}
	
	/**
	 * Repeated calls that resolve to the same logger return the same Log.
	 */
	public synchronized static Log getLog(Class clazz) {
		final Logger logger = (Logger)Logger.getLogger(clazz.getName());
		
		if (cache.containsKey(logger)) {
			return (Log)cache.get(logger);
		}
		
		Log log = new LogImpl(logger);
		
		cache.put(logger,log);

		return log;
	}
	
	public synchronized static Log getLog(Class clazz, String messageBundleName, Locale locale, ClassLoader messageBundleClassLoader) {
		final Logger logger = (Logger)Logger.getLogger(clazz.getName());
		// The bundle is loaded in the given locale through the given class loader and set on the
		// JUL logger of the class, which the logger above delegates to.
		java.util.logging.Logger.getLogger(clazz.getName()).setResourceBundle(ResourceBundle.getBundle(messageBundleName, locale, messageBundleClassLoader));
		
		if (cache.containsKey(logger)) {
			return (Log)cache.get(logger);
		}
		
		Log log = new LogImpl(logger);
		
		cache.put(logger,log);

		return log;
	}
}
