package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

/**
* 	WSIF Message Bean representing the ContactsMessage message
*	
*/
public class ContactsMessage extends com.ibm.wsif.jca.util.WSIFMessageImpl {
	
	/*//////////////////////////////////////////////////////////////////*/
	/* CONSTRUCTORS                                                  */
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Bean creation delegates to the base class WSIFMessageImpl
	*	@param message message to wrap in this bean
	*/
	public ContactsMessage(WSIFMessage message) {
		// Part values live in the wrapped message held by the base class; this bean keeps no
		// fields of its own.
		super(message);
	}
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'processStarter*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'processStarter' message part
	*/
	public java.lang.String getProcessStarter() {
		// A missing part and a part holding null both come back as null, so callers cannot tell
		// them apart.
		try {
			return (java.lang.String)super.getObjectPart("processStarter");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'processStarter'  message part
	*/
	public void setProcessStarter(java.lang.String value) {
		try {
			super.setObjectPart("processStarter", value);
		} catch (WSIFException exc) {
			// The checked WSIFException becomes an unchecked one, so callers need not declare it;
			// only its text is kept, not the exception as cause.
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'approver*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'approver' message part
	*/
	public java.lang.String getApprover() {
		try {
			// Only WSIFException is mapped to null; a part holding a non-String value makes the
			// cast throw ClassCastException.
			return (java.lang.String)super.getObjectPart("approver");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'approver'  message part
	*/
	public void setApprover(java.lang.String value) {
		try {
			super.setObjectPart("approver", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'booker*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'booker' message part
	*/
	public java.lang.String getBooker() {
		try {
			return (java.lang.String)super.getObjectPart("booker");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'booker'  message part
	*/
	public void setBooker(java.lang.String value) {
		try {
			super.setObjectPart("booker", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'approveEditor*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'approveEditor' message part
	*/
	public java.lang.String getApproveEditor() {
		try {
			return (java.lang.String)super.getObjectPart("approveEditor");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'approveEditor'  message part
	*/
	public void setApproveEditor(java.lang.String value) {
		try {
			super.setObjectPart("approveEditor", value);
		} catch (WSIFException exc) {
			throw new IllegalArgumentException(exc.toString());
		}
	}
	
	

	
	/*//////////////////////////////////////////////////////////////////*/
	/* Message Parts property manipulation methods for 'bookEditor*/
	/*////////////////////////////////////////////////////////////////*/
	/**
	*	Get the value of the 'bookEditor' message part
	*/
	public java.lang.String getBookEditor() {
		try {
			return (java.lang.String)super.getObjectPart("bookEditor");
		} catch (WSIFException exc) {
			//	If the part wasn't found, return a default value
			return null;
		}
	}
	
	/**
	*	Set the value of the 'bookEditor'  message part
	*/
	public void setBookEditor(java.lang.String value) {
		try {
			super.setObjectPart("bookEditor", value);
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
		// The key is resolved against the part names first, so "Approver" reaches the part
		// approver because no part is named "Approver".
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
				// For example "booker" becomes "Booker" and "BookEditor" becomes "bookEditor";
				// only the first character changes, and one without case stays as it is.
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
		// The switched name is not checked against the parts, so "Bookeditor" becomes
		// "bookeditor", which matches no part, and the later lookup fails.
		if (parts != null && !parts.containsKey(propertyName))
		{
			partName = case2PartName;
		}
		
		return partName;
	}

}
