/*
 * Declares the logging calls the package uses: level checks, plus message and trace methods that
 * take a method name, a typed severity, an optional bundle key with arguments, and a data object.
 * MessageTypes and TraceTypes hold fixed sets of severity constants, numbered 1 to 3 and 4 to 7,
 * and each constant is compared by its number alone.
 */
package com.ibm.icm.log;

import com.ibm.icm.Copyright;

public interface Log {
	String COPYRIGHT = Copyright.SHORT;
	
	boolean isInfoEnabled();
	boolean isWarningEnabled();
	boolean isErrorEnabled();
	boolean isEventEnabled();
	boolean isEntryExitEnabled();
	boolean isDebugEnabled();

	void message(String methodName, MessageTypes.MessageType messageType, Object data);
	/**
	 * In the implementation in this package, a non-null messageKey replaces data's text as the
	 * record message, and messageArguments become its parameters.
	 */
	void message(String methodName, MessageTypes.MessageType messageType, String messageKey, Object[] messageArguments, Object data);
	void trace(String methodName, TraceTypes.TraceType traceType, Object data);
	void trace(String methodName, TraceTypes.TraceType traceType, String messageKey, Object[] messageArguments, Object data);
	
	final class MessageTypes {
		public final static MessageTypes.MessageType MESSAGE_TYPE_INFO = new MessageType("INFO",new Integer(1));
		public final static MessageTypes.MessageType MESSAGE_TYPE_WARNING = new MessageType("WARNING",new Integer(2));
		public final static MessageTypes.MessageType MESSAGE_TYPE_ERROR = new MessageType("ERROR",new Integer(3));
		
		public final static class MessageType {
			private final String name;
			private final int value;
			private final int hashCode;
			
			/**
			 * This constructor is package-private, so new types can only be created inside this
			 * package.
			 */
			MessageType(final String name, Integer value) {
				this.name = name;
				this.value = value.intValue();
				
				// The hash is 37 * 17 + value; for example, ERROR with value 3 gives 632. It
				// agrees with equals, which also uses only the value.
				int hashCode = 17;
				
				hashCode = 37 * hashCode + value.hashCode();
				
				this.hashCode = hashCode;
			}
			
			public int getValue() {
				return value;
			}
			
			public String getName() {
				return name;
			}
			
			public boolean equals(Object object) {
				if (object == this) {
					return true;
				}
				
				// The name is ignored, so two types with the same number are equal even if they
				// are named differently. A TraceType is never equal to a MessageType, since the
				// instanceof check fails.
				return (object instanceof MessageType) && (((MessageType)object).value == this.value);
			}
			
			public int hashCode() {
				return this.hashCode;
			}
			
			/**
			 * For ERROR this gives the class name, @, the identity hash in hex, then [ERROR, 3].
			 */
			public String toString() {
				StringBuffer buffer = new StringBuffer();
				
				buffer.append(getClass().getName());
				buffer.append("@");
				buffer.append(Integer.toHexString(System.identityHashCode(this)));
				buffer.append("[");
				buffer.append(name);
				buffer.append(", ");
				buffer.append(value);
				buffer.append("]");
				
				return buffer.toString();
			}
		}
		
		/**
		 * The holder itself is never instantiated; only its constants are used.
		 */
		private MessageTypes() {
			super();
		}

	}
	
	final class TraceTypes {
		public final static TraceTypes.TraceType TRACE_TYPE_EVENT = new TraceType("EVENT",new Integer(4));
		public final static TraceTypes.TraceType TRACE_TYPE_ENTRY = new TraceType("ENTRY",new Integer(5));
		public final static TraceTypes.TraceType TRACE_TYPE_EXIT = new TraceType("EXIT",new Integer(6));
		public final static TraceTypes.TraceType TRACE_TYPE_DEBUG = new TraceType("DEBUG",new Integer(7));
		
		public final static class TraceType {
			private final String name;
			private final int value;
			private final int hashCode;
			
			TraceType(final String name, Integer value) {
				this.name = name;
				this.value = value.intValue();
				
				int hashCode = 17;
				
				// Uses the same formula as MessageType, so DEBUG with value 7 gives 636.
				hashCode = 37 * hashCode + value.hashCode();
				
				this.hashCode = hashCode;
			}
			
			public int getValue() {
				return value;
			}
			
			public String getName() {
				return name;
			}
			
			public boolean equals(Object object) {
				if (object == this) {
					return true;
				}
				
				return (object instanceof TraceType) && (((TraceType)object).value == this.value);
			}
			
			public int hashCode() {
				return this.hashCode;
			}
			
			public String toString() {
				StringBuffer buffer = new StringBuffer();
				
				buffer.append(getClass().getName());
				buffer.append("@");
				buffer.append(Integer.toHexString(System.identityHashCode(this)));
				buffer.append("[");
				buffer.append(name);
				buffer.append(", ");
				buffer.append(value);
				buffer.append("]");
				
				return buffer.toString();
			}
		}
		
		private TraceTypes() {
			super();
		}
	}
}
