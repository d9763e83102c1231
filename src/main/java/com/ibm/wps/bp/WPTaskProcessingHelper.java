/*
 * Supports a portlet that works on a human task. init obtains a TaskManagerDelegate from the
 * factory service and the TaskUIManager from the portlet context. setProperties takes the task's
 * UI handle, id and return page from property values, then loads the task's input message and
 * creates an output message, putting both in the portlet session, as Map views when they are
 * WSIFMessages. storeOutputMessage saves the output, processTask saves it and completes the task,
 * and closePage closes the dynamic UI and moves to the return page. These methods share the fields
 * set by setProperties; without a task id the task methods do nothing.
 */
package com.ibm.wps.bp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.portletservice.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.wps.portletservice.taskui.TaskUIManager;

import java.util.AbstractMap;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.wsif.WSIFMessage;

public class WPTaskProcessingHelper
{
    public final static String TASK_PROCESSING_HELPER = "TASK_PROCESSING_HELPER";

    /**
     * Session attribute name for the task's input message, or null when the task has none.
     */
    public final static String TASK_INPUT_MESSAGE = "TASK_INPUT_MESSAGE";

    /**
     * Session attribute name for the output message that storeOutputMessage and processTask send
     * back.
     */
    public final static String TASK_OUTPUT_MESSAGE = "TASK_OUTPUT_MESSAGE";

    private TaskManagerDelegate taskManagerDelegate;

    private TaskUIManager        taskUIManager;

    /**
     * This and the next two fields are only overwritten when setProperties receives a property of
     * that name, so values from earlier calls persist.
     */
    private TaskUIHandle         taskUIHandle;
    
    private String               taskID;
    
    private ObjectID             returnPageID;
    
    /**
     * Output message wrapper created by setProperties; writes through the session's output map
     * land in its object before it is sent.
     */
    private ClientObjectWrapper  clientObjectWrapper;

    //----------------------------------------------------------------
    // Class.forName(...) replacement, which resolves the passed class name
    // and turns a missing class into a NoClassDefFoundError.
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void init(PortletConfig portletConfig) throws PortletException
    {
        // The service Class is resolved on first use and cached in the static field, as for the
        // Task UI manager below.
        TaskManagerDelegateFactoryService taskFactoryService = (TaskManagerDelegateFactoryService) portletConfig
                .getContext().getService(taskManagerDelegateFactoryServiceClass == null ? (taskManagerDelegateFactoryServiceClass = classForName ("com.ibm.wps.portletservice.taskmanager.TaskManagerDelegateFactoryService")) : taskManagerDelegateFactoryServiceClass);

        try
        {
            // A factory failure is wrapped in PortletException, so init stops before the UI
            // manager is fetched.
            taskManagerDelegate = taskFactoryService.getTaskManagerDelegate();
        }
        catch (TaskManagerDelegateFactoryServiceException e)
        {
            throw new PortletException(e);
        }

        // Obtain the Task UI manager service instance from the portlet context.
        taskUIManager = (TaskUIManager) portletConfig.getContext().getService(taskUIManagerClass == null ? (taskUIManagerClass = classForName ("com.ibm.wps.portletservice.taskui.TaskUIManager")) : taskUIManagerClass);
    }

    public void setProperties(PortletRequest req, PropertyValue[] props) throws PortletException
    {
      // Names are matched exactly and unknown names are ignored; a duplicate name leaves the last
      // value, and a wrong value type throws ClassCastException unwrapped, since the loop is
      // outside the try.
      for (int i=0; i<props.length; i++)
      {
          String propName = props[i].getProperty().getName();
          if (propName.equals("TaskUIHandle"))
              taskUIHandle = (TaskUIHandle)props[i].getValue();
          else if(propName.equals("TaskID"))
              taskID = (String)props[i].getValue();
         	else if(propName.equals("ReturnPageID"))
          	returnPageID = (ObjectID)props[i].getValue();
      }
      
      // Without a task id the session messages are left untouched, including any set by an earlier
      // call.
      if (taskID == null)
          return;
      
      try
      {
          Object input = null;
          // A task with no input message stores null, clearing any earlier input in the session.
          ClientObjectWrapper rawInput = taskManagerDelegate.getInputMessage(taskID);
          if (rawInput != null)
          {
              input = rawInput.getObject();
              if (input instanceof WSIFMessage)
                  input = new MessageMap(this, (WSIFMessage)input);
          }
          req.getPortletSession().setAttribute(TASK_INPUT_MESSAGE, input);
          Task task = taskManagerDelegate.getTask(taskID);
          // A new output message of the task's output type is created on every call, replacing the
          // previous one and discarding values put into it.
          clientObjectWrapper = taskManagerDelegate.createMessage(taskID, task.getOutputMessageTypeName()); 
          Object output = clientObjectWrapper.getObject();
          if (output instanceof WSIFMessage)
              output = new MessageMap(this, (WSIFMessage)output);
          req.getPortletSession().setAttribute(TASK_OUTPUT_MESSAGE, output);
      }
      catch (Exception e)
      {
          throw new PortletException(e);
      }
    }

    public void storeOutputMessage() throws PortletException
    {
        try
        {
            if (taskID != null)
            {
                // Saves the output without completing, so the task stays open and later edits can
                // be stored again.
                taskManagerDelegate.setOutputMessage(taskID, clientObjectWrapper);
            }
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }

    public void processTask() throws PortletException
    {
        try
        {
            if (taskID != null)
            {
                // The output is stored again right before completion, so values put since the last
                // storeOutputMessage reach the task.
                taskManagerDelegate.setOutputMessage(taskID, clientObjectWrapper);
                taskManagerDelegate.complete(taskID);
            }
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }
    
    public void closePage(ActionEvent evt) throws PortletException
    {
        try
        {
            // Both the handle and the return page must have been supplied; otherwise the page
            // stays as it is.
            if (taskUIHandle != null && returnPageID != null)
            {
                // Close the dynamic UI, then set the page to the "return page"
                taskUIManager.closeDynamicUI(evt, taskUIHandle);
                taskUIManager.setPage(evt, returnPageID);
            }
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }

    /**
     * Map view over a WSIFMessage's parts, keyed by the key's toString; same behaviour as the
     * process helper's map.
     */
    public static class MessageMap extends AbstractMap
    {
        private WSIFMessage message;

        private final WPTaskProcessingHelper helper;

        public MessageMap(WPTaskProcessingHelper helper, WSIFMessage message)
        {
            this.helper = helper;
            this.message = message;
        }

        public Set entrySet()
        {
            return null;
        }

        public Object get(Object key)
        {
            Object result = null;
            try
            {
                // Any exception from the lookup yields null, so a failed read looks like an empty
                // part.
                result = message.getObjectPart(key.toString());
            }
            catch (Exception e)
            { 
            	//Ignore exception
            }
            return result;
        }

        public Object put(Object key, Object value)
        {
            // The previous part value is returned, as Map.put specifies. A failed write throws
            // IllegalArgumentException to the caller.
            Object result = get(key);
            try
            {
                message.setObjectPart(key.toString(), value);
            }
            catch (Exception e)
            { 
                // String.valueOf(e) gives e.toString(), so the cause's class and message become
                // the exception text.
                throw new IllegalArgumentException(String.valueOf(e));
            }
            return result;
        }

    }

    // ------------------------------------------------
    //                   Class Cache
    //  Speeds up the Class.forName(...) replacement function.
    static Class taskManagerDelegateFactoryServiceClass;
    static Class taskUIManagerClass;
}
