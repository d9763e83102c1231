/*
 * Describes a travel request as a WSIF format part with seven String elements: ID, Destination,
 * StartDate, Reason, Requestor, FlightReservation and CarReservation. The constructor adds them in
 * that order, and each accessor reads or writes the value under the same capitalized name, at
 * index 0, through basicGet and basicSet. The Class for String is looked up once and cached in a
 * static field.
 */
package com.ibm.wps.wfi.sample;

import com.ibm.wsif.format.jca.WSIFFormatPartImpl;

public class TravelRequest extends WSIFFormatPartImpl
{  
    /**
     * Shared cache of the String Class; the first block of the first constructor run fills it, and
     * all later blocks and instances reuse it.
     */
    static Class stringClass;
    
    public TravelRequest() {
    { Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                // Rethrows the checked ClassNotFoundException as an unchecked
                // NoClassDefFoundError, keeping the constructor free of a throws clause.
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("ID", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("Destination", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("StartDate", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("Reason", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    // Requestor, FlightReservation and CarReservation are registered as String here, so this
    // record holds them as text, whereas TravelRequestOutputMessage types its Requestor part as
    // Employee and its FlightReservation part as FlightReservation.
    this.addElement("Requestor", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("FlightReservation", type);
    }
    {  Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("CarReservation", type);
    }
    }


    
    // getters and setters for our fields     
    public String getID() { return (String)super.basicGet("ID", 0); }
    
    public void setID(String value) { super.basicSet("ID", 0, value); }
    
    public String getDestination() { return (String)super.basicGet("Destination", 0); }
    
    public void setDestination(String value) { super.basicSet("Destination", 0, value); }
    
    public String getStartDate() { return (String)super.basicGet("StartDate", 0); }
    
    public void setStartDate(String value) { super.basicSet("StartDate", 0, value); }
    
    public String getReason() { return (String)super.basicGet("Reason", 0); }
    
    public void setReason(String value) { super.basicSet("Reason", 0, value); }
    
    /**
     * Returns the requestor as a String, matching the String type registered for it, not an
     * Employee object.
     */
    public String getRequestor() { return (String)super.basicGet("Requestor", 0); }
    
    public void setRequestor(String value) { super.basicSet("Requestor", 0, value); }
    
    public String getFlightReservation() { return (String)super.basicGet("FlightReservation", 0); }
    
    public void setFlightReservation(String value) { super.basicSet("FlightReservation", 0, value); }
    
    /**
     * CarReservation is the last element registered; its accessors, like the others, pass the
     * exact name given to addElement.
     */
    public String getCarReservation() { return (String)super.basicGet("CarReservation", 0); }
    
    public void setCarReservation(String value) { super.basicSet("CarReservation", 0, value); }
     
}
