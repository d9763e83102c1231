/*
 * Submits a human task's input message. A selected template creates a task, and may also start it;
 * a selected task instance is started. execute takes the first selected item, gets the
 * HumanTaskManagerService from the connection given to setHTMConnection, and hands off by bean
 * type to executeTaskTemplateCommand or executeTaskCommand. A TaskMessageContext must be set
 * through setContext before execute, because execute and both helpers read it through getContext.
 * Service exceptions become client exceptions and are thrown keyed by the item's ID in an
 * ErrorsInCommandException; on success the success view name is returned.
 */
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.MessageWrapper;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.ContextNotSetException;
import com.ibm.bpc.clientcore.exception.ErrorsInCommandException;
import com.ibm.bpc.clientcore.exception.InvalidContextException;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.NotAuthorizedException;
import com.ibm.task.api.ObjectDoesNotExistException;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.WrongKindException;
import com.ibm.task.api.WrongStateException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.bean.TaskInstanceBeanExt;
import com.ibm.task.clientmodel.bean.TaskTemplateBean;
import com.ibm.task.clientmodel.exception.HTMCommandException;
import com.ibm.task.clientmodel.exception.TaskDoesNotExistException;
import com.ibm.task.clientmodel.exception.TaskInvalidActionException;
import com.ibm.task.clientmodel.exception.TaskWrongKindException;
import com.ibm.task.clientmodel.exception.TaskWrongStateException;
import com.ibm.task.clientmodel.util.HTMUtils;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

public class SubmitTaskInputMessageCommand extends HTMCommand {

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";

  /**
   * Connection from which execute looks up the HumanTaskManagerService, so it has to be set before
   * execute runs.
   */
  protected HTMConnection connection = null;

  /**
   * the context with which the command is called
   */
  Object             context    = null;

  /**
   * inidcates what command mode is set
   */
  public static final int CREATE_TASK = 0;

  /**
   * indicates what command mode is set
   */
  public static final int CREATE_AND_START_TASK = 1;

  /**
   * indicates what command mode is set
   */
  public static final int START_TASK = 2;

  /**
   * view of jsp page that displays success message
   */
  private String            successView = null;

  public SubmitTaskInputMessageCommand() {
    // With a null success view, execute returns null unless setSuccessView is called later.
    this(null);
  }

  /**
   * Constructor
   */
  public SubmitTaskInputMessageCommand(String successView) {
    super();
    this.successView= successView;
  }

  public void setHTMConnection(HTMConnection connection) {
    this.connection = connection;
  }

  public String execute(List selectedItems) throws ClientException {
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry(getClass().getName());
    }

    checkSelectedItems (selectedItems);

    // This lookup is outside the try block, so a missing or wrong-typed context propagates
    // directly instead of being keyed by item ID.
    TaskMessageContext context = (TaskMessageContext)getContext(TaskMessageContext.class);

    // Only the first item is processed, which matches isMultiSelectEnabled returning false.
    Object selectedItem = selectedItems.get(0);
    Assert.assertion( selectedItem instanceof TaskInstanceBean || selectedItem instanceof TaskTemplateBean,
      "Expecting " + TaskTemplateBean.class.getName() + " or " + TaskInstanceBean.class.getName());

