/*
 * Defines the EMF object that describes a prompt table. It holds the table name, the name used in
 * the EMF model, a value field, a display field, the component interface name and a command hint,
 * each as a plain String getter and setter pair. Its features carry IDs 0 to 5 under
 * PROMPT_TABLE_META_DATA in PeoplesoftPackage.
 */
package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.ecore.EObject;

public interface PromptTableMetaData extends EObject {
    String getPromptTableName();
    
    void setPromptTableName(String promptTableName);

    String getEmfName();
    
    void setEmfName(String emfName);

    String getPromptTableValueField();
    
    void setPromptTableValueField(String promptTableValueField);

    String getPromptTableDisplayField();
    
    void setPromptTableDisplayField(String promptTableDisplayField);

    String getComponentInterfaceName();
    
    void setComponentInterfaceName(String componentInterfaceName);

	public String getPromptTableCommandHint();
	
	public void setPromptTableCommandHint(String promptTableCommandHint);
}
