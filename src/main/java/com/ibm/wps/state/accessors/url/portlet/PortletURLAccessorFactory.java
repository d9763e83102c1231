package com.ibm.wps.state.accessors.url.portlet;

import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Both newURL overloads return a DisposablePortletURL, so callers dispose of it once written. The
 * second overload takes an explicit URLContext, and both throw StateNotInRequestException when the
 * request holds no reference state.
 */
public interface PortletURLAccessorFactory extends AccessorFactory {

    /**
     * Returns a {@link DisposablePortletURL} used in a render request.
     * 
     * @param component the PortletWindow to which this URL applies to
     * @param request the current {@link HttpServletRequest}
     * @param response the current {@link HttpServletResponse}
     * @return a {@link DisposablePortletURL} instance.
     * @throws StateNotInRequestException if the a reference URL state wasn't found in the request.
     */
    public DisposablePortletURL newURL(final PortletWindow component, final HttpServletRequest request,
            final HttpServletResponse response) throws StateNotInRequestException;

    /**
     * Returns a {@link DisposablePortletURL} used in a render request.
     * 
     * @param portletWindow
     * @param request
     * @param response
     * @param urlContext
     * @return a {@link DisposablePortletURL} instance.
     * @throws StateNotInRequestException if the a reference URL state wasn't found in the request.
     */
    public DisposablePortletURL newURL(PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response, URLContext urlContext)
    throws StateNotInRequestException;
}
