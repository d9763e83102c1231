package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This command locates the desired portlet description and compare with local
 * description; then the local description shall be updated if changed
 */
public class RefreshPortletDescriptionCommand extends AuthorizedCommand
{
    private static final String COPYRIGHT = ""
            + "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Portlet name used when the producer gives no display name, short title or title.
     */
    private static final String PD_NAME_NONAME = "wsrp_no_name";
    
    private static final String PD_KEYW_DELIM = ",";

    /**
     * Joins keyword values; for example "news" and "sports" become "news, sports".
     */
    private static String iKeysDelimiter = ", ";

    /** registry used to look up the portlet's producer */
    private ProducerRegistry iProducerRegistry = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry();

    /** the listener for the event notification*/
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
    
    /**
     * Either the id or the descriptor identifies the portlet. If both are set, the descriptor is
     * both checked and refreshed.
     */
    private ObjectID iPortletId = null;
    private PortletDescriptor iPd = null;
    /** the AC service */
    private AccessControl ac = null;
    /** the caller's locale */
    private Locale iLocale;

    /**
     * Reset void of command.
     */
    public void reset()
    {
        // Superclass state, portlet id, descriptor and locale are reset for the next run.
        super.reset();
        iPortletId = null;
        iPd = null;
        iLocale = null;
    }

