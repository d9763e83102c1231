package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.um.AttributeDefinition;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.ui.PznContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * WMM based vocabulary provider for user attributes
 * 
 *
 */
public class WmmVocabularyProvider extends DefaultVocabularyProvider {

	private static final Logger log = LogFactory.getLog(WmmVocabularyProvider.class);
	
    /*
     * the list of hidden properties
     */
    protected static final List HIDDEN_PROPERTIES = new ArrayList();
    
    /*
     * the list of multi-valued properties
     */
	protected static final Set MV_PROPERTIES;
    
    static {
        // read the set of properties that should be hidden
        try {
            // An unset key yields an empty string, so no property is hidden. Tokens are not
            // trimmed, so "a, b" hides "a" and " b", not "b". Empty tokens such as in "a,,b" are
            // skipped.
            String hiddenProperties = PersConfig.getString("wmm.property.hide", ""); //$NON-NLS-1$
            StringTokenizer tokenizer = new StringTokenizer(hiddenProperties, ",", false); //$NON-NLS-1$
            while (tokenizer.hasMoreTokens()) {
                HIDDEN_PROPERTIES.add(tokenizer.nextToken());
            }
        } catch (RuntimeException e) {
            // A failure only prints the stack trace, so the class still loads with whatever names
            // were added before it.
            e.printStackTrace();
        }       
        
        // read the set of properties that should always be multi-valued
        MV_PROPERTIES = new HashSet();
        // Same parsing rules as the hidden list: no trimming, and an unset key means nothing is
        // forced multi-valued.
        try {
        	String generalMVPropertiesString = PersConfig.getString("wmm.property.multivalue", ""); //$NON-NLS-1$
			StringTokenizer tokenizer = new StringTokenizer(generalMVPropertiesString, ",", false); //$NON-NLS-1$
			while (tokenizer.hasMoreTokens()) {
				MV_PROPERTIES.add(tokenizer.nextToken());
			}
        } catch (RuntimeException e) {
			e.printStackTrace();
		}
    }

    public IProperty[] getProperties(PznContext aRC) {
        final String methodName = "getProperties"; //$NON-NLS-1$
        if (log.isEntryExitEnabled()) {
            log.entering(WmmVocabularyProvider.class.getName(), methodName, new Object[]{this.getBeanClass(), aRC});
        }
        
        // Arrays.asList returns a fixed-size list, so it is copied here; the adds below would
        // otherwise throw UnsupportedOperationException.
        List propList = new ArrayList(Arrays.asList(super.getProperties(aRC)));

        // build properties for the WMM user profile
        RepositoryProperties properties = new RepositoryProperties(aRC.getLocale());
        // get list of PUMA user attribute definitions
        try {
            // get PUMA service
            Context ctx = new InitialContext();
            PortletServiceHome psh;
            try {
                psh = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.um.portletservice.PumaHome");
            } finally {
                ctx.close();
            }
            // With no service home, no user attributes are added, but the group property below is
            // still added.
            if (psh != null) {
               PumaHome service = (PumaHome) psh.getPortletService( PumaHome.class );
               PumaProfile pp = service.getProfile();
               List list = pp.getDefinedUserAttributeDefinitions();
    	       String propName = null;
    	       for (int i=0; i < list.size(); i++) {
    	    	   AttributeDefinition attr = (AttributeDefinition)list.get(i);
    	    	   // Goes through getHiddenProperties so that a subclass override decides what is
    	    	   // hidden.
    	    	   if (!getHiddenProperties().contains(attr.getName())) {
    	               PropertyImpl dynamicPropertyDescriptor = new PropertyImpl(attr.getName());
    	               // An attribute gets an array type if PUMA reports it as multi-valued
    	               // or its name is listed in wmm.property.multivalue; otherwise it
    	               // keeps the scalar type.
    	               boolean isMv = attr.isMultiValued() || MV_PROPERTIES.contains(attr.getName());
    	               dynamicPropertyDescriptor.setType(getPropertyTypeClass(attr.getType(), isMv));
    	               dynamicPropertyDescriptor.setDynamic(true);
    	               // we want to display it so set the implied flag to true
    	               dynamicPropertyDescriptor.setImplied(true);
    	               dynamicPropertyDescriptor.setDisplayName(properties.getPropertyName(attr.getName()));
    	               dynamicPropertyDescriptor.setPropertyQueryable(Boolean.FALSE);
    	               dynamicPropertyDescriptor.setReadOnly(attr.isReadOnly());
    	               // set the prefix to show that it is static data
    	               dynamicPropertyDescriptor.setPrefix("STATIC");
    	               propList.add(dynamicPropertyDescriptor);
    	    	   }
    	       }
            } else if (log.isDebugEnabled()) {
            	log.debug("WmmVocabularyProvider", "Could not find portlet service home"); 
            }
            // now add the ibmpzn_group property
            PropertyImpl groupsPropertyDescriptor = new PropertyImpl("ibmpzn_group");
            groupsPropertyDescriptor.setType(com.ibm.websphere.personalization.ui.beanmr.Group.class);
            groupsPropertyDescriptor.setDynamic(true);
            // we want to display it so set the implied flag to true
            groupsPropertyDescriptor.setImplied(true);
            // we don't want to allow editing of this property
            groupsPropertyDescriptor.setReadOnly(true);
            groupsPropertyDescriptor.setDisplayName(new RepositoryProperties(aRC.getLocale()).getPropertyName("ibmpzn_group"));
            groupsPropertyDescriptor.setPropertyQueryable(Boolean.FALSE);
            groupsPropertyDescriptor.setPickerType("pickGroups");
            // set the prefix to show that it is static data
            groupsPropertyDescriptor.setPrefix("STATIC");
            propList.add(groupsPropertyDescriptor);
        }
        catch (Exception e) {
            // Any failure is logged and swallowed. The superclass properties and any attributes
            // added before the failure are still returned, but the group property may be missing.
            log.error("WmmVocabularyProvider", "getProperties", "Error reading wmm properties", e ); 
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(WmmVocabularyProvider.class.getName(), methodName);
        }        
        return (IProperty[])propList.toArray(new IProperty[propList.size()]);
    }
 
    /*
     * Convert the string type to a class
     */
    protected Class getPropertyTypeClass(String type, boolean mv) {
        
    	// The type names must match exactly and are case-sensitive.
    	if (!mv) {
	        if (type.equals("TIMESTAMP")) {
	            return Date.class;
	        } else if (type.equals("STRING")) {
	            return String.class;
	        } else if (type.equals("LONG")) {
	            return Long.class;
	        } else if (type.equals("INTEGER")) {
	            // INTEGER is also mapped to Long, the same as LONG.
	            return Long.class;
	        } else if (type.equals("DOUBLE")) {
	            return Double.class;
	        } else if (type.equals("BYTEARRAY")) {
	            return byte[].class;
	        }
    	} else {
	        if (type.equals("TIMESTAMP")) {
	            return Date[].class;
	        } else if (type.equals("STRING")) {
	            return String[].class;
	        } else if (type.equals("LONG")) {
	            return Long[].class;
	        } else if (type.equals("INTEGER")) {
	            return Long[].class;
	        } else if (type.equals("DOUBLE")) {
	            return Double[].class;
	        } else if (type.equals("BYTEARRAY")) {
	            return byte[][].class;
	        }
    	}
        // An unrecognised type falls back to Object in both the single-valued and multi-valued
        // cases.
        return Object.class;
    }
    
    /*
     * Get the list of properties that should be hidden
     */
    protected List getHiddenProperties() {
        return HIDDEN_PROPERTIES;
    }
}
