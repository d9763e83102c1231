/*
 * Computes the short 8.3 form of a Windows path that need not exist yet, and stores it in the Ant
 * property named by target. On Windows, when the path read from the source property does not
 * exist, it creates a numbered directory under the system temp directory and recreates the
 * requested path below it with mkdirs. It then runs the inherited short-path logic on that copy
 * through generated property names, cuts off everything up to the temp segment, and re-adds the
 * drive and leading separator. The temporary chain is deleted in a finally block. Otherwise the
 * stored source and target names go to the parent, which runs unchanged.
 */
package com.ibm.wps.localize;

import com.ibm.wps.config.ShortPathTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.tools.ant.BuildException;

/**
 * ShortPathEvenIfNonExistAntTask
 *
 * Description:
 *   Computes the short 8.3 path for a directory that does not exist yet.
 *   ShortPathTask only handles existing paths, so on Windows this task
 *   creates a uniquely named temporary directory and, below it (via mkdirs),
 *   a pseudo-directory tree mirroring the requested path. The short path of
 *   that tree is computed by ShortPathTask, the part below the temporary
 *   directory is extracted and prefixed with the original drive, and the
 *   temporary structure is removed again.
 *
 *   On other systems, or when the directory already exists, the task does
 *   the same thing as ShortPathTask.
 *
 * Usage:
 * &lt;taskdef name="shortPathEvenIfNonExist" classname="com.ibm.wps.localize.ShortPathEvenIfNonExistAntTask"/&gt;
 * &lt;shortPathEvenIfNonExist source="wp_was_home" target="wp_was_home_short"/&gt;
 */

public class ShortPathEvenIfNonExistAntTask extends ShortPathTask
{

  private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
  "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * createTempDirectory appends a four-digit counter to this prefix, giving segment names such as
   * _SP_0001.
   */
  private static final String TEMP_DIRECTORY_PREFIX = "_SP_";
  /**
   * Generated property names end with this class name so they are unlikely to clash with the
   * build's own properties.
   */
  private static final String GENERATED_PROPERTY_SUFFIX = "__" + ShortPathEvenIfNonExistAntTask.class.getName();
  private static final String GENERATED_SOURCE_PROPERTY_NAME = "__source__" + GENERATED_PROPERTY_SUFFIX;
  private static final String GENERATED_TARGET_PROPERTY_NAME = "__target__" + GENERATED_PROPERTY_SUFFIX;

  /**
   * Set by createTempDirectory only when it creates a directory, and later searched for in the
   * computed short path.
   */
  protected String m_generatedSegment;
  protected String m_target;
  protected String m_source;
  /**
   * Mirrors the slashConvert attribute, which is also forwarded to the parent; true makes the
   * output separator "/", false makes it "\".
   */
  protected boolean m_slashConvert=true;
  
  public ShortPathEvenIfNonExistAntTask()
  {
  	super();
  }
  
