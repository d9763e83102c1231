package com.ibm.ws.wmm.ldap;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import javax.naming.NamingEnumeration;

/**
 * The results of a directory search held in memory, so that they can be cached: a clone reads the
 * same results from their start.
 */
public class CachedNamingEnumeration implements NamingEnumeration, Cloneable {

    private List results = new ArrayList();

    private int next;

    public void add(Object result) {
        results.add(result);
    }

    public boolean hasMore() {
        return next < results.size();
    }

    public Object next() {
        if (!hasMore()) {
            throw new NoSuchElementException();
        }
        return results.get(next++);
    }

    public boolean hasMoreElements() {
        return hasMore();
    }

    public Object nextElement() {
        return next();
    }

    public void close() {
        next = results.size();
    }

    public Object clone() {
        CachedNamingEnumeration copy = new CachedNamingEnumeration();
        copy.results = results;
        return copy;
    }
}
