/*
 * Supplies the English message texts for process-integration errors as a Java resource bundle.
 * ResourceBundle.getBundle resolves this class by its fully qualified name, and it is the base
 * bundle for lookups by string key. ListResourceBundle calls getContents once and copies the
 * key-value pairs into its own map, and getString or getObject then reads from that map. Each key
 * ends in a number that equals the count of numbered placeholders in its text, so callers can tell
 * how many arguments a message needs.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * As the base bundle, it serves any key that a locale-specific subclass named with a suffix such
 * as _de does not define. A key found nowhere in the chain makes getString throw
 * MissingResourceException.
 */
public class ProcessIntegrationMessages extends ListResourceBundle
{
	/**
	 * Each row is a key and its pattern, and every key here is distinct. If two rows shared a key,
	 * the map built by ListResourceBundle would keep only the later value. A null key or value
	 * would throw NullPointerException when that map is first built. Example: QUERY_FAILED_ERROR_2
	 * holds {0} and {1}, so a caller passes two arguments, the query and then the service. If
	 * these patterns are formatted with java.text.MessageFormat, ''{0}'' prints the argument
	 * between single quotes. A lone quote would instead start a quoted section and print {0} as
	 * literal text.
	 */
	private static final Object[][] resources = {
		{"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Some communication exception occurred while connecting to underlying resource."},
		{"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: The creation of the underlying entity EJB failed."},
		{"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Some error occurred during resolution of an JNDI name."},
		{"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Could not delete transient page."},
		{"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Could not set redirect selection."},
		{"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Some IOException occurred."},
		{"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Some ModelException occurred."},
		{"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Unable to access remote EJB {0}."},
		{"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Unable to access local EJB {0}."},
		{"QUERY_FAILED_ERROR_2", "EJPTI0010E: Unable to process query {0} on service {1}."},
		{"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: The {0} API cannot be found at location {1}"},
		{"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: The process engine configuration named {0} cannot be found."},
		{"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: The given task page reference {0} does not resolve to a portal ObjectID or unique name."},
		{"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: The task page mapping for task page {0}, application name {1}, namespace {2}, and task template name {3} could not be created."},
		{"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: The task page mapping for task page {0} and task template id {1} could not be created."},
		{"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: The task page mapping {0} could not be deleted."},
		{"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: The task page mapping {0} could not be updated."},
		{"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: The task page mapping identified by application name {0}, namespace {1}, and task template name {2} could not be retrieved from the database."},
		{"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: The task page mapping identified by task template id {0} could not be retrieved from the database."},
		{"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: The task page mappings for application {0} could not be retrieved from the database."},
		{"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: The task page mappings for task page {0} could not be retrieved from the database."},
		{"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: The task page mapping identified by object id {0} could not be retrieved from the database."},
		{"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: The task page mapping identified by object id {0} could not be found in the database."},
		{"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Error while reading the task page mapping configuration {0} from WP Config Service. Ignoring this entry."},
		{"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} API was not found."},
		
		// exceptions from ClientModel
		{"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: An error was returned when ''{0}'' was called."},
		{"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: An error occurred when the query ''{0}'' was run."},
		{"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: The user must be authorized to start a process instance for template ''{0}''."},
		{"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: The process template ''{0}'' with a valid-from date of ''{1}'' could not be found."},
		{"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: No SVG representation is available for the process template ''{0}''."},

		{"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: The task template ''{0}'' is not an ad hoc task template."},
		{"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: An error occurred when ''{0}'' was called."},
		{"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: An error occurred when the query ''{0}'' was run."},

		// exceptions from ClientCore
		{"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: A communication error occurred when the ''{0}'' function was called."},
		{"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: The class ''{0}'' does not contain a context."},
		{"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: The context of class ''{0}'' does not match the type ''{1}'' expected by the class ''{2}''."},
		{"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: The command implementation expects at most ''{0}'' items but the actual number is ''{1}''."},
		{"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: No item was selected."},
		{"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Authorization is required for the requested action."},
		{"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: The property ''{0}'' in the object of the class ''{1}'' is not set."},
		{"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: The object the command ''{0}'' is to operate on is of the type ''{1}'' but the type ''{2}'' is expected."}
	};
	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a new one. ListResourceBundle
		// reads it only while building its lookup map.
		return resources;
	}
}
