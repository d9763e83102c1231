package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Provider for <code>{@link  ContentModel ContentModel}</code> model.
 * An Instance of this provider is obtained as a portlet service looked up under
 * {@link #JNDI_NAME} and used like this:<br>
 * {@code
 *      ContentModelProvider provider = ...;
 *      ContentModel<MyContentNode> contentModel = provider.getContentModel(request, response);
 * }
 * Make sure null is checked and catch exception if given by the models provider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ContentModelProvider extends PortletService {

    /** Name of the portlet service for content lookups. */
    public static final String JNDI_NAME = 
        "portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider";

    
    /**
     * Returns an instance of the <code>{@link ContentModel ContentModel}</code> model.
     * @param request the actual render or action portlet request object, cannot be <code>null</code>.
     * @param response the corresponding portlet response object or <code>null</code>.
     * @throws ModelException in error case e.g. ContentModel not available for the current session 
     * @return <code>ContentModel</code> this can be used throughout the portlet request.
     * @ibm-api
     */
    public <T extends Object & ContentNode> ContentModel<T> getContentModel(PortletRequest request, 
    		PortletResponse response) throws ModelException;
}
