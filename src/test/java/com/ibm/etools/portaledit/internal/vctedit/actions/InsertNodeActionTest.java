package com.ibm.etools.portaledit.internal.vctedit.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.webedit.common.commands.exceptions.HTMLCommandException;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * The theme and skin editor's insert actions, run on the page editor's edit domain: a node action
 * inserts its wps tag, with the attributes it pushes, at the caret, splitting the text there; an
 * attribute action refuses a tag whose content model does not take its attribute.
 */
public class InsertNodeActionTest {

	private static Object proxy(Class[] types, InvocationHandler handler) {
		return Proxy.newProxyInstance(InsertNodeActionTest.class.getClassLoader(), types, handler);
	}

	/** The edit domain of an editor showing page, with the caret at offset of the text node. */
	private static HTMLEditDomain domain(final Document page, Node text, int offset) {
		final Range caret = ((DocumentRange) page).createRange();
		caret.setStart(text, offset);
		caret.collapse(true);
		final XMLDocument doc = (XMLDocument) proxy(new Class[] {XMLDocument.class, DocumentRange.class},
			(p, m, a) -> m.invoke(page, a));
		final XMLModel model = (XMLModel) proxy(new Class[] {XMLModel.class}, (p, m, a) -> doc);
		return (HTMLEditDomain) proxy(new Class[] {HTMLEditDomain.class}, (p, m, a) ->
			m.getName().equals("getActiveModel") ? model : m.getName().equals("getSelectedRange") ? caret : null);
	}

	@Test
	public void problemActionInsertsProblemTagAtCaret() throws Exception {
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element body = (Element) page.appendChild(page.createElement("body"));
		Node text = body.appendChild(page.createTextNode("Hello world"));
		InsertProblemAction action = new InsertProblemAction();
		action.setTarget(domain(page, text, 5));
		action.run();

		assertEquals(3, body.getChildNodes().getLength());
		assertEquals("Hello", body.getFirstChild().getNodeValue());
		Element problem = (Element) body.getChildNodes().item(1);
		assertEquals("wps:problem", problem.getTagName());
		assertEquals("nls.problem", problem.getAttribute("bundle"));
		assertEquals(" world", body.getLastChild().getNodeValue());
	}

	@Test
	public void hrefActionRefusesTagWithoutDeclaredHref() throws Exception {
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element link = (Element) page.appendChild(page.createElement("A"));
		InsertHrefAttrFromURLParentAction action = new InsertHrefAttrFromURLParentAction();
		action.setTarget(domain(page, link.appendChild(page.createTextNode("Home")), 2));
		try {
			action.run();
			fail();
		} catch (HTMLCommandException e) {
			assertEquals("The attribute cannot be inserted here: select inside a tag that takes it.", e.getMessage());
		}
		assertEquals("", link.getAttribute("href"));
	}
}
