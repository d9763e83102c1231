package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.preprocessors.Constants;

import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Contains constants and methods needed by {@link PreProcessor}s that deal
 * with selection.
 * </p>
 * <p>
 * There are some methods that factor out the content model handling and a few
 * other commonly used ones.
 * </p> 
 * 
 */
public abstract class BasicSelectionPreProcessor
    implements PreProcessor, Constants
{
    /** REV_INFO. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with Example Vendor."; //$NON-NLS-1$

    /** Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BasicSelectionPreProcessor.class);
    
    /** The State Manager Home. */
    protected final PortalStateManagerServiceHome stateManagerHome;
     
    /** The Content Model Home. */
    protected final ContentModelHome contentModelHome;
    
    /**
     * Default constructor, will do lookups for all objects needed.
     */
    public BasicSelectionPreProcessor() 
    {
        // Both homes are looked up once per instance. The fields are final, so a failed lookup
        // must end construction by throwing rather than leave either home unset.
        try
        {
            Context ctx = new InitialContext();
            this.stateManagerHome = (PortalStateManagerServiceHome)ctx.lookup("portal:service/state/PortalStateManager"); //$NON-NLS-1$
            this.contentModelHome = (ContentModelHome) ctx.lookup("portal:service/model/ContentModel"); //$NON-NLS-1$
        }
        catch (NamingException e)
        {
            // The NamingException is attached as cause, so whoever catches the
            // IllegalStateException can still see which lookup failed.
            IllegalStateException ise = new IllegalStateException("One or several JNDI lookups failed."); //$NON-NLS-1$
            ise.initCause(e);
            throw ise;
        }
    }
       
    /**
     * Constructor to inject all dependencies necessary for this class.
     * @param stateManagerHome an instance of {@link PortalStateManagerServiceHome}
     * @param contentModelHome an instance of {@link ContentModelHome}
     */
    public BasicSelectionPreProcessor(
            final PortalStateManagerServiceHome stateManagerHome,
            final ContentModelHome contentModelHome)
    {
        // Nothing is checked here; the homes are stored and used exactly as passed.
        this.stateManagerHome = stateManagerHome;
        this.contentModelHome = contentModelHome;
    }
 
    /**
     * Get the {@link LayoutNode} specified by the given ObjectIDs. <p> First
     * get the layout model using the specified content page. Then, if
     * {@code id} is null, get the default root node. Otherwise, locate
     * the node with the given id. </p>
     * 
     * @param id the ObjectID of the layout node or null if the root node is
     *        ment.
     * @param page the content page that the layout node belongs to, must not be
     *        null.
     * @param request the HttpServletRequest responsible for this request,
     *        must not be null.
     * @param response the HttpServletResponse responsible for this 
     *        request, must not be null.
     * @param model the content model, must not be null.
     * @return the layout node or null if the node cannot be found
     * @throws ModelException During lookup, an error occured in the content
     *         model.
     */
    protected LayoutNode getLayoutNode(final ObjectID id, 
                                       final ContentPage page,
                                       final ContentModel model,
                                       final HttpServletRequest request,
                                       final HttpServletResponse response)
            throws ModelException
    {
        // These checks only run with assertions enabled; otherwise a null argument is not rejected
        // here and fails wherever it is first used.
        assert page != null;
        assert request != null;
        assert response != null;
        assert model != null;
        
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "getLayoutNode()", id, page); //$NON-NLS-1$
        
        // get the layout model by passing the content page
        LayoutModel layoutModel = model.getLayoutModel(page);

        // get default root node if the id is null
        LayoutNode layoutNode = null;
        // A null id selects the page's layout root. A non-null id that names no node gives null.
        // An id that names a node of another kind fails the cast with a ClassCastException.
        if (id != null)
            layoutNode = (LayoutNode) layoutModel.getLocator().findByID(id);
        else
            layoutNode = (LayoutNode) layoutModel.getRoot();
        
        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "getLayoutNode()", layoutNode); //$NON-NLS-1$
        return layoutNode;
    }
    
    /**
     * Get the {@link LayoutNode} specified by the given ObjectIDs. <p> First,
     * find the actual content node. If it is a {@link ContentPage}, continue
     * the algorithm, otherwise return null. <p> Then get the layout model using
     * the specified content page. If {@code id} is null, get the
     * default root node. Otherwise, locate the node with the given id. </p>
     *
     * @param id the ObjectID of the layout node or null if the root node is ment.
     * @param contentId the ObjectID of the content page, must not be null.
     * @param request the HttpServletRequest responsible for this request,
     *        must not be null.
     * @param response the HttpServletResponse responsible for this 
     *        request, must not be null.
     * @return the layout node or null if the node cannot be found 
     *         This implies that this can ONLY be used for finding
     *         page related layout nodes ...
     * @throws ModelException if model exceptions occur 
     */
    protected LayoutNode getLayoutNode(final ObjectID id,
                                       final ObjectID contentId,
                                       final HttpServletRequest request,
                                       final HttpServletResponse response)
        throws ModelException
    {    
        assert contentId != null;
        assert request != null;
        assert response != null;
        
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "getLayoutNode()", id, contentId); //$NON-NLS-1$

        // Stays null when the content node is missing or is not a ContentPage, because instanceof
        // is false for null.
        LayoutNode layoutNode = null;

        // get the content model
        ContentModel model =
            contentModelHome.getContentModelProvider().getContentModel(
                    request,
                    response);

        // The content model is obtained anew from the request and response on each call. A
        // contentId that finds nothing gives null here, which the instanceof test below treats
        // like a non-page node. The method then returns null rather than failing.
        ContentNode contentNode =
            (ContentNode) model.getLocator().findByID(contentId);

        // find the layout node
        if (contentNode instanceof ContentPage)
        {
            // get the layout model by passing the content page
            LayoutModel layoutModel =
                model.getLayoutModel((ContentPage) contentNode);

            // get default root node if the id is null
            if (id != null)
                layoutNode = (LayoutNode) layoutModel.getLocator().findByID(id);
            else
                layoutNode = (LayoutNode) layoutModel.getRoot();
        }
        
        if (LOGGER.isLogging(112))
            LOGGER.exit(112, "getLayoutNode()", layoutNode); //$NON-NLS-1$
        return layoutNode;
    }
 
    /**
     * Get the current selection from the state.
     * @param stateHolder the {@link StateHolder}, must not be null.
     * @param accessorFactory the {@link SelectionAccessorFactory}, must not be 
     *        null.
     * @return {@link ObjectID} representing the current selection. 
     * @throws StateException if any error occures while obtaining the selection
     *         from the state
     */
    protected ObjectID getSelection(final StateHolder stateHolder,
                                    final SelectionAccessorFactory accessorFactory)
        throws StateException
    {
        assert stateHolder != null;
        assert accessorFactory != null;
        
        // The accessor is created per call and disposed in the finally block even when reading the
        // selection throws. The result is read before disposal.
        final SelectionAccessor accessor =
            accessorFactory.getSelectionAccessor(stateHolder);
        
        try
        {
            // return the selection
            ObjectID result = accessor.getSelection();
            
            // Only the exit is traced; this method writes no entry trace.
            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "getSelection()", result); //$NON-NLS-1$
            return result;
        }
        finally
        {
            accessor.dispose();
        }
    }
    
    /**
     * Obtains a URL parameter and removes it from the parameter map. The
     * parameter value is a String array instead of a String.
     * @param parameterMap the parameters from the {@link HttpServletRequest}, 
     *        must not be null.
     * @param parameterName the name of the parameter.
     * @return {@link String} - an array containing the value of the 
     *         parameter or null if there is no such parameter.
     * @throws StateException declared for implementations that need it
     */
    protected String[] getSelectionParameter(final Map parameterMap,
                                             final String parameterName)
            throws StateException
    {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112,"getSelectionParameter()", //$NON-NLS-1$
                    parameterMap,parameterName);

        // remove() both reads and consumes the value. The map must be modifiable, and a second
        // call for the same name returns null. A value that is not a String[] fails the cast.
        assert parameterMap != null;
                        
        // get the value
        String[] resultValue = (String[]) parameterMap.remove(parameterName);
        
        if (LOGGER.isLogging(112))
            LOGGER.exit(112,"getSelectionParameter()", //$NON-NLS-1$
                    resultValue);
        return resultValue;
    }
    
    /**
     * @return Returns the contentModelHome.
     */
    protected ContentModelHome getContentModelHome()
    {
        return this.contentModelHome;
    }

    /**
     * @return Returns the stateManagerHome.
     */
    protected PortalStateManagerServiceHome getStateManagerHome()
    {
        return this.stateManagerHome;
    }
}
