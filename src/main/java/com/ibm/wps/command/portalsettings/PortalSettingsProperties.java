package com.ibm.wps.command.portalsettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Vector;

/*
 * This class manages a *.properties file.
 */
class PortalSettingsProperties {
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44" 
    + ", (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users "
    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    + "Schedule Contract with Sample Vendor.";
    
    /**
     * The whole file text, edited in place so that comments, order and layout survive store().
     * Every SubstringPosition is an inclusive index pair into this buffer, so any insert or delete
     * shifts the positions of all later text.
     */
    private StringBuffer textProps = new StringBuffer(4096);
    
    private File propertyFile;
    /**
     * Parsing knows only these characters. A key ends at the first whitespace or '=', only '#'
     * opens a comment, and a backslash before the newline continues the line.
     */
    private static char BLANK = ' ';
    private static char EQUAL = '=';
    private static char NEWLINE = '\n';
    private static char COMMENTSTART = '#';
    private static char CONTINUATION = '\\';

    /* 
     * Constructor
     */
	public PortalSettingsProperties(String aPropFileName) throws FileNotFoundException, IOException {
		
	    load(aPropFileName);
	}
	
	/*
	 * Get the next line contained in the StringBuffer
	 * @param aLine a substring containing a line of text or
	 *              a substring with position indexes not set (== -1) or null to get the 1st line
	 * @return a line represented as a start index and a end index of a substring
	 *         or null if aLine contains the last line 
	 */
	private SubstringPosition getNextLine(SubstringPosition aLine) {
	    
	    // A line runs from its first character through its terminating newline, inclusive; only
	    // the last line may end without one. The next line starts one past the previous end, so no
	    // newline belongs to two lines.
	    SubstringPosition nextLine = new SubstringPosition();
	    
	    if (aLine == null) {
	        
	        // start with the 1st line, only if the buffer is not empty
	        if (textProps.length() > 0) {
	            nextLine.setIndexBegin(0);
	            // get line end
	            nextLine.setIndexEnd(getNextLineEnd(0));  
	        }
	        
	    } else if (!aLine.isInitialized()) {
	        
	        // start with the 1st line, only if the buffer is not empty
	        if (textProps.length() > 0) {
	            nextLine.setIndexBegin(0);
	            // get line end
	            nextLine.setIndexEnd(getNextLineEnd(0));  
	        }
	        
	    } else {
	        
	        // return the next line, if present
	        if ((aLine.getIndexEnd() + 1) < textProps.length()) {
	            nextLine.setIndexBegin(aLine.getIndexEnd() + 1);
	            // get line end
	            nextLine.setIndexEnd(getNextLineEnd(aLine.getIndexEnd() + 1));  
	        }
	    }
	    
	    // return null if nextLine was not initialized
	    if (nextLine.isInitialized()) {
	        return nextLine;
	    } else {
	        return null;
	    }
	}
	
	/*
	 * Return the end index position in the text of the next line in the properties file
	 * @param a start index position of a line in the text
	 * @return the end index position of the line starting at nextLineBegin in the text
	 */ 
	private int getNextLineEnd(int nextLineBegin) {
	    
        // Returns the index of the newline that ends the logical line, or the last index of the
        // text if no newline follows. A backslash followed only by whitespace (including '\r')
        // stops the next newline from ending the line; any other character cancels it. Example:
        // "k=v\\\nw\nx" scanned from 0 gives 6, not 4, because the newline at 4 follows the
        // backslash at 3.
        int nextLineEnd = nextLineBegin;
        boolean eolReached = false;
        boolean lineContinued = false;
        int inLineIndex = 0;
        
        while (!eolReached) {
            
            // Past the last character, the line ends at the last index, so a final line without a
            // newline is still returned.
            if (((nextLineBegin + inLineIndex) <= textProps.length() - 1)) {
                
                char currentChar = textProps.charAt(nextLineBegin + inLineIndex);
                
                if (currentChar == CONTINUATION) {
                    // line continues in next line
                    lineContinued = true;
                } else if (currentChar == NEWLINE) {
                    if (lineContinued == false) {
                        nextLineEnd = nextLineBegin + inLineIndex;
                        eolReached = true;
                    } else {
                        lineContinued = false;
                    }
                } else {
                    if (!Character.isWhitespace(currentChar)) {
                        lineContinued = false;
                    }
                }
                
                inLineIndex++;
                
            } else {
                // end reached
                nextLineEnd = nextLineBegin + inLineIndex - 1;
                eolReached = true;
            }
        }
        
        return nextLineEnd;
	}
	
