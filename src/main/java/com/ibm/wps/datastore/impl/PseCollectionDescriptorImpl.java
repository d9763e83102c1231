package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PseCollectionDescriptor;

import java.util.Collection;

/**
 * This class represents the data structure of a PseCollectionDescriptor
 * that wraps the follwing values:<br />
 *     <UL>
 *         <LI>hostName</LI>
 *         <LI>collectionName</LI>
 *         <LI>securityReferenceID</LI>
 *         <LI>parameters</LI>
 *     </UL>
 *
 */
public class PseCollectionDescriptorImpl
       extends ResourceImpl
       implements PseCollectionDescriptor, ResourceImpl.ParameterDO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * This value is kept fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -2338764359734532345L;

    private String        hostName;
    private String        collectionName;
    private ObjectID      securityReferenceID;
    /**
     * This is initialized at declaration, so parameters is non-null for instances built by either
     * constructor.
     */
    private ParameterMap  parameters = new ParameterMap();

    /**
     * Creates a new PseCollectionDescriptionImpl.
     * @param hostName String
     * @param collectionName String
     * @param securityReferenceID {@link ObjectID} key to protected resource to be used for
     * security checks of PSEs
     */
    public PseCollectionDescriptorImpl(PseCollectionDescriptorPersister persister, String hostName, String collectionName, ObjectID securityReferenceID)
    {
        super(persister);
        this.hostName           = hostName;
        this.collectionName     = collectionName;
        this.securityReferenceID = securityReferenceID;

    }

    /**
     * Creates an empty instance for the given persister
     */
    PseCollectionDescriptorImpl(PseCollectionDescriptorPersister persister)
    {
        // hostName, collectionName and securityReferenceID stay null until they are set.
        super(persister);
    }

    /**
     * {@link #hostName}
     * @return The name of the host ( e.g. 127.0.0.1 )
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * {@link #hostName}
     * @param hostName The name of the host ( e.g. 127.0.0.1 )
     */
    public void setHostName( String hostName )
    {
        // Unlike the constructor, this setter rejects null and empty host names.
        if(hostName == null || hostName.length() ==0){
            throw new IllegalArgumentException("hostName must not be null or an empty string!");
        }
        this.hostName = hostName;
    }

    /**
     * {@link #collectionName}
     * @return The name of the collection to which the href points
     */
    public String getCollectionName()
    {
        return collectionName;
    }

    /**
     * {@link #collectionName}
     * @param collectionName The name of the collection to which the href points
     */
    public void setCollectionName( String collectionName )
    {
        // Unlike the constructor, this setter rejects null and empty collection names.
        if (collectionName == null || collectionName.length() == 0){
           throw new IllegalArgumentException(
                   "collectionName must not be null or an empty string!");
        }
        this.collectionName = collectionName;
    }

    /**
     * {@link #securityReferenceID}
     * @return {@link ObjectID} the key of the protected resource used for security checks
     * of PSE content
     */
    public ObjectID getSecurityReferenceID()
    {
        return securityReferenceID;
    }

    /**
     * {@link #securityReferenceID}
     * @param securityReferenceID {@link ObjectID} the key of the protected resource used for security checks
     * of PSE content; may be <code>null</code>
     */
    public void setSecurityReferenceID(ObjectID securityReferenceID)
    {
        // null is accepted here without a check.
        this.securityReferenceID = securityReferenceID;
    }

    // parameter data

    public Collection getParameterNames()
    {
        return parameters.getCleanedSelectors();
    }

    public void setParameter( String name, String value )
    {
        parameters.setParameter(name, value);
    }

    public String getParameterValue( String name )
    {
        return (String) parameters.getParameterValue(name);
    }

    public void removeParameter( String name )
    {
        parameters.removeParameter(name);
    }

    public void removeParameters( )
    {
        parameters.removeParameters();
    }

    /**
     * This returns the field itself, so changes made through it change this descriptor.
     */
    public DependantMap getParameterData( )
    {
        return parameters;
    }

    // overrides

    /**
     * {@link #toString()}
     */
    public void toStringBuffer( StringBuffer buffer )
    {
        super.toStringBuffer( buffer );
        // A null field is appended as the text "null".
        buffer.append ( "\thostName: " ).append( hostName );
        newLine( buffer );
        buffer.append ( "\tcollectionName: "   ).append( collectionName );
        newLine( buffer );
        buffer.append ( "\tsecurityReferenceID: "   ).append( securityReferenceID );
        newLine( buffer );
        buffer.append ( "\tparameters: "    ).append( parameters );
        newLine( buffer );
    }

    /**
     * Overrides ResourceImpl.clone().
     */
    public Object clone()
    {
        // The parameter map is cloned separately so the copy does not share it with this object.
        PseCollectionDescriptorImpl newDO = (PseCollectionDescriptorImpl) super.clone();
        if ( newDO.parameters != null )
            newDO.parameters = (ParameterMap) parameters.clone();
        return newDO;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals (Object obj)
    {
        PseCollectionDescriptorImpl other;
        // instanceof is false for null, so equals(null) returns false.
        if (obj instanceof PseCollectionDescriptorImpl)
            other = (PseCollectionDescriptorImpl)obj;
        else
            return false; // type mismatch
        // Inherited state is compared first, then the fields in declaration order.
        return super.equals (obj) &&
            equal (this.hostName, other.hostName) &&
            equal (this.collectionName, other.collectionName) &&
            equal (this.securityReferenceID, other.securityReferenceID) &&
            equal (this.parameters, other.parameters);
    }
}
