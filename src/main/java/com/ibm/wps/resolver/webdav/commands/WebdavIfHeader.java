package com.ibm.wps.resolver.webdav.commands;

import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This is the top level data holder for the data which forms part
 * of the WebDAV If header.
 */
public class WebdavIfHeader implements DebugParser {

    /**
     * Shared empty token list passed to containsLockTokens when a resource has neither a tagged
     * list nor an untagged list.
     */
    private static final List<URI> EMPTY_LOCK_TOKEN_LIST = Collections.getEmptyList();

    private static final String LOG_CLASS = WebdavIfHeader.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The logging check is cached here and refreshed only in clear(), so a level change takes
     * effect only from the next clear().
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The lists stored for specific resources.
     */
    private Map<URI, WebdavListProductions> taggedList;

    /**
     * The lists stored without a resource tag, applied to
     * every resource that has no tagged list.
     */
    private WebdavListProductions list;

    /**
     * This is used to store the resource URIs obtained from 
     * possible locations to be checked. It is cleared and re-used 
     * in each matches call.
     */
    private SortedSet<URI> resources;
    
    /**
     * Lists for the same resource accumulate in one WebdavListProductions; the map is created on
     * the first tagged list.
     */
    public void add(URI resource, WebdavListProduction production) {
        if (taggedList == null)
            taggedList = Collections.newHashMap();
        
        WebdavListProductions productions = taggedList.get(resource);
        
        if (productions == null) {
            productions = new WebdavListProductions();
            taggedList.put(resource, productions);
        }
        
        productions.add(production);
    }

    public void add(WebdavListProduction data) {
        if (list == null)
            list = new WebdavListProductions();
        
        list.add(data);
    }

    /**
     * Containers are emptied rather than dropped so that a parser can refill the same header.
     */
    public void clear() {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (list != null)
            list.clear();
        
        if (taggedList != null)
            taggedList.clear();
        
        if (resources != null)
            resources.clear();
    }

    /**
     * A null map and an empty map count as equal, so a header that was cleared equals one that was
     * never filled.
     */
    private boolean equals(Map a, Map b) {
        return ((a == null || a.isEmpty()) && (b == null || b.isEmpty()))
            || (a != null && b != null && a.equals(b));
    }
    
    /**
     * Tests whether this object is equal to the passed object.
     * <p>
     * Two {@code WebdavIfHeader} objects are equal if
     * their {@code list}s and {@code taggedList}s are equal.
     * 
     * @param o  that object
     * 
     * @return {@code true} if equal
     */
    public boolean equals(Object o) {
        if (! (o instanceof WebdavIfHeader))
            return false;
        
        WebdavIfHeader that = (WebdavIfHeader) o;
        
        return equals(this.list, that.list)
            && equals(this.taggedList, that.taggedList);
    }

    private boolean equals(WebdavListProductions a, WebdavListProductions b) {
        return ((a == null || a.isEmpty()) && (b == null || b.isEmpty()))
            || (a != null && b != null && a.equals(b));
    }

    public XMLReader getDumpReader(Map properties) {
        return new DebugParserBase(this, properties) {
            public void dump(Object context) throws SAXException, IOException {
                dumpObject("taggedList", taggedList);
                dumpObject("list", list);
            }
        };
    }

    /**
     * The result may be the caller's set or the live key set of taggedList, not a copy, so callers
     * must not modify it. With initial resources {/a} and tagged resources {/b}, the result is
     * {/a, /b}.
     */
    private Set<URI> getInitialResources(Set<URI> initialResources) {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "getInitialResources(initialResources)", initialResources);
        
        Set<URI> result;
        
        if (initialResources == null || initialResources.isEmpty()) {
            // Without initial resources only the resources of the
            // tagged lists are used.
            if (taggedList == null || taggedList.isEmpty())
                result = Collections.getEmptySet();
            else
                result = taggedList.keySet();
        } else {
            // If there are some initial resources defined and there are some
            // tagged resources we need to add the tagged list to the initial
            // resources. Otherwise just return the set as source set.
            if (taggedList == null || taggedList.isEmpty())
                result = initialResources;
            else {
                // A new set is built so that neither the caller's set nor the map's key set is
                // changed by the union.
                result = Collections.newHashSet();
                result.addAll(initialResources);
                result.addAll(taggedList.keySet());
            }
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "getInitialResources(initialResources)", result);
        
