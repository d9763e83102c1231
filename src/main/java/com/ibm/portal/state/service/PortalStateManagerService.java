package com.ibm.portal.state.service;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;

/**
 * The state manager service of the portal's own code (themes, skins, servlets).
 */
public interface PortalStateManagerService extends StateManagerService
{
    /**
     * Creates a new, empty state.
     *
     * @return the new state
     * @throws CannotCreateDocumentException if the state cannot be created
     */
    public StateHolderController newState() throws CannotCreateDocumentException;
}
