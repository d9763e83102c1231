package com.ibm.wps.pe.om.window;

import com.ibm.portal.ObjectID;

/**
 * A portlet window that knows the content page it is shown on, which may differ from the
 * composition it was created on.
 */
public interface PortletWindowEx extends PortletWindow
{
    ObjectID getContentPageId();
}
