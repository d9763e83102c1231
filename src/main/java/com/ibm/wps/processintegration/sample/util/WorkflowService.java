package com.ibm.wps.processintegration.sample.util;

import com.ibm.bpe.api.AIID;
import com.ibm.bpe.api.ActivityInstanceData;
import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.BusinessProcessHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.DataHandlingException;
import com.ibm.bpe.api.EngineAuthorizationPluginException;
import com.ibm.bpe.api.EngineCannotDeleteProcessException;
import com.ibm.bpe.api.EngineCannotInitializePluginException;
import com.ibm.bpe.api.EngineDataPluginException;
import com.ibm.bpe.api.EngineNotAuthorizedException;
import com.ibm.bpe.api.EngineParameterNullException;
import com.ibm.bpe.api.EngineVariableDoesNotExistException;
import com.ibm.bpe.api.EngineWrongKindException;
import com.ibm.bpe.api.EngineWrongStateException;
import com.ibm.bpe.api.IdWrongFormatException;
import com.ibm.bpe.api.IdWrongTypeException;
import com.ibm.bpe.api.InvalidLengthException;
import com.ibm.bpe.api.ObjectDoesNotExistException;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ProcessInstanceData;
import com.ibm.bpe.api.ProcessTemplateData;
import com.ibm.bpe.api.QueryInvalidOperandException;
import com.ibm.bpe.api.QueryInvalidTimestampException;
import com.ibm.bpe.api.QueryResultSet;
import com.ibm.bpe.api.QueryUndefinedParameterException;
import com.ibm.bpe.api.QueryUnknownColumnException;
import com.ibm.bpe.api.QueryUnknownOperatorException;
import com.ibm.bpe.api.QueryUnknownTableException;
import com.ibm.bpe.api.UnexpectedFailureException;
import com.ibm.bpe.api.UserInputInitException;
import com.ibm.bpe.api.WorkItemManagerException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.wsif.WSIFMessage;

/**
 * This is a utility class that simplifies access to workflow functionality.
 */
public class WorkflowService {

	private static final String ACTIVITY_TYPE = "Activity";
	private static final String PROCESS_TYPE = "Process";
	private static final String EVENT_TYPE = "Event";

	private String jndiURL;

	/**
	 * Get the instances of a named process.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param processName -
	 *            The name of the process.
	 */

	public ProcessInstanceData[] getProcessInstancesByName(BusinessProcess bp, String processName) throws EngineCannotInitializePluginException,
			WorkItemManagerException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongStateException, IdWrongFormatException,
			IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException, UnexpectedFailureException {

		// The name goes inside a single-quoted LIKE literal, so embedded quotes are doubled first.
		// For example, O'Brien becomes PROCESS_INSTANCE.NAME LIKE 'O''Brien'. A null name yields
		// the text LIKE 'null', because StringBuffer appends null as "null".
		StringBuffer filterBuffer = new StringBuffer("PROCESS_INSTANCE.NAME LIKE '");
		filterBuffer.append(escapeQuotes(processName)).append("'");

		return getProcessInstances(bp, filterBuffer.toString(), null, null);
	}

	/**
	 * Get the instances of a process template.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param processName -
	 *            The name of the process template.
	 */

	public ProcessInstanceData[] getProcessInstancesByTemplateName(BusinessProcess bp, String processName)
			throws EngineCannotInitializePluginException, WorkItemManagerException, RemoteException, EJBException, EngineNotAuthorizedException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UnexpectedFailureException {

		// The same literal building as getProcessInstancesByName, but the match is against the
		// template name rather than the instance name.
		StringBuffer filterBuffer = new StringBuffer("PROCESS_INSTANCE.TEMPLATE_NAME LIKE '");
		filterBuffer.append(escapeQuotes(processName)).append("'");

		return getProcessInstances(bp, filterBuffer.toString(), null, null);
	}

	/**
	 * Get the instances of a process template for which the caller is the starter.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param processName -
	 *            The name of the process template.
	 */

