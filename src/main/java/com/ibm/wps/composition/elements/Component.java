package com.ibm.wps.composition.elements;

import com.ibm.portal.AggregatedMetaDataLocator;
import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.RenderAspect;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.NodeType;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SkinHelper;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.layout.ComponentInstanceProvider;
import com.ibm.wps.model.metadata.impl.AggregatedMetaDataImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**********************************************************************************************
 * This class is the abstract representation of a portal component.  A component can be
 * thought of as a visual module on a page.
 */
public abstract class Component implements Node, Identifiable, MarkupCapable, Serializable, RenderAspect, ComponentInstanceProvider, MetaDataProvider, LayoutMetrics, TimeStamped
{
	/**
	 * The component instance currently backing this component.
	 */
	private ComponentInstance iInstance;
    /**
     * The first instance passed to init; reinit never replaces it, so it is the last fallback for
     * ordinal, skin and aggregated metadata.
     */
    private ComponentInstance iInstanceRoot;

	/**
	 * The id is a <code>ObjectID</code> that identifies this
	 * component.
	 */
	private ObjectID iID;
	/**
	 * The parent is the <code>Container</code> that holds this component.
	 */
	private Container iParent = null;
	/**
	 * The id is a <code>ObjectID</code> that identifies this
	 * skin.
	 */
	private ObjectID iSkinID;
	/**
	 * The composition is a <code>RuntimeLayoutModel</code> that identifies this
	 * composition.
	 */
	private RuntimeLayoutModel iRuntimeLayoutModel;
	/**
	 * Filled by the first getMetaData call and returned unchanged on every later call.
	 */
	private MetaData iAggregatedMetaData = null;
    /**
     * The ordinal identifies the position of the component relative to 
     * other components in a list model.
     */
    private int iOrdinal = -1;
	/**
	 * Stays null until reinit sees an 'H'/'V' orientation or setOrientation is called.
	 */
	private Orientation iOrientation = null;
	private String iWidth = null;
	/**
	 * Instances passed to reinit after the first one, newest first; once it exists, its head is
	 * the same object as iInstance.
	 */
	protected List<ComponentInstance> iShadowList = null;

	/**
	 * Whether the component is expanded in the navigation tree by default.
	 */
	private static final Boolean classDefaultState = Config.getParameters().getBoolean("navigation.expansion.defaultstate", Boolean.TRUE);

    /**
     * Determines if a component can be deleted from the page it is located on.
     */
    private boolean iDeletableFlag = true;
    /**
     * Determines if a components properties can be edited.
     */
    private boolean iModifiableFlag = true;
    
    /**
     * Whether missing metadata should be inherited from components higher up in the tree.
     */
    private boolean iMetaDataInherited = false;

	private static final Logger cLogger = LogManager.getLogManager()
	.getLogger(Component.class);

	/**
	 * Shared by all components and filled on first use by getLocalizedContextHome.
	 */
	private static PortalLocalizedContextHome cLocalizedContextHome = null;

	/**
	 * Initializes this component, setting up all relevant state history, ID, descriptor, and
	 * other generic params.  This method should be called immediately after calling
	 * <code>newInstance()</code> on the object.
	 */
	public void init(ComponentInstance instance)
	{
		// ID and skin ID come from the root instance only; later reinit calls leave them alone.
		iID = instance.getObjectID();
		iSkinID = instance.getSkinObjectID();
		// Must be set before reinit, which reads iInstanceRoot when the instance carries no
		// ordinal.
		iInstanceRoot=instance;
		reinit(instance);
	}

