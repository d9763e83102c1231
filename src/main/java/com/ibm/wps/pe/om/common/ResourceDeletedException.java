/*
 * Unchecked exception holding only a message, which ObjectModelUtil.validatePortletWindow throws
 * when a window's entity, definition, application, servlet or web application is missing.
 */
package com.ibm.wps.pe.om.common;

public class ResourceDeletedException extends RuntimeException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    public ResourceDeletedException(String message)
    {
        super(message);
    }
}
