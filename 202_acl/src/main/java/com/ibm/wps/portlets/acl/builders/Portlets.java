package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.QueryPortletListCommand;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a ResourceList of all the portlets (that are not published).
 * Portlets that the user does not have authority to delegate are filtered out.
 */
public  class   Portlets
    extends ResourceListBuilder
{
    private static final String     COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Builds a collection of AclResource objects for all portlets that the current user
     * has delegate permission on.
     * User filtering applied if necessary.
     * Published are removed
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
        throws AclPortletException
    {
        List    portlets = null;
        QueryPortletListCommand cmd = null;
                    
        try
        {
            // Retrieve all portlets that this user can see!
            cmd = new QueryPortletListCommand();
            cmd.setUser( (User)user.getPrincipal() );
            // Only one filter type applies. Any type other than 1 or 2 leaves the query
            // unfiltered.
            if( filter != null )
            {
                // 1 = name filter, 2 = modification date filter
                if( filter.getType() == 1 )
                {
                    cmd.setNamePattern( (String)filter.getData() );
                }
                else if( filter.getType() == 2 )
                {
                    cmd.setModificationDate( (Date)filter.getData() );
                }
            }
            cmd.execute();
            portlets = cmd.getPortletStubListWithAnyRights();
        }
        catch( CommandException e )
        {
            throw new AclPortletException( "ErrorAccessInstance" );
        }    	

        HashMap portletsMap = new HashMap();
        Iterator iterator = portlets.iterator();
        while ( iterator.hasNext() )
        {
            PortletStub portlet = (PortletStub)iterator.next();

            // Keyed by portlet key, so duplicate stubs collapse into one entry.
            portletsMap.put( portlet.getPortletKey(), portlet );
        }
        
        // Filtering the key set also removes the matching values, because HashMap.keySet is backed
        // by the map.
        AclHelper.filterCollection( portletsMap.keySet(), user, Permission.DELEGATE, ObjectType.PORTLET );        
        
        ResourceList    resources = new ResourceList();
        
        // Do not include published portlets
        for( iterator = portletsMap.values().iterator(); iterator.hasNext(); )
        {
            PortletStub portlet = (PortletStub)iterator.next();
    
            // Ensure that this is a real portlet
            if( portlet.isConcrete() )
            {
                try
                {
                    // One lookup per remaining portlet. A single backend failure aborts the whole
                    // list.
                    PortletDescriptor descr = PortletDescriptor.find( portlet.getPortletKey() );
                    // Filter published portlet
                    if ( !descr.isPublished() )
                    {
                        resources.add( AclResourceImpl.createUsing( portlet, request, context ) );
                    }
                }
                catch( DataBackendException e )
                {
                    throw new AclPortletException( "ErrorAccessInstance" );
                }
            }
        }
        
        // Output order comes from ResourceList.sort, not from the map's iteration order.
        resources.sort();
        return resources;
    }
}
