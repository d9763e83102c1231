/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a container: a division holding its children's markup.
 */
package com.ibm.psw.wcl.renderers.core.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLElement;

public class HTMLContainerRenderer extends HTMLComponentRenderer {
    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        WComponent container = (WComponent) component;
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLElement element = createElement(rc, container, doc);
        HTMLDocumentFragmentWrapper children = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        renderChildren(rc, container, children);
        children.appendContentFragment(element);
        children.appendHeadFragment(doc.getHeadFragment());
        renderCssStyles(rc, container, element, "c1");
        renderDirection(rc, container, element);
        doc.appendToContentFragment(element);
        return doc.createOutput(rc);
    }

    /** the element that holds the children */
    protected HTMLElement createElement(RenderingContext rc, WComponent container, HTMLDocumentFragmentWrapper doc) {
        return doc.createDIVElement();
    }
}
