/* Stand-in for the application server tools' server configuration working copy
 * (com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerConfigurationWorkingCopy): type only. */
package com.ibm.etools.websphere.tools.v5.common.model;

public interface IWASV5CommonServerConfigurationWorkingCopy extends IWASV5CommonServerConfiguration {
}
