/*
 * Overrides the portlet's lookups of markups, portlet modes, name, object ID, metadata and init
 * parameters so that each superclass call runs inside AccessController.doPrivileged under this
 * code's own permissions. Getters that throw nothing checked use PrivilegedHelper and return
 * run()'s value cast to the declared type. Calls that declare ModelException, or ModelException
 * and DataException, use PrivilegedExceptionHelper and rethrow the unwrapped cause. The supports
 * checks return a boolean, so their actions store it in result_boolean, and the method reads that
 * field through its own reference to the action once doPrivileged completes.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.PortletMode;

/**
 * Proxy that runs the superclass calls inside privileged blocks.
 */
public class PortletImpl extends com.ibm.wps.pe.portletmodel.impl.PortletImpl implements J2Security {

    /**
     * Passes the servlet definition to the superclass constructor. Construction is not run
     * privileged.
     */
    public PortletImpl(ServletDefinition _parent) {
        super(_parent);
    }

    /**
     * run() declares both checked types because the superclass call throws them. doPrivileged then
     * wraps either one in PrivilegedActionException.
     */
    public ListModel getMarkups() throws ModelException, DataException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException, DataException {
                return PortletImpl.super.getMarkups();}
        };
        try {
            return (ListModel)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            // The wrapped cause is tested against each declared type in turn and rethrown with its
            // original type. A checked cause of any other type matches neither test and becomes an
            // IllegalStateException with an empty message.
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            if (eio instanceof DataException)
                throw (DataException)eio;
            throw new IllegalStateException("");
        }
    }

    public ObjectID getObjectID() {
        return (ObjectID)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletImpl.super.getObjectID();}
        });
    }

    public String getPortletName() {
        return (String)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletImpl.super.getPortletName();}
        });
    }

    /**
     * The action returns null and keeps the answer in result_boolean, so the field is read through
     * the local e after doPrivileged returns. If run() throws, the method leaves through the catch
     * and the field is never read.
     */
    public boolean supportsMarkup(final Markup markup) throws ModelException {
        PrivilegedExceptionHelper e = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                result_boolean = PortletImpl.super.supportsMarkup(markup);
                return null;}
        };
        try {
            AccessController.doPrivileged(e);
        } catch (PrivilegedActionException e1) {
            Exception eio = e1.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
        return e.result_boolean;
    }

    public MetaData getMetaData() {
        return (MetaData)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletImpl.super.getMetaData();}
        });
    }

    public MetaData getInitParameters() {
        return (MetaData)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletImpl.super.getInitParameters();}
        });
    }

    /**
     * Follows the same pattern as supportsMarkup(Markup): the boolean travels through
     * result_boolean, and only a ModelException cause is rethrown with its own type.
     */
    public boolean supportsPortletMode(final PortletMode mode) throws ModelException {
        PrivilegedExceptionHelper e = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                result_boolean = PortletImpl.super.supportsPortletMode(mode);
                return null;}
        };
        try {
            AccessController.doPrivileged(e);
        } catch (PrivilegedActionException e1) {
            Exception eio = e1.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
        return e.result_boolean;
    }

    public ListModel getPortletModes() throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletImpl.super.getPortletModes();}
        };
        try {
            return (ListModel)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * This overload takes the markup by name and delegates to the superclass overload with the
     * same String signature, not to supportsMarkup(Markup).
     */
    public boolean supportsMarkup(final String markupName) throws ModelException {
        PrivilegedExceptionHelper e = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                result_boolean = PortletImpl.super.supportsMarkup(markupName);
                return null;}
        };
        try {
            AccessController.doPrivileged(e);
        } catch (PrivilegedActionException e1) {
            Exception eio = e1.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
        return e.result_boolean;
    }

    /**
     * Uses the same unwrapping as getPortletModes(). The markup name is captured by the anonymous
     * action, which is why the parameter must be final.
     */
    public ListModel getPortletModes(final String markupName) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletImpl.super.getPortletModes(markupName);}
        };
        try {
            return (ListModel)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Both parameters are final so the anonymous action can read them. As in the other supports
     * checks, the result comes back through result_boolean.
     */
    public boolean supportsPortletMode(final PortletMode mode,final String markupName) throws ModelException {
        PrivilegedExceptionHelper e = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                result_boolean = PortletImpl.super.supportsPortletMode(mode,markupName);
                return null;}
        };
        try {
            AccessController.doPrivileged(e);
        } catch (PrivilegedActionException e1) {
            Exception eio = e1.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
        return e.result_boolean;
    }

    /**
     * Base for actions whose superclass call declares checked exceptions. The primitive result
     * fields let a subclass hand back a primitive without boxing it into run()'s Object return.
     */
    static abstract class PrivilegedExceptionHelper
            implements PrivilegedExceptionAction {
        int    result_int;
        long   result_long;
        boolean result_boolean;
        short  result_short;
        float  result_float;
        double result_double;
        char   result_char;
        byte   result_byte;

    }

    /**
     * Base for actions without checked exceptions, offering the same primitive result slots.
     */
    static abstract class PrivilegedHelper
            implements PrivilegedAction {
        int    result_int;
        long   result_long;
        boolean result_boolean;
        short  result_short;
        float  result_float;
        double result_double;
        char   result_char;
        byte   result_byte;

    }

}
