/*
 * Wraps any object in a java.lang.reflect.Proxy that implements every interface of the object's
 * class and of its superclasses, and reports each call made through the proxy to a SAX
 * ContentHandler. invoke brackets the real call with logEntry and logExit. logEntry emits
 * startElement with the arguments as attributes. logExit emits the result as characters and then
 * endElement. Interface arrays are computed once per class and kept in two static maps under the
 * class lock, while each proxy reuses one attribute list, so its entry and exit methods
 * synchronize on the handler instance.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public final class LoggingProxy implements InvocationHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LoggingProxy.class);

	/**
	 * Reused for every call on this proxy: logEntry clears and refills it under the instance lock,
	 * so a handler must read it during startElement and must not keep it.
	 */
	protected final AttributesImpl attributes = new AttributesImpl();

	////////////////////////////////////////////////////////////
	// Content handler
	protected final ContentHandler loggingHandler;

	///////////////////////////////////////////////////////////////////////////

	private static final transient Map CLASS2IFACE = new HashMap();
	/**
	 * Both caches are keyed by Class and are only touched inside the synchronized static lookups;
	 * entries are only added, one per proxied class.
	 */
	private static final transient Map CLASS2ARRAY = new HashMap();

	////////////////////////////////////////////////////////////
	private static synchronized Collection getInterfaces(final Class c) {
		Collection result = (Collection) CLASS2IFACE.get(c);
		if (result == null) {
			result = new HashSet();
			getInterfaces(result, c);
			// The recursive collector adds a class's interfaces but never the class itself, so an
			// interface target is added here; for interface A extending B the set becomes {B, A}.
			if (c.isInterface()) {
				result.add(c);
			}
			CLASS2IFACE.put(c, result);
		}
		return result;
	}

	////////////////////////////////////////////////////////////
	private static synchronized Class[] getInterfaceArray(final Class c) {
		Class[] result = (Class[]) CLASS2ARRAY.get(c);
		if (result == null) {
			// The set drops interfaces reached along several paths, which Proxy.newProxyInstance
			// would reject as duplicates; the array order follows HashSet iteration.
			result = (Class[]) getInterfaces(c).toArray(new Class[0]);
			CLASS2ARRAY.put(c, result);
		}
		return result;
	}

	////////////////////////////////////////////////////////////
	// Collects _all_ the interfaces implemented by this class
	// _and_ its superclasses ...
	// not just the interfaces of the most specialized superclass!
	private static void getInterfaces(final Collection result, final Class c) {
		// Recursion ends at null, which is the superclass of Object and of any interface.
		if (c != null) {
			// By passing c.getInterfaces() rather than c
			// the class itself is not added.
			getInterfaces(result, c.getInterfaces());

			// Get interfaces of superclasses (if any)
			getInterfaces(result, c.getSuperclass());
		}
	}

	////////////////////////////////////////////////////////////
	private static void getInterfaces(final Collection result, final Class[] classes) {
		for (int i = 0; i < classes.length; i++) {
			result.add(classes[i]);

			// Superinterfaces are walked too; an interface met twice is simply re-added to the
			// set.
			getInterfaces(result, classes[i].getInterfaces());
		}
	}
	////////////////////////////////////////////////////////////
	public static Object getProxy(final Object target, final ContentHandler handler) {
		// A null target fails here with NullPointerException; the proxy can be cast only to the
		// collected interfaces, not to the target's class.
		final Class c = target.getClass();
		return Proxy.newProxyInstance(c.getClassLoader(), getInterfaceArray(c),
				new LoggingProxy(target, handler));
	}

	////////////////////////////////////////////////////////////
	protected synchronized Method logEntry(final Method method, final Object args[]) {
		// startElement takes the target's class name as URI, the method name as local name and the
		// declaring type's name as qualified name; logExit reuses the same triple so the elements
		// pair up.
		try {
			this.attributes.clear();

			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					final Object arg = args[i];
					// Each argument becomes attribute argN, with the declaring class as URI, the
					// runtime class name as type and toString() as value; for put("a", null) this
					// gives arg0 (java.lang.String) = a and arg1 (null) = (null).
					final String argName = "arg" + i;
					this.attributes.addAttribute(method.getDeclaringClass()
							.getName(), argName, argName, arg != null ? arg.getClass()
							.getName() : "null", arg != null ? arg.toString()
							: "(null)");
				}
			}

			// Start
			this.loggingHandler.startElement(this.parent.getClass()
					.getName(), method.getName(), method.getDeclaringClass()
					.getName(), this.attributes);
		} catch (final SAXException e) {
			// Handler failures are printed to standard error and swallowed, so logging never stops
			// the proxied call.
			e.printStackTrace();
		}

		return method;
	}

	////////////////////////////////////////////////////////////
	protected void logException(final Throwable t) {
		// Nothing to do here ...
	}

	////////////////////////////////////////////////////////////
	protected synchronized Object logExit(final Method method, final Object result) {
		try {
			// A null or void result writes no characters; primitive results arrive boxed, so 42 is
			// written as "42".
			if (result != null) {
				final String value = result.toString();

				// Characters
				this.loggingHandler.characters(value.toCharArray(), 0, value.length());
			}

			// End
			this.loggingHandler
					.endElement(this.parent.getClass()
							.getName(), method.getName(), method.getDeclaringClass()
							.getName());
		} catch (final SAXException e) {
			e.printStackTrace();
		}
		// The result is passed back untouched so that invoke can return it directly.
		return result;
	}

	////////////////////////////////////////////////////////////
	// The proxied target
	protected final Object parent;

	////////////////////////////////////////////////////////////
	// Private constructor, instances are created by getProxy
	private LoggingProxy(final Object target, final ContentHandler handler) {
		this.parent = target;

		this.loggingHandler = handler;
	}

	////////////////////////////////////////////////////////////
	@Override
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
		final Method methodBla = logEntry(method, args);

		try {
			// The target is called reflectively with the proxy's arguments; args is null for a
			// no-argument method, which Method.invoke accepts.
			return logExit(method, methodBla.invoke(this.parent, args));
		} catch (final InvocationTargetException ite) {
			// Get throwable
			final Throwable t = ite.getTargetException();

			// After this hook, an exit with a null result still closes the element opened by
			// logEntry, so start and end events stay paired.
			logException(t);

			// Write to log
			logExit(method, null);

			// Rethrowing the unwrapped exception lets callers see what the target threw instead of
			// an InvocationTargetException.
			throw t;
		}

	}
}
