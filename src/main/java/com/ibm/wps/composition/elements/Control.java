package com.ibm.wps.composition.elements;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.PortletWindowEx;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.Language;

/**
 * Leaf node holding one portlet in a composition. It serves as its own portlet window, composition
 * metrics and layout metrics, and caches the portlet's markups and definition ID after first use.
 */
public class Control extends Leaf implements ControlCompositionNode, CompositionMetrics, PortletWindowEx, InternalPortletWindowProvider, TemplateNames {
    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    private static final Logger logger = LogManager.getLogManager().getLogger(Control.class);

    /** cached value of the transcoding configuration parameter */
    private final static boolean TRANSCODING_ENABLED = Config.getParameters().getBoolean("portlet.enable.transcoding", false);

    private ObjectID iCompositionID;

    private ObjectID iPageID;

    private ObjectID iPortletDefinitionID;

    /** All markups that this control supports */
    private List<String> iMarkups;

    /** Holds if this control is inside of a customizer container */

    private boolean iCustomizerFlag = false;

    /**
     * C'tor.
     */
    public Control() {
        super();
    }

    /**
     * Presets the markup cache, so getNativeMarkups returns this list without loading the portlet
     * definition. A null list leaves the lazy load in place.
     */
    public Control( List<String> iMarkups ) {
        this.iMarkups = iMarkups;
    }

    /**
     * Based on the ComponentInstance, reinitialize the IComponent instance to the
     * new state.
     * 
     * @param ci
     */
    @Override
    public void reinit( ComponentInstance ci ) {
        super.reinit( ci );
    }

    @Override
    public String getTemplateName() {
        return TEMPLATE_NAME_CONTROL;
    }

    /**
     * 
     * Checks if this control supports the markup that was requested before rendering it with
     * super.render( runData ).
     * If the control does not support the markup it does not render it self and its child components.
     * 
     * This method throws an IOException.
     * 
     * <DT>@param runData</DT>
     * 
     * <DT>@throws IOException</DT>
     * @see Component#render(RunData)
     */
    @Override
    @Deprecated
    public void render( RunData runData ) throws IOException {
        String markup = getMarkup( runData.getRequest() );
        // When the markup is unsupported, nothing is written for this control or its children, and
        // the skip is only logged at level 110.
        if (supportsMarkup( markup )) {
            super.render( runData );
        }
        else if (logger.isLogging( 110 )){
            logger.text( 110, "render()", this + "  does not support markup " + markup + " and is not rendered." );
        }
       
    }

    public void setCustomizerFlag( boolean iCustomizerFlag ) {
        this.iCustomizerFlag = iCustomizerFlag;
    }

    public boolean getCustomizerFlag() {
        return this.iCustomizerFlag;
    }

    public void setCompositionId( ObjectID iCompositionID ) {
        this.iCompositionID = iCompositionID;
        // Make sure the markups list is filled
        getNativeMarkups();
    }

    @Override
    public ObjectID getCompositionId() {
        return iCompositionID;
    }

    @Override
    public ObjectID getContentPageId() {
        return iPageID;
    }

    public void setContentPageId( ObjectID iPageID ) {
        this.iPageID = iPageID;
    }
    
    @Override
    public ObjectID getId() {
        return getObjectID();
    }
    
    /**
     * Returns ObjectID of the portlet instance for this Control. The easy way
     * is to get this from the ComponentInstance of the Control itself. Otherwise
     * the remaining entries of the shadow list and finally the instance root
     * are searched for it.
     * 
     * 
     *  <DT>@return ObjectID portlet instance ObjectID</DT>
     */
    public ObjectID getPortletInstanceObjectID() {
        boolean debug = logger.isLogging(112);
        if (debug) {
            logger.entry(112, "getPortletInstanceObjectID");
        }
        
        // Lookup order is this control's own instance, then shadow list entries from index 1 on,
        // then the instance root. The last two run only when a shadow list exists, so without one
        // a null from the own instance is returned as is.
        ObjectID portletInstanceID = getComponentInstance().getPortletInstanceObjectID();
        
        if (portletInstanceID == null && iShadowList != null) {
            if (debug) {
                logger.text(112, "getPortletInstanceObjectID",
                    "looking for portlet instance id in " + iShadowList);
            }
            int fromIndex = 1; // The first entry of the shadow list is skipped
            int toIndex = iShadowList.size();

            // Stops at the first non-null ID and passes over null entries.
            for (int i = fromIndex; i < toIndex; i++) {
                ComponentInstance ci = iShadowList.get(i);
                if (ci != null) {
                    portletInstanceID = ci.getPortletInstanceObjectID();
                    if (portletInstanceID != null) {
                        break;
                    }
                }
            }
            
            // Still null so fall back to the instance root
            if (portletInstanceID == null) {
                ComponentInstance ci = getInstanceRoot();
                portletInstanceID = ci.getPortletInstanceObjectID();
            }
        }
        
        if(debug)
        {
            logger.exit(112, "getPortletInstanceObjectID", portletInstanceID);
        }
        
        return portletInstanceID;
    }
    
