/*
 * Describes a flight reservation as a WSIF format part with ten named elements: nine String fields
 * for the id, dates, times, airports, airline and seat class, and a Float price. The constructor
 * adds each name with its Class, and the typed accessors read and write values by that name, at
 * index 0, through basicGet and basicSet. TravelRequestOutputMessage carries an instance of this
 * type as its FlightReservation part.
 */
package com.ibm.wps.wfi.sample;

import com.ibm.wsif.format.jca.WSIFFormatPartImpl;

public class FlightReservation extends WSIFFormatPartImpl
{  
    /**
     * Class for java.lang.String, shared across all FlightReservation instances and filled by the
     * first constructor block that finds it null.
     */
    static Class stringClass;
    
    /**
     * Class for java.lang.Float, used only by the price element and cached the same way.
     */
    static Class floatClass;
    
    /**
     * Every block takes the cached Class, loads and stores it only if it is still null, and then
     * registers one element. The blocks run top to bottom, giving the order id, startdate,
     * starttime, enddate, endtime, sourceairport, destinationairport, airline, seatclass, price.
     */
    public FlightReservation() {
    { Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so
                // constructing a reservation needs no try block.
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
    this.addElement("sourceairport", type);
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
    this.addElement("destinationairport", type);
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
    this.addElement("airline", type);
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
    this.addElement("seatclass", type);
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
     * Setters store the value under the element name at index 0, the same pair the matching getter
     * reads.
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
    
    /**
     * The airport accessors pass the full element names sourceairport and destinationairport, the
     * same strings the constructor registered.
     */
    public String getSourceairport() { return (String)super.basicGet("sourceairport", 0); }
    
    public void setSourceairport(String value) { super.basicSet("sourceairport", 0, value); }
    
    public String getDestinationairport() { return (String)super.basicGet("destinationairport", 0); }
    
    public void setDestinationairport(String value) { super.basicSet("destinationairport", 0, value); }
    
    public String getAirline() { return (String)super.basicGet("airline", 0); }
    
    public void setAirline(String value) { super.basicSet("airline", 0, value); }
    
    public String getSeatclass() { return (String)super.basicGet("seatclass", 0); }
    
    public void setSeatclass(String value) { super.basicSet("seatclass", 0, value); }
    
    /**
     * The stored value is cast to Float, so a value of another type held under price raises
     * ClassCastException on read.
     */
    public Float getPrice() { return (Float)super.basicGet("price", 0); }
    
    public void setPrice(Float value) { super.basicSet("price", 0, value); }
     
}
