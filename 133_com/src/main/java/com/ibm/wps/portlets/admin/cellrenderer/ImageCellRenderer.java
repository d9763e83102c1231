package com.ibm.wps.portlets.admin.cellrenderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.psw.util.CellRendererUtil;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class adds some standard functionality to the default cell renderer. It
 * handles the rendering of the image and provides default implementations for
 * the other cell methods.
 */
public abstract class ImageCellRenderer implements ICellRenderer {

    /**
     * Each class has its own static logger. ImageLinkCellRenderer does not share this one.
     */
    private static Logger logger = LogManager.getLogManager()
            .getLogger(com.ibm.wps.portlets.admin.cellrenderer.ImageCellRenderer.class);

    /**
     * Renders one image inside a span. An unauthorized user gets an empty cell. An invalid object
     * leaves the buffers with no content and does not call outputEmptyCell.
     */
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info)
            throws RendererException {
        final String METHOD = "renderCell";

        if (logger.isLogging(111))
            logger.entry(111, METHOD, info);

        // Grab the row object and request
        PortletRequest request = (PortletRequest) rc.getRequest();

        // Document for the cell
        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory()
                .createHTMLDocumentFragmentWrapper();
        // Buffers must exist before anything is appended.
        doc.createBuffers();

        Object object = info.getValue();

        if (isValidObject(object)) {
            if (isAuthorized(request, object)) {
                String imageName = getImagePath(request, object);

                // The image path is passed through rc.encodeURL before use.
                WImage image = new WImage(rc.encodeURL(imageName));

                image.setAltText(getAltText(request, object));

                // The border defaults to "0" unless a subclass overrides getBorder.
                image.setBorder(getBorder(request, object));

                doc.appendToContentBuffer("<span>");
                IHTMLDocumentFragmentOutput htmlOutput = (IHTMLDocumentFragmentOutput) image
                        .getOutput(rc);
                doc.appendToContentBuffer(htmlOutput.serializeContentFragment());
                doc.appendToContentBuffer("</span>");
            } else {
                CellRendererUtil.outputEmptyCell(doc);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, METHOD);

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
     * Returns whether the user is allowed to view the image.
     * 
     * @param request
     * @param object
     * @return boolean
     */
    public abstract boolean isAuthorized(PortletRequest request, Object object);

    /**
     * Returns the path to the image file.
     * 
     * @param request
     * @param object
     * @return String
     */
    public abstract String getImagePath(PortletRequest request, Object object);

    /** Returns the alt text for the image */
    public abstract String getAltText(PortletRequest request, Object object);

    /**
     * Returns the border of the image. Override if the image has a border.
     * 
     * @param request
     * @param object
     * @return String
     */
    public String getBorder(PortletRequest request, Object object) {
        // Default implementation ...
        return "0";
    }
}
