package com.ibm.portal.bp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskManagerDelegate;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

import org.apache.wsif.WSIFMessage;

/**Helper for task processing.
 *
 * Note that this implementation hides the WSIFMessage interface and allows
 * you to access the message data via a java.util.Map interface.
 */
public class TaskProcessingHelper {
  
  /** Attribute name for the helper. */
  public static final String TASK_PROCESSING_HELPER = "TASK_PROCESSING_HELPER";

  /** The session attribute holding the task input message. */
  public static final String TASK_INPUT_MESSAGE = "TASK_INPUT_MESSAGE";
  
  /** The session attribute holding the task output message. */
  public static final String TASK_OUTPUT_MESSAGE = "TASK_OUTPUT_MESSAGE";
  
  
  // the TaskManagerDelegate to be used for task processing
  private TaskManagerDelegate taskManagerDelegate;
  // the TaskUIManager to be used to finish the dynamic UI
  private TaskUIManager taskUIManager;
  // the TaskUIHandle obtained from the page context
  private TaskUIHandle taskUIHandle;
  // the taskID obtained from the page context
  private String taskID;
  // the return pageID obtained from the page context
  private ObjectID returnPageID;
  // the ClientObjectWrapper for the current task output message
  private ClientObjectWrapper clientObjectWrapper;
  
  
  
  /** Initializes the helper. Obtains the TaskManagerDelegate service
   * and the TaskUIManager service. 
   * 
   * @throws PortletException
   */
  public void init() throws PortletException {
    try {
      // obtain the JNDI initial context
      InitialContext initialContext = new InitialContext();
      // lookup the TaskManagerDelegateFactoryService home
      PortletServiceHome pcServiceHome = (PortletServiceHome) initialContext.lookup(
          "portletservice/" + TaskManagerDelegateFactoryService.class.getName());
      // retrieve the service from the home
      TaskManagerDelegateFactoryService taskManagerDelegateFactoryService = 
            (TaskManagerDelegateFactoryService) pcServiceHome.getPortletService(
                      TaskManagerDelegateFactoryService.class);  
      // get the TaskManagerDelegate from the service
      taskManagerDelegate = taskManagerDelegateFactoryService.getTaskManagerDelegate();            
    
      // lookup the TaskUIManager home
      PortletServiceHome pcServiceHome2 = (PortletServiceHome) initialContext.lookup(
          "portletservice/" + TaskUIManager.class.getName());                      
      // retrieve the service from the home
      taskUIManager = (TaskUIManager) pcServiceHome2.getPortletService(
          TaskUIManager.class);  
      
    } catch (Exception e) {
      // Any lookup or service retrieval failure is rethrown as PortletException, and the fields
      // not yet reached stay unassigned.
      throw new PortletException(e);
    }
  }
  
  
  