	/*
	 * Check a given key against the key contained in a line specified through its positions in the text.  
	 * @param aKey a property key
	 * @param aLine a line represented by a substring comprising a key and possibly a value.
	 * @return <b>true</b> if the line contains exactly aKey, <b>false</b> otherwise
	 */
	private boolean keyMatch(String aKey, SubstringPosition aLine) {

	    // This is an exact, case-sensitive comparison of the whole key. A line without a key never
	    // matches.
	    boolean keyMatch = false;
	    int comp = 1;
	    SubstringPosition keyPosition = locateKeyInLine(aLine);
	    if (keyPosition != null) {
	        comp = aKey.compareTo(textProps.substring(keyPosition.getIndexBegin(), keyPosition.getIndexEnd() + 1));
	        if (comp == 0) {
	            keyMatch = true;
	        }
	    }

	    return keyMatch;
	}
	
	/*
	 * Check whether <code>aKey</code> will be sorted before the key contained in the line
	 * denoted by <code>aLine</code>. 
	 * @param aKey a property key
	 * @param aLine a positional substring representing a line of the property file
	 * @return <b>true</b> if the key is sorted before the key in the line, <b>false</b> otherwise or if no key is contained in the line.
	 */
	private boolean keyIsSmallerThanInLine(String aKey, SubstringPosition aLine) {

		boolean keyIsSmaller = false;
		SubstringPosition keyPosition = locateKeyInLine(aLine); 
		if (keyPosition != null) {
			// Ordering is String.compareTo, by UTF-16 code unit, so "Z" sorts before "a".
			// insertProperty relies on this order.
			if (aKey.compareTo(textProps.substring(keyPosition.getIndexBegin(), keyPosition.getIndexEnd() + 1)) < 0) {
				keyIsSmaller = true; 
			}
		}

		return keyIsSmaller;
	}
	
	/*
	 * Determine if a line from the text is a comment line or a blank line
	 * @param aLine the line to be checked
	 * @return <b>true</b> if the line is a comment or a blank line, <b>false</b> otherwise
	 */
	private boolean lineIsCommentOrBlank(SubstringPosition aLine) {

	    // A line counts as blank or comment when its first non-whitespace character is '#', or
	    // when it has none before its end index. The character at the end index counts only when it
	    // is not whitespace, as on a last line without a newline. aLine must lie
	    // inside the text, or charAt throws.
	    boolean isComment = true;
	    boolean lineChecked = false;
	    int inLineIndex = 0;
	    
	    while (!lineChecked) {
	        char currentChar = textProps.charAt(aLine.getIndexBegin() + inLineIndex);
	        if ((aLine.getIndexBegin() + inLineIndex) == aLine.getIndexEnd())
	        {
	            isComment = Character.isWhitespace(currentChar) || currentChar == COMMENTSTART;
	            lineChecked = true;
	        } else if (!Character.isWhitespace(currentChar)) {
	            if (currentChar == COMMENTSTART) {
	                isComment=true;
	                lineChecked = true;
	            } else {
	                isComment=false;
	                lineChecked = true;
	            }
	        }
	        inLineIndex++;
	    }
	    
        return isComment;
	}
	
