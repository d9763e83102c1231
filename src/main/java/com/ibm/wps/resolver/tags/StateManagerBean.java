package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerService;

/**
 * Java Bean interface exposing {@link StateManagerService}.
 */
public interface StateManagerBean extends StateManagerService, Disposable {

    /**
     * Resets the Java Bean to the provided <b>aCtx</b>.
     * 
     * @param aCtx
     *            <b>OPTIONAL</b>
     * 
     * @throws StateManagerException
     */
    public void reset(ContextBean aCtx)
            throws StateManagerException;

    /**
     * Returns access to the underlying {@link StateManagerService}.
     * 
     * @return Returns the underlying {@link StateManagerService}.
     */
    public StateManagerService getStateManagerService();

}
