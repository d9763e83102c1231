package com.ibm.wps.pdm.render.version;

import com.ibm.dm.content.ContentItem;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import org.w3c.dom.html.HTMLElement;

/**
 * Display a "summary of changes" for each version in a table.
 * The cell value must be a ContentItem.
 * The summary of changes will be shown to the user in the table cell.
 *
 */
public class ChangesVersionCellRender extends HTMLDefaultCellRenderer {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use" +
        ", duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * renderCell method overrides default render call for production table cell
     * receives currently rendering context, the cell to render, and the cell info
     * object needed to display cell info.
     *
     */

    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
        throws RendererException
    {
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory()
            .createHTMLDocumentFragmentWrapper();

        Object value = info.getValue();

        // Any value that is not a ContentItem, null included, leaves the fragment empty, so the
        // cell renders nothing.
        if (value instanceof ContentItem)
        {
            ContentItem currVersion = (ContentItem) value;
            HTMLElement span = doc.createSPANElement();

            // A comment that is null or holds only whitespace counts as absent and takes the
            // &nbsp; branch instead of producing an empty span.
            if (currVersion != null && currVersion.getVersion() != null
                && currVersion.getVersion().getComment() != null
                && !(currVersion.getVersion().getComment().trim().length() == 0))
            {
                // The trimmed comment is shown, so leading and trailing whitespace never reaches
                // the cell.
                String changes = currVersion.getVersion().getComment().trim();
                span.appendChild(doc.createTextNode(changes));
                doc.appendToContentFragment(span);
            }
            else
            {
                // The non-breaking space gives the span content when there is no summary.
                span.appendChild(doc.createMarkupTextNode("&nbsp;"));
                doc.appendToContentFragment(span);
            }
        }
        return doc.createOutput(rc);

    }
}
