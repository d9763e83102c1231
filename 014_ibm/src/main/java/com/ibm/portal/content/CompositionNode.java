package com.ibm.portal.content;

/**
 * The root interface of all composition hierarchy nodes.
 */
public interface CompositionNode extends LayoutNode
{
}
