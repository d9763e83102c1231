/*
 * Exposes the parts of a WSIF message for a booking result as typed bean properties. These are a
 * boolean Status, the strings ID, StartDate, Reason, Destination and Worker, and the Employee
 * requestor and FlightReservation objects. Each getter and setter goes straight to the inherited
 * getObjectPart or setObjectPart under a fixed part name. get and put accept any key and first
 * resolve it with generateObjectPartKeyForPropertyName against the parts of the message
 * definition. Read failures give false or null, and write failures come out as
 * IllegalArgumentException.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public  class BookTravelOutputMessage extends com.ibm.wsif.jca.util.WSIFMessageImpl {
	
	public BookTravelOutputMessage(WSIFMessage msg) {
		super(msg);
	}
  
    public boolean getStatus() {
      try {
      	// The part must hold a Boolean, because the cast throws ClassCastException for any other
      	// type and the catch below does not handle that.
      	Boolean b = (Boolean) super.getObjectPart("Status");
        return b.booleanValue();
      } catch (WSIFException we) {
        return false;
      }
    }
    
    public void setStatus(boolean value) {
      try {
        super.setObjectPart("Status",new Boolean(value));
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
	
  
    public String getID() {
      try {
        // The name is matched exactly here: this reads "ID" only, with no case-flipping fallback
        // of the kind get uses.
        return (String) super.getObjectPart("ID");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setID(String value) {
      try {
        super.setObjectPart("ID",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public String getStartDate() {
      try {
        return (String) super.getObjectPart("StartDate");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setStartDate(String value) {
      try {
        super.setObjectPart("StartDate",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public String getReason() {
      try {
        return (String) super.getObjectPart("Reason");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setReason(String value) {
      try {
        super.setObjectPart("Reason",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public com.ibm.wps.wfi.sample.Employee getRequestor() {
      try {
        // The stored part is cast to the sample Employee type, so a part of any other type raises
        // ClassCastException.
        return (com.ibm.wps.wfi.sample.Employee) super.getObjectPart("Requestor");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setRequestor(com.ibm.wps.wfi.sample.Employee value) {
      try {
        super.setObjectPart("Requestor",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public com.ibm.wps.wfi.sample.FlightReservation getFlightReservation() {
      try {
        return (com.ibm.wps.wfi.sample.FlightReservation) super.getObjectPart("FlightReservation");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setFlightReservation(com.ibm.wps.wfi.sample.FlightReservation value) {
      try {
        super.setObjectPart("FlightReservation",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public String getDestination() {
      try {
        return (String) super.getObjectPart("Destination");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setDestination(String value) {
      try {
        super.setObjectPart("Destination",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
    public String getWorker() {
      try {
        return (String) super.getObjectPart("Worker");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setWorker(String value) {
      try {
        super.setObjectPart("Worker",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
    public Object get(Object key)
    {
      String partname = generateObjectPartKeyForPropertyName(key);
      try {
        // Unlike the typed getters, a WSIFException here falls through to the null return below.
        return super.getObjectPart(partname);
      }
      catch (WSIFException we){
      }
      return null;
    }
    public Object put(Object key,Object value)  {
      Object old = null;
      String partname = generateObjectPartKeyForPropertyName(key);
	try {
        // The previous value is read first so it can be returned the way a Map put does. A failed
        // read leaves old as null and does not stop the write.
        old = super.getObjectPart(partname);
	} catch (WSIFException e) {
	}
      
      try {
        super.setObjectPart(partname,value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
        // Returns the part's value from before the write, or null when that read failed or gave
        // null.
        return old;
    }
    // Uses the name with its first letter's case flipped when the message definition has no part of the given name.
    private String generateObjectPartKeyForPropertyName(Object obj) {
      String partname = (obj == null) ? null : obj.toString();
      String switchCaseName = partname;
      if (switchCaseName != null && switchCaseName.length() > 0) {
    	// Example: the key "status" starts in lower case, so switchCaseName becomes "Status", and
    	// the key "ID" becomes "iD". toLowerCase leaves a first character that is not a letter
    	// unchanged.
    	if(Character.isLowerCase(switchCaseName.charAt(0))) {
    		switchCaseName = new StringBuffer(String.valueOf(Character.toUpperCase(switchCaseName.charAt(0)))).append(switchCaseName.substring(1)).toString();
    	} else {
    		switchCaseName = new StringBuffer(String.valueOf(Character.toLowerCase(switchCaseName.charAt(0)))).append(switchCaseName.substring(1)).toString();
    	}
      }
      Message msg = this.getMessageDefinition();
      if (msg != null ) {
        Map parts = msg.getParts();
        // The flipped form is used whenever the given name is missing, even when the flipped name
        // is missing too. With no definition or no parts map, the name is kept as given.
        if (parts != null && !parts.containsKey(partname)) {
          partname = switchCaseName;
        }
      }
      return partname;
    }
}
