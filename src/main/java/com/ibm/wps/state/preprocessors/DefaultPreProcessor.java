/*
 * Builds a chain of pre processors from configuration. init reads a list of names under the
 * "preprocessors" key and has a chain configurator resolve them into PreProcessor instances
 * through the instantiator. Each resolved element that is Initializable is initialized with the
 * same properties and then appended in list order. The defaults from getDefault, here a
 * StateCleanup bound to the state manager home, are appended after them, so the inherited process
 * runs them last.
 */
package com.ibm.wps.state.preprocessors;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.state.config.ChainConfigurator;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.config.exceptions.ConfiguratorException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.preprocessors.misc.StateCleanup;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;

public class DefaultPreProcessor extends PreProcessorChain
      implements com.ibm.wps.state.config.Constants, Cloneable,
      Initializable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule" +
         " Contract with Example Corp.";

   /**
    * Used only inside init, where it supplies the chain configurator and is handed the
    * instantiator.
    */
   private final ChainConfiguratorFactory iFactory;
   protected final Instantiator instantiator;
   protected final StateManagerHome        stateManagerHome;
 
   public DefaultPreProcessor (Instantiator instantiator,ChainConfiguratorFactory iFactory,StateManagerHome aStateManagerHome)
   {
      this.iFactory             = iFactory;
      this.instantiator         = instantiator;
      this.stateManagerHome    = aStateManagerHome;

   }


   /**
    * Initializes the given pre processor if it is initializable and appends it to the chain.
    */
   protected void add (PreProcessor preProcessor, Properties properties)
         throws InvalidPropertyException, MissingPropertyException,
         SelectorException
   {
      // The element is initialized before it joins the chain, so if its init throws, it is never
      // added and the exception leaves DefaultPreProcessor.init unchanged.
      if (preProcessor instanceof Initializable)
      {
         ((Initializable) preProcessor).init(properties);
      }
      add(preProcessor);
   }
   
   /**
    * Adds the default pre processors to the given collection and returns it.
    */
   protected Collection<PreProcessor> getDefault(Collection<PreProcessor> preProcessors)
   {
      preProcessors.add(new StateCleanup(stateManagerHome));
      
      return preProcessors;
   }


   @Override
   public void init (Properties properties) throws InvalidPropertyException,
         MissingPropertyException, SelectorException
   {
      // Without this key nothing is added, not even the defaults, so the chain stays empty.
      String keyPreProcessors = properties.getString("preprocessors");

      if (keyPreProcessors != null)
      {
         ChainConfigurator ppcChainConfig=iFactory.getPreProcessorChainConfigurator(this.instantiator);

         try
         {
            // The second argument lists the separator characters: comma, semicolon, space, tab and
            // colon.
            for (PreProcessor preProcessor : (Collection<PreProcessor>) ppcChainConfig
                  .getChainElements(keyPreProcessors,",; \t:"))
            {
               add(preProcessor, properties);
            }
            // Called only after every configured element is added, which places the defaults at
            // the end of the chain.
            initDefault(properties);
         }
         catch (ConfiguratorException ex)
         {
            // Only configurator failures are wrapped here and reported against the "preprocessors"
            // key.
            throw new NlsInvalidPropertyException(
                  "preprocessors",
                  properties,
                  ex);
         }
      }
   }
   
   protected void initDefault (Properties properties)
   {
      // Defaults go through the one-argument add, so they skip the Initializable check and get no
      // properties.
      for (PreProcessor preProcessor : getDefault(new ArrayList<PreProcessor>()))
      {
         add(preProcessor);
      }
   }
}
