/*
 * Defines four validation outcomes (VALID, INVALID, NOT_CRITICAL, SECURITY_VIOLATION), each a
 * single instance of its own nested class that implements the marker ValidationResult. Because
 * each class's readResolve returns the shared field, results can be compared by identity even
 * after serialization. Each toString returns the constant's name.
 * ActionIDSecurityHandler.DecodingResult receives one of these values.
 */
package com.ibm.wps.security;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Constants used by the security mechanisms. 
 */
public interface Constants {

    /**
     * Marker interface with no methods; the four fields below are the values this file defines for
     * it.
     */
    interface ValidationResult extends Constants {}

    ValidationResult VALID = new ValidConstant();
    class ValidConstant implements ValidationResult, Serializable {

        /**
         * All four classes use the same serialVersionUID; changing it makes previously serialized
         * instances fail to deserialize.
         */
        static final long serialVersionUID = 600L;
        
        /**
         * The protected constructor stops code outside the package from creating instances, unless
         * it subclasses.
         */
        protected ValidConstant() {
        }

        /**
         * Keeps the singleton on deserialization.
         */
        private Object readResolve() throws ObjectStreamException {

            // A deserialized copy is replaced by the shared instance, so a check such as result ==
            // VALID still holds after a round trip.
            return VALID;
        }

        public String toString() {

            return "VALID";
        }
    }

    ValidationResult INVALID = new InvalidConstant();
    class InvalidConstant implements ValidationResult, Serializable {

        static final long serialVersionUID = 600L;

        protected InvalidConstant() {
        }

        /**
         * Keeps the singleton on deserialization.
         */
        private Object readResolve() throws ObjectStreamException {

            return INVALID;
        }

        public String toString() {

            return "INVALID";
        }
    }

    ValidationResult NOT_CRITICAL = new NotCriticalConstant();
    class NotCriticalConstant implements ValidationResult, Serializable {

        static final long serialVersionUID = 600L;

        protected NotCriticalConstant() {
        }

        /**
         * Keeps the singleton on deserialization.
         */
        private Object readResolve() throws ObjectStreamException {

            return NOT_CRITICAL;
        }

        public String toString() {

            return "NOT_CRITICAL";
        }
    }

    /**
     * The ValidationResult to be used to indicate that a security violation
     * has occurred.
     */
    ValidationResult SECURITY_VIOLATION = new SecurityViolationConstant();
    class SecurityViolationConstant implements ValidationResult, Serializable {

        static final long serialVersionUID = 600L;

        protected SecurityViolationConstant() {
        }

        /**
         * Keeps the singleton on deserialization.
         */
        private Object readResolve() throws ObjectStreamException {

            return SECURITY_VIOLATION;
        }

        public String toString() {

            return "SECURITY_VIOLATION";
        }
    }
}
