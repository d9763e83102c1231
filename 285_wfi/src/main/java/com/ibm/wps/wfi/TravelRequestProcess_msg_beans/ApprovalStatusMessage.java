/*
 * Wraps a WSIF message as a typed bean for an approval status, reading and writing its named parts
 * through the inherited getObjectPart and setObjectPart. The typed getters and setters use the
 * fixed part names "managerApproved" and "Worker". get and put take any key and pass it through
 * generateObjectPartKeyForPropertyName first, so a name that differs only in the case of its first
 * letter can still reach a part listed in the message definition. Reads swallow WSIFException and
 * give a default, while writes turn it into IllegalArgumentException.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public  class ApprovalStatusMessage extends com.ibm.wsif.jca.util.WSIFMessageImpl {
	
	/**
	 * The superclass built from msg holds the parts that every accessor below reads and writes.
	 */
	public ApprovalStatusMessage(WSIFMessage msg) {
		super(msg);
	}
  
    public boolean getManagerApproved() {
      try {
      	Boolean b = (Boolean) super.getObjectPart("managerApproved");
        return b.booleanValue();
      } catch (WSIFException we) {
        // A failed read is reported as false, so the caller cannot tell it apart from a stored
        // false.
        return false;
      }
    }
    
    public void setManagerApproved(boolean value) {
      try {
        super.setObjectPart("managerApproved",new Boolean(value));
      } catch (WSIFException we) {
        // The exception is rethrown unchecked and carries only the WSIFException's text, not the
        // exception itself as a cause.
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
        old = super.getObjectPart(partname);
	} catch (WSIFException e) {
	}
      
      try {
        super.setObjectPart(partname,value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
        return old;
    }
    // Uses the name with its first letter's case flipped when the message definition has no part of the given name.
    private String generateObjectPartKeyForPropertyName(Object obj) {
      String partname = (obj == null) ? null : obj.toString();
      String switchCaseName = partname;
      if (switchCaseName != null && switchCaseName.length() > 0) {
    	if(Character.isLowerCase(switchCaseName.charAt(0))) {
    		switchCaseName = new StringBuffer(String.valueOf(Character.toUpperCase(switchCaseName.charAt(0)))).append(switchCaseName.substring(1)).toString();
    	} else {
    		switchCaseName = new StringBuffer(String.valueOf(Character.toLowerCase(switchCaseName.charAt(0)))).append(switchCaseName.substring(1)).toString();
    	}
      }
      Message msg = this.getMessageDefinition();
      if (msg != null ) {
        Map parts = msg.getParts();
        if (parts != null && !parts.containsKey(partname)) {
          partname = switchCaseName;
        }
      }
      return partname;
    }
}
