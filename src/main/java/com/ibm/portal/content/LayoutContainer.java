package com.ibm.portal.content;

/**
 * This interface provides no functionality, and is declared by the different layout components for classification purposes.
 * @see LayoutNode
 */
public interface LayoutContainer extends LayoutNode
{
}
