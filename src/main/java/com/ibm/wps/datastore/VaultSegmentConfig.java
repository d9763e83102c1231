package com.ibm.wps.datastore;

/**
 * A <code>VaultSegmentConfig</code> is descriptor for a configured vault segment. It holds all properties which are main used
 * as a display configuration for a user to hold a segment's proeprties.
 * 
 */
public interface VaultSegmentConfig extends Resource
{

    /**
     * @return the segment's name
     */
    public String getName();

    /**
     * @return a textual description
     */
    public String getDescription();

    /**
     * @return true, if the segment is mapped to users, false, if it's (also) mapped to groups
     */
    public boolean isUserMapped();

    /**
     * @return the implementation type of the adapter for this vault segment
     */
    public String getVaultAdapterType();

}
