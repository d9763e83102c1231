package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.exception.MissingParameterException;
import com.ibm.bpc.clientcore.exception.MissingParametersException;
import com.ibm.bpc.clientcore.exception.WrongTypeForCommandException;
import com.ibm.bpc.clientcore.util.ClientMessage;
import com.ibm.bpc.clientcore.util.ClientMessageImpl;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.bean.WorkItemBean;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;

/**
 * command class that deletes a selected work item of a task instance.<BR>
 * <BR>
 * When calling the executeHTMCommand()-method, the HumanTaskManagerService
 * is used to execute the action.<BR>
 * <BR>
 */

public class TaskInstanceDeleteWorkItemCommand extends TaskInstanceWorkItemCommand {

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";

  static final private String MESSAGE_WORKITEM_DELETED= "TASK.WORKITEM.DELETED.MSG";


  /**
   * Construct an HTMCommand for a HTMClient command
   * <BR> The constructor should receive the name of the corresponding
   * the corresponding API call.
   * 
   */
  public TaskInstanceDeleteWorkItemCommand() {
    super(false);
  }


  /**
   * Deletes the work item described by the selected WorkItemBean. Every argument comes from the
   * bean, none from the context, which is why checkParameters has nothing to check.
   */
  protected void executeHTMCommand(HumanTaskManagerService manager, Object selectedDataObject, List<ClientMessage> resultMessages) throws ClientException, TaskException, RemoteException, EJBException {

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry();
    }

    //check selecteditem type   
    if (!(selectedDataObject instanceof WorkItemBean)) {
      throw new WrongTypeForCommandException(new Object[] {getClass(), selectedDataObject.getClass(), WorkItemBean.class});
    }

    final WorkItemBean workItemBean= (WorkItemBean) selectedDataObject;

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "taskInstanceId=" + workItemBean.getObjectID() + ", workItemId=" + workItemBean.getID());
    }

    Object currentData= null;
    String recipient = null;

    //determine the recipient of the work item
    if (workItemBean.isAssignedToEverybody()) {
      recipient= "EVERYBODY";
    } else {
      recipient= workItemBean.getOwner();
      if (recipient == null) {
        recipient= workItemBean.getGroupName();
      }
    }

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Calling HumanTaskManagerService.deleteWorkItem(" + workItemBean.getObjectID().toString() + ", " + workItemBean.getReason() + ", " + recipient + ")");
    }
    // The task ID is passed as its string form, together with the bean's int reason.
    manager.deleteWorkItem(workItemBean.getObjectID().toString(), workItemBean.getReason(), recipient);
    resultMessages.add(new ClientMessageImpl(MESSAGE_WORKITEM_DELETED, new Object[] {recipient, new Integer(workItemBean.getReason())}));

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.exit();
    }

  }

  /**
   * checks if all parameters from a context for the API call are present
   */
  protected void checkParameters() throws MissingParameterException, MissingParametersException, ClientException {
    // nothing to check
  }
}
