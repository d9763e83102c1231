package com.ibm.portal.um.exceptions;

/**
 * Isolated case of <code> PumaModelException </code>.  This exception provides some further clarification to distinguish an attribute mapped onto the 
 * object that has a non-missing values but may have an invalid value.
 */
public class SchemaViolationException extends PumaModelException {

    /**
     * This is com.ibm.portal.um.exceptions; a com.ibm.portal.puma class shares this name.
     */
    protected SchemaViolationException(Throwable t_root) {
            super(t_root);
    }

}
