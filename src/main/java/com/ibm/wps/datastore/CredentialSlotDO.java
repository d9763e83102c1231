/*
 * Holds one credential slot record as public fields, which CredentialSlotPersister's mapping fills
 * from and writes to the CRED_SLOT table, plus a locale map for per-locale text. It meets the
 * locale-data contract by handing out that map. It also overrides toStringBuffer and equals so
 * that every field, the locale map included, shows in debug output and counts in comparisons.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.util.ObjectID;

public class CredentialSlotDO extends DataObject
    implements DataObject.LocaleDO {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Key matched by CredentialSlotPersister.find(String) when looking up a single slot.
     */
    public String slotKey;
    public boolean active;
    public boolean systemCredential;
    public String resourceName;

    public ObjectID segmentObjectID;
    /**
     * Stored as a plain int in SECRET_TYPE; its values are not interpreted here.
     */
    public int secretType;
    public ObjectID userObjectID;
    public ObjectID portletInstanceObjectID;
    /**
     * Not among the columns the slot mapping reads or writes, though it still counts in equals and
     * toStringBuffer.
     */
    public boolean userManaged;

    /**
     * Created with every instance, so getLocaleData returns a map unless a caller replaces this
     * public field.
     */
    public LocaleDataMap localeData = new LocaleDataMap(2);

    public CredentialSlotDO() {
    }

    public CredentialSlotDO(String slotKey) {
        this.slotKey = slotKey;
    }

    public DependantMap getLocaleData() {
        return localeData;
    }

    /**
     * Appends the base output, then one tab-indented label and value per field, each followed by
     * newLine; IDs go through printOID and the locale entries through printLocaleData.
     */
    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);
        buffer.append("\tslotKey: ").append(slotKey);
        newLine(buffer);
        buffer.append("\tactive: ").append(active);
        newLine(buffer);
        buffer.append("\tsystemCredential: ").append(systemCredential);
        newLine(buffer);
        buffer.append("\tresourceName: ").append(resourceName);
        newLine(buffer);
        buffer.append("\tsegmentObjectID: ");
        printOID(segmentObjectID, buffer);
        newLine(buffer);
        buffer.append("\tsecretType: ").append(secretType);
        newLine(buffer);
        buffer.append("\tuserObjectID: ");
        printOID(userObjectID, buffer);
        newLine(buffer);
        buffer.append("\tportletInstanceObjectID: ");
        printOID(portletInstanceObjectID, buffer);
        newLine(buffer);
        buffer.append("\tuserManaged: ").append(userManaged);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }

    public boolean equals(Object obj) {
        // The instanceof test also turns away null, so the cast below cannot fail.
        if (!(obj instanceof CredentialSlotDO)) {
            return false;
        }
        CredentialSlotDO other = (CredentialSlotDO) obj;
        // The base state must match first; primitive fields then compare with == and reference
        // fields through the base equal helper.
        return super.equals(obj) &&
            equal(slotKey, other.slotKey) &&
            active == other.active &&
            systemCredential == other.systemCredential &&
            equal(resourceName, other.resourceName) &&
            equal(segmentObjectID, other.segmentObjectID) &&
            secretType == other.secretType &&
            equal(userObjectID, other.userObjectID) &&
            equal(portletInstanceObjectID, other.portletInstanceObjectID) &&
            userManaged == other.userManaged &&
            equal(localeData, other.localeData);
    }
}