	/**
	 * Re-initializes this Component, updating sorting order and descriptor data.
	 */
	public void reinit(ComponentInstance instance)
	{
		
		// Checked only with assertions enabled; otherwise a null instance fails with a
		// NullPointerException a few lines below.
		assert instance != null;

        if (cLogger.isLogging(112))
           cLogger.entry(112, "reinit()", new Object[] { instance });
        
        // On the first call iInstance is still null, so nothing is recorded; from the second call
        // on, the incoming instance is pushed to the front.
        if (iInstance != null)
		{
	        if (iShadowList == null)
	           iShadowList= new ArrayList<ComponentInstance>(3);
	        
	        iShadowList.add(0, instance);
		}
        
        iInstance = instance;

		// set ordinal
		iOrdinal = instance.getOrdinal();
        
        // if the component has no ordinal (Integer.MAX_VALUE), take it from the
        // shadow list, and if still not set from the root instance
		if (iOrdinal == Integer.MAX_VALUE && iShadowList != null)
		{
			// The first entry carrying an ordinal wins, searched newest first; entry 0 is the
			// current instance, which has no ordinal.
			for (int i=0; i<iShadowList.size() && iOrdinal == Integer.MAX_VALUE; i++)
			{
			  iOrdinal=iShadowList.get(i).getOrdinal();
			}
			
			// only if still not set use the inherited ordinal
			if ( iOrdinal == Integer.MAX_VALUE )
			  iOrdinal=iInstanceRoot.getOrdinal();
			
            if  (cLogger.isLogging(112))
                cLogger.text(112, "reinit()", "Reset the ordinal  of " + iInstance.getObjectID() + " to " + iOrdinal);
            assert iOrdinal!=Integer.MAX_VALUE;
		}
        
        // Only 'H'/'h' and 'V'/'v' are recognised; null or any other character keeps the
        // orientation already set.
        Character orientation = instance.getOrientation();
        if ( orientation != null ) 
        {
          	if ( orientation.charValue() == 'H' || orientation.charValue() == 'h' )
          		iOrientation = Orientation.HORIZONTAL;
          	else if ( orientation.charValue() == 'V' || orientation.charValue() == 'v' )
          		iOrientation = Orientation.VERTICAL;
        }
        
        // A null width keeps the earlier value, so a later instance can override the width but not
        // clear it.
        String width = instance.getWidth();
        if ( width != null ) 
        {
       		iWidth = width;
        }
        
        // Null means unspecified: the flag keeps its current value, which starts as true, so a
        // shadowing instance changes only what it sets.
        Boolean deletable = instance.isDeletable();
        if ( deletable != null ) 
        {
           iDeletableFlag = deletable.booleanValue();
        }
        
        Boolean modifiable = instance.isModifiable();
        if ( modifiable != null ) 
        {
        	iModifiableFlag = modifiable.booleanValue();
        }
        
		if (cLogger.isLogging(112))
            cLogger.exit(112, "reinit()");
	}
		
    /**
     * Returns the skin for this component.
     * @return The skin model.
     */
    public Skin getSkin() 
    {
    	// Lookup order is the current instance, then the shadows newest first, then the root.
    	// iSkinID and setSkinID play no part here.
    	ObjectID skinId = getInstance().getSkinObjectID();
    	if ( skinId == null ) 
    	{
    		if ( iShadowList != null )
    		{
    			Iterator i = iShadowList.iterator();
    			while ( skinId == null && i.hasNext() ) 
    			{
    				ComponentInstance shadow = (ComponentInstance)i.next();
    				skinId = shadow.getSkinObjectID();
    			}
    		}
    		if ( skinId == null ) 
    			skinId = getInstanceRoot().getSkinObjectID(); 
    	}
        
        if (null != skinId)
        {
        	try {
				// A ModelFactoryException is logged and yields null, which render treats the same
				// as a component without a skin.
				return (Skin)((RuntimeSkinList)((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true)).
																	getRuntimeModelFactory().
																		getRuntimeListModel(ModelType.SKIN, IsolationMode.LIVE, ModelContextImpl.EMPTY, null))
																			.getRuntimeLocator().findByID(null, skinId);
			} catch (ModelFactoryException e) {
				cLogger.message(100,
				        "getSkin()",
				        ModelMessages.LOGEXCP_0,
				        e);				
			}
              
        }
      
        // Null when no instance names a skin or the lookup failed; render then tries the parent.
        return null;
            
    }

