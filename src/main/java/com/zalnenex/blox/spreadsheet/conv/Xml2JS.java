/*
 * Turns each cell of a SpreadsheetData into a JavaScript object literal built from the cell's XML
 * element, with the literals joined by commas. Each object gets a sequential id, row and column
 * attributes, ENTRY, DISPLAY and VALUE text, FORMAT and STYLE attributes renamed through
 * ConvData's maps, and every INTERNALUSE attribute.
 */
package com.zalnenex.blox.spreadsheet.conv;

import com.zalnenex.blox.spreadsheet.CellData;
import com.zalnenex.blox.spreadsheet.SpreadsheetData;
import com.zalnenex.util.JavaScriptUtils;
import com.zalnenex.util.XmlUtils;

import java.util.Enumeration;

import org.w3c.dom.Element;

public class Xml2JS
{
    public static String getCellsJS(SpreadsheetData sd)
    {    
        StringBuffer result = new StringBuffer();
        
        // Ids start at 1 and follow the order of getCells, so they are positions in that
        // enumeration, not row or column keys.
        int index = 1;
        Enumeration cellsEnum = sd.getCells();
        while (cellsEnum.hasMoreElements())
        {
            dumpCell2JS((CellData)cellsEnum.nextElement(), index++, result);
            // Commas go only between cells, and each object ends with a newline, so the output
            // looks like {...}\n,{...}\n.
            if (cellsEnum.hasMoreElements())
                result.append(',');
        }
        
        return new String(result);
    }
    
    public static void dumpCell2JS(CellData cd, int id, StringBuffer buf)
    {  
        Element cellNode = cd.getElement();
        
        buf.append("{");
        
        buf.append(JavaScriptUtils.buildJsStatement("m_id", Integer.toString(id), ':', ','));

        buf.append(XmlUtils.getJSFromAttr(cellNode, "r", "m_row", ':', ','));
        buf.append(XmlUtils.getJSFromAttr(cellNode, "c", "m_col", ':', ','));

        buf.append(XmlUtils.getJSFromSubElemText(cellNode, "ENTRY", "entry", ':', ','));
        buf.append(XmlUtils.getJSFromSubElemText(cellNode, "DISPLAY", "display", ':', ','));
        buf.append(XmlUtils.getJSFromSubElemText(cellNode, "VALUE", "value", ':', ','));

        dumpMapXAAttribs(cellNode, "FORMAT", buf);
        dumpMapXAAttribs(cellNode, "STYLE", buf);

        buf.append(XmlUtils.getJSForAllAttribs(XmlUtils.getFirstElementByTagName(cellNode, "INTERNALUSE"), ':', ','));
        
        // Eliminate last comma.
        if (buf.charAt(buf.length() - 1) == ',')
            buf.setLength(buf.length() - 1);
        // Only the one trailing comma left by the last fragment is removed before the object is
        // closed.
        buf.append("}\n");
    }
    
    public static void dumpMapXAAttribs(Element cellNode, String name, StringBuffer buf)
    {
        Element elem = XmlUtils.getFirstElementByTagName(cellNode, name);
        MapXA map = ConvData.getTagsByName(name);
        if (elem == null || map == null)
        {
            return;
        }
        
        // Pairs come out in the order they were added to the MapXA, and each attribute x is
        // emitted under its mapped name a.
        Enumeration xValues = map.getAllX();
        while (xValues.hasMoreElements())
        {
            String attrib = (String)xValues.nextElement();
            String attribRoom = map.getA4X(attrib);            
            buf.append(XmlUtils.getJSFromAttr(elem, attrib, attribRoom, ':', ','));
        }        
    }
}
