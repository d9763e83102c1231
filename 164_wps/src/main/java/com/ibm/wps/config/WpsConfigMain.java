package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Properties;

import org.apache.tools.ant.Main;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Entry point for running the configuration. It parses the command line, opens the
 * trace file, prepares the properties and the build file and then invokes ant with
 * the pre and post config tasks around the requested targets.
 */
public class WpsConfigMain
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static final String BASEDIR_PROPERTY = "basedir";
	public static final String BUILDFILE_FLAG = "-buildfile";
	public static final String FILE_FLAG = "-file";
	public static final String DEBUG_FLAG = "-debug";
	public static final String DYNAMIC_INCLUDE_DIR_PROPERTY = "wps.DynamicIncludeDir";
	public static final String DYNAMIC_INCLUDE_FILENAME_SUFFIX = "_dynamic";
	public static final String DEFAULT_DYNAMIC_INCLUDE_DIR = "includes";
	public static final String DEFAULT_BUILDFILE = "build.xml";
	public static boolean s_antDebugMode = false;
	
	private static final String PASSWORD_REPLACEMENT = "PASSWORD_REMOVED";
	
	private static PrintWriter s_traceFileWriter = null;
	private static TracingPrintStream s_tracingPrintStream = null;
	
	private static final String ISERIES_SWITCH_USER = "iseries-switch-user";
	private static final String WPCONFIG_ENCODING = "wpconfig.encoding";
	
	public static final String PRE_TASK = "action-pre-config";
	public static final String POST_TASK = "action-post-config";
	
	private HashMap m_properties = new HashMap();
	private String m_javaHome = null;
	private String m_buildFile = null;
	private PrintWriter m_traceFileWriter;
	
	public static void main(String[] args) throws Throwable
	{
		WpsConfigMain main = new WpsConfigMain();
		main.process(args);
	}
	
	/**
	 * Returns the print writer for the trace file.
	 * This can be used by other config or ant modules to write messages to the trace file.
	 */
	public static PrintWriter getTraceFileWriter()
	{
		return s_traceFileWriter;
	}
	
	/**
	 * Returns the tracing print stream, which copies everything written to it
	 * into the trace file.
	 */
	public static TracingPrintStream getTracingStream()
	{
		return s_tracingPrintStream;
	}
	
	/**
	 * Return debug mode for ant.
	 * Set when -debug is in the args.
	 */
	public static boolean getAntDebugMode()
	{
		return s_antDebugMode;
	}
	
	/**
	 * This method
	 *   - parses the command line arguments
	 *   - opens the trace file
	 *   - converts the property files and sets up the dynamic build file
	 *   - invokes ant
	 * @exception Throwable
	 */
	private void process(String[] args) throws Throwable
	{
		// Properties handed to ant in addition to the command line ones
		Properties properties = new Properties();
		
		String parentProps = null;		
		String childProps = null;
		String includeDir = DEFAULT_DYNAMIC_INCLUDE_DIR;
		String encoding = null;
		int buildFileIdx = -1;
		int parentPropsIdx = -1;
		int childPropsIdx = -1;
		int iSeriesSwitchIdx = -1;
		
		int numParams = 0;
		int argIndex = 0;
		int length = args.length;
		
		StringBuffer cmdUsed = new StringBuffer();
		while (argIndex < length)
		{
			String s = args[argIndex++];
			if (argIndex > 1)
				cmdUsed.append(" ");
				
			// Looking for -D args
			if (s.startsWith("-D")) 
			{
				// it's a define
				String v = s.substring(2);
				if (v.length() > 0)
				{
					String key = null;
					String val = null;
					
					int i = v.indexOf("=");
					if (i >= 0)
					{
						// -D<key>=<value>
						if (i > 0)
						{
							key = v.substring(0,i);
							val = v.substring(i + 1);
						}
					}
					else
					{
						// -D<key> <value>
						key = v;
						// In the -D<key> <value> form the next argument is consumed as the value.
						// It is therefore never seen as a flag or a target.
						if (argIndex < length)
							val = args[argIndex++];
					}

					cmdUsed.append("-D").append(key).append("=");
					String lowerKey = key.toLowerCase();
					// Values of keys ending in "password" or "pwd" (any case) are masked in the
					// trace line, not in the arguments passed on.
					if (lowerKey.endsWith("password") || lowerKey.endsWith("pwd"))
						cmdUsed.append(PASSWORD_REPLACEMENT);
					else
						cmdUsed.append(val);
					
					if ((key != null) && (val != null))
					{
						if (key.equals("parentProperties"))
						{
							parentProps = val;
							// The recorded index points at the argument holding the value. In the
							// = form that is the -D argument itself.
							parentPropsIdx = argIndex - 1;
						}
						else if (key.equals("childProperties"))
						{
							childProps = val;
							childPropsIdx = argIndex - 1;
						}
						else if (key.equals("config.dir"))
						{
							m_properties.put(key, val);
						}
						else if (key.equals("cfg.file.name"))
						{
							m_properties.put(key, val);
						}
						else if (key.equals(DYNAMIC_INCLUDE_DIR_PROPERTY))
						{
							includeDir = val;
						}
						else if (key.equals(WPCONFIG_ENCODING))
						{
							encoding = val;
						}
					}
				}
			}
			else
			{
				cmdUsed.append(s);
				
				if (s.equals(BUILDFILE_FLAG) || (s.equals(FILE_FLAG)) || (s.equals("-f")))
				{
					// saw build file
					if (argIndex < length)
					{
						buildFileIdx = argIndex;
						m_buildFile = args[argIndex++];
						cmdUsed.append(" ").append(m_buildFile);
					}
				}
				else if (s.equals(DEBUG_FLAG))
				{
					// for use with ant
					s_antDebugMode = true;
				}
				else if (s.equals("-listener") || s.equals("-l") ||
						 s.equals("-propertyfile") || s.equals("-inputhandler") || s.equals("-find"))
				{
					// these flags take a value, skip it
					if (argIndex < length)
					{
						argIndex++;
					}
				}
				else if (!s.startsWith("-"))
				{
					if (s.equals(ISERIES_SWITCH_USER) && (iSeriesSwitchIdx < 0))
						iSeriesSwitchIdx = argIndex;
					
					numParams++; 
				}
			}
		}

		// On OS/400, drop the iseries-switch-user argument when it is the only parameter
		if ((numParams == 1) && 
		    (iSeriesSwitchIdx > 0) &&
		    (System.getProperty("os.name","").equals("OS/400")) &&
		    (args.length > 0))
		{
			String[] newArgs = new String[(args.length-1)];
			int j = 0;
			// iSeriesSwitchIdx holds argIndex after it was incremented, which is the 1-based
			// position of the argument. Subtracting one gives the array index to drop.
			int lastParam = iSeriesSwitchIdx - 1; // offset for array index
			
			for (int i = 0, len = args.length; i < len; i++)
			{
				if (i != lastParam)
					newArgs[j++] = args[i];
			}
			args = newArgs;
			if (buildFileIdx > lastParam)
				buildFileIdx--;
		}

		// Next we set up the trace file
		String logFile = System.getProperty("cfg.trace");
		if (logFile == null)
			logFile = "../log/ConfigTrace.log";
			
		try
		{
			// Second argument appends to an existing trace file
			m_traceFileWriter = 
				new PrintWriter(
					new BufferedWriter(
						new OutputStreamWriter(FileUtils.createFileOutputStream(logFile, true))));

			// Allow access to this writer within other config modules
			s_traceFileWriter = m_traceFileWriter;

			String line = cmdUsed.toString();
			if (line != null)
			{ 
				m_traceFileWriter.println("");
				m_traceFileWriter.println("Command line arguments: " + line);	 
				m_traceFileWriter.flush();
			}

			// Stream whose output is copied to the trace file
			s_tracingPrintStream = new TracingPrintStream(m_traceFileWriter, System.err);
		}
		catch (Throwable t)
		{
			System.err.println("ERROR: Unable to open trace file. Exception follows");
			t.printStackTrace();
			m_traceFileWriter = null;
			// The failure is rethrown so that configuration never runs without a trace file.
			throw t;
		}

		// Start building map of properties used ${...} op
		if (m_buildFile == null)
		{
			m_buildFile = DEFAULT_BUILDFILE;	
		}
		
		String val = null;
		String s = null;
		
		// basedir must be in m_properties before the other lookups, because getXMLProperty expands
		// ${...} in attribute values from m_properties. The -D values for config.dir and
		// cfg.file.name were stored during argument parsing for the same reason.
		String baseDir = getXMLProperty(m_buildFile, "/project[1]", BASEDIR_PROPERTY);
		if (baseDir == null)
			baseDir = ".";
		m_properties.put(BASEDIR_PROPERTY, baseDir);
		
		if (m_properties.get("config.dir") == null)
		{
			s = getXMLProperty(m_buildFile, "/project/property[@name=\"config.dir\"]", "value");
			if (s != null)
				m_properties.put("config.dir", s);
		}
		
		if (m_properties.get("cfg.file.name") == null)
		{
			val = getXMLProperty(m_buildFile, "/project/property[@name=\"cfg.file.name\"]", "value");
			if (val != null)
				m_properties.put("cfg.file.name", val);
		}

		m_javaHome = System.getProperty("JAVA_HOME");
		
		// The three cfg.file.name style conversions below reuse val and s. A file is converted
		// only when its own lookup ran in this method and the directory lookup before it found a
		// value. cfg.file.name resolves against config.dir, and the later three against
		// properties.dir. A value already supplied with -D leaves val null, so no conversion
		// happens for it.
		String value = null;
		if (val != null && s != null)
		{
		    value = convertToAscii(val, s, encoding);
		    if (value != null)
		    {
			    output("Setting cfg.file.name.original to " + val);
			    properties.setProperty("cfg.file.name.original", val);

			    output("Setting cfg.file.name to " + value);
			    properties.setProperty("cfg.file.name", value);
		    }
		}
		
		if (m_properties.get("properties.dir") == null)
		{
			s = getXMLProperty(m_buildFile, "/project/property[@name=\"properties.dir\"]", "value");
			if (s != null)
				m_properties.put("properties.dir", s);
		}

		if (m_properties.get("dbtype.cfg.file.name") == null)
		{
			val = getXMLProperty(m_buildFile, "/project/property[@name=\"dbtype.cfg.file.name\"]", "value");
			if (val != null)
				m_properties.put("dbtype.cfg.file.name", val);
		}

		if (val != null && s != null)
		{
		    value = convertToAscii(val, s, encoding);
		    if (value != null)
		    {
			    output("Setting dbtype.cfg.file.name.original to " + val);
			    properties.setProperty("dbtype.cfg.file.name.original", val);

			    output("Setting dbtype.cfg.file.name to " + value);
			    properties.setProperty("dbtype.cfg.file.name", value);
		    }
		}
		
		if (m_properties.get("dbdomain.cfg.file.name") == null)
		{
			val = getXMLProperty(m_buildFile, 
			                     "/project/property[@name=\"dbdomain.cfg.file.name\"]", 
			                     "value");
			if (val != null)
				m_properties.put("dbdomain.cfg.file.name", val);
		}

		if (val != null && s != null)
		{
		    value = convertToAscii(val, s, encoding);
		    if (value != null)
		    {
			    output("Setting dbdomain.cfg.file.name.original to " + val);
			    properties.setProperty("dbdomain.cfg.file.name.original", val);

			    output("Setting dbdomain.cfg.file.name to " + value);
			    properties.setProperty("dbdomain.cfg.file.name", value);
		    }
		}
		
		if (m_properties.get("sourceDb.cfg.file.name") == null)
		{
			val = getXMLProperty(m_buildFile, 
			                     "/project/property[@name=\"sourceDb.cfg.file.name\"]", 
			                     "value");
			if (val != null)
				m_properties.put("sourceDb.cfg.file.name", val);
		}

		if (val != null && s != null)
		{
		    value = convertToAscii(val, s, encoding);
		    if (value != null)
		    {
			    output("Setting sourceDb.cfg.file.name.original to " + val);
			    properties.setProperty("sourceDb.cfg.file.name.original", val);

			    output("Setting sourceDb.cfg.file.name to " + value);
			    properties.setProperty("sourceDb.cfg.file.name", value);
		    }
		}

		// fix up the parentProperties value by converting the properties file
		if ((parentProps != null) && (parentPropsIdx >= 0))
		{
		    value = convertToAscii(parentProps, null, encoding);
		    if (value != null)
		    {
			    output("Setting parentProperties to " + value);
			    properties.setProperty("parentProperties",value);
		    }
		}
		
		// and the childProperties value too
		if ((childProps != null) && (childPropsIdx >= 0))
		{
		    value = convertToAscii(childProps, null, encoding);
		    if (value != null)
		    {
			    output("Setting childProperties to " + value);
			    properties.setProperty("childProperties",value);
		    }
		}

		
		// Check if extra build files should be included
		if (includeDir != null)
		{			
			try
			{
				File f = new File(includeDir);
				if (f.exists() && f.isDirectory() && f.canRead())
				{
					File[] tasks = f.listFiles(new XmlFilenameFilter());
					
					if (tasks != null && tasks.length > 0)
					{
						String in = m_buildFile;
						int ext = in.lastIndexOf(".");
						if (ext > 0)
						{
							// Builds the derived name, for example build.xml gives
							// build_dynamic.xml. A build file with no dot after the first
							// character gets no dynamic copy.
							String out = in.substring(0, ext) + DYNAMIC_INCLUDE_FILENAME_SUFFIX + in.substring(ext);
							try
							{
								// The fixed relative entity path is used only when includeDir is
								// literally the default "includes". Any other directory gets each
								// file's URL instead.
								if (updateBuildFile(in, out, tasks, (includeDir.equals(DEFAULT_DYNAMIC_INCLUDE_DIR))))
								{
									output("Setting build file name to " + out);
									
									if (buildFileIdx >= 0)
										args[buildFileIdx] = out;
									else
									{
										String[] newargs = new String[(args.length + 2)];
										System.arraycopy(args, 0, newargs, 0, args.length);
										
										newargs[args.length] = BUILDFILE_FLAG;
										newargs[(args.length+1)] = out;
										args = newargs;
									}
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					else
					{
						output("No tasks files to dynamically include found");
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Now make sure we run the pre and post config tasks
		String[] newargs = new String[(args.length + 2)];
		System.arraycopy(args, 0, newargs, 1, args.length);
		
		newargs[0] = PRE_TASK;
		newargs[(newargs.length-1)] = POST_TASK;
		
		// invoke ant
		Main.start(newargs, properties, null);
	}

	/**
	 * Create dynamic build file & write entity for each file in the given directory
	 * into the dtdsubset section of the resulting build file.
	 */	
	private boolean updateBuildFile(String src, 
									String dest, 
									File[] files)
	{
		return updateBuildFile(src, dest, files, false);
	}
	
	private boolean updateBuildFile(String src, 
									String dest, 
									File[] files,
									boolean prependIncludeDir)
	{
		boolean success = false;
		boolean insertedEntities = false;
		boolean insertedEntityRefs = false;
		BufferedWriter bw = null;
		BufferedReader fr = null;
		
		try
		{
			if ((src != null) && (dest != null))
			{
				bw = new BufferedWriter(new FileWriter(dest));
				fr = new BufferedReader(new FileReader(src));
				String line = null;
				
				while ((line = fr.readLine()) != null)
				{
					if (insertedEntities == false)
					{
						// Entity declarations for every include file go right before the first
						// "<!ENTITY " line, using that line's indentation.
						if (line.trim().startsWith("<!ENTITY "))
						{
							insertedEntities = true;
							String prefix = "";
							int idx = line.indexOf("<");
							if (idx > 0)
								prefix = line.substring(0, idx);
								
							for (int i = 0, len = files.length; i < len; i++)
							{
								String name = files[i].getName();
								// The entity name is the file name up to its first dot, so
								// "foo.bar.xml" gives "foo".
								int dot = name.indexOf(".");
								if (dot > 0)
									name = name.substring(0, dot);
								
								StringBuffer buf = new StringBuffer();
								buf.append(prefix);
								buf.append("<!ENTITY ");
								buf.append(name);
								buf.append(" SYSTEM ").append("\"");
								
								if (prependIncludeDir)
								{
									// in the default includes dir
									buf.append("file:../config/includes/" + files[i].getName());
								}
								else
								{
									// use the file's URL
									buf.append(files[i].toURL().toString().replace('\\', '/'));
								}
								
								buf.append("\">");
								output("Adding ENTITY for " + name);
								bw.write(buf.toString());
								bw.newLine();
							}
						}
					}
					else if (insertedEntityRefs == false)
					{
						String trim = line.trim();
						if (trim.startsWith("&") && trim.endsWith(";"))
						{
							insertedEntityRefs = true;
							String prefix = "";
							int idx = line.indexOf("&");
							if (idx > 0)
								prefix = line.substring(0, idx);
								
							for (int i = 0, len = files.length; i < len; i++)
							{
								String name = files[i].getName();
								int dot = name.indexOf(".");
								if (dot > 0)
									name = name.substring(0, dot);
								
								StringBuffer buf = new StringBuffer();
								buf.append(prefix);
								buf.append("&");
								buf.append(name);
								buf.append(";");
								output("Adding entity include for " + name);
								bw.write(buf.toString());
								bw.newLine();
							}								
						}
					}

					bw.write(line);
					bw.newLine();
				}

				// close streams and file handles
				fr.close();
				bw.close();
			}
			
			// The method reports success only when both insertion points were found. Otherwise
			// dest may still have been written, but the caller keeps the original build file.
			if ((insertedEntities) && (insertedEntityRefs))
				success = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}			
		finally
		{
			try
			{
				if (fr != null)
					fr.close();
			}
			catch (IOException e)
			{
			}
			try
			{
				if (bw != null)
					bw.close();
			}
			catch (IOException e)
			{
			}
		}
		
		return success;
	}
	
	/**
	 * Invoke xpath on given xml file.
	 * @param file xml file to run xpath query on
	 * @param xpath the xpath query to run
	 * @param attribute return values for this attribute of the returned element
	 * @return String containing result of xpath operation or null if no result
	 */
	private String getXMLProperty(String file, String xpath, String attribute)
	{
		// Returns null when the file is missing or unreadable, when nothing matches, when the
		// attribute is absent, or on any exception.
		String val = null;
		
		InputStream stream = null;
		try
		{
			// Parse the xml file & look up the attribute of the selected node
			if ((file != null) && (xpath != null))
			{
				File f = new File(file);
				if (f.exists() && f.canRead())
				{
					stream = FileUtils.createFileInputStream(file);
					InputSource in = new InputSource(stream);
					DOMParser parser = new DOMParser();
					// The external DTD is not loaded, so a missing DTD does not block the lookup.
					// If setting the feature fails, this is logged and parsing continues.
					String FEAT = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
					
					try
					{
						parser.setFeature(FEAT, false);
					}
					catch (SAXException e)
					{
						String error = "ERROR: Failure setting up parser feature: " + FEAT + ": " + e;
						System.err.println(error);
						output(error, false);
					}
					
					parser.parse(in);
					
					Node node = XPathAPI.selectSingleNode(parser.getDocument(), xpath);
					if (node != null)
					{
						NamedNodeMap nodemap = node.getAttributes();
						if (nodemap != null)
						{
							Node attnode = nodemap.getNamedItem(attribute);
							if (attnode != null && attnode.getNodeType() == Node.ATTRIBUTE_NODE)
							{
								String ss = attnode.getNodeValue();
								if (ss != null)
									val = substituteProperties(ss);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
		finally
		{
			try
			{
				if (stream != null)
					stream.close();
			}
			catch (IOException e)
			{
			}
		}
		
		return val;
	}
	
	/**
	 * Substitute properties in string of the format ${foo} with
	 * corresponding values from m_properties
	 */
	private String substituteProperties(String s)
	{
		boolean err = false;
		String val = s;
		
		int cur = 0;
		String tag = "${";
		int taglen = tag.length();
		
		int i = val.indexOf(tag, cur);
		while (!err && (i >= 0))
		{
			int idx = val.indexOf("}", (i + taglen));
			if (idx > 0)
			{
				String prop = val.substring((i + taglen), idx);
		
				String subst = (String)(m_properties.get(prop));
				if (subst != null)
				{
					val = val.substring(0,i) + subst + val.substring((idx + 1));
					
					// The search restarts at the position of the replaced reference, so a
					// reference inside a substituted value is expanded too. For example, with
					// basedir "." the string "${basedir}/config" becomes "./config".
					i = val.indexOf(tag, i);
				}
				else
				{
					// The first unknown name or unclosed "${" stops all further substitution. The
					// partly expanded string is still returned, and an error is written to stderr
					// and the trace.
					err = true;
				}
			}
			else
			{
				err = true;
			}
		}
		
		if (err)
		{
			String error = "ERROR: Unable to substitute property references in " + s;
			System.err.println(error);
			output(error, false);
		}
			
		return val;
	}

	/**
	 * Run native2ascii on given file
	 * @param file properties file to convert
	 * @param dir directory containing the file, null to resolve it against basedir
	 * @param encoding native encoding of the file, null for the default file encoding
	 * @return String name of new ascii properties file (null if none)
	 */
	private String convertToAscii(String file, String dir, String encoding)
	{
		String ascii = null;
		
		// JAVA_HOME is read as a system property. Without it nothing is converted and null is
		// returned.
		if (m_javaHome == null)
		{
			String msg = "WARNING: Unable to use \"JAVA_HOME\" to locate native2ascii to convert property file " + file; 
			System.err.println(msg);
			output(msg, false);	
		}
		else
		{
			// Default scenario: file.properties -> file_ascii.properties
			ascii = file;
			
			// Without an extension the suffix is appended to the name
			int ext = ascii.lastIndexOf(".");		
			if (ext > 0)
			{
				// For example, "wpconfig.properties" becomes "wpconfig_ascii.properties" and "cfg"
				// becomes "cfg_ascii". Only the name is returned, not the full path.
				ascii = ascii.substring(0,ext) + "_ascii" + ascii.substring(ext);
			}
			else
			{
				ascii += "_ascii";
			}
			
			String current = null;
			String newFile = null;
			
			if (dir == null)
			{
				String basedir = (String)(m_properties.get(BASEDIR_PROPERTY));
				if (basedir == null)
				{
					// if basedir not found default to current directory
					basedir = ".";
					
					String error = "ERROR: Did not find " + BASEDIR_PROPERTY + ", defaulting to \".\"";
					System.err.println(error);
					output(error, false);
				}
				
				File baseFile = new File(basedir);
				current = getRealPath(file, baseFile);
				newFile = getRealPath(ascii, baseFile);
			}
			else
			{
				// A given directory is joined with "/" as is, without being resolved against
				// basedir.
				current = dir + "/" + file;
				newFile = dir + "/" + ascii;
			}
			
			// A null encoding falls back to file.encoding, or to ISO8859-1 if that is unset.
			String nativeEncoding = System.getProperty("file.encoding", "ISO8859-1");
			if (encoding == null)
				encoding = nativeEncoding;

			String[] arguments = { "-encoding", encoding, current, newFile };

			output("Executing native2ascii with native encoding '" + encoding + "': " + 
				file + " -> " + ascii);

			// delete existing _ascii file
			File asciiFile = new File(newFile);
			// The old output is removed first, so a failed conversion leaves no earlier _ascii
			// file behind.
			if (asciiFile.exists())
			{
				try 
				{
					// delete the file
					asciiFile.delete();
				}
				catch (SecurityException se)
				{
					output("ERROR: " + newFile + "could not be deleted");
					se.printStackTrace();
				}
			}
			
			sun.tools.native2ascii.Main converter = new sun.tools.native2ascii.Main();
			
			if (converter.convert(arguments) == true)
			{
				output("Native2ascii execution was successful!");
			}
			else
			{
				output("ERROR: Native2ascii execution failed!");
				ascii = null;
				
			}
			
			// The owner change runs even when the conversion failed.
			if (System.getProperty("os.name","").equals("OS/400"))
			{
				// on iSeries, actually need to convert resource file's owner as well 
				changeFileAttributes(newFile);
			}
		}
		
		return ascii;
	}
	
	/**
	 * Converts given path into an absolute path
	 */
	private String getRealPath(String val, File baseDir)
	{
		String s = val;
		boolean isAbsolute = false;
		
		// A path counts as absolute if it starts with "/" or "\". On Windows a drive prefix such
		// as "C:" followed by more characters also counts. Otherwise basedir "C:\wp" and
		// "x.properties" give "C:/wp/x.properties".
		if ((val.startsWith("/")) ||
			(val.startsWith("\\")) ||
			((val.length() > 2) && 
			(System.getProperty("os.name").startsWith("Windows")) &&
			(val.charAt(1) == ':') && 
			(((val.charAt(0) >= 'A') && (val.charAt(0) <= 'Z')) ||
			 ((val.charAt(0) >= 'a') && (val.charAt(0) <= 'z')))))
		{
			isAbsolute = true;
		}
		
		if (!isAbsolute && (baseDir != null))
		{
			String basedir = baseDir.getAbsolutePath().replace('\\', '/');
			if (!basedir.endsWith("/"))
				basedir += "/";

			s = basedir + val;
		}
		
		return s;
	}

	/**
	 * Helper method for replacing a value in the given string args array
	 * If argument is of -D<key>=<value> format, it replaces <value> 
	 * If argument is of -D<key> <value> format, it replaces idx+1 of the array
	 */
	private void replaceArg(String[] args, int idx, String val)
	{
		String s = args[idx];
		int i = s.indexOf("=");
		if (i >= 0)
		{
			// -D<key>=<value>
			if (i > 0)
				args[idx] = s.substring(0,i+1) + val;
		}
		else
		{
			// -D<key> <value>
			int vIdx = idx + 1;
			if (idx < args.length)
				args[vIdx] = val;
		}

	}

	/**
	 * Helper method for writing to System.out and trace stream
	 */
	private void output(String str)
	{
		output(str, true);
	}
	
	/**
	 * Helper method for writing to System.out and trace stream
	 */
	private void output(String str, boolean toStdOut)
	{
		if (toStdOut)
			System.out.println(str);
		
		// The trace is flushed after each line so it stays current if the process ends abruptly.
		// Callers pass false for messages they already printed to stderr.
		if (m_traceFileWriter != null)
		{
			m_traceFileWriter.println(str);
			m_traceFileWriter.flush();
		}
	}
	
	/**
	 * This method is responsible for changing the owner id of translated file to
	 * QEJBSVR.
	 * 
	 * @param pathFileName data path + filename to change
	 */
	private void changeFileAttributes(String pathFileName)
	{
		// This method will invoke the QSH (unix) command 'chown' in "recursive"
		// mode to apply the new ownership in the config directories
		String[] cmd = null;
		
		try
		{	
			cmd = new String[] { "chown", "-R", "QEJBSVR", pathFileName };
			
			// The call waits for chown to finish. A non-zero exit or an exception is only reported
			// on stderr, and the method never fails.
			Process process = Runtime.getRuntime().exec(cmd);
			process.waitFor();
			int exitVal = process.exitValue();
			if (exitVal != 0)
			{
				System.err.println("Changing file owner failed for: " + pathFileName);
			}
		} 
		catch (Exception e)
		{
			// Log exception
			System.err.println("Java exception caught: " + e.getMessage());
		}
	}
	
	static class XmlFilenameFilter implements FilenameFilter 
	{
		public boolean accept(File dir, String name)
		{
			boolean success = false;
			
			// The match is case-insensitive, so ".XML" files are included too.
			if (name.toLowerCase().endsWith(".xml"))
				success = true;
				
			return success;
		}
	}
	
	static class TracingPrintStream extends PrintStream
	{
		PrintWriter m_writer;
		
		/**
		 * Create a tracing print stream with an additional writer
		 */
		public TracingPrintStream(PrintWriter writer, PrintStream realstream, boolean append)
		{
			super(realstream, append);
			m_writer = writer;
		}
		
		public TracingPrintStream(PrintWriter writer, PrintStream realstream)
		{
			super(realstream);
			m_writer = writer;
		}
		
		/**
		 * Each write goes to the trace writer and is flushed right away. Bytes are decoded with
		 * the platform default charset.
		 */
		public void write(byte[] buf) throws IOException
		{
			m_writer.write(new String(buf));
			m_writer.flush();
		}
		
		public void write(byte[] buf, int off, int len)
		{
			m_writer.write(new String(buf, off, len));
			m_writer.flush();
		}
		
		public void write(int b)
		{
			// The int is written to the writer as a single char.
			m_writer.write(b);
			m_writer.flush();
		}
	}
}
