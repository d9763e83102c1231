package com.ibm.wps.model.factory;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Holds the cached models of the ModelFactory, keyed by isolation mode, model type and cache key.
 *
 */
public class ModelList {

  static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Indexed by IsolationMode.iValue. Each element maps a ModelType to that type's map from
   * CacheKey to cached model.
   */
  final private Map[] perModelTypeList;

  /**
   * Initial capacity of each per-type map, created on the first putModel call for that type.
   */
  static final private int HASHMAP_SIZE = 11;
  final private boolean fSync;


  /**
   * Constructor
   * Creates one map per isolation mode, each mapping model types to their cached models.
   *
   * @param fSync Determine whether the list should be created synchronized or not.
   */
  public ModelList(boolean fSync) {
    this.fSync = fSync;
    int size = IsolationMode.getNumberOfModelModes();
    int types = ModelType.getNumberOfModelTypes();

    // fSync selects Hashtable, whose methods are synchronized, over HashMap, for both the per-mode
    // maps and the per-type maps.
    if(! fSync) {
      perModelTypeList = new HashMap[size];
      for ( int i = 0; i < size; i++ ) {
        perModelTypeList[i] = new HashMap(types);
      }
    } else {
      perModelTypeList = new Hashtable[size];
      for ( int i = 0; i < size; i++ ) {
        perModelTypeList[i] = new Hashtable(types);
      }
    }
  }


  /**
   * Return map for the supplied IsolationMode and ModelType.
   *
   * @param aType The ModelType for which a list is requested.
   * @param aMode The IsolationMode for which a list is requested.
   *
   * @return The map for the supplied ModelType and IsolationMode.
   */
  public Map getListForType(ModelType aType, IsolationMode aMode) {
    // Returns null when no model was put yet for this type and mode.
    return (Map)perModelTypeList[ aMode.iValue ].get( aType );
  }

  private static final String CONTENT_MODEL_CACHE_ISOLATED = "com.ibm.wps.model.factory.CompositionMapCache.isolated";
  private static final String CONTENT_MODEL_CACHE_LIVE = "com.ibm.wps.model.factory.CompositionMapCache.live";

  public void putModel( Object aModel,
                        ModelType aType,
                        IsolationMode aMode,
                        CacheKey aKey
                      ) {

		  // Compared by identity, so only the shared SimpleCacheKey.NULL instance marks a model
		  // that must not be cached.
		  if (aKey == SimpleCacheKey.NULL)
				  return;

    Map target = (Map)perModelTypeList[ aMode.iValue ].get(aType);
    if ( target == null ) {
      if( aType == ModelType.CONTENT ) {
        // Content Model caching requires special treatment.
        // Content Model DTOs are kept in a separate cache so they do not
        // overflow the generic ModelFactory maps, since the entries can be rather large.
        // A CacheWrapper implements the Map interface and internally delegates all calls to a 
        // Cache instance, obtained here by name for the given isolation mode.
        Cache cache;
        // Any mode other than LIVE uses the isolated cache.
        if( aMode == IsolationMode.LIVE )
          cache = CacheManager.getCacheFactory().getCache(CONTENT_MODEL_CACHE_LIVE);
        else 
          cache = CacheManager.getCacheFactory().getCache(CONTENT_MODEL_CACHE_ISOLATED);
        
        target = new CacheWrapper(cache);
      } else {
        if(! fSync ) {
          target = new HashMap( HASHMAP_SIZE );
        } else {
          target = new Hashtable( HASHMAP_SIZE );
        }
      }
      
      perModelTypeList[ aMode.iValue ].put(aType, target);
    }

    target.put( aKey, aModel );
  }


  public void purgeList(IsolationMode aMode) {

    // Clears the per-type maps of one mode but keeps them for later puts; content models survive
    // because their map is never cleared here.
    int size = ModelType.getNumberOfModelTypes();
    for ( int i = 0; i < size; i++ ) {
      // content models live in their own cache and are not purged here
      if( ModelType.CONTENT.iValue != i )
      {
        Map map = (Map)perModelTypeList[ aMode.iValue ].get( ModelType.from( i ) );
        if ( map != null ) {
          map.clear();
        }
      }
    }
  }

}
