/*
 * Exercises SpreadsheetData and CellData over their XML document, together with the converters.
 * App2Xml and Xml2App take a dictionary to XML and back, Xml2JS writes cells as JavaScript object
 * literals, and Xml2Html writes an HTML table. The apostrophe and ampersand values check that each
 * output escapes them and that the round trips give them back unchanged.
 */
package com.zalnenex.blox.spreadsheet;

import static org.junit.Assert.*;

import com.zalnenex.blox.spreadsheet.conv.App2Xml;
import com.zalnenex.blox.spreadsheet.conv.Xml2Html;
import com.zalnenex.blox.spreadsheet.conv.Xml2JS;
import com.zalnenex.blox.spreadsheet.conv.Xml2App;
import com.zalnenex.util.LocalizedException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SpreadsheetCellsTest {

    @Test
    public void aNewSpreadsheetGrowsWithItsCellsAndRendersThem() throws Exception {
        SpreadsheetData sd = new SpreadsheetData();
        // The apostrophe must come out as \' in the JavaScript and as &#39; in the HTML.
        sd.getCell(1, 1).setEntryText("Qty's");
        CellData total = sd.getCell(3, 2);
        total.setEntryText("=B1+B2");
        // getCell creates a cell on first use and returns the same object afterwards. The counts
        // then grow to the furthest cell, here row 3 and column 2.
        assertSame(total, sd.getCell(3, 2));
        assertEquals(3, sd.getRowCount());
        assertEquals(2, sd.getColCount());

        // A second instance on the same document sees the formula, so setEntryText writes to the
        // DOM.
        SpreadsheetData reread = new SpreadsheetData(sd.getDocument());
        assertEquals("=B1+B2", reread.findCell(3, 2).getEntryText());

        String js = Xml2JS.getCellsJS(sd);
        // The cell created first, at 1,1, leads the output with id '1', and the cell at 3,2
        // follows with id '2'.
        assertTrue(js, js.startsWith("{m_id:'1',m_row:'1',m_col:'1',entry:'Qty\\'s'"));
        assertTrue(js, js.contains("m_id:'2',m_row:'3',m_col:'2',entry:'=B1+B2'"));
        String html = Xml2Html.buildHtmlTable(sd);
        assertTrue(html, html.contains(">Qty&#39;s</TD>"));
        // Splitting on "<TR HEIGHT=" and subtracting one counts the rows. That gives 3, so row 2,
        // which holds no cell, still gets a row.
        assertEquals(3, html.split("<TR HEIGHT=").length - 1);
    }

    @Test
    public void aDeletedCellIsGoneAndANewOneReachesTheDocument() throws Exception {
        SpreadsheetData sd = new SpreadsheetData();
        sd.getCell(2, 2).setEntryText("old");
        // After a delete, findCell gives null, and a later getCell at the same place makes a new
        // cell that is written to the document.
        sd.deleteCell(2, 2);
        assertNull(sd.findCell(2, 2));
        sd.getCell(2, 2).setEntryText("new");
        assertEquals("new", new SpreadsheetData(sd.getDocument()).findCell(2, 2).getEntryText());
    }

    @Test
    public void cellsRoundTripThroughXml() throws Exception {
        // App2Xml takes a raw Dictionary of strings, and a "cells" Vector of per-cell
        // dictionaries.
        Dictionary cell = new Hashtable();
        cell.put("row", "2");
        cell.put("col", "3");
        cell.put("entry", "=A1+B1");
        cell.put("_viewFormat", "a&b");
        Vector cells = new Vector();
        cells.add(cell);
        Dictionary app = new Hashtable();
        app.put("cells", cells);
        StringWriter xml = new StringWriter();
        new App2Xml(app, xml).dump();

        // Xml2App parses the text back into a dictionary whose "cells" entry is read through
        // App2Xml.getVectorValue.
        Dictionary parsed = new Xml2App(new StringReader(xml.toString()), null).Convert();
        Dictionary back = (Dictionary) App2Xml.getVectorValue(parsed, "cells").get(0);
        assertEquals("2", back.get("row"));
        assertEquals("3", back.get("col"));
        assertEquals("a&b", back.get("_viewFormat"));
    }

    @Test
    public void headerTextRoundTripsThroughXml() throws Exception {
        Dictionary app = new Hashtable();
        app.put("appId", "sheet1");
        app.put("fileDescription", "Q&A");
        StringWriter xml = new StringWriter();
        new App2Xml(app, xml).dump();

        Dictionary parsed = new Xml2App(new StringReader(xml.toString()), null).Convert();
        assertEquals("sheet1", parsed.get("appId"));
        assertEquals("Q&A", parsed.get("fileDescription"));
    }

    @Test
    public void overrideWrapsTheFormulaAndEntryDropsDerivedFields() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element cells = doc.createElement("CELLS");
        doc.appendChild(cells);
        CellData cd = new CellData(4, 1, cells);
        cd.setEntryText("=A1+B1");
        assertFalse(cd.isOverrideEnabled());
        // Enabling override turns "=A1+B1" into "=override( A1+B1 )": the leading "=" moves
        // outside, and the formula is padded with single spaces inside the parentheses.
        cd.enableOverride();
        assertEquals("=override( A1+B1 )", cd.getEntryText());
        assertTrue(cd.isOverrideEnabled());

        cd.setValueText("7");
        // Setting a new entry clears the value text to "".
        cd.setEntryText("5");
        assertEquals("", cd.getValueText());
        // A CellData built from an existing cell element reads its row back from the element.
        assertEquals(4, new CellData((Element) cells.getFirstChild()).getRow());
        try {
            // The CELLS container itself is not a cell, so building from it fails with code -9701.
            new CellData(cells);
            fail();
        } catch (LocalizedException e) {
            assertEquals(-9701, e.getCode());
        }
    }
}
