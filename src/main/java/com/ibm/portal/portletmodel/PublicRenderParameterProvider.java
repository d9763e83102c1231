package com.ibm.portal.portletmodel;

import com.ibm.portal.ModelException;

/**
 * Gives the public render parameters of a portlet definition.
 */
public interface PublicRenderParameterProvider {

    public PublicRenderParameterList<? extends PublicRenderParameter> getPublicRenderParameters() throws ModelException;
}
