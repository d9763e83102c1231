package com.ibm.wps.model.factory;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * A ModelList contains the maps for the contained models.
 */
public class ModelList {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One map per isolation mode, indexed by IsolationMode.iValue, mapping each ModelType to its
     * cache-backed map; iValue must be below getNumberOfModelModes.
     */
    private final Map[] iPerModelTypeList;

    /**
     * When true, the per-mode maps are Hashtables made up front and each model map is wrapped by
     * Collections.synchronizedMap; when false, plain HashMaps made on first use.
     */
    private final boolean iSynchronize;

    private final static Logger cLogger = LogManager.getLogManager().getLogger(ModelList.class);

    // a naming scheme for the model caches as follows:
    // com.ibm.wps.model.factory.<Modeltype>ModelCache.<Modemodel>
    private static final String MULTIMODELCACHE_ISOLATED = "com.ibm.wps.model.factory.MultiModelCache.isolated";
    /**
     * Types mapped to these names share one cache per mode; CacheWrapper.clear on one type's map
     * invalidates only the keys that map tracks.
     */
    private static final String MULTIMODELCACHE_LIVE = "com.ibm.wps.model.factory.MultiModelCache.live";

    /**
     * Maps the Model mode to its associated cache names. The values of this map are themselves maps, mapping the Model
     * type to its cache name
     */
    private final static Map cCacheNames;

    // define the names of the caches the models are cached in;
    // model types without a cache of their own share the multi model cache
    static {
        // Maps mode to a map of type to cache name. Only ISOLATED and LIVE have entries; a type
        // missing here, such as VIRTUAL_PORTAL, falls back to the multi model cache in createMap.
        cCacheNames = new HashMap();

        // Isolated caches
        Map isolatedCacheNames = new HashMap();
        // Same name as MULTIMODELCACHE_ISOLATED, so CLIENT shares that cache.
        isolatedCacheNames.put(ModelType.CLIENT, "com.ibm.wps.model.factory.MultiModelCache.isolated");
        isolatedCacheNames.put(ModelType.CONTENT, "com.ibm.wps.model.factory.ContentModelCache.isolated");
        isolatedCacheNames.put(ModelType.DERIVATION, "com.ibm.wps.model.factory.DerivationModelCache.isolated");
        isolatedCacheNames.put(ModelType.EVENTHANDLER, "com.ibm.wps.model.factory.EventHandlerCache.isolated");
        isolatedCacheNames.put(ModelType.LANGUAGE, MULTIMODELCACHE_ISOLATED);
        isolatedCacheNames.put(ModelType.LAYOUT, "com.ibm.wps.model.factory.LayoutModelCache.isolated");
        isolatedCacheNames.put(ModelType.MARKUP, MULTIMODELCACHE_ISOLATED);
        isolatedCacheNames.put(ModelType.NAVIGATION, "com.ibm.wps.model.factory.NavigationModelCache.isolated");
        isolatedCacheNames.put(ModelType.NAVIGATIONSELECTION,
                "com.ibm.wps.model.factory.NavigationSelectionModelCache.isolated");
        isolatedCacheNames.put(ModelType.SKIN, MULTIMODELCACHE_ISOLATED);
        isolatedCacheNames.put(ModelType.THEME, MULTIMODELCACHE_ISOLATED);
        isolatedCacheNames.put(ModelType.URLMAPPING, "com.ibm.wps.model.factory.URLMappingModelCache.isolated");
        isolatedCacheNames.put(ModelType.VIRTUAL_MODEL, "com.ibm.wps.model.factory.VirtualModelCache.isolated");

        cCacheNames.put(IsolationMode.ISOLATED, isolatedCacheNames);

        // The live cache names which are mapped to the model types
        Map liveCacheNames = new HashMap();

        liveCacheNames.put(ModelType.CLIENT, MULTIMODELCACHE_LIVE);
        liveCacheNames.put(ModelType.CONTENT, "com.ibm.wps.model.factory.ContentModelCache.live");
        liveCacheNames.put(ModelType.DERIVATION, "com.ibm.wps.model.factory.DerivationModelCache.live");
        liveCacheNames.put(ModelType.EVENTHANDLER, "com.ibm.wps.model.factory.EventHandlerCache.live");
        liveCacheNames.put(ModelType.LANGUAGE, MULTIMODELCACHE_LIVE);
        liveCacheNames.put(ModelType.LAYOUT, "com.ibm.wps.model.factory.LayoutModelCache.live");
        liveCacheNames.put(ModelType.MARKUP, MULTIMODELCACHE_LIVE);
        liveCacheNames.put(ModelType.NAVIGATION, "com.ibm.wps.model.factory.NavigationModelCache.live");
        liveCacheNames.put(ModelType.NAVIGATIONSELECTION,
                "com.ibm.wps.model.factory.NavigationSelectionModelCache.live");
        liveCacheNames.put(ModelType.THEME, MULTIMODELCACHE_LIVE);
        liveCacheNames.put(ModelType.SKIN, MULTIMODELCACHE_LIVE);
        liveCacheNames.put(ModelType.URLMAPPING, "com.ibm.wps.model.factory.URLMappingModelCache.live");
        liveCacheNames.put(ModelType.VIRTUAL_MODEL, "com.ibm.wps.model.factory.VirtualModelCache.live");

        cCacheNames.put(IsolationMode.LIVE, liveCacheNames);
    }

