/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.IRecordType): the
 * record types a record supports, as masks. */
package com.ibm.logging;

import java.util.Hashtable;

public interface IRecordType {
    Hashtable getSupportedTypes();

    long maskLongValue(String mask);

    String maskToString(long mask);
}
