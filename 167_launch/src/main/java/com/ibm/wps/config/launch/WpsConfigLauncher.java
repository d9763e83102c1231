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

public class WpsConfigLauncher {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final String LAUNCHER_FLAG = "-launcher";
    public static final String PROPERTIES_FLAG = "-properties";
    public static final String DEBUG_FLAG = "-debug";
    public static final String JAVA_HOME_PROPERTY = "JAVA_HOME";

    private WpsConfigLauncher()
    {
    }

    private void process(String[] args)
    {
        boolean failed = false;
        boolean cleanup = true;
        boolean debug = false;
        int launcherClassIndex = -1;
        int propertiesIndex = -1;
        int debugIndex = -1;
        String launcherClassName = null;
        String propertiesFile = null;
        for (int i = 0; !failed && i < args.length; )
        {
            String arg = args[i++];
            if (arg.equals(LAUNCHER_FLAG))
            {
                launcherClassIndex = i - 1;
                if (i < args.length)
                {
                    launcherClassName = args[i++];
                }
                else
                {
                    System.err.println(LAUNCHER_FLAG + " must be followed by launcher class");
                    failed = true;
                }
            }
            else if (arg.equals(PROPERTIES_FLAG))
            {
                propertiesIndex = i - 1;
                if (i < args.length)
                {
                    propertiesFile = args[i++];
                }
                else
                {
                    System.err.println(PROPERTIES_FLAG + " must be followed by path to properties file containing system " +
                            "properties to load");
                    failed = true;
                }
            }
            else if (arg.equals(DEBUG_FLAG))
            {
                debugIndex = i - 1;
                debug = true;
                cleanup = false;
            }
        }

        if (!failed && launcherClassIndex >= 0)
        {
            Method replicationMain = null;
            try
            {
                Class launcherClass = Class.forName(launcherClassName);
                Object array = Array.newInstance(String.class, 0);
                replicationMain = launcherClass.getDeclaredMethod("main", new Class[]{array.getClass()});
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                failed = true;
            }
            if (!failed && propertiesIndex >= 0)
            {
                propertiesFile = fixSlashes(propertiesFile, cleanup);
                if (propertiesFile == null) failed = true;
                else
                {
                    propertiesFile = toAscii(propertiesFile, cleanup);
                    if (propertiesFile != null)
                    {
                        System.out.println("Loading system properties from " + propertiesFile);
                        if (!loadProperties(propertiesFile))
                        {
                            failed = true;
                        }
                    }
                    else
                    {
                        failed = true;
                    }
                }
            }

            if (!failed)
            {
                // strip -properties <file>, -launcher <class> and -debug args
                int length = args.length;
                if (launcherClassIndex >= 0) length -= 2;
                if (propertiesIndex >= 0) length -= 2;
                if (debugIndex >= 0) --length;
                String[] launcherArgs = new String[length];
                for (int s = 0, d = 0; s < args.length; ++s)
                {
                    if (s == launcherClassIndex || s == propertiesIndex || s == debugIndex)
                    {
                        if (s == debugIndex)
                        {
                            continue;
                        }
                        ++s;
                    }
                    else
                    {
                        launcherArgs[d++] = args[s];
                    }
                }
                Object[] replicationArgs = new Object[]{launcherArgs};
                try
                {
                    if (debug)
                    {
                        System.out.println("invoking " + launcherClassName + " with arguments: " + dumpArray(launcherArgs, ' '));
                    }
                    replicationMain.invoke(null, replicationArgs);
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
    }

    private String fixSlashes(String propertiesFile, boolean cleanup)
    {
        String ret = null;
        File f = null;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try
        {
            String newPropertiesFile = propertiesFile + "_";
            writer = new BufferedWriter(new FileWriter(newPropertiesFile));
            reader = new BufferedReader(new FileReader(f = new File(propertiesFile)));
            String line = null;
            writer.write("#NOTE: Do not edit.  File regenerated at launch time");
            writer.newLine();
            while ((line = reader.readLine()) != null)
            {
                if (line.startsWith("#")) continue;
                line = line.replace('\\', '/');
                writer.write(line);
                writer.newLine();
            }
            ret = newPropertiesFile;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        finally
        {
            if (writer != null)
            {
                try { writer.close(); } catch (Throwable t) { ret = null; }
            }

            if (reader != null)
            {
                try
                {
                    reader.close();

                    if (cleanup && ret != null)
                    {
                        f.delete();
                    }
                }
                catch (Throwable t)
                {

                }
            }
        }

        return ret;
    }

    private String toAscii(String propertiesFile, boolean cleanup)
    {
        String ret = propertiesFile;
        String javaHome = System.getProperty(JAVA_HOME_PROPERTY);
        if (javaHome != null)
        {
            String newPropertiesFile = propertiesFile + "_";
            javaHome = javaHome.replace('\\', '/');
            if (!javaHome.endsWith("/"))
            {
                javaHome += "/";
            }
            String command = javaHome + "bin/native2ascii " + propertiesFile + " " + newPropertiesFile;
            System.out.println(command);
            try
            {
                // pass arguments separately so paths containing spaces stay intact
                Process n2a = Runtime.getRuntime().exec(
                        new String[]{javaHome + "bin/native2ascii", propertiesFile, newPropertiesFile});
                n2a.waitFor();
                int rc = n2a.exitValue();
                if (rc == 0)
                {
                    ret = newPropertiesFile;
                    File f = new File(propertiesFile);
                    if (cleanup)
                    {
                        f.delete();
                    }
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        return ret;
    }

    private boolean loadProperties(String propertiesFile)
    {
        boolean ret = false;
        try
        {
            Properties props = new Properties();
            FileInputStream in = new FileInputStream(propertiesFile);
            try { props.load(in); } finally { in.close(); }
            Enumeration e = props.propertyNames();
            while (e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                String value = props.getProperty(key);
                if (value != null)
                {
                    value = value.trim();
                }
                if ((value.startsWith("\"") && value.endsWith("\"")) ||
                   (value.startsWith("'") && value.endsWith("'")))
                {
                    value = value.substring(1, value.length() - 1);
                }
                System.out.println("WpsConfigLauncher setting system property " + key + "=" +
                        value);
                System.setProperty(key, value);
            }
            ret = true;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return ret;
    }

    private String dumpArray(Object[] arr, char separator)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; ++i)
        {
            Object s = arr[i];
            if (i > 0)
            {
                sb.append(separator);
            }
            sb.append(s.toString());
        }
        return sb.toString();
    }

    public static void main(String[] args)
    {
        (new WpsConfigLauncher()).process(args);
    }
}
