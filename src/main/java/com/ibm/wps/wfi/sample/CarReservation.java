/*
 * Describes a car reservation record as a WSIF format part with nine named elements, eight of type
 * String and a price of type Float. The constructor registers each element name with its Class
 * through addElement. The typed getters and setters then read and write the stored value under
 * that same name, at index 0, through basicGet and basicSet. The Class objects are looked up once
 * and kept in static fields shared by all instances.
 */
package com.ibm.wps.wfi.sample;

import com.ibm.wsif.format.jca.WSIFFormatPartImpl;

public class CarReservation extends WSIFFormatPartImpl
{  
    /**
     * Cached Class for java.lang.String, shared by every CarReservation; it is null until the
     * first constructor run loads it, and later instances reuse it.
     */
    static Class stringClass;
    
    /**
     * Cached Class for java.lang.Float, filled the same way and used only for the price element.
     */
    static Class floatClass;
    
    /**
     * Each inner block repeats one pattern: take the cached Class, load it by name and store it if
     * the cache is still empty, then register one element. The blocks run in source order, so
     * elements are added as id, startdate, starttime, enddate, endtime, source, destination,
     * carsize, price.
     */
    public CarReservation() {
    { Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                // Class.forName throws the checked ClassNotFoundException; wrapping it as
                // NoClassDefFoundError, an unchecked Error, lets the constructor go without a
                // throws clause.
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("id", type);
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
    this.addElement("startdate", type);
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
    this.addElement("starttime", type);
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
    this.addElement("enddate", type);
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
    this.addElement("endtime", type);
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
    this.addElement("source", type);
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
    this.addElement("destination", type);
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
    this.addElement("carsize", type);
    }
    {  Class type = floatClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.Float");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            floatClass = type;
        }
    this.addElement("price", type);
    }
    }


    
    // getters and setters for our fields     
    public String getId() { return (String)super.basicGet("id", 0); }
    
    /**
     * Each accessor uses the exact name registered in the constructor, so renaming an element
     * means changing the addElement call and both accessors together.
     */
    public void setId(String value) { super.basicSet("id", 0, value); }
    
    public String getStartdate() { return (String)super.basicGet("startdate", 0); }
    
    public void setStartdate(String value) { super.basicSet("startdate", 0, value); }
    
    public String getStarttime() { return (String)super.basicGet("starttime", 0); }
    
    public void setStarttime(String value) { super.basicSet("starttime", 0, value); }
    
    public String getEnddate() { return (String)super.basicGet("enddate", 0); }
    
    public void setEnddate(String value) { super.basicSet("enddate", 0, value); }
    
    public String getEndtime() { return (String)super.basicGet("endtime", 0); }
    
    public void setEndtime(String value) { super.basicSet("endtime", 0, value); }
    
    public String getSource() { return (String)super.basicGet("source", 0); }
    
    public void setSource(String value) { super.basicSet("source", 0, value); }
    
    public String getDestination() { return (String)super.basicGet("destination", 0); }
    
    public void setDestination(String value) { super.basicSet("destination", 0, value); }
    
    public String getCarsize() { return (String)super.basicGet("carsize", 0); }
    
    public void setCarsize(String value) { super.basicSet("carsize", 0, value); }
    
    /**
     * The stored value is cast to Float, so a non-Float value held under price raises
     * ClassCastException here.
     */
    public Float getPrice() { return (Float)super.basicGet("price", 0); }
    
    public void setPrice(Float value) { super.basicSet("price", 0, value); }
     
}
