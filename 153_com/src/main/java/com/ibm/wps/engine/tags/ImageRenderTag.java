/*
 * Fetches the image element that the request's run data carries, stores its URL in the base class
 * for nested URL tags, and exposes the image through getImage for children such as
 * ImageHeightWidthTag. The body is included only when an image was found. doEndTag clears the
 * image and the URL so a reused tag instance does not carry them into its next use.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.elements.Image;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.FixedURL;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ImageRenderTag extends UrlParentTagBase {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger =
            LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.ImageRenderTag.class);

    private Image iImage;

    public int doStartTag() {
        try {
            RunData aRunData = RunData.from(pageContext.getRequest());

            // The image element is provided by the run data as an attribute.
            iImage =
                    (com.ibm.wps.composition.elements.Image) aRunData
                            .getAttribute("com.ibm.wps.composition.element");

            // A missing attribute logs an error and skips the body, so child tags never run
            // against a null image.
            if (iImage == null) {
                logger.message(100, "doStartTag", EngineMessages.ERROR_IMAGE_LOCATED);

                return SKIP_BODY;
            }

            // Store the image URL in the parent class for the child tags.
            super.setURL(new FixedURL(iImage.getImageURL(aRunData)));

            // Any failure before this point is logged, and control falls through to return
            // SKIP_BODY.
            return EVAL_BODY_INCLUDE;
        } catch (Throwable t) {
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

    public Image getImage() {
        return iImage;
    }

    public int doEndTag() {
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    public void resetCustomAttributes() {
        iImage = null;
        // Passing null also clears the URL held by the base class, not only this tag's own field.
        super.setURL(null);
    }

}
