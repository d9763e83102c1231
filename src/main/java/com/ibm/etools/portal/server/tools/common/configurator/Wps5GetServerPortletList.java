/*
 * Builds an XML access request that locates the portal and asks it to export every web application
 * (object id "*"), then returns that request serialized into a byte stream.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public class Wps5GetServerPortletList extends WpsConfigurationXmlCommon
{
  public ByteArrayOutputStream create()
  {
    // A new document is made on each call, so repeated calls do not pile up nodes in the inherited
    // doc field.
    doc = new DocumentImpl();

    Element request = doc.createElement("request");
    addRequestAttributeExport(request);
    doc.appendChild(request);

    Element portal = doc.createElement("portal");
    portal.setAttribute("action", "locate");

    Element webApp = doc.createElement("web-app");
    webApp.setAttribute("objectid", "*");
    webApp.setAttribute("action", "export");
    portal.appendChild(webApp);
    request.appendChild(portal);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    new XMLDocumentWriter(doc, baos, "none");

    return baos;
  }
}