	/**
	 * Returns the id for this component.
	 * @return The id.
	 */
	public ObjectID getID()
	{
		// Goes through getObjectID so the lazy ID initialisation applies.
		return getObjectID();
	}

	/**
	 * Returns the title of the object in the specified locale.<br>
	 * @param locale The <code>Locale</code> identifying the localization information.
	 * @return The title of the object in the specified locale or <code>null</code> 
	 * if the object does not support this attribute.
	 */
	public String getTitle(Locale locale)
	{
		return null;
	}

	/**
	 * Returns the description of the object in the specified locale.<br>
	 * @param locale The <code>Locale</code> identifying the localization information.
	 * @return The description of the object in the specified locale or <code>null</code> 
	 * if the object does not support this attribute.
	 */
	public String getDescription(Locale locale)
	{
		return null;
	}

	/**
	 * Returns the keywords of the object in the specified locale; <code>null</code> by default.
	 */
	public String getKeywords(Locale locale)
	{
		return null;
	}

    /**
     * Set whether the portal component can be deleted from the page.
     * @param deletableFlag Whether the component can be deleted or not.
     */
    public void setDeletableFlag(boolean deletableFlag)
    {
        this.iDeletableFlag = deletableFlag;
    }

    /**
     * Determine whether the portal component can be deleted from the page.
     * @return Whether the component can be deleted or not.
     */
    public boolean getDeletableFlag()
    {
        return iDeletableFlag;
    }

    /**
     * Set whether the portal component can be modified.
     * @param modifiableFlag Whether the component can be modified or not.
     */
    public void setModifiableFlag(boolean modifiableFlag)
    {
        this.iModifiableFlag = modifiableFlag;
    }

    /**
     * Determine whether the portal component can be modified.
     * @return Whether the component can be modified or not.
     */
    public boolean getModifiableFlag()
    {
        return iModifiableFlag;
    }

	/**
	 * Sets ordinal of this component. This is the order in
	 * which the component is displayed in a list.
	 *
	 * @param ordinal The ordinal of this component.
	 *
	 * @see #getOrdinal
	 */
	public void setOrdinal(int ordinal)
	{
		// Writes through to the current instance only when the value changes; the root instance is
		// not touched.
		if (ordinal != iOrdinal)
		{
			iOrdinal = ordinal;
			iInstance.setOrdinal(ordinal);
		}
	}

	/**
	 * Gets ordinal of this component. This is
	 * the order in which the component is displayed in a list.
	 *
	 * @return The ordinal.
	 *
	 * @see #setOrdinal
	 */
	public int getOrdinal()
	{
		return iOrdinal;
	}

	/**
	 * Sets parent of this component. This is the <code>Component</code>
	 * that serves as a container for this one.
	 *
	 * @param parent The parent of this component.
	 *
	 * @see #getParent
	 */
	public void setParent(Container parent)
	{
		iParent = parent;
	}

	/**
	 * Gets parent of this component.
	 *
	 * @return The parent.
	 *
	 * @see #setParent
	 */
	public Container getParent()
	{
		return iParent;
	}

	/**
	 * Sets orientation of this component. This determines
	 * if the child components are arranged horizontally or vertically.
	 *
	 * @param orientation The orientation.
	 *
	 * @see #getOrientation
	 */
	public void setOrientation(Orientation orientation)
	{
		iOrientation = orientation;
	}

	/**
	 * Gets orientation of this component.
	 *
	 * @return The orientation.
	 *
	 * @see #setOrientation
	 */
	public Orientation getOrientation()
	{
		return iOrientation;
	}

	/**
	 * Gets width of this component if any, otherwise null.
	 *
	 * @return The width.
	 */
	public String getWidth()
	{
		return iWidth;
	}

	/**
	 * Indicate whether the space locking feature has
	 * been enabled for the Portal component. The return value indicates the
	 * state of the lock.
	 * @return Whether or not space locking is enabled.
	 *
	 * @see #setSpaceLocked
	 */
	public boolean isSpaceLocked()
	{
		// Space locking is the inverse of the deletable flag, not separate state.
		return (!getDeletableFlag());
	}

