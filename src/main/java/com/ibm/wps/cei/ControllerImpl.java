/*
 * Routes events between listeners that are grouped by event source. Each source object, with null
 * standing for the global group, maps to a Group that indexes its listeners under every interface
 * they implement, as InterfaceCrawler finds them. getTrigger returns a proxy for an interface;
 * calling a method on that proxy invokes the same method on each listener the group holds under
 * that interface. A listener added for a non-null source is also added to the global group, so
 * global triggers reach it too. GenericListener callbacks are wrapped in dynamic proxies so they
 * can be registered like typed listeners.
 */
package com.ibm.wps.cei;

import com.ibm.cei.Controller;
import com.ibm.cei.GenericListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ControllerImpl implements Controller, Serializable
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * Maps each source to its Group; null is a valid HashMap key and means the global group.
	 * getGroup creates groups lazily and nothing removes them.
	 */
	private final Map			obj2group	= newMap();

	private static Logger		log			= LogManager.getLogManager().getLogger(ControllerImpl.class);

	public EventListener addListener(EventListener obj)
	{
		return addListener(null, obj);
	}

	public EventListener getTrigger(Class iface)
	{
		return getTrigger(null, iface);
	}

	/**
	 * Wraps lst in a proxy for ifaces and registers it in the global group; the returned proxy is
	 * the cookie to pass to removeListener.
	 */
	public EventListener addListener(Class[] ifaces, GenericListener lst)
	{
		return addListener(getProxyListener(ifaces, lst));
	}

	/**
	 * The class loader comes from the listener's class, so the interfaces must be visible to it,
	 * and ifaces must include EventListener or a subinterface for the cast to succeed.
	 */
	public static final EventListener getProxyListener(Class[] ifaces, GenericListener lst)
	{
		return (EventListener) Proxy.newProxyInstance(getClassLoader(lst.getClass()), ifaces, new GenericHandler(lst));
	}

	private static final Map newMap()
	{
		return CollectionFactory.newMap();
	}

	private static final Set newSet()
	{
		return CollectionFactory.newSet();
	}

	private static final Collection newCollection()
	{
		return CollectionFactory.newCollection();
	}

	static final ClassLoader getClassLoader(Class iface)
	{
		return iface.getClassLoader();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.cei.Controller#addListener(java.lang.Object, java.lang.Class[],
	 * com.ibm.cei.GenericListener)
	 */
	public EventListener addListener(Object src, Class[] ifaces, GenericListener lst)
	{
		return addListener(src, getProxyListener(ifaces, lst));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.cei.Controller#addListener(java.lang.Object,
	 * java.util.EventListener)
	 */
	public EventListener addListener(Object src, EventListener lst)
	{
		// The cookie is the listener itself. For example, a listener added for source s is reached
		// both by getTrigger(s, I) and by getTrigger(null, I).
		EventListener cookie = getGroup(src).addListener(lst);
		if (src != null)
			cookie = getGroup(null).addListener(cookie);
		return cookie;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.cei.Controller#getTrigger(java.lang.Object, java.lang.Class)
	 */
	public EventListener getTrigger(Object src, Class type)
	{
		return getGroup(src).getTrigger(type);
	}

	/**
	 * Creates the group on first access, so even getTrigger or removeListener for an unknown
	 * source leaves an empty group in the map.
	 */
	private final Group getGroup(Object src)
	{
		Group grp = (Group) obj2group.get(src);
		if (grp == null)
		{
			grp = new Group();
			obj2group.put(src, grp);
		}
		return grp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.cei.Controller#removeListener(java.util.EventListener)
	 */
	public void removeListener(EventListener listener)
	{
		removeListener(null, listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.cei.Controller#removeListener(java.lang.Object,
	 * java.util.EventListener)
	 */
	public void removeListener(Object src, EventListener listener)
	{
		// Mirrors addListener by removing from both the source group and the global group; a group
		// that does not hold the listener ignores the call.
		getGroup(src).removeListener(listener);
		if (src != null)
			getGroup(null).removeListener(listener);
	}

	/**
	 * Forwards proxy calls to a GenericListener, answering hashCode and toString itself.
	 */
	private final static class GenericHandler implements InvocationHandler, Serializable
	{
		private final GenericListener	listener;

		/**
		 * Taken once from the handler's identity hash and returned for the proxy's hashCode calls,
		 * which gives the proxy a stable hash without calling onEvent.
		 */
		private final Integer			internalHashCode	= new Integer(hashCode());

		GenericHandler(GenericListener aLst)
		{
			listener = aLst;
            // Resolves Object's hashCode and toString methods once into shared static fields, so
            // invoke can recognise them with Method.equals.
            try {
                if (hashMethod == null)
                hashMethod = Object.class.getMethod("hashCode", null);
				if (strgMethod == null)
				strgMethod = Object.class.getMethod("toString", null);
            } catch (NoSuchMethodException ex){
            }
		}

        private static Method hashMethod = null, strgMethod = null;

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			// equals is answered by identity with the proxy; otherwise it would reach onEvent and
			// return null, which cannot be unboxed to a boolean.
			if (method.getName().equals("equals") && method.getParameterTypes().length == 1)
				return proxy == args[0] ? Boolean.TRUE : Boolean.FALSE;
			if (method.equals(hashMethod))
				return internalHashCode;
			else if (method.equals(strgMethod))
				return this.toString();

			if (log.isLogging(110)) {
				log.text(110, "invoke()", "invoking method " + method + " on handler " + listener + " with arguments", args);
			}
			// Every other method, from any interface, is handed to onEvent and the proxy returns
			// null, so methods handled this way must return void or an object type.
			listener.onEvent(method, args);
			return null;
		}
	}

	/**
	 * Listeners registered for one event source, indexed by the interfaces they implement.
	 */
	private static final class Group implements Serializable
	{
		/**
		 * Interface to listeners in insertion order; an entry exists only while its list is
		 * non-empty, because remove(Class, ...) drops emptied lists.
		 */
		private Map	iface2listeners	= newMap();

		/**
		 * Trigger proxies per interface, built lazily; they read the listener map at call time, so
		 * they stay valid as listeners come and go.
		 */
		private Map	iface2trigger	= newMap();

		/**
		 * Listeners registered in this group; it is the duplicate check that keeps each listener
		 * to a single entry per interface list.
		 */
		private Set	objects			= newSet();

		final Collection getInterfaces()
		{
			return iface2listeners.keySet();
		}

		final Collection getObjects()
		{
			return objects;
		}

		final Collection getListeners(Class iface)
		{
			return (Collection) iface2listeners.get(iface);
		}

		final EventListener getTrigger(Class iface)
		{
			EventListener trigger = (EventListener) iface2trigger.get(iface);
			if (trigger == null)
			{
				// The proxy also implements EventListener so it can be returned as one, and its
				// Handler is bound to this group and interface.
				trigger = (EventListener) Proxy.newProxyInstance(ControllerImpl.getClassLoader(iface), new Class[] { iface, EventListener.class }, new Handler(iface));
				iface2trigger.put(iface, trigger);
			}
			return trigger;
		}

		final EventListener addListener(EventListener obj)
		{
			// Set membership, decided by the listener's equals and hashCode, blocks a second
			// registration; the crawler yields all supertypes' interfaces, so any of them can
			// trigger the listener.
			if (!objects.contains(obj))
			{
				add(InterfaceCrawler.getInterfaces(obj.getClass()), obj);
				objects.add(obj);
			}

			return obj;
		}

		final void removeListener(EventListener obj)
		{
			// Only listeners found in the set are unregistered, so remove(Class, ...) can assume
			// that each interface's list exists.
			if (objects.contains(obj))
			{
				remove(InterfaceCrawler.getInterfaces(obj.getClass()), obj);
				objects.remove(obj);
			}
		}

		private final void add(Class iface, EventListener obj)
		{
			Collection coll = (Collection) iface2listeners.get(iface);
			if (coll == null)
			{
				coll = newCollection();
				iface2listeners.put(iface, coll);
			}
			coll.add(obj);
		}

		private final void remove(Class iface, EventListener obj)
		{
			Collection coll = (Collection) iface2listeners.get(iface);
			coll.remove(obj);
			if (coll.isEmpty())
				iface2listeners.remove(iface);
		}

		private final void add(Collection ifaces, EventListener obj)
		{
			Iterator i = ifaces.iterator();
			while (i.hasNext())
				add((Class) i.next(), obj);
		}

		private final void remove(Collection ifaces, EventListener obj)
		{
			Iterator i = ifaces.iterator();
			while (i.hasNext())
				remove((Class) i.next(), obj);
		}

		private void writeObject(ObjectOutputStream out) throws IOException
		{
			// Only the listener set is written; the interface index and the triggers are derived
			// data and are rebuilt on read.
			out.writeObject(objects);
		}

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
		{
			// Fresh maps are needed because field initialisers do not run during deserialisation;
			// re-adding each listener recomputes its interfaces.
			iface2listeners = newMap();
			iface2trigger = newMap();
			objects = newSet();
			Collection obj = (Collection) in.readObject();
			Iterator i = obj.iterator();
			while (i.hasNext())
				addListener((EventListener) i.next());
		}
		
		private final class Handler implements InvocationHandler, Serializable
		{
			private Class	iface	= null;

			public Handler(Class iface)
			{
				this.iface = iface;
			}

			/**
			 * Calls the method on every listener under this interface in insertion order and
			 * returns the last result, or null if there are none; an exception from a listener
			 * stops the loop.
			 */
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				Collection listeners = getListeners(iface);
				Object ret = null;
				if (listeners != null)
				{
					Iterator i = listeners.iterator();
					while (i.hasNext())
					{
						EventListener listener = (EventListener) i.next();
						if (log.isLogging(110)) {
							log.text(110, "invoke()", "invoking method " + method + " on handler " + listener + " with arguments", args);
						}
						ret = method.invoke(listener, args);
					}
				}
				return ret;
			}
		}
	}
	
}
