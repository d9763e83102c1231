package com.ibm.wcm.resource.wizards.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A model for representing the relationships between WebSphere beans
 * and database tables.
 * 
 */
public interface IModel
{

	/**
	 * Listeners are told of changes through modelModified.
	 */
	public void addModelListener(IModelListener listener);

	public void removeModelListener(IModelListener listener);

	/**
	 * Passes the event on to the registered listeners.
	 */
	public void notify(ModelChangeEvent event);
	
	/* 
	 * return null, indicating that no error
	 * return string otherwise, the string indicating the error 
	 */
	public String checkDataModelStatus();

	public void setPackageName(String returnName);

	public String getPackageName();

	/**
	 * Problems found while reading are reported in the returned status.
	 */
	public IStatus initializeFromDOM(Element rootNode);

	public Element generateContentsToDOM(Node parentDOMNode);
}
