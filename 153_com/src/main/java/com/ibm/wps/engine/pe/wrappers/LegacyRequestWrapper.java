/*
 * Request wrapper whose parameter getters read the wrapped request's own parameters rather than a
 * portlet-specific map.
 */
package com.ibm.wps.engine.pe.wrappers;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class LegacyRequestWrapper extends BaseRequestWrapper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Widgets 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";



    public LegacyRequestWrapper(HttpServletRequest request) {
        super(request);
    }


    /**
     * Every parameter getter of BaseRequestWrapper reads through this hook, so overriding it alone
     * redirects all of them.
     */
    protected Map _getParameterMap() {
        return getRequest().getParameterMap();
    }
}
