package com.ibm.portal.portletmodel;

import com.ibm.portal.SearchableListModel;

/**
 * The administrative portlet management facility to provide a list of the available portlet entities.
 * 
 */
public interface PortletPool<E extends PortletEntity> extends SearchableListModel<E> {

}
