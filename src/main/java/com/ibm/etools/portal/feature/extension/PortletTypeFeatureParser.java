/*
 * Builds a portlet project feature from one extension configuration element. It first tries the
 * element's "class" attribute. If that yields nothing, it creates the "portletTypeFeatureClass"
 * object instead, finds the application feature definition in the extension registry whose
 * "supports" value matches, creates that and attaches the type feature to it. A resulting
 * PortletProjectFeature then receives the element's id, its supported portal versions and its
 * option overrides for the template. Creation errors are logged rather than thrown, so callers
 * must handle a null result.
 */
package com.ibm.etools.portal.feature.extension;

import com.ibm.etools.portal.feature.PortletApplicationFeature;
import com.ibm.etools.portal.feature.PortletProjectFeature;
import com.ibm.etools.portal.feature.template.PortletTemplate;
import com.ibm.etools.portal.project.features.IFeatureParser;
import com.ibm.etools.portal.project.features.IPortletProjectFeature;
import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.tools.feature.IPortletTypeFeature;
import com.ibm.wtp.common.logger.proxy.Logger;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class PortletTypeFeatureParser implements IFeatureParser
{
	/**
	 * Read on the project element and also on the application feature definition that
	 * getAppFeatureConfig returns.
	 */
	public static final String FEATURE_CLASS_ATT = "class"; //$NON-NLS-1$
	public static final String TYPE_FEATURE_CLASS_ATT = "portletTypeFeatureClass"; //$NON-NLS-1$
	/**
	 * Extension point whose extensions getAppFeatureConfig searches for a definition with a
	 * matching "supports" value.
	 */
	public static final String APP_FEATURE_EXT_ID = "com.ibm.etools.portal.feature.PortletApplicationFeature";//$NON-NLS-1$
	/**
	 * On a project element it gives the type used when featureType is "*"; on a definition it
	 * names the portal version that definition serves.
	 */
	public static final String FEATURE_TYPE_ATT = "supports"; //$NON-NLS-1$	
	
	public IPortletProjectFeature parseProjectWizardFeature(PortletProjectFeatureData featureData, String featureType) {
		IPortletProjectFeature portletProjectFeature = null;
		// try to get the feature from the feature class att
		IConfigurationElement configurationElement = featureData.getConfigurationElement(); 

		// Any Throwable, including a failed cast of the created object, is only logged and leaves
		// the feature null, so the type-feature path below still runs.
		if (configurationElement.getAttribute(FEATURE_CLASS_ATT) != null) {
			try {
				portletProjectFeature = (IPortletProjectFeature) configurationElement.createExecutableExtension(FEATURE_CLASS_ATT);
			} catch (Throwable e) {
				Logger.getLogger().logError(e);
			}
		}

		// if the feature wasn't created and this has a type feature, 
		// get the app feature and type feature
		if (portletProjectFeature == null) {
			// Fallback path, reached only when "class" is absent or its creation failed.
			if (configurationElement.getAttribute(TYPE_FEATURE_CLASS_ATT) != null) {
				try {
					IPortletTypeFeature typeFeature = (IPortletTypeFeature) featureData.getConfigurationElement().createExecutableExtension(TYPE_FEATURE_CLASS_ATT);								
					if (typeFeature != null) {
						// get the portlet application feature id
						if ("*".equals(featureType)) //$NON-NLS-1$
							featureType = configurationElement.getAttribute(FEATURE_TYPE_ATT);
						// A featureType of "*" is replaced by the element's own "supports" value;
						// for example, supports="WP5" selects the definition whose first element
						// supports WP5, and a missing attribute falls back to WP4.
						IConfigurationElement appFeatureDefinition = getAppFeatureConfig(featureType);
						if (appFeatureDefinition != null) {
							// The feature comes from the definition's "class" attribute; the type
							// feature is attached only when the result is a
							// PortletApplicationFeature, and any other type is returned without
							// it.
							portletProjectFeature = (IPortletProjectFeature) appFeatureDefinition.createExecutableExtension(FEATURE_CLASS_ATT);
							// cast to app feature
							if (portletProjectFeature != null && portletProjectFeature instanceof PortletApplicationFeature) {
								((PortletApplicationFeature)portletProjectFeature).setPortletTypeFeature(typeFeature);
							}						
						}
					}
				} catch (Throwable e) {
					// A feature assigned before the failure is kept and still configured below.
					Logger.getLogger().logError(e);
				}						
			}
		}
		// set the portlet feature ID
		if (portletProjectFeature != null && portletProjectFeature instanceof PortletProjectFeature) {
			((PortletProjectFeature) portletProjectFeature).setFeatureID(configurationElement.getAttribute("id")); //$NON-NLS-1$
			// set the supported portal versions
			((PortletProjectFeature) portletProjectFeature).setSupportedPortalVersions(configurationElement.getAttribute("supported-portal-versions")); //$NON-NLS-1$
			// set the options from the app feature options att
			PortletTemplate template = ((PortletProjectFeature) portletProjectFeature).getTemplate();
			// Only the first "options" child is read, and each of its attributes becomes a
			// template override; for example, options foo="bar" gives setValueOverride("foo",
			// "bar").
			if (template != null) {
				IConfigurationElement[] options = configurationElement.getChildren("options"); //$NON-NLS-1$
				if (options.length > 0) {
					String[] option = options[0].getAttributeNames();
					for (int i = 0; i < option.length; i++)
						template.setValueOverride(option[i], options[0].getAttribute(option[i]));
				}
			}
		}

		// Null when neither path produced a feature.
		return portletProjectFeature;
	}
	
	// Fetches the Portlet application feature for the specified portal version
	private static IConfigurationElement getAppFeatureConfig(String portalVersion){
		// if no portal version is specified, default to WP4
		if (portalVersion == null) {
			// A null version, for example from a missing "supports" attribute, is treated as WP4.
			portalVersion = "WP4";//$NON-NLS-1$
		}
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint(APP_FEATURE_EXT_ID);
		if (ep == null) 
			return null;
		IExtension[] extensions = ep.getExtensions();
		if (extensions == null || extensions.length == 0){
			return null;
		}
		
		IConfigurationElement[] elements;
		// Only the first configuration element of each extension is compared, case-insensitively.
		// The first matching extension wins, and an element without "supports" never matches.
		for (int i = 0; i<extensions.length; i++){
			elements = extensions[i].getConfigurationElements();
			if (elements != null && elements.length > 0
				&& portalVersion.equalsIgnoreCase(elements[0].getAttribute(FEATURE_TYPE_ATT))){
				return elements[0];
			}
		}
		// No definition serves this version.
		return null;
	}	
}
