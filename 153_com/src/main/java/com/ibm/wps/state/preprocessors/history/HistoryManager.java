package com.ibm.wps.state.preprocessors.history;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.SelectionMappingInvalidException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.accessors.utils.MappingsProvider;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.preprocessors.misc.StateCleanup;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * History manager is a pre-processor that is responsible for implementing the portal's page history.
 */

public class HistoryManager implements PreProcessor, Initializable, HistoryConstants {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -" +
            " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger( HistoryManager.class );

    private final PortalSharedStateMapperHome sharedStateMapperHome;

    private final Identification identification;
    
    private final PortalStateManagerServiceHome stateManagerServiceHome;

    private final ContentModelProvider cmProvider;

    private final NavigationModelProvider nmProvider;

    // true means the history manager is enabled
    private boolean isEnabled = false;
    
    /**
     * Set only by init. Before init has run, this is null and isEnabled is false, so process
     * returns at once. Threshold keeps its default of 10 until then.
     */
    private PublicRenderParameterRemovalStrategy prpRemovalStrategy;

    // the maximum number of history entries
    private int threshold = 10;

    // Whether trace messages should be logged
    boolean isLogging = false;


    public HistoryManager() throws NamingException, SerializationException {
        this( new DefaultParameters() );
    }

    /**
     * Takes five of the collaborators. Each one is fixed for the lifetime of this instance.
     */
    public HistoryManager( Parameters param ) throws SerializationException {
        this.identification = param.getIdentification();
        this.stateManagerServiceHome = param.getPortalStateManagerServiceHome();
        this.nmProvider = param.getNavigationModelProvider();
        this.cmProvider = param.getContentModelProvider();
        this.sharedStateMapperHome = param.getPortalSharedStateMapperHome();        
    }
    
    /**
     * Unset keys fall back to enabled, a threshold of 10, and the explicit bucket assignment
     * strategy.
     */
    public void init( Properties props ) throws InvalidPropertyException, MissingPropertyException, SelectorException {
        isLogging = LOGGER.isLogging( 112 );

        if ( isLogging ) {
            LOGGER.entry( 112, "init", new Object[] { props } );
        }

        this.isEnabled = props.getBoolean( "historymanager.enabled", true );

        this.threshold = props.getInteger( "historymanager.threshold", 10 );

        // The match is case-sensitive. Any other value, including a misspelt one, selects the
        // no-removal strategy rather than making init fail.
        String strategyString = props.getString( "historymanager.prp.removalstrategy", "explicit_bucket_assignment" );
        if ( "dependency_calculation".equals( strategyString ) )
            this.prpRemovalStrategy = PublicRenderParameterRemovalStrategy.PRP_REMOVAL_STRATEGY_DEPENDENCY_CALCULATION;
        else if ( "wcm_id".equals( strategyString ) )
            this.prpRemovalStrategy = PublicRenderParameterRemovalStrategy.PRP_REMOVAL_STRATEGY_WCM_ID;
        else if ( "explicit_bucket_assignment".equals( strategyString ) )
            this.prpRemovalStrategy = PublicRenderParameterRemovalStrategy.PRP_REMOVAL_STRATEGY_EXPLICIT_BUCKET_ASSIGNMENT;
        else
            this.prpRemovalStrategy = PublicRenderParameterRemovalStrategy.PRP_REMOVAL_STRATEGY_NO_REMOVAL;

        if ( isLogging ) {
            LOGGER.text( 112, "init", "isEnabled: [{0}]", new Object[]{new Boolean(isEnabled)} );
            LOGGER.text( 112, "init", "threshold: [{0}]", new Object[]{new Integer(threshold)} );
            LOGGER.text( 112, "init", "strategy: [{0}]", new Object[]{strategyString} );
            LOGGER.exit( 112, "init" );
        }
    }

