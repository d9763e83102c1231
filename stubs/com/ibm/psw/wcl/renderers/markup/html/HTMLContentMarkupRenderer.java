/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of markup given as text: the text as it is.
 */
package com.ibm.psw.wcl.renderers.markup.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

public class HTMLContentMarkupRenderer implements IRenderer {
    public IOutput render(RenderingContext rc, Object component) {
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        String markup = ((WContentMarkup) component).getMarkup(rc.getRendererInfo());
        if (markup != null)
            doc.appendToContentBuffer(markup);
        return doc.createOutput(rc);
    }
}
