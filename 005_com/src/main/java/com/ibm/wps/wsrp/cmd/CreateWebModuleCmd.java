package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.consumer.Producer;

/**
 * This command creates a WebModuleDescriptor for the specified WSRP Producer.
 *  
 */
public class CreateWebModuleCmd extends AbstractCommand
{
    /**
     * used to log messages
     */
    protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    /**
     * Read once when the command is constructed, so later changes to the log level do not affect
     * this instance.
     */
    protected boolean isLoggingHigh = logger.isLogging(112);

    /**     
     * Identify copyright issues
     */
    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - " +
            "All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";


    private User user;
    private Producer producer;
    private WebModuleDescriptor webModDesc;
    private final String contextRoot;

    /** The maximum number of retrys for the command */
    private static final int MAX_RETRY = 3;


    /**
     * Reads the context path from the config service and uses it as
     * the context root of the web module.
     */
    public CreateWebModuleCmd()
    {
        // context root must start with a slash
      String root = Config.getService().getString("uri.context.path");
      // A configured path "wps" becomes "/wps", and "/wps" is kept as it is. If getString returns
      // null, this call throws.
      if(!root.startsWith("/"))
      {
         contextRoot = "/" + root;
      }
      else
      {
         contextRoot = root;
      }
    }

    /**
     * Sets the user.
     * @param aUser The user to set
     */
    public void setUser(User aUser)
    {
        user = aUser;
    }

    /**
     * Sets the producer.
     * @param aProducer The producer to set
     */
    public void setProducer(ProducerStub aProducer)
    {
        // Only the internal producer is kept, and aProducer must not be null.
        producer = aProducer.getInternalProducer();
    }
    
    /**
     * Gets the Web Module desc
     */
    public WebModuleDescriptor getWebModule()
    {
       return webModDesc;
    }
    
    /**
     * @see com.ibm.wps.command.AbstractCommand#reset() 
     */
    public void reset()
    {
       // Only the result is cleared, so user and producer stay set for the next execute.
       webModDesc = null;
    }    

    /**
     * Always returns true.
     * @see com.ibm.wps.command.IRemoteCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        return true;
    }

    /**
     * @see com.ibm.wps.command.ICommand#execute()
     */
    public void execute() throws CommandException
    {
        String mn = "execute()";
        if (isLoggingHigh)
        {
            logger.entry(112, mn);
        }

        // setProducer must be called before execute, otherwise this line throws a
        // NullPointerException.
        String oidString = producer.getObjectID().toString();

        // The GUID and the web module name share this value, which is derived from the producer's
        // object ID.
        String webModuleGUID = "wsc.proxy." + oidString;
        String webModuleDisplayName =
            "WSRP Producer (" + producer.getTitle(Localizer.getDefault()) + ") Application";

        webModDesc = new WebModuleDescriptor();

        webModDesc.setActive(true);
        webModDesc.setContextRoot(contextRoot);
        webModDesc.setFileName(webModuleDisplayName);
        webModDesc.setJSRType(true);
        webModDesc.setMajorVersion(new Integer(1));
        webModDesc.setMinorVersion(new Integer(0));
        webModDesc.setGUID(webModuleGUID);
        webModDesc.setWebModuleName(webModuleGUID);
        webModDesc.setWASDisplayName(webModuleDisplayName);

        // store web module, retrying on concurrent modification
        {
            // i counts concurrent modification failures. The first and second failures retry the
            // store, and the third (MAX_RETRY) fails the command. The loop ends only when store
            // succeeds or throwCommandFailedException leaves by throwing.
            int i = 0;
            boolean succeeded = false;
            while(!succeeded)
            {
               try
               {
                  webModDesc.store();
                  succeeded = true;
               }
               catch (ConcurrentModificationException e)
               {
                  if (++i >= MAX_RETRY)
                  {
                      throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
                  }
               }
               catch (DataBackendException e)
               {
                    // A backend error is not retried.
                    throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
               }
            }
        }

        // making sure the user is the owner of the web module, for access control purposes!
        CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
        // This runs after the store loop, so the protected resource is the stored descriptor.
        cprc.setResource(webModDesc.getObjectID());
        cprc.setUser(user);
        cprc.execute();

        // refresh the web module registry
        WebModuleRegistry.getInstance().refreshWebModules();

        if (isLoggingHigh)
        {
            logger.exit(112, mn);
        }
    }
}
