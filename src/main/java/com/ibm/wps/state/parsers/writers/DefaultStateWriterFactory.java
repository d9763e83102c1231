/*
 * Assembles the default two-step chain of state writer factories. A model that can supply its own
 * writer is served first, and any other model falls back to the pooled XML writer factory, whose
 * context is adapted from this one.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.Factory;

public class DefaultStateWriterFactory extends StateWriterFactoryChain
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultStateWriterFactory.class);
   
   public interface Context {
      ObjectPoolFactory getPoolFactory();

      Factory getXMLFactory();

      DocumentModelFactory getDocumentModelFactory();
   }
   
   

   public DefaultStateWriterFactory(Context context) {
      // Order matters here: the provider factory returns null for models that cannot write
      // themselves, so the chain moves on to the XML factory only for those.
      super(new StateWriterProviderFactory(), new XmlStateWriterFactory(newXmlContext(context)));
   }

   /**
    * Each getter forwards to the wrapped context at call time, so nothing is cached.
    */
   static protected XmlStateWriterFactory.Context newXmlContext(final Context aContext) {
      return new XmlStateWriterFactory.Context() {

         public DocumentModelFactory getDocumentModelFactory() {
            return aContext.getDocumentModelFactory();
         }

         public ObjectPoolFactory getPoolFactory() {
            return aContext.getPoolFactory();
         }

         public Factory getXMLFactory() {
            return aContext.getXMLFactory();
         }

      };
   }
}
