/*
 * Tracks XML namespace prefix-to-URI mappings across nested element scopes. Every scope object
 * reads and writes one map owned by the default scope, and each scope records in its own side map
 * the value a prefix had before that scope remapped it; pop writes those values back. push and pop
 * must be paired around each element, and reset must run before parsing so that the built-in "xml"
 * and empty-prefix mappings exist. Popped scope objects are kept on a stack and reused by later
 * pushes instead of being allocated again.
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NamespaceManager implements DebugParser, Disposable, XmlConstants
{
    /** COPYRIGHT **/
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, " +
            "5655-R17, and " + "5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";

    /** The logger. **/
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(NamespaceManager.class);

    /** The log level. **/
    protected static final int LOG_LEVEL = 111;

    /**
     * Root scope that owns the shared map; it has no parent, so it cannot be rebound through
     * reset(Namespaces).
     */
    private static class DefaultNamespaces extends Namespaces
    {
        private DefaultNamespaces()
        {
            super(Collections.<String, String>newHashMap());
        }

        /**
         * Empties the shared map and then adds the two built-in mappings back. They go through
         * addPrefixMapping, so their null previous values are recorded: at top level
         * hasPrefixMappings is true and getMappedPrefixes returns "xml" and "".
         */
        public void clear()
        {
            super.clear();
            addPrefixMapping("xml", "http://www.w3.org/XML/1998/namespace");
            addPrefixMapping("", "");
        }

        public void reset(Namespaces parent)
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * One scope. currentMappings is the map shared with the parent, and previousMappings, created
     * on first use, holds for each prefix declared in this scope the value it replaced, or null
     * when the prefix was unbound.
     */
    private static class Namespaces implements DebugParser, Disposable
    {
        private Namespaces parent;
        private Map<String, String> currentMappings;
        private Map<String, String> previousMappings;

        /**
         * Leaves currentMappings unset, so reset(Namespaces) must run before the scope is used.
         */
        protected Namespaces()
        {
            super();
        }

        protected Namespaces(Map<String, String> currentMappings)
        {
            this.currentMappings = currentMappings;
        }

        /**
         * Example: if "p" is bound to U1 and this scope maps it to U2, the shared map now says U2
         * and previousMappings holds p to U1.
         */
        public void addPrefixMapping(String prefix, String uri)
        {
            // remember the replaced mapping so that dispose can restore it
            getPreviousMappings().put(prefix, currentMappings.put(prefix, uri));
        }
        
        public void clear()
        {
            currentMappings.clear();
            if(previousMappings != null)
            {
                previousMappings.clear();
            }
        }

        /**
         * Writes the recorded values back into the shared map, so a prefix that was unbound before
         * this scope ends up mapped to null, which getURI reports just as it reports an absent
         * prefix. It then drops the parent and map links so the pooled object holds nothing of the
         * old chain.
         */
        public void dispose()
        {
            if(previousMappings != null)
            {
                currentMappings.putAll(previousMappings);
                previousMappings.clear();
            }
            parent = null;
            currentMappings = null;
        }

        public XMLReader getDumpReader(Map attributes)
        {
            return new DebugParserBase(this, attributes)
            {
                public void dump(Object handler) throws SAXException, IOException
                {
                    if(previousMappings != null)
                    {
                        dumpMap("previousMappings", previousMappings);
                    }
                    dumpObject("parent", parent);
                }
            };
        }

        /**
         * Returns only the prefixes declared in this scope, as a live view of previousMappings'
         * keys, and none that are inherited from outer scopes.
         */
        public Collection<String> getMappedPrefixes()
        {
            return previousMappings != null && !previousMappings.isEmpty() ? previousMappings.keySet()
                    : Collections.<String>getEmptyList();
        }

        public final Namespaces getParent()
        {
            return parent;
        }

        private final Map<String, String> getPreviousMappings()
        {
            if(previousMappings == null)
            {
                previousMappings = Collections.newHashMap();
            }
            return previousMappings;
        }

        public String getURI(String prefix)
        {
            return currentMappings.get(prefix);
        }

        public boolean hasPrefixMappings()
        {
            return previousMappings != null && !previousMappings.isEmpty();
        }

        /**
         * Adopts the parent's map, which traces back to the root's map, so lookups see every
         * mapping made in enclosing scopes.
         */
        public void reset(Namespaces parent)
        {
            this.parent = parent;
            this.currentMappings = parent.currentMappings;
        }

        public String toString()
        {
            return Helper.toString(this);
        }
    }

    private final Namespaces defaultNamespaces = new DefaultNamespaces();
    /**
     * Innermost open scope; the chain of open scopes runs through the parent links, not through
     * nsStack.
     */
    private Namespaces namespaces = defaultNamespaces;
    /**
     * Pool of disposed scope objects waiting to be reused by push.
     */
    private final Stack<Namespaces> nsStack = new Stack<Namespaces>();

    public void addPrefixMapping(String prefix, String uri)
    {
        namespaces.addPrefixMapping(prefix, uri);
    }

    /**
     * Pops every open scope, so the shared map is back to its top-level contents and all scope
     * objects are in the pool.
     */
    public void dispose()
    {
        while(namespaces != defaultNamespaces)
        {
            pop();
        }
    }

    /**
     * The parent must be read before dispose clears it; the disposed object is then pooled.
     */
    private Namespaces disposeNamespace(Namespaces namespaces)
    {
        Namespaces ns = namespaces.getParent();
        namespaces.dispose();
        nsStack.push(namespaces);
        return ns;
    }

    public XMLReader getDumpReader(Map attributes)
    {
        return new DebugParserBase(this, attributes)
        {
            public void dump(Object handler) throws SAXException, IOException
            {
                dumpObject("namespaces", namespaces);
            }
        };
    }

    public Collection<String> getMappedPrefixes()
    {
        return namespaces.getMappedPrefixes();
    }

    public String getURI(String prefix)
    {
        return namespaces.getURI(prefix);
    }

    public boolean hasPrefixMappings()
    {
        return namespaces.hasPrefixMappings();
    }

    /**
     * Reuses a pooled scope when one exists, otherwise allocates one; either way reset ties it to
     * parent.
     */
    private final Namespaces newNamespace(Namespaces parent)
    {
        Namespaces namespaces;
        if(nsStack.isEmpty())
        {
            namespaces = new Namespaces();
        }
        else
        {
            namespaces = nsStack.pop();
        }
        namespaces.reset(parent);
        return namespaces;
    }
    /**
     * Must match an earlier push; the outer scope becomes current again with its mappings
     * restored.
     */
    public void pop()
    {
        namespaces = disposeNamespace(namespaces);
    }

    public void push()
    {
        namespaces = newNamespace(namespaces);
    }

    /**
     * Clears the shared map and adds the built-in mappings back, then makes the root current by
     * assignment, so scopes still open are not disposed or pooled.
     */
    public void reset()
    {
        defaultNamespaces.clear();
        namespaces = defaultNamespaces;
    }

    public String toString()
    {
        return Helper.toString(this);
    }
}
