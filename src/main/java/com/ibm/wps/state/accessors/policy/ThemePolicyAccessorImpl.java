/*
 * Reads the theme policy name from a state document node stored by reset. Instances are pooled, so
 * the factory calls reset each time one is handed out, replacing any node from earlier use. A null
 * value and an empty value both read as no policy.
 */
package com.ibm.wps.state.accessors.policy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.policy.ThemePolicyAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;

/**
 * A theme policy accessor implementation.
 */

public class ThemePolicyAccessorImpl extends AccessorBase implements
        ThemePolicyAccessor, Constants {

    // LOGGER /////////////////////////////////////////////////////////////////

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ThemePolicyAccessorImpl.class);

    // IMPLEMENTATION /////////////////////////////////////////////////////

    /**
     * The theme policy node.
     */
    protected Node iThemePolicy;


    /**
     * Constructor.
     * @param pool the owning pool.
     */
    public ThemePolicyAccessorImpl(ObjectPool pool) {

        super(pool);
    }

    // ThemePolicyAccessor //////////////////////////////////////////////

    /**
     * Returns the theme policy name.
     * @return the theme policy name, or null if none is set.
     */
    public String getPolicyName() {
        // reset must run first, or iThemePolicy is null and this call fails.
        String nodeValue = iThemePolicy.getNodeValue();
        // An empty value counts as unset, which is how the controller clears a policy; for example
        // a node holding "" returns null.
        if (nodeValue != null && nodeValue.length() > 0)
        {
            if (LOGGER.isLogging(112))
            	LOGGER.text(112, "getPolicyName", nodeValue);

            return nodeValue;

        }
        if (LOGGER.isLogging(112))
			LOGGER.text(112, "getPolicyName", "null");

        return null;
    }

    // RECYCLER ///////////////////////////////////////////////////////////

    public void reset(Node node, DocumentModel ownerModel) {

        if (LOGGER.isLogging(112))
            LOGGER.text(112, "reset", "Node: {0}; document: {1}",
                    new Object[]{node, ownerModel});

        // Only the node is kept here; ownerModel is used just for logging.
        this.iThemePolicy = node;
    }

}
