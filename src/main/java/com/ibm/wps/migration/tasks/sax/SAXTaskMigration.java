package com.ibm.wps.migration.tasks.sax;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.tasks.MigrationTask;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.InputStreamOpener;
import com.ibm.wps.migration.util.sax.SAXHandlerWrite;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.tools.ant.BuildException;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Base for tasks that stream an XML access file through a SAXHandlerWrite, optionally writing the
 * result to an output file.
 */
public abstract class SAXTaskMigration extends MigrationTask {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private final static String FAILED = "error.migrate";

    // Setter method is called by reflection from the Task framework.
    String m_in = null;

    // Setter method is called by reflection from the Task framework.
    String m_out = null;

    // Setter method is called by reflection from the Task framework.
    String m_startpath = null;

    // Setter method is called by reflection from the Task framework.
    String m_container = null;

    // setter methods

    /**
     * Sets the input WebSphere Portal XML file to use for transformation. It is to be set as an Ant Task attribute.
     *  
     * <p>This task doesn't check the correctness of the Portal XML file
     *  
     * @param file the input WebSphere Portal XML file to use for transformation. It must be a valid WebSphere file
     *        accessible to the Ant Task.
     * 
     */
    public void setIn(String file) {
        // A value still starting with "${" is an unresolved Ant property. It is ignored, and m_in
        // keeps its previous value.
        if (!file.startsWith("${")) {
            m_in = file;
        }
    }

    /**
     * Sets the output file for Portal XML data. It is to be set as an Ant Task attribute.
     *  
     * <p>This task doesn't check for a valid portal xml file format on setting the output file.
     *  
     * @param file the output file to which the transformation should be written. It must be accessible by the Ant Task
     *        in write mode or it must be possible to created it.
     * 
     */
    public void setOut(String file) {
        // Same unresolved-property check as setIn.
        if (!file.startsWith("${")) {
            m_out = file;
        }
    }

    public void setStartpath(String value) {
        // Same unresolved-property check as setIn.
        if (!value.startsWith("${")) {
            m_startpath = value;
        }
    }

    public void setContainer(String value) {
        // Same unresolved-property check as setIn.
        if (!value.startsWith("${")) {
            m_container = value;
        }
    }

    /**
     * Creates an Input Source based on the path to an Input Stream.
     */
    public InputSource createSource(String file) {
        InputStream is = null;
        try {
            is = InputStreamOpener.openInputStream(file);
        } catch (FileNotFoundException e) {
            if (m_logger != null)
                m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), "createSource",
                              "missing.file.pm", file);
            handleException(e, "createSource", false);
        }

        // If the file was missing and handleException returned, the source wraps a null stream.
        return new InputSource(is);
    }

    /**
     * Parses the input source using the given handler and set the resulting document to the outFile specified.
     */
    public SAXParser parseInput(SAXHandlerWrite handler, String inFilePath, String outFilePath)
                                                                                               throws BuildException {

        String updateInFilePath = inFilePath;

        // When reading and writing the same path, the input is first renamed to
        // path.SAX.rename.input, so opening the writer does not overwrite data still to be read.
        if (inFilePath.equals(outFilePath)) {
            try {
                File inFile = new File(inFilePath);
                updateInFilePath = inFilePath + ".SAX.rename.input";
                File updatedFile = new File(updateInFilePath);
                if (!inFile.renameTo(updatedFile)) {
                    throw new BuildException("Cannot rename " + inFilePath + " to " + updateInFilePath);
                }
            } catch (Exception e) {
                throw new BuildException(e);
            }
        }

        InputSource inputSource = createSource(updateInFilePath);
        SAXParser reader = new SAXParser();

        // With a null or empty output path the handler gets no writer, and the pass only reads.
        if (HelperString.isEmpty(outFilePath) == false) {
            try {
                handler.setWriter(outFilePath);
            } catch (UnsupportedEncodingException e) {
                if (m_logger != null)
                    m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(),
                                  "parseInput", FAILED);
                handleException(e, "parseInput", false);
            } catch (IOException e) {
                if (m_logger != null)
                    m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(),
                                  "parseInput", FAILED);
                handleException(e, "parseInput", false);
            }
        }

        reader.setContentHandler(handler);

        try {
            // do not resolve external entities
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.parse(inputSource);
            if (!updateInFilePath.equals(inFilePath)) {
                new File(updateInFilePath).delete();
            }
        } catch (SAXException e) {
            // A SAXException from a search-only handler whose search already succeeded is reported
            // as success, not logged as a failure.
            if (handler.getSearchOnly() && handler.getSearchSuccess()) {
                System.out.println("Search only.. Search Success");
            } else {
                if (m_logger != null)
                    m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(),
                                  "parseInput", FAILED);
                handleException(e, "parseInput", false);
            }
        } catch (IOException e) {
            if (m_logger != null)
                m_logger.logp(getProject(), Level.SEVERE, this.getClass().getName(), "parseInput",
                              FAILED);
            handleException(e, "parseInput", false);
        } finally {
            // a writer opened here from a path is closed even when endDocument was not reached
            if (!HelperString.isEmpty(outFilePath) && handler.getWriter() != null) {
                try {
                    handler.getWriter().close();
                } catch (IOException e) {
                }
            }
        }

        return reader;
    }
}
