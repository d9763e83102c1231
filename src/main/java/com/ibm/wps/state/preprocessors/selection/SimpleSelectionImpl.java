/*
 * Makes sure the request's state holds a selection that exists in the request's navigation model.
 * If the stored selection is missing, or the model's locator cannot find it, the model root is
 * selected instead; if the model has no root, the selection is set to null. process gets a
 * selection accessor controller from a factory that is fetched once from the state manager and
 * then cached, reads the selection, writes the result back, and disposes the accessor in a finally
 * block. StateException and ModelException are logged and rethrown as NlsPreProcessorException.
 */
package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.ObjectIDUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A simple selection pre-processor
 * @see com.ibm.portal.state.PreProcessor
 */
public class SimpleSelectionImpl implements PreProcessor {

    /**
     * Cached factory, null until getSelectionAccessorFactory first succeeds; a failed fetch leaves
     * it null, so the next call tries again.
     */
    private SelectionAccessorFactory iFactory;
    /** a logger instance */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimpleSelectionImpl.class);


    /*
     * Gets the selection accessor factory for the pre-processor
     *
     * @return The selection accessor factory.  The factory is established on first
     *         invocation; subsequent invocations return the initially established
     *         instance.
     *
     * @throws PreProcessorException thrown if the service fetch operation fails
     */
    protected SelectionAccessorFactory getSelectionAccessorFactory()
        throws PreProcessorException
    {
        // The field is read into a local once, so the null check and the returned value refer to
        // the same reference.
        SelectionAccessorFactory factory = this.iFactory;

        if ( factory == null )
        {
            try
            {
                factory =  this.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
            }
            catch (StateException se)
            {
                LOGGER.message(100, "getSelectionAccessorFactory()", StateHandlingMessages.FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0, se);
                throw new NlsPreProcessorException(this);
            }

            // Stored only after a successful fetch, because the catch block above throws before
            // reaching here.
            this.iFactory = factory;
        }

        return factory;
    }


    /*
     * Gets the state manager via the service manager
     *
     * @throws StateManagerException thrown when state manager fetch fails
     */
    protected StateManager getStateManager()
        throws StateManagerException
    {
        // Nothing is cached here; each call asks the service manager again.
        return ( (StateManagerService) ServiceManager.getService( StateManagerService.class, true ) ).getStateManager();
    }

    protected NavigationModel getNavigationModel( HttpServletRequest request )
        throws ModelException
    {
        // The navigation model is taken from the current request.
        return ModelUtil.from(request).getNavigationModel();
    }

    /*
     * Handle all steps in the pre-processing operation.
     *
     * @throws PreProcessorException thrown when a pre-processing failure is encountered
     */
    @Override
    public void process( HttpServletRequest request, HttpServletResponse response, StateHolderController stateController )
        throws PreProcessorException
    {
        // get selection information
        SelectionAccessorController selectionAccessor = this.getSelectionAccessorFactory().getSelectionAccessorController( stateController );

        try {

            ObjectID selection = selectionAccessor.getSelection();
            NavigationModel navigationModel = getNavigationModel(request);
            Locator locator = navigationModel.getLocator();
            // Both cases fall back to the root, for example a stored id whose page the locator no
            // longer finds in this request's model.
            if ((selection == null) || (locator.findByID(selection) == null)) {
                // no or invalid selection found: select the root instead
                Identifiable rootNode = (Identifiable) navigationModel.getRoot();
                if (rootNode != null) {
                    selection = rootNode.getObjectID();
                } else {
                    // no root, so nothing can be selected
                    selection = null;
                    // The selection stays null, and the null is still handed to setSelection
                    // below.
                    if (LOGGER.isLogging(110)) {
                        LOGGER.text(110,
                        "process()",
                        "No selection can be set, the navigation model is empty.");
                    }
                }
            }

            // The level check avoids building the dump string when this level is not logged.
            if (LOGGER.isLogging(110)) {
                LOGGER.text(110,
                            "process()",
                            "Selecting " + ObjectIDUtils.dump(selection));
            }

            // set the selection
            selectionAccessor.setSelection( selection );
        }
        catch (StateException se) {
            // Lookup and write failures are reported the same way and end pre-processing with
            // NlsPreProcessorException.
            LOGGER.message(100, "process()", StateHandlingMessages.FWST_CANNOT_DETERMINE_SELECTION_0, se);
            throw new NlsPreProcessorException(this);
        }
        catch (ModelException me) {
            LOGGER.message(100, "process()", StateHandlingMessages.FWST_CANNOT_DETERMINE_SELECTION_0, me);
            throw new NlsPreProcessorException(this);
        }
        finally {
            // Runs on success and on both failure paths, so the accessor is released even when an
            // exception is thrown; it must not be used after this.
            selectionAccessor.dispose();
        }

        // Reached only on success, since every failure path above throws first.
        if ( LOGGER.isLogging( 111 ) )
            LOGGER.exit( 111, "process()", "State after processing: " + StateHelper.writeState( stateController ) );
    }
}
