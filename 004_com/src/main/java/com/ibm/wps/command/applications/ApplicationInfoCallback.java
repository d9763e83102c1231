package com.ibm.wps.command.applications;

import com.ibm.wps.util.ObjectID;

/**
 * <p>
 * <code>ApplicationInfoCallback</code> is used when reconstructing
 * Portlet Application object instances from the deployment descriptors as a means
 * of passing back Ids of objects referenced in the application.
 * </p>
 */
public interface ApplicationInfoCallback
{
    /**
     * Interface fields are implicitly public static final, so every implementor inherits this
     * constant. The ObjectID returned by the methods below is com.ibm.wps.util.ObjectID, not the
     * com.ibm.portal.ObjectID used by the delete commands in this package, so the two types cannot
     * be mixed without conversion.
     */
    String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /**
     * <p>
     * Returns the Portlet Container <code>ObjectID</code> object key of the Web module
     * description corresponding to an object key of a web module in a Portlet Application.
     * </p>
     *
     * @param gdBeanId the object key of the web module in the Portlet Application
     * @return the Portlet Container <code>ObjectID</code> object key
     */
    ObjectID getWebModObjectID( String gdBeanId );

    /**
     * <p>
     * Returns the Portlet Container <code>ObjectID</code> object key of an application
     * description corresponding to an object key of a Portlet Application.
     * </p>
     *
     * @param bundlePrefix the prefix of the message resource bundle associated with the Portlet Application
     * @return the Portlet Container <code>ObjectID</code> object key
     */
    ObjectID getAppObjectID( String bundlePrefix );

    /**
     * <p>
     * Returns the Portlet Container <code>ObjectID</code> object key of the Portlet description
     * corresponding to a Portlet in a Portlet Application.
     * </p>
     *
     * @param portletName the name of the Portlet in the Portlet Application
     * @param bundlePrefix the prefix of the message resource bundle associated with the Portlet Application
     * @return the Portlet Container <code>ObjectID</code> object key
     */
    ObjectID getPortletObjectID( String portletName, String bundlePrefix );

    /**
     * <p>
     * Returns the object key of the Portlet description
     * corresponding to an Id of a servlet in a web module of a Portlet Application.
     * </p>
     *
     * @param servletId the Id of the servlet in the web module
     * @return the Portlet Container <code>ObjectID</code> object key
     */
    ObjectID getServletObjectID( String servletId );

}
