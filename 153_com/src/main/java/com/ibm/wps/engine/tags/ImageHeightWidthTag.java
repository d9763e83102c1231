/*
 * Writes the width and height attribute text for the image held by the enclosing ImageRenderTag,
 * so it must sit directly inside that tag and relies on the parent's doStartTag having already
 * loaded the image. It prints nothing when both values are null and never evaluates a body.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Image;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ImageHeightWidthTag extends TagSupport {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger =
            LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.ImageHeightWidthTag.class);

    public int doStartTag() throws JspException {
        try {
            // The cast fails with a ClassCastException when the parent is another tag type, and a
            // parent that found no image yields a NullPointerException below; both land in the
            // Throwable handler and are only logged.
            ImageRenderTag imageRenderTag = (ImageRenderTag) getParent();
            Image image = imageRenderTag.getImage();
            String width = image.getWidth();
            String height = image.getHeight();

            // Example: width "20" and height null prints just width="20"; both null writes nothing
            // at all.
            if ((width != null) || (height != null)) {
                JspWriter out = pageContext.getOut();

                if (width != null) {
                    out.print("width=\"");
                    out.print(width);
                    out.print("\"");

                    if (height != null) {
                        out.print(" ");
                    }
                }

                if (height != null) {
                    out.print(" height=\"");
                    out.print(height);
                    out.print("\"");
                }
            }
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }

            // Only I/O failures abort the page as a JspException, while every other failure is
            // logged and the tag still returns SKIP_BODY.
            throw (new JspException(exc));
        } catch (Throwable t) {
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }
}
