package com.ibm.wps.state.preprocessors.dispatcher;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.util.Properties;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A pre-processor implementation that looks at the MarkupName attribute of the client
 * profile and, based on that value, invokes the pre-processors configured for it.
 * 
 * <p>
 * Configuration keys have the form
 * <code>&lt;fully qualified class name of this class&gt;.&lt;markup&gt;[.&lt;position&gt;]</code>
 * and their values name the <code>PreProcessor</code> class to instantiate. Positions
 * start at 1; a key without a position uses position 1. The pre-processors configured
 * for a markup are invoked in the order of their positions.
 * </p>
 * 
 * <p>
 * A configured class is created through its constructor taking a
 * <code>ProcessingPhaseContext</code>; if there is no such constructor or it fails,
 * the default constructor is used.
 * </p>
 */
public class MarkupDispatcher
      implements PreProcessor, Initializable
{
   private static final Logger LOGGER    = LogManager.getLogManager().getLogger(MarkupDispatcher.class);

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule" +
         " Contract with Example Corp.";
   
   /**
    * StringTokenizer treats consecutive dots as one delimiter and yields no empty tokens.
    */
   private static final String CONFIG_DELIM = ".";
   private static final String CLASSNAME = MarkupDispatcher.class.getName();
   private final ProcessingPhaseContext context;
   private final ProfileFactory profileFactory;
   /**
    * Maps a markup name to a list indexed by position minus one. Positions with nothing configured
    * hold null.
    */
   private final HashMap preprocessors;

   /**
    * Create a new <code>MarkupDispatcher</code>.
    * @param context the processing phase context
    */
   public MarkupDispatcher( ProcessingPhaseContext context )
   {
      this.context = context;
      this.profileFactory = this.context.getProfileFactory();
      this.preprocessors = new HashMap();
   }

   /**
    * Return the map of preprocessors/selectors this dispatches
    * against.
    * @return the map of preprocessors/selectors this dispatches
    * against
    */
   protected HashMap getPreprocessorMap()
   {
      return this.preprocessors;
   }

   @Override
   public void init( Properties properties )
      throws InvalidPropertyException,
             MissingPropertyException,
             SelectorException
   {
      // Every property is scanned. Keys that do not start with this class name are ignored.
      for (Iterator keys = properties.keys(); keys.hasNext(); )
      {
         String key = (String) keys.next();
         String value = properties.getString( key );
         if (key.startsWith( CLASSNAME ))
         {
            // Example: key "<CLASSNAME>.html.2" leaves ".html.2", which gives tokens "html" and
            // "2". A key equal to the class name alone gives no token and is skipped. Tokens after
            // the position are ignored.
            StringTokenizer tokenizer = new StringTokenizer( key.substring( CLASSNAME.length() ), CONFIG_DELIM );
            if (tokenizer.hasMoreTokens())
            {
               String markup = tokenizer.nextToken();
               ArrayList list = (ArrayList) preprocessors.get( markup );
               // The list is registered on first sight of a markup, before instantiation, so it
               // stays in the map even if creation below throws.
               if (list == null)
               {
                  list = new ArrayList();
                  preprocessors.put( markup, list );
               }

               // No position means position 1, that is index 0.
               int idx = 0;
               if (tokenizer.hasMoreTokens())
               {
                  String index = tokenizer.nextToken();
                  try
                  {
                     // Positions are 1-based: "3" gives index 2. A non-numeric position fails the
                     // whole init.
                     idx = Integer.parseInt( index ) - 1;
                  }
                  catch (NumberFormatException nfe)
                  {
                     throw new NlsInvalidPropertyException( key, properties, nfe );
                  }
               }

               // Pads with nulls so set() can reach idx. With only position 3 configured the list
               // is [null, null, pp]. process skips the nulls.
               while (list.size() <= idx)
               {
                  list.add( null );
               }

               PreProcessor preprocessor = null;
               try
               {
                  Class clazz = Class.forName( value );
                  try
                  {
                     // The constructor taking ProcessingPhaseContext is preferred. Pre processors
                     // created here are never passed to init.
                     preprocessor =
                        (PreProcessor) clazz
                             .getConstructor( new Class[]{ ProcessingPhaseContext.class } )
                             .newInstance( new Object[]{ this.context } );
                  }
                  catch (NoSuchMethodException nsme1)
                  {
                     preprocessor = (PreProcessor) clazz.newInstance();
                  }
                  catch (InvocationTargetException ite)
                  {
                     // If that constructor throws, the default constructor is tried instead. A
                     // class without one ends in InstantiationException below.
                     preprocessor = (PreProcessor) clazz.newInstance();
                  }
               }
               catch (ClassNotFoundException cnfe)
               {
                  throw new NlsInvalidPropertyException( key, properties, cnfe );
               }
               catch (InstantiationException ie)
               {
                  throw new NlsInvalidPropertyException( key, properties, ie );
               }
               catch (IllegalAccessException iae)
               {
                  throw new NlsInvalidPropertyException( key, properties, iae );
               }

               // Two keys for the same markup and position, for example "html" and "html.1",
               // overwrite each other. Whichever is iterated last wins.
               list.set( idx, preprocessor );
            }
         }
      }
   }

   /**
    * Given the MarkupName attribute of the profile, invoke the
    * preprocessors configured for this value.
    * @param request the servlet request
    * @param response the servlet response
    * @param controller the state holder controller
    * @throws PreProcessorException if a configured preprocessor fails
    */
   @Override
   public void process( HttpServletRequest request, HttpServletResponse response, StateHolderController controller )
      throws PreProcessorException
   {
      // The markup is read from the client profile on every request. A markup with no configured
      // entries runs nothing.
      String markup = CcppUtils.readStringAttribute( "MarkupName", this.profileFactory.newProfile( request ));
      ArrayList preprocessors = (ArrayList) this.preprocessors.get( markup );
      if (preprocessors != null)
      {
         for (Iterator iter = preprocessors.iterator(); iter.hasNext(); )
         {
            PreProcessor preprocessor = (PreProcessor) iter.next();
            if (preprocessor != null)
            {
               // An exception stops the remaining pre processors for this markup and propagates.
               preprocessor.process( request, response, controller );
            }
         }
      }
   }
}
