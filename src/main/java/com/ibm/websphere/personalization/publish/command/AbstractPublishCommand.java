package com.ibm.websphere.personalization.publish.command;

import com.ibm.websphere.personalization.servlet.command.AbstractServletCommand;

public abstract class AbstractPublishCommand extends AbstractServletCommand {

	/**
	 * These are compile-time constants, so code that references them has the literal copied in
	 * when compiled; changing a value means recompiling every class that uses it, not just this
	 * one.
	 */
	public static final String PARAM_COMMAND               = "svCmd";
	public static final String PARAM_TASK_ID               = "taskId";
	public static final String PARAM_TARGET_WORKSPACE      = "tWrk";
	public static final String PARAM_TARGET_REPOSITORY     = "tRep";
	public static final String PARAM_TARGET_URL            = "tUrl";
	public static final String PARAM_SOURCE_WORKSPACE      = "sWrk";
	public static final String PARAM_SOURCE_REPOSITORY     = "sRep";
	public static final String PARAM_USER_NAME             = "uName";
	public static final String PARAM_COMMIT_ACTION         = "action";
	public static final String PARAM_SMART_DELETE          = "smtDel";
	public static final String PARAM_PUBLISH_TARGET_PATH   = "ptPth";
	public static final String PARAM_SOURCE_PATHS          = "srcPth";
	public static final String PARAM_TARGET_PATH           = "tgtPth";
	public static final String PARAM_TARGET_CONSTRAINT_PATH="tgtCsPth";
	public static final String PARAM_SHOW_ALL_TASKS        = "sa";
	public static final String PARAM_OUTPUT_TYPE           = "output";
	public static final String PARAM_START_TIME            = "sttm";
	public static final String PARAM_SOURCE_WORKSPACE_UUID = "swuuid";
	public static final String PARAM_OWNER_ID              = "oid";
	public static final String PARAM_OWNER_NAME            = "oName";
	public static final String PARAM_CLEAR_TASK_ID         = "clearTask";
	/**
	 * The remote user and password travel under these keys, so code that logs request parameters
	 * by name can find them here.
	 */
	public static final String PARAM_REMOTE_USER           = "ru";
	public static final String PARAM_REMOTE_PASSWORD       = "rp";

	/**
	 * Names of commands, kept apart from the PARAM_ names of the keys they might be sent under.
	 */
	public static final String COMMAND_SERVLET_INFO        = "servletInfo";
	public static final String COMMAND_REQUEST_PUBLISH     = "requestPublish";
	public static final String COMMAND_PUBLISH_START       = "publishStart";
	public static final String COMMAND_PUBLISH_DATA        = "publishData";
	public static final String COMMAND_PUBLISH_COMMIT      = "publishCommit";
}
