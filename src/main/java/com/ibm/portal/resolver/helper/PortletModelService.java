package com.ibm.portal.resolver.helper;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletModel;

/**
 * Hands out the portlet model of a page, for the request that it was made for.
 * 
 * @see Services#getPortletModel(com.ibm.content.operations.registry.api.Context)
 */
public interface PortletModelService {

	PortletModel getPortletModel(ContentPage page) throws ModelException;
}
