/*
 * Refreshes a stored WSRP portlet descriptor from the producer's current portlet description.
 * Callers set a portlet (by ObjectID or stub) and optionally a locale; the command overrides the
 * readiness, parameter and authorization hooks of AuthorizedCommand, and the authorization check
 * requires edit permission on that portlet definition. internalExecute loads the descriptor,
 * resolves its producer through the application descriptor, reloads the service description,
 * fetches the portlet description by the stored handle and merges it into the descriptor. The
 * descriptor is stored and an administration "modified" event is fired only when the merge reports
 * a change. WSRP, data backend and concurrent modification errors are rethrown as command
 * failures.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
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

public class RefreshPortletDescriptionCommand extends AuthorizedCommand {

    /**
     * Both descriptor homes are static, obtained once when the class is loaded and shared by every
     * instance.
     */
    private static final PortletDescriptorHome pDescHome = (PortletDescriptorHome)
    ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

    private static final ApplicationDescriptorHome appDescHome = (ApplicationDescriptorHome)
    ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);

    // default portlet name
    private static final String PD_NAME_NONAME = "wsrp_no_name";

    // default Keyword delimiter
    private static final String PD_KEYW_DELIM = ",";

    // the delimiter for the concatenated keywords in a single string
    private static String iKeysDelimiter = ", ";

    /**
     * The producer registry is taken from the consumer environment when each command instance is
     * constructed.
     */
    private ProducerRegistry iProducerRegistry 
        = ConsumerEnvironmentManager.getConsumerEnvironment()
            .getProducerRegistry();
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener)
        EventBroker.getTrigger(PortletAdministrationEventListener.class);
    /**
     * When iPd is non-null, internalExecute uses it instead of finding the descriptor by
     * iPortletId, and checkParameters accepts it in place of the id.
     */
    private ObjectID iPortletId = null;
    private PortletDescriptor iPd = null;
    /**
     * Assigned by isAuthorized; null until that method has run.
     */
    private AccessControl ac = null;
    /**
     * A null locale is replaced by the localizer default at execution time.
     */
    private Locale iLocale;

    public RefreshPortletDescriptionCommand() {
    }

    /**
     * Clears the portlet id and locale, so isReadyToCallExecute returns false until setPortlet is
     * called again.
     */
    public void reset() {
        super.reset();
        iPortletId = null;
        iLocale = null;
    }

    /**
     * Ready only when a portlet id is set and the base command reports itself ready as well.
     */
    public boolean isReadyToCallExecute() {
        boolean requiredParametersSet =
            (iPortletId != null);
        return requiredParametersSet && super.isReadyToCallExecute();
    }

    public void setPortlet(ObjectID aPortletId) {
        iPortletId = aPortletId;
    }

    /**
     * A null stub is ignored, so any previously set portlet id stays in place.
     */
    public void setPortlet(PortletStub aStub) {
        if (aStub != null) {
            iPortletId = aStub.getObjectID();
        }
    }
   
    public void setLocale(Locale aLocale) {
        iLocale = aLocale;
    }

    /**
     * Besides answering, this stores the access control service in ac and the created principal in
     * acPrincipal; iPortletId must be set first because the edit permissions are built for that
     * portlet definition.
     */
    protected boolean isAuthorized()
            throws AuthorizationDataException {
           
            ac = ACManager.getAccessControl();
            acPrincipal = ac.createPrincipal(user);
            PermissionCollection createProducerPermissions =
                ac.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(iPortletId);
                     
            return ac.hasPermission(acPrincipal,
                                                    createProducerPermissions
                                                    );
    }


    protected void internalExecute()
            throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalExecute", 
                         new Object[] {iPortletId, iLocale});
        }

        // This locale is used for every localized field in the merge and is also written as the
        // descriptor's default locale.
        if (iLocale == null) {
            iLocale = Localizer.getDefault();
        }
        if (logger.isLogging(111)) {
            logger.text(111, "internalExecute", "locale=" + iLocale);
        }

        Producer producer = null;
        PortletDescription portletDescription = null;
        PortletDescriptor pd = null;
        try {
            // A preset descriptor bypasses the database lookup entirely.
            if (iPd != null) {
                pd = iPd;
            } else {
                pd = (PortletDescriptor)pDescHome.find(iPortletId);
                // A missing descriptor is reported as a required-parameter exception naming
                // "portlet", not as a command failure.
                if (pd == null) {
                    throwParameterException(WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,
                                            new Object[]{"portlet"});
                }
            }

            if (logger.isLogging(111)) {
                logger.text(111, "internalExecute",
                            "portletDesc=" + pd);
            }
            // The producer is found by walking from the portlet descriptor to its application
            // descriptor, then to that descriptor's WSRP producer object id, and finally to the
            // registry.
            producer = iProducerRegistry.getProducer(appDescHome.findByPortletDescriptor(pd).getWSRPProducerDescriptorObjectID());
            if (producer == null) {
                throwParameterException(WsrpCommandMessages.PARAM_REQUIRED_NOT_SET_1,
                                                new Object[]{"producer"});
            }
            if (logger.isLogging(111)) {
                logger.text(111, "internalExecute",
                            "Producer=" + producer);
            }

            // get service description first
            producer.clearServiceDescription();
            // The service description is cleared and requested again before the portlet
            // description is read with the handle currently stored in the descriptor.
            producer.getServiceDescription();
            // get the (new) PortletDescription
            portletDescription = producer.getPortletDescription(pd.getWscHandle());

            // A producer that returns no description for the handle ends the command as a failure.
            if (portletDescription == null) {
                throwCommandFailedException(
                        WsrpCommandMessages.NO_PORTLETDESC_FOUND_0);
            }
            if (logger.isLogging(111)) {
                logger.text(111, "internalExecute",
                            "portletDescription=" + portletDescription);
            }

            // put remote description to database
            if (refreshPortletDescriptor(portletDescription, iLocale, pd)) {
                if (logger.isLogging(111)) {
                    logger.text(111, "internalExecute",
                                "portletDesc(updated)=" + pd);
                }                
                // Nothing is written and no event is fired when the merge found no differences, so
                // repeated refreshes of an unchanged portlet leave the database untouched.
                pd.store();
                portletAdminEventTrigger.modified(user, pd.getObjectID());
            }
        } catch (WSRPException e) {
            // Producer and descriptor are passed as message arguments; either may still be null if
            // the failure came before it was resolved.
            throwCommandFailedException(
                WsrpCommandMessages.ERROR_REFRESH_PORTLET_2, 
                new Object[]{producer, pd} ,e);
        } catch (DataBackendException e) {
            throwCommandFailedException(
                WsrpCommandMessages.ERROR_DATABASE_ACCESS_0, e);
        } catch (ConcurrentModificationException e) {
            throwCommandFailedException(
                WsrpCommandMessages.ERROR_DATABASE_UPDATE_0, e);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "internalExecute");
        }
    }

    /**
     * Utility method that compares two objects for modification.
     * New Object should be considered to be modified if the two object are different
     * if the new object is not null and the old is null the two are considered different
     *
     * @param newObj the new object to be checked if it is different than oldObj
     * @param oldObj the old object
     *
     * @return boolean TRUE if the two objects are different FALSE other wise
     */
    private static boolean hasModified(Object newObj, Object oldObj) {
        // Examples: (null, null) gives false, ("a", "a") gives false, ("a", null) gives true and
        // (null, "a") also gives true, so a value that disappears counts as a change too.
        if (newObj == null && oldObj == null) {
            return false;
        } else if (newObj != null && oldObj != null) {
            return !newObj.equals(oldObj);
        } else {
            return true;
        }
    }

    /**
     * Changes the descriptor in memory only and returns true if any field changed; internalExecute
     * stores the descriptor itself.
     */
    private boolean refreshPortletDescriptor(
        PortletDescription aDescription,
        Locale aLocale,
        PortletDescriptor aDescriptor) {
        boolean hasUpdated = false;

        if (logger.isLogging(111)) {
            logger.entry(111, "refreshPortletDescriptor",
                         new Object[] {aDescription, aLocale, aDescriptor});
        }

        // check whether portlet is active, if not, set to active
        if (aDescriptor.isActive() == false) {
            // An inactive descriptor is reactivated on refresh, and that alone counts as a change.
            aDescriptor.setActive(true);
            hasUpdated = true;
        }

        // check locale with what we have
        if (hasModified(aLocale, aDescriptor.getDefaultLocale())) {
            // The command's locale replaces the stored default locale whenever the two differ.
            aDescriptor.setDefaultLocale(aLocale);
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "modified: locale");
            }
            hasUpdated = true;
        }

        // A missing remote description, an optional element, leaves the stored one unchanged. Only
        // the text for this locale is compared and replaced.
        if (aDescription.getDescription() != null && hasModified(aDescription.getDescription().getValue(), aDescriptor.getDescription(aLocale))) {
            aDescriptor.setDescription(aLocale, aDescription.getDescription().getValue());
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "modified: description");
            }
            hasUpdated = true;
        }
        
        // keywords is an array of LocalizedString, join values using the keys delimiter
        String newKeywords = null;
        // For keywords "news" and "sport" the joined value is "news, sport"; an empty array yields
        // "", which differs from a stored null. Unlike the description, absent keywords give null,
        // and the comparison below then clears a stored value.
        if (aDescription.getKeywords() != null) {
            LocalizedString[] keywords = aDescription.getKeywords();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < keywords.length; i++) {
                if (i > 0) sb.append(iKeysDelimiter);
                sb.append(keywords[i].getValue());
            }
            newKeywords = sb.toString();
        }
        if (hasModified(newKeywords, aDescriptor.getKeywords(iLocale))) {
            aDescriptor.setKeywords(aLocale, newKeywords);
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "modified: keywords");
            }
            hasUpdated = true;
        }

        // Portlet Name is the "DisplayName" if not null, else it is the shortTitle. If that can not be found then Title, if that still can not be found
        // it is some default value that suggest that the name was not found
        String portletName = PD_NAME_NONAME;
        // Fallback example: no display name and short title "Short" gives "Short"; with display
        // name, short title and title all absent the name stays "wsrp_no_name".
        if (aDescription.getDisplayName() != null) {
            // get the display name first
            portletName = aDescription.getDisplayName().getValue();
        } else {
            // no display name, try short title next
            if (aDescription.getShortTitle() != null) {
                portletName = aDescription.getShortTitle().getValue();
            } else {
                // could not find anything, resort to the title
                if (aDescription.getTitle() != null) {
                    portletName = aDescription.getTitle().getValue();
                }
            }
        }

        // check if portlet name is with what we have
        if (hasModified(portletName, aDescriptor.getPortletName())) {
            aDescriptor.setPortletName(portletName);
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "modified: portletName");
            }
            hasUpdated = true;
        }

        // set shortTitle if modified
        if (aDescription.getShortTitle() != null
                && hasModified(aDescription.getShortTitle().getValue(), aDescriptor.getShortTitle(aLocale))) {
            aDescriptor.setShortTitle(aLocale, aDescription.getShortTitle().getValue());
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "shortTitle");
            }
            hasUpdated = true;
        }

        // set Title, if modified
        if (aDescription.getTitle() != null
                && hasModified(aDescription.getTitle().getValue(), aDescriptor.getTitle(aLocale))) {
            aDescriptor.setTitle(aLocale, aDescription.getTitle().getValue());
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "title");
            }
            hasUpdated = true;
        }

        // set the wsHandle, if modified
        if (hasModified(aDescription.getPortletHandle(), aDescriptor.getWscHandle())) {
            aDescriptor.setWscHandle(aDescription.getPortletHandle());
            if (logger.isLogging(111)) {
                logger.text(111, "refreshPortletDescriptor", "wscHandle");
            }
            hasUpdated = true;
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "refreshPortletDescriptor", hasUpdated);
        }
        return hasUpdated;
    }

    /**
     * The portlet requirement is met by either an id or a preset descriptor; a user is always
     * required.
     */
    protected void checkParameters()
            throws CommandException {
        if (iPortletId == null &&
            iPd == null)
            addMissingParameter("Portlet");
        if (user == null)
            addMissingParameter("User");

        // Runs after both checks so every missing parameter is gathered before reporting.
        throwMissingParameterException();
    }
}
