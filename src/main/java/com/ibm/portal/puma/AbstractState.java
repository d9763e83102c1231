/*
 * Records validation outcomes as a map from a state key to the text "key.reason". It answers
 * whether anything is recorded, which key first carries a non-valid reason, and, through the
 * subclass's getStatus, one key's reason. It also holds five environment values that
 * setEnvironment sets together. EasyState returns the reason part and GroupState returns null.
 */
package com.ibm.portal.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract public class AbstractState implements State {
    private final static String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    /**
     * Shared by all instances. Every trace here uses level 110 and is guarded by isLogging, so the
     * argument arrays are built only when tracing is on.
     */
    private static final Logger cLogger;
    /**
     * Protected, so subclasses may write it directly; getOffendingAttribute and EasyState assume
     * values shaped like setState's "key.reason".
     */
    protected Map states;
    /**
     * Minus one until setEnvironment runs; iCharset and iExtra start as null.
     */
    private int iMin = -1;
    private int iMax = -1;
    private int iActual = -1;
    private String iCharset;
    private String iExtra;
    static 
    {
        cLogger = LogManager.getLogManager().getLogger(AbstractState.class);
    }
    
  
    
    public AbstractState()
    {
        states = new HashMap();
    }
    
    /**
     * Never returns null: an unknown key yields the literal "valid", and after setState("cn",
     * "tooLong") it yields "cn.tooLong".
     */
    public String getState(String state)
    {
        String val = (String)states.get(state);
        if(val == null)
            val = "valid";
        return val;
    }

    /**
     * A repeated key overwrites its earlier reason.
     */
    public void setState(String state, String reason)
    {
        states.put(state, (new StringBuffer()).append(state).append(".").append(reason).toString());
    }

    /**
     * True only while the map is empty; any setState call, even with the reason "valid", makes it
     * false.
     */
    public boolean isValid()
    {
        if(cLogger.isLogging(110))
            cLogger.entry(110, "isValid()");
        boolean isValid = states.isEmpty();
        if(cLogger.isLogging(110))
            cLogger.exit(110, "isValid()", new Object[] {
                new Boolean(isValid), states
            });
        return isValid;
    }

    abstract public String getStatus(String s);

    public String getOffendingAttribute()
    {
        if(cLogger.isLogging(110))
            cLogger.entry(110, "getOffendingAttribute()");
        String offendingAttribute = null;
        // HashMap order is unspecified, so with several offending entries the one returned may
        // differ between runs. Returns null when the map is empty or every reason is "valid".
        Iterator it = states.keySet().iterator();
        // the first state whose reason is not "valid" yields the part before its first '.'
        while(it.hasNext())
        {
            String attr = (String)it.next();
            String offendingState = (String)states.get(attr);
            if(offendingState.equals("valid") || offendingState.endsWith(".valid"))
                continue;
            // The cut is at the first dot of the stored text, so a key that itself contains a dot
            // is truncated: key "a.b" with reason "x" is stored as "a.b.x" and reported as "a".
            int i = offendingState.indexOf('.');
            if(i == -1)
                offendingAttribute = offendingState;
            else
                offendingAttribute = offendingState.substring(0, i);
            break;
        }

        if(cLogger.isLogging(110))
            cLogger.exit(110, "getOffendingAttribute()", offendingAttribute);
        return offendingAttribute;
    }

    /**
     * Calls isValid and getOffendingAttribute, so with tracing on, printing a state also logs
     * their entry and exit.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(255);
        buf.append("states = ");
        buf.append(states);
        buf.append("\n");
        buf.append("isValid: ");
        buf.append(isValid());
        buf.append("\n");
        buf.append("offendingAttribute: ");
        buf.append(getOffendingAttribute());
        buf.append("\n");
        return buf.toString();
    }

    public int getActual()
    {
        return iActual;
    }

    public String getCharset()
    {
        return iCharset;
    }

    public String getExtra()
    {
        return iExtra;
    }

    public int getMax()
    {
        return iMax;
    }

    public int getMin()
    {
        return iMin;
    }

    /**
     * No separate setters exist, and no relation among min, max and actual is checked.
     */
    public void setEnvironment(int min, int max, int actual, String charset, String extra)
    {
        iMin = min;
        iMax = max;
        iActual = actual;
        iCharset = charset;
        iExtra = extra;
    }
}
