/*
 * Builds a predicate over portlet ObjectIDs that reports which portlets a layout model allows.
 * When the model allows every portlet, the predicate is a constant true. Otherwise, the allowed
 * list is turned into a set by ListModelHelper.asSet, and the predicate tests membership in that
 * set.
 */
package com.ibm.wps.content;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutModel;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.model.impl.ListModelHelper;

public class LayoutModelHelper {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2014 - All Rights reserved.";
    
    public static Functional.UnaryOperator<ObjectID, Boolean> getAllowedPortlets(final LayoutModel<?> model) throws DataException, ModelException {
        assert (model != null);

        final Functional.UnaryOperator<ObjectID, Boolean> allHandles;
        // The flag is checked first, so the allowed list is not read when every portlet is
        // permitted.
        if (model.isAllPortletsAllowed()) {
            allHandles = Functional.truth();
        } else {
            allHandles = Functional.contains(ListModelHelper.asSet(model.getAllAllowedPortlets()));
        }
        
        return allHandles;
    }

}
