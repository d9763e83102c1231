package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.CommandContext;
import com.ibm.bpc.clientcore.converter.SimpleConverter;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.exception.ContextNotSetException;
import com.ibm.bpc.clientcore.exception.ErrorsInCommandException;
import com.ibm.bpc.clientcore.exception.InvalidContextException;
import com.ibm.bpc.clientcore.exception.WrongTypeForCommandException;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.NotAuthorizedException;
import com.ibm.task.api.ObjectDoesNotExistException;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.TaskIsSuspendedException;
import com.ibm.task.api.WrongKindException;
import com.ibm.task.api.WrongStateException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;
import com.ibm.task.clientmodel.exception.HTMCommandException;
import com.ibm.task.clientmodel.exception.TaskDoesNotExistException;
import com.ibm.task.clientmodel.exception.TaskWrongKindException;
import com.ibm.task.clientmodel.exception.TaskWrongStateException;
import com.ibm.task.clientmodel.util.HTMUtils;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ejb.EJBException;

/**
 * Command class provides the execute method to process actions on task instances.<BR>
 * All actions (Commands) are performed on a List of selected items.<BR>
 * <BR>
 * When calling the execute()-method, the HumanTaskManagerService is used to execute the action.<BR>
 * <BR>
 */

public abstract class TaskCommand extends HTMCommand {

  public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2005, 2009.\n\n";

  /**
   * the HTM connection
   */
  private HTMConnection connection;

  /**
   * the context in which the command is called
   */
  private Object context;
  
  private String apiCallName4Trace = null;
  private String commandClazz = null;

  /**
   * view of jsp page that displays success message
   */
  private String successView = null;
  
  /**
   * Construct an HTMCommand for a HTMClient command
   * <BR> The constructor should receive the name of the corresponding API call.
   */
  public TaskCommand(final String apiCallName, final String successView) {
    super();
    this.apiCallName4Trace = apiCallName;
    this.successView = successView;
    // The runtime subclass name is captured once. It is used in trace output and as the parameter
    // of generic command and communication errors.
    this.commandClazz = getClass().getName();
  }

  /**
   * sets the HTM connection.
   * Command is executed on this HTM connection.
   * 
   * @param connection HTM connection.
   */
  
  public void setHTMConnection(HTMConnection connection) {
    this.connection= connection;
  }

  /**
   * indicates that command may be called for multiple selected items
   * 
   * @return true
   */
  public boolean isMultiSelectEnabled() {
    // execute processes every selected item in turn, so subclasses must handle one task per
    // executeTaskCommand call.
    return true;
  }
  
  /**
   * no applicability information is provided
   * 
   * @return null
   */
  public boolean[] isApplicable(List selectedItems) {
    return null;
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
    // A null context and a context of the wrong class raise different exceptions. The stored
    // object itself is returned for the caller to cast.
    if (this.context == null) {
      throw new ContextNotSetException(new Object[] {getClass()});
    }
    
    if (!excpectedContextClass.isInstance(this.context)) {
      throw new InvalidContextException(new Object[] { getClass(), excpectedContextClass, this.context.getClass() }, null);
    }
    
    return this.context;
  }
  
  /**
   * processes a <b>List</b> of selected HTM data items (tasks) on which the
   * actiones are to be performed.
   * <BR>Then the HumanTaskManagerService is called to perform the actual action.
   *  
   * @param selectedItems - contains a instances of <b>TaskInstanceBean</b>
   */
  public String execute(List selectedItems) throws ClientException {

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.entry(this.commandClazz);
    }
  
    checkSelectedItems (selectedItems);


    // Obtained once for all items. A failure here propagates before any item is processed.
    HumanTaskManagerService manager = getHumanTaskManagerService();