  /** Receive the page context. Checks if the action request contains a
   * page context action. If so the page context is obtained and analyzed.
   * Only the task related properties are extracted from the context.
   * They get stored in instance variables for easy access during the
   * task processing.
   * For the case that the task should be worked on, a ClientObjectWrapper for
   * the task's output message is created and its content is set as a
   * session attribute.
   * 
   * @param request the action request the context should be obtained from
   * @throws PortletException
   */
  public void receivePageContext(ActionRequest request) throws PortletException {
    // check for the page context action
    String action = request.getParameter("com.ibm.portal.action");
    // Any other request leaves the task fields from a previously received context as they were.
    if (action == null || 
        !action.equals("com.ibm.portal.pagecontext.receive")) {
      // no page context received
      return;
    }
    
    // obtain the page context
    Map pageContext = (Map) request.getAttribute(
        "com.ibm.portal.pagecontext.context");    
    // get taskUIHandle, taskID and return page from the context
    taskUIHandle = (TaskUIHandle) pageContext.get(
        "TaskUIHandle");
    // The task fields are overwritten on every received context, even with null. A context without
    // a TaskID therefore turns storeOutputMessage and processTask into no-ops, while handle and
    // return page may still be set for closePage.
    taskID = (String) pageContext.get(
        "TaskID");
    returnPageID = (ObjectID) pageContext.get(
        "ReturnPageID");
    
    // Returning here leaves the session attributes and clientObjectWrapper from any earlier task
    // untouched.
    if (taskID == null) {
      // no taskID, we can't do anything here
      return;
    }
    
    try {
      // store the current task input message content in a Map as a
      // session attribute
      Object inputMessageContent = null;
      // The input message is fetched again for each received context, so the session reflects the
      // task's current input.
      ClientObjectWrapper inputMessage = taskManagerDelegate.getInputMessage(
          taskID);
      // With no input message the attribute is set to null, which under the Portlet API removes
      // it. Previous input content is therefore not left behind.
      if (inputMessage != null) {
        inputMessageContent = inputMessage.getObject();
        if (inputMessageContent instanceof WSIFMessage) {
          // hide the WSIFMessage interface
          inputMessageContent = new MessageMap(this, (WSIFMessage) inputMessageContent);
        }
      } 
      // set any available content as a session attribute
      request.getPortletSession().setAttribute(
          TASK_INPUT_MESSAGE, 
          inputMessageContent);
      
      // obtain the task output message type name
      Task task = taskManagerDelegate.getTask(taskID);
      // create the output message
      clientObjectWrapper = taskManagerDelegate.createMessage(
                  taskID, 
                  task.getOutputMessageTypeName());
      
      // obtain the task output message content
      Object outputMessageContent = clientObjectWrapper.getObject();
      // This map writes into the message held by clientObjectWrapper, so values put into the
      // session attribute are exactly what storeOutputMessage and processTask send.
      if (outputMessageContent instanceof WSIFMessage) {
        // hide the WSIFMessage interface
        outputMessageContent = new MessageMap(this, (WSIFMessage) outputMessageContent);
      }
      // set the content as a session attribute on the PortletSession
      request.getPortletSession().setAttribute(
          TASK_OUTPUT_MESSAGE, 
          outputMessageContent);
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Stores the output message via the TaskManagerDelegate.
   * 
   * @throws PortletException
   */
  public void storeOutputMessage() throws PortletException {
    try {
      if (taskID != null) {
        // Storing without completing lets intermediate data be saved; this may be called any
        // number of times.
        taskManagerDelegate.setOutputMessage(taskID, clientObjectWrapper);
      }
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Completes the task via the TaskManagerDelegate after storing
   * the output message.
   * 
   * @throws PortletException
   */
  public void processTask() throws PortletException {
    try {
      if (taskID != null) {
        // The output is stored before complete so the completed task carries the latest map
        // values. If storing throws, complete is not reached.
        taskManagerDelegate.setOutputMessage(taskID, clientObjectWrapper);
        taskManagerDelegate.complete(taskID);
      }
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Closes the dynamic UI displayed for this helper object.
   * 
   * @param request the  request
   * @param response the response
   * @throws PortletException
   */
  public void closePage(ActionRequest request, ActionResponse response) 
        throws PortletException {
    try {
      // Both handle and return page are required. If either is missing, the dynamic UI stays open
      // and no page switch happens. The UI is closed before navigating back.
      if 
          (taskUIHandle != null && returnPageID != null) {
        // finish the dynamic page
        taskUIManager.closeDynamicUI(request, response, 
            taskUIHandle);
        // switch back to the return page
        taskUIManager.setPage(request, response, returnPageID);
      }
      
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Helper class which implements a Map interface on a WSIFMessage.
   */
  public static class MessageMap extends AbstractMap {
  
    private WSIFMessage message;
    private final TaskProcessingHelper owner;
    
    /**
     * @param _owner the helper owning this map
     * @param wsifMessage the message to wrap
     */
    public MessageMap(TaskProcessingHelper _owner, WSIFMessage wsifMessage) {
      owner = _owner;
      message = wsifMessage;
    }

    /* (non-Javadoc)
     * @see java.util.Map#entrySet()
     */
    public Set entrySet() {
      // not used here
      return null;
    }
    
    public Object get(Object arg0) {
      Object obj = null;
      try {
        // Any failure, including a null key, yields null rather than an exception.
        obj = message.getObjectPart(arg0.toString());
      } catch (Exception e) {}
      return obj;
    }

    public Object put(Object arg0, Object arg1) {
      // The value read before the write is returned even if the write then fails; a failed write
      // leaves the part unchanged.
      Object oldValue = get(arg0);
      try {
        message.setObjectPart(arg0.toString(), arg1);
      } catch (Exception e) {}
      return oldValue;
    }
    
  }
  
  
}
