/*
 * Converts between ObjectIDs and strings. The ID-to-string direction uses the ID's unique name,
 * and the reverse direction looks the string up in a cache and creates a CodecObjectID on a miss.
 * Lookups use double-checked locking on a read-write lock: a first read under the read lock, then
 * a re-check and insert under the write lock, so concurrent misses on one string within one mapper
 * leave a single cached instance. Clones share the cache but each gets its own lock.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Maps ObjectIDs to their unique names and back, caching the IDs created
 * from string representations.
 * 
 * Cloning is supported.
 */
public class CodecIDMapper implements ObjectIDMapper, Cloneable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Cache<String, ObjectID> data;
    /**
     * Created per instance by the field initializer, so a mapper made by the copy constructor
     * shares the cache but not this lock.
     */
    private final ReadWriteLock lwLock = new ReentrantReadWriteLock();

    public CodecIDMapper(final Cache<String, ObjectID> data) {
        this.data = data;
    }

    protected CodecIDMapper(final CodecIDMapper x) {
        this.data = x.data;
    }

    @Override
    public CodecIDMapper clone() throws CloneNotSupportedException {
        // Builds the copy through the copy constructor instead of super.clone, so it never throws
        // CloneNotSupportedException.
        return new CodecIDMapper(this);
    }

    @Override
    public String get(final ObjectID id) {
        return id.getUniqueName();
    }

    @Override
    public ObjectID get(final String str) throws InvalidStringRepresentationException {
        ObjectID r = null;

        this.lwLock.readLock().lock();
        try {
            // The read lock lets many threads hit the cache at once while blocking only during an
            // insert.
            r = this.data.get(str);
        } finally {
            this.lwLock.readLock().unlock();
        }
        // no point to hold rdlock at this point
        if (r == null) {
            // check again under the write lock before creating the ID
            this.lwLock.writeLock().lock();
            try {
                // Example: two threads miss on the same string; the first creates and puts the ID,
                // and the second finds it here and returns that same instance rather than
                // overwriting it.
                r = this.data.get(str);
                if (r == null) {
                    r = new CodecObjectID(str);
                    this.data.put(str, r);
                }

            } finally {
                this.lwLock.writeLock().unlock();
            }
            
        }
        return r;
    }

}
