package com.ibm.portal.portletmodel;

/**
 * The source definition delivers data. To that end it defines the unique name and the data type of the event.
 * 
 * @see CommunicationDatatype
 * 
 */
public interface CommunicationSource extends CommunicationEndpoint {
}
