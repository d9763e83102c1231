/*
 * Comments out, or removes, a template line for one named property or for every key listed in a
 * properties file. The task reads the keys through getPropertyIterator when the action is
 * registered. Later, apply runs validate and then removeProperty once per key against the shared
 * list of template lines. The comment flag, true unless set otherwise, chooses between prefixing
 * '#' and dropping the line.
 */
package com.ibm.wps.config.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Comments an existing template entry. Entry could be a placeholder only entry.
 */

public class DeleteAction extends MergeAction {

	
	private File inputFile = null;
	/**
	 * Keys loaded from inputfile; stays null until an input file is set, which is how
	 * getPropertyIterator signals the single-name mode.
	 */
	Properties propertiesToDelete = null;
	
	/** comment out the properties in the file - default set to true */
	boolean comment = true;
	
	public void setInputfile(File inputFile) {
		this.inputFile =  inputFile;

		FileInputStream in = null;
		try {
			// Created before the file is opened, so a missing or unreadable file leaves an empty
			// key set rather than null; the error is only printed.
			propertiesToDelete = new Properties();
			in = new FileInputStream(inputFile);
			propertiesToDelete.load (in);
		} 
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
		finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void setComment (boolean comment) {
		this.comment = comment;
	}
	
	public Iterator getPropertyIterator() {
		Iterator result = null;
		if ( propertiesToDelete != null )
			result = propertiesToDelete.keySet().iterator();
		return result;
	}
	
	public File setInputfile() { return inputFile; }

    public boolean validate() {
       
        // With an input file set, the outcome depends only on that file existing as a regular
        // file; a bad path stops the build.
        if ( inputFile != null ) {
        	if ( inputFile.exists() && inputFile.isFile() ) {
        		return true;
    		} 
    		else {
    			throw new BuildException("The attribute inputfile does not specify a valid file.");
    		}
    	}
    	
        if (getName() == null  && inputFile == null) { 
        	throw  new BuildException ("One of 'inputfile' or 'name' must be specified.");
        }
        else if (getName() != null  && inputFile != null) { 
        	throw  new BuildException("Only one of 'inputfile' or 'name' must be specified.");
        } 
        
        return true;
    }

    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {

    	validate();
    	
    	if (inputFile != null) {
    		Iterator iter = getPropertyIterator();
    		if (iter == null) {
    			System.out.println("No properties found to delete");
    			return;
    		}
	    	// Keys come from a Properties key set, so their order is unspecified and each key is
	    	// handled once.
	    	while (iter.hasNext()) 
	    	{
	    		String propertyName = (String)iter.next();
	    		System.out.println("Going to remove " + propertyName);
	    		removeProperty( templateLines, needEscapedChars,propertyName );
	    	}
    	} 
    	else {
    		removeProperty( templateLines, needEscapedChars, getName() );
		}
    }    
    
    public void removeProperty( List<String> templateLines, Set<Character> needEscapedChars,  String propName ) throws BuildException 
    {
    	
        // Matches only uncommented lines where the key, optionally indented, is followed by
        // optional spaces and '='; Pattern.quote keeps dots in names literal. Only the first such
        // line is changed.
        Pattern pattern = 
            Pattern.compile(
                "^\\s*" + Pattern.quote(propName) + "\\s*=");
        int i = 0;
        for (String tl: templateLines) {
            Matcher matcher = pattern.matcher(tl);
            if (matcher.find()) {
                break;
            } else {
                i ++;
            }
        }
        
        // Nothing to do when no line matches
        if (i < templateLines.size()) {
            if ( comment ) {
	        	// Example: 'a.b = 1' becomes '#a.b = 1', a form the uncomment action's '#name='
	        	// pattern can match again.
	        	StringBuffer newLine = new StringBuffer(templateLines.get(i).length() + 1);
	            newLine.append('#');
	            newLine.append(templateLines.get(i));
	            
	            templateLines.set(i, newLine.toString());
            } else {
            	templateLines.remove(i);
            }
        }
              
    }
}
