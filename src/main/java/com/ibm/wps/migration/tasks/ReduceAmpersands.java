package com.ibm.wps.migration.tasks;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/** 
 * Ant Task to change occurrences of string "&amp;amp;" in the
 * the exported source XML to be replaced by "&amp;".
 */
public class ReduceAmpersands extends Task
{
	/**
	 * Path is read completely and then overwritten in place with the reduced text.
	 */
	String m_inputfile = null;
	FileInputStream m_inputstream = null;
    

 	/**
	 * Set input source xml file name for <code>ReduceAmpersands</code>.
	 * 
     * @param filename = Filename full path to the source xml input file
	 */
	public void setInputfile(final String filename)
	{
		m_inputfile = filename;		
	}

	/**
	 * Executes the task.  Does the work
	 * 
	 * @throws BuildException Error encountered in execution of task
	 */
	public void execute() throws BuildException
	{
        StringBuffer buf = new StringBuffer();
        String phase1 = null;
        String phase2 = null;
        
        try
        {
			// create an InputStreamReader of the source export file, use UTF-8 encoding !
			m_inputstream = new FileInputStream(m_inputfile);
			InputStreamReader m_reader = new InputStreamReader(m_inputstream, "UTF-8");
			BufferedReader br = new BufferedReader(m_reader);

			String xml=null;
			int c;

			// Read in the entire xml export, char by char and store it in xml
			while ((c = br.read()) > -1) 
			{
				// The cast happens only after the -1 end check, so each value appended is a single
				// UTF-16 char.
				buf.append((char)c);
			} //end while
			// The whole file is in memory before the same path is reopened for writing, which
			// truncates it.
			m_inputstream.close();

			xml = buf.toString();

			int start = 0;
			String searchString = "&amp;amp;";
			String replaceString = "&amp;";

			int i = xml.indexOf(searchString, start);
						
			// Convert occurrences of "&amp;amp;" to single "&amp;"
			while (i >= 0) 
			{
				// Phase 1 of String [0 to number of chars up to '&']
			    phase1 = xml.substring(0, i);

			    // Phase 2 of String [chars after the searchString]
			    phase2 = xml.substring(i + searchString.length());

			    xml = phase1 + replaceString + phase2;

			    // Searching again from i lets a nested escape collapse fully: "&amp;amp;amp;"
			    // becomes "&amp;amp;" and then "&amp;". Each pass shortens the text by four chars,
			    // so the loop ends.
			    start = i;
			    i = xml.indexOf(searchString, start);
			}
	
    		//write the export file using outputStreamWriter so that we get UTF-8 again
			FileOutputStream fos = new FileOutputStream(m_inputfile);
			OutputStreamWriter osw = new OutputStreamWriter(fos,"UTF-8");  
			osw.write(xml,0,xml.length());
			osw.close(); 
           
        } //end try
		catch(FileNotFoundException fnfe)
        {
            // Errors are printed and then raised as a BuildException, so the build fails
            // here.
            System.out.println("File not found");
            throw new BuildException("File not found: " + m_inputfile, fnfe);
        } //end catch
        catch(IOException ie)
        {
            System.out.println("IOException, read failed");
            throw new BuildException("IOException, read failed: " + m_inputfile, ie);
        } //end catch

		return;
	}
}
