package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.wps.resolver.helper.xml.InnerContentHandler;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;

import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Translate a service handler into the corresponding SAX events.
 */
public class ServiceHandlerXMLReader extends SAXGenerator
   {
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   /**
    * Extend this abstraction to create a {@link ServiceHandlerXMLReader} 
    * implementation.
    */
   public interface Dependencies extends ClassXMLReader.Dependencies
      {
      /**
       * @return the pooled templates of the identity transform
       */
      public PooledTemplates getIdentityTemplates();
      }

   /**
    * Invoke this method to construct this class's specific input source.
    * 
    * @param aHandler the handler to stream
    * @param aContext the context needed to compose any embedded schemes refs
    * @see InputSource#InputSource()
    */
   public static InputSource getInputSource(
      ServiceHandler aHandler,
      Context aContext)
      {
      // parse() casts its input to HandlerInputSource, so inputs for this reader must come from
      // this method.
      return new HandlerInputSource(aHandler, aContext);
      }

   // the input to be parsed by this reader
   private static final class HandlerInputSource extends InputSource
      {
      // the context and the handler to be parsed
      private final Context ctx;
      /**
       * Both fields are read directly by parse() of the enclosing class and are set only by the
       * constructor.
       */
      private final ServiceHandler handler;
      
      /**
       * Constructor
       * 
       * @param aHandler the handler to stream
       * @param aCtx the context
       * @see InputSource#InputSource()
       */
      public HandlerInputSource(
         ServiceHandler aHandler,
         Context aCtx)
         {
         handler = aHandler;
         ctx = aCtx;
         }
      }
   
   // translates the class of the service
   private final XMLReader classReader;
   
   // builds identity transforms
   private final PooledTemplates identityTemplates;
   
   // forwards the transform's output to this generator
   private final ResettableContentHandler innerHandler =
      new InnerContentHandler();
   
   // Constructor
   public ServiceHandlerXMLReader(Dependencies aDep)
      {
      // dependency injection
      identityTemplates = aDep.getIdentityTemplates();
      // The class reader receives the same dependencies, since Dependencies extends its contract.
      classReader = new ClassXMLReader(aDep);
      }

   public void parse() throws SAXException, IOException { /* does nothing */ }

   /*
    * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
    */
   public void parse(InputSource aInput)
      throws SAXException,
         IOException
      {
      // cast the input source to its specific type
      HandlerInputSource input = (HandlerInputSource) aInput;
      ServiceHandler handler = input.handler;
      Context ctx = input.ctx;
      
      // Translate the handler
      String ref = handler.getAssociation();
      // The association and id become attributes of the root element. The association also keys
      // the scheme lookup below.
      String id = handler.getId();
      
      startDocument();
      clearAttributes();
      addAttribute("id", id);
      addAttribute("ref", ref);
      // Opens serviceHandler. The matching pop follows the catch block, so it runs whether or not
      // describing the service threw.
      push("serviceHandler", attributes);
      // number of elements opened inside the try block that are still open
      int open = 0;

      try
         {
         // look up the underlying service
         Object property = handler.getService(null, ctx);
         
         // Is the service available?
         if (property != null)
            {
            // A transformer is taken for each available service and disposed in finally, even when
            // the transform fails.
            DisposableTransformer transform = identityTemplates.newTransformer();
            try
               {
               // during this parse, deliver content through the transform
               innerHandler.setContentHandler(this);
               // The class description passes through the identity transform into innerHandler,
               // which forwards it into this generator's output.
               transform.transform(
                  new SAXSource(
                     classReader, ClassXMLReader.getInputSource(property.getClass())),
                  new SAXResult(innerHandler));
               }
            finally
               {
               transform.dispose();
               }
            }
         
         // <scheme>http</scheme>
         clearAttributes();
         push("schemes");
         open = 1;
         {
            // Schemes are listed only for the portal registry type. For any other registry an
            // empty schemes element is written.
            ContentLocationRegistry globalRegistry = ctx.getContentLocationRegistry();
            if (globalRegistry instanceof com.ibm.portal.resolver.cor.ContentLocationRegistry)
               {
               // get supported schemes associated with the handler's association
               String[] schemes = ((com.ibm.portal.resolver.cor.ContentLocationRegistry) globalRegistry)
                  .getSchemes(ref);
               // A null result also leaves the schemes element empty.
               if (schemes != null)
                  {
                  // for each scheme
                  for (String scheme : schemes)
                     {
                     // add element: 
                     push("scheme");
                     open = 2;
                     write(scheme);
                     pop();
                     open = 1;
                     }
                  }
               }
         }
         pop();
         open = 0;
         }
      catch (Throwable bug)
         {
         // failures while describing the service are ignored, but open elements are closed
         while (open-- > 0)
            {
            pop();
            }
         }
      
      // Closes serviceHandler. This is reached even after a Throwable from the try block, because
      // the catch swallows it.
      pop();
      endDocument();
      }
   }
