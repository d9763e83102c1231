package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Provider interface for <code>{@link NavigationSelectionModel NavigationSelectionModel}</code> model.
 * An Instance of this provider is obtained as a portlet service looked up under
 * {@link #JNDI_NAME} and used like this:<br>
 * {@code                                     
 *      NavigationSelectionModelProvider provider = ...;
 * 		NavigationSelectionModel model = provider.getNavigationSelectionModel(request, response);
 * }
 * Make sure null is checked and catch exception if given by the models provider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface NavigationSelectionModelProvider extends PortletService {

    /** Name of the portlet service implementation for model lookups. */
    public static final String JNDI_NAME = 
        "portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider";

    
    /**
     * Returns an instance of the <code>{@link NavigationSelectionModel NavigationSelectionModel}</code> model 
     * relative to the request/response context.
     * @param request the actual render or action portlet request object, cannot be <code>null</code>.
     * @param response the corresponding portlet response object or <code>null</code>.
     * @return <code>NavigationSelectionModel</code> this can be used throughout the portlet request.
     * @throws ModelException in error case
     * @ibm-api
     */
    public NavigationSelectionModel getNavigationSelectionModel(PortletRequest request, PortletResponse response) 
    	throws ModelException;
    
}
