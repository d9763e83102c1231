package com.ibm.wps.command.portlets;

import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * <p>
 * This command lets the user set the value of a portlet init parameter
 * or, for standard portlets, a portlet preference
 * </p>
 */
public class SetPortletSettingCommand
    extends AbstractPortletsCommand
{

    /**
     * The logger
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            com.ibm.wps.command.portlets.SetPortletSettingCommand.class);

    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003"
            +
            " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * The portlet's identificator
     */
    private ObjectKey portletID = null;

    /**
     * The name of the init parameter to set
     */
    private String parameterName = null;

    /**
     * The new value of the init parameter
     */
    private String parameterValue = null;

    /**
     * The user
     */
    private User user = null;

    /**
     * Bean containing info for command.
     */
    private PortletSettingsBean bean = null;

    /**
     * The portlet
     */
    private PortletStub descr = null;

    /**
     * The description of the command
     */
    private String command = "SetPortletSetting";

    /**
     * The event trigger for portlet administration changes
     */
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);

    /** 
     * 
     * @see com.ibm.wps.command.Command#execute()
     * @throws CommandException Command Exception
     */
    public void execute()
        throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "execute",
                new Object[] {
                    (user == null) ? "" : ((Principal) user).getId(), descr, portletID, parameterName,
                    parameterValue });

        if (isReadyToCallExecute() == false) {
            throwMissingParameterException(
                PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                new Object[] { command });
        }

        try {
            // get permissions
            PermissionCollection perCol =
                this.getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionSettingPermissions(
                    portletID);

            // check permission
            if (hasPermission(user, perCol) == false) {
                throwMissingAccessRightsException(
                    PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                    new Object[] {
                        (user == null) ? "" : ((Principal) user).getId(),
                        command });
            }

            // get the descriptor
            PortletDescriptor pd = null;
            if (descr == null) {
                pd = PortletDescriptor.find(portletID);
                if (pd == null)
                    throwDescriptorNotFoundException(
                        PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1,
                        new Object[] { command });
            } else {
                if (descr.isConcrete() == false)
                    throwInvalidActionForObjectTypeException(
                        PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                        new Object[] { command });

                pd = descr.getPortletDescriptor();
            }

            // Standard portlets store settings as preferences, all others as init parameters.
            if (isStandardPortlet(pd)) {
                // setting the portlet preferences; is portlet a standard portlet
                if (bean != null) {
                    Collection values;
                    String paramName;
                    Iterator keyIterator = bean.keys();
                    while (keyIterator.hasNext()) {
                        paramName = (String) keyIterator.next();
                        values = bean.getValues(paramName);
                        // Each bean key is passed with its full collection of values, so a
                        // multi-valued preference is compared and set as a whole.
                        setPreference(pd, paramName, values);
                    }
                } else
                    setPreference(pd, parameterName, Collections.singleton(parameterValue));

            } else {
                if (bean != null) {
                    // setting the parameters for external portlets
                    Collection values;
                    String paramName;

                    Iterator keyIterator = bean.keys();
                    while (keyIterator.hasNext()) {
                        paramName = (String) keyIterator.next();

                        // get all the values for the parameter
                        values = bean.getValues(paramName);
                        Iterator valueIter = values.iterator();

                        //store the parameter and values
                        while (valueIter.hasNext()) {
                            Object o = valueIter.next();
                            // Null values are skipped; setInitParameter is called once per
                            // non-null value under the same name.
                            if (o != null) {
                                pd.setInitParameter(paramName, o);
                            }
                        }
                    }
                } else
                    // setting one parameter for external portlets
                    pd.setInitParameter(parameterName, parameterValue);
            }

            // One store covers every parameter set above.
            pd.store();

            // Refresh and the modified event come after the store, so a backend failure raises
            // before either runs.
            PortletRegistry.getInstance().refreshPortlet(pd.getObjectID());
            //No exceptions occured, anticipate success
            portletAdminEventTrigger.modified(user, portletID);
            commandStatus = 1;

        } catch (DataBackendException dbe) {
            // Backend and concurrent-modification failures become command failures carrying the
            // user id and command name; commandStatus stays unset.
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2,
                new Object[] { (user == null) ? "" : ((Principal) user).getId(), command },
                dbe);
        } catch (ConcurrentModificationException cme) {
            throwCommandFailedException(
                PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2,
                new Object[] { (user == null) ? "" : ((Principal) user).getId(), command },
                cme);
        }

        if (logger.isLogging(111))
            logger.exit(111, "execute");
    }

    private void setPreference(PortletDescriptor pd, String name, Collection value)
        throws CommandException {
    	Collection oldValue = pd.getPreferenceValue(name);
        // A preference is written only if it already has a value and the new values differ; a name
        // without a current value is left unchanged.
        if (oldValue != null && !this.equals(oldValue, value)) {
            // The read-only check is reached only for a real change, so resending the current
            // values of a read-only preference succeeds.
            if (pd.isPreferenceReadOnly(name))
                throwCommandFailedException(
                    PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1,
                    new Object[] { command });
            pd.setPreference(name, value);
        }
    }

    /**
     * Order-sensitive comparison: sizes must match and elements are compared pairwise, so [a, b]
     * and [b, a] differ; two nulls at the same position count as equal.
     */
    private boolean equals(Collection col1, Collection col2) {
        if (col1 == null && col2 == null)
            return true;
        if (col1 == null || col2 == null)
            return false;
        if (col1.size() != col2.size())
            return false;
        Iterator iter1 = col1.iterator();
        Iterator iter2 = col2.iterator();
        while (iter1.hasNext()) {
            Object value1 = iter1.next();
            Object value2 = iter2.next();
            if (value1 == null && value2 == null)
                continue;
            // value1.equals(null) is false here, so a null in col2 against a value in col1 also
            // returns false.
            if ((value1 == null && value2 != null) || (value1 != null && !value1.equals(value2)))
                return false;
        }
        return true;
    }

    /** 
     * 
     * @see com.ibm.wps.command.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        boolean isReady = false;
        // Ready when a key or stub and a user are set, together with either a non-empty
        // parameter name or a bean.
        if ((portletID != null || descr != null)
            && user != null
            && (parameterName != null
            && parameterName.equals("") == false
            || bean != null)) {
            isReady = true;
        }
        return isReady;
    }

    /** 
     * 
     * @see com.ibm.wps.command.Command#reset()
     */
    public void reset() {
        // Only superclass state is reset; parameter, bean, stub and user set here are kept.
        super.reset();
    }

    /**
     * Set the parameter's name
     * 
     * @param newParameterName The parameter's name
     */
    public void setParameterName(String newParameterName) {
        parameterName = newParameterName;
    }

    /**
     * Set the parameter's value
     * 
     * @param newParameterValue The parameter's value
     */
    public void setParameterValue(String newParameterValue) {
        parameterValue = newParameterValue;
    }

    /**
     * Set the portlet
     * 
     * @param newPortletStub the portlet
     */
    public void setPortletStub(PortletStub newPortletStub) {
        descr = newPortletStub;
        // The key is derived from the stub, so execute can use portletID for the permission check;
        // a null stub fails here.
        portletID = descr.getPortletKey();
    }

    /**
     * Set the user
     * 
     * @param newUser The user to set
     */
    public void setUser(User newUser) {
        user = newUser;
    }

    /**
     * Sets the bean.
     * @param newBean The bean to set
     */
    public void setBean(PortletSettingsBean newBean) {
        this.bean = newBean;
    }

}
