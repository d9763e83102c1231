package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.AttributeAlreadySetException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for users and groups. Attributes are read from and written to the wrapped Member, while
 * identity for equals and hashCode comes from the ObjectID.
 */
public abstract class Principal implements Serializable, com.ibm.portal.puma.Principal
{
    private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // The user descriptor may be invalidated to conserve resources. The identifier is used to
    // construct a new user descriptor if needed.
    protected UserDescriptor userDescriptor;
    
    // The member contains the attributes.
    protected Member member;
    
    // The attributes subset identifies the attributes contained in the member.
    protected StringSet attributeSubset;
    
    // The user or group identifier.
    protected String id;
	
	protected ObjectID iObjectId;
    
    // Cache for all vps this principal belongs to
    protected List iVpCache; 
    
    private static String COMMON_NAME_ATTRIBUTE = "cn";

    protected static final Logger cLogger = LogManager.getLogManager().getLogger( Principal.class );
    
    /**
     * Creates a principal without an identifier.
     */
    public Principal() {
        this.id = null;
        iVpCache = new ArrayList();
	}
    
    /**
     * Principal implementor shall set all fields
     */
    public Principal( String id)
    {
        this.id = id;
        iVpCache = new ArrayList();
    }
    
    /**
     * Principal implementor shall set all fields
     */
    public Principal( Member member, UserDescriptor userDescriptor, StringSet attributeSubset, String id )
    {
        // Chained only to set the id. The list and fields are then assigned again here.
        this(id);
        this.member = member;
        this.userDescriptor = userDescriptor;
        this.attributeSubset = attributeSubset;
        iVpCache = new ArrayList();
        // userDescriptor must be non-null here, because its ObjectID is read eagerly.
        iObjectId = userDescriptor.getObjectID();
    }
    
    /**
     * Principal implementor shall set all fields
     */
    public Principal( Member member, UserDescriptor aUserDesc, StringSet attributeSubset, String id,
                      ObjectID aID )
    {
        this(id);
        this.member = member;
        this.userDescriptor = aUserDesc;
        // Unlike the other constructor, a null descriptor is accepted because the ObjectID is
        // passed in directly.
        this.iObjectId = aID;
        iVpCache = new ArrayList();
        this.attributeSubset = attributeSubset;
    }
    
    /** 
     * Implementation of abstract method.
     */
    public ObjectID getObjectID()
    {
        // Resolved lazily and cached. After a failure the field stays null, so the next call tries
        // again.
        if ( iObjectId == null )
        {
            try
            {
                // The return value is ignored. The concrete class is expected to fill the
                // userDescriptor field, which is read next.
                getUserDescriptor();
                if ( null == userDescriptor )
                {
                    return null;
                }
                iObjectId = userDescriptor.getObjectID();
            }
            catch ( DataBackendException exc )
            {
                // The backend failure is only logged, so callers get null rather than an
                // exception.
                cLogger.text( 100, "Exception occured during getObjectId()",
                              exc.getLocalizedMessage() );                
            }
        }
        return iObjectId;
    }
        
    abstract public java.util.List getNestedGroups() throws MemberNotFoundException,
                                                            InvalidMemberIdException, SchemaViolationException,
                                                            DataBackendException;
    
    abstract public java.util.List getGroups() throws MemberNotFoundException, InvalidMemberIdException,
                                                    SchemaViolationException, DataBackendException;
    
    public java.util.List getAsList( String key ) throws MemberNotFoundException, InvalidMemberIdException,
                                                         SchemaViolationException, DataBackendException
    {
        Attribute attribute = member.getAttribute( key );
        if ( attribute == null )
            return null;
        java.util.List values = attribute.getValues();
        
        // An attribute with no values is reported as null, so callers only have to test for null.
        if ( values.isEmpty() )
            return null;
        
        return values;
    }
    
    public void setFromList( String key, java.util.List aList ) throws MemberNotFoundException, InvalidMemberIdException,
                                                                       SchemaViolationException, DataBackendException
    {
        Attribute attribute = member.getAttribute( key );
        if ( attribute == null )
        {
            // Creates the attribute on first use. Otherwise the existing attribute's whole value
            // list is replaced.
            member.addAttribute( AttributeFactory.getInstance( key, aList ) );
        }
        else
        {
            attribute.setValues( aList );
        }        
    }
    
    public Object get( String key ) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
                                           DataBackendException
    {
        java.util.List values = getAsList( key );
        if ( values == null )
            return null;
        
        // Multi-valued attributes return only their first value. Use getAsList for all of them.
        return values.get( 0 );
    }
    
    protected String getAttributeAsString( String name ) throws MemberNotFoundException,
                                                                InvalidMemberIdException, SchemaViolationException,
                                                                DataBackendException
    {
        Object value = get( name );
        
        if ( value == null )
        {
            return null;
        }
        else
        {
            return value.toString();
        }
    }
    
    /**
     * @internal                This method allows for the principal to be completely reset. This 
     *                          will also allow for the user descriptor to be reset.
     */
    public void setMember( Member member )
    {
        this.member = member;
        // Drops the subset recorded for the previous member, so it cannot be applied to the new
        // one.
        this.attributeSubset = null;
    }
    
    /**
     * @internal                This method allows a subset of the attributes to be specified for 
     *                          a member. This allows later calls to determine if the attribute 
     *                          requested was part of the member originally.
     */
    public void setMember( Member member, StringSet attributeSubset )
    {
        this.member = member;
        this.attributeSubset = attributeSubset;
    }
    
    /**
     * This method must be implemented in concrete class to synchronize USerDescriptor
     * construction
     */
    abstract public UserDescriptor getUserDescriptor() throws DataBackendException;     
    
