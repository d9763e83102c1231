package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.CategoryBeanApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.CategoryCountApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.DateApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.DynamicApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject;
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
import com.ibm.websphere.personalization.util.BrowserCapability;
import com.ibm.websphere.personalization.vocabulary.VocabularyContextManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 *  ResourceClassInfoManager - Handles misc. Info requests dealing with Cm and PZN resources.
 *  It also acts as a front for the ApplicationObjectManager and the ResourceCollectionManager.
 */
public class ResourceClassInfoManager {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";

	private static final Logger log = LogFactory.getLog(ResourceClassInfoManager.class);
	private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" + "5724-B88\n\n" + "?Copyright Example Vendor  2001, 2002";

	public static final String PZN_DYNAMIC_PROPERTY_ATTRIBUTE = "pzn.isDynamic";
	public static final String PZN_PRIMARY_KEY_ATTRIBUTE = "ibm-ws-studio-primary-key";

	private static ResourceCollectionInfo browserClassInfo;
	private static ResourceCollectionInfo categoryBeanClassInfo;
	private static ResourceCollectionInfo actionsBeanClassInfo;

	/**
	 * Builds a new info on each call, using the repository class loader and locale of the given
	 * context. The CM node type is copied from the "pzn/cmNodeType" collection property only for
	 * predefined CM types. Collections with a current resource get the "pzn.user" context id.
	 */
	private ResourceCollectionInfo getInfoFromCollectionArtifact(ResourceCollection collection, boolean fIncludeSelectable, boolean fIncludeInstance, PznContext context)
			throws PersonalizationAuthoringException {
		ResourceCollectionInfo resourceCollectionInfo = new ResourceCollectionInfo(collection.getResourceClassName(), collection.getResourcePath(), collection.getCollectionProperties(), ClasspathManager
				.getInstance().getRepositoryClassLoader(context), context.getLocale());
		resourceCollectionInfo.setResourceCollectionUuid(collection.getUuid());
		if (collection.isCmPredefinedType()) {
			resourceCollectionInfo.setResourceCollectionIsCmType(collection.getCollectionProperties().getProperty("pzn/cmNodeType"));
		}
		if (collection.isCurrentResourceAvailable()) {
			resourceCollectionInfo.setPznContextId("pzn.user");
		}

		return resourceCollectionInfo;
	}

	/**
	 * Class.forName below resolves through the repository loader that is also set on the info. A
	 * class it cannot find is treated as not dynamic, and the info is returned
	 * without the vocabulary provider setting.
	 */
	private static ApplicationObjectInfo getInfoFromAppObjArtifact(ApplicationObject appObj, PznContext context) throws PersonalizationAuthoringException {
		ApplicationObjectInfo applicationObjectInfo = new ApplicationObjectInfo(appObj.getName(), context.getLocale());
		applicationObjectInfo.setApplicationObjectClass(appObj.getClassName());
		applicationObjectInfo.setResourceClassLoader(ClasspathManager.getInstance().getRepositoryClassLoader(context));
		applicationObjectInfo.setApplicationObjectPath(appObj.getResourcePath());
		applicationObjectInfo.setApplicationObjectUuid(appObj.getUuid());
		applicationObjectInfo.setResourceCollectionName(appObj.getResourcePath());
		try {
			/* if this class is dynamic then set a config property on the Info object to use
			 * the DynamicVocabularyProvider */
			if (DynamicApplicationObject.class
					.isAssignableFrom(Class.forName(appObj.getClassName(), true, ClasspathManager.getInstance().getRepositoryClassLoader(context)))) {
				applicationObjectInfo.initConfig();
				applicationObjectInfo.getConfig().setProperty("ibmpzn.vocabularyProvider", "com.ibm.websphere.personalization.vocabulary.model.DynamicVocabularyProvider");
			}
		} catch (ClassNotFoundException ignored) {
		}

		return applicationObjectInfo;
	}

