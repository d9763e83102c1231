package com.ibm.wps.localize;

import org.apache.tools.ant.BuildException;

/**
 * Implements an Ant task that takes a path (string) as input and
 * as output produces a second path in which a specified character has 
 * been doubled (i.e. appears twice in a row).
 * 
 * <p>
 * Requirements
 * <ol>
 * <li>ant task accepts the attributes
 *     <ul>
 *      <li>path: the path
 *      <li>char: the character to double in the path
 *      <li>property: the ant property to receive the resulting string
 *     </ul>
 * <li>its processing doubles the character represented by char in the path
 * </ol>
 * 
 * <p>
 * Warnings: None
 * 
 */

public class DoubleCharacterAntTask extends org.apache.tools.ant.Task
{

    /** Copyright statement */
    private static final String COPYRIGHT=
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
        ;


    /** To receive the path  */
    protected String m_path;
    
    /** To receive the property name  */
    protected String m_property;
    
    /** The character to double */
    protected String m_char;


    /**
     * Called by Ant when this task is executed
     * @throws BuildException
     */
    public void execute() throws BuildException
    {
       // All three attributes are required.
       if( m_path==null || m_property==null || m_char==null )
          throw new BuildException("Error: for "+this.getClass().getName()+"char, path and property attributes must be specified");

       // An empty string or one of two or more characters is rejected, so charAt(0) below is
       // always valid.
       if( m_char.length() != 1 )
          throw new BuildException("Error: for "+this.getClass().getName()+"char attribute must contain 1 and only 1 character");

       String doubledPath=m_path;
       char ch = m_char.charAt(0);
       int n = doubledPath.indexOf(ch);
       // Each occurrence gets a copy inserted in front of it. The next search starts at n + 2,
       // past both copies, so the loop neither rescans the inserted character nor runs forever.
       // Example: '\' in "a\b" gives "a\\b"; a path without the character is returned unchanged.
       while( n >= 0 )
       {
          // Insert the double character
          doubledPath = doubledPath.substring(0,n) + ch + doubledPath.substring(n);
          
          // Find next occurrence of char
          n = doubledPath.indexOf(ch, n + 2);
       }            

       getProject().setProperty(m_property, doubledPath);
    }
	 
    /**
     * The path attribute takes the path that will be processed
     * @param path the path to be doubled
     */
    public void setPath(String path)
    {
          m_path = path;
    }

    /**
     * The property attribute takes the name of the Ant property that will hold
     * the result
     * @param property the name of the result property
     */
    public void setProperty(String property)
    {
          m_property=property;
    }

    /**
     * The char attibute denotes the character that will be doubled
     * @param ch the character to be doubled
     */
    public void setChar(String ch)
    {
          m_char=ch;
    }

}
