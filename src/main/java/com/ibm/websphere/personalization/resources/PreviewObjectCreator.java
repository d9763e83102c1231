package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;

/**
 * 
 * Implementers have the means to override the
 * default resource implementation during a preview operation.
 * The interface allows an implementer to create the preview object based on
 * metadata contained in the actual resource.
 *
 */
public interface PreviewObjectCreator 
{

    /**
     * Whatever createProfileObject returns must implement Resource and is therefore Serializable.
     * No checked exception is declared, so a failure can only surface as an unchecked exception.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, © Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Create an object for a specific id, with a specified context 
     * @param id The id of the resource being previewed.
     * @param requestContext The context object that may indicate 
     * that an instance of this class is being used.
     * @return The preview resource.
     */
    public Resource createProfileObject(String id, RequestContext requestContext);

	
}
