package com.ibm.wcp.runtime.util;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;

import java.util.Enumeration;

public class RuntimeUtils {
  
  private static final String COPYRIGHT = 
                              "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                              "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
                              "GSA ADP Schedule Contract with IBM Corp.";
  private static final Logger log = LogFactory.getLog(RuntimeUtils.class);
 
  private static final String copyright =
  	"Licensed Materials - Property of IBM\n" +
  	"\n" + 
  	"5724-B88\n" +
  	"\n" +
  	"\u00a9 Copyright IBM Corp.  2001, 2002";
  
  /**
   * Runtime key used to retrieve the exception handling approach that is to be
   * used at runtime.
   */
  public static final String WCP_RUNTIME_EXCEPTION_HANDLING_KEY = "wcpRuntimeExceptionHandlingKey";
  /**
   * Request attribute name that getRuntimeExceptionHandlingScheme(RequestContext) reads to
   * override the scheme for one request.
   */
  public static final String PZN_RUNTIME_EXCEPTION_HANDLING_KEY = "pznRuntimeExceptionHandlingKey";
  
  /**
   * Scheme values are matched as plain strings from configuration and request attributes, so
   * changing a value here breaks settings that use the old string.
   */
  public static final String IGNORE = "ignore";
  public static final String LOG_MESSAGE_STDOUT = "logMessage_stdout";
  public static final String LOG_MESSAGE_STDERR = "logMessage_stderr";
  public static final String LOG_MESSAGE_STDOUT_AND_RETHROW = "logMessage_stdout_rethrow";
  public static final String LOG_MESSAGE_STDERR_AND_RETHROW = "logMessage_stderr_rethrow";
  public static final String LOG_STACKTRACE_STDOUT = "logStackTrace_stdout";
  public static final String LOG_STACKTRACE_STDERR = "logStackTrace_stderr";
  public static final String LOG_STACKTRACE_STDOUT_AND_RETHROW = "logStackTrace_stdout_rethrow";
  public static final String LOG_STACKTRACE_STDERR_AND_RETHROW = "logStackTrace_stderr_rethrow";
  public static final String LOG_MESSAGE_AND_STACKTRACE_STDOUT = "logMessageAndStackTrace_stdout";
  public static final String LOG_MESSAGE_AND_STACKTRACE_STDERR = "logMessageAndStackTrace_stderr";
  public static final String LOG_MESSAGE_AND_STACKTRACE_STDOUT_AND_RETHROW =  "logMessageAndStackTrace_stdout_rethrow";
  public static final String LOG_MESSAGE_AND_STACKTRACE_STDERR_AND_RETHROW =  "logMessageAndStackTrace_stderr_rethrow";
  public static final String RETHROW_EXCEPTION = "rethrow_exception";
  
  /**
   * The default exception handling to use if one was not specified on a request
   * basis.
   */
  private static String DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME = RuntimeUtils.LOG_MESSAGE_STDOUT;
  
  /**
   * The exception handling to use if one is not defined at the request context
   * level.
   */
  private static String CURRENT_RUNTIME_EXCEPTION_HANDLING_SCHEME = RuntimeUtils.LOG_MESSAGE_STDOUT;
  
  /**
   * Configuration key read once at class load for the default scheme.
   */
  private static final String EXCEPTION_HANDLING_KEY = "rulesEngine.exceptionHandling";
  
  
  /**
   * Runs once at class load. Any failure reading the configuration is caught below, so the class
   * still loads and both schemes keep LOG_MESSAGE_STDOUT.
   */
  static
  {
  	try
  	{
  		// The configured string is taken as is; it is not checked against the scheme constants
  		// above.
  		DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME = PersConfig.getString(
  				EXCEPTION_HANDLING_KEY, DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME);
  		
  		if (log.isDebugEnabled())
  		{
  			log.debug("<init>", "exception handling loaded: " + DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME);
  		}
  		
  		//Set the current exception handling scheme using the default just loaded. 
  		CURRENT_RUNTIME_EXCEPTION_HANDLING_SCHEME = DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME;
  	}
  	catch(Exception e)
  	{
  		if (log.isDebugEnabled())
  		{
  			log.debug("<init>", "error reading config.");
  		}
  		
  		// This goes to standard error whatever the log level, so a configuration failure is
  		// visible even with debug logging off.
  		e.printStackTrace();
  	}
  }
  
  /**
   * Set the current runtime exception handling scheme back to the persistent scheme loaded
   * in the static block of this class at load time.
   */
  public static void resetRuntimeExceptionHandlingScheme()
  {
  	// Restores the value read at class load. The configuration is not read again, so later
  	// configuration changes are not picked up.
  	CURRENT_RUNTIME_EXCEPTION_HANDLING_SCHEME = DEFAULT_RUNTIME_EXCEPTION_HANDLING_SCHEME;	
  }

  /**
   * Set the current runtime exception handling scheme to the value passed in. 
   */
  public static void setRuntimeExceptionHandlingScheme(String value){
    // This setting is static and process-wide. It changes the fallback for every request that
    // carries no attribute of its own, until reset. Null is stored as is, and both getters then
    // return null.
    CURRENT_RUNTIME_EXCEPTION_HANDLING_SCHEME = value;
  }
  
  /**
   * Get the current runtime exception handling scheme. This is an overload of
   * the method where the request context is passed in.
   * 
   * @return The current runtime exception handling being used at this time. 
   */
  public static String getRuntimeExceptionHandlingScheme() {
    return CURRENT_RUNTIME_EXCEPTION_HANDLING_SCHEME;
  }
  
