package com.ibm.ws.wmm;

/**
 * The member manager's cached knowledge of one attribute of a member type: its metadata, which
 * profile repositories (by index) hold it, and whether its values refer to other members.
 */
public class AttributeCacheEntry {

    private AttributeMetaData attribute;

    private boolean[] supportedRepositories;

    private boolean referenceAttribute;

    public AttributeMetaData getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeMetaData attribute) {
        this.attribute = attribute;
    }

    public boolean[] getSupportedRepositories() {
        return supportedRepositories;
    }

    public void setSupportedRepositories(boolean[] supportedRepositories) {
        this.supportedRepositories = supportedRepositories;
    }

    public boolean isReferenceAttribute() {
        return referenceAttribute;
    }

    public void setReferenceAttribute(boolean referenceAttribute) {
        this.referenceAttribute = referenceAttribute;
    }
}