    Map errors = new HashMap();
    // Items are processed in list order. A failure on one task is recorded under its ID and the
    // loop continues, so the other tasks are still acted on and earlier actions are not undone.
    for (int i = 0; i < selectedItems.size(); i++) {
      Throwable error = null;
      TaskInstanceBean taskInstanceBean = null;

      Object selectedItem = selectedItems.get(i);
      try {

        // If the cast fails, taskInstanceBean stays null, which routes the error to the rethrow
        // path below.
        taskInstanceBean = (TaskInstanceBean) selectedItem;

        executeTaskCommand(manager, taskInstanceBean);

      }  catch (ClassCastException e) {
        error = new WrongTypeForCommandException( new Object[] {getClass(), TaskInstanceBean.class, selectedItem.getClass().getName() }, e);
      } catch (ClientException e) {
          error = e;
      } catch (NotAuthorizedException e) {
        error = new com.ibm.bpc.clientcore.exception.NotAuthorizedException(new Object[] {}, e);
      } catch (TaskIsSuspendedException e) {
        // These translations name the task by the state, kind and display name held in the bean,
        // localized through getLocale.
        error = new com.ibm.task.clientmodel.exception.TaskIsSuspendedException(new Object[] {taskInstanceBean.getDisplayName(getLocale())},e);
      } catch ( WrongStateException e) {
        error = new TaskWrongStateException( new Object [] {getStateAsString(taskInstanceBean.getState(), getLocale()), taskInstanceBean.getDisplayName(getLocale())}, e);
      }  catch (WrongKindException e) {
        error = new TaskWrongKindException(new Object [] {getKindAsString(taskInstanceBean.getKind(), getLocale()), taskInstanceBean.getDisplayName(getLocale())},e);
      } catch (ObjectDoesNotExistException e) {
        error = new TaskDoesNotExistException(new Object[]{taskInstanceBean.getDisplayName(getLocale())}, e);
      } catch (TaskException e) {
        error = new HTMCommandException(new Object[] {this.commandClazz}, e);
      } catch (RemoteException e) {
        error = new CommunicationException(new Object[] {this.commandClazz}, e);
      } catch (EJBException e) {
        error = new CommunicationException(new Object[] {this.commandClazz}, e);
      }

      if (error != null) {

        // Only a non-task item leaves the bean null. Processing then stops at once, and errors
        // already collected for earlier items are not reported.
        if (taskInstanceBean != null) {
          errors.put(taskInstanceBean.getID(), error);
        }
        else {
          throw rethrow(error);  // in this case we stop processing after the first error is encountered
        }
      }
    }

    
    // Thrown only after every item was tried. successView is returned only when all items
    // succeeded.
    if (errors.size() != 0) {
      throw new ErrorsInCommandException(errors);
    }

    if (BPCClientTrace.isTracing) {
      BPCClientTrace.exit(this.commandClazz + " - successView=" + this.successView);
    }

    return this.successView;
  }

  /**
   * @param successView the view that displays the success message
   */
  public void setSuccessView(String successView) {
    this.successView = successView;
  }

  /**
   * @return the view that displays the success message
   */
  public String getSuccessView() {
    return this.successView;
  }

  /**
   * This method executes the command to execute on the task manager.
   * @param manager manager on which the command is to be executed
   * @param taskInstanceBean task on which the command is to be executed
   * @throws TaskException
   * @throws RemoteException
   * @throws ClientException 
   */
  protected abstract void executeTaskCommand(final HumanTaskManagerService manager,
                                             final TaskInstanceBean taskInstanceBean) throws TaskException, RemoteException, ClientException;
 
  /**
   * @return Returns the HumanTaskManagerService of the HTMConnection
   */
  protected HumanTaskManagerService getHumanTaskManagerService() throws ClientException  {
   return HTMUtils.getHumanTaskManagerService(this.connection);
  }

  /**
   * method converts the state number to a string . The state if first converted via the converter, then the 
   * state string can be localized.
   * 
   * @param state
   * @return state string which indicates the state.
   */
  public static String getStateAsString(int state, Locale locale) {

    // If no converter is registered under "state", the result is an empty string, never null.
    String string = "";
    SimpleConverter c = TaskInstanceBean.getConverter("state");
    if (c != null) {
      string += c.getAsString(new Integer(state), locale);
    }
    return string;
  }

  /**
   * method converts the kind number to a string . The kind if first converted via the converter, then the 
   * kind string can be localized.
   * 
   * @param kind
   * @return kind string which indicates the kind.
   */
  public static String getKindAsString(int kind, Locale locale) {

    String string = "";
    SimpleConverter c = TaskInstanceBean.getConverter("kind");
    if (c != null) {
      string += c.getAsString(new Integer(kind), locale);
    }
    
    return string;
  }

  /**
   * method returns the locale of the command context, or the default locale
   * if no command context is available.
   * 
   * @return locale for localized message parameters.
   */
  protected Locale getLocale() {

    // The JVM default locale is used when no context is set or the context is not a
    // CommandContext.
    Locale locale = Locale.getDefault();
    CommandContext context = null;
    if (this.context != null) {
      try {
        // A failing getContext is swallowed so that building a localized error message never fails
        // for lack of a usable context.
        context = (CommandContext) getContext(CommandContext.class);
      } catch (ClientException e) {
        // nothing to do here...
      }
    }
    if (context == null) {
      if (BPCClientTrace.isTracing) {
        BPCClientTrace.trace(TraceLogger.TYPE_EVENT, "Using default locale for localized message parameters because no context available to retrieve client locale!");
      }
    } else {
      locale = context.getLocale();
    }
    return locale;
  }

  /**
   * rethrows the given throwable unchanged, without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Same unchecked rethrow pattern: the throwable leaves unchanged, and the return type exists
    // only for the "throw rethrow(e)" form.
    throw (T) thrown;
  }

}
