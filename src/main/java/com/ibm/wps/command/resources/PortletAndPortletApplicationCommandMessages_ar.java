/*
 * Supplies the Arabic-locale text for the same command messages as the base bundle. The _ar suffix
 * makes ResourceBundle.getBundle choose this class for Arabic locales and set the base class as
 * its parent, so any key missing here resolves to the English text. It holds the same 31 keys in
 * the same order, and every entry keeps the base bundle's message ID, such as EJPPD0002E, at its
 * start, so one ID identifies a message in either language. Each value is built by joining
 * literals with +, mixing escaped Arabic text, Latin-script terms and numbered placeholders.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class PortletAndPortletApplicationCommandMessages_ar extends ListResourceBundle {

    /**
     * Hands ListResourceBundle the table it turns into this bundle's own key map. A lookup finds a
     * key here first and goes to the parent bundle only when the key is absent. Placeholder
     * numbers must stay the same as in the base bundle, even where the sentence places them in
     * another order. In PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2, {1} (the descriptor) appears before
     * {0} (the command), as in the English text, and the trailing 2 in the key still counts both.
     * A key added only to the base bundle is served in English to Arabic-locale users until a
     * matching row is added here.
     */
    public Object[][] getContents() {
        // Returns the static table directly, so all instances share the array, which is created
        // once when the class is initialized; each + chain of literals and escapes gives a single
        // String per key. For the three-argument keys, such as
        // PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3, the text carries {0}, {1} and {2} across two
        // sentences, with a plain space between marks separating them.
        return resources;
    }
    
     // -------------------------------------------------------------------
    // BEGIN - DO NOT REMOVE OR EDIT THIS MARKER-
    // -------------------------------------------------------------------
    private static final Object[][] resources =     
        
	{		
		{"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0",	"EJPPD0032E: \u200F" + "\u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u062F\u0639\u0627\u0621 \u0648\u062D\u062F\u0629 \u0627\u0644\u062A\u062D\u0642\u0642 \u0645\u0646 \u0635\u0644\u0627\u062D\u064A\u0629 \u0627\u0644\u062A\u0641\u0636\u064A\u0644\u0627\u062A." + "\u200F"} ,
		{"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: " + "\u064A\u062C\u0628 \u0623\u0646 \u064A\u0643\u0648\u0646 \u200F" + "Application Descriptor " + "\u200F" + "{1}" + "\u200F" + " \u0641\u0639\u0627\u0644\u0627 \u0644\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_AUTHORIZATION_ERROR_2",	"EJPPD0002E: " + "\u200F" + "\u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645" + " \u200F" + "{0}" + "\u200F" + " \u0644\u0627 \u062A\u062A\u0648\u0627\u0641\u0631 \u0644\u062F\u064A\u0647 \u0627\u0644\u0635\u0644\u0627\u062D\u064A\u0629 \u0644\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{1}." + "\u200F"},
		{"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: " + "\u200F" + "\u062D\u062F\u062B \u062E\u0637\u0623 \u0628\u0627\u0644\u062A\u0639\u062F\u064A\u0644 \u0627\u0644\u0645\u062A\u0632\u0627\u0645\u0646  \u0639\u0646\u062F\u0645\u0627 \u0642\u0627\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645" + " \u200F" + "{0}" + "\u200F" + " \u0628\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{1}." + "\u200F"},
		{"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: " + "\u200F" + "\u0644\u0627 \u064A\u0633\u0645\u062D \u0628\u062A\u0639\u062F\u064A\u0644 \u0645\u0644\u0641" + " \u200F" + "EAR file" + " \u200F" + "{0}" + "\u200F" + " \u0627\u0644\u0630\u064A \u062A\u0645 \u0646\u0634\u0631\u0647 \u0645\u0646 \u0642\u0628\u0644 \u0645\u0639 \u0627\u0644\u0645\u0644\u0641" + " \u200F" + "WAR file" + " \u200F" + "{1}." + "\u200F" + " " + "\u200F" + "\u062D\u062F\u062B \u0627\u0644\u062E\u0637\u0623 \u0628\u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{2}." + "\u200F"},
		{"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: " + "\u200F" + "\u0644\u0627 \u064A\u0633\u0645\u062D \u0628\u062A\u0639\u062F\u064A\u0644 \u0645\u0644\u0641" + " \u200F" + "WAR file" + " \u200F" + "{0}" + "\u200F" + " \u0627\u0644\u0630\u064A \u062A\u0645 \u0646\u0634\u0631\u0647 \u0645\u0639 \u0627\u0644\u0645\u0644\u0641" + " \u200F" + "EAR file" + " \u200F" + "{1}" + "\u200F" + " \u0627\u0644\u0630\u064A \u062A\u0645 \u0646\u0634\u0631\u0647 \u0645\u0646 \u0642\u0628\u0644." + "\u200F" + " " + "\u200F" + "\u062D\u062F\u062B \u0627\u0644\u062E\u0637\u0623 \u0628\u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{2}." + "\u200F"},
		{"PPAC_DATA_BACKEND_ERROR_0",	"EJPPD0023E: " + "\u200F" + "\u0641\u0634\u0644 \u0641\u064A \u0627\u0644\u062A\u0648\u0635\u0644 \u0644\u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A." + "\u200F"},
		{"PPAC_DATA_BACKEND_ERROR_1",	"EJPPD0012E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062A\u0648\u0635\u0644 \u0644\u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_DATA_BACKEND_ERROR_2",	"EJPPD0013E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062A\u0648\u0635\u0644 \u0644\u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0639\u0646\u062F\u0645\u0627 \u0642\u0627\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645" + " \u200F" + "{0}" + "\u200F" + " \u0628\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{1}." + "\u200F"},
		{"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",	"EJPPD0025E: " + "\u200F" + "\u0644\u0645 \u064A\u062A\u0645 \u062F\u0639\u0645 \u0645\u062D\u062F\u062F\u0627\u062A \u0627\u0644\u0644\u063A\u0629" + " \u200F" + "{0}" + " " + "\u200F" + "\u0628\u0648\u0627\u0633\u0637\u0629 \u0627\u0644\u062A\u0637\u0628\u064A\u0642" + " \u200F" + "{1}" + " \u200F" + "\u0648\u0639\u0644\u0649 \u0630\u0644\u0643 \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u062F\u064A\u062F\u0647\u0627 \u0643\u0645\u062D\u062F\u062F\u0627\u062A \u0644\u063A\u0629 \u0645\u0641\u062A\u0631\u0636\u0629." + "\u200F"},
		{"PPAC_INVALID_ACTION_ERROR_1",	"EJPPD0007E: " + "\u200F" + "\u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0637\u0628\u064A\u0642 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}" + "\u200F" + " \u0644\u0647\u0630\u0627 \u0627\u0644\u0639\u0646\u0635\u0631." + "\u200F"},
		{"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",	"EJPPD0029E: " + "\u200F" + "\u062A\u0645 \u0627\u062A\u0627\u062D\u0629 \u0646\u0648\u0639" + " \u200F" + "descriptor" + "\u200F" + " \u063A\u064A\u0631 \u0635\u062D\u064A\u062D \u0644\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_IS_STANDARD_INFORMATION_ERROR_1",	"EJPPD0027E: " + "\u200F" + "\u062D\u062F\u062B \u062E\u0637\u0623 \u0639\u0646\u062F\u0645\u0627 \u062D\u0627\u0648\u0644" + "\u200F" + " portlet" + " \u200F" + "{0}" + " \u200F" + "\u0627\u0633\u062A\u0631\u062C\u0627\u0639 \u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062A \u0633\u0648\u0627\u0621 \u0643\u0627\u0646\u062A \u0645\u0646 \u0627\u0644\u0646\u0648\u0639 \u0627\u0644\u0642\u064A\u0627\u0633\u064A \u0623\u0645 \u0644\u0627." + "\u200F"},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0","EJPPD0017W: " +"\u200F"+"\u064A\u0633\u0645\u062D \u0628\u0647\u0630\u0647 \u0627\u0644\u0637\u0631\u064A\u0642\u0629 \u0641\u0642\u0637 \u0644\u062A\u0637\u0628\u064A\u0642\u0627\u062A" +" \u200F"+"non-concrete portlet applications."+"\u200F" },
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0","EJPPD0016W: " + "\u200F" + "\u064A\u0633\u0645\u062D \u0628\u0647\u0630\u0647 \u0627\u0644\u0637\u0631\u064A\u0642\u0629 \u0641\u0642\u0637 \u0644\u062A\u0637\u0628\u064A\u0642\u0627\u062A" + "\u200F" + " concrete portlet applications."+"\u200F"},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0","EJPPD0018W: " +"\u200F"+"\u064A\u0633\u0645\u062D \u0628\u0647\u0630\u0647 \u0627\u0644\u0637\u0631\u064A\u0642\u0629 \u0641\u0642\u0637 \u0627\u0644\u0649 "+"\u200F" + "concrete portlets."+"\u200F"},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: " +"\u200F"+"\u064A\u0633\u0645\u062D \u0628\u0627\u0644\u0637\u0631\u064A\u0642\u0629" + " \u200F" + "{0}" + "\u200F" + " \u0641\u0642\u0637 \u0627\u0644\u0649" +"\u200F"+" portlets."+"\u200F"},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: " +"\u200F"+"\u064A\u0633\u0645\u062D \u0628\u0627\u0644\u0637\u0631\u064A\u0642\u0629" + " \u200F" + "{0}" + " \u200F" + "\u0641\u0642\u0637 \u0627\u0644\u0649" + " \u200F" + "servlets."+"\u200F" },
		{"PPAC_MISSING_PARAMETER_ERROR_1",	"EJPPD0001E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F" + " " + "\u200F" + "\u0647\u0646\u0627\u0643 \u0645\u0639\u0627\u0645\u0644 \u0623\u0648 \u0623\u0643\u062B\u0631 \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F." + "\u200F"},
		{"PPAC_MODEL_ERROR_2",	"EJPPD0021E: " + "\u200F" + "\u062D\u062F\u062B \u062E\u0637\u0623 \u0628\u0627\u0644\u0646\u0645\u0648\u0630\u062C \u0639\u0646\u062F\u0645\u0627 \u0642\u0627\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645" + " \u200F" + "{0}" + "\u200F" + " \u0628\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{1}." + "\u200F"},
		{"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",	"EJPPD0003E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649 portlet application descriptor" + " "+ "\u200F" + "\u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_NO_DESCRIPTOR_ERROR_1",	"EJPPD0006E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649" + "\u200F" + " descriptor" + " \u200F" + "\u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",	"EJPPD0004E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649" + " \u200F" + "portlet application descriptor" + "\u200F" + " \u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",	"EJPPD0005E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649 "+ "\u200F" + "servlet application descriptor" + "\u200F" + " \u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: " + "\u200F" + "\u0641\u0634\u0644\u062A \u0639\u0645\u0644\u064A\u0629 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649" +"\u200F" + " transforamtion application descriptor " + "\u200F" + "\u0639\u0646\u062F \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"},
		{"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",	"EJPPD0008E: " + "\u200F" + "Portlet" + " \u200F" + "{0}" + " \u200F" + "\u0645\u0648\u062C\u0648\u062F \u0628\u0627\u0644\u0641\u0639\u0644 \u0641\u064A \u0627\u0644\u062A\u0637\u0628\u064A\u0642 \u0627\u0644\u0645\u062D\u062F\u062F." + "\u200F"},
		{"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: " + "\u200F" + "\u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}" + " \u200F" + "\u0644\u0645 \u064A\u062A\u0645 \u062F\u0639\u0645\u0647 \u0644\u062A\u0637\u0628\u064A\u0642\u0627\u062A" + "\u200F"+" concrete portlet."+"\u200F"},
		{"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: " + "\u200F" + "\u0641\u0634\u0644\u062A" + " "+ "\u200F" + "Portlet application manager" + "\u200F" + " \u0639\u0646\u062F\u0645\u0627 \u0642\u0627\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645" + " \u200F" + "{0}" + "\u200F" + " \u0628\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{1}." + "\u200F"},
		{"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1",	"EJPPD0033E: \u200F" + "\u0642\u0627\u0645\u062A \u0648\u062D\u062F\u0629 \u0627\u0644\u062A\u062D\u0642\u0642 \u0645\u0646 \u0635\u062D\u0629 \u0627\u0644\u062A\u0641\u0636\u064A\u0644\u0627\u062A \u0628\u0631\u0641\u0636 \u0642\u064A\u0645 \u0627\u0644\u062A\u0641\u0636\u064A\u0644\u0627\u062A \u0627\u0644\u062A\u0627\u0644\u064A\u0629: " + "\u200F" + "{0}" + "\u200F" },
		{"PPAC_REMOVE_ERROR_1", "EJPPD0022E: " + "\u200F" + "\u062D\u062F\u062B \u062E\u0637\u0623 \u0639\u0646\u062F \u0627\u0632\u0627\u0644\u0629" + " \u200F" + "portlet" + " \u200F" + "{0}" + " \u200F" + "\u0645\u0646" + "\u200F" + " AC."+"\u200F"},
		{"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2",	"EJPPD0010E: " + "\u200F" + "\u064A\u062C\u0628 \u0623\u0646 \u064A\u0643\u0648\u0646" + " \u200F" + "Web Module Descriptor" + " \u200F" + "{1}" + "\u200F" + " \u0641\u0639\u0627\u0644\u0627 \u0644\u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631" + " \u200F" + "{0}." + "\u200F"}
     };	
	// -------------------------------------------------------------------
	// END - DO NOT REMOVE OR EDIT THIS MARKER
	// -------------------------------------------------------------------
	// IMPORTANT: Append all new messages to the end of the list, with the
	//            newest added at the bottom of the list, when possible.
	//            Never change a message ID once it has been used for a
	//            message in any released fix pack.
	// -------------------------------------------------------------------


}