    /**
     * Gets the PortletEntity object associated with this Portlet.
     * 
     *  <DT>@return PortletEntity the entity object</DT>
     *   <DT>@throws ResourceDeletedException</DT>
     */
    @Override
    public PortletEntity getPortletEntity() throws ResourceDeletedException {

        // Get the ObjectID of the portlet instance
        ObjectID instanceID = getPortletInstanceObjectID();

        // A null instance ID and a failed backend load both end in the ResourceDeletedException
        // below, and only the backend failure is logged.
        if (instanceID != null) {
            try {
                // Now get the portlet entity object from the registry
                return PortletEntityManager.getInstance().getPortletEntity(instanceID);
            } catch (DataBackendException ex) {
                logger.message(100, "getPortletEntity", CompositionMessages.CANNOT_LOAD_PORTLET_ENTITY_1,
                    new Object[] { instanceID }, ex);
            }
        }

        throw new ResourceDeletedException("Could not find the portlet entity " + instanceID);
    }

    /**
     * Gets the PortletEntity object associated with this Portlet by applying the
     * given scope to the portlet instance ObjectID of this Control.
     * 
     * @param scopeID of the scope to use for the portlet entity
     *  <DT>@return PortletEntity the scoped portlet entity of this portlet or
     *          null if the scoped entity cannot be loaded.</DT>
     */
    @Override
    public PortletEntity getScopedPortletEntity(ObjectID scopeID) {

        // Unlike getPortletEntity, a load failure yields null instead of an exception. A null
        // instance ID is passed to the entity manager unchanged.
        PortletEntity portletEntity = null;
        // Get the ObjectID of the portlet instance
        ObjectID instanceID = getPortletInstanceObjectID();

        try {
            portletEntity = PortletEntityManager.getInstance().getScopedPortletEntity(instanceID, scopeID);
        }
        catch (DataBackendException dbe) {
            logger.message(100, "getPortletEntity", CompositionMessages.CANNOT_LOAD_PORTLET_ENTITY_1,
                new Object[] { instanceID });
        }

        return portletEntity;
    }

    @Override
    public PortletDefinition getPortletDefinition() throws ResourceDeletedException {
        PortletDefinition portletDefinition = null;
        // Only the definition ID is cached, so after the first lookup each call goes to the
        // registry by ID instead of through the portlet entity.
        if (iPortletDefinitionID != null) {
            portletDefinition = PortletRegistry.getInstance().getPortletDefinition(iPortletDefinitionID);
        } else {
            PortletEntity portletEntity = getPortletEntity();

            if (portletEntity != null) {
                portletDefinition = portletEntity.getPortletDefinition();
            }
            // cache the definition ID
            if (portletDefinition != null) {
                iPortletDefinitionID = portletDefinition.getId();
            }
        }
        // Thrown both when the entity yields no definition and when the registry returns none for
        // the cached ID.
        if (portletDefinition == null) {
            throw new ResourceDeletedException("Could not find portlet definition " + iPortletDefinitionID);
        }
        return portletDefinition;
    }

    /**
     * The control is its own metrics object.
     */
    public CompositionMetrics getMetrics() throws ModelException, DataException {
        return this;
    }

    public LayoutMetrics getLayoutMetrics() throws ModelException, DataException {
        return this;
    }

