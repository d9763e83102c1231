package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.Properties;

/**
 * Performs actions related to portlets.
 */
public class WPPortletPreProcessor
    extends
        PortletPreProcessor
    implements
        Initializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is an inner class, so it reads the outer ctx field at call time. It does not copy the
     * field.
     */
    protected class PortletInGroupClassifierFactoryContext implements PortletInGroupClassifierFactory.Context
    {

        /* (non-Javadoc)
         * @see com.ibm.wps.state.preprocessors.portlet.PortletInGroupClassifierFactory.Context#getPoolFactory()
         */
        public ObjectPoolFactory getPoolFactory()
        {
            return ctx.getPoolFactory();
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.preprocessors.portlet.PortletInGroupClassifierFactory.Context#getSelectionAccessorFactory()
         */
        public SelectionAccessorFactory getSelectionAccessorFactory()
                throws UnknownAccessorTypeException, CannotInstantiateAccessorException
        {
            return ctx.getSelectionAccessorFactory();
        }

    }

    /**
     * Context for the preprocessor.
     */
    public interface Context
        extends
            PortletPreProcessor.Context
    {
        /**
         * @return ObjectPoolFactory
         */
        ObjectPoolFactory getPoolFactory();

        /**
         * @return SelectionAccessorFactory
         * @throws UnknownAccessorTypeException 
         * @throws CannotInstantiateAccessorException
         */
        SelectionAccessorFactory getSelectionAccessorFactory() throws UnknownAccessorTypeException, 
                                                                      CannotInstantiateAccessorException;
    }

    /** Class Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPPortletPreProcessor.class);

    /** Current processing context. */
    protected final WPPortletPreProcessor.Context ctx;

    /**
     * The classifier is built in the constructor but only joins the processing chain in init.
     */
    protected final PortletInGroupClassifierFactory groupClassifier;

    /**
     * Constructor.
     * @param ctx PortletPreProcessor context.
     * @throws UnavailablePrereqException
     */
    public WPPortletPreProcessor(final WPPortletPreProcessor.Context ctx) throws UnavailablePrereqException
    {
        super(ctx);
        this.ctx = ctx;
        // ctx must already be assigned here. The context passed in delegates to that field, so
        // calls made during construction would otherwise see null.
        groupClassifier = new WPPortletInGroupClassifierFactory(new PortletInGroupClassifierFactoryContext());
    }

    
    /**
     * register a callback that will be executed if the target is not on the selected page
     * 
     * @param callback
     */
    protected void addCallbackForPortletNotOnPage(final PortletCallback callback)
    {
        // These callbacks run for the classifier's false branch, where the target is not on the
        // selected page.
        groupClassifier.addFalse(callback);
    }
    
    /**
     * register a callback that will be executed if the target is on the selected page
     * 
     * @param callback
     */
    protected void addCallbackForPortletOnPage(final PortletCallback callback)
    {
        // These callbacks run for the classifier's true branch, where the target is on the
        // selected page.
        groupClassifier.addTrue(callback);
    }

    
    /**
     * register a callback that will be executed in any case
     * 
     * @param callback
     */
    protected void addGroupCallback(final PageCallback callback)
    {
        // These page callbacks run regardless of where the target is.
        groupClassifier.add(callback);
    }
    
    
    /**
     * initialize the <code>WPPortletPreProcessor</code>
     * @param props the configuration properties
     * @throws InvalidPropertyException
     * @throws MissingPropertyException
     */
    public void init(final Properties props) throws InvalidPropertyException,
                                                        MissingPropertyException, 
                                                        SelectorException
    {
        // The classifier is added to the chain first, then given its group callback. The callbacks
        // registered above only take effect once init has run.
        add(groupClassifier);
        addGroupCallback(new WPValidateKeyPerGroup());
    }

}
