package com.ibm.wps.portletmodel.propertybroker.legacy;

import com.ibm.portal.portletmodel.CommunicationTarget;

/**
 * An input property of a legacy (IBM API or JSR 168 with WSDL) portlet, backed by a datastore
 * portlet property: the target of a wire that has no action of its own.
 */
public interface LegacyInputProperty extends CommunicationTarget
{
}
