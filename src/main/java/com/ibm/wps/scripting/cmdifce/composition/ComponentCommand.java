/*
 * Narrows CompositionCommand to one component, so implementers receive a model context, a
 * composition ObjectID and a component ObjectID.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface ComponentCommand extends CompositionCommand
{
	void	setComponent(com.ibm.portal.ObjectID component);
}
