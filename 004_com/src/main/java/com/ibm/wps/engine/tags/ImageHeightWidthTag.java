/*
 * Writes the width and height attribute text for an HTML img tag, taken from the Image held by the
 * enclosing ImageRenderTag. That parent sets the image in its own doStartTag before it includes
 * this body. Nothing is printed when both values are null. I/O failures are logged and rethrown as
 * a JspException, while any other failure is only logged.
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

/**
 * Tag class to provide the 'height' and 
 * width' attributes for an 'img' tag by looking up these values from the
 * elements properties.
 */
public class ImageHeightWidthTag extends TagSupport {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            ImageHeightWidthTag.class);

    /**
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        // If the parent is not an ImageRenderTag, or its image is null, the cast or the call fails
        // and the Throwable handler below catches it.
        try {
            // Get hold of image composition element
            Image iImage = ((ImageRenderTag) getParent()).getImage();

            // Get height/width properties
            String width = iImage.getWidth();
            String height = iImage.getHeight();

            // Are ther height/width properties?
            if (width != null || height != null) {
                // render the height and width and expected html
                JspWriter out = pageContext.getOut();
                if (width != null) {
                    out.print("width=\"");
                    out.print(width);
                    out.print("\"");
                    if (height != null) {
                        out.print(" ");
                    }
                }
                // With only a height of "50", the output is ' height="50"', with a leading space.
                if (height != null) {
                    out.print(" height=\"");
                    out.print(height);
                    out.print("\"");
                }

            }
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag",
                        EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // Rethrown so the JSP runtime sees the write failure, unlike the silent Throwable
            // branch.
            throw new JspException(exc);
        } catch (Throwable t) {
            // Logged at level 100 and not rethrown, so the page continues without the attributes.
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        // The tag only prints, so its body is never evaluated.
        return SKIP_BODY;
    }
}
