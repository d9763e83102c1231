package com.ibm.portal.content;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * A ContentModel represents a hierarchically structured collection of content
 * nodes.
 *
 */
public interface ContentModel<E extends Object & ContentNode> extends InvalidatableTreeModel<E>, SearchableTreeModel<E> {

    /**
     * This constant is implicitly public, static and final. The interface adds nothing beyond the
     * two tree models it extends.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns a model for the layout of the given page.
     *
     * @return The layout model
     */
    public <T extends Object & LayoutNode> LayoutModel<T> getLayoutModel(ContentPage cp);

}
