package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.blox.spreadsheet.CellData;
import com.zalnenex.blox.spreadsheet.SpreadsheetData;
import com.zalnenex.util.JavaScriptUtils;

/**
 * Renders SpreadsheetData as nested HTML tables. Rows and columns are 1-based; a size of 0 hides a
 * row or column and a negative size means the default.
 */
public class Xml2Html
{
    public static String buildHtmlTable(SpreadsheetData sd)
    {    
        final String border = "BORDER=1 CELLPADDING=0 CELLSPACING=2";
        final String bgcolor = "bgcolor=\"white\"";

        int colCount = sd.getColCount();
        int rowCount = sd.getRowCount();

        StringBuffer html = new StringBuffer();
                
        // We wrap the entire table in an outer table so as to get a border around
        // the grid.
        html.append("<TABLE " + bgcolor + " " + border + " >\n");
        html.append("<TR>");
        html.append("<TD>");
        
        html.append("<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0>");
        // Go through the entire table.
        for (int row = 1; row <= rowCount; row++)
        {
            int hsize = sd.getRowSize(row);
            // Negative means unset; rows default to a height of 20.
            if (hsize < 0)
            {
                hsize = 20;
            }
            // Rows of height 0 are hidden and emit nothing.
            if (hsize != 0)
            {
                // Begin the row.
                html.append("<TR HEIGHT=" + hsize + ">\n");
                        
                for (int col = 1; col <= colCount; col++)
                {
                    outputCell(html, sd, row, col);
                }
                
                // Close off the row.
                html.append("</TR>\n");
            }
        }

        // Close the inner and outer tables.
        html.append("</TABLE>\n");
        html.append("</TABLE>\n");

        return html.toString();
    }
    
