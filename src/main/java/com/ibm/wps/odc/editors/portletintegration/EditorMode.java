package com.ibm.wps.odc.editors.portletintegration;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * class representing the editor mode
 * Editor is view only, new or edit
 *
 * Should this class be translated?
 * No
 *
 */
public class EditorMode implements Serializable {

	private static Hashtable nameObjectMap = new Hashtable();

	/**
	 * EditorMode that makes the document view only
	 */
	public static EditorMode VIEW = new EditorMode("view");

	/**
	 * The mode when document is new - not yet saved in the backend
	 */
	public static EditorMode NEW = new EditorMode("new");

	/**
	 * The mode when existing document is edited
	 */
	public static EditorMode EDIT = new EditorMode("edit");

	/**
	 * parses editor mode name and returns the proper EditorMode object
	 * @param editorModeName either "view" or "new" or "edit"
	 * @return EditorMode object or null when editorModeName was not recognized
	 */

	public static EditorMode parseEditorMode(String editorModeName){

		if (nameObjectMap.containsKey(editorModeName)){
			return (EditorMode)nameObjectMap.get(editorModeName);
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
	private EditorMode(String name){
		this.name = name;
		nameObjectMap.put(name,this);
	}

}
