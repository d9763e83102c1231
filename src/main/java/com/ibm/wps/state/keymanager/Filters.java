/*
 * Collects small reusable element filters and shared instances of them. The ParamFilter classes
 * decide, for each startElement, whether an element begins a parameter section, by comparing the
 * qualified name or the local name or by negating another filter. DeclineAllFilter is a portlet
 * Filter that reports no portlet for any element. Their fields are final and set only in
 * constructors, so the public static instances at the end can be shared freely.
 */
package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.Attributes;

public class Filters {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Returns null for every element, so a KeyManagerFilterBase using it never sets an object ID
     * on its parameter handler and never opens a portlet gate.
     */
    static class DeclineAllFilter implements KeyManagerFilterBase.Filter
    {
        DeclineAllFilter()
        {
            // Intentionally empty.
        }
        public ObjectID accept(String aUri, String aLocalName, String aRawName, Attributes aAttrs)
        {
            return null;
        }

    }
    
    /**
     * Rejects every element, for places where no section should be diverted to a parameter
     * handler.
     */
    protected static class FalseFilter implements KeyManagerFilterBase.ParamFilter
    {
        
        public boolean accept(String namespaceURI, String localname, String qName, Attributes atts)
        {
            return false;
        }
    }

    /**
     * Matches on the qualified name with a case-sensitive equals, so a prefixed "x:root" does not
     * match "root"; a null qualified name yields false.
     */
    protected static class QNameFilter implements KeyManagerFilterBase.ParamFilter
    {
        private static final Logger cLogger = LogManager.getLogManager().getLogger(QNameFilter.class);

        private final String qname;

        public QNameFilter(String aQname)
        {
            qname = aQname;
        }

        public boolean accept(String aUri, String aLocalName, String aQName, Attributes aAttrs)
        {
            // The trace check is read once so that the entry and exit records are either both
            // written or both skipped.
            final boolean tracing = cLogger.isLogging(112);
            if ( tracing )
                cLogger.entry(112, "accept", new Object[] { aUri, aLocalName, aQName, aAttrs });
            
            boolean ret = qname.equals(aQName);

            if ( tracing )
                cLogger.exit(112, "accept", Boolean.valueOf(ret));
            
            return ret;
        }
        
        public String toString()
        {
            return "QNameFilter for name '" + qname + "'";
        }
    }
    
    /**
     * Matches on the local-name argument. KeyManagerFilterBase passes the raw name in that
     * position, so under that caller prefixed names do not match either.
     */
    protected static class LocalNameFilter implements KeyManagerFilterBase.ParamFilter
    {
        private static final Logger cLogger = LogManager.getLogManager().getLogger(LocalNameFilter.class);

        private final String iLocalName;

        public LocalNameFilter(String aLocalName)
        {
            iLocalName = aLocalName;
        }

        public boolean accept(String aUri, String aLocalName, String aQName, Attributes aAttrs)
        {
            final boolean tracing = cLogger.isLogging(112);
            if ( tracing )
                cLogger.entry(112, "accept", new Object[] { aUri, aLocalName, aQName, aAttrs });
            
            boolean ret = iLocalName.equals(aLocalName);

            if ( tracing )
                cLogger.exit(112, "accept", Boolean.valueOf(ret));
            
            return ret;
        }
        
        public String toString()
        {
            return "LocalNameFilter for name '" + iLocalName + "'";
        }
    }
    
    /**
     * Negates any ParamFilter; with a null delegate, accept fails with a NullPointerException.
     */
    protected static class InverseFilter implements KeyManagerFilterBase.ParamFilter
    {
        private final KeyManagerFilterBase.ParamFilter delegate;

        public InverseFilter(KeyManagerFilterBase.ParamFilter aFilter)
        {
            delegate = aFilter;
        }

        public boolean accept(String namespaceURI, String localname, String qName, Attributes atts)
        {
            return !delegate.accept(namespaceURI, localname, qName, atts);
        }
    }

    /**
     * Negates QNameFilter.accept. The trace written by the superclass therefore records the result
     * before it is inverted.
     */
    protected static class InverseQNameFilter extends QNameFilter
    {
        public InverseQNameFilter(String aQname)
        {
            super(aQname);
        }

        public boolean accept(String aUri, String aLocalName, String aQName, Attributes aAttrs)
        {
            return !super.accept(aUri, aLocalName, aQName, aAttrs);
        }
    }
    /**
     * Shared stateless instance; there is no need to create more.
     */
    public static final DeclineAllFilter O_DECLINE_ALL_FILTER = new DeclineAllFilter();

    /**
     * Matches the qualified name "root"; NOT_STATE_FILTER below accepts every other element,
     * including "root" with a prefix.
     */
    public static final KeyManagerFilterBase.ParamFilter STATE_FILTER = new QNameFilter(Constants.ROOT);

    public static final KeyManagerFilterBase.ParamFilter NOT_STATE_FILTER = new InverseFilter(STATE_FILTER);

    public static final KeyManagerFilterBase.ParamFilter FALSE_FILTER = new FalseFilter();

    public static final KeyManagerFilterBase.ParamFilter KEY_FILTER = new QNameFilter(Constants.KEY);

    /**
     * The literal names here and below do not come from Constants, so renaming elements there does
     * not change these filters.
     */
    public static final KeyManagerFilterBase.ParamFilter SHARED_PARAMETERS_ROOT_FILTER = new LocalNameFilter("shared-parameters");

    public static final KeyManagerFilterBase.ParamFilter PARAMETERS_ROOT_FILTER = new LocalNameFilter("parameters");

    /**
     * Both this filter and the next test for "params": this one by local name, the next by exact
     * qualified name.
     */
    public static final KeyManagerFilterBase.ParamFilter SERIALIZED_SHARED_PARAMETER_FILTER = new LocalNameFilter(Constants.PARAMS);

    public static final KeyManagerFilterBase.ParamFilter SERIALIZED_PARAMETERS_FILTER = new QNameFilter(Constants.PARAMS);

    public static final KeyManagerFilterBase.ParamFilter RENDER_PARAM_FILTER = new LocalNameFilter(Constants.PARAM);

    public static final KeyManagerFilterBase.ParamFilter SHARED_PARAM_FILTER = new LocalNameFilter("shared-parameter");

}