    /**
     * Constructor
     * 
     * @param aSynchronize
     *          if true, the hashtables maintained internally will be synchronized
     */

    protected ModelList(boolean aSynchronize) {

        iSynchronize = aSynchronize;

        int modelModes = IsolationMode.getNumberOfModelModes();
        int modelTypes = ModelType.getNumberOfModelTypes();

        // Unsynchronized mode leaves every slot null until getListForType or putModel first needs
        // it.
        if (!iSynchronize)
            iPerModelTypeList = new HashMap[modelModes];
        else {
            iPerModelTypeList = new Hashtable[modelModes];
            for (int i = 0; i < modelModes; i++)
                iPerModelTypeList[i] = new Hashtable(modelTypes);
        }
    }

    /**
     * Get the list for a model group, constructing it, if none exists.
     * 
     * @param aModelType  the model type
     * @param aModelMode  the model mode
     * 
     * @return the list for the given model type and mode
     */
    protected final Map getListForType(ModelType aModelType, IsolationMode aModelMode) {

        // Only reached in unsynchronized mode; the synchronized constructor fills every slot.
        if (iPerModelTypeList[aModelMode.iValue] == null) {

            HashMap typeSpecific = new HashMap();

            iPerModelTypeList[aModelMode.iValue] = typeSpecific;
        }

        Map list = (Map) iPerModelTypeList[aModelMode.iValue].get(aModelType);

        // Created on the first request for this type and mode; later calls get the same map.
        if (list == null) {
            list = createMap(aModelType, aModelMode);
            iPerModelTypeList[aModelMode.iValue].put(aModelType, list);
        }
        return list;
    }

    /**
     * Put a model into the list
     * 
     * @param aModel the model to put
     * @param aModelType the type of model to put
     * @param aModelMode the mode of the model to put
     * @param aKey the key for this model
     */
    protected final void putModel(Object aModel, ModelType aModelType, IsolationMode aModelMode, CacheKey aKey) {
        // SimpleCacheKey.NULL is compared by reference and never stored; the model is dropped.
        if (aKey == SimpleCacheKey.NULL) {
            return;
        }

        // the per-mode maps are created lazily when not synchronizing
        if (iPerModelTypeList[aModelMode.iValue] == null) {
            iPerModelTypeList[aModelMode.iValue] = new HashMap();
        }

        Map list = (Map) iPerModelTypeList[aModelMode.iValue].get(aModelType);

        // If there is no list for this model type, create one
        if (list == null) {
            list = createMap(aModelType, aModelMode);
            iPerModelTypeList[aModelMode.iValue].put(aModelType, list);
        }

        // The put may trigger CacheWrapper.compact, once every 8192 puts into this map.
        list.put(aKey, aModel);
    }
    /**
     * Remove all entries for a given model mode.
     * 
     * @param aModelMode the model mode to purge
     */
    protected final void purgeList(IsolationMode aModelMode) {
        int numberOfModelTypes = ModelType.getNumberOfModelTypes();
        // The index must equal ModelType.iValue for ModelType.from to work. CONTENT and
        // VIRTUAL_PORTAL entries survive a purge.
        for (int modelTypeIndex = 0; modelTypeIndex < numberOfModelTypes; modelTypeIndex++) {
            // Skip the content model type
            if (ModelType.CONTENT.iValue == (modelTypeIndex))
                continue;

            // Skip the virtual portal model type
            if (ModelType.VIRTUAL_PORTAL.iValue == (modelTypeIndex))
                continue;

            Map typeSpecificMap = iPerModelTypeList[aModelMode.iValue];
        
            // A mode never used in unsynchronized mode has no map, so there is nothing to clear.
            if(typeSpecificMap != null)
            {
	            Map list = (Map) typeSpecificMap.get(ModelType.from(modelTypeIndex));
	            if (list != null)
	                list.clear();
            }
        }
    }

    /**
     * Create a map structure for a given Model mode and a given Model group, using a named cache implementation
     * 
     * @param aModelType the model type to identify the map
     * @param aModelMode the mode of the map to create
     * @return the newly created map
     */
    private Map createMap(ModelType aModelType, IsolationMode aModelMode) {

        Map map;

        // aModelMode must be ISOLATED or LIVE; any other mode gets a null map here and a
        // NullPointerException.
        String cacheName = (String) ((Map) cCacheNames.get(aModelMode)).get(aModelType);

        // LIVE falls back to the live multi model cache, every other mode to the isolated one.
        if (cacheName == null) {
            // assign a default cache name if the cache map can't supply a name

            if (aModelMode == IsolationMode.LIVE) {
                cacheName = MULTIMODELCACHE_LIVE;
            } else {
                cacheName = MULTIMODELCACHE_ISOLATED;
            }

            if (cLogger.isLogging(110))
                cLogger.text(110, "createMap()", "no cache name for " + aModelType.toString() + "/"
                        + aModelMode.toString() + "; using " + cacheName);
        }

        // wrap the named cache in a map
        if (!iSynchronize) {
            // Each call builds a new CacheWrapper, so two wrappers over the same named cache track
            // their keys separately.
            map = new CacheWrapper(CacheManager.getCacheFactory().getCache(cacheName));
        } else {
            map = Collections.synchronizedMap(new CacheWrapper(CacheManager.getCacheFactory().getCache(
                            cacheName)));
        }

        return map;
    }

}