	/**
	 * Set whether space locking feature should be enabled for the
	 * portal component. This method indicates whether the component can be
	 * deleted from a column it is currently on.
	 * @param locked Whether or not space locking is enabled.
	 *
	 * @see #isSpaceLocked
	 */
	public void setSpaceLocked(boolean locked)
	{
        setDeletableFlag(!locked);
	}

	/**
	 * Sets skin id of this page. This is the <code>ObjectID</code>
	 * that points to the skin associated with this page.
	 *
	 * @param skinID The skin ID.
	 *
	 * @see #getSkinID
	 */
	public void setSkinID(ObjectID skinID)
	{
		// Changes only iSkinID; getSkin, and so render, reads the skin from the instances instead.
		iSkinID = skinID;
	}

	/**
	 * Gets Skin ID of this page.
	 *
	 * @return The skin ID.
	 *
	 * @see #setSkinID
	 */
	public ObjectID getSkinID()
	{
		return iSkinID;
	}

    /**
     * Sets the composition of this page. This is the <code>RuntimeLayoutModel</code>
     * associated with this page.
     *
     * @param runtimeLayoutModel The composition reference.
     *
     * @see #getComposition
     */
    public void setComposition(RuntimeLayoutModel runtimeLayoutModel)
    {
        iRuntimeLayoutModel = runtimeLayoutModel;
    }

    /**
     * Gets Composition RuntimeLayoutModel of this page.
     *
     * @return The composition.
     *
     * @see #setComposition
     */
    public RuntimeLayoutModel getComposition()
    {
        return iRuntimeLayoutModel;
    }

	/**
	 * Determine the tree depth of this component.
	 *
	 * @see #setParent
	 */
	public int getTreeDepth()
	{
		// The root has depth 0 and each ancestor adds one; computed recursively on every call.
		int result = 0;

		if (iParent != null)
			result = iParent.getTreeDepth() + 1;
		
		return result;
	}

