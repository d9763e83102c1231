/*
 * For an array of portlet descriptors, finds the handle under which the producer offers each one.
 * It gets the provider's portlet pool and indexes every producer-offered portlet's handle by its
 * descriptor ObjectID. It then looks up each descriptor in order, so the result lines up position
 * by position with the input. A null input gives null, and an empty array gives an empty array. If
 * getting the provider throws WSRPException, the failure is logged and every entry stays null.
 */
package com.ibm.wps.wsrp.producer.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.ProviderAccess;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps portlet descriptors to the handles of the portlets offered by the producer.
 */
public class IDGenerator {
    private static final String COPYRIGHT = "Licensed Materials - Property of " + "Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright "
            + "Example Corp. 2001, 2005 - All Rights reserved. US " + "Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with " + "Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(IDGenerator.class);

    private static final String GET_PROD_OFFERED_HANDLES = "getProducerOfferedPortletHandles()";

    // Returns the producer offered portlet handle for each WSP provided descriptor; other entries stay null.
    public static String[] getProducerOfferedPortletHandles(PortletDescriptor[] portDescs) {

        String[] handles = null;

        if (portDescs != null) {
            // Allocated before the provider lookup, so the caller gets an array as long as the
            // input even when the lookup fails.
            handles = new String[portDescs.length];

            if (portDescs.length > 0) {
                Provider provider = null;
                PortletPool pool = null;
                try {
                    provider = ProviderAccess.getProvider();
                    pool = provider.getPortletPool();
                } catch (WSRPException e) {
                    logger.message(100, GET_PROD_OFFERED_HANDLES, ProviderMessages.INITIALIZATION_FAILED_1, new Object[] { "provider" }, e);
                }

                if (pool != null) {
                    Iterator offeredPortlets = pool.getAllProducerOfferedPortlets(null);

                    // If two offered portlets share a descriptor ObjectID, the one seen later in
                    // the iterator overwrites the earlier handle.
                    Map allHandles = new HashMap(256);

                    while (offeredPortlets.hasNext()) {
                        Portlet portlet = (Portlet) (offeredPortlets.next());
                        String handle = portlet.getPortletHandle();
                        //
                        // keyed by the portlet descriptor's object ID
                        //
                        ObjectID oid = portlet.getPortletDescriptorHandleObjectID();
                        allHandles.put(oid, handle);
                    }

                    for (int i = 0; i < portDescs.length; i++) {

                        // Descriptors for which isWspProvided is false get null. So does a
                        // descriptor that passes but has no offered portlet under its ObjectID.
                        if (portDescs[i].isWspProvided()) {
                            handles[i] = (String) allHandles.get(portDescs[i].getObjectID());
                        } else {
                            handles[i] = null;
                        }
                    }
                }
            }
        }
        
        return handles;
    }

}
