/*
 * Writes selected Ant project properties back into up to four configuration files. execute builds
 * the file paths from project properties, three under properties.dir and the main file under
 * config.dir, and turns the semicolon-separated names in __WpsPropogateList into a map from each
 * name to its current project value. propogateProperties then goes through the files in slot
 * order, copying each into a temporary file in the same directory, replacing the value of every
 * entry whose name is still in the map, and finally swapping the temporary file in for the
 * original. A name is removed from the map once it has been replaced, so it is written only into
 * the first file that defines it, and names no file defines are appended to the main file in the
 * last slot. The build fails when propogateProperties reports that nothing was updated or that an
 * error occurred.
 */
package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * This task takes a list of property names that are in the property
 * "__WpsPropogateList" (separated by semicolon) and writes them, with their
 * project values, into the configuration files.
 */

public class PropogatePropertiesTask extends Task 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
 
    // Get ant line.sep
    private static String lineSeparator = System.getProperties()
        .getProperty("line.separator","\n");

    public PropogatePropertiesTask() 
    {
    }  
      
	public void execute() throws BuildException
	{
    	if (project != null)
    	{
            // Slot order matters: 0 is the sourceDb file, 1 the dbtype file, 2 the dbdomain file
            // and 3 the main config file, which is the only one that receives properties not found
            // in an earlier file.
            String[] configFiles = {null, null, null, null};
            
            // Get the name of the properties files
            // In the properties directory
            String value = project.getProperty("properties.dir");
            if (value != null)
            {	                        
                // The ".original" name is preferred, and the plain name is used only when it is
                // unset.
                String fileName = project.getProperty("sourceDb.cfg.file.name.original");
                if (fileName == null)
                    fileName = project.getProperty("sourceDb.cfg.file.name");
                                                
                if (fileName != null)
                {
                    fileName = fileName.replace('\\', '/');
                    // Backslashes become forward slashes and a single slash joins the parts, so a
                    // directory "C:\props" and the name "a.properties" give
                    // "C:/props/a.properties".
                    configFiles[0] = value.replace('\\', '/');
                    fileName = fileName.trim();
                    configFiles[0] = configFiles[0].trim();
                    
                    if (!configFiles[0].endsWith("/"))
                        configFiles[0] = configFiles[0] + "/" + fileName;
                    else
                        configFiles[0] = configFiles[0] + fileName;
                }
                
                fileName = project.getProperty("dbtype.cfg.file.name.original");
                if (fileName == null)
                    fileName = project.getProperty("dbtype.cfg.file.name");

                if (fileName != null)
                {
                    fileName = fileName.replace('\\', '/');
                    configFiles[1] = value.replace('\\', '/');
                    fileName = fileName.trim();
                    configFiles[1] = configFiles[1].trim();
                    
                    if (!configFiles[1].endsWith("/"))
                        configFiles[1] = configFiles[1] + "/" + fileName;
                    else
                        configFiles[1] = configFiles[1] + fileName;
                }
                
                fileName = project.getProperty("dbdomain.cfg.file.name.original");
                if (fileName == null)
                    fileName = project.getProperty("dbdomain.cfg.file.name");

                if (fileName != null)
                {
                    fileName = fileName.replace('\\', '/');
                    configFiles[2] = value.replace('\\', '/');
                    fileName = fileName.trim();
                    configFiles[2] = configFiles[2].trim();
                    
                    if (!configFiles[2].endsWith("/"))
                        configFiles[2] = configFiles[2] + "/" + fileName;
                    else
                        configFiles[2] = configFiles[2] + fileName;
                }
            }

            // The main configuration file goes in the last slot so that leftover properties are
            // appended to it.
            value = project.getProperty("config.dir");
            if (value != null)
            {	                        
                String fileName = project.getProperty("cfg.file.name.original");
                if (fileName == null)
                    fileName = project.getProperty("cfg.file.name");
                                                
                if (fileName != null)
                {
                    fileName = fileName.replace('\\', '/');
                    configFiles[3] = value.replace('\\', '/');
                    fileName = fileName.trim();
                    configFiles[3] = configFiles[3].trim();
                    
                    if (!configFiles[3].endsWith("/"))
                        configFiles[3] = configFiles[3] + "/" + fileName;
                    else
                        configFiles[3] = configFiles[3] + fileName;
                }
            }
                    
            if (configFiles != null)
            {
                // See if we have any properties to propogate.  If so, put them into the
                // config files.
                value = project.getProperty("__WpsPropogateList");
                
                if (value != null)
                {
                    HashMap propertiesToPropogate = new HashMap();

                    // Parse the list and load into the hashmap
                    // The list is of format "name1;name2;name3 ... nameN"
                    // so parse and store each property
                    if (value.trim().length() > 0)
                    {
                        char[] chars = {';'};
                        // Empty pieces between consecutive semicolons are skipped by the
                        // tokenizer.
                        StringTokenizer st = new StringTokenizer(value.trim(), new String(chars));
                        String nextProperty;
                        while (st.hasMoreTokens())
                        {
                            nextProperty = st.nextToken().trim();
                            // Names without a project value are dropped, and a repeated name
                            // simply overwrites the same map entry.
                            if (nextProperty.length() > 0 && project.getProperty(nextProperty) != null)
                            {
                                propertiesToPropogate.put(nextProperty, project.getProperty(nextProperty));
                            }
                        }
                        
                        // Propogate the files into the configuration files.
                        if (!propogateProperties(configFiles, propertiesToPropogate))
                        {
                              // Reached when no file was replaced, for example when every slot is
                              // null or skipped, or when an exception stopped the copy.
                              throw new BuildException("ERROR: Parent property copying to main configuration file failed!");                            
                        }
                    }
                }
            }                
        }
    }
    
    /** 
     * propogateProperties will set the properties into the configuration files.
     */
    private boolean propogateProperties(String[] configFiles, HashMap propertiesToPropogate) {
        // Becomes true once any file is successfully replaced, and a later delete or rename
        // failure does not reset it; only a thrown exception does.
        boolean returnCode = false;
        String originalFileName = null;
        File tempFile = null;
        BufferedReader propFileReader = null;
        PrintWriter tempFileWriter = null;

        try {

            for (int fileIndex=0; fileIndex<configFiles.length; fileIndex++) {

                tempFile = null;
                if (configFiles[fileIndex] == null)
                    continue;
                File currentFile = new File(configFiles[fileIndex]);        
                // A file that is missing or cannot be both read and written is skipped silently,
                // and its slot's matches stay in the map for later files.
                if (!currentFile.exists() || !currentFile.canRead() || !currentFile.canWrite())
                    continue;
                originalFileName = currentFile.getAbsolutePath();

                // Compute the directory to write the temporary properties file in
                int slashIndex = originalFileName.replace('\\','/').lastIndexOf('/');
                String dir = ".";
                // When the path has no separator after the first character, the current directory
                // is used.
                if (slashIndex > 0)
                    dir = originalFileName.substring(0,slashIndex);
                File dirFile = new File(dir);
                if ( ! dirFile.isDirectory() )
                    continue;

                // Create a temporary file in this directory
                tempFile = File.createTempFile("WpsPropogate","tmp",dirFile);
                // The temporary file is created beside the original so that the final rename
                // happens inside the same directory.
                if (tempFile != null)
                    tempFileWriter = new PrintWriter(new BufferedWriter(new FileWriter(tempFile)));
                else
                    continue;

                // Get a 'handle' to the file
                propFileReader = new BufferedReader( new InputStreamReader(new FileInputStream(currentFile)) );

                // Do the work to propogate these properties to the general properties file
                propertiesToPropogate = propagatePropertiesToProperiesFile(propFileReader, tempFileWriter, propertiesToPropogate);

                // Properties not found in any file are appended to the last one only
                if (fileIndex == (configFiles.length-1)) {
                     // Write all remaining properties to this file
                     Iterator iter = propertiesToPropogate.keySet().iterator();
                     String currentKey;
                     String currentValue;
                     // Runs only when the last slot's file was actually processed, so when the
                     // main file is unset or skipped the remaining names are written nowhere.
                     while (iter.hasNext()) {
                         currentKey = (String) iter.next();
                         currentValue = (String) propertiesToPropogate.get(currentKey);
                         if (currentValue != null) {
// Only name and value reach the output; the name is written unescaped while the value goes through
// escapeValue.
System.out.println("Adding " + currentKey + "=" + currentValue);
            	            tempFileWriter.write(currentKey);
            	            tempFileWriter.write("=");      //finally! name=value
            	            tempFileWriter.write(escapeValue(currentValue));
            	            tempFileWriter.write(lineSeparator);  //finish with a line separator
                         }
                    }
                }

                // Close the files and replace originals with modified versions
                propFileReader.close();
                // The writer must be closed before the rename so that the buffered content reaches
                // the temporary file.
                tempFileWriter.close();
        
                // Delete the original file before renaming the new one over it
                if ( currentFile.delete() )
                {
    		        // The temporary file is renamed only after the original has been deleted, and
    		        // returnCode is set only when the rename succeeds.
    		        if ( tempFile.renameTo(currentFile) )
    		        {
    			        returnCode = true;
    			        System.out.println("Successfully copied properties to " + currentFile.getAbsolutePath());
    		        }
    		        else
    		        {
    			        System.out.println("ERROR: Unable to update properties file " + currentFile.getAbsolutePath());
    		        }
    	        }
    	        else
    	        {
    		        System.out.println("ERROR: Unable to update properties file " + currentFile.getAbsolutePath());
    	        }
    	    }
        }
        catch (Throwable e)
        {
            // Any exception stops the loop, so later files are left untouched; the open handles
            // are closed, the current temporary file is deleted and false is returned.
            e.printStackTrace();
            try {
                if (propFileReader != null)
                    propFileReader.close();
            } catch (IOException ioe) {
            }
            if (tempFileWriter != null)
                tempFileWriter.close();
            if (tempFile != null)
                tempFile.delete();
            returnCode = false;
        }

        return returnCode;
    }    

    /**
     * Copies a properties file from br to pw one logical entry at a time. Comment and blank lines
     * are copied unchanged, continuation lines are gathered into one entry, and each entry is
     * parsed with Properties.load to find its key. An entry whose key is in the map is rewritten
     * as a single name=value line and its name is removed from the map, while every other entry is
     * written back with its original text. The map that is returned holds only the names that were
     * not found.
     */
    HashMap propagatePropertiesToProperiesFile(BufferedReader br, PrintWriter pw, HashMap propertiesToPropogate)
        throws IOException
    {

        // One Properties object is reused, and each parsed key is removed after use so that the
        // next load enumerates only the new entry.
        Properties props = new Properties();
        StringBuffer currentLine = null;
        String fileLine;
        String trimmedLine;
        boolean printFileLine;        
        boolean thisIsAContinuation;

        fileLine = br.readLine();
        while (fileLine != null)
        {
            printFileLine = true;
            trimmedLine = fileLine.trim();

            // Copy comment and blank lines unchanged
            if (trimmedLine.length() > 0 ) 
            {
                // Lines starting with # or ! are treated as comments only at the start of an
                // entry; inside a continuation they are part of the value.
                if (currentLine == null && (trimmedLine.charAt(0) == '#' || trimmedLine.charAt(0) == '!'))
                {
        		    // write in the same format it came in
        		    pw.write(fileLine);
        		    pw.write(lineSeparator);
        		    currentLine=null;
        		    fileLine = br.readLine();
        		    continue;
                }
            }
            else if (currentLine == null)
            {
    		    // write in the same format it came in
    		    pw.write(fileLine);
    		    // A blank line in the middle of a continuation falls through instead, is appended,
    		    // and ends the entry because it has no trailing backslash.
    		    pw.write(lineSeparator);
    		    currentLine=null;
    		    fileLine = br.readLine();
    		    continue;
            }

            // A line ending in an odd number of backslashes continues on the next line
    		thisIsAContinuation = false;
    		// A continued line is held back from output until the whole entry has been read.
    		if (endsWithContinuation(fileLine)) {
    			thisIsAContinuation = true;
    			printFileLine = false;
            }

    		// The raw text, including the line separators, is kept so that an entry that is not
    		// replaced is written back exactly as it was read.
    		if (currentLine == null)
    		    currentLine = new StringBuffer(fileLine).append(lineSeparator);
    		else
    		    currentLine.append(fileLine).append(lineSeparator);
    		
    		// If this is a continuation, try to load another line
    		// to evaluate this property.
    		if (!thisIsAContinuation)
    		{
    			// Load the string into props to evaluate it
    			byte[] helpMePlease = currentLine.toString().getBytes();
    			// Parsing the collected text with Properties applies the same escape and
    			// continuation rules used when the whole file is loaded.
    			props.load( new ByteArrayInputStream(helpMePlease));
    			Enumeration thisProp = props.propertyNames();
    			if (thisProp.hasMoreElements())
    			{
        			String currentProp = (String) thisProp.nextElement();
                    String newValue = (String) propertiesToPropogate.get(currentProp);
                    // A replaced entry loses its original layout, including any continuation
                    // lines, and becomes one line.
                    if (newValue != null)
        			{
System.out.println("Storing " + currentProp + "=" + newValue);
    	                pw.write(currentProp);
    	                pw.write("=");      //finally! name=value
    	                pw.write(escapeValue(newValue));
    	                pw.write(lineSeparator);
                        printFileLine = false;
                        // remove this property
                        propertiesToPropogate.remove(currentProp);
                    }
    					
					// Removing the key keeps props from holding more than one entry between
					// iterations.
					props.remove(currentProp);
    			}
        					            
                // printFileLine is false only when the entry was replaced, so the original text is
                // not written a second time.
                if (printFileLine)
            	{
            		// write in the same format it came in
            		pw.write(currentLine.toString());
            		printFileLine = true;  //reset printFileLine.
            	}
    
    			// Reset current line and iterate
    			currentLine=null;
            }
            
            fileLine = br.readLine();
        }    // end while

        return propertiesToPropogate;

    }

    /**
     * Counts the backslashes at the end of the line: an odd count means the last one escapes the
     * line end, so "a=b\" continues while "a=b\\" ends with a literal backslash.
     */
    private static boolean endsWithContinuation(String line)
    {
        int count = 0;
        for (int i = line.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--)
            count++;
        return (count % 2) == 1;
    }

    private static String escapeValue(String value)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\\')
                sb.append("\\\\");
            else if (c < 0x20 || c > 0x7e)
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads the hex digits to four, so 0x9 becomes 0009.
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}	        // PropogateProperiesTask
