/* Stand-in for the application server tools' version 5.1 EmfUtil (com.ibm.etools.websphere.tools.v51.internal.util.EmfUtil): the version 5
 * stand-in under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.util;

public class EmfUtil extends com.ibm.etools.websphere.tools.v5.internal.util.EmfUtil {
}
