package com.zalnenex.blox.xml.infoapp;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SPREADSHEET element of a spreadsheet document, with the operations on its cells.
 */
public class SpreadsheetElement
{
    private final Element spreadsheet;

    public SpreadsheetElement(Element spreadsheet)
    {
        this.spreadsheet = spreadsheet;
    }

    /**
     * Removes the CELL elements of CELLS that hold nothing but their position (the r and c
     * attributes), as reading a cell creates them, so that they are not written.
     */
    public void compactCells()
    {
        for (Node cells = spreadsheet.getFirstChild(); cells != null; cells = cells.getNextSibling()) {
            if (!"CELLS".equals(cells.getNodeName())) continue;
            Node cell = cells.getFirstChild();
            while (cell != null) {
                Node next = cell.getNextSibling();
                if ("CELL".equals(cell.getNodeName()) && !cell.hasChildNodes()) {
                    Element e = (Element) cell;
                    int positions = (e.hasAttribute("r") ? 1 : 0) + (e.hasAttribute("c") ? 1 : 0);
                    if (e.getAttributes().getLength() == positions) cells.removeChild(cell);
                }
                cell = next;
            }
        }
    }
}
