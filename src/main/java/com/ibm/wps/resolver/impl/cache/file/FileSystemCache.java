package com.ibm.wps.resolver.impl.cache.file;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.streams.NullOutputStream;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.cache.SynchronizedCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple File-System based Cache implementation. This implementation creates a 4
 * level directory tree with 256 ways at each level.
 */
public class FileSystemCache<K, V> implements com.ibm.portal.cache.Cache<K, V> {
    
    /**
     * Synchronized implementation of the cache.
     */
    private final class SynchedCache extends SynchronizedCache<K, V> {

        /**
         * @see com.ibm.wps.state.utils.cache.SynchronizedCache#SynchronizedCache(Cache)
         */
        private SynchedCache() {
            // Every public call on this cache reaches the internal methods only through this
            // wrapper around an UnsynchedCache, so the file operations are never entered directly
            // from outside.
            super(new UnsynchedCache());
        }
        
    }
    
    /**
     * Unsynchronized implementation of the cache.
     */
    private final class UnsynchedCache implements com.ibm.portal.cache.Cache<K, V> {

        /* (non-Javadoc)
         * @see com.ibm.portal.cache.Cache#clear()
         */
        public void clear() {
            FileSystemCache.this.internalClear();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
         */
        public V get(final Object key) {
            return FileSystemCache.this.internalGet(key);
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.cache.Cache#getObjectID()
         */
        public ObjectID getObjectID() {
            return FileSystemCache.this.internalGetObjectID();
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
         */
        public void invalidate(final Object key) {
            FileSystemCache.this.internalInvalidate(key);
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
         */
        public void put(final K key, final V value) {
            FileSystemCache.this.internalPut(key, value);
        }
        
    }
    
    /**
     * Copyright message.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Number of bits for each level.
     */
    private static final int BITS_PER_LEVEL = Byte.SIZE;
    
    /**
     * Number of levels in the cache hierarchy.
     */
    private static final int LEVELS = 4;
    
    /**
     * This class name.
     */
    private static final String LOG_CLASS = FileSystemCache.class.getName();
    
    /**
     * Our logging level.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Bit mask for each level.
     */
    private static final int MASK = ((1 << BITS_PER_LEVEL) - 1);
    
    /**
     * File name separator.
     */
    private static final char SEPARATOR = File.separatorChar;
    
    /**
     * The actual object implementation.
     */
    private final Cache<K, V> delegate;
    
    /**
     * The corresponding object id.
     */
    private final ObjectID oid;
    
    /**
     * Root location to hold data.
     */
    private final File root;
    
    /**
     * Constructor.
     * 
     * @param aId The object id.
     */
    public FileSystemCache(final ObjectID aId) {
        // The default root is a directory named after this class, placed under the JVM temporary
        // directory given by the java.io.tmpdir property.
        this(aId, new File(new File(System.getProperty("java.io.tmpdir")), FileSystemCache.class.getName()));
    }

    /**
     * Constructor.
     * 
     * @param aId The object id.
     * @param aRoot Root directory of the cache.
     */
    public FileSystemCache(final ObjectID aId, final File aRoot) {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "FileSystemCache(aId, aRoot)", new Object [] { aId, aRoot } );
        
        this.oid = aId;
        this.root = aRoot;
        this.delegate = new SynchedCache();
        // If the root cannot be created, later reads and writes throw inside the internal methods,
        // where the exception is caught and logged.
        this.root.mkdirs();
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "FileSystemCache(aId, aRoot)");
    }
    
    /**
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public void clear() {
        this.delegate.clear();
    }

    /**
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public V get(final Object key) {
        return this.delegate.get(key);
    }

    /**
     * Derive a directory based on the object hashcode. The goal of this method is to hash
     * the given key to a location in the directory tree. It is possible that two different
     * keys could produce the same location. 
     * 
     * @param key the object for which the directory is needed.
     * @return directory.
     */
    protected File getDirectory(final Object key) {
        final StringBuilder sb = new StringBuilder();
        // A null key throws NullPointerException here; the internal methods catch it like any
        // other failure.
        int h = key.hashCode();
        
        for (int i = 0; i < LEVELS; i++) {
            // Each level takes the next low byte of the hash, so it always lies in 0..255. For
            // example, a hash of 0x12345678 gives the path 120/86/52/18/. Only 32 bits are
            // consumed, so sign extension from the shift never appears.
            sb.append(h & MASK).append(SEPARATOR);
            h >>= BITS_PER_LEVEL;
        }
        
        final File rc = new File(this.root,sb.toString());
        // The directory is created even for get and invalidate, so lookups of absent keys still
        // leave empty directories behind.
        rc.mkdirs();
        
        return rc;
    }
    
    /**
     * Derive a name based on the object's serialized form. The serialized
     * form is digested and the digest is Base64 encoded into a file name.
     * 
     * @param key Object we are caching.
     * @return The file name.
     * @throws IOException 
     * @throws NoSuchAlgorithmException 
     */
    private String getFileName(final Object key) throws NoSuchAlgorithmException, IOException {
        final MessageDigest digester = MessageDigest.getInstance("SHA-256");
        // The key is serialized only to feed the digest and the bytes are discarded. A key that is
        // not Serializable throws here, which turns get into a miss and put into a no-op.
        final ObjectOutputStream oos = new ObjectOutputStream(new DigestOutputStream(NullOutputStream.SINGLETON, digester));
        oos.writeObject(key);
        // Closing flushes the object stream's buffer, so every serialized byte reaches the
        // digester before digest() is called below.
        oos.close();
        
        final StringWriter sw = new StringWriter();
        // The URL alphabet keeps '/' out of the encoded digest, so the name stays a single path
        // component.
        final Base64OutputStream b64 = new Base64OutputStream(new LeafWriter(), Base64Alphabet.URL);
        b64.reset(sw);
        b64.write(digester.digest());
        // The encoder is closed before the suffix is appended, so the name is always the full
        // encoded digest followed by ".cache".
        b64.close();
        sw.write(".cache");
        
        return sw.toString();
    }

    /**
     * @see com.ibm.portal.cache.Cache#getObjectID()
     */
    public ObjectID getObjectID() {
        return this.delegate.getObjectID();
    }
    
    /**
     * Removes all cached files below the root directory.
     */
    private final void internalClear() {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "internalClear()");
        
        // Only the contents are removed; the root directory itself is kept for later puts.
        rmDirs(this.root);
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "internalClear()");
    }
    
