/*
 * Runs a set of pre processors contributed through the Eclipse extension registry and keeps that
 * set current as extensions come and go. init stores the properties and registers this object as a
 * listener with one tracker shared by all instances. Each change event then drops the entries of
 * removed extensions. For each added extension, it creates one pre processor per configuration
 * element from its "class" attribute and initializes it with the stored properties. process calls
 * every stored pre processor in turn. Both paths synchronize on the map, so a change and a request
 * never run inside it at the same time.
 */
package com.ibm.wps.state.preprocessors.eclipse;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements a dynamic {@link com.ibm.portal.state.PreProcessor}.
 */
public class ExtensionPreProcessor implements ExtensionPreProcessorChangedListener, PreProcessor, Initializable,
      DebugParser
{
   /**
    * Attribute of each configuration element that names the class to create.
    */
   private static final String ATTR_CLASS = "class";
   /**
    * Defines the copyright.
    */
   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
         + " Contract with Example Corp.";
   /**
    * Defines the log level for detailed tracing.
    */
   protected static final int LOG_LEVEL = 111;
   /**
    * Our logger instance.
    */
   protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExtensionPreProcessor.class);
   /**
    * Our tracker of changes of the extension registry.
    */
   private static final ExtensionPreProcessorTracker TRACKER = new ExtensionPreProcessorTracker();

   /**
    * This map maintains the map of added pre processors, which are created from extension points.
    */
   private final Map<String, PreProcessor> preProcessors = Collections.newHashMap();
   /**
    * The properties used to initialize the created pre processors.
    */
   private Properties properties;

   /**
    * Creates the extension object and adds it to the preProcessor Map.
    * 
    * @param extension the extension point from which to create the preProcessor
    */
   @SuppressWarnings("unchecked")
   private void addExtension(final IExtension extension)
   {
      final boolean logging = LOGGER.isLogging(LOG_LEVEL);
      if (logging)
      {
         LOGGER.entry(LOG_LEVEL, "addExtension(ext)", new Object[]
         {extension});
      }

      // A failure on any element ends the loop: later elements of the same extension are not
      // created, those already put stay in the map, and the error is only logged, never thrown.
      try
      {
         // Entries are keyed by the extension's identifier followed by the index of the
         // configuration element, so every element of an extension is kept.
         int index = 0;
         for (final IConfigurationElement currentExtension : extension.getConfigurationElements())
         {
            final PreProcessor preProcessor = (PreProcessor) currentExtension
                  .createExecutableExtension(ExtensionPreProcessor.ATTR_CLASS);
            // Checked only when assertions are enabled.
            assert preProcessor != null;

            // Uses the properties stored by init, so an extension added before init would be
            // initialized with null.
            if (preProcessor instanceof Initializable)
            {
               ((Initializable) preProcessor).init(this.properties);
            }

            // For example, an extension with identifier x and two elements yields x#0 and x#1,
            // which is the prefix form that onChanged matches on removal.
            preProcessors.put(extension.getUniqueIdentifier() + "#" + index++, preProcessor);
         }
      }
      catch (Exception e)
      {
         LOGGER.text(100, "addExtension(ext)", "Unable to create the pre processor [{0}]: [{1}].",
               new Object[]
               {extension.getUniqueIdentifier(), e});
      }

      if (logging)
      {
         LOGGER.exit(LOG_LEVEL, "addExtension(ext)");
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public XMLReader getDumpReader(final Map props)
   {
      // The returned parser dumps the current map of pre processors and the stored properties for
      // debug output.
      return new DebugParserBase(this, props)
      {
         @Override
         public void dump(Object obj) throws SAXException, IOException
         {
            dumpObject("preProcessors", ExtensionPreProcessor.this.preProcessors);
            dumpObject("properties", ExtensionPreProcessor.this.properties);
         }
      };
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings("unchecked")
   public void init(final Properties properties) throws InvalidPropertyException, MissingPropertyException,
         SelectorException
   {
      assert properties != null;
      final boolean logging = LOGGER.isLogging(LOG_LEVEL);

      if (logging)
      {
         LOGGER.entry(LOG_LEVEL, "init(props)", new Object[]
         {properties});
      }

      // Stored before registering, so any event delivered during or after registration finds the
      // properties that addExtension passes on.
      this.properties = properties;
      // TRACKER is static, so every instance registers with the same tracker.
      ExtensionPreProcessor.TRACKER.addRegistryChangeListener(this);

      if (logging)
      {
         LOGGER.exit(LOG_LEVEL, "init(props)");
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @SuppressWarnings("unchecked")
   public void onChanged(final ExtensionPreProcessorChangedEvent event)
   {
      assert event != null;
      final boolean logging = LOGGER.isLogging(LOG_LEVEL);

      if (logging)
      {
         LOGGER.entry(LOG_LEVEL, "onChanged(event)", new Object[]
         {event});
      }

      // Same lock as process, so a request never sees a half-updated map, and a change waits until
      // running calls finish.
      synchronized (this.preProcessors)
      {
         // Removals run before additions, so an extension that is both removed and added in one
         // event ends up with freshly created entries.
         for (final IExtension currentExtension : event.getRemovedExtensions())
         {
            // The trailing # keeps identifier a from matching keys of identifier ab, such as ab#0.
            final String prefix = currentExtension.getUniqueIdentifier() + "#";
            for (final Iterator<String> keys = this.preProcessors.keySet().iterator(); keys.hasNext();)
            {
               if (keys.next().startsWith(prefix))
               {
                  // Removing through the iterator avoids a ConcurrentModificationException while
                  // walking the key set.
                  keys.remove();
               }
            }
         }

         for (final IExtension currentExtension : event.getAddedExtensions())
         {
            addExtension(currentExtension);
         }
      }

      if (logging)
      {
         LOGGER.exit(LOG_LEVEL, "onChanged(event)");
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void process(final HttpServletRequest request, final HttpServletResponse response,
         final StateHolderController stateHolderController) throws PreProcessorException
   {
      assert request != null;
      assert response != null;
      assert stateHolderController != null;

      final boolean logging = LOGGER.isLogging(LOG_LEVEL);

      if (logging)
      {
         LOGGER.entry(LOG_LEVEL, "process");
      }

      // The lock is held while each pre processor runs, so a slow one delays other requests on
      // this instance and any pending registry change.
      synchronized (this.preProcessors)
      {
         for (final Map.Entry<String, PreProcessor> current : this.preProcessors.entrySet())
         {
            if (logging)
            {
               LOGGER.text(LOG_LEVEL, "process", "Calling extension preprocessor: [{0}] -> [{1}].", new Object[]
               {current.getKey(), current.getValue()});
            }

            // An exception from one pre processor skips the rest and propagates, and the lock is
            // released as the synchronized block exits.
            current.getValue().process(request, response, stateHolderController);
         }
      }
      if (logging)
      {
         LOGGER.exit(LOG_LEVEL, "process");
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String toString()
   {
      return super.toString();
   }
}
