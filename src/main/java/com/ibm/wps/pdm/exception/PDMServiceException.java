package com.ibm.wps.pdm.exception;

import com.ibm.dm.services.DMServiceException;

/**
 * Service exception carrying the error message of a DMServiceException
 */

public class PDMServiceException extends DMServiceException {
    public PDMServiceException(DMServiceException v8Exception) {
        // Only the error message is kept; the wrapped exception is not set as the cause.
        super(v8Exception.getErrorMessage());
    }
}
