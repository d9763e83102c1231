/*
 * Builds JNDI initial contexts from configuration properties at init and resolves lookups against
 * them by context name. Properties are grouped by prefix: keys starting with "java." go into the
 * default context stored under "*", and any other key is split at its first dot into a context
 * name and an environment key. lookup picks the context by name, with null meaning the default,
 * and returns null when the context or the resource is not found. destroy closes the contexts and
 * discards the map.
 */
package com.ibm.wps.services.naming;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class NamingServiceImpl extends NamingService
{
    /**
     * Map key of the context built from "java."-prefixed properties; lookup also uses it when no
     * context name is given.
     */
    private final static String DEFAULT_CONTEXT_NAME = "*"; 
    
    private final static Logger logger = LogManager.getLogManager().getLogger(NamingServiceImpl.class);
    
    /**
     * Maps each context name to its InitialContext; only init fills it.
     */
    private Map iContexts = new HashMap();

    public void init(Properties aProperties) throws Exception
    {
        boolean tracing = logger.isLogging(110);

        if (tracing) logger.entry(110, "init", new Object[] {aProperties});

        String name = null;
        Map envs = new HashMap();

        for (Iterator iter = aProperties.names(); iter.hasNext();)
        {
            name = (String) iter.next();
            // Keeps the full property name for reading the value, because name is trimmed to the
            // environment key below.
            String propertyName = name;

            String key = null;
            // handle *named* and *unnamed* contexts differently
            if (name.startsWith("java."))
            { // unnamed context
                // Keys such as java.naming.provider.url keep their full name as the environment
                // key, which is the form InitialContext reads.
                key = DEFAULT_CONTEXT_NAME;
            }
            else
            { // named context
                int index = name.indexOf(".");
                // A name without a dot names no context, so it is logged as a warning and skipped.
                if (index < 0)
                {
                    logger.message(100,
                                    "init",
                                    ServicesMessages.WARNING_CONTEXT_PARAMETER,
                                    new Object[] {name});
                    continue;
                }
                // Example: "ldap.java.naming.factory.initial" gives context "ldap" and environment
                // key "java.naming.factory.initial".
                key = name.substring(0, index);
                name = name.substring(index + 1);
            }

            // One environment table is created per context name, the first time that name appears.
            Hashtable env = (Hashtable) envs.get(key);
            if (env == null)
            {
                env = new Hashtable();
                envs.put(key, env);
            }

            env.put(name, aProperties.getString(propertyName));
        }

        for (Iterator iter = envs.keySet().iterator(); iter.hasNext();)
        {
            name = (String) iter.next();
            Hashtable env = (Hashtable) envs.get(name);

            try
            {
                if (tracing)  logger.text(110, "init",
                        " Initializing JNDI context \"" + name + "\". Ennvironment is " + env);

                // A context that fails to build is logged and left out of the map, so lookups
                // against it return null; the remaining contexts are still built.
                InitialContext context = new InitialContext(env);
                iContexts.put(name, context);
            }
            catch (NamingException exc)
            {
                logger.message(100, "init", ServicesMessages.FAILED_INITIALIZE_JNDI_CONTEXT, new Object[] {name}, exc);
            }
        }
        if (tracing) logger.exit(110, "init");
    }

    public void destroy()
    {
        if (iContexts != null)
        {
            Iterator iter = iContexts.values().iterator();
            while (iter.hasNext())
            {
                try
                {
                    ((Context) iter.next()).close();
                }
                catch (NamingException exc)
                {
                    // a context that cannot be closed is still dropped, the others are closed
                }
            }
        }
        // lookup reads this map directly, so it needs init to have run and destroy not to have run
        // yet.
        iContexts = null;
    }

    public Object lookup(String aContextName, String aResourceName)
    {
        boolean tracing = logger.isLogging(110);

        if (tracing) logger.entry(110, "lookup", new Object[] {aContextName, aResourceName});

        // Only the resource name is required; a null context name selects the default context.
        if (aResourceName == null)
        {
            throw new IllegalArgumentException("NamingService: Argument \"aResourceName\" cannot be null.");
        }
        if (aContextName == null)
        {
            aContextName = DEFAULT_CONTEXT_NAME;
        }

        Object result = null;
        Context context = null;
        try
        {
            // An unknown context name gives a null result and is only traced, not thrown.
            context = (Context) iContexts.get(aContextName);
            if (context != null)
            {
                result = context.lookup(aResourceName);
            } else if (tracing) {
                logger.text(110, "lookup",  " Cannot find JNDI context \"" +  aContextName + "\".");
            }
        }
        catch (NamingException exc)
        {
            // A failed lookup is logged and reported as a null result rather than propagated to
            // the caller.
            logger.message(100,
                            "lookup",
                            ServicesMessages.ERROR_OBJECT_NOT_FOUND_IN_CONTEXT,
                            new Object[] {aResourceName, aContextName}, exc);

        }
        if (tracing) logger.exit(110, "lookup", result);
        return result;
    }
}
