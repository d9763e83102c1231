/*
 * Enumerates a portal list model by copying every element its iterator yields into a new ArrayList
 * up front. After construction the enumeration no longer depends on the model, and if reading the
 * model fails, construction fails.
 */
package com.ibm.wps.util.enumerations;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Iterator;

public class EnumListModelAdapter extends EnumAdapter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
        "Northwind Ltd.";

    public EnumListModelAdapter(ListModel modelIn)
    {
        super();
        try
        {
            // The list is created before iterating, so an empty model leaves an empty list with
            // size 0, and hasMoreElements is false at once.
            internalList = new ArrayList<Object>();
            for (Iterator modelIt = modelIn.iterator(); modelIt.hasNext();) {
                internalList.add(modelIt.next());
                // Counted in step with each add, starting from the inherited 0, so size always
                // equals the copied list's length.
                size++;
            }
        } catch (ModelException modelEx) {
            // The exception is passed on to the caller, so an incomplete enumeration is never
            // returned as if it were complete.
            throw new IllegalStateException("Unable to read the list model.", modelEx);
        }

    }
}
