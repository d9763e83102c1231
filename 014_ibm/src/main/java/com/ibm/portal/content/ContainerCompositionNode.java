package com.ibm.portal.content;

/**
 * Composition hierarchy with no functional meaning. 
 */
public interface ContainerCompositionNode extends LayoutContainer, CompositionNode
{
}
