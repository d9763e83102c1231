/*
 * Wraps a WSIF message as a typed bean holding three string parts, processStarter, approver and
 * booker, which are read and written through the inherited getObjectPart and setObjectPart. The
 * typed accessors use those lower-case names directly. get and put instead run any key through
 * generateObjectPartKeyForPropertyName, so a key with its first letter's case flipped can still
 * reach a part that the definition lists under the other spelling.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public  class ContactsMessage extends WSIFMessageImpl {
	
	/**
	 * The superclass built from msg holds the parts that these accessors use.
	 */
	public ContactsMessage(WSIFMessage msg) {
		super(msg);
	}
  
  
    public String getProcessStarter() {
      try {
        return (String) super.getObjectPart("processStarter");
      } catch (WSIFException we) {
        // A read failure returns null, the same result as a part that holds null.
        return null;
      }
    }
    public void setProcessStarter(String value) {
      try {
        super.setObjectPart("processStarter",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public String getApprover() {
      try {
        return (String) super.getObjectPart("approver");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setApprover(String value) {
      try {
        super.setObjectPart("approver",value);
      } catch (WSIFException we) {
        throw new IllegalArgumentException(we.toString());
      }
    }
  
    public String getBooker() {
      try {
        return (String) super.getObjectPart("booker");
      } catch (WSIFException we) {
        return null;
      }
    }
    public void setBooker(String value) {
      try {
        super.setObjectPart("booker",value);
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
      // put reads before it writes, so the value it returns is the part's content just before this
      // call.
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
      // When the name is null or empty, switchCaseName stays equal to it, so the fallback below
      // changes nothing.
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
        // Example: if the parts map lists "booker" but not "Booker", the key "Booker" resolves to
        // "booker".
        if (parts != null && !parts.containsKey(partname)) {
          partname = switchCaseName;
        }
      }
      return partname;
    }
}
