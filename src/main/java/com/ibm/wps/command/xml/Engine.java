/*
 * Selects and runs an engine for an XML import/export document. The static factories parse an
 * input source or take a DOM document, read its schema location, and instantiate the engine class
 * registered for that schema name; any failure here yields a plain base Engine that carries the
 * exception. process() decodes the input into a ConfigData, then runs the update or export step
 * chosen by the decoder, and records errors and warnings as status in the output document.
 * processReleaseDiff decodes two documents and exports their difference instead. Callers create an
 * engine through a factory, call process or processReleaseDiff, and then call writeXmlOutput,
 * since only process or processReleaseDiff fill the ConfigData output.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.puma.User;
import com.ibm.wps.Version;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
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
 * Main processing engine class for the XML import/export commands.
 * <p>
 * Engine classes are registered per schema name by calling <code>registerEngine</code>.
 * The engine class for an input document is determined by the schema name of the
 * document's XML format and is instantiated with reflection, so each engine class
 * must have an accessible no-arg constructor.
 */
public class Engine implements XmlProgressCallback
{

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger(Engine.class);

   /**
    * Every engine gets this as its schema, and writeXmlOutput writes it into the output root,
    * whatever schema the input named.
    */
   public static final String defaultSchema = "PortalConfig_1.3.1.xsd";

   /**
    * Keys are bare schema file names without directory, because createNew strips the path before
    * lookup; shared by all callers and filled only through registerEngine.
    */
   static final public Map engineClasses = new HashMap();
   private String schema;

   private Document inputDocument = null;
   private Document outputDocument = null;
   /**
    * Set when creation or processing fails; while non-null, process skips decoding and only
    * exports status.
    */
   private XmlCommandException exception = null;
   /**
    * May be null, in which case no header or progress comments are written anywhere.
    */
   private Writer progressWriter = null;
   private ConfigData configData = null;
   private User user;

   /** Registers an engine class for the given schema name. The parameter <code>xsiResourceName</code>
     * is the name of the resource registered with <code>XmlUtils</code> for that schema.
     */
   public static void registerEngine(final String schemaName, final String xsiResourceName, final Class engineClass)
   {
      // Registering the same schema name again replaces the earlier engine class in the map.
      XmlUtils.registerSchemaResource(schemaName, xsiResourceName);
      engineClasses.put(schemaName, engineClass);
   }

   /** No-arg constructor for subclasses. In order to be instantiated by the base
     * class, each implementation class must have an accessible no-arg constructor.
     */
   protected Engine() {}

   /**
    * Parse failures are not thrown but turned into an error-carrying engine, so callers see them
    * through process output or getException.
    */
   public static Engine forInputSource(final InputSource inputSource, final User user, final Writer progressWriter, final boolean validate)
   {
      Engine engine = null;
      try
      {
         if (logger.isLogging(110))
            logger.text(110, "forInputSource", "XML parsing started");
         final Document document = XmlUtils.parseDocument(inputSource, validate);
         if (logger.isLogging(110))
            logger.text(110, "forInputSource", "XML parsing finished");
         engine = createNew(document, user, progressWriter);
      }
      catch (final XmlCommandException exception)
      {
         // The returned engine has no input document, so process goes straight to status output.
         engine = createNew(exception, user, progressWriter);
      }
      return engine;
   }

   public static Engine forInputSource(final InputSource inputSource, final User user, final Writer progressWriter)
   {
      // Defaults to a validating parse.
      return forInputSource(inputSource, user, progressWriter, true);
   }

   public static Engine forDocument(final Document document, final User user, final Writer progressWriter)
   {
      // No parsing or validation happens here; the document's schema attribute alone picks the
      // engine class.
      return createNew(document, user, progressWriter);
   }

   protected boolean errorOccurred()
   {
      return (exception != null);
   }

   protected Document getInputDocument()
   {
      return inputDocument;
   }

   protected void closeInputDocument()
   {
      // Releases the DOM after decoding; a later process call then finds no input, and its
      // IllegalStateException is recorded as a processing error.
      inputDocument = null;
   }

   protected User getUser()
   {
      return user;
   }

   public Document getOutputDocument()
   {
      return outputDocument;
   }

   public Writer getOutputWriter()
   {
      return progressWriter;
   }

   public XmlCommandException getException()
   {
      return exception;
   }

   /**
    * Writes the XML declaration plus a comment with build, time and host; an UnknownHostException
    * from getLocalHost is an IOException, so callers' IOException handling covers it.
    */
   protected void writeXmlHeader(final Writer writer) throws IOException
   {
      writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      writer.write(StringUtils.lineSeparator);
      writer.write("<!-- ");
      writer.write(Version.SERVER_INFO);
      writer.write(" build ");
      writer.write(Version.BUILD_NUMBER);
      writer.write(" exported on ");
      writer.write(new Date().toString());
      writer.write(" from ");
      writer.write(InetAddress.getLocalHost().toString());
      writer.write(" -->");
      writer.write(StringUtils.lineSeparator);
   }

