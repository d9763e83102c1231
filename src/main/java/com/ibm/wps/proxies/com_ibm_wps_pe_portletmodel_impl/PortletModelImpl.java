/*
 * Overrides the portlet model's navigation between definitions, entities, windows, web
 * applications and preference hierarchies so that each superclass call runs inside
 * AccessController.doPrivileged under this code's own permissions. Every overridden lookup
 * declares ModelException, so each builds a PrivilegedExceptionHelper whose run() returns the
 * superclass result. The method casts that result to the declared type and, on failure, unwraps
 * PrivilegedActionException to rethrow the ModelException. Unchecked exceptions from the
 * superclass are not wrapped by doPrivileged and reach the caller directly.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Proxy that runs the superclass calls inside privileged blocks.
 */
public class PortletModelImpl extends com.ibm.wps.pe.portletmodel.impl.PortletModelImpl implements J2Security {

    /**
     * Passes the key to the superclass constructor. Construction itself is not privileged.
     */
    public PortletModelImpl(ObjectID key) {
        super(key);
    }

    /**
     * The parameter is final because the anonymous action captures it, and the same holds for
     * every lookup below.
     */
    public Portlet getPortlet(final PortletDefinition portletDefinition) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPortlet(portletDefinition);}
        };
        try {
            return (Portlet)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Resolves the definition from a window. The overload taking a PortletEntity further down
     * differs only in argument type, and Java picks between them at compile time from the static
     * type of the argument.
     */
    public PortletDefinition getPortletDefinition(final PortletWindow window) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPortletDefinition(window);}
        };
        try {
            return (PortletDefinition)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Applies the same wrapping to the preferences hierarchy of a definition. The PortletEntity
     * overload below follows identical steps.
     */
    public PortletPreferences getPreferencesHierarchy(final PortletDefinition pDef) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPreferencesHierarchy(pDef);}
        };
        try {
            return (PortletPreferences)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * The cast to WebApplication is applied to whatever the superclass returns. A null result
     * passes through unchanged.
     */
    public WebApplication getWebApplication(final Portlet portlet) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getWebApplication(portlet);}
        };
        try {
            return (WebApplication)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Same steps as the window overload above. Only the captured argument and the superclass
     * overload it selects differ.
     */
    public PortletDefinition getPortletDefinition(final PortletEntity pEntity) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPortletDefinition(pEntity);}
        };
        try {
            return (PortletDefinition)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Resolves the preferences hierarchy for an entity rather than a definition, with the same
     * ModelException unwrapping.
     */
    public PortletPreferences getPreferencesHierarchy(final PortletEntity pEntity) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPreferencesHierarchy(pEntity);}
        };
        try {
            return (PortletPreferences)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Returns the entity behind a window, cast to the portlet model PortletEntity interface
     * imported in this file.
     */
    public PortletEntity getPortletEntity(final PortletWindow window) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPortletEntity(window);}
        };
        try {
            return (PortletEntity)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Resolves the window for a layout control under the same privileged wrapping and unwrapping.
     */
    public PortletWindow getPortletWindow(final LayoutControl layout) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getPortletWindow(layout);}
        };
        try {
            return (PortletWindow)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Forwards the superclass result for the parent entity, including a null, after the cast.
     */
    public PortletEntity getParentPortletEntity(final PortletEntity entity) throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return PortletModelImpl.super.getParentPortletEntity(entity);}
        };
        try {
            return (PortletEntity)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    /**
     * Base for every action in this class. Its run() may throw checked exceptions, which
     * doPrivileged wraps. The primitive result fields offer typed return slots, though the lookups
     * here return their objects through run().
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
     * Base for actions without checked exceptions, with the same primitive result slots.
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
