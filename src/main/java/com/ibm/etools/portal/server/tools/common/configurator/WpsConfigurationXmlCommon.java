package com.ibm.etools.portal.server.tools.common.configurator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the XML access requests that the test server tools build for a portal: the request
 * document and the attributes of its request element.
 */
public abstract class WpsConfigurationXmlCommon
{
  protected Document doc;

  /**
   * Makes the request element an export request of the portal configuration schema.
   */
  protected void addRequestAttributeExport(Element request)
  {
    request.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    request.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.2.xsd");
    request.setAttribute(WpsXmlAccessConstants.TYPE, WpsXmlAccessConstants.EXPORT);
  }
}