	/**
	 * Renders the component using the data container.
	 * @param rundata The data container
	 */
	@Deprecated
	public void render(RunData rundata) throws IOException
	{
		// The component rendering before this one, or null at the top level; put back in the
		// finally block.
		Component caller = (Component)rundata.getAttribute("com.ibm.wps.composition.element");
        boolean entryLogging  = cLogger.isLogging(111); 
        boolean detailLogging = cLogger.isLogging(112);

        if (entryLogging) {
            cLogger.entry(111, "render()", rundata);

            if (caller != null)
                cLogger.text(111, "render()", "caller={" + caller.getTitle(Localizer.getDefault()) + ", id=" + caller.getID() + "}");
            else
                cLogger.text(111, "render()", "caller=null");
        }

		// set the attribute "com.ibm.wps.composition.element" to this component.
		// If a component render() creates an include() call, the "include"ed component
		// will pickup the attribute regardless of the callstack depth in between.
		rundata.setAttribute("com.ibm.wps.composition.element", this);

        String template = getTemplateName();
        
        rundata.setSkinTemplate(template);
        // Saved so the finally block can hand the enclosing component its own skin back after this
        // nested render.
        String currentSkin = rundata.getSkin(); // keep current skin for later reset
        
        try
        {
            Theme theme = null;
            Skin  skin  = null;
            Component component = this;
        	HttpServletRequest request = rundata.getRequest();
            
            // With a forced skin, the skin already in rundata is kept and no search is done.
            if (!rundata.isSkinForce()) {
            	// determine the skin which should to be rendered. We search the skin
            	// from the current component upwards to the root and use the first
            	// existing skin we find.
                while (null != component)
                {
                    skin = component.getSkin();
                    
                    if (null != skin)
                        break;
                        
                    component = component.getParent();
                }

                // no skin in the component hierarchy: use the theme's default skin
                if (skin == null)
                {
                    if (detailLogging)
                        cLogger.text(112, "render()", "no skin found in component hierarchy, using themes default skin");

                    theme = ThemeHelper.getInstance().getTheme(request);

                    if (null != theme)
                    	skin = ModelUtil.from(request).getSkinList().getDefaultForTheme(theme);
                    
                    // no skin for the current theme? use portal default skin
                    if (null == skin)
                    {
                        if (detailLogging)
                            cLogger.text(112, "render()", "no default skin found theme, using portals default skin");

                        // get portals default skin
                    	skin = ModelUtil.from(request).getSkinList().getDefault();
                    }
                }

                // skin set for this page? update the runtime data to use this skin
                if (skin != null)
                {
                    // The skin's resource root becomes the skin path; SkinHelper also stores the
                    // Skin object on the request.
                    rundata.setSkin(skin.getResourceRoot());
                    
                    SkinHelper.getInstance().setSkin(rundata.getRequest(), skin);
                }
                else
                {
                    if (detailLogging)
                        cLogger.text(112, "render()", "no portal default skin found, using skin in root skin directory");
                    
                    // no skin found use the skins base dir
                    rundata.setSkin("");
                }
                
                if (detailLogging)
                    cLogger.text(112, "render()", "using skin " + rundata.getSkin());
            }            

            if (detailLogging)
                cLogger.text(112, "render()", "Using JSP include - invoking SkinTemplate.render(" + rundata + ", " + template + ")");

            // Inside the try so the skin and caller are restored even when the template throws.
            SkinTemplate.render(rundata, template);
        }
        catch (IOException e)
        {
            // IOException reaches the caller; any other exception is logged and swallowed, so
            // render returns normally and the enclosing render goes on.
            if (detailLogging)
                cLogger.message(101, "render()", EngineMessages.WARNING_IO_OCCURED_0, e);

            // re-throw this exception
            throw e;
        }
        catch (Exception e)
        {
            cLogger.message(100, "render()", CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { e.getMessage() }, e);
        }
        finally
        {
            // restore the previous component and skin
            if (caller != null)
            {
                // When there was no caller, the attribute keeps pointing at this component after
                // return.
                rundata.setAttribute("com.ibm.wps.composition.element", caller);
            }
            rundata.setSkin(currentSkin);
        }

        if (entryLogging)
			cLogger.exit(111, "render()");
	}

    public abstract String getTemplateName();


	/**
	 * Applies the given Visitor on the Component component tree. This method traverses the component
	 * component in pre or post-order, depending of the TraversalOrder method of the visitor.
	 *
	 * If preorder/partial traversal is chosen, first the Visitor's visit method is invoked, its
	 * return value determines the rest of the traversal. If postorder traversal is chosen, then
	 * the node's children are traversed first and then the node itself is traversed.
	 *
	 * @param visitor  A non-null visitor object.
	 * @return true to continue traversal, false to terminate it.
	 */
	public boolean apply(Visitor visitor)
	{
		// A plain component is a leaf: the visitor runs once whatever its traversal order, and its
		// result is returned.
		return visitor.visit(this);
	}

	/**
	 * Determines whether some other Component object is equal to this
	 * Component, by identity.
	 * Placing the "final" qualifier here prevents subclasses
	 * from overriding this method.
	 *
	 * @param obj comparison object
	 */
	@Override
	public final boolean equals(Object obj)
	{
		// Identity equality: two components backed by the same ObjectID are still unequal.
		return super.equals(obj);
	}


