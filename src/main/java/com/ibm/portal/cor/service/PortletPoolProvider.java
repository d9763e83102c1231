/*
 * Declares how callers obtain a portlet pool from an operations-registry context.
 */
package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPool;

public interface PortletPoolProvider
{
	/**
	 * The caller chooses T at the call site, so the returned pool needs no cast.
	 */
	public <T extends PortletEntity> PortletPool<T> getPortletPool(Context context) throws ModelException;
}
