/* Stand-in for the application server tools' server (com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServer): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.model;

public interface IWASV5CommonServer {
}
