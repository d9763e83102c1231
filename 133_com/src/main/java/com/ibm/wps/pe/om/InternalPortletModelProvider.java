/*
 * Extends the portlet model provider contract with per-user lookups of the regular and the
 * administrative portlet models, each of which can fail with ModelException.
 */
package com.ibm.wps.pe.om;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.puma.User;

public interface InternalPortletModelProvider extends PortletModelProvider
{
    PortletModel getPortletModel(User user) throws ModelException;

    AdminPortletModel getAdminPortletModel(User user) throws ModelException;
}
