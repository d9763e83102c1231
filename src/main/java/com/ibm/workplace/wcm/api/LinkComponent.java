package com.ibm.workplace.wcm.api;

/**
 * Interface representing a WCM Link Component.
 */
public interface LinkComponent extends ContentComponent
{   
	/**
	 * Values returned by getLinkType. They are compile-time constants, so Java copies them into
	 * calling classes, and changing a value needs those callers recompiled or they keep the old
	 * number. Only these three values are named. A switch over getLinkType has no named case for
	 * any other int.
	 */
	public static final int TYPE_MANAGEDCONTENT = 0;
	public static final int TYPE_EXTERNALURL = 1;
	public static final int TYPE_EXISTINGLINK = 2;
	
	/**
	 * Values returned by getLinkTextType, a scheme separate from the TYPE_ constants. Both start
	 * at 0, so TYPE_MANAGEDCONTENT equals TEXT_PLAINTEXT and TYPE_EXTERNALURL equals
	 * TEXT_LIBRARYIMAGE. Comparing a result against the wrong family compiles and runs without
	 * error but gives a wrong answer. For example, getLinkType() == TEXT_LIBRARYIMAGE is true for
	 * an external URL link.
	 */
	public static final int TEXT_PLAINTEXT = 0;
	public static final int TEXT_LIBRARYIMAGE = 1;
	
    /**
     * Get the DocumentId of the internal WCM document (Content or Site Area) that is referenced by 
     * this Link Component.  This will only be valid for managed Content referenced from this Link Component or
     * managed Site Area referenced from this Link Component.  User defined URL(s) are not internally managed.
     * 
     * @return DocumentId The WCM document in the workspace being used, or null
     * if there is no document reference with the Link.
     */
    public DocumentId getDocumentReference();
    
    /**
     * Set the DocumentId of the internal WCM document (Content or Site Area) that is referenced by 
     * this Link Component.  Note that Content referenced must reside in the context of the same WCM
     * Document Library as the referring Link Component.
     * 
     * @param managedReference DocumentId of either a Managed Content document or a Site Area document, or null to remove current managed reference.
     * 
     * @exception IllegalArgumentException if the DocumentId of the reference does not represent a valid Content or Site Area Document.
     * @see #setQueryString
     * 
     */
    public void setDocumentReference(DocumentId managedReference) throws IllegalArgumentException;
    
    /**
     * Sets the URL that is referenced by this Link Component.
     * @param externalUrl URL to be referenced.
     */
    public void setExternalReference(String externalUrl);
    
    /**
     * Set the Link Text for rendering this Link. The Link Text property will be ignored if the
     * Use Reference Link Text property is set to True.
     * 
     * @param linkValue the Link Text
     */
    public void setLinkText(String linkValue);
    
    /**
     * Indicate whether the Reference Link Text is used for rendering this Link.
     */
    public boolean isUseReferenceLinkTextEnabled();
    
    /**
     * Sets additional HTML attributes for the generated link anchor tag.
     * @param additionalAttribute 
     */
    public void setAdditionalAttribute(String additionalAttribute);
    
    /**
     * Gets the additional HTML attributes for the generated link anchor tag.
     * @return The additional attribute(s) for the generated link anchor tag
     */
    public String getAdditionalAttribute();

    /**
     * Set the Use Reference Link Text setting for this Link Component.  If true, the Link Text property value 
     * will be ignored and the text will be based on the Referenced Document (Reference Link Text).
     * 
     * @param enabled true if the Reference Link Text is to be used, false for Link Text.
     */
    public void setUseReferenceLinkText(boolean enabled);
    
    /**
     * Set whether the description of the Referenced Document is used as the Link Description.
     * 
     * @param enabled true if the Reference Description is to be used, false for the Link Description.
     */
    public void setUseReferenceDescription(boolean enabled);
    
    /**
     * Indicate whether the description of the Referenced Document is used as the Link Description.
     */
    public boolean isUseReferenceDescription();
    
    /**
     * Set the Link Description.  This will be used
     * as the link's title attribute where the link is rendered.
     */
    public void setLinkDescription(String description);
    
    /**
     * Get the Link Description.  This will be used
     * as the link's title attribute where the link is rendered.
     */
    public String getLinkDescription();
    
    /**
     * Gets the Link Text.
     */
    public String getLinkText();
    
    /**
     * Get the type of Link Text (Plain or Image) set on this Link Component.
     * @see #TEXT_PLAINTEXT
     * @see #TEXT_LIBRARYIMAGE
     */
    public int getLinkTextType();
    
    /**
     * Get the Link Type set on this LinkComponent.
     * @see #TYPE_MANAGEDCONTENT
     * @see #TYPE_EXISTINGLINK
     * @see #TYPE_EXTERNALURL
     */
    public int getLinkType();
    
    /**
     * Get the URL that is referenced by this Link Component.
     * @return URL that is referenced by this Link Component.
     */
    public String getURL();
    
    /**
     * Set the target used when rendering this Link Component.
     */
    public void setLinkTarget(String linkTarget);
    
    /**
     * Get the target used when rendering this Link Component.
     */
    public String getLinkTarget();
    
    /**
     * Specify whether the user should be allowed to clear the reference from this Link Component.
     */
    public void setAllowClear(boolean allowClear) ;
    
    /**
     * Specify a DocumentID corresponding to an image to use to render the Link Text for this Link Component.
     * @param linkImage If null, no image will be associated.
     * @see #isUseReferenceLinkTextEnabled()
     */
    public void setLinkImage(DocumentId linkImage);
    
    /**
     * Retrieves the image associated to this Link Component.
     * @return DocumentId corresponding to the image associated with this Link Component or null if no image associated.
     */
    public DocumentId getLinkImage();
    /**
     * Get the display name of the referenced document.
     */
    public String getReferenceDisplayName();
    
    /**
     * Indicate whether the user is allowed to clear the reference from this Link Component.
     */
    public boolean isClearable();
    
    /**
     * Specify the value of the <code>queryString</code> property for this Link Component.
     * This is valid only if the Link Reference specifies property managed <i>Content</i>.
     * @see #setDocumentReference
     */    
    public void setQueryString(String queryString);
    
    /**
     * Get the value of the <code>queryString</code> Property.
     * @see #getDocumentReference
     */        
    public String getQueryString();
    

}
