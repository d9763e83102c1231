package com.ibm.wps.engine.localized;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ResourceBundleCacheKey implements DebugParser {
	
//    ~ Instance fields ********************************************************

    /** Names of resource bundle. */
    private final String name;

    /** Class loader. */
    private final SoftReference<ClassLoader> ldr;

    // ~ Constructors ***********************************************************

    public ResourceBundleCacheKey(String name, ClassLoader ldr) {
        assert name != null;
        this.name = name;
        this.ldr = ldr == null ? null : new SoftReference<ClassLoader>(ldr);
    }

    // ~ Methods ****************************************************************

    /**
     * Compares two objects for equality. Two keys are equal if they have the
     * same bundle name and either both have no class loader or both class
     * loaders are still reachable and equal.
     *
     * @param obj  an object to be compared with this object
     * @return  true if this object is the same as the obj argument; false otherwise
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResourceBundleCacheKey)) {
            return false;
        }
        ResourceBundleCacheKey other = (ResourceBundleCacheKey)obj;
        if (!name.equals(other.name)) {
            return false;
        }
        if (ldr == null && other.ldr == null) {
            return true;
        }
        if (ldr == null || other.ldr == null) {
            return false;
        }
        ClassLoader myLdr = ldr.get();
        ClassLoader otherLdr = other.ldr.get();
        if (myLdr == null || otherLdr == null) {
            return false;
        }
        return myLdr.equals(otherLdr);
    }

    public ClassLoader getClassLoader() {
        return ldr == null ? null : ldr.get();
    }

    /**
     * Rents a new <code>XMLReader</code> that requests for the parsing of 
     * <code>DebugParser</code> of this class.  
     */
    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map) {
            public void dump(Object parent) throws SAXException, IOException {
                dumpString("name", ResourceBundleCacheKey.this.name);
                dumpObject("classLoader", ResourceBundleCacheKey.this.getClassLoader());
            }
        };
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a hash code for this object. The hash code is the
     * same as that of the underlying resource bundle name.
     */
    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return Helper.toString(this);
    }

}
