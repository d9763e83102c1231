package com.ibm.workplace.wcm.api;

/**
 * A link placing a content item under a parent site area (or content item).
 */
public interface ContentLink extends Document
{
    public DocumentId getContentId();

    public DocumentId getParentId();

    public void setParentId(DocumentId parentId);
}
