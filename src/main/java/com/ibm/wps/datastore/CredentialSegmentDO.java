/*
 * Data object for a credential segment, holding a name, description, user-mapped flag and vault
 * adapter type, with text output and field-by-field equality.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;

/**
 * Data object representing a credential segment.
 */
public class CredentialSegmentDO extends DataObject
{
    public String name;
    public String description;
    public boolean userMapped;
    public String vaultAdapterType;

    public CredentialSegmentDO()
    {
    }

    public CredentialSegmentDO( String name )
    {
        this.name = name;
    }

    /**
     * Appends after the base class output, one tab-indented line per field.
     */
    public void toStringBuffer( StringBuffer buffer )
    {
        super.toStringBuffer( buffer );
        buffer.append( "\tname: " ).append( name ); newLine( buffer );
        buffer.append( "\tdescription: " ).append( description ); newLine( buffer );
        buffer.append( "\tuserMapped: " ).append( userMapped ); newLine( buffer );
        buffer.append( "\tvaultAdapterType: " ).append( vaultAdapterType ); newLine( buffer );
    }

    /**
     * Equal only to another CredentialSegmentDO whose base-class state and all four fields match;
     * userMapped is compared directly as a primitive.
     */
    public boolean equals( Object obj )
    {
        if ( obj instanceof CredentialSegmentDO == false ) {
            return false;
        }

        CredentialSegmentDO other = (CredentialSegmentDO)obj;

        return 
            super.equals(obj)
            &&
            equal(name, other.name)
            &&
            equal(description, other.description)
            &&
            userMapped == other.userMapped
            &&
            equal(vaultAdapterType, other.vaultAdapterType)
            ;
    }
}
