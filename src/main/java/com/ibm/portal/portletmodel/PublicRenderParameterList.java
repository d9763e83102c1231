package com.ibm.portal.portletmodel;

import com.ibm.portal.ListModel;

/**
 * The public render parameters of a portlet definition.
 */
public interface PublicRenderParameterList<P extends PublicRenderParameter> extends ListModel<P> {

    public PublicRenderParameterLocator<P> getLocator();
}
