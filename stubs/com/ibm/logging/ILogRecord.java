/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.ILogRecord): one logged record; records are chained. */
package com.ibm.logging;

public interface ILogRecord {
    ILogRecord getNext();

    void setNext(ILogRecord next);

    long getTimeStamp();

    void setTimeStamp(long timeStamp);

    long getType();

    void setType(long type);

    String getText();

    void setText(String text);

    String[] getParameters();

    void setParameters(String[] parameters);

    String getMessageFile();

    void setMessageFile(String messageFile);

    Object getAttribute(String name);

    void setAttribute(String name, Object value);
}
