package com.ibm.portal.state.service.parameters;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.exceptions.StateParameterException;

/**
 * Hands out the parameter services of the portlet windows of one state.
 */
public interface StateParameterService extends Disposable
{
    /**
     * Returns the parameter service of the portlet window with the given id on the given page.
     *
     * @param portletWindowId the id of the window's layout control
     * @param pageId the id of the page
     * @return the service, or <code>null</code> if the page is not found
     * @throws StateParameterException if the models cannot be read
     */
    public PortletWindowStateParameterService getPortletWindowStateParameterService(ObjectID portletWindowId, ObjectID pageId) throws StateParameterException;

    /**
     * Returns the parameter service of the given portlet window on the given page.
     *
     * @param portletWindow the window
     * @param contentPage the page
     * @return the service
     * @throws StateParameterException if the window is not one of the portal's
     */
    public PortletWindowStateParameterService getPortletWindowStateParameterService(PortletWindow portletWindow, ContentPage contentPage) throws StateParameterException;

    /**
     * Returns the service of the public render parameters of the given page.
     *
     * @param contentPage the page
     * @return the service
     * @throws StateParameterException if the service cannot be made
     */
    public ContentNodeStateParameterService getContentNodeStateParameterService(ContentPage contentPage) throws StateParameterException;
}
