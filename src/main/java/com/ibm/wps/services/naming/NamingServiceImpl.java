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

/**
 * <p>
 * Implementation of an interface to the naming service.
 * The configuration may contain contexts for this service, their names are
 * separated by ".".
 * </p>
 */
public class NamingServiceImpl extends NamingService
{
  // CLASS DATA

  // make sure a Copyright statement is in the class
  private static final String COPYRIGHT
  	= "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
  	+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
  	+ "US Government Users Restricted Rights - "
  	+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
  	+ "Contract with Example Corp.";


  // This is the name of the default context. The context name is followed by '.'
  // and then by initialization parameter names in Initial Context format.
  private static final String DEFAULT_CONTEXT_NAME = "*";

  /**
   * The logger
   */
  private static final Logger logger = 
    LogManager.getLogManager().getLogger(NamingServiceImpl.class);


  // INSTANCE DATA
  
  
  /**
   * A map of known naming contexts. Keys are the names of the contexts.
   */
  private Map iContexts = new HashMap();


  // CONSTRUCTORS
  /**
   * Construct the naming service.
   */
  public NamingServiceImpl() {
    super();
  }



  /**
   * <p>This method breaks down the JNDI initial contexts in the
   * properties into a set of Hashtables. One Hashtable is created
   * per initial context and is initialized with the values of that
   * context. Each Hashtable is used to create a JNDI context via the
   * JNDI InitialContext(Hashtable) constructor.
   * These InitialContext objects are cached.</p>
   * <p>The properties have the following format:
   * [context name].[initialfactory/url and environment]="value"</p>
   * <p>For example, the properties
   * abcdef.java.naming.factory.initial=com.ibm.websphere.naming.WsnInitialContextFactory
   * abcdef.java.naming.provider.url=...
   * defghi.java.naming.factory.initial=com.ibm.ws.naming.java.javaURLContextFactory
   * defghi.java.naming.provider.url=...
   * would lead to the creation of two InitialContext objects, "abcdef" and "defghi".
   * The context with name "abcdef" is created from a Hashtable with two
   * values in it: [java.naming.factory.initial : com.ibm.websphere.naming.WsnInitialContextFactory]
   * and [java.naming.provider.url : ...]. The second context is
   * created with different values. The context names are always one level and
   * have a "." suffix.</p>
   * <p>Properties whose names start with "java." are put into the default
   * context, which may be omitted when accessing resources.</p>
   * <p>Properties without a "." in their names are reported and skipped.</p>
   */
  public void init(Properties aProperties) throws Exception {
    final boolean tracing = logger.isLogging(110);
    if (tracing) logger.entry(110, "init", new Object[] {aProperties} );

    String name = null;
    String key = null;
    Map envs = new HashMap();

    Iterator iter = aProperties.names();

    while (iter.hasNext()) {
      name = (String) iter.next();
      // the full property name, needed to read its value after the context prefix is cut off
      String property = name;

      key = null;
      // "java." properties go to the default context "*" with their full name as the environment
      // key. For example, java.naming.provider.url becomes key java.naming.provider.url in context
      // "*".
      if (name.startsWith("java.")) {
        key = DEFAULT_CONTEXT_NAME;
      } else {
        // Only the first dot separates the context name. For example,
        // "abcdef.java.naming.factory.initial" gives context "abcdef" and key
        // "java.naming.factory.initial".
        int index = name.indexOf(".");
        // A name without a dot cannot be assigned to a context, so it is warned about and skipped.
        if (index < 0) {
          logger.message(100, "init", ServicesMessages.WARNING_CONTEXT_PARAMETER,
                new Object[] { name });
          continue;
        }
        key = name.substring(0, index);
        name = name.substring(index+1);
      }

      // The environment table for a context is created when its first property is met, and later
      // properties are added to it.
      Hashtable env = (Hashtable) envs.get(key);
      if (env == null) {
        env = new Hashtable();
        envs.put(key, env);
      }
      // The value is read with the untrimmed property name, because name has lost its context
      // prefix by this point.
      env.put(name, aProperties.getString(property));

    }

    iter = envs.keySet().iterator();

    while (iter.hasNext()) {
      name = (String) iter.next();

      Hashtable env = (Hashtable) envs.get(name);

      // A context whose creation fails is logged and left out, and the remaining contexts are
      // still created. Lookups against the failed context then return null.
      try {
        if (tracing) logger.text( 110, "init", " Initializing JNDI context \"" 
          + name + "\". Ennvironment is "
          + env);

        // Create the context from its environment.
        InitialContext context
          = new InitialContext(env);

        iContexts.put(name, context);

      } catch (NamingException exc) {
        logger.message(100, "init", ServicesMessages.FAILED_INITIALIZE_JNDI_CONTEXT,
            new Object[] { name }, exc);
      }
    }

    if (tracing) logger.exit(110, "init");

  }


  public void destroy() {
    // Closes and drops all cached contexts. lookup reads iContexts directly, so it must not be
    // called after this.
    if (iContexts != null) {
      Iterator iter = iContexts.values().iterator();
      while (iter.hasNext()) {
        try {
          ((Context) iter.next()).close();
        } catch (NamingException exc) {
          // a context that cannot be closed is still dropped, the others are closed
        }
      }
    }
    iContexts = null;
  }
  

  // ACTIVITY: NamingService

  /**
   * Get an object from a named context.
   * The context is initialized during the initialization of this
   * service.
   *
   * @param aContextName    The context to look into. May be null,
   *                          in which case the standard context will be used.
   * @param aResourceName   The name of the resource to look for.
   *
   * @return                The resource, if found, null otherwise.
   */ 
  public Object lookup(String aContextName, String aResourceName) {
    final boolean tracing = logger.isLogging(110);
    if (tracing) logger.entry(110, "lookup", new Object[] {aContextName,aResourceName} );

    // A null resource name is rejected outright, unlike a null context name.
    if (aResourceName == null)
      throw new IllegalArgumentException( "NamingService: Argument \"aResourceName\" cannot be null." );
      
    // A null context name selects the "*" context, which holds the "java." properties.
    if (aContextName == null) {
      aContextName = DEFAULT_CONTEXT_NAME;
    }

    Object result = null;
    Context context = null;


    try {
      context = (Context) iContexts.get(aContextName);
      // An unknown context is only traced and yields null, the same result as a missing resource.
      if (context != null) {
        result = context.lookup(aResourceName);
      } else {
        if (tracing) logger.text( 110, "lookup", " Cannot find JNDI context \"" 
          + aContextName + "\".");
      }
    } catch (NamingException exc) {
      // A failed lookup is logged and null is returned, so callers cannot tell a failure apart
      // from a missing context.
      logger.message(100, "lookup", ServicesMessages.ERROR_OBJECT_NOT_FOUND_IN_CONTEXT,
          new Object[] { aResourceName, aContextName }, exc);
    }

    if (tracing) logger.exit( 110, "lookup", result);
    return result;
  }

}
