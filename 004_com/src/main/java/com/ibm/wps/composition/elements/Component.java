package com.ibm.wps.composition.elements;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.engine.ComponentView;
import com.ibm.portal.engine.ComponentViewLocator;
import com.ibm.portal.engine.ComponentViewLocatorProvider;
import com.ibm.portal.engine.ViewContext;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.services.view.View;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * This class defines a component in a composition model.
 *
 */
public abstract class Component implements Node, Identifiable, MarkupCapable, Serializable, RenderAspect
{

    private static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
       "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
       "US Government Users Restricted Rights - Use, duplication or "+
       "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** 
     * The <code>ComponentInstance</code> which backs this component.
     */
    private ComponentInstance iInstance;
    
    /** 
     * The <code>ComponentInstance</code> which is the root for this component.
     */
    private ComponentInstance iInstanceRoot;
    
    /** 
     * The <code>ComponentDescriptor</code> which describes this component.
     */
    private ComponentDescriptor iDescriptor;
     
    /**
     * The component's ObjectID.
     */
    private   ObjectID    iID;
    
    /**
     * The parent container.
     */
    private Container iParent = null;

    /**
     * The ObjectID of the skin used to render this component. 
     */
    private ObjectID iSkinID;

    /**
     * The <code>Composition</code> which represents the page containing this 
     * component. 
     */
    private Composition iComposition;

    /**
     * The component's position in the layer
     */
    private int iOrdinal = -1;
    
    /**
     * The orientation of this component.
     */
    private Orientation   iOrientation=null;
    
    /**
     * The component's width. 
     */
    private String   iWidth=null;

