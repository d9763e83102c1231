/*
 * Validates its attributes and then unpacks a backup jar into an existing directory through
 * BackupFileUnpacker. execute checks that sourceFile exists and is readable, that targetDir is an
 * existing directory, that escapeChar is one character, and that needEncode has at most 16
 * characters. It then creates the unpacker, passes only the optional settings that were given, and
 * calls unpack. An IOException is printed and rethrown as a BuildException, which stops the build.
 */
package com.ibm.wps.localize;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * UnpackBackupJarAntTask
 *
 * Unpacks a backup jar file into a target directory using BackupFileUnpacker.
 *
 *   &lt;property name="pack_file" value="c:/WebSphere/AppServer/installedApps/wps.ear/wps.war/WEB-INF/lib/pzn.backup_5.0.2.0.jar" /&gt;
 *   &lt;property name="output_dir" value="c:/backup" /&gt;
 *   
 *   &lt;taskdef name="unpackBackupJar" classname="com.ibm.wps.localize.UnpackBackupJarAntTask"/&gt;
 *   &lt;unpackBackupJar sourceFile="${pack_file}" 
 *                    targetDir="${output_dir}" 
 *                    escapeChar="@" 
 *                    needEncode="@\\, \\, :, =" /&gt;
 *
 * Note: on windows pack_file and output_dir definitions should be as shown: for unix as appropriate.
 */

public class UnpackBackupJarAntTask extends Task
{

  private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, " +
  "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  protected String m_sourceFile;
  protected String m_targetDir;
  protected String m_escape;
  protected String m_encodeChars;
  
  public UnpackBackupJarAntTask()
  {
  	super();
  }

  public void execute()
    throws org.apache.tools.ant.BuildException
  {
    // Both paths are required, while escapeChar and needEncode may stay null.
    if (m_sourceFile == null || m_targetDir == null)
    {
      throw new BuildException("Error: for " + this.getClass().getName() +
                               "sourceFile and targetDir attributes must be specified");
    }

    File sourceFile = new File(m_sourceFile);
    if (!sourceFile.exists() ||
        !sourceFile.canRead())
    {
      throw new BuildException("Error: for " + this.getClass().getName() +
                               "sourceFile: " + m_sourceFile +
                               " does not exist or cannot be read");
    }

    // The target directory is not created here, so it must already exist.
    File targetDir = new File(m_targetDir);
    if (!targetDir.exists() ||
        !targetDir.isDirectory())
    {
      throw new BuildException("Error: for " + this.getClass().getName() +
                               "targetDir: " + m_targetDir +
                               " does not exist or is not a directory");
    }

    // escapeChar, when given, must be exactly one character, such as "@".
    if (m_escape != null &&
        m_escape.length() != 1)
    {
      throw new BuildException("Error: for " + this.getClass().getName() +
                               "escapeChar if specified must be a single character in length");
    }

    // needEncode is passed on as a single string, such as "@\\, \\, :, =", and may have at most 16
    // characters.
    if (m_encodeChars != null &&
        m_encodeChars.length() > 16)
    {
      throw new BuildException("Error: for " + this.getClass().getName() + 
                               "needEncode if specified must be no more than 16 characters in length");
    }

    // Now perform unpacking
    BackupFileUnpacker unpacker = new BackupFileUnpacker(sourceFile, targetDir);
    // Setters are called only for values that were given, so unset options leave the unpacker as
    // constructed.
    if (m_escape != null)
    {
      unpacker.setEscapeChar(m_escape);
    }
    if (m_encodeChars != null)
    {
      unpacker.setNeedEncode(m_encodeChars);
    }
    
    try
    {
      unpacker.unpack();
    } catch (IOException ioe)
    {
      // The stack trace goes to standard error before the exception is wrapped, so the original
      // trace stays visible.
      ioe.printStackTrace();
      throw new BuildException("Error: for " + this.getClass().getName() +
	                           "IOException during unpack operation" +  ioe );
    }
  }

  public void setSourceFile(String path)
  {
    m_sourceFile = path;
  }

  public void setTargetDir(String path)
  {
    m_targetDir=path;
  }

  public void setEscapeChar(String escape)
  {
  	m_escape = escape;
  }

  public void setNeedEncode(String encodeChars)
  {
  	m_encodeChars = encodeChars;
  }

}
