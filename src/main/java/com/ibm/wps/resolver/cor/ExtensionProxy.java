package com.ibm.wps.resolver.cor;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A proxy for either an OSGi extension of a factory.
 * The sole purpose of having a factory here is to create an extension.
 */
public class ExtensionProxy<T> 
implements DebugParser, Cloneable 
{

    /**
     * This notice is never read by the class's own code.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static final String LOG_CLASS = ExtensionProxy.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The name of the configuration element containing the class name. */
    private final String attribute;

    private final IConfigurationElement element;

    /** The class for which to instantiate the extension. */
    private final Class<T> cls;

    /** The environment. */
    private final ContentOperationsRegistryDependencies dependencies;

    /** The reference to the extension. */
    private Reference<T> ref;

    /**
     * The asserts run only with assertions enabled. aClass is not checked at all and is only
     * passed on to a factory.
     */
    public ExtensionProxy(String aAttribute, IConfigurationElement ce, Class<T> aClass, ContentOperationsRegistryDependencies aDependencies)
    {
        assert aAttribute != null;
        assert ce != null;
        assert aDependencies != null;

        element = ce;
        cls = aClass;
        attribute = aAttribute;
        dependencies = aDependencies;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public ExtensionProxy<T> clone()
    {
        // Returns the same instance, so a "clone" shares the cached reference with the original.
        return this;
    }

    /**
     * Creates the extension.
     * @return The extension.
     * @throws CoreException If an error occurs.
     */
    @SuppressWarnings("unchecked")
    private final T createExtension() throws CoreException
    {
        assert element != null;

        final T result;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "createExtension()"); //$NON-NLS-1$
        }

        // An element that is no longer valid yields null instead of an exception, so callers must
        // handle a null extension.
        if (element.isValid())
        {
            final Object extension;
            // Instantiates the class named by the configured attribute. A CoreException from the
            // plug-in framework propagates to the caller.
            final Object obj = element.createExecutableExtension(attribute);
            // A factory is never returned itself. Its product for cls and the dependencies is
            // returned instead, and that product may be null.
            if (obj instanceof ContentOperationsRegistryFactory)
            {
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension()", "Constructed factory of type [{0}].", obj.getClass()); //$NON-NLS-1$//$NON-NLS-2$
                }
                extension = ((ContentOperationsRegistryFactory)obj).create(cls, dependencies);
            }
            else
            if (obj != null)
            {
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension()", "Constructed object of type [{0}].", obj.getClass()); //$NON-NLS-1$//$NON-NLS-2$
                }
                extension = obj;
            }
            else
            {
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension()", "The object could not be created by the configuration element [{0}].", element); //$NON-NLS-1$//$NON-NLS-2$
                }
                extension = null;
            }

            // The cast is unchecked, because the object is not tested against cls. A mismatching
            // type only fails where the caller uses it.
            result = (T) extension;
        }
        else
        {
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createExtension()", "The configuration element [{0}] is invalid.", element); //$NON-NLS-1$//$NON-NLS-2$
            }
            result = null;
        }
        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "createExtension()", result!=null?result.getClass():null); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * Creates a soft reference for an extension object.
     * @param aExtension The extension to create the reference for.
     * @return The newly created reference object.
     */
    private final Reference<T> createReference(T aExtension)
    {
        // A soft reference lets the garbage collector reclaim an idle extension under memory
        // pressure. getExtension then builds a new one.
        return new SoftReference<T>(aExtension);
    }

    /**
     * @return the element
     */
    public IConfigurationElement getConfigurationElement()
    {
        return element;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aDependents)
    {
        return new DebugParserBase(this, aDependents)
        {
            /* (non-Javadoc)
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object aThisObject) throws SAXException, IOException
            {
                dumpObject( "attribute", ExtensionProxy.this.attribute ); //$NON-NLS-1$
                // Reads the configured class name from the element, so dumping never creates the
                // extension.
                dumpObject( "class", ExtensionProxy.this.element.getAttribute( ExtensionProxy.this.attribute ) ); //$NON-NLS-1$
                dumpObject( "ref", ExtensionProxy.this.ref ); //$NON-NLS-1$
            }
        };
    }

    /**
     * Gets the extension object.
     * If the reference for the extension object has not yet been created, it does so and stores the reference.
     * <p>
     * The method can return null, if the extension could not be created.
     * </p>
     * @return The extension object, if one could be created, or null.
     * @throws CoreException If an error occurs.
     */
    public T getExtension() throws CoreException
    {
        final T result;

        // This method has no locking of its own, so callers must serialize access. A null result
        // is never cached, so every call retries creation.
        if (ref == null)
        {
            result = createExtension();
            if (result != null)
            {
                ref = createReference(result);
            }
        }
        else
        {
            // A cleared soft reference returns null here, and the extension is rebuilt.
            final T r = ref.get();
            if (r != null)
            {
                result = r;
            }
            else
            {
                result = createExtension();
                if (result != null)
                {
                    ref = createReference(result);
                }
                else
                {
                    // Resetting to null sends the next call through the first branch, which
                    // retries creation.
                    ref = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns a string representation of the object. In general, the
     * <code>toString</code> method returns a string that "textually represents"
     * this object. The result should be a concise but informative representation
     * that is easy for a person to read.
     * It is recommended that all subclasses override this method.
     * <p>
     * The <code>toString</code> method for class <code>Object</code>
     * returns a string consisting of the name of the class of which the
     * object is an instance.
     *
     * The default implementation of this method returns a string that
     * represents the current object in a way that the developer can easily
     * read it.
     *
     * @return a string representation of the object.
     */
    public String toString()
    {
        return Helper.toString( this );
    }

}