    /**
     * Appends one TD for the position, or nothing for a hidden column. Right and bottom borders
     * are drawn as 1-pixel black cells in a nested table, and a neighbour's left or top border is
     * drawn here too.
     */
    static void outputCell(StringBuffer html, SpreadsheetData sd, int row, int col)
    {
        // Get width of column.
        int width = sd.getColSize(col);
        
        if (width < 0)
        {
            // Negative means unset; columns default to a width of 70.
            width = 70;
        }

        // Skip if column is hidden.
        if (width == 0)
        {
            return;
        }

        // Get a cell object, if any.
        CellData cd = sd.findCell(row, col);
        if (cd == null)
        {
            // No cell. Output a dummy cell. Include borders, if necessary.
            String dummyText = "";
            // An empty position still shows the right neighbour's left border and the lower
            // neighbour's top border.
            if (hasLeftBorder(sd, row, col + 1))
            {
                dummyText += "<TD BGCOLOR=\"#000000\" WIDTH=1><IMG SRC=\"" +
                    "/img/dot_black.gif" + "\" width=1 height=1></TD>";
            }
            if (hasTopBorder(sd, row + 1, col))
            {
                // When a right border cell exists, the bottom line spans it as well through
                // COLSPAN=2.
                dummyText += "</TR><TR>" +
                    "<TD " + 
                    (JavaScriptUtils.emptyString(dummyText) ? "" : "COLSPAN=2 ") +
                    "BGCOLOR=\"#000000\" HEIGHT=1><IMG SRC=\"" + "/img/dot_black.gif" + "\" width=1 height=1></TD>";
                
            }
            
            // If we have borders, we have to wrap the border cells in a table.
            if (!JavaScriptUtils.emptyString(dummyText))
            {
                // The nested table fills the cell, so the content cell inside takes 100% instead
                // of the column width.
                html.append(
                    "\n\t" +
                    "<TD>" +
                    "<TABLE BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\">" + 
                    "<TR>");
                dummyText += "</TR></TABLE></TD>";
            }
 
            // Generate the dummy cell.
            html.append(
                "\n\t" +
                "<TD " +
                "WIDTH=" + (dummyText.equals("") ? Integer.toString(width) : "100%") +
                ">&nbsp;</TD>");
              
            // Close off the border table, if necessary.
            html.append((dummyText.equals("") ? "" : dummyText) + "\n");
        }
        else
        {
            // We have a cell object.
            
            // String accumulates prefix tags for display.
            String open = "";
            
            // String accumulates suffix tags for display.
            String close = "";
                
            // String for passing attributes to TD.
            String attributes = "";
            
            // This string is for use in sizing the TD.
            String hackWidth = "";

            // This text is used both for output and for the numeric check below.
            String cellText = getCellText(cd);
                
            hackWidth = "\"" + width + "\"";
                
            // Right justify if numeric.
            boolean numericFound = false;
            try
            {
                // Any text Double.valueOf accepts counts as numeric, e.g. "12.5" or "-3"; empty
                // text does not.
                Double.valueOf(cellText);
                numericFound = true;
            }
            catch (Exception e)
            {
                numericFound = false;
            }

            // Get cell alignment.
            String value = cd.getTextAlign();
            // Explicit alignment wins, then the internal-use alignment, then right alignment for
            // numbers.
            if (JavaScriptUtils.emptyString(value))
            {
                value = cd.getIU_textAlign();
            }

            if (!JavaScriptUtils.emptyString(value))
            {
                attributes += " ALIGN=\"";
                attributes += escapeHtml(value);
                attributes += "\"";
            }
            else if (numericFound)
            {
                attributes += " ALIGN=\"RIGHT\"";
            }               
           
            // Check wrapping.
            if (!cd.getWrapText())
                attributes += " NOWRAP";

            // Add text formatting.
            if (cd.getFontWeight() != null && cd.getFontWeight().equals("bold"))
            {
                open += "<B>";
                close += "</B>";
            }
            if (cd.getFontStyle() != null && cd.getFontStyle().equals("italic"))
            {
                open += "<I>";
                close += "</I>";
            }
            if (cd.getTextDecoration() != null && cd.getTextDecoration().equals("underline"))
            {
                open += "<U>";
                close += "</U>";
            }

            // Set font name, size and color.
            if (!JavaScriptUtils.emptyString(cd.getFontFamily()) ||
                !JavaScriptUtils.emptyString(cd.getFontSize()) ||
                !JavaScriptUtils.emptyString(cd.getColor()))
            {
                // FACE falls back to Arial whenever FONT is emitted for size or color alone.
                open += "<FONT";

                if (!JavaScriptUtils.emptyString(cd.getFontFamily()))
                {
                    open += " FACE=\"" + escapeHtml(cd.getFontFamily()) + "\"";
                }
                else
                    open += " FACE=\"Arial\"";
                    
                if (!JavaScriptUtils.emptyString(cd.getFontSize()))
                {
                    open += " SIZE=\"" + getFontSize(cd.getFontSize()) + "\"";
                }
                if (!JavaScriptUtils.emptyString(cd.getColor()))
                {
                    open += " COLOR=\"" + escapeHtml(cd.getColor()) + "\"";
                }
                open += ">";
                close += "</FONT>";
            }

            // Build HTML for borders to the right and below this cell.
            String border = "";
            // A right border comes from this cell or from the left border of the next column's
            // cell.
            if (!JavaScriptUtils.emptyString(cd.getBorderRight()) ||
                hasLeftBorder(sd, row, col + 1))
            {
                border += "<TD BGCOLOR=\"#000000\" WIDTH=1><IMG SRC=\"" +
                    "/img/dot_black.gif" + "\" width=1 height=1></TD>";
            }
            // A bottom border comes from this cell or from the top border of the cell below.
            if (!JavaScriptUtils.emptyString(cd.getBorderBottom()) ||
                hasTopBorder(sd, row + 1, col))
            {
                // Span both columns when there is a right border cell.
                border += "</TR><TR>" + "<TD " + (!JavaScriptUtils.emptyString(border) ? "COLSPAN=2 " : "");
                border += "BGCOLOR=\"#000000\" HEIGHT=1><IMG SRC=\"" + "/img/dot_black.gif" + "\" width=1 height=1></TD>";
            }

            // If we have borders, wrap TD contents in a table.
            if (!JavaScriptUtils.emptyString(border))
            {
                html.append("\n\t<TD><TABLE " +
                    "BORDER=0 CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\">" + 
                    "<TR>");
                border += "</TR></TABLE></TD>";
                    
                // Inside the border table the content cell fills it instead of taking the column
                // width.
                hackWidth = "\"100%\"";
            }
                
            // Set cell background color, or width if there is none.
            String bgcolor = "";
            // A cell with a background color gets no WIDTH attribute; the width applies only when
            // there is no color.
            if (!JavaScriptUtils.emptyString(cd.getBackgroundColor()))
            {
                bgcolor = " BGCOLOR=\"" + escapeHtml(cd.getBackgroundColor()) + "\"";
            }
            else
            {
                bgcolor = " WIDTH=" + hackWidth;
            }
            
            // Output the cell.
            html.append("\n\t" + "<TD" + attributes + bgcolor + ">");               
            html.append(open);
            // Empty text becomes &nbsp; so the cell still renders.
            html.append(JavaScriptUtils.emptyString(cellText) ? "&nbsp;" : escapeHtml(cellText));
            html.append(close);            
            html.append("</TD>" + border);
            html.append("\n");
        }
    }
    
