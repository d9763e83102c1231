package com.ibm.wps.localize;

import java.io.File;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.util.regexp.RegexpMatcher;
import org.apache.tools.ant.util.regexp.RegexpMatcherFactory;

/** 
 * Implements an ant task that finds the files in a given directory
 * whose names match a specified regular expression.
 * 
 * 
 */

public class FindFilesMatchingAntTask extends org.apache.tools.ant.Task
{
    /** Copyright statement */
    private static final String COPYRIGHT=
       "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
      ;

    /** Name of the baseDir */
    protected String m_baseDir;
    
    /** The regular expression file names must match */
    protected String m_pattern;

    /** Name of the Ant property */
    protected String m_property;

    /** Separator for multi-part string results */
    protected String m_separator;
    
    /** Option that requests that the output property only be created if
        matching files are found.
        If set to "true" (case-insensitive), the output Ant property
        is not set when no matching file is found.
    */
    protected String m_setPropertyOnlyNonEmpty;


    /**
     * Called by Ant when this task is executed
     * @throws BuildException
     */
    public void execute() throws BuildException
    {
       // result stays null only when nothing matches and propertyOnlyNonEmpty is "true", and then
       // no property is set.
       String result = null;
        if( m_baseDir==null || m_pattern==null || m_property==null || m_separator==null )
           throw new BuildException("Error: for "+this.getClass().getName()+"baseDir, pattern, separator, property attributes must be specified");

        // A separator of exactly one character is required; an empty one or one of several
        // characters is rejected.
        if( m_separator.length() != 1 )
            throw new BuildException("Error: for "+this.getClass().getName()+" separator attribute must contain 1 and only 1 character");

        File dir = new File(m_baseDir);
        // listFiles is called below without a further check, so baseDir must be an existing
        // directory.
        if( !(dir.exists() && dir.isDirectory()) )
           throw new BuildException("Error: for "+this.getClass().getName()+" baseDir "+m_baseDir+
                                    " does not exist or is not a directory");

        boolean setResultOnlyNonEmpty = false;
        // Any value other than "true", ignoring case, leaves the property set to "" when nothing
        // is found.
        if( m_setPropertyOnlyNonEmpty!=null && m_setPropertyOnlyNonEmpty.equalsIgnoreCase("true") )
           setResultOnlyNonEmpty = true;


        // The factory chooses which regular expression implementation Ant uses for the pattern.
        RegexpMatcherFactory factory = new RegexpMatcherFactory();
        RegexpMatcher wildcardChecker = factory.newRegexpMatcher();
        wildcardChecker.setPattern(m_pattern);

        ArrayList matchingList = new ArrayList();
        // Only the direct entries of baseDir are checked, not subdirectories. Directories whose
        // names match are included as well.
        File[] files = dir.listFiles();
        for( int i=0; i<files.length; i++ )
        {
              if( wildcardChecker.matches(files[i].getName()) )
                    matchingList.add(files[i]);
        }

        if( matchingList.size()>0 )
        {
           StringBuffer resultSb = new StringBuffer();
           for( int i=0; i<matchingList.size(); i++ )
           {
              if( i > 0 )
                 resultSb.append(m_separator);
              // A File is appended through its toString, so each entry is baseDir joined with the
              // name, not the bare name.
              resultSb.append(matchingList.get(i));
              result = resultSb.toString();
           }
        }
        else
        {
           if( !setResultOnlyNonEmpty )
              result = "";
        }

        // String result will contain one or more file paths separated by m_separator
        // OR "" if indicated (setResultOnlyNonEmpty false and nothing found)
        // no property will be set if result is still null
        
        if( result != null )
           project.setProperty(m_property, result);
   }

	/**
	 * The baseDir attribute takes the name of the directory
	 * whose files will be checked
	 * @param path the name of the directory whose files will be checked
	 */
	public void setBaseDir(String path)
	{
          m_baseDir = path;
	}
	
	/**
	 * The pattern attribute takes the regular expression that
	 * file names must match.
	 * @param pattern 
	 */
	public void setPattern(String pattern)
	{
    	  m_pattern=pattern;
	}

	/**
	 * The property attribute takes the name of the Ant property that will hold
	 * the result
	 * @param property 
	 */
	public void setProperty(String property)
	{
    	  m_property=property;
	}

	/**
	 * The separator attribute takes the separator in-between
     * the files found will be placed in the Ant property
	 * @param separator 
	 */
	public void setSeparator(String separator)
	{
    	  m_separator=separator;
	}

	/**
	 * The Set PropertyOnlyNonEmpty Attribute (optional) is set to true 
     * iff a result property will be set only when matching files are found
	 * @param trueOrFalse 
	 */
	public void setPropertyOnlyNonEmpty(String trueOrFalse)
	{
    	  m_setPropertyOnlyNonEmpty=trueOrFalse;
	}

}
