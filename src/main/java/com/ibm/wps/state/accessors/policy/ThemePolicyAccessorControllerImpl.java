/*
 * Adds a setter to the read-only theme policy accessor that writes through the document controller
 * stored by reset. After a write, iThemePolicy is replaced first by what setValue returns and then
 * by what resolve returns. reset must run before setPolicyName, or iController is null.
 */
package com.ibm.wps.state.accessors.policy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Theme policy accessor that can also change the theme policy.
 */
public class ThemePolicyAccessorControllerImpl extends
        ThemePolicyAccessorImpl implements ThemePolicyAccessorController
{

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ThemePolicyAccessorControllerImpl.class);

    protected DocumentController iController;

    /**
     * Constructor for ThemePolicyAccessorControllerImpl.
     * @param pool
     */
    public ThemePolicyAccessorControllerImpl(ObjectPool pool)
    {
        super(pool);
    }

    public void setPolicyName(String policyName)
    {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setPolicyName",policyName);

        // A non-null name, including an empty one, is always written and resolved.
        if (policyName != null)
        {
            iThemePolicy = iController.setValue(iThemePolicy, policyName);
            resolve();
        }
        else
        {
            // Null clears the policy by writing an empty string, which getPolicyName reads as
            // null; the write is skipped when no policy is set. Example: value "x",
            // setPolicyName(null) writes "", and a second call finds null and writes nothing.
            if (getPolicyName() != null) // must be non null to turn to null
            {
                iThemePolicy = iController.setValue(iThemePolicy,""); //$NON-NLS-1$ 
                resolve();
            }
        }
    }

    /**
     * The controller is passed to the parent as its DocumentModel and also kept here for later
     * writes.
     */
    public void reset(Node iThemePolicy, DocumentController iController)
    {
        super.reset(iThemePolicy, iController);
        this.iController = iController;
    }

    protected void resolve()
    {
        iThemePolicy = iController.resolve(iThemePolicy);
    }
}
