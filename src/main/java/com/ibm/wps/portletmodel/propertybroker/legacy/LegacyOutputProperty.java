package com.ibm.wps.portletmodel.propertybroker.legacy;

import com.ibm.portal.portletmodel.CommunicationSource;

/**
 * An output property of a legacy (IBM API or JSR 168 with WSDL) portlet, backed by a datastore
 * portlet property: the source of a wire.
 */
public interface LegacyOutputProperty extends CommunicationSource
{
}
