/*
 * Renders a page layout tree as nested bordered HTML tables. write wraps the root in an outer
 * one-cell table and calls traverse, which writes each node through handleElement and then lays
 * out its children. A horizontal container puts its children side by side as cells of one row; any
 * other container stacks them one per row. Controls show a bold localized title, object ID,
 * portlet window IDs and metadata, while containers show their ID and orientation. The locale set
 * through setLocale affects only control titles.
 */
package com.ibm.wps.model.serializers.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.serializers.HTMLLayoutModelSerializer;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

public class HTMLLayoutModelSerializerImpl implements HTMLLayoutModelSerializer {
    // logger

    private static Logger cLogger = LogManager.getLogManager().getLogger(
            HTMLLayoutModelSerializerImpl.class);

    /**
     * the current locale
     */
    private Locale iLocale = Locale.ENGLISH;

    /*
     * This implementation writes out the layout of a portal Page.
     * 
     * @see com.ibm.wps.model.serializers.HTMLLayoutModelSerializer#write(com.ibm.portal.content.LayoutModel,
     *      java.io.Writer)
     */
    @Override
    public void write(LayoutModel layoutModel, Writer writer)
            throws IOException {
        try {
            // A null root writes nothing at all, not even an empty table. A ModelException from
            // any node is logged, and the output ends at the point of failure.
            Object root = layoutModel.getRoot();
            if (root != null) {
                writer.write("<table border=\"1\"><tr><td>\n");
                traverse(root, layoutModel, writer);
                writer.write("</td></tr></table>\n");
            }
        } catch (ModelException me) {
            cLogger.message(100, "write()",
                    ModelMessages.LOGEXCP_0, me);

        }

    }

    /*
     * @see com.ibm.wps.model.serializers.LocaleInformation#setLocale(java.util.Locale)
     */
    @Override
    public void setLocale(Locale locale) {
        iLocale = locale;

    }

    /**
     * This helper method is responsible for writing an element of the
     * LayoutModel to writer
     * 
     * @param element
     *            a LayoutModel element
     * @param writer
     *            the place where the output is written to
     * @throws IOException
     *             any exception
     * @throws ModelException
     *             if the element's data cannot be obtained
     */
    protected void handleElement(Object element, Writer writer)
            throws IOException, ModelException {

        // Every element, control or container, must be Identifiable. This ID is used only by the
        // container branch below.
        ObjectID oid = ((Identifiable) element).getObjectID();
        if (element instanceof LayoutControl) {
            writer.write("<b>");
            LayoutControl control = (LayoutControl) element;
            writer.write(escapeHTML(LocaleHelper.getTitle(control, iLocale)));
            writer.write("</b> (");
            writer.write(control.getObjectID().toString());
            writer.write(")\n");

            // A portlet window adds its page ID, portlet entity ID and portlet definition ID, each
            // after a <br>.
            if (element instanceof PortletWindow) {
                PortletWindow window = (PortletWindow) control;
                writer.write("<br>PageID ");
                writer.write(((PortletWindow) element).getCompositionId()
                        .toString());
                writer.write("<br>PortletEntityID ");
                // If the entity lookup throws IllegalStateException on the first access,
                // unavailable follows the PortletEntityID label. If it throws on the second
                // access, unavailable follows the PortletDefinitionID label, which has already
                // been written.
                try {
                    writer.write(window.getPortletEntity().getId().toString());
                    writer.write("<br>PortletDefinitionID ");
                    writer.write(window.getPortletEntity()
                            .getPortletDefinition().getId().toString());                 
                } catch (IllegalStateException ise) {
                    writer.write("unavailable");
                }
            }

            if (element instanceof MetaDataProvider) {
                MetaData md = ((MetaDataProvider)element).getMetaData();
                Iterator iter = md.iterator();
                // Metadata is written only when it has at least one entry. This also meets the
                // need of HTMLMetaDataSerializerImpl.write for a first entry, since its loop reads
                // one before checking hasNext.
                if (iter.hasNext()) {
                    writer.write("<br>");
                    HTMLMetaDataSerializerImpl.getInstance().write( md, writer);
                }               
            }

        } else {
            // Nodes that are not controls are treated as containers: a horizontal one, for
            // example, prints its ID followed by (horizontal).
            writer.write(oid.toString());
            writer.write(" ");
            if (isHorizontal(element)) {
                writer.write("(horizontal)\n");
            } else {
                writer.write("(vertical)\n");
            }
        }
    }

    /**
     * Writes the element and, as nested tables, its children.
     * 
     * @param element
     *            the layout node to write
     * @param treeModel
     *            the layout model
     * @param writer
     *            output
     * @throws IOException
     *             any exception
     * @throws ModelException
     *             if the model cannot be read
     */
    private void traverse( Object element, LayoutModel treeModel, Writer writer)
            throws IOException, ModelException {
        // process this element
        handleElement(element, writer);
        // process children
        if (treeModel.hasChildren(element)) {
            // 
            // process children of container
            //
            if (isHorizontal(element)) {
                // Horizontal: one table row, with each child recursing into its own cell. Example
                // with two child controls: <tr>, then <td>first</td> and <td>second</td>, then
                // </tr></table>.
                writer.write("<table border=\"1\"><tr>\n");
                Iterator itr = treeModel.getChildren(element);
                while (itr.hasNext()) {
                    writer.write("<td>");
                    traverse( itr.next(), treeModel, writer);
                    writer.write("</td>\n");
                }
                writer.write("</tr></table>\n");
            } else {
                // Vertical or unset orientation: each child gets its own row, so children stack
                // top to bottom.
                writer.write("<table border=\"1\">\n");
                Iterator itr = treeModel.getChildren(element);
                while (itr.hasNext()) {
                    writer.write("<tr><td>");
                    traverse( itr.next(), treeModel, writer);
                    writer.write("</td></tr>\n");
                }
                writer.write("</table>\n");
            }

        }
    }

    /**
     * @param element
     *            a layout node
     * @return true if the node's orientation is horizontal
     * @throws ModelException
     *             if the layout metrics cannot be read
     */
    private boolean isHorizontal(Object element) throws ModelException {
        boolean horizontal = false;
        // Every node passed here must be a LayoutNode; the ORIENTATION entry of its layout metrics
        // decides the result.
        Orientation orientation = (Orientation) ((LayoutNode) element)
                .getLayoutMetrics().getValue("ORIENTATION");

        // A missing orientation, or any value other than Orientation.HORIZONTAL, yields false, so
        // such containers are drawn vertically.
        if ((orientation != null)
                && (Orientation.HORIZONTAL.equals(orientation))) {
            horizontal = true;
        }
        return horizontal;
    }

    /**
     * Replaces the five HTML-special characters (&, <, >, double quote and single quote) with
     * entities and copies every other character unchanged; null is returned as null. Example: Tom
     * & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
     */
    private static String escapeHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