    public void process( HttpServletRequest request, HttpServletResponse response, StateHolderController controller )
        throws PreProcessorException {

        // Read again on every request, so a changed log level takes effect without calling init
        // again.
        isLogging = LOGGER.isLogging( 112 );

        if ( isLogging ) {
            LOGGER.entry( 112, "process" );
            LOGGER.text( 112, "process", "State before: [{0}]", new Object[]{StateHelper.writeState( controller )} );
        }

        // When disabled, this returns before any state service is obtained and leaves the state
        // untouched.
        if ( !isEnabled ) {
            if ( isLogging ) {
                LOGGER.text( 112, "process", "HistoryManager is disabled" );
                LOGGER.exit( 112, "process" );
            }
            return;
        }

        // Each acquired object is disposed in a finally block, in reverse order of acquisition.
        // Serialization, state and model exceptions all leave as NlsPreProcessorException.
        try {
            PortalStateManagerService stateManagerService = stateManagerServiceHome.getPortalStateManagerService( request, response );
            try {
                SelectionAccessorFactory selectionAccessorFactory = (SelectionAccessorFactory) stateManagerService
                    .getAccessorFactory( SelectionAccessorFactory.class );
                SelectionAccessor sa = selectionAccessorFactory.getSelectionAccessor( controller );
                try {
                    // try to get the current node to compare it to the node in the history list
                    // to determine if a new node is selected, if so, then we have to use some
                    // history buffer magic to rewrite history...
                    ObjectID current = sa.getSelection();
                    // No selection means the history stays as it is.
                    if ( current != null ) {
                        NavigationModel nm = nmProvider.getNavigationModel( request, response );
                        NavigationNode currentNode = (NavigationNode) nm.getLocator().findByID( current );
                        // Only a page selection updates the history. An ID not found in the
                        // navigation model, or a node that is not a page, leaves it unchanged.
                        if ( currentNode != null && ContentNodeTypeHelper.isPage( currentNode.getContentNode().getContentNodeType() ) ) {
                            // The history is the chain of selection mappings that starts at the
                            // content root. For example, root→A→B gives [root, A, B].
                            LinkedList history = historyListFromState( sa, (ObjectID) identification.deserialize( "wps.content.root" ),
                                    threshold, controller, selectionAccessorFactory );
                            if ( isLogging )
                                LOGGER.text( 112, "process", "historyList: [{0}]", new Object[]{history} );
                            // historyListFromState always adds the start ID first, so the list
                            // holds at least the root.
                            assert !history.isEmpty();
                            ObjectID last = (ObjectID) history.getLast();
                            //Check if we are heading to the same one again
                            if ( last.equals( current ) == false ) {
                                if ( isLogging )
                                    LOGGER.text( 112, "process", "Page switch detected" );

                                // Acquired only when the history actually changes.
                                SelectionAccessorController sac = selectionAccessorFactory.getSelectionAccessorController( controller );
                                try {
                                    // This will shrink the history length and sets target
                                    shrinkAndUpdateHistory( stateManagerService, controller, request, response, sac, history, current, last );

                                    // sanity check: potentially 2 independent lists were merged, this might indicate an endless loop in the history
                                    if ( sac.getSelectionMapping( current ) != null && LOGGER.isLogging( 101 ) ) {
                                        LOGGER
                                            .text(
                                                101,
                                                "process",
                                                "The selection mapping contained 2 independent lists that were merged, this indicates a potential cycle. State: [{0}]",
                                                new Object[]{controller} );
                                    }

                                } finally {
                                    sac.dispose();
                                }
                            }
                        } else {
                            if ( isLogging ) {
                                LOGGER.text( 112, "process", "The current selection is not a page: " + current );
                            }
                        }
                    }
                } finally {
                    sa.dispose();
                }
            } finally {
                stateManagerService.dispose();
            }
        } catch ( SerializationException e ) {
            throw new NlsPreProcessorException( this, e );
        } catch ( StateException e ) {
            throw new NlsPreProcessorException( this, e );
        } catch ( ModelException e ) {
            throw new NlsPreProcessorException( this, e );
        }

        if ( isLogging ) {
            LOGGER.text( 112, "process", "State after: [{0}]", new Object[]{StateHelper.writeState( controller )} );
            LOGGER.exit( 112, "process" );
        }
    }

