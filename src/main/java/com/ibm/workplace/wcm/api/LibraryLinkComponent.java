/*
 * Exposes the link's target (an external URL or a DocumentId), its text or text image,
 * description, target and query string through paired setters and getters. Only setHTMLBody
 * declares OperationFailedException and only setDocumentReference declares
 * IllegalArgumentException; the other setters declare no exceptions.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component holding a link, to an external URL or to a document of the repository.
 */
public interface LibraryLinkComponent extends EditableLibraryComponent
{
    public void setExternalReference(String url);

    public void setDocumentReference(DocumentId documentId) throws IllegalArgumentException;

    public DocumentId getDocumentReference();

    public void setHTMLBody(String html) throws OperationFailedException;

    public String getHTMLBody();

    public void setUseReferenceLinkText(boolean isDefault);

    public boolean isUseReferenceLinkText();

    public void setUseReferenceDescription(boolean isDefault);

    public boolean isUseReferenceDescription();

    public void setAdditionalAttribute(String attribute);

    public String getAdditionalAttribute();

    public void setLinkDescription(String description);

    public String getLinkDescription();

    public void setLinkText(String linkText);

    public String getLinkText();

    /**
     * Both return int codes whose values this interface does not define.
     */
    public int getLinkTextType();

    public int getLinkType();

    public String getURL();

    public void setLinkTargetString(String linkTarget);

    public String getLinkTargetString();

    public void setLinkTargetName(String name);

    public String getLinkTargetName();

    /**
     * setAllowClear pairs with isClearable, while isReplaceable has no setter here.
     */
    public void setAllowClear(boolean isClear);

    public void setLinkTextImage(DocumentId documentId);

    public DocumentId getLinkTextImage();

    public String getReferenceDisplayName();

    public boolean isClearable();

    public boolean isReplaceable();

    public void setQueryString(String queryString);

    public String getQueryString();
}
