package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.page.LimitedPageStub;
import com.ibm.wps.command.page.QueryPageListCommand;
import com.ibm.wps.datastore.LinkPageGroupInstanceToPageInstance;
import com.ibm.wps.datastore.PageGroupInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a ResourceList of all the pages grouped under their associated page group if any
 * Pages that the user does not have authority to delegate are filtered out.
 */
public  class   Pages
    extends     ResourceListBuilder
{
    private static final String     COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Sorts a collection of PageInstances by name
     */
    protected void  sortPageList( List pages )
    {
        // Sorts in place by name using String.compareTo, so the order is case-sensitive.
        Collections.sort( pages,
                          new Comparator()
                          {
                              public int compare( Object o1, Object o2 )
                              {
                                  return ((PageInstance)o1).getName().compareTo( ((PageInstance)o2).getName() );
                              }
                          } );
    }

    /**
     * Builds a collection of AclResource objects grouped under their associated page group if any.
     * User filtering applied if necessary
     * Pages without permission to delegate are removed
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
        throws AclPortletException
    {
        // Get all pages
        List    pages    = null;
        QueryPageListCommand cmd = null;
        try
        {
            cmd = new QueryPageListCommand();
            cmd.setUser( (User)user.getPrincipal() );

            if( filter != null )
            {
                // 1 = name filter, 2 = modification date filter
                if( filter.getType() == 1 )
                {
                    cmd.setPageNamePattern( (String)filter.getData() );
                }
                // This is a separate if rather than else if. A filter has only one type, so at
                // most one setter runs. Other types leave the query unfiltered.
                if( filter.getType() == 2 )
                {
                    cmd.setModificationDate( (Date)filter.getData() );
                }
            }
            cmd.execute();
            // The list holds pages on which the user has any right. Delegate permission is checked
            // separately below.
            pages = cmd.getListWithAnyRights();
        }
        catch( CommandException e )
        {
            // Every command failure reaches the caller as the same ErrorAccessInstance key, and
            // the exception detail is dropped.
            throw new AclPortletException( "ErrorAccessInstance" );
        }

        HashMap     pageMap    = new HashMap();
        Iterator    iterator;

        for( iterator = pages.iterator(); iterator.hasNext(); )
        {
            LimitedPageStub page = (LimitedPageStub)iterator.next();
            // Keyed by object key, so a page returned twice by the query is listed once.
            pageMap.put( page.getObjectKey(), page );
        }
        
        // Filtering the key set view removes entries from pageMap itself, because HashMap.keySet
        // is backed by the map. The loop below therefore only sees pages that pass the delegate
        // check.
        AclHelper.filterCollection( pageMap.keySet(), user, Permission.DELEGATE, ObjectType.PAGE );
        
        // Divide pages into separate collections based on page group
        HashMap     groupMap   = new HashMap();
        ArrayList   noGroupPages = new ArrayList();
        
        try
        {
            for( iterator = pageMap.values().iterator(); iterator.hasNext(); )
            {
                LimitedPageStub         p           = (LimitedPageStub)iterator.next();
                PageInstance            pi          = PageInstance.find( p.getObjectKey() );
                LinkPageGroupInstanceToPageInstance[] links = 
                    LinkPageGroupInstanceToPageInstance.findAllByPageInstance( pi );

                // A null or empty link array means the page belongs to no group.
                if( links != null && links.length > 0 )
                {
                    ArrayList       pageGroupIds = new ArrayList( links.length );
                
                    for( int i = 0; i < links.length; i++ )
                    {
                        pageGroupIds.add( links[ i ].getPageGroupInstanceObjectID() );
                    }
                    
                    ObjectID[]      pageGroupIdArray = new ObjectID[ pageGroupIds.size() ];
                    
                    // Passing a presized ObjectID array makes toArray return an ObjectID[], so the
                    // cast holds.
                    pageGroupIdArray =  (ObjectID[])pageGroupIds.toArray( pageGroupIdArray );
                    
                    PageGroupInstance[] pageGroups = PageGroupInstance.find( pageGroupIdArray );
                    
                    // A page linked to several groups is added to each group's list, so it can
                    // appear more than once in the result.
                    for( int i = 0; i < pageGroups.length; i++ )
                    {
                        // Check the groupMap to see if we have already seen this page group, if not
                        // then add it to groupMap.
                        // Assign the associated pages to it.
                        Object[]    entry = (Object[])groupMap.get( pageGroups[ i ].getObjectID().toString() );
                        ArrayList   pageList = null;
                        
                        if( entry == null )
                        {
                            pageList = new ArrayList();
                            pageList.add( pi );
                            // Entry layout is [0] the PageGroupInstance and [1] its page list.
                            // Later steps cast by these positions.
                            entry = new Object[] { pageGroups[ i ], pageList };
                            groupMap.put( pageGroups[ i ].getObjectID().toString(), entry );
                        }
                        else
                        {
                            pageList = (ArrayList)entry[ 1 ];
                            pageList.add( pi );
                        }
                    }
                }
                else
                {
                    // Pages without a page group are listed on their own
                    noGroupPages.add( pi );
                }
            }
        }
        catch( DataBackendException e )
        {
            // A backend failure on any single page aborts the whole list.
            throw new AclPortletException( "ErrorAccessInstance" );
        }
        
        // Sort the page groups for easier reading on the panel
        List    sortedPageGroups = new ArrayList();
        
        // Strip out the relevant PageGroupInstance from each entry
        for( iterator = groupMap.values().iterator(); iterator.hasNext(); )
        {
            Object[]    entry = (Object[])iterator.next();
            PageGroupInstance pgi = (PageGroupInstance)entry[ 0 ];
            sortedPageGroups.add( pgi );
        }
        
        // Groups are ordered by name with String.compareTo, the same rule used for pages.
        Collections.sort( sortedPageGroups,
                          new Comparator()
                          {
                              public int compare( Object o1, Object o2 )
                              {
                                  return ((PageGroupInstance)o1).getName().compareTo( ((PageGroupInstance)o2).getName() );
                              }
                          } );
        
        ResourceList    resources = new ResourceList();
        
        // Go through the orphan list first
        sortPageList( noGroupPages );
        // Ungrouped pages come first. Then each group follows, with its header before its own
        // sorted pages.
        for( iterator = noGroupPages.iterator(); iterator.hasNext(); )
        {
            resources.add( AclResourceImpl.createUsing( (PageInstance)iterator.next(), request, context ) );
        }

        // Go through the grouped list after
        for( iterator = sortedPageGroups.iterator(); iterator.hasNext(); )
        {
            PageGroupInstance   pgi = (PageGroupInstance)iterator.next();
            // This lookup always finds an entry, since sortedPageGroups was built from groupMap's
            // values under the same key.
            Object[]    entry = (Object[])groupMap.get( pgi.getObjectID().toString() );
            List        pageList = (ArrayList)entry[ 1 ];
            
            // The group resource is added before its pages so the list reads as header, then
            // members.
            resources.add( AclResourceImpl.createUsing( pgi, request, context ) );
            
            // Further sort the pages listed under this page group
            sortPageList( pageList );
            for( Iterator pageIterator = pageList.iterator(); pageIterator.hasNext(); )
            {
                resources.add( AclResourceImpl.createUsing( (PageInstance)pageIterator.next(), request, context ) );
            }
        }
        
        return resources;
    }
}
