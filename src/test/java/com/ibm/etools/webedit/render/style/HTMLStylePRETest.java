/*
 * Builds a lone pre element in an empty DOM document, binds an HTMLStylePRE to it through an
 * anonymous StyleOwner and calls update before reading the computed values. The owner has no
 * parent, no siblings, no default style and no document CSS, so nothing is inherited or given by a
 * style sheet.
 */
package com.ibm.etools.webedit.render.style;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webedit.render.Length;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * The design view's style of a pre element computes its font from the fixed preference font, its
 * margins and its white space handling.
 */
public class HTMLStylePRETest {

	@Test
	public void preUsesTheFixedFontAndKeepsWhiteSpace() throws Exception {
		final Element pre = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("pre");
		// The view option holds two fonts, Arial at 12 and Courier at 10. The expected family
		// starts with Courier, the second font, followed by monospace.
		final ViewOption view = new ViewOption(FontAttr.of("Arial", 12), FontAttr.of("Courier", 10));
		final HTMLStylePRE style = new HTMLStylePRE();
		// The owner's getStyle returns this same style object, and update(true) runs before any
		// getter is read.
		style.init(new StyleOwner() {
			public Element getDomElement() { return pre; }
			public Node getCommentNode() { return null; }
			public boolean hasSubModel() { return false; }
			public HTMLStyle getStyle() { return style; }
			public StyleOwner getParentStyleOwner() { return null; }
			public StyleOwner getPreviousSiblingStyleOwner() { return null; }
			public StyleOwner getNextSiblingStyleOwner() { return null; }
			public ViewOption getViewOption() { return view; }
			public HTMLObjectFactory getObjectFactory() { return null; }
			public CSSStyleDeclaration getDefaultStyle() { return null; }
			public CSSStyleDeclaration getDocumentCSSStyle(String pseudo) { return null; }
			public boolean isMaskedPart() { return false; }
			public void updateVisual(boolean layout, boolean paint, boolean children, boolean parent) { }
		});
		style.update(true);

		CSSFont font = style.getCSSFont();
		assertEquals("Courier,monospace,Courier", font.getFamily());
		assertEquals(400, font.getWeight());
		// The expected size is 12, not the 10 of the Courier font passed to the view option.
		assertEquals(12f, font.getSize().value, 0f);
		// getLength takes a numeric key: the value read at 23 is 18 and the one at 25 is 0, each
		// compared with zero tolerance.
		Length topMargin = style.getLength(23);
		assertEquals(18f, topMargin.value, 0f);
		assertEquals(0f, style.getLength(25).value, 0f);
		assertEquals(1, style.getWhiteSpace());
	}
}
