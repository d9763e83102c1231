package com.ibm.wps.model;

import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.wps.logging.ExceptionLogger;

import java.lang.reflect.Constructor;

/**
 * Utility to create resource bundle providers.
 */
public class ResourceBundleProviderProxy
{

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2013 - All Rights reserved.";

	/**
	 * The implementation is loaded by name, so this class has no compile-time reference to it.
	 */
	private static final String CLASS_NAME = "com.ibm.wps.engine.localized.ResourceBundleProviderImpl";
	/**
	 * Filled on the first successful load. After a failed load it stays null, and the next call
	 * tries again.
	 */
	private static Class<?> providerClass;
	
	/**
	 * Creates a resource bundle provider instance for the specified bundle name.
	 * 
	 * @param bundleName reference to the resource bundle. 
	 * @return resource bundle provider, or <code>null</code> if it could not be created. 
	 */
	public static final ResourceBundleProvider createResourceBundleProvider(String bundleName)
	{
		// Uses the class loader that loaded this class.
		return createResourceBundleProvider(bundleName, ResourceBundleProviderProxy.class.getClassLoader());
	}
	
	/**
	 * Creates a resource bundle provider instance using the supplied class loader.
	 * 
	 * @param bundleName reference to the resource bundle. 
	 * @param loader class loader to use when loading resource bundle. 
	 * @return resource bundle provider, or <code>null</code> if it could not be created. 
	 */
	public static final ResourceBundleProvider createResourceBundleProvider(String bundleName, ClassLoader loader)
	{
		ResourceBundleProvider resProvider = null;
		
		try
		{
			// Requires a public constructor taking (String, ClassLoader). If the class could not
			// be loaded, getConstructor is called on null. The catch below absorbs every
			// Throwable, so callers only ever see a null result.
			final Constructor<?> c = getProviderClass().getConstructor(new Class[] {String.class, ClassLoader.class});
			resProvider = (ResourceBundleProvider) c.newInstance(new Object[] {bundleName, loader});
		} 
		catch (Throwable e)
		{
			ExceptionLogger.logThrowable(e);
		}
		
		return resProvider;
	}

	private static final Class<?> getProviderClass()
	{
		if (providerClass == null)
		{
			try
			{
				providerClass = Class.forName(CLASS_NAME);
			} 
			catch (Exception e)
			{
				ExceptionLogger.logThrowable(e);
			}
		}
		return providerClass;
	}
}
