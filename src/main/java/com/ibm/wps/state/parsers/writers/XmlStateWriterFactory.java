/*
 * Hands out pooled XML state writers. The constructor creates one pool whose instantiator builds
 * each writer from the context's XML factory and a fresh output mediator, and gives the writer
 * this same pool. newStateWriter takes a writer from the pool and resets it to the requested
 * model, so the caller's dispose puts it back for reuse.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.StateWriterFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.nio.charset.Charset;

public class XmlStateWriterFactory implements StateWriterFactory
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlStateWriterFactory.class);

   public interface Context
   {

      ObjectPoolFactory getPoolFactory();


      Factory getXMLFactory();

      DocumentModelFactory getDocumentModelFactory();
   }

   protected class WriterInstantiator extends InstantiatorAdapter
   {

      /*
       * (non-Javadoc)
       * 
       * @see com.ibm.wps.util.pool.InstantiatorAdapter#newObject()
       */
      public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
      {
         try {
            return new XmlStateWriter(
               ctx.getXMLFactory(), ctx
                  .getDocumentModelFactory()
                  .newOutputMediator(), statePool);
         } catch (IOException e) {
            // The writer constructor's IOException is wrapped because newObject does not declare
            // IOException.
            throw new NlsInstantiationException(XmlStateWriter.class, e);
         }
      }
   }

   protected final ObjectPool statePool;
   protected final Context ctx;


   /**
    * @param ctx
    */
   public XmlStateWriterFactory(Context ctx)
   {
      super();
      this.ctx = ctx;
      // ctx is assigned first because the instantiator reads it, and each writer receives
      // statePool when the pool calls newObject.
      this.statePool = ctx.getPoolFactory().newPool(new WriterInstantiator());
   }


   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.wps.state.xml.StateWriterFactory#newStateWriter(java.nio.charset.Charset, com.ibm.portal.state.dom.DocumentModel)
    */
   public StateWriter newStateWriter(Charset preferred, DocumentModel model)
   {
      try {
         // Failures from the pool surface as an unchecked exception because this override declares
         // no checked ones.
         XmlStateWriter writer = (XmlStateWriter) statePool.get();
         writer.reset(model);
         return writer;
      } catch (ObjectInstantiationException e) {
         throw new NlsObjectInstantiationException(e);
      }
   }
}
