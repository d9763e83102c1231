package com.zalnenex.blox.presentation;

import com.zalnenex.resource.Messages;

import java.io.Writer;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * 
 * Class to generate special fake new Presesentation docs for purposes Open experiment
 */
public class OpenFile {
    /**
     * Cell limit of 3500; the default 20 x 8 grid has 160 cells.
     */
    private static final int maximumCellsCount = 3500;

    /**
     * Return a new Presentation Document (XML Tree) for purpose of show the smallest grid
     * no writing to database, just return the doc
     *
     * @param request the http request object
     * @param response the http response
     * 
     * @return Presentation Document XML format
     * @exception Exception if something went wrong
     */
   public static Document getNewXml(HttpServletRequest request, HttpServletResponse response)
       throws Exception {

        // Builds the document in memory only; nothing is stored.
        PresentationData presentation = new PresentationData();
        String str = request.getParameter("rowCount");
        int rc = 0;
        try {
            // A missing parameter, non-numeric text, or a value of zero or below all fall back to
            // the default row count of 20.
            rc = Integer.parseInt(str);
        } catch (Exception e) {}
        if (rc < 1) {
            rc = PresentationData.kDefaultRowCount;
        }
        presentation.setRowCount(rc);

        str = request.getParameter("columnCount");
        int cc = 0;
        try {
            // Same fallback for columns, with a default of 8. Neither count is checked against
            // maximumCellsCount here.
            cc = Integer.parseInt(str);
        } catch (Exception e) {}
        if (cc < 1) {
            cc = PresentationData.kDefaultColumnCount;
        }
        presentation.setColCount(cc);

        return presentation.getDocument();
    }

    /**
     * Writes an HTML document to <code>output</code> when creating new report but the cell size limit exceeded
     * @param output the <code>Writer</code> to write the response to
     * @param rows the number of rows = <code>getRowCount()</code>
     * @param columns the number of columns = <code>getColCount()</code>
     * @param locale used to retrieve locale-dependent messages
     */
    public static void writeSizeMessage(Writer output, long rows, long columns, String locale) throws Exception {

        // Only the language part of the locale is used; the country is left empty.
        Locale l = new Locale(locale, "");
        writeSimpleHtml(output, (new Messages(l)).getMessage(-9732),
                            (new Messages(l)).getMessage(-9733, new Object[] {new Long(rows).toString(), new Long(columns).toString()}),
                        true);
    }
    
    /**
     * Writes an HTML document to <code>output</code> showing the given text.
     * @param output the <code>Writer</code> to write the response to
     * @param title the HTML page's title
     * @param text the text that will be displayed on the HTML page
     * @param includeTags if <code>true</code> (as it should be by the caller) includes 
     *        the HTML and BODY tags, plus <code>text</code>
     */
    public static void writeSimpleHtml(Writer output, String title, String text, 
        boolean includeTags) throws Exception {
            // Null title or text become empty, so they are never written out as null.
            if (title == null) {
                title = "";
            }
            if (text == null) {
                text = "";
            }
            if (includeTags) {
                // The title and text are written exactly as given, with no escaping, so any markup
                // in them is emitted as markup.
                output.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML><HEAD><TITLE>");
                output.write(title);
                output.write("</TITLE></HEAD><BODY>\n");
            }
            output.write(text);
            if (includeTags) {
                output.write("\n</BODY></HTML>");
            }
    }
    
    /**
     * Writes an HTML document to <code>output</code> when creating new report but the cell size limit exceeded
     * @param output the <code>Writer</code> to write the response to
     * @param rows the number of rows = <code>getRowCount()</code>
     * @param columns the number of columns = <code>getColCount()</code>
     */
    public static void writeSizeMessage(Writer output, long rows, long columns) throws Exception {
        // Uses English messages.
        writeSizeMessage(output, rows, columns, "en");
    }

    /**
     * get the max cell number for testing
     * @return max cell number
     */
    public static int getMaximumCellsCount () {
        return maximumCellsCount;
    }

 }