    Map errors = new HashMap();
    TaskTemplateBean taskTemplateBean = null;
    Throwable error = null;
    TaskInstanceBean taskInstanceBean = null;
    try {

      // A failure here comes before either bean variable is assigned, so its error reaches the
      // rethrow branch below rather than the keyed map.
      HumanTaskManagerService manager = HTMUtils.getHumanTaskManagerService(this.connection);

      if (selectedItem instanceof TaskTemplateBean) {
        taskTemplateBean = (TaskTemplateBean) selectedItem;
        executeTaskTemplateCommand(manager,taskTemplateBean);
      }
      else if (selectedItem instanceof TaskInstanceBean) {
        taskInstanceBean = (TaskInstanceBean) selectedItem;
        executeTaskCommand(manager, taskInstanceBean);
      }

    }  catch (ClientException e) {
      // Client exceptions, including context errors raised inside the helpers, are kept unchanged.
      error = e;
    } catch (NotAuthorizedException e) {
      error = new com.ibm.bpc.clientcore.exception.NotAuthorizedException(new Object[] {}, e);
    } catch (WrongStateException e) {
      // Only an instance bean can supply the localized state and display name; for a template the
      // generic HTMCommandException carrying the class name is used instead.
      if (taskInstanceBean != null) {
        error = new TaskWrongStateException( new Object [] {TaskCommand.getStateAsString(taskInstanceBean.getState(), context.getLocale()), taskInstanceBean.getDisplayName(context.getLocale())}, e);
      }
      else {
        error = new HTMCommandException(new Object[] {this.getClass().getName()}, e);
      }
    } catch (WrongKindException e) {
      if (taskInstanceBean != null) {
        error = new TaskWrongKindException( new Object [] {TaskCommand.getKindAsString(taskInstanceBean.getKind(), context.getLocale()), taskInstanceBean.getDisplayName(context.getLocale())}, e);
      }
      else {
        error = new HTMCommandException(new Object[] {this.getClass().getName()}, e);
      }
    } catch (ObjectDoesNotExistException e) {
      if (taskInstanceBean != null) {
        error = new TaskDoesNotExistException(new Object[]{taskInstanceBean.getDisplayName(context.getLocale())}, e);
      }
      else {
        error = new HTMCommandException(new Object[] {this.getClass().getName()}, e);
      }
    } catch (TaskException e) {
      error = new HTMCommandException(new Object[] {this.getClass().getName()}, e);
    } catch (RemoteException e) {
      // Remote and EJB failures are both reported as communication errors, with the command's
      // class name as the parameter.
      error = new CommunicationException(new Object[] {this.getClass().getName()}, e);
    } catch (EJBException e) {
      error = new CommunicationException(new Object[] {this.getClass().getName()}, e);
    }

