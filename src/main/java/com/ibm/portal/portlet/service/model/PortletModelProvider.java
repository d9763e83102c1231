package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Default provider for portlet model objects.
 * <p>
 * To retrieve the current portlet model object the provider shall be accessed 
 * as a <code>{@link com.ibm.portal.portlet.service.PortletService}</code>
 * looked up under {@link #JNDI_NAME}:
 * <pre>{@code
 * PortletModelProvider portletModelProvider = ...;
 * PortletModel portletModel = portletModelProvider.getPortletModel(request, response);
 * }</pre>
 * Catch exception if given by the portlet model provider itself!
 * </p>
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface PortletModelProvider extends PortletService {

    /** Name of the portlet service for lookups to this object. */
    public static final String JNDI_NAME = 
        "portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider";

    /**
     * Returns an instance of the current <code>{@link PortletModel PortletModel}</code>.
     * @param request the <code>{@link PortletRequest PortletRequest}</code>, cannot be <code>null</code>.
     * @param response the <code>{@link PortletResponse PortletResponse}</code>, cannot be <code>null</code>.
     * @return the current portlet model.
     * @throws ModelException in error case including if the current user is <em>not authorized</em>
     *              or the model is currently <em>not available</em>.
     * @ibm-api
     */
    public PortletModel getPortletModel(PortletRequest request, PortletResponse response)
    throws ModelException;
    
    /**
     * Returns an instance of the current <code>{@link AdminPortletModel AdminPortletModel}</code>.
     * @param request the <code>{@link PortletRequest PortletRequest}</code> in context of the admin portlet, cannot be <code>null</code>.
     * @param response the <code>{@link PortletResponse PortletResponse}</code> in context of the admin portlet, cannot be <code>null</code>.
     * @return the current admin portlet model.
     * @throws ModelException in error case including if the current user is <em>not authorized</em>
     *              or the model is currently <em>not available</em>.
     * @ibm-api
     */
    public AdminPortletModel getAdminPortletModel(PortletRequest request, PortletResponse response)
    throws ModelException;
   
    /**
     * Find the current portlet window within the given request.
     * @param request must denote a portlet request from the current portal instance.
     * @return the current portlet window
     * @throws ModelException in error case
     */
	public PortletWindow getCurrentPortletWindow(PortletRequest request) throws ModelException;
}
