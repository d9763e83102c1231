/*
 * Configures adding a component to a composition: inherited setters supply the model context and
 * composition ObjectID, while this interface adds a unique name, parent component, parameters,
 * width, orientation, markups and component type, with getResult returning an ObjectID.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface AddComponentCommand extends CompositionCommand
{
	// Constants
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL   = 2;
	/**
	 * These are fully qualified type names held as plain Strings, the same type that
	 * setComponentType takes.
	 */
	public static final String CONTAINER_NODE = "com.ibm.portal.content.ContainerCompositionNode";
	public static final String CONTROL_NODE   = "com.ibm.portal.content.ControlCompositionNode";
	
	void	setUniqueName(String uniqueName);
	
	com.ibm.portal.ObjectID	getParentComponent();
	/**
	 * The parent component can be both set and read back through getParentComponent.
	 */
	void	setParentComponent(com.ibm.portal.ObjectID parentID);
	
	void	setParameter(String paramName, String paramValue);
	void	setParameters(java.util.Map parameters);
	
	void	setWidth(String width);
	/**
	 * HORIZONTAL is 1 and VERTICAL is 2; the int parameter itself accepts any value.
	 */
	void	setOrientation(int orientation);
	
	void	setMarkups(java.util.Set markups);
	
	void	setComponentType(String compType);
	
	com.ibm.portal.ObjectID getResult();
}
