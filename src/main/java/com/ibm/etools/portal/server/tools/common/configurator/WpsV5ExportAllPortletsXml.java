package com.ibm.etools.portal.server.tools.common.configurator;

/** The request that exports all web applications of a version 5 portal with their portlet applications. */
public class WpsV5ExportAllPortletsXml extends Wps5GetServerPortletList {
}