    /**
     * A deleted portlet definition yields an empty locale list instead of an exception.
     * getDescription and getTitle likewise fall back to an empty string.
     */
    public ListModel<Locale> getLocales() {
        try {
            return ListModelHelper.from(getPortletDefinition().getLanguageSet().getLocales());
        }
        catch (ResourceDeletedException e) {
           return ListModelHelper.emptyList();
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription( Locale locale ) {
        try {
            final Description description = getPortletDefinition().getDescription(locale);
            return description != null ? description.getDescription() : null;
        } catch (ResourceDeletedException e) {
            return "";
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle( Locale locale ) {
        try {
            final Language language = getPortletDefinition().getLanguageSet().get(locale);
            return language != null ? language.getTitle() : null;
        } catch (ResourceDeletedException e) {
            return "";
        }
    }
    
    /**
     * Returns <code>true</code> if the given markup name is supported by the portlet using this control. This 
     * method allows for markup transcoding i.e. if the given markup name is not a markup supported
     * by this portlet and transcoding is enabled, then this method will return <code>true</code> if one
     * of the native portlet markups can be transcoded into the given <code>markupName</code>.
     *
     * @param markupName name of the markup to check
     * <DT>@return <code>true</code> if the given markup name is supported by this component</DT>
     * @see #getMarkups()
     * @see com.ibm.portal.content.ControlCompositionNode#supportsMarkup(java.lang.String)
     */
    @Override
    public boolean supportsMarkup( String markupName ) {
        // An exact native match is checked first. Transcoding is tried only when enabled, by
        // asking the container whether any native markup can be turned into the requested one. No
        // native markups, or a deleted definition, means false.
        try {
            List<String> nx = getNativeMarkups();
            if (nx.contains( markupName )) {
                return true;
            }
            else if (TRANSCODING_ENABLED) 
            {
                PortletDefinition pd = getPortletDefinition();
                
                for (String n : nx) {
                    if (PortletContainerMgr.getContainer().supportsMarkup( pd, n, markupName )) {
                        return true;
                    }
                }
            }

            return false;
        }
        catch (ResourceDeletedException e) {
            return false;
        }
    }

    @Override
    public ListModel<String> getMarkups() {
        return ListModelHelper.from( getNativeMarkups() );
    }
    
    /**
     * Same as {@link #getMarkups()} but only returns the native markups of the portlets assoicated with this control.
     * 
     * @return an iterator over the list of markup names which are supported by the portlet
     */
    public Iterator<String> getPortletMarkups() {
        return getNativeMarkups().iterator();
    }

    /**
     * Loads the markup names from the portlet's servlet definition and caches them on first use.
     * On a model or deletion failure it returns an empty list but caches nothing, so the next call
     * tries again. The cached list itself is returned, not a copy.
     */
    private List<String> getNativeMarkups() {
        try {

            if (iMarkups == null) {
                List<String> mx = new ArrayList<String>(4);
                // The content type set of the servlet definition knows the markups.
                final Object cts = getPortletDefinition().getServletDefinition().getContentTypeSet();
                if (cts instanceof MarkupCapable) {
                    for (Iterator it = ((MarkupCapable) cts).getMarkups().iterator(); it.hasNext();) {
                        mx.add( (String) it.next() );
                    }
                }
                iMarkups = mx;
            }

            return iMarkups;
        }
        catch (ModelException e) {
            return Collections.<String>emptyList();
        }
        catch (ResourceDeletedException e) {
            return Collections.<String>emptyList();
        }
    }

    @Override
    public String toString() {
        // Entity lookup failures are turned into labels, so these two exceptions do not escape
        // toString.
        StringBuffer s = new StringBuffer( 50 );
        s.append( StringUtils.nameOf(getClass()) );
        s.append( '@' ).append( System.identityHashCode( this ) );
        s.append( " (" );

        try {
            PortletEntity e = getPortletEntity();
            if (e != null) {
                s.append( e.getPortletDefinition().getName() );
                s.append( ", " );
            }
        }
        catch (ResourceDeletedException ex) {
            s.append( "PE deleted, " );
        }
        catch (IllegalStateException ex2) {
            s.append( "no PE, " );
        }
        
        s.append(ObjectIDUtils.dump(getInstance().getObjectID()));
        s.append(", ").append(ObjectIDUtils.dump(getInstance().getCompositionObjectID()));
        
        s.append( ", " ).append( getOrdinal() );
        
        return s.toString(); 
    }

    /**
     * Returns the name of the markup that was requested by the incoming HTTP request. 
     */
    protected String getMarkup( HttpServletRequest request ) {
        // The requested markup is the MarkupName attribute of the CC/PP profile built for this
        // request.
        Profile p = ProfileFactory.getInstance().newProfile( request );
        return CcppUtils.readStringAttribute( "MarkupName", p );
    }

    /**
     * @see InternalPortletWindowProvider#getInternalPortletWindow()
     */
    @Override
    public PortletWindow getInternalPortletWindow() {
        // Control implements PortletWindowEx itself, so it is its own internal window.
        return this;
    }
}
