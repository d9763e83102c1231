package com.ibm.wps.engine;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.state.logging.Helper;

import java.util.Enumeration;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * This request adds caching to the request objects. It helps tweak getter
 * methods such as getHeader, etc. It is an extension of the HttpServletRequestWrapper class that caches the
 * fetched values from the wrapped request object.
 * 
 */
public class CachingHttpServletRequestWrapper
    extends HttpServletRequestWrapper {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Systems " +
        "2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Acme Systems."; /** Name of class for logging. */

    /**
     * Used as the source class name for every log record of this wrapper.
     */
    private static final String LOG_CLASS = CachingHttpServletRequestWrapper.class.getName();

    /** Log level for function entry */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Jumpstart the debug loggin capabilities. */
    private final boolean bIsLogging;

    private Map<String, String> headers;
    private Map<String, Object> attributes;
    private int attrHits;
    private int attrMisses;
    private int headerHits;
    private int headerMisses;

    /** Cache miss flag we place in cache. */
    private static final String CACHE_MISS = new String();

    private static final int DEFAULT_ATTRIBUTE_MAP_SIZE = 211;
    private static final int DEFAULT_HEADER_MAP_SIZE = 17;

    /**
     * Returns its argument, so cache keys are the names exactly as passed in.
     */
    private static final String intern(String s) {
        return s;
    }

    private static final Object box(Object o) {
        // Null values are cached as CACHE_MISS so that a map lookup returning null always means
        // not looked up yet.
        return (o != null) ? o : CACHE_MISS;
    }

    private static final String box(String s) {
        return (s != null) ? s : CACHE_MISS;
    }

    private static final Object unbox(Object o) {
        return (o != CACHE_MISS) ? o : null;
    }

    private static final String unbox(String s) {
        return (s != CACHE_MISS) ? s : null;
    }

    public CachingHttpServletRequestWrapper(HttpServletRequest aHttpRequest) {
        super(aHttpRequest);
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Returns the value of an attribute.
     * 
     * @return The value of the attribute with the specified name or null if such attribute is not found.
     */
    @Override
    public Object getAttribute(final String aName) {
        assert aName != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getAttribute(name)", new Object[] {
                aName
            });
        }
        String interedAttrName = intern(aName);
        if (interedAttrName != aName) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAttribute(name)", "Name not interned [{0}].", aName);
            }
        }
        final Map attributes = this.getAttributes();
        // The cache holds only what went through this wrapper; attributes changed directly on the
        // wrapped request are not seen here.
        Object attr = attributes.get(interedAttrName);

        /* Descide which lookup is needed. */
        if (attr == null) {
            attr = super.getAttribute(interedAttrName);
            /* What should be inserted into the cache? */
            attributes.put(interedAttrName, CachingHttpServletRequestWrapper.box(attr));
            attrMisses++;
        }
        else {
            attr = CachingHttpServletRequestWrapper.unbox(attr);
            if (bIsLogging) {
                LOGGER.logp(
                    LOG_LEVEL,
                    LOG_CLASS,
                    "getAttribute(name)",
                    "Fetched attribute from first level cache, size is [{0}].",
                    Integer.valueOf(attributes.size()));
            }
            attrHits++;
        }
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAttribute(name)", "Hits [{0}] misses [{1}], ratio [{2}].",
                new Object[] {
                    Integer.valueOf(attrHits),
                    Integer.valueOf(attrMisses),
                    Integer.valueOf(attrHits * 100 / (attrHits + attrMisses))
                });
            LOGGER.exiting(LOG_CLASS, "getAttribute(name)", Helper.getClass(attr));
        }
        return attr;
    }

    @Override
    public Enumeration<String> getAttributeNames() {
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getAttributeNames(name)", "get attriute names");
        }
        return super.getAttributeNames();
    }

    /**
     * Creates map with attributes only when needed.
     */
    private final Map<String, Object> getAttributes() {
        if (this.attributes == null) {
            this.attributes = Collections.newHashMap(DEFAULT_ATTRIBUTE_MAP_SIZE);
        }
        return this.attributes;
    }

    @Override
    public long getDateHeader(final String aName) {
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getDateHeader(name)", "get header [{0}].", aName);
        }
        return super.getDateHeader(aName);
    }

    /**
     * Returns the value of the specified request header as a String. Cached per request.
     */
    @Override
    public String getHeader(final String aName) {
        assert aName != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getHeader(name)", new Object[] {
                aName
            });
        }
        String interedName = intern(aName);
        if (interedName != aName) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getHeader(name)", "Name not interned [{0}].", aName);
            }
        }
        final Map headers = getHeaders();
        // Header values are always stored as Strings, either the real header or CACHE_MISS, so the
        // cast holds.
        String header = (String) headers.get(interedName);

        /* Descide which lookup is needed. */
        if (header == null) {
            header = super.getHeader(interedName);
            // Headers are read once per name; later lookups return the first answer, including a
            // cached null.
            headers.put(interedName, CachingHttpServletRequestWrapper.box(header));
            headerMisses++;
        }
        else {
            header = CachingHttpServletRequestWrapper.unbox(header);
            if (bIsLogging) {
                LOGGER.logp(
                    LOG_LEVEL,
                    LOG_CLASS,
                    "getHeader(name)",
                    "Fetched header from first level cache, size is [{0}].",
                    Integer.valueOf(headers.size()));
            }
            headerHits++;
        }
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getHeader(name)", "Hits [{0}] misses [{1}], ratio [{2}].",
                new Object[] {
                    Integer.valueOf(headerHits),
                    Integer.valueOf(headerMisses),
                    Integer.valueOf(headerHits * 100 / (headerHits + headerMisses))
                });
            LOGGER.exiting(LOG_CLASS, "getHeader(name)", Helper.getClass(header));
        }
        return header;
    }

    /**
     * Returns the header names of the wrapped request; these are not cached.
     */
    @Override
    public Enumeration<String> getHeaderNames() {
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getHeaderNames()", "get header names");
        }
        return super.getHeaderNames();
    }

    /**
     * Creates map with headers only when needed.
     */
    private final Map<String, String> getHeaders() {
        if (this.headers == null) {
            this.headers = Collections.newHashMap(DEFAULT_HEADER_MAP_SIZE);
        }
        return this.headers;
    }

    @Override
    public Enumeration<String> getHeaders(final String aName) {
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getHeaders(name)", "get headers [{0}].", aName);
        }
        return super.getHeaders(aName);
    }

    @Override
    public int getIntHeader(final String aName) {
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getIntHeader(name)", "get int header [{0}].", aName);
        }
        return super.getIntHeader(aName);
    }

    /**
     * Removes the specified request attribute from the wrapped request.
     */
    @Override
    public void removeAttribute(final String aName) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "removeAttribute(name)", new Object[] {
                aName
            });
        }
        String interedAttrName = intern(aName);
        /* Cache that there is not such attribute. */
        getAttributes().put(interedAttrName, CachingHttpServletRequestWrapper.CACHE_MISS);
        super.removeAttribute(interedAttrName);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "removeAttribute(name)");
        }
    }

    // Clears the internally cached data, ready for reuse.
    private final void reset() {
        if (this.attributes != null) {
            this.attributes.clear();
        }
        if (this.headers != null) {
            this.headers.clear();
        }
    }

    /**
     * Sets the specified request attribute to the specified value, invalidates and re-sets the cache.
     * 
     * @param aName
     * a String specifying the name of the attribute
     * @param aValue
     * the Object to be stored
     */
    @Override
    public void setAttribute(final String aName, final Object aValue) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setAttribute(name, o)", new Object[] {
                aName,
                Helper.getClass(aValue)
            });
        }
        String interedAttrName = intern(aName);
        // A null value is cached as CACHE_MISS, so getAttribute then returns null just as after a
        // remove.
        getAttributes().put(interedAttrName, CachingHttpServletRequestWrapper.box(aValue));
        super.setAttribute(interedAttrName, aValue);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setAttribute(name, o)");
        }
    }

    @Override
    public void setRequest(ServletRequest request) {
        // Cached values belong to the previous request and must be cleared before another one is
        // wrapped.
        this.reset();
        super.setRequest(request);
    }
}
