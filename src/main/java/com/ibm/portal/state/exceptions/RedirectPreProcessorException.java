package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.PreProcessor;

/**
 * 
 * 
 * Thrown by a PreProcessor that wants to redirect the request.
 * 
 * 
 */
public abstract class RedirectPreProcessorException extends PreProcessorException {

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor that wants to redirect
     * @param isProtected True if the target is supposed to be protected
     * @param isSecure Specifies whether or not the HTTP connection to the client should be using
     *        SSL/TLS or not.
     */
    public RedirectPreProcessorException(PreProcessor thePreProcessor, Boolean isProtected, Boolean isSecure) {
        super(thePreProcessor);
        // These are boxed Booleans, so null is accepted and stored as is, distinct from false.
        // Nothing here checks the value or supplies a default.
        this.iProtected = isProtected;
        this.iSecure = isSecure;
    }

    /**
     * Constructor
     * 
     * @param thePreProcessor The PreProcessor that wants to redirect
     * @param isProtected True if the target is supposed to be protected
     * @param isSecure Specifies whether or not the HTTP connection to the client should be using
     *        SSL/TLS or not.
     * @param cause The exception causing the problem
     */
    public RedirectPreProcessorException(PreProcessor thePreProcessor, Boolean isProtected, Boolean isSecure, Throwable cause) {
        // Same as the three-argument constructor, plus a cause passed through
        // PreProcessorException to StateException.
        super(thePreProcessor, cause);
        this.iProtected = isProtected;
        this.iSecure = isSecure;
    }

    /**
     * 
     * @return Returns True if the target is supposed to be protected
     */
    public Boolean getProtectedFlag() {
        // May return null, and unboxing the result without a check throws NullPointerException.
        return iProtected;
    }

    /**
     * 
     * @return Returns True if the target is supposed to be secure
     */
    public Boolean getSecureFlag() {
        // The same null rule applies as for getProtectedFlag: a null value here is not the same as
        // false.
        return iSecure;
    }

    /**
     * The Protected flag for the redirect target
     */
    private final Boolean iProtected;

    /**
     * The SSL flag for the redirect target
     */
    private final Boolean iSecure;

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 85L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
