/*
 * Joins the invalidatable and searchable runtime tree models over content nodes, and hands out the
 * layout model of a content page for a runtime context.
 */
package com.ibm.portal.content.runtime;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;

/**
 * Interface for a tree based content model.
 */
public interface RuntimeContentModel<E extends Object & ContentNode>
    extends InvalidatableRuntimeTreeModel<E>, SearchableRuntimeTreeModel<E>
{

    /**
     * The returned layout model is typed to plain LayoutNode, not to this model's node type E.
     */
    public RuntimeLayoutModel<LayoutNode> getLayoutModel(RuntimeContext context,ContentPage page);
    
}
