/*
 * Adds no members beyond two constants and inherits all deploy behaviour. The static logger hides
 * the parent's logger of the same name, so code in subclasses that refers to logger uses this
 * class's logger.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class AbstractInstallApplicationCommand 
    extends AbstractDeployApplicationCommand {
    private static final String COPYRIGHT 
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " + 
        "Ltd. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    
    static final Logger logger = LogManager.getLogManager().getLogger(AbstractInstallApplicationCommand.class);
    private static final String command = "AbstractInstallApplication";

}
