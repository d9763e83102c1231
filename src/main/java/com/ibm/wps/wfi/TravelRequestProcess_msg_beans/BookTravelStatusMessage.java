package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

/**
* 	WSIF Message Bean representing the BookTravelStatusMessage message
*	
*/
public class BookTravelStatusMessage extends com.ibm.wsif.jca.util.WSIFMessageImpl {
	
	/*//////////////////////////////////////////////////////////////////*/
	/* CONSTRUCTORS                                                  */
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Bean creation delegates to the base class WSIFMessageImpl
	*	@param message message to wrap in this bean
	*/
	public BookTravelStatusMessage(WSIFMessage message) {
		super(message);
	}
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'flightBooked*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'flightBooked' message part
	*/
	public boolean getFlightBooked() {
		// Only a WSIFException from the lookup maps to false; a stored value that is not a Boolean
		// makes the cast throw ClassCastException to the caller.
		try {
			//  Cast Note: The cast of the value retrieved from WSIFMessage to 
			//	a boolean requires us to wrap it as an Object.
			return ((Boolean)super.getObjectPart("flightBooked")).booleanValue();
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return false;
		}
	}
	
	/**
	*	Set the value of the 'flightBooked'  message part
	*/
	public void setFlightBooked(boolean value) {
		try {
			//  Cast Note: WSIFMessage requires us to wrap it as an Object.
			super.setObjectPart("flightBooked", new Boolean(value));
		} catch (WSIFException exc) {
			// The checked WSIFException becomes an unchecked one, so callers need not declare it;
			// only its text is kept, not the exception as cause.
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
		// The key is resolved against the part names first, so "FlightBooked" reaches the part
		// flightBooked.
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
			// if the read fails it stays null.
			oldValue = super.getObjectPart(stringKey);
		} catch (WSIFException exc) {
			// We swallow exceptions - this is in line with Map art.
		}
		try {
			super.setObjectPart(stringKey, value);
			return oldValue;
		} catch (WSIFException exc) {
			// A failed write throws, so the old value is not returned in that case.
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
				case2PartName = new StringBuffer().append(
					Character.toUpperCase(case2PartName.charAt(0)))
					.append(case2PartName.substring(1)).toString();
			}
			else
			{
				// For example "FlightBooked" becomes "flightBooked"; a first character without
				// case is left as it is.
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
			return propertyName;
		}
		
		//  Find the set of parts defined 
		Map parts = messageDef.getParts();
		// The switched name is not checked against the parts, so a key matching neither form
		// yields the switched name and the lookup fails.
		if (parts != null && !parts.containsKey(propertyName))
		{
			partName = case2PartName;
		}
		
		return partName;
	}

}
