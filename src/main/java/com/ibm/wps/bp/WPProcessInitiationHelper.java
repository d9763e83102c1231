/*
 * Lets a portlet start a business process in three steps. init looks up the BusinessProcessHome
 * EJB through JNDI and creates a BusinessProcess session. setTemplate loads a process template,
 * creates an input message of the template's input type and publishes it in the portlet session,
 * as a part-by-name Map view when it is a WSIFMessage. initiateProcess starts the process with
 * that same message wrapper. All three methods share businessProcess, processTemplateData and
 * clientObjectWrapper, so init must run before the others, and every failure is rethrown as
 * PortletException.
 */
package com.ibm.wps.bp;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.BusinessProcessHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;

import java.util.AbstractMap;
import java.util.Set;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.wsif.WSIFMessage;

public class WPProcessInitiationHelper
{
    public final static String PROCESS_INITIATION_HELPER = "PROCESS_INITIATION_HELPER";

    /**
     * Portlet session attribute name under which setTemplate stores the input message or its Map
     * view.
     */
    public final static String PROCESS_INPUT_MESSAGE = "PROCESS_INPUT_MESSAGE";

    /**
     * Created by init and dereferenced by setTemplate and initiateProcess, so those throw until
     * init has succeeded.
     */
    private BusinessProcess businessProcess;

    /**
     * Template currently prepared: null before the first setTemplate and again after
     * initiateProcess, so initiateProcess is a no-op until setTemplate runs again.
     */
    private ProcessTemplateData processTemplateData;

    /**
     * The session view writes into the message object obtained from this wrapper, and
     * initiateProcess passes this wrapper on, which carries the user's input into the new process.
     */
    private ClientObjectWrapper clientObjectWrapper;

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

    public void init() throws PortletException
    {
        // Obtain the BusinessProcessHome EJB resource and create the EJB instance
        try
        {
            InitialContext context = new InitialContext();
            Object obj = context.lookup("java:comp/env/ejb/BusinessProcessHome"); 
            // The home is narrowed rather than only cast, as RMI-IIOP remote references require;
            // its Class is resolved on the first call and cached in businessProcessHomeClass.
            BusinessProcessHome processHome = (BusinessProcessHome) 
                PortableRemoteObject.narrow(obj, businessProcessHomeClass == null ? (businessProcessHomeClass = classForName ("com.ibm.bpe.api.BusinessProcessHome")) : businessProcessHomeClass);
            businessProcess = processHome.create();
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }

    public void setTemplate(PortletRequest req, String template) throws PortletException
    {
        // Same name as before keeps the existing message, so parts already put through the session
        // map survive repeated calls; any other name builds a new template and message and
        // replaces the session attribute.
        if (processTemplateData != null && processTemplateData.getName().equals(template))
            // We're already set-up according to the requested process template:
            return;
        try
        {
            processTemplateData = businessProcess.getProcessTemplate(template);
            clientObjectWrapper = businessProcess.createMessage(processTemplateData.getID(), processTemplateData.getInputMessageTypeName());
            Object input = clientObjectWrapper.getObject();
            // Only a WSIFMessage gets the Map view; any other message object is stored in the
            // session as it is.
            if (input instanceof WSIFMessage)
                input = new MessageMap(this, (WSIFMessage)input);
            req.getPortletSession().setAttribute(PROCESS_INPUT_MESSAGE, input);
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }

    public void initiateProcess() throws PortletException
    {
        try
        {
            if (processTemplateData != null)
            {
                businessProcess.initiate(processTemplateData.getName(),clientObjectWrapper);
                // Clearing the template means the next setTemplate with the same name builds a
                // fresh message instead of reusing the one already sent.
                processTemplateData = null;
            }
        }
        catch (Exception e)
        {
            throw new PortletException(e);
        }
    }

    /**
     * Map view over the parts of a WSIFMessage: get and put read and write parts by the key's
     * toString.
     */
    public static class MessageMap extends AbstractMap
    {
        private WSIFMessage message;

        private final WPProcessInitiationHelper helper;

        public MessageMap(WPProcessInitiationHelper helper, WSIFMessage message)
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
                // Any exception from the part lookup yields null, so a null result does not tell a
                // failed lookup from a part holding null.
                result = message.getObjectPart(key.toString());
            }
            catch (Exception e)
            { // ignore 
            }
            return result;
        }

        public Object put(Object key, Object value)
        {
            // The previous part value is returned, as Map.put specifies. A failed write is
            // reported to the caller as an IllegalArgumentException.
            Object result = get(key);
            try
            {
                message.setObjectPart(key.toString(), value);
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException(e.toString());
            }
            return result;
        }

    }

    // ------------------------------------------------
    //                   Class Cache
    //  Speeds up the Class.forName(...) replacement function.
    static Class businessProcessHomeClass;
}
