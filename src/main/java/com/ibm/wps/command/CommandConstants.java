package com.ibm.wps.command;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * simple query type constants so that commands can implement their own queries
 *
 */
public interface CommandConstants {

    /**
     * base interface for query type constants
     * 
     */
    public interface QueryConstants extends CommandConstants {
    }

    public final static class QueryTypeStartsWithConstant implements
            QueryConstants, Serializable {
        /**
         * Protected in a final class, so only code in this package can create more instances.
         */
        protected QueryTypeStartsWithConstant() {
            super();
        }

        /**
         * protects the singleton from Java deserialization
         */
        private Object readResolve() throws ObjectStreamException {
            // Swaps a deserialized copy for the shared constant, so == comparisons against
            // QUERY_TYPE_STARTS_WITH still hold.
            return com.ibm.wps.command.CommandConstants.QUERY_TYPE_STARTS_WITH;
        }

        public String toString() {
            return "QUERY_TYPE_STARTS_WITH";
        }
    }

    public final static class QueryTypeContainsConstant implements
            QueryConstants, Serializable {
        protected QueryTypeContainsConstant() {
            super();
        }

        /**
         * protects the singleton from Java deserialization
         */
        private Object readResolve() throws ObjectStreamException {
            // Same as above, keeping QUERY_TYPE_CONTAINS the one instance that == comparisons see.
            return com.ibm.wps.command.CommandConstants.QUERY_TYPE_CONTAINS;
        }

        public String toString() {
            return "QUERY_TYPE_CONTAINS";
        }
    }

    public final static QueryTypeStartsWithConstant QUERY_TYPE_STARTS_WITH = new QueryTypeStartsWithConstant();

    public final static QueryTypeContainsConstant QUERY_TYPE_CONTAINS = new QueryTypeContainsConstant();

}
