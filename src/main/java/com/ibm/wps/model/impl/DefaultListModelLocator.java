/*
 * Finds an element of a flat ListModel by object ID or by unique name. Each call scans the model's
 * iterator from the start and returns the first match. Every element is cast to Identifiable, so
 * the model must hold only such objects. A null argument is rejected with
 * IllegalArgumentException. A ModelException from the iterator is logged through a lazily created
 * class-wide logger and turned into a null result, so a caller cannot tell a failure from a miss.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Iterator;

/**
 * This implementation of the {@link com.ibm.portal.Locator} interface is a
 * naive linear search through objects found in a flat list that has an object
 * ID to identify the objects.
 * <p>
 */
public class DefaultListModelLocator implements Locator {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright ExampleCo Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with ExampleCo Corp.";

    /**
     * The model.
     */
    private final ListModel model;
    
    /**
     * The logger.
     */
    private static Logger cLogger = null;

    /**
     * The base constructor.
     * 
     * @param model the model.
     */
    public DefaultListModelLocator(ListModel model) {
        super();
        this.model = model;
    }

    /**
     * Cost grows with the list length: with three elements and a match on the third, three object
     * IDs are compared before the third element is returned.
     */
    public Object findByID(ObjectID oid) {
        if(oid == null) {
            throw new IllegalArgumentException("No object ID given.");
        } else {
            Iterator iter;

            try {
                iter = this.model.iterator();
            } catch(ModelException ex) {
                // Logging and returning null here keeps the Locator contract free of checked
                // exceptions.
                getLogger().message(100, "findByID()", ModelMessages.LOGEXCP_0, null, ex);
                return null;
            }

            while(iter.hasNext()) {
                Identifiable cur =(Identifiable) iter.next();

                if(cur.getObjectID().equals(oid)) {
                    return cur;
                }
            }

            return null;
        }
    }

    public Object findByUniqueName(String unique) {
        if(unique == null) {
            throw new IllegalArgumentException("No unique name given.");
        } else {
            Iterator iter;

            try {
                iter = this.model.iterator();
            } catch(ModelException ex) {
                getLogger().message(100, "findByUniqueName()", ModelMessages.LOGEXCP_0, null, ex);
                return null;
            }

            while(iter.hasNext()) {
                Identifiable cur =(Identifiable) iter.next();

                // Calling equals on the given name rather than on the element's unique name means
                // an element whose unique name is null simply doesn't match instead of throwing.
                if(unique.equals(cur.getObjectID().getUniqueName())) {
                    return cur;
                }
            }

            return null;
        }
    }
    
    /**
     * Get the logger (lazy).
     *
     * @return the logger.
     */
    private Logger getLogger() {
        // This is not synchronized, so two threads may both fetch the logger on first use;
        // whichever assignment comes last is kept.
        if (cLogger == null) {
            cLogger = LogManager.getLogManager()
                         .getLogger(DefaultListModelLocator.class);
        }
        return cLogger;
    }
}
