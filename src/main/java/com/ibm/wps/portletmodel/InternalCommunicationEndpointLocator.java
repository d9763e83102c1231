/*
 * Widens the public endpoint locator with lookups that return a typed source or target, found
 * either by object id or by QName. The empty provider in CommunicationEndpointHelper implements it
 * and returns null from each.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.portletmodel.CommunicationTarget;

import javax.xml.namespace.QName;

public interface InternalCommunicationEndpointLocator extends CommunicationEndpointLocator
{

    public CommunicationSource findSourceByID(final ObjectID sourceID);

    public CommunicationTarget findTargetByID(final ObjectID targetID);

    public CommunicationSource findSourceByQName(final QName sourceName);

    public CommunicationTarget findTargetByQName(final QName targetName);

}
