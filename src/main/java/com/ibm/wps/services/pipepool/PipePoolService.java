package com.ibm.wps.services.pipepool;

import com.ibm.wps.pe.ext.ppr.PortletContainerPPRExtException;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.services.Service;

/**
 *
 * Service interface for the Pipe Pool Service
 */
public abstract class PipePoolService extends Service {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * A pipe pool manages Pipes, and as such, a mechanism is needed to purge the pool
     * of any strongly referenced pipes from time to time, and allow the GC to clean
     * them up.
     */
    public abstract void compact();

    /**
     * Get a Pipe instance from the pool
     * @return DisposablePipe A pipe instance to use to load a portlet
     * @throws PortletContainerPPRExtException
     */
    public abstract DisposablePipe getPipe() throws PortletContainerPPRExtException;

    /**
     * Get a pipe instance from the pool
     * @param resizeable Set to true to get a Pipe with a resizeable output buffer.
     * The default Pipe has a fixed sized output buffer.
     * @return DisposablePipe A pipe instance to use to load a portlet
     * @throws PortletContainerPPRExtException
     */
    public abstract DisposablePipe getPipe(boolean resizeable) throws PortletContainerPPRExtException;
}