	/*
	 * Load the file into a StringBuffer
	 * @param aPropFileName name of the property file
	 */
	public void load(String aPropFileName) throws FileNotFoundException, IOException {
	    
	    // Kept so that store() writes back to the same file.
	    propertyFile = new File(aPropFileName);
	    
	    FileInputStream propFileInputStream = new FileInputStream(propertyFile);
	    // Use an InputStreamReader to handle encoding 
	    InputStreamReader propFileInputStreamReader = new InputStreamReader(propFileInputStream, "ISO-8859-1");
	    
	    // read the whole file into the StringBuffer
	    char[] readBuffer = new char[1024];
	    try {
	    int numRead = propFileInputStreamReader.read(readBuffer);
	    
	    while (numRead != -1) {
            
            // Appends to whatever textProps already holds; this method never clears the buffer.
            textProps.append(readBuffer, 0, numRead);
            numRead = propFileInputStreamReader.read(readBuffer);
        }
	    
	    } finally {
	    // Closing the reader also closes the underlying FileInputStream.
	    propFileInputStreamReader.close();
	    }
	}
	
	/*
	 * Look for the key within a line
	 * @param aLine a string describing a line in the text
	 * @return the position of the key found in the line or null
	 */
	private SubstringPosition locateKeyInLine(SubstringPosition aLine) {
	    
	    // Leading whitespace and '=' are skipped. The key starts at the next character and ends
	    // just before the following whitespace or '='. Example: "  foo = bar\n" read from 0 gives
	    // 2..4, "foo". Backslash escapes are not interpreted. A line holding only whitespace and
	    // '=' gives null.
	    SubstringPosition keyPosition = new SubstringPosition();
	    
	    boolean lineChecked = false;
	    int inLineIndex = 0;
	    
	    while (!lineChecked) {
	        char currentChar = textProps.charAt(aLine.getIndexBegin() + inLineIndex);
	        if ((aLine.getIndexBegin() + inLineIndex) == aLine.getIndexEnd())
            {
                if (!keyPosition.isInitialized() && !Character.isWhitespace(currentChar) && currentChar != EQUAL) keyPosition.setIndexBegin(aLine.getIndexBegin() + inLineIndex);
                if (keyPosition.isInitialized()) keyPosition.setIndexEnd(aLine.getIndexBegin() + inLineIndex - ((Character.isWhitespace(currentChar) || currentChar == EQUAL) ? 1 : 0));
                lineChecked = true;
            } else if (Character.isWhitespace(currentChar) || currentChar == EQUAL) {
                if (keyPosition.isInitialized()) {
                    keyPosition.setIndexEnd(aLine.getIndexBegin() + inLineIndex - 1);
                    lineChecked = true;
                }
            } else {
                if (!keyPosition.isInitialized()) {
                    keyPosition.setIndexBegin(aLine.getIndexBegin() + inLineIndex);
                }
            }
	        inLineIndex++;
	    }
	    
	    if (keyPosition.isInitialized()) {
	        return keyPosition;
	    } else {
	        return null;
	    }
	}
	
	/*
	 * Locate the value within a line
	 * @param aLine a string describing a line in the text
	 * @return the position of the value following the 1st '=' in the line or null if the line contains no '='
	 */
	private SubstringPosition locateValueInLine(SubstringPosition aLine) {
	    
	    // The value starts right after the first '=' and keeps any spaces there; later '='
	    // characters belong to the value. A line without '=' gives null.
	    SubstringPosition valuePosition = new SubstringPosition();
	       
		boolean lineChecked = false;
		boolean equalCharFound = false;
		int inLineIndex = 0;
	    
	    while (!lineChecked) {

	        char currentChar = textProps.charAt(aLine.getIndexBegin() + inLineIndex);
	        
	        if (currentChar == EQUAL && !equalCharFound) {
                valuePosition.setIndexBegin(aLine.getIndexBegin() + inLineIndex + 1);
                equalCharFound = true;
            }
	        
	        if ((aLine.getIndexBegin() + inLineIndex) == aLine.getIndexEnd())
            {
                // A terminating newline is excluded from the value. For "k=\n" the end would fall
                // before the begin, so SubstringPosition clamps it and the position points at the
                // newline itself. When '=' is the last character of the text, the begin lies one
                // past the end. Callers test for both shapes.
                if (valuePosition.isInitialized()) {
                    // check whether the value is an empty string
                    if (currentChar == NEWLINE) {
                        
                        valuePosition.setIndexEnd(aLine.getIndexBegin() + inLineIndex - 1);
                    } else if (currentChar == EQUAL) {
                        
                        valuePosition.setIndexEnd(aLine.getIndexBegin() + inLineIndex + 1);
                    } else {
                        
                        valuePosition.setIndexEnd(aLine.getIndexBegin() + inLineIndex);
                    }
                }
                lineChecked = true;
            }
	        inLineIndex++;
	    }
	    
	    if (valuePosition.isInitialized()) {
            return valuePosition;
        } else {
            return null;
        }

	}
	