    /**
     * This implements an additional check that all mandatory parameters needed
     * for execution of the command have been populated. The mandatory
     * parameters are then stored in local private fields and are used when the
     * internalExecute() method is invoked. Since many commands should share
     * these parameters, the internal execute() method should be shared between
     * them to avoid code redundancy.
     * 
     * @return true if all checks pass, false otherwise
     */
    public boolean isReadyToCallExecute()
    {
        // One of the two portlet references is enough.
        boolean requiredParametersSet = iPortletId != null || iPd != null;
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    /**
     * Sets the object id of the portlet whose description should be
     * refreshed.
     * 
     * @param aPortletId
     *            object id of the portlet
     */
    public void setPortlet(ObjectID aPortletId)
    {
        iPortletId = aPortletId;
    }

    public void setPortlet(PortletStub aStub){
        // Only the stub's descriptor is kept. A null stub throws NullPointerException here.
        iPd = aStub.getDescriptor();
    }

    /**
     * Sets the locale for the description content.
     * 
     * @param aLocale
     *            the locale for the description content
     */
    public void setLocale(Locale aLocale)
    {
        iLocale = aLocale;
    }

	protected boolean isAuthorized() throws AuthorizationDataException {
		ac = ACManager.getAccessControl();
		acPrincipal = ac.createPrincipal(user);

		// Prefers the descriptor's id, matching the portlet that internalExecute refreshes.
		ObjectID portletId = (iPd != null) ? iPd.getObjectID() : iPortletId;
		// Refreshing needs edit rights on the portlet definition.
		PermissionCollection createProducerPermissions = ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(portletId);
		boolean isAuthorized = ac.hasPermission(acPrincipal, createProducerPermissions);
		
        return isAuthorized;
	}

    /**
     * Fetches the current portlet description from the portlet's producer and
     * stores the local portlet descriptor if it has changed.
     * 
     */

    protected void internalExecute() throws CommandException
    {
        final String MN = "internalExecute";
        if( isLoggingHigh )
            logger.entry( 112, MN, new Object[]{ iPortletId, iLocale});
        
        // Validate parameter
        if( iLocale == null ) iLocale = Localizer.getDefault();
        // From here on iLocale is never null. The default is written back to the field, so it
        // persists for later runs.
        if( isLoggingHigh )
            logger.text( 112, MN, "locale=" + iLocale );
        
        Producer producer = null;
        PortletDescriptor pd = null;
        
        try
        {   
            // Get portlet and producer
            if( iPd != null  )
            {
                // The supplied descriptor is used as is, not re-read from the store, so updates
                // land on the caller's object.
                pd = iPd;
            }
            else
            {
                pd = PortletDescriptor.find(iPortletId);    
                if (pd == null)
                {
                    // An unknown portlet id is reported as the required "portlet" parameter not
                    // being set.
                    throwParameterException(WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,new Object[]{"portlet"});
                }
            }
            if( isLoggingHigh )
                logger.text( 112, MN, "portletDesc=" + pd  );

            // The producer is found through the WSRP producer id of the portlet's application
            // descriptor.
            producer = iProducerRegistry.getProducer(ApplicationDescriptor.find(pd).getWSRPProducerDescriptorObjectID());            
            if (producer == null)
            {
                throwParameterException(WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,new Object[]{"producer"});
            }
            if( isLoggingHigh )
                logger.text( 112, MN, "Producer=" + producer);

            // Obtain portlet description
            producer.clearServiceDescription();
            // The cached service description is cleared and fetched again, so the lookup below
            // works on fresh producer data.
            producer.getServiceDescription();
            // The portlet is looked up at the producer by the WSRP handle stored locally.
            PortletDescription portletDescription = producer.getPortletDescription(pd.getWscHandle());
            if (portletDescription == null)
            {
                throwCommandFailedException(WsrpCommandMessages.NO_PORTLETDESC_FOUND_0);
            }
            if( isLoggingHigh )
                logger.text( 112, MN, "portletDescription=" + portletDescription);

            // Update portlet descriptor if required
            
            if( refreshPortletDescriptor( portletDescription, iLocale, pd) )
            {    
               if( isLoggingHigh )
                   logger.text( 112, MN, "portletDesc(updated)=" + pd );
               // Store and event happen only when some field changed. An unchanged descriptor
               // causes no write and no event.
               pd.store();
               // Listeners are notified only after the store has succeeded.
               portletAdminEventTrigger.modified(user,pd.getObjectID()); 
            }
        }
        catch (WSRPException e)
        {
            // producer or pd can still be null in the message if the failure happened before they
            // were set.
            throwCommandFailedException(WsrpCommandMessages.ERROR_REFRESH_PORTLET_2, new Object[] {producer, pd}, e);
        }
        catch (  DataBackendException e )
        {
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
        }
        catch (  ConcurrentModificationException e )
        {
            // Raised when the descriptor was changed concurrently while being stored.
            throwCommandFailedException(WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
        }

        if( isLoggingHigh )
            logger.exit( 112, MN );
            
    }

    /**
     * Compare two objects if they are different 
     * @param newObj
     * @param oldObj
     * @return boolean yes/no if modified
     */
    private static boolean hasModified( Object newObj, Object oldObj )
    {
        // Two nulls count as equal, one null as a change, otherwise equals decides. For example
        // ("a", null) gives true and (null, null) gives false.
        boolean ret = false;    
        
        if( newObj == null && oldObj == null ) 
            ret =false;
        else if( newObj == null || oldObj == null )
            ret = true;
        else
            ret = !newObj.equals(oldObj);

        return ret;
    }

    /**
     * Refresh portlet description
     * @param aDescription - portlet description
     * @param aLocale - content language
     * @param aDescriptor - Local portlet descriptor
     * @return true if PD modified
     */
    private boolean refreshPortletDescriptor( PortletDescription aDescription, Locale aLocale, PortletDescriptor aDescriptor )
    {
        final String MN = "refreshPortletDescriptor";
        if( isLoggingHigh )
            logger.entry( 112, MN, new Object[]{ aDescription, aLocale, aDescriptor} );

        boolean hasUpdated = false;
        
        // Set the active field to true
        if (!aDescriptor.isActive())
        {
            // Every refresh reactivates an inactive descriptor, and that alone makes it count as
            // modified.
            aDescriptor.setActive( true );
            hasUpdated = true;
        }
        // Check locale change
        if( hasModified(aLocale,aDescriptor.getDefaultLocale()))
        {
            // The refresh locale becomes the default locale, so refreshing in another locale
            // changes it.
            aDescriptor.setDefaultLocale(aLocale);
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "modified: locale");
        }
        
        // Check description change
        
        if( aDescription.getDescription() != null && hasModified( aDescription.getDescription().getValue(), aDescriptor.getDescription(aLocale) ))
        {
            // The description is written only for the refresh locale. Other locales keep their
            // values.
            aDescriptor.setDescription( aLocale, aDescription.getDescription().getValue() );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "modified: description");
        }
        

        // Check keywords change
        String newKeywords = null;
        
        // Without keywords from the producer, newKeywords stays null, so stored keywords count as
        // changed and are overwritten with null.
        if( aDescription.getKeywords() != null ) 
        {
           LocalizedString[] keywords = aDescription.getKeywords();
           StringBuffer sb = new StringBuffer();
           for( int i=0; i < keywords.length; i++)
           {
               if( i > 0 ) sb.append( iKeysDelimiter );
               sb.append( keywords[i].getValue() );
           }
           newKeywords = sb.toString();
           
        }
        
        // Reads with iLocale but writes with aLocale. These match because internalExecute passes
        // iLocale.
        if( hasModified( newKeywords , aDescriptor.getKeywords(iLocale)))
        {
            aDescriptor.setKeywords( aLocale, newKeywords );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "modified: keywords");
           
        }

