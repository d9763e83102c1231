/*
 * Supplies the JSR 168 settings that the Struts portlet creation operation in its superclass
 * consumes: the jar list, portlet class, init parameters, and per-markup, per-mode preferences.
 * getPortletPreferences derives one preference for each supported markup and mode pair.
 * addPortletPreferencesForPortletXML writes each of those pairs into the portlet info, which must
 * therefore be an IJSRPortletTypeInfo. addInitParamsForPortletXML copies the init parameters from
 * the static table into the portlet info.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import com.ibm.etools.portal.tools.instantmodel.IJSRPortletTypeInfo;
import com.ibm.etools.portal.tools.instantmodel.IPortletTypeInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates a JSR 168 portlet based on the Struts Portlet Framework. Creates the
 * necessary file and folder structures and sets the appropriate properties.
 *  
 */
public class StrutsJSRPortletTypeFeatureOperation extends
		StrutsPortletTypeFeatureOperation {

    // List of jar files that we ship and need to be added to the classpath
	private final static String JAR_FILES_JSR_168[] = {
			"commons-beanutils.jar",
			"commons-collections.jar",
			"commons-digester.jar",
			"commons-fileupload.jar",
			"commons-lang.jar",
			"commons-validator.jar",
			"jakarta-oro.jar",
			"PortalStrutsCommon.jar",
			"PortalStrutsTags.jar",		    
            "struts.jar",
            "struts-legacy.jar",
			"StrutsUpdateForPortal.jar",
			"wp.struts-commons-logging.jar",
			"wp.struts.standard.framework.jar" };

	//  Portlet initialization  parameters for use with the wp struts portlet
	private final static String PORTLET_INIT_PARAMS[][] = {
			{ "struts-servlet-mapping",		"*.do"														},
			{ "WelcomeFileSearchPath",		"mode, markupName"											}
			};
	// Init parameters for use with an embedded StrutsServlet.
	private final static String SERVLET_INIT_PARAMS[][] = {
			{ "ModuleSearchPath",	 "markupName, mode, locale" },
			{ "IncludesSearchPath",  "manufacturer, model, version" },
			{ "EditModeLabel",		 "edit"						},
			{ "ConfigureModeLabel",  "configure"				},
			{ "HelpModeLabel",		 "help"						},
			{ "ViewModeLabel",		 "view"						}
	};

	// portlet preferences entry name

	private static final String PORTLET_PREFERENCE_ENTRY_NAME_ROOT = "com.ibm.struts.portal.page";

	public StrutsJSRPortletTypeFeatureOperation(WTPOperationDataModel model,
			IPortletTypeInfo portletInfo) {
		super(model, portletInfo);
	}

	/**
	 * @see StrutsPortletTypeFeatureOperation#getJarFiles()
	 */
	protected String[] getJarFiles() {
		return JAR_FILES_JSR_168;
	}

	

	/**
	 * @see StrutsPortletTypeFeatureOperation#getPortletInitParams()
	 */
	protected String[][] getPortletInitParams() {
		return PORTLET_INIT_PARAMS;
	}

	/**
	 * @see StrutsPortletTypeFeatureOperation#getPortletPreferences()
	 */
	protected java.util.Vector getPortletPreferences() {
		java.util.Vector portletPreferences = new java.util.Vector();
		String welcomeFile = "/" + WELCOME_FILE_NAME;
		IPortletTypeInfo portletInfo = getPortletInfo();

		String[] markups = portletInfo.getSupportedMarkups();
		for (int i = 0; i < markups.length; i++) {
			String[] modes = portletInfo.getSupportedModesForMarkup(markups[i]);
			for (int j = 0; j < modes.length; j++) {

				// Entry names take the form root.mode.markup, so markup html with mode view gives
				// com.ibm.struts.portal.page.view.html.
				String prefEntryName = PORTLET_PREFERENCE_ENTRY_NAME_ROOT + "."
						+ modes[j] + "." + markups[i];
				// The module name is empty only for html with view; every other pair gives
				// markup/mode, such as wml/view.
				String StrutsModuleName = MarkupModeModuleCreator
						.getStrutsModuleNameFromMarkupAndMode(markups[i],
								modes[j]);
				String prefEntryValue;
				// A slash is inserted between a non-empty module and the welcome file, so wml with
				// view gives wml/view/ followed by the welcome file name. For the empty html view
				// module, the value is just WELCOME_FILE_NAME with no leading slash.
				if (StrutsModuleName.length() > 0) {
					prefEntryValue = StrutsModuleName + welcomeFile;
				} else {
					prefEntryValue = StrutsModuleName + WELCOME_FILE_NAME;
				}
				// Each preference is a two-element array holding the name and then the value, the
				// layout that addPortletPreferencesForPortletXML reads back.
				portletPreferences.add(new String[] { prefEntryName,
						prefEntryValue });
			}
		}
		return portletPreferences;
	}

	/**
	 * @see StrutsPortletTypeFeatureOperation#getPortletClass()
	 *  
	 */
	protected String getPortletClass() {
		return "com.ibm.portal.struts.portlet.StrutsPortlet";
	}


	/**
	 * Sets the portlet init parameters through the portlet type info.
	 *  
	 */
	protected void addInitParamsForPortletXML() {
		IPortletTypeInfo portletInfo = getPortletInfo();
		// Each row is read as index 0 for the name and index 1 for the value, so both static rows
		// are set, such as struts-servlet-mapping to *.do.
		String[][] initParams = getPortletInitParams();
		// Set init params
		for (int i = 0; i < initParams.length; i++)
			portletInfo.setPortletInitParameter(initParams[i][0],
					initParams[i][1]);
	}

	/**
	 * @see StrutsPortletTypeFeatureOperation#addPortletPreferencesForPortletXML()
	 *  
	 */
	protected void addPortletPreferencesForPortletXML() {
		// The cast throws ClassCastException if the portlet info is not a JSR portlet type info.
		IJSRPortletTypeInfo portletInfo = (IJSRPortletTypeInfo) getPortletInfo();
		Enumeration preferences = getPortletPreferences().elements();
		while (preferences.hasMoreElements()) {
			String[] preference = (String[]) preferences.nextElement();
			// Each preference value is stored as a single-element array.
			portletInfo.setPortletPreference(preference[0], new String[] { preference[1] });
		}
	}



	/**
	 * @see StrutsPortletTypeFeatureOperation#webXMLContainsWelcomeEntries()
	 */
	protected boolean webXMLContainsWelcomeEntries() {
		// Fixed answers: web.xml is reported as holding no welcome entries, and the operation is
		// reported as being for JSR 168.
		return false;
	}
	
	protected boolean isForJSR168() {
		return true;
	}
	
	 
}
