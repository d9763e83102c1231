/*
 * Extends the default vocabulary with the user attributes known to the portal user management
 * service, plus a group property. getProperties first takes the parent's properties. It then looks
 * up the PumaHome portlet service through JNDI and adds one property for each defined user
 * attribute not named in the wmm.property.hide setting, and finally adds the ibmpzn_group
 * property. The hidden names are read once, when the class loads, into a static list that all
 * instances share and reach through getHiddenProperties. getPropertyTypeClass maps the service's
 * attribute type names to Java classes.
 */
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
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;

public class WmmVocabularyProvider extends DefaultVocabularyProvider {
	private static final Logger log = LogFactory		.getLog(WmmVocabularyProvider.class);

	/**
	 * Filled by the static block below. If reading or splitting the setting throws a
	 * RuntimeException, the stack trace is printed and the list keeps only the names added before
	 * the failure.
	 */
	protected final static List HIDDEN_PROPERTIES = new ArrayList();
	static {
		try {
			String hiddenProperties = PersConfig
					.getString("wmm.property.hide");
			// Splits on commas only, so any spaces around a name stay part of its token, and a
			// token hides an attribute only when it equals the attribute name exactly.
			StringTokenizer tokenizer = new StringTokenizer(hiddenProperties,
					",", false);
			while (tokenizer.hasMoreTokens()) {
				HIDDEN_PROPERTIES.add(tokenizer.nextToken());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor.
	 */
	public WmmVocabularyProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.personalization.vocabulary.model.DefaultVocabularyProvider#getProperties(com.ibm.websphere.personalization.ui.PznContext)
	 */
	public IProperty[] getProperties(PznContext context) {
		String methodName = "getProperties";
		// if tracing is enabled, trace the entry into the method
		if (log.isEntryExitEnabled()) {
			log.entering(WmmVocabularyProvider.class.getName(), methodName,
					new Object[] { getBeanClass(), context });

		}

		// Get properties from parent
		List propList = new ArrayList(Arrays.asList(super.getProperties(context)));
		
		RepositoryProperties properties = new RepositoryProperties(context
				.getLocale());

		try {
			Context ctx = new InitialContext();
			
			PortletServiceHome psh;
			// The JNDI context is closed as soon as the lookup finishes, whether or not it
			// succeeded; only the home that was looked up is used afterward.
			try {
				psh = (PortletServiceHome) ctx
						.lookup("portletservice/com.ibm.portal.um.portletservice.PumaHome");
			} finally {
				ctx.close();
			}
			// if we have the home, go get the service
			if (psh != null) {
				// get the service
				PumaHome service = (PumaHome) psh
						.getPortletService(PumaHome.class);
				PumaProfile pp = service.getProfile();
				// get all attributes
				List list = pp.getDefinedUserAttributeDefinitions();
				String propName=null;
				// Each attribute name is checked against getHiddenProperties, so a subclass that
				// overrides that method changes which attributes are skipped.
				for (int i = 0; i < list.size(); i++) {
					AttributeDefinition attr = (AttributeDefinition) list
							.get(i);
					// skip attributes listed in the wmm.property.hide setting
					if(!getHiddenProperties().contains(attr.getName())){
						PropertyImpl dynamicPropertyDescriptor = 
							new PropertyImpl(attr.getName());
						dynamicPropertyDescriptor.setPropertyType(getPropertyTypeClass(attr.getType(),
								attr.isMultiValued()));
						dynamicPropertyDescriptor.setDynamicProperty(true);
						// Every attribute property is marked dynamic, implied and not queryable,
						// while its read-only flag follows the attribute definition.
						dynamicPropertyDescriptor.setImplied(true);
						dynamicPropertyDescriptor
								.setDisplayName(properties
										.getPropertyName(attr.getName()));
						dynamicPropertyDescriptor.setPropertyQueryable(Boolean.FALSE);
						dynamicPropertyDescriptor.setReadOnly(attr.isReadOnly());
						propList.add(dynamicPropertyDescriptor);				
					}
				}

			} else {
				if (log.isDebugEnabled())
					log
							.debug("WmmVocabularyProvider",
									"Could not find portlet service home");
			}
			// The group property is added after the attribute loop, so an exception earlier in the
			// try block means it is never added.
			PropertyImpl groupsPropertyDescriptor = new PropertyImpl("ibmpzn_group");
			groupsPropertyDescriptor.setPropertyType(String.class);
			groupsPropertyDescriptor.setDynamicProperty(true);
			groupsPropertyDescriptor.setImplied(true);
			groupsPropertyDescriptor.setReadOnly(true);
			groupsPropertyDescriptor.setDisplayName(new RepositoryProperties(context
					.getLocale()).getPropertyName("ibmpzn_group"));
			groupsPropertyDescriptor.setPropertyQueryable(Boolean.FALSE);
			groupsPropertyDescriptor.setPickerType("pickGroups");
			propList.add(groupsPropertyDescriptor);
			

		} catch (Exception e) {
			// Any failure in the lookup or in reading attributes is logged and swallowed. The
			// caller still gets the parent's properties plus whatever was added before the
			// failure.
			log.error("WmmVocabularyProvider", "getProperties",
				"Error reading wmm properties", e);
		}
		// if tracing is enabled, trace the exit from the method

		if (log.isEntryExitEnabled())
			log.exiting(WmmVocabularyProvider.class.getName(), methodName);

		// return the array of properties
		return (IProperty[]) propList.toArray(new IProperty[propList.size()]);
	}

	/**
	 * Compares exact upper-case names. For example, INTEGER and LONG both give Long, and an
	 * unknown name such as BOOLEAN falls through to Object. A null type throws
	 * NullPointerException at the first equals.
	 */
	protected Class getPropertyTypeClass(String type, boolean mv) {
		if (type.equals("TIMESTAMP")) {
			return java.util.Date.class;
		}
		if (type.equals("STRING")) {
			return java.lang.String.class;
		}
		if (type.equals("LONG")) {
			return java.lang.Long.class;
		}
		if (type.equals("INTEGER")) {
			return java.lang.Long.class;
		}
		if (type.equals("DOUBLE")) {
			return java.lang.Double.class;
		}
		if (type.equals("BYTEARRAY")) {
			return byte[].class;
		}
		// the multi-valued flag is not taken into account
		return java.lang.Object.class;

	}

	protected List getHiddenProperties() {
		return HIDDEN_PROPERTIES;
	}

}
