package com.ibm.wps.pdm.render;

import com.ibm.dm.content.ContentItem;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import java.text.DateFormat;

/**
 * Renders the Date Modified column
 */
public class DateModifiedCellRender extends HTMLDefaultCellRenderer {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Shows "lastModified" as a short date in the request locale for a ContentItem or
	 * SearchResult. Any other value, null included, gets a blank span.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
		throws RendererException {

		// documentFactory constructs either a HTML Document or a HTML Document Fragment
		HTMLDocumentFragmentWrapper doc =
			rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		
		// Use the methods in the doc to append output to the response
		doc.createBuffers();

		// cell value is retrieved from CellInfo object
		Object value = info.getValue();
		
		// ContentItem is tested first, so a value of both types renders through the ContentItem
		// branch.
		if (ContentItem.class.isInstance(value)) {
			// The value of the cell is a ContentItem

			ContentItem ci = (ContentItem) value;

			doc = renderContentItemModifiedDate( ci, rc, doc);

		} else if (SearchResult.class.isInstance(value)) {
			// The value of the cell is a SearchResult

			SearchResult sr = (SearchResult) value;

			doc = renderSearchResultModifiedDate( sr, rc, doc);
		} else {
			doc.appendToContentBuffer("<span>");
			doc.appendToContentBuffer("&nbsp;");
			doc.appendToContentBuffer("</span>");
		}

		return doc.createOutput(rc);
	}

	/**
	 * Writes a span holding either the formatted date or &nbsp;. The SearchResult branch writes
	 * the same shape under the same "lastModified" key.
	 */
	private HTMLDocumentFragmentWrapper renderContentItemModifiedDate(
		ContentItem ci,
		RenderingContext rc,
		HTMLDocumentFragmentWrapper doc)
		throws RendererException {
		doc.appendToContentBuffer("<span>");

		if (ci.getDate("lastModified") != null) {

			// Use the DateFormat class of the locale used on the client
			DateFormat dateFormatter =
				DateFormat.getDateInstance(
					DateFormat.SHORT,
					rc.getRequest().getLocale());

			String displayDateCreated =
				dateFormatter.format(
					ci.getDate("lastModified"));

			doc.appendToContentBuffer(displayDateCreated);
		} else {
			doc.appendToContentBuffer("&nbsp;");
		}

		doc.appendToContentBuffer("</span>");

		return doc;
	}

	private HTMLDocumentFragmentWrapper renderSearchResultModifiedDate(
		SearchResult sr,
		RenderingContext rc,
		HTMLDocumentFragmentWrapper doc)
		throws RendererException {
		doc.appendToContentBuffer("<span>");

		if (sr.getDate("lastModified") != null) {

			// Use the DateFormat class of the locale used on the client

			DateFormat dateFormatter =
				DateFormat.getDateInstance(
					DateFormat.SHORT,
					rc.getRequest().getLocale());

			String displayDateCreated =
				dateFormatter.format(
					sr.getDate("lastModified"));

			doc.appendToContentBuffer(displayDateCreated);
		} else {
			doc.appendToContentBuffer("&nbsp;");
		}

		doc.appendToContentBuffer("</span>");

		return doc;
	}
	
}
