package com.ibm.wps.services;

import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Base service class. This is the abstract base class of all expedient
 * Services (which are somewhat like Java beans).
 */

public abstract class Service {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * do nothing
     */
    protected Service() {
    }

    /*
     * inspect implementation
     */
    public void inspect(Formatter out) {
        out.addParagraph("Nothing to inspect.");
    }

    /*
     * init implementation
     */
    protected void init(final ServletConfig cfg, final Properties props) throws Exception {
        // sanity
        if (null != cfg) {
            // Both branches end in init(Properties), so overriding that overload alone is enough
            // to receive the configuration, whatever the caller passed.
            init(cfg.getServletContext(), props);
        } else {
            init(props);
        }
    }

    /**
     * The context is dropped here; a subclass that needs it must override this overload.
     */
    protected void init(final ServletContext ctx, final Properties props) throws Exception {
        // delegate
        init(props);
    }

    protected void init(final Properties props) throws Exception {
    }

    /*
     * destroy implementation
     */
    protected void destroy() throws Exception {
    }

    /**
     * Interface with ServiceHelper for variable expansion
     * @param aText the text to expand
     * @return the expanded string
     * @see ServiceHelper
     */
    protected String expand(String aText) {
        String ret = aText;
        // Without a ServiceHelper the text comes back unchanged, so callers cannot rely on
        // variables being resolved.
        if (ServiceHelper.isAvailable())
            ret = ServiceHelper.getInstance().expand(aText);

        return ret;
    }
}
