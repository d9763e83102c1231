package com.ibm.wps.config;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.ExecTask;

/**
 * Wrapper for the &lt;exec>; ant task. Automatically converts files from ascii to ebcdic and back for z/os systems. 
 * Allows for us to use Ascii file in our build and have them automatically converted to ebcdic. 
 *
 */
public class WpsExecTask extends ExecTask {

	/**
	 * Line separator placed between lines when converted output is collected into a property.
	 */
	private static String lSep = System.getProperty("line.separator");
	
	/**
	 * Both conversions are off by default, so even on z/OS the command then runs without any
	 * EBCDIC handling.
	 */
	private boolean convertinput = false;
	private boolean convertoutput = false;
	
	/**
	 * The target file and property name are kept here as well as passed to the parent, because a
	 * converted run sends the parent's output to a temporary file and writes the converted text to
	 * these targets afterwards.
	 */
	private File out;
	private String outputprop;
	
	public void setConvertinput(boolean convertinput) {
		this.convertinput = convertinput;
	}
	
	public void setConvertoutput(boolean convertoutput) {
		this.convertoutput = convertoutput;
	}
	
	public void setOutput(File out) {
		this.out = out;
		super.setOutput(out);
	}
	
	public void setOutputproperty(String outputprop) {
		this.outputprop = outputprop;
		super.setOutputproperty(outputprop);
	}
	
	// Override execute
	public void execute() throws BuildException {

		// Check to see if we are running in a z/os system
		if (System.getProperty("os.arch").equals("390"))
			executeOnZos();
		else 
			super.execute();
			
	}
	
	// Runs the command with ascii/ebcdic conversion of the executable and its output
	public void executeOnZos() throws BuildException {
		
		// Convert input to .ebcdic and change the extension of the new file if convertinput==true
		String ascIidExecutable = cmdl.getExecutable();
		// The converted copy sits next to the original, e.g. "bin/run.sh" becomes
		// "bin/run.sh.ebcdic"; it is deleted after the run.
		String ebcdicExecutable = ascIidExecutable + ".ebcdic";
		
		if (convertinput) {
			try {
				convertExecutable(ascIidExecutable, ebcdicExecutable);
				// The command line points at the converted copy, so the conversion must finish
				// before the parent execute runs.
				cmdl.setExecutable(ebcdicExecutable);
			} catch (BuildException pinkElephant) {
				// Just rethrow in this case
				throw pinkElephant;
			} catch (java.io.IOException e) {
				throw new BuildException("Error converting executable", e);	
			}	
		}
		
		
		// Generate a unqiue output filename
		
		// Get the work directory from the project property work.dir
		String workDir = getProject().getProperty("work.dir");
		// work.dir must be set and non-empty; a trailing slash is trimmed so the path below does
		// not get "//".
		int length = workDir.length();
		if (workDir.charAt(length-1) == '/') 
			workDir = workDir.substring(0, length-1);
		
		// Create the output file name
		String uniqueSuffix = Long.toString(System.currentTimeMillis());
		// Only the last path part of the executable names the temporary file, e.g. "/u/bin/run.sh"
		// run at 12345 ms gives "<work.dir>/run.sh.12345.out".
		String executable = ascIidExecutable;
		int lastIndexOfSlash = executable.lastIndexOf('/');
		if (lastIndexOfSlash >= 0)
			executable = executable.substring(lastIndexOfSlash+1);
		
		String tmpOutput = workDir + "/" + executable + "." + uniqueSuffix + ".out";
		File tmpOutputFile = new File(tmpOutput);
		
		// Add the output file if the output needs to be converted
		if (convertoutput)
			super.setOutput(tmpOutputFile);
			
		// Execute the task
		super.execute();
		
		// Remove the temporay executable file, if it was generated
		if (convertinput) {
			// The copy is removed only after the parent execute returns normally.
			File deleteme = new File(ebcdicExecutable);
			deleteme.delete();
		}
		
		// Do appropriate conversion
		if (convertoutput) {
			// Converted output goes to exactly one target: the output file wins over
			// outputproperty, and with neither the text goes to standard output.
			if (out != null) {
				try {
					convertOutputFileToFile(tmpOutputFile);
				} catch (BuildException pinkElephant) {
					// Just rethrow in this case
					throw pinkElephant;
				} catch (java.io.IOException e) {
					throw new BuildException("Error converting temporary output file", e);	
				}	
			} else if (outputprop != null) {
				try {
					convertOutputFileToProp(tmpOutputFile);
				} catch (BuildException pinkElephant) {
					// Just rethrow in this case
					throw pinkElephant;
				} catch (java.io.IOException e) {
					throw new BuildException("Error converting temporary output file", e);	
				}  
			} else {
				try {
					convertOutputFileToStdout(tmpOutputFile);
				} catch (BuildException pinkElephant) {
					// Just rethrow in this case
					throw pinkElephant;
				} catch (java.io.IOException e) {
					throw new BuildException("Error converting temporary output file", e);	
				}  
			}
		}
		
	}
	
