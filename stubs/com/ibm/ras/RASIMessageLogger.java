/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIMessageLogger): logs messages, from a message file or as text. */
package com.ibm.ras;

public interface RASIMessageLogger extends RASILogger {
    void message(long type, Object sourceClass, String methodName, String key);

    void message(long type, Object sourceClass, String methodName, String key, Object param);

    void message(long type, Object sourceClass, String methodName, String key, Object param1, Object param2);

    void message(long type, Object sourceClass, String methodName, String key, Object[] params);

    void msg(long type, Object sourceClass, String methodName, String key, String file);

    void msg(long type, Object sourceClass, String methodName, String key, String file, Object param);

    void msg(long type, Object sourceClass, String methodName, String key, String file, Object param1, Object param2);

    void msg(long type, Object sourceClass, String methodName, String key, String file, Object[] params);

    void textMessage(long type, Object sourceClass, String methodName, String text);

    void textMessage(long type, Object sourceClass, String methodName, String text, Object param);

    void textMessage(long type, Object sourceClass, String methodName, String text, Object param1, Object param2);

    void textMessage(long type, Object sourceClass, String methodName, String text, Object[] params);

    void exception(long type, Object sourceClass, String methodName, Throwable t);

    String getMessageFile();

    void setMessageFile(String messageFile);

    long getMessageMask();

    void setMessageMask(long mask);
}
