/*
 * Declares a validator that checks path-info segments against a page node, returning a
 * PathInfoValidationResult or failing with PathInfoValidationException, plus string constants for
 * its extension identifiers.
 */
package com.ibm.wps.state;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.exceptions.PathInfoValidationException;

public interface PathInfoValidationService {
     String EXTENSION_POINT_ID = "com.ibm.portal.model.PathInfoValidationService";

     String DEFAULT_EXTENSION_ID = "com.ibm.workplace.wcm.wp.resolver.PathInfoValidationService";

     String ATTRIBUTE_CLASS = "class";

    PathInfoValidationResult validatePathInfo(ContentNode pageNode, String[] pathInfo) throws PathInfoValidationException;

}