   /**
     * Main processing routine. Errors during decoding, update or export are recorded
     * and written to the output document as status; an XmlCommandException is only
     * thrown if the progress stream or the status output fails.
     */
   public void process() throws XmlCommandException
   {
      // Engines created from an exception have no output document, so one is made here before
      // status can be exported into it.
      if (outputDocument == null)
         outputDocument = XmlUtils.newDocument();
      // A fresh ConfigData is bound to the output document on each call, discarding any earlier
      // results.
      configData = new ConfigData(user, outputDocument);
      if (progressWriter != null)
      {
         try
         {
            // The header goes out before any work, so progress comments from update or export
            // follow it on the same stream.
            writeXmlHeader(progressWriter);
            progressWriter.flush();
         }
         catch (final IOException ex)
         {
            // A stream failure here escapes before any status is exported, unlike errors in the
            // steps below.
            throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, //
                  null, null, ex);
         }
      }

      if (!errorOccurred())
      {
         try
         {
            // Thrown inside the try, so it is caught below and recorded as a processing error
            // instead of escaping.
            if (inputDocument == null)
               throw new IllegalStateException("No XML input available");
            if (logger.isLogging(110))
               logger.text(110, "process", "Resource decoding started");

            final DecodeEngine decoder = new DecodeEngine(configData);
            decoder.decode(getInputDocument());
            closeInputDocument();

            if (logger.isLogging(110))
               logger.text(110, "process", new StringBuffer().append("Resource decoding finished. ").append(configData).toString());

            // Update mode takes precedence; if the decoder reports neither mode, only decoding
            // happens and status is still written.
            if (decoder.updateMode())
            {
               // Passes this engine as the progress callback, so update steps reach
               // updateProgress.
               final UpdateEngine updater = new UpdateEngine(configData, this);
               if (logger.isLogging(110))
                  logger.text(110, "process", "Resource update started");
               updater.updatePortal();
               if (logger.isLogging(110))
                  logger.text(110, "process", "Resource update finished");
            }
            else if (decoder.exportMode())
            {
               configData.export.setProgressWriter(this);
               if (logger.isLogging(110))
                  logger.text(110, "process", "Resource export started");
               configData.export.exportPortal();
               if (logger.isLogging(110))
                  logger.text(110, "process", "Resource export finished");
            }
         }
         catch (final XmlCommandException ex)
         {
            exception = ex;
         }
         catch (final Throwable t)
         {
            // Any other Throwable, including runtime errors, is wrapped so that the status export
            // below still runs.
            exception = new XmlCommandException(XmlCommandMessages.ERROR_DURING_PROCESSING_0, //
                  null, null, t);
         }
      }

      if (logger.isLogging(110))
      {
         for (final Iterator it = configData.warnings.iterator(); it.hasNext();)
         {
            logger.text(110, "process", "Warning ecnountered: {0}", new Object[] { it.next() });
         }
      }

      if ((exception != null) && logger.isLogging(100))
      {
         logger.message(100, "XMLEngine", GeneralMessages.EXCEPTION_0, exception);
      }

      // Called even when exception is null, with the flag false; each collected warning follows
      // with the flag true.
      configData.export.exportStatus(exception, false);
      for (final Iterator it = configData.warnings.iterator(); it.hasNext();)
      {
         configData.export.exportStatus((XmlCommandException) it.next(), true);
      }

