package com.ibm.wps.pe.pc.util;

import java.io.Serializable;

/**
 * Serializable wrapper class for the JAXB event payload to make it possible to transport it as part of a WSRP event
 * regardless of whether it implements java.io.Serializable or not.
 */
	public class JAXBEventPayloadWrapper implements Serializable {

		/** for serialization */
		private static final long serialVersionUID = 6100L;

		/** Copyright */
		private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/** String representation of the wrapped JAXBEventPayload */
		private String serializedValue = null;
		
		/** The underlying JAXBEventPayload */
		private JAXBEventPayloadData jaxbEventPayload = null;
		
		/** Disable default constructor. */
		@SuppressWarnings("unused")
		private JAXBEventPayloadWrapper() {
		}
		
		/**
		 * These instances should be created when the event is created within WSRP core.
		 * @param jaxbEventPayload the JAXBEventPayload that shall be wrapped for WSRP event usage.
		 */
		public JAXBEventPayloadWrapper(JAXBEventPayloadData jaxbEventPayload) {
			// Sender side: only the payload object is set, and its JAXB string is produced on the
			// first call to getSerializedValue.
			this.jaxbEventPayload = jaxbEventPayload;
		}

		/**
		 * These instances exist with the recipient of the WSRP event, when the wrapped serialized JAXBEventPayload
		 * has already been deserialized by the WSRP engine.
		 * @param serializedValue the serialized value of the wrapped JAXBEventPayload
		 */
		public JAXBEventPayloadWrapper(String serializedValue) {
			// Recipient side: only the string is set, so getJAXBEventPayloadData returns null for
			// such instances.
			this.serializedValue = serializedValue;
		}
		
		/**
		 * @return String representation of the wrapped JAXBEventPayload within the serialized WSRP event payload
		 */
		public String getSerializedValue() {
			// The string is built once and cached, so getJAXBString runs at most once per wrapper.
			if (serializedValue == null)
			{
				serializedValue = jaxbEventPayload.getJAXBString();
			}
			return serializedValue;
		}
		
		/**
		 * Get the JAXB event payload data
		 * @return the JAXB event payload data
		 */
		public JAXBEventPayloadData getJAXBEventPayloadData()
		{
			return jaxbEventPayload;
		}
		
		/**
		 * Method returns a String containing the serialized value of this wrapper
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// On a sender-side wrapper this triggers the serialization and caches its result.
			return "[JAXBEventPayloadWrapper serializedValue = " + getSerializedValue() + "]";
		}
	}
