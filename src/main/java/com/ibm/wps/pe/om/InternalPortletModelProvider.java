package com.ibm.wps.pe.om;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;

/**
 * Allows to get a PortletModel for a user and deals additionally with getting
 * an AdminPortletModel to allow access to its admin init parameters.
 *
 */
public interface InternalPortletModelProvider extends PortletModelProvider
{
    /**
     * @param user the user to create the portlet model
     * @return the PortletModel for the user 
     */
    public PortletModel getPortletModel(com.ibm.portal.puma.User user) throws ModelException;

    /**
     * @param user the user to create the portlet model
     * @return the PortletModel for the user 
     */
    public PortletModel getPortletModel(com.ibm.portal.um.User user) throws ModelException;

    /**
     * This method enables accessing the portlet entities init parameters
     * within the admin mode.
     * @param user the user to create the portlet model
     * @return the AdminPortletModel for the user 
     */
    public AdminPortletModel getAdminPortletModel(com.ibm.portal.puma.User user) throws ModelException;

    /**
     * This method enables accessing the portlet entities init parameters
     * within the admin mode.
     * @param user the user to create the portlet model
     * @return the AdminPortletModel for the user 
     */
    public AdminPortletModel getAdminPortletModel(com.ibm.portal.um.User user) throws ModelException;
}
