/*
 * Saves a spreadsheet from request parameters into a temporary directory and opens it again. Cells
 * arrive as "cell" values made of newline-separated key=value lines. A cell given only an id is in
 * the built document but not in the written file, and an appId that leads out of the directory is
 * refused.
 */
package com.zalnenex.blox.spreadsheet;

import static org.junit.Assert.*;

import com.zalnenex.blox.xml.infoapp.SpreadsheetDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.w3c.dom.Document;

public class SpreadsheetSaveFileTest {

    /**
     * For any one-argument call the argument is looked up as a parameter name. getParameterValues
     * gives the array, getParameter its first element, and every other call gives null.
     */
    private static HttpServletRequest request(final Map<String, String[]> params) {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                String[] v = args != null && args.length == 1 ? params.get(args[0]) : null;
                if ("getParameterValues".equals(method.getName())) return v;
                if ("getParameter".equals(method.getName())) return v == null ? null : v[0];
                return null;
            });
    }

    @Test
    public void aSavedSpreadsheetIsWrittenWithoutItsEmptyCellsAndOpensAgain() throws Exception {
        Map<String, String[]> p = new HashMap<>();
        p.put("fileDescription", new String[] { "Budget" });
        p.put("appLocale", new String[] { "en" });
        p.put("columnCount", new String[] { "3" });
        p.put("rowCount", new String[] { "4" });
        p.put("gridWidth", new String[] { "300" });
        // The id has the form r<row>c<col>. "entry==A1*2" splits at the first "=", giving "=A1*2",
        // and the carriage return before "locked" is dropped, as the assertion at 321 shows. The
        // cell at r3c3 has no fields.
        p.put("cell", new String[] { "id=r2c2\nentry==A1*2\r\nlocked=true", "id=r1c1\nentry=21", "id=r3c3" });
        p.put("appId", new String[] { "budget.xml" });
        p.put("visibility", new String[] { "public" });
        HttpServletRequest req = request(p);

        Document doc = SaveFile.requestToXml(req, (Document) null);
        assertEquals("=A1*2", new SpreadsheetData(doc).findCell(2, 2).getEntryText());
        // The empty cell at 3,3 exists in the built document, but is gone after the file is
        // written.
        assertNotNull(new SpreadsheetData(doc).findCell(3, 3));

        File dir = Files.createTempDirectory("sheet").toFile();
        // The file is named by the appId inside the given directory, and that appId is returned.
        assertEquals("budget.xml", SaveFile.storeXml(req, null, dir, doc));
        Document opened = OpenFile.getFileXml(new FileInputStream(new File(dir, "budget.xml")));
        assertTrue(opened instanceof SpreadsheetDocument);
        SpreadsheetData read = new SpreadsheetData(opened);
        assertEquals("21", read.findCell(1, 1).getEntryText());
        assertTrue(read.findCell(2, 2).getLocked());
        assertNull(read.findCell(3, 3));

        // The proxy reads this map on each call, so changing it here changes the appId that
        // storeXml sees.
        p.put("appId", new String[] { "../x.xml" });
        try {
            SaveFile.storeXml(req, null, dir, doc);
            fail("an id outside the directory is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theTooManyCellsPageNamesTheSize() throws Exception {
        StringWriter out = new StringWriter();
        // The page's title names the problem, and the two numbers appear together in parentheses.
        OpenFile.writeSizeMessage(out, 5000, 3500);
        assertTrue(out.toString(), out.toString().contains("<TITLE>Too many cells</TITLE>"));
        assertTrue(out.toString(), out.toString().contains("(5000, 3500)"));
    }
}
