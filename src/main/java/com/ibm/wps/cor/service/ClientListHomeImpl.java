/*
 * Hands out one ClientListProviderImpl, created when the home is constructed, so every caller of
 * getClientListProvider shares the same provider instance.
 */
package com.ibm.wps.cor.service;

import com.ibm.portal.cor.service.ClientListHome;
import com.ibm.portal.cor.service.ClientListProvider;

public class ClientListHomeImpl implements ClientListHome {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final ClientListProvider provider;

    public ClientListHomeImpl() {
        provider = new ClientListProviderImpl();
    }

    /**
     * Returns the same instance on each call; it is never null once construction finishes.
     */
    public ClientListProvider getClientListProvider() {
        return provider;
    }
}
