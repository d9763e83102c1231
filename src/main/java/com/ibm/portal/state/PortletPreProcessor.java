package com.ibm.portal.state;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.state.exceptions.PortletPreProcessorException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This interface defines the functionality of a plug-in which
 * participates in the portal life cycle.
 *
 * This interface is plug-in registered under the following ID:
 *    com.ibm.portal.model.PortletPreProcessor
 */
public interface PortletPreProcessor
    extends ProcessingPhase
{
    /**
     * Name of the extension point registered to the framework.
     */
    public final static String EXTENSION_POINT_ID =
        "com.ibm.portal.model.PortletPreProcessor";

    /**
     * Name of the ID attribute of an implementation registered for this
     * extension point.
     */
    public final static String IMPLEMENTATION_ID = "id";

    /**
     * Name of the class attribute of an implementation registered for
     * this extension point.
     */
    public final static String IMPLEMENTATION_CLASS = "class";

    /**
     * Key of the servlet init-parameter holding the configuration.
     */
    public final static String INIT_PARAMETER_KEY =
        "com.ibm.portal.model.PortletPreProcessor";

    /**
     * Processes the {@link com.ibm.portal.state.StateHolderController} with relation to the HttpRequest.
     *
     * May throw exceptions of type {@link com.ibm.portal.state.exceptions.PortletPreProcessorException}
     * which includes a detailed information what went wrong.
     *
     * This Pre Processing is only valid to add changes to an already
     * generated state. It is mandatory to add the desired changes to the
     * {@link com.ibm.portal.state.StateHolderController} by using the {@link com.ibm.portal.state.dom.DocumentController}
     *
     * @param hreq Reference to the HttpServletRequest
     * @param hres Reference to the HttpServletResponse
     * @param state an instance of the {@link com.ibm.portal.state.StateHolderController}.
     * @param layout an instance of the {@link com.ibm.portal.content.LayoutControl}
     * @param contentPage the {@link com.ibm.portal.content.ContentPage} that is desired to be rendered
     *
     */
    public void process(HttpServletRequest hreq, HttpServletResponse hres, StateHolderController state,
                        LayoutControl layout, ContentPage contentPage)
        throws PortletPreProcessorException;
}
