package com.ibm.wps.command.applications;

import com.ibm.portal.ModelException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.services.ac.ProtectedActivity;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.ProtectedActivityListItem;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an ProtectedActivityList for all web modules.
 * Needed for checking delete application permissions.
 */
class DeleteAllWebModulesActivityList implements ProtectedActivityList {

    // Copyright
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Item of the list
    private DeleteAllWebModuleActivityListItem  item = new DeleteAllWebModuleActivityListItem();
    /**
     * Field initializers and this instance block run in textual order before the constructor body.
     * item, which queries the datastore, therefore exists before items.
     */
    private Collection                          items;
	{
		items = new HashSet();
	}

      /**
       * This must declare CommandFailedException because the initializer of item can throw it.
       */
      public DeleteAllWebModulesActivityList() throws CommandFailedException
    {
        super();
        // The list holds exactly this one item. The access check therefore judges every
        // application and web module together through it.
        items.add(item);
    }
    
    /**
     * @see com.ibm.wps.services.ac.ProtectedActivityList#iterator()
     */
    public Iterator iterator() throws ModelException
    {
        return  items.iterator();
    }

    /**
     * @return the web and application list 
     */
    List getList()
    {
        return item.getList();
    }

    /**
     * @return the applicationDescriptor list
     */
    List getAppList()
    {
        return item.getAppList();
    }

    /**
     * @return the webModuleDescriptor list
     */
    List getWebList()
    {
        return item.getWebList();
    }


    //a ProtectedActivityListItem includes all application and web module descriptors
    public class DeleteAllWebModuleActivityListItem implements ProtectedActivityListItem
    {
        private List  list;
        private List  appList;
        private List  webList;

        public DeleteAllWebModuleActivityListItem() throws CommandFailedException
        {
            try
            {
                ApplicationDescriptorInternalHome appHome;
                WebModuleDescriptorInternalHome  webModHome;

                // first, we get the applications
                appHome = (ApplicationDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class,null);
                // This is a snapshot taken at construction time. Later changes to the datastore
                // are not reflected in appList.
                appList = appHome.findAll();

                // and now we get the web modules
                webModHome = (WebModuleDescriptorInternalHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class,null);
                webList = webModHome.findAll();

                // the combined list holds the applications followed by the web modules
                list = new ArrayList(appList);
                list.addAll(webList);
                
            }
            catch (DataBackendException e)
            {
                // The backend failure is wrapped so that constructing the enclosing activity list
                // fails with it as the cause.
                throw new CommandFailedException(PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_1, new Object[]{"DeleteAllWebModulesActivityList"}, e);
            }
        }

        /**
         * This method returns the permission the user have to give to this activity. For delete-resource
         * permissions this method returns ProtectedActivity.DELETE_RESOURCE.
         * @return the needed permission for performing the activity.
         */
        public ProtectedActivity getProtectedActivity()
        {
            // Every descriptor in the item requires delete-resource permission.
            return ProtectedActivity.DELETE_RESOURCE;
        }

        /**
         * @see com.ibm.wps.services.ac.ProtectedActivityList#iterator()
         */
        public Iterator iterator() throws ModelException
        {
            return  list.iterator();
        }

        /**
         * @return the web and application list 
         */
        List getList()
        {
            return list;
        }

        /**
         * @return the applicationDescriptor list
         */
        List getAppList()
        {
            return appList;
        }

        /**
         * @return the webModuleDescriptor list
         */
        List getWebList()
        {
            return webList;
        }
    }


}
