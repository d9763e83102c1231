/*
 * Wraps a named dependency cache that maps a theme, or a collection of theme descriptors, to the
 * set of skins linked to it. Every method that takes a collection runs it through getThemeID
 * first. A collection with exactly one theme therefore shares the entry keyed by that theme's ID,
 * while larger or empty collections are keyed by the collection object itself. put can attach
 * dependency groups to an entry, and clear and invalidate remove entries.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Set;

public final class LinkThemeToSkinCache {
    public static final String CACHE_NAME = "com.ibm.wps.model.admin.skin.SkinListCache.themestoskin";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LinkThemeToSkinCache.class);
    private final DependencyCache<Object, Set<Skin>> cache;

    
	public LinkThemeToSkinCache(CacheFactory factory)
    {
        // The factory looks the cache up by CACHE_NAME, and the result is cast without a type
        // check to the Object-to-skin-set form.
        cache = (DependencyCache) factory.getCache(CACHE_NAME);
    }
    
	
	/**
	 * Clear the whole cache. 
	 */
    public void clear() {
    	final boolean loggable = LOGGER.isLogging(112);
    	if (loggable) {
    		LOGGER.entry(112, "clear"); //NLS-clear-STRING
    	}
        cache.clear();
        if (loggable) {
    		LOGGER.exit(112, "clear"); //NLS-clear-STRING
    	}
    }


    /** 
     * Invalidate a particular object.
     *
     * @param id 
     */
    public void invalidate(ObjectID id) { 
    	final boolean loggable = LOGGER.isLogging(112);
    	if (loggable) {
    		LOGGER.entry(112, "invalidate", id); //NLS-invalidate-STRING
    	}
        // Removes the entry keyed directly by this ID, which includes one stored through a
        // single-theme collection.
        cache.invalidate(id);
        if (loggable) {
    		LOGGER.exit(112, "invalidate"); //NLS-invalidate-STRING
    	}
    } 
    
    public void invalidate(Collection<ThemeDescriptor> themeDescriptors) {
    	final boolean loggable = LOGGER.isLogging(112);
    	if (loggable) {
    		LOGGER.entry(112, "invalidate", themeDescriptors); //NLS-invalidate-STRING
    	}
        // Uses the same key choice as put and get; otherwise an entry stored under a theme ID
        // would survive an invalidation made with its one-element collection.
        ObjectID themeID =  getThemeID(themeDescriptors);
        if (themeID != null) {
            cache.invalidate(themeID);
        } else {
            cache.invalidate(themeDescriptors);
        }
        if (loggable) {
    		LOGGER.exit(112, "invalidate"); //NLS-invalidate-STRING
    	}
    }
    

    /**
     * Get a particular object from the cache.
     *
     * @param id 
     */
    public Set<Skin> get(ObjectID id) {
        return cache.get(id);
    } 

    public Set<Skin> get(Collection<ThemeDescriptor> themeDescriptors) {
        Set<Skin> c = null;
        final ObjectID themeID =  getThemeID(themeDescriptors);
        if (themeID != null) {
            // For example, a list holding only theme T reads the entry stored by put with T's ID.
            // A list of T and U is looked up by the list itself, so the hit depends on that
            // collection's equals and hashCode.
            c = cache.get(themeID);
        } else {
            c = cache.get(themeDescriptors);
        }
        return c;
    }

    /**
     * Puts a particular object into the cache.
     * 
     *
     * @param id 
     * @param themes 
     */
    public void put(ObjectID id, Set<Skin> themes, Object[] groups) {
    	final boolean loggable = LOGGER.isLogging(112);
    	if (loggable) {
    		LOGGER.entry(112, "put", new Object[] { id, themes, StringUtils.printArray(groups) }); //NLS-put-STRING
    	}
        // Groups are passed along with the entry when given; a null array stores the entry through
        // the plain two-argument put.
        if (groups != null)
            cache.put(id, themes, groups);
        else
            cache.put(id, themes);
        if (loggable) {
    		LOGGER.exit(112, "put"); //NLS-put-STRING
    	}
    }

    public void put(Collection<ThemeDescriptor> themeDescriptors, Set<Skin> themes, Object[] groups) {
    	final boolean loggable = LOGGER.isLogging(112);
    	if (loggable) {
    		LOGGER.entry(112, "put", new Object[] { themeDescriptors, themes, //NLS-put-STRING
    				StringUtils.printArray(groups) }); 
    	}

    	final ObjectID themeID =  getThemeID(themeDescriptors);
        final Object key = themeID != null ? (Object)themeID : (Object) themeDescriptors;
        
        if (groups != null)
        	cache.put(key, themes, groups);
        else
            cache.put(key, themes);
        
        if(loggable) {
    		LOGGER.exit(112, "put"); //NLS-put-STRING
    	}
    }
    
    // A single theme is keyed by its ID, any other collection by itself
    private ObjectID getThemeID(Collection<ThemeDescriptor> themeDescriptors) {
        ObjectID id = null;
        // A null collection also yields null, so callers then key by the collection argument
        // itself.
        if (themeDescriptors !=null && themeDescriptors.size() == 1) {
            ThemeDescriptor theme = themeDescriptors.iterator().next();
            id = theme.getObjectID();
        }
        return id;
    }
    
	/**
	 * The copyright statement.
	 */
	private static final String COPYRIGHT = 
		 "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
		+ " (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";    
}
