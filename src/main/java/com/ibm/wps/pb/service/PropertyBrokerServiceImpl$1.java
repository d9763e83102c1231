/*
 * Declares an empty, package-private class with no members at all.
 */
package com.ibm.wps.pb.service;

class PropertyBrokerServiceImpl$1
{
}
