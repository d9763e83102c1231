/*
 * Supplies the default-locale text for the portlet and portlet application command messages as a
 * ListResourceBundle: one static table of key and text pairs, which getContents hands to the
 * ResourceBundle machinery so it can build its key lookup. Each text begins with a message ID
 * whose final letter, E or W, matches ERROR or WARNING in its key. The key's trailing number
 * equals how many numbered placeholders the text uses. When loaded through
 * ResourceBundle.getBundle, locale variants such as the _ar class get this bundle as their parent,
 * so any key they lack resolves to the text here.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * With no locale suffix on its name, this is the base bundle: ResourceBundle.getBundle uses it
 * when no more specific locale class matches the requested locale, and it sits at the end of every
 * variant's parent chain.
 */
public class PortletAndPortletApplicationCommandMessages extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to build its key-to-text map, and lookups then go by key, so
     * the alphabetical row order of the table does not change which text is found. Every key must
     * be a String. The text comes back with its placeholders still unfilled; for example
     * PPAC_AUTHORIZATION_ERROR_2 yields text with {0} for the user and {1} for the command, and
     * the trailing 2 counts them.
     */
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy, so every instance serves the
        // same 31 pairs.
        return resources;
    }
    
    // -------------------------------------------------------------------
    // BEGIN - DO NOT REMOVE OR EDIT THIS MARKER-
    // -------------------------------------------------------------------
    private static final Object[][] resources =     
        {			
    	{"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0",	"EJPPD0032E: The preferences validator could not be called."} ,
		{"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Application Descriptor {1} must be active to execute command {0}."},
		{"PPAC_AUTHORIZATION_ERROR_2",	"EJPPD0002E: User {0} is not authorized to execute the command {1}."},
		{"PPAC_CONCURRENT_MOD_ERROR_2",	"EJPPD0014E: A concurrent modifciation error occurred when user {0} executed command {1}."},
		{"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3",	"EJPPD0030E: It is not allowed to update the predeployed EAR file {0} with the WAR file {1}. The error occurred in command {2}."},
		{"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3",	"EJPPD0031E: It is not allowed to update the deployed WAR file {0} with the predeployed EAR file {1}. The error occurred in command {2}."},
		{"PPAC_DATA_BACKEND_ERROR_0",	"EJPPD0023E: Database access failed."},
		{"PPAC_DATA_BACKEND_ERROR_1",	"EJPPD0012E: Database access failed when command {0} is executed."},
		{"PPAC_DATA_BACKEND_ERROR_2",	"EJPPD0013E: Database access failed when user {0} executed command {1}."},
		{"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",	"EJPPD0025E: The locale {0} is not supported by application {1} and can thus not be set as default locale."},
		{"PPAC_INVALID_ACTION_ERROR_1",	"EJPPD0007E: Command {0} cannot be applied to this object."},
		{"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",	"EJPPD0029E: Invalid descriptor type provided to execute command {0}."},
		{"PPAC_IS_STANDARD_INFORMATION_ERROR_1",	"EJPPD0027E: An error occurred when portlet {0} tried to retrieve the information if it is of type standard or not."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0",	"EJPPD0017W: The method is only allowed for non-concrete portlet applications."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0",	"EJPPD0016W: The method is only allowed for concrete portlet applications."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0",	"EJPPD0018W: The method is only allowed for concrete portlets."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1",	"EJPPD0020E: The method {0} is only allowed for portlets."},
		{"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1",	"EJPPD0019E: The method {0} is only allowed for servlets."},
		{"PPAC_MISSING_PARAMETER_ERROR_1",	"EJPPD0001E: Execution of command {0} failed. One or more parameters are missing."},
		{"PPAC_MODEL_ERROR_2",	"EJPPD0021E: A Model error occurred when user {0} executed command {1}."},
		{"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",	"EJPPD0003E: Failed to get portlet application descriptor when command {0} is executed."},
		{"PPAC_NO_DESCRIPTOR_ERROR_1",	"EJPPD0006E: Failed to get descriptor when command {0} is executed."},
		{"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",	"EJPPD0004E: Failed to get portlet descriptor when command {0} is executed."},
		{"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",	"EJPPD0005E: Failed to get servlet descriptor when command {0} is executed."},
		{"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1",	"EJPPD0028E: Failed to get transforamtion application descriptor when command {0} is executed."},
		{"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",	"EJPPD0008E: Portlet {0} already exists in the portlet application."},
		{"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: The command {0} is not supported for concrete portlet applications anymore."},
		{"PPAC_PORTLET_APP_MGR_ERROR_2",	"EJPPD0015E: Portlet application manager failed when user {0} executed command {1}."},
		{"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1",	"EJPPD0033E: The preferences validator rejected the values for the following preferences: {0}"},
		{"PPAC_REMOVE_ERROR_1", "EJPPD0022E: An error occurred when portlet {0} was removed from AC."},
		{"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Web Module Descriptor {1} must be active to execute command {0}."}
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
