/*
 * Wraps a stored page instance as a content URL node. The instance is passed to the superclass
 * constructor, and the node type is worked out again on each call from the instance's type code,
 * so a type change in the instance shows up in the next result. For example, type 103 yields
 * EXTERNALURL, and any other value yields INTERNALURL.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.datastore.PageInstance;

/**
 * Adapter implementation for converting PageInstance to ContentURL
 */
public final class ContentURLImpl extends ContentNodeImpl
                                  implements ContentURL
{
	/**
     * Generated constant
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";
	
	/**
	 * @param instance A non overlapping PageInstance is required
	 */
	public ContentURLImpl(PageInstance instance)
	{
		// Nothing is kept in this class itself. getContentNodeType reads the type back through
		// getPageInstance, so the node type always follows the wrapped instance.
		super(instance);
	}
	
	/**
	 * @see com.ibm.portal.content.ContentNode#getContentNodeType()
	 */
	public ContentNodeType getContentNodeType()
	{
		// page type 103 denotes an external link
		return ((103 == getPageInstance().getType()) ?
                    ContentNodeType.EXTERNALURL : ContentNodeType.INTERNALURL);
	}

    /**
     * @see com.ibm.portal.content.ContentURL#getURL(String)
     */
	public String getURL(String language)
	{
		throw new IllegalStateException("This is only a placeholder implementation.");
	}

	public String getURL(Markup markup)
	{
		throw new IllegalStateException("This is only a placeholder implementation.");
	}

    /**
     * @see com.ibm.portal.content.ContentURL#newURL()
     */
	public DisposableURL newURL()
	{
		throw new IllegalStateException("This is only a placeholder implementation.");
	}
}
