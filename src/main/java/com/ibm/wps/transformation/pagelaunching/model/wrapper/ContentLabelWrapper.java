/*
 * Wraps a content label so it can stand in for the original: generic node calls go through the
 * ContentNodeWrapper superclass, while the theme lookup goes straight to the wrapped label.
 */
package com.ibm.wps.transformation.pagelaunching.model.wrapper;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNode;

public class ContentLabelWrapper extends ContentNodeWrapper implements ContentLabel
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private ContentLabel originalLabel;

    public ContentLabelWrapper(ContentLabel contentLabel)
    {
        super(contentLabel);
        originalLabel = contentLabel;
    }
       
    public Theme getTheme()
    {
        return originalLabel.getTheme();
    }

	/**
	 * Returns the same object the superclass holds, so unwrapping through either type yields the
	 * label itself.
	 */
	public ContentNode getOriginalNode() {
		return originalLabel;
	}
}
