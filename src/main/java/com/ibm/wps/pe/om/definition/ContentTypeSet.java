package com.ibm.wps.pe.om.definition;

/**
 * Definition of ContentTypeSet in portlet.xml based on JSR168
 */
public interface ContentTypeSet extends org.apache.pluto.om.portlet.ContentTypeSet {

    /**
     * Copyright
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Find the ContentType object associated with the given content type (MIME type).
     * @param contentType the MIME type
     * @return the matching ContentType
     */
    public ContentType findByContentType(String contentType);

    /**
     * Returns the portlet modes that any of the content types supports.
     */
    public java.util.Iterator getAllPortletModes();

}
