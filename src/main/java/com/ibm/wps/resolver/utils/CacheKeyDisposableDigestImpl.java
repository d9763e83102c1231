/*
 * Turns the fields of a DigestCacheKey into one text stream for the digest kept by the superclass,
 * using the identification service to serialize object IDs. A caller sets the key with reset,
 * which then resets the superclass state. write emits the headers, cookies, user ID and virtual
 * portal ID in that fixed order, each as a length-prefixed string so neighbouring values cannot
 * merge. dispose clears the key before the superclass is disposed, so reset must run again before
 * the next write.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CacheKeyDisposableDigestImpl
extends AbstractDisposableDigest
implements DisposableDigest {
    
    /** constant which holds the copyright */
    protected static final String COPYRIGHT                             = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";
    
    /** logging class. derived */
    private static final String LOG_CLASS = 
        CacheKeyDisposableDigestImpl.class.getName();
    
    /** logging method level */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /** logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** are we logging */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Key whose values write emits. It is set by reset and set to null by dispose, and write
     * asserts it is non-null, so write is only valid between a reset and the next dispose.
     */
    private DigestCacheKey key;
    
    /** identification service */
    private final Identification identification;
    
    /**
     * CacheKey Data Dependencies
     */
    public interface Dependencies extends AbstractDisposableDigest.Dependencies {
        /**
         * Supplies the service that serializes the client, user and virtual portal ObjectIDs into
         * strings.
         */
        public Identification getIdentification();
    }    

    public CacheKeyDisposableDigestImpl(final String aName, final Dependencies aDependency)
    throws NoSuchAlgorithmException,IOException
    {
        super(aName, aDependency);
        
        // Stored after the superclass constructor has run, so it is only usable once construction
        // completes.
        identification = aDependency.getIdentification();
    }
    
    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // Uses the flag read at construction or at the last reset, not the current logger level.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,"dispose()");
            DisposableLogger.logDispose();
        }
        
        // The key is cleared before the superclass disposes, so no reference to the caller's key
        // outlives this instance.
        key = null;
        
        super.dispose();
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS,"dispose()");
    }
    
    /**
     * Resets the digest to be computed for the given key.
     * @param aKey the cache key to digest
     */
    public void reset(final DigestCacheKey aKey)
    throws IOException {
        assert aKey != null;

        // The logging flag is re-read on each reset, so a changed log level takes effect for this
        // key and the writes that follow it.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aKey)", new Object [] { aKey });
        
        // The key is stored before super.reset() so that the new key is already in place for any
        // write that follows the reset.
        key = aKey;
        
        super.reset();
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aKey)");
    }
    
    /** {@inheritDoc} */
    @Override
    protected Writer write(final Writer aOut)
    throws IOException
    {
        assert aOut != null;
        
        return write(aOut, key);
    }
    
    private final Writer write(final Writer aOut, final DigestCacheKey aKey) throws IOException {
        assert aOut != null;
        assert aKey != null;
        
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "write(aOut, aKey)", new Object[] { aOut.getClass(), aKey.getClass() });

        // This order is part of the digest input: reordering these calls changes the digest for
        // the same key, so digests computed earlier would no longer match.
        writeHeaders(aOut, aKey);
        writeCookies(aOut, aKey);
        writeUser(aOut, aKey);
        writeVirtualPortal(aOut, aKey);
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "write(aOut, aKey)");

        return aOut;
    }
    
    private final Writer writeCookies(final Writer aOut, final DigestCacheKey aKey) 
    throws IOException 
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "writeCookies(aOut, aKey)", new Object[] { aOut.getClass(), aKey.getClass() });
        
        // Only the first getCookieCount entries of the array are written. With a count of zero or
        // less nothing is written, and the count itself is never written.
        final int aInt = aKey.getCookieCount();

        if (aInt > 0) {
            final String [] cookies = aKey.getCookies();
            
            assert cookies != null;
            
            for(int i = 0; i < aInt; ++i)
                writeString(aOut, cookies[i]);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "writeCookies(aOut, aKey)");
        
        return aOut;
    }
    
    private final Writer writeHeaders(final Writer aOut, final DigestCacheKey aKey) 
    throws IOException 
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "writeHeaders(aOut, aKey)", new Object[] { aOut.getClass(), aKey.getClass() });
        
        writeString(aOut, aKey.getAcceptEncodingHeader());
        writeString(aOut, aKey.getAcceptLanguageHeader());
        writeString(aOut, aKey.getByteRangeHeader());
        // The client ID goes through writeObjectID, so a missing client is written as "0:" like an
        // empty header.
        writeObjectID(aOut, aKey.getClientID());
        writeString(aOut, aKey.getServerName());

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "writeHeaders(aOut, aKey)");
        
        return aOut;
    }
    
    private final Writer writeObjectID(final Writer aOut, final ObjectID aID) throws IOException {
        // A null ID is written like an empty string. A serialization failure is rethrown as an
        // IOException so it fits the Writer-based signatures.
        if (aID != null)
            try {
                writeString(aOut, identification.serialize(aID));
            }
            catch(final SerializationException exc) {
                throw new SerializationIOException(exc);
            }
        else
            writeString(aOut, null);
        
        return aOut;
    }

    
    private final Writer writeString(final Writer aOut, final String aString) throws IOException {
        // Every string is preceded by its length. Null and empty strings are both written as a
        // zero length, so the two cannot be told apart.
        if (StringUtils.isStringNonEmpty(aString)) {
            // For example, an accept-encoding value of "gzip" is written as "4:gzip", and the next
            // value follows with no separator.
            aOut.write(Integer.toString(aString.length()));
            aOut.write(':');
            aOut.write(aString);
        } else
            aOut.write("0:");
        
        return aOut;
    }

    private final Writer writeUser(final Writer aOut, final DigestCacheKey aKey) 
    throws IOException 
    {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "writeUser(aOut, aKey)", new Object[] { aOut.getClass(), aKey.getClass() });
        
        // The user ID is serialized the same way as the client ID, so requests from different
        // users give different digest input.
        writeObjectID(aOut, aKey.getUserID());
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "writeUser(aOut, aKey)");
        
        return aOut;
    }
    
    private final Writer writeVirtualPortal(final Writer aOut, final DigestCacheKey aKey) 
    throws IOException 
    {
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "writeVirtualPortal(aOut, aKey)", new Object[] { aOut.getClass(), aKey.getClass() });
        }

        // The virtual portal ID is written last; a null ID adds "0:" at the end of the stream.
        writeObjectID(aOut, aKey.getVirtualPortalID());
        
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "writeVirtualPortal(aOut, aKey)");
        }

        return aOut;
    }
}
