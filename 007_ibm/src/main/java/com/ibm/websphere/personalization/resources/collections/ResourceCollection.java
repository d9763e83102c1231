/*
 * Describes one named group of resources by the class names of its domain, manager, resource and
 * ID translator, plus a Properties set, and builds those plug-in objects on request. The manager
 * and domain are loaded by reflection through the current thread's context class loader, or this
 * class's loader when that is null. Each gets the collection properties through a Map constructor
 * when it has one, else through its no-arg constructor, and is then wrapped by the highest
 * ResourceManager or ResourceDomain interface it implements. A new manager is made on every call.
 * Domains are cached per request context path, and the cache is cleared when the name or domain
 * class changes.
 */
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

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Logical grouping of resources.
 */
public class ResourceCollection implements Serializable {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final Logger log = LogFactory.getLog(ResourceCollection.class);

  public static final String USER_RESOURCE_TYPE = "User";
  public static final String CONTENT_RESOURCE_TYPE = "Content";

  private String resourceType;
  private String collectionName;
  private String domainClass;
  private String managerClass;
  private String resourceClass;
  private String authoringManagerClass;
  private String translatorClass;
  private Properties collectionProperties;

  /**
   * Reflective signature and argument list for the preferred plug-in constructor: one Map
   * parameter, given ctorPropsArray[0], which holds the collection properties.
   */
  private Class[] ctorTypesArray = {Map.class};
  private Properties[] ctorPropsArray = {null};

  /**
   * One domain instance per context key, kept in step with cachedClassLoaders under the same key;
   * cachedClassLoaders is also the lock for all cache changes.
   */
  private Map cachedResourceDomains = new Hashtable();

  private Map cachedClassLoaders = new Hashtable();
  /**
   * Cache key used when there is no request context or it has no context path.
   */
  public static final String DEFAULT_CACHE_MANAGER_KEY = " ";

  /**
   * The copy gets the same class names and the same Properties object, but starts with empty
   * domain caches.
   */
  public Object clone() {
    return new ResourceCollection(collectionName, resourceType, resourceClass, managerClass, domainClass, authoringManagerClass, translatorClass, collectionProperties);
  }


  public ResourceCollection(String collectionName, String resourceType, String resourceClass, String managerClass, String domainClass,
                     String authoringManagerClass, String translator, Properties collectionProperties) {
    this.resourceType = resourceType;
    this.collectionName = collectionName;
    this.domainClass = domainClass;
    this.managerClass = managerClass;
    this.resourceClass = resourceClass;
    this.authoringManagerClass = authoringManagerClass;
    this.translatorClass = translator;
    this.collectionProperties = collectionProperties;

    // This stores the caller's Properties object itself, so the two keys added below are written
    // into it; a null collectionProperties fails on the next line.
    ctorPropsArray[0] = collectionProperties;

    // Defaults are added only when a key is absent, so values already in the properties win; with
    // neither key and name "/a/b", both keys become "/a/b".
    if (!ctorPropsArray[0].containsKey("ibmpzn:dyn.collection"))
      ctorPropsArray[0].setProperty("ibmpzn:dyn.collection", collectionName);
    if (!ctorPropsArray[0].containsKey("ibmpzn:dynCollName"))
      ctorPropsArray[0].setProperty("ibmpzn:dynCollName", collectionName);
  }

  public String getCollectionName() {
    return collectionName;
  }

  public String getDomainClass() {
    return domainClass;
  }

  public String getManagerClass() {
    return managerClass;
  }

  public String getResourceClass() {
    return resourceClass;
  }

  public String getResourceType() {
    return resourceType;
  }

  public String getIdTranslatorClass() {
    return translatorClass;
  }

  public void setCollectionName(String newCollectionName) {
    // Takes the same lock as domain creation, so a rename cannot interleave with a domain being
    // cached.
    synchronized (cachedClassLoaders) {
    // Cached domains were built with the old name in their properties, so they are dropped only
    // when a non-null name really changes.
    if (newCollectionName != null && !newCollectionName.equals(collectionName)) {
      cachedResourceDomains.clear();
    }
    this.collectionName = newCollectionName;
    if (ctorPropsArray[0] == null) {
      ctorPropsArray[0] = new Properties();
    }

    // Unlike the constructor, this overwrites both keys even when they already hold values.
    if (collectionName != null) {
      ctorPropsArray[0].setProperty("ibmpzn:dyn.collection", collectionName);
      ctorPropsArray[0].setProperty("ibmpzn:dynCollName", collectionName);
    }
    }
  }

