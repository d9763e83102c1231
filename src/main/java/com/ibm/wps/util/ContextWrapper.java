package com.ibm.wps.util;

import com.ibm.wps.stl.Functional;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class to combine objects into one single object with the
 * combined set of interfaces of all objects combined.
 * The resulting object routes all call to that interface method to
 * the object that implements this interface.
 */
public class ContextWrapper
{
    /**
     * Utility class to dynamically created classes that combine the interface
     * of the inner and outer class and route call to them correctly based
     * on the call declaring class.
     */
    private static final class Handler
            implements InvocationHandler
    {
        /**
         * Sets the proxy class arguments.
         *
         * @param aOuterInterface The set of interfaces of the outer object,
         *        must not be <code>null</code>.
         * @param aOuter The outer object, must not be <code>null</code>.
         * @param aInner The inner object, must not be <code>null</code>.
         */
        private Handler(final Set aOuterInterface, final Object aOuter, final Object aInner)
        {
            assert aOuterInterface != null : "aOuterInterface must not be null";
            assert aOuter != null : "aOuter must not be null";
            assert aInner != null : "aInner must not be null";

            outerIfaces = aOuterInterface;
            outer = aOuter;
            inner = aInner;
        }

        /** {@inheritDoc} */
        public Object invoke(final Object aProxy, final Method aMethod, Object[] aArguments)
                throws Throwable
        {
            assert aMethod != null : "aMethod must not be null";

            final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

            if (isLoggable)
            {
                LOGGER.entering(LOG_CLASS, "invoke(proxy, method, args)", new Object[] {aProxy, aMethod, aArguments});
            }

            Object result;

            try
            {
                final Class c = aMethod.getDeclaringClass();

                assert c != null : "Must not be null";

                // ifaces holds only the outer interfaces, so an interface implemented by both
                // objects is routed to the outer object. This is how the outer object overrules
                // the inner one. Every other declaring class goes to the inner object.
                if (outerIfaces.contains(c))
                {
                    if (isLoggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Routing [{0}] on class [{1}] to the outer object of class [{2}].",
                                new Object[] { aMethod, c, outer.getClass() });
                    }

                    result = aMethod.invoke(outer, aArguments);
                }
                else
                {
                    if (isLoggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Routing [{0}] on class [{1}] to the outer object of class [{2}].",
                                new Object[] { aMethod, c, inner.getClass() });
                    }

                    result = aMethod.invoke(inner, aArguments);
                }
            }
            catch (InvocationTargetException e)
            {
                if (isLoggable)
                {
                    LOGGER.log(LOG_LEVEL, "InvocationTargetException occurred", e);
                }

                // Unwrapping lets callers see the exception the target threw. Under Proxy rules, a
                // checked exception the interface method does not declare reaches the caller as
                // UndeclaredThrowableException.
                throw e.getTargetException();
            }

            if (isLoggable)
            {
                LOGGER.exiting(LOG_CLASS, "invoke(proxy, method, args)", result);
            }