	/**
	 * Returns a hash code value for the object.
	 * Placing the "final" qualifier here prevents subclasses
	 * from overriding this method.
	 *
	 * @return a hash code value for this object.
	 */
	@Override
	public final int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Simple toString method
	 * @return string representation of the object
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);

		buf.append(StringUtils.nameOf(getClass()));
		buf.append(" (");
		// Requires init to have run; before that getInstance() returns null.
		buf.append(ObjectIDUtils.dump(getInstance().getObjectID()));
		buf.append(", ");
		buf.append(ObjectIDUtils.dump(getInstance().getCompositionObjectID()));
		buf.append(", ");
		buf.append(iOrdinal);
		buf.append(", ");
		buf.append(getOrientation());
		buf.append(", ");
		buf.append(getFlagsToString());
		buf.append(")");

		return buf.toString();
	}

    /**
     * The instance from the latest reinit call.
     */
    public ComponentInstance getInstance()
	{
        return iInstance;
    }

    public ComponentInstance getInstanceRoot()
	{
        return iInstanceRoot;
    }
    
	public String getDescriptor() {
		return getInstance().getComponentDescriptor();
	}

    @Override
    public NodeType getNodeType()
    {
        return NodeType.DEFAULT;
    }

	@Override
	public String getTitle(RunData data) {
		return getTitle(data.getRequest().getLocale());
	}

	@Override
	public String getDescription(RunData data) {
		return getDescription(data.getRequest().getLocale());
	}

	@Override
	public String getParentComponentID()
	{
		return null;
	}

	@Override
	public Boolean getDefaultState()
	{
		// Read once at class load from "navigation.expansion.defaultstate", default TRUE, and
		// shared by every component.
		return classDefaultState;
	}


	@Override
	public String getNodeID()
	{
        // lazy initialization
        if (iID == null)
        	iID = iInstance.getObjectID();

		try {
			// On a SerializationException the error is logged and an empty string is returned,
			// never null; getFragmentIdentifier passes that on.
			return IdentificationMgr.getIdentification().serialize(iID, false);
		} catch (SerializationException e) {
            cLogger.message(100,
	    	        "getNodeID()",
	    	        ModelMessages.LOGEXCP_0,
	    	        e);
		}
		
		return "";
	}

	@Override
	public String getFragmentIdentifier()
	{
		return getNodeID();
	}
	

  /**
   * Returns the String representation of the Flags.
   * @return The String representation of the Flags.
   */
  protected String getFlagsToString()
  {
          // One letter per flag: D or X for deletable, then M or X for modifiable; a deletable but
          // locked component gives "DX".
          StringBuffer buf = new StringBuffer();

          if (getDeletableFlag())
                  buf.append("D");
          else
                  buf.append("X");

          if (getModifiableFlag())
                  buf.append("M");
          else
                  buf.append("X");

          return buf.toString();
  }

  @Override
  public ObjectID getObjectID() 
  {
    // lazy initialization
    if (iID == null)
      iID = iInstance.getObjectID();
    return iID;
  }
  
  @Override
  public boolean supportsMarkup(String string) {
    return getInstance().supportsMarkup(string);
  }

  public boolean supportsMarkup(Markup markup) {
    // Checked via the String overload, using the markup's toString() form.
    return supportsMarkup(markup.toString());
  }

  @Override
  public ListModel<String> getMarkups() throws ModelException,
  DataException
  {
      return ListModelHelper.from(getInstance().getMarkups());
  }
  
  /**
   * Whether this component uses fast skins; false by default.
   * @return true if it's fast skin component.
   */
  protected boolean isFastSkinEnabled() {
    return false;
  }

  @Override
  public ComponentInstance getComponentInstance() {
    return iInstance;
  }
  
  /**
   * Iterate over all MetaData associated with this object.
   */
  @Override
  public Iterator iterator() throws ModelException
  {
    return MetaDataHelper.getInstance().getMetaDataIterator( this );
  }

  
  /**
   * @see com.ibm.portal.MetaDataProvider#getMetaData()
   */
  @Override
  public MetaData getMetaData() {
    
    // The first call decides and caches the result, so setMetaDataInherited has an effect only
    // before that call.
    if(iAggregatedMetaData!=null) return iAggregatedMetaData;
    
    // Aggregated only when the current instance replaces another and shadows exist. After init and
    // two more reinit calls the list is [third, second, root].
    if(getInstance().getReplaceObjectID()!=null && iShadowList!=null){
      
      final List<MetaDataComponentWrapper> metaDataList = new ArrayList(iShadowList.size());
      Iterator it = iShadowList.iterator();
      while (it.hasNext())
      {
        ComponentInstance instance = (ComponentInstance) it.next();
        metaDataList.add( new MetaDataComponentWrapper(instance) );
      }
      metaDataList.add( new MetaDataComponentWrapper(getInstanceRoot()) );
      iAggregatedMetaData = new AggregatedMetaDataImpl(metaDataList);
    }
    else {
      if (iMetaDataInherited) {
        iAggregatedMetaData = new InheritedMetaData(this);
      } else {
        // Otherwise this component serves as its own MetaData through getNames and getValue.
        iAggregatedMetaData = this;        
      }
    }

    return iAggregatedMetaData;
  }


  /**
   * Sets whether the metadata should be inherited from parent components.
   *  
   * @param metaDataInherited
   */
  public void setMetaDataInherited(boolean metaDataInherited) {
    iMetaDataInherited = metaDataInherited;
  }

  /**
   * All parameter names and the layout metrics  names
   */
  @Override
  public ListModel getNames() {
  
    // Metric names first, then instance parameter names; duplicates are not removed before
    // filtering to non-prefixed names.
    ArrayList allNames = new ArrayList();
    allNames.addAll(METRICS_NAMES);
    Enumeration enumeration = getInstance().getParameterNames();
    while(enumeration.hasMoreElements()){
      allNames.add(enumeration.nextElement());
    }
    
    return MetaDataHelper.getInstance().getNonPrefixedNames(allNames);
  }

  /**
   * Value of a (non-prefixed) metadata name.
   */
  @Override
  public Object getValue(String name) {
    // WIDTH and ORIENTATION come from the fields, hiding any instance parameter of the same name.
    if ("WIDTH".equals(name)) return getWidth(); 
    if ("ORIENTATION".equals(name)) return getOrientation();
    return getInstance().getParameterValue(name);
  }

  @Override
  public Date getCreated() {
    // Timestamps come from the current instance, not the root.
    return iInstance.getCreated();
  }


  @Override
  public Date getLastModified() {
    return iInstance.getLastModified();
  }
  
  /**
   * The lookup runs once and is cached; a NamingException becomes an IllegalStateException and
   * leaves the field null, so the next call tries again.
   */
  protected PortalLocalizedContextHome getLocalizedContextHome() {
    synchronized (Component.class) {
      if (cLocalizedContextHome == null) {
          try {
              cLocalizedContextHome = (PortalLocalizedContextHome)new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
          } catch (NamingException e) {
              throw new IllegalStateException(e);
          }        
      }
      return cLocalizedContextHome;
    }
  }
  
  /**
   * Wraps a component's MetaData, reports every name as inherited, and returns each value as a
   * list of zero or one element. Lookup by ID or unique name is unsupported.
   */
  private static class InheritedMetaData implements MetaData, LocatorProvider, AggregatedMetaDataLocator {
    private final MetaData metaData;

    public InheritedMetaData(MetaData metaData) {
      this.metaData = metaData;
    }

    @Override
    public ListModel getNames() {
      return metaData.getNames();
    }

    @Override
    public Object getValue(String name) {
      return metaData.getValue(name);
    }

    @Override
    public Iterator iterator() throws ModelException {
      return metaData.iterator();
    }

    @Override
    public Locator getLocator() {
      return this;
    }

    public boolean isInherited(String name) {
      // True for every name, known or not.
      return true;
    }

    public ListModel getValues(String name) {
      final Object value = metaData.getValue(name);
      // A null value gives the empty list instead of a list holding null.
      return value != null ? 
        ListModelHelper.from(Collections.singleton(value)) : 
          ListModelHelper.EMPTY_LIST;
    }

    @Override
    public Object findByID(ObjectID id) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object findByUniqueName(String name) {
      throw new UnsupportedOperationException();
    }
  }
  
  /**
   * Names that getValue serves from component fields instead of instance parameters; getNames
   * copies them into a new list.
   */
  public final static List<String> METRICS_NAMES = new ArrayList<String>(2);
  
  static {
    METRICS_NAMES.add("ORIENTATION");
    METRICS_NAMES.add("WIDTH");
  }
  
}