	/**
	 * returns (and sets if not present) the cache map for this manager instance,
	 * note this is a map within a map in the context mapped by the id of this
	 * object (i.e. identity hashcode)
	 */
	protected Map getCache(PznContext pznContext) {
		// The cache lives inside the context, not in this object, so it lasts as long as that
		// context and is shared by every call that passes it. The key includes this instance's
		// identity hash, so each manager instance keeps its own map within the same context.
		Map cacheMap = (Map) pznContext.get("collectionCache@" + System.identityHashCode(this));
		if (cacheMap == null) {
			cacheMap = new HashMap();
			pznContext.put("collectionCache@" + System.identityHashCode(this), cacheMap);
		}
		return cacheMap;
	}

	/**
	 * Clears the cache of this manager instance.
	 */
	public void clearCache(PznContext pznContext) {
		// Storing null works as a clear because getCache treats a null value as absent and puts a
		// fresh empty map on the next call. Every cached array of this instance is dropped at
		// once.
		pznContext.put("collectionCache@" + System.identityHashCode(this), null);
	}

	/**
	 * gets all resource collections that are of a CM type
	 */
	public IResourceClassInfo[] getAllCmResourceCollections(PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getAllCmResourceCollections", new Object[] { context });
		}
		IResourceClassInfo[] classInfos = null;
		IResourceClassInfo[] allClassInfos = getResourceCollectionClassInfos(context);
		// Sized for the case where every collection is a CM type.
		List cmInfos = new ArrayList(allClassInfos.length);
		for (int i = 0; i < allClassInfos.length; i++) {
			// The cast holds because every entry of that array is built by
			// getInfoFromCollectionArtifact, which returns ResourceCollectionInfo.
			if (((ResourceCollectionInfo) allClassInfos[i]).isCmType()) {
				cmInfos.add(allClassInfos[i]);
			}
		}
		// A new array is built on each call and is not cached, but its elements are the cached
		// info objects.
		classInfos = (IResourceClassInfo[]) cmInfos.toArray(new IResourceClassInfo[cmInfos.size()]);
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getAllCmResourceCollections", classInfos);
		}
		return classInfos;
	}

	/**
	 * Value-type cache key, so a key built for a lookup matches one built earlier for a put. The
	 * four flag combinations give four separate entries; the flags only split the cache, and the
	 * list built for each entry is the same.
	 */
	public static class AllCurrentResourceCacheKey {
		private boolean _fUpdate = false;
		private boolean _fLimit = false;

		public AllCurrentResourceCacheKey(boolean forUpdateRuleType, boolean forLimit) {
			_fUpdate = forUpdateRuleType;
			_fLimit = forLimit;
		}

		public boolean equals(Object other) {
			if (this == other)
				return true;
			if (other instanceof AllCurrentResourceCacheKey) {
				AllCurrentResourceCacheKey otherKey = (AllCurrentResourceCacheKey) other;
				return (this._fLimit == otherKey._fLimit) && (this._fUpdate == otherKey._fUpdate);
			}
			return false;
		}

		/**
		 * Worked values: both flags true gives 17*37 = 629, then 629*37 = 23273. Both false gives
		 * 630, then 630*37 + 1 = 23311. Any change to equals must keep this in step.
		 */
		public int hashCode() {
			int result = 17;
			result = 37 * result + (_fUpdate ? 0 : 1);
			result = 37 * result + (_fLimit ? 0 : 1);
			return result;
		}
	}

	/**
	 * gets all defined application objects and user resource collections,
	 * the latter marked as "current".
	 * @param forUpdateRuleType part of the cache key
	 * @param forLimit part of the cache key
	 */
	public IResourceClassInfo[] getAllCurrentResourceClassInfos(boolean forUpdateRuleType, boolean forLimit, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getAllCurrentResourceClassInfos", new Object[] { new Boolean(forUpdateRuleType), new Boolean(forLimit), context });
		}
		IResourceClassInfo[] classInfos = null;

		// A fresh key is created here and again for the put. The lookup still hits because
		// equality depends only on the two flag values.
		Object infos = getCache(context).get(new AllCurrentResourceCacheKey(forUpdateRuleType, forLimit));
		// The instanceof test treats both a missing entry (null) and a value of any other type as
		// a miss, so the list is rebuilt in either case.
		if (!(infos instanceof IResourceClassInfo[])) {
			List resultList = new ArrayList();
			// add users application objects
			IResourceClassInfo[] aoClassInfos = getApplicationObjectClassInfos(context);
			if (aoClassInfos != null) {
				for (int i = 0; i < aoClassInfos.length; i++) {
					resultList.add(aoClassInfos[i]);
				}
			}
			// add the user resource collections, marked as current
			IResourceClassInfo[] userClassInfos = getUserResourceCollectionClassInfos(context);
			for (int i = 0; i < userClassInfos.length; i++) {
				// These are the same objects held in the user-collection cache entry, so the
				// "current" flag also shows up on later results of
				// getUserResourceCollectionClassInfos for this context.
				userClassInfos[i].setMetadata("current", Boolean.TRUE);
				resultList.add(userClassInfos[i]);
			}

			classInfos = (IResourceClassInfo[]) resultList.toArray(new IResourceClassInfo[resultList.size()]);

			// The stored array is the one returned to the caller, so a caller that writes into it
			// changes what later cache hits return.
			getCache(context).put(new AllCurrentResourceCacheKey(forUpdateRuleType, forLimit), classInfos);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getAllCurrentResourceClassInfos", "cache hit");
			}
			classInfos = (IResourceClassInfo[]) infos;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getAllCurrentResourceClassInfos", classInfos);
		}
		return classInfos;

	}

	/**
	 * return the date application object to represent the current date in Vocab
	 */
	public static IResourceClassInfo getDateResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		// The class is loaded only to get its name, which is the lookup key. If the class is
		// absent at run time this throws NoClassDefFoundError instead of returning null.
		return findApplicationObjectInfoByKey(DateApplicationObject.class
				.getName(), context);
	}

	/**
	 * return the browser application object to represent the browser capability on
	 * the user in Vocab
	 */
	public synchronized IResourceClassInfo getBrowserClassInfo(PznContext context) throws PersonalizationAuthoringException {
		// synchronized locks this instance only. It does not serialize callers that use other
		// instances.
		return findApplicationObjectInfoByKey(BrowserCapability.class.getName(), context);
	}

	public synchronized IResourceClassInfo getCategoryBeanResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(CategoryBeanApplicationObject.class.getName(), context);
	}

	public synchronized IResourceClassInfo getActionsBeanResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(ActionBeanApplicationObject.class.getName(), context);
	}

	public IResourceClassInfo[] getApplicationObjectClassInfos(PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getApplicationObjectClassInfos", new Object[] { context });
		}
		IResourceClassInfo[] classInfos = null;

		// Entries never expire on their own; only clearCache drops them, so changes made in the
		// repository are not seen through this context until then.
		Object infos = getCache(context).get("ResourceClassInfo/allApplicationObjectClassInfos");
		if (!(infos instanceof IResourceClassInfo[])) {
			List resourceCollectionClassInfoList = new ArrayList();
			final ApplicationObjectManager manager = ManagerProvider.getApplicationObjectManager(context);
			// get all application objects from the manager
			List resourceList = manager.getAllApplicationObjects(context);

			Iterator iterResources = resourceList.iterator();

			while (iterResources.hasNext()) {
				ApplicationObject nextResource = (ApplicationObject) iterResources.next();
				// The filter runs only when the cache is filled. Later calls with the same context
				// reuse the filtered array without checking again.
				if (VocabularyContextManager.objectIsIncluded(nextResource, context.getRequestContext())) {
					resourceCollectionClassInfoList.add(getInfoFromAppObjArtifact(nextResource, context));
				}
			}
			// set the results from the list to the array.
			classInfos = (IResourceClassInfo[]) resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
			getCache(context).put("ResourceClassInfo/allApplicationObjectClassInfos", classInfos);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getApplicationObjectClassInfos", "cache hit");
			}
			classInfos = (IResourceClassInfo[]) infos;
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getApplicationObjectClassInfos", classInfos);
		}
		return classInfos;
	}

	public IResourceClassInfo[] getResourceCollectionClassInfos(PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceCollectionClassInfos", new Object[] { context });
		}
		IResourceClassInfo[] classInfos = null;

		Object infos = getCache(context).get("ResourceClassInfo/allResourceCollectionClassInfos");
		if (!(infos instanceof IResourceClassInfo[])) {
			List resourceCollectionClassInfoList = new ArrayList();
			final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
			// get all resource collection from the manager
			List resourceList = manager.getAllCollections(context);

			Iterator iterResources = resourceList.iterator();

			while (iterResources.hasNext()) {
				ResourceCollection nextResource = (ResourceCollection) iterResources.next();
				// As with application objects, only collections passing objectIsIncluded at fill
				// time are cached.
				if (VocabularyContextManager.objectIsIncluded(nextResource, context.getRequestContext())) {
					resourceCollectionClassInfoList.add(getInfoFromCollectionArtifact(nextResource, true, false, context));
				}
			}
			// set the results from the list to the array.
			classInfos = (IResourceClassInfo[]) resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
			getCache(context).put("ResourceClassInfo/allResourceCollectionClassInfos", classInfos);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getResourceCollectionClassInfos", "cache hit");
			}
			classInfos = (IResourceClassInfo[]) infos;
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getResourceCollectionClassInfos", classInfos);
		}
		return classInfos;
	}

	/**
	 * returns all Resource Collections in the RM, but one object per
	 * unique class type in RM. The object returned will be the first collection
	 * encountered.
	 */
	public Map getUniqueResourceClassInfos(PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getUniqueResourceClassInfos", new Object[] { context });
		}

		final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
		// get all resource collections from the manager
		List resourceList = manager.getAllCollections(context);
		Map resourceClassInfos = new HashMap();
		Iterator iterResources = resourceList.iterator();
		while (iterResources.hasNext()) {
			ResourceCollection nextResource = (ResourceCollection) iterResources.next();
			// Not cached and not filtered by objectIsIncluded; every collection is read from the
			// manager on each call. A class already seen is skipped, so the first collection in
			// the manager's list order is kept.
			if (!resourceClassInfos.containsKey(nextResource.getResourceClassName())) {
				ResourceCollectionInfo resourceCollectionInfo = getInfoFromCollectionArtifact(nextResource, true, false, context);
				resourceClassInfos.put(resourceCollectionInfo.getResourceName(), resourceCollectionInfo);
			}
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getUniqueResourceClassInfos", new Object[] { resourceClassInfos });
		}
		return resourceClassInfos;
	}

	public IResourceClassInfo[] getResourceCollectionClassInfos(String resourceClass, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceCollectionClassInfos", new Object[] { resourceClass, context });
		}

		IResourceClassInfo[] classInfos = null;

		// The class name is part of the cache key, e.g. "a.B" gives
		// "ResourceClassInfo/resourceCollectionClassInfos_a.B", so each class gets its own entry.
		// A null class name is stored under the suffix "null". No objectIsIncluded filtering is
		// done here.
		Object infos = getCache(context).get("ResourceClassInfo/resourceCollectionClassInfos_" + resourceClass);
		if (!(infos instanceof IResourceClassInfo[])) {
			final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
			List collections = manager.getAllCollectionsByClass(resourceClass, context);

			List resourceCollectionClassInfoList = new ArrayList();

			Iterator iterCollections = collections.iterator();
			while (iterCollections.hasNext()) {
				ResourceCollection nextResource = (ResourceCollection) iterCollections.next();
				resourceCollectionClassInfoList.add(getInfoFromCollectionArtifact(nextResource, true, false, context));
			}

			// set the results from the list to the array.
			classInfos = (IResourceClassInfo[]) resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
			getCache(context).put("ResourceClassInfo/resourceCollectionClassInfos_" + resourceClass, classInfos);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getResourceCollectionClassInfos", "cache hit");
			}
			classInfos = (IResourceClassInfo[]) infos;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getResourceCollectionClassInfos", classInfos);
		}
		return classInfos;
	}

	public ApplicationObjectInfo getRequestResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(RequestApplicationObject.class.getName(), context);
	}

	/**
	 *  Get a resource object info object from the name of the resource Class .
	 *  @param resourceClass  collection resourceClass type ( example com.ibm.commerce.membercontext.util.AccountHistory)
	 *  @param context provided authoring context
	 *  @return resource object info object for the given resource class
	 */
	public IResourceClassInfo getResourceClassObjectInfo(String resourceClass, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceClassObjectInfo", new Object[] { resourceClass, context });
		}

		final Hashtable dynamicProperties = null;
		// No repository lookup and no cache. A new info with no path and no properties is built
		// for any class name, so this never returns null.
		return new ResourceCollectionInfo(resourceClass, null, (Properties) null, ClasspathManager.getInstance().getRepositoryClassLoader(context), context.getLocale());
	}

	/**
	 * Looks up the class info without a collection name.
	 * @param resourceAttributeType resource attribute type
	 * @param context provided authoring context
	 */
	public IResourceClassInfo getResourceClassInfo(String resourceAttributeType, PznContext context) throws PersonalizationAuthoringException {
		IResourceClassInfo classInfo = null;
		classInfo = getResourceClassInfo(null, resourceAttributeType, null, context);
		return classInfo;
	}

	/**
	 * @param collectionName collection path, or null
	 * @param resourceAttributeType resource attribute type
	 * @param pznContextId personalization context id
	 * @param context provided authoring context
	 * @return the class info of the named collection, or null if no collection name is given
	 */
	public IResourceClassInfo getResourceClassInfo(String collectionName, String resourceAttributeType, String pznContextId, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceClassInfo", new Object[] { collectionName, resourceAttributeType, context });
		}

		IResourceClassInfo classInfo = null;
		if (collectionName != null) {
			classInfo = getResourceCollectionInfo(collectionName, context);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getResourceClassInfo", new Object[] { classInfo });
		}
		return classInfo;
	}

	public IResourceClassInfo[] getUserResourceCollectionClassInfos(PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getUserResourceCollectionClassInfos", new Object[] { context });
		}
		IResourceClassInfo[] classInfos = null;
		Object infos = getCache(context).get("ResourceClassInfo/userResourceCollectionClassInfos");
		if (!(infos instanceof IResourceClassInfo[])) {
			List resourceCollectionClassInfoList = new ArrayList();
			final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
			// get all user collection resources from the manager
			List resourceList = manager.getAllUserCollectionResources(context);
			Iterator iterResources = resourceList.iterator();
			while (iterResources.hasNext()) {
				ResourceCollection nextResource = (ResourceCollection) iterResources.next();
				// User collections are not passed through objectIsIncluded, so every collection
				// the manager returns ends up in the result.
				ResourceCollectionInfo resourceCollectionInfo = getInfoFromCollectionArtifact(nextResource, false, true, context);
				resourceCollectionClassInfoList.add(resourceCollectionInfo);
			}
			// set the results from the list to the array.
			classInfos = (IResourceClassInfo[]) resourceCollectionClassInfoList.toArray(new IResourceClassInfo[resourceCollectionClassInfoList.size()]);
			getCache(context).put("ResourceClassInfo/userResourceCollectionClassInfos", classInfos);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("getUserResourceCollectionClassInfos", "cache hit");
			}
			classInfos = (IResourceClassInfo[]) infos;
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getUserResourceCollectionClassInfos", classInfos);
		}
		return classInfos;
	}

	/**
	 * Returns the ResourceCollectionInfo associated with the collectionName
	 * @param collectionName collection resource name , example /Accounts.xml
	 * @param context provided authoring context
	 * @return the classinfo for the given collection name, or null if not found
	 */
	public ResourceCollectionInfo getResourceCollectionInfo(String collectionName, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceCollectionClassInfo", new Object[] { collectionName, context });
		}
		final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
		final ResourceCollection collection = (ResourceCollection) manager.getByPath(collectionName, context);

		ResourceCollectionInfo collectionInfo = null;
		// Only a found collection is converted. When no collection matches the path, the method
		// returns null.
		collectionInfo = (collection != null) ? getInfoFromCollectionArtifact(collection, true, false, context) : null;
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getResourceCollectionInfo", collectionInfo);
		}

		return collectionInfo;
	}

	/**
	 * Returns the ResourceCollectionInfo of the collection with the given uuid
	 * @param collectionUuid uuid of the collection
	 * @param context provided authoring context
	 * @return the classinfo for the given collection uuid, or null if not found
	 */
	public ResourceCollectionInfo getResourceCollectionInfoByUuid(String collectionUuid, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "getResourceCollectionInfoByUuid", new Object[] { collectionUuid, context });
		}
		final ResourceCollectionManager manager = ManagerProvider.getResourceCollectionManager(context);
		final ResourceCollection collection = (ResourceCollection) manager.getByUuid(collectionUuid, context);

		ResourceCollectionInfo collectionInfo = null;
		// Same rule as the path lookup: no collection for the uuid gives null.
		collectionInfo = (collection != null) ? getInfoFromCollectionArtifact(collection, true, false, context) : null;
		if (log.isEntryExitEnabled()) {
			log.exiting(ResourceClassInfoManager.class.getName(), "getResourceCollectionInfoByUuid", collectionInfo);
		}

		return collectionInfo;
	}

	public ApplicationObjectInfo getSessionResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(SessionAttributeApplicationObject.class.getName(), context);
	}

	public ApplicationObjectInfo getCategoryCountResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(CategoryCountApplicationObject.class.getName(), context);
	}

	/**
	 * looks for an application object with the matching key,
	 * returns its info or null if none is found
	 */
	public static ApplicationObjectInfo findApplicationObjectInfoByKey(String key, PznContext context) throws PersonalizationAuthoringException {
		if (log.isEntryExitEnabled()) {
			log.entering(ResourceClassInfoManager.class.getName(), "findApplicationObjectInfoByKey", new Object[] { key, context });
		}
		// Application objects are matched on their "icm:name" property. Every caller in this class
		// passes a fully qualified class name, e.g.
		// "com.ibm.websphere.personalization.applicationObjects.DateApplicationObject" for the
		// date object.
		final Enumeration applicationObjects = new PznAuthoringRepositoryManager(context, "ibmpersonalization:applicationObject").findResourcesByProperty("icm:name", key, context.getRequestContext());

		ApplicationObjectInfo info = null;
		// getInfoFromAppObjArtifact never returns null, so the loop ends after the first match.
		// Further matches are ignored, and which one wins depends on the enumeration order. No
		// match gives null.
		while (applicationObjects.hasMoreElements() && info == null) {
			CmResource nextObj = (CmResource) applicationObjects.nextElement();
			ApplicationObject appObj = new ApplicationObject(nextObj, context);
			info = getInfoFromAppObjArtifact(appObj, context);
		}
		return info;
	}

	public ApplicationObjectInfo getActionCountResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(ActionCountApplicationObject.class.getName(), context);
	}

	public ApplicationObjectInfo getPortletResourceClassInfo(PznContext context) throws PersonalizationAuthoringException {
		return findApplicationObjectInfoByKey(PortletAttributeApplicationObject.class.getName(), context);
	}

}