  public void execute()
    throws org.apache.tools.ant.BuildException
  {
    // Both attributes are property names, not paths, and a null or blank value in either is
    // rejected before any work.
    if (null == m_source || m_source.trim().equals("") ||
        null == m_target || m_target.trim().equals(""))
    {
      throw new BuildException(this.getClass().toString() +
        " ERROR: invalid input. \"source\" and \"target\" properties " +
        "cannot be empty or null.");
    }

    // Get system property "os.name".
    boolean isWindows = System.getProperty("os.name").toLowerCase().startsWith("win");
  	boolean delegateMethod = true;

    // If not windows, or if windows and directory exists, use inherited execute method
    // Otherwise, proceed with specialized processing.
    if (isWindows)
	{
	  // The source attribute names a property, and that property's value is the path to shorten.
	  String originalPath = this.project.getProperty(m_source);
	  File testFile = new File(originalPath);
	  if (!testFile.exists())
	  {
  		// Clearing this flag stops the parent's plain execution from also running after the
  		// temp-directory route.
  		delegateMethod = false;
	  	String generatedSourceName = GENERATED_SOURCE_PROPERTY_NAME;
	  	String generatedTargetName = GENERATED_TARGET_PROPERTY_NAME;
	  	String drive = "";
	  	// Only a value longer than two characters with a colon second counts as having a drive;
	  	// for example, "C:/foo/bar" gives drive "C:" and the path "\foo\bar".
	  	String originalPathWithoutDrive = originalPath.replace('/','\\');

	  	if (originalPath.length() > 2 &&
	  	  originalPath.charAt(1) == ':')
	  	{
	  	  drive = originalPath.substring(0,2);
	  	  originalPathWithoutDrive = originalPathWithoutDrive.substring(2);
	  	}

        // Create unique temporary directory name
		String tempDirPath = createTempDirectory(TEMP_DIRECTORY_PREFIX,originalPath);
		
		if (null == tempDirPath)
		{
          throw new BuildException(this.getClass().toString() +
        	" ERROR: Unable to create temporary directory to use in " +
        	"computing short path for non-existent directory");
		}

    	// tempDirPath already ends with a separator, so a leading separator is dropped below to
    	// avoid doubling it.
    	String generatedPath = tempDirPath + originalPathWithoutDrive;

    	String outputSlash = "/";
    	if (!m_slashConvert)
    	{
    	  outputSlash = "\\";
    	}
    	String prefixSlash = "";

    	// A rooted original gets the output separator back after the drive, so the result reads
    	// "C:" + "/" + rest.
    	if (originalPathWithoutDrive.startsWith("\\"))
    	{
    	  prefixSlash = outputSlash;
    	  generatedPath = tempDirPath + originalPathWithoutDrive.substring(1);
    	}

    	try {
   		File fullDir = new File(generatedPath);
		
		// mkdirs builds the whole chain below the temp directory; it also returns false if the
		// chain already exists.
		if (!fullDir.mkdirs())
		{
		  throw new BuildException(this.getClass().toString() +
        	" ERROR: Unable to create pseudo directory containing path to compute short path");
		}

    	// The parent reads the path from a property, so the generated path is published under the
    	// generated source name; super setters are needed because this class overrides setSource
    	// and setTarget to store locally.
    	this.project.setProperty(generatedSourceName, generatedPath);
    	super.setSource(generatedSourceName);
    	super.setTarget(generatedTargetName);

    	super.execute();

    	String computedPath = this.project.getProperty(generatedTargetName);
    	
    	if (computedPath == null)
    	{
          throw new BuildException(this.getClass().toString() +
        	" ERROR: Unable to compute short path for non-existent directory using temporary directory");
    	}
    	  	
    	// With segment _SP_0001 and slash conversion on, the search string is "/_SP_0001/", and
    	// everything after its last occurrence is the shortened requested path.
    	String search = new StringBuffer().append(outputSlash).
    	  append(m_generatedSegment).append(outputSlash).toString();
    	int searchIndex = computedPath.lastIndexOf(search);

      	if (searchIndex < 0)
      	{
          throw new BuildException(this.getClass().toString() +
        	" ERROR: Unable to compute short path for non-existent directory using temporary directory search");
      	}
      	
      	// For example, a computed value ".../_SP_0001/X/Y" gives "C:" + "/" + "X/Y" = "C:/X/Y".
      	String result = drive + prefixSlash + computedPath.substring(searchIndex + search.length());

        // Set specified property value to result.
    	this.project.setProperty(m_target,result);
    	
    	} finally {
        // Delete the temporary structure.
        File baseDir = new File(tempDirPath.substring(0,tempDirPath.length()-1));
               
        // This cleanup also runs when mkdirs or the parent task threw; baseDir is tempDirPath
        // without its trailing separator.
        if (baseDir.exists())
        {
          ArrayList deleteList = new ArrayList();
          deleteList.add(baseDir.getAbsolutePath());
          boolean done = false;
          File currentDir = baseDir;
          String currentPath = tempDirPath;
          
          // Collect the chain of first subdirectories, deepest first
          while (!done)
          {
          	// Only the first entry at each level is followed, which matches the single chain
          	// mkdirs created; inserting at index 0 puts the deepest directory first and leaves
          	// baseDir last.
          	String[] subDirs = currentDir.list();
          	
          	if (subDirs.length > 0)
          	{
          	  deleteList.add(0,currentPath + subDirs[0]);
          	  currentDir = new File(currentPath + subDirs[0]);
          	  currentPath = currentPath + subDirs[0] + File.separatorChar;
          	} else {
          	  done = true;
          	}
          }

          // Deletion goes deepest first because File.delete removes a directory only when it is
          // empty.
          for (int index=0; index < deleteList.size();index++)
          {
          	String path = (String)deleteList.get(index);
          	File dir = new File(path);
          	
          	if (dir.exists())
          	{
          	  dir.delete();
          	}
          }
        }
    	}
      }
	}

    if (delegateMethod)
    {
      // This class's setters only stored the names, so they are handed to the parent before it
      // runs.
      super.setSource(m_source);
      super.setTarget(m_target);
      super.execute();
    }
    
  }

