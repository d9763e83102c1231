/*
 * Renders a table cell as an image wrapped in a hyperlink, reusing the validity, authorization,
 * image path, alt text and border hooks of ImageCellRenderer. Subclasses supply getURL and may
 * override the three event-handler hooks. renderCell checks the object, asks getWHyperlink for a
 * link built from getURL, then attaches the image and any handlers and serializes the link into a
 * span; a null URL or a failed authorization check yields an empty cell instead.
 */
package com.ibm.wps.portlets.admin.cellrenderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.util.CellRendererUtil;
import com.ibm.wps.psw.util.WpsWHyperlinkManager;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class renders a cell containing an image link. The image file name is
 * returned by the subclass.
 */
public abstract class ImageLinkCellRenderer extends ImageCellRenderer implements ICellRenderer {
	private static Logger logger = LogManager.getLogManager().getLogger(ImageLinkCellRenderer.class);

	/**
	 * Hooks run in a fixed order: isValidObject, isAuthorized, getURL through getWHyperlink, then
	 * getImagePath, getAltText, getBorder and the event hooks, and the image hooks run only when a
	 * URL exists.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException {
		final String METHOD = "renderCell";

		if (logger.isLogging(111))
			logger.entry(111, METHOD, info);

		// Grab the row object and request
		PortletRequest request = (PortletRequest) rc.getRequest();

		// Document for the cell
		HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		doc.createBuffers();

		Object object = info.getValue();

		// An invalid object gets no content at all, not the empty-cell markup used for the other
		// failures, so the output comes from empty buffers.
		if (isValidObject(object)) {
			if (logger.isLogging(111))
				logger.text(111, METHOD, "object is valid");

			if (isAuthorized(request, object)) {
				if (logger.isLogging(111))
					logger.text(111, METHOD, "user is authorized");

				WHyperlink link = getWHyperlink(rc, info, request, object);

				if (link != null) {
					if (logger.isLogging(111))
						logger.text(111, METHOD, "WHyperlink was created");

					WpsWHyperlinkManager.manageWHyperlink(link, request);

					String imageName = getImagePath(request, object);

					WImage image = new WImage(rc.encodeURL(imageName));
					image.setAltText(getAltText(request, object));

					image.setBorder(getBorder(request, object));

					// The image becomes the link's child, so it is serialized inside the anchor.
					link.add(image);

					// get custom event handlers from derived class
					String onClick = null;
					onClick = getOnClick(request, object);

					// A null handler leaves the attribute unset, and the defaults below all return
					// null, so subclasses that do not override them get no script.
					if (onClick != null)
						link.setOnClick(onClick);

					String onFocus = null;
					onFocus = getOnFocus(request, object);

					if (onFocus != null)
						link.setOnFocus(onFocus);

					String onBlur = null;
					onBlur = getOnBlur(request, object);

					if (onBlur != null)
						link.setOnBlur(onBlur);

					doc.appendToContentBuffer("<span>");
					IHTMLDocumentFragmentOutput htmlOutput = (IHTMLDocumentFragmentOutput) link.getOutput(rc);
					doc.appendToContentBuffer(htmlOutput.serializeContentFragment());
					doc.appendToContentBuffer("</span>");
				} else {
					if (logger.isLogging(111))
						logger.text(111, METHOD, "getWHyperlink returned null, rendering empty cell");

					CellRendererUtil.outputEmptyCell(doc);
				}
			} else {
				if (logger.isLogging(111))
					logger.text(111, METHOD, "user is not authorized, rendering empty cell");

				CellRendererUtil.outputEmptyCell(doc);
			}
		}

		// With tracing on, createOutput is also called here to build the log text, on top of the
		// call in the return.
		if (logger.isLogging(111))
			logger.exit(111, METHOD, "doc.createOutput=" + doc.createOutput(rc));

		return doc.createOutput(rc);
	}

	public WHyperlink getWHyperlink(RenderingContext rc, CellInfo info, PortletRequest request, Object object) {
		final String METHOD = "getWHyperlink";

		if (logger.isLogging(111))
			logger.entry(111, METHOD, info);

		String url = getURL(request, info, object);

		// A null URL means no link, and renderCell then writes an empty cell and skips every image
		// hook.
		if (url == null) {
			return null;
		}

		if (logger.isLogging(111))
			logger.exit(111, "renderCell");

		if (logger.isLogging(111))
			logger.exit(111, METHOD, url);

		// The URL is passed to WHyperlink as given, with no encoding here, unlike the image path,
		// which goes through rc.encodeURL.
		return new WHyperlink(url, null);
	}

	public abstract String getURL(PortletRequest request, CellInfo info, Object object);

	// default returns null - no JavaScript

	public String getOnClick(PortletRequest request, Object object) {
		// no JavaScript
		return null;
	}

	public String getOnFocus(PortletRequest request, Object object) {
		// no JavaScript
		return null;
	}

	public String getOnBlur(PortletRequest request, Object object) {
		// no JavaScript
		return null;
	}

}
