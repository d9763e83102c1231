package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Provider interface for <code>{@link NavigationModel NavigationModel}</code> model.
 * An Instance of this provider is obtained as a portlet service looked up under
 * {@link #JNDI_NAME} and used like this:<br>
 * {@code
 *      NavigationModelProvider provider = ...;
 * 		NavigationModel<MyNavigationNode> model = provider.getNavigationModel(request, response);
 * }
 * Make sure null is checked and catch exception if given by the models provider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface NavigationModelProvider extends PortletService {

    /** Name of the portlet service for navigation model lookups. */
    public static final String JNDI_NAME = 
        "portletservice/com.ibm.portal.portlet.service.model.NavigationModelProvider";

    
    /**
     * Returns an instance of the <code>{@link NavigationModel NavigationModel}</code> model relative to the provided
     * request context.
     * @param request the actual render or action portlet request object, cannot be <code>null</code>.
     * @param response the corresponding portlet response object or <code>null</code>.
     * @return navigation model instance that retains valid throughout the portlet request.
     * @throws ModelException in error case e.g. model not available for the current situation
     * @ibm-api
     */
	public <T extends Object & NavigationNode> NavigationModel<T> getNavigationModel(PortletRequest request, 
    		PortletResponse response) throws ModelException;
}
