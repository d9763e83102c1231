/*
 * Serializes a document model as XML by having a mediator turn the model into content events,
 * which feed an XML writer that writes to a resettable stream. These three are wired once in the
 * constructor and reused. Each use takes reset with a model, then write with a target, then
 * dispose, which returns the instance to its pool.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlStateWriter implements StateWriter
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlStateWriter.class); 
   
   protected DocumentModel model;
   protected final ResettableWriter streamOut;
   protected final XMLWriter xmlOut;
   protected final DocumentOutputMediator mediator;
   protected final ObjectPool pool;
   protected final ObjectID id;


   public XmlStateWriter(Factory ctx, DocumentOutputMediator mediator, ObjectPool pool) throws IOException
   {
      this(ctx.getObjectID(), mediator, ctx.newWriter(), ctx.newXMLWriter(), pool);
   }


   /**
    * 
    * @param id ObjectID
    * @param mediator DocumentOutputMediator
    * @param streamOut ResettableWriter
    * @param xmlOut XMLWriter
    * @param pool ObjectPool if the ObjectPool is null, then this writer is not pooled. Something else must deal with disposal.
    * @throws IOException
    */
   public XmlStateWriter(ObjectID id, DocumentOutputMediator mediator, ResettableWriter streamOut, XMLWriter xmlOut, ObjectPool pool) throws IOException
   {
      this.id = id;
      this.pool = pool;
      this.mediator = mediator;
      this.xmlOut = xmlOut;
      this.streamOut = streamOut;
      // Wiring order: the XML writer outputs to the stream, and the mediator sends its events to
      // the XML writer, so parsing the model produces text on the stream.
      this.xmlOut.setWriter(this.streamOut);
      this.mediator.setContentHandler(this.xmlOut);
   }


   public void dispose()
   {
      model = null;
      if (pool != null) {
         pool.put(this);
      }
   }


   public ObjectID getObjectID()
   {
      return id;
   }


   public void reset(DocumentModel model)
   {
      this.model = model;
   }


   public void write(Writer out) throws SAXException, IOException
   {
      streamOut.reset(out);
      InputSource inputSource = mediator.getInputSource(model);
      try {
         // Parsing drives the events through the XML writer into the writer passed to this call,
         // and the stream is closed even if parsing throws.
         mediator.parse(inputSource);
      } finally {
         streamOut.close();
      }
   }
}
