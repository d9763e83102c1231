package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPool;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The portlet service that gives a portlet the pool of portlet entities (the form of
 * com.ibm.portal.model.PortletPoolProvider for portlet requests).
 */
public interface PortletPoolProvider extends PortletService {

    public <T extends PortletEntity> PortletPool<T> getPortletPool(PortletRequest request, PortletResponse response) throws ModelException;
}