            return result;
        }

        /** The inner object. */
        private final Object inner;

        /** The outer object. */
        private final Object outer;

        /** The set of interfaces of the outer object. */
        private final Set outerIfaces;
    }

    /**
     * Utility class to dynamically created classes that combine the interface
     * of the inner and outer class and route call to them correctly based
     * on the call declaring class.
     */
    private static final class HandlerEx
            implements InvocationHandler
    {
        /**
         * Sets the proxy class arguments.
         *
         * @param aIfaceMap The map of interfaces into the object, must not be
         *        <code>null</code>.
         */
        private HandlerEx(final Map aIfaceMap)
        {
            assert aIfaceMap != null : "aIfaceMap must not be null";

            ifaceMap = aIfaceMap;
        }

        /** {@inheritDoc} */
        public Object invoke(final Object aProxy, final Method aMethod, Object[] aArguments)
                throws Throwable
        {
            assert aMethod != null : "aMethod must not be null";

            final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

            if (isLoggable)
            {
                LOGGER.entering(LOG_CLASS, "invoke(proxy, method, args)", new Object[] {aProxy, aMethod, aArguments});
            }

            Object result = null;

            try
            {
                final Class c = aMethod.getDeclaringClass();

                assert c != null : "Must not be null";

                // When no wrapped object is mapped to the declaring class, hashCode and equals use
                // the identity of the proxy; any other method is not invoked and null is returned.
                final Object o = ifaceMap.get(c);

                if (o != null)
                {
                    if (isLoggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Routing [{0}] on class [{1}] to the outer object of class [{2}].",
                                new Object[] { aMethod, c, o.getClass() });
                    }

                    result = aMethod.invoke(o, aArguments);
                }
                else if (c == Object.class && "hashCode".equals(aMethod.getName()))
                {
                    result = Integer.valueOf(System.identityHashCode(aProxy));
                }
                else if (c == Object.class && "equals".equals(aMethod.getName()))
                {
                    result = Boolean.valueOf(aProxy == aArguments[0]);
                }
            }
            catch (InvocationTargetException e)
            {
                if (isLoggable)
                {
                    LOGGER.log(LOG_LEVEL, "InvocationTargetException occurred", e);
                }

                throw e.getTargetException();
            }

            if (isLoggable)
            {
                LOGGER.exiting(LOG_CLASS, "invoke(proxy, method, args)", result);
            }

            return result;
        }

        /** The interface map. */
        private final Map ifaceMap;
    }

    /**
     * Sorts interfaces from the outer set before all others. Proxy takes the Method passed to
     * invoke from the first listed interface that declares a matching signature. Putting outer
     * interfaces first therefore sends shared signatures to the outer object.
     */
    private static final class ClassComparator
            implements Comparator
    {
        private ClassComparator(final Set aOuterInterfaces)
        {
            outerInterfaces = aOuterInterfaces;
        }

        public int compare(final Object aC1, final Object aC2)
        {
            boolean a = outerInterfaces.contains(aC2);
            boolean b = outerInterfaces.contains(aC1);

            // Only two ranks exist: -1 when aC1 alone is outer, 1 when aC2 alone is outer, 0
            // otherwise. Because Arrays.sort on objects is stable, classes of equal rank keep
            // their HashSet order.
            return a == b ? 0 : b ? -1 : 1;
        }

        private final Set outerInterfaces;
    }

    /**
     * Encapsulates the proxy class that bridge the inner object and the outer one.
     */
    public interface ProxyClass
    {
        /**
         *
         * @return The inner class of the proxy class. May return <code>null</code>.
         */
        Class<?> getInnerClass();

        /**
         *
         * @return The outer class of the proxy class. May return <code>null</code>.
         */
        Class<?> getOuterClass();

        /**
         *
         * @return The set of interface originating from the outer class that is
         *         the responsibility of the outer object. May return <code>null</code>.
         */
        Set<Class<?>> getOuterInterface();

        /**
         *
         * @return Returns the proxy class. Never returns <code>null</code>.
         */
        Class<?> getProxyClass();

        /**
         * Returns a new instance of the wrapper that combines the outer and the
         * inner object.
         * 
         * @param aOuter The outer object. Must not be <code>null</code>.
         * @param aInner The inner object. Must not be <code>null</code>.
         *
         * @return The wrapper.
         */
        Object newInstance(Object aOuter, Object aInner);
    }

    /**
     * Implementation of the ProxyClass interface.
     */
    private static final class ProxyClassImpl
            implements ProxyClass
    {
        /**
         * Constructor for ProxyClassImpl.
         */
        private ProxyClassImpl(final Map.Entry<Class<?>, Class<?>> aKey, final Set aOuterInterface, final Class<?> aProxyClass)
        {
            try
            {
                key = aKey;
                proxyClass = aProxyClass;
                outerInterface = aOuterInterface;

                // Proxy classes have a public constructor taking an InvocationHandler. If the
                // lookup fails, constructor stays null, and newInstance() then logs and returns
                // null.
                constructor = proxyClass.getConstructor(CONSTRUCTOR_PARAMS);
            }
            catch (Exception e)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newInstance(aOuter, aInner)",
                        "Unable to instantiate the object.", e);
            }
        }

        /** @see com.ibm.wps.util.ContextWrapper.ProxyClass#getInnerClass() */
        public Class<?> getInnerClass()
        {
            return key.getValue();
        }

        /** @see com.ibm.wps.util.ContextWrapper.ProxyClass#getOuterClass() */
        public Class<?> getOuterClass()
        {
            return key.getKey();
        }

        /** @see com.ibm.wps.util.ContextWrapper.ProxyClass#getOuterInterface() */
        public Set<Class<?>> getOuterInterface()
        {
            return outerInterface;
        }

        /** @see com.ibm.wps.util.ContextWrapper.ProxyClass#getProxyClass() */
        public Class<?> getProxyClass()
        {
            return proxyClass;
        }

        /** @see com.ibm.wps.util.ContextWrapper.ProxyClass#newInstance(java.lang.Object, java.lang.Object) */
        public Object newInstance(final Object aOuter, final Object aInner)
        {
            // The classes must match exactly, not as subclasses, because the cached proxy was
            // built for exactly this class pair.
            assert key.getKey().equals(aOuter.getClass()) : "Cannot create instance on unrelated pair of classes.";
            assert key.getValue().equals(aInner.getClass()) : "Cannot create instance on unrelated pair of classes.";

            try
            {
                // Each wrapper gets its own Handler holding its two objects. The proxy class and
                // the outer interface set are shared by all wrappers of the pair.
                return constructor.newInstance(new Object[] {new Handler(outerInterface, aOuter, aInner)});
            }
            catch (Exception e)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newInstance(aOuter, aInner)",
                        "Unable to instantiate the object.", e);
            }

            return null;
        }

        private Map.Entry<Class<?>, Class<?>> key;
        private Set<Class<?>> outerInterface;
        private Class<?> proxyClass;
        private Constructor<?> constructor;
    }


    /** The constructor parameters that overrride all constructors of this class. */
    private static final Class[] CONSTRUCTOR_PARAMS = new Class[] {InvocationHandler.class};

    /** An 0-length array for Class arrays. */
    private static final Class[] CLASS_ARRAY_DUMMY = new Class[0];

    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /** String constant corresponding to the logging class. */
    private static final String LOG_CLASS;

    /** The cached logger instance. */
    private static final Logger LOGGER;

    /** Control flag that tells us what logging level to use. */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The cache from pair of classes to the generated class that combines those two classes while overruling
     * the objects belonging to the first class.
     */
    private static final Map classCache = new ConcurrentHashMap();

    /** Static initializer */
    static
    {
        LOG_CLASS = ContextWrapper.class.getName();
        LOGGER = Logger.getLogger(LOG_CLASS);
    }

    /**
     * Creates a new class for a wrapper of the two supplied classes, with overrule for the first one.
     * 
     * @param aOuter The outer class. Must not be <code>null</code>.
     * @param aInner The inner class. Must not be <code>null</code>.
     *
     * @return The wrapper class. Never returns <code>null</code>.
     */
    public static ProxyClass getClass(final Class<?> aOuter, final Class<?> aInner)
    {
        assert aOuter != null : "aOuter must not be null";
        assert aInner != null : "aInner must not be null";

        ProxyClass result;

        // The cache is looked up by the pair of outer class and inner class.
        final Map.Entry entry = Functional.pair(aOuter, aInner);

        assert entry != null : "Entry must not be null";

        // The lookup and the put are not atomic. Two threads may both build a ProxyClass for the
        // same pair; the later put replaces the earlier one, and both are usable.
        if ( (result = (ProxyClass) classCache.get(entry)) == null)
        {
            final List outerIfaces = InterfaceCrawler.getInterfaces(aOuter);
            final List innerIfaces = InterfaceCrawler.getInterfaces(aInner);

            assert outerIfaces != null : "Outer interface list must not be null";
            assert innerIfaces != null : "Inner interface list must not be null";

            // The set removes interfaces implemented by both classes. Proxy rejects an interface
            // list that contains the same interface twice.
            final Set ifaces = new HashSet(outerIfaces.size() + innerIfaces.size());

            ifaces.addAll(innerIfaces);  // inner goes to the back.
            ifaces.addAll(outerIfaces);

            final Class[] cIfaces = (Class[]) ifaces.toArray(new Class[ifaces.size()]);

            assert cIfaces != null : "Interface clazz array must not be null";

            // The same set object is now reused as the outer interface set, stored in
            // ProxyClassImpl and in every Handler. It must not be modified after this point.
            ifaces.clear();
            ifaces.addAll(outerIfaces);

            // The set gives no iteration order; this sort is what places the outer interfaces
            // ahead of the inner ones.
            Arrays.sort(cIfaces, new ClassComparator(ifaces));

            // Every interface must be visible from the outer class's loader, otherwise Proxy
            // throws IllegalArgumentException.
            final Class clazz = Proxy.getProxyClass(aOuter.getClassLoader(), cIfaces);

            assert clazz != null : "Proxy class must not be null";

            result = new ProxyClassImpl(entry, ifaces, clazz);

            classCache.put(entry, result);
        }

        return result;
    }

    /**
     * Provides a wrapper of the objects in the same way
     *
     * @param aLoader The class loader for the wrapper object.
     * @param aObjects The objects to wrap.
     *
     * @return The wrapper object.
     */
    public static Object newWrapper(final ClassLoader aLoader, final Object... aObjects)
    {
        assert aObjects != null : "aObjects must not be null";

        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (isLoggable)
        {
            LOGGER.entering(LOG_CLASS, "newWrapper(objects)", new Object[] {aObjects});
        }

        // Keys are Class objects, so identity equality suffices. For an interface shared by
        // several objects, a later object overwrites an earlier one. With newWrapper(loader, a, b)
        // and both implementing Runnable, run() goes to b.
        final Map ifaceMap = new IdentityHashMap();

        for (int i = 0; i < aObjects.length; i++)
        {
            final Object o = aObjects[i];
            // A null element in aObjects throws NullPointerException here.
            final Class c = o.getClass();
            final List ifaces = InterfaceCrawler.getInterfaces(c);

            for (Iterator j = ifaces.iterator(); j.hasNext(); ifaceMap.put(j.next(), o));
        }

        if (isLoggable)
        {
            LOGGER.log(LOG_LEVEL, "Combined set of interfaces: [{0}].", new Object[] {ifaceMap.keySet()});
        }

        // Every collected interface must be visible from aLoader, otherwise Proxy throws
        // IllegalArgumentException.
        final Object result = Proxy.newProxyInstance(aLoader, (Class[]) ifaceMap.keySet().toArray(CLASS_ARRAY_DUMMY), new HandlerEx(ifaceMap));

        assert result != null : "Created instance must not be null";

        if (isLoggable)
        {
            LOGGER.exiting(LOG_CLASS, "newWrapper(objects)", result);
        }

        return result;
    }

    /**
     * Creates a new object that combines this object with the supplied object.
     * If the inner object is null, then it returns the outer instead.
     * If the outer object is null, it returns the inner instead.
     * For other cases, a new object is created that combines the interfaces
     * of both outer- and inner object.
     *
     * @param aOuter The outer object. May be <code>null</code>.
     * @param aInner The inner object. May be <code>null</code>.
     *
     * @return The object.
     */
    public static Object newWrapper(final Object aOuter, final Object aInner)
    {
        Object result;

        // If both arguments are null, the result is null.
        if (aOuter == null)
        {  
            result = aInner;
        }
        else if (aInner == null)
        {
            result = aOuter;
        }
        else
        {
            final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);

            if (isLoggable)
            {
                LOGGER.entering(LOG_CLASS, "newWrapper(outer, inner)", new Object[] {aOuter.getClass(), aInner.getClass()});
            }

            // The proxy class for a class pair is built once and cached; only the instance is new
            // on each call.
            final ProxyClass clazz = getClass(aOuter.getClass(), aInner.getClass());

            assert clazz != null : "ProxyClass must not be null";

            result = clazz.newInstance(aOuter, aInner);

            assert result != null : "Result must not be null";

            if (isLoggable)
            {
                LOGGER.exiting(LOG_CLASS, "newWrapper(outer, inner)", result.getClass());
            }
        }

        return result;
    }
}
