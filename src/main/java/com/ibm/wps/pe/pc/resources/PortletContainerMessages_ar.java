/*
 * Supplies a fixed table of portlet container message texts to Java's ResourceBundle lookup, tied
 * by the "_ar" class-name suffix to the "ar" language locale. ResourceBundle.getBundle finds this
 * class by its base name plus locale suffix, creates it with the public no-argument constructor,
 * and asks getContents for its key/value pairs. ListResourceBundle then answers getString and
 * getObject calls from those pairs, and hands a key it lacks to the parent bundle if one is set.
 * The static table is the only state, and every instance returns that same array.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Holds no data of its own beyond the shared static table. All lookup, caching and parent fallback
 * come from ListResourceBundle, which calls getContents when it first needs to resolve a key.
 * After that it answers from its own map. A key with neither an entry here nor a parent to fall
 * back on makes getString throw MissingResourceException rather than return null. For example,
 * getString("INIT_PIPE_0") returns the value paired with that key below, while a misspelled key
 * fails at runtime, not at compile time.
 */
public class PortletContainerMessages_ar extends ListResourceBundle{

    /**
     * Stays public and takes no arguments because ResourceBundle.getBundle creates bundle classes
     * reflectively through such a constructor. Making it private, or adding required parameters,
     * would stop the bundle from loading and send lookups on to the next candidate locale.
     */
    public PortletContainerMessages_ar() {
        // Runs ListResourceBundle's setup. The key map is not built here; it is filled later from
        // getContents when the first key is looked up.
        super();
    }
    /**
     * Gives ListResourceBundle the whole table as an array of two-element rows, each row a String
     * key followed by its String value. A null key or value in any row makes ListResourceBundle
     * throw NullPointerException when it loads the rows. It returns the shared static array
     * itself, not a copy, so the same rows back every instance of this bundle.
     */
    @Override
    public Object[][] getContents() {
        // Because no copy is made, anything that changes an element of the returned array also
        // changes the messages seen by later-created bundles of this class in the same class
        // loader.
        return resources;
    }

