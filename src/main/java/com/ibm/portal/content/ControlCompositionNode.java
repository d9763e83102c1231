package com.ibm.portal.content;

/**
 * Specialized interface which describes a control composition node.
 */
public interface ControlCompositionNode extends LayoutControl, CompositionNode
{
}
