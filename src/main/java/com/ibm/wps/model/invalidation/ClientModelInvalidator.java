/*
 * Invalidates client models and, on static invalidation, reloads the client registry and clears
 * the servlet's client map. For a model, a created object or a rollback resets the whole model,
 * while other changes invalidate just the object ID with its type. In both cases the inherited
 * trigger is notified afterwards.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.engine.Servlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.SafeHashMap;

public class ClientModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private final static Logger logger = LogManager.getLogManager().getLogger(ClientModelInvalidator.class);

    /** update registry flag */
    protected boolean updateRegistry = false;

    /** List of Servlet clients */
    protected SafeHashMap iServletClients;

    public ClientModelInvalidator() {
    
    }

    public String toString() {
        return "ClientModelInvalidator,updateRegistry=" + updateRegistry;
    }

    public void invalidate(Object model, InvalidationEvent data) throws ModelInvalidationException {
        
        // Created objects and rollbacks cannot be applied as a change to a single entry, so the
        // full model is reset.
        if (data.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED || data.getMode() == InvalidationEvent.MODE_ROLLBACK) {
            ((Invalidatable) model).invalidate();
            if (logger.isLogging(112)) logger.text(112,"ClientModelInvalidator.invalidate","Invalidating model "+model);
        } else {
            ((Invalidatable) model).invalidate(data.getOid(), data.getInvalidationType());
            if (logger.isLogging(112)) logger.text(112,"ClientModelInvalidator.invalidate","Invalidating Object "+ObjectIDUtils.dump(data.getOid())+" in model "+model+".");
        }
        // Runs after both branches, once the model has been invalidated.
        listener.invalidated((Invalidatable) model);
    }

    /**
     * The event's contents are not used, so any static event reloads the registry and clears the
     * map.
     */
    public void invalidate(InvalidationEvent data) throws ModelInvalidationException {
        if (logger.isLogging(112)) logger.text(112,"ClientModelInvalidator.invalidate","static invalidation.");
        // The registry is reloaded first; clearing the map returned by Servlet.getClients
        // afterwards drops any client entries cached before the reload.
        ClientRegistry.reload();
        // clear cache
        (Servlet.getClients()).clear();
    }
}
