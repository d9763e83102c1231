package com.ibm.wps.config.launch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;

/**
 *
 * Utility class that optionally loads system properties from a properties file
 *  and then invokes the main method of a launcher class with the remaining arguments.
 *
 */
public class WpsConfigLauncher
{
    private static final String m_cCopyright = "Licensed Materials - Property of Example Corp. " +
        "(C) Copyright Example Corp. - All Rights reserved.";
    
    
    //
    // constants
    //
    public static final String LAUNCHER_FLAG = "-launcher";
    public static final String PROPERTIES_FLAG = "-properties";
    public static final String DEBUG_FLAG = "-debug";
    public static final String JAVA_HOME_PROPERTY = "JAVA_HOME";

    /**
     * Private constructor
     */
    private WpsConfigLauncher()
    {
    }

    /**
     * Loads the system properties from the file given with -properties (if any)
     * and then loads the class given with -launcher and invokes its main method.
     */
    private void process(String[] args)
    {
        boolean fail = false;
        boolean delete = true;
        boolean debug = false;
        int launcherPos = -1;
        int propertiesPos = -1;
        int debugPos = -1;
        String launcherClassName = null;
        String propertiesPath = null;
        int argCount = 0;
        
        while (!fail && argCount < args.length)
        {
            String anArg = args[argCount++];
            if (anArg.equals(LAUNCHER_FLAG))
            {
                launcherPos = argCount - 1;
                if (argCount < args.length)
                {
                    launcherClassName = args[argCount++];
                }
                else
                {
                    System.err.println("-launcher must be followed by launcher class");
                    fail = true;
                }
            }
            else if (anArg.equals(PROPERTIES_FLAG))
            {
                propertiesPos = argCount - 1;
                if (argCount < args.length)
                {
                    propertiesPath = args[argCount++];
                }
                else
                {
                    System.err.println("-properties must be followed by path to properties file containing system properties to load");
                    fail = true;
                }
            }
            else if (anArg.equals(DEBUG_FLAG))
            {
                debugPos = argCount - 1;
                debug = true;
                delete = false;
            }
        }

        if (!fail)
        {
            if (launcherPos >= 0)
            {
                Method mainMethod = null;
                //
                // load the class and locate its main method
                //
                try
                {
                    Class launcherClass = Class.forName(launcherClassName);
                
                    // main takes a String array as its only parameter
                    Object stringArray = Array.newInstance(String.class, 0);
        
                    Class[] parmTypes = {stringArray.getClass()};
        
                    mainMethod = launcherClass.getDeclaredMethod("main", parmTypes);
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                    fail = true;
                }
    
                //
                // load properties
                //
                if (!fail)
                {
                    if (propertiesPos >= 0)
                    {
                        String newLoadPath = fixSlashes(propertiesPath, delete);
                        if (newLoadPath != null)
                        {
                            String path = toAscii(newLoadPath, delete);
                            if (path != null)
                            {
                                System.out.println("Loading system properties from " + path);
                                if (!loadProperties(path))
                                {
                                    fail = true;
                                }                        
                            }
                            else
                            {
                                fail = true;
                            }
                        }
                        else
                        {
                            fail = true;
                        }
                    }
                }
                
                //
                // pass the remaining arguments to the launcher's main method
                //
                if (!fail)
                {

                    int argsLength = args.length;
                    if (launcherPos >= 0) argsLength -= 2;
                    if (propertiesPos >= 0) argsLength -= 2;
                    if (debugPos >= 0) argsLength -= 1;
                    String[] newArgs = new String[argsLength];
                    argCount = 0;
                    for (int index = 0; index < args.length; )
                    {
                        if ((index == launcherPos) || (index == propertiesPos) || (index == debugPos))
                        {
                            if (index == debugPos)
                            {
                                index += 1;
                            }
                            else 
                            {
                                index += 2;
                            }
                        }
                        else
                        {
                            newArgs[argCount++] = args[index++];
                        }
                        
                    }
            
                    Object[] launcherArgs = {newArgs};
    
                    //
                    // invoke the launcher
                    //
                    try
                    {
                        if (debug)
                        {
                            System.out.println(new StringBuffer().append("invoking ").append(launcherClassName).append(" with arguments: ").append(dumpArray(newArgs, ' ')).toString());
                        }
                        mainMethod.invoke(null, launcherArgs);
                    }
                    catch(Throwable execT)
                    {
                        execT.printStackTrace();
                    }
                }
            }
        }
    }

