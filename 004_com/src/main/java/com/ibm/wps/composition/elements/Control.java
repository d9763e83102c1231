/*
 * Represents a portlet placement as a leaf of the composition tree, holding a PortletHolder that
 * supplies the portlet's title, description and locales. render fetches the portlet definition
 * from the PortletRegistry, caches its content types as the markup list, and then renders only if
 * the request's client-context filter accepts the control. getPortletMarkups and
 * getPortletDefinition return what the last render stored, so before any render they give an empty
 * iterator and null. The control serves as its own CompositionMetrics, with metric names in a
 * fixed list and values mapped in getValue.
 */
package com.ibm.wps.composition.elements;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.filters.CompositionFilter;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.skins.InlineSkinView;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A Control represents a Portlet object in a Portlet Container Tree
 */
public
class Control extends Component implements ControlCompositionNode,
                                           CompositionMetrics {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private PortletHolder    iHolder;
    /**
     * The logger is fetched once at class initialisation; the Class object is cached in
     * controlClass through loadClass.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(Control.controlClass == null ? (Control.controlClass = loadClass("com.ibm.wps.composition.elements.Control")) : Control.controlClass);

    /**
     * Content-type strings taken from the servlet definition, filled on a render that finds a
     * definition and set to null when none is found; null is read as empty by getPortletMarkups.
     */
    private ArrayList iMarkups;
    private PortletDefinition iPortletDefinition;

    private String iFilterChainString; // the transient representation of the filters

    // remembers the customizer
    private boolean iCustomizerFlag;

    private static final String cClassName = StringUtils.nameOf(Control.controlClass == null ? (Control.controlClass = loadClass("com.ibm.wps.composition.elements.Control")) : Control.controlClass );

    /**
     * Creates a Control.
     */
    public Control() {
        super();
        // The customizer flag starts false and changes only through setCustomizerFlag.
        iCustomizerFlag = false;
    }

    public void init(ComponentInstance cinst, ComponentDescriptor cd) {
        super.init(cinst, cd);
    }

    public void reinit(ComponentInstance cinst) {
        reinit(cinst, true);
    }

    public void reinit(ComponentInstance cinst, boolean setflags) {
        //IMPORTANT TO DO A REINIT ON THE SUPER CLASS
        super.reinit(cinst, setflags);
    }

    public String getTemplateName()
    {
        // Every Control returns the same template name, computed once from the class via
        // StringUtils.nameOf.
        return cClassName;
    }

    public void setPortletHolder(PortletHolder holder) {
        iHolder = holder;
    }

    public PortletHolder getPortletHolder() {
        return iHolder;
    }


    /**
     * Renders this control if it is accepted by the client.
     * @param     runData
     */
    public void render(RunData runData) throws IOException {

        // render the control only if it has a portlet
        if ( iHolder != null ) {

            runData.getClient().getMarkupName();
            
        CompositionFilter markupFilter = runData.getClientContext();
            // The definition is looked up again on every render by the holder's descriptor ID, so
            // getPortletDefinition reflects the latest render.
            iPortletDefinition = PortletRegistry.getInstance().getPortletDefinition(iHolder.getPortletDescriptorID());
            if (iPortletDefinition != null) {
            // The list is built only while iMarkups is null, so once filled it is reused by later
            // renders; it is cleared only when a render finds no definition.
            if ( iMarkups == null) {
                iMarkups = new ArrayList();
                for (Iterator it = ((ServletDefinition)iPortletDefinition.getServletDefinition()).getContentTypeSet().iterator(); it.hasNext();) {
                    ContentType ct = (ContentType)it.next();
                    iMarkups.add(ct.getContentType());
                }
            }
            }else{
                iMarkups = null;
            }
            // The filter runs after iMarkups is set, so a filter that reads getPortletMarkups sees
            // the list from this render.
            if ( markupFilter.accept(this) ) {
                // invoke super class render
                super.render(runData);

            } else {
                // The rejection message is built only when logging at level 110 is on, so rejected
                // controls cost nothing extra otherwise.
                if (logger.isLogging(110)) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("PortletInstance ");
                    msg.append(ObjectIDUtils.dump(iHolder.getPortletInstanceID()));
                    msg.append(" is not accepted by MarkupFilter ");
                    msg.append(markupFilter.toString());
                    msg.append(" and is not rendered.");
                    logger.text(110, "render()", msg.toString());
                }
            }
        }
    }


    public void saveAllFlags() {
         super.saveAllFlags();
    }

    public void setCustomizerFlag(boolean aFlag) {
        iCustomizerFlag = aFlag;
    }

    public boolean getCustomizerFlag() {
        return iCustomizerFlag;
    }

    public java.util.Iterator getPortletMarkups() {
        // A null list is turned into an empty iterator, so callers never receive null.
        if(iMarkups == null)
           return Collections.EMPTY_LIST.iterator();
        else
           return iMarkups.iterator();
    }

    public com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition() {
        return iPortletDefinition;
    }

    protected String getFlagsToString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getFlagsToString());
        return result.toString();
    }
    
    /**
     * A control is always a leaf, whatever the request.
     */
    public boolean hasChildren(RunData rundata) { return false; }

    public CompositionMetrics getMetrics() throws ModelException, DataException {
    	// Returns itself because this class implements CompositionMetrics.
    	return this;
    }

    public Skin getSkin() {
        ComponentInstance compInst = getInstance();
        // Without a skin ID the method returns null and never touches the model factory.
        ObjectID skinObjectID = compInst.getSkinObjectID();

        if (skinObjectID != null) {
            try
            {
                // The service and a live skin list for this composition's model context are looked
                // up on each call, with nothing cached.
                ModelFactoryService modelFactoryService = (ModelFactoryService)ServiceManager.getService(modelFactoryServiceClass == null ? (modelFactoryServiceClass = loadClass("com.ibm.wps.services.modelfactory.ModelFactoryService")) : modelFactoryServiceClass, true);
                ModelFactory factory = modelFactoryService.getModelFactory();
                SkinList skinList = (SkinList) factory.getListModel(ModelType.SKIN, IsolationMode.LIVE, getComposition().getModelContext());

                return (Skin) skinList.findByID(skinObjectID);
            }
            catch (ModelFactoryException e)
            {
                // A ModelFactoryException is logged and falls through to null, so null can mean no
                // skin ID, a failed lookup, or whatever findByID returns.
                Component.getLogger().message(100, "getSkin()", ModelMessages.LOGEXCP_0, e);
            }
        }

        return null;
    }

	/**
	 * Metric names in the order ORIENTATION, WIDTH, HEIGHT, the same keys that getValue accepts.
	 */
	private static final List METRICS_NAMES = new ArrayList(3);
	static {
		METRICS_NAMES.add("ORIENTATION");
		METRICS_NAMES.add("WIDTH");
		METRICS_NAMES.add("HEIGHT");
	}

	public com.ibm.portal.ListModel getLocales() {
		// These three methods delegate to the holder and throw NullPointerException if no holder
		// has been set.
		return ListModelHelper.from(getPortletHolder().getLocales());
	}

	public java.lang.String getDescription(java.util.Locale locale) {
		return getPortletHolder().getDescription(locale);
	}

	public java.lang.String getTitle(java.util.Locale locale) {
		return getPortletHolder().getTitle(locale);
	}

	public com.ibm.portal.ListModel getNames() {
		return ListModelHelper.from(METRICS_NAMES);
	}

	public java.lang.Object getValue(java.lang.String key) {
		// Keys match case-sensitively; HEIGHT always yields "0", and an unknown or null key yields
		// null.
		if ("WIDTH".equals(key)) {
			return getWidth();		
		}
		if ("HEIGHT".equals(key)) {
			return "0";		
		}
		if ("ORIENTATION".equals(key)) {
			return getOrientation();		
		}
		return null;
	}

    protected boolean isFastSkinEnabled()
    {
        return InlineSkinView.fastControls;
    }

    static Class controlClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so a missing class fails static
     * initialisation with an Error.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    } 

   /**
    * Filled on the first getSkin call and reused afterwards.
    */
   static Class modelFactoryServiceClass;
    
}