	/*
	 * Creates an enumeration of all the keys in the property list.
	 * @return an enumeration of all the keys in this property list
	 */
	public Enumeration propertyNames() {
	    
	    // Keys are listed in file order. A key that appears on several lines is listed once per
	    // line.
	    Vector propertyNames = new Vector();
        
        SubstringPosition currentLine = getNextLine(null);
	    // run through the whole StringBuffer
	    while(currentLine != null ) {

	        if (!lineIsCommentOrBlank(currentLine))
	        {
	            SubstringPosition keyPosition = locateKeyInLine(currentLine);
                if (keyPosition != null && keyPosition.isInitialized()) {
                    String currentKey = textProps.substring(keyPosition.getIndexBegin(), keyPosition.getIndexEnd() + 1);
                    propertyNames.add(currentKey);
                }
	        }
	        
	        currentLine = getNextLine(currentLine);
	    }
        
        return propertyNames.elements();
	}
	
	/*
	 * Set a property. 
	 * @param aKey the key for the property
	 * @param aValue the value of the property
	 */
	public void setProperty(String aKey, String aValue) {
	    
	    // If the key exists with a value, it is rewritten on every line that has it; otherwise it
	    // is inserted in sort order. A matching line without '=' counts as absent, so a new line
	    // is added.
	    if (getProperty(aKey) != null) {
	        updateProperty(aKey, aValue);
	    } else {
	        insertProperty(aKey, aValue);
	    }
	}
	
	/*
	 * Get a value for a specified key
	 * @param aKey - the key to be looked up
	 * @return the value in the given property list, the first one if search results in more than 1 hit, 
	 * or null if not found.
	 */
	public String getProperty(String aKey) {
	    
	    // The first matching line that has an '=' wins. A matching line without one makes getValue
	    // return null, and the search continues. Apart from trim(), the value is returned raw, so
	    // continuation backslashes and newlines stay in it.
	    String aValue = null;
	    
	    SubstringPosition currentLine = getNextLine(null);
        
	    // run through the whole StringBuffer
	    while(currentLine != null  && aValue == null) {

	        if (!lineIsCommentOrBlank(currentLine))
	        {
	            if (keyMatch(aKey, currentLine)) {
	                aValue = getValue(currentLine);
	                if (aValue != null) {
	                    aValue = aValue.trim();
	                }
	            }
	        }
	        
	        currentLine = getNextLine(currentLine);
	    }
        
        return aValue;
	}
	
	/*
	 * Write all updates into the file
	 */
	public void store() throws FileNotFoundException, IOException {
	    
	    // FileOutputStream truncates the file first. The text is written back exactly as held, in
	    // ISO-8859-1 to match load().
	    FileOutputStream propFileOutputStream = new FileOutputStream(propertyFile);
	    
	    // Use an OutputStreamWriter to handle encoding 
	    OutputStreamWriter propFileOutputStreamWriter = new OutputStreamWriter(propFileOutputStream, "ISO-8859-1");
	    
	    try {
	    propFileOutputStreamWriter.write(textProps.toString());
        
	    propFileOutputStreamWriter.flush();
	    } finally {
	    propFileOutputStreamWriter.close();
	    }
	}
	
