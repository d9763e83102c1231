package com.ibm.wkplc.people.tag;

import com.lotus.cs.CSEnvironment;

import java.io.IOException;
import java.util.HashMap;

/**
 * PersonTagSettings.java
 *
 * Object for interrogating the CS environment for the PersonTag configuration settings
 * This code is a singleton.
 * 
 */
public class PersonTagSettings{

	// One and the only static instance;
	private static PersonTagSettings _tagSettings = new PersonTagSettings();
	
	/*
	 * Private Constructor so it cannot be instantiated.
	 */
	private PersonTagSettings(){
	}


	/*
	 * Returns the singleton instance
	 */
	public static PersonTagSettings getInstance(){
		
		// Created eagerly, with no state of its own. Each getter reads the environment again on
		// every call.
		return _tagSettings;
	}

	
	/**
	 * Method to return the menu item class names configuration entry as required by the 
	 * PersonTag. 
	 * @return String the configured menu classes, or null if not available
	 */
	public String getMenuItemClassNames(){

		String classList = null;

		// Both getters read the same CS_SERVER_PERSONTAG entry. Null is returned when that entry
		// is unavailable or lacks the key.
		if (CSEnvironment.isServerAvailable("CS_SERVER_PERSONTAG")){
			
			HashMap hash = CSEnvironment.getAvailableServers("CS_SERVER_PERSONTAG");
			
			if (hash != null){
				
				classList = (String)hash.get("menuclasses");
			}
		}
		
		return classList;
	}

	
	/**
	 * Method to return the business card configuration entry as required by the 
	 * PersonTag. 
	 * @return String the configured business card items, or null if not available
	 */
	public String getBusinessCardConfiguration() throws IOException{
		
		String businessCardEntries = null;

		if (CSEnvironment.isServerAvailable("CS_SERVER_PERSONTAG")){
			
			HashMap hash = CSEnvironment.getAvailableServers("CS_SERVER_PERSONTAG");
			
			if (hash != null){
				
				// PersonTag falls back to its default business card entries when this returns
				// null.
				businessCardEntries = (String)hash.get("businessCardItems");
			}
		}
		
		return businessCardEntries;
	}
}
