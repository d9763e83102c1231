package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Defines a Toolbar button in an HTML document
 *
 */
public class ToolbarButtonTag extends HandlerAttrSupport {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Inc.  2001, 2002";

    public static String jsVarBaseName = "jswToolbarButton";

    /**
     * Index of the selected image. If this value is not specified then the first
     * image in the list is used. The index follows a 0 based ordinal.
     */
    private int imageIndex = 0;

    /**
     * File name template for the button images.
     */
    private String imageFileTemplate = null;

    /**
     * The button text
     */
    private String buttonText = null;

    /**
     * The button alt text
     */
    private String altText = null;

    /**
     * Enable the button? If not specified, default is true (enabled).
     */
    private boolean isEnabled = true;

    /**
     * Show text? If not specified, default is true (show).
     */
    private boolean isShowingText = true;

    /**
     * Show Border? If not specified, default is true (show).
     */
    private boolean showBorder = true;

    /**
     * Alignment of the button in the toolbar. If not specified, default is left.
     */
    private String align = "left";

    /**
     * @return an integer value.
     */
    public int getImageIndex() {
        return imageIndex;
    }

    /**
     * @return an imageFileTemplate String value.
     */
    public String getImageFileTemplate() {
        return imageFileTemplate;
    }

    /**
     * @return an buttonText String value.
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * @return an altText String value.
     */
    public String getAltText() {
        return altText;
    }

    /**
     * @return an isEnabled boolean value.
     */
    public boolean getIsEnabled() {
        return isEnabled;
    }

    /**
     * @return an isShowingText boolean value.
     */
    public boolean getIsShowingText() {
        return isShowingText;
    }

    /**
     * @return a showBorder boolean value.
     */
    public boolean getShowBorder() {
        return showBorder;
    }

    /**
     * @return a String value.
     */
    public String getAlign() {
        return align;
    }

    /**
     * Set the image index for this button
     *
     * @param tempImageIndex The image index option property.
     */
    public void setImageIndex(int tempImageIndex) {
        imageIndex = tempImageIndex;
    }

    /**
     * Set the image file name template for this button
     *
     * @param tempImageFileTemplate - template for file namings.
     */
    public void setImageFileTemplate(String tempImageFileTemplate) {
        imageFileTemplate = tempImageFileTemplate;
    }

    /**
     * Set the name for this button
     *
     * @param tempButtonText - Button text.
     */
    public void setButtonText(String tempButtonText) {
        buttonText = tempButtonText;
    }

    /**
     * Sets the alt text for this button
     *
     * @param tempAltText - Alt text or tool-tip.
     */
    public void setAltText(String tempAltText) {
        altText = tempAltText;
    }

    /**
     * Sets the enabled property for this button.
     *
     *
     * @param tempIsEnabled Is the button enabled?
     */
    public void setIsEnabled(boolean tempIsEnabled) {
        isEnabled = tempIsEnabled;
    }

    /**
     * Sets the showing text property for this button.
     *
     *
     * @param tempIsShowingText Is the text shown?
     */
    public void setIsShowingText(boolean tempIsShowingText) {
        isShowingText = tempIsShowingText;
    }

    /**
     * Sets the show border property for this button.
     *
     *
     * @param tempShowBorder Is the border shown?
     */
    public void setShowBorder(boolean tempShowBorder) {
        showBorder = tempShowBorder;
    }

    /**
     * Sets the align property for this button.
     *
     *
     * @param tempAlign left or right - align button in toolbar
     */
    public void setAlign(String tempAlign) {
        align = tempAlign;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try {
            ToolbarTag parent = (ToolbarTag) TagSupport.findAncestorWithClass(this, ToolbarTag.class);
            if (parent == null) {
                throw new JspTagException("Parent tag does not exist");
            }

            JspWriter out = pageContext.getOut();
            out.print("var ");
            out.print(getJsVarName());
            out.print(" = ");
            out.print(parent.getJsVarName());
            out.print(".addToolbarButton(");
            out.print("\"");
            out.print(getId());
            out.print("\",");
            out.print(getImageIndex());
            out.print(",\"");
            out.print(getImageFileTemplate());
            out.print("\",\"");
            out.print(getButtonText());
            out.print("\",\"");
            out.print(getAltText());
            out.print("\",");
            out.print(getIsShowingText());
            out.print(",");
            out.print(getIsEnabled());
            out.print(",");
            out.print(getShowBorder());
            out.print(",");
            out.print("\"");
            out.print(parent.getStyle());
            out.print("\",");
            out.print("\"");
            out.print(getAlign());
            out.println("\");");

            super.doPostConstructPreWriteHtml();

        } catch (IOException e) {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        // evaluate the body of this tag
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Implements the javax.servlet.jsp.tagext.Tag method.<br>
     * doEndTag
     *
     * @return EVAL_PAGE so the JSP file continues to be evaluated after this tag.
     */
    public int doEndTag() {
        return EVAL_PAGE;
    }

}
