package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.consumer.security.Digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Digest computes a digest for a password, turning it into a byte array.
 * Falls back from SHA to MD5 and finally to the Java hashCode if no digest algorithm is available.
 */
public class DigestImpl implements Digest {
	/** The COPYRIGHT message. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	/** The logger. */
	private static final Logger logger = LogManager.getLogManager().getLogger(DigestImpl.class);

    /** The digest implementation, initialized in the constructor. */
    private MessageDigest digestImpl = null;

    // boolean use only for the case, we can't get any digest implementation
    private boolean noDigestImpl = true;
	
	/** A simple nounce to protect against (same messages) replay attacks. */
	private static final String NOUNCE = "1./^|hZ%~k;7QlpR{\u00b0wL6";

	/**
	 * Constructor for this class, which initializes the MessageDigest object.
	 */
    public DigestImpl() {
        // Logging: Start the initialization.
        final String MN = "<init>"; //$NON-NLS-1$
        try {
            digestImpl = MessageDigest.getInstance("SHA"); //$NON-NLS-1$
            noDigestImpl = false;
            if (logger.isLogging(112)) {
                logger.text(112, MN, "Using SHA algorithm for digest computation."); //$NON-NLS-1$
            }
        } catch (NoSuchAlgorithmException e) {
            // Logging: SHA not available. Retry with fallback MD5.
            if (logger.isLogging(102)) {
                logger.text(102, MN, "Couldn't find digest implementation for SHA algorithm.", e); //$NON-NLS-1$
            }
            try {
                digestImpl = MessageDigest.getInstance("MD5"); //$NON-NLS-1$
                noDigestImpl = false;
                if (logger.isLogging(112)) {
                    logger.text(112, MN, "Using MD5 algorithm for digest computation."); //$NON-NLS-1$
                }
            } catch (NoSuchAlgorithmException ex) { // nesting to improve the logging details..
                // Logging: MD5 not available either. Fall back to the Java hashCode.
                if (logger.isLogging(102)) {
                    logger.text(102, MN, "Couldn't find digest implementation for MD5 algorithm.", ex); //$NON-NLS-1$
                }
                
                if (logger.isLogging(112)) {
                    logger.text(112, MN,
                      "Using Java hashCode() algorithm for digest computation."); //$NON-NLS-1$
                }
            }
        }
    }
	
	/** @see com.ibm.wps.wsrp.consumer.security.Digest#digest(byte[]) */
	public byte[] digest(byte[] password) {
	    // if we have no digest algorithm, use a simple password check
	    if (!noDigestImpl) {
            // Reset first, as the digest object is reused across calls.
            synchronized (digestImpl) {
                digestImpl.reset();
                return digestImpl.digest(password);
            }
	    } else {
	        // no digesting at all -> use Java hashcode as comparison
            return Integer.toString(Arrays.hashCode(password)).getBytes();
	    }
	}

    /** @see com.ibm.wps.wsrp.consumer.security.Digest#getNounce() */
    public String getNounce() {
        return NOUNCE;
    }
}
