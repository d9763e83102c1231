package com.ibm.wps.portlets.admin.cellrenderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.util.CellRendererUtil;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class renders a cell containing a bread crumb trail. Extend this class
 * to set the items in the trail.
 */
public abstract class BreadCrumbTrailCellRenderer implements ICellRenderer {
	// Logger
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.cellrenderer.BreadCrumbTrailCellRenderer.class);

	private static final String RESOURCE_BUNDLE = "nls.commonAdmin";

	/**
	 * Renders the first trail item, then each later item preceded by an arrow image. An invalid
	 * object, an unauthorized user or a null or empty list gives an empty cell.
	 */
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException {
		final String METHOD = "renderCell";

		if (logger.isLogging(111))
			logger.entry(111, METHOD, info);

		// Document for the cell
		HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		doc.createBuffers();

		// Grab the row object and request
		PortletRequest request = (PortletRequest) rc.getRequest();
		Object object = info.getValue();

		// If the object is valid, render the trail
		if (isValidObject(object)) {
			// If the user is authorized, render the trail
			if (isAuthorized(request, object)) {
				ArrayList steps = getTrailItemList(request, object);

				// True only when steps is non-null and has at least one item.
				if (steps != null && (steps == null || steps.size() != 0)) {
					doc.appendToContentBuffer("<span ");

					Set bidis = Localizer.getBidi();
					// The arrow points right to left when the language of the request locale is in
					// the bidi set.
					boolean isBidi = bidis.contains(request.getLocale().getLanguage());

					// A missing bundle or key throws MissingResourceException out of renderCell.
					ResourceBundle aBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, request.getLocale());

					String currentLevel = aBundle.getString("steptrail.currentlevel");
					String nextLevel = aBundle.getString("steptrail.nextlevel");

					String arrow = "";
					String dir = "";

					Finder.findThemeResource(request, null, "clearPixel.gif");
					if (isBidi) {
						String imagePath = Finder.findThemeResource(request, null, "wpsSubcategory_rtl.gif");
						dir = "dir=\"rtl\"";
						arrow = "<img align=\"absmiddle\" border=\"0\" alt=\"" + nextLevel + "\" src=\"" + imagePath + "\" alt=\" \" />";
					} else {
						String imagePath = Finder.findThemeResource(request, null, "wpsSubcategory.gif");
						dir = "";
						arrow = "<img align=\"absmiddle\" border=\"0\" alt=\"" + nextLevel + "\" src=\"" + imagePath + "\" alt=\" \" />";
					}
					doc.appendToContentBuffer(dir + ">");

					// Each item must be a WComponent whose output is an
					// IHTMLDocumentFragmentOutput, or the cast throws ClassCastException.
					WComponent step = (WComponent) steps.get(0);
					IHTMLDocumentFragmentOutput htmlOutput = (IHTMLDocumentFragmentOutput) step.getOutput(rc);
					doc.appendToContentBuffer(htmlOutput.serializeContentFragment());

					// Each following item is preceded by the separator image
					for (int i = 1; i < steps.size(); i++) {
						// The separator goes before every item after the first, so three items
						// give two arrows.
						doc.appendToContentBuffer(arrow);
						step = (WComponent) steps.get(i);
						htmlOutput = (IHTMLDocumentFragmentOutput) step.getOutput(rc);
						doc.appendToContentBuffer(htmlOutput.serializeContentFragment());

					}

					doc.appendToContentBuffer("</span>");
				} else {
					// Render empty cell if there are no trail items
					CellRendererUtil.outputEmptyCell(doc);
				}
			} else {
				// Render empty cell if the user is not authorized
				CellRendererUtil.outputEmptyCell(doc);
			}
		} else {
			// Render empty cell if the object is invalid
			CellRendererUtil.outputEmptyCell(doc);
		}

		if (logger.isLogging(111))
			logger.exit(111, METHOD, doc);

		return doc.createOutput(rc);
	}

	/**
	 * Override this method to return true if the object passed in is valid for
	 * this cell.
	 */
	public boolean isValidObject(Object object) {
		// Default implementation - all objects are valid
		return true;
	}

	/**
	 * Returns whether the user is allowed to view the trail.
	 * 
	 * @param request
	 * @param object
	 * @return boolean
	 */
	public boolean isAuthorized(PortletRequest request, Object object) {
		// Assume all users are authorized by default
		return true;
	}

	/**
	 * Subclasses return the trail items in display order. Null or an empty list renders an empty
	 * cell.
	 */
	public abstract ArrayList getTrailItemList(PortletRequest request, Object object);
}