    if (error != null) {
      if (taskInstanceBean != null) {
        errors.put(taskInstanceBean.getID(), error);
      }
      else if (taskTemplateBean != null) {
        errors.put(taskTemplateBean.getID(), error);
      }
      else {
        // Without an item ID there is nothing to key the error by, so the original throwable is
        // thrown as it is, with no wrapping.
        throw rethrow(error);
      }
      // The map holds exactly one entry, because a single item is processed.
      throw new ErrorsInCommandException(errors);
    }

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.exit(getClass().getName() + " - successView=" + getSuccessView());
    }
    return getSuccessView();

  }

  /**
   * This method executes the command to start a task on the task manager.
   * 
   * @param manager
   *          manager on which the task is to be started
   * @param taskInstanceBean
   *          task to be started
   * @throws TaskException
   * @throws RemoteException
   * @throws ClientException 
   */
  protected void executeTaskCommand(final HumanTaskManagerService manager, final TaskInstanceBean taskInstanceBean) throws TaskException,
      RemoteException, ClientException {
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry();
    }

    TaskMessageContext ctxt = (TaskMessageContext) getContext(TaskMessageContext.class);
    final MessageWrapper messageWrapper = ctxt.getInputMessageWrapper();
    // When no input message is present, an empty ClientObjectWrapper is sent instead of the
    // message.
    final ClientObjectWrapper clientObjectWrapper = (messageWrapper == null ? new ClientObjectWrapper() : new ClientObjectWrapper(messageWrapper.getMessage()));
     
    manager.startTask(taskInstanceBean.getID(), clientObjectWrapper, null);
    

    if (BPCClientTrace.isTracing) {  
      BPCClientTrace.exit();
    }

  }

  /**
   * This method creates a task from a template on the task manager and,
   * depending on the call mode, also starts it.
   * 
   * @param manager
   *          manager on which the task is to be created
   * @param taskTemplateBean
   *          template of the task to be created
   * @throws TaskException
   * @throws RemoteException
   * @throws ClientException 
   */
  protected void executeTaskTemplateCommand(final HumanTaskManagerService manager, final TaskTemplateBean taskTemplateBean) throws TaskException,
      RemoteException, ClientException {
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry();
    }

    TaskMessageContext ctxt = (TaskMessageContext) getContext(TaskMessageContext.class);
    final MessageWrapper messageWrapper = ctxt.getInputMessageWrapper();
    final ClientObjectWrapper clientObjectWrapper = (messageWrapper == null ? new ClientObjectWrapper() : new ClientObjectWrapper(messageWrapper.getMessage()));
    
    // For example, call mode 1 (CREATE_AND_START_TASK) calls createAndStartTask and mode 0
    // (CREATE_TASK) calls createTask, both using the template's name and namespace.
    final int callMode = ctxt.getCallMode();
    if (callMode == CREATE_AND_START_TASK) {
      manager.createAndStartTask(taskTemplateBean.getName(), taskTemplateBean.getNamespace(), clientObjectWrapper, null);
    } else if (callMode == CREATE_TASK) {
      manager.createTask(taskTemplateBean.getName(), taskTemplateBean.getNamespace(), clientObjectWrapper);
    } 
    else {
      // Any other mode, START_TASK (2) included, only writes a debug trace; no service call is
      // made and execute goes on to return the success view.
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "incorrect call mode: " + callMode);
    }

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.exit();
    }

  }
  
  /**
   * indicates that command may not be called for multiple selected items
   * 
   * @return false
   */
  public boolean isMultiSelectEnabled() {
    // Because this is false, execute handles just the first selected item.
    return false;
  }
  
  /**
   * no applicability information is provided
   * 
   * @return null
   */
  public boolean[] isApplicable(List selectedItems) {
    return null;
  }

  protected void checkPreconditions(TaskInstanceBean taskInstanceBean, TaskMessageContext ctxt) throws TaskWrongStateException,
      TaskInvalidActionException {
    // The Ext type is required because isActionAvailable is called on it below.
    Assert.assertion(taskInstanceBean instanceof TaskInstanceBeanExt, "task must be of type " + TaskInstanceBeanExt.class.getName());

    int callMode = ctxt.getCallMode();
    if (BPCClientTrace.isTracing) {
      BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, taskInstanceBean + " - callMode=" + callMode);
    }

    // 3051 is the start action, 1 the ready state
    if (callMode == START_TASK && (!((TaskInstanceBeanExt) taskInstanceBean).isActionAvailable(3051))) {
      // This point is reached only in START_TASK mode when the start action is unavailable. In the
      // ready state the state does not explain the refusal, so an invalid-action error is thrown;
      // any other state is reported as a wrong-state error with its localized name.
      int state = taskInstanceBean.getState();

      if(state == 1) {
    	  if (BPCClientTrace.isTracing) {
    		  BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "No reason found for unavailable action!");
    	  }
    	  throw new TaskInvalidActionException ( new Object[] {taskInstanceBean.getDisplayName (ctxt.getLocale())});
      } else {
    	  throw new TaskWrongStateException( new Object [] {TaskCommand.getStateAsString(state, ctxt.getLocale()), taskInstanceBean.getDisplayName(ctxt.getLocale())});
      }
    } 
  }

  /**
   * setter method to set the context
   * 
   * @param context -
   *            context in which the command is called
   */
  public void setContext(Object context) {
    this.context = context;
  }

  /**
   * getter method to retrieve the context in which the command was called.
   * 
   * @return context
   */
  public Object getContext(Class excpectedContextClass) throws ClientException {
    // Null is checked first, so a command that was never given a context fails with
    // ContextNotSetException rather than InvalidContextException.
    if (this.context == null) {
      throw new ContextNotSetException(new Object[] {getClass()});
    }

    // isInstance also accepts subclasses, so a subclass of the expected context class passes; the
    // exception names this class, the expected class and the actual class.
    if (!excpectedContextClass.isInstance(this.context)) {
      throw new InvalidContextException(new Object[] { getClass(), excpectedContextClass, this.context.getClass()}, null);
    }

    return this.context;
  }

  /**
   * @return Returns the successView.
   */
  public String getSuccessView() {
    return successView;
  }

  /**
   * @param successView
   *          The successView to set.
   */
  public void setSuccessView(String successView) {
    this.successView = successView;
  }

  /**
   * rethrows the given throwable unchanged, without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so at runtime the given throwable is thrown
    // unchanged, and checked exceptions pass without being declared; the RuntimeException return
    // type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
