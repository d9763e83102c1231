/*
 * Supplies the text for the XML configuration command messages as a Java list resource bundle.
 * Each row pairs a lookup key with a message string, and the ResourceBundle machinery reads the
 * rows through getContents when the bundle is first used. Every message text begins with an EJPXA
 * message code, and parameter slots are written as numbered braces. The number at the end of each
 * key matches the number of slots its text uses. For example, ATTR_MANDATORY_FOR_ATTR_VALUE_3
 * fills slots 0, 1 and 2, and keys ending in 0, such as XML_BUSY_0, take no arguments.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds bundle classes by name and creates them reflectively, so the
 * class stays public and relies on the implicit public no-argument constructor. A lookup for a
 * given locale tries locale-suffixed variants first and falls back to this class as the base
 * bundle. This table is therefore what a key resolves to when no localized variant defines it. A
 * key that is not listed here makes getString throw MissingResourceException rather than return
 * null, so every key a caller uses must have a row below.
 */
public class XmlCommandMessages extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this once per bundle instance, on the first key lookup, and copies
	 * the rows into its own map. Later lookups read that map, so changes made to the array
	 * afterwards are not seen through getString. Each row must be a two-element array whose first
	 * element is a non-null String key and whose second is a non-null value. Otherwise, loading
	 * the bundle fails with a cast, index or null pointer exception instead of returning any
	 * message.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself. The array is fully populated before any instance
		// exists, because static initializers run during class initialization, before a
		// constructor can run, even though the field is declared below this method.
		return resources;
	}
	
	/**
	 * Rows are listed alphabetically by key, but lookups go through a hash map, so their order has
	 * no effect. If a key were listed twice, the later row would silently win. Slots are matched
	 * by index, not by position in the text: CHILD_ACTION_NOT_ALLOWED_2 shows argument 1 before
	 * argument 0, so callers pass the nested action first. No text contains a single quote, which
	 * matters under java.text.MessageFormat, where a quote starts a literal section and keeps the
	 * braces after it from being filled. RB_USAGE_0 uses newline and tab escapes to print its
	 * options on separate indented lines.
	 */
	private static final Object[][] resources = {
		{ "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: Action {0} is not allowed for {1} resources." },
		{ "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Action {0} is not allowed in {1} mode." },
		{ "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: The {0} configuration data of {1} resources cannot be modified after the resource has been created." },
		{ "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: You must specify {0} configuration data if the {1} attribute is set to {2}." },
		{ "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: You cannot specify {0} configuration data if the {1} attribute is set to {2}." },
		{ "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Error accessing authorization data for {0}." },
		{ "AUTH_FAILED_1", "EJPXA0005E: Authorization for user {0} failed." },
		{ "BACKLEVEL_SCHEMA_2", "EJPXA0157E: The XML schema or DTD {0} / {1} corresponds to a previous release of WebSphere Portal. You must convert your XML script to the new format." },
		{ "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Cannot move page (objectID {0}) below its own child page (objectID {1})." },
		{ "CANNOT_CREATE_ITEM_1", "EJPXA0044E: An error occurred while processing the {0} tag." },
		{ "CANNOT_DECODE_PARAM_1", "EJPXA0113E: The value for parameter {0} could not be decoded. Values of binary parameters must be in Base64 encoding." },
		{ "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: System resource cannot be deleted." },
		{ "CANNOT_LOAD_CLASS_2", "EJPXA0034E: An error occurred while loading processing code {0} for XML tag {1}." },
		{ "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: The processing code for schema {0} cannot be loaded."},
		{ "CANNOT_LOAD_URL_1", "EJPXA0107E: The resource for the URL {0} could not be read." },
		{ "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: The XML request could not be read." },
		{ "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: The XML response could not be written." },
		{ "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: Resources with a {1} action may not contain nested resources with a {0} action." },
		{ "CIRC_REFS_2", "EJPXA0160W: Circular references between {0} resources: {1}." },
		{ "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: An error occurred while retrieving the configuration of the resource." },
		{ "DUPLICATE_OID_1", "EJPXA0140E: Duplicate objectid attribute {0}." },
		{ "ERROR_DURING_LOCATE_0", "EJPXA0026E: An error occurred while looking up the resource." },
		{ "ERROR_DURING_PROCESSING_0", "EJPXA0001E: An error occurred while processing the XML configuration request." },
		{ "ERROR_LOADING_ALL_1", "EJPXA0017E: An error occurred while retrieving all {0} resources." },
		{ "ERROR_LOADING_OID_1", "EJPXA0129E: An error occurred while retrieving the resource with object ID {0}." },
		{ "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: An error occurred while creating or updating the resource." },
		{ "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: The resource cannot be identified uniquely. More than one resource matches the attributes given in the XML input." },
		{ "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Input syntax error: the XML input does not conform to the XML schema." },
		{ "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Input syntax error in line {0} column {1}: the XML input does not conform to the XML schema." },
		{ "INVALID_AUTHHEADER_1", "EJPXA0004E: Invalid authentication header {0} for XML configuration request." },
		{ "INVALID_OID_1", "EJPXA0145E: The value {0} is not a valid object ID." },
		{ "INVALID_PARENT_2", "EJPXA0064E: Invalid XML structure: {0} resources must be nested in {1} resources." },
		{ "INVALID_PARENT_REF_0", "EJPXA0071E: The shadow-parentref attribute cannot specify a different element than the parent component." },
		{ "INVALID_PASSWORD_1", "EJPXA0009E: Invalid password for user {0}." },
		{ "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: The role block configuration specified for resource {0} is invalid and has been corrected automatically." },
		{ "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: Value {0} is not valid for attribute {1}." },
		{ "ITEM_DISABLED_1", "EJPXA0165E: {0} is disabled." },
		{ "ITEM_NOT_DELETABLE_0", "EJPXA0053W: The resource could not be found for deletion, possibly because it was already deleted." },
		{ "ITEM_NOT_FOUND_0", "EJPXA0025E: The resource was not found in the portal, either because it does not exist or because you have not specified an identifying attribute in the XML input." },
		{ "LOGGING_REQUEST_1", "EJPXA0003I: XML configuration request is logged to {0}." },
		{ "MALFORMED_URL_1", "EJPXA0106E: The URL {0} is not valid." },
		{ "MISSING_AUTHHEADER_0", "EJPXA0006E: The authentication header is missing. Authentication is required for accessing the XML configuration interface." },
		{ "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: The following configuration data is required for a {0} element: {1}." },
		{ "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: The following configuration data is needed to create a {0} resource: {1}." },
		{ "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: The servletref attribute is required to create a portlet clone. If you want to deploy a WAR file without creating clones, check that the names and IDs in your WAR file descriptor match the names and IDs specified in the XML request." },
		{ "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: The property file {0} contains no locale specific settings with prefix {1}." },
		{ "NONEXISTENT_OID_1", "EJPXA0141E: No resource could be found for object ID {0}." },
		{ "NONEXISTENT_ROLE_1", "EJPXA0163W: Role {0} does not exist." },
		{ "NOT_A_DIRECTORY_1", "EJPXA0183E: The URL {0} does not point to a directory as required by predeployed portlets. Please adjust the URL." },
		{ "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: The URL {0} does not point to a directory as required by predeployed portlets. You will need to adjust the URL." },
		{ "NOT_A_FILE_1", "EJPXA0184E: The URL {0} does not point to a file. Please adjust the URL." },
		{ "NOT_A_FILE_EX_1", "EJPXA0186W: The URL {0} does not point to a file. You will need to adjust the URL." },
		{ "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: The schema {0} is not valid for an XML configuration request." },
		{ "NO_SCHEMA_1", "EJPXA0029E: The XML request does not define a schema. The root element must contain a {0} attribute." },
		{ "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Resources with a {0} action may not contain nested resource definitions." },
		{ "OBJ_NOT_FOUND_1", "EJPXA0062E: An error occurred while loading a {0} resource." },
		{ "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Creation of the resource failed: The resource could not be retrieved from the portal datastore."},
		{ "OID_WRONG_TYPE_3", "EJPXA0144E: Object ID {0} references a {1} resource, but must refer to a {2} resource." },
		{ "PARAMETER_ALLOWED_2", "EJPXA0112E: Parameter type {0} is only allowed for {1} resources." },
		{ "PARSER_CFG_ERROR_0", "EJPXA0048E: The XML parser could not be created or does not support the required features. Check that you are using the correct Xerces library." },
		{ "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: A user or group with ID {0} could not be retrieved from the portal datastore, possibly because it does not exist." },
		{ "PROCESSING_ECHO_0", "EJPXA0002I: XML configuration request is processed in ECHO mode." },
		{ "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Could not read file." },
		{ "RB_INPUTERROR_1", "EJPXA0182E: Incorrect XML input from release configuration specified with the {0} option." },
		{ "RB_IOERROR_1", "EJPXA0181E: I/O error on file {0}." },
		{ "RB_OUTPUT_ERR_0", "EJPXA0178E: Error during processing." },
		{ "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Could not initialize services." },
		{ "RB_USAGE_0", "EJPXA0177I: Command line parameters: \n\t-inNew <new release input file>\n\t-inOld <old release input file>\n\t[-out <output file>]" },
		{ "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: The resource was found, but in the wrong context. In the XML input, it is contained in {0}, but in the portal it is contained in {1}." },
		{ "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: It is not possible to modify {0} resources. Existing settings are left unchanged." },
		{ "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: The {0} resource is required for the configuration update, but was not found in the portal." },
		{ "ROLE_EXISTS_1", "EJPXA0164W: Role {0} already exists." },
		{ "SCHEMA_NOT_FOUND_1", "EJPXA0155E: The schema {0} could not be loaded." },
		{ "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: The configuration setting {0} is not defined. Assuming default value {1}." },
		{ "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: It is only possible to create {0} resources in {1} resources with the secret type userid-password." },
		{ "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Invalid access control specification: Resources of type {0} cannot be private." },
		{ "UNDEFINED_OID_1", "EJPXA0143E: Symbolic object ID {0} is not defined in the XML input. In object ID generating mode, all object IDs that are referenced in the XML input, must be defined in the same XML." },
		{ "UNDELETABLE_ATTR_2", "EJPXA0127E: It is not possible to delete {0} configuration data of {1} resources." },
		{ "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: Unique name {0} is already used in the portal." },
		{ "UNKNOWN_SCHEMA_2", "EJPXA0156E: The XML schema or external entity {0} / {1} is not defined for the XML configuration interface. You have probably specified an invalid schema for the XML request. You cannot use external entities in the XML request." },
		{ "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: The portlet WAR file {0} contains the resource {1}, but the resource is not defined in the XML input." },
		{ "USERID_NOT_FOUND_1", "EJPXA0007E: A user with ID {0} was not found in the portal." },
		{ "USERID_NOT_UNIQUE_1", "EJPXA0008E: The user ID {0} is ambiguous: more than one user with this ID was found in the portal." },
		{ "USER_NOT_AUTHORIZED_1", "EJPXA0010E: User {0} is not authorized to use the XML configuration interface." },
		{ "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: A user or group with ID {0} could not be retrieved from the portal datastore, possibly because it does not exist. Related {1} configuration data will not be updated." },
		{ "WEBAPP_NOT_STARTED_1", "EJPXA0161W: The web module {0} could not be activated. Please see previous messages for reasons and possible corrective actions." },
		{ "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: Wildcard specification {0} is not allowed for {1} resources." },
		{ "WILDCARD_SUPPORT_1", "EJPXA0023E: Wildcard elements support only the following actions: {0}." },		
		{ "XML_BUSY_0", "EJPXA0166E: The XML Configuration Interface is currently busy with another request. Please try again later."}
	};

}
