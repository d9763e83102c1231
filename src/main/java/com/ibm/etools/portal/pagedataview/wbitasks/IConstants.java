/*
 * Holds string constants shared across the package: a Javadoc tag and property key read when
 * locating a message schema, names used for generated code, and the id of the palette action.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

public interface IConstants {
	
	/**
	 * MessageLoader.parseMethodJavadoc reads the comment text of this Javadoc tag from a method's
	 * source.
	 */
	static final String JAVADOC_TAG_NAME = "com.ibm.etools.portal.wbitasks";
	/**
	 * This key is looked for among the comma-separated key=value pairs in that tag, and its value
	 * must have the form schemaFileURI#messageId.
	 */
	static final String JAVADOC_PROPERTY_SCHEMA = "messageSchema";
	static final String CODE_GEN_PACKAGE_JSR = "com.ibm.portal.bp";
	static final String CODE_GEN_PACKAGE_WP4 = "com.ibm.wps.bp";
	static final String CODE_GEN_WPTASKPROCESSINGHELPER = "WPTaskProcessingHelper";
	static final String CODE_GEN_JSRTASKPROCESSINGHELPER = "TaskProcessingHelper";
	static final String CODE_GEN_TASKPROCESSINGHELPER_ID = "TASK_PROCESSING_HELPER";
	static final String CODE_GEN_TASK_INPUT_MESSAGE_ID = "TASK_INPUT_MESSAGE";
	static final String CODE_GEN_TASK_OUTPUT_MESSAGE_ID = "TASK_OUTPUT_MESSAGE";
	static final String CODE_GEN_WPPROCESSINITIATIONHELPER = "WPProcessInitiationHelper";
	static final String CODE_GEN_JSRPROCESSINITIATIONHELPER = "ProcessInitiationHelper";
	static final String CODE_GEN_PROCESSINITIATIONHELPER_ID = "PROCESS_INITIATION_HELPER";
	static final String CODE_GEN_PROCESS_INPUT_MESSAGE_ID = "PROCESS_INPUT_MESSAGE";
	static final String CODE_GEN_PROCESSTASK_METHOD_NAME = "processTask";
	static final String CODE_GEN_INITIATEPROCESS_METHOD_NAME = "initiateProcess";
	
	/**
	 * PaletteActionContributor.getAction compares each requested id with this value to decide
	 * whether to create the insert action.
	 */
	static final String PALETTE_ACTION_ID = "wbimessage.create";
	
}
