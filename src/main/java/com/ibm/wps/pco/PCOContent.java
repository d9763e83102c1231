/*
 * Carries one content item as a serializable bean. It holds the fifteen Dublin Core strings, the
 * organizer's fields (URI, format name, MIME type, resource collection and engine, viewer URL),
 * two flags, size, a date, raw bytes and two category tables. Strings start as empty strings and
 * tables as empty Hashtables, so readers see "" or an empty table, not null, until a setter stores
 * null. The date and the byte array start null. Accessors store and return references as given,
 * with no copying or checks.
 */
package com.ibm.wps.pco;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A piece of content of the content organizer: its place (the URI below the organizer's root), its
 * content format, its Dublin Core description, its categories and, for an uploaded file, its bytes.
 */
public class PCOContent implements Serializable
{
    /**
     * These fifteen fields match, in order, the fifteen names in DublinCoreTags.
     */
    private String title = "";
    private String creator = "";
    private String subject = "";
    private String description = "";
    private String publisher = "";
    private String contributor = "";
    /**
     * Free text, kept apart from pcoDate, which holds a real Date.
     */
    private String date = "";
    private String type = "";
    private String format = "";
    private String identifier = "";
    private String source = "";
    private String language = "";
    private String relation = "";
    private String coverage = "";
    private String rights = "";
    /**
     * Starts as "", so content that has not been placed has an empty URI rather than null.
     */
    private String uri = "";
    private String contentFormatName = "";
    private String mimeType = "";
    private String resourceCollectionName = "";
    private String resourceEngineID = "";
    private String viewerURL = "";
    /**
     * Both flags start false.
     */
    private boolean isActive;
    private boolean isIndexed;
    /**
     * Independent of fullContent: setting the bytes does not update the size, and it starts at 0.
     */
    private long size;
    /**
     * Null until set.
     */
    private java.util.Date pcoDate;
    /**
     * Null unless bytes are stored; the array is serialized with the object.
     */
    private byte[] fullContent;
    /**
     * Hashtable rejects null keys and values, so neither table can hold null entries.
     */
    private Hashtable usedCategories = new Hashtable();
    private Hashtable userCategoryValues = new Hashtable();
    /** 0 once the content is initialized. */
    private long isInitialized = 1;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }

    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getPublisher() { return publisher; }
    public void setPublisher(String publisher) { this.publisher = publisher; }

    public String getContributor() { return contributor; }
    public void setContributor(String contributor) { this.contributor = contributor; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }

    public String getIdentifier() { return identifier; }
    public void setIdentifier(String identifier) { this.identifier = identifier; }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }

    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }

    public String getCoverage() { return coverage; }
    public void setCoverage(String coverage) { this.coverage = coverage; }

    public String getRights() { return rights; }
    public void setRights(String rights) { this.rights = rights; }

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }

    public String getContentFormatName() { return contentFormatName; }
    public void setContentFormatName(String contentFormatName) { this.contentFormatName = contentFormatName; }

    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getResourceCollectionName() { return resourceCollectionName; }
    public void setResourceCollectionName(String resourceCollectionName) { this.resourceCollectionName = resourceCollectionName; }

    public String getResourceEngineID() { return resourceEngineID; }
    public void setResourceEngineID(String resourceEngineID) { this.resourceEngineID = resourceEngineID; }

    public String getViewerURL() { return viewerURL; }
    public void setViewerURL(String viewerURL) { this.viewerURL = viewerURL; }

    public boolean getIsActive() { return isActive; }
    public void setIsActive(boolean isActive) { this.isActive = isActive; }

    public boolean getIsIndexed() { return isIndexed; }
    public void setIsIndexed(boolean isIndexed) { this.isIndexed = isIndexed; }

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    public java.util.Date getPcoDate() { return pcoDate; }
    public void setPcoDate(java.util.Date pcoDate) { this.pcoDate = pcoDate; }

    /**
     * Returns the array itself, so writing into it changes the stored content.
     */
    public byte[] getFullContent() { return fullContent; }
    public void setFullContent(byte[] fullContent) { this.fullContent = fullContent; }

    /**
     * Returns the table itself; the setter replaces it and accepts null, after which this returns
     * null.
     */
    public Hashtable getUsedCategories() { return usedCategories; }
    public void setUsedCategories(Hashtable usedCategories) { this.usedCategories = usedCategories; }

    public Hashtable getUserCategoryValues() { return userCategoryValues; }
    public void setUserCategoryValues(Hashtable userCategoryValues) { this.userCategoryValues = userCategoryValues; }

    /**
     * A code rather than a boolean: 1 by default and 0 after setIsInitialized(true), so a check
     * must compare with 0.
     */
    public long getIsInitialized() { return isInitialized; }
    /**
     * Inverts into the code: true stores 0 and false stores 1, e.g. setIsInitialized(false) after
     * true brings back 1.
     */
    public void setIsInitialized(boolean initialized) { isInitialized = initialized ? 0 : 1; }
}