    /**
     * This method must be implemented in concrete class to synchronize. It is used for
     * invalidating UserDescriptor
     */
    abstract public void invalidateCache();
    
    /**
     * @internal                This method allows for the descriptor for the user to be set. It is
     *                          required to allow the user portlet data source class a way to pass
     *                          in the user description for reuse when all of ui its data access
     *                          has been performed.
     */
    public void setUserDescriptor( UserDescriptor userDescriptor )
    {
        this.userDescriptor = userDescriptor;
    }
        
    /** 
     * Implementation of abstract method.
     */
    public String getCommonName() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
                                         DataBackendException
    {
       // Read through get, so only the first "cn" value is returned, converted with toString.
       return getAttributeAsString( COMMON_NAME_ATTRIBUTE );
    }
    
    /**
     * Returns the unique identifier associated with the principal.
     */
    public String getId()
    {
        return this.id;
    }
    
    /**
     * See java.util.Hashtable.
     */
    public java.util.Enumeration keys()
    {
        // A snapshot copy. Attributes added or removed later are not reflected in the returned
        // enumeration.
        java.util.Vector keys = new java.util.Vector();
        StringSet names = member.getAttributes().getAttributeNames();
        
        StringIterator i = names.iterator();
        while ( i.hasNext())
        {
            keys.add( i.next());
        }
        
        return keys.elements();
    }
    
    /**
     * See java.util.Hashtable.
     */
    public void put( String name, Object value ) throws MemberNotFoundException, InvalidMemberIdException,
                                                        SchemaViolationException, DataBackendException
    {
        Attribute attribute = member.getAttribute( name );
        if ( attribute == null )
        {
            // A new attribute is created with this single value. An existing one has its value set
            // instead.
            member.addAttribute( AttributeFactory.getInstance( name, value ));
        }
        else
        {
            attribute.setValue( value );
        }
    }
    
    /**
     * See java.util.Hashtable.
     */
    public void remove( String name )
    {
        // Removes by adding a valueless attribute under the same name. After this, getAsList and
        // get return null for it.
        member.addAttribute( Attribute.Factory.getInstance( name ));
    }
    
    /** 
     * Implementation of abstract method.
     */
    public void setCommonName( String cn ) throws MemberNotFoundException, InvalidMemberIdException,
                                                  SchemaViolationException, DataBackendException
    {
        this.put( COMMON_NAME_ATTRIBUTE, cn );
    }
    
    /**
     * Sets the identifier of the principal. This may be used
     * to push changes in the id from the underlying PUMA service.
     *
     * @param aId                  The value of id.
     *
     * @exception PrincipalUpdateException 
     */
    public void setId( String aId ) throws PrincipalUpdateException
    {
        // The id may be assigned only once. Any later call throws, even when it passes the same
        // value.
        if ( this.id != null )
        {
            throw new PrincipalUpdateException( Messages.ID_CHANGE_ERROR_0, this );
        }
        else 
        {
            this.id = aId;
            if ( member != null )
            {
                // Keeps the member's identifier in step with the new id when a member is already
                // attached.
                member.setMemberIdentifier( MemberIdentifierFactory.getInstance( aId, null ));
            }
        }
    }
    
    public Member getMember()
    {
        return this.member;
    }
    
    public abstract boolean existsInVP( ObjectID aVpId );
    
    /**
     * Converts a principal object to a displayable form.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer( 200 );
        String lf = System.getProperty("line.separator");
        
        s.append( "" );
        s.append( "             id: " + getId() + lf );
        s.append( "attributeSubset: " + attributeSubset + lf );
        if ( member != null )
        {
            // The else branch prints literal nulls so the layout stays the same without a member.
            s.append( "     memberIdentifier: " + member.getMemberIdentifier()).append( lf );
            s.append( "     attributes: " + member.getAttributes().toString() + lf );
        }
        else {
            s.append( "     memberIdentifier: " + null + lf );
            s.append( "     attributes: " + null + lf );
        }
        s.append( "     objectID:   " + iObjectId + lf );
        s.append( "     descriptor: " + userDescriptor + lf );
        s.append( "          stack: " + getClass().getName() + lf );
        
        return s.toString();
    }
    
    
    /**
     * See java.lang.Object    
     */
    public boolean equals( Object obj )
    {
       if ( !( obj instanceof Principal ) )
       {
            return false;    
       }    
       final Principal temp = ( Principal )obj;
       // Principals whose ObjectID cannot be resolved are never equal to anything, including
       // themselves.
       if ( temp.getObjectID() == null )
       {
           return false;
       }
       // Compares against this object's field as it stands, without resolving it first.
       return temp.getObjectID().equals( iObjectId );
    }
    
    
    /**
     * See java.lang.Object
     */
    public int hashCode()
    {
        final ObjectID oid = getObjectID();
        // Until an ObjectID is available, the identity hash is used. The hash therefore changes
        // once the ObjectID resolves, so do not store the object in hashed collections before
        // that.
        if ( oid == null )
            return super.hashCode();
        return oid.hashCode();
    }
    
    public void add( String name, Object value ) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
                                                    DataBackendException
    {
        Attribute attribute = member.getAttribute( name );
        if ( attribute == null )
        {
            member.addAttribute( AttributeFactory.getInstance( name, value ));
        }
        else
        {
            // Fills only absent or valueless attributes. A value that is already present raises
            // AttributeAlreadySetException instead of being overwritten.
            if ( attribute.getValue() != null )
            {
                throw new AttributeAlreadySetException( Messages.ATTRIBUTE_ALREADY_SET_2, 
                                                        new Object[]{ name , getName() }, this );
            }
            attribute.setValue( value );
        }
    }
}
