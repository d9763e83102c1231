/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the base of the HTML renderers: the style classes, direction, common input attributes, status
 * images and children of a component. Keyboard access (FDA) and bubble help add no script here.
 */
package com.ibm.psw.wcl.renderers.core.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;

import java.awt.ComponentOrientation;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.html.HTMLElement;

public abstract class HTMLComponentRenderer implements IRenderer {

    /** sets the element's class to the CSS class of the style descriptor */
    protected void renderCssStyles(RenderingContext rc, WComponent comp, HTMLElement element, String descriptorId) {
        AStyleInfo info = getStyleInfo(rc, comp);
        String css = info == null ? null : info.getCssString(rc, descriptorId);
        if (css != null)
            element.setAttribute("class", css);
    }

    protected AStyleInfo getStyleInfo(RenderingContext rc, WComponent comp) { return comp.getStyleInfo(); }

    protected ComponentOrientation getComponentOrientation(RenderingContext rc, WComponent comp) {
        return ComponentOrientation.getOrientation(rc.getLocale());
    }

    protected void renderDirection(RenderingContext rc, WComponent comp, HTMLElement element) {
        if (!getComponentOrientation(rc, comp).isLeftToRight())
            element.setAttribute("dir", "rtl");
    }

    /** the direction attribute of the component's markup written as text */
    protected String renderDirection(RenderingContext rc, WComponent comp) {
        return getComponentOrientation(rc, comp).isLeftToRight() ? "" : " dir=\"rtl\"";
    }

    /** the name, id, state and handlers that every input element carries */
    protected void renderInputComponent(RenderingContext rc, AWInputComponent comp, HTMLElement element) {
        element.setAttribute("name", comp.getName());
        element.setId(comp.getID());
        if (!comp.isEnabled())
            element.setAttribute("disabled", "disabled");
        if (comp.getOnFocus() != null)
            element.setAttribute("onFocus", comp.getOnFocus());
        if (comp.getTabIndex() != 0)
            element.setAttribute("tabindex", Integer.toString(comp.getTabIndex()));
    }

    /** the same attributes written as text into an open tag of the content buffer */
    protected void renderInputComponent(RenderingContext rc, AWInputComponent comp, HTMLDocumentFragmentWrapper doc) {
        doc.appendToContentBuffer(" name=\"" + comp.getName() + "\" id=\"" + comp.getID() + "\"");
        if (!comp.isEnabled())
            doc.appendToContentBuffer(" disabled=\"disabled\"");
        if (comp.getOnFocus() != null)
            doc.appendToContentBuffer(" onFocus=\"" + comp.getOnFocus() + "\"");
        if (comp.getTabIndex() != 0)
            doc.appendToContentBuffer(" tabindex=\"" + comp.getTabIndex() + "\"");
    }

    protected void setAttributes(RenderingContext rc, AWInputComponent comp, HTMLDocumentFragmentWrapper doc) {
        if (comp.getOnChange() != null)
            doc.appendToContentBuffer(" onChange=\"" + comp.getOnChange() + "\"");
    }

    /** the component's own change handler */
    protected void setAttributes(RenderingContext rc, AWInputComponent comp, HTMLElement element) {
        if (comp.getOnChange() != null)
            element.setAttribute("onChange", comp.getOnChange());
    }

    protected void renderChildren(RenderingContext rc, WComponent comp, HTMLDocumentFragmentWrapper doc)
        throws RendererException {
        for (int i = 0; i < comp.getChildComponentCount(); i++) {
            WComponent child = comp.getChildComponent(i);
            if (!child.isVisible())
                continue;
            HTMLElement span = doc.createSPANElement();
            IHTMLDocumentFragmentOutput out = (IHTMLDocumentFragmentOutput) child.getOutput(rc);
            out.appendContentFragment(span);
            out.appendHeadFragment(doc.getHeadFragment());
            doc.appendToContentFragment(span);
        }
    }

    protected boolean showStatusStyle(AWInputComponent comp) { return true; }

    /** the image of an error (2) or warning (1) status, null without one */
    protected String getStatusImageSource(RenderingContext rc, AWInputComponent comp) {
        return comp.hasStatus(2) ? "com/ibm/psw/wcl/renderers/images/error.gif"
            : comp.hasStatus(1) ? "com/ibm/psw/wcl/renderers/images/warning.gif" : null;
    }
    protected String getImageValue(RenderingContext rc, WComponent comp, String imgSrc) { return rc.getResourceURL(imgSrc); }
    protected String getImageAltText(RenderingContext rc, String imgSrc) { return null; }
    protected String getImageHeight(RenderingContext rc, WComponent comp, String imgSrc) { return null; }
    protected String getImageWidth(RenderingContext rc, WComponent comp, String imgSrc) { return null; }

    /** the status image is hidden in the entry field of an editable combo box */
    protected boolean showImgEditableComboBox(AWInputComponent comp) {
        return !(comp.getParent() instanceof WComboBox && ((WComboBox) comp.getParent()).isEditable());
    }

    protected boolean isNetscapeFour(RenderingContext rc) {
        String agent = rc.getRequest() instanceof HttpServletRequest
            ? ((HttpServletRequest) rc.getRequest()).getHeader("User-Agent") : null;
        return agent != null && agent.startsWith("Mozilla/4") && agent.indexOf("compatible") < 0;
    }

    protected String getFDAOnFocus(RenderingContext rc, WComponent comp, String fdaId) { return null; }
    protected String getFDAOnBlur(RenderingContext rc, WComponent comp) { return null; }
    protected void addBubbleHelpMethods(RenderingContext rc, WComponent help, AWInputComponent comp) { }
}
