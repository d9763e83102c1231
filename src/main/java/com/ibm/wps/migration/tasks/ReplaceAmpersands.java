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
 * Ant Task to change occurrences of "&" in the source XML
 * to be replaced by "&amp;" thereby making it a valid
 * character for XML source.
 * 
 * <p>Other escaped special characters are left alone.  
 */
public class ReplaceAmpersands extends Task
{
	String m_inputfile = null;
	FileInputStream m_inputstream = null;
	/**
	 * Entity starts kept as they are, compared ignoring case; "&#" covers any numeric reference.
	 * "&amp;" is not listed, so a plain "&amp;" becomes "&amp;amp;", while an existing "&amp;amp;"
	 * is skipped below.
	 */
	static final String[] specialChars = { "&apos;", "&gt;", "&lt;", "&quot;", "&#"};


 	/**
	 * Set input xml file name for <code>ReplaceAmpersands</code>.
	 * 
     * @param filename = Filename full path to the xml input file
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
			    buf.append((char)c);
		    } //end while
		    m_inputstream.close();
    
			xml = buf.toString();

			int begin = 0;
			int end = xml.length();
			String posSpecial;
            String posAmpAmp;
			int specialCharLoop, specialCharLength;
			
            int i=0;
			// Ends when no '&' is left (i is -1) or the scan start reaches the end of the text.
			while ( ( begin < end ) && ( i >= 0 ) ) {
				boolean isSpecial = false;
				// get the position of the next '&'
				i = xml.indexOf("&", begin);

				posSpecial = null;
				
				for (specialCharLoop=0; specialCharLoop < specialChars.length; specialCharLoop++) {
					specialCharLength = specialChars[specialCharLoop].length();
					// Take a substring only when the whole entity fits before the end, so
					// substring never runs past the text.
					if ( (i >= 0) && (i + specialCharLength <= end) ) {
					    posSpecial = xml.substring(i,(i + specialCharLength));
                    } //end if

                    if (specialChars[specialCharLoop].equalsIgnoreCase(posSpecial)) {
						isSpecial = true;
						// Move past the matched entity so the next search starts after it.
						begin = i + specialCharLength;
                    } //end if
                } //end for

                boolean isAmpAmp  = false ;
                posAmpAmp = null;
                // 9 is the length of "&amp;amp;".
                if ( (i >= 0) && (i + 9 <= end) ) {
					posAmpAmp = xml.substring(i,(i + 9));
                } //end if

				if ( "&amp;amp;".equalsIgnoreCase(posAmpAmp)) {
					isAmpAmp = true;
					begin = i + 9;
                } //end if
 
				// If occurence of '&' is not part of a special character, change it to &amp;
				if ((i >= 0) && (!isSpecial) && (!isAmpAmp)) {
					// Phase 1 of String [0 to number of chars up to '&']
					phase1 = xml.substring(0, i);
					// Phase 2 of String [chars after the '&']
					phase2 = xml.substring(i + 1, end);
 
					xml = phase1 + "&amp;" + phase2;
	
					// Resume after the inserted "&amp;" (5 chars) so its own '&' is not rewritten
					// again; end is refreshed because the text grew by 4.
					begin = i + 5;
					end = xml.length();
                } //end if
            } //end while
			
            // The result overwrites the input file.
            FileOutputStream fos = new FileOutputStream(m_inputfile);
               
            //write the export file using outputStreamWriter so that we get UTF-8 again
		    OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");  
		    osw.write(xml,0,xml.length());
		    osw.close(); 

        }  //end try
        catch(FileNotFoundException fnfe)
        {
            System.out.println("File not found");
            throw new BuildException("File not found: " + m_inputfile, fnfe);
        } //end catch
        catch(IOException ie)
        {
            System.out.println("IOException, read failed: " + ie);
            ie.printStackTrace();
            throw new BuildException("IOException, read failed: " + ie, ie);
        } //end catch

		return;	
	}

}
