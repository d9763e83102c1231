/*
 * Wraps runtime locators, whose methods take a RuntimeContext, into public locator objects whose
 * methods do not, supplying the context captured when the wrapper was created. getLocator obtains
 * a wrapper through createLocator and caches it per request in an identity map stored as a request
 * attribute, until flush removes that map. The two content model classes get the hand-written
 * ContentModelLocatorImpl. Every other class gets a dynamic proxy: its public interfaces are found
 * by walking the class hierarchy against the static name table, and its LocatorImpl handler looks
 * up the runtime method using the parameter types from getMethodTypes. Filters crossing the
 * boundary are adapted by LocatorFilterWrapper.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ActiveResourceLocator;
import com.ibm.portal.FilteredLocator;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.MetaDataLocator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStampedResourceLocator;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentModelLocator;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.ShareableResourceLocator;
import com.ibm.portal.content.TitleNodeLocator;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeControlLocator;
import com.ibm.portal.content.runtime.RuntimeShareableResourceLocator;
import com.ibm.portal.runtime.RuntimeActiveResourceLocator;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeFilteredLocator;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.portal.runtime.RuntimeMetaDataLocator;
import com.ibm.portal.runtime.RuntimeTimeStampedResourceLocator;
import com.ibm.portal.runtime.RuntimeTitleNodeLocator;
import com.ibm.portal.state.StateNodeLocator;
import com.ibm.portal.state.runtime.RuntimeStateNodeLocator;
import com.ibm.portal.wire.WireLocator;
import com.ibm.portal.wire.runtime.RuntimeWireLocator;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.TreePositionLocator;
import com.ibm.wps.model.content.impl.ContentModelImpl;
import com.ibm.wps.model.te.DynamicRuntimeContentModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Maps RuntimeLocators to Locators.
 */
