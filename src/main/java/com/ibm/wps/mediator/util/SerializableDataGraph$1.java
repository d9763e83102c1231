/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.ibm.wps.mediator.util;

class SerializableDataGraph$1 {

}
