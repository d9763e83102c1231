/*
 * Emits Atom link events, one for each window state a portlet window could be switched to other
 * than its current one, each pointing to a URL that puts the window into that state. A caller
 * wraps request, response, state, page and window via getInputSource and hands the result to
 * parse, which drives the reused Atom content handler and forwards its output to this filter's
 * content handler. parse gathers the supported states, reads the current state from the
 * StateHolder, then builds a URL per remaining state. The attribute and character buffers are
 * instance fields reused on every link, so they are cleared before each use.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * The class is responsible for generating Atom links to the window states a portlet 
 * window can be switched to.
 */
public class WindowStateHandler extends XMLFilterImpl implements XMLReader, Constants, 
    com.ibm.portal.resolver.atom.Constants, FeedConstants {

   /**
    * Provides the Atom reader factory for the constructor and the state manager service that both
    * URL building and state lookup go through.
    */
   public interface Context {
   
      public AtomXMLReaderFactory getAtomXMLReaderFactory();
      public StateManagerService getStateManagerService();
   }

   /**
    * Bundles everything one parse call needs; parse casts its input to this type and reads no
    * other InputSource data.
    */
   protected static class InternalInputSource extends InputSource {

      protected final HttpServletRequest request;
      protected final HttpServletResponse response;
      protected final StateHolder stateHolder;
      protected final ContentPage contentPage;
      protected final PortletWindow portletWindow;
      
      public InternalInputSource(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder, ContentPage contentPage, PortletWindow portletWindow) {
      
         this.request = request;
         this.response = response;
         this.stateHolder = stateHolder;
         this.contentPage = contentPage;
         this.portletWindow = portletWindow;
      }
      
      public HttpServletRequest getRequest() {
         return request;
      }
      
      public HttpServletResponse getResponse() {
         return response;
      }
      
      public StateHolder getStateHolder() {
         return stateHolder;
      }
      
      public ContentPage getContentPage() {
         return contentPage;
      }
      
      public PortletWindow getPortletWindow() {
         return portletWindow;
      }
   }

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) " +
      "Copyright Example Vendor 2001, 2006 - All Rights " +
      "reserved. US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   /** the Logger. */
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(
      WindowStateHandler.windowStateHandlerClass == null ? (WindowStateHandler.windowStateHandlerClass = loadClass("com.ibm.wps.engine.dpr.atom.WindowStateHandler")) : WindowStateHandler.windowStateHandlerClass);

   /* package */ static Class fragmentURLAccessorFactoryClass;
   /* package */ static Class portletAccessorFactoryClass;
         
   /**
    * Reused for the extra attributes of each link and cleared before each one.
    */
   protected final AttributesImpl attr = new AttributesImpl();
   /**
    * Buffer that each generated URL is written into; reset before each write so earlier URLs do
    * not leak into the next.
    */
   protected final CharWriter charWriter = new CharWriter();
   /**
    * Created once by the constructor and reused on every parse call of this instance.
    */
   protected final DefaultAtomContentHandler atomHandler;
   
   protected final Context ctx;

   public WindowStateHandler(Context ctx) throws SAXException {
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
      
      InternalInputSource in = (InternalInputSource) input;
      
      final HttpServletRequest request = in.getRequest();
      final HttpServletResponse response = in.getResponse();
      final StateHolder stateHolder = in.getStateHolder();
      final ContentPage contentPage = in.getContentPage();
      final PortletWindow portletWindow = in.getPortletWindow(); 
     
      try {
         
         // Sends the Atom handler's output back through this filter to the caller's content
         // handler; startDocument must come before any link and endDocument after the last.
         atomHandler.setContentHandler(this);
         atomHandler.startDocument();
         
         final ObjectID windowID = portletWindow.getId();
         final Collection windowStates = getSupportedWindowStates(contentPage, portletWindow, request);
         // Read once before the loop so every candidate state is compared with the same current
         // value.
         final WindowState currentWindowState = getWindowState(stateHolder, windowID);
         
         for (Iterator i = windowStates.iterator(); i.hasNext();) {
            
            final WindowState windowState = (WindowState) i.next();
            
            if (LOGGER.isLogging(112)) {
               LOGGER.text(112, "parse()", "Processing window state " + windowState);
            }

            // Skips the state the window is already in; if the current state is null or not in the
            // list, every supported state gets a link. Example: a non-standard portlet supporting
            // MAXIMIZED but not MINIMIZED, currently NORMAL, yields the list MAXIMIZED, NORMAL and
            // one link for MAXIMIZED.
            if (!windowState.equals(currentWindowState)) {
               
               String url = getWindowStateURL(request, response, stateHolder, windowID, contentPage.getObjectID(), windowState);            
               
               // Clears the attributes of the previous link so only portal:rel is sent with this
               // one.
               attr.clear();
               
               attr.addAttribute("portal:rel", "window-state");
               // Each link carries the literals related and application/xml, the window state's
               // name and the portal:rel attribute, and is closed right away.
               atomHandler.startLink(url, "related", "application/xml", null, windowState.toString(), null, attr);
               atomHandler.endLink();
            }
         }
         
         atomHandler.endDocument();                  
      }
      catch (StateException e) {
         
         // State errors are rethrown as SAXException with the cause kept, since parse declares
         // only SAX and I/O exceptions.
         throw new SAXException(e);
      }
      
      if (LOGGER.isLogging(111)) {
         LOGGER.exit(111, "parse()");
      }
   }

   public InputSource getInputSource(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder, ContentPage contentPage, PortletWindow portletWindow) {
      return new InternalInputSource(request, response, stateHolder, contentPage, portletWindow);
   }
   
   /**
    * Standard portlets get the shared constant list from WindowStateHelper, so callers must not
    * modify the returned collection. Other portlets get a new list built from support checks, in
    * the order MAXIMIZED, MINIMIZED, NORMAL, which is also the order of the emitted links.
    */
   protected Collection getSupportedWindowStates(ContentPage contentPage, PortletWindow portletWindow, HttpServletRequest request) {
      
      Collection windowStates;
      
      final PortletDefinition portletDefinition = portletWindow.getPortletDefinition();
      
      if (portletDefinition.isStandard()) {
         windowStates = WindowStateHelper.SUPPORTED_WINDOW_STATES;
      }
      else {   
         
         windowStates = new ArrayList();
         
         if (PortletHelper.supportsState(portletDefinition.getId(), org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED, request, true)) {
            windowStates.add(WindowState.MAXIMIZED);
         }
         
         if (PortletHelper.supportsState(portletDefinition.getId(), org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED, request, true)) {
            windowStates.add(WindowState.MINIMIZED);
         }
         
         // NORMAL is added without a check, so the list for a non-standard portlet is never empty.
         windowStates.add(WindowState.NORMAL);
      }
      
      return windowStates;
   }

   /**
    * Builds a URL for the window on the given page, switches the window state held in that URL's
    * state to the target state, and serializes it to a string.
    */
   protected String getWindowStateURL(HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder, ObjectID windowID, ObjectID contentPageID, WindowState windowState) throws StateException, IOException {

      String url;

      final StateManager stateManager = ctx.getStateManagerService().getStateManager();
      // The accessor factory classes are looked up on first use and cached in static fields shared
      // with getWindowState.
      final FragmentURLAccessorFactory factory = (FragmentURLAccessorFactory) stateManager.getAccessorFactory(fragmentURLAccessorFactoryClass == null ? 
                                                                                                              fragmentURLAccessorFactoryClass = loadClass("com.ibm.wps.state.accessors.url.fragment.FragmentURLAccessorFactory") : 
                                                                                                              fragmentURLAccessorFactoryClass);
       
      final EngineURL engineURL = factory.newPortletWindowURL(request, response, stateHolder, windowID, contentPageID, null);      
      final PortletAccessorFactory accessorFactory = (PortletAccessorFactory) stateManager.getAccessorFactory(portletAccessorFactoryClass == null ? 
                                                                                                              portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory") : 
                                                                                                              portletAccessorFactoryClass);
      
      // The controller works on the URL's state, so the change lands in the generated link.
      final PortletAccessorController portletAccessor = accessorFactory.getPortletAccessorController(windowID, engineURL.getState());
      
      try {
         
         portletAccessor.setWindowState(windowState);            
      }
      finally {
         
         // Disposed in finally so the controller is released even when setWindowState throws.
         portletAccessor.dispose();
      }
                  
      charWriter.reset();            
      
      // Writes the URL into the freshly reset buffer; the result is that buffer's text.
      url = engineURL.writeDispose(charWriter).toString();
      
      return url;
   }
   
   /**
    * Reads the window's current state from the given StateHolder through a portlet accessor,
    * releasing the accessor in finally whether or not the read succeeds.
    */
   protected WindowState getWindowState(StateHolder stateHolder, ObjectID windowID) throws StateException {
      
      WindowState windowState;
      
      final StateManager stateManager = ctx.getStateManagerService().getStateManager();
      final PortletAccessorFactory factory = (PortletAccessorFactory) stateManager.getAccessorFactory(portletAccessorFactoryClass == null ? 
                                                                                                      portletAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory") : 
                                                                                                      portletAccessorFactoryClass);
      
      final PortletAccessor portletAccessor = factory.getPortletAccessor(windowID, stateHolder);
              
      try {
         
         windowState = portletAccessor.getWindowState();  
      }
      finally {
         
         portletAccessor.dispose();      
      } 
      
      return windowState;
   }

   static Class loadClass(String name) {
      
      try {
         return Class.forName(name);             
         
      } catch (ClassNotFoundException e) {
         // Converts the checked lookup failure into an unchecked error, keeping the cause, so it
         // can be used inside static initializers and field expressions.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
      
   static Class windowStateHandlerClass;
}
