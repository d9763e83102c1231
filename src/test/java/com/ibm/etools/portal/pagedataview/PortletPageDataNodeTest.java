/*
 * Checks the portlet session page data node and PortletPersistenceManager. Both the page data
 * model and the page's DOM node are proxies: the model's resource is a file of a project named
 * demo located in a temporary folder, and the node chain ends in a real W3C document. Variables
 * created with a true third argument are written to pagedata.xml in the project folder and read
 * back by a new node, while a false one is left out. Reference strings and the page type follow
 * whichever taglib directive the page document holds.
 */
package com.ibm.etools.portal.pagedataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.pagedataview.portletsession.PortletSessionPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLNode;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/** The page data view's portlet nodes: variables kept in the project's page data file. */
public class PortletPageDataNodeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every proxy implements one interface and is built in this test class's loader.
	 */
	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(PortletPageDataNodeTest.class.getClassLoader(), new Class[] {type}, handler);
	}

	/** A page data model whose page is a file of a project located in dir. */
	private static IPageDataModel model(final File dir) {
		// The project answers only its name and its location on disk, and returns null for every
		// other call.
		final IProject project = (IProject) proxy(IProject.class, (p, m, a) ->
			m.getName().equals("getName") ? "demo" : m.getName().equals("getLocation") ? new Path(dir.getPath()) : null);
		final IFile file = (IFile) proxy(IFile.class, (p, m, a) -> m.getName().equals("getProject") ? project : null);
		return (IPageDataModel) proxy(IPageDataModel.class, (p, m, a) -> m.getName().equals("getResource") ? file : null);
	}

	/** A DOM node of a page whose document is page. */
	private static XMLNode node(final Document page) {
		// The document proxy forwards each call by reflection to the real DOM document.
		final XMLDocument doc = (XMLDocument) proxy(XMLDocument.class, (p, m, a) -> m.invoke(page, a));
		// Every call on the model returns the document, and every call on the node returns the
		// model, so a node-to-model-to-document lookup reaches the page.
		final XMLModel model = (XMLModel) proxy(XMLModel.class, (p, m, a) -> doc);
		return (XMLNode) proxy(XMLNode.class, (p, m, a) -> model);
	}

	@Test
	public void sessionVariablesAreStoredReloadedAndRemoved() throws Exception {
		File dir = folder.newFolder();
		IPageDataModel model = model(dir);
		PortletSessionPageDataNode root = new PortletSessionPageDataNode(model, null);
		root.createChild("cart", "java.util.List", true);
		root.createChild("user", "java.lang.String", true);
		// With false, this variable is not written to the file.
		root.createChild("draft", "java.lang.String", false);

		// A new node over the same model reads the variables back from the file.
		PortletSessionPageDataNode reloaded = new PortletSessionPageDataNode(model, null);
		List children = reloaded.getChildren();
		assertEquals(2, children.size());
		// Children keep their creation order, so cart comes first.
		PortletSessionPageDataNode cart = (PortletSessionPageDataNode) children.get(0);
		assertEquals("cart", cart.getName());
		assertEquals("java.util.List", cart.getRuntimeType());

		reloaded.removeChild(cart);
		// Removing cart rewrites the file, leaving only user.
		assertEquals(1, PortletPersistenceManager.getPortletSessionVariables(model.getResource()).size());
		assertTrue(new File(dir, "pagedata.xml").isFile());
	}

	@Test
	public void renamedVariableKeepsItsEntryUnderTheNewName() throws Exception {
		IFile file = model(folder.newFolder()).getResource();
		PortletPersistenceManager.addPortletDataVariable(file, "cart", "java.util.List");
		// Renaming keeps one entry, with the new name in its name attribute.
		PortletPersistenceManager.renamePortletDataVariable(file, "cart", "basket");
		List vars = PortletPersistenceManager.getPortletDataVariables(file);
		assertEquals(1, vars.size());
		assertEquals("basket", ((org.w3c.dom.Element) vars.get(0)).getAttribute("name"));
	}

	@Test
	public void referenceDependsOnJsfTaglib() throws Exception {
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		page.appendChild(page.createElement("jsp:root"));
		PortletSessionPageDataNode root = new PortletSessionPageDataNode(model(folder.newFolder()), null);
		root.setDOMNode(node(page));
		PortletSessionPageDataNode cart = root.createChild("cart", null, false);
		// Without the JSF core taglib, references take the scriptlet form on portletRequest, and a
		// child reads its attribute by name.
		assertEquals("portletRequest.getPortletSession()", root.getReferenceString());
		assertEquals("portletRequest.getPortletSession().getAttribute(\"cart\")", cart.getReferenceString());

		org.w3c.dom.Element taglib = page.createElement("jsp:directive.taglib");
		taglib.setAttribute("uri", "http://java.sun.com/jsf/core");
		page.getDocumentElement().appendChild(taglib);
		// After the JSF core taglib directive is added, the same node gives the short form, so the
		// reference is worked out again on each call.
		assertEquals("portletSession.cart", cart.getReferenceString());
	}

	@Test
	public void pageTypeFollowsTaglibUri() throws Exception {
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		page.appendChild(page.createElement("jsp:root"));
		PortletPageTypeInspector inspector = new PortletPageTypeInspector();
		// A page with no taglib directive has no page type.
		assertNull(inspector.getPageType(page));
		org.w3c.dom.Element taglib = page.createElement("jsp:directive.taglib");
		taglib.setAttribute("uri", "http://java.sun.com/portlet");
		page.getDocumentElement().appendChild(taglib);
		assertEquals(PortletPageTypeInspector.PAGE_TYPE_PORTLET, inspector.getPageType(page));
		taglib.setAttribute("uri", "/WEB-INF/tld/portlet.tld");
		// Changing the same directive's URI to a TLD path switches the type, so only the uri
		// attribute decides it.
		assertEquals(PortletPageTypeInspector.PAGE_TYPE_IBM_PORTLET, inspector.getPageType(page));
	}
}