    /**
     * Encodes HTML special characters in a text or attribute value.
     */
    private static String escapeHtml(String s)
    {
        // Null yields an empty string. Both quote characters are escaped so the result can sit
        // inside a quoted attribute.
        if (s == null)
            return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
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
    
    /**
     *  Returns true if the specified cell has a top border.
     */
    static boolean hasTopBorder(SpreadsheetData sd, int row, int col)
    {
        boolean result = false;
        CellData cd = sd.findCell(row, col);
        // A position with no cell has no border.
        if (cd == null)
            return result;

        result = !JavaScriptUtils.emptyString(cd.getBorderTop());
        return result;
    }
    
    /**
     *  Returns true if the specified cell has a left border. 
     */
    static boolean hasLeftBorder(SpreadsheetData sd, int row, int col)
    {
        boolean result = false;
        CellData cd = sd.findCell(row, col);
        if (cd == null)
            return result;

        result = !JavaScriptUtils.emptyString(cd.getBorderLeft());
        return result;
    }
    
    /**
     * Returns the text to display for a cell.
     * 
     * @param cd Cell object.
     * @return Display text, or an empty string if there is no cell.
     */
    static String getCellText(CellData cd)
    {
        // Fallback order is display, value, internal-use inner text, then entry text. Entry text
        // starting with '=' is never shown, so such a cell with no other text renders empty.
        String result = "";

        if (cd != null)
        {
            result = cd.getDisplayText();
            if (JavaScriptUtils.emptyString(result))
                result = cd.getValueText();
            if (JavaScriptUtils.emptyString(result))
                result = cd.getIU_inner();
            if (JavaScriptUtils.emptyString(result))
            {
                String s = cd.getEntryText();
                if (s.indexOf("=") != 0)
                    result = s;
            }
        }
        return result;
    }
    
    /**
     * Returns the HTML font size (1 to 7) for a font size value.
     * 
     * @param value Font size in points (e.g. 12pt, 10pt, etc.).
     * @return HTML font size string.
     */
    static String getFontSize(String value)
    {
        // 3 is kept for null, empty or unparseable input, since the catch leaves it unchanged.
        int result = 3;
        try
        {
            // Strip trailing non-digits and convert to number.
            String s = value;
            // Only trailing non-digits go: "12pt" gives 12 and size 3, "8px" gives 1, but "1.5em"
            // leaves "1.5", which fails to parse and keeps 3.
            while (s.length() > 0 &&
                "0123456789".indexOf(s.charAt(s.length() - 1)) == -1)
                s = s.substring(0, s.length() - 1);
                   
            int num = Integer.parseInt(s);

            // Under 9 is 1, 9-11 is 2, 12-16 is 3, 17-20 is 4, 21-24 is 5, 25-36 is 6, 37 and up
            // is 7.
            if (num < 9) result = 1;
            else if (num < 12) result = 2;
            else if (num < 17) result = 3;
            else if (num < 21) result = 4;
            else if (num < 25) result = 5;
            else if (num < 37) result = 6;
            else result = 7;
        }
        catch (Exception e)
        {
        }
        
        return Integer.toString(result);
    }
}
