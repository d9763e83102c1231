/*
 * Describes an employee record as a WSIF format part with four String elements: name, id,
 * department and role. The constructor registers them in that order with addElement, and each
 * getter and setter reads or writes the value under the same name, at index 0, through basicGet
 * and basicSet.
 */
package com.ibm.wps.wfi.sample;

import com.ibm.wsif.format.jca.WSIFFormatPartImpl;

public class Employee extends WSIFFormatPartImpl
{  
    /**
     * Class for java.lang.String, loaded by name on the first construction and reused by later
     * Employee instances.
     */
    static Class stringClass;
    
    public Employee() {
    { Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
                // so the constructor declares no exception.
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("name", type);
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
    this.addElement("department", type);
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
    this.addElement("role", type);
    }
    }


    
    // getters and setters for our fields     
    public String getName() { return (String)super.basicGet("name", 0); }
    
    /**
     * Getters cast the stored value to String; anything else stored under the name raises
     * ClassCastException.
     */
    public void setName(String value) { super.basicSet("name", 0, value); }
    
    public String getId() { return (String)super.basicGet("id", 0); }
    
    public void setId(String value) { super.basicSet("id", 0, value); }
    
    public String getDepartment() { return (String)super.basicGet("department", 0); }
    
    public void setDepartment(String value) { super.basicSet("department", 0, value); }
    
    public String getRole() { return (String)super.basicGet("role", 0); }
    
    public void setRole(String value) { super.basicSet("role", 0, value); }
     
}
