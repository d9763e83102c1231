package com.ibm.wps.datastore.core;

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

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class for generation of SQL
 * Reads configuration and transforms XML sources into
 * SQL with help of a style sheet
 *
 */
public class SQLGenerator
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Nested class for storage of a target configuration
     */
    class TargetConfig
    {
        /**
         * One TargetConfig is created per DBMS token. All targets read from the same target
         * element share one params table.
         */
        String dbms = null;
        String targetFile = null;
        String outputDirectory = null;
        Hashtable params = null;

        /**
         * Default constructor
         */
        TargetConfig()
        {
        }
    }

    private Document configDoc; // The XML document that holds the configuration
    private Hashtable configData; // The configuration data (read from above document)
    private String styleSheet; // The path to the XSL stylesheet to be used
    private String inputDir; // Directory, where the input files are located
    private String outputDir; // Directory used to store generated SQL files

    /**
     * Constructor
     * @param configFilename the name of the XML file that holds the configuration data
     * @param inputDir String the directory used for input needed by the SQL generator
     * @param outputDir String the directory used to store the generated SQL files
     */
    public SQLGenerator(String configFilename, String inputDir, String outputDir)
    {
        // Parse the configuration document
        this.configDoc = parse(configFilename);

        // Check whether the input and output directories exist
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

        // mkdirs() returns false when the directory already exists, so the isDirectory() check
        // lets an existing directory through. The program exits only when the directory could
        // neither be created nor found.
        if (!new File(outputDir).mkdirs() && !new File(outputDir).isDirectory())
        {
            System.err.println("Specified output directory " + outputDir + " is not valid.");
            printUsage();
            System.exit(-1);
        }
        this.outputDir = outputDir;

        // The configuration data is created by readConfiguration()
        configData = null;

        // Read the configuration data
        readConfiguration();
    }

    /**
     * Parses a XML document into a DOM tree
     * @param xmlFilename String the path to the XML document
     * @return Document the parsed XML document as a DOM tree
     */
    private Document parse(String xmlFilename)
    {
        DOMParser parser = new DOMParser();
        try
        {
            parser.parse(xmlFilename);
            return ((AbstractDOMParser)parser).getDocument();
        }
        catch (SAXException se)
        {
            se.printStackTrace();
            // System.exit never returns, but the method still needs a return statement on this
            // path.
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
     * Reads the specifications for all targets defined in
     * a special Node of the configuration document
     * @param targetNode Node the node, the target specification is
     *        read from
     * @return Hashtable the target parameters as key-object pairs
     */
    private Hashtable readSimilarTargets(Node targetNode)
    {
        int k = 0;
        String targetFilename = null;
        String specialOutputDirectory = null;
        StringTokenizer targetDBMSList = null;
        NodeList paramNodeList = null;
        Hashtable params = null;
        Hashtable targets = new Hashtable();
        TargetConfig target = null;

        // Read the base target filename
        targetFilename = targetNode.getAttributes().getNamedItem("filename").getNodeValue();

        // Read the special output directory for the target
        if (targetNode.getAttributes().getNamedItem("outputdir") != null)
        {
            specialOutputDirectory = targetNode.getAttributes().getNamedItem("outputdir").getNodeValue();
        }

        // Read all target parameters
        paramNodeList = targetNode.getChildNodes();

        params = new Hashtable();
        // Only "param" children are used. The value is the param element's first child node, so an
        // empty param element throws. A repeated name overwrites the earlier entry.
        for (k = 0; k < paramNodeList.getLength(); k++)
        {
            if (paramNodeList.item(k).getNodeName().equals("param"))
            {
                params.put(paramNodeList.item(k).getAttributes().getNamedItem("name").getNodeValue(),
                    paramNodeList.item(k).getChildNodes().item(0).getNodeValue());
            }
        }

        // Read all target DBMS
        targetDBMSList = new StringTokenizer(targetNode.getAttributes().getNamedItem("dbms").getNodeValue(), " ");

        // For each target DBMS the configuration is slightly different
        // So generate individual target specs for each one
        while (targetDBMSList.hasMoreTokens())
        {
            target = new TargetConfig();
            target.params = params;
            target.dbms = targetDBMSList.nextToken();

            // Evaluate target directory
            target.outputDirectory = new File(this.outputDir).getAbsolutePath() + File.separator +
                    ((specialOutputDirectory != null) ? specialOutputDirectory : target.dbms);

            // Evaluate full path of target file
            target.targetFile = target.outputDirectory + File.separator + targetFilename;

            // The key combines DBMS and path, so the same file for different DBMS stays separate.
            // A repeated pair replaces the earlier target.
            targets.put(target.dbms + "#" + target.targetFile, target);
        }

        return targets;
    }

    /**
     * Reads the specifications for one source file defined in
     * a special Node of the configuration document
     * @param sourceNode Node the node, the source specification is
     *        read from
     * @return Hashtable all targets defined for this source file,
     *         keyed by the target's DBMS and file
     */
    private Hashtable readSource(Node sourceNode)
    {
        int j = 0;
        NodeList targetNodeList = null;
        Hashtable source = new Hashtable();
        Hashtable targets = null;

        // Read all target specifications
        targetNodeList = sourceNode.getChildNodes();
        for (j = 0; j < targetNodeList.getLength(); j++)
        {
            if (targetNodeList.item(j).getNodeName().equals("target"))
            {
                targets = readSimilarTargets(targetNodeList.item(j));
                // Targets from several target elements are merged here; an equal key from a later
                // element overwrites an earlier one.
                source.putAll(targets);
            }
        }

        return source;
    }

    /**
     * Reads the configuration from the configuration XML document
     */
    private void readConfiguration()
    {
        int i = 0;
        String sourceFilename = null;
        NodeList sourceNodeList = null;
        Hashtable source = null;

        // First read the path of the style sheet
        styleSheet = new File(inputDir).getAbsolutePath() + File.separator +
                configDoc.getElementsByTagName("conversion").item(0).getAttributes().getNamedItem(
                "stylesheet").getNodeValue();

        // Now create a hash table to store all configuration-specific data
        configData = new Hashtable();

        // Read all source file specifications
        sourceNodeList = configDoc.getElementsByTagName("source");
        // getElementsByTagName finds "source" elements at any depth. They are keyed by absolute
        // path, so a repeated filename replaces the earlier entry.
        for (i = 0; i < sourceNodeList.getLength(); i++)
        {
            source = readSource(sourceNodeList.item(i));
            sourceFilename = new File(inputDir).getAbsolutePath() + File.separator +
                    sourceNodeList.item(i).getAttributes().getNamedItem("filename").getNodeValue();

            configData.put(sourceFilename, source);
        }
    }

    /**
     * Performs the actual conversion step for each XML source.
     *
     * @throws Exception
     */
    public void generateSQL() throws Exception
    {
        String infile = null;
        TargetConfig target = null;

        FileWriter outfile = null;
        StreamSource ss = null;
        TransformerFactory tf = null;
        Transformer t = null;

        File sqlFile = null, xmlFile = null, xslFile = null;

        // Process each XML source
        for (Enumeration sources = configData.keys(); sources.hasMoreElements();)
        {
            infile = (String)sources.nextElement();

            // Process each target for each source
            for (Enumeration targets = ((Hashtable)configData.get(infile)).elements(); targets.hasMoreElements();)
            {
                target = (TargetConfig)targets.nextElement();

                sqlFile = new File(target.targetFile);
                xslFile = new File(styleSheet);
                xmlFile = new File(infile);

                // check if up2date file exists
                if (sqlFile.exists() && sqlFile.lastModified() >= xmlFile.lastModified() &&
                    sqlFile.lastModified() >= xslFile.lastModified())
                {
                    System.err.println("Current version already exists: ...processing skipped!");
                    System.err.println("  Target file:   " + sqlFile.getName());
                    System.err.println("  Target DBMS:   " + target.dbms);
                    System.err.println("  Actions:       " + target.params.get("action"));
                    System.err.println("  DB name:       " + target.params.get("dbname"));
                    System.err.println("  Source file:   " + xmlFile.getName());
                }
                else
                {
                    // create needed directories
                    new File(target.outputDirectory).mkdirs();

                    // Create an output stream for the target file
                    outfile = new FileWriter(sqlFile);
                    boolean generated = false;
                    try
                    {
                        // Instantiate a new transformer based on the style sheet
                        ss = new StreamSource(xslFile);
                        // A new transformer is created for each target, so parameters set for one
                        // target never carry over to another.
                        tf = TransformerFactory.newInstance();
                        t = tf.newTransformer(ss);

                        // Set the target DBMS for the transformation
                        t.setParameter("dbms", target.dbms);

                        // set action parameter
                        if (target.params.get("action") == null)
                        {
                            // "action" is required, but this check runs only for targets that are
                            // regenerated; a skipped target with no action raises no error.
                            throw new Exception(
                                "Action must be specified for conversion of " + xmlFile.getName() + " to " +
                                sqlFile.getName() + ". Any combination of 'create', 'drop', and 'insert' is valid.");
                        }
                        t.setParameter("action", target.params.get("action"));

                        // only set database name if needed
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

                        // The transformer writes the result directly to sqlFile.
                        t.transform(new StreamSource(xmlFile), new StreamResult(sqlFile));

                        // Make sure every thing is written to disk
                        outfile.flush();
                        generated = true;
                    }
                    finally
                    {
                        outfile.close();
                        if (!generated)
                        {
                            sqlFile.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Prints the syntax of the program
     */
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
     * Main method for conversions on the command line
     * @param args String[] arguments, exactly three (<config filename> <input dir> <output dir>)
     * @throws Exception any problem that occurs. No recovery is attempted
     */
    public static void main(String[] args) throws Exception
    {
        // Exactly three arguments are accepted; anything else prints the usage text and exits with
        // -1.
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
