/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASEvent): the common part of message and trace events. */
package com.ibm.ras;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class RASEvent implements RASIEvent {
    private final long type;
    private final long timeStamp = System.currentTimeMillis();
    private final String className;
    private final String methodName;
    private final String text;
    private final Object[] parameters;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    protected RASEvent(long type, Object sourceClass, String methodName, String text, Object[] parameters) {
        this.type = type;
        this.className = sourceClass == null ? null
                : sourceClass instanceof String ? (String) sourceClass
                : sourceClass instanceof Class ? ((Class) sourceClass).getName() : sourceClass.getClass().getName();
        this.methodName = methodName;
        this.text = text;
        this.parameters = parameters;
        attributes.put("loggingClass", className);
        attributes.put("loggingMethod", methodName);
        attributes.put("threadID", Long.toHexString(Thread.currentThread().getId()));
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public long getType() {
        return type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** The text with its parameters filled in. */
    public String getText() {
        return parameters == null || parameters.length == 0 || text == null ? text : MessageFormat.format(text, parameters);
    }

    public Object[] getParameters() {
        return parameters;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }
}
