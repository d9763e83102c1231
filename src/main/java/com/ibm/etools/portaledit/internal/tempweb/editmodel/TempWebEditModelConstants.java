package com.ibm.etools.portaledit.internal.tempweb.editmodel;

import org.eclipse.emf.common.util.URI;

/**
 * Constants for the temporary web.xml edit model.
 */
public interface TempWebEditModelConstants {
	/**
	 * A relative path under tempWebInf, kept apart from the module's own WEB-INF/web.xml.
	 */
	public static final String TEMPORARY_WEB_XML_URI = "tempWebInf/web.xml";
	public static final URI TEMPORARY_WEB_XML_URI_OBJ = URI.createURI(TEMPORARY_WEB_XML_URI);//$NON-NLS-1$
	public static final String TEMPORARY_WEB_XML_SHORT_NAME = "web.xml";//$NON-NLS-1$

}
