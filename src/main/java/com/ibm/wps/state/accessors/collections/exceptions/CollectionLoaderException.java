/*
 * Abstract collection error that remembers which CollectionLoader was involved; the loader is
 * fixed at construction, with or without a wrapped cause, and is read back through getLoader by
 * handlers further up.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;

public abstract class CollectionLoaderException extends CollectionException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        CollectionLoaderException.class);

    /**
     * Final and set by both constructors, so it cannot change after construction; a null loader is
     * stored as given, with no check.
     */
    protected final CollectionLoader loader;
    
    public CollectionLoaderException(CollectionLoader loader) {
    	this.loader = loader;
    }
    
    public CollectionLoaderException(CollectionLoader loader, Exception e) {
    	// The cause goes to CollectionException first because the super call must come before the
    	// field is assigned.
    	super(e);
    	this.loader = loader;
    }
    
    public CollectionLoader getLoader() {
    	return loader;
    }
}
