/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a link: an anchor with the link's attributes around its children's markup.
 */
package com.ibm.psw.wcl.renderers.markup.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;

import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLElement;

public class HTMLHyperlinkRenderer extends HTMLContainerRenderer {
    protected HTMLElement createElement(RenderingContext rc, WComponent link, HTMLDocumentFragmentWrapper doc) {
        HTMLAnchorElement anchor = doc.createAElement();
        String href = ((WHyperlink) link).getURL();
        if (href != null)
            anchor.setHref(rc.encodeURL(href));
        return anchor;
    }
}
