package com.ibm.wps.odc.editors.portletintegration;

import java.util.Hashtable;

/**
 * class representing editor type
 * Editor types are registered by name.
 *
 * Should this class be translated?
 * No
 *
 */
public class EditorType {

	private static Hashtable nameObjectMap = new Hashtable();


	/**
	 * parses editor type name and returns the proper EditorType object
	 * @param editorTypeName
	 * @return EditorType object or null when editorTypeName was not recognized
	 */

	public static EditorType parseEditorType(String editorTypeName){

		if (nameObjectMap.containsKey(editorTypeName)){
			return (EditorType)nameObjectMap.get(editorTypeName);
		}
		return null;
	}

	/**
	 * returns a string representation of this object
	 */
	public String toString(){
		return name;
	}


//  private key and name
	private String name;
	private EditorType(String name){
		this.name = name;
		nameObjectMap.put(name,this);
	}

	public static EditorType addEditorType(String typeName) {
		return new EditorType(typeName);
	}
}
