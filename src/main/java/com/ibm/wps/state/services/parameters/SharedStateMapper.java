package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.service.parameters.PublicRenderParameterResolver;

/**
 * This interface allows to translate the public parameter scope defined by the meta data of a view
 * composition for given portlet window. This is used when storing portlet parameters to detect if
 * these parameter are shared more than one portlet window.
 */
public interface SharedStateMapper {
    /**
     * Returns the scope for a window, decided by the composition it sits on. Windows with equal
     * scopes share public parameters.
     */
    public String getPublicParameterScope(PortletWindow window);

    public String getPublicParameterScope(ObjectID id);

    public String getPublicParameterScope(ContentNode node);

    /**
     * Returns the resolver that gives the scope of each public render parameter of the node.
     */
    public PublicRenderParameterResolver getPublicRenderParameterResolver(ContentNode node);

    public PublicRenderParameterResolver getPublicRenderParameterResolver(PortletWindow window);

    /**
     * Returns the resolver of the window's public render parameters on the given page.
     */
    public PublicRenderParameterResolver getPublicRenderParameterResolver(ContentPage page, PortletWindow window);
}
