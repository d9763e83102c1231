/*
 * Gathers every registered application descriptor and web module descriptor into one
 * protected-activity item, so a single permission lookup covers deleting all of them. Building the
 * list runs the item's constructor, which queries both finders once; the result is a snapshot, so
 * descriptors registered afterwards are not included. The outer iterator yields just that one
 * item, whose own iterator yields all descriptors, applications before web modules, each checked
 * for DELETE_RESOURCE. Callers then read the separate app and web lists to remove applications
 * first and web modules second.
 */
package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.services.ac.ProtectedActivity;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.ProtectedActivityListItem;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * <code>DeleteAllWebModulesActivityList</code> implements a <code>ProtectedActivityList</code>
 * for deleting all Portlet Applications and web modules.
 * </p>
 *
 */
class DeleteAllWebModulesActivityList
    implements ProtectedActivityList
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    // Single item holding all applications and web modules
    private DeleteAllWebModuleActivityListItem item = new DeleteAllWebModuleActivityListItem();

    // Collection of DeleteAllWebModuleActivityListItems
    private Collection items = new ArrayList();

    /**
     * <p>
     * Construct a new <code>DeleteAllWebModulesActivityList</code> for all registered
     * Portlet Applications and web modules.
     * </p>
     */
    public DeleteAllWebModulesActivityList()
            throws CommandFailedException
    {
        // The item was already filled by its field initializer, which runs before this body; a
        // DataBackendException thrown there surfaces from this constructor as a
        // CommandFailedException.
        items.add( item );
    }

    // Iterator for ProtectedActivity list
    public Iterator iterator()
            throws ModelException
    {
        // Always yields exactly one element, the item built at construction.
        return items.iterator();
    }

    // List of descriptors that need ProtectedActivity.DELETE_RESOURCE checking.
    List getList()
    {
        return item.getList();
    }

    List getAppList()
    {
        // Returns the item's own list rather than a copy, so any change a caller makes alters the
        // item.
        return item.getAppList();
    }

    List getWebList()
    {
        return item.getWebList();
    }

    public class DeleteAllWebModuleActivityListItem implements ProtectedActivityListItem
    {
        /**
         * Holds the union of appList and webList in insertion order; this is what the permission
         * check iterates.
         */
        private List list = new ArrayList();
        private List appList = new ArrayList();
        private List webList = new ArrayList();

        public DeleteAllWebModuleActivityListItem()
        throws CommandFailedException
        {
            try {
                //Add all app objects
                ApplicationDescriptor[] apps = ApplicationDescriptor.findAll();
                // An empty findAll result leaves the list for that kind empty.
                for ( int j = 0; j < apps.length; j++ ) {
                        list.add( apps[j] );
                        appList.add( apps[j] );
                }

                //Add all webModule objects
                WebModuleDescriptor[] webModules = WebModuleDescriptor.findAll();
                for ( int i = 0; i < webModules.length; i++ ) {
                    list.add( webModules[i] );
                    webList.add( webModules[i] );
                }

            }
            catch ( DataBackendException e ) {
                // Wraps the backend failure with this class's name as the message argument; no
                // partly filled item escapes, because construction does not complete.
                throw new CommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1,
                                                  new Object[] { "DeleteAllWebModulesActivityList" }, e );
            }
        }
        public ProtectedActivity getProtectedActivity()
        {
            // Every descriptor in this item is checked against the same delete activity.
            return ProtectedActivity.DELETE_RESOURCE;
        }

        public Iterator iterator()
        throws ModelException
        {
            return list.iterator();
        }
        // List of stuff that need ProtectedActivity.DELETE_RESOURCE checking.
        List getList()
        {
            return list;
        }
        List getAppList()
        {
            return appList;
        }
        List getWebList()
        {
            return webList;
        }
    }

}
