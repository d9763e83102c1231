package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * Abstract base class for persisted commands involving themes and skins.
 */
public abstract class AbstractThemeCommand extends AbstractCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Additional parameter the specifies the caller of this command.
     */
    protected User iUser;

    /**
     * Model context to be used by the command.
     */
    protected ModelContext iModelContext;

    /**
     * Reads the skin data from the persisted storage.
     * @param oid Specifies the object identifier.
     * @return Returns the skin descriptor from the persisted storage.
     */
    protected SkinDescriptor getSkinDescr(ObjectID oid) throws DataBackendException {
        // find may return null. The delete commands treat null as "skin or theme not found".
        return DatastoreUtil.getSkinDescriptorHome().find(oid);
    }

    /**
     * Reads the theme data from the persisted storage.
     * @param oid Specifies the object identifier.
     * @return Returns the theme descriptor from the persisted storage.
     */
    protected ThemeDescriptor getThemeDescr(ObjectID oid) throws DataBackendException {
        // A null result is treated by DeleteThemeCommand as "theme not found".
        return DatastoreUtil.getThemeDescriptorHome().find(oid);
    }

    /**
     * Sets the caller.
     * @param aUser The caller to set
     */
    public void setUser(User aUser) {
        this.iUser = aUser;
    }

    /**
     * Sets the model contex.
     * @param aModelContext The model context to set
     */
    public void setModelContext(ModelContext aModelContext) {
        this.iModelContext = aModelContext;
    }

    /**
     * The base check always passes, and iUser is not required. Subclasses add their own checks on
     * top.
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

}
