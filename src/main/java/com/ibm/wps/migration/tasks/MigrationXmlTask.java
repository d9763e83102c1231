/*
 * Abstract base for migration tasks that read and write XML, adding DOM parsing and writing to
 * MigrationTask's logging and failure handling. parseDocument builds a JAXP parser with optional
 * validation and namespace awareness, and parseInput uses the Xerces DOMParser on a file path;
 * both turn off external general and parameter entities. The nested ErrorHandler throws on
 * warnings, errors and fatal errors alike. Failures are logged and passed to handleException,
 * which throws BuildException when failonerror is true and otherwise lets the method return null
 * or nothing.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.XMLWriter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.tools.ant.BuildException;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Base class for Migration Tasks that use XML
 */
public abstract class MigrationXmlTask extends MigrationTask
{
 	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * private inner class implementing SAX ErrorHandler
     */
    private static class ErrorHandler implements org.xml.sax.ErrorHandler
    {
    	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * @see org.xml.sax.ErrorHandler#warning(SAXParseException)
         */
        public void warning(SAXParseException exception) throws SAXException
        {
            // Warnings are treated like errors; throwing here ends the parse.
            throw exception;
        }

        /**
         * @see org.xml.sax.ErrorHandler#error(SAXParseException)
         */
        public void error(SAXParseException exception) throws SAXException
        {
            throw  exception;
        }
        /**
         * @see org.xml.sax.ErrorHandler#fatalError(SAXParseException)
         */
        public void fatalError(SAXParseException exception) throws SAXException
        {
            throw exception;
        }
    }
    /**
     * Results differ by failure: a parser configuration error goes to handleException and may
     * return null, a syntax error is logged with its line and column and thrown as SAXException,
     * and an I/O error is logged and thrown unchanged.
     */
    protected Document parseDocument(InputSource input, boolean validate, boolean isNamespaceAware)
       throws BuildException, IOException,SAXException
    {
       Document result= null;
       try {
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
          
           // validate as requested, also against schema
	       factory.setValidating(validate);
	       // The schema attribute is set whatever validate is; per JAXP, a factory that does not
	       // recognise it throws IllegalArgumentException, which is not caught here.
	       factory.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
           // do not resolve external entities
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           // With both entity features off, references to external entities are not fetched while
           // parsing.
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           if (isNamespaceAware) {
                factory.setNamespaceAware(true);
           }
           DocumentBuilder parser= factory.newDocumentBuilder();
           // The handler makes every reported problem, including warnings, reach the
           // SAXParseException catch below.
           parser.setErrorHandler(new MigrationXmlTask.ErrorHandler());
           result= parser.parse(input);
        }
       catch (ParserConfigurationException e) {
           if (m_logger != null) {
               m_logger.logp(Level.SEVERE,this.getClass().getName(),"parseInput","failed.xml.parser");
           }
           // When failonerror is false, handleException returns and the method gives back null.
           handleException(e, "parseDocument", false);
       }
       catch (SAXParseException e) {
           if (m_logger != null) {
               m_logger.logp(Level.SEVERE,this.getClass().getName(),"parseInput","error.xml.syntax.line.pm.column.pm",new Object[] {new Integer(e.getLineNumber()),new Integer(e.getColumnNumber())});
           }
           throw new SAXException(e);
       }
       catch (IOException e) {
           if (m_logger != null) {
               m_logger.logp(Level.SEVERE,this.getClass().getName(),"parseInput","missing.xml.inputsource");
           }
           throw e;
       }
       return result;
    }
   /**
    * Parse input into DOM tree
    * <P>
    * @param file
    * @exception BuildException
    * @return Document
    */
    protected Document parseInput(String file) throws BuildException
    {
        // Returns null on any failure when failonerror is false; otherwise handleException throws
        // BuildException.
        Document result = null;
        try {
                DOMParser parser = new DOMParser();
                // do not resolve external entities
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                FileInputStream in = new FileInputStream(file);
                // The stream is closed even when parsing throws.
                try {
                    parser.parse(new InputSource(in));
                } finally {
                    in.close();
                }
                result = parser.getDocument();
        } catch (Exception e) {
                if (m_logger != null) {
                    m_logger.logp(
                        Level.SEVERE,
                        this.getClass().getName(),
                        "parseInput",
                        "invalid.xml.pm",
                        file);
                }
                handleException(e, "parseInput", false);
        }
        return result;
    }
    /**
     * Write DOM tree to file
     *
     * @param doc
     * @param file
     * @exception BuildException
     */
    protected void writeOutput(Document doc, String file)  throws BuildException
    {
        try {
            OutputStreamWriter writer= HelperIO.openOutputStreamWriter(file,null);
            // The writer is closed even when printing throws.
            try {
                XMLWriter.printDOM(doc, writer);
            } finally {
                writer.close();
            }
        }
        catch (IOException e) {
            // Only IOException is caught; the file name is logged before handleException decides
            // whether to fail the build.
            if (m_logger != null) {
                m_logger.logp(Level.SEVERE,this.getClass().getName(),"writeOutput","error.file.pm.write",file);
            }
            handleException(e, "writeOutput", false);
        }
    }


}
