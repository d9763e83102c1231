/* Stand-in for the application server tools' server working copy
 * (com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonServerWorkingCopy): type only. */
package com.ibm.etools.websphere.tools.v5.common.model;

public interface IWASV5CommonServerWorkingCopy extends IWASV5CommonServer {
}
