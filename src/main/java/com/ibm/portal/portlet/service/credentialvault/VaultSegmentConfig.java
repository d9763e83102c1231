package com.ibm.portal.portlet.service.credentialvault;

import com.ibm.portal.ObjectID;

/**
 * Vault Segment interface. A Vault Segment resource allows to logically group
 * credential slots by certain criteria such as credential types supported or
 * by backend type.    
 *
 */

public interface VaultSegmentConfig
{

    /**
     * returns what defined as name parameter in the xml deployment descriptor
     * 
     * @return segment resource name
     */
    public String getName();
    

    /**
     * Retrieves the PortalObjectId associated with the VaultSegmentResource
     * @return the PortalObjectId associated with the VaultSegmentResource
     */
    public ObjectID getPortalObjectID();

    /**
     * the description linked to the Vault segment
     * 
     * @return returns a description of the Vault Segment
     */
    public String getDescription();

    /**
     * if a segment supports both system and user maintained slots, the true will
     * be returned by this method. False indicates that only system slots are
     * supported
     * 
     * @return true if user specific credentials are supported by the underlying
     *         backend system
     */
    public boolean isUserMapped();

    /**
     * returns the class name of the SPI implemented by the backend system
     * 
     * @return SPI class name
     */
    public String getVaultAdapterType();

    /**
     * returns a list of supported credential format identifiers
     * 
     * @return array of supported secret type formats
     */
    public int[] getSupportedSecretTypes();

}
