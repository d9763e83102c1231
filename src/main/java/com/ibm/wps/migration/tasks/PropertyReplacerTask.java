/*
 * Sets name=value in a line-based properties file. If the file exists, it is copied line by line
 * into a timestamped file: lines starting with the name are commented out, the new pair is
 * appended, and the copy then takes the original's place. The first replacement keeps the original
 * as "_migBackup". If the file does not exist, it is created holding only the pair. Undo restores
 * the backup over the current file.
 */
package com.ibm.wps.migration.tasks;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.tools.ant.BuildException;

public class PropertyReplacerTask extends MigrationTask
{
  public static final String DATE_FORMAT = "yyyy.MM.dd_HH.mm.ss";

  private String m_propertyName      = null;
  private String m_propertyValue     = null;
  private String m_propertyFile      = null;
  private String m_propertyFileBackup = null;
  private String m_propertyFileNew   = null;
  private boolean m_undo             = false;
  private File  m_currentFile      = null;


  public void setPropertyname(String propertyName) 
  {
    m_propertyName = propertyName;
  }

  public void setPropertyvalue(String propertyValue)
  {
    m_propertyValue = propertyValue;
  }


  public void setPropertyfile(String propertyFile)
  {
    m_propertyFile = propertyFile;
    m_currentFile      = new File( m_propertyFile );
    // The backup name is fixed, while the new-file name has a timestamp suffix from DATE_FORMAT,
    // so runs made in different seconds write to different temporary files.
    m_propertyFileBackup = propertyFile + "_migBackup";

    DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
    m_propertyFileNew = propertyFile + "_" + dateFormat.format(new Date());
  }

  public void setUndo(boolean undo) 
  {
    m_undo = undo;
  }


  public boolean inputComplete() 
  {
    // Undo needs only the file; setting a property also needs a name and a value.
    return ( ( m_propertyName != null &&
         m_propertyValue != null ) || m_undo ) &&
        m_propertyFile != null;
  }


  public void undo() 
  {
    File backupFile = new File ( m_propertyFileBackup );

    // Undo does nothing without a backup; when it runs, renaming consumes the backup, so the next
    // replace makes a fresh one.
    if ( backupFile.exists() )
    {
      m_currentFile.delete();
      backupFile.renameTo( m_currentFile );
    }
  }

  public void replace()
      throws IOException, FileNotFoundException
  {

    File newFile = new File ( m_propertyFileNew );
    File backupFile = new File ( m_propertyFileBackup );

    newFile.createNewFile();

    FileOutputStream fos = new FileOutputStream( newFile );
    // The reader and writer use the platform default charset.
    OutputStreamWriter osw = new OutputStreamWriter ( fos );
    BufferedWriter bw = new BufferedWriter ( osw );

    // copy the current file to the new file
    FileInputStream fis = new FileInputStream(m_currentFile);
    InputStreamReader isr = new InputStreamReader(fis);
    BufferedReader br = new BufferedReader(isr);
    String temp = br.readLine();

    while(temp != null)
    {
      // This is a prefix match: name "port" also comments out a line such as "portName=x".
      if (temp.startsWith( m_propertyName))
      {
        // comment out the current value
        temp = "#" + temp;
      }
      bw.write(temp, 0, temp.length());
      bw.newLine();
      temp = br.readLine();
    }

    // append the new value for this property
    bw.write(m_propertyName, 0, m_propertyName.length());
    bw.write("=", 0, 1);
    // The appended pair is the last line and has no line separator after it.
    bw.write(m_propertyValue, 0, m_propertyValue.length());


    br.close();
    bw.close();

    // if backup file exists.. then after replace, delete old file and rename new back with current file
    // if backup file doesn't exist, then rename old one to backup and name current one with correct name

    if ( backupFile.exists() )
    {
      m_currentFile.delete();
      newFile.renameTo( m_currentFile );
    } else
    {
      m_currentFile.renameTo( backupFile );
      newFile.renameTo( m_currentFile );
    }


  }

  public void create()
      throws IOException
  {
    m_currentFile.createNewFile();

    FileOutputStream fos = new FileOutputStream( m_currentFile );
    OutputStreamWriter osw = new OutputStreamWriter ( fos );
    BufferedWriter bw = new BufferedWriter ( osw );

    // The new file holds only this one pair, with no trailing newline.
    bw.write(m_propertyName, 0, m_propertyName.length());
    bw.write("=", 0, 1);
    bw.write(m_propertyValue, 0, m_propertyValue.length());
    bw.close();

  }


  /**
   * This executes the Ant task
   */
  public void execute() throws BuildException
  {
    validateInputParameters();

    // if undo is true then replace file with backup
    if ( m_undo )
    {
      undo();
    } else
    {
      try
      {

        if ( m_currentFile.exists() ) 
        {
          replace();
        } 
        else 
        {
          create();
        }
      }
      catch (Exception e)
      {
        // Any failure from replace or create is passed on here instead of being thrown directly.
        handleExecuteException(e, "execute");
      }
    }

  }
}