	/*
	 * For testing private methods only
	 */
	public void testPrivateMethods() {
	    // Prints each line's bounds, key and value to standard output.
	    SubstringPosition currentLine = new SubstringPosition(0, getNextLineEnd(0));
        
	    // run through the whole StringBuffer
	    while(currentLine != null && currentLine.getIndexBegin() < (textProps.length() - 1)) {

	        System.out.println("\n**************** Next line: *****************\n" + "\"" 
	                + textProps.substring(currentLine.getIndexBegin(), currentLine.getIndexEnd()+1) + "\"" 
	                + "\n   next Line Begin: " + currentLine.getIndexBegin() + ", next Line End: "
	                + currentLine.getIndexEnd()); 
	        
	        if (lineIsCommentOrBlank(currentLine))
	        {
	            System.out.println("   The line is a comment line!");
	        }
	        else
	        {
	            System.out.println("   The line is a NOT a comment line!"); 
	            SubstringPosition keyPosition = locateKeyInLine(currentLine);
	            if (keyPosition != null) {
	                System.out.println("   Key: \"" + textProps.substring(keyPosition.getIndexBegin(), keyPosition.getIndexEnd() + 1) 
	                        + "\"   key Begin: " + keyPosition.getIndexBegin() + ", key End: "
	                        + keyPosition.getIndexEnd());
	            } else {
	                System.out.println("   Could NOT locate a key!");
	            }
	            SubstringPosition valuePosition = locateValueInLine(currentLine);
	            if (valuePosition != null) {
	                System.out.println("   Value: \"" + textProps.substring(valuePosition.getIndexBegin(), valuePosition.getIndexEnd() + 1) 
	                        + "\"   value Begin: " + valuePosition.getIndexBegin() + ", value End: "
	                        + valuePosition.getIndexEnd());			                
	            } else {
	                System.out.println("   Could NOT locate a value!");
	            }
	        }
	        
	        currentLine = getNextLine(currentLine);
	    }
	}
	
	/*
	 * Update a property 
	 * @param aKey the key to identify the property
	 * @param aValue the value to be updated
	 */
	private void updateProperty(String aKey, String aValue) {

	    // Every matching non-comment line is updated, not only the first.
	    SubstringPosition currentLine = getNextLine(null);
        
	    // run through the whole StringBuffer
	    while(currentLine != null) {

	        if (!lineIsCommentOrBlank(currentLine))
	        {
	            if (keyMatch(aKey, currentLine)) {
	                updateValue(aValue, currentLine);
	            }
	        }
	        
	        currentLine = getNextLine(currentLine);
	    }
	    
	}
	
	/*
	 * Remove a property from the list
	 * @param aKey the key to be removed
	 */
	public void removeProperty(String aKey) {
	    
	    // Every matching non-comment line is removed. The removed range includes the line's
	    // terminating newline, so no empty line is left behind.
	    SubstringPosition currentLine = getNextLine(null);
        
	    // run through the whole StringBuffer
	    while(currentLine != null) {

	        if (!lineIsCommentOrBlank(currentLine))
	        {
	            if (keyMatch(aKey, currentLine)) {
	                removeLine(currentLine);
	                // the following text now starts where the removed line began
	                currentLine = (currentLine.getIndexBegin() < textProps.length()) ? new SubstringPosition(currentLine.getIndexBegin(), getNextLineEnd(currentLine.getIndexBegin())) : null;
	                continue;
	            }
	        }
	        
	        currentLine = getNextLine(currentLine);
	    }
	}
	
	/*
	 * Insert a property in the list
	 * @param the key to be inserted
	 * @param the value
	 */
	private void insertProperty(String aKey, String aValue) {
		
	    // The new line goes before the first key that sorts after aKey, so a sorted file stays
	    // sorted. If no such key exists, the line is appended.
	    boolean keyInserted = false;
        
	    SubstringPosition currentLine = getNextLine(null);
	    
	    // run through the whole StringBuffer
	    while((currentLine != null) && (!keyInserted)) {

	        if (!lineIsCommentOrBlank(currentLine))
	        {
	            // insert before the first line whose key sorts after aKey
	            if (keyIsSmallerThanInLine(aKey, currentLine)) {
	                insertKeyValueBeforeLine(aKey, aValue, currentLine);
	                keyInserted = true;
	            }
	        }

	        currentLine = getNextLine(currentLine);
	    }
	    
		if (!keyInserted) {
			// append the property at the end 
			String appendLine = aKey + BLANK + EQUAL + BLANK + aValue;
			// The line is written as "key = value". A newline is prepended unless the text is
			// empty, so if the text already ends in a newline, an empty line is left before the
			// new one.
			if (textProps.length() == 0) {
				textProps.append(appendLine);
			} else {
				textProps.append("" + NEWLINE + appendLine);
			}
			keyInserted = true;
		}
	}
	
