/*
 * A layered container that stands in for a referenced composition: when one is present, its title
 * and description are returned in place of the container's own, and its ID is exposed through
 * getACID. Without a reference, the text getters fall back to the inherited values and getACID
 * returns null.
 */
package com.ibm.wps.composition.elements;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;

public 
class ImpliedLayeredContainer extends LayeredContainer {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
             "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
             "US Government Users Restricted Rights - Use, duplication or disclosure " +
             "restricted by GSA ADP Schedule Contract with Example Vendor.";

    public ObjectID getACID() {
        // The referenced ID is cast to com.ibm.wps.util.ObjectID, so an ID of another type throws
        // ClassCastException.
        if ( getReferencedCompositionID() != null ) {
            return (ObjectID) getReferencedCompositionID();   
        } else {
            return null;
        }
    }

    public String getDescription(Locale alocale) {
        // The locale is passed unchanged to the referenced composition.
        if ( getReferencedComposition() != null ) {
            return getReferencedComposition().getDescription(alocale);
        } else {
            return super.getDescription(alocale);
        }
    }

    public String getTitle(Locale alocale) {
        if ( getReferencedComposition() != null ) {
            return getReferencedComposition().getTitle(alocale);
        } else {
            return super.getTitle(alocale);
        }
    }

    public static Logger getLogger() {
        // The logger is created on the first call and kept in ivjLogger for later calls.
        if (ivjLogger == null) {
            ivjLogger = LogManager.getLogManager().getLogger(impliedLayeredContainerClass == null ? (impliedLayeredContainerClass = loadClass("com.ibm.wps.composition.elements.ImpliedLayeredContainer")) : impliedLayeredContainerClass);
        }
        return ivjLogger;
    }

    static Class impliedLayeredContainerClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so the first getLogger call
     * fails with an Error if the class cannot be loaded.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    } 

}
