package com.ibm.etools.struts.portlet.strutsconfig;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Struts tools hand a Struts portlet project's new struts-config to the modifier: it puts the
 * portal's request processor in a controller element ahead of the message resources, and replaces a
 * controller already there.
 */
public class StrutsConfigFileModifierTest {

	@Test
	public void legacyPortletGetsPortalRequestProcessorBeforeMessageResources() throws Exception {
		String xml = "<struts-config>\n\t<action-mappings/>\n\t<message-resources parameter=\"res\"/>\n</struts-config>";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
			(p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : null);
		StrutsConfigFileModifier modifier = new StrutsConfigFileModifier();
		modifier.process(doc, project);
		modifier.process(doc, project);

		NodeList controllers = doc.getElementsByTagName("controller");
		assertEquals(1, controllers.getLength());
		Element controller = (Element) controllers.item(0);
		assertEquals("com.ibm.wps.portlets.struts.WpsRequestProcessor", controller.getAttribute("processorClass"));
		Element resources = (Element) doc.getElementsByTagName("message-resources").item(0);
		assertEquals(Node.DOCUMENT_POSITION_FOLLOWING, controller.compareDocumentPosition(resources));
		assertEquals("action-mappings", controller.getPreviousSibling().getPreviousSibling().getPreviousSibling().getPreviousSibling().getNodeName());
	}
}