    /*
     * Removes the history state of all the old pages there were visited. The threshold parameter defines after how many history entries the overall page specific state
     * that is no longer required should be removed from the shared state of the portal.
     */
    private void shrinkAndUpdateHistory( PortalStateManagerService stateManagerService, StateHolderController controller,
            HttpServletRequest request, HttpServletResponse response, SelectionAccessorController sac, LinkedList<ObjectID> history,
            ObjectID current, ObjectID last ) throws ModelException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, MissingSharedStateIdException {

        if ( isLogging )
            LOGGER.entry( 112, "shrinkHistory", new Object[] { history, current, last } );

        // Each history entry maps to the entry after it, and the root stays at index 0. This
        // method keeps that chain and the list in step.
        boolean historySelection = false;
        
        // Check the 'history overflow'
        if ( history.contains( current ) ) {
            // A revisited page moves to the end. For example, [root, A, B, C] with A selected
            // becomes [root, B, C, A]. A's old mapping is cleared because its successor changes.
            history.remove( current );
            sac.setSelectionMapping( current, null );
            historySelection = true;
        }

        history.add( current );

        // The root is not counted. With threshold 10, the list [root, p1..p10] plus a new p11
        // gives historyPageNum 11 and removeNum 1.
        int historyPageNum = history.size() - 1;
        int removeNum = historyPageNum - threshold;

        if ( isLogging ) {
            LOGGER.text( 112, "shrinkAndUpdateHistory", "historyList contains the content root which will not be counted." );
            LOGGER.text( 112, "shrinkAndUpdateHistory", "historyList size: [{0}], threshold: [{1}]", new Object[] {
                    new Integer( history.size() - 1 ), new Integer( threshold ) } );
        }

        // A new page while below the threshold only needs the old last entry to point at it:
        // [root, A, B] plus C sets B→C. Revisits, and counts at or above the threshold, rebuild
        // the whole chain instead.
        if ( removeNum < 0 && historySelection == false )
            sac.setSelectionMapping( last, current );
        else {

            //start the removal from 1, since we start the history list off with the root, so we never remove that
            if ( removeNum > 0 ) {
                // Removes the oldest pages right after the root. In the example above, p1 goes:
                // its portlet state is deleted and its mapping cleared, which leaves the root plus
                // ten pages.
                for ( int i = 0; i < removeNum; i++ ) {
                    final ObjectID removeTarget = (ObjectID) history.remove( 1 );
                    removePageSpecificState( stateManagerService, controller, request, response, removeTarget );
                    sac.setSelectionMapping( removeTarget, null );
                }
            }
            // it can happen that during a history selection there is removal entry of our new selected page before 
            // the entry to be removed eg.: new selected object is with index 7 and the history size is
            // 11 then remove until size == 10, there could be an entry with index 8 that is removed
            // therefore we need to restore the connection between last and current
            reorderHistoryList( history, sac );
        }

        if ( isLogging ) {
            LOGGER.exit( 112, "shrinkHistory" );
        }
    }

    /**
     * remove all page specific state associated with the given page
     * 
     * @param stateManagerService
     * @param controller
     * @param request
     * @param response
     * @param pageObjectId
     * @throws ModelException
     * @throws MissingSharedStateIdException
     * @throws CannotInstantiateAccessorException
     * @throws UnknownAccessorTypeException
     */
    private void removePageSpecificState( PortalStateManagerService stateManagerService, StateHolderController controller,
            HttpServletRequest request, HttpServletResponse response, ObjectID pageObjectId ) throws ModelException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException, MissingSharedStateIdException {

        if ( isLogging )
            LOGGER.entry( 112, "removePageSpecificState", new Object[] { pageObjectId } );

        // If the page is no longer found in the navigation model, nothing is deleted here; the
        // caller still clears its mapping.
        NavigationNode navNode = (NavigationNode) this.nmProvider.getNavigationModel( request, response ).getLocator().findByID(
                pageObjectId );
        if ( navNode != null ) {
            clearPortletsStates( stateManagerService, controller, request, response, navNode.getContentNode() );
        }

        if ( isLogging )
            LOGGER.exit( 112, "removePageSpecificState" );
    }

