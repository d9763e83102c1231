package com.ibm.wps.resolver.data.exceptions;

import com.ibm.wps.resolver.exceptions.LocalizedStatusIOException;
import com.ibm.wps.resolver.servlet.Constants;

/**
 * Base class for content type related errors.
 */
public abstract class ContentTypeException extends LocalizedStatusIOException implements Constants
{

    /**
     * 
     * @param status
     * @param cause
     */
    public ContentTypeException(int status, Exception cause)
    {
        // The status and the cause are both handed to the base class unchanged.
        super(status, cause);
    }

    /**
     * 
     * @param cause
     */
    public ContentTypeException(Exception cause)
    {
        super(cause);
    }

    /**
     * Used by subclasses without a cause; ContentTypeInvalidException sets its status by
     * overriding getStatus.
     */
    public ContentTypeException()
    {
    }

}
