/*
 * Turns personalization repository artifacts (resource collections and application objects) into
 * the info objects used by the authoring UI, and caches the results. Bulk lookups check up to two
 * caches in order: a request attribute keyed by this class's runtime name, then a map stored in
 * the PznContext under a key tied to this manager's identity. On a full miss they fetch artifacts
 * from the managers supplied by ManagerProvider, filter some lists through
 * VocabularyContextManager, and convert each artifact with the two private builder methods. Single
 * lookups of well-known application objects go through findApplicationObjectInfoByKey, which
 * searches the repository by name and is never cached.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObject;
import com.ibm.websphere.personalization.ui.resources.model.ApplicationObjectInfo;
import com.ibm.websphere.personalization.ui.resources.model.IResourceClassInfo;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollectionInfo;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ResourceClassInfoManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    /**
     * Resolves the logger's class through the same lazy Class-field pattern used throughout the
     * file. resourceClassInfoManagerClass is declared further down but has no initializer, so the
     * value stored during this static initialization is not reset afterwards and later lookups
     * reuse it.
     */
    private static final Logger log =
        LogFactory.getLog(ResourceClassInfoManager.resourceClassInfoManagerClass == null ? (
            ResourceClassInfoManager.resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                ResourceClassInfoManager.resourceClassInfoManagerClass);

    private static final String copyright
            = "Licensed Materials - Property of IBM\n\n" //$NON-NLS-1$
            + "5724-B88\n\n" //$NON-NLS-1$
            + "?Copyright IBM Corp.  2001, 2002"; //$NON-NLS-1$

    public static final String PZN_DYNAMIC_PROPERTY_ATTRIBUTE = "pzn.isDynamic";
    public static final String PZN_PRIMARY_KEY_ATTRIBUTE = "ibm-ws-studio-primary-key";

    private static ResourceCollectionInfo browserClassInfo = null;
    private static ResourceCollectionInfo categoryBeanClassInfo = null;
    private static ResourceCollectionInfo actionsBeanClassInfo = null;
    /**
     * Lazily filled holder for this class's Class object; every entry and exit log call reads it
     * through the same null-check-then-classForName ternary.
     */
    static Class resourceClassInfoManagerClass;
    
    /**
     * Takes a collection and creates a ResourceCollectionInfo object from it.
     * @param collection
     */
    private ResourceCollectionInfo getInfoFromCollectionArtifact(ResourceCollection collection, boolean fIncludeSelectable, boolean fIncludeInstance, PznContext context) throws PersonalizationAuthoringException {
        // Copies the collection's resource class name, path and properties into the new info,
        // together with the repository class loader from ClasspathManager and the context locale,
        // so the info can resolve the resource class through that loader.
        ResourceCollectionInfo resourceCollectionInfo = new ResourceCollectionInfo(collection.getResourceClassName(), collection.getResourcePath(), collection.getCollectionProperties(), ClasspathManager.getInstance().getRepositoryClassLoader(context), context.getLocale(), context);
        resourceCollectionInfo.setResourceCollectionUuid(collection.getUuid());

        // Putting the literal first keeps a null predefined type from throwing; only collections
        // of predefined type "cmrc" get the CM node type taken from their "pzn/cmNodeType"
        // property.
        if ("cmrc".equals(collection.getPredefinedType())) {
            resourceCollectionInfo.setResourceCollectionIsCmType(collection.getCollectionProperties().getProperty("pzn/cmNodeType"));
        } 
        // A collection that reports a current resource gets the context id "pzn.user"; any other
        // collection keeps whatever default the info object starts with.
        if (collection.isCurrentResourceAvailable()) {
            resourceCollectionInfo.setPznContextId("pzn.user");
        }
        return resourceCollectionInfo;
    }  
   /**
     * Takes a application object and creates a ApplicationObjectInfo from it.
     * @param appObj
     */
    private static ApplicationObjectInfo getInfoFromAppObjArtifact(ApplicationObject appObj, PznContext context) throws PersonalizationAuthoringException {
        // Always returns a non-null info, and findApplicationObjectInfoByKey depends on that to
        // stop its loop after the first match.
        ApplicationObjectInfo applicationObjectInfo = new ApplicationObjectInfo(appObj.getName(), context.getLocale(), context);
        applicationObjectInfo.setApplicationObjectClass(appObj.getClassName());
        // The same repository class loader is used again below to load the application object's
        // class for the dynamic check.
        applicationObjectInfo.setResourceClassLoader(ClasspathManager.getInstance().getRepositoryClassLoader(context));
        applicationObjectInfo.setApplicationObjectPath(appObj.getResourcePath());
        applicationObjectInfo.setApplicationObjectUuid(appObj.getUuid());

        // Set the resource collection name on the application object info object
        // from the application object's resource path.
        applicationObjectInfo.setResourceCollectionName(appObj.getResourcePath());

        // Check to see if the application object class is a DynamicApplicationObject
        // and if it is, then set a dynamic vocabulary provider in its config properties.
        try {
            // The DynamicApplicationObject Class is loaded once through classForName and kept in a
            // static field; if it cannot be found, a NoClassDefFoundError escapes, because the
            // catch below only handles ClassNotFoundException.
            Class dao =
                    (dynamicApplicationObjectClass == null ? (
                        dynamicApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.DynamicApplicationObject")) : dynamicApplicationObjectClass);
            // Class.forName uses the repository loader set above. If
            // the name cannot be resolved, the catch leaves the info without a config, and it is
            // treated as non-dynamic.
            if (dao.isAssignableFrom(Class.forName(appObj.getClassName(), true, ClasspathManager.getInstance().getRepositoryClassLoader(context)))) {
                // initConfig has to run before getConfig so that a config exists to receive the
                // vocabulary provider property; non-dynamic objects are left without one.
                applicationObjectInfo.initConfig();
                applicationObjectInfo.getConfig().setProperty("ibmpzn.vocabularyProvider", "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
            }
        } catch (ClassNotFoundException e) {
            // do nothing
        }

        // Errors other than ClassNotFoundException while loading or initializing the application
        // object class (the true flag runs its static initializers) reach the caller.
        return applicationObjectInfo;
    }

    /**
     * Returns the per-manager cache map stored in the PznContext and creates it on first use. The
     * key pairs a fixed prefix with this instance's identity hash, so an identity hash of 12345
     * gives "collectionCache@12345", and two manager instances sharing one context keep separate
     * maps.
     */
    protected Map getCache(PznContext pznContext) {
        // The key is rebuilt on every call, with the same text as clearCache, so all three places
        // must keep the same format.
        Map cacheMap = (Map)pznContext.get(new StringBuffer().append("collectionCache@").append(System.identityHashCode(this)).toString());
        if (cacheMap == null) {
            cacheMap = new HashMap();
            pznContext.put(new StringBuffer().append("collectionCache@").append(System.identityHashCode(this)).toString(), cacheMap);
        }
        return cacheMap;
    }

    /**
     * Stores null under the same key instead of removing it, so the next getCache call finds null
     * and puts in a fresh empty map; the request-attribute caches used by some methods are not
     * touched here.
     */
    public void clearCache(PznContext pznContext) {
        pznContext.put(new StringBuffer().append("collectionCache@").append(System.identityHashCode(this)).toString(), null);
    }
    
    /**
     * Get the list of ALL collections to content management folders.
     *
     * @return An array of <code>ResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getAllCmResourceCollections(PznContext context) throws PersonalizationAuthoringException {
        // Entry and exit logging is guarded so that the argument array and the Class lookup are
        // only built when entry/exit tracing is on.
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getAllCmResourceCollections", new Object[] {context});

        }
        IResourceClassInfo[] classInfos = null;
        // Reuses the all-collections list, including its caching and vocabulary filtering; this
        // method keeps no cache of its own and filters again on every call.
        IResourceClassInfo[] allClassInfos = this.getResourceCollectionClassInfos(context);
        List cmInfos = new ArrayList(allClassInfos.length);
        for (int i = 0; i < allClassInfos.length; i++) {
            // The cast holds because getResourceCollectionClassInfos fills its array only with
            // ResourceCollectionInfo objects from getInfoFromCollectionArtifact.
            if (((ResourceCollectionInfo)allClassInfos[i]).isCmType()) {
                cmInfos.add(allClassInfos[i]);
            }
        }
        // An empty input, or one with no CM-typed entries, yields an empty array rather than null.
        classInfos = (IResourceClassInfo[])cmInfos.toArray(new IResourceClassInfo[cmInfos.size()]);
        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getAllCmResourceCollections", classInfos);
        }
        return classInfos;
    }
    /**
     * Get the list of current resource objects: the application objects
     * followed by the user resource collections, which are marked as "current".
     * @param forUpdateRuleType part of the cache key
     * @param forLimit part of the cache key
     * @return An array of <code>IResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getAllCurrentResourceClassInfos(boolean forUpdateRuleType, boolean forLimit, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getAllCurrentResourceClassInfos", new Object[] {new Boolean(forUpdateRuleType), new Boolean(forLimit), context});
        }
        IResourceClassInfo[] classInfos = null;

        // A new key object finds the stored entry because AllCurrentResourceCacheKey compares by
        // value; the two flags only choose the cache slot, and the list built below does not
        // depend on them.
        Object infos = this.getCache(context).get(new AllCurrentResourceCacheKey(forUpdateRuleType, forLimit));
        // An instanceof test treats both a missing entry (null) and any value of another type as a
        // miss.
        if (!(infos instanceof IResourceClassInfo[])) {
            List resultList = new ArrayList();
            // Add the application object info object
            IResourceClassInfo[] aoClassInfos = this.getApplicationObjectClassInfos(context);
            // The null guard on application objects covers a null result; the user collection loop
            // below has no such guard and relies on getUserResourceCollectionClassInfos returning
            // an array.
            if (aoClassInfos != null) {
                for (int i=0; i<aoClassInfos.length; i++) {
                    resultList.add(aoClassInfos[i]);
                }
            }
            // Add local collection info objects
            IResourceClassInfo[] userClassInfos = this.getUserResourceCollectionClassInfos(context);
            for (int i=0; i<userClassInfos.length; i++) {
                // setMetadata changes the info objects themselves, and those are the same objects
                // held in the user-collection caches, so the "current" mark also shows up on later
                // results of getUserResourceCollectionClassInfos for the same cache or request.
                userClassInfos[i].setMetadata("current", Boolean.TRUE);
                resultList.add(userClassInfos[i]);
            }
            // The order is fixed: every application object comes first, then every user
            // collection. For 2 application objects and 3 user collections the array has 5
            // entries, at indexes 0–1 and 2–4.
            classInfos = (IResourceClassInfo[])resultList.toArray(new IResourceClassInfo[resultList.size()]); 

            // The same array instance goes to every later caller with equal flags, so changing its
            // elements changes the cached result.
            this.getCache(context).put(new AllCurrentResourceCacheKey(forUpdateRuleType, forLimit), classInfos);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getAllCurrentResourceClassInfos", "cache hit");
            }
            classInfos = (IResourceClassInfo[])infos;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getAllCurrentResourceClassInfos", classInfos);
        }
        return classInfos;
    }

    /**
     * Value-type map key for the "all current" cache, so each of the four flag combinations gets
     * its own entry in the per-manager map.
     */
    public static class AllCurrentResourceCacheKey {
        private boolean _fUpdate = false;
        private boolean _fLimit = false;
        
        public AllCurrentResourceCacheKey(boolean forUpdateRuleType, boolean forLimit) {
            _fUpdate = forUpdateRuleType;
            _fLimit = forLimit;
        }
        /**
         * Two keys are equal exactly when both flags match, which hashCode below agrees with.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof AllCurrentResourceCacheKey) {
                AllCurrentResourceCacheKey otherKey = (AllCurrentResourceCacheKey)other;
                return (_fLimit == otherKey._fLimit) && (_fUpdate == otherKey._fUpdate);
            }
            return false;
        }
        /**
         * Each flag maps to 0 when true and 1 when false. For (true, true): 17*37+0 = 629, then
         * 629*37+0 = 23273. For (false, false): 630, then 630*37+1 = 23311. The mixed cases give
         * 23274 and 23310, so all four keys hash differently.
         */
        public int hashCode() {
            int result = 17;
            result = 37*result + (_fUpdate ? 0 : 1);
            result = 37*result + (_fLimit ? 0 : 1);
            return result;
        }
    }

    /**
     * Get the ResourceClassInfo for date application object.
     * @return A ResourceClassInfo object.
     */
    public static IResourceClassInfo getDateResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Static, so it has no instance caches; it looks up the application object whose
        // repository name equals the fully qualified DateApplicationObject class name.
        return findApplicationObjectInfoByKey((dateApplicationObjectClass == null ? (
                dateApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.DateApplicationObject")) :
                    dateApplicationObjectClass).getName(), context);
    }

    /**
     * Get the ResourceClassInfo for browser application object.
     * @return A ResourceClassInfo object.
     */
    public synchronized IResourceClassInfo getBrowserClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // synchronized on the manager instance, which serializes calls to these methods on one
        // manager; the lookup itself is the uncached repository search in
        // findApplicationObjectInfoByKey.
        return findApplicationObjectInfoByKey((browserCapabilityClass == null ? (
            browserCapabilityClass = classForName("com.ibm.websphere.personalization.util.BrowserCapability")) :
                browserCapabilityClass).getName(), context);
    }
    /**
     * Lazily filled Class holders, each set by classForName on first use and reused after that,
     * only to get a fully qualified name to use as a search key.
     */
    static Class dynamicApplicationObjectClass;
    static Class dateApplicationObjectClass;
    static Class browserCapabilityClass;

    /**
     * Get the ResourceClassInfo for category bean application object.
     * @return A ResourceClassInfo object.
     */
    public synchronized IResourceClassInfo getCategoryBeanResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Looked up by the CategoryBeanApplicationObject class name; returns null when no
        // application object carries that name.
        return findApplicationObjectInfoByKey((categoryBeanApplicationObjectClass == null ? (
            categoryBeanApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.CategoryBeanApplicationObject")) : 
                categoryBeanApplicationObjectClass).getName(), context);
    }


    /**
     * Get the ResourceClassInfo for action bean application object.
     * @return A ResourceClassInfo object.
     */
    public synchronized IResourceClassInfo getActionsBeanResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Looked up by the ActionBeanApplicationObject class name, under the same instance lock as
        // the browser and category lookups.
        return findApplicationObjectInfoByKey((actionBeanApplicationObjectClass == null ? (
            actionBeanApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject")) :
                actionBeanApplicationObjectClass).getName(), context);
    }
    static Class categoryBeanApplicationObjectClass;
    static Class actionBeanApplicationObjectClass;

    /**
     * Get the app objects data.
     * @return An array of <code>IResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getApplicationObjectClassInfos(PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getApplicationObjectClassInfos", new Object[] {context});
        }
        // First level: a request attribute keyed by this object's runtime class name plus
        // ".applicationObjectClassInfos", so a subclass uses a different key from this class.
        IResourceClassInfo[] classInfos = null;

        // check for cached construct on the context
        classInfos = (IResourceClassInfo[])context.getRequestContext().getRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                .append(".applicationObjectClassInfos").toString());

        // A request-level hit returns at once and skips the context cache; exit logging here
        // writes a "cached" marker instead of the array.
        if (classInfos != null) {
            if (log.isEntryExitEnabled()) {
                log.exiting((resourceClassInfoManagerClass == null ? (
                    resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                        resourceClassInfoManagerClass).getName(), "getApplicationObjectClassInfos", new StringBuffer().append("cached ").append(classInfos).toString());
            }
            return classInfos;            
        }

        // Second level: the per-manager map from getCache, shared by every request that uses the
        // same PznContext.
        Object infos = this.getCache(context).get("ResourceClassInfo/allApplicationObjectClassInfos");
        if (!(infos instanceof IResourceClassInfo[])) {
            List resourceCollectionClassInfoList = new ArrayList();

            ApplicationObjectManager manager = ManagerProvider.getApplicationObjectManager(context);
            	
            // The manager list is walked in its own order, and that order is kept in the returned
            // array.
            List resourceList = manager.getAllApplicationObjects(context);

            for (Iterator iterResources = resourceList.iterator(); iterResources.hasNext();) {
                ApplicationObject nextResource = (ApplicationObject) iterResources.next();

                // Only application objects that VocabularyContextManager includes for the current
                // request context are converted; the filtered result is then cached, so later
                // calls with the same PznContext reuse this filtering.
                if (VocabularyContextManager.objectIsIncluded(nextResource, context.getRequestContext())) {
                    resourceCollectionClassInfoList.add(getInfoFromAppObjArtifact(nextResource, context));
                }
            }

            classInfos = (IResourceClassInfo[])resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
            // An empty filtered list is cached as a zero-length array, which passes the instanceof
            // test, so the repository is not queried again for it.
            this.getCache(context).put("ResourceClassInfo/allApplicationObjectClassInfos", classInfos);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getApplicationObjectClassInfos", "cache hit");
            }
            classInfos = (IResourceClassInfo[])infos;
        }

        // Written back to the request after both a context-cache hit and a fresh build, so further
        // calls in this request return at the first check.
        context.getRequestContext().setRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                .append(".applicationObjectClassInfos").toString(), classInfos);

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getApplicationObjectClassInfos", classInfos);
        }
        return classInfos;
    }

    /**
     * Get the ResourceClassInfo for resource collections data.
     * @return An array of <code>IResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getResourceCollectionClassInfos(PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionClassInfos", new Object[] {context});
        }
        IResourceClassInfo[] classInfos = null;

        // Same two-step cache pattern as the application objects, but without the
        // request-attribute layer, so every call goes through getCache.
        Object infos = this.getCache(context).get("ResourceClassInfo/allResourceCollectionClassInfos");
        if (!(infos instanceof IResourceClassInfo[])) {
            List resourceCollectionClassInfoList = new ArrayList();

            ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);

            List resourceList = manager.getAllCollections(context);

            for (Iterator iterResources = resourceList.iterator(); iterResources.hasNext();) {
                ResourceCollection nextResource = (ResourceCollection) iterResources.next();

                // Collections excluded by VocabularyContextManager for this request context are
                // left out of both the result and the cached array.
                if (VocabularyContextManager.objectIsIncluded(nextResource, context.getRequestContext())) {
                    // Each info is built with the same flag values used by the single-collection
                    // lookups by name and by UUID.
                    resourceCollectionClassInfoList.add(getInfoFromCollectionArtifact(nextResource, true, false, context));
                }
            }

            classInfos = (IResourceClassInfo[])resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
            this.getCache(context).put("ResourceClassInfo/allResourceCollectionClassInfos", classInfos);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getResourceCollectionClassInfos", "cache hit");
            }
            classInfos = (IResourceClassInfo[])infos;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionClassInfos", classInfos);
        }
        return classInfos;
    }

    /**
     * Get the unique ResourceClassInfo objects.
     * @return Map With Key=ResourceCollectionInfo.getResourceName() and Value=ResourceCollectionInfo.
     * @throws PersonalizationAuthoringException
     */
    public Map getUniqueResourceClassInfos(PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getUniqueResourceClassInfos", new Object[] {context});
        }
        // Not cached: every call re-reads all collections from the ResourceCollectionManager and
        // builds new info objects.
        ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);

        List resourceList = manager.getAllCollections(context);
        Map resourceClassInfos = new HashMap();

        for (Iterator iterResources = resourceList.iterator(); iterResources.hasNext();) {
            ResourceCollection nextResource = (ResourceCollection) iterResources.next();

            // A collection is skipped when its resource class name is already a key; entries are
            // stored under the info's resource name, so keeping one entry per class relies on
            // those two names matching. When several collections share a class, the first one in
            // list order wins.
            if (!resourceClassInfos.containsKey(nextResource.getResourceClassName())) {
                ResourceCollectionInfo resourceCollectionInfo = getInfoFromCollectionArtifact(nextResource, true, false, context);

                // Collections are not passed through the vocabulary filter here, unlike
                // getResourceCollectionClassInfos.
                resourceClassInfos.put(resourceCollectionInfo.getResourceName(), resourceCollectionInfo);
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getUniqueResourceClassInfos", new Object[] {resourceClassInfos});
        }
        return resourceClassInfos;
    }


    /**
     * Get the resource collections data by class.
     * @return An array of <code>IResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getResourceCollectionClassInfos(String resourceClass, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionClassInfos", new Object[] {resourceClass, context});
        }
        IResourceClassInfo[] classInfos = null;
        // The class name is added to the cache key, so each resource class gets its own slot; a
        // null class name makes the key end in "_null".
        Object infos = this.getCache(context).get("ResourceClassInfo/resourceCollectionClassInfos_" + resourceClass);
        if (!(infos instanceof IResourceClassInfo[])) {
            ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
            // The manager picks the collections for the class; no vocabulary filtering happens
            // afterwards.
            List collections = manager.getAllCollectionsByClass(resourceClass, context);
            List resourceCollectionClassInfoList = new ArrayList();
            for (Iterator iterCollections = collections.iterator(); iterCollections.hasNext();) {
                ResourceCollection nextResource = (ResourceCollection) iterCollections.next();
                ResourceCollectionInfo resourceCollectionInfo = getInfoFromCollectionArtifact(nextResource, true, false, context);
                resourceCollectionClassInfoList.add(resourceCollectionInfo);
            }
            classInfos = (IResourceClassInfo[])resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
            this.getCache(context).put("ResourceClassInfo/resourceCollectionClassInfos_" + resourceClass, classInfos);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getResourceCollectionClassInfos", "cache hit");
            }
            classInfos = (IResourceClassInfo[])infos;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionClassInfos", classInfos);
        }
        return classInfos;
    }
    /**
     * Get the request data.
     * @return A ResourceClassInfo object.
     */
    public ApplicationObjectInfo getRequestResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Uncached repository search by the RequestApplicationObject class name; returns null if
        // no application object has that name.
        return findApplicationObjectInfoByKey((requestApplicationObjectClass == null ? (
            requestApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject")) :
                requestApplicationObjectClass).getName(), context);
    }
    static Class requestApplicationObjectClass;

    /**
     * Create a ResourceCollectionInfo for a resource class, without a collection path or properties.
     * @return A ResourceClassInfo object.
     */
    public IResourceClassInfo getResourceClassObjectInfo(String resourceClass, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceClassObjectInfo", new Object[] {resourceClass, context});
        }
        Hashtable dynamicProperties = null;
        // Builds a new, uncached info with no collection path and no properties, using only the
        // class name, the repository class loader and the locale; no repository lookup is done.
        ResourceCollectionInfo resourceCollectionInfo = new ResourceCollectionInfo(resourceClass, null, (Properties)null ,ClasspathManager.getInstance().getRepositoryClassLoader(context),
                context.getLocale(), context);
        return resourceCollectionInfo;
    }


    /**
     * Get the ResourceClassInfo for a resourceAttributeType.
     * @return A ResourceClassInfo object.
     */
    public IResourceClassInfo getResourceClassInfo(String resourceAttributeType, PznContext context) throws PersonalizationAuthoringException {
        IResourceClassInfo classInfo = null;
        // Delegates with a null collection name, so this overload always returns null.
        classInfo = getResourceClassInfo(null, resourceAttributeType, null, context);
        return classInfo;
    }
                                                                        
    
    /**
     * Get the ResourceClassInfo for a collection name.
     * @return A ResourceClassInfo object, or null if no collection name is given.
     */
   
    public IResourceClassInfo getResourceClassInfo(String collectionName, String resourceAttributeType, String pznContextId, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering( (resourceClassInfoManagerClass == null ? ( 
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceClassInfo", new Object[] {collectionName, resourceAttributeType, context});
        }
        IResourceClassInfo classInfo = null;		
		 			                                                          
        // Only the collection name decides the result: with a name, the lookup by path supplies
        // it; without one, the method returns null.
        if (collectionName != null) {
            classInfo = getResourceCollectionInfo(collectionName, context);
        } 

		

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceClassInfo", new Object[] {classInfo});
        }
        return classInfo;
    }

    /**
     * Get the user resource collections data.
     * @return An array of <code>IResourceClassInfo</code> objects.
     */
    public IResourceClassInfo[] getUserResourceCollectionClassInfos(PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getUserResourceCollectionClassInfos", new Object[] {context});
        }
        // Uses request attribute ".userResourceClassInfos" and context-cache key
        // "ResourceClassInfo/userResourceCollectionClassInfos", both separate from the keys of the
        // other bulk lookups.
        IResourceClassInfo[] classInfos = null;

        // check for cached construct on the context
        classInfos = (IResourceClassInfo[])context.getRequestContext().getRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                .append(".userResourceClassInfos").toString());

        // A request-level hit returns the same array that getAllCurrentResourceClassInfos may
        // already have marked "current".
        if (classInfos != null) {
            if (log.isEntryExitEnabled()) {
                log.exiting((resourceClassInfoManagerClass == null ? (
                    resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                        resourceClassInfoManagerClass).getName(), "getUserResourceCollectionClassInfos", new StringBuffer().append("cached ").append(classInfos).toString());
            }
            return classInfos;            
        }

        Object infos = this.getCache(context).get("ResourceClassInfo/userResourceCollectionClassInfos");
        if (!(infos instanceof IResourceClassInfo[])) {
            List resourceCollectionClassInfoList = new ArrayList();

            ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);

            // User collections come from getAllUserCollectionResources and are not passed through
            // the vocabulary filter.
            List resourceList = manager.getAllUserCollectionResources(context);

            for (Iterator iterResources = resourceList.iterator(); iterResources.hasNext();) {
                ResourceCollection nextResource = (ResourceCollection) iterResources.next();
                // The flags are the reverse of the ones used in the other collection lookups
                // (false, true).
                ResourceCollectionInfo resourceCollectionInfo = getInfoFromCollectionArtifact(nextResource, false, true, context);
                resourceCollectionClassInfoList.add(resourceCollectionInfo);
            }
            classInfos = (IResourceClassInfo[])resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
            this.getCache(context).put("ResourceClassInfo/userResourceCollectionClassInfos", classInfos);
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getUserResourceCollectionClassInfos", "cache hit");
            }
            classInfos = (IResourceClassInfo[])infos;
        }

        // The request attribute is refreshed after both a cache hit and a fresh build, so later
        // calls in the same request take the early return.
        context.getRequestContext().setRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                .append(".userResourceClassInfos").toString(), classInfos);

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getUserResourceCollectionClassInfos", classInfos);
        }
        return classInfos;
    }

    /**
     * Get the ResourceCollectionInfo object by collection name
     * @return A ResourceCollectionInfo object.
     */
    public ResourceCollectionInfo getResourceCollectionInfo(String collectionName, PznContext context) throws PersonalizationAuthoringException {
        // Single collections are cached only in the request attribute, keyed by the runtime class
        // name, ".RCI." and the collection name; a collection named "news" gets the key ending in
        // ".RCI.news".
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionInfo", new Object[] {collectionName, context});
        }
        //check for cached construct on the context
        ResourceCollectionInfo collectionInfo = (ResourceCollectionInfo)context.getRequestContext().getRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                           .append(".RCI.").append(collectionName).toString());

        // A stored null looks the same as a miss, so a path that does not exist is looked up in
        // the repository again on every call.
        if (collectionInfo != null) {
            if (log.isEntryExitEnabled()) {
                log.exiting((resourceClassInfoManagerClass == null ? (
                    resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                        resourceClassInfoManagerClass).getName(), "getResourceCollectionInfo", new StringBuffer().append("cached ").append(collectionInfo).toString());
            }
            return collectionInfo;            
        }

        ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
        // A null from getByPath is carried through as a null result and does not throw.
        ResourceCollection collection = (ResourceCollection)manager.getByPath(collectionName, context);

        // A collection found by path is not checked against the vocabulary filter.
        collectionInfo = (collection != null ? getInfoFromCollectionArtifact(collection, true, false, context) : null);

        // cache the construct on the context
        context.getRequestContext().setRequestAttribute(
                new StringBuffer().append(this.getClass().getName())
                           .append(".RCI.").append(collectionName).toString(), collectionInfo);


        // The cache write above happens even when the result is null, and before exit logging, so
        // logging never affects what gets stored.
        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionInfo", collectionInfo);
        }
        return collectionInfo;
    }

    /**
     * Get the ResourceCollectionInfo object by collection Uuid
     * @return A ResourceCollectionInfo object.
     */
    public ResourceCollectionInfo getResourceCollectionInfoByUuid(String collectionUuid, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionInfoByUuid", new Object[] {collectionUuid, context});
        }
        ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
        // No cache at any level: each call asks the manager by UUID and builds a new info, or
        // returns null when nothing matches.
        ResourceCollection collection = (ResourceCollection)manager.getByUuid(collectionUuid, context);
        ResourceCollectionInfo collectionInfo = null;

        collectionInfo = (collection != null ? getInfoFromCollectionArtifact(collection, true, false, context) : null);

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getResourceCollectionInfoByUuid", collectionInfo);
        }
        return collectionInfo;
    }
    /**
     * Get the ApplicationObjectInfo object by application object Uuid
     * @return An ApplicationObjectInfo object.
     */
    public ApplicationObjectInfo getApplicationObjectInfoByUuid(String objectUuid, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getApplicationObjectInfoByUuid", new Object[] {objectUuid, context});
        }
        ApplicationObjectManager manager = ManagerProvider.getApplicationObjectManager(context);

        // Same pattern for application objects: an unknown UUID gives null, and a match gets a
        // newly built info that includes the dynamic-class check.
        ApplicationObject appObject = (ApplicationObject)manager.getByUuid(objectUuid, context);
        ApplicationObjectInfo objectInfo = null;

        objectInfo = (appObject != null ? getInfoFromAppObjArtifact(appObject, context) : null);

        if (log.isEntryExitEnabled()) {
            log.exiting((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "getApplicationObjectInfoByUuid", objectInfo);
        }
        return objectInfo;
    }
    /**
     * Get the session attribute data.
     * @return A ResourceClassInfo object.
     */
    public ApplicationObjectInfo getSessionResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Uncached repository search by the SessionAttributeApplicationObject class name.
        return findApplicationObjectInfoByKey((sessionAttributeApplicationObjectClass == null ? (
                sessionAttributeApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject")) : 
                    sessionAttributeApplicationObjectClass).getName(), context);
    }
    static Class sessionAttributeApplicationObjectClass;

    /**
     * Returns the application object registered under the CategoryCountApplicationObject class
     * name, or null when there is none.
     */
    public ApplicationObjectInfo getCategoryCountResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        return findApplicationObjectInfoByKey((categoryCountApplicationObjectClass == null ? (
                categoryCountApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.CategoryCountApplicationObject")) : 
                    categoryCountApplicationObjectClass).getName(), context);
    }
    static Class categoryCountApplicationObjectClass;

    /**
     * Find the application object whose name matches the given key.
     * @return The ApplicationObjectInfo of the first match, or null if none is found.
     */
    public static ApplicationObjectInfo findApplicationObjectInfoByKey(String key, PznContext context) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering((resourceClassInfoManagerClass == null ? (
                resourceClassInfoManagerClass = classForName("com.ibm.websphere.personalization.ui.managers.ResourceClassInfoManager")) :
                    resourceClassInfoManagerClass).getName(), "findApplicationObjectInfoByKey", new Object[] {key, context});
        }
        	        // Opens a repository manager bound to the application-object node type, so the
        	        // property search below only finds application objects.
        	        PznAuthoringRepositoryManager pznAuthRepMgr = new PznAuthoringRepositoryManager(context, 
        	                "ibmpersonalization:applicationObject");
        	       
        	        // Matches on the "icm:name" property equal to the key, which callers in this
        	        // class pass as a fully qualified class name.
        	        Enumeration applicationObjects1 = pznAuthRepMgr.findResourcesByProperty("icm:name", key, context.getRequestContext());
        	       
        	        
        	        ApplicationObjectInfo info = null;
        	        // Because getInfoFromAppObjArtifact never returns null, the loop ends after
        	        // the first element; further matches are ignored, and an empty enumeration
        	        // leaves info null.
        	        while (applicationObjects1.hasMoreElements() && info == null) {
        	          
        	                CmResource nextObj = (CmResource) applicationObjects1.nextElement();
        	               
        	                // The raw CmResource is wrapped in an ApplicationObject so that the
        	                // same builder used for manager-supplied objects can convert it.
        	                ApplicationObject appObj = new ApplicationObject(nextObj,context);
        	               
        	                info = getInfoFromAppObjArtifact(appObj, context);
        	       
        	        }	
        	        
        // The result is neither filtered by vocabulary nor cached.
        return info;
    }

    public ApplicationObjectInfo getActionCountResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Returns the application object registered under the ActionCountApplicationObject class
        // name, or null.
        return findApplicationObjectInfoByKey((actionCountApplicationObjectClass == null ? (
            actionCountApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject")) :
                actionCountApplicationObjectClass).getName(), context);
    }

    static Class actionCountApplicationObjectClass;
    
    /**
     * Get the portlet attribute data.
     * @return A ResourceClassInfo object.
     */
    public ApplicationObjectInfo getPortletResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
        // Uncached repository search by the PortletAttributeApplicationObject class name.
        return findApplicationObjectInfoByKey((portletAttributeApplicationObjectClass == null ? (
            portletAttributeApplicationObjectClass = classForName("com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject")) :
                portletAttributeApplicationObjectClass).getName(), context);
    }

    static Class portletAttributeApplicationObjectClass;

    /**
     * Loads a class by name, rethrowing a missing class as a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        // Uses the one-argument Class.forName, which resolves through the class loader that
        // defined this class rather than the repository loader.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an unchecked NoClassDefFoundError, so the
            // lazy-initialization ternaries need no try blocks, and a failure during the static
            // log setup aborts class initialization.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
