package com.ibm.sdcommons.discovery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default discovery strategy implementation uses following discovery strategy.
 * <p>
 * 1. check System properties for a fully qualified class name <p> 
 * 2. check for a META-INF/services/ file <p>
 * 3. check for a properties file defined in DiscoveryContext <p> 
 * 4. check for defaultClassname defined in DiscoveryContext 
 * 
 **/
public class DefaultDiscoveryStrategyImpl implements DiscoveryStrategy    
{
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 " + 
        "and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Log Debug =
        LogFactory.getLog(DefaultDiscoveryStrategyImpl.class);

    /**
     * Attempt to create instance of class using the specified classloader. 
     **/
    protected Object instantiate(String className, Class type, ClassLoader cl)
    {
        // Returns null instead of throwing when the class is missing, not assignable to type, or
        // cannot be constructed. Only these three checked exceptions are caught, so errors from
        // static initializers or constructors still propagate.
        try
        {
        	// Passing true runs the class's static initializers while loading, before the type
        	// check below.
        	Class clazz = Class.forName(className, true, cl);
        	// The assignability check keeps a configured name that does not implement the
        	// requested type from being returned. Such a class is still loaded and initialized.
        	if( clazz != null && type.isAssignableFrom(clazz) )
        	     return clazz.newInstance();
        	else
                return null;
        }
        catch(ClassNotFoundException ex)
        {
        	ex.printStackTrace();
        	return null;
        }
        catch(InstantiationException ex)
        {
        	ex.printStackTrace();
        	return null;
        }
        catch(IllegalAccessException ex)
        {
        	ex.printStackTrace();
        	return null;
        }
    }
    
    /**
     * Return an array of classname Strings obtained from parsing the specified
     * META-INF file.
     * 
     **/
    private String[] discoverFromMetaInf( String serviceName, 
                                          ClassLoader cl )
    {
        final String METAINF = "META-INF/services/";
        // The resource name is the type's fully qualified name under META-INF/services/, and only
        // the first match visible to cl is read. cl must not be null; a null loader fails here
        // with NullPointerException.
        InputStream in = cl.getResourceAsStream( METAINF + serviceName );
        List l = new ArrayList();
        
        if( in != null ){
            try{
                BufferedReader r =
                    new BufferedReader( new InputStreamReader( in, "UTF8" ) );
                // Lines are trimmed before the '#' test, so indented comment lines are skipped
                // too. A '#' later in a line cuts off the rest as a trailing comment.
                for (String ln; (ln=r.readLine()) != null; ){
                    ln = ln.trim();
                    if (ln.length() == 0)
                        continue;
                    int i = ln.indexOf('#');
                    if (i == 0)
                        continue;
                    if (i > 0)
                        ln = ln.substring(0, i).trim();
                    l.add( ln );
                }   
                
            }catch( UnsupportedEncodingException ex)
            {
                
            }catch( IOException ex)
            {
            	ex.printStackTrace();
            }finally
            {
                try{ in.close(); }catch( IOException ex ){ }
            }
        }
        // Returns null, not an empty array, when the resource is absent or has no entries. Entries
        // read before an IOException are still returned.
        String[] s = null;
        if( l.size() > 0 )
        	s = (String[]) l.toArray( new String[ l.size() ] ); 
         
        return s;
    }
    
    /**
     * Parse the specified file for a Class entry identified by 
     * the classname.
     * 
     * @return The Class entry or null if not found.
     **/
    private String discoverFromPropFile( String classname, 
                                         String propFilename, 
                                         ClassLoader cl)
    {
        // The key looked up is the requested type's fully qualified name, and its value is the
        // implementation class name. Returns null when the file is absent, the key is missing or
        // loading fails.
        InputStream s = cl.getResourceAsStream( propFilename );
        
        if( s != null )
        {
            // access the specified file
            Properties p;
            try
            {
                p = new Properties();
                p.load( s );
                return  p.getProperty( classname );
            } 
            catch( IOException ex )
            {
                ex.printStackTrace();
                return null;
            }
            finally
            {
                try{ s.close(); }catch( IOException ex ){ }
            }
            
        }
        return null;   
    }
    
