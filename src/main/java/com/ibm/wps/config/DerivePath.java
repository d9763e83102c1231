package com.ibm.wps.config;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task that reads a path list from the property named by source. It stores the common parent
 * directory of the entries in the property named by target.
 */
public class DerivePath extends Task {

	//	Define copyright attribute
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and "
	 + "5655-M44, (C) Copyright Northwind Systems 2001, 2006 "
	 + "- All Rights reserved. US Government Users Restricted Rights - Use,"
	 + " duplication or disclosure restricted by GSA ADP Schedule Contract "
	 + "with Northwind Systems.";

	// attributes required to perform execution
	private String source;
	private String target;

	public DerivePath()  {
	}

	// Required Setters
	public void setSource( String source ) {
		this.source = source;
	}

	public void setTarget( String target ) {
		this.target = target;
	}

	public void execute() throws BuildException {

		// Error checking for legal properties
		if( null == source 
			|| source.trim().equals("") 
			|| null == target
			|| target.trim().equals("") ) {
			throw new BuildException(this.getClass().toString() + " "
									+ "ERROR: invalid input. \"source\" and \"target\" "
									+ "properties cannot be empty or null.");
		}

		// get the source property
		String sourceString = project.getProperty( source );
		
		// parse the input source string
		String filteredString = parsePath( sourceString );
		
		// set the value
		project.setProperty( target, filteredString );
	}

	
	/*
	  This method parses a string that consists of one or more paths separated
	  by the OS path separator or ';'.
	  
	  If all paths lead to the same parent, the method returns a string consisting
	  of the parent directory.
	  
	  If the parents differ, it throws a new BuildException; if the string
	  cannot be parsed, it returns an empty string.
	*/
	private String parsePath( String pathString ) throws BuildException {
		
		String parsedPath = "";
		
		try {
			// normalize backslashes to forward slashes
			pathString = pathString.replace('\\', '/');
			StringTokenizer st = null;
			
			// delimit on File.pathSeparator and ';'
			st = new StringTokenizer( 
					pathString,
					File.pathSeparator + ";" 
					);
			
			if (st != null) {
				String[] parents = new String[st.countTokens()];
				String value = "";
				int i = 0;
				while (st.hasMoreTokens()) {
					value = st.nextToken().trim();
					
					// get the parent directory
					parents[i] = value.substring(0, value.lastIndexOf("/") );
					i++;
				}

				// Now, perform the check on each parent
				for ( i = 0 ; i < parents.length ; i++ ) {
					// The comparison ignores case, and the spelling of the first entry is the one
					// returned.
					if ( !parents[0].equalsIgnoreCase( parents[i] )) {
						// if any of the parents mismatch, throw an exception
						throw new BuildException(this.getClass().toString() + " "
												+ "ERROR: invalid input. \"source\" files must be located in "
												+ "the same parent directory.");
					}
				}
				
				// if all are the same parent, set the return value
				parsedPath = parents[0];
			}
		}
		catch (BuildException e) {
			// The BuildException is rethrown so that the generic handler below does not swallow
			// the mismatch error.
			throw e;
		}
		catch (Exception e) {
			// unparsable input yields an empty path
		}
		
		return parsedPath;
	}

}
