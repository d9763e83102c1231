package com.ibm.wps.state;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The clone constants of the portal's own state handling, beside those of the public API:
 * the targetless copies, which the action phase uses, copy the state without its target.
 */
public interface Constants extends com.ibm.portal.state.Constants
{
    public static final Clone TARGETLESS_DEEP_COPY = new TargetlessDeepCopyConstant();

    public static final Clone TARGETLESS_SMART_COPY = new TargetlessSmartCopyConstant();

    static public class TargetlessDeepCopyConstant implements Clone, Serializable
    {
        static final long serialVersionUID = 5100L;

        protected TargetlessDeepCopyConstant() {}

        private Object readResolve() throws ObjectStreamException
        {
            return Constants.TARGETLESS_DEEP_COPY;
        }

        public String toString()
        {
            return "TARGETLESS_DEEP_COPY";
        }
    }

    static public class TargetlessSmartCopyConstant implements Clone, Serializable
    {
        static final long serialVersionUID = 5100L;

        protected TargetlessSmartCopyConstant() {}

        private Object readResolve() throws ObjectStreamException
        {
            return Constants.TARGETLESS_SMART_COPY;
        }

        public String toString()
        {
            return "TARGETLESS_SMART_COPY";
        }
    }
}
