/* Stand-in for the application server's marker of simple schema types (com.ibm.ws.webservices.engine.encoding.SimpleType). */
package com.ibm.ws.webservices.engine.encoding;

public interface SimpleType {
}
