/*
 * Abstract base for attribute errors that wraps a root cause through PumaException.
 */
package com.ibm.portal.um.exceptions;

/**
 * 
 * Error while setting/getting attributes.
 */

public abstract class PumaAttributeException extends PumaException {

    protected PumaAttributeException(Throwable t_root) {
            // A WpsException cause also supplies the localized title and description.
            super(t_root);
    }

}
