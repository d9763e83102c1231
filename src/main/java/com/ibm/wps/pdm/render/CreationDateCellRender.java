package com.ibm.wps.pdm.render;

import com.ibm.dm.content.ContentItem;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import java.text.DateFormat;

/**
 * Renders the Date Created column
 */
public class CreationDateCellRender extends HTMLDefaultCellRenderer {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Writes the "created" date of a ContentItem as a short date in the request locale, wrapped in
	 * a span. Any other value, including null (instanceof is false for null), gets a span holding
	 * only a non-breaking space.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
		throws RendererException {

		// documentFactory constructs either a HTML Document or a HTML Document Fragment
		HTMLDocumentFragmentWrapper doc =
			rc
				.getDocumentFactory()
				.createHTMLDocumentFragmentWrapper();

		// cell value is retrieved from CellInfo object
		Object value = info.getValue();

		if (value instanceof ContentItem) {
			// The value of the cell is a ContentItem

			ContentItem ci = (ContentItem) value;

			// Use the methods in the doc to append output to the response
			doc.createBuffers();

			doc.appendToContentBuffer("<span>");

			// A missing creation date prints &nbsp; so the span is never empty.
			if (ci.getDate("created") != null) {
				String displayDateCreated = null;
				try {

					// Use the DateFormat class of the locale used on the client
					DateFormat dateFormatter =
						DateFormat.getDateInstance(
							DateFormat.SHORT,
							rc.getRequest().getLocale());

					displayDateCreated =
						dateFormatter.format(
							ci.getDate("created"));

				} catch (NumberFormatException e) {
					// If formatting throws NumberFormatException, the unformatted toString of
					// getCreated() is written instead.
					displayDateCreated = ci.getCreated().toString();
				}

				doc.appendToContentBuffer(displayDateCreated);
			} else {
				doc.appendToContentBuffer("&nbsp;");
			}

			doc.appendToContentBuffer("</span>");

		} else {
			doc.appendToContentBuffer("<span>");
			doc.appendToContentBuffer("&nbsp;");
			doc.appendToContentBuffer("</span>");
		}

		return doc.createOutput(rc);
	}

}
