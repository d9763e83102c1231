package com.ibm.wps.config.logging;

/**
 * This is the abstract class from which all Logger Handlers will be extended.  A
 * Handler is ultimately responsible for writing the entries to disk.  This abstract
 * class takes care of keeping track of the Level for a specific Handler, and 
 * requires that all extending classes provide close functionality. 
 * 
 *
 */
public abstract class Handler {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * A new handler starts at ALL, the lowest possible value, until setLevel is called.
	 */
	private Level m_level = Level.ALL;
	
	/**
	 * Constructs a Handler.  If default functionality is desired,
	 * this is a typical initialization routine.
	 */
	protected Handler() {		
	}
	
	/**
	 * Closes the underlying logging mechanism.
	 */	
	public abstract void close();
	
	/**
	 * Gets the log level associated with the Handler
	 * 
	 * @return The current log level for the Handler
	 */
	public Level getLevel() {
		return m_level;
	}
	
	/**
	 * Sets the log level for the Handler
	 * 
	 * @param in_Level The level to associate with the Handler
	 */
	public void setLevel(Level in_Level) {
		// There is no null check, so a null level is stored as given.
		m_level = in_Level;
	}	

}
