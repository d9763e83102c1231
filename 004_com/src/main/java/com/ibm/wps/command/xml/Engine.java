package com.ibm.wps.command.xml;

import com.ibm.wps.Version;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The main class for XML import and XML export. An instance is created
 * and initialized to perform an import or export. The instance will perform 
 * the actual processing, i.e. change the portal configuration. 
 * There will be no side effects on the portal until {@link #process()} is invoked.
 * The {@link #process()} method must
 * be called exactly once for this object. The result of the processing is
 * reported by {@link #process()}, {@link #getException()}, {@link #getOutputDocument()}, 
 * and {@link #getOutputWriter()}
 * The instance cannot be reused, even if {@link #process()} was not called or if an
 * error occurred.
 *
 */
public class Engine implements XmlProgressCallback {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Corp. 2001, 2003 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Northwind Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.xml.Engine.class);

    /**
     * The default schema to be used when reporting an error during the setup of
     * the instance, e.g. when creating the Engine.
     * This is because the schema cannot be read from the input document
     * before the setup is complete. 
     */
    public final static String defaultSchema = "PortalConfig_1.2.1.xsd";
    
    /* mapping between schema names and Engine classes */
    private final static Map engineClasses = new HashMap();
    
    /**
     * Registers an engine class for the given schema. The schema resource is registered
     * for parsing as well.
     * 
     * @param schema file name for the schema
     * @param schemaUrn for accessing the schema
     * @param engineClass of the engine handling documents for this schema
     */
    public static void registerEngine(final String schema, final String schemaUrn, final Class engineClass) {
        // A second registration for the same schema replaces the earlier engine class.
        XmlUtils.registerSchemaResource(schema, schemaUrn);
        engineClasses.put(schema, engineClass);
    }

    /**
     * Engines are created through forInputSource or forDocument, which pick the
     * engine class registered for the schema of the input document.
     */
    protected Engine() {}


    /* Data members */

    /** The top-level XML document to be used as input, or null if there is no input or if it has already been decoded. */
    private Document inputDocument = null;

    /** The output document which will contain the result in DOM representation once the content is available. */
    private Document outputDocument = null;
    
    /** The exception or null if there is none. */
    private XmlCommandException exception = null;

    /** The xml name of the schema used for this document. */
    private String schema;
    
    /** The user for which this data is to be processed */
    private User user;

    /** The output stream to be used for progress messages and output, or null if no documents should be output. */
    private Writer progressWriter = null;

    /** The config data structure used by engine, export, ... */
    private ConfigData configData = null;
    
    
    /* **********************************************************************************
    
        Interface for using an engine
    
    ************************************************************************************/


    /**
     * Creates a new XML Engine for processing the given XML configuration data.
     * The XML is read in and parsed.
     * 
     * @param input the input source to be parsed
     * @param user the User for which the configuration data is to be processed
     * @param progressWriter an optional progressWriter; XML elements and comments will be written to the
     * writer for each processed item. Only complete XML elements and comments will be written.
     * The caller is responsible for closing the writer when it is no longer needed.
     * @return the new Engine
     */
    public static Engine forInputSource(InputSource input, User user, Writer progressWriter) {

        Engine retval;
        
        try {
            if (logger.isLogging(110))
                logger.text(110, "forInputSource", "XML parsing started");
            Document doc = XmlUtils.parseDocument(input);
            if (logger.isLogging(110))
                logger.text(110, "forInputSource", "XML parsing finished");
            retval = createNew(doc, user, progressWriter);
        } catch (XmlCommandException e) {
            // Parse errors become an error engine instead of an exception, so this never returns
            // null.
            retval = createNew(e, user, progressWriter);
        }
        return retval;
    }
    
    /**
     * Creates an Engine for a DOM document. 
     * @param doc the Document to be processed
     * @param user the User for which the configuration data is to be processed
     * @param progressWriter an optional progressWriter; XML elements and comments will be written to the
     * writer for each processed item. Only complete XML elements and comments will be written.
     * The caller is responsible for closing the writer when it is no longer needed.
     * @return the new Engine
     */
    public static Engine forDocument(Document doc, User user, Writer progressWriter) {
        return createNew(doc, user, progressWriter);
    }

    /**
     * Checks whether and error occurred during init.
     * @return true if an error occurred
     */
    protected boolean errorOccurred() {
        // This is true for engines built from a setup exception, and after process has recorded
        // one.
        return exception != null;
    }
    
    /**
     * returns the XML input document for parsing
     * @return the input document, or null if there is none
     */
    protected Document getInputDocument() {
        return inputDocument;
    }
    
    /**
     * closes the input doc so it is not returned as result for decoding errors
     */
    protected void closeInputDocument() {
        inputDocument = null;
    }
    
    /**
     * Retrieves the user currently set for the engine.
     * @return the user currently set
     */
    protected User getUser() {
        return user;
    }

    /* **********************************************************************************
     *
     * Methods for getting output from the document processing:
     * 
     * ************************************************************************************/
    

    /**
     * Gets the created output or null.
     * @return The created output as DOM Tree or null if none has been created.
     */
    public Document getOutputDocument() {
        return outputDocument;
    }

    /**
     * Gets the writer to which progress and error messages are written. May be null if neither progress nor error messages should be written.
     * @return The writer to which progress and error messages are written or null.
     */
    public Writer getOutputWriter() {
        return progressWriter;
    }

    /**
     * Returns the exception that occurred during document processing, or null if none occurred.
     * @return the exception that occurred during document processing, or null if none occurred.
     */
    public XmlCommandException getException() {
        return exception;
    }


    /* **********************************************************************************
     * Processing and output
     ************************************************************************************/

    /**
     * Writes the XML header to the given writer.
     * @param out the Writer to output to
     * @throws IOException if an I/O error occurs
     */
    protected void writeXmlHeader(Writer out) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.write(StringUtils.lineSeparator);
        out.write("<!-- ");
            out.write(Version.SERVER_INFO); out.write(" build "); out.write(Version.BUILD_NUMBER);
            out.write(" exported on "); out.write((new Date()).toString());
            // InetAddress.getLocalHost may throw UnknownHostException, which is an IOException, so
            // a failed host lookup is reported as a stream write error.
            out.write(" from "); out.write(InetAddress.getLocalHost().toString());
            out.write(" -->"); out.write(StringUtils.lineSeparator);
    }

    /**
     * Tries to process the request.
     * The request is to update or retrieve resources from the portal configuration data. This function
     * decodes the XML document and updates or exports the portal resources.
     * Errors during processing are recorded; they are reported in the output document
     * and by {@link #getException()}.
     * 
     * @throws XmlCommandException if the XML header cannot be written to the progress writer
     */
    public void process() throws XmlCommandException {


        /* ****************************** Initialization before parsing: ******************************/

        if (outputDocument == null) outputDocument = XmlUtils.newDocument();

        // For an error engine the output document is created just above, because the error variant
        // of createNew leaves it null. The status export below needs it.
        configData = new ConfigData(user, outputDocument);

        if (progressWriter != null) {
            try {
                // The header is written before anything touches the portal. A writer failure
                // therefore aborts with no side effects, and the exception is thrown rather than
                // recorded for getException.
                writeXmlHeader(progressWriter);
                progressWriter.flush();
            } catch (IOException ex) {
                throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, null, null, ex);
            }
        }

        /* ****************************** Parsing: ******************************/

        if (!errorOccurred()) {
            try {
                if (inputDocument == null)
                    throw new IllegalStateException("No XML input available");
                
                if (logger.isLogging(110)) logger.text(110, "process", "Resource decoding started");
                
                DecodeEngine decode = new DecodeEngine(configData);
                decode.decode(getInputDocument());
                // The input is cleared only after a successful decode. If decoding throws, the
                // input document stays referenced.
                closeInputDocument();        // Make inputDocument a candidate for garbage collection
                
                if (logger.isLogging(110)) logger.text(110, "process", "Resource decoding finished. " +
                        configData.toString());
                // A document that is neither update nor export does nothing here but still gets an
                // "ok" status below.
                if (decode.updateMode()) {
                    UpdateEngine update = new UpdateEngine(configData, this);

                    if (logger.isLogging(110)) logger.text(110, "process", "Resource update started");
                    update.updatePortal();

                    if (logger.isLogging(110)) logger.text(110, "process", "Resource update finished");
                } else if (decode.exportMode()) {
                    
                    // The engine itself receives the export's progress callbacks and forwards them
                    // to the progress writer.
                    configData.export.setProgressWriter(this);
                    
                    if (logger.isLogging(110)) logger.text(110, "process", "Resource export started");
                    configData.export.exportPortal();

                    if (logger.isLogging(110)) logger.text(110, "process", "Resource export finished");
                } 
                
            } catch (XmlCommandException e) {
                exception = e;
            } catch (Throwable t) {
                // Unexpected runtime errors are recorded rather than thrown, so process throws
                // only when the header write fails.
                exception = new XmlCommandException(XmlCommandMessages.ERROR_DURING_PROCESSING_0, null, null, t);
            }
        }

        
        /* ****************************** output of results: ******************************/
        
        if (logger.isLogging(110)) {
            for (Iterator it = configData.warnings.iterator(); it.hasNext(); ) {
                logger.text(110, "process", "Warning ecnountered: {0}", new Object[] {it.next()});
            }
        }

        if (exception != null && logger.isLogging(100)) logger.message(100, "XMLEngine", GeneralMessages.EXCEPTION_0, exception);

        // This is written even when exception is null, giving the single "ok" status. Warnings
        // follow as separate status entries.
        configData.export.exportStatus(exception, false);
        for (Iterator it = configData.warnings.iterator(); it.hasNext(); ) {
            configData.export.exportStatus((XmlCommandException) it.next(), true);
        }
        
        if (configData.outputMapping) {
            configData.export.exportMapping();
        }
    }

    /**
     * Writes the resulting output document to the writer. The XML header is only written
     * if the writer was not used as progressWriter.
     * @param out the Writer to output to
     * @throws XmlCommandException on I/O or processing errors
     */
    public void writeXmlOutput(Writer out) throws XmlCommandException {
        try {
            // When the output writer is the progress writer, process already wrote the header.
            // Writing it again would put a second XML declaration inside the document.
            if (progressWriter != out) writeXmlHeader(out);
            // write schema information into the root element of the output document
            Element elem = outputDocument.getDocumentElement();
            // The root element exists only after process has run, so this must be called after
            // process. Error engines report the default schema here.
            elem.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            elem.setAttribute("xsi:noNamespaceSchemaLocation", schema);
            if (logger.isLogging(110)) logger.text(110, "process", "Output generation started");
            XmlUtils.writeDocument(outputDocument, out);
            if (logger.isLogging(110)) logger.text(110, "process", "Output generation finished");
            
        } catch (IOException ex) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, null, null, ex);
        } catch (TransformerException ex) {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, null, null, ex);
        }
    }


    /* **********************************************************************************
     * Static parts for creating the engine:
     * If the engine cannot be set up, an engine reporting the exception is created instead.
    ************************************************************************************/


    /**
     * Creates the correct engine for a given xml input, based on the schema referenced by the document.
     * @return the new engine, or an engine reporting the error if no engine could be created
     */
    private static Engine createNew(Document doc, User user, Writer writer) {
        String schema = null;
        try {
            Element  docElem = doc.getDocumentElement();
            schema = docElem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "noNamespaceSchemaLocation");
            if (schema == null || schema.length() == 0)
                throw new XmlCommandException(XmlCommandMessages.NO_SCHEMA_1, new Object[]{"noNamespaceSchemaLocation"}, null, null);
            
            // Only the file name after the last slash selects the engine, so
            // "a/b/PortalConfig_1.2.1.xsd" is looked up as "PortalConfig_1.2.1.xsd". A slash at
            // index 0 is stripped as well, so "/x.xsd" is looked up as "x.xsd".
            int lastslash = schema.lastIndexOf('/');
            if (lastslash >= 0) schema = schema.substring(lastslash + 1);
            
            Class engineClass = (Class)engineClasses.get(schema);
            if (logger.isLogging(112)) logger.text(112, "process", "Schema for input document: {0}; engine class: {1}", new Object[] {schema, engineClass});
            if (engineClass == null)
                throw new XmlCommandException(XmlCommandMessages.NO_ENGINE_FOR_SCHEMA_1, new Object[] {schema}, null, null);
            else {
                Engine newEngine = (Engine)engineClass.newInstance();
                newEngine.schema = schema;
                newEngine.inputDocument = doc;
                newEngine.outputDocument = XmlUtils.newDocument();
                newEngine.user = user;
                newEngine.progressWriter = writer;                
                return newEngine;
            }
            
        } catch (XmlCommandException e) {
            // Setup never throws. Callers always get an engine and must check getException
            // instead.
            return createNew(e, user, writer);
        } catch (Throwable t) {
            // Any other failure, such as a missing root element, an engine class without a public
            // no-argument constructor, or a class not extending Engine, yields an error engine. In
            // that case schema may still be null.
            return createNew(new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_ENGINE_1, new Object[] {schema}, null, t), user, writer);
        }
    }

    
    /**
     * Creates an error reporting engine for the given exception.
     * @param exception the exception to report
     * @return the created Engine
     */
    private static Engine createNew(XmlCommandException exception, User user, Writer writer) {
        // The error engine is a plain Engine with no input document, so process skips decoding and
        // only writes the failure status.
        Engine newEngine = new Engine();
        // the schema is needed for the output document
        newEngine.schema = defaultSchema;
        newEngine.exception = exception;
        newEngine.user = user;
        newEngine.progressWriter = writer;                
        return newEngine;
    }

    
    /* **********************************************************************************
     *
     *  Implementation of the XmlProgressCallback interface
     *  
     **********************************************************************************/

    public void updateProgress(int done, int all, String comment) {
        if (progressWriter != null) {
            try {
                progressWriter.write("<!-- ");
                progressWriter.write(Integer.toString(done));
                // A total of zero or less means the total is unknown. With done=3 and all=10 the
                // output is "<!-- 3/10 comment -->"; the export passes -1 and gets "<!-- 3 comment
                // -->".
                if (all > 0) {
                    progressWriter.write("/");
                    progressWriter.write(Integer.toString(all));
                }
                if (comment != null) {
                        progressWriter.write(" "); progressWriter.write(comment);
                }
                progressWriter.write(" -->"); progressWriter.write(StringUtils.lineSeparator);
                // Each entry is flushed so progress is visible while processing runs. Write
                // failures are dropped, so they never abort the import or export.
                progressWriter.flush();
            } catch (IOException ex) {
                // Ignored: the progress writer may have become invalid.
            }
        }
    }
}
