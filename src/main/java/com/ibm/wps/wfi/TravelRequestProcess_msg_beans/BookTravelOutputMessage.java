package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import com.ibm.wps.wfi.sample.Employee;
import com.ibm.wps.wfi.sample.FlightReservation;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

/**
* 	WSIF Message Bean representing the BookTravelOutputMessage message
*	
*/
public class BookTravelOutputMessage extends com.ibm.wsif.jca.util.WSIFMessageImpl {
	
	/*//////////////////////////////////////////////////////////////////*/
	/* CONSTRUCTORS                                                  */
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Bean creation delegates to the base class WSIFMessageImpl
	*	@param message message to wrap in this bean
	*/
	public BookTravelOutputMessage(WSIFMessage message) {
		// Part values live in the wrapped message held by the base class; this bean keeps no
		// fields of its own.
		super(message);
	}
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Status*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Status' message part
	*/
	public boolean getStatus() {
		// Only a WSIFException from the lookup maps to false; a stored value that is not a Boolean
		// makes the cast throw ClassCastException to the caller.
		try {
			//  Cast Note: The cast of the value retrieved from WSIFMessage to 
			//	a boolean requires us to wrap it as an Object.
			return ((Boolean)super.getObjectPart("Status")).booleanValue();
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return false;
		}
	}
	
