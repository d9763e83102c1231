package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A portal's response to an XML access export request: the web applications it holds and their
 * portlet applications, by their UIDs.
 */
public class WpsV5ResponseXml
{
  protected Document doc;

  public WpsV5ResponseXml(String response) throws Exception
  {
    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(response)));
  }

  /**
   * Answers the UIDs of the web applications in the response.
   */
  public String[] parseWebApps()
  {
    NodeList webApps = doc.getElementsByTagName(WpsXmlAccessConstants.WEB_APP);
    String[] uids = new String[webApps.getLength()];
    for (int i = 0; i < uids.length; i++)
      uids[i] = ((Element)webApps.item(i)).getAttribute(WpsXmlAccessConstants.UID);
    return uids;
  }

  /**
   * Answers each web application's UID with the UIDs of its portlet applications.
   */
  public ServerAppContent getWebAppsWithPortletApps()
  {
    ServerAppContent content = new ServerAppContent();
    NodeList webApps = doc.getElementsByTagName(WpsXmlAccessConstants.WEB_APP);
    for (int i = 0; i < webApps.getLength(); i++) {
      Element webApp = (Element)webApps.item(i);
      NodeList portletApps = webApp.getElementsByTagName(WpsXmlAccessConstants.PORTLET_APP);
      for (int j = 0; j < portletApps.getLength(); j++)
        content.addWebApp(webApp.getAttribute(WpsXmlAccessConstants.UID), ((Element)portletApps.item(j)).getAttribute(WpsXmlAccessConstants.UID));
    }
    return content;
  }
}
