package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.VaultSegmentConfig;

import java.util.Date;

public class VaultSegmentConfigImpl extends ResourceImpl implements VaultSegmentConfig
{
    /** the name of the segment. */
    private String name;

    /** the description of the segment. */
    private String description;

    /** whether the segment is user mapped. */
    private boolean userMapped;

    /** The type of the VaultAdapter. */
    private String vaultAdapterType;

    /** Constructor for persister. */
    VaultSegmentConfigImpl(VaultSegmentConfigPersister persister )
    {
        super(persister);
    }

    /** General constructor. */
    VaultSegmentConfigImpl(VaultSegmentConfigPersister persister, String name, String description, String vaultAdapterType, boolean userMapped, ObjectID oid )
    {
        super(persister);
        // The object ID comes from the caller rather than being assigned here.
        setObjectID(oid);
        this.name = name;
        this.description = description;
        this.vaultAdapterType = vaultAdapterType;
        this.userMapped = userMapped;
    }

    private Date created = null;
    private Date lastModified = null;

    /** Gets the name of the VaultSegmentConfig. */
    public String getName()
    {
        return name;
    }
    /**
     * The setters are package-private, so only classes in this package can change a config after
     * construction.
     */
    void setName(String name)
    {
        this.name = name;
    }

    /** Gets the description of the VaultSegmentConfig. */
    public String getDescription()
    {
        return description;
    }
    void setDescription(String description)
    {
        this.description = description;
    }

    /** Gets true if the Segment is user mapped. */
    public boolean isUserMapped()
    {
        return userMapped;
    }
    void setUserMapped(boolean userMapped)
    {
        this.userMapped = userMapped;
    }

    /** Gets the type of the VaultAdapter. */
    public String getVaultAdapterType()
    {
        return vaultAdapterType;
    }
    void setVaultAdapterType(String vaultAdapterType)
    {
        this.vaultAdapterType = vaultAdapterType;
    }

    /** Appends the string form to the buffer. */
    public void toStringBuffer(StringBuffer buffer)
    {
        // Base attributes are written first, followed by the segment fields.
        super.toStringBuffer(buffer);

        buffer.append("\tname: ").append(name);
        newLine(buffer);
        buffer.append("\tdescription: ").append(description);
        newLine(buffer);
        buffer.append("\tuserMapped: ").append(userMapped);
        newLine(buffer);
        buffer.append("\tvaultAdapterType: ").append(vaultAdapterType);
        newLine(buffer);
    }

    public boolean equals(Object obj)
    {
        if ( !(obj instanceof VaultSegmentConfigImpl ) )
            return false;

        VaultSegmentConfigImpl other = (VaultSegmentConfigImpl) obj;

        // Unlike the vault data classes, this also requires super.equals, so base state must match
        // along with the segment fields.
        return super.equals(obj) &&
            equal(name,other.name) &&
            equal(description,other.description) &&
            this.userMapped == other.userMapped &&
            equal(vaultAdapterType,other.vaultAdapterType);
    }
}
