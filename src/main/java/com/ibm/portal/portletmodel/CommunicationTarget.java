package com.ibm.portal.portletmodel;

/**
 * The target definition consumes data. To that end it defines the unique name and the data type of the event. The target might differ from the source, if the data type is not given or it is a plain
 * alias of the source.
 * 
 * @see CommunicationDatatype
 * 
 */
public interface CommunicationTarget extends CommunicationEndpoint {
}