    /**
     * Default expansion state, read from the configuration.
     */
    private static final Boolean classDefaultState = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);

    /**
     * Expansion state of this component.
     */
    private Boolean iDefaultState = classDefaultState;
    
    /** 
     * Permission to remove this item from the layer it is contained in.
     */
    private boolean                      iDeletableFlag  = true;
        
    /** 
     * Permission to modify this item.
     */
    private boolean                     iModifiableFlag = true;
 
    /**
     * Flag indicating whether this component or anyone of its children 
     * is deletable.
     */
    private boolean iIsDeletable = true;

    /**
     * Flag indicating whether this component or any of its children 
     * is modifiable.
     */
    private boolean iIsModifiable = true;
    
    /* Fields backing up the permission flags.
     */
    
    /** 
     * Previous permission to remove this item from the layer it is contained in.
     */
    private boolean iPrevDeletableFlag = true;
        
    /** 
     * Previous permission to modify this item.
     */
    private boolean iPrevModifiableFlag = true;
  
    /**
     * Previous flag indicating whether this component or anyone of its children 
     * is deletable.
     */
    private boolean iPrevIsDeletable = true;

    /**
     * Previous flag indicating whether this component or any of its children 
     * is modifiable.
     */
    private boolean iPrevIsModifiable = true;

    /**
     * The access control service.
     */
    private static AccessControl ivjAC = null;

    /**
     *  The Logger for this class
     */
    protected static Logger ivjLogger = null;

	/**
	 * This lazily resolved class is shared by cClassName and getLogger. It is declared before
	 * cClassName, so it is still null when that initializer runs, and the initializer fills it in.
	 */
	static Class componentClass;
    /**
     * The class name, this element.
     */
    private static final String cClassName =
                           StringUtils.nameOf( componentClass == null ? ( componentClass = classForName("com.ibm.wps.composition.elements.Component")) : componentClass);

    /**
     * Initializes the component with data from an instance and data from a
     * descriptor.
     *
     * Called after creation of the component.
     * Implementations are expected to call init on their super class,
     * finally establishing the concrete implementation by calling reinit on
     * themself.
     *
     * @param aInstance A <code>ComponentInstance</code> containing composition
     *        specific state information about the component.
     * @param aDescriptor A <code>ComponentDescriptor</code> describing the
     *        component.
     *
     * @see #reinit(ComponentInstance)
     */
    public void init(ComponentInstance aInstance, ComponentDescriptor aDescriptor) {
        // set the component's descriptor
        iDescriptor = aDescriptor;

        // The ID is taken here, before reinit, so getID works even if reinit returns early because
        // no access control service is available.
        iID = (ObjectID) aInstance.getObjectID();

        // set the id of the skin used to render the component
        iSkinID = (ObjectID) aInstance.getSkinObjectID();

        // Only 'C' or 'c' marks the node collapsed. Null or any other value keeps the current
        // state. Nothing here sets it back to TRUE, so a second init cannot re-expand a node.
        Character expandState = aInstance.getExpandState();
        if (expandState != null && (expandState.charValue() == 'C' || expandState.charValue() == 'c')) {
        	iDefaultState = Boolean.FALSE;
        }

        // The root instance is fixed here. Later reinit calls may swap iInstance for another
        // instance, while getInstanceRoot and getInstanceRootACID keep referring to this one.
        iInstanceRoot = aInstance;
        reinit(aInstance);
    }

    /**
     * Reinitializes a component with data from an instance.
     *
     * @param aInstance A <code>ComponentInstance</code> containing composition
     *        specific state information about the component.
     *
     * @see #init(ComponentInstance, ComponentDescriptor)
     */
    public void reinit(ComponentInstance aInstance) {
        // Permissions are checked by default; use the two-argument form with false to adopt the
        // instance's flags unconditionally.
        reinit(aInstance, true);
    }

    /**
     * Reinitializes a component with data from an instance.
     *
     * @param aInstance A <code>ComponentInstance</code> containing composition
     *        specific state information about the component.
     *
     * @param checkPermission Boolean indicating whether to take permissions into account or not.
     * @see #init(ComponentInstance, ComponentDescriptor)
     */
    public void reinit(ComponentInstance aInstance, boolean checkPermission)
    {
        final String METHOD_NAME = "reinit()";
        if (getLogger().isLogging(112))
        {
            getLogger().entry(112, METHOD_NAME,new Object[] {
                aInstance,
                new Boolean(checkPermission)
            });
        }

        // Without an access control service the method returns before touching any field, so the
        // instance, ordinal, orientation, width and flags keep their earlier values.
        if (getAC() == null)
        {
            if (getLogger().isLogging(112))
            {
                getLogger().exit(112, METHOD_NAME, "getAC() == null");
            }
            return;
        }

        iInstance = aInstance;
            
        // A null ordinal keeps the previous value, which is -1 before any assignment.
        Integer ordinal = aInstance.getOrdinal();
        if (ordinal != null)
        {
            iOrdinal = ordinal.intValue();
        }
            
        Character orientation = aInstance.getOrientation();
            
        // A character other than H/h or V/v leaves the previous orientation in place rather than
        // clearing it.
        if (orientation != null)
        {
            // if the orientation is set in the composition then overwrite the iOrientation
            if ((orientation.charValue() == 'H') || (orientation.charValue() == 'h'))
            {
                // ensure that the iOrientation is horizontal
                iOrientation = Orientation.HORIZONTAL;
            }
            else if ((orientation.charValue() == 'V') || (orientation.charValue() == 'v'))
            {
                // ensure that the iOrientation is vertical
                iOrientation = Orientation.VERTICAL;
            }
        }
            
        // Width is always overwritten, including with null.
        iWidth = aInstance.getWidth();
            
        // Adoption rule: with no check, the stored flag is always taken. With modify permission,
        // any value is taken. With personalize permission only, just false is taken, so such a
        // user can restrict but never relax. For example, a personalize-only user with stored true
        // and current false keeps false.
        Boolean deletableFlag =  aInstance.isDeletable();
        if ((deletableFlag != null) && (!checkPermission || (hasModifyPermission() || (hasPersonalizePermission() && !deletableFlag.booleanValue())))) {
        	iDeletableFlag = deletableFlag.booleanValue();
        }

        Boolean modifiableFlag =  aInstance.isModifiable();
        
        if ((modifiableFlag != null) && (!checkPermission || (hasModifyPermission() || (hasPersonalizePermission() && !modifiableFlag.booleanValue())))) {
        	iModifiableFlag = modifiableFlag.booleanValue();
        }
        
        	
        // This runs even when neither flag changed, pushing the current values up the parent
        // chain.
        isDeletable(iDeletableFlag);
        isModifiable(iModifiableFlag);
            
        if (getLogger().isLogging(112))
        {
            getLogger().exit(112, METHOD_NAME);
        }
    }

    /**
     * Returns the ID of this component.
     *
     * @return The <code>ObjectID</code> used to identify the component
     *         for management purposes.
     */
    public ObjectID getID() {
    	// This falls back to the current instance when init did not set the ID. Without init or
    	// reinit both are null, and the dereference throws.
    	if (iID == null) {
    		iID = (ObjectID) iInstance.getObjectID();
    	}
        return iID;
    }

    /** 
     * Returns the <code>ObjectID</CODE> used for access control. 
     * 
     * @return the access control id. 
     */ 
    public ObjectID getACID() { 
        // This uses the current instance's composition object ID, which can differ from the root
        // instance's ID used by the InstanceRoot permission checks.
        return (ObjectID) getInstance().getCompositionObjectID();
    } 

    /** 
     * Returns the access control <code>ObjectID</CODE> of the root instance of
     * this component. 
     * 
     * @return the access control id. 
     */ 
    public ObjectID getInstanceRootACID() { 
        return (ObjectID) getInstanceRoot().getCompositionObjectID();
    } 

    /**
     * Returns the title of this component in the given locale.
     *
     * @param aLocale The locale of requested title
     *
     * @return <code>null</code> in this implementation.
     */
    public String getTitle(Locale aLocale) {
        return null;
    }

    /**
     * Returns the short title of this component in the given locale.
     *
     * @param aLocale The locale of requested title
     *
     * @return <code>null</code> in this implementation.
     */
    public String getShortTitle(Locale aLocale) {
        return null;
    }

    /**
     * Returns the description of this component in the given locale.
     *
     * @param aLocale The locale of requested description
     *
     * @return <code>null</code> in this implementation.
     */
    public String getDescription(Locale aLocale) {
        return null;
    }

    /**
     * Returns the keywords of this component in the given locale.
     *
     * @param aLocale The locale of requested keywords
     *
     * @return <code>null</code> in this implementation.
     */
    public String getKeywords(Locale aLocale) {
        return null;
    }

    /**
     * Returns true if this component is deletable.
     *
     * @return the value of the deletable flag.
     */
    public boolean isDeletable() {
        return getDeletableFlag();
    }

    public boolean isPrevDeletable() {
    	return getPrevDeletableFlag();
    }


    /**
     * Sets the deletable flag.
     *
     * @param aFlag <code>true</code> if this component is deletable and 
     *        <code>false</code> otherwise.
     */
    public void setDeletableFlag(boolean aFlag) {
        iDeletableFlag = aFlag;
	isDeletable(aFlag);
    }

    /**
     * Returns the value of the deletable flag.
     *
     * @return <code>true</code> if this component is deletable and 
     *        <code>false</code> otherwise.
     * @see #getPrevDeletableFlag()
     */
    public boolean getDeletableFlag() {
            return iDeletableFlag;
    }


    /**
     * Returns the value of the previous deletable flag.
     *
     * @return <code>true</code> if this component is deletable and 
     *        <code>false</code> otherwise.
     * @see #getDeletableFlag()
     */
    public boolean getPrevDeletableFlag() {
        return iPrevDeletableFlag;
    }

    /**
     * Returns true if this component is modifiable.
     *
     * @return the value of the modifiable flag.
     */
    public boolean isModifiable() {
        return getModifiableFlag();
    }

    /**
     * Returns true if this component was modifiable before the flags were saved.
     *
     * @return the value of the previous modifiable flag.
     */
    public boolean isPrevModifiable() {
    	return getPrevModifiableFlag();
    }

    /**
     * Sets the modifiable flag.
     *
     * @param aFlag <code>true</code> if this component is modifiable and
     *        <code>false</code> otherwise.
     */
    public void setModifiableFlag(boolean aFlag) {
        iModifiableFlag = aFlag;
	isModifiable(aFlag);
    }

    /**
     * Returns the value of the modifiable flag.
     *
     * @return <code>true</code> if this component is modifiable and 
     *        <code>false</code> otherwise.
     * @see #getPrevModifiableFlag()
     */
    public boolean getModifiableFlag() {
        return iModifiableFlag;
    }


    /**
     * Returns the value of the previous modifiable flag.
     *
     * @return <code>true</code> if this component is modifiable and 
     *        <code>false</code> otherwise.
     * @see #getModifiableFlag()
     */
    public boolean getPrevModifiableFlag() {
            return iPrevModifiableFlag;
    }
    
    /**
     * Saves the modifiable and deletable flags so that their
     * original values can be restored later.
     */
    public void saveAllFlags() {
        // This snapshot feeds the getPrev... getters and isSuperLayerSpaceLocked. Before the first
        // save, every previous value is true.
        iPrevModifiableFlag = iModifiableFlag;
        iPrevDeletableFlag = iDeletableFlag;
        iPrevIsDeletable = iIsDeletable;
        iPrevIsModifiable = iIsModifiable;
    }


    /**
     * Sets the ordinal of the component.
     *
     * @param aOrdinal The ordinal of the component
     */
    public void setOrdinal(int aOrdinal) {
        iOrdinal = aOrdinal;
    }

    /**
     * Returns the ordinal of the component.
     *
     * @return The ordinal of the component
     */
    public int getOrdinal() {
        return iOrdinal;
    }

    /**
     * Sets the parent of component.
     *
     * @param aParent The parent of this component. <i>null</i> indicate this
     *        node is the root node of a page.
     */
    public void setParent(Container aParent) {
        iParent = aParent;  
    }

    /**
     * Returns the parent component of this component.
     *
     * @return The parent container, or <code>null</code> if none is set.
     */
    public Container getParent() {
        return iParent;
    }

    /**
     * Sets the orientation of component.
     *
     * @param aOrientation the orientation type
     */
    public void setOrientation(Orientation aOrientation) {
        iOrientation = aOrientation;
    }

    /**
     * Returns the orientation of component.
     *
     * @return the orientation type
     */
    public Orientation getOrientation() {
        return iOrientation;
    }

    /**
     * Sets the relative width of component. 
     *
     * @param aWidth The relative width of component.
     */
    public void setWidth(String aWidth) {
        iWidth = aWidth;
    }

    /**
     * Returns the relative width of component.
     *
     * @return The relative width of component.
     */
    public String getWidth() {
        return iWidth;
    }
    
    /**
     * Returns true if this component is spacelocked,
     * that is, that the logical space that it takes cannot
     * also be occupied by another component.
     *
     * @return <code>true</code> if this component is space locked,
     *      <code>false</code> in any other case.
     */
    public boolean isSpaceLocked() {
        // Space lock is simply the inverse of the deletable flag. setSpaceLocked writes that flag
        // and propagates it to the parents.
        return (! getDeletableFlag());
    }
		
    /**
     * Sets the space locked flag of this component.
     *
     * @param aSpaceLocked spacelock.
     */
    public void setSpaceLocked(boolean aSpaceLocked) {
        setDeletableFlag(! aSpaceLocked); 
    }

    /**
     * Returns true if the previous deletable flag of this component is not set.
     *
     * @return <code>true</code> if this component was not deletable before the
     *          flags were saved and false otherwise.
     */
    public boolean isSuperLayerSpaceLocked()
    {
        // This reads the saved snapshot, not the current flag, so it reports false until
        // saveAllFlags has run with a non-deletable flag.
        return (! getPrevDeletableFlag());
    }

    /**
     * Does nothing in this implementation.
     *
     */        
    public void setThemeID(com.ibm.portal.ObjectID aThemeID) {
    }

    /**
     * Returns the <code>ObjectID</code> of the theme used to render this
     * component.
     *
     * @return <code>null</code> in this implementation.
     */        
    public ObjectID getThemeID() {
        return null;
    }

    /**
     * Sets the <code>Skin</code> to be used to render this component.
     *
     * @param aSkinID the skin-id to use.
     */
    public void setSkinID(com.ibm.portal.ObjectID aSkinID) {
        iSkinID = (ObjectID) aSkinID;
    }

    /**
     * Returns the <code>ObjectID</code> of the <code>Skin</code> to be used to render this component.
     *
     * @return The skin-id to use.
     */
    public ObjectID getSkinID() {
        return iSkinID;
    }

    /**
     * Sets the <code>Page</code> this component belongs to.
     *
     * @param aPage The page.
     */        
    public void setComposition(Composition aPage) {
        iComposition = aPage;
    }

    /**
     * Returns the <code>Composition</code> this component belongs to.
     */
    public Composition getComposition() {
        return iComposition;

    }
    
    /**
     * Returns the tree depth of this node traversing
     * up to it's root.
     * 
     * @return The tree depth.
     */
    public int getTreeDepth(){
        // The root has depth 0 and a child of the root has depth 1. Each level costs one recursive
        // call up the parent chain.
        int result = 0;
        if (iParent != null)
            result = iParent.getTreeDepth() +1;
        return result;
    }

    /*
     * Renders this component with the skin found in the component hierarchy,
     * the theme's default skin or the portal's default skin.
     */
    public void render(RunData aRunData) throws IOException
    {
        
        Logger log = getLogger();
        
        // The request attribute names the component currently rendering. The caller is kept so a
        // nested render can put it back in the finally block.
        Component caller = (Component) aRunData.getAttribute("com.ibm.wps.composition.element");
        if (log.isLogging(111))
        {
            log.entry(111, "render()", aRunData);
            if (caller != null) {
                log.text(111, "render()","caller={" + caller.getTitle(Localizer.getDefault()) + ", id=" + caller.getID() + "}");
            } else {
                log.text(111, "render()", "caller=null");
            }
        }
        aRunData.setAttribute("com.ibm.wps.composition.element", this);
        
        String skinTemplate = getTemplateName();
        aRunData.setSkinTemplate(skinTemplate);
        // The request's skin is restored in the finally block, so a skin chosen for this component
        // does not carry over to siblings or the caller.
        String savedSkinName = aRunData.getSkin();
        
        try
        {
            // A forced skin is left untouched; the hierarchy search below runs only when no skin
            // is forced.
            if (!aRunData.isSkinForce())
            {
                ObjectID skinID = null;
                SkinDescriptor skinDesc = null;
                Component runner = this;
                
                // traverse up the model looking for a skin id 
                while ((runner != null) && (skinDesc == null))
                {
                    skinID = runner.getSkinID();
                    if (null != skinID)
                    {
                        skinDesc = SkinRegistry.getEntry(skinID);
                    }
                    runner = runner.getParent();
                }
    
                if (skinDesc == null)
                {
                    if (log.isLogging(112))
                    {
                        log.text(112, "render()", "no skin found in component hierarchy, using themes default skin");
                    }
                    Theme theme = aRunData.getThemeObject();
                    if (null != theme)
                    {
                        skinID = (ObjectID) theme.getDefaultSkinObjectID();
                        skinDesc = SkinRegistry.getEntry(skinID);
                    }
                }
    
                if (skinDesc == null)
                {
                    if (log.isLogging(112))
                    {
                        log.text(112, "render()", "no default skin found theme, using portals default skin");
                    }
                    skinDesc = SkinRegistry.getDefault();
                }
    
                if (null != skinDesc)
                {
                    aRunData.setSkin(skinDesc.getResourceRoot());
                }
                else
                {
                    if (log.isLogging(112))
                    {
                        log.text(112, "render()", "no portal default skin found, using skin in root skin directory");
                    }
                    aRunData.setSkin("");
                }
                
                if (log.isLogging(112))
                {
                    log.text(112, "render()", "using skin " + aRunData.getSkin());
                }
            }

            boolean componentViewRendering = false;

            /**
             * If we are using FastSkins, AND the markup is HTML then do ComponentView rendering,
             * else render through a JSP include.
             */

            if (isFastSkinEnabled() && extractMarkup(aRunData.getClient()).getName().equalsIgnoreCase("html"))
            {
                componentViewRendering = true;
            }

            if(componentViewRendering)
            {
                ViewContext pageViewContext = View.buildViewContext(aRunData.getClient(),
                        aRunData.getLocale(),
                        extractMarkup(aRunData.getClient()),
                        this.getComposition(),
                        aRunData.getContext());

                if (log.isLogging(112))
                {
                    log.text(112, "render()", "Using ComponentView Rendering and FastSkins - invoking View interface");
                }

                ComponentViewLocatorProvider componentViewLocatorProvider = View.getComponentViewLocatorProvider();
                ComponentViewLocator componentViewLocator = componentViewLocatorProvider.getLocator(pageViewContext);

                ComponentView componentView = componentViewLocator.findByComponent( this );
                
                View.renderComponentView(componentView, aRunData.getRequest(), aRunData.getResponse(), this, pageViewContext);
            }
            else
            {
                if (log.isLogging(112))
                {
                    log.text(112, "render()", "Using JSP include - invoking SkinTemplate.render(" + aRunData + ", " + skinTemplate + ")");
                }

                SkinTemplate.render(aRunData, skinTemplate);                
            }
        }
        catch (IOException exc)
        {
            // IOExceptions are rethrown after the finally block runs. The warning is logged only
            // when level 112 is enabled.
            if (log.isLogging(112))
            {
                log.message(101, "render()", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            throw exc;
        }
        catch (Exception exc)
        {
            // Any other exception is logged and swallowed, so render returns normally and the exit
            // trace below still runs.
            log.message(100, "render()", CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { exc.getMessage()}, exc);
        }
        finally
        {
            // restore the calling component
            if (caller != null) {
                // With no calling component, the attribute keeps pointing at this component after
                // render returns.
                aRunData.setAttribute("com.ibm.wps.composition.element", caller);
            }
            aRunData.setSkin(savedSkinName);
        }
        // This exit trace is skipped when an IOException propagates.
        if (log.isLogging(111))
            log.exit(111, "render()");
    }

    /**
     * Convenience method to extract a Markup instance from the Client object.
     * @param client     Client for this render request
     * @return             The first Markup of the client, or <code>null</code>
     * @throws ModelException     Error processing the Client's markups
     */
    private Markup extractMarkup(Client client) throws ModelException
    {
        // Get the supported markups from the client object
        Markup markup = null;
        // Only the first markup is used. A null or empty list yields null.
        ListModel markups = client.getMarkups();
        if (null != markups)
        {
            Iterator walker = markups.iterator();
            if (walker.hasNext())
            {
                markup = (Markup) walker.next();
            }
        }
        return markup;
    }

    /**
     * Returns the name of the template used to render this Component.
     * 
     * @return <code>String</code> Name of template which will be used for rendering.
     */
    public abstract String getTemplateName();

    /**
     * Returns the skin used to render this component.
     *
     * @return <code>null</code> in this implementation.
     */
    public Skin getSkin() {
	   return null;
	}

	/**
	 * Accepts an instance of <code>Visitor</code>. Used to implement 'Visitor' pattern.
	 * <br><br> 
	 *
	 * @param aVisitor The <code>Visitor</code>.
	 * 
	 * @return <code>false</code> means the visitor would stop apply.
	 */
	public boolean apply(Visitor aVisitor) {
	   // The visitor's result is passed back unchanged; false tells the traversal to stop.
	   return aVisitor.visit(this);
	}

	/**
	 * Compares by object identity.
	 * 
	 * @param aComponent The object to compare with.
	 * 
	 * @return <code>true</code> if both are the same object.
	 */
	public final boolean equals(Object aComponent) {
	   // Equality is final and identity-based, so two components backed by the same ObjectID are
	   // still unequal as set or map keys.
	   return super.equals(aComponent);
	}

	/*
	 * Identity based hash code.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode() {
		return super.hashCode();
	}

	/**
	 * Returns a <code>String</code> of this component.
	 * 
	 * @return The string representation
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(50);
		
		result.append( StringUtils.nameOf(getClass()));		
		result.append( " (");
		
		// toString dereferences the current instance, so it needs reinit to have stored one.
		result.append(ObjectIDUtils.dump(getInstance().getObjectID()));
		result.append(", ");
		result.append(ObjectIDUtils.dump(getInstance().getCompositionObjectID()));
		result.append(", ");
		result.append(iOrdinal);
		result.append(", ");
		result.append(getOrientation());
		result.append(", ");
		result.append(getFlagsToString());
		
		result.append( ")");
		
		return result.toString();
	}

    /** 
     * @return The real composition component which represents the current 
     * node in the composition model. 
     */
    public ComponentInstance getInstance() {
        return iInstance;
    }

    /** 
     * @return The real composition component which represents the root of the 
     *         current node in the composition model.
     * 
     * @see #getInstance() 
     */
    public ComponentInstance getInstanceRoot() {
        return iInstanceRoot;
    }

    /** 
     * @return The descriptor for this component. 
     */
    public ComponentDescriptor getDescriptor() {
        return iDescriptor;
    }

    /** 
     * Checks if user has permission to manage this component.
     *
     * @return boolean indicating if the user has <CODE>manage</CODE> access to this item.
     */
    public boolean hasManagePermission()
    {
        return hasModifyPermission();
    }

    /** 
     * Checks if user has permission to edit this component.
     *
     * @return boolean indicating if the user has <CODE>edit</CODE> access to this item.
     */
    public boolean hasEditPermission()
    {
        return hasPersonalizePermission();
    }

    /** 
     * Check the user permission to modify the root instance of this component.
     * 
     * @return boolean indicating if the user has <CODE>modify</CODE> access to this item.
     */
    public boolean hasInstanceRootModifyPermission() {
        // Without an access control ID this returns false and does not consult the access control
        // service.
        if (getInstanceRootACID() != null) {
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getModifyNodePermissions(getInstanceRootACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /** 
     * Check the user permission to modify this component.
     * 
     * @return boolean indicating if the user has <CODE>modify</CODE> access to this item.
     */
    public boolean hasModifyPermission()
    {
        if (getACID() != null)
        {
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getModifyNodePermissions(getACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /**
     * Check the user permission to personalize the root instance of this component.
     * 
     * @return boolean indicating if the user has <CODE>personalize</CODE> access to this item.
     */
    public boolean hasInstanceRootPersonalizePermission() {
        if (getInstanceRootACID() != null) {
            // Personalize permission maps to the create-implicitly-derived-node permission,
            // checked on the root instance's ID.
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(getInstanceRootACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /** 
     * Check the user permission to personalize this component.
     * 
     * @return boolean indicating if the user has <CODE>create implicitly derived node</CODE>
     *          access to this item.
     */
    public boolean hasPersonalizePermission()
    {
        if (getACID() != null)
        {
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getCreateImplicitlyDerivedNodePermissions(getACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /**
     * Check the user permission to view this component.
     * 
     * @return boolean indicating if the user has <CODE>view</CODE> access to this item.
     */
    public boolean hasViewPermission()
    {
        if (getACID() != null)
        {
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getViewNodePermissions(getACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /**
     * Check the user permission to traverse this component.
     * 
     * @return boolean indicating if the user has <CODE>traverse</CODE> access to this item.
     */
    public boolean hasTraversePermission()
    {
        if (getACID() != null)
        {
            PermissionCollection perColNode = getAC().getNodePermissionFactory().getTraverseNodePermissions(getACID());
            return hasPermission(perColNode);
        }
        return false;
    }

    /**
     * Update the deletable flag for this component and
     * pass the flag on to the parent container.
     *
     * @param aFlag <code>true</code> if this component is deletable,
     *        <code>false</code> in any other case.
     */
    protected void isDeletable(boolean aFlag) {
        // This child's flag overwrites whatever the parent passed on before, and the parent
        // receives the same value through its own isDeletable.
        iIsDeletable = aFlag;
	    if ( null != iParent) {
            iParent.isDeletable( aFlag ); 
        }
    }

    /**
     * Update the modifiable flag for this component and
     * pass the flag on to the parent container.
     *
     * @param aFlag <code>true</code> if this component is modifiable,
     *        <code>false</code> in any other case.
     */
    protected void isModifiable(boolean aFlag) {
        iIsModifiable = aFlag;
	    if ( null != iParent) {
            iParent.isModifiable( aFlag ); 
        }
    }
    
    /***********************************************************************
     * 
     *  Implementation of Node interface 
     *
     ***********************************************************************/
         
    /**
     * Returns the node type of this component.
     *<p>
     * NOTE: By default this method returns DEFAULT type.
     * </p>
     * @return The node's type.
     * @see NodeType
     */
    public NodeType getNodeType(){
        return NodeType.DEFAULT;
    }
        
    /*
     * Returns the title in the locale of the request.
     */
    public String getTitle(RunData aRunData) {
        return getTitle(aRunData.getLocale());
    }
   
    /*
     * Returns the description in the locale of the request.
     */
    public String getDescription(RunData aRunData) {
        return getDescription(aRunData.getLocale());
    }

    /*
     * Returns null; no parent component ID is provided here.
     */
    public String getParentComponentID() {
        return null;
    }
   
    /*
     * Returns null; no children are provided here.
     */
    public Iterator getChildren(RunData aRunData) {
        return null;
    }
    /**
     * Indicates whether this node should be expended or collapsed in first time rendering
     * @return True - expanded, False - collapsed
     */
    public Boolean getDefaultState() {
    	
    	return iDefaultState;
    }

    /**
     * Always reports that this node has children.
     */
    public boolean hasChildren(RunData aRunData) {
        // This is true regardless of actual content, while getChildren returns null, so callers
        // must handle a null iterator.
        return true;
    }
         
    /**
     * Returns the string form of this component's ID.
     */
    public String getNodeID() {
    	if (iID == null) {
    		iID = (ObjectID)iInstance.getObjectID();
    	}
        // This uses the same lazy fallback as getID.
        return iID.toString();
    }

    /** 
     * Returns the node ID as fragment identifier.
     */
    public String getFragmentIdentifier() {
        return getNodeID();
    }
    
    protected String getFlagsToString() {
        StringBuffer result = new StringBuffer();

        // The output is four characters: d/x, D/X, m/x, M/X. Here isDeletable and isModifiable
        // return the same flags as the getters, so a deletable but unmodifiable component gives
        // "dDxX".
        if (    getDeletableFlag()           ) result.append("d"); else result.append("x"); 
        if (    isDeletable()       ) result.append("D"); else  result.append("X");        
        if ( getModifiableFlag()    ) result.append("m"); else  result.append("x");        
        if (    isModifiable()    ) result.append("M"); else result.append("X");    
       
        return result.toString();
    }

    /**
    * Returns the <code>AccessControl</code> to manage permissions on content model nodes.
    *
    * @return <code>AccessControl</code> The access control service.
    */
    public static AccessControl getAC()
    {
        // This is cached after the first non-null result. A null from ACManager is not cached and
        // is fetched again on the next call.
        if (ivjAC == null) {
            ivjAC = ACManager.getAccessControl();
        }
        return ivjAC;
    }
    
    /**
     * Returns a reference to the <code>Logger</code> used by this class.
     * 
     * @return The <code>Logger</code> instance used by this object
     */
    public static Logger getLogger()
    {
        if (ivjLogger == null)
        {
            ivjLogger  = LogManager.getLogManager().getLogger(componentClass == null ? ( componentClass = classForName("com.ibm.wps.composition.elements.Component")) : componentClass);
        }
        return ivjLogger;
    }

	/**
	* Checks permission realtime.
	*
	* @param aPerCol permission to evaluate.
	*
	*/
	protected boolean hasPermission( PermissionCollection aPerCol) { 
		try {			
			// This requires a composition to be set. An AuthorizationDataException is logged and
			// treated as denied.
			return getAC().hasPermission( getComposition().getCompositionMap().getACUser(), aPerCol);
		} catch( final AuthorizationDataException eADE) {
			getLogger().message( 100, "hasPermission()", CompositionMessages.PAC_NO_ACCESS_1, new Object[] { eADE.getMessage()}, eADE);
			return false;
		}
	}

    /**
     * Returns the <code>ObjectID</code> which identifies this component.
     * 
     * @return <code>ObjectID</code> The objectID of this component.
     * 
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public com.ibm.portal.ObjectID getObjectID()
    {
        return getID();
    }
    
    
    /**
     * @see com.ibm.portal.admin.MarkupCapable#supportsMarkup(java.lang.String)
     */
    public boolean supportsMarkup(String markup)
    {
        // When all markups are allowed, the instance's per-markup check is skipped.
        return (getInstance().allMarkupsAllowed() || getInstance().supportsMarkup(markup));
    }

    /**
     * @see com.ibm.portal.admin.MarkupCapable#supportsMarkup(com.ibm.portal.admin.Markup)
     */
    public boolean supportsMarkup(Markup markup) {
        // The markup is matched through its toString form.
        return supportsMarkup(markup.toString());
    }

    /**
     * @see com.ibm.portal.admin.MarkupCapable#getMarkups()
     */
    public ListModel getMarkups() {
        // The instance's collection is wrapped, not copied, so the iterator reflects its current
        // contents.
        return new ListModelImpl( getInstance().getMarkups() );
    }

    /**
     * @return whether FastSkin rendering is used; <code>false</code> by default.
     */
    protected boolean isFastSkinEnabled()
    {
        // Subclasses return true to let render use ComponentView rendering for HTML clients.
        return false;
    }

    /**
     * A missing class becomes NoClassDefFoundError. When this happens during static
     * initialization, loading the class fails.
     */
    static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}
    
    /**
     * Simple ListModel implementation for MarkupCapable services...
     */
    private static class ListModelImpl implements ListModel
    {
        Collection iCollection;

        public ListModelImpl(Collection markups)
        {
            iCollection = markups;
        }

        /**
         * @see com.ibm.portal.ListModel#iterator()
         */
        public Iterator iterator() throws ModelException {
            return iCollection.iterator();
        }
    }
}
