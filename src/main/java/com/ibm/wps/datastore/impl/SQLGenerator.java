/*
 * Reads an XML configuration that maps XML source files to SQL target files for one or more
 * database systems, then runs a single XSL stylesheet over each source to produce each target. The
 * constructor parses the configuration, checks the input and output directories (ending the
 * process on failure) and calls readConfiguration. readConfiguration fills configData, which maps
 * each absolute source path to a Hashtable of TargetConfig entries keyed "dbms#targetFile".
 * generateSQL then walks that table and regenerates a target only when it is missing or older than
 * its source or the stylesheet, passing dbms, action and an optional dbname to the stylesheet.
 */
package com.ibm.wps.datastore.impl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SQLGenerator
{

    /**
     * One output file of one source for one DBMS; the params table is the same instance for every
     * TargetConfig expanded from a single target element, so changing it for one changes it for
     * its siblings.
     */
    class TargetConfig
    {
        String dbms = null;
        String targetFile = null;
        String outputDirectory = null;
        /**
         * Maps each param name to the text of that param element's first child; generateSQL
         * requires "action" and passes "dbname" only when present.
         */
        Hashtable params = null;
    }

    private static final String     COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private Document    configDoc;
    /**
     * Filled by readConfiguration; stays null until then.
     */
    private Hashtable   configData;
    /**
     * Absolute path of the stylesheet, built from inputDir and the conversion element.
     */
    private String      styleSheet;
    private String      inputDir;
    private String      outputDir;

    public SQLGenerator(String configFilename, String inputDir, String outputDir)
    {
        super();

        configDoc = parse(configFilename);

        if (new File(inputDir).isDirectory())
        {
            this.inputDir = inputDir;
        }
        else
        {
            System.err.println("Specified input directory " + inputDir + " is not valid.");
            printUsage();
            System.exit(-1);
        }

        // mkdirs returns false when the directory already exists, so the isDirectory test is what
        // lets an existing output directory pass; the process exits only if the path could not be
        // created and is not a directory.
        if ((!(new File(outputDir).mkdirs())) && (!(new File(outputDir).isDirectory())))
        {
            System.err.println("Specified output directory " + outputDir + " is not valid.");
            printUsage();
            System.exit(-1);
        }
        this.outputDir = outputDir;

        // readConfiguration replaces this with a fresh table, so configuration is only read after
        // inputDir and outputDir are set.
        configData = null;

        readConfiguration();

    }
    
    /**
     * Any parse or I/O failure prints the stack trace and ends the process; the return null
     * statements only satisfy the compiler, which does not know System.exit never returns.
     */
    private Document parse(String xmlFilename) 
    {
        DOMParser   parser = new DOMParser();
      
        try 
        {
            //    do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // With both features off, entity references to outside resources are not loaded while
            // parsing.
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.parse(xmlFilename);
            return parser.getDocument();
        } 
        catch (SAXException se) 
        {
            se.printStackTrace();
            System.exit(-1);
            return null;
        } 
        catch (IOException ioe) 
        {
            ioe.printStackTrace();
            System.exit(-1);
            return null;
        }
    }

    /**
     * Example: filename "x.sql", dbms "db2 oracle", no outputdir and outputDir "out" give two
     * entries, "db2#<abs>/out/db2/x.sql" and "oracle#<abs>/out/oracle/x.sql"; with outputdir
     * "common" both files go under <abs>/out/common and the keys still differ by the DBMS prefix.
     */
    private Hashtable readSimilarTargets(Node targetNode)
    {

        //      generate a set of targets, which have only the DBMS different:
        //    
        //      <target filename="?.sql" dbms="db2">
        //        <param name="action">create insert drop</param>
        //      </target> 
        //      <target filename="?.sql" dbms="oracle">
        //        <param name="action">create insert drop</param>
        //      </target> 
        //    
        //      out of
        //    
        //      <target filename="?.sql" dbms="db2 oracle">
        //        <param name="action">create insert drop</param>
        //      </target> 

        int k = 0;
        String targetFilename = null;
        String specialOutputDirectory = null;
        StringTokenizer targetDBMSList = null;
        NodeList paramNodeList = null;
        Hashtable params = null;

        Hashtable targets = new Hashtable();
        TargetConfig target = null;

        //    get name of target file, which is common to all targets
        targetFilename = targetNode.getAttributes().getNamedItem("filename").getNodeValue();

        //    get special output directory, which is common to all targets
        if (targetNode.getAttributes().getNamedItem("outputdir") != null)
        {
            specialOutputDirectory = targetNode.getAttributes().getNamedItem("outputdir").getNodeValue();
        }

        //    get list of params, which is common to all targets
        paramNodeList = targetNode.getChildNodes();
        params = new Hashtable();
        for (k = 0; k < paramNodeList.getLength(); k++)
        {
            if (paramNodeList.item(k).getNodeName().equals("param"))
            {
                // Takes the first child's value, so a param element with no content yields a null
                // item and a NullPointerException; a repeated param name keeps the last value.
                params.put(paramNodeList.item(k).getAttributes().getNamedItem("name").getNodeValue(), paramNodeList.item(k)
                        .getChildNodes().item(0).getNodeValue());
            }
        }

        //    get list of target dbms
        targetDBMSList = new StringTokenizer(targetNode.getAttributes().getNamedItem("dbms").getNodeValue(), " ");

        //    generate set of targets
        while (targetDBMSList.hasMoreTokens())
        {
            target = new TargetConfig();
            target.params = params;
            target.dbms = targetDBMSList.nextToken();
            target.outputDirectory = new File(outputDir).getAbsolutePath() + File.separator
                    + (specialOutputDirectory != null ? specialOutputDirectory : target.dbms);
            target.targetFile = target.outputDirectory + File.separator + targetFilename;
            // The key combines DBMS and path so that targets sharing an output directory but
            // differing in DBMS remain separate entries.
            targets.put(target.dbms + "#" + target.targetFile, target);
        }

        return targets;
    }

    private Hashtable readSource(Node sourceNode)
    {

        //      collects the targets of all target nodes of this source,
        //      keyed by "<dbms>#<target file>"; each value is a TargetConfig

        int j = 0;
        NodeList targetNodeList = null;
        Hashtable source = new Hashtable();
        Hashtable targets = null;
        targetNodeList = sourceNode.getChildNodes();
        for (j = 0; j < targetNodeList.getLength(); j++)
        {
            if (targetNodeList.item(j).getNodeName().equals("target"))
            {
                targets = readSimilarTargets(targetNodeList.item(j));
                // putAll lets a later target element with the same DBMS and file replace an
                // earlier one.
                source.putAll(targets);
            }
        }

        return source;
    }

    private void readConfiguration()
    {

        int i = 0;
        String sourceFilename = null;
        NodeList sourceNodeList = null;
        Hashtable source = null;

        // Only the first conversion element is read; if none exists item(0) is null and this line
        // throws a NullPointerException.
        styleSheet = new File(inputDir).getAbsolutePath() + File.separator
                + configDoc.getElementsByTagName("conversion").item(0).getAttributes().getNamedItem("stylesheet").getNodeValue();

        configData = new Hashtable();

        sourceNodeList = configDoc.getElementsByTagName("source");
        for (i = 0; i < sourceNodeList.getLength(); i++)
        {
            source = readSource(sourceNodeList.item(i));
            sourceFilename = new File(inputDir).getAbsolutePath() + File.separator + sourceNodeList.item(i).getAttributes().getNamedItem("filename").getNodeValue();
            // Keyed by absolute source path, so two source elements naming the same file leave
            // only the later one's targets.
            this.configData.put(sourceFilename, source);
        }

    }

    public void generateSQL() throws Exception
    {

        String infile = null;
        TargetConfig target = null;
        FileWriter outfile = null;
        StreamSource ss = null;
        TransformerFactory tf = null;
        Transformer t = null;
        File sqlFile = null;
        File xmlFile = null;
        File xslFile = null;

        // Hashtable enumeration order is unspecified, so sources and targets are processed in no
        // defined order.
        for (Enumeration sources = configData.keys(); sources.hasMoreElements();)
        {
            infile = (String) sources.nextElement();

            for (Enumeration targets = ((Hashtable) configData.get(infile)).elements(); targets.hasMoreElements();)
            {
                target = (TargetConfig) targets.nextElement();

                sqlFile = new File(target.targetFile);
                xslFile = new File(this.styleSheet);
                xmlFile = new File(infile);

                //      check if SQL file already exists and if it's up-to-date
                if ((!(sqlFile.exists())) || (sqlFile.lastModified() < xmlFile.lastModified()) || (sqlFile.lastModified() < xslFile.lastModified()))
                {
               
                    //    create all directories of output file
                    new File(target.outputDirectory).mkdirs();

                    //    create output file
                    outfile = new FileWriter(sqlFile);
                    // Set only after a complete transform; the finally block deletes the file
                    // otherwise, so a partly written or empty file with a fresh timestamp is not
                    // taken as up to date on the next run.
                    boolean generated = false;
                    try
                    {

                    ss = new StreamSource(xslFile);
                    tf = TransformerFactory.newInstance();
                    // A new factory and transformer are created for each target, compiling the
                    // stylesheet each time.
                    t = tf.newTransformer(ss);

                    t.setParameter("dbms", target.dbms);
                    // This check runs after the FileWriter has already created the file, which the
                    // finally block then removes.
                    if (target.params.get("action") == null)
                    {
                        throw new Exception("Action must be specified for conversion of " + xmlFile.getName() + " to " + sqlFile.getName()
                                + ". Any combination of 'create', 'drop', and 'insert' is valid.");
                    }
                    t.setParameter("action", target.params.get("action"));
                    if (target.params.get("dbname") != null)
                    {
                        t.setParameter("dbname", target.params.get("dbname"));
                    }

                    System.err.println("Transforming:");
                    System.err.println("  Target file:   " + sqlFile.getName());
                    System.err.println("  Target DBMS:   " + target.dbms);
                    System.err.println("  Actions:       " + target.params.get("action"));
                    System.err.println("  DB name:       " + target.params.get("dbname"));
                    System.err.println("  Source file:   " + xmlFile.getName());
                    
                    // The transformer writes to sqlFile through its own StreamResult; outfile is
                    // only flushed and closed around it.
                    t.transform(new StreamSource(xmlFile), new StreamResult(sqlFile));
                    outfile.flush();
                    outfile.close();
                    generated = true;
                    }
                    finally
                    {
                        // Closing the writer a second time after a successful run has no effect.
                        outfile.close();
                        if (!generated)
                        {
                            sqlFile.delete();
                        }
                    }
                
                }
                else
                {
                    // Reached when the target exists and is at least as new as both the source XML
                    // and the stylesheet.
                    System.err.println("Current version already exists: ...processing skipped!");
                    System.err.println("  Target file:   " + sqlFile.getName());
                    System.err.println("  Target DBMS:   " + target.dbms);
                    System.err.println("  Actions:       " + target.params.get("action"));
                    System.err.println("  DB name:       " + target.params.get("dbname"));
                    System.err.println("  Source file:   " + xmlFile.getName());
                }
            
            }
        }

    }

    public static void printUsage()
    {
        System.err.println("USAGE:");
        System.err.println("java com.ibm.wps.datastore.core.SQLGenerator <config filename> <input dir> <output dir>");
        System.err.println("config filename - name of the configuration file, that maps");
        System.err.println("                  XML input files to SQL output files and target");
        System.err.println("                  database management systems");
        System.err.println("input dir       - path of directory, where input files are stored,");
        System.err.println("                  like XML files and the XSL stylesheet");
        System.err.println("output dir      - path of directory, where generated SQL files");
        System.err.println("                  will be stored");
    }

    /**
     * command line interface
     */
    public static void main(String[] args) throws Exception
    {

        // Exactly three arguments are required: configuration file, input directory and output
        // directory; anything else prints usage and exits with -1.
        if (args.length == 3)
        {
            SQLGenerator sg = new SQLGenerator(args[0], args[1], args[2]);
            sg.generateSQL();
        }
        else
        {
            printUsage();
            System.exit(-1);
        }

    }

}
