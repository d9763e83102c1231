/*
 * Parses struts-config text into DOM documents and runs the modifier on each one with a project
 * proxy that answers false to every boolean call and null to everything else. One case checks that
 * processing twice still leaves a single controller, placed after action-mappings and before
 * message-resources. Another checks that an existing controller only has its processorClass
 * replaced. The last checks that the new controller goes above a plug-in's leading comment rather
 * than between the two.
 */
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
 * portal's request processor in a controller element ahead of the message resources, or sets it on a
 * controller already there.
 */
public class StrutsConfigFileModifierTest {

	/**
	 * A proxy returning null from a method with a primitive boolean return throws
	 * NullPointerException, so boolean methods get false.
	 */
	private static final IProject PROJECT = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
		(p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : null);

	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void legacyPortletGetsPortalRequestProcessorBeforeMessageResources() throws Exception {
		Document doc = parse("<struts-config>\n\t<action-mappings/>\n\t<message-resources parameter=\"res\"/>\n</struts-config>");
		IProject project = PROJECT;
		StrutsConfigFileModifier modifier = new StrutsConfigFileModifier();
		modifier.process(doc, project);
		// The second pass finds the controller it added and must not add another.
		modifier.process(doc, project);

		NodeList controllers = doc.getElementsByTagName("controller");
		assertEquals(1, controllers.getLength());
		Element controller = (Element) controllers.item(0);
		assertEquals("com.ibm.wps.portlets.struts.WpsRequestProcessor", controller.getAttribute("processorClass"));
		Element resources = (Element) doc.getElementsByTagName("message-resources").item(0);
		assertEquals(Node.DOCUMENT_POSITION_FOLLOWING, controller.compareDocumentPosition(resources));
		// Walking four siblings back from the controller reaches action-mappings, so exactly three
		// nodes lie between them.
		assertEquals("action-mappings", controller.getPreviousSibling().getPreviousSibling().getPreviousSibling().getPreviousSibling().getNodeName());
	}

	@Test
	public void anExistingControllerKeepsItsOtherSettings() throws Exception {
		// This controller already has processorClass P, a maxFileSize and a set-property child.
		Document doc = parse("<struts-config>\n\t<controller maxFileSize=\"2M\" processorClass=\"P\"><set-property property=\"a\" value=\"b\"/></controller>\n</struts-config>");
		new StrutsConfigFileModifier().process(doc, PROJECT);
		Element controller = (Element) doc.getElementsByTagName("controller").item(0);
		assertEquals("com.ibm.wps.portlets.struts.WpsRequestProcessor", controller.getAttribute("processorClass"));
		assertEquals("2M", controller.getAttribute("maxFileSize"));
		assertEquals(1, controller.getElementsByTagName("set-property").getLength());
	}

	@Test
	public void aFirstPlugInKeepsItsCommentBelowTheNewController() throws Exception {
		Document doc = parse("<struts-config>\n\t<!-- validator -->\n\t<plug-in className=\"V\"/>\n</struts-config>");
		new StrutsConfigFileModifier().process(doc, PROJECT);
		Node controller = doc.getElementsByTagName("controller").item(0);
		// Two siblings back from the plug-in, past the whitespace text between them, is the
		// comment that belongs to it.
		Node comment = doc.getElementsByTagName("plug-in").item(0).getPreviousSibling().getPreviousSibling();
		assertEquals(" validator ", comment.getNodeValue());
		// The controller comes before the comment, so the comment still sits directly above its
		// plug-in.
		assertEquals(Node.DOCUMENT_POSITION_FOLLOWING, controller.compareDocumentPosition(comment));
	}
}
