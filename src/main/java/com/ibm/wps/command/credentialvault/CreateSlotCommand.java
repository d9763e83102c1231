/*
 * Creates a credential slot in the vault. Setters collect the slot's attributes, and execute packs
 * them into a new CredentialSlot and passes it to Vault.createVaultSlot. The slot the vault
 * returns is kept for getConfiguration. setDescriptions cleans the locale-to-text map before
 * storing it, replacing null texts and cutting long ones. Three setters write the same cpiid
 * field, so the last one called wins, and reset clears only the result, leaving every input for
 * another run.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.Map;

/**
 * This command creates a slot in the Vault.
 * 
 */
public class CreateSlotCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(CreateSlotCommand.class);
    /**
     * The value that setDescriptions puts in place of a null description.
     */
    private static String EMTY_STRING = "";

    // Input
    private String slotId = null;
    private String resourceName = null;
    private ObjectID segmentId = null;
    private Map descriptions = null;
    private Map keywords = null;
    /**
     * -1 means unset; isReadyToCallExecute accepts only values above zero, so a positive type must
     * be set before execute.
     */
    private int secretType = -1;
    /**
     * Not checked by isReadyToCallExecute, yet execute calls booleanValue on it. A null here
     * therefore throws NullPointerException inside the try and ends as the generic execute
     * failure.
     */
    private Boolean systemCredential = null;
    private ObjectID userObjectID = null;
    /**
     * Written alike by setCpiid, setConcretePortletInstanceKey and setConcretePortletInstanceStub.
     */
    private ObjectID cpiid = null;
    /**
     * Boxed, so an unset value is null, which isReadyToCallExecute rejects; execute unboxes it
     * when building the slot.
     */
    private Boolean active = null;
    private ObjectID oid = null;
    /** Set when the XML access engine creates the slot (its credential slot item). */
    private boolean isXmlAccess = false;

    // Output
    private CredentialSlot configuration = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;
        final String COMMAND_NOT_READY =
            "Command is not ready to call execute!";
        boolean isLogging = logger.isLogging(111);
        logger.entry(112, sourceMethod);

        // ensure that we have all the required parameters to do our job
        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "SlotCreate: Not ready to call execute!");
            throwMissingParameterException(COMMAND_NOT_READY);
        }

        // The slot is built from the current field values in the constructor's order, and
        // descriptions and keywords go in as the same map objects the setters stored.
        try {
            // call to the impl server
            CredentialSlot slot =
                new CredentialSlot(
                    slotId,
                    resourceName,
                    segmentId,
                    descriptions,
                    keywords,
                    secretType,
                    systemCredential.booleanValue(),
                    userObjectID,
                    cpiid,
                    active.booleanValue(),
                    oid);
            try {
            // Any exception here is dropped and turned into a null configuration, so a thrown
            // error and a null return both reach the single check below with the same message.
            configuration = (CredentialSlot) Vault.createVaultSlot(slot);
            } catch ( Exception e ) {
                configuration = null;
            }
            if (configuration == null)
                throwCommandFailedException(
                    "SlotCreate: Vault.createVaultSlot(slot) failed.");

        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "SlotCreate: Exception during execute of command credentialvault.SlotCreate:",
                    e);
            // Catches whatever the try raised, including a NullPointerException from an unset
            // systemCredential or active, and rethrows it as a command failure with the original
            // as its cause.
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;
    }

    /**
     * @param string
     */
    public void setSlotId(String string) {
        slotId = string;
    }

    /**
     * @param string
     */
    public void setResourceName(String string) {
        resourceName = string;
    }

    /**
     * @param oid
     */
    public void setSegmentId(ObjectID oid) {
        segmentId = oid;
    }

    /**
     * @param desc
     */

    public void setDescriptions(Map desc) {

        // Check the Map of descriptions; 
        // if description is null, replace with EMTY_STRING;
        // if description is longer than MAX_LENGTH, then trim
        final int MAX_LENGTH = 254;
        Object key;
        String value;
        // A null desc map fails here at keySet(). The caller's map is edited in place, so the
        // caller also sees the replaced and cut values. put only replaces the value of a key
        // already present, which is not a structural change for the standard java.util maps, so
        // this iterator keeps going.
        Iterator keyIter = desc.keySet().iterator();
        while (keyIter.hasNext()) {
            key = keyIter.next();
            // Values must be Strings; any other type fails this cast with ClassCastException.
            value = (String) desc.get(key);
            if (value == null) {
                String IS_NULL =
                    "Description for locale "
                        + key.toString()
                        + "is null! Setting value to"
                        + EMTY_STRING;
                // A null text for a locale key becomes the empty string, so after the loop every
                // value in the map is a non-null String.
                desc.put(key, EMTY_STRING);
                logger.text(
                    101,
                    "setDescription()",
                    IS_NULL);
            } else if (value.length() >= (MAX_LENGTH + 1)) {

                // Same rule as for a single description: 255 characters or more are cut to the
                // first 254; for example, 400 characters become 254, and a text of exactly 254 is
                // left alone.
                value = value.substring(0, MAX_LENGTH);
                desc.put(key, value);

                String IS_SHORT =
                    "Description length > "
                        + (MAX_LENGTH + 1)
                        + " for key: "
                        + key.toString()
                        + ". Truncating to "
                        + value;
                logger.text(
                    101,
                    "setDescription()",
                    IS_SHORT);
            }
        }

        // Stores the same map object the caller passed in, already cleaned.
        descriptions = desc;
    }

    /**
     * @param kw
     */
    public void setKeywords(Map kw) {
        keywords = kw;
    }

    /**
     * @param i
     */
    public void setSecretType(int i) {
        secretType = i;
    }

    /**
     * @param s
     */
    public void setSystemCredential(Boolean s) {
        systemCredential = s;
    }

    /**
     * @param uid
     */
    public void setUserObjectID(ObjectID uid) {
        userObjectID = uid;
    }

    /**
     * @param id
     */
    public void setCpiid(ObjectID id) {
        cpiid = id;
    }

    /**
     * @param id
     */
    public void setConcretePortletInstanceKey(ObjectKey id) {
        // The ObjectKey is stored directly in the ObjectID field, replacing any value from the
        // other two cpiid setters.
        cpiid = id;
    }

    /**
     * @param id
     */
    public void setConcretePortletInstanceStub(PortletStub id) {
        // Takes the stub's portlet key; a null stub throws NullPointerException here.
        cpiid = id.getPortletKey();
    }

    /**
     * @param b
     */
    public void setActive(Boolean b) {
        active = b;
    }

    /**
     * @param b
     */
    public void setIsXmlAccess(boolean b) {
        isXmlAccess = b;
    }

    /**
     * @param string
     */
    public void setObjectID(ObjectID string) {
        oid = string;
    }

    /**
     * @return configuration
     */
    public CredentialSlotConfig getConfiguration() {
        // Null before a successful execute and after reset; otherwise it is the slot returned by
        // the vault, not the one execute built.
        return configuration;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // slotId, descriptions, keywords, userObjectID, cpiid and oid may stay null; for example,
        // secretType 0 or the default -1 makes this return false.
        if (resourceName != null
            && segmentId != null
            && secretType > 0
            && active != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        // Only the output slot is cleared below; every input field keeps its value.
        super.reset();

        // set command parameters back to defaults
        configuration = null;

    }

}