        // Determine portlet name
        String portletName;
        // Precedence for the name: display name, then short title, then title, then
        // PD_NAME_NONAME.
        if (aDescription.getDisplayName() != null)
        {
            portletName  = aDescription.getDisplayName().getValue();
        }
        else if (aDescription.getShortTitle() != null)
        {
            portletName  = aDescription.getShortTitle().getValue();
        }
        else if (aDescription.getTitle() !=null)
        {
            portletName = aDescription.getTitle().getValue();
        }
        else
        {
            portletName = PD_NAME_NONAME;
        }
        
        // Check portlet name
        if( hasModified( portletName, aDescriptor.getPortletName()))
        {
            aDescriptor.setPortletName( portletName );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "modified: portletName" );
        }
        
        // Check shortTitle
        if( aDescription.getShortTitle() != null && hasModified( aDescription.getShortTitle().getValue(), aDescriptor.getShortTitle( aLocale )))
        {    
            // Short title and title are only overwritten when the producer supplies them. A
            // missing value keeps the stored one.
            aDescriptor.setShortTitle( aLocale, aDescription.getShortTitle().getValue() );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "shortTitle" );
        }
        
        if( aDescription.getTitle() != null && hasModified( aDescription.getTitle().getValue(), aDescriptor.getTitle( aLocale )))
        {
            aDescriptor.setTitle( aLocale, aDescription.getTitle().getValue() );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "title" );
        }
        
        // Check WSCHandle change
        if( hasModified( aDescription.getPortletHandle(), aDescriptor.getWscHandle() ))
        {
            // The stored handle follows the producer's, so later lookups at the producer use the
            // new handle.
            aDescriptor.setWscHandle( aDescription.getPortletHandle() );
            hasUpdated = true;
            if( isLoggingHigh )
                logger.text( 112, MN, "wscHandle" );
        }
        
        if( isLoggingHigh )
            logger.exit( 112, MN, hasUpdated);
        
        // True if any field above was changed.
        return hasUpdated;   
    }    

    /**
     * Check whether the parameters of the command are correctly filled. Has to
     * be implemented by the extending classes in order to run correctly.
     * 
     * @throws CommandException
     */
    protected void checkParameters() throws CommandException
    {
        // Either portlet reference is enough. The user is needed for the permission check and the
        // modification event.
        if (iPortletId==null && iPd==null)
        {
            addMissingParameter("Portlet");
        }
        if (user ==null)
        {
            addMissingParameter("User");
        }

        throwMissingParameterException();
    }

}
