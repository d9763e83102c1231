/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.IConstants): the
 * toolkit's shared constants; the project's records implement it and read none of them. */
package com.ibm.logging;

public interface IConstants {
}
