package com.ibm.wps.localize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * ANT task to parse a line to obtain a field. Used to extract values
 * from an XML file which has been un-wrapped rather than being parsed.
 * This class allows us to pick up values from XML tags such as
 *  &lt;id&gt;8345748&lt;/id&gt where we know the line number,
 * on which line, and how many the delimiters (&gt; and &lt;) are needed 
 * to uniquely identify the field.
 * if the specified line is not found, or if the specified number of
 * delimiters is not found an error is returned. 
 * The field is then set as the value of the specified property.
 */
public class ParseDBExportLineAntTask extends Task {

	/**
	 * COPYRIGHT
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * path to the file from which to parse the value
	 */
	protected String m_filepath;
	
	/**
	 * beginning delimiter for the field to be extracted
	 */
	protected String m_beginDelim;
	
	/**
	 * ending delimiter for the field to be extracted
	 */
	protected String m_endDelim;
	
	/**
	 * property to which the extracted value is assigned
	 */
	protected String m_property;
	
	/**
	 * line number (1-based) that contains the field to extract
	 */
	protected String m_lineCount;
	
	/**
	 * number of delimiters before the desired field in the specified line
	 */
	protected String m_fieldCount;

	/**
	 * ANT task entry point method
	 */
	public void execute() throws BuildException {
		// Check that required properties are set
		if ((m_filepath == null)
			|| (m_beginDelim == null)
			|| (m_endDelim == null)
			|| (m_property == null)
			|| (m_lineCount == null)
			|| (m_fieldCount == null)) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " filepath, beginDelim, endDelim, property, lineCount, fieldCount must be specified");
		}
		
		// check that delimiters are different and not empty
		if (m_endDelim.length() == 0 || m_beginDelim.length() == 0
			|| m_beginDelim.equals(m_endDelim)) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " beginning and ending delimiters must be different and both not empty");
		}

		
		// check that linecount is an integer
		int lineCount;
		// Non-numeric values and values <= 0 both produce the same error message.
		try {
			lineCount = Integer.parseInt(m_lineCount);
			if( lineCount <= 0) {
				throw new BuildException(
					"Error: in "
						+ getClass().getName()
						+ " lineCount must be integer > 0");
			}
		}
		catch(NumberFormatException nfe) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " lineCount must be integer > 0");
		} 			

		// check that fieldcount is an integer
		int fieldCount;
		try {
			fieldCount = Integer.parseInt(m_fieldCount);
			if( fieldCount <= 0) {
				throw new BuildException(
					"Error: in "
						+ getClass().getName()
						+ " fieldCount must be integer > 0");
			}
		}
		catch(NumberFormatException nfe) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " fieldCount must be integer > 0");
		} 			
			
		// check that the specified file exists and can be read
		File exportFile = new File(m_filepath);
		if( ! exportFile.exists()) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " file "
					+ m_filepath
					+ " does not exist");			
		}
		if( ! exportFile.canRead()){
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " file "
					+ m_filepath
					+ " cannot be read");			
		}

		// we are okay, begin processing
        int readCount = 0;
		String aLine = "";
		try {
			BufferedReader in = new BufferedReader( new FileReader(exportFile));
			// aLine starts as "" so the loop runs at least once. It stops after lineCount reads or
			// at end of file. With lineCount 3 it reads three lines and aLine holds the third.
			while( (aLine != null) && (readCount < lineCount)) {
				aLine = in.readLine();
				readCount++;
			}
			in.close();
		}
		catch(IOException ioe) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " Exception reading file "
					+ m_filepath
					+ ": "
					+ ioe);			
		}
		
		// did we get the line we were looking for?
		if( (aLine == null) || (readCount != lineCount) ) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " unable to read "
					+ lineCount
					+ " lines in "
					+ m_filepath);					
		}

		// begin searching for the nth beginning delimeter
		int searchCount = 1;
		int searchPos = 0;
		int beginDelimLength = m_beginDelim.length();
		// Finds the fieldCount-th begin delimiter. Each search resumes just past the previous
		// match, so overlapping occurrences are not counted.
		int startPos = aLine.indexOf(m_beginDelim);
		while( (startPos >= 0) && (searchCount < fieldCount)) {
			startPos = aLine.indexOf( m_beginDelim, startPos + beginDelimLength);
			searchCount++;			
		}

		if( startPos < 0) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " unable to find "
					+ fieldCount					
					+ " fields on requested line in "
					+ m_filepath);								
		}

		// For the line "<id>8345748</id>" with beginDelim ">", endDelim "<" and fieldCount 1:
		// startPos is 3, then 4, and endPos is 11. The result is "8345748".
		startPos += beginDelimLength;
		int endPos = aLine.indexOf(m_endDelim, startPos);

		// The end search starts at least one character into the line, so endPos is never 0. This
		// only rejects a missing end delimiter.
		if( endPos <= 0) {
			throw new BuildException(
				"Error: in "
					+ getClass().getName()
					+ " unable to find end of requested field in "
					+ m_filepath);								
		}

		// If the end delimiter directly follows the begin delimiter, an empty string is assigned.
		String result = aLine.substring(startPos, endPos);
		getProject().setProperty(m_property, result);
	}

	/**
	 * Set the filepath
	 */
	public void setFilepath(String filepath) {
		m_filepath = filepath;
	}
	
	/**
	 * set the beginning delimiter for the field
	 */
	public void setBeginDelim(String beginDelim) {
		m_beginDelim = beginDelim;
	}
	
	/**
	 * set the ending delimiter for the field
	 */
	public void setEndDelim(String endDelim) {
		m_endDelim = endDelim;
	}
	

	/**
	 * set the number of lines to read from the file
	 */
	public void setLineCount(String lineCount) {
		m_lineCount = lineCount;
	}
	
	/**
	 * specify which occurance of the begin and end delimiter we are interested
	 * in on the specified line.
	 */
	public void setFieldCount(String fieldCount) {
		m_fieldCount = fieldCount;
	}
	/**
	 * Set the property to which the field will be assigned
	 */
	public void setProperty(String property) {
		m_property = property;
	}
}
