package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/** Provider for <code>{@link  ContentMetaDataModel ContentMetaDataModel}</code> model.
 * An Instance of this provider is obtained as a portlet service looked up under
 * {@link #JNDI_NAME} and used like this:<br>
 * {@code
 *      ContentMetaDataModelProvider provider = ...;
 *      ContentMetaDataModel contentMetaDataModel = provider.getContentMetaDataModel(request, response);
 * }
 * Make sure null is checked and catch exception if given by the models provider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ContentMetaDataModelProvider extends PortletService {

    /** Name of the portlet service for ContentMetaDataModelProvider model. */
    public static final String JNDI_NAME = 
        "portletservice/com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider";

    
    /**
     * Returns an instance of the <code>{@link ContentMetaDataModel ContentMetaDataModel}</code> model.
     * @param request the actual render or action portlet request object, cannot be <code>null</code>.
     * @param response the corresponding portlet response object or <code>null</code>.
     * @throws ModelException in error case e.g. ContentMetaDataModel not available for the current session 
     * @return <code>ContentMetaDataModel</code> this can be used throughout the portlet request.
     * @ibm-api
     */
    public ContentMetaDataModel getContentMetaDataModel(PortletRequest request,
    		PortletResponse response) throws ModelException;
}
