/*
 * Prepares the arguments and properties for an Ant configuration build and then starts Ant.
 * process scans the command line for the build file, property file names and options, and writes a
 * masked copy of the command line to a trace file. It then reads basedir, config.dir and
 * cfg.file.name from the build file through XPath and converts localized property files to ASCII
 * with native2ascii. When the dynamic include directory holds XML files, it writes a copy of the
 * build file that declares and includes each one, and points Ant at that copy. The trace writer
 * must be open before output can log to the file, and basedir must be in m_properties before
 * config.dir and cfg.file.name are looked up, so that ${basedir} references resolve.
 */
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
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WpsConfigMain {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String BASEDIR_PROPERTY = "basedir";
    public static final String BUILDFILE_FLAG = "-buildfile";
    public static final String FILE_FLAG = "-file";
    public static final String DEBUG_FLAG = "-debug";
    public static final String DYNAMIC_INCLUDE_DIR_PROPERTY = "wps.DynamicIncludeDir";
    public static final String DYNAMIC_INCLUDE_FILENAME_SUFFIX = "_dynamic";
    public static final String DEFAULT_DYNAMIC_INCLUDE_DIR = "includes";
    public static final String DEFAULT_BUILDFILE = "build.xml";
    /**
     * Set to true by the -debug option during argument scanning and read through getAntDebugMode.
     */
    public static boolean s_antDebugMode = false;
    /**
     * Text written to the trace file in place of the value of any -D property whose name ends in
     * "password" or "pwd", ignoring case.
     */
    private static final String PASSWORD_REPLACEMENT = "PASSWORD_REMOVED";
    /**
     * Static copy of the trace writer that process opens, exposed through getTraceFileWriter; it
     * stays null until the trace file has been opened.
     */
    private static PrintWriter s_traceFileWriter = null;
    /**
     * Created right after the trace file opens, wrapping System.err; exposed through
     * getTracingStream.
     */
    private static TracingPrintStream s_tracingPrintStream = null;
    private static final String ISERIES_SWITCH_USER = "iseries-switch-user";
    private static final String WPCONFIG_ENCODING = "wpconfig.encoding";

    /**
     * A PrintStream whose byte-level write overrides send the text to a trace PrintWriter instead
     * of the wrapped stream, flushing after every call so trace output is not lost if the process
     * ends abruptly.
     */
    static class TracingPrintStream extends PrintStream {
        PrintWriter m_writer;

        public TracingPrintStream(PrintWriter writer, PrintStream printer, boolean autoFlush) {
            super(printer, autoFlush);
            m_writer = writer;
        }

        public TracingPrintStream(PrintWriter writer, PrintStream printer) {
            super(printer);
            m_writer = writer;
        }

        public void write(byte[] b) throws IOException {
            // Bytes are decoded with the platform default charset before being handed to the
            // writer.
            m_writer.write(new String(b));
            m_writer.flush();
        }

        public void write(byte[] b, int off, int len) {
            m_writer.write(new String(b, off, len));
            m_writer.flush();
        }

        public void write(int b) {
            // The int is passed to PrintWriter.write(int), so it is written as a single character
            // rather than as a raw byte.
            m_writer.write(b);
            m_writer.flush();
        }
    }

    /**
     * Matches files whose names end in ".xml" in any letter case, for example "Tasks.XML"; used to
     * collect the files to include dynamically.
     */
    static class XmlFilenameFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            boolean result = false;
            if (name.toLowerCase().endsWith(".xml")) {
                result = true;
            }
            return result;
        }
    }

    /**
	 * Main entry point
	 */
    public static void main(String args[]) throws Throwable {
        // All parsing state lives in the instance, so each run starts with empty property and
        // build-file fields.
        WpsConfigMain configMain = new WpsConfigMain();
        configMain.process(args);
    }

    public static PrintWriter getTraceFileWriter() {
        return s_traceFileWriter;
    }

    public static TracingPrintStream getTracingStream() {
        return s_tracingPrintStream;
    }

    public static boolean getAntDebugMode() {
        return s_antDebugMode;
    }

    /**
     * Runs in a fixed order: scan arguments, possibly drop the switch-user task, open the trace
     * file, read values from the build file, convert property files, build the dynamic build file,
     * and finally call Ant with the possibly rewritten args.
     */
    private void process(String args[]) throws Throwable {
        // Collects converted file names; they are passed to Ant as additional user properties
        // together with the unchanged -D arguments.
        Properties additionalProperties = new Properties();
        String parentFileName = null;
        String childFileName = null;
        String dynamicDirString = DEFAULT_DYNAMIC_INCLUDE_DIR;
        String wpconfigEncoding = null;
        // The parentArg, childArg, buildFileArg and switchUserArg indexes stay -1 until the
        // matching argument is seen, so a non-negative value means "present".
        int parentArg = -1;
        int childArg = -1;
        int buildFileArg = -1;
        int switchUserArg = -1;
        int argCount = 0;
        int tasksSpecified = 0;
        // Builds the command line as logged to the trace file, with password values replaced and
        // the values of skipped options left out.
        StringBuffer argsBuffer = new StringBuffer();
        // argCount is advanced inside the loop as well, whenever an option consumes its value from
        // the next argument.
        while (argCount < args.length) {
            String anArg = args[argCount++];
            if (argCount > 1) {
                argsBuffer.append(" ");
            }
            if (anArg.startsWith("-D")) {
                String argString = anArg.substring(2);
                if (argString.length() > 0) {
                    String name = null;
                    String value = null;
                    int equalsPos = argString.indexOf("=");
                    // "-D=value" leaves name and value null, so nothing is recorded for it.
                    if (equalsPos >= 0) {
                        if (equalsPos > 0) {
                            name = argString.substring(0, equalsPos);
                            value = argString.substring(equalsPos + 1);
                        }
                    } else {
                        // "-Dname value" form
                        name = argString;
                        if (argCount < args.length) {
                            value = args[argCount++];
                        }
                    }
                    argsBuffer.append("-D");
                    argsBuffer.append(name);
                    argsBuffer.append("=");
                    String lowerName = name == null ? "" : name.toLowerCase();
                    // For example "-DWasPassword=secret" is logged as
                    // "-DWasPassword=PASSWORD_REMOVED".
                    if (lowerName.endsWith("password") || lowerName.endsWith("pwd")) {
                        argsBuffer.append(PASSWORD_REPLACEMENT);
                    } else {
                        argsBuffer.append(value);
                    }
                    if (name != null && value != null) {
                        if (name.equals("parentProperties")) {
                            parentFileName = value;
                            // For "-Dname=value" this is the index of that argument, for "-Dname
                            // value" the index of the value; later code only tests that it is
                            // non-negative.
                            parentArg = argCount - 1;
                        } else if (name.equals("childProperties")) {
                            childFileName = value;
                            childArg = argCount - 1;
                        } else if (name.equals("config.dir")) {
                            // Stored before basedir is known, and its presence stops the build
                            // file's config.dir property from being read later.
                            m_properties.put("config.dir", value);
                        } else if (name.equals("cfg.file.name")) {
                            m_properties.put("cfg.file.name", value);
                        } else if (name.equals(DYNAMIC_INCLUDE_DIR_PROPERTY)) {
                            dynamicDirString = value;
                        } else if (name.equals(WPCONFIG_ENCODING)) {
                            wpconfigEncoding = value;
                        }
                    }
                }
            } else {
                argsBuffer.append(anArg);
                // "-buildfile", "-f" and "-file" are synonyms; buildFileArg keeps the index of the
                // file name so it can be replaced with the dynamic build file later.
                if (anArg.equals(BUILDFILE_FLAG) || anArg.equals("-f") || anArg.equals(FILE_FLAG)) {
                    if (argCount < args.length) {
                        buildFileArg = argCount;
                        m_buildFile = args[argCount++];
                        argsBuffer.append(" ");
                        argsBuffer.append(m_buildFile);
                    }
                } else if (anArg.equals(DEBUG_FLAG)) {
                    s_antDebugMode = true;
                } else if (anArg.equals("-listener") || anArg.equals("-l") || anArg.equals("-propertyfile") || anArg.equals("-inputhandler") || anArg.equals("-find")) {
                    // skip the option's value
                    if (argCount < args.length) {
                        argCount++;
                    }
                } else if (!anArg.startsWith("-")) {
                    // argCount has already been incremented, so switchUserArg is one past the
                    // argument's index; only the first occurrence is kept.
                    if (anArg.equals(ISERIES_SWITCH_USER) && switchUserArg < 0) {
                        switchUserArg = argCount;
                    }
                    // Any argument that is not an option is taken to be a target name.
                    tasksSpecified++;
                }
            }
        }
        // On OS/400 a lone iseries-switch-user task is dropped from the arguments
        if (tasksSpecified == 1 && switchUserArg >= 0 && System.getProperty("os.name", "").equals("OS/400") && args.length > 0) {
            String[] newArgs = new String[args.length - 1];
            int numberOfArgs = args.length;
            // Converts the one-past position back to the real index; for ["iseries-switch-user",
            // "-f", "b.xml"] switchUserArg is 1, so index 0 is removed.
            int indexOfSwitchUserArg = switchUserArg - 1;
            int newArgIndex = 0;
            for (int index = 0; index < numberOfArgs; index++) {
                if (index != indexOfSwitchUserArg) {
                    newArgs[newArgIndex] = args[index];
                    newArgIndex++;
                }
            }
            args = newArgs;
            // In the same example buildFileArg moves from 2 to 1 so it still points at "b.xml" in
            // the shortened array.
            if (buildFileArg > indexOfSwitchUserArg) {
                buildFileArg--;
            }
        }
        // The trace file location comes from the cfg.trace system property, falling back to a path
        // relative to the working directory.
        String traceFileName = System.getProperty("cfg.trace");
        if (traceFileName == null) {
            traceFileName = "../log/ConfigTrace.log";
        }
        try {
            m_traceFileWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(FileUtils.createFileOutputStream(traceFileName, true))));
            s_traceFileWriter = m_traceFileWriter;
            String commandLineArgs = argsBuffer.toString();
            if (commandLineArgs != null) {
                m_traceFileWriter.println("");
                m_traceFileWriter.println("Command line arguments: " + commandLineArgs);
                m_traceFileWriter.flush();
            }
            // Only the trace writer is closed over here; System.err itself is not replaced by this
            // class.
            s_tracingPrintStream = new TracingPrintStream(m_traceFileWriter, System.err);
        } catch (Throwable t) {
            System.err.println("ERROR: Unable to open trace file. Exception follows");
            t.printStackTrace();
            m_traceFileWriter = null;
            // Rethrowing means Ant is never started when the trace file cannot be opened.
            throw t;
        }
        if (m_buildFile == null) m_buildFile = DEFAULT_BUILDFILE;
        String cfgFile = null;
        String cfgDir = null;
        String xpath = "/project[1]";
        // Reads the basedir attribute of the root project element; if the file, element or
        // attribute is missing the value is ".".
        String baseDir = getXMLProperty(m_buildFile, xpath, BASEDIR_PROPERTY);
        if (baseDir == null) {
            baseDir = ".";
        }
        // Must be stored before the config.dir and cfg.file.name lookups, because their values may
        // contain ${basedir}.
        m_properties.put(BASEDIR_PROPERTY, baseDir);
        // A value given with -Dconfig.dir takes precedence, and then the build file is not read
        // for it.
        if (m_properties.get("config.dir") == null) {
            xpath = "/project/property[@name=\"config.dir\"]";
            cfgDir = getXMLProperty(m_buildFile, xpath, "value");
            if (cfgDir != null) {
                m_properties.put("config.dir", cfgDir);
            }
        }
        if (m_properties.get("cfg.file.name") == null) {
            xpath = "/project/property[@name=\"cfg.file.name\"]";
            cfgFile = getXMLProperty(m_buildFile, xpath, "value");
            if (cfgFile != null) {
                m_properties.put("cfg.file.name", cfgFile);
            }
        }
        // JAVA_HOME is read as a Java system property, not an environment variable; when it is
        // null every convertToAscii call only logs a warning.
        m_javaHome = System.getProperty("JAVA_HOME");
        // cfgFile and cfgDir are set only when both values were read from the build file, so
        // values given on the command line skip this conversion.
        if (cfgFile != null && cfgDir != null) {
            String newCfgFile = convertToAscii(cfgFile, cfgDir, wpconfigEncoding);
            if (newCfgFile != null) {
                output("Setting cfg.file.name.original to " + cfgFile);
                // The original name is kept under a separate property while cfg.file.name is
                // redirected to the ASCII copy.
                additionalProperties.setProperty("cfg.file.name.original", cfgFile);
                output("Setting cfg.file.name to " + newCfgFile);
                additionalProperties.setProperty("cfg.file.name", newCfgFile);
            }
        }
        if (parentFileName != null && parentArg >= 0) {
            // A null relativeDir makes convertToAscii resolve the file against basedir.
            String newParent = convertToAscii(parentFileName, null, wpconfigEncoding);
            if (newParent != null) {
                output("Setting parentProperties to " + newParent);
                additionalProperties.setProperty("parentProperties", newParent);
            }
        }
        if (childFileName != null && childArg >= 0) {
            String newChild = convertToAscii(childFileName, null, wpconfigEncoding);
            if (newChild != null) {
                output("Setting childProperties to " + newChild);
                additionalProperties.setProperty("childProperties", newChild);
            }
        }
        // dynamicDirString defaults to "includes", relative to the working directory, unless
        // -Dwps.DynamicIncludeDir was given.
        if (dynamicDirString != null) {
            try {
                File dynamicDir = new File(dynamicDirString);
                if (dynamicDir.exists() && dynamicDir.isDirectory() && dynamicDir.canRead()) {
                    File[] xmlFiles = dynamicDir.listFiles(new XmlFilenameFilter());
                    if (xmlFiles != null && xmlFiles.length > 0) {
                        String buildFileName = m_buildFile;
                        // The suffix goes before the last period, so "build.xml" becomes
                        // "build_dynamic.xml"; a name with no period, or starting with one, gets
                        // no dynamic build file.
                        int periodPos = buildFileName.lastIndexOf(".");
                        if (periodPos > 0) {
                            String newBuildFileName = buildFileName.substring(0, periodPos) + DYNAMIC_INCLUDE_FILENAME_SUFFIX + buildFileName.substring(periodPos);
                            try {
                                boolean updated = updateBuildFile(buildFileName, newBuildFileName, xmlFiles);
                                // When false, a copy may still have been written, but Ant keeps
                                // using the original build file.
                                if (updated) {
                                    output("Setting build file name to " + newBuildFileName);
                                    // Replaces the file name after an existing -buildfile option,
                                    // otherwise appends "-buildfile" and the new name to the end
                                    // of args.
                                    if (buildFileArg >= 0) {
                                        args[buildFileArg] = newBuildFileName;
                                    } else {
                                        String[] newArgs = new String[args.length + 2];
                                        System.arraycopy(args, 0, newArgs, 0, args.length);
                                        newArgs[args.length] = BUILDFILE_FLAG;
                                        newArgs[args.length + 1] = newBuildFileName;
                                        args = newArgs;
                                    }
                                }
                            } catch (Exception e) {
                                // Failures while building the dynamic file are printed and Ant
                                // still runs with the original arguments.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        output("No tasks files to dynamically include found");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hands control to Ant with the final argument array and the converted-file properties.
        Main.start(args, additionalProperties, null);
    }

    /**
	 * Writes a copy of the build file under the new name, adding an entity
	 * declaration and an entity include for each of the given XML files.
	 * Returns true only if both insertion points were found.
	 */
    private boolean updateBuildFile(String oldBuildFileName, String newBuildFileName, File[] fileList) {
        // result becomes true only after the copy is written and both insertion points were found.
        boolean result = false;
        boolean foundEntities = false;
        boolean foundIncludes = false;
        BufferedWriter out = null;
        BufferedReader in = null;
        try {
            if (oldBuildFileName != null && newBuildFileName != null) {
                // The output file is created before the input is opened, so an unreadable input
                // still leaves an empty or partial output file behind.
                out = new BufferedWriter(new FileWriter(newBuildFileName));
                String aLine = null;
                in = new BufferedReader(new FileReader(oldBuildFileName));
                while ((aLine = in.readLine()) != null) {
                    if (!foundEntities) {
                        String trimmedLine = aLine.trim();
                        // The first line starting with "<!ENTITY " after trimming is the insertion
                        // point; the new declarations go just above it, indented like it.
                        if (trimmedLine.startsWith("<!ENTITY ")) {
                            foundEntities = true;
                            String pad = "";
                            int startPos = aLine.indexOf("<");
                            if (startPos > 0) {
                                pad = aLine.substring(0, startPos);
                            }
                            for (int index = 0; index < fileList.length; index++) {
                                String aName = fileList[index].getName();
                                // The entity name is the file name up to its first period, so
                                // "tasks.ext.xml" becomes "tasks"; a name starting with a period
                                // keeps its whole name.
                                int periodPos = aName.indexOf(".");
                                if (periodPos > 0) {
                                    aName = aName.substring(0, periodPos);
                                }
                                StringBuffer lineBuffer = new StringBuffer();
                                lineBuffer.append(pad);
                                lineBuffer.append("<!ENTITY ");
                                lineBuffer.append(aName);
                                lineBuffer.append(" SYSTEM \"");
                                // The file URL with backslashes turned into slashes becomes the
                                // entity's SYSTEM identifier.
                                lineBuffer.append(fileList[index].toURL().toString().replace('\\', '/'));
                                lineBuffer.append("\">");
                                output("Adding ENTITY for " + aName);
                                out.write(lineBuffer.toString());
                                out.newLine();
                            }
                        }
                    } else if (!foundIncludes) {
                        String trimmedLine = aLine.trim();
                        // A trimmed line such as "&common;" marks where existing includes sit; one
                        // reference per XML file, for example "&tasks;", is added above it with
                        // the same indentation.
                        if (trimmedLine.startsWith("&") && trimmedLine.endsWith(";")) {
                            foundIncludes = true;
                            String pad = "";
                            int startPos = aLine.indexOf("&");
                            if (startPos > 0) {
                                pad = aLine.substring(0, startPos);
                            }
                            for (int index = 0; index < fileList.length; index++) {
                                String aName = fileList[index].getName();
                                int periodPos = aName.indexOf(".");
                                if (periodPos > 0) {
                                    aName = aName.substring(0, periodPos);
                                }
                                StringBuffer lineBuffer = new StringBuffer();
                                lineBuffer.append(pad);
                                lineBuffer.append("&");
                                lineBuffer.append(aName);
                                lineBuffer.append(";");
                                output("Adding entity include for " + aName);
                                out.write(lineBuffer.toString());
                                out.newLine();
                            }
                        }
                    }
                    // Every original line is copied after any inserted lines, so the original
                    // content is kept unchanged.
                    out.write(aLine);
                    out.newLine();
                }
                in.close();
                out.close();
            }
            if (foundEntities && foundIncludes) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed separately so a failure closing the reader does not stop the
            // writer from being closed.
            try {
                if (in != null) in.close();
            } catch (IOException e) {
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
	 * Gets the value of an attribute of the node selected by the XPath in an
	 * XML file, with ${...} property references substituted.
	 */
    private String getXMLProperty(String buildFileName, String xpath, String attrName) {
        // Returns null when the name or XPath is null, the file is missing or unreadable, no node
        // or attribute matches, or parsing throws.
        String result = null;
        String msg = null;
        InputStream iStream = null;
        try {
            if (buildFileName != null && xpath != null) {
                File xmlFile = new File(buildFileName);
                if (xmlFile.exists() && xmlFile.canRead()) {
                    iStream = FileUtils.createFileInputStream(buildFileName);
                    DOMParser parser = null;
                    Document doc = null;
                    parser = new DOMParser();
                    String feature = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
                    try {
                        // Turning off external DTD loading lets the file parse without fetching
                        // its DTD; if the feature cannot be set, parsing goes ahead anyway.
                        parser.setFeature(feature, false);
                    } catch (SAXException e) {
                        msg = "ERROR: Failure setting up parser feature: " + feature + ": " + e;
                        System.err.println(msg);
                        output(msg, false);
                    }
                    parser.parse(new InputSource(iStream));
                    doc = parser.getDocument();
                    // Only the first node matching the XPath is used.
                    Node theNode = XPathAPI.selectSingleNode(doc, xpath);
                    if (theNode != null) {
                        NamedNodeMap attrs = theNode.getAttributes();
                        if (attrs != null) {
                            Node attrNode = attrs.getNamedItem(attrName);
                            if (attrNode != null && attrNode.getNodeType() == Node.ATTRIBUTE_NODE) {
                                String value = attrNode.getNodeValue();
                                if (value != null) {
                                    // The attribute value goes through ${...} substitution using
                                    // the properties collected so far.
                                    result = substituteProperties(value);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (iStream != null) iStream.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Replaces each ${name} with its value from m_properties, left to right; for example
     * "${basedir}/config" with basedir "." becomes "./config".
     */
    private String substituteProperties(String value) {
        String result = value;
        boolean substFailure = false;
        int startSymbol = result.indexOf("${", 0);
        while (!substFailure && startSymbol >= 0) {
            // Searching from startSymbol + 2 skips the "${" itself when looking for the closing
            // brace.
            int endSymbol = result.indexOf("}", startSymbol + 2);
            if (endSymbol > 0) {
                String attrName = result.substring(startSymbol + 2, endSymbol);
                String attrValue = (String) m_properties.get(attrName);
                if (attrValue != null) {
                    result = result.substring(0, startSymbol) + attrValue + result.substring(endSymbol + 1);
                    // The search restarts at the start of the inserted value, so references inside
                    // a substituted value are expanded as well.
                    startSymbol = result.indexOf("${", startSymbol);
                } else {
                    // An unknown name stops the substitution; text from this reference onward is
                    // returned as it is, after an error message.
                    substFailure = true;
                }
            } else {
                substFailure = true;
            }
        }
        if (substFailure) {
            String msg = "ERROR: Unable to substitute property references in " + value;
            System.err.println(msg);
            output(msg, false);
        }
        return result;
    }

    /**
	 * This method calls Sun's native2ascii class to convert a localized
	 * properties file into an ascii version for later consumption by the
	 * properties task. If JAVA_HOME is not defined, no conversion is done
	 * and a warning is written.
	 * 
	 * @param originalFile
	 *                   The original properties file name
	 * 
	 * @param relativeDir
	 *                   If this parameter is null, we'll link the file to
	 *                   ${basedir} else the file is taken relative to this
	 *                   directory
	 * 
	 * @param encoding
	 * 					If this parameter is null, we'll use
	 * 					the file.encoding system property
	 * 
	 * @return String
	 *                File name of converted file or null if there was an error.
	 */
    private String convertToAscii(String originalFile, String relativeDir, String encoding) {
        String result = null;
        String msg = null;
        if (m_javaHome == null) {
            msg = "WARNING: Unable to use \"JAVA_HOME\" to locate native2ascii" + " to convert property file " + originalFile;
            System.err.println(msg);
            output(msg, false);
        } else {
            // The "_ascii" marker goes before the last period, so "wpconfig.properties" becomes
            // "wpconfig_ascii.properties" and "cfg" becomes "cfg_ascii".
            int lastPeriod = originalFile.lastIndexOf(".");
            String asciiFile;
            if (lastPeriod > 0) {
                asciiFile = originalFile.substring(0, lastPeriod) + "_ascii" + originalFile.substring(lastPeriod);
            } else {
                asciiFile = originalFile + "_ascii";
            }
            String originalFilePath;
            String asciiFilePath;
            if (relativeDir == null) {
                String baseDirString = (String) m_properties.get(BASEDIR_PROPERTY);
                if (baseDirString == null) {
                    baseDirString = ".";
                    msg = "ERROR: Did not find " + "basedir" + ", defaulting to " + "\"" + "." + "\"";
                    System.err.println(msg);
                    output(msg, false);
                }
                File baseDir = new File(baseDirString);
                originalFilePath = getRealPath(originalFile, baseDir);
                asciiFilePath = getRealPath(asciiFile, baseDir);
            } else {
                // With a relative directory the path is joined with "/" and not checked for being
                // absolute.
                originalFilePath = relativeDir + "/" + originalFile;
                asciiFilePath = relativeDir + "/" + asciiFile;
            }
            String defaultEncoding = System.getProperty("file.encoding");
            if (encoding == null) encoding = defaultEncoding;
            // Arguments are in native2ascii command-line order: encoding option, input file,
            // output file.
            String[] n2aArgs = { "-encoding", encoding, originalFilePath, asciiFilePath };
            output("Executing native2ascii with native encoding \'" + encoding + "\': " + originalFile + " -> " + asciiFile);
            boolean n2aResult = new sun.tools.native2ascii.Main().convert(n2aArgs);
            if (n2aResult) {
                output("Native2ascii execution was successful!");
                // The returned name is the unresolved ASCII file name, not its full path, and it
                // is what the Ant property is set to.
                result = asciiFile;
            } else {
                output("ERROR: Native2ascii execution failed!");
            }
        }
        return result;
    }

    /**
	 * Returns the path unchanged if it is absolute, otherwise prefixes it
	 * with the absolute path of the base directory.
	 * 
	 * @param path
	 *                   The path == filename
	 * 
	 * @param baseDir
	 *                   The base directory to lookup properties file
	 * 
	 * @return String
	 *                   The resulting pathname
	 */
    private String getRealPath(String path, File baseDir) {
        String result = path;
        boolean isAbsolute = false;
        // A leading slash or backslash counts as absolute on every platform.
        if (path.startsWith("/") || path.startsWith("\\")) {
            isAbsolute = true;
        } else {
            if (path.length() > 2) {
                String osName = System.getProperty("os.name");
                // On Windows, a letter followed by ':' and at least one more character is
                // absolute, so "C:\\cfg.properties" is kept but "C:" alone is not.
                if (osName.startsWith("Windows") && path.charAt(1) == ':') {
                    char firstChar = path.charAt(0);
                    if ((firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z')) {
                        isAbsolute = true;
                    }
                }
            }
        }
        if (!isAbsolute && baseDir != null) {
            // For example a base of "/opt/wp" and path "cfg.properties" give
            // "/opt/wp/cfg.properties"; Windows base paths get forward slashes.
            String baseDirPath = baseDir.getAbsolutePath().replace('\\', '/');
            if (!baseDirPath.endsWith("/")) baseDirPath = baseDirPath + "/";
            result = baseDirPath + path;
        }
        return result;
    }

    private void replaceArg(String[] args, int argIndex, String value) {
        String argString = args[argIndex];
        int equalsPos = argString.indexOf("=");
        if (equalsPos >= 0) {
            if (equalsPos > 0) {
                args[argIndex] = argString.substring(0, equalsPos + 1) + value;
            }
        } else {
            if (argIndex < args.length) {
                args[argIndex + 1] = value;
            }
        }
    }

    /**
     * Writes the message to standard output and to the trace file.
     */
    private void output(String msg) {
        output(msg, true);
    }

    /**
     * Messages also printed to System.err by the caller pass false so they are not repeated on
     * standard output; the trace file gets every message once it is open.
     */
    private void output(String msg, boolean stdout) {
        if (stdout) {
            System.out.println(msg);
        }
        if (m_traceFileWriter != null) {
            m_traceFileWriter.println(msg);
            m_traceFileWriter.flush();
        }
    }

    /**
     * Holds the values used in ${...} substitution: basedir, config.dir and cfg.file.name.
     */
    private HashMap m_properties = new HashMap();
    private String m_javaHome = null;
    /**
     * Stays null unless a build file option was given, in which case process falls back to
     * "build.xml".
     */
    private String m_buildFile = null;
    /**
     * The same writer as the static trace writer; output skips the trace file while it is null.
     */
    private PrintWriter m_traceFileWriter;
}
