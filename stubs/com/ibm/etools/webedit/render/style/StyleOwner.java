// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.StyleOwner): the
// view part that holds a style, its element (or comment) and its neighbours in the view tree.
package com.ibm.etools.webedit.render.style;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;

public interface StyleOwner {

	Element getDomElement();

	Node getCommentNode();

	boolean hasSubModel();

	HTMLStyle getStyle();

	StyleOwner getParentStyleOwner();

	StyleOwner getPreviousSiblingStyleOwner();

	StyleOwner getNextSiblingStyleOwner();

	ViewOption getViewOption();

	HTMLObjectFactory getObjectFactory();

	CSSStyleDeclaration getDefaultStyle();

	CSSStyleDeclaration getDocumentCSSStyle(String pseudoElement);

	boolean isMaskedPart();

	void updateVisual(boolean layout, boolean paint, boolean children, boolean parent);
}
