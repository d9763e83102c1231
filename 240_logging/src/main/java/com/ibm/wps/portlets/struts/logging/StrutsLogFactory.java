package com.ibm.wps.portlets.struts.logging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogConfigurationException;
import org.apache.commons.logging.LogFactory;

/**
 * A LogFactory that either forwards every call to a delegate factory found at construction, or
 * hands out and caches its own BaseLog instances.
 */
public class StrutsLogFactory extends LogFactory
{
    
    protected String logClass = null;
    
    protected LogFactory proxiedLogFactory = null;
    
    public StrutsLogFactory() {
        
        /**
         * Only when the org.apache.commons.logging.LogFactory system property is set,
         * look for a factory to delegate to: first through the service provider file,
         * then through commons-logging.properties, whose entries are passed on to that
         * factory as attributes. Any failure leaves this factory working on its own.
         */
        try {
            // Looking for a delegate happens only while this system property is set. Otherwise the
            // factory always works on its own.
            String prop = System.getProperty("org.apache.commons.logging.LogFactory");
            if (null != prop) {
                ClassLoader contextClassLoader =  getContextClassLoader();
                
                // Check META-INF/services/org.apache.commons.logging.LogFactory
                if( proxiedLogFactory == null ) 
                {
                    try 
                    {
                        InputStream is = contextClassLoader == null ?
                            ClassLoader.getSystemResourceAsStream("META-INF/services/org.apache.commons.logging.LogFactory") :
                            contextClassLoader.getResourceAsStream("META-INF/services/org.apache.commons.logging.LogFactory");
                        
                        if( is != null ) {
                            // Read as UTF-8, falling back to the platform default encoding
                            BufferedReader rd;
                            try {
                                rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                rd = new BufferedReader( new InputStreamReader(is) );
                            }
                            
                            String classnameLine;
                            // Only the first line of the service file counts. It is not trimmed,
                            // and an empty line leaves no delegate.
                            classnameLine = rd.readLine();
                            rd.close();
                            
                            if( classnameLine != null && !"".equals(classnameLine)) 
                            {
                                proxiedLogFactory = newFactory(classnameLine, contextClassLoader); 
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // Any failure here, reading or instantiating, is ignored so
                        // commons-logging.properties still gets a chance.
                        ;
                    }
                }
                
                Properties props = null;
                
                // Read commons-logging.properties from the context class loader, if present
                try {
                    
                    InputStream stream = contextClassLoader == null ?
                        ClassLoader.getSystemResourceAsStream( "commons-logging.properties") :
                        contextClassLoader.getResourceAsStream( "commons-logging.properties");
                    
                    if( stream != null ) {
                        props = new Properties();
                        
                        props.load( stream);
                        stream.close();
                        
                        String factoryClass = props.getProperty( LOG_FACTORY_PROPERTY);
                        
                        // A delegate found through the service file takes precedence over the
                        // factory named in the properties file.
                        if( proxiedLogFactory == null && factoryClass != null ) {
                            
                            // Try to instantiate it:
                            proxiedLogFactory = newFactory(factoryClass, contextClassLoader); 
                        } 
                    }
                }
                catch (IOException e) {
                    ;
                }
                catch(SecurityException e) {
                    ;
                }
                
                // Every entry, including the factory class property itself, is handed to the
                // delegate as an attribute.
                if( props != null ) {
                    // Iterate over properties and set attributes on the proxied factory
                    Enumeration names = props.propertyNames();
                    
                    while (names.hasMoreElements()) {
                        String name = (String)names.nextElement();
                        String value = props.getProperty(name);
                        
                        proxiedLogFactory.setAttribute (name, value);
                    }
                }
            }
        }
        catch (Exception ex) { ; }
    }
    
    /**
     * Both tables are used only when there is no delegate. Hashtable synchronizes each single
     * call.
     */
    private Hashtable attributes = new Hashtable();
    private Hashtable instances = new Hashtable();
    
    /**
     * Return the configuration attribute with the specified name (if any),
     * or <code>null</code> if there is no such attribute.
     *
     * @param name Name of the attribute to return
     */
    public Object getAttribute(String name) {
        // Every public method follows this pattern: with a delegate present, the local attributes
        // and instances are never read or changed.
        if (proxiedLogFactory != null) {
            return proxiedLogFactory.getAttribute(name);
        }
        else {
            return (attributes.get(name));
        }
    }
    /**
     * Return an array containing the names of all currently defined
     * configuration attributes.  If there are no such attributes, a zero
     * length array is returned.
     */
    public String[] getAttributeNames() {
        if (proxiedLogFactory != null) {
            return proxiedLogFactory.getAttributeNames();
        }
        else {
            // Names come out in Hashtable enumeration order, which is unspecified. An empty table
            // yields a zero-length array.
            Vector names = new Vector();
            Enumeration keys = attributes.keys();
            while (keys.hasMoreElements()) {
                names.addElement((String) keys.nextElement());
            }
            String results[] = new String[names.size()];
            for (int i = 0; i < results.length; i++) {
                results[i] = (String) names.elementAt(i);
            }
            return (results);
        }
    }
    /**
     * Return the <code>Log</code> instance associated with the specified
     * class. Delegates to the proxied <code>LogFactory</code> if one is
     * configured; otherwise a cached <code>BaseLog</code> is returned,
     * created on first use.
     *
     * @param clazz Class for which to acquire a <code>Log</code>
     *  instance
     */
    public Log getInstance(Class clazz) throws LogConfigurationException
    {
        if (proxiedLogFactory != null) {
            return proxiedLogFactory.getInstance(clazz);
        }
        else {
            Log instance = (Log) instances.get(clazz);
            if (instance != null) {
                return (instance);
            }
            // The class name is passed on so BaseLog resolves it again with Class.forName. Class
            // keys and String keys share one table, so getInstance(X.class) and getInstance("X")
            // are cached as separate entries.
            instance = new BaseLog(clazz.getName());
            instances.put(clazz, instance);
            return (instance);
        }
    }
    /**
     * Return the <code>Log</code> instance associated with the specified
     * name. Delegates to the proxied <code>LogFactory</code> if one is
     * configured; otherwise a cached <code>BaseLog</code> is returned,
     * created on first use.
     *
     * @param name Name of the class for which to acquire a <code>Log</code>
     *  instance
     */
    public Log getInstance(String name) throws LogConfigurationException {
        
        if (proxiedLogFactory != null) {
            return proxiedLogFactory.getInstance(name);
        }
        else {
            Log instance = (Log) instances.get(name);
            if (instance != null) {
                return (instance);
            }
            
            // A name that is not a loadable class still yields a BaseLog, backed by the logger of
            // BaseLog itself.
            instance = new BaseLog (name);
            instances.put(name, instance);
            return (instance);
        }
    }
    /**
     * Release any internal references to previously created
     * <code>Log</code> instances returned by this factory instance.  This
     * is useful in environments like servlet containers, which implement
     * application reloading by throwing away a ClassLoader.  Dangling
     * references to objects in that class loader would prevent garbage
     * collection.
     */
    public void release() {
        if (proxiedLogFactory != null) {
            proxiedLogFactory.release();
        }
        else {
            // Only cached Log instances are dropped; configuration attributes remain.
            instances.clear();
        }
    }
    
    /**
     * Remove any configuration attribute associated with the specified name.
     * If there is no such attribute, no action is taken.
     *
     * @param name Name of the attribute to remove
     */
    public void removeAttribute(String name) {
        if (proxiedLogFactory != null) {
            proxiedLogFactory.removeAttribute(name);
        }
        else {
            attributes.remove(name);
        }
    }
    
    /**
     * Set the configuration attribute with the specified name.  Calling
     * this with a <code>null</code> value is equivalent to calling
     * <code>removeAttribute(name)</code>.
     *
     * @param name Name of the attribute to set
     * @param value Value of the attribute to set, or <code>null</code>
     *  to remove any setting for this attribute
     */
    public void setAttribute(String name, Object value) {
        if (proxiedLogFactory != null) {
            proxiedLogFactory.setAttribute(name, value);
        }
        else {
            // Hashtable rejects null values, so a null value is turned into a removal instead of a
            // put.
            if (value == null) {
                attributes.remove(name);
            } else {
                attributes.put(name, value);
            }
        }
    }
}
