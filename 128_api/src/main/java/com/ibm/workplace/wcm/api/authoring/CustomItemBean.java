/*
 * Gives a custom authoring field its name, value and encoding, and the state of the item holding
 * it, such as draft, published, new or version. Only the value and the submit function name can be
 * set.
 */
package com.ibm.workplace.wcm.api.authoring;

public interface CustomItemBean
{
    public String getFieldName();
    public Object getFieldValue();
    public void setFieldValue(Object value);
    public String getEncoding();
    public void setSubmitFunctionName(String function);
    public String getSubmitFunctionName();
    public String getDocumentPath();
    public boolean isDraft();
    public boolean isPublished();
    public boolean isExpired();
    public String getId();
    public String getElementName();
    public String getElementTitle();
    public com.ibm.workplace.wcm.api.DocumentType getDocumentType();
    public String getAuthoringTemplateId();
    public boolean isFormReadOnly();
    public boolean isNew();
    public boolean isVersion();
    public String getVersionName();
    public String getProjectId();
}
