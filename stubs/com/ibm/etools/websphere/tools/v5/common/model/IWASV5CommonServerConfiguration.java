/* Stand-in for the application server tools' server configuration
 * (com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfiguration): type only. */
package com.ibm.etools.websphere.tools.v5.common.model;

public interface IWASV5CommonServerConfiguration {
}
