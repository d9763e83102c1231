/*
 * Hands out shared path finders that match or add one attribute with a fixed value. newInstance
 * looks up a per-name inner cache in FINDER_CACHE, which CacheInstantiator builds. That inner
 * cache makes AttributeCreator instances through SelectorInstantiator, keyed by value. Name and
 * value both pass through STRING_FACTORY before they are stored. Matching uses an
 * AttributeValueSelector.Filter, and creating the attribute is inherited from
 * AttributeCreatorBase.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.AttributeValueSelector;
import com.ibm.wps.state.utils.StringFactory;
import com.ibm.wps.state.utils.StringProvider;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.util.HashMap;

public class AttributeCreator extends AttributeCreatorBase {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static class CacheInstantiator implements Instantiator {
        public Object newObject(Object name) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            // The name goes through STRING_FACTORY once, here, when the inner cache for it is
            // first made; each creator later built by that cache shares this name.
            return new ConstructingCache(new SelectorInstantiator(STRING_FACTORY.get((String) name)), new CacheOnMap(new HashMap()));
        }
    }
    
    protected static class SelectorInstantiator implements Instantiator {
        protected final String name;
        
        public SelectorInstantiator(String name) {
            this.name = name;
        }
        public Object newObject(Object value) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new AttributeCreator(name, STRING_FACTORY.get((String) value));
        }
    }
    
    /**
     * Two-level cache: the outer key is the attribute name, and the inner key is the attribute
     * value.
     */
    protected final static Cache FINDER_CACHE = new ConstructingCache(new CacheInstantiator(), new CacheOnMap(new HashMap()));
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(AttributeCreator.class);
    protected static final StringFactory STRING_FACTORY = StringProvider.SINGLETON;

    /**
     * Synchronized on the class so that the static HashMap-backed caches are not read and filled
     * concurrently through this method.
     */
    public static synchronized PathFinder newInstance(String name, String value) {
        return (PathFinder) ((Cache) FINDER_CACHE.get(name)).get(value);
    }
    
    protected final String value;
    
    /**
     * Private, so instances are made only by SelectorInstantiator.
     */
    private AttributeCreator(String name, String value) {
        super(name, new AttributeValueSelector.Filter(name, value));
        this.value = value;
    }
    
    protected String getValue() {
        return value;
    }
}
