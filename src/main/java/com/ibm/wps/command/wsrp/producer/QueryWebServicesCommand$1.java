/*
 * An empty package-private class with no fields or methods.
 */
package com.ibm.wps.command.wsrp.producer;

class QueryWebServicesCommand$1 {
}
