/*
 * Builds, once and during class initialization, a fixed table of MessageCode objects for localized
 * error, warning and informational text. Each public constant is created from four values: an id
 * string, the shared bundle name in RESOURCE, a lookup key equal to the field's own name, and the
 * class loader of the resources-package class that has the same simple name. The class holds no
 * mutable state, has no methods, and cannot be instantiated, so callers can only read these
 * constants. Adding a message means adding a constant here and the same key to the bundle named by
 * RESOURCE.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.util.MessageCode;

/**
 * This class contains the message codes needed by the resource bundle used
 * to display language dependent error messages. Each constant is a key for a
 * message in the resource file.
 */

public final class DeploymentManagerMessages
{
	/**
	 * Holds a notice text as a compile-time constant. Being private, it can be read only inside
	 * this class, and it takes no part in building any MessageCode.
	 */
	private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Every MessageCode receives RESOURCE as the resource bundle name. It names the message bundle
	 * in the resources package beside this class. If the bundle is renamed or moved, this string
	 * must change with it.
	 */
	private static final String RESOURCE =
		"com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages";

	/**
	 * The id PEDM0001E is also used by two constants near the end of the class.
	 */
	public final static MessageCode DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ERROR_3 =
		new MessageCode("PEDM0001E",
                    RESOURCE,
                    "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The third argument repeats the field name exactly. Renaming the field in Java leaves the old
	 * key string in place, so rename the string and the bundle entry together if the two are meant
	 * to stay equal.
	 */
	public final static MessageCode DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3 =
		new MessageCode("PEDM0002E",
                    RESOURCE,
                    "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The class literal is written fully qualified because, inside this file, the simple name
	 * DeploymentManagerMessages means this class. Dropping the package would pass this class's
	 * loader instead of the loader of the resources class.
	 */
	public final static MessageCode DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3 =
		new MessageCode("PEDM0003E",
                    RESOURCE,
                    "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Each class literal resolves the resources class while this class initializes. If that class
	 * cannot be loaded, initialization of this class fails with an error, and every constant here
	 * becomes unusable, not only this one.
	 */
	public final static MessageCode DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3 =
		new MessageCode("PEDM0004E",
                    RESOURCE,
                    "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * From PEDM0001E to PEDM0095E the constants are listed in alphabetical order of field name,
	 * with ids rising in the same order. A new constant placed alphabetically inside this run
	 * cannot take a neighbouring number without renumbering.
	 */
	public final static MessageCode DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1 =
		new MessageCode("PEDM0005E",
                    RESOURCE,
                    "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Separate from DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1 (PEDM0005E) and
	 * DPM_NO_CLASS_DEF_FOUND_ERROR_1 (PEDM0011E). Each has its own key, so each needs its own
	 * bundle entry even if the texts read alike.
	 */
	public final static MessageCode DPM_CLASS_NOT_FOUND_ERROR_1 =
		new MessageCode("PEDM0006E",
                    RESOURCE,
                    "DPM_CLASS_NOT_FOUND_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The ids jump here from PEDM0006E to PEDM0008E. PEDM0007E is given to two constants near the
	 * end of the class. This constant has a sibling,
	 * DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3, which uses PEDM0166E.
	 */
	public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3 =
		new MessageCode("PEDM0008E",
                    RESOURCE,
                    "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Static initializers run in the order written. RESOURCE is a constant variable, though, so
	 * its value is inlined and every initializer would see it even if its declaration were moved
	 * below them.
	 */
	public final static MessageCode DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1 =
		new MessageCode("PEDM0009E",
                    RESOURCE,
                    "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The reference is public static final, so it cannot be reassigned. Every reader gets this
	 * same MessageCode object for as long as the loader that loaded this class keeps it.
	 */
	public final static MessageCode DPM_ENTRY_NOT_FOUND_IN_JAR_RESOURCE_ERROR_1 =
		new MessageCode("PEDM0010E",
                    RESOURCE,
                    "DPM_ENTRY_NOT_FOUND_IN_JAR_RESOURCE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Shares nothing with DPM_CLASS_NOT_FOUND_ERROR_1 except the bundle. Its id is PEDM0011E and
	 * its key is its own name.
	 */
	public final static MessageCode DPM_NO_CLASS_DEF_FOUND_ERROR_1 =
		new MessageCode("PEDM0011E",
                    RESOURCE,
                    "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Like every constant here, it is fully described by its four constructor arguments. The digit
	 * at the end of the field name is part of the key string and has no other role in this class.
	 */
	public final static MessageCode DPM_NULL_POINTER_EXCEPTION_ERROR_0 =
		new MessageCode("PEDM0012E",
                    RESOURCE,
                    "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * This is an error-level code. The informational DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1
	 * (PEDM0150I) further down is a separate constant with a different key, so the two are looked
	 * up independently.
	 */
	public final static MessageCode DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0 =
		new MessageCode("PEDM0013E",
                    RESOURCE,
                    "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The add-ACL codes are spread through the alphabetical order: application PEDM0014E, clone
	 * PEDM0016E, application portlet PEDM0020E, web module PEDM0062E, and web-module app creation
	 * PEDM0063E. The XFORM block adds EJPPF0513E.
	 */
	public final static MessageCode DPM_PORTLET_APP_ADD_ACL_ERROR_2 =
		new MessageCode("PEDM0014E",
                    RESOURCE,
                    "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Has two counterparts, DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2 (PEDM0049E) and
	 * DPM_XFORM_APP_CLASS_LOAD_ERROR_2 (EJPPF0519E). All three resolve through the same bundle and
	 * loader, and only their id and key differ.
	 */
	public final static MessageCode DPM_PORTLET_APP_CLASS_LOAD_ERROR_2 =
		new MessageCode("PEDM0015E",
                    RESOURCE,
                    "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The clone variant of the add-ACL code. It keeps its own id, PEDM0016E, next to the plain
	 * application code PEDM0014E.
	 */
	public final static MessageCode DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2 =
		new MessageCode("PEDM0016E",
                    RESOURCE,
                    "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The only clone code besides the clone ACL code just above. It is placed between them by
	 * alphabetical order, not by id grouping.
	 */
	public final static MessageCode DPM_PORTLET_APP_CLONE_ERROR_1 =
		new MessageCode("PEDM0017E",
                    RESOURCE,
                    "DPM_PORTLET_APP_CLONE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Paired with DPM_XFORM_APP_DELETE_ERROR_1 (EJPPF0511E) later in the class. Both have their
	 * own bundle keys.
	 */
	public final static MessageCode DPM_PORTLET_APP_DELETE_ERROR_1 =
		new MessageCode("PEDM0018E",
                    RESOURCE,
                    "DPM_PORTLET_APP_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Has a WAR counterpart, DPM_WAR_PORTLET_APP_NO_RESOURCES_ERROR_1 (PEDM0050E). The two keys
	 * differ only by the WAR segment, so a bundle entry for one does not serve the other.
	 */
	public final static MessageCode DPM_PORTLET_APP_NO_RESOURCES_ERROR_1 =
		new MessageCode("PEDM0019E",
                    RESOURCE,
                    "DPM_PORTLET_APP_NO_RESOURCES_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The portlet-level add-ACL code. The matching remove code,
	 * DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3, follows three constants later as PEDM0023E.
	 */
	public final static MessageCode DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3 =
		new MessageCode("PEDM0020E",
                    RESOURCE,
                    "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The invalid-file form of the href codes. The invalid-id forms are PEDM0022E, the WAR variant
	 * PEDM0051E and the concrete-portlet variant PEDM0004E.
	 */
	public final static MessageCode DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3 =
		new MessageCode("PEDM0021E",
                    RESOURCE,
                    "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3 =
		new MessageCode("PEDM0022E",
                    RESOURCE,
                    "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The remove-ACL codes are PEDM0023E for an application portlet, PEDM0025E for an application,
	 * PEDM0027E for portlet deletion and PEDM0070E for a web module. The XFORM block adds
	 * EJPPF0514E.
	 */
	public final static MessageCode DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3 =
		new MessageCode("PEDM0023E",
                    RESOURCE,
                    "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Read failures come in three forms: this one, DPM_WAR_PORTLET_APP_READ_ERROR_1 (PEDM0052E),
	 * and DPM_XFORM_APP_READ_ERROR_1 (EJPPF0520E).
	 */
	public final static MessageCode DPM_PORTLET_APP_READ_ERROR_1 =
		new MessageCode("PEDM0024E",
                    RESOURCE,
                    "DPM_PORTLET_APP_READ_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_APP_REMOVE_ACL_ERROR_2 =
		new MessageCode("PEDM0025E",
                    RESOURCE,
                    "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Other delete codes are DPM_XFORM_DELETE_ERROR_1 (EJPPF0512E) and DPM_SERVLET_DELETE_ERROR_1
	 * (PEDM0098E). The remove-ACL step of a portlet delete has its own code right after this one.
	 */
	public final static MessageCode DPM_PORTLET_DELETE_ERROR_1 =
		new MessageCode("PEDM0026E",
                    RESOURCE,
                    "DPM_PORTLET_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2 =
		new MessageCode("PEDM0027E",
                    RESOURCE,
                    "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The four portlet.xml DTD codes, PEDM0028E to PEDM0031E, are mirrored by four web.xml DTD
	 * codes, PEDM0077E to PEDM0080E. The field names differ only in PORTLET_XML versus WEB_XML.
	 */
	public final static MessageCode DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0028E",
                    RESOURCE,
                    "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 =
		new MessageCode("PEDM0029E",
                    RESOURCE,
                    "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0030E",
                    RESOURCE,
                    "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0031E",
                    RESOURCE,
                    "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Mirrored by DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2 (PEDM0081E).
	 */
	public final static MessageCode DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0032E",
                    RESOURCE,
                    "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Among the web.xml codes in this class, none is named INVALID_ELEMENT or
	 * INVALID_VALUE_FOR_ELEMENT. These two portlet.xml codes stand alone.
	 */
	public final static MessageCode DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0033E",
                    RESOURCE,
                    "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0034E",
                    RESOURCE,
                    "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0035E",
                    RESOURCE,
                    "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Separate from DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2 (EJPPF0178E), which sits in
	 * the later block with a different id prefix.
	 */
	public final static MessageCode DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1 =
		new MessageCode("PEDM0036E",
                    RESOURCE,
                    "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The three NO_OR_ERRONEOUS codes, PEDM0037E to PEDM0039E, are mirrored for web.xml by
	 * PEDM0082E to PEDM0084E, in the same order of attribute, element and value.
	 */
	public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0037E",
                    RESOURCE,
                    "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The XFORM block has a similar element code for transformation XML,
	 * DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 (EJPPF0521E).
	 */
	public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 =
		new MessageCode("PEDM0038E",
                    RESOURCE,
                    "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 =
		new MessageCode("PEDM0039E",
                    RESOURCE,
                    "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * DPM_PORTLET_XML_PARSE_ERROR_0 and the next constant, DPM_PORTLET_XML_PARSING_ERROR_0, differ
	 * by one word but are distinct keys and ids (PEDM0040E and PEDM0041E). Pick the field
	 * deliberately, since each resolves to its own text.
	 */
	public final static MessageCode DPM_PORTLET_XML_PARSE_ERROR_0 =
		new MessageCode("PEDM0040E",
                    RESOURCE,
                    "DPM_PORTLET_XML_PARSE_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Other XML parse codes are DPM_WEB_XML_PARSE_ERROR_0 (PEDM0085E),
	 * DPM_XML_PARSE_XERCES_ERROR_0 (PEDM0094E), DPM_XFORM_XML_PARSING_ERROR_0 (EJPPF0500E) and
	 * DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0 (EJPPF0516E).
	 */
	public final static MessageCode DPM_PORTLET_XML_PARSING_ERROR_0 =
		new MessageCode("PEDM0041E",
                    RESOURCE,
                    "DPM_PORTLET_XML_PARSING_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Placed between the PORTLET_XML and WAR groups only because of alphabetical order.
	 */
	public final static MessageCode DPM_RESOURCE_NO_DIRECTORY_ERROR_1 =
		new MessageCode("PEDM0042E",
                    RESOURCE,
                    "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The WAR_DIR codes, PEDM0043E to PEDM0046E, each have a WAR counterpart without DIR. Files
	 * missing maps to PEDM0047E, resource files missing to PEDM0055E, and XML file missing to
	 * PEDM0056E. There is no WAR counterpart for the read code.
	 */
	public final static MessageCode DPM_WAR_DIR_FILES_MISSING_ERROR_1 =
		new MessageCode("PEDM0043E",
                    RESOURCE,
                    "DPM_WAR_DIR_FILES_MISSING_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_DIR_READ_ERROR_1 =
		new MessageCode("PEDM0044E",
                    RESOURCE,
                    "DPM_WAR_DIR_READ_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_DIR_RESOURCE_FILES_MISSING_ERROR_1 =
		new MessageCode("PEDM0045E",
                    RESOURCE,
                    "DPM_WAR_DIR_RESOURCE_FILES_MISSING_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_DIR_XML_FILE_MISSING_ERROR_2 =
		new MessageCode("PEDM0046E",
                    RESOURCE,
                    "DPM_WAR_DIR_XML_FILE_MISSING_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * A related JSR form, DPM_WAR_JSR_FILES_MISSING_ERROR_0, is declared later with id PEDM0099E,
	 * outside the alphabetical run.
	 */
	public final static MessageCode DPM_WAR_FILES_MISSING_ERROR_0 =
		new MessageCode("PEDM0047E",
                    RESOURCE,
                    "DPM_WAR_FILES_MISSING_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * This code and DPM_WAR_PORTLET_APP_NO_RESOURCES_ERROR_1 (PEDM0050E) are separate keys, even
	 * though both concern WAR resources.
	 */
	public final static MessageCode DPM_WAR_GET_RESOURCES_ERROR_0 =
		new MessageCode("PEDM0048E",
                    RESOURCE,
                    "DPM_WAR_GET_RESOURCES_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2 =
		new MessageCode("PEDM0049E",
                    RESOURCE,
                    "DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_PORTLET_APP_NO_RESOURCES_ERROR_1 =
		new MessageCode("PEDM0050E",
                    RESOURCE,
                    "DPM_WAR_PORTLET_APP_NO_RESOURCES_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The WAR form of the invalid-id href code. The non-WAR form is PEDM0022E.
	 */
	public final static MessageCode DPM_WAR_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3 =
		new MessageCode("PEDM0051E",
                    RESOURCE,
                    "DPM_WAR_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_PORTLET_APP_READ_ERROR_1 =
		new MessageCode("PEDM0052E",
                    RESOURCE,
                    "DPM_WAR_PORTLET_APP_READ_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The two write-stream codes, for portlet.xml (PEDM0053E) and web.xml (PEDM0054E), are
	 * separate from the zip read codes for the same files, PEDM0060E and PEDM0061E.
	 */
	public final static MessageCode DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1 =
		new MessageCode("PEDM0053E",
                    RESOURCE,
                    "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_READ_WEB_XML_WRITE_STREAM_ERROR_1 =
		new MessageCode("PEDM0054E",
                    RESOURCE,
                    "DPM_WAR_READ_WEB_XML_WRITE_STREAM_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0 =
		new MessageCode("PEDM0055E",
                    RESOURCE,
                    "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_XML_FILE_MISSING_ERROR_1 =
		new MessageCode("PEDM0056E",
                    RESOURCE,
                    "DPM_WAR_XML_FILE_MISSING_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The zip codes cover close (PEDM0057E), open (PEDM0058E) and entry read (PEDM0059E). The more
	 * general DPMSTD_ZIP_ERROR_1 (PEDM0165E) and DPM_STD_ZIP_ERROR_1 (EJPPF0165E) appear later.
	 */
	public final static MessageCode DPM_WAR_ZIP_CLOSE_ERROR_1 =
		new MessageCode("PEDM0057E",
                    RESOURCE,
                    "DPM_WAR_ZIP_CLOSE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_ZIP_OPEN_ERROR_1 =
		new MessageCode("PEDM0058E",
                    RESOURCE,
                    "DPM_WAR_ZIP_OPEN_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_ZIP_READ_ENTRY_ERROR_2 =
		new MessageCode("PEDM0059E",
                    RESOURCE,
                    "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Paired with DPM_WAR_ZIP_READ_WEB_XML_ERROR_1 just below. The two ids differ by one,
	 * PEDM0060E and PEDM0061E.
	 */
	public final static MessageCode DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1 =
		new MessageCode("PEDM0060E",
                    RESOURCE,
                    "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WAR_ZIP_READ_WEB_XML_ERROR_1 =
		new MessageCode("PEDM0061E",
                    RESOURCE,
                    "DPM_WAR_ZIP_READ_WEB_XML_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_ADD_ACL_ERROR_2 =
		new MessageCode("PEDM0062E",
                    RESOURCE,
                    "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3 =
		new MessageCode("PEDM0063E",
                    RESOURCE,
                    "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The app-creation code. Its ACL step has its own code directly above,
	 * DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3 (PEDM0063E).
	 */
	public final static MessageCode DPM_WEB_MODULE_CREATE_APP_ERROR_1 =
		new MessageCode("PEDM0064E",
                    RESOURCE,
                    "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Deleting children and deleting the module have separate codes, PEDM0065E and PEDM0066E.
	 */
	public final static MessageCode DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1 =
		new MessageCode("PEDM0065E",
                    RESOURCE,
                    "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_DELETE_ERROR_1 =
		new MessageCode("PEDM0066E",
                    RESOURCE,
                    "DPM_WEB_MODULE_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The install, GUID check and rollback codes, PEDM0067E to PEDM0069E, are mirrored in the same
	 * order by the WSAD codes PEDM0087E to PEDM0089E.
	 */
	public final static MessageCode DPM_WEB_MODULE_INSTALL_ERROR_1 =
		new MessageCode("PEDM0067E",
                    RESOURCE,
                    "DPM_WEB_MODULE_INSTALL_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1 =
		new MessageCode("PEDM0068E",
                    RESOURCE,
                    "DPM_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1 =
		new MessageCode("PEDM0069E",
                    RESOURCE,
                    "DPM_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_REMOVE_ACL_ERROR_2 =
		new MessageCode("PEDM0070E",
                    RESOURCE,
                    "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The web-module update family runs from PEDM0071E to PEDM0076E. It has WSAD counterparts from
	 * PEDM0090E to PEDM0093E and an XFORM store code, EJPPF0215E.
	 */
	public final static MessageCode DPM_WEB_MODULE_UPDATE_ERROR_2 =
		new MessageCode("PEDM0071E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2 =
		new MessageCode("PEDM0072E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The only constant whose field name ends in 4. Like all the others, it is built from the same
	 * four arguments.
	 */
	public final static MessageCode DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 =
		new MessageCode("PEDM0073E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3 =
		new MessageCode("PEDM0074E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Compare DPM_WSAD_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_APP_ERROR_2 (PEDM0092E), whose
	 * key carries an extra APP segment. The keys are not interchangeable.
	 */
	public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2 =
		new MessageCode("PEDM0075E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2 =
		new MessageCode("PEDM0076E",
                    RESOURCE,
                    "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * First of the four web.xml DTD codes that mirror the portlet.xml ones. The ids here run from
	 * PEDM0077E to PEDM0080E.
	 */
	public final static MessageCode DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0077E",
                    RESOURCE,
                    "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2 =
		new MessageCode("PEDM0078E",
                    RESOURCE,
                    "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0079E",
                    RESOURCE,
                    "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2 =
		new MessageCode("PEDM0080E",
                    RESOURCE,
                    "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0081E",
                    RESOURCE,
                    "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2 =
		new MessageCode("PEDM0082E",
                    RESOURCE,
                    "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 =
		new MessageCode("PEDM0083E",
                    RESOURCE,
                    "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1 =
		new MessageCode("PEDM0084E",
                    RESOURCE,
                    "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WEB_XML_PARSE_ERROR_0 =
		new MessageCode("PEDM0085E",
                    RESOURCE,
                    "DPM_WEB_XML_PARSE_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * A web.xml code with no portlet.xml counterpart here. It sits last in the WEB_XML run by
	 * alphabetical order.
	 */
	public final static MessageCode DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2 =
		new MessageCode("PEDM0086E",
                    RESOURCE,
                    "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The WSAD install codes copy the web-module install codes, with WSAD_ inserted after the
	 * prefix.
	 */
	public final static MessageCode DPM_WSAD_WEB_MODULE_INSTALL_ERROR_1 =
		new MessageCode("PEDM0087E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_INSTALL_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WSAD_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1 =
		new MessageCode("PEDM0088E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WSAD_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1 =
		new MessageCode("PEDM0089E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The only WSAD code without a web-module twin. No DPM_WEB_MODULE_UPDATE_APP_CONTEXT_ROOT
	 * constant is declared in this class.
	 */
	public final static MessageCode DPM_WSAD_WEB_MODULE_UPDATE_APP_CONTEXT_ROOT_ERROR_4 =
		new MessageCode("PEDM0090E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_UPDATE_APP_CONTEXT_ROOT_ERROR_4",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WSAD_WEB_MODULE_UPDATE_ERROR_2 =
		new MessageCode("PEDM0091E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_UPDATE_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Its key carries an APP segment that the matching web-module key,
	 * DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, does not.
	 */
	public final static MessageCode DPM_WSAD_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_APP_ERROR_2 =
		new MessageCode("PEDM0092E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_APP_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_WSAD_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2 =
		new MessageCode("PEDM0093E",
                    RESOURCE,
                    "DPM_WSAD_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Named after the Xerces parser. It is separate from the portlet.xml and web.xml parse codes.
	 */
	public final static MessageCode DPM_XML_PARSE_XERCES_ERROR_0 =
		new MessageCode("PEDM0094E",
                    RESOURCE,
                    "DPM_XML_PARSE_XERCES_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The last constant of the alphabetical run that starts at PEDM0001E.
	 */
	public final static MessageCode DPM_XML_READ_ENCODING_ERROR_0 =
		new MessageCode("PEDM0095E",
                    RESOURCE,
                    "DPM_XML_READ_ENCODING_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Breaks the alphabetical run and skips ahead to PEDM0098E. No constant in this class uses
	 * PEDM0096E or PEDM0097E.
	 */
	public final static MessageCode DPM_SERVLET_DELETE_ERROR_1 =
		new MessageCode("PEDM0098E",
                    RESOURCE,
                    "DPM_SERVLET_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Constants related to error messages for the DeploymentManager exceptions
	 */
	public final static MessageCode DPM_WAR_JSR_FILES_MISSING_ERROR_0 = 
		new MessageCode("PEDM0099E", RESOURCE, 
				"DPM_WAR_JSR_FILES_MISSING_ERROR_0",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * After this point the PEDM ids keep rising in order of declaration, not in alphabetical order
	 * of field name.
	 */
	public final static MessageCode DPM_INSTANTIATION_ERROR_0 =
		new MessageCode("PEDM0100E",
			RESOURCE,
			"DPM_INSTANTIATION_ERROR_0",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	* Constants related to error messages for the Manifest parsing.
	*/
	public final static MessageCode DPM_MANIFEST_PARSING_ERROR_0 = 
		new MessageCode("PEDM0101E", RESOURCE, 
				"DPM_MANIFEST_PARSING_ERROR_0",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Constants for DeploymentManager info messages
	 */
	public final static MessageCode DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1 =
		new MessageCode("PEDM0150I",
			RESOURCE,
			"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The informational codes, PEDM0150I to PEDM0155I, follow the earlier errors after a gap. No
	 * constant in this class uses an id from PEDM0102 to PEDM0149.
	 */
	public final static MessageCode DPM_PA_INFO_STATUS_INFO_1 =
		new MessageCode("PEDM0151I",
			RESOURCE,
			"DPM_PA_INFO_STATUS_INFO_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Element-status codes exist for portlet.xml (PEDM0152I) and web.xml (PEDM0154I).
	 */
	public final static MessageCode DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1 =
		new MessageCode("PEDM0152I",
			RESOURCE,
			"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Matches the web.xml code DPM_WEB_XML_SERVLET_IDS_INFO_2 (PEDM0155I). One key speaks of
	 * servlet refs and the other of servlet ids.
	 */
	public final static MessageCode DPM_PORTLET_XML_SERVLET_REFS_INFO_2 =
		new MessageCode("PEDM0153I",
			RESOURCE,
			"DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Informational twin of DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1 for web.xml.
	 */
	public final static MessageCode DPM_WEB_XML_ELEMENT_STATUS_INFO_1 =
		new MessageCode("PEDM0154I",
			RESOURCE,
			"DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The last of the informational run. The next constant returns to the DPMSTD prefix.
	 */
	public final static MessageCode DPM_WEB_XML_SERVLET_IDS_INFO_2 =
		new MessageCode("PEDM0155I",
			RESOURCE,
			"DPM_WEB_XML_SERVLET_IDS_INFO_2",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Constants for DeploymentManager warning messages
	 */
	public final static MessageCode DPMSTD_CRITTCAL_APPDESCRIPTOR_COUNT_WARNING_0 = 
		new MessageCode("PEDM0156W", RESOURCE, 
				"DPMSTD_CRITTCAL_APPDESCRIPTOR_COUNT_WARNING_0",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * An error code placed under the warning heading above it. The same name shape appears as
	 * DPM_STD_UPDATE_CHILD_APP_ERROR_1 (EJPPF0157E) and DPM_XFORM_UPDATE_CHILD_APP_ERROR_1
	 * (EJPPF0502E).
	 */
	public final static MessageCode DPMSTD_UPDATE_CHILD_APP_ERROR_1 =
		new MessageCode("PEDM0157E",
			RESOURCE,
			"DPMSTD_UPDATE_CHILD_APP_ERROR_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Its later twin, DPM_STD_PROCESS_WAR_FILE_ERROR_1, uses EJPPF0158E. The same numeric part
	 * appears under both prefixes, but the keys differ, so each needs its own bundle entry.
	 */
	public final static MessageCode DPMSTD_PROCESS_WAR_FILE_ERROR_1 =
		new MessageCode("PEDM0158E",
			RESOURCE,
			"DPMSTD_PROCESS_WAR_FILE_ERROR_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Unlike most fields here, the name has no DPM prefix. The key is still the field name, and
	 * the twin DPM_STD_INVALID_WEB_XML_DOCUMENT_0 uses EJPPF0159E.
	 */
	public final static MessageCode INVALID_WEB_XML_DOCUMENT_0 =
		new MessageCode("PEDM0159E",
			RESOURCE,
			"INVALID_WEB_XML_DOCUMENT_0",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Has no DPM prefix either. Its twin is DPM_STD_TARGET_WAR_INVALID_1 (EJPPF0160E).
	 */
	public final static MessageCode TARGET_WAR_INVALID_1 =
		new MessageCode("PEDM0160E",
			RESOURCE,
			"TARGET_WAR_INVALID_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());
	
	/**
	 * The SAX codes appear three times: DPMSTD (PEDM0161E and PEDM0162W), DPM_STD (EJPPF0161E and
	 * EJPPF0162W) and XFORM (EJPPF0506E and EJPPF0507W).
	 */
	public final static MessageCode DPMSTD_SAX_EXCEPTION_0 = 
		new MessageCode("PEDM0161E", RESOURCE, 
				"DPMSTD_SAX_EXCEPTION_0",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * SAX ERROR WARNING
	 */
	public final static MessageCode DPMSTD_SAX_WARNING_0 = 
		new MessageCode("PEDM0162W", RESOURCE, 
				"DPMSTD_SAX_WARNING_0",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * BOUNDLE is used as written in both the field names and the keys. A bundle entry spelled any
	 * other way will not match.
	 */
	public final static MessageCode DPMSTD_RESOURCE_BOUNDLE_INFO_2 = 
		new MessageCode("PEDM0163I", RESOURCE, 
				"DPMSTD_RESOURCE_BOUNDLE_INFO_2",
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The DPM_STD block has no EJPPF0164 twin for this code. Only the XFORM block has an error
	 * counterpart, EJPPF0509E.
	 */
	public final static MessageCode DPMSTD_RESOURCE_BOUNDLE_ERROR_2 = 
		new MessageCode("PEDM0164E", RESOURCE, 
				"DPMSTD_RESOURCE_BOUNDLE_ERROR_2", 
				com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * More general than the WAR zip open, close and read codes. Its twin is DPM_STD_ZIP_ERROR_1
	 * (EJPPF0165E).
	 */
	public final static MessageCode DPMSTD_ZIP_ERROR_1 =
	    new MessageCode("PEDM0165E",
		    RESOURCE,
		    "DPMSTD_ZIP_ERROR_1",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The sibling of DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3 (PEDM0008E). It
	 * breaks the run of twins by using a new number instead of a low one.
	 */
	public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3 =
		new MessageCode("PEDM0166E",
			RESOURCE,
			"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * This constant and the next one share PEDM0007E but have different keys. Code that tells
	 * messages apart by id alone cannot separate them, while the field or key still can.
	 */
	public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 =
		new MessageCode("PEDM0007E",
			RESOURCE,
			"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The second user of PEDM0007E. It is a separate MessageCode object from the one above.
	 */
	public final static MessageCode DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 =
		new MessageCode("PEDM0007E",
			RESOURCE,
			"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The id PEDM0001E is used three times in this class, and each use has its own key. A message
	 * shown by id could belong to any of the three.
	 */
	public final static MessageCode DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 =
		new MessageCode("PEDM0001E",
			RESOURCE,
			"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The third holder of PEDM0001E, with the ABSTRACT_ERROR_3 key.
	 */
	public final static MessageCode DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 =
		new MessageCode("PEDM0001E",
			RESOURCE,
			"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
			com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * From here on the ids use the EJPPF prefix. The fields are listed alphabetically, so the ids
	 * are not in numeric order, for example 0171, then 0102, then 0176.
	 */
	public final static MessageCode DPM_DELETE_TEMP_FILE_INFO_1 =
		new MessageCode("EJPPF0171I",
                    RESOURCE,
                    "DPM_DELETE_TEMP_FILE_INFO_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * A warning about a missing manifest. It is separate from the manifest parse error
	 * DPM_MANIFEST_PARSING_ERROR_0 (PEDM0101E).
	 */
	public final static MessageCode DPM_MANIFEST_FILE_MISSING_WARNING_1 =
		new MessageCode("EJPPF0102W",
                    RESOURCE,
                    "DPM_MANIFEST_FILE_MISSING_WARNING_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The general DB and IO codes have neighbouring ids, EJPPF0176E and EJPPF0175E, listed in
	 * alphabetical order rather than numeric order.
	 */
	public final static MessageCode DPM_PB_GENERAL_DB_ERROR_0 =
		new MessageCode("EJPPF0176E",
                    RESOURCE,
                    "DPM_PB_GENERAL_DB_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PB_GENERAL_IO_ERROR_0 =
		new MessageCode("EJPPF0175E",
                    RESOURCE,
                    "DPM_PB_GENERAL_IO_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * One of six PB codes, EJPPF0173E to EJPPF0179E. Within that range, EJPPF0178E belongs to
	 * DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2 instead.
	 */
	public final static MessageCode DPM_PB_MALFORMED_URL_ERROR_1 =
		new MessageCode("EJPPF0173E",
                    RESOURCE,
                    "DPM_PB_MALFORMED_URL_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Its id, EJPPF0179E, is the highest among the PB codes even though it is not the last one
	 * listed.
	 */
	public final static MessageCode DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1 =
		new MessageCode("EJPPF0179E",
                    RESOURCE,
                    "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * WSDL registration and unregistration have separate codes, EJPPF0174E and EJPPF0177E.
	 */
	public final static MessageCode DPM_PB_WSDL_REGISTRATION_ERROR_0 =
		new MessageCode("EJPPF0174E",
                    RESOURCE,
                    "DPM_PB_WSDL_REGISTRATION_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_PB_WSDL_UNREGISTRATION_ERROR_0 =
		new MessageCode("EJPPF0177E",
                    RESOURCE,
                    "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Unlike the PORTLET_XML codes in the PEDM range, it uses the EJPPF prefix. Search both ranges
	 * when checking whether an id is taken.
	 */
	public final static MessageCode DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2 =
		new MessageCode("EJPPF0178E",
                    RESOURCE,
                    "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The DPM_STD codes reuse the numeric part of the DPMSTD and unprefixed codes, for example
	 * 0159, 0160 and 0161. They are separate objects with separate keys.
	 */
	public final static MessageCode DPM_STD_INVALID_WEB_XML_DOCUMENT_0 =
		new MessageCode("EJPPF0159E",
                    RESOURCE,
                    "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_PROCESS_WAR_FILE_ERROR_1 =
		new MessageCode("EJPPF0158E",
                    RESOURCE,
                    "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_RESOURCE_BOUNDLE_INFO_2 =
		new MessageCode("EJPPF0163I",
                    RESOURCE,
                    "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_SAX_EXCEPTION_0 =
		new MessageCode("EJPPF0161E",
                    RESOURCE,
                    "DPM_STD_SAX_EXCEPTION_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_SAX_WARNING_0 =
		new MessageCode("EJPPF0162W",
                    RESOURCE,
                    "DPM_STD_SAX_WARNING_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_TARGET_WAR_INVALID_1 =
		new MessageCode("EJPPF0160E",
                    RESOURCE,
                    "DPM_STD_TARGET_WAR_INVALID_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_STD_UPDATE_CHILD_APP_ERROR_1 =
		new MessageCode("EJPPF0157E",
                    RESOURCE,
                    "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The only DPM_STD code with no twin among the PEDM ids. Its number is 0180.
	 */
	public final static MessageCode DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0 =
		new MessageCode("EJPPF0180E",
                    RESOURCE,
                    "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Twin of DPMSTD_ZIP_ERROR_1, with the same numeric part under a different prefix.
	 */
	public final static MessageCode DPM_STD_ZIP_ERROR_1 =
		new MessageCode("EJPPF0165E",
                    RESOURCE,
                    "DPM_STD_ZIP_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The extraction-stream code sits between the PB and XFORM groups by alphabetical order. Its
	 * id, EJPPF0172E, fills a number between the PB codes.
	 */
	public final static MessageCode DPM_WAR_EXTRACT_STREAM_ERROR_2 =
		new MessageCode("EJPPF0172E",
                    RESOURCE,
                    "DPM_WAR_EXTRACT_STREAM_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The XFORM codes mostly use EJPPF0500 to EJPPF0521 and are listed alphabetically, so their
	 * ids jump around within that range.
	 */
	public final static MessageCode DPM_XFORM_APP_CLASS_LOAD_ERROR_2 =
		new MessageCode("EJPPF0519E",
                    RESOURCE,
                    "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_APP_DELETE_ERROR_1 =
		new MessageCode("EJPPF0511E",
                    RESOURCE,
                    "DPM_XFORM_APP_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_APP_READ_ERROR_1 =
		new MessageCode("EJPPF0520E",
                    RESOURCE,
                    "DPM_XFORM_APP_READ_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3 =
		new MessageCode("EJPPF0513E",
                    RESOURCE,
                    "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Its key differs from DPMSTD_CRITTCAL_APPDESCRIPTOR_COUNT_WARNING_0 (PEDM0156W). The letters
	 * differ, so each needs its own bundle entry.
	 */
	public final static MessageCode DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0 =
		new MessageCode("EJPPF0501E",
                    RESOURCE,
                    "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_DELETE_ERROR_1 =
		new MessageCode("EJPPF0512E",
                    RESOURCE,
                    "DPM_XFORM_DELETE_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2 =
		new MessageCode("EJPPF0514E",
                    RESOURCE,
                    "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The XFORM bundle codes pair an error (EJPPF0509E) with an info (EJPPF0508I), like the DPMSTD
	 * pair PEDM0164E and PEDM0163I.
	 */
	public final static MessageCode DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2 =
		new MessageCode("EJPPF0509E",
                    RESOURCE,
                    "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_RESOURCE_BOUNDLE_INFO_2 =
		new MessageCode("EJPPF0508I",
                    RESOURCE,
                    "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_SAX_EXCEPTION_0 =
		new MessageCode("EJPPF0506E",
                    RESOURCE,
                    "DPM_XFORM_SAX_EXCEPTION_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_SAX_WARNING_0 =
		new MessageCode("EJPPF0507W",
                    RESOURCE,
                    "DPM_XFORM_SAX_WARNING_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Its id, EJPPF0521E, is the highest in the XFORM block, and it is not the last one declared.
	 */
	public final static MessageCode DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1 =
		new MessageCode("EJPPF0521E",
                    RESOURCE,
                    "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Separate from DPM_XFORM_XML_PARSING_ERROR_0 (EJPPF0500E), although both name XML parsing.
	 */
	public final static MessageCode DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0 =
		new MessageCode("EJPPF0516E",
                    RESOURCE,
                    "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	public final static MessageCode DPM_XFORM_UPDATE_CHILD_APP_ERROR_1 =
		new MessageCode("EJPPF0502E",
                    RESOURCE,
                    "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The only XFORM code whose id lies outside the EJPPF05xx range.
	 */
	public final static MessageCode DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2 =
		new MessageCode("EJPPF0215E",
                    RESOURCE,
                    "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * The last constant declared. Its id, EJPPF0500E, is the lowest in the XFORM block.
	 */
	public final static MessageCode DPM_XFORM_XML_PARSING_ERROR_0 =
		new MessageCode("EJPPF0500E",
                    RESOURCE,
                    "DPM_XFORM_XML_PARSING_ERROR_0",
                    com.ibm.wps.pe.mgr.deployment.resources.DeploymentManagerMessages.class.getClassLoader());

	/**
	 * Private constructor as class not instantiated
	 */
	private DeploymentManagerMessages() {
	}

}
