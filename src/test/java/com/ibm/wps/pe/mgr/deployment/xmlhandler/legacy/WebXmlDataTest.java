/*
 * Parses a small web.xml string into a DOM and builds WebXmlData from it. It checks that the
 * application's id and display name are read back, along with the single servlet's id, display
 * name, class, init parameter and URL mapping. Finally it checks that the data verifies.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/** The deployment manager reads a portlet application's web.xml into its servlet data. */
public class WebXmlDataTest {

  /**
   * Uses a default factory that is not namespace-aware, and encodes the XML as UTF-8 bytes.
   */
  private static Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  @Test
  public void readsApplicationServletsParametersAndMappings() throws Exception {
    WebXmlData data = new WebXmlData(parse("<web-app id='WebApp_1'><display-name>Clock</display-name>"
        + "<servlet id='Servlet_1'><servlet-name>Clock</servlet-name><display-name>Clock servlet</display-name>"
        + "<servlet-class>org.example.ClockPortlet</servlet-class>"
        + "<init-param><param-name>zone</param-name><param-value>UTC</param-value></init-param></servlet>"
        + "<servlet-mapping id='Mapping_1'><servlet-name>Clock</servlet-name><url-pattern>/Clock/*</url-pattern>"
        + "</servlet-mapping></web-app>"));

    assertEquals("WebApp_1", data.getId());
    assertEquals("Clock", data.getName());
    assertEquals(1, data.getNumServlets());
    // The lists are untyped, hence the casts; the mapping whose servlet-name is Clock is found on
    // the servlet of that name, not on the application.
    ServletData servlet = (ServletData) data.getServletInfos().get(0);
    assertEquals("Servlet_1", servlet.getId());
    assertEquals("Clock servlet", servlet.getDisplayName());
    assertEquals("org.example.ClockPortlet", servlet.getClassName());
    ServletInitParam param = (ServletInitParam) servlet.getInitParamsList().get(0);
    assertEquals("zone", param.getName());
    assertEquals("UTC", param.getValue());
    ServletMapping mapping = (ServletMapping) servlet.getMappingList().get(0);
    assertEquals("/Clock/*", mapping.getUrlPattern());
    assertTrue(data.verify());
  }
}
