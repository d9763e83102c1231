package com.ibm.wps.state.accessors.locale;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;

/**
 * Implements a locale accessor controller, which is derived
 * from the {@link LocaleAccessorImpl}, which provides the reading methods.
 *
 */
public class LocaleAccessorControllerImpl extends LocaleAccessorImpl implements LocaleAccessorController
{
    /** A copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** A logger instance. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LocaleAccessorControllerImpl.class);

    /** The document controller, we need it to write to the document model. */
    protected DocumentController iController;

    /**
     * Constructs a LocaleAccessorControllerImpl instance, setting up the
     * object pool, which is used for reuse, when setRoot() is called.
     * @param pool the object pool.
     */
    public LocaleAccessorControllerImpl(final ObjectPool pool)
    {
        super(pool);
    }

    /**
     * {@inheritDoc}
     */
    public void reset(final Node root, final DocumentController controller)
    {
        super.reset(root, controller);
        // This must be set before resolve() or setLocale() run. An instance taken from the pool
        // still holds the controller of its previous use until it is reset.
        iController = controller;
    }

    /**
     * {@inheritDoc}
     */
    protected void resolve()
    {
        // The controller may hand back a different node, so iRoot is replaced with the result.
        iRoot = iController.resolve(iRoot);
    }

    /**
     * {@inheritDoc}
     */
    public void setLocale(final Locale value)
    {
        if (LOGGER.isLogging(112))
            LOGGER.text(112,
                "setLocale()", "setting locale to " + value);

        // A null locale removes the locale node instead of storing a value. A non-null locale is
        // stored in the string form LocaleUtils produces.
        if (value != null)
            iRoot = iController.setValue(iRoot, LocaleUtils.toString(value));
        else
            iRoot = iController.remove(iRoot);

        // Both branches end here, so iRoot is always replaced by the controller's resolved node
        // before the next read.
        resolve();
    }

}
