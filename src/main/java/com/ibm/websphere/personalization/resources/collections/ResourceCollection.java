package com.ibm.websphere.personalization.resources.collections;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.ResourceDomain;
import com.ibm.websphere.personalization.resources.ResourceDomain2;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.ResourceManager;
import com.ibm.websphere.personalization.resources.ResourceManager2;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceManagerWrapper;
import com.ibm.websphere.personalization.security.AuthIDTranslator;
import com.ibm.websphere.personalization.util.WASUtils;
import com.ibm.websphere.query.base.Condition;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * <B>Overview:</B> <BR>
 * A resource collection is a collection of resources. A collection specifies the
 * resource class, the resource domain class, the ID translator class, and a
 * ResourceManager implementation, together with the collection's properties.
 */


public class ResourceCollection
implements Serializable
{
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
			"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger log =
		LogFactory.getLog(ResourceCollection.class);
			
    public static final String USER_RESOURCE_TYPE    = "User";
    public static final String CONTENT_RESOURCE_TYPE = "Content";
    /**
     * A single space is used as the cache key whenever the request has no context path.
     */
    public static final String DEFAULT_CACHE_MANAGER_KEY = " ";
    
    private String  resourceType;
    private String  collectionName;
    private String  domainClass;
    private String  managerClass;
    private String  resourceClass;
    private String  translatorClass;
    private Properties collectionProperties;
    private static final Class[] ctorTypesArray = 
    	{Map.class};
    //Use a singleton array so that we can rely on
    //the Properties not being set to null.
    private Properties [] ctorPropsArray = {null};			    
    /**
     * Resource domains cached by context path. Transient, so it is recreated
     * lazily after deserialization.
     */
    private transient Map cachedResourceDomains = new Hashtable();
    /**
     * Transient fields are not re-initialised on deserialization, so both caches can be null
     * afterwards. They must always be read through the lazy getters, never directly.
     */
    private transient Map cachedClassLoaders = null;
    
    /**
     * Return a cachedClassLoaders map.
     * If the cachedClassLoaders map is null, a new Hashtable holding the
     * class loader each cached domain was created with is created and
     * assigned to cachedClassLoaders.
     */
    private Map getCachedClassLoaders()
    {
    	if (cachedClassLoaders == null) {
    		cachedClassLoaders = new Hashtable();
    	}
    	return cachedClassLoaders;
    }
    
    /**
     * Return a cachedResourceDomains map.
     * If the cachedResourceDomains map is null, a new Hashtable used for
     * caching resource domain objects by context path
     * is created and assigned to cachedResourceDomains.
     */
    private Map getCachedResourceDomains()
    {
    	if (cachedResourceDomains == null) {
    		cachedResourceDomains = new Hashtable();
    	}
    	return cachedResourceDomains;
    }

    /**
     * Clones a resource by passing the parameters of the private variables
     * to the constructor of a new ResourceCollection object where the new object
     * contains the variable values of the current object.
     */
    public Object clone()
    {
        // The copy gets the same Properties object as this collection, so property changes made
        // through either one are seen by both.
        return new ResourceCollection(collectionName, resourceType, resourceClass, managerClass, domainClass, translatorClass, collectionProperties);
    }

    /**
     * Create a ResourceCollection instance.
     * @param collectionName The name of the collection
     * @param resourceType The resource type for the collection
     * @param resourceClass The class name for the objects in the collection
     * @param managerClass the manager class for the collection
     * @param domainClass the domain class for the collection
     * @param translatorClass the authid translator class for the resource collection
     * @param collectionProperties the properties for the collection
     */


    public ResourceCollection(String collectionName, String resourceType, String resourceClass, String managerClass, String domainClass, String translatorClass, Properties collectionProperties)
    {
	this.resourceType = resourceType;
	this.collectionName = collectionName;
	this.domainClass = domainClass;
	this.managerClass = managerClass;
	this.resourceClass = resourceClass;
        this.translatorClass = translatorClass;
        
        this.collectionProperties =
        	collectionProperties != null ? collectionProperties : new Properties();
        // Properties cannot be null when they are used below to create
        // the manager and domain objects.
        this.ctorPropsArray[0] = this.collectionProperties;
        // The collection name is written into the shared properties only when the caller did not
        // already supply these keys, so explicit values win. The caller's Properties object is
        // stored and changed in place, not copied, and a null collectionName makes setProperty
        // throw a NullPointerException.
        if (! ctorPropsArray[0].containsKey("ibmpersonalization:dyn.collection")) {
	    ctorPropsArray[0].setProperty("ibmpersonalization:dyn.collection", collectionName);
        }
        if (! ctorPropsArray[0].containsKey("ibmpersonalization:dynCollName")) {
	    ctorPropsArray[0].setProperty("ibmpersonalization:dynCollName", collectionName);
        }
    }


    /**
     * This method returns the name of the collection
     * @return The name of the collection as a String
     */
    public String getCollectionName()
    {
        return collectionName;
    }

    /**
     * Obtain the domain class
     * @return The domain class as a String
     */
    public String getDomainClass()
    {
        return domainClass;
    }

    /**
     * Obtain the manager class
     * @return The manager class as String
     */
    public String getManagerClass()
    {
        return managerClass;
    }

    /**
     * Obtain the resource class
     * @return The resource class as String
     */
    public String getResourceClass()
    {
        return resourceClass;
    }

    /**
     * Obtain the resource type
     * @return The resource type as String
     */
    public String getResourceType()
    {
        return resourceType;
    }

    /**
     * Obtain the ID translator class
     * @return The ID translator class as String
     */
    public String getIdTranslatorClass()
    {
        return translatorClass;
    }

    // Setter Methods for private String variables

    // Changes the collection name and the matching collection properties
    // used when the domain and manager objects are created.
    public void setCollectionName(String newCollectionName)
    {
      synchronized (getCachedClassLoaders()) {
	// code added to clear domain cache if the collection name is modified
	if ((newCollectionName != null) && ! newCollectionName.equals(collectionName))
	    getCachedResourceDomains().clear();
        // The name is assigned before the properties are updated, so the properties pick up the
        // new value. A null name leaves the properties as they are.
        this.collectionName = newCollectionName;
        if (ctorPropsArray[0] == null) {
	    ctorPropsArray[0] = new Properties();
        }
        if (collectionName != null) {
            ctorPropsArray[0].setProperty("ibmpersonalization:dyn.collection", collectionName);
            ctorPropsArray[0].setProperty("ibmpersonalization:dynCollName", collectionName);
        }
      }
    }

    public void setDomainClass(String newDomainClass)
    {
      synchronized (getCachedClassLoaders()) {
	// code added to clear domain cache if the domain class is modified
	if ((newDomainClass != null) && ! newDomainClass.equals(domainClass))
	    getCachedResourceDomains().clear();
        this.domainClass = newDomainClass;
      }
    }

    public void setManagerClass(String newManagerClass)
    {
        this.managerClass = newManagerClass;
    }

    public void setResourceClass(String newResourceClass)
    {
        this.resourceClass = newResourceClass;
    }

    public void setResourceType(String newResourceType)
    {
        this.resourceType = newResourceType;
    }

    public void setIdTranslatorClass(String newTranslatorClass)
    {
        this.translatorClass = newTranslatorClass;
    }

    //--------------------------------------------------------------------------
    // Method: getResourceManager
    //--------------------------------------------------------------------------
    /**
     * Builds a ResourceManagerWrapper object for the current ResourceCollection
     * object based on the class name of the ResourceManager subclass defined
     * for this resource collection and an array of initalization properties.
     */
	public ResourceManagerWrapper getResourceManager(RequestContext pznContext)
	{
		return getResourceManager(WASUtils.getResourceClassLoader(), pznContext);
	}	
    
	public ResourceDomainWrapper getResourceDomain(RequestContext pznContext)
	{
		return getResourceDomain(WASUtils.getResourceClassLoader(), pznContext);
	}
    //--------------------------------------------------------------------------
    // Method: getResourceDomain
    //--------------------------------------------------------------------------
    
/** This method instantiates the correct type of ResourceDomainWrapper. */
	public ResourceDomainWrapper getResourceDomainWithCollectionParams(Condition [] collectionParamsArray, RequestContext pznContext)
		{
		return getResourceDomain(WASUtils.getResourceClassLoader(), collectionParamsArray , pznContext);
		}

	public ResourceManagerWrapper getResourceManager()
	{
		// With a null request context, the domain cache uses the default single-space key.
		return getResourceManager(null);		
	}

	public ResourceDomainWrapper getResourceDomain()
	{
		return getResourceDomain(null);		
	}

    //--------------------------------------------------------------------------
    // Method: getIdTranslator
    //--------------------------------------------------------------------------
    /**
     * Builds an AuthIDTranslator subclass object for the current ResourceCollection
     * object based on the class name defined for this resource collection.
     */
    public AuthIDTranslator getIdTranslator()
    {
        return getIdTranslator(WASUtils.getResourceClassLoader());
    }

    //--------------------------------------------------------------------------
    // Method: getResourceManager
    //--------------------------------------------------------------------------
    /**
     * Builds a ResourceManagerWrapper object for the current ResourceCollection
     * object based on the class name of the ResourceManager subclass defined
     * for this resource collection and an array of initalization properties.
     */
    protected ResourceManagerWrapper getResourceManager(ClassLoader resourceClassLoader, RequestContext pznContext)
    {
        String methodName = "getResourceManager";
	if (log.isEntryExitEnabled())
		log.entering(ResourceCollection.class.getName(),
			methodName, new Object[] {resourceClassLoader, pznContext});

        ResourceManagerWrapper rmw = null;

        Object rmi = getResourceManagerInstance(resourceClassLoader, managerClass);
        rmw = getResourceManagerWrapper(rmi);

	if (log.isEntryExitEnabled())
		log.exiting(ResourceCollection.class.getName(),
			methodName, new Object[] {rmw, managerClass});

        return rmw;
    }

    //--------------------------------------------------------------------------
    // Method: getResourceDomain
    //--------------------------------------------------------------------------

	/** This method instantiates the correct type of ResourceDomainWrapper. */
   protected ResourceDomainWrapper getResourceDomain(ClassLoader resourceClassLoader, RequestContext pznContext)
    {
        String methodName = "getResourceManager";
	if (log.isEntryExitEnabled())
		log.entering(ResourceCollection.class.getName(), 
			methodName, new Object[] {resourceClassLoader, pznContext});

        ResourceDomainWrapper rdw = null;
        Object rdi = getResourceDomainInstance(
        	resourceClassLoader, domainClass, pznContext);
        rdw = getResourceDomainWrapper(rdi);
        
	if (log.isEntryExitEnabled())
		log.exiting(ResourceCollection.class.getName(), 
			methodName, new Object[] {rdw, domainClass});

        return rdw;
    }

    private ResourceDomainWrapper getResourceDomain(ClassLoader resourceClassLoader, Condition[] collectionParamsArray, RequestContext pznContext )
    	{
        Object rdi = getUncachedResourceDomainInstance(resourceClassLoader,domainClass, collectionParamsArray , pznContext);
		return getResourceDomainWrapper(rdi);
    	}
    //--------------------------------------------------------------------------
    // Method: getIdTranslator
    //--------------------------------------------------------------------------
    /**
     * Builds an AuthIDTranslator subclass object for the current ResourceCollection
     * object based on the class name defined for this resource collection.
     */
    protected AuthIDTranslator getIdTranslator(ClassLoader resourceClassLoader)
    {
        String methodName = "getIdTranslator";
	if (log.isEntryExitEnabled())
		log.entering(ResourceCollection.class.getName(), 
			methodName, new Object[] {resourceClassLoader});

        AuthIDTranslator trans = null;

        // A null or blank translator class name yields no translator at all. Load or instantiation
        // errors are printed, and null is returned.
        if ((translatorClass !=null) && (translatorClass.trim().length() != 0))
        {
            try
            {
                Class translatorClass = Class.forName(this.translatorClass, true, resourceClassLoader);
                trans = (AuthIDTranslator) translatorClass.newInstance();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

	if (log.isEntryExitEnabled())
		log.exiting(ResourceCollection.class.getName(),
			methodName, trans);
            
        return trans;
    }
    /**
     * called from getResourceManager() methods to instantiate the
     * proper implementation of ResourceManager.
     *
     */
    protected Object getResourceManagerInstance(ClassLoader resourceClassLoader, String className)
	{
		Object mgrInstance = null;
		try
		{
			Class mgrClass = null;
			try
			{
					mgrClass = Class.forName(className, true, resourceClassLoader);
			}
			catch (Exception e)
			{
					e.printStackTrace();
			}
			if (mgrClass != null)
			{
				try
				{
					// Managers are built fresh on every call and never cached, so changing the
					// manager class needs no cache clearing.
					Constructor ctor = mgrClass.getConstructor(ctorTypesArray);
					mgrInstance = ctor.newInstance(ctorPropsArray);
				}
				catch (Exception e)
				{
					if (!(e instanceof NoSuchMethodException))
						log.debug("getResourceManagerInstance", "", e);
					else if (log.isDebugEnabled())
						log.debug("getResourceManagerInstance", "no Properties constructor");
					// The no-argument constructor is the fallback when there is no Map constructor
					// or when it fails. Any failure here, or in loading the class, is caught by
					// the outer Throwable handler, and null is returned.
					mgrInstance = mgrClass.newInstance();
				}
			}
		}
		catch (Throwable th)
		{
			th.printStackTrace();
		}

		return mgrInstance;
	}

    /**
     * called from getResourceDomain() methods to instantiate the
     * proper implementation of ResourceDomain.
     *
     * Domains are cached by context path; a cached domain is only reused
     * when it was created with the same class loader.
     */
    protected Object getResourceDomainInstance( ClassLoader resourceClassLoader, String classBasedOnMode, RequestContext reqContext )
    {
        Object resourceDomain = null;
        String contextKey = DEFAULT_CACHE_MANAGER_KEY;
        String contextPath = null;
        if (reqContext != null) contextPath = reqContext.getContextPath();
        // With no request context or no context path, every caller shares the single-space key.
        if (contextPath != null) contextKey = contextPath;
        try
        {
            // A null class loader makes the equals call below throw, and the outer catch then
            // turns that into a null result.
            Map cachedClassLoaders = getCachedClassLoaders();
            Map cachedResourceDomains = getCachedResourceDomains();
            // Check the current classLoader against the classLoader that a cached Domain was
            // instantiated with.
            // If the saved classLoader is not the current classLoader, recreate the Domain Object,
            // even if a Domain is cached.
            if (cachedResourceDomains.get(contextKey) != null && resourceClassLoader.equals(cachedClassLoaders.get(contextKey)))
            {
                resourceDomain = cachedResourceDomains.get(contextKey);
            }
            else
            {
                // Domain creation and both map updates happen under one lock on the class loader
                // map, so a given key is built by only one thread at a time.
                synchronized (cachedClassLoaders)
                {
                    // Check again, in case multiple threads sync on this and were waiting for another to cache the domain.
                    // Then only one will get in here.
                    if (cachedResourceDomains.get(contextKey) != null && resourceClassLoader.equals(cachedClassLoaders.get(contextKey)))
                    {
                        resourceDomain = cachedResourceDomains.get(contextKey);
                    }
                    else
                    {
                        Class domClass = null;
                        try
                        {
                            domClass = Class.forName(classBasedOnMode, true, resourceClassLoader);
                            
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        if (domClass != null)
                        {
                            try
                            {
                                Constructor ctor = domClass.getConstructor(ctorTypesArray);
                                resourceDomain = ctor.newInstance(ctorPropsArray);
                            }
                            catch (Exception e)
                            {
                                if (!(e instanceof NoSuchMethodException))
                                {
                                    e.printStackTrace(System.out);
                                }
                                // If the Map constructor is missing or throws, the no-argument
                                // constructor is used instead, and that domain never sees the
                                // collection properties. If this also fails, the outer catch
                                // returns null and nothing is cached.
                                resourceDomain = domClass.newInstance();
                            }
                            if (resourceDomain != null)
                            {
                                // The domain is stored before its loader. An unsynchronized reader
                                // that sees the domain but not the loader yet fails the fast-path
                                // test and waits on the lock instead of using a half-registered
                                // entry.
                                cachedResourceDomains.put(contextKey, resourceDomain);
                                cachedClassLoaders.put(contextKey, resourceClassLoader);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return resourceDomain;
    }
    /**
     * Builds a new domain on every call, with no caching. The class must have a (Condition[], Map)
     * constructor. Unlike the cached path, any failure is rethrown as a RuntimeException rather
     * than returned as null.
     */
    private Object getUncachedResourceDomainInstance(ClassLoader resourceClassLoader,String resourceDomainClassName, Condition[] collectionParamsArray, RequestContext pznContext)
		{
		try{
			Class resourceDomainClass = Class.forName(resourceDomainClassName,true,resourceClassLoader);
			Constructor  constructor =  resourceDomainClass.getConstructor(Condition[].class , Map.class);
			return constructor.newInstance(collectionParamsArray,collectionProperties);
			}
		catch (Exception e)
			{
				throw new RuntimeException("error initializing resource domain",e);
			}
		}

	private ResourceManagerWrapper getResourceManagerWrapper(Object rmi)
	{
		ResourceManagerWrapper rmw = null;
		// Types are tested from ResourceManager3 down to ResourceManager, so an object that
		// implements more than one gets the first match in that order. A null or unrecognised
		// object gives a null wrapper.
		if (rmi instanceof ResourceManager3)
			rmw = new ResourceManagerWrapper((ResourceManager3)rmi, this);
		else if (rmi instanceof ResourceManager2)
			rmw = new ResourceManagerWrapper((ResourceManager2)rmi, this);
		else if (rmi instanceof ResourceManager)
			rmw = new ResourceManagerWrapper((ResourceManager)rmi, this);
		return rmw;
	}

	private ResourceDomainWrapper getResourceDomainWrapper(Object rdi)
	{
		ResourceDomainWrapper rdw = null;
		// Same order as the manager wrapper: ResourceDomain3 is tested first. A null domain
		// instance, such as after a failed creation, gives a null wrapper.
		if (rdi instanceof ResourceDomain3)
			rdw = new ResourceDomainWrapper((ResourceDomain3)rdi, this);
		else if (rdi instanceof ResourceDomain2)
			rdw = new ResourceDomainWrapper((ResourceDomain2)rdi, this);
		else if (rdi instanceof ResourceDomain)
			rdw = new ResourceDomainWrapper((ResourceDomain)rdi, this);
		return rdw;
	}
}