  public void setSource(String source)
  {
    m_source=source;
  }

  public void setTarget(String target)
  {
    m_target=target;
  }

  /**
   * The value is kept locally to choose the separator to search for, and forwarded so the parent
   * formats its output the same way.
   */
  public void setSlashConvert(boolean slashConvert) {
    m_slashConvert=slashConvert;
    super.setSlashConvert(slashConvert);
  }
  
  public void setDebug(boolean debug) {
    super.setDebug(debug);
  }
  
  /**
   * Finds the system temp directory and creates a fresh subdirectory named prefix plus a counter;
   * returns its path with a trailing separator, or null if none of the 1000 attempts succeeds.
   */
  protected String createTempDirectory(String prefix, String pathToCheckAgainst)
    throws org.apache.tools.ant.BuildException
  {
  	String dirPath = null;
	File tmpFile;
	String path;

	try
	{
	  // Locate the system temporary directory via a throwaway temp file
	  tmpFile = File.createTempFile("tmp",".tmp");
	  path = tmpFile.getAbsolutePath();
	  // The temp file only reveals where the temp directory is, and it is deleted at once.
	  tmpFile.delete();
	
	  // Falls back to the current directory when the temp file path has no separator after its
	  // first character.
	  String sysTempDirPath = "." + File.separatorChar;
	  int lastSlash = path.lastIndexOf(File.separatorChar);

	  if (lastSlash > 0)
	  {
		sysTempDirPath = path.substring(0,lastSlash + 1);
	  }

      String pad = "00000";
      File dirFile = null;
	  int count = 0;

	  while (null == dirFile && count < 1000)
	  {
		count++;
		String suffix = Integer.toString(count);
		// The counter is padded to four digits, so 7 becomes "0007" and 123 becomes "0123"; 1000
		// needs no padding.
		if (suffix.length() < 4)
	    {
		  suffix = pad.substring(0, 4-suffix.length()) + suffix;
	    }
		String segment = prefix + suffix;

		// Segments that already occur in the requested path are skipped, so the later lastIndexOf
		// search cannot match a directory that belongs to the path itself.
		if (pathToCheckAgainst.indexOf(File.separator + segment) < 0)
		{
		  String tryPath = sysTempDirPath + segment;
		  tmpFile = new File(tryPath);

		  // An existing name or a failed mkdir simply moves on to the next counter value.
		  if (!tmpFile.exists())
		  {
			if (tmpFile.mkdir())
			{
			  dirFile = tmpFile;
			  dirPath = tryPath + File.separator;
			  m_generatedSegment = segment;
			}
		 }
		}
	  }

	} catch (IOException ioe)
	{
	  // An IOException from createTempFile is rethrown as a BuildException.
	  throw new BuildException("Error: failure creating temporary path" + ioe);
	}

	return dirPath;
  }
}
