/*
 * Abstract service type for SMF registration that adds no members to the Service it extends;
 * SMFServiceImpl supplies the register and deregister behaviour.
 */
package com.ibm.wps.services.zos.smf;

import com.ibm.wps.services.Service;

/**
 * Service that registers the product with SMF.
 */
public abstract class SMFService extends Service {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems."; //$NON-NLS-1$
}
