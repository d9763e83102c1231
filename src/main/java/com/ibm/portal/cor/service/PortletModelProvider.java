package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;

/**
 * A PortletModel provider interface.
 */
public interface PortletModelProvider  {


    /**
     * Get or create a new portletModel object.
     * 
     * @param context
     *            Object for the specification of a special model.
     * @param page
     *            the page for which the model is requested.
     * @return the PortletModel object.
     * @throws ModelException
     *             if creation of the PortletModel is not possible.
     */
    public PortletModel getPortletModel(ContentPage page, Context context) throws ModelException;

    /**
     * Get or create a new AdminPortletModel object.
     * 
     * @param context
     *            Object for the specification of a special model.
     * @return the AdminPortletModel object.
     * @throws ModelException
     *             if creation of the AdminPortletModel is not possible.
     */
    public AdminPortletModel getAdminPortletModel(Context context) throws ModelException;

}