      if (configData.outputMapping)
      {
         configData.export.exportMapping();
      }
   }

   /**
    * Unlike process, this method records nothing in exception: decoding errors propagate to the
    * caller, and the header is written before the output document exists.
    */
   public void processReleaseDiff(final Document oldDocument) throws XmlCommandException
   {
      if (progressWriter != null)
      {
         try
         {
            writeXmlHeader(progressWriter);
            progressWriter.flush();
         }
         catch (final IOException ex)
         {
            throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, //
                  null, null, ex);
         }
      }
      if (outputDocument == null)
         outputDocument = XmlUtils.newDocument();
      configData = new ConfigData(user, outputDocument);

      // Load the input document which represents the new release
      final DecodeEngine newReleaseDecoder = new DecodeEngine(configData);
      try
      {
         newReleaseDecoder.decode(getInputDocument());
      }
      catch (final XmlCommandException ex)
      {
         // Duplicate identification and undefined oid errors are rewrapped with the argument name
         // "-inNew", telling the caller which input is at fault; other codes are rethrown
         // unchanged.
         if (ex.getMessageCode().equals(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0)
               || ex.getMessageCode().equals(XmlCommandMessages.UNDEFINED_OID_1))
         {
            throw new XmlCommandException(XmlCommandMessages.RB_INPUTERROR_1, //
                  new Object[] { "-inNew" }, null, ex);
         }
         else
            throw ex;
      }

      closeInputDocument();

      // Create new ConfigData object to load second document representing old release
      final Document oldOutputDocument = XmlUtils.newDocument();
      final ConfigData oldConfigData = new ConfigData(user, oldOutputDocument);
      final DecodeEngine oldReleaseDecoder = new DecodeEngine(oldConfigData);
      try
      {
         oldReleaseDecoder.decode(oldDocument);
      }
      catch (final XmlCommandException ex)
      {
         if (ex.getMessageCode().equals(XmlCommandMessages.IDENTIFICATION_NOT_UNIQUE_0)
               || ex.getMessageCode().equals(XmlCommandMessages.UNDEFINED_OID_1))
         {
            throw new XmlCommandException(XmlCommandMessages.RB_INPUTERROR_1, //
                  new Object[] { "-inOld" }, null, ex);
         }
         else
            throw ex;
      }

      // The difference is written through the new release's export into this engine's output
      // document.
      configData.export.exportPortalReleaseDiff(oldConfigData);
   }

   public void writeXmlOutput(final Writer writer) throws XmlCommandException
   {
      try
      {
         // ensure that header is written _once_
         if (progressWriter != writer)
            writeXmlHeader(writer);

         final Element root = outputDocument.getDocumentElement();
         // Declares the xsi prefix on the root so the schema location attribute set next is well
         // formed.
         root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
         root.setAttribute("xsi:noNamespaceSchemaLocation", schema);
         if (logger.isLogging(110))
            logger.text(110, "process", "Output generation started");
         XmlUtils.writeDocument(outputDocument, writer);
         if (logger.isLogging(110))
            logger.text(110, "process", "Output generation finished");
      }
      catch (final IOException ex)
      {
         throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, //
               null, null, ex);
      }
      catch (final TransformerException ex)
      {
         // Serialization errors are reported with the same stream message code as I/O failures.
         throw new XmlCommandException(XmlCommandMessages.CANNOT_WRITE_TO_STREAM_0, //
               null, null, ex);
      }
   }

   private static Engine createNew(final Document document, final User user, final Writer progressWriter)
   {
      String schema = null;
      try
      {
         // getAttributeNS yields an empty string when the attribute is absent, so both the null
         // and the empty case are checked.
         schema = document.getDocumentElement().getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "noNamespaceSchemaLocation");
         if (schema == null || schema.length() == 0)
         {
            throw new XmlCommandException(XmlCommandMessages.NO_SCHEMA_1, //
                  new Object[] { "noNamespaceSchemaLocation" }, null, null);
         }

         // if this is a full URL, clip the path and strip off the directory part
         final int slash = schema.lastIndexOf('/');
         // For example, "schemas/PortalConfig_1.3.1.xsd" has its last slash at index 7, leaving
         // "PortalConfig_1.3.1.xsd" for the lookup.
         if (slash >= 0)
            schema = schema.substring(slash + 1);

         final Class engineClass = (Class) engineClasses.get(schema);

         if (logger.isLogging(112))
            logger.text(112, "process", "Schema for input document: {0}; engine class: {1}", new Object[] { schema, engineClass });

         if (engineClass == null)
            throw new XmlCommandException(XmlCommandMessages.NO_ENGINE_FOR_SCHEMA_1, //
                  new Object[] { schema }, null, null);

         // Needs an accessible no-arg constructor; a reflection failure or a class that is not an
         // Engine is caught below as CANNOT_LOAD_ENGINE.
         final Engine engine = (Engine) engineClass.newInstance();
         engine.schema = defaultSchema;
         engine.inputDocument = document;
         // Each engine starts with its own empty output document.
         engine.outputDocument = XmlUtils.newDocument();
         engine.user = user;
         engine.progressWriter = progressWriter;
         return engine;
      }
      catch (final XmlCommandException exception)
      {
         // Missing schema and unknown schema errors keep their own message codes instead of being
         // wrapped as load failures.
         return createNew(exception, user, progressWriter);
      }
      catch (final Throwable t)
      {
         // The schema argument is null if the failure occurred before the attribute was read.
         return createNew(new XmlCommandException(XmlCommandMessages.CANNOT_LOAD_ENGINE_1, //
               new Object[] { schema }, null, t), user, progressWriter);
      }
   }

   /**
    * Always a base Engine with no input or output document; process creates the output document
    * and exports the stored exception as status.
    */
   private static Engine createNew(final XmlCommandException exception, final User user, final Writer progressWriter)
   {
      final Engine engine = new Engine();
      engine.schema = defaultSchema;
      engine.exception = exception;
      engine.user = user;
      engine.progressWriter = progressWriter;
      return engine;
   }

   /**
    * For step 3, totalSteps 10 and text "Pages", writes "<!-- 3/10 Pages -->"; a totalSteps of
    * zero or less leaves out "/10", and null text leaves out the text.
    */
   public void updateProgress(final int step, final int totalSteps, final String text)
   {
      if (progressWriter != null)
      {
         try
         {
            progressWriter.write("<!-- ");
            progressWriter.write(Integer.toString(step));
            if (totalSteps > 0)
            {
               progressWriter.write("/");
               progressWriter.write(Integer.toString(totalSteps));
            }
            if (text != null)
            {
               progressWriter.write(" ");
               progressWriter.write(text);
            }
            progressWriter.write(" -->");
            progressWriter.write(StringUtils.lineSeparator);
            // Flushes each comment so progress is visible while long operations run.
            progressWriter.flush();
         }
         catch (final IOException ex)
         {
         }
      }
   }
}