    private String fixSlashes(String propertiesPath, boolean deleteFlag)
    {
        File inFile = null;
        BufferedReader in = null;
        BufferedWriter out = null;
        String result = null;
        
        try
        {
            String newPath = new StringBuffer().append(propertiesPath).append("_").toString();
            out = new BufferedWriter(new FileWriter(newPath));
            inFile = new File(propertiesPath);
            
            in = new BufferedReader(new FileReader(inFile));
            String aLine = null;
            out.write("#NOTE: Do not edit.  File regenerated at launch time");
            out.newLine();
            while((aLine = in.readLine()) != null)
            {
                if (!aLine.startsWith("#"))
                {
                    out.write(aLine.replace('\\','/'));
                    out.newLine();
                }
            }
            result = newPath;
        }
        catch (Throwable pt)
        {
            pt.printStackTrace();
        }
        finally
        {
            if (out != null) try { out.close(); } catch (Throwable ot){ result = null; }
            if (in != null) try { in.close(); if (deleteFlag && result != null) inFile.delete(); } catch (Throwable it){}
        }

        return result;
    }
        
    
    /**
     * native2ascii the entered file.  The native2ascii command is determined from the JAVA_HOME property
     */
    private String toAscii(String propertiesPath, boolean deleteFlag)
    {
        String result = propertiesPath;
        
        String javaHome = System.getProperty(JAVA_HOME_PROPERTY);
        if (javaHome != null)
        {
            String newPath = new StringBuffer().append(propertiesPath).append("_").toString();
            javaHome = javaHome.replace('\\','/');
            if (!javaHome.endsWith("/"))
            {
                javaHome = new StringBuffer().append(javaHome).append("/").toString();
            }
            String command = new StringBuffer().append(javaHome).append("bin/native2ascii ").append(propertiesPath).append(" ").append(newPath).toString();
            System.out.println(command);
            try
            {
                Process p = Runtime.getRuntime().exec(new String[] {javaHome + "bin/native2ascii", propertiesPath, newPath});
                p.waitFor();
                if (p.exitValue() == 0)
                {
                    result = newPath;
                    File oldFile = new File(propertiesPath);
                    if (deleteFlag) oldFile.delete();
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        return result;
    }
    
    
    private boolean loadProperties(String propertiesPath)
    {
        boolean result = false;
        try
        {
            Properties newProps = new Properties();
            FileInputStream propsIn = new FileInputStream(propertiesPath);
            try { newProps.load(propsIn); } finally { propsIn.close(); }
            Enumeration names = newProps.propertyNames();

            while (names.hasMoreElements())
            {
                String aName = (String)names.nextElement();
                String aValue = newProps.getProperty(aName);
                // get rid of any leading and trailing white space
                if (aValue != null)
                {
                    aValue = aValue.trim();
                }
                // if the value begins and ends with " or ', strip it off
                if ((aValue.startsWith("\"") && aValue.endsWith("\""))
                 || (aValue.startsWith("'") && aValue.endsWith("'")))
                {
                    aValue = aValue.substring(1, aValue.length() - 1);
                }
                System.out.println(new StringBuffer().append("WpsConfigLauncher setting system property ").append(aName).append("=").append(aValue).toString());
                System.setProperty(aName, aValue);
            }
            result = true;
        }
        catch (Throwable pt)
        {
            pt.printStackTrace();
        }
        return result;
    }
    
    private String dumpArray(Object[] array, char separator)
    {
        StringBuffer dumpBuffer = new StringBuffer();
        for (int index = 0; index < array.length; index++)
        {
            Object anObject = array[index];
            if (index > 0)
            {
                dumpBuffer.append(separator);
            }
            dumpBuffer.append(anObject.toString());
        }
        return dumpBuffer.toString();
    }
    
    /**
     * Invokes process(String[])
     */
    public static void main(String args[])
    {
        WpsConfigLauncher launcher = new WpsConfigLauncher();
        launcher.process(args);
    }

}
