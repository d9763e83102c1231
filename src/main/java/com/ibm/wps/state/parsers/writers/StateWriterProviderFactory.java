/*
 * Lets a document model act as its own writer source. Models implementing the provider interface
 * build their writer from the charset, and all others get null so a chain can try its next
 * factory.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.StateWriter;
import com.ibm.wps.state.xml.StateWriterFactory;
import com.ibm.wps.state.xml.StateWriterProvider;

import java.io.IOException;
import java.nio.charset.Charset;

public class StateWriterProviderFactory implements StateWriterFactory
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateWriterProviderFactory.class);

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.wps.state.xml.StateWriterFactory#newStateWriter(java.nio.charset.Charset, com.ibm.portal.state.dom.DocumentModel)
    */
   public StateWriter newStateWriter(Charset charset, DocumentModel documentModel) throws IOException
   {
      if (documentModel instanceof StateWriterProvider) { // If the documentModel can make a codec for itself, then that's what
         // we'll use.
         return ((StateWriterProvider) documentModel).newStateWriter(charset);
      }
      // Returning null rather than throwing signals that this factory does not handle the model.
      return null;
   }
}
