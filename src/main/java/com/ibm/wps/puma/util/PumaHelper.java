/*
 * Gives static access to the portal user-management services by looking up a PumaHome through JNDI
 * and handing out its controller, environment, locator and profile. The home is kept in a static
 * field shared by all callers. A failed lookup is logged and leaves the field null, so the
 * accessors return null and each later call tries the lookup again. getAttributes calls
 * getUserAttributes on the current profile by reflection and rethrows the user-management
 * exceptions the target raised. Two pass-through methods convert between user types via Puma.
 */
package com.ibm.wps.puma.util;

import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaAttributeException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PumaHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger(
            PumaHelper.class);

    /**
     * Stays null until a JNDI lookup succeeds; nothing here resets it, so once set, every accessor
     * reuses the same home.
     */
    private static PumaHome pumaHome;

    /**
     * @return Returns the PumaController or null, if the PumaHome could not be looked up.
     */
    public static PumaController getPumaController() {
        PumaHome home = getPumaHome();

        if (home == null) {
            return null;
        }
        return home.getController();
    }

    /**
     * @return Returns the PumaEnvironment or null, if the PumaHome could not be looked up.
     */
    public static PumaEnvironment getPumaEnvironment() {
        PumaHome home = getPumaHome();

        if (home == null) {
            return null;
        }
        return home.getEnvironment();
    }

    /**
     * @return Returns the PumaLocator or null, if the PumaHome could not be looked up.
     */
    public static PumaLocator getPumaLocator() {
        PumaHome home = getPumaHome();

        if (home == null) {
            return null;
        }
        return home.getLocator();
    }

    /**
     * @return Returns the PumaProfile or null, if the PumaHome could not be looked up.
     */
    public static PumaProfile getPumaProfile() {
        PumaHome home = getPumaHome();

        if (home == null) {
            return null;
        }
        return home.getProfile();
    }
    
    /**
     * @return returns the PumaHome Interface or null
     */
    private static PumaHome getPumaHome() {
        if (pumaHome == null) {
            try {
                InitialContext ictx = new InitialContext();
                // Only NamingException is caught: on failure the field stays null, null is
                // returned, and the next call repeats the lookup.
                pumaHome = (PumaHome) ictx.lookup("portal:service/usermanagement/Puma");
            } catch (NamingException e) {
                logger.text(101,
                        "getPumaHome",
                        "NamingExcpetion during lookup of PumaHome", e);
            }
        }
        return pumaHome;
    }

    /**
     * Calls getUserAttributes(Collection, Collection) reflectively on the current PumaProfile.
     * @param attributeNames
     * @param categoryIds
     * @return Map
     * @throws PumaAttributeException
     * @throws PumaSystemException
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     */
    public static Map<String, Map<String, Object>> getAttributes (Collection<String> attributeNames, Collection<String> categoryIds) throws PumaAttributeException, PumaSystemException, PumaModelException,
        PumaMissingAccessRightsException {
        PumaProfile profile = PumaHelper.getPumaProfile();
        
        try {
            // The method is resolved on each call from the profile's runtime class, by name and
            // two Collection parameter types, rather than through the PumaProfile interface.
            Method m = profile.getClass().getMethod("getUserAttributes",new Class[]{Collection.class, Collection.class});
            // The cast checks only that the result is a Map; its key and value types are not
            // checked at this point.
            return (Map<String, Map<String, Object>>) m.invoke(profile, attributeNames, categoryIds);
        } catch (SecurityException e) {
            // Reflection failures (method missing, inaccessible, or arguments rejected) become an
            // unchecked RuntimeException carrying the original exception.
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // The invoked method's own exception arrives wrapped. The four checked user-management
            // types are unwrapped and rethrown as declared, and any other cause, runtime
            // exceptions included, is wrapped again in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof PumaAttributeException) {
                throw (PumaAttributeException) cause;
            }
            if (cause instanceof PumaSystemException) {
                throw (PumaSystemException) cause;
            }
            if (cause instanceof PumaModelException) {
                throw (PumaModelException) cause;
            }
            if (cause instanceof PumaMissingAccessRightsException) {
                throw (PumaMissingAccessRightsException) cause;
            }
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Converts a com.ibm.portal.puma.User into a com.ibm.portal.um.User by delegating to Puma;
     * getOldUser goes from the um User to com.ibm.wps.puma.User the same way.
     */
    public static User getPublicUser(com.ibm.portal.puma.User user) {
        return Puma.getPublicUser(user);
    }

    public static com.ibm.wps.puma.User getOldUser(User user) {
        return Puma.getOldUser(user);
    }
}
