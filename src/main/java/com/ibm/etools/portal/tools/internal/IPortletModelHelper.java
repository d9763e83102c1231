/*
 * Creates portlet type info objects by name, adds them to a portlet model, and releases them.
 */
package com.ibm.etools.portal.tools.internal;

import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;

public interface IPortletModelHelper
{  
  public IPortletTypeInfo createPortletTypeInfo(String name);
  public void releasePortletTypeInfo(IPortletTypeInfo portletTypeInfo);
  public void addPortlet(IPortletTypeInfo portletTypeInfo);
}
