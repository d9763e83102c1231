/*
 * Adapts a portal cache, held as the delegate, to the content registry's Cache interface. Reads,
 * writes, removals and clearing are forwarded to the delegate, and remove fetches the old value
 * before invalidating the key so it can return that value. Constructors either wrap a given portal
 * cache or ask a CacheFactory for one by name, and they generate a unique name when none is given.
 * The delegate can be written to a file and replaced from one with Java serialization, while the
 * flush increment and maximum size are only kept and reported, never passed to the delegate.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.content.operations.registry.spi.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@SuppressWarnings("unchecked")
public class CorCache implements Cache, DebugParser, Serializable {

    /**
     * The package name is the prefix of every generated cache name.
     */
    public static final String CACHE_NAME = CorCache.class.getPackage().getName();

    /**
     * Counter shared by all instances; only nextCacheName reads or advances it.
     */
    private static int cacheCount = 0;

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected static final int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(CorCache.class);

    private static final long serialVersionUID = 1L;

    /**
     * Synchronized on the class so two concurrent constructions never get the same suffix; the
     * post-increment makes the first name end in ".0", the next in ".1", and so on.
     */
    private synchronized static final String nextCacheName() {
        return CACHE_NAME + '.' + cacheCount++; 
    }
    
    
    /**
     * Holds every entry; it is not final because load swaps in the deserialized cache.
     */
    private com.ibm.portal.cache.Cache delegate;
    private int flushIncrement;
    private int maxSize;

    
    /**
     * Uses the CacheManager's factory and, through the factory constructor, an automatically
     * numbered cache name.
     */
    public CorCache() {
        this(CacheManager.getCacheFactory());
    }
    
    public CorCache(com.ibm.portal.cache.Cache aDelegate) {
        boolean isLogEntRet = LOGGER.isLogging(LOG_LEVEL);
        if (isLogEntRet) {
            LOGGER.entry(LOG_LEVEL, "CorCache(aDelegate)\n", new Object[] {aDelegate});
        }

        this.delegate = aDelegate;

        if (isLogEntRet) {
            LOGGER.exit(LOG_LEVEL, "CorCache(aDelegate)\n");
        }
    }
    
    public CorCache(CacheFactory aCacheFct) {
        this(nextCacheName(), aCacheFct);
    }
    
    /**
     * The cache is looked up by name before the entry trace below runs, so the trace records the
     * arguments after the delegate is already set.
     */
    public CorCache(String name, CacheFactory aCacheFct) {
        this(aCacheFct.getCache(name));

        boolean isLogEntRet = LOGGER.isLogging(LOG_LEVEL);
        if (isLogEntRet) {
            LOGGER.entry(LOG_LEVEL, "CorCache(name, cacheFct)\n", new Object[] {name, aCacheFct});
        }

        if (isLogEntRet) {
            LOGGER.exit(LOG_LEVEL, "CorCache(name, cacheFct)\n");
        }
    }
    
    public void clear() {
        delegate.clear();
    }

    public boolean containsKey(Object aKey) {
        return false;
    }

    public boolean containsValue(Object aValue) {
        return false;
    }

    public void emptyCache() {
        delegate.clear();
    }

    public Set entrySet() {
        return Collections.EMPTY_SET;
    }

    public Object get(Object aKey) {
        return delegate.get(aKey);
    }

    /**
     * The debug dump covers only the delegate; the flush increment and maximum size are not
     * written.
     */
    public XMLReader getDumpReader(Map aSymbolTable) {
        return new DebugParserBase(this, aSymbolTable) {

            public void dump(Object aParent) throws SAXException, IOException {
                dumpObject("delegate", CorCache.this.delegate);
            }};
    }

    public int getFlushIncrement() {
        return flushIncrement;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEmpty() {
        return true;
    }

    public Iterator keys() {
        return Collections.EMPTY_LIST.iterator();
    }

    public Set keySet() {
        return Collections.EMPTY_SET;
    }

    /**
     * On a checked failure, such as a missing file or a class that cannot be found, the error is
     * logged at level 100 and swallowed. The current delegate stays in place because it is
     * assigned only after readObject returns. Runtime exceptions propagate.
     */
    public void load(File aFile) {
        try {
            boolean isLogEntRet = LOGGER.isLogging(LOG_LEVEL);
            if (isLogEntRet) {
                LOGGER.entry(LOG_LEVEL, "load(f)\n", new Object[] {aFile});
            }

            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(aFile));
            try {
                delegate = (com.ibm.portal.cache.Cache) ois.readObject();
            } finally {
                ois.close();
            }

            if (isLogEntRet) {
                LOGGER.exit(LOG_LEVEL, "load(f)\n");
            }
        } catch(RuntimeException e) {
            throw e;
        } catch(Exception e) {
            LOGGER.text(100, "store", "failed", e);
        }
    }

    public Object put(Object key, Object value) {
        delegate.put(key, value);
        return null;
    }

    /**
     * Each entry is forwarded with a separate put; a null map throws NullPointerException from
     * entrySet.
     */
    public void putAll(Map aMap) {
        for (Iterator it = aMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            delegate.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The value is read before invalidation, since the delegate no longer holds it afterwards.
     */
    public Object remove(Object aKey) {
        Object oldValue = get(aKey);
        delegate.invalidate(aKey);
        return oldValue;
    }

    public void setFlushIncrement(int aFlushIncrement) {
        this.flushIncrement = aFlushIncrement;
    }

    public void setMaxSize(int aMaxSize) {
        this.maxSize = aMaxSize;
    }

    public int size() {
        return 0;
    }

    /**
     * Writes the delegate with Java serialization, and the finally block closes the stream even
     * when writeObject fails. Checked exceptions, including NotSerializableException, are logged
     * at level 100 and swallowed, while runtime exceptions propagate.
     */
    public void store(File aFile) {
        try {
            boolean isLogEntRet = LOGGER.isLogging(LOG_LEVEL);
            if (isLogEntRet) {
                LOGGER.entry(LOG_LEVEL, "store(f)\n", new Object[] {aFile});
            }

            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(aFile));
            try {
                oos.writeObject(delegate);
            } finally {
                oos.close();
            }

            if (isLogEntRet) {
                LOGGER.exit(LOG_LEVEL, "store(f)\n");
            }
        } catch(RuntimeException e) {
            throw e;
        } catch(Exception e) {
            LOGGER.text(100, "store", "failed", e);
        }
    }

    public void storeAtShutdown(File aFile) {
    }
    
    public String toString() {
        return Helper.toString(this);
    }

    public Collection values() {
        return Collections.EMPTY_LIST;
    }
}
