package com.ibm.workplace.wcm.api.authoring;

/**
 * Describes one field of a document being authored, together with the document's path and
 * lifecycle state.
 */
public interface CustomItemBean {

    /**
     * @return identifier of the field
     */
    public abstract String getFieldName();

    /**
     * @return Field value
     * <p/>
     * Should return same as Document.getContentValue();
     */
    public abstract Object getFieldValue();

    public abstract void setFieldValue(Object fieldValue);

    /**
     * @return encoding in which the html is emitted.
     */
    public abstract String getEncoding();

    /**
     * The parameter is named fieldName, but it sets the value that getSubmitFunctionName returns.
     */
    public abstract void setSubmitFunctionName(String fieldName);

    /**
     * @return a JavaScript that needs to be executed when user save the document
     */
    public abstract String getSubmitFunctionName();

    /**
     * @return document path
     */
    public abstract String getDocumentPath();

    /**
     * @return true if this document is an expired document
     */
    public abstract boolean isExpired();

    /**
     * @return true if this document is a published document
     */
    public abstract boolean isPublished();

    /**
     * @return true if this document is a draft document
     */
    public abstract boolean isDraft();
}
