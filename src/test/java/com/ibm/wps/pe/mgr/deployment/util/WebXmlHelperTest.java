package com.ibm.wps.pe.mgr.deployment.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Document;

/** Deploying a portlet WAR adds the portlet tag library to its web.xml only when it is missing. */
public class WebXmlHelperTest {

  @Test
  public void findsThePortletTagLibInAWebXmlWithoutNamespace() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(("<web-app><taglib>"
        + "<taglib-uri>http://java.sun.com/portlet</taglib-uri>"
        + "<taglib-location>/WEB-INF/tld/std-portlet.tld</taglib-location></taglib></web-app>").getBytes("UTF-8")));

    assertTrue(WebXmlHelper.hasTagLibElement(doc));
  }
}
