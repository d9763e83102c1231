package com.ibm.portal.state;

import com.ibm.portal.state.exceptions.StorageException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * The document storage.
 * <p>Without this storage neither URLs nor actions would be
 * able to resolve the particular document as correspondent of
 * the URLs parameter document attribute.
 */
public interface Storage
    extends ProcessingPhase
{
    /**
     * Persists the state for this request so that later URLs and actions can resolve it.
     */
    public void store(HttpServletRequest request, StateHolder state)
        throws StorageException, IOException;
}
