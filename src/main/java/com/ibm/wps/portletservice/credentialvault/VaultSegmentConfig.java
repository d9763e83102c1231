package com.ibm.wps.portletservice.credentialvault;

import com.ibm.portal.ObjectID;

/**
 * Stub for a deprecated interface of the old Credential Vault API.
 * <P>
 * This interface should never be used by new development.
 */
public interface VaultSegmentConfig {
	
    /**
     * Returns the unique name of this Vault Segment.
     * 
     * @return The unique name of this Vault Segment 
     */
    public abstract String getName ();
    
    /**
     * Returns this segment's ObjectID
     * 
     * @return The Object ID associated
     */
    public abstract ObjectID getObjectID ();
    
    /**
     * Returns this segment's PortalObjectID.
     *
     * @return The Object ID associated
     */
    public abstract com.ibm.portal.ObjectID getPortalObjectID ();
        
    /**
     * Returns the description for this vault segment.
     *  
     * @return The description
     */
    public abstract String getDescription ();
    
    /**
     * Returns information if this vault segment is mapping credentials
     * with authenticated users or not.
     * @return True if this vault segment uses user-based mapping, false if
     *         this vault segment represents a static mapping.
     */
    public abstract boolean isUserMapped();
    
    /**
     * Returns the type of the VaultAdapter associated with this Vault Segment.
     *  
     * @return The type of the associated Vault Adapter
     */
    public abstract String getVaultAdapterType();

    /**
     * Returns the secretTypes the VaultAdapter associated with this Vault Segment supports.
     * @return The array of secretTypes the Vault Adapter associated
     * with the Vault Segment supports.
     */
    public abstract int[] getSupportedSecretTypes();
}
