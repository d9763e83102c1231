package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This command creates the ApplicationDescriptor for a WSRP producer
 * and a specified group.
 *  
 */
public class CreateWsrpApplicationCmd extends AbstractCommand
{
    /**     
     * Identify copyright issues
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * used for logging purpouses
     */
    protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    /**
     * flag <code>true</code> if high level logging is enabled, otherwise
     * <code>false</code>
     */
    protected boolean isLoggingHigh = this.logger.isLogging(112);
  
    /**
     * producerID and wmd must be set before execute. group and iApplicationOid may stay null.
     */
    private ObjectID producerID;
    private ObjectID iApplicationOid;
    private User user;
    private String group;
    private PortletDescription portletDesc;
    private ApplicationDescriptor ad;
    private WebModuleDescriptor wmd;

    /**
     * @param aProducerId The producerId to set.
     */
    public void setProducer(ObjectID aProducerId)
    {
        this.producerID = aProducerId;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset() 
     */
    public void reset()
    {
        // Only the result is cleared. Inputs stay set.
        this.ad = null;
        super.reset();
    }


    /**
     * @param aUser The user to set.
     */
    public void setUser(User aUser)
    {
        this.user = aUser;
    }

    /**
     * @param aGroup The group to set.
     */
    public void setGroupID(String aGroup)
    {
        this.group = aGroup;
    }

    /**
     * @param aOid
     */
    public void setApplicationOid(ObjectID aOid)
    {
        iApplicationOid = aOid;
    }

    public void setWebModule(WebModuleDescriptor aDesc)
    {
        this.wmd = aDesc;
    }

    /**
     * @return Returns the created application descriptor.
     */
    public ApplicationDescriptor getApplication()
    {
        return this.ad;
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
            this.logger.entry(112, mn);
        }

        try
        {
            // make application descriptor
            this.ad = new ApplicationDescriptor(wmd, WSRPProducerDescriptor.find(producerID));
            // fall back to the producer's default group
            String group = this.group;
            if(group == null)
            {
                // A producer ID whose string form is P gives the group "P__group:default". The
                // default is used for this execute only and is not written back into the field.
                group = this.producerID+"__group:default";
            }
            this.ad.setWscGroupID(group);
            this.ad.setActive(true);
            this.ad.setJsrVersion("1.0");

            // The GUID joins the web module GUID, the dumped producer ID and the group with dots.
            // Each producer and group pair under a web module therefore gets its own GUID.
            String appGUID = this.wmd.getGUID() + "." + ObjectIDUtils.dump(this.producerID) + "." + group;
            // A group G gives the application name "RG:[G]".
            this.ad.setApplicationName("RG:[" + group + "]");
            this.ad.setGUID(appGUID);
            // The object ID is overridden only when the caller supplied one.
            if(iApplicationOid != null)
            {
               this.ad.setObjectID(iApplicationOid);
            }
            // The descriptor is stored before the cache is invalidated and before ownership is
            // assigned, so both steps see the stored descriptor.
            this.ad.store();

            // get rid of the cache entry...
            CacheManager.getCacheFactory().getCache("wsrp.cache.producer").invalidate(this.producerID);

            // making sure the user is the owner of the application, for access control purposes!
            CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
            cprc.setResource(this.ad.getObjectID());
            cprc.setUser(this.user);
            cprc.execute();

            // refresh all applications
            ApplicationRegistry.getInstance().refreshApplications();
        }
        catch (DataBackendException e)
        {
            // ad is cleared so that getApplication returns null after a failed execute.
            this.ad = null;
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
        }
        catch (ConcurrentModificationException e)
        {
            this.ad = null;
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
        }

        if (isLoggingHigh)
        {
            this.logger.exit(112, mn);
        }
    }
}