public class LocatorMapper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Request attribute name under which the per-request cache of wrappers is kept; flush removes
     * the same key.
     */
    private static final String MAP_KEY = "com.ibm.wps.model.impl.LocatorMapperMap";

    /**
     * Marker method indicating that filter embedded in a query
     */
    private static final String FIND_WITH_FILTER = "findWithFilter";

    /**
     * Single shared instance; LocatorImpl also reaches getMethodTypes through it, so every proxy
     * shares one type cache.
     */
    private static final LocatorMapper cInstance = new LocatorMapper();

    /**
     * Names of the public methods of Object, filled once in the static block. Proxy calls with one
     * of these names are forwarded with their own arguments and no context, and the check is by
     * name only.
     */
    private static final Set<String> iMethodSet = new HashSet<String>();

    /**
     * Maps the fully qualified name of each runtime locator interface to the public interface a
     * proxy exposes for it; runtime interfaces not listed here add nothing to a proxy.
     */
    private static final Map<String, Class> interfaceMappings;

    /**
     * Set off initialization of static collection containing interfaces to
     * be proxied.
     */
    static {
        // getMethods on Object yields only its public methods, such as equals, hashCode and
        // toString.
        Method[] methods = Object.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            iMethodSet.add(methods[i].getName());
        }
        // Each entry links a runtime interface to its public counterpart, e.g. RuntimeWireLocator
        // to WireLocator.
        interfaceMappings = new HashMap<String, Class>();
        interfaceMappings.put(RuntimeLocator.class.getName(), Locator.class);
        interfaceMappings.put(RuntimeActiveResourceLocator.class.getName(),
            ActiveResourceLocator.class);
        interfaceMappings.put(RuntimeFilteredLocator.class.getName(),
            FilteredLocator.class);
        interfaceMappings.put(RuntimeTimeStampedResourceLocator.class
            .getName(), TimeStampedResourceLocator.class);
        interfaceMappings.put(RuntimeTitleNodeLocator.class.getName(),
            TitleNodeLocator.class);
        interfaceMappings.put(RuntimeContentModelLocator.class.getName(),
            ContentModelLocator.class);
        interfaceMappings.put(RuntimeControlLocator.class.getName(),
            ControlLocator.class);
        interfaceMappings.put(RuntimeShareableResourceLocator.class.getName(),
            ShareableResourceLocator.class);
        interfaceMappings.put(RuntimeStateNodeLocator.class.getName(),
            StateNodeLocator.class);
        interfaceMappings.put(RuntimeTreePositionLocator.class.getName(),
            TreePositionLocator.class);
        interfaceMappings.put(RuntimeWireLocator.class.getName(),
            WireLocator.class);
        interfaceMappings.put(RuntimeMetaDataLocator.class.getName(),
            MetaDataLocator.class);
    }

    public static final LocatorMapper getInstance() {
        return cInstance;
    }

    private LocatorMapper() {
        super();
    }

    /* Map of proxied classes to the Locator interfaces they expose. This hashmap is synchronized */
    private final Map<Class, Class[]> interfacesMap = Collections.synchronizedMap(new HashMap<Class, Class[]>());

    /* Map of types for a given set of parameters for a method. This is to avoid building those array multiple times */
    private final Map<String, Class[]> typeMap = Collections.synchronizedMap(new HashMap<String, Class[]>());

    /**
     * Lookup method for mapping from RuntimeLocator to Locator. Each
     * implementation class offers a fixed set of interfaces which we proxy
     * in the use case of a runtime call.
     * @param ctx A RuntimeContext instance
     * @param loc An instance of a RuntimeLocator
     * @return The Locator instance equivalent to the given
     *         RuntimeLocator passed in
     */
    public <E> Locator<E> getLocator(RuntimeContext ctx, RuntimeLocator<E> loc) {
        // The request is read from the context under this key; without one nothing is cached and
        // each call builds a new wrapper.
        HttpServletRequest req = (HttpServletRequest) ctx
            .getValue("com.ibm.wps.engine.internal.request");
        if (req != null) {
            // An IdentityHashMap keys the cache by reference, so two distinct runtime locators
            // that are equal still get separate wrappers; the cache lives as long as the request
            // attribute.
            Map m = (Map) req.getAttribute(MAP_KEY);
            if (m == null) {
                m = new IdentityHashMap();
                req.setAttribute(MAP_KEY, m);
            }
            // Reusing the stored wrapper means repeated calls in one request with the same runtime
            // locator return the same object.
            Locator<E> locator = (Locator) m.get(loc);
            if (locator == null) {
                locator = createLocator(ctx, loc);
                m.put(loc, locator);
            }
            return locator;
        }
        return createLocator(ctx, loc);
    }

    /**
     * Drops the whole per-request cache so later getLocator calls in the same request create fresh
     * wrappers; without a request it does nothing.
     */
    public void flush(RuntimeContext ctx) {
        HttpServletRequest req = (HttpServletRequest) ctx
            .getValue("com.ibm.wps.engine.internal.request");
        if (req != null) {
            req.removeAttribute(MAP_KEY);
        }
    }

    @SuppressWarnings("unchecked")
    private final <E> Locator<E> createLocator(RuntimeContext ctx, RuntimeLocator<E> loc) {
        // The exact runtime class decides the wrapper: equals on Class ignores inheritance, so a
        // subclass of either content model class below gets a proxy instead of
        // ContentModelLocatorImpl.
        Class cls = loc.getClass();
        Locator<E> locator = null;
        // dynamic resources need a different Locator instance as the implementation class do not implement
        // all static methods
        if (cls.equals(DynamicRuntimeContentModel.class) || cls.equals(ContentModelImpl.class)) {
            locator = new ContentModelLocatorImpl(ctx, (RuntimeContentModelLocator)loc);
        } else {
            // The proxy is defined in the runtime class's loader and implements exactly the
            // interfaces from getInterfaces; if none is found it implements no interface and the
            // cast to Locator throws ClassCastException.
            locator = (Locator<E>) Proxy.newProxyInstance(cls.getClassLoader(),
                getInterfaces(cls), new LocatorImpl(ctx, loc));
        }
        return locator;
    }

    /**
     * Derives the runtime method's parameter types from the public one. Object methods keep
     * theirs; findWithFilter becomes (RuntimeContext, RuntimeLocatorFilter); any other method gets
     * RuntimeContext in front, e.g. findByTitle(String, Locale) becomes (RuntimeContext, String,
     * Locale). Results are cached by full method signature.
     */
    private final Class[] getMethodTypes(Method meth) {
        Class[] ret = null;
        // Method.toString includes declaring type, return type and parameter types, so overloads
        // such as the two findAllSupportingMarkup variants get separate cache entries.
        String mname = meth.toString();
        ret = typeMap.get(mname);
        if (ret == null) {
            Class[] params = meth.getParameterTypes();
            // Matching is by name only, so any interface method named like an Object method keeps
            // its own parameter list.
            if (iMethodSet.contains(meth.getName())) {
                ret = params;
            } else if (FIND_WITH_FILTER.equals(meth.getName())) {
                // The public filter parameter is replaced rather than prefixed, matching the
                // wrapped filter that LocatorImpl passes after the context.
                ret = new Class[2];
                ret[0] = RuntimeContext.class;
                ret[1] = RuntimeLocatorFilter.class;
            } else {
                ret = new Class[params.length + 1];
                ret[0] = RuntimeContext.class;
                // unfortunately there is no other way to insert a different parameter
                // in front of a list of parameters
                System.arraycopy(params, 0, ret, 1, params.length);
            }
            // Two threads missing at once both compute the same array; the synchronized map keeps
            // the puts consistent and the last one wins.
            typeMap.put(mname, ret);
        }
        return ret;
    }

    /**
     * Cached per runtime class because the hierarchy walk is the same for every instance of it.
     * The HashSet drops duplicates, which Proxy.newProxyInstance would reject, and leaves the
     * array order unspecified.
     */
    private final Class[] getInterfaces(Class cls) {
        Class[] ret = interfacesMap.get(cls);
        if (ret == null) {
            Set<Class> set = new HashSet<Class>();
            exploreLocatorInterfaces(cls, set);
            ret = set
                .toArray(new Class[set.size()]);
            interfacesMap.put(cls, ret);
        }
        return ret;
    }

    /**
     * Checks only the interfaces each class in the superclass chain declares directly, not the
     * super-interfaces of those interfaces. For example, a class declaring RuntimeWireLocator
     * whose superclass declares RuntimeLocator yields WireLocator and Locator.
     */
    private final void exploreLocatorInterfaces(Class cls, Set<Class> set) {
        Class[] interfaces = cls.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            Class iclass = interfaceMappings.get(interfaces[i].getName());
            if (iclass != null) {
                set.add(iclass);
            }
        }
        Class superCls = cls.getSuperclass();
        if (superCls != null) {
            // Recursion ends at Object, whose getSuperclass returns null.
            exploreLocatorInterfaces(superCls, set);
        }
    }

    /**
     * Forwards each public call to the runtime method of the same name with the stored context in
     * front, e.g. findByTitle(title, locale) calls findByTitle(iCtx, title, locale).
     */
    private static class ContentModelLocatorImpl implements ContentModelLocator {
        private final LocatorFilterWrapper iRuntimeLocatorFilter;

        private final RuntimeContentModelLocator iLocator;

        private final RuntimeContext iCtx;

        public ContentModelLocatorImpl(RuntimeContext ctx, RuntimeContentModelLocator loc) {
            iCtx = ctx;
            iLocator = loc;
            // One filter wrapper per instance; findWithFilter points it at each new filter before
            // the call.
            iRuntimeLocatorFilter = new LocatorFilterWrapper();
        }

        public final ListModel findWithFilter(LocatorFilter filter) {
            // same instance can handle multiple filters in this scenario since the
            // filter is visisted once and not asynchronously
            iRuntimeLocatorFilter.reset(filter);
            // After the call the wrapper still refers to the last filter until the next
            // findWithFilter replaces it.
            return iLocator.findWithFilter(iCtx, iRuntimeLocatorFilter);
        }

        public final Object findByID(ObjectID id) {
            return iLocator.findByID(iCtx, id);
        }

        public final Object findByUniqueName(String name) {
            return iLocator.findByUniqueName(iCtx, name);
        }

        public final ListModel findAllActive() {
            return iLocator.findAllActive(iCtx);
        }

        public final ListModel findAllInactive() {
            return iLocator.findAllInactive(iCtx);
        }

        public final ListModel findAllShareable() throws ModelException {
            return iLocator.findAllShareable(iCtx);
        }

        public final ListModel findAllNotShareable() throws ModelException {
            return iLocator.findAllNotShareable(iCtx);
        }

        public final ListModel findAllCreatedAfter(Date since) {
            return iLocator.findAllCreatedAfter(iCtx, since);
        }

        public final ListModel findAllCreatedBefore(Date since) {
            return iLocator.findAllCreatedBefore(iCtx, since);
        }

        public final ListModel findAllModifiedAfter(Date since) {
            return iLocator.findAllModifiedAfter(iCtx, since);
        }

        public final ListModel findAllModifiedBefore(Date since) {
            return iLocator.findAllModifiedBefore(iCtx, since);
        }

        public final ListModel findAllSupportingMarkup(Markup markup) {
            return iLocator.findAllSupportingMarkup(iCtx, markup);
        }

        public final ListModel findAllSupportingMarkup(String markupName) {
            return iLocator.findAllSupportingMarkup(iCtx, markupName);
        }

        public final ListModel findByTitle(String title, Locale locale) {
            return iLocator.findByTitle(iCtx, title, locale);
        }

        public final ListModel findByTitlePattern(String pattern, Locale locale) {
            return iLocator.findByTitlePattern(iCtx, pattern, locale);
        }

    }

    /**
     * Invocation handler behind every proxy from createLocator; holds the context and runtime
     * locator the proxy was created for.
     */
    private static class LocatorImpl implements InvocationHandler {

        private final RuntimeContext iCtx;

        private final RuntimeLocator iLocator;

        public LocatorImpl(RuntimeContext ctx, RuntimeLocator loc) {
            iCtx = ctx;
            iLocator = loc;
        }

        /**
         * Each call resolves the runtime method afresh from the name and the types from
         * getMethodTypes, then builds the argument list by the one of three rules that matches how
         * those types were derived.
         */
        public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
            Object ret = null;
            try {
                // getMethod finds only public methods. If the runtime class has none with that
                // signature, the NoSuchMethodException leaves invoke, and because the public
                // methods do not declare it, the proxy caller receives it wrapped in an
                // UndeclaredThrowableException.
                Method meth = iLocator.getClass().getMethod(method.getName(),
                    LocatorMapper.getInstance().getMethodTypes(method));
                if (iMethodSet.contains(method.getName())) {
                    // Object methods such as toString and hashCode run on the runtime locator
                    // itself, so the proxy reports its values.
                    ret = meth.invoke(iLocator, args);
                } else if (FIND_WITH_FILTER.equals(method.getName())) {
                    try {
                        // A fresh wrapper per call adapts the public filter; an argument that is
                        // not a LocatorFilter raises ClassCastException, which becomes a
                        // NoSuchMethodException with the original as cause.
                        LocatorFilterWrapper filter = new LocatorFilterWrapper(
                            (LocatorFilter) args[0]);
                        ret = meth.invoke(iLocator, new Object[]{iCtx, filter});

                    } catch (ClassCastException cce) {
                        NoSuchMethodException e = new NoSuchMethodException();
                        e.initCause(cce);
                        throw e;
                    }
                } else {
                    Object[] pArray = null;
                    // A proxy passes null args for a method without parameters, so findAllActive()
                    // becomes findAllActive(iCtx) with a one-element array, while findByID(id)
                    // gets the array {iCtx, id}.
                    if (args != null) {
                        pArray = new Object[args.length + 1];
                        System.arraycopy(args, 0, pArray, 1, args.length);
                    } else {
                        pArray = new Object[1];
                    }
                    pArray[0] = iCtx;
                    ret = meth.invoke(iLocator, pArray);
                }
            } catch (InvocationTargetException e) {

                // Unwrapping rethrows the exception the runtime method itself threw, so proxy
                // callers see it instead of the reflection wrapper.
                throw e.getTargetException();
            }

            return ret;
        }

    }

    /**
     * Adapts a public LocatorFilter to the runtime filter interface by forwarding accept and
     * dropping the runtime context.
     */
    private static class LocatorFilterWrapper
        implements RuntimeLocatorFilter {
        /**
         * Null after the no-argument constructor; reset must set a filter before accept is called,
         * or accept throws NullPointerException.
         */
        private LocatorFilter iDelegate = null;

        public LocatorFilterWrapper(LocatorFilter filter) {
            super();
            iDelegate = filter;
        }

        public LocatorFilterWrapper() {
            super();
        }

        /**
         * Helper method for resetting the underlying delegate.
         * @param filter the new delegate on which the request will be forwarded
         */
        public void reset(LocatorFilter filter) {
            iDelegate = filter;
        }

        public boolean accept(RuntimeContext ctx, Object obj) {
            return iDelegate.accept(obj);
        }

    }
}
