/*
 * Turns the portal state held in a StateHolder into SAX events for an Atom document, acting as an
 * XMLReader whose parse takes an InputSource obtained from getInputSource. During parse the state
 * model is serialized through a DocumentOutputMediator and passed through a filter that adds the
 * portal-state namespace. It is then fed into an Atom content handler and forwarded to this
 * filter's own content handler. The Atom handler is created once per instance and reused by every
 * parse call.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.xml.AddNamespaceFilter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * The class is responsible for generating SAX events for an Atom document containing portal state 
 * information.
 */
public class StateHandler extends XMLFilterImpl implements XMLReader, Constants, 
    com.ibm.portal.resolver.atom.Constants, FeedConstants {

   /**
    * Supplies the Atom reader factory used by the constructor and the state manager service used
    * by newOutputMediator.
    */
   public interface Context {
      public AtomXMLReaderFactory getAtomXMLReaderFactory();
      public StateManagerService getStateManagerService();
   }

   /**
    * Carries the StateHolder to parse; parse only accepts this type, so callers must get their
    * input from getInputSource.
    */
   protected static class InternalInputSource extends InputSource {

      protected final StateHolder stateHolder;
      
      public InternalInputSource(StateHolder stateHolder) {
         this.stateHolder = stateHolder;
      }
      
      public StateHolder getStateHolder() {
         return stateHolder;
      }
   }

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) " +
      "Copyright Example Vendor 2001, 2006 - All Rights " +
      "reserved. US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   /** the Logger. */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(
      StateHandler.stateHandlerClass == null ?
      StateHandler.stateHandlerClass = loadClass("com.ibm.wps.engine.dpr.atom.StateHandler") :
      StateHandler.stateHandlerClass);
         
   protected final AtomContentHandler atomHandler;
   
   protected final Context ctx;

   /**
    * Creates the Atom content handler up front; a SAXException from the factory propagates and no
    * handler is built.
    */
   public StateHandler(Context ctx) throws SAXException {
      this.ctx = ctx;
      this.atomHandler = this.ctx.getAtomXMLReaderFactory().createAtomContentHandler(); 
   }
   
   public void parse(InputSource input) throws SAXException, IOException {
      
      assert atomHandler != null;
      // With assertions disabled, any other InputSource type fails at the cast below with a
      // ClassCastException.
      assert input instanceof InternalInputSource;
      
      if (LOGGER.isLogging(111)) {
         LOGGER.entry(111, "parse()", input);
      }
      
      DocumentOutputMediator mediator;
      
      InternalInputSource in = (InternalInputSource) input;
      
      final StateHolder stateHolder = in.getStateHolder();
      
      if (LOGGER.isLogging(112)) {  
         LOGGER.text(112, "parse()", "State: {0}", new Object[] { StateHelper.writeState(stateHolder) } );
      }
     
      try {
         
         // Routes the Atom handler's output back into this filter so it reaches whatever content
         // handler the caller set on it; startDocument must precede the state events and
         // endDocument follow them.
         atomHandler.setContentHandler(this);
         atomHandler.startDocument();
         
         mediator = newOutputMediator();

         // The filter reads the mediator's input and places the state elements in the portal-state
         // namespace before they reach the Atom handler.
         final XMLFilter namespaceFilter = new AddNamespaceFilter("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state", mediator);
         final InputSource stateSource = mediator.getInputSource(stateHolder.getModel());
         
         namespaceFilter.setContentHandler(atomHandler);
         namespaceFilter.parse(stateSource);
         
         atomHandler.endDocument();                  
      }
      catch (StateException e) {
         
         // parse may only throw SAX or I/O exceptions, so state failures are wrapped with the
         // original as cause; the exit trace is then not written.
         throw new SAXException(e);
      }
      
      if (LOGGER.isLogging(111)) {
         LOGGER.exit(111, "parse()");
      }
   }

   public InputSource getInputSource(StateHolder stateHolder) {
      return new InternalInputSource(stateHolder);
   }
   
   protected DocumentOutputMediator newOutputMediator() throws StateManagerException {
      
      // Requires the service's state manager to be a StateManagerImpl; another implementation
      // fails at this cast.
      final StateManagerImpl stateManager = (StateManagerImpl) ctx.getStateManagerService().getStateManager();
      final DocumentOutputMediator mediator = stateManager.getDocumentModelFactory().newOutputMediator();

      return mediator;         
   }
   
   static Class loadClass(String name) {
      
      try {
         return Class.forName(name);             
         
      } catch (ClassNotFoundException e) {
         // Turns the checked lookup failure into an error, keeping the cause, so static
         // initializers and callers need not declare it.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
      
   static Class stateHandlerClass;
}
