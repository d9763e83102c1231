/*
 * Creates, changes, removes and looks up Producer entries keyed by ObjectID, and lists them all
 * through a raw Iterator. create and modify take the same producer settings: localized text, a
 * WSDL URL, four interface endpoint URLs as strings, provided attribute names, registration
 * properties and a registration handle. The collections are untyped Set and List.
 */
package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public interface ProducerRegistry
{
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public Iterator getAllProducers() throws WSRPException;

    public Producer create(Localized localizedInfo, String wsdlURL, String servDescURL, String regiURL, String markupURL, String portletManURL, Set providedAttrNames, List registrationProperties, String registrationHandle)
        throws WSRPException;

    /**
     * Takes the ObjectID first and otherwise mirrors the parameter order of create, so a change to
     * either signature should keep the two aligned. Unlike create, it returns nothing.
     */
    public void modify(
        ObjectID objectID,
        Localized localizedInfo,
        String wsdlURL,
        String servDescURL,
        String regiURL,
        String markupURL,
        String portletManURL,
        Set providedAttrNames,
        List registrationProperties,
        String registrationHandle)
        throws WSRPException;

    public void remove(ObjectID objectID) throws WSRPException;

    public Producer getProducer(ObjectID objectID) throws WSRPException;

    public boolean exists(ObjectID objectID) throws WSRPException;
}
