package com.ibm.portal.resolver.xml;

/**
 * Provides access to an ErrorHandler
 */
public interface XMLErrorHandlerProvider {

    /**
     * Gets the current Error handler
     */
    ErrorHandler getErrorHandler();

    /**
     * Sets the error handler to the supplied one.
     */
    void setErrorHandler(ErrorHandler errorHandler);
}
