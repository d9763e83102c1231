package com.ibm.wps.state.utils;

import com.ibm.portal.Disposable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class for disposing {@link Disposable} objects.
 */
public final class Disposer {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private Disposer() {
    }

    /**
     * Closes a {@link Closeable} object and ignores {@link IOException}s.
     * 
     * @param closeable
     *            Object to close.
     */
    public static void finallyClose(Closeable closeable) {
        try {
            // Only IOException is swallowed. A null argument or a runtime exception from close()
            // still propagates.
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Closes a {@link ZipFile} object and ignores {@link IOException}s.
     * 
     * @param zipfile
     *            {@link ZipFile} object to close.
     */
    public static void finallyClose(ZipFile zipfile) {
        try {
            // Same behavior as the Closeable overload. A ZipFile argument selects this overload at
            // compile time.
            zipfile.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Calls {@link Disposable#dispose()} on an object instance if it is a {@link Disposable}.
     * 
     * @param object Method target.
     */
    public static void tryDispose(Object object) {
        // null fails instanceof, so a null or non-Disposable object is ignored.
        if (object instanceof Disposable) {
            ((Disposable)object).dispose();
        }
    }

    /**
     * Tries to dispose an attribute allocated within a {@link HttpServletRequest} instance.
     * 
     * @param attributeName
     *            Name of disposeable attribute.
     * @param httpRequest
     *            Request owning the attribute of interest.
     * @see #tryDispose(Object)
     */
    public static void tryDispose(String attributeName, HttpServletRequest httpRequest) {
        tryDispose(httpRequest.getAttribute(attributeName));
    }

    /**
     * Sets a {@link HttpServletRequest} attribute and ensures that if the previous value was {@link Disposable} then {@link Disposable#dispose()}
     * is called on it.
     * 
     * @param attributeName
     *            Name of disposeable attribute.
     * @param attributeValue
     *            Disposeable value.
     * @param httpRequest
     *            Request owning the attribute of interest.
     */
    public static void put(String attributeName, Object attributeValue, HttpServletRequest httpRequest) {
        Object previousAttribute = httpRequest.getAttribute(attributeName);

        // Compares identity, not equals(). Setting the same instance again neither disposes nor
        // re-sets it, while an equal but distinct object causes the old one to be disposed.
        if (previousAttribute != attributeValue) {
            // Disposal happens before the new value is set. If dispose() throws, the old value
            // stays in the request.
            tryDispose(previousAttribute);
            httpRequest.setAttribute(attributeName, attributeValue);
        }
    }

    /**
     * Puts a value into a map, disposing the value it replaces (see
     * {@link #put(String, Object, HttpServletRequest)}).
     */
    public static void put(String key, Object value, Map<String, Object> map) {
        Object previous = map.get(key);
        if (previous != value) {
            tryDispose(previous);
            map.put(key, value);
        }
    }

    /**
     * Removes a {@link HttpServletRequest} attribute and ensures that if the value was {@link Disposable} then {@link Disposable#dispose()}
     * is called on it.
     * 
     * @param attributeName
     *            Name of disposeable attribute.
     * @param httpRequest
     *            Request owning the attribute of interest.
     */
    public static void remove(String attributeName, HttpServletRequest httpRequest) {
        // If dispose() throws, the attribute is not removed.
        tryDispose(httpRequest.getAttribute(attributeName));
        httpRequest.removeAttribute(attributeName);
    }

    /**
     * Iterates a <code>Collection</code>, calling {@link Disposable#dispose()} on the contained objects.
     * 
     * @param objects
     *            The object collection.
     * @return The passed <code>Collection</code>.
     */
    public static Collection dispose(Collection<? extends Disposable> objects) {
        for (Disposable disposable : objects) {
            // A null element fails with NullPointerException. The collection is not cleared, so
            // disposed objects stay in it.
            disposable.dispose();
        }

        return objects;
    }

    /**
     * Iterates the values of a <code>Map</code>, calling {@link Disposable#dispose()} on the contained objects.
     * 
     * @param objects
     *            The object map.
     * @return The passed <code>Map</code>.
     */
    public static Map dispose(Map<?, ? extends Disposable> objects) {
        // Only the values are disposed. Keys and entries stay in the map.
        Collection<? extends Disposable> parameterValues = objects.values();
        dispose(parameterValues);
        return objects;
    }

    /**
     * Iterates a <code>List</code>, calling {@link Disposable#dispose()} on the contained objects.
     * 
     * @param objects
     *            The object list.
     * @return The passed <code>List</code>.
     */
    public static List dispose(List<? extends Disposable> objects) {
        for (Disposable disposable : objects) {
            disposable.dispose();
        }
        return objects;
    }

    /**
     * Tries to dispose the given object.
     * 
     * @param disposable
     *            Object to dispose; <code>null</code> is ignored.
     * @return <code>null</code>, so that a caller clears its reference with
     *         <code>x = Disposer.dispose(x)</code>
     */
    public static <T extends Disposable> T dispose(T disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
        return null;
    }
}
