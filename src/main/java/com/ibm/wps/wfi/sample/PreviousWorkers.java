/*
 * Holds the names of the previous approver and booker as two String elements of a WSIF format
 * part. The constructor registers Approver and Booker, and the accessors read and write them by
 * those capitalized names, at index 0, through basicGet and basicSet.
 */
package com.ibm.wps.wfi.sample;

import com.ibm.wsif.format.jca.WSIFFormatPartImpl;

public class PreviousWorkers extends WSIFFormatPartImpl
{  
    /**
     * Class for java.lang.String, loaded once by name and shared by every instance.
     */
    static Class stringClass;
    
    public PreviousWorkers() {
    { Class type = stringClass;
        if (type == null) {
            try {
                type = Class.forName("java.lang.String");
            } catch (ClassNotFoundException x) {
                throw new NoClassDefFoundError(x.getMessage());
            }
            stringClass = type;
        }
    this.addElement("Approver", type);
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
    this.addElement("Booker", type);
    }
    }


    
    // getters and setters for our fields     
    public String getApprover() { return (String)super.basicGet("Approver", 0); }
    
    public void setApprover(String value) { super.basicSet("Approver", 0, value); }
    
    public String getBooker() { return (String)super.basicGet("Booker", 0); }
    
    public void setBooker(String value) { super.basicSet("Booker", 0, value); }
     
}
