/*
 * Declares how to obtain a portlet pool from a servlet request and response.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPool;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface PortletPoolProvider
{
	/**
	 * The caller chooses T at the call site, so no cast is needed.
	 */
	public <T extends PortletEntity> PortletPool<T> getPortletPool(ServletRequest request, ServletResponse response) throws ModelException;
}
