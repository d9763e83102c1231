package com.ibm.wps.releasebuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.PatternSyntaxException;

/**
 * This class loads the ReleaseBuilder Main Class using a new classloader. 
 * For this procedure the class path is read from a resource file which
 * is located in the same package. Currently this is a File called CLASSPATH_FILENAME.
 * 
 *
 */
public class ReleaseBuilderLoader 
{	

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	
	/** File name of the file with the classpath-URLs*/
	private static final String CLASSPATH_FILENAME  = "ReleaseBuilder.classpath.txt";
	
	/** String to represent backlash in RegEx*/
	private static final String REGEX_BACKSLASH = "\\\\";
		
	// Instance variables
	private String[] passedArgs;
	private String className;
	private String classPath;
	private String wasHome;
	private String wpsHome;
	private URLClassLoader loader;
	private URL[] classUrls;


    
    /**
     * The main method which is invoked after starting the java program
     * 
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception
    {	
    	//
    	// Get all the needed parameters
    	//
    	ReleaseBuilderLoader rbLoader = new ReleaseBuilderLoader();
    	rbLoader.getParameters( args );
    	
    	//
    	// Parse the file for the classpath of the ReleaseBuilder
    	//
    	rbLoader.getClasspathFromFileResource();
    	
    	//
    	// Bring the classpath from File-Format in an URL-Array
    	//
    	rbLoader.convertClasspathToUrls();
    	
    	//
    	// With this information the URLClassLoader will be build and the
    	// right Main-Method can be called
    	//
    	rbLoader.executeClassWithNewLoader();
    }

    /**
     * Reads the Parameters from the command line. The Parameters are specified in this
     * way:
     * args[0] = <path to WAS>
     * args[1] = <path to WPS>
     * args[2] = <Name of the ReleaseBuilder Class to load>
     * and optionally
     * args[n] = <arguments to pass-through to the ReleaseBuilder class>
     *  
     * @param args String[] contains the commandline parameters
     * @throws IllegalArgumentException.
     */
    private void getParameters(String[] args) throws IllegalArgumentException, PatternSyntaxException
    {
    	// WAS home, WPS home and class name are required. With exactly three arguments the
    	// pass-through array is empty.
    	if( args.length <= 2 )
    	{
    		throw new IllegalArgumentException(
    		"Too few parameters specified! Syntax is:\nReleaseBuilderLoader" +
    		" <WAS_HOME> <WPS_HOME> <CLASS_NAME> <ARGS>" );
    	}
    	
    	// Backslashes are doubled because these values later serve as replaceAll replacements,
    	// where a lone backslash escapes the next character. Example: C:\WAS becomes C:\\WAS here
    	// and is substituted back as C:\WAS.
    	wasHome = Matcher.quoteReplacement(args[0]);
    	wpsHome = Matcher.quoteReplacement(args[1]);
    	className = args[2];
    	passedArgs = new String[args.length - 3];
    	for ( int i = 0; i < passedArgs.length; i++)
    	{
    		passedArgs[i] = args[i + 3 ];    		
    	}
    }
    
    /**
     * This method reads all the needed Libraries in Form 
     * of an URL-Array for the Class Loader. Through the construction
     * of this URL-Array it is possible to load the Main Class of 
     * the ReleaseBuilder witrhout putting all Jar-Files in the 
     * Global Classpath. For this nothing else but a file in the 
     * same Package with the Name CLASSPATH_FILENAME is needed.
     * 
     * @throws IOException This Exception will be thrown if it is not possible to open the Classpath-file
     */
    private void getClasspathFromFileResource() throws IOException
    {
    	//Define Input Stream and BufferReader for reading the File
        InputStream is = null;
        is = getClass().getResourceAsStream( CLASSPATH_FILENAME );
        if( is == null )
            return; // ignore the error, there will be an error in the next steps in any case !
    	// Read with the platform default encoding.
    	BufferedReader br = new BufferedReader( new InputStreamReader( is ) );
        
    	//Read Line by Line with Variable Substitution from the File
        StringBuffer strBuf = new StringBuffer();       
        String line;
        while( ( line = br.readLine() ) != null )
        {
        	// Every occurrence of each placeholder in the line is replaced.
        	line=line.replaceAll("%WAS_HOME%",wasHome);
        	line=line.replaceAll("%WPS_HOME%",wpsHome);
            strBuf.append( line );
            // Each line is one entry. The trailing separator and empty lines are harmless because
            // StringTokenizer skips empty tokens.
            strBuf.append( File.pathSeparator );
        }
        
        classPath = strBuf.toString();
        is.close();
    }
    
    /**
     * Transformes the String-Classpath-Representation into an URL-Array
     * 
     * @throws MalformedURLException This has to be thrown if an invalid URL occurs
     */
    private void convertClasspathToUrls() throws MalformedURLException
    {
    	// Entries are file paths, not URLs. File.toURL turns them into file: URLs, adding a
    	// trailing slash for directories that exist.
    	StringTokenizer strTok = new StringTokenizer( classPath, File.pathSeparator );
    	ArrayList<URL> urlList = new ArrayList<URL>();
    	while( strTok.hasMoreTokens() )
    	{    		
    		File file = new File( strTok.nextToken() );
    		URL url = file.toURL();
    		urlList.add( url);
    	}
    	
    	//Transform ArrayList of URLs into URL-Array
    	classUrls = new URL[urlList.size()];    	
    	urlList.toArray( classUrls );
    }

    /**
     * Execute the given Main Method with a new Classloader.
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private void executeClassWithNewLoader() 
    throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException
    {
    	// A null parent means classes come only from the listed URLs plus bootstrap classes, so
    	// nothing from the launcher's own class path is visible.
    	loader = new URLClassLoader( classUrls, null );
    	// true runs the class's static initializers before main is looked up.
    	Class cls = Class.forName( className, true, loader );
        // getDeclaredMethod finds main only if that class declares it itself, not if it is
        // inherited.
        Method method =
            cls.getDeclaredMethod(
                "main", 
                String[].class);
        // Wrapping the array in Object[] passes it as main's single argument rather than spreading
        // it as separate invoke arguments.
        Object[] methodArgs = { passedArgs };
        // The target is null because main is static. Exceptions from main arrive wrapped in
        // InvocationTargetException.
        method.invoke( null, methodArgs );
    }


}
