/*
 * Selects nodes whose attribute of a given name has a given value, keeping one shared selector per
 * name and value pair. SELECTOR_CACHE maps each attribute name to an inner ConstructingCache made
 * by CacheInstantiator, and that inner cache maps each value to an AttributeValueSelector made by
 * SelectorInstantiator. Both strings pass through STRING_FACTORY before they reach the Filter,
 * which SelectorBase then holds. Filter.accept compares the stored value with the node's attribute
 * value, and getDumpReader exposes name and value for debug output.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.StringFactory;
import com.ibm.wps.state.utils.StringProvider;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AttributeValueSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected static class CacheInstantiator implements Instantiator
    {
        public Object newObject(Object attributeName) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            // Each new attribute name gets its own inner cache whose instantiator is bound to that
            // name, so the inner cache is keyed by value only.
            return new ConstructingCache(new SelectorInstantiator(STRING_FACTORY.get((String)attributeName)), new CacheOnMap(new HashMap()));
        }
    }

    public static class Filter implements NodeFilter, DebugParser
    {
        protected final String name;
        protected final String value;
        protected final long valueHash;

        public Filter(String name, String value)
        {
            this.name = name;
            this.value = value;
            // The hash is computed once here; a null value would throw NullPointerException at
            // this point.
            this.valueHash = this.value.hashCode();
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            Attributes atts = documentModel.getAttributes(node);
            if (atts != null)
            {
                int index = atts.getIndex(name);
                if (index >= 0)
                {
                    // Reached only when the attribute exists, since getIndex returned a
                    // non-negative index.
                    String value = atts.getValue(index);
                    if (StringProvider.DEBUG)
                        StringProvider.check(this.value, value);
                    // Cheapest test first: the same String object matches at once, otherwise
                    // differing hashes rule out a match without calling equals, e.g. "true" and
                    // "false" fail on the hash alone.
                    return (this.value == value) || (valueHash == value.hashCode() && this.value.equals(value));
                }
            }
            return false;
        }

        public XMLReader getDumpReader(final Map param)
        {
            return new DebugParserBase(this, param)
            {
                public void dump(Object obj) throws SAXException, IOException
                {
                    dumpObject("name", Filter.this.name);
                    dumpObject("value", Filter.this.value);
                }
            };
        }

        public String toString()
        {
            return Helper.toString(this);
        }
    }

    protected static class SelectorInstantiator implements Instantiator
    {
        protected final String attributeName;

        public SelectorInstantiator(String attributeName)
        {
            this.attributeName = attributeName;
        }

        public Object newObject(Object attributeValue) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            // attributeName was already passed through STRING_FACTORY by CacheInstantiator, so
            // only the value is converted here.
            return new AttributeValueSelector(attributeName, STRING_FACTORY.get((String)attributeValue));
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AttributeValueSelector.class);

    protected static final Cache SELECTOR_CACHE = new ConstructingCache(new CacheInstantiator(), new CacheOnMap(new HashMap()));
    protected static final StringFactory STRING_FACTORY = StringProvider.SINGLETON;

    /**
     * Two lookups under the class lock: the outer cache yields the inner cache for the attribute,
     * which yields the selector, so equal pairs return the same instance.
     */
    public synchronized static PathSelector newInstance(String attribute, String value)
    {
        Cache cache = (Cache)SELECTOR_CACHE.get(attribute);
        return (PathSelector)cache.get(value);
    }

    private AttributeValueSelector(String attribute, String value)
    {
        super(new Filter(attribute, value));
    }

}