  public void setDomainClass(String newDomainClass) {
    synchronized (cachedClassLoaders) {
    // Cached domains are instances of the old class, so any real change to a non-null class name
    // discards them.
    if (newDomainClass != null && !newDomainClass.equals(domainClass)) {
      cachedResourceDomains.clear();
    }
    this.domainClass = newDomainClass;
    }
  }

  /**
   * Managers are never cached, so the new class takes effect on the next getResourceManager call.
   */
  public void setManagerClass(String newManagerClass) {
    this.managerClass = newManagerClass;
  }

  public void setResourceClass(String newResourceClass) {
    this.resourceClass = newResourceClass;
  }

  public void setResourceType(String newResourceType) {
    this.resourceType = newResourceType;
  }

  public void setIdTranslatorClass(String newTranslatorClass) {
    this.translatorClass = newTranslatorClass;
  }

  public ResourceManagerWrapper getResourceManager(RequestContext pznContext) {
    // pznContext is only written to the entry log; each call creates and wraps a new manager
    // instance.
    return getResourceManager(getResourceClassLoader(), pznContext);
  }

  public ResourceDomainWrapper getResourceDomain(RequestContext pznContext) {
    // The domain is looked up or created under the context path of pznContext.
    return getResourceDomain(getResourceClassLoader(), pznContext);
  }
  
  public ResourceManagerWrapper getResourceManager() {
    // A null context puts the domain in the DEFAULT_CACHE_MANAGER_KEY slot.
    return getResourceManager(null);
  }

  public ResourceDomainWrapper getResourceDomain() {
    return getResourceDomain(null);
  }

  public AuthIDTranslator getIdTranslator() {
    return getIdTranslator(getResourceClassLoader());
  }

  protected ResourceManagerWrapper getResourceManager(ClassLoader cl, RequestContext pznContext) {
    String methodName = "getResourceManager";
    if (log.isEntryExitEnabled()) {
      log.entering(ResourceCollection.class.getName(), methodName, new Object[]{cl, pznContext});
    }
    ResourceManagerWrapper wrapper = getResourceManagerWrapper(getResourceManagerInstance(cl, managerClass));
    if (log.isEntryExitEnabled()) {
      log.exiting(ResourceCollection.class.getName(), methodName, wrapper);
    }
    return wrapper;
  }

  protected ResourceDomainWrapper getResourceDomain(ClassLoader cl, RequestContext pznContext) {
    String methodName = "getResourceManager";
    if (log.isEntryExitEnabled()) {
      log.entering(ResourceCollection.class.getName(), methodName, new Object[]{cl, pznContext});
    }
    ResourceDomainWrapper
        wrapper = getResourceDomainWrapper(getResourceDomainInstance(cl, domainClass, pznContext));
    if (log.isEntryExitEnabled()) {
      log.exiting(ResourceCollection.class.getName(), methodName, wrapper);
    }
    return wrapper;
  }

  protected AuthIDTranslator getIdTranslator(ClassLoader cl) {
    String methodName = "getIdTranslator";
    if (log.isEntryExitEnabled()) {
      log.entering(ResourceCollection.class.getName(), methodName, new Object[]{cl});
    }
    AuthIDTranslator translator = null;
    // A null or blank class name gives a null translator without loading anything.
    if ((translatorClass != null) && (translatorClass.trim().length() != 0)) {
      try {
      	// Loaded and initialized through the given loader, then made with its no-arg constructor.
      	Class translatorClass = Class.forName(this.translatorClass, true, cl);
    	translator = (AuthIDTranslator)translatorClass.newInstance();
      }
      catch (Exception e) {
    	  // Any load, access or cast failure is printed and a null translator is returned.
    	  e.printStackTrace();
      }
    }
    if (log.isEntryExitEnabled()) {
      log.exiting(ResourceCollection.class.getName(), methodName, translator);
    }
    return translator;
  }

  /**
   * Returns null when the class cannot be loaded or no constructor succeeds, and every failure is
   * printed or logged rather than thrown.
   */
  protected Object getResourceManagerInstance(ClassLoader cl, String className) {
    Object mgrInstance = null;
    try {
      Class mgrClass = null;
      try {
        mgrClass = Class.forName(className, true, cl);   
      } catch( Exception ex) {
        ex.printStackTrace();      
      }
      if (mgrClass != null) {

        // prefer the Map constructor, fall back to the no-arg constructor
        try {
          Constructor ctor = mgrClass.getConstructor(ctorTypesArray);
          mgrInstance = ctor.newInstance(ctorPropsArray);
        }
        catch (Exception e) {
          // NoSuchMethodException just means there is no Map constructor and is logged only when
          // debug is on; any other constructor failure is logged, and the no-arg constructor is
          // still tried.
          if (!(e instanceof NoSuchMethodException)) {
            log.debug("getResourceManagerInstance", "", e);
          }
          else {
            if (log.isDebugEnabled()) {
                log.debug("getResourceManagerInstance", "no Properties constructor");
            }
          }
          // If this also fails, the outer Throwable catch prints it and null is returned.
          mgrInstance = mgrClass.newInstance();
        } //catch
      } //if
    }

    catch (Throwable th) {
      th.printStackTrace();
    }
    return mgrInstance;
  }

