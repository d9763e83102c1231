/*
 * Content node of the label type: all behavior comes from the page instance wrapped by
 * ContentNodeImpl, and only the node type is fixed here.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.datastore.PageInstance;

public class ContentLabelImpl extends ContentNodeImpl implements ContentLabel {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     ** @param pi the backing page instance
     **/
    public ContentLabelImpl(final PageInstance pi) {
        super(pi);
    }

    /**
     ** {@inheritDoc}
     **/
    @Override
    public ContentNodeType getContentNodeType() {
        // This type also appears in the base class's toString output.
        return ContentNodeType.LABEL;
    }

}
