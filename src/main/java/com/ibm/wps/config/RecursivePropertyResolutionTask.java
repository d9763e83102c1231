package com.ibm.wps.config;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This Ant task will search for properties referenced inside of statement predicates
 * in ant "if" statements.  This allows properties in the manageprops.xml file to be
 * more readable by changing this:
 * <pre>
 *            &lt;if&gt;
 *                &lt;equals arg1="${${ManageCfgFile.targetProperties}@${xpath}}" arg2="${${ManageCfgFile.templateProperties}@${xpath}}"/&gt;
 *            &lt;/if&gt;
 * </pre>
 * to this:
 * <pre>
 *            &lt;RecursivePropertyResolutionTask statement="${$${ManageCfgFile.targetProperties}@${xpath}}" property="prop1"/&gt;
 *            &lt;RecursivePropertyResolutionTask statement="${$${ManageCfgFile.templateProperties}@${xpath}}" property="prop2"/&gt;
 *            
 *            &lt;if&gt;
 *                &lt;equals arg1="${prop1}" arg2="${prop2}"/&gt;
 *            &lt;/if&gt;
 * </pre>
 *
 * <pre>
 *   &lt;taskdef name="RecursivePropertyResolutionTask" 
 *     classname="com.ibm.wps.config.RecursivePropertyResolutionTask" 
 *     loaderref="ConfigClassLoader" /&gt;
 *
 *   &lt;RecursivePropertyResolutionTask statement="${${FooParent@PropName}@${PropNameParent}}" property="nameOfNewProperty"/&gt;
 *
 * </pre>
 *
 */
public class RecursivePropertyResolutionTask extends Task 
{
    private String statement;
    private String newPropertyName;

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    /** Construct an instance
     *
     */
    public RecursivePropertyResolutionTask() 
    {
    }

    /**
     * Pass in the statement to be evaluated.
     *  @param statement String
     */
    public void setStatement(String statement) 
    {
        this.statement = statement;
    }
    
    /**
     * Pass in the name of the property to store the result out to.
     *  @param property String
     */
    public void setProperty(String property) 
    {
        this.newPropertyName = property;
    }
    
    /**
     * Find the ${} wrapper for the currently active set of property characters
     * 
     * @param currentStatement String
     * @param startMarker int
     * @return int
     */
    private int getEndMarkerPos(String currentStatement, int startMarker) 
    {
        // Every '$' opens a nesting level, not only "${"; each '}' closes one. For "${a${b}c}" at
        // 0 the inner "}" at index 6 closes level 1, and index 8 is returned.
        int endMarkerPos = startMarker + 2;     // Skip the opening chars of the property marker
        
        int nest = 0;
        for (; endMarkerPos < currentStatement.length(); endMarkerPos++) 
        {
            char c = currentStatement.charAt(endMarkerPos);

            if (c == '}') 
            {
                if (nest == 0)
                    return endMarkerPos;
                nest--;
                continue;
            }
            if (c == '$') 
            {
                nest++;
                continue;
            }
        }
        
        // Reached when the text ends before the outer marker is closed.
        throw new BuildException("Opening marker '${' without matching closing marker '}'.");
    }

    /**
     * Evaluate the statement completely.
     * @param currentStatement String
     * @return String
     */
    private String evaluateStatement(String currentStatement) 
    {
        StringBuffer innerString = new StringBuffer(currentStatement.length());
        
        // Loop through the various markers looking for  ${stuff}inner ${stuff}  markers within the ${}
        char c;
        // The statement must start with "${"; parsing begins right after it and stops at the '}'
        // that closes it.
        int currentCharacter=2;   // skip the ${ of the first character
        int endMarkerPos;
        do 
        {
            c = currentStatement.charAt(currentCharacter);
            if (c == '$') 
            {
                // Find the matching '}' in the string
                endMarkerPos = getEndMarkerPos(currentStatement, currentCharacter);
                
                // Descend into the ${} looking for more properties
                String innerStatement = currentStatement.substring(currentCharacter, endMarkerPos + 1);
                // Inner markers are resolved first and their values become part of the name; with
                // x=b and a.b=v, "${a.${x}}" looks up "a.b" and gives "v".
                String result = evaluateStatement(innerStatement);
                
                // An undefined inner property adds the text "null" to the name, because
                // StringBuffer appends a null String that way.
                innerString.append(result);

                // Reset the current character after the ${} completes
                currentCharacter = endMarkerPos;   // Will get advanced at the end of this do
            }
            else 
            {
                // Just reading the property name, not a property yet
                innerString.append(currentStatement.charAt(currentCharacter));
            }
        
            currentCharacter++;   // Go forward one character
        }
        while (currentStatement.charAt(currentCharacter) != '}');
        
        // Returns null when the assembled name is not a defined property.
        return getProject().getProperty(innerString.toString());
    }
    
	/** Execute the task
	 */
	public void execute() throws BuildException
	{
        String evaluatedStatement = evaluateStatement(statement);
        // setNewProperty leaves an existing property unchanged.
        getProject().setNewProperty(newPropertyName, evaluatedStatement);
    }
}	        // RecursivePropertyResolutionTask