  /**
   * Returns the domain cached for the context path when it was made by the same class loader.
   * Otherwise it builds and caches a new one, and returns null on any failure.
   */
  protected Object getResourceDomainInstance(ClassLoader cl, String classBasedOnMode, RequestContext reqContext) {
    Object resourceDomain = null;
    String contextKey=DEFAULT_CACHE_MANAGER_KEY;
    String contextPath=null;
    if(reqContext!=null) {
    	contextPath = reqContext.getContextPath();
    }
    // For a context path "/app" the key is "/app"; a null context or null path gives the key " ".
    if(contextPath!=null) {
    	contextKey = contextPath;
    }
    
    try {

      // Fast path without the lock; a hit also needs the same loader, so a domain from an earlier
      // loader is rebuilt rather than reused.
      if (cachedResourceDomains.get(contextKey) != null && cl.equals(cachedClassLoaders.get(contextKey))) {
        resourceDomain = cachedResourceDomains.get(contextKey);
      }
      else {
        // check again under the lock so only one thread creates the domain
        synchronized(cachedClassLoaders) {
            // Checked again under the lock because another thread may have stored the domain after
            // the unlocked check.
            if (cachedResourceDomains.get(contextKey) != null && cl.equals(cachedClassLoaders.get(contextKey))) {
              resourceDomain = cachedResourceDomains.get(contextKey);
            }
            else {
              Class domClass = null;
              try {
                domClass = Class.forName(classBasedOnMode, true, cl);   
              }
              catch( Exception ex) {
                ex.printStackTrace();      
              }
              if (domClass != null) {
                // prefer the Map constructor, fall back to the no-arg constructor
                try {
                  Constructor ctor = domClass.getConstructor(ctorTypesArray);
                  resourceDomain = ctor.newInstance(ctorPropsArray);

                }
                catch (Exception e) {
                  if (!(e instanceof NoSuchMethodException)) {
                    e.printStackTrace(System.out);
                  }
                  // Any Map-constructor failure falls back to the no-arg constructor; a failure
                  // there ends in the outer catch and returns null.
                  resourceDomain = domClass.newInstance();
                }

                // Only a successfully created domain is stored, together with its loader, so a
                // failed attempt is retried on the next call.
                if (resourceDomain != null) {
                  cachedResourceDomains.put(contextKey, resourceDomain);
                  cachedClassLoaders.put(contextKey, cl);
                }
              } //if (domClass != null)
            } // end-of: else (created resource domain)
        } // end-of: synchronized(cachedClassLoaders)
      } // end-of: else (cached domain is null)
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return resourceDomain;
  }

  /**
   * Interfaces are tested from 3 down, so the highest one the object implements picks the wrapper
   * constructor; null or an object implementing none gives null.
   */
  private ResourceManagerWrapper getResourceManagerWrapper(Object rmi) {
    ResourceManagerWrapper rmw = null;
    if (rmi instanceof ResourceManager3) {
      rmw = new ResourceManagerWrapper((ResourceManager3) rmi, this);
    }
    else if (rmi instanceof ResourceManager2) {
      rmw = new ResourceManagerWrapper((ResourceManager2) rmi, this);
    }
    else if (rmi instanceof ResourceManager) {
      rmw = new ResourceManagerWrapper((ResourceManager) rmi, this);
    }
    return rmw;
  }

  private ResourceDomainWrapper getResourceDomainWrapper(Object rdi) {
    ResourceDomainWrapper rdw = null;
    if (rdi instanceof ResourceDomain3) {
      rdw = new ResourceDomainWrapper((ResourceDomain3) rdi, this);
    }
    else if (rdi instanceof ResourceDomain2) {
      rdw = new ResourceDomainWrapper((ResourceDomain2) rdi, this);
    }
    else if (rdi instanceof ResourceDomain) {
      rdw = new ResourceDomainWrapper((ResourceDomain) rdi, this);
    }
    return rdw;
  }

  /**
   * Falls back to this class's own loader when the thread has no context class loader.
   */
  private ClassLoader getResourceClassLoader() {
    String methodName = "getResourceClassLoader";
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) {
      cl = getClass().getClassLoader();
      if (log.isDebugEnabled()) {
        log.debug(methodName, "collectionName=" + collectionName + ", contextClassLoader is null, using classLoader=" + cl);
      }
    }
    return cl;
  }
}