    /**
     * Reads the cached value for the key, or null if there is none.
     */
    private final V internalGet(final Object key) {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "internalGet(key)", new Object [] { key });
        
        V rc;
        try {
            final String fileName = getFileName(key);
            final File file = new File(getDirectory(key), fileName);
            if (file.exists())
                rc = read(file, key);
            else
                rc = null;
        } catch (final Exception e) {
            if (log)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalGet(key)", "Unable to invalidate the data.", e);
            
            rc = null;
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "internalGet(key)");
        
        return rc;
    }
    
    /**
     * Returns the object id of this cache.
     */
    private final ObjectID internalGetObjectID() {
        return this.oid;
    }
    
    /**
     * Deletes the cached file for the key.
     */
    private final void internalInvalidate(final Object key) {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "internalInvalidate(key)", new Object [] { key });
        
        try {
            final String fileName = getFileName(key);
            final File file = new File(getDirectory(key), fileName);
            // A missing file is not an error; the result of delete is not checked.
            file.delete();
        } catch (final Exception e) {
            if (log)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalInvalidate(key)", "Unable to invalidate the data.", e);
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "internalInvalidate(key)");
    }
    
    /**
     * Writes the key and value to the cached file for the key.
     */
    private final void internalPut(final K key, final V value) {
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "internalPut(key, value)", new Object [] { key, value });
        
        try {
            final String fileName = getFileName(key);
            write(new File(getDirectory(key), fileName), key, value);
        } catch (final Exception e) {
            if (log)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalPut(key, value)", "Unable to write the data.", e);
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "internalPut(key, value)");
    }

    /**
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate(final Object key) {
        this.delegate.invalidate(key);
    }

    /**
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put(final K key, final V value) {
        this.delegate.put(key, value);
    }
    
    /**
     * Read object data.
     * 
     * @param src Source file.
     * @param key The key object
     * @return object or null.
     * @throws IOException 
     * @throws FileNotFoundException 
     * @throws ClassNotFoundException 
     */
    private final V read(final File src, final Object key) throws FileNotFoundException, IOException, ClassNotFoundException {
        assert (src != null);
        assert (key != null);
        
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "read(src, key)", new Object [] { src, key });
        
        // The file layout is the key object followed by the value object, in the order write()
        // produces.
        final FileInputStream fis = new FileInputStream(src);
        final ObjectInputStream in;
        try {
            in = new ObjectInputStream(new BufferedInputStream(fis));
        } catch (final IOException e) {
            fis.close();
            throw e;
        }
        final V rc;
        try {
            final Object stored = in.readObject();
            // The path comes from hashCode and the name from a digest, so a different key may own
            // this file. The stored key must be equal to the requested one; otherwise the result
            // is a miss rather than another key's value.
            if (key.equals(stored))
                rc = (V) in.readObject();
            else 
                rc = null;
        } finally {
            in.close();
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "read(src, key)");
        
        return rc;
    }
    
    /**
     * Recursively remove the contents of a directory.
     * 
     * @param dir the directory to empty.
     */
    private void rmDirs(final File dir) {
        // Children are deleted before their parent, because File.delete removes only empty
        // directories.
        for (final File file : dir.listFiles()) {
            if (file.isDirectory())
                rmDirs(file);
            
            file.delete();
        }
    }

    /**
     * Write the given key and value to the file.
     * 
     * @param dst Destination file.
     * @param key The key object.
     * @param value The value object.
     * @throws IOException 
     * @throws FileNotFoundException 
     */
    private final void write(final File dst, final Object key, final V value) throws FileNotFoundException, IOException {
        assert (key != null);
        // These checks run only with assertions enabled. Without them, a null value is stored and
        // read back as null, which looks the same as a miss.
        assert (value != null);
        
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "write(dst, key, value)", new Object [] { dst, key, value });
        
        // Opening truncates any existing file, so a put replaces the earlier entry with the same
        // name.
        final ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(dst)));
        try {
            out.writeObject(key);
            out.writeObject(value);
        } finally {
            // Closing flushes the buffered stream; until then the file may hold an incomplete
            // entry.
            out.close();
        }
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "write(dst, key, value)");
    }
}
