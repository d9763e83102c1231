/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.ibm.wps.pe.factory.om.impl;

class DatastoreCommunicationEndpointLoader$1 {
   
}
