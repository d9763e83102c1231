/*
 * Parses a portlet.xml holding one Struts portlet and one other portlet, each with a config init
 * parameter, and checks that getLinks returns only the Struts portlet's config value.
 */
package com.ibm.etools.struts.portlet.resolution;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The link index finds the Struts config files that a JSR 168 Struts portlet names in portlet.xml, and none of other
 * portlets.
 */
public class PortletXmlLinkFactoryTest {

	@Test
	public void findsTheStrutsConfigOfAStrutsPortlet() throws Exception {
		// The second portlet also has a config parameter, /x.xml, which must be skipped because
		// its portlet class is not the Struts portlet.
		String xml = "<portlet-app><portlet><portlet-class>com.ibm.portal.struts.portlet.StrutsPortlet</portlet-class>"
				+ "<init-param><name>config</name><value>/WEB-INF/struts-config.xml</value></init-param></portlet>"
				+ "<portlet><portlet-class>com.acme.Other</portlet-class><init-param><name>config</name><value>/x.xml</value></init-param></portlet></portlet-app>";
		Document portletXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		// List equality compares elements in order, so exactly one link is expected.
		assertEquals(Collections.singletonList("/WEB-INF/struts-config.xml"), new PortletXmlLinkFactory().getLinks(portletXml));
	}
}
