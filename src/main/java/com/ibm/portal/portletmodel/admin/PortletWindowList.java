package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.LocatorProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletWindow;

/**
 * The <code>PortletWindowList</code> is responsible for associating a specific <code>ObjectID</code> to each portlet. As well, the locator associated with the portlet window list is used to find specific portlet windows of arbitrary basetype.
 * 
 * @param T The basetype of all portlet windows
 */
public interface PortletWindowList<T extends PortletWindow> extends LocatorProvider<T>
{
    /**
     * Returns the <code>ObjectID</code> of the page that contains a given portlet window.
     * <p>
     * <b>Note:</b><br/> The association between portlet window and its page does not indicate that the page actually contains the portlet window on it. The page meta data might either not contain a reference
     * to that window or the user might not have adequate permission to view <code>ContentNode</code> instances of the page. It is strongly suggested to treat all forms of navigation from a window to its
     * corresponding page with a similar prudence as one would treat all forms of portal navigation.
     * 
     * @param portletWindow The portlet window for which the page's <code>ObjectID</code> should be determined.
     * @return The portletWindow's page's <code>ObjectID</code> or <code>null</code> if no page relationship exists.
     * @throws ModelException Unexpected authorization failure
     */
    ObjectID getContentPageID(PortletWindow portletWindow) throws ModelException;
}