	/**
	*	Set the value of the 'Status'  message part
	*/
	public void setStatus(boolean value) {
		try {
			//  Cast Note: WSIFMessage requires us to wrap it as an Object.
			super.setObjectPart("Status", new Boolean(value));
		} catch (WSIFException exc) {
			// The checked WSIFException becomes an unchecked one, so callers need not declare it;
			// only its text is kept, not the exception as cause.
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'ID*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'ID' message part
	*/
	public java.lang.String getID() {
		try {
			// A missing part and a part holding null both come back as null, so callers cannot
			// tell them apart.
			return (java.lang.String)super.getObjectPart("ID");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'ID'  message part
	*/
	public void setID(java.lang.String value) {
		try {
			super.setObjectPart("ID", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'StartDate*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'StartDate' message part
	*/
	public java.lang.String getStartDate() {
		try {
			// The part is read as a String, so a date stored in any other type makes this cast
			// throw ClassCastException.
			return (java.lang.String)super.getObjectPart("StartDate");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'StartDate'  message part
	*/
	public void setStartDate(java.lang.String value) {
		try {
			super.setObjectPart("StartDate", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Reason*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Reason' message part
	*/
	public java.lang.String getReason() {
		try {
			return (java.lang.String)super.getObjectPart("Reason");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'Reason'  message part
	*/
	public void setReason(java.lang.String value) {
		try {
			super.setObjectPart("Reason", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Requestor*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Requestor' message part
	*/
	public com.ibm.wps.wfi.sample.Employee getRequestor() {
		try {
			// A part holding anything but an Employee makes the cast throw ClassCastException;
			// only WSIFException is mapped to null.
			return (com.ibm.wps.wfi.sample.Employee)super.getObjectPart("Requestor");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'Requestor'  message part
	*/
	public void setRequestor(com.ibm.wps.wfi.sample.Employee value) {
		try {
			super.setObjectPart("Requestor", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'FlightReservation*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'FlightReservation' message part
	*/
	public com.ibm.wps.wfi.sample.FlightReservation getFlightReservation() {
		try {
			// As with Requestor, only WSIFException gives null; a value of another type fails the
			// cast instead.
			return (com.ibm.wps.wfi.sample.FlightReservation)super.getObjectPart("FlightReservation");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'FlightReservation'  message part
	*/
	public void setFlightReservation(com.ibm.wps.wfi.sample.FlightReservation value) {
		try {
			super.setObjectPart("FlightReservation", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Destination*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Destination' message part
	*/
	public java.lang.String getDestination() {
		try {
			return (java.lang.String)super.getObjectPart("Destination");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'Destination'  message part
	*/
	public void setDestination(java.lang.String value) {
		try {
			super.setObjectPart("Destination", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Worker*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Worker' message part
	*/
	public java.lang.String getWorker() {
		try {
			return (java.lang.String)super.getObjectPart("Worker");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'Worker'  message part
	*/
	public void setWorker(java.lang.String value) {
		try {
			super.setObjectPart("Worker", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'Editor*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'Editor' message part
	*/
	public java.lang.String getEditor() {
		try {
			return (java.lang.String)super.getObjectPart("Editor");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'Editor'  message part
	*/
	public void setEditor(java.lang.String value) {
		try {
			super.setObjectPart("Editor", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods required by Map */
	/*//////////////////////////////////////////////////////////////////*/
	/**
	*	Return the message part object part associated with the key specified.
	*	<p>
	*	This is part of implementing a <code>Map</code> interface for bean msgs.
	*/
	public Object get(Object key) {
		// The key is resolved against the part names first, so "status" and "Status" both reach
		// the part Status.
		String stringKey = generateObjectPartKeyForPropertyName(key);
		try {
			return super.getObjectPart(stringKey);
		} catch (WSIFException exc) {
			// We swallow exceptions - this is in line with Map art.
			return null;
		}
	}
	
	/**
	*	Set the message part object part associated with the key specified.
	*	<p>
	*	This is part of implementing a <code>Map</code> interface for bean msgs.
	*/
	public Object put(Object key, Object value) {
		Object oldValue = null;
		
		String stringKey = generateObjectPartKeyForPropertyName(key);
		try {
			// The old value must be read before the write so it can be returned as Map.put does;
			// if the read fails the old value stays null.
			oldValue = super.getObjectPart(stringKey);
		} catch (WSIFException exc) {
			// We swallow exceptions - this is in line with Map art.
		}
		try {
			super.setObjectPart(stringKey, value);
			return oldValue;
		} catch (WSIFException exc) {
			// A failed write throws, so the caller never receives the old value in that case.
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	
	/**
	*   This method gets the appropriate part name for the property name
	*   specified. It does this by examining the metadata for the
	*   message definition delegate associated with this bean.
	*   Specifically, it first checks to see if a part exists with the
	*   exact 'property name' specified. If this is found, it is used,
	*     else the property name with the case of its first letter
	*   switched is used.
	*   <p>
	*   This lets callers of the <code>get</code> and <code>put</code>
	*   methods of this class name a part with its first letter in
	*   either case.
	*	<p>
	*	However, this does not always work - if we have a WSDL operation
	*	with a message that contains parts <code>Customer</code> and
	*	<code>customer</code> (why?) this approach fails.
	*	@param key Key to use to find the part name for
	*	@return String Name of the part
	*/
	private String generateObjectPartKeyForPropertyName(Object key) {
		String propertyName = null;
		
			// Any key is used in its string form; a null key leaves both candidate names null.
			propertyName = key == null ? null : key.toString();
		
		// Default to the exact property name
		String partName = propertyName;
		
		String case2PartName = propertyName;
		if (case2PartName != null && case2PartName.length() > 0)
		{
			if (Character.isLowerCase(case2PartName.charAt(0)))
			{
				// For example "startDate" becomes "StartDate" and "ID" becomes "iD"; a first
				// character without case, such as a digit, is left as it is.
				case2PartName = new StringBuffer().append(
					Character.toUpperCase(case2PartName.charAt(0)))
					.append(case2PartName.substring(1)).toString();
			}
			else
			{
				case2PartName = new StringBuffer().append(
					Character.toLowerCase(case2PartName.charAt(0)))
					.append(case2PartName.substring(1)).toString();
			}
		}
		
		//  Does a message defintion exist? If not, return exact property
		//	name we were given.
		Message messageDef = this.getMessageDefinition();
		if (messageDef == null)
		{
			// With no definition there is nothing to check against, so no case switching is tried.
			return propertyName;
		}
		
		//  Find the set of parts defined 
		Map parts = messageDef.getParts();
		// The switched name is not checked against the parts, so "id" becomes "Id", which is still
		// not the part ID, and the later lookup fails.
		if (parts != null && !parts.containsKey(propertyName))
		{
			partName = case2PartName;
		}
		
		return partName;
	}

}
