package com.ibm.mashups.proxy.servlet;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.AjaxProxyServiceHome;
import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The home object for servlet based proxy services. This interface extends {@link AjaxProxyServiceHome} and adds
 * some methods to get an AjaxProxyService from a servlet's {@code request} and {@code response} objects.
 *
 */
public interface ServletAjaxProxyServiceHome extends AjaxProxyServiceHome {

    /** The default extension id for this interface */
    String DEFAULT_EXTENSION_ID = "com.ibm.mm.proxy.common.defaultServletAjaxProxyServiceHome";

    /**
     * Gets a proxy service for the application path extracted from the request.
     *
     * @param request the http servlet request
     * @param response the http servlet response
     * @return an implementation of the servlet ajax proxy service
     * @throws AjaxProxyServiceHomeException an exception occurred in retrieving or creating the proxy service
     */
    public AjaxProxyService getAjaxProxyService(HttpServletRequest request, HttpServletResponse response)
        throws AjaxProxyServiceHomeException;

    /**
     * Gets a proxy service for the specified application path. The application path is
     * supplied in as a parameter for the app.
     *
     * @param mappingPath the application path for the proxy service
     * @param request the http servlet request
     * @param response the http servlet response
     * @return an implementation of the servlet ajax proxy service
     * @throws AjaxProxyServiceHomeException an exception occurred in retrieving or creating the proxy service
     */
    public AjaxProxyService getAjaxProxyService(String mappingPath, HttpServletRequest request, HttpServletResponse response)
        throws AjaxProxyServiceHomeException;
}
