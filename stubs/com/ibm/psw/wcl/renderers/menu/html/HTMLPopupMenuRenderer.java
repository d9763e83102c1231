/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a popup menu: the menu's script (a portal's renderer writes it) and its launcher.
 */
package com.ibm.psw.wcl.renderers.menu.html;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;

public abstract class HTMLPopupMenuRenderer extends HTMLComponentRenderer {

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        if (!(component instanceof WPopupMenu))
            throw new RendererException("HTMLPopupMenuRenderer: the render object is not a WPopupMenu");
        WPopupMenu popup = (WPopupMenu) component;
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        renderPopupMenuModel(rc, doc, popup, popup.getModel().getMenuRoot(), null);
        renderPopupMenuLauncher(rc, doc, popup);
        return doc.createOutput(rc);
    }

    /** the script that builds the menu of the model's items */
    protected abstract void renderPopupMenuModel(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup,
                                                 IMenuItem model, IMenuItem defaultItem) throws RendererException;

    /** what shows the menu */
    protected abstract void renderPopupMenuLauncher(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup)
        throws RendererException;

    /** an ID of the item that a script name can carry */
    protected String getMenuItemID(IMenuItem item) { return "m" + Integer.toHexString(System.identityHashCode(item)); }

    /** the text with its entities resolved, for a script's string in single quotes */
    protected String convertHTMLtoASCII(String text) {
        if (text == null)
            return "";
        text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