	/*
	 * Insert <code>aKey</code> and <code>aValue</code> in an extra line before the line denoted by <code>aLine</code>.
	 * @param aKey a key contained in the property list
	 * @param aValue a value corresponding to aKey
	 * @param aLine a line in the file defining the position where aKey and aValue are to be inserted 
	 */
	private void insertKeyValueBeforeLine(String aKey, String aValue, SubstringPosition aLine) {
		
		// The trailing newline closes the new line, so aLine's text follows unchanged on its own
		// line.
		String lineToAdd = "" + aKey + BLANK + EQUAL + BLANK + aValue + NEWLINE; 
		try {
			textProps.insert(aLine.getIndexBegin(), lineToAdd);
		} catch (StringIndexOutOfBoundsException siobe) {}

	}
	
	/*
	 * Update the value in line aLine
	 * @param aValue the new value for the property
	 * @param aLine the line containing the property
	 */
	private boolean updateValue(String aValue, SubstringPosition aLine) {
		
		// There are three cases, matching the shapes locateValueInLine returns. When '=' is last
		// in the text, the value is appended. When the value is empty before a newline, it is
		// inserted ahead of the newline. Otherwise the value range is replaced and the newline is
		// kept. Spaces after '=' are part of the range: "a = 1\n" updated to "2" becomes "a =2\n".
		// Returns false when the line has no '=' or an index is out of range.
		boolean setSuccessful = false;
		SubstringPosition valuePosition = locateValueInLine(aLine);
				
		try {
			if (valuePosition != null) {
			    if (valuePosition.getIndexBegin() >= textProps.length()) {
                    textProps.append(aValue);
			    } else if (textProps.charAt(valuePosition.getIndexBegin()) == NEWLINE) {
                    textProps.insert(valuePosition.getIndexBegin(), aValue);
                } else { 
                    textProps.replace(valuePosition.getIndexBegin(), valuePosition.getIndexEnd() + 1, aValue);
                }                          
				
				aLine.setIndexEnd(getNextLineEnd(aLine.getIndexBegin()));
				
				setSuccessful = true;
			} 
		} catch (StringIndexOutOfBoundsException siobe) {
		    setSuccessful = false;
		}
		
		return setSuccessful;
	}

	/*
	 * Remove line aLine from the text
	 * @param aLine a line in the file to be removed
	 */
	private void removeLine(SubstringPosition aLine) {
		
		try {
			if ((aLine != null) && (aLine.isInitialized())) {
				textProps.delete(aLine.getIndexBegin(), aLine.getIndexEnd() + 1);				
				aLine = new SubstringPosition(aLine.getIndexBegin(), getNextLineEnd(aLine.getIndexBegin()));
			} 
		} catch (StringIndexOutOfBoundsException siobe) {}

	}
	
	/*
	 * Get the value contained in a line
	 * @param aLine the line containing the property
	 */
	private String getValue(SubstringPosition aLine) {
	    
	    // Both empty-value shapes give "", so "k=" and "k=\n" read as empty rather than missing.
	    // Null means the line has no '='.
	    String valueInLine = null;
	    SubstringPosition valuePosition = locateValueInLine(aLine);
	            
	    try {
	        if (valuePosition != null) {
                if (valuePosition.getIndexBegin() >= textProps.length()) {
                    valueInLine = "";
                } else if (textProps.charAt(valuePosition.getIndexBegin()) == NEWLINE) {
                    valueInLine = "";
                } else {
                    valueInLine = textProps.substring(valuePosition.getIndexBegin(), valuePosition.getIndexEnd() + 1);
                }
            } 
	    } catch (StringIndexOutOfBoundsException siobe) {
	        valueInLine = null;
	    }
	    
	    return valueInLine;
	}
}
