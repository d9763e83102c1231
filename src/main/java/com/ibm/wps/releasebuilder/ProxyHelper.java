/*
 * Maps driver SQLExceptions to DuplicateKeyException using a fixed table that is filled once in
 * the static initializer and only read afterwards. handleException finds the target class through
 * findMappingClass, builds the mapped exception reflectively around the original, and returns it.
 * It falls back to the original whenever no entry matches or construction fails. Callers throw the
 * returned value; the method itself does not throw it.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.websphere.ce.cm.PortableSQLException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.lang.reflect.Constructor;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Helper class to map Exceptions.
 *
 */
class ProxyHelper {

    private static final Logger logger =
        LogManager.getLogManager().getLogger(
        com.ibm.wps.releasebuilder.ProxyHelper.class);

    /**
     * Keys are either Integer error codes or String SQL states, held in the same map. Values are
     * exception classes that must offer a constructor taking a single SQLException.
     */
    private static HashMap errorMap = null;

    static {
        // error codes and SQL states that signal a duplicate key
        errorMap = new HashMap();
        errorMap.put(
            new Integer(23505),
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);

        errorMap.put(
            "23500",
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);

        errorMap.put(
            "23L01",
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);

        errorMap.put(
            new Integer(-803),
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);

        errorMap.put(
            new Integer(-268),
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);

        errorMap.put(
            new Integer(2627),
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);
            
        errorMap.put(
            new Integer(1),
            com.ibm.websphere.ce.cm.DuplicateKeyException.class);
    }

    /**
     * origExc must not be null, because its error code is read at once. The result is either the
     * mapped exception or origExc itself, never null.
     */
    public static SQLException handleException(SQLException origExc) {
        logger.entry(
            111,
            "handleException",
            new Object[] {
                origExc,
                new Integer(origExc.getErrorCode()),
                origExc.getSQLState()});

        Object o = null;
        Class eClass = findMappingClass(origExc);
        if (eClass != null) {
            logger.text(
                102,
                "handleException",
                "Mapping SQLException (error code {0}, sql state {1}) to an DuplicateKeyException",
                new Object[] {
                    new Integer(origExc.getErrorCode()),
                    origExc.getSQLState()});
            try {
                Class[] params = {
                    SQLException.class};
                // getDeclaredConstructor matches the parameter type exactly, so a mapped class
                // must declare a constructor whose parameter is SQLException itself. A missing
                // constructor, a failure inside the constructor, or a class that is not a
                // PortableSQLException is caught below, and the original exception is then
                // returned.
                Constructor ctor = eClass.getDeclaredConstructor(params);
                o = (PortableSQLException) ctor.newInstance(origExc);
            } catch (Exception ex) {
                logger.text(
                    101,
                    "handleException",
                    "Unable to create mapped exception!",
                    ex);
            }
        }

        if (o == null) {
            o = origExc;
        }

        logger.exit(
            111,
            "handleException",
            o);
        return (SQLException) o;
    }

    private static Class findMappingClass(SQLException e) {
        Object eClass = null;
        // The error code is checked before the SQL state, so code -803 matches immediately. Only
        // on a miss is the state tried: code 0 with state "23L01" still maps, while a null state
        // ends the search with no mapping.
        eClass = errorMap.get(new Integer(e.getErrorCode()));
        if (eClass == null) {
            String sqlState = e.getSQLState();
            if (sqlState != null) {
                eClass = errorMap.get(sqlState);
            }
        } 

        return (Class) eClass;
    }
}