	/*
	 * Converts the contents of asciiIoFile into an ebcdic file. In the code below it is referred to as 'the executable'
	 */
	public void convertExecutable(String asciiIoFile, String ebcdicIoFile) throws BuildException, java.io.IOException{
		// The plain side of every conversion uses file.encoding, falling back to ISO8859-1; the
		// EBCDIC side uses ws.output.encoding, falling back to IBM-1047.
		String srcEncoding = System.getProperty("file.encoding", "ISO8859-1");
		String tgtEncoding = System.getProperty("ws.output.encoding", "IBM-1047");
		
		java.io.File executableFile = new java.io.File(asciiIoFile);
		// A missing executable fails the build.
		if (executableFile != null && executableFile.exists()) {
			java.io.File ebcdicExecutableFile  = new java.io.File(ebcdicIoFile);
			java.io.BufferedReader asciiIoFileStream = null;
			java.io.BufferedWriter ebcdicIoFileStream = null;
			try {
					asciiIoFileStream = new java.io.BufferedReader(new java.io.InputStreamReader(
													               new java.io.FileInputStream(executableFile),
													               srcEncoding));
					ebcdicIoFileStream = new java.io.BufferedWriter(new java.io.OutputStreamWriter(
																	new java.io.FileOutputStream(ebcdicExecutableFile),
																	tgtEncoding));
													
					// Copied line by line, so every line of the copy, including the last, ends
					// with the platform line separator.
					String line = asciiIoFileStream.readLine();
					while(line != null) {
					    ebcdicIoFileStream.write(line);
					    ebcdicIoFileStream.newLine();
				    	line = asciiIoFileStream.readLine();
					}
					ebcdicIoFileStream.flush();
					
						// We have written the file out now make sure the exection file permission is setup to allow execution before we say we are done
					Process prcs = Runtime.getRuntime().exec("chmod 750 " + ebcdicExecutableFile);
					// Waits so the copy is executable before the parent runs it; mode 750 gives
					// the owner read, write and execute, and the group read and execute.
					prcs.waitFor();
					if (prcs.exitValue() != 0) {
							throw new BuildException("Error while chmod " + ebcdicExecutableFile);	
					}
			} 
			catch(Exception e) {
				// Every failure here, including the chmod one, is printed and reported as "Error
				// converting executable".
				System.err.println("Java exception caught: " + e.getMessage()); 
				throw new BuildException("Error converting executable", e);	
			}
			finally {
				// Streams are closed whether or not the conversion worked.
				if (asciiIoFileStream != null)
				 asciiIoFileStream.close();
				if (ebcdicIoFileStream != null)
				 ebcdicIoFileStream.close();
			}	
		}
		else {
			throw new BuildException("The executable you specified does not exist");
		}
	}
	
