package com.ibm.portal.layout.rendering;

import com.ibm.portal.ModelException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The home of the layout render service, bound in JNDI under {@link #JNDI_NAME}.
 */
public interface PortalLayoutModelRenderServiceHome {

    static final String JNDI_NAME = "portal:service/model/layout/rendering/LayoutModelRenderService";

    /**
     * @return the render service for the user of the request
     */
    public LayoutModelRenderService getLayoutModelRenderService(HttpServletRequest request, HttpServletResponse response)
            throws ModelException;
}
