package com.ibm.wps.pdm.render;

import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.services.impl.PortalUserServiceImpl;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.wps.pdm.ui.UIDisplayElement;

import java.util.List;

/**
 * Renders the String columns of a multi column table
 */
public class StringCellRender extends HTMLDefaultCellRenderer 
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
		throws RendererException {
                                                                              
		// documentFactory constructs either a HTML Document or a HTML Document Fragment
		HTMLDocumentFragmentWrapper doc =
			rc
				.getDocumentFactory()
				.createHTMLDocumentFragmentWrapper();
                                                                              
		// Use the methods in the doc to append output to the response
		doc.createBuffers();
                                 
    // cell value is retrieved from CellInfo object
    Object value = info.getValue();
                                   
    Object columnObj = rc.getRequest().getAttribute("currentColumn");
                                   
		// Both the column attribute and the cell value must be present. Otherwise the cell is a
		// blank span.
		if ((columnObj != null) && (value != null)) 
		{
      // This span is closed after the type dispatch on every branch, so the helpers write only the
      // cell text.
      doc.appendToContentBuffer("<span>");

      // 1-based: column 1 reads element 0 of the session's displayElementList. If the list is
      // shorter than the column number, this throws.
      int currentColumn = ((Integer) columnObj).intValue();
                                   
  		List uiDisplayElementList =
        (List) rc.getSession().getAttribute("displayElementList");
                                   
      UIDisplayElement uiDisplayElement =
        (UIDisplayElement) uiDisplayElementList.get(currentColumn - 1);
                                   
      String propertyName = uiDisplayElement.getProperty();
              
      // ContentItem is tested first, so a value of both types renders through the ContentItem
      // branch.
      if (ContentItem.class.isInstance(value)) 
      {
        doc =
          renderContentItemProperty((ContentItem) value, propertyName, doc);
      } 
      else if (SearchResult.class.isInstance(value)) 
      {
        doc =
          renderSearchResultProperty(
            (SearchResult) value,
            propertyName,
            doc);
      } 
      else 
      {
        doc.appendToContentBuffer("&nbsp;");
      }
   
			doc.appendToContentBuffer("</span>");     
    } 
    else 
    {
      doc.appendToContentBuffer("<span>");
      doc.appendToContentBuffer("&nbsp;");
      doc.appendToContentBuffer("</span>");
    }
                                   
    return doc.createOutput(rc);
  }
                                   
  /**
   * author, lastModifier and creator are shown by the user's display name. Other properties are
   * written as escaped text, and an unset property prints &nbsp;.
   */
  private HTMLDocumentFragmentWrapper renderContentItemProperty(
    ContentItem ci,
    String property,
    HTMLDocumentFragmentWrapper doc)
    throws RendererException 
  {
	// user properties are shown by their display name
	if ((ci.get(property) != null)
		&& ((property.equals("author")) || (property.equals("lastModifier"))
			|| (property.equals("creator")))) 
	{	  
		// Assumes these three keys always hold User objects.
		User user = (User) ci.get(property);
		doc.appendToContentBuffer(escapeHtml(PortalUserServiceImpl.getDisplayName(user)));		
	} 
	else if (ci.getString(property) != null) 
	{
      doc.appendToContentBuffer(escapeHtml(ci.getString(property)));
    } 
	else 
	{
      doc.appendToContentBuffer("&nbsp;");
    }

    return doc;
  }
                                   
  private HTMLDocumentFragmentWrapper renderSearchResultProperty(
    SearchResult sr,
    String property,
    HTMLDocumentFragmentWrapper doc)
    throws RendererException 
  {
	// user properties are shown by their display name
	if ((sr.get(property) != null)
		&& ((property.equals("ibmcm:author")) || (property.equals("ibmcm:lastModifier"))
			|| (property.equals("ibmcm:creator")))) 
	{
		User user = (User) sr.get(property);
		doc.appendToContentBuffer(escapeHtml(PortalUserServiceImpl.getDisplayName(user)));		
	} 
	else if (sr.getString(property) != null) 
	{
      doc.appendToContentBuffer(escapeHtml(sr.getString(property)));
    } 
	else 
	{
      doc.appendToContentBuffer("&nbsp;");
    }

    return doc;
  }

  // escapes HTML special characters in text written into the cell
  private static String escapeHtml(String text)
  {
	// Null is returned unchanged, not turned into an empty string.
	if (text == null)
	{
		return null;
	}
	// The initial capacity equals the input length. The buffer grows as entities are added, so
	// "a<b" (3 chars) becomes "a&lt;b" (6 chars).
	StringBuffer escaped = new StringBuffer(text.length());
	for (int i = 0; i < text.length(); i++)
	{
		char c = text.charAt(i);
		switch (c)
		{
			// Escaping is per character, so existing entities are escaped again: "&amp;" becomes
			// "&amp;amp;".
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			// Single and double quotes are both escaped, so the text can also sit inside attribute
			// values quoted either way.
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
		}
	}
	return escaped.toString();
  }
  
}
