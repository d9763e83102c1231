/*
 * Defines the EMF object that describes a translate table, with its table name, EMF name and
 * component name as getter and setter pairs. Its field-data map has a getter but no setter.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

public interface TranslateTableMetaData extends EObject {
	public String getTranslateTableName();
	
	public void setTranslateTableName(String tableName);
	
	public String getEmfName();
	
	public void setEmfName(String emfName);
	
	public String getComponentName();
	
	public void setComponentName(String componentName);

	/**
	 * The map is a raw EMap, so its key and value types are not checked at compile time.
	 */
	public EMap getTranslateFieldData();
}
