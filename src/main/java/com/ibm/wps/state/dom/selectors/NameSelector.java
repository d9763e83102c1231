/*
 * Selects the child nodes whose node name equals a given name, with one shared selector per name.
 * newInstance looks the name up in SELECTOR_CACHE, whose SelectorInstantiator passes the name
 * through STRING_FACTORY and builds the selector on a miss. The selector keeps the name and its
 * hash both in its Filter and in its own fields. getNodes and getFirst test nodes directly with
 * those fields, while the Filter is handed to SelectorBase and also offers a debug dump of the
 * name.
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
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NameSelector extends SelectorBase
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    public static class Filter implements NodeFilter, DebugParser
    {
        protected final long hash;
        protected final String name;

        public Filter(String name)
        {
            this.name = name;
            // hashCode is an int; storing it in a long changes nothing, since the int is widened
            // again for each comparison.
            this.hash = this.name.hashCode();
        }

        public boolean accept(Node node, DocumentModel documentModel)
        {
            String nodeName = node.getNodeName();
            // A differing hash rules out a match without calling equals; the node name must not be
            // null.
            return hash == nodeName.hashCode() && name.equals(nodeName);
        }

        public XMLReader getDumpReader(Map param)
        {
            return new DebugParserBase(this, param)
            {
                public void dump(Object obj) throws SAXException, IOException
                {
                    dumpObject("name",Filter.this.name);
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
        public Object newObject(Object nodeName) throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException
        {
            return new NameSelector(STRING_FACTORY.get((String) nodeName));
        }
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameSelector.class);

    protected static final Cache SELECTOR_CACHE = new ConstructingCache(new SelectorInstantiator(), new CacheOnMap(new HashMap()));
    protected static final StringFactory STRING_FACTORY = StringProvider.SINGLETON;

    /**
     * Synchronized on the class so the HashMap behind the cache sees one lookup or insertion at a
     * time through this method.
     */
    public synchronized static PathSelector newInstance(String nodeName)
    {
        return (PathSelector) SELECTOR_CACHE.get(nodeName);
    }
    
    /**
     * Copies of the Filter's name and hash, used by getFirst and getList without going through the
     * Filter.
     */
    protected final String name;
    protected final long hash;

    private NameSelector(String t_node)
    {
        super(new Filter(t_node));
        name = t_node;
        hash = this.name.hashCode();
    }

    protected Node getFirst(List nodes, DocumentModel documentModel)
    {
        // A null list yields null, the same result as a list with no matching node.
        if (nodes == null)
            return null;
        // based on getList()
        for (int i = 0, length = nodes.size(); i < length; i++)
        {
            Node node = (Node) nodes.get(i);
            String nodeName = node.getNodeName();
            if (StringProvider.DEBUG)
                StringProvider.check(name, nodeName);
            // Same test as getList, with an identity check first: with name "page", a node named
            // "page" held in another String object still matches through the hash and equals.
            if (name == nodeName || (hash == nodeName.hashCode() && name.equals(nodeName)))
            {
                return node;
            }
        }

        return null;
    }

    /**
     * Appends every node in nodes whose name matches, keeping their order, and returns the same
     * list; a null nodes list leaves it unchanged.
     */
    private List getList(List list, List nodes, DocumentModel documentModel)
    {
        if (nodes != null)
        {
            for (int i = 0, length = nodes.size(); i < length; i++)
            {
                Node node = (Node) nodes.get(i);
                String nodeName = node.getNodeName();
                if (name == nodeName || (hash == nodeName.hashCode() && name.equals(nodeName)))
                    list.add(node);
            }
        }
        return list;
    }

    /**
     * Only the direct children reported by documentModel.getChildren are tested, and matches are
     * appended to the caller's list.
     */
    public List getNodes(List list, Node node, DocumentModel documentModel)
    {
        return getList(list, documentModel.getChildren(node), documentModel);
    }
}
