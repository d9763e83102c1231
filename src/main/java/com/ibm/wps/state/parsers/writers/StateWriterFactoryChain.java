package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.StateWriterFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;

/**
 * A factory which is constructed with a list of other StateWriterFactories for its delegates. When asked for newStateWriter, the chain
 * will ask each delegate in sequence, returning the first StateWriter returned.
 */
public class StateWriterFactoryChain implements StateWriterFactory
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateWriterFactoryChain.class);
   
   protected final StateWriterFactory[] factories; // in search order


   
   public StateWriterFactoryChain(StateWriterFactory[] factories)
   {
      // The array is copied so later changes to the caller's array cannot alter the search order.
      this.factories = new StateWriterFactory[factories.length];
      System.arraycopy(factories, 0, this.factories, 0, this.factories.length);
   }


   /**
    * A convenience constructor for providing a collection instead of an array. The order -, as expected - depends on the implementation
    * of the collection.
    * @param collection
    */
   public StateWriterFactoryChain(Collection collection)
   {
      // toArray throws ArrayStoreException if an element is not a StateWriterFactory.
      this((StateWriterFactory[]) collection.toArray(new StateWriterFactory[] {}));
   }


   public StateWriterFactoryChain(StateWriterFactory factory0, StateWriterFactory factory1)
   {
      // The array is built here, so no copy is needed.
      factories = new StateWriterFactory[] { factory0, factory1 };
   }


   /**
    * @param charset
    * @param model
    * @return the first non-null delegated StateWriter
    * @see com.ibm.wps.state.xml.StateWriterFactory#newStateWriter(java.nio.charset.Charset,
    *      com.ibm.portal.state.dom.DocumentModel)
    */
   public StateWriter newStateWriter(Charset charset, DocumentModel model) throws IOException
   {
      // The first non-null writer wins and later delegates are not consulted. An exception from a
      // delegate propagates and ends the search. Returns null when every delegate declines or the
      // chain is empty.
      for (int i = 0; i < factories.length; i++) {
         StateWriter sw = factories[i].newStateWriter(charset, model);
         if (sw != null) return sw;
      }
      return null;
   }
}
