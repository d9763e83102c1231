/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a text field: an input element with the field's value, attributes and style.
 */
package com.ibm.psw.wcl.renderers.form.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;

import org.w3c.dom.html.HTMLInputElement;

/**
 * Renders a text field as one input element (hidden, password or text; size and maximum length set
 * only when nonzero), with a read-only or normal style class, then its visible children.
 */
public class HTMLTextEntryRenderer extends HTMLComponentRenderer {
    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        WTextEntry field = (WTextEntry) component;
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        HTMLInputElement input = doc.createINPUTElement();
        input.setAttribute("type", field.isHidden() ? "hidden" : field.isPassword() ? "password" : "text");
        if (field.getCurrentValue() != null)
            input.setValue((String) field.getCurrentValue());
        if (field.getSize() != 0)
            input.setSize(Integer.toString(field.getSize()));
        if (field.getMaxLength() != 0)
            input.setMaxLength(field.getMaxLength());
        input.setReadOnly(field.isReadOnly());
        renderInputComponent(rc, field, input);
        setAttributes(rc, field, input);
        renderCssStyles(rc, field, input, field.isReadOnly() ? "te6" : "te1");
        doc.appendToContentFragment(input);
        renderChildren(rc, field, doc);
        return doc.createOutput(rc);
    }
}
