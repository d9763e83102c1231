package com.ibm.etools.portal.server.tools.common.configurator;

/**
 * The XML access request that sets up a portal project's placeholder web module on a version 5.1
 * test portal: 5.1 takes the version 5 request.
 */
public class WpsV51PortalProjectSetupXml extends WpsV5PortalProjectSetupXml {
}
