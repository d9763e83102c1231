/*
 * Keeps a per-context map of named values as a servlet context attribute, stored under "Constants"
 * unless a name is given. Every read or write goes through get, which creates and stores an empty
 * map on first use, so all callers then share the same live map. Entries come from single puts,
 * from other maps, from the same attribute of another context, or by reflection over a class's
 * public fields and public static no-argument methods. remove drops the whole map, and the
 * listener callbacks do nothing, so callers must fill the map themselves.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.state.logging.Helper;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Nothing runs on context start or stop; registering the listener only makes the static methods'
 * behaviour available without an instance.
 */
public class ConstantsServletContextListener
    implements ServletContextListener
{
    protected static final String COPYRIGHT =
        "(C) Copyright Example Corp. All Rights reserved."; //$NON-NLS-1$

    private static final String LOG_CLASS =
        ConstantsServletContextListener.class.getName();

    private static final Level LOG_LEVEL =
        Level.FINER;

    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS);

    /**
     * Default attribute name used by every overload that takes no explicit name.
     */
    public static final String NAME_CONSTANTS =
        "Constants";

    private static final String PREFIX_BOOLEAN =
        "is";

    private static final String PREFIX_VALUE =
        "get";

    private static final Object[] NO_ARGS =
        new Object[0];

    public static Map<String,Object> get(
        final ServletContext context)
    {
        return get(context, NAME_CONSTANTS);
    }

    /**
     * The attribute is cast to a map without a check, so a non-map value stored under the same
     * name makes this throw ClassCastException.
     */
    public static Map<String,Object> get(
        final ServletContext context,
        final String name)
    {
        assert context != null;
        assert name != null;

        Map<String,Object> result = (Map)context.getAttribute(name);
        if (result == null)
        {
            result = Collections.newHashMap();

            // Storing the new map before returning it means later calls get this same instance, so
            // changes to the returned map are seen by every later reader.
            context.setAttribute(name, result);
        }

        return result;
    }

    public static void put(
        final ServletContext context,
        final String key,
        final Object value)
    {
        put(context, NAME_CONSTANTS, key, value);
    }

    public static void put(
        final ServletContext context,
        final String name,
        final String key,
        final Object value)
    {
        get(context, name).put(key, value);
    }

    public static void putAll(
        final ServletContext context,
        final Class<?> constants)
    {
        putAll(context, NAME_CONSTANTS, constants);
    }

    public static void putAll(
        final ServletContext context,
        final Map<String,Object> map)
    {
        putAll(context, NAME_CONSTANTS, map);
    }

    public static void putAll(
        final ServletContext context,
        final ServletContext source)
    {
        putAll(context, NAME_CONSTANTS, source);
    }

    /**
     * Fields are registered before methods, so a method whose derived key equals a field name
     * overwrites that field's entry.
     */
    public static void putAll(
        final ServletContext context,
        final String name,
        final Class<?> constants)
    {
        assert context != null;
        assert name != null;
        assert constants != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "put(ctx, name, constants)", new Object[]{Helper.getClass(context), name, constants}); //$NON-NLS-1$
        }

        final Map<String,Object> map = get(context, name);

        // getFields also returns inherited public fields; for an instance field, get(null) throws,
        // and the catch below skips that field.
        for (final Field field: constants.getFields())
        {
            final String key = field.getName();

            try
            {
                final Object value = field.get(null);

                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "put(ctx, name, constants)", "Registering [{0}] = [{1}] of type [{2}].", new Object[]{key, value, Helper.getClass(value)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

                map.put(key, value);
            }
            catch (final Exception e)
            {
                // Failures are swallowed; they leave a trace only when FINER logging is enabled.
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "put(ctx, name, constants)", "Unable to access field.", e); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        for (final Method method: constants.getMethods())
        {
            if (Modifier.isStatic(method.getModifiers()))
            {
                if (method.getParameterTypes().length == 0)
                {
                    String key = method.getName();

                    // Bean-style naming: "isEnabled" gives "enabled", "getName" gives "name",
                    // "getURL" stays "URL" because decapitalize keeps two leading capitals, and
                    // any name starting with "is", such as "island", loses it ("land").
                    if (key.startsWith(PREFIX_BOOLEAN))
                    {
                        key = Introspector.decapitalize(key.substring(PREFIX_BOOLEAN.length()));
                    }
                    else if (key.startsWith(PREFIX_VALUE))
                    {
                        key = Introspector.decapitalize(key.substring(PREFIX_VALUE.length()));
                    }
                    else
                    {
                        key = Introspector.decapitalize(key);
                    }

                    try
                    {
                        // Exceptions thrown by the method itself arrive wrapped and are caught
                        // here, so one failing getter does not stop the rest.
                        final Object value = method.invoke(null, NO_ARGS);

                        if (loggable)
                        {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "put(ctx, name, constants)", "Registering [{0}] = [{1}] of type [{2}].", new Object[]{key, value, Helper.getClass(value)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        }

                        map.put(key, value);
                    }
                    catch (final Exception e)
                    {
                        if (loggable)
                        {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "put(ctx, name, constants)", "Unable to access method.", e); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "put(ctx, name, constants)"); //$NON-NLS-1$
        }
    }

    public static void putAll(
        final ServletContext context,
        final String name,
        final Map<String,Object> map)
    {
        // A null map is ignored without creating the attribute in the context.
        if (map != null)
        {
            get(context, name).putAll(map);
        }
    }

    public static void putAll(
        final ServletContext context,
        final String name,
        final ServletContext source)
    {
        // If the source context has no attribute under this name, the null result makes this a
        // no-op.
        putAll(context, name, (Map<String,Object>)source.getAttribute(name));
    }

    public static void remove(
        final ServletContext context)
    {
        remove(context, NAME_CONSTANTS);
    }

    public static void remove(
        final ServletContext context,
        final String name)
    {
        // The whole map goes; the next get call starts from a new empty map.
        context.removeAttribute(name);
    }

    public void contextDestroyed(
        final ServletContextEvent event)
    {
    }

    public void contextInitialized(
        final ServletContextEvent event)
    {
    }
}
