/*
 * Typed singleton policies: three Clone copy policies and one Merge policy, each an instance of
 * its own serializable nested class. Clone and Merge are marker interfaces, so a method taking a
 * Clone cannot be passed OVERWRITE. Each readResolve hands back the shared field in place of the
 * deserialized object, so identity checks such as policy == DEEP_COPY still hold after
 * serialization.
 */
package com.ibm.portal.state;

import java.io.ObjectStreamException;
import java.io.Serializable;

public interface Constants
{
    /**
     * Used as the parameter type of the newState and newURL copy policies.
     */
    public interface Clone extends Constants {}

    public interface Merge extends Constants {}

    public static final Clone DEEP_COPY =
        new DeepCopyConstant();

    public static final Clone EMPTY_COPY =
        new EmptyCopyConstant();

    public static final Clone SMART_COPY =
        new SmartCopyConstant();

    public static final Merge OVERWRITE =
        new OverwriteConstant();

    static public class DeepCopyConstant
        implements Clone, Serializable
    {
        /**
         * The same value appears in all four classes; each is a separate class, so they do not
         * clash.
         */
        static final long serialVersionUID = 5100L;

        /**
         * Protected, so new instances can come only from this package or subclasses; deserialized
         * copies are replaced by readResolve.
         */
        protected DeepCopyConstant() {}

        /**
         * Without this, each deserialized DEEP_COPY would be a distinct object and identity
         * comparisons with the constant would fail.
         */
        private Object readResolve()
            throws ObjectStreamException
        {
            return Constants.DEEP_COPY;
        }

        public String toString()
        {
            return "DEEP_COPY";
        }
    }

    static public class EmptyCopyConstant
        implements Clone, Serializable
    {
        static final long serialVersionUID = 5100L;

        protected EmptyCopyConstant() {}

        private Object readResolve()
            throws ObjectStreamException
        {
            return Constants.EMPTY_COPY;
        }

        public String toString()
        {
            return "EMPTY_COPY";
        }
    }

    static public class SmartCopyConstant
        implements Clone, Serializable
    {
        static final long serialVersionUID = 5100L;

        protected SmartCopyConstant() {}

        private Object readResolve()
            throws ObjectStreamException
        {
            return Constants.SMART_COPY;
        }

        public String toString()
        {
            return "SMART_COPY";
        }
    }

    static public class OverwriteConstant
        implements Merge, Serializable
    {
        static final long serialVersionUID = 5100L;

        protected OverwriteConstant() {}

        private Object readResolve()
            throws ObjectStreamException
        {
            return Constants.OVERWRITE;
        }

        public String toString()
        {
            return "OVERWRITE";
        }
    }
}
