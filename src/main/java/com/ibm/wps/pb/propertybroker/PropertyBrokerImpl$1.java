/*
 * Declares an empty, package-private class with no fields or methods.
 */
package com.ibm.wps.pb.propertybroker;

class PropertyBrokerImpl$1
{
}