	public ProcessInstanceData[] getStartedProcessInstancesByTemplateName(BusinessProcess bp, String processName)
			throws EngineCannotInitializePluginException, WorkItemManagerException, RemoteException, EJBException, EngineNotAuthorizedException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UnexpectedFailureException {

		// Two conditions are combined with AND. Only rows whose work item reason is the starter
		// reason and whose template name matches are returned. The name is quote-escaped as in the
		// other filters.
		StringBuffer filterBuffer = new StringBuffer(
				"WORK_ITEM.REASON=WORK_ITEM.REASON.REASON_STARTER AND PROCESS_INSTANCE.TEMPLATE_NAME LIKE '").append(escapeQuotes(processName)).append(
				"'");

		return getProcessInstances(bp, filterBuffer.toString(), null, null);
	}

	/**
	 * Builds one result entry per query row, in query order; an empty result gives an empty array.
	 * Each row costs a further getProcessInstance call on the EJB.
	 */
	private ProcessInstanceData[] getProcessInstances(BusinessProcess bp, String filterString, String orderbyString, Integer maxCount)
			throws WorkItemManagerException, EngineCannotInitializePluginException, RemoteException, EJBException, EngineNotAuthorizedException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UnexpectedFailureException {

		// Only the instance ID is selected, so it is column 1 of each row and is read back by that
		// index below.
		String selectString = "PROCESS_INSTANCE.PIID";
		QueryResultSet qrs = bp.query(selectString, filterString, orderbyString, maxCount, null);
		// The array is sized from size() before iterating. If next() yields fewer rows, the
		// trailing entries stay null; if it yields more, the index runs past the end.
		ProcessInstanceData[] result = new ProcessInstanceData[qrs.size()];
		int i = 0;
		while (qrs.next()) {
			// The cast to PIID holds because column 1 is PROCESS_INSTANCE.PIID. Changing the
			// select string requires changing this index and cast together.
			result[i] = bp.getProcessInstance((PIID) qrs.getOID(1));
			i++;
		}

		return result;

	}

	/**
	 * Get the instance data for a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public ProcessInstanceData getProcessInstance(BusinessProcess bp, PIID piid) throws ProcessException, EngineCannotInitializePluginException,
			RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException,
			InvalidLengthException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getProcessInstance(piid);
	}

	/**
	 * Get the instance data for a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID as a string.
	 */