    /**
     * Get the default classloader.
     * 
     * This method will be called by discover()
     * The context classloader of the current thread is used as the default.
     * 
     * @return ClassLoader  
     **/
    protected ClassLoader getDefaultClassLoader()
    {
        
        // The context class loader can be null, in which case discover throws NullPointerException
        // once it reaches the META-INF lookup.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl;
    }
    
    /**
     * Attempt to create an instance of the class identified by class type. This 
     * method uses the Default classloader.
     * 
     * Discovery Strategy:
     * <ol>check system properties.</ol>
     * <ol>check META-INF files</ol>
     * <ol>check property file specified in context parameter.</ol>
     * <ol>use default classname provided by context.</ol>
     * 
     * @param      type - type of instance to discover.
     *      
     * @return The newly created class instance. Returns null if the Class 
     *      could not be created.  
     */
    public Object discover( Class type )
    {  
        // A null context skips steps 3 and 4, so only system properties and META-INF files are
        // consulted.
        return discover( type, null, getDefaultClassLoader() );
    }
   
    /**
     * DiscoverFactory method. 
     * This method will try to instantiate the class identified in the
     * context class name parameter. If unable to create an instance of 
     * the specified class, null is returned. This method uses default
     * classloader.
     * 
     * Discovery Strategy:
     * <ol>check system properties.</ol>
     * <ol>check META-INF files</ol>
     * <ol>check property file specified in context parameter.</ol>
     * <ol>use default classname provided by context.</ol>
     * 
     * 
     * @param type The class to discover.
     * @param context Class resource discovery information.
     *       
     * @return The class instance for the specified classname. 
     **/	
    public Object discover( Class type, DiscoveryContext context )
    {
        return discover( type, context, getDefaultClassLoader() );
    }
    
    /**
     * Attempt to create an instance of the class identified by class type.
     * 
     * Discovery Strategy:
     * <ol>check system properties.</ol>
     * <ol>check META-INF files</ol>
     * <ol>check property file specified in context parameter.</ol>
     * <ol>use default classname provided by context.</ol>
     * 
     * 
     * @param type - type of instance to discover.
     * @param context - Class resource discovery information.
     * @param cl - ClassLoader to be used to create Class instance.
     *      
     * @return The newly created class instance. Returns null if the Class 
     * could not be created.
     */
    public Object discover( Class type, DiscoveryContext context, 
                            ClassLoader cl)
    {
        // Every source is keyed by the requested type's fully qualified name.
        String classname = type.getName();  
        String str;
        int i;
        Object o = null;
        
        // 1 check for class entry in System properties
        str = System.getProperty( classname );
        // A property naming a class that cannot be instantiated does not end discovery; the next
        // source is tried.
        if( str != null )
        {
            o = instantiate((String)str, type, cl);
        }
        
        // Each later step runs only while o is still null, so the first source that yields an
        // instance wins. Precedence is system property, then META-INF, then properties files, then
        // the default.
        if( o == null )
        {
            // 2 check for class entry in META-INF file:
            String[] s = discoverFromMetaInf( classname, cl );
            // META-INF entries are tried in file order until one instantiates.
            if( s != null && s.length > 0 )
                for(i=0; o == null && i < s.length; i++) 
                    o = instantiate((String)s[i], type, cl);
        }
        
        if( o == null  && context != null )
        {
            String[] propFiles = context.getPropFiles();
            
            if( propFiles != null && propFiles.length > 0)
            {
                // Properties files are tried in context order. A file without the key, or whose
                // class fails, moves on to the next file.
                for( int j=0; o == null && j < propFiles.length; j++ )
                {
                    str = discoverFromPropFile( classname, 
                                                propFiles[j], cl);
                    if( str != null )
                        o = instantiate((String)str, type, cl); 
                }
            }
        }
        
        
        // The default class name is the last resort and still goes through the type check, so an
        // unsuitable default yields null.
        if( o == null && context != null )
        {
            // use default Class name defined in DiscoveryContext.
            String classtype = context.getDefaultClassname();
            if( classtype != null )
                o = instantiate( classtype, type, cl);
        }
        
        // Null when every source fails.
        return o;  
    }  
}
