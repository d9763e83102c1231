/*
 * Shared base for access-control principals: it holds a name and an object ID, and it bases
 * equality and hashing on the object ID. It gives subclasses two helpers that fetch principal
 * descriptors from the descriptor home and rethrow backend failures as AuthorizationDataException.
 * Every is* predicate returns false here, so a subclass overrides only the one that describes it.
 * A subclass must assign objectID before getPrincipalType, equals, hashCode or toString are used,
 * because those read it. The four name constants are package-visible so the factory can map those
 * exact names to fixed object IDs.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class ACPrincipalBaseImpl extends com.ibm.wps.ac.ACPrincipal
{
    /**
     * Set by the name constructor; the no-arg constructor leaves it null until a subclass fills
     * it, for example from a loaded descriptor.
     */
    protected String name;
    /**
     * Never assigned in this class; each subclass sets it in its own constructor.
     */
    protected ObjectID objectID;

    /**
     * Shared read-only empty list; any attempt to add to it throws UnsupportedOperationException.
     */
    protected static final List EMPTY_LIST = Collections.unmodifiableList( new ArrayList( 0 ) );

    static final String ANONYMOUS_USER_NAME = "anonymous portal user";
    static final String ALL_AUTHENTICATED_USERS_NAME = "all authenticated portal users";
    static final String ALL_USER_GROUPS_NAME = "all portal user groups";
    static final String XML_ACCESS_SCRIPTING_USER_NAME = "xmlaccess scripting user";


    ACPrincipalBaseImpl( String name )
    {
        this.name = name;
    }

    ACPrincipalBaseImpl()
    {
        this.name = null;
    }

    public String getName()
    {
        return this.name;
    }

    public ResourceType getPrincipalType()
    {
        return this.objectID.getResourceType();
    }

    public ObjectID getObjectID()
    {
        return this.objectID;
    }


    /**
     * Looks up an existing descriptor by object ID; a DataBackendException is rethrown as an
     * AuthorizationDataException with the ID as its message argument and the original as cause.
     */
    PrincipalDescriptor loadPrincipal( ObjectID principalID ) throws AuthorizationDataException
    {
        try
        {
            // The home's Class object is resolved on first use and cached in the static field; the
            // assignment inside the conditional both stores the value and yields it.
            PrincipalDescriptorHome princDescHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(
                ACPrincipalBaseImpl.principalDescriptorHomeClass == null ? ACPrincipalBaseImpl.principalDescriptorHomeClass = classForName( "com.ibm.wps.datastore.PrincipalDescriptorHome" ) : ACPrincipalBaseImpl.principalDescriptorHomeClass, null );
            return princDescHome.find( principalID );
        }
        catch ( DataBackendException e )
        {
            throw new AuthorizationDataException( AccessControlMessages.PRINCIPAL_CREATION_ERROR_1, 
                                                  new Object[] { principalID }, 
                                                  e );        
        }
    }

    /**
     * Asks the home's findOrCreate for a descriptor matching name and type; backend failures are
     * rethrown with both values as message arguments.
     */
    PrincipalDescriptor loadOrCreatePrincipal( final String name, final ResourceType principalType ) throws AuthorizationDataException
    {
        try
        {
            PrincipalDescriptorHome princDescHome = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(
                ACPrincipalBaseImpl.principalDescriptorHomeClass == null ? ACPrincipalBaseImpl.principalDescriptorHomeClass = classForName( "com.ibm.wps.datastore.PrincipalDescriptorHome" ) : ACPrincipalBaseImpl.principalDescriptorHomeClass, null );
            return princDescHome.findOrCreate( name, principalType );
        }
        catch ( DataBackendException e )
        {
            throw new AuthorizationDataException( AccessControlMessages.PRINCIPAL_CREATION_ERROR_2, 
                                                  new Object[] { name, principalType }, 
                                                  e );        
        }
    }

    
    //
    // Object overridden methods. 
    //


    public boolean equals( Object obj )
    {
        // Accepts any ACPrincipal, not only subclasses of this class, so two different
        // implementations with the same object ID compare equal; a null argument fails instanceof
        // and gives false.
        if( !(obj instanceof ACPrincipal ) )
        {
            return false;
        }

        ACPrincipal other = (ACPrincipal) obj;

        // hashCode uses the same objectID, so principals that are equal here also land in the same
        // hash bucket.
        return other.getObjectID().equals( this.objectID );
    }
    

    /**
     *  Returns a Collection of ACPrincipals to use in permission checking. Instances 
     *  of this class return a collection containing just the virtual group of all 
     *  user groups
     */
    protected Collection getAllUserGroupsCollection() 
    {
        // Fetches the all-user-groups principal from the access control on each call and wraps it
        // in a fixed-size one-element list.
        return Arrays.asList( new ACPrincipal[] { ACManager.getAccessControl().getAllUserGroups() } );
    }

    /**
     *   Returns true if this principal represents the anonymous user; false otherwise
     */
    public boolean isAnonymous() 
    {
        return false;
    }

    /**
     *   Returns true if this principal represents the virtual group of all authenticated users
     */
    public boolean isAllAuthenticated() 
    {
        return false;        
    }

    
    /**
     *   Returns true if this principal represents the faked xmlaccess scripting user
     */
    public boolean isXmlAccessScriptingUser() 
    {
        return false;        
    }

    
     /**
     *   Returns true if this principal represents the virtual group of all user groups
     */
    public boolean isAllUserGroups() 
    {
        return false;
    }

    /**
     *   Returns true if this principal is virtual (has no representation in backend storage). 
     */
    public boolean isVirtualPrincipal() 
    {
        return false;
    }

    
    public int hashCode() 
    {
        return this.objectID.hashCode();
    }
    
    public String toString() 
    {
        StringBuffer buf = new StringBuffer( 32 );
        // Produces, for example, "Name: editors, OID:" followed by ObjectIDUtils.dump of the ID; a
        // null name prints as "null".
        buf.append( "Name: " ).append( this.name ).append( ", OID:" ).append( ObjectIDUtils.dump( this.objectID ) );
        
        return buf.toString();
    }

    
    /**
     * Group lookups that each subclass implements; both may fail with AuthorizationDataException.
     */
    abstract Collection getGroups() throws AuthorizationDataException;
    abstract Collection getNestedGroups() throws AuthorizationDataException;

    
    //
    // static variables.
    //
    static Class principalDescriptorHomeClass;

    
    //
    // Helper methods
    //
    static Class classForName( String className )
    {
        try
        {
            // A missing class becomes an unchecked NoClassDefFoundError carrying the original
            // message, so callers need no checked-exception handling.
            return Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
