package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.command.WorkItemCreateContext;
import com.ibm.bpc.clientcore.exception.MissingParameterException;
import com.ibm.bpc.clientcore.exception.MissingParametersException;
import com.ibm.bpc.clientcore.exception.WrongTypeForCommandException;
import com.ibm.bpc.clientcore.util.ClientMessage;
import com.ibm.bpc.clientcore.util.ClientMessageImpl;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.ObjectDoesNotExistException;
import com.ibm.task.api.TaskDoesNotExistException;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.WrongKindException;
import com.ibm.task.api.WrongStateException;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.exception.TaskWrongKindException;
import com.ibm.task.clientmodel.exception.TaskWrongStateException;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.ejb.EJBException;

/**
 * command class that creates work items for a selected task instance,
 * one for each selected reason, for the recipient given in the
 * <code>WorkItemCreateContext</code>.<BR>
 * <BR>
 * When calling the executeHTMCommand()-method, the HumanTaskManagerService
 * is used to execute the action.<BR>
 * <BR>
 */

public class TaskInstanceCreateWorkItemCommand extends TaskInstanceWorkItemCommand {
  
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";

  static final private String MESSAGE_WORKITEM_CREATED= "TASK.WORKITEM.CREATED.MSG";


  /**
   * Construct an HTMCommand for a HTMClient command
   * <BR> The constructor should receive the name of the corresponding
   * the corresponding API call.
   * 
   */
  public TaskInstanceCreateWorkItemCommand() {
    super(false);
  }


  /**
   * Creates one work item for each reason in the context's reason list, all for the context's
   * recipient. Reasons are strings parsed with Integer.valueOf, so a non-numeric reason ends
   * processing with an unchecked NumberFormatException.
   */
  protected void executeHTMCommand(HumanTaskManagerService manager, Object selectedDataObject, List<ClientMessage> resultMessages) throws ClientException, TaskException, RemoteException, EJBException {

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry();
    }

    WorkItemCreateContext context = (WorkItemCreateContext) getContext(WorkItemCreateContext.class);
    Locale locale = context.getLocale();


    //check selecteditem type   
    if (!(selectedDataObject instanceof TaskInstanceBean)) {
      // Checked explicitly so a wrong item type gives a typed command error rather than a
      // ClassCastException.
      throw new WrongTypeForCommandException(new Object[] {getClass(), selectedDataObject.getClass(), TaskInstanceBean.class});
    }

    final TaskInstanceBean taskInstanceBean = (TaskInstanceBean) selectedDataObject;

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "taskInstanceId=" + taskInstanceBean.getID());
    }

    //get required member from WorkItemCreateContext instance
    String recipient = context.getRecipient();


    //iterate over all selected WorkItem Reasons
    for (Iterator iter = context.getReasons().iterator(); iter.hasNext();) {
      // A failure on one reason stops the loop. Work items created for earlier reasons stay in
      // place, and their messages are already in resultMessages.
      String currentReason = (String) iter.next();

      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Calling HumanTaskManagerService.createWorkItem(" + taskInstanceBean.getID().toString() + ", " + currentReason + ", " + recipient + ")");
      }
      try {
        manager.createWorkItem(taskInstanceBean.getID(), Integer.valueOf(currentReason), recipient);
        // The message is added only after the service call returns, so each entry matches a work
        // item that was actually created.
        resultMessages.add(new ClientMessageImpl(MESSAGE_WORKITEM_CREATED, new Object[] {taskInstanceBean.getDisplayName().getString(locale), currentReason.toString(), recipient}));
      } catch (WrongStateException e) {
        throw new TaskWrongStateException( new Object [] {TaskCommand.getStateAsString(taskInstanceBean.getState(), locale), taskInstanceBean.getDisplayName(locale)}, e);
      }  catch (WrongKindException e) {
        throw new TaskWrongKindException(new Object [] {TaskCommand.getKindAsString(taskInstanceBean.getKind(), locale), taskInstanceBean.getDisplayName(locale)},e);
      } catch (ObjectDoesNotExistException e) {
        // Only a missing task is translated into the client exception. Any other missing object is
        // rethrown unchanged.
        if(e instanceof TaskDoesNotExistException){
          throw new com.ibm.task.clientmodel.exception.TaskDoesNotExistException(new Object[]{taskInstanceBean.getDisplayName(locale)}, e);
        } else {
          throw e;
        }
      }
    }

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.exit();
    }
  }

  /**
   * checks if all parameters from a context for the API call are present
   */
  protected void checkParameters() throws MissingParameterException, MissingParametersException, ClientException {
    // If both the recipient and the reasons are missing, one MissingParametersException is raised
    // with both labels joined by ", ". Either one alone raises MissingParameterException with its
    // own label. A recipient of only whitespace counts as missing.
    WorkItemCreateContext context = (WorkItemCreateContext)getContext(WorkItemCreateContext.class);
    
    // verify if reason is present - the reasons can be null, empty or with size==0
    boolean reasonMissing= false;
    {
      List list= context.getReasons();
      if (list == null || list.size() == 0) {
        reasonMissing= true;
      }
    }

    // verify the recipient is present
    String recipient= context.getRecipient();
    if (recipient == null || recipient.trim().length() == 0) {
      if(reasonMissing) {
        throw new MissingParametersException(new Object[] { context.getLabelRecipient() + ", " + context.getLabelReasons() });
      } else {
        throw new MissingParameterException(new Object[] { context.getLabelRecipient() });
      }
    }

    if (reasonMissing) {
      throw new MissingParameterException(new Object[] { context.getLabelReasons() });
    }

  }

}
