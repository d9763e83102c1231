package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for accessing the virtual portal service.
 * 
 */
public interface VirtualPortalIdentificationService extends com.ibm.portal.virtualportal.VirtualPortalIdentification {

    /**
     * The identifier of the default virtual portal.
     */
    String DEFAULT_VP_IDENTIFIER = "baseVP";

    /**
     * Retrieves the ObjectID of the virtual portal currently requested by the client.
     * 
     * @param request
     *            The current servlet request.
     * @return The object ID of the current virtual portal.
     * @see ObjectID
     */
    @Deprecated
    ObjectID getVirtualPortalID(HttpServletRequest request);

    /**
     * Retrieves the virtual portal ID of current application URL as a human readable string.
     * 
     * @param request
     *            The current HttpServletRequest.
     * 
     * @return The virtual portal ID.
     */
    String getReadableVirtualPortalID(HttpServletRequest request);

    /**
     * Persists the virtual portal ID of current application.
     * 
     * @param request
     *            The current HttpServletRequest
     * @param sNewID
     *            The object ID of the virtual portal.
     * 
     * @throws VirtualPortalMappingException
     *             if the virtual portal ID cannot be set.
     */
    void setVirtualPortalID(HttpServletRequest request, ObjectID sNewID) throws VirtualPortalMappingException;

    /**
     * Returns whether any virtual portal id has been set for the current request.
     * 
     * @param request
     *            The the current HttpServletRequest
     * @return True if the virtual portal ID has been already set.
     */
    @Deprecated
    boolean isVirtualPortalIDSet(HttpServletRequest request);

    /**
     * Cleans up the data kept for the given request.
     * 
     * @param request
     *            The current HttpServletRequest
     */
    void cleanUp(HttpServletRequest request);
}