	/*
	 * Converts the contents of tmpOutput into something ascii and places it in out.
	 */
	public void convertOutputFileToFile(java.io.File tmpOutput) throws BuildException, java.io.IOException{
		String srcEncoding = System.getProperty("file.encoding", "ISO8859-1");
		String tgtEncoding = System.getProperty("ws.output.encoding", "IBM-1047");
		
	
		// Reads with the EBCDIC encoding and writes with the plain one, the reverse of
		// convertExecutable.
		if (tmpOutput != null && tmpOutput.exists()) {
			java.io.BufferedReader ebcdicOutputStream = null;
			java.io.BufferedWriter asciiOutputStream = null;

			try {
					ebcdicOutputStream = new java.io.BufferedReader(new java.io.InputStreamReader(
													               new java.io.FileInputStream(tmpOutput),
													               tgtEncoding));
													               
					asciiOutputStream = new java.io.BufferedWriter(new java.io.OutputStreamWriter(
																	new java.io.FileOutputStream(out),
																	srcEncoding));
					String line = ebcdicOutputStream.readLine();
					while (line != null) {
					    asciiOutputStream.write(line);
					    asciiOutputStream.newLine();
						line = ebcdicOutputStream.readLine();
					}
					asciiOutputStream.flush();

			} 
			catch(Exception e) {
				System.err.println("Java exception caught: " + e.getMessage()); 
				throw new BuildException("Error converting temporary output file", e);	
			}
			finally {
				if (ebcdicOutputStream != null)
				 ebcdicOutputStream.close();
				if (asciiOutputStream != null)
				 asciiOutputStream.close();
				// The temporary output is deleted even when conversion fails.
				tmpOutput.delete();
			}
			
		}
		else {
			throw new BuildException("The temporary output file does not exist");
		}
	}
	
	/*
	 * Converts the contents of tmpOutput into something ascii and places it in our outputprop.
	 */
	public void convertOutputFileToProp(java.io.File tmpOutput) throws BuildException, java.io.IOException{

		// Lines are joined with lSep and no trailing separator, e.g. "a" and "b" give "a" + lSep +
		// "b". Empty output gives "", and leading empty lines leave no trace.
		StringBuffer propValue = new StringBuffer();
		String tgtEncoding = System.getProperty("ws.output.encoding", "IBM-1047");

		if (tmpOutput != null && tmpOutput.exists()) {
			java.io.BufferedReader ebcdicOutputStream = null;

			try {
					ebcdicOutputStream = new java.io.BufferedReader(new java.io.InputStreamReader(
													               new java.io.FileInputStream(tmpOutput),
													               tgtEncoding));
													               
					String line = ebcdicOutputStream.readLine();
					while (line != null) {
					    if (propValue.length() != 0) // No separator before the first line
					    	propValue.append(lSep);
					    propValue.append(line);
						line = ebcdicOutputStream.readLine();
					}
					
					// Finally write the builder to the property
					project.setProperty(outputprop, propValue.toString());
					
			} 
			catch(Exception e) {
				System.err.println("Java exception caught: " + e.getMessage()); 
				throw new BuildException("Error converting temporary output file", e);	
			}
			finally {
				if (ebcdicOutputStream != null)
				 ebcdicOutputStream.close();
				tmpOutput.delete();
			}
			
		}
		else {
			throw new BuildException("The temporary output file does not exist");
		}
	}
	
	/*
	 * Converts the contents of tmpOutput into something ascii and prints to stdout.
	 */
	public void convertOutputFileToStdout(java.io.File tmpOutput) throws BuildException, java.io.IOException{

		// Printed through System.out, not the task log.
		String tgtEncoding = System.getProperty("ws.output.encoding", "IBM-1047");

		if (tmpOutput != null && tmpOutput.exists()) {
			java.io.BufferedReader ebcdicOutputStream = null;

			try {
					ebcdicOutputStream = new java.io.BufferedReader(new java.io.InputStreamReader(
													               new java.io.FileInputStream(tmpOutput),
													               tgtEncoding));
					String line = ebcdicOutputStream.readLine();
					while (line != null) {
					    System.out.println(line);
						line = ebcdicOutputStream.readLine();
					}
			} 
			catch(Exception e) {
				System.err.println("Java exception caught: " + e.getMessage()); 
				throw new BuildException("Error converting temporary output file", e);	
			}
			finally {
				if (ebcdicOutputStream != null)
				 ebcdicOutputStream.close();
				tmpOutput.delete();
			}
			
		}
		else {
			throw new BuildException("The temporary output file does not exist");
		}
	}

	
}
