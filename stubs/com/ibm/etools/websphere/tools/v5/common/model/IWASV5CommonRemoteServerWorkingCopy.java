/* Stand-in for the application server tools' remote server working copy
 * (com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServerWorkingCopy): the type
 * only; the project calls none of its members. */
package com.ibm.etools.websphere.tools.v5.common.model;

public interface IWASV5CommonRemoteServerWorkingCopy {
}
