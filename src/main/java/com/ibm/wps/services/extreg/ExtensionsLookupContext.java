package com.ibm.wps.services.extreg;

import com.ibm.wps.jndi.portal.GenericPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Special JNDI context to get extension points and extensions.
 * The lookup name is formated like <code>extPointId/extensionId</code>
 */

public class ExtensionsLookupContext extends GenericPortalJNDIContext {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. " +
           "US Government Users Restricted Rights - Use, duplication or disclosure" +
           " restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ExtensionsLookupContext.class);

    /**
     * Caches for the extensions keyed by their extension point id.
     */
    private static Map<String, Map<String, ExtensionInfo>> caches = new WeakHashMap<String, Map<String, ExtensionInfo>>();

    private static ExtensionInfoComparator EXTENSION_INFO_COMPARATOR = new ExtensionInfoComparator();

    /**
     * Runs once when the class loads. The logger is initialized before this block because it is
     * declared earlier. The context and extReg fields below have no initializers, so the values
     * assigned here stay in place. If those declarations were given an initializer, it would
     * overwrite these values, because static initializers run in source order.
     */
    static
    {
        try
        {
            context = new InitialContext();
            CompositeName name = new CompositeName("services/extensionregistry/global");
            extReg = (IExtensionRegistry) ExtensionsLookupContext.context.lookup(name);
        } catch (Exception e)
        {
            // A failed lookup is only logged, and extReg then stays null for as long as the class
            // is loaded.
            logger.message(100,
                           "<static init>", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
    }

    /**
     * Pairs an instantiated extension object with the ordinal that orders the getExtensions
     * results.
     */
    private static class ExtensionInfo
    {

        public ExtensionInfo(Object eObj, int ord)
        {
            extensionObj = eObj;
            oridinal = ord;
        }

        public Object getExtensionObject()
        {
            return extensionObj;
        }

        public int getOrdinal()
        {
            return oridinal;
        }

        private Object extensionObj;
        private int oridinal;

    }

    private static class ExtensionInfoComparator implements Comparator<ExtensionInfo> {

        public int compare(ExtensionInfo extensionInfo1, ExtensionInfo extensionInfo2)
        {
            // The result is negative when the first ordinal is smaller, so lower ordinals sort
            // first; for example, 5 against 10 gives -5.
            return extensionInfo1.getOrdinal() - extensionInfo2.getOrdinal(); 
        }
    }
    
    /**
     * Private InitialContext object used to lookup ExtensionRegistry.
     */
    private static Context context;
    
    /**
     * The extension registry looked up in the static initializer.
     */
    private static IExtensionRegistry extReg;
    
    /**
     * Returns the instance of the extension with the specified id in the
     * specified extension point.
     *
     * @param extPoint IExtensionPoint where the specified extension must be
     * looked up.
     * @param extensionId id of the extension, specified in the extension point.
     * @return an object that is an implementation of the specified extension.
     * @throws NamingException if something goes wrong that would mean the
     * extension could not be found.
     */
    public static Object getExtension(IExtensionPoint extPoint, String extensionId) throws NamingException
    {
        final String sourceClass = "getExtension(IExtensionPoint extPoint, String extensionId)";
        if (logger.isLogging(112))
        {
            logger.entry(112,
                         sourceClass,
                         new Object[] { extPoint, extensionId });
        }

        Object returnObj = null;

        // A null extension point or id skips the search and ends in NameNotFoundException below,
        // not in IllegalArgumentException as in getExtensions.
        if (extPoint != null && extensionId != null)
        {                        
            // Back end cache for the conigurationelements per extension point. 
            Map cache = getCache(extPoint);             
            Object eObject = null;
            // The cache has weak keys, so an entry can be missing even after an earlier success; a
            // miss simply repeats the search.
            ExtensionInfo eInfo= (ExtensionInfo)cache.get(extensionId);
    
            if (eInfo == null)
            {
                // not cached yet, search the extension with this id
                IExtension[] extensions = extPoint.getExtensions();
                
                // The loop does not stop at the first match, so a later extension with the same id
                // replaces eInfo.
                for (int i = 0; i < extensions.length; i++)
                {
                    if (extensionId.equals(extensions[i].getUniqueIdentifier()))
                    {
                        eInfo = getExtensionInfo(extensions[i]);
                        // Extensions that produce no object are not cached, so each call retries
                        // creating them.
                        if (eInfo != null) {
                        	cache.put(extensionId, eInfo);
                        }
                    }
                }
            }
            
            if (eInfo != null) {
                returnObj = eInfo.getExtensionObject();
            } 
            
        }
        
        // This is reached both for null arguments and for an id that has no extension able to
        // produce an object.
        if (null == returnObj)
        {
            if (logger.isLogging(112))
            {
                logger.text(112,
                            sourceClass, "throwing NameNotFoundException for ExtensionId: " +
                            extensionId);
            }
            throw new NameNotFoundException("Extension Id not found: " + extensionId);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112, sourceClass);
        }
        return returnObj;
    }
    
    /**
     * Returns the list of extensions objects for the extensions related to the
     * specified extPoint, sorted by increasing order of ordinal (extension with
     * the smallest ordinal is first).
     *
     * @param extPoint IExtensionPoint where the specified extension must be
     * looked up.
     * @return a List of objects, each obect is an implementation of an
     * extension in the specified extension point.
     * @throws NamingException if something goes wrong that would mean the
     * extension could not be found.
     */
    public static Object getExtensions(IExtensionPoint extPoint) throws NamingException
    {
        final String sourceClass = "getExtensions (IExtensionPoint extPoint)";
        if (logger.isLogging(112))
        {
            logger.entry(112,
                         sourceClass,
                         new Object[] { extPoint });
        }

        // Unlike getExtension, a null point here is treated as a bad argument rather than as a
        // missing name.
        if (extPoint == null)
        {
            throw new IllegalArgumentException("The parameter 'extPoint' must not be null!");
        }
        // Back end cache for the conigurationelements per extension point. 
        Map cache = getCache(extPoint);

        // Every extension is either taken from the cache or created, so the first call creates all
        // of them.
        IExtension[] extensions = extPoint.getExtensions();
        List eInfoList = new ArrayList(10);

        Object returnObj = null;

        for (int i = 0; i < extensions.length; i++)
        {
            // Lookup the extensionObject in the cache.
            ExtensionInfo eInfo = (ExtensionInfo) cache.get(extensions[i].getUniqueIdentifier());
            if (eInfo == null)
            {
                // Not cached yet, create it from the extension.
                eInfo = getExtensionInfo(extensions[i]);
                if (eInfo != null) {
                	cache.put(extensions[i].getUniqueIdentifier(), eInfo);
                }
            }
            // Extensions without a provider or factory element, or whose creation failed, are left
            // out silently.
            if (eInfo != null) {
                eInfoList.add(eInfo);
            }
        }

        // Collections.sort is stable, so extensions with equal ordinals, including those defaulted
        // to 0, keep the order the extension point returned them in.
        Collections.sort(eInfoList, EXTENSION_INFO_COMPARATOR);
        List eObjectList = new ArrayList(eInfoList.size());
        Iterator eInfoIt = eInfoList.iterator();
        while (eInfoIt.hasNext()) {
            eObjectList.add(((ExtensionInfo)eInfoIt.next()).getExtensionObject());
        }
        // The result is always a List, possibly empty; an extension point without extensions does
        // not cause NameNotFoundException.
        returnObj = eObjectList;

        if (logger.isLogging(112))
        {
            logger.exit(112, sourceClass, returnObj);
        }
        return returnObj;
    }

    /**
     * Get the object that is the implementation of the specified extension. The
     * implementation is instantiated using the first configuration element with
     * catory "provider" or "factory" described in the extension.
     * 
     * @param iExtension
     *            the desired extension.
     * @return an object of the implementation class.
     */
    public static ExtensionInfo getExtensionInfo(IExtension iExtension)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111,
                         "getExtensionObject(IExtension iExtension)",
                         new Object[] { iExtension });
        }

        ExtensionInfo returnValue = null;
        try
        {
            // A null extension yields null.
            if (iExtension != null)
            {
                IConfigurationElement[] configurationElements = iExtension.getConfigurationElements();
                for (int i = 0; i < configurationElements.length; i++)
                {
                	try 
                	{                		
                		// Only the first element named provider or factory counts; the break below
                		// skips any later ones.
                		if ("provider".equals(configurationElements[i].getName())
                         || "factory".equals(configurationElements[i].getName()))
                		{
                			// Creates an instance of the class named in this element's class
                			// attribute.
                			Object obj = configurationElements[i].createExecutableExtension("class");

                			if (logger.isLogging(111))
                			{
                				logger.exit(111, "getExtensionObject(IExtension iExtension)", obj);
                			}

                			// The ordinal defaults to 0 when the attribute is missing or is not an
                			// integer; for example, "3" gives 3, while "abc" logs the error and
                			// keeps 0.
                			int defaultOrdinal = 0;
                			if ( configurationElements[i].getAttribute("ordinal") != null )
                			{
                				try
                				{
                					defaultOrdinal = 
                						Integer.parseInt(configurationElements[i].getAttribute("ordinal"));
                				}
                				catch (NumberFormatException e)
                				{
                					logger.stackTrace(100,
                							"getExtensionObject(IExtension iExtension)",e.toString());
                				}
                			}
                			if (logger.isLogging(111))
                			{
                				logger.exit(111, "getExtensionObject(IExtension iExtension)","ordinal: " + defaultOrdinal);
                			}

                			returnValue = new ExtensionInfo(obj,defaultOrdinal);
                			break;
                		}
                	} 
                	catch (CoreException e) 
                	{
                		// A creation failure ends the search and returns null, without trying any
                		// later provider or factory element.
                		logger.stackTrace(100,
                				"getExtensionObject(IExtension iExtension)",e.toString());
                		break;
                	}
                }
            }
            return returnValue;
        } finally
        {
            if (logger.isLogging(111))
            {
                logger.exit(111, "getExtensionObject(IExtension iExtension)");
            }
        }
    }

    /**
     * Gets the extension configuration element cache for the given extension point.
     * @param extPt The enxtension point the cache should be returned.
     * @return The cache Map for the given extension point.
     */
    public static synchronized Map<String, ExtensionInfo> getCache(IExtensionPoint extPt)
    {
        // There is one cache per extension point id; extPt must not be null.
        Map cache = (Map) caches.get(extPt.getUniqueIdentifier());
        if (cache == null)
        {
            // Weak keys mean an entry can be dropped by garbage collection once nothing else holds
            // its id string; it is then rebuilt on demand.
            cache = Collections.synchronizedMap(new WeakHashMap());
            caches.put(extPt.getUniqueIdentifier(), cache);
        }
        return cache;
    }

    /**
     * Returns the ExtensionPoint for its id.
     * 
     * @param extPointId
     * @return IExtensionPoint
     * @throws NamingException
     */
    public static IExtensionPoint getExtPoint(String extPointId)
      throws NamingException
    {
        final String sourceClass = "getExtPoint (String extPointId)";
        if (logger.isLogging(111))
        {
            logger.entry(111, sourceClass, extPointId);
        }
        // getExtPoint either returns a point or throws a NamingException; it never returns
        // null.
        if (extReg == null)
        {
            throw new NamingException("Extension registry not available");
        }
        IExtensionPoint extPoint = extReg.getExtensionPoint(extPointId);
        if (logger.isLogging(111))
        {
            logger.exit(111, sourceClass);
        }

        if (extPoint == null)
        {
            if (logger.isLogging(112))
            {
                logger.text(112,
                            sourceClass,
                            "throwing NameNotFoundException for extPointId=" + extPointId);
            }
            throw new NameNotFoundException("ExtensionPoint not found: " + extPointId);
        }
        
        if (logger.isLogging(112))
        {
            logger.exit(112,
                        sourceClass, extPoint);
        }
        return extPoint;
    }

    /**
     * Method to lookup the extension object, identified by the given name.
     * @param name The extension to lookup, formated like <code>extPointId/extensionId</code>
     * @return Object - the looked up object 
     */
    public Object lookup(String name) throws NamingException
    {
        final String sourceClass = "lookup(String name)";
        if (logger.isLogging(112))
        {
            logger.entry(112, sourceClass, name);
        }

        Object returnValue = null;
        String extensionId = null;
        String extPointId = name;
        // The name is split at the first slash: "a/b" gives point a and extension b, "a/b/c" gives
        // point a and extension "b/c", and plain "a" returns the list for point a.
        int pos = name.indexOf("/");
        // Because the test is pos > 0, a leading slash is not a separator, so "/a" is taken whole
        // as the point id.
        if (pos > 0) 
        {
            extPointId = name.substring(0, pos);
            // A trailing slash, as in "a/", leaves an empty extension id, which is looked up like
            // any other id instead of returning the list.
            extensionId = name.substring(pos+1);
        }
        
        try 
        {
            returnValue = lookupInternal(extPointId, extensionId);
        }
        catch (NamingException ne) {            
        	// The short message is always logged at level 100; the full stack trace is logged only
        	// when level 112 tracing is on.
        	logger.text(100, sourceClass,  
                    "NamingException catched:" + ne.getMessage() + 
                    ". Please turn on the traces for 'com.ibm.wps.services.extreg.*=all' to see the full stacktrace.");
            if (logger.isLogging(112))
            {
            	logger.text(100, sourceClass, "NamingException catched:", ne);
            }
            throw ne;
        }
        
        if (logger.isLogging(112))
        {
            logger.exit(112, sourceClass, returnValue);
        }

        return returnValue;
    }

    /**
     * Method to lookup the extension object, identified by the given name.
     * @param name The extension to lookup, where the <b>first</b> element is the
     * ExtensionPoint id and the <b>second</b> element is the extension id.
     * @return Object - the looked up object 
     */
    public Object lookup(Name name) throws NamingException
    {        
        final String sourceClass = "lookup (Name)";
        if (logger.isLogging(112))
        {
            logger.entry(112, sourceClass, name);
        }

        Object returnValue = null;
        String extensionId = null;
        String extPointId = null;
        // Only the first two components are used, and an empty name passes a null point id on to
        // getExtPoint.
        if (name.size() > 0)
        {
            extPointId = name.get(0);
        }
        if (name.size() > 1)
        {
            extensionId = name.get(1);
        }
               
        try 
        {
            returnValue = lookupInternal(extPointId, extensionId);
        }
        catch (NamingException ne) {            
        	logger.text(100, sourceClass,  
                    "NamingException catched:" + ne.getMessage() + 
                    ". Please turn on the traces for 'com.ibm.wps.services.extreg.*=all' to see the full stacktrace.");
            if (logger.isLogging(112))
            {
                logger.text(100, sourceClass, "NamingException catched:", ne);
            }
            throw ne;
        }
        
        if (logger.isLogging(112))
        {
            logger.exit(112, sourceClass, returnValue);
        }

        return returnValue;
    }

    private Object lookupInternal(String extPointId, String extensionId) throws NamingException 
    {
        final String sourceClass = "lookupInternal(String extPointId, String extensionId)";
        if (logger.isLogging(112))
        {
            logger.entry(112, sourceClass, extPointId, extensionId);
        }

        Object returnValue = null;
        
        // A missing point throws here, and the exception propagates to the lookup methods, which
        // log it and rethrow it.
        IExtensionPoint extPoint = getExtPoint(extPointId);
        if (extPoint != null)
        {
            // With an extension id a single object is returned; without one, the sorted List of
            // all extension objects is returned.
            if (extensionId != null)
            {
                returnValue = getExtension(extPoint, extensionId);
            } 
            else
            {
                returnValue = getExtensions(extPoint);
            }
        }
        
        if (logger.isLogging(112))
        {
            logger.exit(112, sourceClass, returnValue);
        }

        return returnValue;
    }

}
