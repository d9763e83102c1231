package com.ibm.wps.wsrp.consumer;

/**
 * Represents consumer environment capabilities.
 *
 */

public interface ConsumerEnvironment extends Consumer, ConsumerCapabilities {
    static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
