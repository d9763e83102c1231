package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Accessor that provides access to shared state.
 *
 */
public interface SharedStateAccessor extends SharedStateIdentifierProvider, Accessor
{

/**
 * URI of the public render parameters.
 */
public static final String PORTAL_PUBLIC_RENDER_PARAMETERS_URI="http://www.ibm.com/xmlns/prod/websphere/portal/publicparams";

/**
 * Localpart of the path info parameter.
 */
public static final String PORTAL_PATH_INFO_LOCALPART="path-info";

/**
 * public-render parameter "path-info" as QName.
 */
public static final QName PORTAL_PATH_INFO_QNAME = new QName(PORTAL_PUBLIC_RENDER_PARAMETERS_URI, PORTAL_PATH_INFO_LOCALPART);

/**
 * Shared state key of the global public render parameters.
 */
public static final String KEY_GLOBAL_PUBLIC_RENDER_PARAMETERS = "global";

/**
 * Identifier of the page public render parameters.
 */
public static final String VALUE_PAGE_PUBLIC_RENDER_PARAMETERS = "ibm.portal.sharing.scope.page";

    /**
     * Obtain the parameter map with the public render parameter values.
     *
     * @return The map with public render parameter values.
     */
    Map<QName,String[]> getParameters();
    
}
