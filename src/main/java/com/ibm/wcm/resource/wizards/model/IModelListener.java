/*
 * Callback interface invoked with a ModelChangeEvent when a model is modified.
 */
package com.ibm.wcm.resource.wizards.model;

public interface IModelListener 
{
	public void modelModified(ModelChangeEvent event);
}
