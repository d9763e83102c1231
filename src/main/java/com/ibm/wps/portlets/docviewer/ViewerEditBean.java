package com.ibm.wps.portlets.docviewer;

/**
 * Define the bean for the edit functionality for ViewerPortlet
 */
public class ViewerEditBean {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    private String saveURI = null;
    private String editURI = null;
    private String file = null;
    /**
     * Starts as "inPortlet", but doEdit may set it to null; getOption restores this default.
     */
    private String option = "inPortlet";

    private String width = null;
    private String height = null;
    private String supportFileType = null;

    /** Getter for property uri.
     */
    public String getSaveURI() {
        return this.saveURI;
    }

    /** Setter for property uri.
     * @param uri new value of property uri.
     *
     */
    public void setSaveURI(final String uri) {
        this.saveURI = uri;
    }

    /** Getter for property uri.
     *
     */
    public String getEditURI() {
        return this.editURI;
    }

    /** Setter for property uri.
     *
     * @param uri new value of property uri.
     */
    public void setEditURI(final String uri) {
        this.editURI = uri;
    }

    /** Getter for property file.
     *
     */
    public String getFile() {
        // Null becomes "" and is kept, so later reads also return "".
        if (this.file == null) {
            this.file = "";
        }
        return this.file;
    }

    /** Setter for property file. This is the URL for document.
     *
     * @param filetoopen new value of property file.
     */
    public void setFile(final String filetoopen) {
        this.file = filetoopen;
    }

    /** Getter for property option.
     *
     */
    public String getOption() {
        // Null is replaced by "inPortlet" and kept, so the JSP never sees a null option.
        if (this.option == null) {
            this.option = "inPortlet";
        }
        return this.option;
    }

    /** Setter for property option.
     *
     * @param displayoption new value of property option.
     *
     */
    public void setOption(final String displayoption) {
        this.option = displayoption;
    }

    /** Getter for property width.
     *
     */
    public String getWidth() {
        // Null when neither the user data nor the init parameters define width.
        return this.width;
    }

    /** Setter for property width.
     *
     * @param objectWidth new value of property width.
     */
    public void setWidth(final String objectWidth) {
        this.width = objectWidth;
    }

    /** Getter for property height.
     *
     */
    public String getHeight() {
        return this.height;
    }

    /** Setter for property height.
     *
     * @param objectHeight new value of property height.
     */
    public void setHeight(final String objectHeight) {
        this.height = objectHeight;
    }

    /** Getter for property FileType.
     *
     */
    public String getSupportFileType() {
        // Null when the file_extension init parameter is not configured.
        return this.supportFileType;
    }

    /** Setter for property filetype.
     *
     * @param filetype new value of property filetype.
     */
    public void setSupportFileType(final String filetype) {
        this.supportFileType = filetype;
    }

}
