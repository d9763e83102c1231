/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMessageLogger): message keys are looked up in the message file, a resource bundle. */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RASMessageLogger extends RASLogger implements RASIMessageLogger {
    private String messageFile;

    public RASMessageLogger() {
        setMessageMask(-1L);
    }

    public RASMessageLogger(String name) {
        super(name);
        setMessageMask(-1L);
    }

    public String getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(String messageFile) {
        this.messageFile = messageFile;
    }

    private static String lookup(String file, String key) {
        if (file != null && key != null) {
            try {
                return ResourceBundle.getBundle(file).getString(key);
            } catch (MissingResourceException e) {
                // the key stands for itself
            }
        }
        return key;
    }

    private void log(long type, Object sourceClass, String methodName, String text, Object[] params) {
        if (isLoggable(type)) {
            fireRASEvent(new RASMessageEvent(type, sourceClass, methodName, text, params));
        }
    }

    public boolean isLoggable(long type) {
        return isLogging() && (type & getMessageMask()) != 0;
    }

    public void message(long type, Object sourceClass, String methodName, String key) {
        msg(type, sourceClass, methodName, key, messageFile, null);
    }

    public void message(long type, Object sourceClass, String methodName, String key, Object param) {
        msg(type, sourceClass, methodName, key, messageFile, new Object[] {param});
    }

    public void message(long type, Object sourceClass, String methodName, String key, Object param1, Object param2) {
        msg(type, sourceClass, methodName, key, messageFile, new Object[] {param1, param2});
    }

    public void message(long type, Object sourceClass, String methodName, String key, Object[] params) {
        msg(type, sourceClass, methodName, key, messageFile, params);
    }

    public void msg(long type, Object sourceClass, String methodName, String key, String file) {
        msg(type, sourceClass, methodName, key, file, null);
    }

    public void msg(long type, Object sourceClass, String methodName, String key, String file, Object param) {
        msg(type, sourceClass, methodName, key, file, new Object[] {param});
    }

    public void msg(long type, Object sourceClass, String methodName, String key, String file, Object param1, Object param2) {
        msg(type, sourceClass, methodName, key, file, new Object[] {param1, param2});
    }

    public void msg(long type, Object sourceClass, String methodName, String key, String file, Object[] params) {
        if (isLoggable(type)) {
            log(type, sourceClass, methodName, lookup(file, key), params);
        }
    }

    public void textMessage(long type, Object sourceClass, String methodName, String text) {
        log(type, sourceClass, methodName, text, null);
    }

    public void textMessage(long type, Object sourceClass, String methodName, String text, Object param) {
        log(type, sourceClass, methodName, text, new Object[] {param});
    }

    public void textMessage(long type, Object sourceClass, String methodName, String text, Object param1, Object param2) {
        log(type, sourceClass, methodName, text, new Object[] {param1, param2});
    }

    public void textMessage(long type, Object sourceClass, String methodName, String text, Object[] params) {
        log(type, sourceClass, methodName, text, params);
    }

    public void exception(long type, Object sourceClass, String methodName, Throwable t) {
        if (isLoggable(type)) {
            StringWriter w = new StringWriter();
            t.printStackTrace(new PrintWriter(w));
            RASMessageEvent event = new RASMessageEvent(type, sourceClass, methodName, String.valueOf(t), null);
            event.setAttribute("exceptionTrace", w.toString());
            fireRASEvent(event);
        }
    }
}
