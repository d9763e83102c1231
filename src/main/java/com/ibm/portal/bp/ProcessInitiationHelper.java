package com.ibm.portal.bp;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.BusinessProcessHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;

import java.util.AbstractMap;
import java.util.Set;

import javax.naming.InitialContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.rmi.PortableRemoteObject;

import org.apache.wsif.WSIFMessage;

/**Helper for process initiation.
 *
 * Note that this implementation hides the WSIFMessage interface and allows
 * you to access the message data via a java.util.Map interface.
 */
public class ProcessInitiationHelper {
  
  /** Attribute name for the helper. */
  public static final String PROCESS_INITIATION_HELPER = "PROCESS_INITIATION_HELPER";

  /** The session attribute holding the process input message. */
  public static final String PROCESS_INPUT_MESSAGE = "PROCESS_INPUT_MESSAGE";

 
  // the BusinessProcess EJB used for initiation
  private BusinessProcess businessProcess;
  // the current template to initiate a process from
  private ProcessTemplateData processTemplateData;
  // the ClientObjectWrapper for the current process message
  private ClientObjectWrapper clientObjectWrapper;
  
  
  /** Initializes the helper. Obtains the BusinessProcess EJB. 
   * 
   * @throws PortletException
   */
  public void init() throws PortletException {
    try {
      // obtain the JNDI initial context
      InitialContext initialContext = new InitialContext();
      // obtain reference to EJB home
      BusinessProcessHome businessProcessHome = (BusinessProcessHome) PortableRemoteObject.narrow(
          initialContext.lookup("java:comp/env/ejb/BusinessProcessHome"), 
          BusinessProcessHome.class);
      // create BusinessProcess object
      businessProcess = businessProcessHome.create();
      
    } catch (Exception e) {
      // Every lookup, narrow or create failure is rethrown as PortletException. In that case
      // businessProcess is not assigned by this call.
      throw new PortletException(e);
    }
  }
  
  
  /** Sets the template name which is used for initiation.
   * 
   * @param renderRequest the request for which this process is initialized
   * @param templateName the name of the template to use
   * @throws PortletException
   */
  public void setTemplate(PortletRequest renderRequest, String templateName) throws PortletException {
    // check if the provided template is already set
    // this makes sure that any stored process message is not overwritten
    if (processTemplateData != null && processTemplateData.getName().equals(templateName)) {
      // An unchanged template name returns early so that the existing wrapper and session message
      // are kept. Values already put into the map therefore survive repeated calls for the same
      // template.
      return;
    }
    try {
      // obtain the process template
      processTemplateData = businessProcess.getProcessTemplate(templateName);
      // create a client object wrapper for the message
      clientObjectWrapper = businessProcess.createMessage(
          processTemplateData.getID(), 
          processTemplateData.getInputMessageTypeName());
      // obtain the ClientObjectWrapper content
      Object message = clientObjectWrapper.getObject();
      // Only WSIFMessage content is wrapped. The map writes straight into the message held by
      // clientObjectWrapper, so filling the session attribute fills what initiate later sends.
      // Other content is stored as returned.
      if (message instanceof WSIFMessage) {
        // hide the WSIFMessage interface
        message = new MessageMap(this, (WSIFMessage) message);
      }
      // set the content as a session attribute on the PortletSession
      renderRequest.getPortletSession().setAttribute(
                    PROCESS_INPUT_MESSAGE, 
                    message);
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Calls the initiation of the process.
   * 
   * @throws PortletException
   */
  public void initiateProcess() throws PortletException {
    try {
      // Without a template, either never set or cleared by an earlier initiation, this call does
      // nothing.
      if (processTemplateData != null) {
        // invoke initiation with template name and message
        businessProcess.initiate(
            processTemplateData.getName(), 
            clientObjectWrapper);
        // Clearing the template makes a later setTemplate with the same name build a fresh
        // message. A second initiateProcess without a new setTemplate does nothing.
        processTemplateData = null;
      }
      
    } catch (Exception e) {
      throw new PortletException(e);
    }
  }
  
  
  /** Public helper class which implements a Map interface on
   * a WSIFMessage. This gets initialized with the WSIFMessage
   * from the ClientObjectWrapper, so all get/put on the Map
   * are transformed into corresponding WSIFMessage.get/setObjectPart().
   */
  public static class MessageMap extends AbstractMap {
  
    private WSIFMessage message;
    private final ProcessInitiationHelper owner;
    
    /**
     * @param _owner the helper owning this map
     * @param wsifMessage the message to wrap
     */
    public MessageMap(ProcessInitiationHelper _owner, WSIFMessage wsifMessage) {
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
