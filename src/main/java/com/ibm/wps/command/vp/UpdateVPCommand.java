/*
 * Applies pending changes to one virtual portal: removed and added locales, per-locale titles and
 * descriptions, and optionally its realm. The setters only collect these edits into lazily created
 * maps and lists. execute checks readiness and realm, loads the descriptor, checks update
 * permission, applies the edits, stores the descriptor, fires a portal modified event and clears
 * the portal's cached ID mapping. It then makes the edited portal current, repeats the same edits
 * on the page resolved from the content root unique name, stores that page and fires a page
 * modified event, and restores the previous portal ID in a finally block.
 */
package com.ibm.wps.command.vp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.VirtualPortalAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class UpdateVPCommand extends AbstractVPCommand
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // marker for an unset realm, compared by identity
    private static final String PARAMETER_NOT_SET = COPYRIGHT;

    /**
     * Trace output brackets execute with entry and exit records.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
                                                                        UpdateVPCommand.class);

    /**
     * Object ID of the portal to update; the only parameter execute requires beyond the superclass
     * ones.
     */
    private ObjectID iVPID;

    /**
     * Starts as the marker so execute can tell an omitted realm from a given one. Any value passed
     * to setRealm, null included, counts as given: it is checked and then written to the
     * descriptor.
     */
    private String iRealm = PARAMETER_NOT_SET;

    /**
     * Maps locale to title. A repeated locale keeps only its last title, and execute skips null or
     * zero-length titles, leaving the stored one untouched.
     */
    private HashMap iTitleAdd;

    private HashMap iDescriptionAdd;

    /**
     * Locales to add and to remove. On both the descriptor and the root page, removals are applied
     * before additions.
     */
    private ArrayList iLocaleAdd;

    private ArrayList iLocaleRemove;


    public UpdateVPCommand()
    {
        reset();
    }


    public void setTitle(Locale aLocale, String aTitle)
    {
        if (iTitleAdd == null)
        {
            iTitleAdd = new HashMap();
        }
        iTitleAdd.put(aLocale, aTitle);
    }


    public void setDescription(Locale aLocale, String aDescription)
    {
        if (iDescriptionAdd == null)
        {
            iDescriptionAdd = new HashMap();
        }
        iDescriptionAdd.put(aLocale, aDescription);
    }


    /**
     * Records only the title and description for the locale; unlike the one-argument overload, it
     * does not put the locale into iLocaleAdd.
     */
    public void addLocale(Locale aLocale, String aTitle, String aDescription)
    {
        setTitle(aLocale, aTitle);
        setDescription(aLocale, aDescription);
    }


    public void addLocale(Locale aLocale)
    {
        if (iLocaleAdd == null)
        {
            iLocaleAdd = new ArrayList();
        }
        // Duplicates are kept, so a locale added twice is passed to addLocale twice.
        iLocaleAdd.add(aLocale);
    }


    public void removeLocale(Locale aLocale)
    {
        if (iLocaleRemove == null)
        {
            iLocaleRemove = new ArrayList();
        }
        iLocaleRemove.add(aLocale);
    }


    public void setObjectID(ObjectID aVPID)
    {
        iVPID = aVPID;
    }


    public boolean isReadyToCallExecute()
    {
        return (iVPID != null) && super.isReadyToCallExecute();
    }


    protected String getMissingParameter()
    {
        String rval = super.getMissingParameter();

        if ((rval == null) && (iVPID == null))
        {
            rval = "ObjectID";
        }

        return rval;
    }


    public void setRealm(String aRealm)
    {
        iRealm = aRealm;
    }


    public void execute() throws CommandException
    {
        boolean fTraceLow = logger.isLogging(110);
        if (fTraceLow)
            logger.entry(110, "execute()");
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                                           new Object[] { "UpdateVPCommand", getMissingParameter() });
        }

        try
        {
            // check realm
            if (iRealm == PARAMETER_NOT_SET && Puma.isRealmLogicEnabled())
            {
                // When no realm was given and realm logic is on, the portal's stored realm is
                // checked. If no descriptor is found, nothing is checked here and the lookup below
                // reports the failure.
                VirtualPortalDescriptor virtualPortalDescriptor = getVirtualPortalDescriptorHome().find(iVPID);
                if (virtualPortalDescriptor != null)
                {
                    checkRealm(virtualPortalDescriptor.getRealm());
                }
            } else
            {
                // In every other case the field is handed to checkRealm as it stands.
                checkRealm(iRealm);
            }
        } catch (DataBackendException ex)
        {
            // Only a DataBackendException raised during the realm step is wrapped here; anything
            // else leaves execute directly.
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] { "UpdateVPCommand" }, ex);
        }

        try
        {
            VirtualPortalDescriptor virtualPortalDescriptor = getVirtualPortalDescriptorHome().find(iVPID);
            if (virtualPortalDescriptor == null)
            {
                // VPCommandException is a CommandException, so the outer catch rethrows it
                // unchanged instead of wrapping it as a backend error.
                throw new VPCommandException(FrameworkCommandMessages.VP_OID_RETRIEVAL_FAILED_0);
            }

            // Permission is checked only after the descriptor is known to exist, so a missing
            // portal is reported before a missing right.
            if (!getAC().hasPermission(getACUser(), getAC().getVirtualPortalPermissionFactory().getUpdateVirtualPortalPermissions(iVPID)))
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4, new Object[] { "UpdateVPCommand", getUser().getID(),
                        ObjectIDUtils.dump(virtualPortalDescriptor.getObjectID()), "" });
            }

            {
                if (iLocaleRemove != null)
                {
                    for (Iterator i = iLocaleRemove.iterator(); i.hasNext();)
                    {
                        Locale key = (Locale) i.next();
                        virtualPortalDescriptor.removeLocale(key);
                    }
                }

                if (iLocaleAdd != null)
                {
                    for (Iterator i = iLocaleAdd.iterator(); i.hasNext();)
                    {
                        Locale key = (Locale) i.next();
                        virtualPortalDescriptor.addLocale(key);
                    }
                }

                if (iTitleAdd != null)
                {
                    for (Iterator i = iTitleAdd.keySet().iterator(); i.hasNext();)
                    {
                        Locale key = (Locale) i.next();
                        String value = (String) iTitleAdd.get(key);
                        if (value != null && !value.equals(""))
                        {
                            virtualPortalDescriptor.setTitle(key, value);
                        }
                    }
                }

                if (iDescriptionAdd != null)
                {
                    for (Iterator i = iDescriptionAdd.keySet().iterator(); i.hasNext();)
                    {
                        Locale key = (Locale) i.next();
                        String value = (String) iDescriptionAdd.get(key);
                        if (value != null && !value.equals(""))
                        {
                            virtualPortalDescriptor.setDescription(key, value);
                        }
                    }
                }
            }

            // The realm is written only when setRealm was called, so an update that never sets it
            // keeps the portal's current realm.
            if (iRealm != PARAMETER_NOT_SET)
            {
                virtualPortalDescriptor.setRealm(iRealm);
            }

            // The descriptor is stored before the root page is touched, so a failure in the page
            // step comes after this store has already been called.
            virtualPortalDescriptor.store();

            AdministrationEventListener trigger = (AdministrationEventListener) EventBroker.getTrigger(VirtualPortalAdministrationEventListener.class);
            trigger.modified(getUser(), virtualPortalDescriptor.getObjectID());

            VirtualPortalMapping.clearVirtualPortalIDFromCache(virtualPortalDescriptor.getObjectID());

            // switch to the virtual portal to update its root page
            ObjectID me = VirtualPortalIdentification.getVirtualPortalID(null);
            VirtualPortalIdentification.setVirtualPortalID(null, virtualPortalDescriptor.getObjectID());

            try
            {
                // Resolved after the portal switch above. When it resolves to null, the page step
                // is skipped and only the descriptor changes remain.
                ObjectID oid = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
                if (oid != null)
                {
                    // The same edits are repeated on the root page, in the same order and with the
                    // same null and zero-length filtering.
                    PageInstance iPageInstance = (PageInstance) ((PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null)).find(oid);

                    {
                        if (iLocaleRemove != null)
                        {
                            for (Iterator i = iLocaleRemove.iterator(); i.hasNext();)
                            {
                                Locale key = (Locale) i.next();
                                iPageInstance.removeLocale(key);
                            }
                        }

                        if (iLocaleAdd != null)
                        {
                            for (Iterator i = iLocaleAdd.iterator(); i.hasNext();)
                            {
                                Locale key = (Locale) i.next();
                                iPageInstance.addLocale(key);
                            }
                        }

                        if (iTitleAdd != null)
                        {
                            for (Iterator i = iTitleAdd.keySet().iterator(); i.hasNext();)
                            {
                                Locale key = (Locale) i.next();
                                String value = (String) iTitleAdd.get(key);
                                if (value != null && !value.equals(""))
                                {
                                    iPageInstance.setTitle(key, value);
                                }
                            }
                        }

                        if (iDescriptionAdd != null)
                        {
                            for (Iterator i = iDescriptionAdd.keySet().iterator(); i.hasNext();)
                            {
                                Locale key = (Locale) i.next();
                                String value = (String) iDescriptionAdd.get(key);
                                if (value != null && !value.equals(""))
                                {
                                    iPageInstance.setDescription(key, value);
                                }
                            }
                        }
                    }

                    iPageInstance.store();

                    PageAdministrationEventListener trigger2 = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
                    trigger2.modified(getUser(), oid);
                }
            } catch (Exception ex)
            {
                // Failures in the page step are wrapped here, and the finally block still restores
                // the previous portal ID before the exception leaves.
                throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] { "UpdateVPCommand" }, ex);
            } finally
            {
                // restore the previous virtual portal ID
                VirtualPortalIdentification.setVirtualPortalID(null, me);
                // The exit trace is written only from this finally block, so failures before the
                // page step leave without an exit record.
                if (fTraceLow)
                {
                    logger.exit(110, "execute()");
                }
            }
        } catch (CommandException ex)
        {
            // A CommandException raised above passes through unchanged; any other exception is
            // wrapped as a backend error.
            throw ex;
        } catch (Exception ex)
        {
            throwCommandException(FrameworkCommandMessages.BACKEND_1, new String[] { "UpdateVPCommand" }, ex);
        }
    }


    /**
     * Returns every pending edit to its unset state, including the realm marker, so a reused
     * command starts with no changes.
     */
    public void reset()
    {
        super.reset();
        iVPID = null;
        iRealm = PARAMETER_NOT_SET;
        iTitleAdd = null;
        iDescriptionAdd = null;
        iLocaleAdd = null;
        iLocaleRemove = null;
    }
}