	public ProcessInstanceData getProcessInstance(BusinessProcess bp, String piid) throws EngineCannotInitializePluginException, RemoteException,
			EJBException, EngineNotAuthorizedException, EngineParameterNullException, EngineWrongStateException, IdWrongTypeException,
			InvalidLengthException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getProcessInstance(piid);
	}

	/**
	 * obtains all activity instances that are in ready state associated to the calling user's worklist
	 * 
	 * @param bp - A <code>BusinessProcess</code> EJB.
	 */

	public ActivityInstanceData[] getActiveActivityInstancesForUser(BusinessProcess bp, String userName) throws EngineCannotInitializePluginException,
			EngineDataPluginException, WorkItemManagerException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UserInputInitException, UnexpectedFailureException {

		// Only activities in the ready state pass this filter; the userName argument does not
		// appear in it.
		String filterString = "ACTIVITY.STATE= ACTIVITY.STATE.STATE_READY";

		return getActivityInstances(bp, filterString, null, null);

	}

	/**
	 * obtains the activity instances of a process instance
	 * 
	 * @param bp - A <code>BusinessProcess</code> EJB.
	 * @param processInstanceID - The process instance ID as a string.
	 */

	public ActivityInstanceData[] getActiveActivityInstancesForProcessInstance(BusinessProcess bp, String processInstanceID)
			throws EngineCannotInitializePluginException, EngineDataPluginException, WorkItemManagerException, RemoteException, EJBException,
			EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException,
			InvalidLengthException, ObjectDoesNotExistException, UserInputInitException, UnexpectedFailureException {

		// The ID is wrapped as ID('...') inside the literal, so quotes in it are doubled the same
		// way as in the name filters.
		StringBuffer filterBuffer = new StringBuffer("ACTIVITY.PIID LIKE ID('").append(escapeQuotes(processInstanceID)).append("')");

		return getActivityInstances(bp, filterBuffer.toString(), null, null);

	}

	/**
	 * Same row-by-row pattern as getProcessInstances: one getActivityInstance call per row, and an
	 * empty array on no rows.
	 */
	private ActivityInstanceData[] getActivityInstances(BusinessProcess bp, String filterString, String orderbyString, Integer maxCount)
			throws WorkItemManagerException, EngineCannotInitializePluginException, EngineDataPluginException, RemoteException, EJBException,
			EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException,
			InvalidLengthException, ObjectDoesNotExistException, UserInputInitException, UnexpectedFailureException {

		// The select order matters. WIID is column 1 and AIID is column 2, and getOID(2) below
		// depends on that position.
		String selectString = "Work_ITEM.WIID, ACTIVITY.AIID";
		QueryResultSet qrs = bp.query(selectString, filterString, orderbyString, maxCount, null);
		ActivityInstanceData[] result = new ActivityInstanceData[qrs.size()];
		int i = 0;
		while (qrs.next()) {
			// Index 2 is ACTIVITY.AIID. Reordering the select list without updating this index
			// would cast a work item ID to AIID.
			result[i] = bp.getActivityInstance((AIID) qrs.getOID(2));
			i++;
		}

		return result;

	}

	/**
	 * Doubles single quotes so that a value can be placed inside a quoted query literal.
	 */
	private static String escapeQuotes(String value) {
		// Null is passed through unchanged rather than becoming an empty string. Callers that
		// append it therefore get the text "null" in the filter.
		if (value == null) {
			return null;
		}
		// Neither the pattern nor the replacement contains regex or $ characters, so both are
		// taken literally. For example, it's becomes it''s.
		return value.replaceAll("'", "''");
	}

	private ProcessTemplateData[] getAllProcessTemplates(BusinessProcess bp) throws EngineCannotInitializePluginException, RemoteException,
			EJBException, EngineAuthorizationPluginException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException,
			ObjectDoesNotExistException, QueryInvalidOperandException, QueryInvalidTimestampException, QueryUndefinedParameterException,
			QueryUnknownColumnException, QueryUnknownOperatorException, QueryUnknownTableException, UnexpectedFailureException {

		return bp.queryProcessTemplates(null, null, null, null);
	}

	/**
	 * Query the work items, returning the results as a set of tables and rows.
	 * 
	 * @param businessProcess -
	 *            A <code>BusinessProcess</code> EJB.
	 */

	public QueryResultSet getWorkItems(BusinessProcess businessProcess) throws RemoteException, EJBException, WorkItemManagerException,
			UnexpectedFailureException {

		// Callers read this result by column position. WIID is 1, OWNER_ID 2, EVERYBODY 3,
		// OBJECT_TYPE 4, OBJECT_ID 5, ASSOC_OBJECT_TYPE 6, ASSOC_OID 7, REASON 8, AIID 9,
		// TEMPLATE_NAME 10 and TEMPLATE_DESCR 11. Inserting a column shifts every later index.
		return businessProcess
				.query(
						"WORK_ITEM.WIID, WORK_ITEM.OWNER_ID, WORK_ITEM.EVERYBODY, WORK_ITEM.OBJECT_TYPE, WORK_ITEM.OBJECT_ID, WORK_ITEM.ASSOC_OBJECT_TYPE, WORK_ITEM.ASSOC_OID,  WORK_ITEM.REASON, ACTIVITY.AIID, ACTIVITY.TEMPLATE_NAME, ACTIVITY.TEMPLATE_DESCR",
						null, null, null, null);
	}

	/**
	 * Get the input message for a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public ClientObjectWrapper getProcessInstanceInputMessage(BusinessProcess bp, PIID piid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getInputMessage(piid);
	}

	/**
	 * Create a new input message for a process template.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param templateName -
	 *            The name of the process template.
	 * @return a new message of the template's input message type.
	 */

	public ClientObjectWrapper getProcessInputMessage(BusinessProcess bp, String templateName) throws EngineCannotInitializePluginException,
			EngineParameterNullException, IdWrongTypeException, InvalidLengthException, EngineDataPluginException, RemoteException, EJBException,
			EngineNotAuthorizedException, IdWrongFormatException, ObjectDoesNotExistException, UnexpectedFailureException {
		
	    // The template is looked up by name first, because creating the message needs both its ID
	    // and its input message type name.
	    ProcessTemplateData ptd = bp.getProcessTemplate(templateName);
	    String iName = ptd.getInputMessageTypeName();
	    // The new message is bound to this template's ID and typed by its input message type, so
	    // it matches what that template expects as input.
	    return bp.createMessage(ptd.getID(), iName);
	}

	/**
	 * Get the output message for a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public ClientObjectWrapper getProcessInstanceOutputMessage(BusinessProcess bp, PIID piid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getOutputMessage(piid);
	}

	/**
	 * Get the output message for a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID as a string.
	 */

	public ClientObjectWrapper getProcessInstanceOutputMessage(BusinessProcess bp, String piid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, DataHandlingException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getOutputMessage(piid);
	}

	/**
	 * Get the input message for an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID.
	 */

	public ClientObjectWrapper getActivityInstanceInputMessage(BusinessProcess bp, AIID aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, DataHandlingException, EngineNotAuthorizedException,
			EngineWrongStateException, EngineWrongKindException, IdWrongFormatException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getInputMessage(aiid);
	}

	/**
	 * Get the input message for an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID as a string.
	 */

	public ClientObjectWrapper getActivityInstanceInputMessage(BusinessProcess bp, String aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, DataHandlingException, EngineNotAuthorizedException,
			EngineWrongStateException, EngineWrongKindException, IdWrongFormatException, IdWrongTypeException, ObjectDoesNotExistException,
			UnexpectedFailureException {
		return bp.getInputMessage(aiid);
	}

	/**
	 * Get the input message for an activity instance.
	 * 
	 * @param aiid -
	 *            The activity instance ID as a string.
	 * @return this message object will contain the typed message object
	 */
	public WSIFMessage getActivityInstanceInputMessage(String aiid) throws WorkflowServiceException, NamingException, CreateException,
			EngineCannotInitializePluginException, EngineDataPluginException, RemoteException, EJBException, DataHandlingException,
			EngineNotAuthorizedException, EngineWrongStateException, EngineWrongKindException, IdWrongFormatException, IdWrongTypeException,
			ObjectDoesNotExistException, UnexpectedFailureException, ProcessException {

		// A fresh EJB is obtained through JNDI on every call, so this only works where the
		// component environment is available.
		BusinessProcess bp = getBusinessProcessEJB();
		ClientObjectWrapper co = bp.getInputMessage(aiid);
		// The wrapped object is cast to WSIFMessage; a message of any other type fails here with
		// ClassCastException.
		return (WSIFMessage) co.getObject();

	}

	/**
	 * Get a custom attribute of an object.
	 * 
	 * @param aiid -
	 *            The object ID as a string.
	 * @param attributeName -
	 *            The name of the custom attribute.
	 * @return return string value of the custom attribute
	 */
	public String getCustomAttribute(String aiid, String attributeName) throws WorkflowServiceException, NamingException, CreateException,
			EngineCannotInitializePluginException, RemoteException, EJBException, EngineNotAuthorizedException, EngineParameterNullException,
			EngineWrongKindException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, ObjectDoesNotExistException,
			UnexpectedFailureException {

		// A new EJB is obtained per call, as in the WSIFMessage variant of
		// getActivityInstanceInputMessage.
		BusinessProcess bp = getBusinessProcessEJB();

		return bp.getCustomAttribute(aiid, attributeName);

	}

	/**
	 * Get the output message for an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID.
	 */

	public ClientObjectWrapper getActivityInstanceOutputMessage(BusinessProcess bp, AIID aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, DataHandlingException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getOutputMessage(aiid);
	}

	/**
	 * Get the output message for an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID as a string.
	 */

	public ClientObjectWrapper getActivityInstanceOutputMessage(BusinessProcess bp, String aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, DataHandlingException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, ObjectDoesNotExistException, UnexpectedFailureException {
		return bp.getOutputMessage(aiid);
	}

	/**
	 * Get the instance details of an activity.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID.
	 */

	public ActivityInstanceData getActivityInstance(BusinessProcess bp, AIID aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UserInputInitException, UnexpectedFailureException {
		return bp.getActivityInstance(aiid);
	}

	/**
	 * Get the instance details of an activity.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID as a string.
	 */

	public ActivityInstanceData getActivityInstance(BusinessProcess bp, String aiid) throws EngineCannotInitializePluginException,
			EngineDataPluginException, RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException,
			EngineWrongStateException, IdWrongFormatException, IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException,
			UserInputInitException, UnexpectedFailureException {
		return bp.getActivityInstance(aiid);
	}

	/**
	 * Shared by all instances and loaded lazily on first use. The check and assignment are not
	 * synchronized, so concurrent first calls may each run Class.forName and store the result.
	 */
	static Class businessProcessHomeClass = null;

	public BusinessProcess getBusinessProcessEJB() throws NamingException, RemoteException, CreateException {

		// Obtain the initial context.

		Context initialContext;

		// A new InitialContext is built on every call. The lookup name under java:comp/env
		// resolves only inside a component that declares that EJB reference.
		initialContext = new InitialContext();

		// Obtain the business process home.
		Object objref;
		try {
			objref = initialContext.lookup("java:comp/env/ejb/BusinessProcessHome");
		} finally {
			initialContext.close();
		}
		if (businessProcessHomeClass == null) {
			try {
				businessProcessHomeClass = Class.forName("com.ibm.bpe.api.BusinessProcessHome");
			} catch (ClassNotFoundException e) {
				// The checked ClassNotFoundException is turned into an Error, so callers see no
				// checked exception for a missing API class.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// A remote home reference must go through PortableRemoteObject.narrow rather than a plain
		// cast, because a stub returned by lookup may not be directly castable.
		BusinessProcessHome businessProcessHome = (BusinessProcessHome) PortableRemoteObject.narrow(objref, businessProcessHomeClass);

		// Each call creates a new session bean through the home, and the caller owns the returned
		// reference.
		return businessProcessHome.create();

	}

	/**
	 * Delete a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public void deleteProcessInstance(BusinessProcess bp, PIID piid) throws EngineCannotInitializePluginException, RemoteException, EJBException,
			EngineCannotDeleteProcessException, EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException,
			IdWrongFormatException, InvalidLengthException, UnexpectedFailureException {
		bp.delete(piid);
	}

	/**
	 * Delete a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID, as a String.
	 */

	public void deleteProcessInstance(BusinessProcess bp, String piid) throws EngineCannotInitializePluginException, RemoteException, EJBException,
			EngineCannotDeleteProcessException, EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException,
			IdWrongFormatException, IdWrongTypeException, InvalidLengthException, UnexpectedFailureException {
		bp.delete(piid);
	}

	/**
	 * Terminate a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public void terminateProcessInstance(BusinessProcess bp, PIID piid) throws EngineCannotInitializePluginException, RemoteException, EJBException,
			EngineNotAuthorizedException, EngineWrongStateException, EngineWrongKindException, ObjectDoesNotExistException, IdWrongFormatException,
			InvalidLengthException, UnexpectedFailureException {
		bp.forceTerminate(piid);
	}

	/**
	 * Terminate a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID, as a String.
	 */

	public void terminateProcessInstance(BusinessProcess bp, String piid) throws EngineCannotInitializePluginException, RemoteException, EJBException,
			EngineNotAuthorizedException, EngineWrongStateException, EngineWrongKindException, IdWrongTypeException, ObjectDoesNotExistException,
			InvalidLengthException, UnexpectedFailureException {
		bp.forceTerminate(piid);
	}

	/**
	 * Terminate and delete a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 */

	public void terminateAndDeleteProcessInstance(BusinessProcess bp, PIID piid) throws EngineCannotInitializePluginException,
			EngineParameterNullException, ObjectDoesNotExistException, RemoteException, EJBException, EngineCannotDeleteProcessException,
			EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException,
			InvalidLengthException, UnexpectedFailureException {
		// The PIID is converted to its string form and handed to the String overload. A null piid
		// throws NullPointerException before any remote call.
		this.terminateAndDeleteProcessInstance(bp, piid.toString());
	}

	/**
	 * Terminate and delete a process instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID, as a string.
	 */

	public void terminateAndDeleteProcessInstance(BusinessProcess bp, String piid) throws EngineCannotInitializePluginException,
			EngineParameterNullException, ObjectDoesNotExistException, RemoteException, EJBException, EngineCannotDeleteProcessException,
			EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException, IdWrongTypeException,
			InvalidLengthException, UnexpectedFailureException {
		// Check process state - in execution states 3 and 5 the instance
		// is only deleted, otherwise it is terminated first.
		ProcessInstanceData pi = bp.getProcessInstance(piid);
		// Fetching the instance data adds a remote call, but it is needed to choose between plain
		// delete and terminate-then-delete.
		int execState = pi.getExecutionState();
		// 3 and 5 are compared as raw execution-state codes. Other values take the terminate path.
		if (execState == 3 || execState == 5) {
			deleteProcessInstance(bp, piid);
		} else {
			// Terminate must come before delete for instances in any other state. If it throws,
			// the delete is not attempted and the instance remains.
			terminateProcessInstance(bp, piid);
			deleteProcessInstance(bp, piid);
		}
	}

	/**
	 * Get the name of an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID.
	 */

	public String getActivityTemplateName(BusinessProcess bp, AIID aiid) throws EngineCannotInitializePluginException, EngineDataPluginException,
			RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException,
			IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException, UserInputInitException, UnexpectedFailureException {
		// Delegates through the string form of the AIID; a null aiid throws NullPointerException
		// here.
		return this.getActivityTemplateName(bp, aiid.toString());
	}

	/**
	 * Get the name of an activity instance.
	 * 
	 * @param bp -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param aiid -
	 *            The activity instance ID as a string.
	 */

	public String getActivityTemplateName(BusinessProcess bp, String aiid) throws EngineCannotInitializePluginException, EngineDataPluginException,
			RemoteException, EJBException, EngineNotAuthorizedException, EngineWrongKindException, EngineWrongStateException, IdWrongFormatException,
			IdWrongTypeException, InvalidLengthException, ObjectDoesNotExistException, UserInputInitException, UnexpectedFailureException {
		// The value returned is the activity instance's name as reported by getName on the
		// instance data.
		ActivityInstanceData activityData = bp.getActivityInstance(aiid);
		return activityData.getName();
	}

	/**
	 * Get data for a process instance variable.
	 * 
	 * @param businessProcess -
	 *            A <code>BusinessProcess</code> EJB.
	 * @param piid -
	 *            The process instance ID.
	 * @param variableName -
	 *            The variable name.
	 */

	public ClientObjectWrapper getProcessVariable(BusinessProcess businessProcess, String piid, String variableName) throws EJBException,
			RemoteException, EngineNotAuthorizedException, EngineParameterNullException, EngineVariableDoesNotExistException, IdWrongFormatException,
			IdWrongTypeException, EngineDataPluginException, ObjectDoesNotExistException, EngineCannotInitializePluginException,
			EngineWrongStateException, UnexpectedFailureException {
		return businessProcess.getVariable(piid, variableName);
	}

}
