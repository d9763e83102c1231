/*
 * Creates chain modules by class name through a single class loader. There are two ways to do it:
 * by the no-argument constructor, or by the first public constructor whose parameter types accept
 * the runtime classes of the given arguments. Reflective failures are reported as the
 * Instantiator's declared exceptions or rethrown unchecked.
 */
package com.ibm.wps.state.config;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.exceptions.InstantiationExceptionEx;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates chained modules through a class loader.
 */
public class ClassLoaderInstantiator implements Instantiator {

public static final String COPYRIGHT = 
"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ClassLoaderInstantiator.class);
	protected static final int LOG_LEVEL = 111;

	private final ClassLoader clsLoader;

	public ClassLoaderInstantiator(ClassLoader clsLoader) {
		this.clsLoader = clsLoader;
	}

	/**
	 * Defaults to the loader of the runtime class, which for a subclass is the subclass's loader.
	 */
	public ClassLoaderInstantiator() {
		clsLoader = getClass().getClassLoader();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.config.Instantiator#newInstance(java.lang.String)
	 */
	public Object newInstance(String clsName) throws
		IllegalAccessException,
		InstantiationException,
		ExceptionInInitializerError,
		SecurityException,
		ClassNotFoundException
	{

		final boolean logFiner = LOGGER.isLogging(LOG_LEVEL);

		if (logFiner)
			LOGGER.entry(LOG_LEVEL, "newInstance(clsName)\n", new Object[] { clsName });

		// Class.newInstance needs an accessible no-argument constructor, and a checked exception
		// thrown by that constructor propagates undeclared.
		final Object ret = clsLoader.loadClass(clsName).newInstance();

		if (logFiner)
			LOGGER.exit(LOG_LEVEL, "newInstance(clsName)\n");

		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.config.Instantiator#newInstance(java.lang.String, java.lang.Object[])
	 */
	public Object newInstance(String clsName, Object[] params) throws
		IllegalAccessException,
		InstantiationException,
		ExceptionInInitializerError,
		SecurityException
	{

		final boolean logFiner = LOGGER.isLogging(LOG_LEVEL);

		Class[] parameterTypes = null;
		Constructor[] ctrs;
		Constructor ctr;
		Throwable thr;

		if (logFiner)
			LOGGER.entry(LOG_LEVEL, "newInstance(clsName, params)\n", new Object[] { clsName, params });

		try {

			// params must not be null. Each argument's runtime class stands in for its type when
			// constructors are matched.
			parameterTypes = new Class[params.length];

			for (int i = 0; i < params.length; i++) {

				final Object param = params[i];

				// A null argument is typed as Object, so it only matches a parameter declared as
				// Object. Primitive parameters never match, because a wrapper class is not
				// assignable to a primitive type.
				if (param != null)
					parameterTypes[i] = param.getClass();
				else
					parameterTypes[i] = Object.class;
			}

			ctrs = clsLoader.loadClass(clsName).getConstructors();

			// getConstructors returns only public constructors, in no specified order, and the
			// first one that accepts the arguments wins. For example, an argument of class
			// ChainConfiguratorFactoryImpl matches a constructor declared with
			// ProcessingPhaseContext or with Object.
			for (int i = 0; i < ctrs.length; i++) {

				ctr = ctrs[i];

				if (isAssignable(ctr.getParameterTypes(), parameterTypes))
					return ctr.newInstance(params);
			}

			// When no constructor matches, ChainConfiguratorImpl falls back to the no-argument
			// constructor.
			throw new InstantiationException("no constructor found: " + clsName);

		} catch (final ClassNotFoundException e) {

			throw new InstantiationExceptionEx(clsName, e);

		} catch (final InvocationTargetException e) {

			// Unwraps the exception thrown by the constructor itself. The declared checked types,
			// ExceptionInInitializerError and runtime exceptions are rethrown as they are;
			// anything else, including other Errors, is wrapped with the class name.
			thr = e.getTargetException();

			if (thr instanceof IllegalAccessException)
				throw (IllegalAccessException) thr;

			else if (thr instanceof InstantiationException)
				throw (InstantiationException) thr;

			else if (thr instanceof ExceptionInInitializerError)
				throw (ExceptionInInitializerError) thr;

			else if (thr instanceof RuntimeException)
				throw (RuntimeException) thr;

			else throw new InstantiationExceptionEx(clsName, thr);

		} finally {

			if (logFiner)
				LOGGER.exit(LOG_LEVEL, "newInstance(clsName, params)\n");
		}
	}

	/**
	 * Compares lengths first, then requires each declared parameter type to be the same as, or a
	 * supertype of, the matching argument class. For example, declared {Object} accepts {String},
	 * while declared {String} rejects {Object}.
	 */
	protected boolean isAssignable(final Class[] old, final Class[] subCls){

		if (old.length != subCls.length)
			return false;

		for (int i = 0; i < subCls.length; i++) {

			if (!old[i].isAssignableFrom(subCls[i]))
				return false;
		}
		return true;
	}
}
