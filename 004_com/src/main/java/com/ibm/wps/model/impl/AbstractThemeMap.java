/*
 * Provides the shared theme lookups for a theme list model, while subclasses load and iterate the
 * themes through the abstract reload and iterator. getDefault passes a visitor to apply to pick
 * the theme marked as default. getTheme resolves an object ID through findByID and turns a miss
 * into ObjectNotFoundException.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Theme;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;

/**
 * This class implements the model layer abstraction for a List of Themes.
 */
abstract class AbstractThemeMap extends AdministrableModel {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76 and 5724-E77, "
            + "(C) Copyright Northwind Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Protected, so only subclasses can build it; it loads nothing, and AdminThemeMap fills its
     * list in its own constructor.
     */
    protected AbstractThemeMap(IsolationMode aMode, ModelContext aContext)
            throws DataException {
        super(aMode, aContext);
        if (isLogging()) {
            traceLog("AbstractThemeMap(new)", "");
        }
    }


    public abstract void reload() throws DataException;

    public abstract Iterator iterator() throws DataException;

    public Theme getDefault() throws ModelException, DataException {

        if (isLogging())
            traceLog("AbstractTmemeMap.getDefault", ">>");

        // The visitor matches a theme whose isDefault is true, and the object that apply returns
        // is cast to Theme as the result.
        Theme rc = (Theme) apply( new ListVisitor() {
            public boolean visit(Object aCandidate) throws ModelException, DataException {
                return ((Theme) aCandidate).isDefault();
            }
        } );

        if (isLogging()) {
            traceLog("AbstractThemeMap.getDefault", "<< rc = " + rc);
        }

        return rc;
    }

    
    /**
     * Returns a theme base on its object id
     * @param aObjectID - object id
     * @return Theme
     * @throws ObjectNotFoundException - Object not found
     * 
     */
    public Theme getTheme(ObjectID aObjectID) throws ModelException,
            ObjectNotFoundException, DataException {
        if (isLogging()) {
            traceLog("AbstractTmemeMap.getTheme", ">> aObjectID="
                    + ObjectIDUtils.dump(aObjectID));
        }

        Theme elem = (Theme)super.findByID(aObjectID);
        // A null from findByID becomes ObjectNotFoundException carrying the dumped ID, so callers
        // get either a theme or an exception.
        if (elem == null) {
            throw new ObjectNotFoundException(ModelMessages.NOTFOUND_2, ObjectIDUtils.dump(aObjectID));
        }

        if (isLogging()) {
            traceLog("AbstractThemeMap.getTheme", "<< elem=" + elem);
        }
        return elem;
    }
}
