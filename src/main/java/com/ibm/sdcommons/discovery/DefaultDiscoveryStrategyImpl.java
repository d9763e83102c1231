/*
 * Finds and instantiates an implementation of a target type by trying four sources in a fixed
 * order and stopping at the first that yields an object. The sources are a system property named
 * after the target's class name, the lines of the META-INF/services resource for that name, the
 * same key in each of the context's property files, and last the context's default class name.
 * Every candidate name goes through instantiate, which turns any failure into null so the search
 * moves on. The one- and two-argument discover overloads use the loader from
 * getDefaultClassLoader.
 */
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
 * Discovers an implementation of a class by checking, in order, a system
 * property, META-INF/services entries, the context's property files and
 * the context's default class name.
 */
public class DefaultDiscoveryStrategyImpl implements DiscoveryStrategy {
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Exemplar Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";
    private static final Log Debug = LogFactory.getLog(DefaultDiscoveryStrategyImpl.class);

    /**
     * Returns null instead of throwing when the class is missing, not assignable to target, or
     * cannot be built through an accessible no-argument constructor; that null is what lets
     * discover fall through to the next source. Passing true to forName initializes the class, so
     * its static initializers run even when the type check then rejects it.
     */
    protected Object instantiate(String name, Class target, ClassLoader loader) {
        try {
            Class discovered = Class.forName(name, true, loader);
            return discovered != null && target.isAssignableFrom(discovered)
            ? discovered.newInstance() : null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the resource as UTF-8 with one class name per line, skipping blank lines and lines
     * starting with '#' and cutting off text after a later '#'. For example, "  com.x.Impl # note"
     * becomes "com.x.Impl". Returns null, not an empty array, when the resource is absent or holds
     * no names; after a read error the names gathered so far are still returned.
     */
    private String[] discoverFromMetaInf(String classname, ClassLoader loader) {
        InputStream in 
	    = loader.getResourceAsStream("META-INF/services/" + classname);
        String[] found = null;
        List remaining = new ArrayList();

        if (in != null) {
            try {
                BufferedReader br 
                = new BufferedReader(new InputStreamReader(in, "UTF8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    line = line.trim(); 	
                    if (line.length() == 0) continue; 	    
                    int comment = line.indexOf('#');
                    if (comment == 0) continue;
                    if (comment > 0)
                        line = line.substring(0, comment).trim();

                    remaining.add(line);
                }
            } catch (UnsupportedEncodingException e) {
            }
            catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on error alike; a failed close is ignored because the names
                // are already collected.
                try { in.close(); } catch (IOException e) { }
            }
        }

        if (remaining.size() > 0) {
            found = (String[]) remaining.toArray(new String[remaining.size()]);
        }
        return found;
    }

    /**
     * Returns the value stored under the target's class name, or null when the resource is
     * missing, the key is absent or loading fails.
     */
    private String discoverFromPropFile(String classname, String propfile, ClassLoader loader) {
        InputStream in
	    = loader.getResourceAsStream(propfile);
        if (in != null) {
            try {
                Properties props = new Properties();
                props.load(in);
                return props.getProperty(classname);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try { in.close(); } catch (IOException e) { }
            }
        }
        return null;
    }

    /**
     * Overriding this changes the loader for both overloads that take none.
     */
    protected ClassLoader getDefaultClassLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    @Override
    public Object discover(Class target) {
        return discover(target, null, getDefaultClassLoader());
    }

    @Override
    public Object discover(Class target, DiscoveryContext context) {
        return discover(target, context, getDefaultClassLoader());
    }

    @Override
    public Object discover(Class target, DiscoveryContext context, 
	    ClassLoader loader) {
        Object obj = null;
        String classname = target.getName();
        // A system property keyed by the target's fully qualified class name takes precedence over
        // every other source.
        String discovered = System.getProperty(classname);
        if (discovered != null) {
            obj = instantiate(discovered, target, loader);
        }

        if (obj == null) {
            String[] candidates = discoverFromMetaInf(classname, loader);
            if (candidates != null && candidates.length > 0) {
                // Candidates are tried in file order, and the loop condition stops at the first
                // one that instantiates.
                for (int i = 0; obj == null && i < candidates.length; i++)
                    obj = instantiate(candidates[i], target, loader);
            }
        }

        if (obj == null && context != null) {
            // Files are tried in the context's order; a file naming a class that fails to
            // instantiate does not stop the search of later files.
            String[] propfiles = context.getPropFiles();
            if (propfiles != null && propfiles.length > 0) {
                for (int i = 0; obj == null && i < propfiles.length; i++) {
                    discovered = discoverFromPropFile(classname, propfiles[i],
		                loader);
                    if (discovered != null)
                        obj = instantiate(discovered, target, loader);
                }
            }
        }

        if (obj == null && context != null) {
            // Last resort; if this also fails, or no context was given, discover returns null.
            discovered = context.getDefaultClassname();
            if (discovered != null) {
                obj = instantiate(discovered, target, loader);
	    }
        }
        return obj;
    }
}