  /**
   * Get the runtime exception handling scheme based on what is specified in the request
   * context. If no exception handling scheme is specified then use the currently 
   * specified scheme as a fall back.
   *
   * @param rc The request context to read the scheme from; may be null.
   * 
   * @return The exception handling scheme to be used.
   */
  public static String getRuntimeExceptionHandlingScheme(RequestContext rc) {
   
    String logType = null; 
    
    if(rc != null) {
      // Only the PZN key is consulted here. A request attribute overrides the process-wide scheme
      // for this request alone. A non-String value under this key raises ClassCastException.
      logType = (String)rc.getRequestAttribute(PZN_RUNTIME_EXCEPTION_HANDLING_KEY);
    }
    
    // Covers both a null context and a context without the attribute.
    if(logType ==null) {
      logType = getRuntimeExceptionHandlingScheme();
    }
    
    return logType;
  }
  

  /*
   * Finds a resource by the given UID using the current request context.
   * Logs entry and exit when tracing is enabled.
   */
  public static Resource findById(String collName, String uid) {
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(),"findById", new Object[] {collName, uid});
    }
    
    // Delegates with the request context taken from PersonalizationContext. The three-argument
    // overload does the lookup.
    Resource res = findById(collName, uid, PersonalizationContext.getRequestContext());

    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(),"findById", res);
    }

    return res;
  }

  /*
   * Finds a resource by the given UID in the named resource collection.
   * Returns null if the collection is not found. Logs entry and exit when tracing is enabled.
   */
  public static Resource findById(String collectionName, String uid, RequestContext rc) {
    
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "findById", new Object[] {collectionName, uid, rc });
    }
    
    Resource res = null;
    
    ResourceDomainWrapper rd = getResourceDomain(collectionName, rc);
      
    // A missing collection yields null rather than an exception, so callers must check for null.
    if(rd != null){
      res = rd.findById(uid, rc);
    }

    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "findById", res);
    }
    
    return res;
  }
  
  

  /*
   * Finds all the resources in a resource collection having a property whose value match
   * the value provided, using the current request context. Logs entry and exit when
   * tracing is enabled.
   */
  public static Enumeration findResourcesByProperty(String collectionName,
              String clientPropId, String value) {
  
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "findResourcesByProperty", new Object[] {collectionName, clientPropId, value});
    }
    
    Enumeration enumer = findResourcesByProperty(collectionName, clientPropId, value, PersonalizationContext.getRequestContext());
    
    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "findResourcesByProperty", enumer);
    }

    return enumer;
  }


  /*
   * Finds all the resources in a resource collection having a property whose value match
   * the value provided. Returns null if the collection is not found. Logs entry and exit
   * when tracing is enabled.
   */
  public static Enumeration findResourcesByProperty(String collectionName,
              String clientPropId, String value, RequestContext rc) {
   
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "findResourcesByProperty", new Object[] {collectionName, clientPropId, value, rc});
    }
    
    Enumeration enumer = null;
      
    ResourceDomainWrapper rd = getResourceDomain(collectionName, rc);
      
    // As in findById, null here means the collection was not found. It does not mean that no
    // resource matched.
    if(rd != null){
      enumer = rd.findResourcesByProperty(clientPropId, value, rc);
    }
    
    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "findResourcesByProperty", enumer);
    }

    return enumer;
    }

  /*
   * Finds all the resources in a resource collection that fulfills the specified query,
   * using the current request context. Logs entry and exit when tracing is enabled.
   */
  public static Enumeration findResourcesByQuery(String collectionName, Query query)
    throws QueryException {
  
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "findResourcesByQuery", new Object[] {collectionName, query});
    }
    
    Enumeration enumer = findResourcesByQuery(collectionName, query, PersonalizationContext.getRequestContext());
    
    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "findResourcesByQuery", enumer);
    }

    return enumer;
  }


  /*
   * Finds all the resources in a resource collection that fulfills the specified query.
   * Returns null if the collection is not found. Logs entry and exit when tracing is enabled.
   */
  public static Enumeration findResourcesByQuery(String collectionName, Query query, RequestContext rc)
    throws QueryException {
  
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "findResourcesByQuery", new Object[] {collectionName, query, rc });
    }
    
    Enumeration enumer= null;
      
    ResourceDomainWrapper rd = getResourceDomain(collectionName, rc);
      
    // When the collection is missing, the query is never run and null is returned. A
    // QueryException can only come from the domain's own query.
    if(rd != null){
      enumer = rd.findResourcesByQuery(query, rc);
    }

    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "findResourcesByQuery", enumer);
    }
    
    return enumer;
  }
  

  //helper method to retrieve Resource Domain
  private static ResourceDomainWrapper getResourceDomain(String collectionName, RequestContext rc){
    if ( log.isEntryExitEnabled()) {
      log.entering(RuntimeUtils.class.getName(), "getResourceDomain", new Object[] {collectionName, rc});
    }
  
    ResourceCollection collection =
      ResourceCollectionRegistry.getResourceCollection(collectionName, rc);

    ResourceDomainWrapper rd = null;
      
    // A missing collection is not treated as an error. rd stays null, and every public finder
    // passes that on as a null result.
    if(collection == null){
      if (log.isDebugEnabled()) {
        log.exiting(RuntimeUtils.class.getName(), "getResourceDomain", "collection not found");
      }
    }
    else {	
      rd = collection.getResourceDomain(rc);
    }
    
    if ( log.isEntryExitEnabled()) {
      log.exiting(RuntimeUtils.class.getName(), "getResourceDomain", rd);
    }
    
    return rd;
  }
}
