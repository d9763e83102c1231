package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Image;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Tag class to provide an image tag link by looking up this information from
 * the image element.
 *  
 */
public class ImageRenderTag extends UrlParentTagBase {

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(
            ImageRenderTag.class);

    //Image instance
    private Image iImage = null;

    /**
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() {
        try {
            RunData runData = RunData.from(pageContext.getRequest());

            // Get hold of image composition element
            iImage = (Image) runData
                    .getAttribute("com.ibm.wps.composition.element");

            // Without a composition element the body is skipped, so a nested ImageHeightWidthTag
            // never runs and no URL is set.
            if (iImage == null) {
                logger.message(100, "doStartTag",
                        EngineMessages.ERROR_IMAGE_LOCATED);
                return SKIP_BODY;
            }

            // get url from element
            setURL(new FixedURL(iImage.getImageURL(runData)));

            // next phase is to render tag body (which may have height/width
            // info)
            return EVAL_BODY_INCLUDE;

        } catch (Throwable t) {
            // Any failure, including a ClassCastException when the attribute is not an Image,
            // skips the body rather than aborting the page.
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            return SKIP_BODY;
        }
    }

    /**
     * Get the image instance
     * 
     * @return the underlying image instance
     */
    public Image getImage() {
        // This is non-null only between a successful doStartTag and doEndTag, which is when a
        // nested ImageHeightWidthTag reads it during body evaluation.
        return iImage;
    }

    /**
     * JSP containers may pool and reuse tag handlers, so the image and URL are cleared here to
     * keep one use from leaking into the next.
     */
    public int doEndTag() {
        //Reset tag state variables
        resetCustomAttributes();
        //Return from render block and and resume creating page
        return EVAL_PAGE;
    }

    public void resetCustomAttributes() {
        //Release current Image
        iImage = null;
        //Reset url
        super.setURL(null);
    }
}
