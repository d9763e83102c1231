/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a form: a form posting to the page, holding its fields and the hidden field
 * that names the pressed button.
 */
package com.ibm.psw.wcl.renderers.form.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;

import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLInputElement;

public class HTMLFormRenderer extends HTMLContainerRenderer {
    protected HTMLElement createElement(RenderingContext rc, WComponent form, HTMLDocumentFragmentWrapper doc) {
        HTMLFormElement element = doc.createFORMElement();
        element.setName(rc.encodeName(form.getName()));
        element.setMethod("POST");
        HTMLInputElement hidden = doc.createINPUTElement();
        hidden.setAttribute("type", "hidden");
        hidden.setName(rc.encodeName("wclhidden"));
        element.appendChild(hidden);
        return element;
    }
}
