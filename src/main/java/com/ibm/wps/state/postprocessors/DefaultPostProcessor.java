/*
 * Builds a post-processor chain from configuration. The init method reads a list of names, turns
 * them into PostProcessor instances and appends them to the chain inherited from
 * PostProcessorChain. The instances come from a chain configurator that the factory returns for
 * the instantiator given at construction. Elements that are Initializable receive the same
 * properties before they are added, and a configurator failure is reported as an invalid value of
 * the postprocessors property.
 */
package com.ibm.wps.state.postprocessors;

import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.config.ChainConfigurator;
import com.ibm.wps.state.config.ChainConfiguratorFactory;
import com.ibm.wps.state.config.Constants;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.config.exceptions.ConfiguratorException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.util.Properties;

import java.util.Collection;

/**
 * A <code>PostProcessor</code> that contains a chain
 * of <code>PostProcessors</code>.
 * <p>
 * The parameter "postprocessors" specifies a list
 * of <code>PostProcessors</code> to configure whithin
 * the chain, separated by any of ",; \t:".
 * </p>
 */
public class DefaultPostProcessor extends PostProcessorChain implements Constants, Cloneable, Initializable
{
    private static final Logger LOGGER = LogManager.getLogManager()
                                                   .getLogger(DefaultPostProcessor.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, "
                                                + "5724-E76, 5655-R17, and 5655-M44, "
                                                + "(C) Copyright ExampleVendor 2001, 2008 - All Rights reserved. "
                                                + "US Government Users Restricted Rights - Use, duplication "
                                                + "or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";

    /**
     * Both this field and the instantiator are fixed at construction and are used only in init to
     * obtain the configurator.
     */
    protected final ChainConfiguratorFactory iFactory;
    protected final Instantiator instantiator;

    /**
     * Constructs a <code>DefaultPostProcessor</code> that creates its
     * <code>PostProcessor</code> instances through the given factory.
     */
    public DefaultPostProcessor(
            Instantiator instantiator,
            ChainConfiguratorFactory iFactory)
    {
        super();
        this.iFactory = iFactory;
        this.instantiator = instantiator;
    }

    @Override
    public void init(Properties properties) throws InvalidPropertyException,
            MissingPropertyException, SelectorException
    {


        // The property is optional: when getString returns null, init adds nothing and the chain
        // stays as it was.
        String postProcessorNames = 
            properties.getString("postprocessors");
            
        if (postProcessorNames != null)
        {
            // A new configurator is requested on each call to init in which the property is
            // present.
            ChainConfigurator cfg = this.iFactory.getPostProcessorChainConfigurator(instantiator);
            
            try
            {
                // The separator string is passed as a set of delimiter characters (comma,
                // semicolon, space, tab and colon). The cast is unchecked and relies on the
                // configurator returning only PostProcessor elements; any other element type fails
                // with ClassCastException during the loop.
                for (PostProcessor processor : (Collection<PostProcessor>) cfg.getChainElements(postProcessorNames,
                        ",; \t:"))
                {
                    // Each element is initialized with the full properties given to this chain
                    // before it is added, so an element whose init throws is never added.
                    if(processor instanceof Initializable)
                        ((Initializable)processor).init(properties);
                    // Elements are appended in the order the configurator returns them, which is
                    // the order process runs them. Calling init a second time appends another set
                    // rather than replacing the first.
                    add(processor);
                }
            }
            catch (ConfiguratorException ce)
            {
                // A ConfiguratorException is rethrown as an invalid postprocessors property,
                // carrying the properties and the original exception as its cause.
                throw new NlsInvalidPropertyException("postprocessors", properties, ce);
            }

        }
    }

}
