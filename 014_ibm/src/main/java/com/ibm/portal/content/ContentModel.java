package com.ibm.portal.content;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * Responsible for providing access to the content resource model.
 * 
 */
public interface ContentModel<E extends Object & ContentNode> extends InvalidatableTreeModel<E>, SearchableTreeModel<E>
{
     /**
     * Returns a model for the layout of the given page.
     * 
     * @return The layout model
     */
    public <T extends Object & LayoutNode> LayoutModel<T> getLayoutModel(ContentPage cp);

}
