package com.ibm.portal.state.exceptions;

import com.ibm.portal.state.Storage;

/**
 * StorageException is the abstract Base class for exceptions raised by a Storage.
 * 
 * 
 */
public abstract class StorageException extends StateException {

    /**
     * Constructor
     * 
     * @param storage The object on which the method was called that caused the StorageException
     */
    public StorageException(Storage storage) {
        // StateException's no-argument constructor runs implicitly, so no cause is recorded. The
        // storage reference is stored unchecked and is reachable only through the protected field.
        this.storage = storage;
    }

    /**
     * The object on which the method was called that caused the StorageException
     */
    protected final Storage storage;

    /**
     * Serial Version UID
     */
    static final long serialVersionUID = 5100L;

    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
