/* Stand-in for the application server tools' version 5.1 server configuration type
 * (com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfiguration): the project calls none of its members. */
package com.ibm.etools.websphere.tools.v51.model;

public interface IWASV51ServerConfiguration {
}
