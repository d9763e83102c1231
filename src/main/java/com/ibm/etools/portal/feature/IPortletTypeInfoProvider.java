/*
 * Supplies portlet type info; callers here call setDefaultValues before reading it.
 */
package com.ibm.etools.portal.feature;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;

public interface IPortletTypeInfoProvider {
	public IPortletTypeInfo getPortletTypeInfo();
	public void setDefaultValues();
}
