/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.IFormatter): turns a record into text. */
package com.ibm.logging;

public interface IFormatter {
    String format(ILogRecord record);
}
