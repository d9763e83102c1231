package com.ibm.wps.pdm.render;

import com.ibm.dm.base.HierarchyItem;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.view.SearchResult;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.wps.pdm.ui.UIDisplayElement;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Renders the Date columns of a multi column table
 */
public class DateCellRender extends HTMLDefaultCellRenderer {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// DateCellRender will only display the columns when the first element is a HierarchyItem or SearchResult
	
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

		// "currentColumn" is 1-based, so column 1 reads element 0 of the session's
		// displayElementList. If the attribute is absent, or the list is shorter than the column
		// number, this throws.
		int currentColumn =
			((Integer) rc.getRequest().getAttribute("currentColumn")).intValue();

		List uiDisplayElementList =
			(List) rc.getSession().getAttribute("displayElementList");

		UIDisplayElement uiDisplayElement =
			(UIDisplayElement) uiDisplayElementList.get(currentColumn - 1);

		String propertyName = uiDisplayElement.getProperty();

		// isInstance is false for null, so a null cell value falls through to the blank span.
		if (HierarchyItem.class.isInstance(value)) {
			doc =
				renderHierarchyItemDateProperty(
					(HierarchyItem) value,
					propertyName,
					rc,
					doc);
		} else if (SearchResult.class.isInstance(value)) {
			doc =
				renderSearchResultDateProperty(
					(SearchResult) value,
					propertyName,
					rc,
					doc);
		} else {
			doc.appendToContentBuffer("<span>");
			doc.appendToContentBuffer("&nbsp;");
			doc.appendToContentBuffer("</span>");
		}

		return doc.createOutput(rc);
	}

	/**
	 * Renders the Date from the locale and DateFormat
	 */
	public String renderDate(
		Locale locale,
		Object object,
		String propertyName,
		int dateStyle) {

		DateFormat dateFormatter = DateFormat.getDateInstance(dateStyle, locale);

		String displayDateCreated = null;

		// Both a HierarchyItem and a SearchResult show the date held by the named property.
		if (HierarchyItem.class.isInstance(object)) {
			displayDateCreated =
				dateFormatter.format(
					((HierarchyItem) object).getDate(propertyName));
		} else if (SearchResult.class.isInstance(object)) {
			displayDateCreated =
				dateFormatter.format(
					(java.util.Date) ((SearchResult) object).get(propertyName));
		}

		// Null when the object is neither a HierarchyItem nor a SearchResult.
		return (displayDateCreated);
	}

	/**
	 * Formats both date and time of the named property. There is no null check here, so the
	 * property must hold a date.
	 */
	public String renderDateTime(
		Locale locale,
		ContentItem ci,
		String propertyName,
		int dateStyle,
		int timeStyle) {

		DateFormat dateFormatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);

		String displayDateCreated =
			dateFormatter.format(ci.getDate(propertyName));

		return (displayDateCreated);
	}

	private HTMLDocumentFragmentWrapper renderHierarchyItemDateProperty(
		HierarchyItem hItem,
		String property,
		RenderingContext rc,
		HTMLDocumentFragmentWrapper doc)
		throws RendererException {

		doc.appendToContentBuffer("<span>");

		// An unset property prints &nbsp; instead of calling renderDate.
		if (hItem.get(property) != null) {

			String displayDateCreated =
				renderDate(
					rc.getRequest().getLocale(),
					hItem,
					property,
					DateFormat.SHORT);
			doc.appendToContentBuffer(displayDateCreated);
		} else {
			doc.appendToContentBuffer("&nbsp;");
		}
		doc.appendToContentBuffer("</span>");

		return doc;
	}

	private HTMLDocumentFragmentWrapper renderSearchResultDateProperty(
		SearchResult sr,
		String property,
		RenderingContext rc,
		HTMLDocumentFragmentWrapper doc)
		throws RendererException {

		doc.appendToContentBuffer("<span>");
		// The check is on the named property, which renderDate then formats.
		if (sr.get(property) != null) {
			String displayDateCreated =
				renderDate(
					rc.getRequest().getLocale(),
					sr,
					property,
					DateFormat.SHORT);
			doc.appendToContentBuffer(displayDateCreated);
		} else {
			doc.appendToContentBuffer("&nbsp;");
		}
		doc.appendToContentBuffer("</span>");

		return doc;
	}

}
