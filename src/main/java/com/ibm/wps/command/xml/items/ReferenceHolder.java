package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Holds a reference to an item with an associated OID reference string.
 */
public class ReferenceHolder {

    private final static String copyright = "Licensed Materials - Property of Example Corp., " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";

    /** Reference string that stands for no referenced item. */
    static final String NULL_VALUE_STRING = "undefined";

    /** Logger for this class. */
    private static final Logger logger = LogManager.getLogManager().getLogger(ReferenceHolder.class);

    /** Holds the reference of the item being held */
    private ConfigItem value;


    /** Create a holder for the given item. */
    ReferenceHolder(ConfigItem value) {
        this.value = value;
    }

    /**
     * Create an item by looking up its reference.
     * @throws XmlFormatException if the factory can't find the referenced item.
     */
    ReferenceHolder(String referenceString, ItemFactory factory, ConfigItem parent)
        throws XmlFormatException {
        // The reserved "undefined" string maps to an empty holder without a lookup. Any other
        // string must resolve through the parent item or the constructor throws.
        if (NULL_VALUE_STRING.equals(referenceString))
            this.value = null;
        else
            this.value = parent.lookupOIDString(referenceString, factory);
    }


    /** Get the referenced item. */
    public ConfigItem getReferenceValue() {
        return value;
    }


    /**
     * Translate the held reference into it's OID reference string representation.
     * @throws XmlCommandException if the held reference is not available.
     */
    public String getOIDReference() throws XmlCommandException {
        // An empty holder is written back as "undefined", so it survives an export and re-import
        // as empty.
        return (value == null) ? NULL_VALUE_STRING : value.getOIDReference();
    }

    /** {@inheritDoc} */
    public String toString() {
        // An item that has no objectID yet is also shown as "undefined".
        return ((value == null) || (value.objectID == null)) ? NULL_VALUE_STRING : value.objectID.toString();
    }


    public boolean equals(Object obj) {
        if (!(obj instanceof ReferenceHolder))
            return false;
        ReferenceHolder other = (ReferenceHolder)obj;
        // Equality follows the held item's equals. Two empty holders are equal.
        return (value == null) ? other.value == null : value.equals((Object) other.value);
    }


    public int hashCode() {
        // The fixed value for an empty holder keeps hashCode consistent with equals, which treats
        // all empty holders as equal.
        return (value == null) ? 12 : value.hashCode();
    }


    /**
     * Marks the referenced item as having an unresolved reference if it is flagged as not changed.
     */
    public void checkUnresolvedReference() {
        if (logger.isLogging(112))
            logger.entry(112, "checkUnresolvedReference()", "Referenced item = "
                                                                         + value);
        // Only items flagged hasNotChanged are marked. Items that already differ need no extra
        // marking.
        if ((value != null) && value.hasNotChanged) {
            if (logger.isLogging(112))
                logger.text(112, "checkUnresolvedReference()", "Item has changed.");
            value.unresolvedReference = true;
        }
    }
}
