/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the renderer of a table cell: the text of its value (a space when it has none).
 */
package com.ibm.psw.wcl.renderers.cell.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

public class HTMLDefaultCellRenderer implements ICellRenderer {
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException {
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        doc.appendToContentFragment(doc.createTextNode(info.getValue() == null ? "\u00A0" : String.valueOf(info.getValue())));
        return doc.createOutput(rc);
    }
}
