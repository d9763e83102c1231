package com.ibm.wps.engine;

import com.ibm.portal.WpsException;

/**
 * <p>
 * EngineCommand is an interface for an application specific command to be executed against a {@link RunData} request.
 * </p>
 */
public interface EngineCommand {

    /**
     * Interface fields are implicitly public static final, so this constant is inherited by every
     * implementing class.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The interface method to execute an EngineCommand.
     * 
     * @param data - the cached request
     */
    void execute(RunData data) throws WpsException;
}
