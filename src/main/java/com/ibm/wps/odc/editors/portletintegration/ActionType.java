package com.ibm.wps.odc.editors.portletintegration;

import java.util.Hashtable;

/**
 * The actions an editor asks of its portlet: load, save and ping. The name is what travels
 * in the action parameter of the portlet's URLs.
 */
public class ActionType {

	private static Hashtable nameObjectMap = new Hashtable();

	public static final ActionType LOAD = new ActionType("load");
	public static final ActionType SAVE = new ActionType("save");
	public static final ActionType PING = new ActionType("ping");

	/**
	 * Returns the action of that name, or null for an unknown or missing name.
	 */
	public static ActionType parseActionType(String actionTypeName){
		if (actionTypeName == null){
			return null;
		}
		return (ActionType)nameObjectMap.get(actionTypeName);
	}

	public String toString(){
		return name;
	}

	private String name;
	private ActionType(String name){
		this.name = name;
		nameObjectMap.put(name,this);
	}
}
