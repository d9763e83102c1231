/*
 * Builds, stores and registers a JSR-type web module descriptor that stands for one WSRP producer.
 * The caller sets a user and a producer, then calls execute; execute reads the producer's ID and
 * title, fills in a new descriptor and stores it, retrying on concurrent modification. It then
 * makes the descriptor a protected resource for the user and refreshes the web module registry.
 * getWebModule exposes the result until reset clears it for reuse.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.consumer.Producer;

/**
 * command to create web module for specified producer
 */
public class CreateWebModuleCmd extends AbstractCommand {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Examplesoft 2001, 2005 " +
        "- All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft.";
        
    /**
     * Shared by every instance, since it is looked up once when the class loads.
     */
    private static final WebModuleDescriptorHome webModDescHome =
        (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null);

    private User user;

    private Producer producer;

    private WebModuleDescriptor webModDesc;

    /**
     * Taken from configuration in the constructor and always starts with "/".
     */
    private final String contextRoot;

    /**
     * Number of store attempts allowed when the descriptor hits a concurrent modification.
     */
    private static final int MAX_RETRY = 3;

    private static final Logger logger = LogManager.getLogManager().getLogger(CreateWebModuleCmd.class);

    public CreateWebModuleCmd() {
        String root = Config.getParameters().getString("uri.context.path");
        // A configured value of "portal" becomes "/portal"; "/portal" is kept as it is.
        if (!root.startsWith("/")) contextRoot = "/" + root;
        else contextRoot = root;
    }

    /**
     * Set usr.
     * 
     * @param aUser
     */
    public void setUser(User aUser) {
        user = aUser;
    }

    /**
     * Set producer.
     * 
     * @param aProducer
     */
    public void setProducer(ProducerStub aProducer) {
        // Only the internal producer is kept; execute reads its ObjectID and title, so this must
        // be called before execute.
        producer = aProducer.getInternalProducer();
    }

    /**
     * Allows access to webmodule descriptor created by this command
     * <p>
     * Note: Behavior differs before and after command execution. After
     * {@link #execute()} call, a non-null <code>WebModuleDescriptor</code>
     * object will be returned. Before the first {@link #execute()} call,
     * and after {@link #reset()} until the next call to {@link #execute()},
     * <code>null</code> is returned.
     * 
     * @return newly created <code>WebModuleDescriptor</code> object
     */
    public WebModuleDescriptor getWebModule() {
        return webModDesc;
    }

    /**
     * resets command's state so that command may be re-used
     */
    public void reset() {
        webModDesc = null;
        super.reset();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    /**
     * Create the webmodule.
     * 
     * @throws CommandException
     */
    public void execute() throws CommandException {

        if (logger.isLogging(111)) {
            logger.entry(111, "execute()");
        }

        // The same producer ObjectID always leads to the same GUID, which serves as both the GUID
        // and the web module name below.
        String webModuleGUID = getWebModuleGuid(producer.getObjectID());
        // For a producer titled "Weather" in the default locale this gives "WSRP Producer
        // (Weather) Application", used as both file name and WAS display name.
        String webModuleDisplayName = "WSRP Producer (" + producer.getTitle(Localizer.getDefault()) + ") Application";
        // Assigned to the field before storing, so getWebModule returns this descriptor even if
        // storing later fails.
        webModDesc = webModDescHome.create();
        webModDesc.setActive(true);
        webModDesc.setContextRoot(contextRoot);
        webModDesc.setFileName(webModuleDisplayName);
        webModDesc.setJSRType(true);
        webModDesc.setMajorVersion(new Integer(1));
        webModDesc.setMinorVersion(new Integer(0));
        webModDesc.setGUID(webModuleGUID);
        webModDesc.setWebModuleName(webModuleGUID);
        webModDesc.setWASDisplayName(webModuleDisplayName);

        boolean succeeded = false;
        // i counts conflicts: the first and second raise it to 1 and 2 and store is tried again,
        // and the third reaches 3, which ends with a failed command, so store runs at most three
        // times.
        int i = 0;
        do {
            try {
                webModDesc.store();
                succeeded = true;
            } catch (ConcurrentModificationException e) {
                if (++i >= MAX_RETRY) 
                    throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
            } catch (DataBackendException e) {
                // A backend failure is not retried, unlike a concurrent modification.
                throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
            }
        } while (!succeeded);

        // Runs only after store has succeeded, so the protected resource is created only for a
        // saved descriptor.
        CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
        cprc.setResource(webModDesc.getObjectID());
        cprc.setUser(user);
        cprc.execute();

        // invalidate WebModuleRegistry
        WebModuleRegistry.getInstance().refreshWebModules();

        if (logger.isLogging(111)) {
            logger.exit(111, "execute()");
        }
    }

    /**
     * The GUID is "wsc.proxy." followed by the producer ID as serialized by the identification
     * service.
     */
    public static String getWebModuleGuid(ObjectID producerObjectID) {
        if (producerObjectID == null)
            throw new IllegalArgumentException("producerObjectID must not be null");

        StringBuffer sb = new StringBuffer("wsc.proxy.");

        try {
            IdentificationMgr.getIdentification().serialize(producerObjectID, sb, true);
        } catch (SerializationException se) {
            // A serialization failure is only logged, so the returned string may hold just the
            // prefix or part of the ID instead of causing an error.
            logger.message(100, "getWebModuleGuid(ObjectID)", WsrpCommandMessages.CMD_UNKNOWN_ERROR_0, se);
        }

        return sb.toString();
    }
}