    /**
     * Maps each message key to one message template. Each value starts with an identifier made of
     * "EJPPG", four digits and a final letter such as E, W or I, followed by the text in square
     * brackets. In most keys the trailing digit matches how many numbered placeholders the text
     * holds: PLM_DISABLE_REQUEST_4 uses {0} to {3}, and CANCEL_AWAITING_THREAD_0 uses none. That
     * is not a rule, since PORTLET_MODEL_PROVIDER_EXCEPTION_0 still contains {0}. Placeholder
     * numbers refer to argument positions, not to their order in the text. For example,
     * ERROR_DURING_PORTLET_METHOD_2 shows the method as {1} before the portlet as {0}, so callers
     * pass the portlet first. Rows are sorted by key, but lookup does not depend on that order.
     */
    private static final Object[][] resources = {
		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: [G'\uff23\uff4f\uff4d\uff50\uff4c\uff45\uff54\uff45\uff44 \uff54\uff48\uff52\uff45\uff41\uff44 \uff57as not registered. Unable to wait for running threads to end.\u0130\u0131\uff5c]"},
		{"CANCEL_PIPE_READ_1","EJPPG1113E: [G'\uff34\uff48\uff45 \uff4f\uff55\uff54\uff50\uff55\uff54 \uff50\uff49\uff50\uff45 \uff46\uff4f\uff52 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff49\uff4e\uff44\uff4f\uff57 [{0}] \uff57\uff41s canceled while reading the output for a portlet that is rendered in a parallel thread.\u0130\u0131\uff5c]"},
		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: [G'\uff34\uff48\uff45 \uff4f\uff55\uff54\uff50\uff55\uff54 \uff46\uff4f\uff52 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff49\uff4e\uff44\uff4f\uff57 [{0}], \uff57\uff48\uff49\uff43\uff48 \uff49\uff53 \uff52\uff45\uff4e\uff44\uff45\uff52\uff45\uff44 \uff49\uff4e \uff41 \uff50\uff41\uff52\uff41llel thread, cannot be included in the portal page, probably because a timeout occurred before the portlet produced output.\u0130\u0131\uff5c]"},
		{"CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff43\uff4c\uff4f\uff4e\uff45 \uff52\uff45\uff51uest. Parallel rendering will be disabled for this request.\u0130\u0131\uff5c]"},
		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff44\uff55\uff52\uff49\uff4e\uff47 \uff49\uff4eitialization of portlet filter [{0}]\u0130\u0131\uff5c]"},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: [G'\uff26\uff49\uff4c\uff54\uff45\uff52 \uff4e\uff41\uff4d\uff45 \uff41\uff4e\uff44 \uff43\uff4c\uff41\uff53\uff53 name must be defined in the portlet filter configuration file.\u0130\u0131\uff5c]"},
		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff46\uff49\uff4c\uff54\uff45\uff52 [{0}] has not been defined.\u0130\u0131\uff5c]"},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: [G'\uff25\uff41\uff43\uff48 \uff46\uff49\uff4c\uff54\uff45\uff52 \uff50\uff41\uff52\uff41\uff4deter must start with the filtername followed by ''[{0}]''\u0130\u0131\uff5c]"},
		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: [G'\uff34\uff48\uff45 \uff4d\uff45\uff54\uff48\uff4f\uff44 [{0}] \uff44\uff45\uff46\uff49\uff4e\uff45\uff44 \uff49\uff4e \uff54\uff48\uff45 \uff50ortlet filter configuration file is not supported and will be ignored\u0130\u0131\uff5c]"},
		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: [G'\uff21 \uff46\uff49\uff4c\uff54\uff45\uff52 \uff49\uff53 \uff4e\uff4f\uff54 \uff46\uff4f\uff4c\uff4c\uff4f\uff57\uff45\uff44 \uff42y a filter class definition in the portlet filter configuration file.\u0130\u0131\uff5c]"},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: [G'\uff32\uff45\uff53\uff4f\uff55\uff52\uff43\uff45 [{0}] \uff43\uff4f\uff55ld not be found.\u0130\u0131\uff5c]"},
		{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: [G'\uff2e\uff4f \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff41\uff43\uff54\uff49on object found in session.\u0130\u0131\uff5c]"},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54\uff48\uff45 resource bundle [{0}] in portlet application [{1}].\u0130\u0131\uff5c]"},
		{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff52\uff45\uff41\uff44 \uff50ortlet data object for name [{0}].\u0130\u0131\uff5c]"},
		{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff57\uff52\uff49\uff54\uff45 portlet data object for name [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: [G'\uff21\uff4e \uff29/\uff2f \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff49\uff4c\uff45 closing an internal pipe for a portlet that is rendered asynchronously.\u0130\u0131\uff5c]"},
		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52ed during portlet event processing.\u0130\u0131\uff5c]"},
		{"ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff53\uff54\uff41rt application [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff53\uff45\uff52ialize ObjectID [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45d while method [{1}] was processed by portlet [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff52\uff45\uff41\uff44 \uff54\uff48e public render parameters of portlet [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: [G'\uff21\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e \uff53\uff45\uff52\uff56er work management error while running work object [{0}].\u0130\u0131\uff5c]"},
		{"ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 when writing out portlet headers or content.\u0130\u0131\uff5c]"},
		{"EXCEPTION_ON_DO_HEADERS_1","EJPPG1137E: [G'\uff21\uff4e \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff55\uff52red during RENDER_HEADERS call on portlet window [{0}].\u0130\u0131\uff5c]"},
		{"FACTORY_CANNOT_DESTROY_1","EJPPG0159W: [G'\uff26\uff41\uff43\uff54\uff4f\uff52\uff59\uff2d\uff41\uff4e\uff41\uff47\uff45\uff52 \uff53\uff48\uff55tdown problem: The internal factory [{0}] cannot not be destroyed.\u0130\u0131\uff5c]"},
		{"FACTORY_NOT_FOUND_1","EJPPG0151E: [G'\uff26\uff41\uff43\uff54\uff4f\uff52\uff59\uff2d\uff41\uff4e\uff41\uff47\uff45\uff52 \uff49\uff4eitialization error: The internal factory [{0}] cannot be created.\u0130\u0131\uff5c]"},
		{"INIT_PIPE_0","EJPPG1121E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff52\uff45\uff54\uff52\uff49eve a pipe for parallel rendering.\u0130\u0131\uff5c]"},
		{"INVALID_CONFIG_2","EJPPG1130E: [G'\uff34\uff48\uff45 \uff43\uff4f\uff4e\uff46\uff49\uff47\uff55\uff52\uff41\uff54ion setting [{1}] for key [{0}] is invalid.\u0130\u0131\uff5c]"},
		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff50\uff41\uff52\uff41\uff4c\uff4c\uff45\uff4c \uff52\uff45\uff4e\uff44\uff45\uff52\uff49ng configuration setting [{0}]: Value must be positive; using default value [{1}].\u0130\u0131\uff5c]"},
		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff50\uff41\uff52\uff41\uff4c\uff4c\uff45\uff4c \uff52\uff45\uff4e\uff44\uff45\uff52\uff49\uff4eg configuration setting [{0}]: Value must not be negative; using default value [{1}].\u0130\u0131\uff5c]"},
		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 [{1}] \uff48\uff41\uff53 \uff53\uff45\uff54 \uff41\uff4e \uff49\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff56\uff41\uff4cue [{0}] for the EXPIRATION_CACHE property. The value must represent an integer.\u0130\u0131\uff5c]"},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff46\uff49\uff4c\uff54er [{0}] defined for [{1}].\u0130\u0131\uff5c]"},
		{"INVALID_RESPONSE_PROPERTY_VALUE_2","EJPPG1136E: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff56\uff41\uff4c\uff55\uff45 [{1}] \uff57as set for property [{0}].\u0130\u0131\uff5c]"},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: [G'\uff30\uff41\uff52\uff41\uff4c\uff4c\uff45\uff4c \uff54\uff48\uff52\uff45\uff41\uff44 \uff46\uff4f\uff52 rendering portlet window [{0}] has been terminated unexpectedly.\u0130\u0131\uff5c]"},
		{"NOTFOUND_2","EJPPG1128E: [G'\uff34\uff48\uff45 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff4f\uff46 \uff54\uff48\uff45 \uff54ype [{0}] with the identification [{1}] could not be found.\u0130\u0131\uff5c]"},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: [G'\uff21\uff4e \uff45\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 while portlet window [{0}] was rendered asynchronously.\u0130\u0131\uff5c]"},
		{"PLM_DISABLE_REQUEST_4","EJPPG3001W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff2c\uff4f\uff41\uff44 \uff2d\uff4f\uff4e\uff49\uff54\uff4f\uff52\uff49\uff4e\uff47 \uff44\uff49\uff53\uff41\uff42\uff4c\uff45\uff44 \uff54\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff49\uff54\uff48 \uff4f\uff42\uff4a\uff45ctID: [{0}], portlet name: [{1}], WAR file name: [{2}], EAR file display name: [{3}] because the portlet exceeded its maximum number of requests.\u0130\u0131\uff5c]"},
		{"PLM_DISABLE_TIME_4","EJPPG3002W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff2c\uff4f\uff41\uff44 \uff2d\uff4f\uff4e\uff49\uff54\uff4f\uff52\uff49\uff4e\uff47 \uff44\uff49\uff53\uff41\uff42\uff4c\uff45\uff44 \uff54\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff49\uff54\uff48 \uff4f\uff42\uff4a\uff45ct ID: [{0}], portlet name: [{1}], WAR file name: [{2}], EAR file display name: [{3}] because the portlet exceeded its average response time. \u0130\u0131\uff5c]"},
		{"PLM_ENABLE_SELFHEALING_4","EJPPG3003I: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff2c\uff4f\uff41\uff44 \uff2d\uff4f\uff4e\uff49\uff54\uff4f\uff52\uff49\uff4e\uff47 \uff52\uff45\uff45\uff4e\uff41\uff42\uff4c\uff45\uff44 \uff54\uff48\uff45 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff49\uff54\uff48 \uff4f\uff42\uff4a\uff45\uff43\uff54 \uff29D: [{0}], portlet name: [{1}], WAR file name: [{2}], EAR file display name: [{3}] because number of portlet requests fell below the reactivation limit. \u0130\u0131\uff5c]"},
		{"POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: [G'\uff34\uff48\uff45 \uff56\uff41\uff4c\uff49\uff44\uff41\uff54\uff49\uff4f\uff4e \uff44ata for portlet entity [{0}] cannot be updated\u0130\u0131\uff5c]"},
		{"POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: [G'\uff34\uff48\uff45 \uff53\uff48\uff41\uff52\uff45\uff44 \uff50\uff52\uff45\uff46\uff45rences for portlet entity [{0}] cannot be loaded.\u0130\u0131\uff5c]"},
		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff4c\uff4f\uff41\uff44\uff49\uff4e\uff47 \uff50references validator for portlet [{0}].\u0130\u0131\uff5c]"},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: [G'\uff21\uff43\uff43\uff45\uff53\uff53\uff49\uff4e\uff47 \uff41 \uff50\uff4f\uff52tlet that has already been deleted.\u0130\u0131\uff5c]"},
		{"POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52ed while processing the startup notification for application [{0}]\u0130\u0131\uff5c]"},
		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52ed while processing the shutdown notification for application [{0}]\u0130\u0131\uff5c]"},
		{"POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55rred while reading the cache scope from portlet [{0}].\u0130\u0131\uff5c]"},
		{"POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: [G'\uff34\uff48\uff45 \uff50\uff55\uff42\uff4c\uff49\uff43 \uff50\uff41\uff52\uff41\uff4d\uff45\uff54\uff45\uff52 [{0}] \uff52\uff45\uff46\uff45\uff52\uff45nced by portlet MBean [{1}] is not defined by the containing portlet application.\u0130\u0131\uff5c]"},
		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: [G'\uff37\uff45\uff42 \uff41\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4f\uff4e \uff57\uff49\uff54\uff48 \uff43\uff4f\uff4e\uff54\uff45\uff58t root [{0}] is deployed in the application server but not registered with portal.\u0130\u0131\uff5c]"},
		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 [{0}] \uff57\uff49\uff54\uff48 \uff43\uff4f\uff4e\uff54\uff45\uff58\uff54 \uff52\uff4f\uff4f\uff54 [{1}] is deployed in the application server but not registered with portal.\u0130\u0131\uff5c]"},
		{"POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: [G'\uff37\uff45\uff42 \uff41\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49\uff4fn for context root [{0}] is unavailable.\u0130\u0131\uff5c]"},
		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 [{0}] \uff57\uff49\uff54\uff48 \uff43\uff4f\uff4e\uff54\uff45\uff58\uff54 \uff52\uff4f\uff4f\uff54 [{1}] \uff49s registered with portal but not available in the application server.\u0130\u0131\uff5c]"},
		{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1","EJPPG1129E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff52\uff45\uff47\uff49\uff53\uff54er portlet container service [{0}] in JNDI.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: [G'\uff29\uff4d\uff50\uff4c\uff45\uff4d\uff45\uff4e\uff54\uff41\uff54\uff49\uff4f\uff4e \uff43\uff4c\uff41\uff53\uff53 [{1}] \uff46or portlet service [{0}] must not implement multiple provider interfaces.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54\uff33\uff45\uff52\uff56\uff49\uff43\uff45Factory [{0}] could not be instantiated for portlet service [{1}].\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: [G'\uff29\uff4d\uff50\uff4c\uff45\uff4d\uff45\uff4e\uff54\uff41\uff54\uff49\uff4f\uff4e class [{1}] for portlet service [{0}] not found.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff41\uff43\uff43ess JNDI directory.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff52\uff45\uff47\uff49\uff53ter portlet service [{0}] in JNDI.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff44\uff45\uff52\uff45\uff47ister portlet service [{0}] from JNDI.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57hile initializing portlet service [{0}].\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff49\uff4e\uff53\uff54\uff41ntiate portlet service [{0}].\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: [G'\uff34\uff48\uff45 \uff52\uff45\uff51\uff55\uff45\uff53\uff54\uff45\uff44 \uff50ortlet service [{0}] is not registered.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: [G'\uff29\uff4d\uff50\uff4c\uff45\uff4d\uff45\uff4e\uff54\uff41\uff54\uff49\uff4f\uff4e \uff43\uff4c\uff41ss [{1}] for portlet service [{0}] must implement a provider interface.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff53\uff45\uff52\uff56\uff49\uff43\uff45 \uff57\uff41\uff53 \uff52\uff45\uff51\uff55\uff45\uff53\uff54\uff45\uff44 \uff46\uff4f\uff52 \uff49\uff4e\uff54\uff45\uff52\uff46\uff41\uff43\uff45 [{0}] \uff55\uff53ing the wrong classloader [{1}]. Portlet service interfaces and implementations must not be packaged with portlets.\u0130\u0131\uff5c]"},
		{"PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff53\uff45\uff52\uff56\uff49\uff43\uff45 [{0}] \uff49s not of the required type; must implement [{1}].\u0130\u0131\uff5c]"},
		{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: [G'\uff28\uff34\uff34\uff30 \uff45\uff52\uff52\uff4f\uff52 \uff52\uff45\uff50orted by Portlet: [{0}] [{1}]\u0130\u0131\uff5c]"},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: [G'\uff26\uff49\uff4c\uff54\uff45\uff52 [{0}] \uff44\uff45\uff46\uff49\uff4e\uff45\uff44 \uff49\uff4e resources key [{1}] could not be instantiated.\u0130\u0131\uff5c]"},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: [G'\uff26\uff49\uff4c\uff54\uff45\uff52 [{0}] \uff44\uff45\uff46\uff49\uff4e\uff45\uff44 \uff49n resources key [{1}] must be a subclass of [{2}].\u0130\u0131\uff5c]"},
		{"PORTLET_MODEL_PROVIDER_EXCEPTION_0","EJPPG2001E: [G'\uff21\uff4e \uff25\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff49\uff4ce trying to receive the current user object in the PortletModelProvider[{0}].\u0130\u0131\uff5c]"},
		{"PPR_DISABLED_0","EJPPG1043W: [G'\uff34\uff48\uff45 \uff50\uff41\uff52\uff41\uff4c\uff4c\uff45\uff4c \uff50\uff4f\uff52tlet rendering feature was turned off.\u0130\u0131\uff5c]"},
		{"SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: [G'\uff21 \uff50\uff52\uff4f\uff47\uff52\uff41\uff4d\uff4d\uff49\uff4e\uff47 \uff45\uff52\uff52\uff4f\uff52 \uff48\uff41\uff53 \uff42\uff45\uff45\uff4e \uff44\uff45\uff54\uff45cted in a portlet: The session attribute with name [{0}] and type [{1}] is not serializable.\u0130\u0131\uff5c]"},
		{"SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: [G'\uff21 \uff50\uff52\uff4f\uff47\uff52\uff41\uff4d\uff4d\uff49\uff4e\uff47 \uff45\uff52\uff52\uff4f\uff52 \uff48\uff41\uff53 \uff42\uff45\uff45\uff4e \uff44\uff45\uff54\uff45\uff43\uff54\uff45\uff44 \uff49\uff4e \uff41 \uff50\uff4f\uff52tlet: The session attribute with name [{0}] and type [{1}] declares to be serializable but cannot be serialized.\u0130\u0131\uff5c]"},
		{"SESSION_INVALIDATION_FAILED_1","EJPPG1125W: [G'\uff34\uff48\uff45 \uff53\uff45\uff53\uff53\uff49\uff4f\uff4e \uff46\uff4f\uff52 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff57\uff45\uff42 \uff4d\uff4f\uff44\uff55\uff4ce with context root [{0}] could not be cleaned up when the portal session was invalidated.\u0130\u0131\uff5c]"},
		{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: [G'\uff21 \uff54\uff45\uff4d\uff50\uff4f\uff52\uff41\uff52\uff59 \uff50\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff53\uff45\uff53\uff53\uff49\uff4f\uff4e \uff48\uff41\uff53 \uff42\uff45\uff45\uff4e \uff43\uff52\uff45\uff41\uff54\uff45\uff44 \uff46\uff4f\uff52 portlet [{0}] because the response is already committed. Session contents will be lost after the request completes.\u0130\u0131\uff5c]"},
		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: [G'\uff21 \uff54\uff49\uff4d\uff45\uff4f\uff55\uff54 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff49\uff4c\uff45 \uff57aiting for running threads to end. Consider changing the settings for [{0}].\u0130\u0131\uff5c]"},
		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: [G'\uff21 \uff54\uff49\uff4d\uff45\uff4f\uff55\uff54 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57\uff48\uff45\uff4e \uff52\uff45\uff41\uff44\uff49\uff4e\uff47 \uff54\uff48\uff45 \uff4f\uff55\uff54\uff50\uff55\uff54 for portlet window [{0}] that is rendered in a parallel thread. The portlet output will not be displayed.\u0130\u0131\uff5c]"},
		{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff43\uff48\uff41\uff4e\uff47e portlet [{0}] into mode [{1}].\u0130\u0131\uff5c]"},
		{"UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 [{0}] \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff42e accessed in the application server.\u0130\u0131\uff5c]"},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff49\uff4e\uff43\uff4c\uff55de the static title of portlet [{0}] ([{1}])\u0130\u0131\uff5c]"},
		{"UNABLE_SET_COOKIE_1","EJPPG1047W: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff43\uff41\uff4e\uff4e\uff4f\uff54 \uff53\uff45t cookie [{0}]: The response is already committed.\u0130\u0131\uff5c]"},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: [G'\uff34\uff48\uff45 \uff52\uff45\uff53\uff50\uff4f\uff4e\uff53\uff45 \uff48\uff41\uff53 \uff42\uff45\uff45\uff4e \uff50rematurely committed. Portlets cannot set headers or set cookies.\u0130\u0131\uff5c]"},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff53\uff54\uff4f\uff52\uff45 \uff50\uff4frtlet application settings for application [{0}].\u0130\u0131\uff5c]"},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff53\uff54\uff4f\uff52\uff45 \uff50ortlet instance data for portlet entity [{0}].\u0130\u0131\uff5c]"},
		{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff53\uff54\uff4f\uff52\uff45 portlet settings for portlet [{0}].\u0130\u0131\uff5c]"},
		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff46\uff49\uff4e\uff44 \uff57orkload manager for name [{0}].\u0130\u0131\uff5c]"},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: [G'\uff30\uff4f\uff52\uff54\uff4c\uff45\uff54 \uff45\uff56\uff45\uff4e\uff54 \uff50\uff52\uff4f\uff43\uff45\uff53sing was aborted because an infinite event loop has been detected.\u0130\u0131\uff5c]"},
		{"WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: [G'\uff37\uff45\uff42\uff33\uff50\uff48\uff45\uff52\uff45 \uff21\uff50\uff50\uff4c\uff49\uff43\uff41\uff54\uff49on Server enountered an error occurred while processing portlet [{0}].\u0130\u0131\uff5c]"},
    };

}
