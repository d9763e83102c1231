package com.zalnenex.blox.spreadsheet.conv;

import java.util.Dictionary;
import java.util.Hashtable;

// ---------------------------------------------------------------------------
//              Handler Class to Receive Document 
// ---------------------------------------------------------------------------
class XmlDocHandler
    implements org.xml.sax.DocumentHandler
{
    // Holds top-level entries, and also gathers cells.
    Dictionary    app;
    
    // Holds entries for current cell we're in.
    Dictionary    currCell;
    
    // String for an entry we need to set.
    String        currAppEntry;
    
    // Text of current element.
    String        currText;
    
    XmlDocHandler(Dictionary app)
    {
        this.app = app;
    }
    
    public void setDocumentLocator(org.xml.sax.Locator locator)
    {
    }
    
    public void startDocument() throws org.xml.sax.SAXException
    {
    }
    
    public void endDocument() throws org.xml.sax.SAXException
    {
    }
    
    public void startElement(String name, org.xml.sax.AttributeList attrs) throws org.xml.sax.SAXException
    {        
        // Cleared on every start tag, so text is stored only for the element just opened, and only
        // when it is mapped.
        currAppEntry = null;
        currText = null;
        if (name.equals("CELL"))
        {
            startCELL(attrs);
        }
        else if (currCell != null)
        {
            handleCELLTags(name, attrs);
        }
        else if (ConvData.getHeaderTags().getA4X(name) != null)
        {
            // Store this tag's text in the top-level dictionary.
            currAppEntry = ConvData.getHeaderTags().getA4X(name);
        }
    }
    
    public void endElement(String name) throws org.xml.sax.SAXException
    {
        // Set the text of the current element.
        if (currText != null && currAppEntry != null)
        {
            // Text goes into the open cell if there is one, otherwise into the top-level
            // dictionary.
            Dictionary d = (currCell == null ? app : currCell);
            d.put(currAppEntry, currText);
        }
        // Both are cleared so an inner element's text is not stored again when its parent closes.
        currText = null;
        currAppEntry = null;
        
        // A closed cell is added to the "cells" entry of the app, and the handler leaves cell
        // mode.
        if (name.equals("CELL") && currCell != null)
        {
            BrainFile.addNamedValue(app, "cells", currCell);
            currCell = null;
        }
    }   
    
    public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException
    {
        // Each call appends to the previous text, so all chunks are kept.
        currText = (currText == null ? "" : currText) + new String(ch, start, length);
    }
    
    public void ignorableWhitespace(char[] ch, int start, int length) throws org.xml.sax.SAXException
    {
    }
    
    public void processingInstruction(String target, String data) throws org.xml.sax.SAXException
    {
    }
    
    // --------------------------------------- Protected Interfaces
    
    // Called to handle tags that occur inside a CELL.
    protected void handleCELLTags(String name, org.xml.sax.AttributeList attrs)
    {        
        // A mapped name starting with '!' means the tag's attributes are wanted. They are copied
        // under the names from the map registered for that tag; attributes the map lacks are
        // dropped.
        currAppEntry = ConvData.getCellTags().getA4X(name);
        if (currAppEntry != null && currAppEntry.charAt(0) == '!')
        {
            // Add stuff of interest from ATTRIBUTES.
            if (attrs == null)
            {
                return;
            }
            MapXA map = ConvData.getTagsByName(name);
            if (map != null)
            {
                for (int i = 0; i < attrs.getLength(); i++)
                {
                    String name2 = map.getA4X(attrs.getName(i));
                    if (name2 != null)
                    {
                        currCell.put(name2, attrs.getValue(i));
                    }
                }
            }
        }
    } 
    
    // Called when a <CELL> is encountered.
    protected void startCELL(org.xml.sax.AttributeList attrs)
    {
        // Each CELL starts a new dictionary, and only its r and c attributes are kept, as row and
        // col.
        currCell = new Hashtable();
        
        // Fill in some important cell attributes.
        for (int i = 0; i < attrs.getLength(); i++)
        {
            String name = attrs.getName(i);
            if (name.equals("r"))
            {
                currCell.put("row", attrs.getValue(i));
            }
            else if (name.equals("c"))
            {
                currCell.put("col", attrs.getValue(i));
            }
        }
    }
}
