package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * Object[0] - key<br>
 * Object[1] - message<br>
 */
public class DeploymentManagerMessages extends ListResourceBundle
{
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Hands back the static table itself, not a copy. ListResourceBundle reads it on the first
		// key lookup and builds its own key map from it, so a key that appears twice resolves to
		// its later entry, and a null key or message raises NullPointerException at that first
		// lookup rather than when the class loads. A key missing from the table makes getString
		// throw MissingResourceException unless a parent bundle supplies it.
		return resources;
	}

	/**
	 * <code>resources</code> contains all the current key-message pairs of this
	 * class.
	 */
	private static final Object[][] resources =
		{
			{
				"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
				"EJPPF0170E: Error occurred."
					+ "  In the XML element portlet-app {0}, the uid={1} already exists for"
					+ " stored abstract portlet application {2}."
			},
			{
				"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
				"EJPPF0169E: Error occurred."
					+ "  In the XML element portlet-app {0}, the uid={1} already exists for"
					+ " stored concrete portlet application {2}."
			},
			{
				"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
				"EJPPF0002E: Error occurred in portlet.xml of portlet application {0}."
					+ "  In the XML element portlet {1}, the attribute id={2} is a duplicate."
			},
			{
				"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
				"EJPPF0003E: Error occurred in portlet.xml of portlet application {0}."
					+ "  In the XML element concrete-portlet {1},"
					+ " the attribute href={2} is a duplicate."
			},
			{
				"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
				"EJPPF0004E: Error occurred in portlet.xml of portlet application {0}."
					+ "  In the XML element concrete-portlet {1}, the"
					+ " attribute href={2} does not refer to a valid abstract portlet ID."
			},
			{
				"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
				"EJPPF0005E: Class {0} load from JAR file failed."
			},
			{
				"DPM_CLASS_NOT_FOUND_ERROR_1",
				"EJPPF0006E: Class {0} not found."
			},
			{
				"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
				"EJPPF0168E: Error occurred."
					+ "  In the XML element concrete-portlet-app {0}, the attribute uid={1}"
					+ " already exists for stored abstract portlet application {2}."
			},
			{
				"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
				"EJPPF0167E: Error occurred."
					+ "  In the XML element concrete-portlet-app {0}, the attribute uid={1}"
					+ " already exists for stored concrete portlet application {2}."
			},
			{
				"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
				"EJPPF0008E: Error occurred."
					+ "  The XML element concrete-portlet-app {0} has the same attribute uid={1}"
					+ " as the XML element portlet-app {2}."
			},
			{
				"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
				"EJPPF0166E: Error occurred."
					+ "  The XML element concrete-portlet-app {0} has the same attribute uid={1}"
					+ " as the concrete-portlet-app XML element {2}."
			},
			{
				"DPM_DELETE_TEMP_FILE_INFO_1",
				"EJPPF0171I: Unable to delete temporary file {0}."
			},
			{
				"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
				"EJPPF0009E: Deployment manager of type {0} not available."
			},
			{
				"DPM_INSTANTIATION_ERROR_0",
				"EJPPF0100E: An instantiation error occurred. See the following messages."
			},
			{
				"DPM_MANIFEST_FILE_MISSING_WARNING_1",
				"EJPPF0102W: There is no MANIFEST.MF File stored in the provided WAR file,"
					+ " which was extracted to location ({0})."
					+ " A valid WAR file should contain a META-INF/MANIFEST.MF file."
			},
			{
				"DPM_MANIFEST_PARSING_ERROR_0",
				"EJPPF0101E: An error occurred while parsing the Manifest File."
			},
			{
				"DPM_NO_CLASS_DEF_FOUND_ERROR_1",
				"EJPPF0011E: Definition of class {0} not found."
			},
			{
				"DPM_NULL_POINTER_EXCEPTION_ERROR_0",
				"EJPPF0012E: Error occurred."
					+ "  Null pointer exception.  See the following messages."
			},
			{
				"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
				"EJPPF0013E: Descriptor error occurred."
					+ "  Cannot match the following portlets to the corresponding servlets."
			},
			{
				"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
				"EJPPF0150I: Portlet ids: {0}."
			},
			{
				"DPM_PA_INFO_STATUS_INFO_1",
				"EJPPF0151I: Descriptor - status for {0}:"
			},
			{
				"DPM_PB_GENERAL_DB_ERROR_0",
				"EJPPF0176E: An Exception occurred during the Property Broker registration process."
			},
			{
				"DPM_PB_GENERAL_IO_ERROR_0",
				"EJPPF0175E: An Exception occurred during the Property Broker registration process."
			},
			{
				"DPM_PB_MALFORMED_URL_ERROR_1",
				"EJPPF0173E: The WSDL file location ''{0}'' specified in the portlet.xml file for Property Broker is invalid."
			},
			{
				"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
				"EJPPF0179E: A problem occurred while processing the portlet with ObjectID {0} for Property Broker."
			},
			{
				"DPM_PB_WSDL_REGISTRATION_ERROR_0",
				"EJPPF0174E: The parsing and registration of the WSDL at the Property Broker failed."
			}, 
			{
				"DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
				"EJPPF0177E: The unregistration of the WSDL at the Property Broker failed."
			},			
			{
				"DPM_PORTLET_APP_ADD_ACL_ERROR_2",
				"EJPPF0014E: Error occurred while giving user {1} access rights"
					+ " on portlet application {0}."
			},
			{
				"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
				"EJPPF0015E: Error occurred while reading portlet application {0}."
					+ "  Load of class {1} failed."
			},
			{
				"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
				"EJPPF0016E: Cloning of portlet application {0} failed."
					+ "  Access rights on portlet application were not given to user {1}."
			},
			{
				"DPM_PORTLET_APP_CLONE_ERROR_1",
				"EJPPF0017E: Cloning of portlet application {0} failed."
			},
			{
				"DPM_PORTLET_APP_DELETE_ERROR_1",
				"EJPPF0018E: Deletion of portlet application {0} failed."
			},
			{
				"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
				"EJPPF0020E: Error occurred while giving user {2} access rights"
					+ " on portlet {1} of portlet application {0}."
			},
			{
				"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
				"EJPPF0021E: Error occurred while reading portlet application {0}."
					+ "  In the XML element portlet {1},"
					+ " the attribute href={2} has an invalid pathname for web.xml."
			},
			{
				"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
				"EJPPF0022E: Error occurred while reading portlet application {0}."
					+ " In the XML element portlet {1}, the attribute"
					+ " href={2} does not refer to a valid servlet ID."
			},
			{
				"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
				"EJPPF0023E: Error occurred while removing access rights"
					+ " from user {2} on portlet {1} of portlet application {0}."
			},
			{
				"DPM_PORTLET_APP_READ_ERROR_1",
				"EJPPF0024E: Error occurred while reading portlet application {0}."
			},
			{
				"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
				"EJPPF0025E: Error occurred while removing access rights"
					+ " from user {1} on portlet application {0}."
			},
			{
				"DPM_PORTLET_DELETE_ERROR_1",
				"EJPPF0026E: Deletion of portlet {0} failed."
			},
			{
				"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
				"EJPPF0027E: Deletion of portlet {0} failed."
					+ "  Could not remove access rights from user {1} on portlet."
			},
			{
				"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
				"EJPPF0028E: Error occurred before parsing portlet.xml."
					+ "  External DTD entity not found"
					+ " (Public identifier: {0},"
					+ " System identifier: {1})."
			},
			{
				"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
				"EJPPF0029E: Error occurred before parsing portlet.xml."
					+ "  External DTD entity not permitted"
					+ " (Public identifier: {0}, System identifier: {1})."
			},
			{
				"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
				"EJPPF0030E: Error occurred in portlet.xml."
					+ "  DTD file {0} not found (Public identifier: {1})."
			},
			{
				"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
				"EJPPF0031E: Error occurred before parsing portlet.xml."
					+ "  External DTD resource {0} not found (Public identifier: {1})."
			},
			{
				"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
				"EJPPF0032E: Error occurred in portlet.xml."
					+ "  Element {0}={1} is a duplicate."
			},
			{
				"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
				"EJPPF0152I: portlet.xml - status for element {0}:"
			},
			{
				"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
				"EJPPF0033E: Error occurred in portlet.xml."
					+ "  Element {0}={1} is invalid."
			},
			{
				"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
				"EJPPF0034E: Error occurred in portlet.xml."
					+ "  Value {0} for element {1}"
					+ " is invalid."
			},
			{
				"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
				"EJPPF0035E: Error occurred in portlet.xml."
					+ "  Element {0}={1} is misformatted."
					+ " Missing # character."
			},
			{
				"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
				"EJPPF0036E: Error occurred in portlet.xml."
					+ "  Element {0} is missing."
			},
			{
				"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
				"EJPPF0178E: Resource bundle {0} could not be loaded for locale {1}."
			},			
			{
				"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
				"EJPPF0037E: Error occurred in portlet.xml."
					+ "  Attribute {0} for element {1}"
					+ " is missing or erroneous."
			},
			{
				"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0038E: Error occurred in portlet.xml."
					+ "  Element {0} is missing or erroneous."
			},
			{
				"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
				"EJPPF0039E: Error occurred in portlet.xml."
					+ "  Value specified for element {0}"
					+ " is missing or erroneous."
			},
			{
				"DPM_PORTLET_XML_PARSE_ERROR_0",
				"EJPPF0040E: Error occurred in portlet.xml."
					+ "  Parsing failed."
			},
			{
				"DPM_PORTLET_XML_PARSING_ERROR_0",
				"EJPPF0041E: Error occurred while parsing portlet.xml."
			},
			{
				"DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
				"EJPPF0153I: portlet.xml: {0}: {1}"
			},
			{
				"DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
				"EJPPF0042E: Resource {0} is not a directory."
			},
			{
				"DPM_SERVLET_DELETE_ERROR_1",
				"EJPPF0098E: Deletion of servlet {0} failed."
			},
			{
				"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
				"EJPPF0156W: More than 1 PortletApplicationDescriptor was detected."
			},
			{
				"DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
				"EJPPF0159E: The webXmlDocument was null."
			},
			{
				"DPM_STD_PROCESS_WAR_FILE_ERROR_1",
				"EJPPF0158E: An error occurred when trying to"
					+ " process the war file {0}."
			},
			{
				"DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
				"EJPPF0164E: The required setting {0} for portlet {1} is"
					+ " not specified within the resource bundle."
			},
			{
				"DPM_STD_RESOURCE_BOUNDLE_INFO_2",
				"EJPPF0163I: The optional setting {0} for portlet {1} is"
					+ " not specified within the resource bundle."
			},
			{
				"DPM_STD_SAX_EXCEPTION_0",
				"EJPPF0161E: An exception was thrown by the sax parser."
			},
			{
				"DPM_STD_SAX_WARNING_0",
				"EJPPF0162W: A warning was received from the sax parser."
			},
			{
				"DPM_STD_TARGET_WAR_INVALID_1",
				"EJPPF0160E: The target war file {0} is not valid."
			},
			{
				"DPM_STD_UPDATE_CHILD_APP_ERROR_1",
				"EJPPF0157E: An error occurred when updating the"
					+ " child application {0}."
			},
			{
				"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
				"EJPPF0180E: An error occurred while processing the web.xml in the WAR file."
			},
			{
				"DPM_STD_ZIP_ERROR_1",
				"EJPPF0165E: An error occurred when zipping file {0}."
			},
			{
				"DPM_WAR_DIR_READ_ERROR_1",
				"EJPPF0044E: Error occurred while reading from WAR file"
					+ " in directory {0}."
			},
			{
				"DPM_WAR_EXTRACT_STREAM_ERROR_2",
				"EJPPF0172E: Unable to extract WAR file {0} to temporary directory {1}."
			},
			{
				"DPM_WAR_FILES_MISSING_ERROR_0",
				"EJPPF0047E: Error occurred while reading from selected WAR file."
					+ "  The File does not appear to be a valid portlet application archive."
					+ " Files portlet.xml, web.xml, *.class or *.jar are missing."
					+ " See previous log messages."
			},
			{
				"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
				"EJPPF0053E: Error occurred while reading portlet.xml from WAR file {0}"
					+ " and writing to output stream."
			},
			{
				"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
				"EJPPF0055E: Error occurred while reading from WAR file."
					+ "  Resource files *.war or *.jar are missing."
			},
			{
				"DPM_WAR_XML_FILE_MISSING_ERROR_1",
				"EJPPF0056E: Error occurred while reading from WAR file."
					+ "  XML file {0} is missing."
			},
			{
				"DPM_WAR_ZIP_CLOSE_ERROR_1",
				"EJPPF0057E: Error occurred while reading from WAR file {0}."
					+ "  The file was not closed."
			},
			{
				"DPM_WAR_ZIP_OPEN_ERROR_1",
				"EJPPF0058E: Error occurred while reading from WAR file {0}."
					+ "  The file was not opened."
			},
			{
				"DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
				"EJPPF0059E: Error occurred while reading from WAR file {0}."
					+ "  Entry {1} was not found."
			},
			{
				"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
				"EJPPF0060E: Error occurred while reading portlet.xml from WAR file {0}."
			},
			{
				"DPM_WEB_MODULE_ADD_ACL_ERROR_2",
				"EJPPF0062E: Error occurred while giving user {1} access rights"
					+ " on Web Module {0}."
			},
			{
				"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
				"EJPPF0063E: Creation of portlet application {1}"
					+ " for Web Module {0} failed."
					+ "  Access rights on portlet application were not given to user {2}."
			},
			{
				"DPM_WEB_MODULE_CREATE_APP_ERROR_1",
				"EJPPF0064E: Creation of portlet application for Web Module {0} failed."
			},
			{
				"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
				"EJPPF0065E: Uninstallation of Web Module {0} failed."
					+ "  The Web Module still contains portlet applications."
			},
			{
				"DPM_WEB_MODULE_DELETE_ERROR_1",
				"EJPPF0066E: Uninstallation of Web Module {0} failed."
			},
			{
				"DPM_WEB_MODULE_INSTALL_ERROR_1",
				"EJPPF0067E: Installation of Web Module from WAR file {0} failed."
			},
			{
				"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
				"EJPPF0070E: Error occurred while removing access rights"
					+ " from user {1} on Web Module {0}."
			},
			{
				"DPM_WEB_MODULE_UPDATE_ERROR_2",
				"EJPPF0071E: Update of Web Module {0} from WAR file {1} failed."
			},
			{
				"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
				"EJPPF0072E: Update of Web Module {0} from WAR file {1} failed."
					+ "  Could not find all portlet applications."
			},
			{
				"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
				"EJPPF0073E: Update of Web Module {0} from WAR file {1} failed."
					+ "  UID {3} of portlet application"
					+ " does not match UID {2} of the Web Module."
			},
			{
				"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
				"EJPPF0074E: Update of Web Module {0} from WAR file {1} failed."
					+ "  Concrete portlet application {2} was not stored."
			},
			{
				"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
				"EJPPF0075E: Update of Web Module {0} from WAR file {1} failed."
					+ "  Concrete portlets were not created or not updated."
			},
			{
				"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
				"EJPPF0076E: Update of Web Module {0} from WAR file {1} failed."
					+ "  Portlets were not created or not updated."
			},
			{
				"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
				"EJPPF0077E: Error occurred before parsing web.xml."
					+ "  External DTD entity not found"
					+ " (Public identifier: {0}, System identifier: {1})."
			},
			{
				"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
				"EJPPF0078E: Error occurred before parsing web.xml."
					+ "  External DTD entity not permitted"
					+ " (Public identifier: {0}, System identifier: {1})."
			},
			{
				"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
				"EJPPF0079E: Error occurred in web.xml."
					+ "  DTD file {0} not found (Public identifier: {1})."
			},
			{
				"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
				"EJPPF0080E: Error occurred before parsing web.xml."
					+ "  External DTD resource {0} not found (Public identifier: {1})."
			},
			{
				"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
				"EJPPF0081E: Error occurred in web.xml."
					+ "  Element {0}={1} is a duplicate."
			},
			{
				"DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
				"EJPPF0154I: web.xml - status for element {0}:"
			},
			{
				"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
				"EJPPF0082E: Error occurred in web.xml."
					+ "  Attribute {0} for element {1}"
					+ " is missing or erroneous."
			},
			{
				"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0083E: Error occurred in web.xml."
					+ "  Element {0} is missing or erroneous."
			},
			{
				"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
				"EJPPF0084E: Error occurred in web.xml."
					+ "  Value for element {0}"
					+ " is missing or erroneous."
			},
			{
				"DPM_WEB_XML_PARSE_ERROR_0",
				"EJPPF0085E: Error occurred in web.xml."
					+ "  Parsing failed."
			},
			{
				"DPM_WEB_XML_SERVLET_IDS_INFO_2",
				"EJPPF0155I: web.xml: {0}: {1}"
			},
			{
				"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
				"EJPPF0086E: Error occurred in web.xml."
					+ "  Servlet {0} not found for mapping {1}."
			},
			{
				"DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
				"EJPPF0519E: Error occurred while reading transformation application {0}. Loading class {1} failed."
			},
			{
				"DPM_XFORM_APP_DELETE_ERROR_1",
				"EJPPF0511E: Deletion of transformation {0} failed."
			},
			{
				"DPM_XFORM_APP_READ_ERROR_1",
				"EJPPF0520E: Error occurred while reading transformation application {0}."
			},
			{
				"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
				"EJPPF0513E: Error occurred while giving user {2} access rights on "
				+ "transformation {1} of transformation application {0}."
			},
			{
				"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
				"EJPPF0501E: More than 1 TransformationApplicationDescriptor was detected."
			},
			{
				"DPM_XFORM_DELETE_ERROR_1",
				"EJPPF0512E: Deletion of transformation {0} failed."
			},
			{
				"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
				"EJPPF0514E: Deletion of transformation {0} failed. Could not remove access rights from user {1} on transformation."
			},
			{
				"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
				"EJPPF0509E: The required setting {0} for transformation {1} is not specified within the resource bundle."
			},
			{
				"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
				"EJPPF0508I: The optional setting {0} for transformation {1} is not specified within the resource bundle."
			},
			{
				"DPM_XFORM_SAX_EXCEPTION_0",
				"EJPPF0506E: An exception was thrown by the sax parser."
			},
			{
				"DPM_XFORM_SAX_WARNING_0",
				"EJPPF0507W: A warning was received from the sax parser."
			},
			{
				"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
				"EJPPF0521E: Error occurred in transformation.xml. Element {0} is missing or erroneous."
			},
			{
				"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
				"EJPPF0516E: Error occurred in transformation.xml. Parsing failed."
			},
			{
				"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
				"EJPPF0502E: An error occurred when updating the child application {0}."
			},
			{
				"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
				"EJPPF0215E: Update of Web Module {0} from WAR file {1} failed. Transformations were not created or not updated."
			},
			{
				"DPM_XFORM_XML_PARSING_ERROR_0",
				"EJPPF0500E: Error occurred while parsing transformation.xml."
			},
			{
				"DPM_XML_PARSE_XERCES_ERROR_0",
				"EJPPF0094E: Internal error occurred."
					+ "  Parser has the wrong Xerces version."
			},
			{
				"DPM_XML_READ_ENCODING_ERROR_0",
				"EJPPF0095E: Error occurred while reading XML encoding."
			}
	};
}
