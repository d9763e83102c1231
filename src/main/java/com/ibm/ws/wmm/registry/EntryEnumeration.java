package com.ibm.ws.wmm.registry;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

/**
 * The distinguished names of the entries a directory search found: a result's name is relative
 * to the search base, which it is joined to (the base itself for an object search).
 */
public class EntryEnumeration implements Enumeration {

    private final String base;

    private final NamingEnumeration results;

    public EntryEnumeration(String base, NamingEnumeration results) {
        this.base = base;
        this.results = results;
    }

    public boolean hasMoreElements() {
        try {
            return results.hasMore();
        } catch (NamingException e) {
            return false;
        }
    }

    public Object nextElement() {
        try {
            SearchResult result = (SearchResult) results.next();
            String name = result.getName();
            if (!result.isRelative() || base.length() == 0) {
                return name;
            }
            return name.length() == 0 ? base : name + "," + base;
        } catch (NamingException e) {
            throw (NoSuchElementException) new NoSuchElementException(e.toString()).initCause(e);
        }
    }

    public void close() throws NamingException {
        results.close();
    }
}
