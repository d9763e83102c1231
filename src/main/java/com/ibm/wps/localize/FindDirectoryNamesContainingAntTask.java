package com.ibm.wps.localize;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;

/** 
 * Implements an ant task that finds the relative paths of directories
 * below a given directory that end with a specified String.
 * 
 * 
 */

public class FindDirectoryNamesContainingAntTask extends org.apache.tools.ant.Task
{
    /** Copyright statement */
    private static final String COPYRIGHT=
       "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."
      ;

    /** Name of the baseDir */
    protected String m_baseDir;
    
    /** Name of the search string */
    protected String m_search;

    /** Name of the Ant property */
    protected String m_property;

    /** Separator for multi-part string results */
    protected String m_separator;
    
    /** Option that requests that the output property only be created if
        matching directories are found.
        If set to "true" (case-insensitive), the output Ant property
        is not set when no matching directory is found.
    */
    protected String m_setPropertyOnlyNonEmpty;


    /**
     * Called by Ant when this task is executed
     * @throws BuildException
     */
    public void execute() throws BuildException
    {
	 // result stays null only when nothing matches and propertyOnlyNonEmpty is "true", and then no
	 // property is set.
	 String result = null;
        // propertyOnlyNonEmpty is the only optional attribute.
        if( m_baseDir==null || m_search==null || m_property==null || m_separator==null )
           throw new BuildException("Error: for "+this.getClass().getName()+" baseDir, search, separator, property attributes must be specified");

        if( m_separator.length() != 1 )
            throw new BuildException("Error: for "+this.getClass().getName()+" separator attribute must contain 1 and only 1 character");

        File dir = new File(m_baseDir);
        // Checked here because recurse lists dir without testing it first.
        if( !(dir.exists() && dir.isDirectory()) )
           throw new BuildException("Error: for "+this.getClass().getName()+" baseDir "+m_baseDir+
                                    " does not exist or is not a directory");

        boolean setResultOnlyNonEmpty = false;
        // Any value other than "true", ignoring case, leaves the property set to "" when nothing
        // is found.
        if( m_setPropertyOnlyNonEmpty!=null && m_setPropertyOnlyNonEmpty.equalsIgnoreCase("true") )
           setResultOnlyNonEmpty = true;

        ArrayList matchingList = new ArrayList();
        FileFilter filter = new DirFileFilter();
        // An empty prefix makes every reported path relative to baseDir. Levels are joined with
        // "/" on every platform.
        recurse("", dir, filter, matchingList);

        // Example: matches "a/nls" and "b" with separator ";" give "a/nls;b".
        if( matchingList.size()>0 )
        {
           StringBuffer resultSb = new StringBuffer();
           for( int i=0; i<matchingList.size(); i++ )
           {
              if( i > 0 )
                 resultSb.append(m_separator);
              resultSb.append((String)matchingList.get(i));
              result = resultSb.toString();
           }
        }
        else
        {
           if( !setResultOnlyNonEmpty )
              result = "";
        }

        // String result will contain one or more directory paths separated by m_separator
        // OR "" if indicated (setResultOnlyNonEmpty false and nothing found)
        // no property will be set if result is still null
        
        if( result != null )
           project.setProperty(m_property, result);
   }

    /** 
     * Accepts only directories
     */
    static class DirFileFilter implements java.io.FileFilter
    {
         /**
          * Only directories are listed, so plain files are never matched or searched.
          */
         public boolean accept(File path)
         {
               boolean result = false;
               if( path.isDirectory()  )    
                     result = true;
               return result;
         }
    }


	/**
	 * The baseDir attribute takes the name of the base directory relative
	 * to which the directory will be searched 
	 * @param path the name of the base directory relative to which the
	 * directory search will be performed
	 */
	public void setBaseDir(String path)
	{
          m_baseDir = path;
	}
	
	/**
	 * The search attribute takes the search string to be
	 * found.
	 * @param search 
	 */
	public void setSearch(String search)
	{
    	  m_search=search;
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
     * the directories found will be placed in the Ant property
	 * @param separator 
	 */
	public void setSeparator(String separator)
	{
    	  m_separator=separator;
	}

	/**
	 * The Set PropertyOnlyNonEmpty Attribute (optional) is set to true 
     * iff a result property will be set only when matching directories are found
	 * @param trueOrFalse 
	 */
	public void setPropertyOnlyNonEmpty(String trueOrFalse)
	{
    	  m_setPropertyOnlyNonEmpty=trueOrFalse;
	}

    /**
     * The search string is tested as a suffix of the whole relative path, so "x/nls" can match
     * across two levels. A matching directory is not searched further, so matches below it are not
     * reported.
     */
    public void recurse(String path, File dir, FileFilter filter, ArrayList matchingList)
    {
        ArrayList remainingList = new ArrayList();
          File files[] = dir.listFiles(filter);
          if( files == null )
             throw new BuildException("Error: for "+this.getClass().getName()+" directory "+dir.getPath()+
                                      " cannot be read");
          for( int i=0; i<files.length; i++ ) {
              String thisPath = path+files[i].getName();
              if( thisPath.endsWith(m_search) )
                  matchingList.add(thisPath);
              else
                  remainingList.add(files[i]);
          }

          // Descent starts only after the whole level is scanned, so each directory's direct
          // matches come before those of its subdirectories.
          int n=0;
          while(n<remainingList.size()) {
              File thisFile = (File)remainingList.get(n);
              recurse(path+thisFile.getName()+"/", thisFile, filter, matchingList);
              n++;
          }
    }

}
