/*
 * Selects nodes that carry an attribute of a given name, with one shared selector instance per
 * name. newInstance asks SELECTOR_CACHE for the name. On a miss the ConstructingCache calls
 * SelectorInstantiator to build a new AttributeNameSelector, and later calls with an equal name
 * get that same instance back from the HashMap. Each selector hands its Filter to SelectorBase,
 * and Filter.accept decides per node by looking the name up in the attributes the DocumentModel
 * reports for it.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.util.HashMap;

import org.xml.sax.Attributes;

public class AttributeNameSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static class Filter implements NodeFilter
    {
        protected final String name;

        public Filter(String name)
        {
            this.name = name;
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes attributes = documentModel.getAttributes(node);
            // A node with no attribute set never matches; getIndex gives -1 when the name is
            // absent.
            if (attributes != null)
                return attributes.getIndex(name) >= 0;
            return false;
        }
    }

    protected static class SelectorInstantiator implements Instantiator
    {

        public Object newObject(Object key) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            // The cache key is the attribute name, so it is cast back to String here.
            return new AttributeNameSelector((String)key);
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AttributeNameSelector.class);

    protected static final Cache SELECTOR_CACHE = new ConstructingCache(new SelectorInstantiator(), new CacheOnMap(new HashMap()));

    /**
     * Synchronized on the class so that lookups and insertions in the HashMap behind the cache
     * through this method happen one at a time.
     */
    public synchronized static PathSelector newInstance(String attributeName)
    {
        return (PathSelector) SELECTOR_CACHE.get(attributeName);
    }

    private AttributeNameSelector(String attributeName)
    {
        super(new Filter(attributeName));
    }
}
