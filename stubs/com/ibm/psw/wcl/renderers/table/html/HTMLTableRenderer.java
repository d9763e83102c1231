/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the base of a table component's renderer (a portal's renderer writes the table): the attribute
 * strings of styles and direction, the header row, links that call the table's triggers (the
 * stand-in dispatches none: they carry the trigger in the page's URL) and the output of the table's
 * own components.
 */
package com.ibm.psw.wcl.renderers.table.html;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public abstract class HTMLTableRenderer extends HTMLComponentRenderer {

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        throw new RendererException("HTMLTableRenderer: the render object is not a WTable");
    }

    /** the class attribute of the style descriptor, or the descriptor itself as the class */
    protected String renderCssStyles(RenderingContext rc, WComponent comp, String descriptorId) {
        AStyleInfo info = getStyleInfo(rc, comp);
        String css = info == null ? null : info.getCssString(rc, descriptorId);
        return " class=\"" + HTMLEntityResolver.resolve(css != null ? css : descriptorId) + "\"";
    }

    protected void createTableHeaderRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table)
        throws RendererException {
        createTableColumnHeaderRow(rc, doc, table, false);
    }

    /** the header row of the columns; the action bar's when inActionBar */
    protected abstract void createTableColumnHeaderRow(RenderingContext rc, HTMLDocumentFragmentWrapper doc,
                                                       WTable table, boolean inActionBar) throws RendererException;

    protected void createTableActionBar(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table)
        throws RendererException {
        createTableColumnHeaderRow(rc, doc, table, true);
    }

    protected void createAnchorTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table,
                                   String trigger, String title) {
        createAnchorTag(rc, doc, table, trigger, title, null);
    }

    /** opens a link to the page with the table's trigger */
    protected void createAnchorTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table,
                                   String trigger, String title, String name) {
        doc.appendToContentBuffer("<a href=\"" + HTMLEntityResolver.resolve(rc.encodeURL("?" + table.getID() + "=" + trigger))
            + "\" title=\"" + title + "\"" + (name == null ? "" : " name=\"" + name + "\"") + ">");
    }

    /** an image of the library (by its name) with its alternative text */
    protected void createImageTag(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WTable table, String src,
                                  String altText, String align, boolean mouseOver) {
        doc.appendToContentBuffer("<img src=\"" + getImageValue(rc, table, src) + "\" border=\"0\" alt=\"" + altText
            + "\" title=\"" + altText + "\" align=\"" + align + "\">");
    }

    protected IHTMLDocumentFragmentOutput getTableComponentOutput(RenderingContext rc, WTable table, String name)
        throws RendererException {
        return (IHTMLDocumentFragmentOutput) table.getTableComponent(name).getOutput(rc);
    }

    /** the name made unique to the table */
    protected String makeUnique(RenderingContext rc, String name, WTable table) {
        return rc.encodeName(table.getID() + "_" + name);
    }
}
