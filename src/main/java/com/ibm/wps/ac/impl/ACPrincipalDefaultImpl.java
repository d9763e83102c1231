/*
 * Principal backed by the access-control group store, built either from a name and type, where it
 * finds or creates the descriptor to get the object ID, or from an object ID, where it loads the
 * descriptor to get the name. Group queries go to the GroupAccess fetched at construction, and
 * each result is then extended with the virtual groups that apply to the principal's type.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.datastore.PrincipalDescriptor;

import java.util.Collection;

final class ACPrincipalDefaultImpl extends com.ibm.wps.ac.impl.ACPrincipalBaseImpl
{
    private GroupAccess groupAccess;

    ACPrincipalDefaultImpl( String name, ResourceType principalType ) throws AuthorizationDataException
    {
        super( name );
        
        this.groupAccess = AccessControlDataManagement.getGroupAccess(); 
        
        // The base constructor sets only the name, so objectID is still null here and the
        // descriptor lookup runs on every construction.
        if ( this.objectID == null ) 
        {            
            PrincipalDescriptor principalDesc = loadOrCreatePrincipal( name, principalType );          
            this.objectID = principalDesc.getObjectID();
        }
    }

    ACPrincipalDefaultImpl( ObjectID principalID ) throws AuthorizationDataException
    {
        this.groupAccess = AccessControlDataManagement.getGroupAccess(); 
                        
        // The lookup runs before any field is set, so a failure throws before the object holds an
        // ID; the name is taken from the descriptor, while the ID is the argument itself.
        PrincipalDescriptor princ = loadPrincipal( principalID );
        this.objectID = principalID;      
        this.name = princ.getName();
    }

    public Collection getNestedGroups()
    {
        // Virtual groups are added straight into the collection that groupAccess returns, so that
        // collection must accept additions.
        Collection result = this.groupAccess.getNestedGroups( this.name, this.objectID.getResourceType() );
        
        addVirtualPrincipals( result, this.objectID );
        
        return result;
    }

    public Collection getGroups()
    {
        Collection result = this.groupAccess.getGroups( this.name, this.objectID.getResourceType() );
        
        addVirtualPrincipals( result, this.objectID );

        return result;
    }
    
    
    //
    // Adds the virtual groups to the given group collection
    //
    private void addVirtualPrincipals( Collection groups, ObjectID principalOID )
    {
        // If the principal is of USER type, then add ALL_AUTHENTICATED_USER_GROUP 
        // and ALL_USER_GROUP
        if ( principalOID.getResourceType() == ResourceType.USER )
        {
            // Resource types are compared with ==, so only the USER constant instance selects this
            // branch.
            groups.add( ACManager.getAccessControl().getAllAuthenticatedUserGroup() );
            groups.add( ACManager.getAccessControl().getAllUserGroups() );
        }
        else
        //Otherwise add ALL_USER_GROUP only
        {
            groups.add( ACManager.getAccessControl().getAllUserGroups() );
        }              
    }   
}