        return result;
    }

    /**
     * Null fields hash as 0, the same as an empty map, which keeps hashCode in line with equals
     * for taggedList.
     */
    public int hashCode() {
        return Hash.combine(list != null ? list.hashCode() : 0, taggedList != null ? taggedList.hashCode() : 0);
    }

    /**
     * Cleans the resource list of any URIs that are children of another
     * URI in the list.
     * @param resources list to clean
     */
    private void cleanResources(SortedSet<URI> resources) {
        assert resources != null;
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "cleanResources(resources)", new Object[] { resources });
        
        if (resources.size() > 1) {
            URI previous = null;
            
            for (Iterator<URI> it = resources.iterator(); it.hasNext(); ) {
                URI uri = it.next();
                
                // A removed child leaves the set, so a resource is compared only with the kept
                // resources sorted before it.
                if (previous != null && isChildOfAny(uri, resources.headSet(uri)))
                    it.remove();
                else
                    previous = uri;
            }
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "cleanResources(resources)", resources);
    }

    /**
     * Tests whether the URI is a child of any URI in the given set.
     */
    private boolean isChildOfAny(URI child, Set<URI> parents) {
        for (URI parent : parents) {
            if (isChild(child, parent))
                return true;
        }
        return false;
    }
    
    /**
     * Tests to see whether one URI is a child of another. This method
     * simply compares the schemes of the URIs, and then compares the
     * scheme specific parts to see if there is a common prefix. If
     * there is no common prefix then they are not parent and child. Where
     * there is a common prefix, the method will check that the remainder
     * of the child starts with a '/' character.
     * 
     * @param child     the URI of the potential child
     * @param parent    the URI of the potential parent
     * 
     * @return  {@code true} if {@code child} is a child of {@code parent}
     */
    private boolean isChild(URI child, URI parent) {
        assert child != null;
        assert parent != null;
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "isChild(child, parent)", new Object[] { child, parent });
        
        boolean result;
        
        if (child.getScheme().equals(parent.getScheme())) {
            final String cString = child.getSchemeSpecificPart();
            final String pString = parent.getSchemeSpecificPart();
            assert cString != null;
            assert pString != null;

            // A plain prefix is not enough. With parent //h/a, the child //h/a/b matches but
            // //h/ab does not. A parent ending in '/' already ends on a segment boundary.
            if (cString.startsWith(pString)) {
                final int pLength = pString.length();
                
                if (pString.charAt(pLength - 1) == '/')
                    result = true;
                else
                    result = cString.length() > pLength && cString.charAt(pLength) == '/';
                
            } else {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isChild(child, parent)", "The scheme specific part of the parent [{0}] is not a prefix of that of the child [{1}].", new Object[] { parent, child });
                
                result = false;
            }
        } else {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isChild(child, parent)", "The schemes do not match for [{0}] and [{1}].", new Object[] { child, parent });
            
            result = false;
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "isChild(child, parent)", Boolean.valueOf(result));
        
        return result;
    }
    
    /**
     * Every filtered resource must match, and the first mismatch returns false. An empty filtered
     * set matches.
     */
    public boolean matches(Set<URI> initialResources, WebdavCommand.IfHandler aHandler) throws IOException{
        assert aHandler != null;
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "matches(initialResources, handler)", new Object[] { initialResources, aHandler });
        
        // The resource set is allocated lazily and re-used between calls.
        if (resources == null)
            resources = new TreeSet<URI>();
        else
            resources.clear();

        Set<URI> source = getInitialResources(initialResources);
        assert source != null;

        final Set<URI> taggedResources = (taggedList == null) ? Collections.<URI>getEmptySet() : taggedList.keySet();
        assert taggedResources != null;
        
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "matches(initialResources, handler)", "Initial resource set [{0}]", source);
        }
        
        // The handler fills resources from source. Children are then removed, so only the topmost
        // resources are checked.
        aHandler.filterResources(resources, source);
        cleanResources(resources);
        
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "matches(initialResources, handler)", "Filtered resource set [{0}]", resources);
        }
        
        for (final URI resource: resources) {
            final boolean matches;
            
            // A tagged list replaces the untagged list entirely for its resource.
            if (taggedResources.contains(resource)) {
                // If tagged list contains this resource then use it and it alone
                // against this resource.
                matches = taggedList.get(resource).matches(resource, aHandler);
            } else {
                // Without an untagged list the resource is checked against an empty lock token
                // list.
                if (list == null || list.isEmpty()) {
                    // Without an untagged list the resource is checked
                    // against an empty lock token list.
                    matches = matchesNoURI(resource, aHandler);
                } else {
                    matches = list.matches(resource, aHandler);
                }
            }
            
            if (!matches) {
                if (bIsLogging)
                    LOGGER.exiting(LOG_CLASS, "matches(initialResources, handler)", Boolean.valueOf(false));
                
                return false;
            }
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "matches(initialResources, handler)", Boolean.valueOf(true));
        
        return true;
    }

	/**
	 * Checks the resource against EMPTY_LOCK_TOKEN_LIST.
	 */
	private boolean matchesNoURI(URI resource, WebdavCommand.IfHandler aHandler) throws IOException {
	    if (bIsLogging)
	        LOGGER.entering(LOG_CLASS, "matchesNoURI(resource, handler)", resource);
	    
		boolean result = aHandler.containsLockTokens(resource, EMPTY_LOCK_TOKEN_LIST);

		if (bIsLogging) 
		    LOGGER.exiting(LOG_CLASS, "matchesNoURI(resource, handler)", Boolean.valueOf(result));

		return result;
	}

    public String toString() {
        return Helper.toString(this); 
    }

}