    /**
     * @param stateManagerService
     * @param controller
     * @param request
     * @param response
     * @param page
     * @throws ModelException
     * @throws MissingSharedStateIdException
     * @throws CannotInstantiateAccessorException
     * @throws UnknownAccessorTypeException
     */
    private void clearPortletsStates( PortalStateManagerService stateManagerService, StateHolderController controller,
            HttpServletRequest request, HttpServletResponse response, ContentNode page ) throws ModelException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException, MissingSharedStateIdException {
        // Nodes that are not pages are ignored.
        if ( ContentNodeTypeHelper.isPage( page.getContentNodeType() ) ) {
            ContentModel contentModel = (ContentModel) cmProvider.getContentModel( request, response );

            // Get all the portlets on the page
            LayoutModel layoutModel = contentModel.getLayoutModel( (ContentPage) page );
            ListModel portletsFromLM = WPPhaseUtils.collectControlsOnPage( null, layoutModel );

            PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) stateManagerService
                    .getAccessorFactory( PortletAccessorFactory.class );
            PortletListAccessor portletListAccessor = portletAccessorFactory.getPortletListAccessor( controller );

            // The public parameter scope depends on the page, so the shared state accessor is
            // obtained per page and may be null.
            String scope = this.sharedStateMapperHome.getSharedStateMapper( request, response ).getPublicParameterScope( page );
            SharedStateAccessor sharedStateAccessor = portletAccessorFactory.getSharedStateAccessor( scope, controller );
            try {
                Map publicParameters = sharedStateAccessor != null ? sharedStateAccessor.getParameters() : null;

                // Only portlets that are both in the page's layout and present in the current
                // state are touched.
                Collection portletsFromSL = portletListAccessor.getPortlets();
                for ( Iterator iter = portletsFromLM.iterator(); iter.hasNext(); ) {
                    LayoutControl layoutControl = (LayoutControl) iter.next();

                    // remove state for all the portlets on this page from the state
                    if ( portletsFromSL.contains( layoutControl.getObjectID() ) ) {
                        PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor( layoutControl.getObjectID(),
                                controller );
                        try {
                            if ( isLogging ) {
                                LOGGER.text( 112, "clearPortletsStates", "Removing portlet state for [{0}]",
                                        new Object[] { layoutControl } );
                            }
                            // A node is deleted only when the accessor exposes its document node.
                            // Otherwise that portlet's state stays in place.
                            if ( portletAccessor instanceof DocumentNodeProvider ) {
                                StateCleanup.deleteNode( ( (DocumentNodeProvider) portletAccessor ).getNode(), controller.getModelController() );
                            }
                        } finally {
                            // Disposed even when deleting the node throws.
                            portletAccessor.dispose();
                        }
                    }
                }

                // remove any dangling PRPs
                if ( publicParameters != null )
                    prpRemovalStrategy.cleanupSharedState( portletAccessorFactory, controller, sharedStateAccessor, scope, contentModel, (ContentPage) page,
                            layoutModel );

            } finally {
                // Both accessors are released even if the cleanup throws.
                portletListAccessor.dispose();
                Disposer.dispose( sharedStateAccessor );
            }
        }
    }

    /*
     * This entry point is for reordering the state so that historyList order should be identical to the order where the pages were visited.
     */
    private void reorderHistoryList( LinkedList<ObjectID> history, SelectionAccessorController sac ) {
        if ( isLogging )
            LOGGER.entry( 112, "reorderHistoryList", new Object[] { history } );

        // For example, [root, B, C, A] sets root→B, B→C and C→A. The last entry's own mapping is
        // not touched, so it keeps whatever value it had.
        for ( int i = 0; i < history.size(); i++ ) {
            ObjectID current = (ObjectID) history.get( i );
            if ( i > 0 ) {
                sac.setSelectionMapping( (ObjectID) history.get( i - 1 ), current );
            }
        }

        if ( isLogging )
            LOGGER.exit( 112, "reorderHistoryList" );
    }

    /**
     * via state mapping to reconstruct the history
     */
    final static LinkedList<ObjectID> historyListFromState( SelectionAccessor sa, ObjectID startObjectId, int threshold,
            StateHolderController state, SelectionAccessorFactory selectionAccessorFactory )
        throws SelectionMappingInvalidException {

        // Always starts with startObjectId, so the result is never empty.
        LinkedList<ObjectID> res = new LinkedList<ObjectID>();

        int limit; // counter for detecting endless loops

        // check if we can fetch the size of the mappings (for detection of an endless cycle)	
        if ( !( sa instanceof MappingsProvider ) ) {
            // the limit doesn't make sense. this selection accessor doesn't allow us to detect an endless loop in the mapping 
            if ( LOGGER.isLogging( 101 ) ) {
                LOGGER.text( 101, "historyListFromState", "Cannot determine the mappings' size" );
            }
            // Without a mapping count, any chain longer than threshold + 1 is handled like a
            // cycle, even one without repeats, and reading stops there.
            limit = threshold + 1; // +1 to allows history lengths exceeding the max history size
        } else {
            // A chain without repeats holds at most one entry per mapping plus the start, so
            // growing past that size means some ID was reached twice. For example, root→A, A→B,
            // B→A gives 3 mappings and a limit of 4; the list root, A, B, A, B reaches size 5 and
            // triggers the cleanup.
            limit = ( (MappingsProvider) sa ).getMappings().size() + 1;
        }

        res.add( startObjectId );
        ObjectID nextObjectId = startObjectId;

        while ( ( nextObjectId = sa.getSelectionMapping( nextObjectId ) ) != null ) {
            res.add( nextObjectId );

            if ( res.size() > limit ) {
                // potential cycle detected -> prepare termination
                boolean logging = LOGGER.isLogging( 112 );

                if ( logging ) {
                    LOGGER.text( 112, "historyListFromState", "Detected a cycle in the SelectionMappings for the history function." );
                    LOGGER.text( 112, "historyListFromState", "History list: " + StringUtils.printCollection( res ) );
                    LOGGER.text( 112, "historyListFromState", "Corrupt state: {0}", new Object[] { StateHelper.writeState( state ) } );
                }

                // remove potential cycle (usually the SelectionMappings contain the cycle only, 
                // but in more complicated scenarios there might be further mappings pointing into the cycle)
                SelectionAccessorController selectionController = selectionAccessorFactory.getSelectionAccessorController( state );
                try {
                // Drops each entry already seen earlier in the list and clears that ID's own
                // mapping. root, A, B, A, B becomes root, A, B, and the mappings of A and B are
                // set to null.
                for ( int i = 1; i < res.size(); ) {
                    ObjectID id = (ObjectID) res.get( i );
                    int occ = indexOf( res, id, 0, i ); // occurrence of id
                    if ( occ != -1 ) {
                        id = (ObjectID) res.remove( i );
                        selectionController.setSelectionMapping( id, null );
                        if ( logging )
                            LOGGER.text( 112, "historyListFromState", "Removed: " + id );
                    } else {
                        // restart is not required, because in case of 2+ cycles they should appear one after the other
                        // -> not 1 time at i and 1 time at j
                        ++i;
                    }
                }
                } finally {
                    selectionController.dispose();
                }
                // Mappings are no longer followed after the cleanup, so the loop always ends.
                break;
            }
        }

        return res;
    }


    /**
     * Searches [begin, end) by equals on needle, which must not be null, and returns -1 when the
     * value is absent.
     */
    private static <E> int indexOf( LinkedList<E> list, E needle, int begin, int end ) {
        for ( int i = begin; i < end; ++i ) {
            if ( needle.equals( list.get( i ) ) )
                return i;
        }
        return -1;
    }


    /**
     * Supplies the collaborators for the constructor. DefaultParameters resolves them from the
     * naming context.
     */
    public static interface Parameters {

        ConfigService getConfigService();

        Identification getIdentification();

        PortalStateManagerServiceHome getPortalStateManagerServiceHome();

        NavigationModelProvider getNavigationModelProvider();

        ContentModelProvider getContentModelProvider();

        PortalSharedStateMapperHome getPortalSharedStateMapperHome();
    }
}
