package com.ibm.portal.portlet;

import com.ibm.portal.portletmodel.PortletModel;

/**
 * Changes the portlet model of a layout: hands out modifiable copies of its portlet entities.
 */
public interface PortletModelController extends PortletModel, CommonPortletModelController {
}
