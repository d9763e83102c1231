/*
 * Edits the value on the first uncommented template line for its property as a list separated by a
 * delimiter. It can prepend or append the value, insert it at a position, or drop every element
 * equal to it. apply first calls validate and fails the build on any invalid setting. It then
 * keeps the line's key and '=' part unchanged and rebuilds only the text after it.
 */
package com.ibm.wps.config.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;

/**
 * Modifies value to an existing property by adding (prepend/append/insert) or removing a value. 
 */

public class ModifyAction extends MergeAction {

    private String value;
    private String action;
    /**
     * -1 means unset, and validate refuses an insert while the position holds this value.
     */
    private int position = -1;
    private String delimiter;
    private static String REMOVE = "remove";
    private static String PREPEND = "prepend";
    private static String APPEND = "append";
    private static String INSERT = "insert";

	public void setValue(String value) {
		this.value = value;
    }

	public void setAction(String action) {
		this.action = action;
	}

	public void setPosition(int position){
		this.position = position;
	}

	public void setDelimiter(String delimiter) {
	    this.delimiter = delimiter;
	}

	/**
	 * Valid only with a non-blank value, one of the four action names (ignoring case and
	 * surrounding spaces), a non-blank delimiter, a position for insert and a non-blank name.
	 */
	public boolean validate() {
        if (value == null || value.trim().length() == 0) {
            return false;
        }
       
        if ( action == null || action.trim().length()== 0 )
        	return false;

        if ( action != null && (action.trim().equalsIgnoreCase(REMOVE) ||
        			action.trim().equalsIgnoreCase(PREPEND) || 
        			action.trim().equalsIgnoreCase(APPEND)  ||
        			action.trim().equalsIgnoreCase(INSERT)  ) )	
        {
        	// Valid action
        }
        else {
        	return false;
        }
        
        if ( action != null && (action.trim().equalsIgnoreCase(INSERT)  && position == -1 ) ) {
        	return false;
        }
        
        // delimiter validation is required only for remove, prepend, append and insert. 
        if ( action != null && (action.trim().equalsIgnoreCase(REMOVE) ||
    			action.trim().equalsIgnoreCase(PREPEND) || 
    			action.trim().equalsIgnoreCase(APPEND)  ||
    			action.trim().equalsIgnoreCase(INSERT)  )  && (delimiter == null || delimiter.trim().length() == 0 )  ) 
        {
        	return false;
        }


        return super.validate();
    }

    public void apply(List<String> templateLines, Set<Character> needEscapedChars) throws BuildException {
    
    	if ( !validate() ) {
    		throw new BuildException ("The property " + getName() + " modify action : " + action + " is not valid.");
    	}
    	
    	// Matches the key with optional spaces before and after it, up to '='; entries that use
    	// ':' or whitespace as the separator, and commented lines, are not matched and are left
    	// alone.
    	Pattern pattern = Pattern.compile(
    			"^\\s*" + Pattern.quote(getName()) + "\\s*=");
    	int i = 0;
    	for (String tl: templateLines) {
    		Matcher matcher = pattern.matcher(tl);
    		if (matcher.find()) {
    			break;
    		} 
    		else {
    			i++;
    		}
    	}

    	// Nothing to do when no line matches
    	if ( i < templateLines.size() ) {
        	
    		Matcher matcher = pattern.matcher(templateLines.get(i));
    		matcher.find();
    		StringBuffer newLine = new StringBuffer(templateLines.get(i).length());
        	// Keeps everything up to and including '=' and the spaces before it; the value itself
        	// is added without escaping.
        	newLine.append(templateLines.get(i).substring(0, matcher.end()));
          
        	// Example with delimiter ',' and value 'y': 'k=x' becomes 'k=y,x' for prepend and
        	// 'k=x,y' for append.
        	if ( action.trim().equalsIgnoreCase(PREPEND) ) {
        		newLine.append(value);
        		newLine.append(delimiter);
            	newLine.append(templateLines.get(i).substring(matcher.end()));
        	}
        	else if ( action.trim().equalsIgnoreCase(APPEND) ) {
            	newLine.append(templateLines.get(i).substring(matcher.end()));
            	newLine.append(delimiter);
        		newLine.append(value);
        	}
        	else if ( action.trim().equalsIgnoreCase(REMOVE) )
        	{
     	        String l1 = templateLines.get(i).substring(matcher.end());
				// split treats the delimiter as a regular expression and drops trailing empty
				// strings; foundProp puts the delimiter only between kept items. Example: removing
				// 'b' from 'k=a,b,c' gives 'k=a,c'.
				String [] result = l1.split(delimiter);

        	    
    	        boolean foundProp = false; 

				for (int j=0; j<result.length; j++) {
                  			if (!result[j].equals(value)) {
						if (foundProp) {
                            				newLine.append(delimiter);
                        			}
                        			newLine.append(result[j]);
                      			foundProp = true;
					}
            			}
        	}
        	else if ( action.trim().equalsIgnoreCase(INSERT) ) {
        		String l1 = templateLines.get(i).substring(matcher.end());

        		String [] result = l1.split(delimiter);
        		List<String> journalList = new ArrayList<String>(result.length + 1);
        	    
        	    for (String item: result) journalList.add(item);
                
        	    // Clamps position into the range from 0 to the element count and stores it back in
        	    // the field. Example: inserting 'b' at 1 into 'k=a,c' gives 'k=a,b,c', and
        	    // position 9 gives 'k=a,c,b'. An empty value splits into one empty item, so
        	    // inserting 'b' at 0 into 'k=' gives 'k=b,'.
        	    if (position < 0) position = 0;
        	    if (position > result.length) position = result.length;
        	    
        	    
        	    journalList.add(position, value); 
                
        	    boolean foundProp = false;
        	    for (String item: journalList) {
        	    	if (foundProp) newLine.append(delimiter); 
        	    	newLine.append(item);
        	    	foundProp = true;
        	    }
        	}
        	
           	templateLines.set(i, newLine.toString());
        }
    }
}
