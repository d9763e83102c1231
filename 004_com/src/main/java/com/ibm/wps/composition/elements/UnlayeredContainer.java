package com.ibm.wps.composition.elements;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactory;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * UnlayeredContainer is a concrete container that implements the multi-entry
 * container interface.  This type of component is composed of one of more
 * columns of one or more rows from which portlet windows are ordinally
 * mapped to.
 */
public class UnlayeredContainer extends MultiEntryContainer implements ContainerCompositionNode, CompositionMetrics
    {
            
        ////////////////////////////////////////////////////////////////////
        // Begin Static Data
        ////////////////////////////////////////////////////////////////////    
    
		private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

     	/** Name of the component */
        private static final String TEMPLATE_NAME = "UnlayeredContainer";
        /**
         * Orientation-specific templates. Any other orientation, such as null, falls back to
         * TEMPLATE_NAME.
         */
        private static final String TEMPLATE_NAME_H = "UnlayeredContainer-H";
        private static final String TEMPLATE_NAME_V = "UnlayeredContainer-V";
        
        /** The metrics names for this container. */
        private static final List METRICS_NAMES = new ArrayList(3);
        /**
         * getNames reports these in this order. getValue answers exactly these three without
         * consulting the instance parameters.
         */
        static
        {
            METRICS_NAMES.add("ORIENTATION");
            METRICS_NAMES.add("WIDTH");
            METRICS_NAMES.add("HEIGHT");
        }
        

        ////////////////////////////////////////////////////////////////////
        // Begin Public Methods
        ////////////////////////////////////////////////////////////////////

        /**
         * Gets the jsp name (compiled template) to render or the name of the
         * .psml template (not containing the path, but the file name) to be used
         * in the view (Render Aspect).
         * @return name of the template
         */
         public String getTemplateName() 
            {
				String result = TEMPLATE_NAME;
                if (getOrientation() == Orientation.HORIZONTAL)
					result = TEMPLATE_NAME_H;
				else if (getOrientation() == Orientation.VERTICAL)
					result = TEMPLATE_NAME_V;
					   
                return result;
            }       

        ///////////////////////////////////////////////////////////////////
        // Begin Public NodeInstance Compatible Methods
        ///////////////////////////////////////////////////////////////////      
    
        /**
         * Gets an instance of the CompositionMetrics to access the data.
         * @return this The metrics for this object
         */
        public CompositionMetrics getMetrics() throws ModelException, DataException
            {
                // The container is its own metrics object, so values are read live on each
                // getValue call.
                return this;
            }
 
        /**
         * Gets the skin assigned to this container's instance.
         * @return the skin, or <code>null</code> if none is assigned or it
         *  could not be looked up
         */
        public Skin getSkin()
            {
                // getInstance() must be non-null. A null skin object ID means no skin and returns
                // null without touching the model factory.
                ObjectID skinOID = getInstance().getSkinObjectID();
                if (skinOID != null)
                {
                    try 
                    {
	                    // The skin list is read in LIVE isolation mode, in the model context of
	                    // this container's composition.
	                    ModelFactory mf = ((ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, true)).getModelFactory();
	                    SkinList skins = (SkinList) mf.getListModel(ModelType.SKIN,IsolationMode.LIVE, getComposition().getModelContext());
	                    return (Skin) skins.findByID(skinOID);
                    }
                    catch (ModelFactoryException e)
                    {
                        // A ModelFactoryException is logged and swallowed, so callers see null
                        // just as when no skin is assigned. Other exceptions propagate.
                        Component.getLogger().message(100, "getSkin()", ModelMessages.LOGEXCP_0, e);
                    }
                }
                
                return null;
            }


        ///////////////////////////////////////////////////////////////////
        // Begin Public NodeInstance Compatible Methods
        ///////////////////////////////////////////////////////////////////

        /**
         * Gets the locales.
         * @return List of the list of locales
         */
        public ListModel getLocales()
            {
                // Locales are not provided for this container.
                return null;
            }
    
        /**
         * Gets the description in the specified locale.
         * @param aLocale Locale of the description
         * @return String representation of the description
         */
        public String getDescription(Locale aLocale)
            {
                // Descriptions are not provided. Callers get null for every locale.
                return null;
            }


        /**
         * Gets the title in the specified locale.
         * @param aLocale Locale of the description
         * @return String representation of the title
         */
        public String getTitle(Locale aLocale)
            {
                // Titles are not provided. Callers get null for every locale.
                return null;
            }
        
        ////////////////////////////////////////////////////////////////////
        // Begin Public CompositionMetrics Compatible Methods
        ////////////////////////////////////////////////////////////////////
			
        /**
         * Gets the metrics names. Metrics are name value pairs.
         * @return ListModel contains a list of Strings that represent the known
         *  set of metric names
         */
        public ListModel getNames()
            {
                return ListModelHelper.from(METRICS_NAMES);
            }

        /**
         * Gets the value of the metric by name. Note that each node does not 
         * have to implement every metric. Examples include: width, height, 
         * weight, etc
         * @param aName aName of the field to be retrieved
         * @return value of the metric
         */
        public Object getValue(String aName)
            {
                // Names are compared case-sensitively. HEIGHT is always the string "0". Any other
                // name, including null, goes to the instance parameters, so names outside getNames
                // can still yield values.
                if ("WIDTH".equals(aName))
                    return getWidth();
                else if ("HEIGHT".equals(aName))
                    return "0";
                else if ("ORIENTATION".equals(aName))
                    return getOrientation();
                else
                    return getInstance().getParameterValue(aName);
            }
	}
