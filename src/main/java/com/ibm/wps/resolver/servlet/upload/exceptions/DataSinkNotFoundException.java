/*
 * Signals that no data sink matched an address under a given upload configuration. The constructor
 * keeps the address and configuration and reads the address URI once. getTitle joins the class
 * names the configuration iterates and hands them, with that stored URI, to the message catalog.
 * getDescription, getLocalizedMessage and getMessage all end in getTitle, the last two using the
 * helper's default locale.
 */
package com.ibm.wps.resolver.servlet.upload.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceHandlerNotFoundException;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Thrown when a data sink cannot be found for a given address and upload configuration
 */
public class DataSinkNotFoundException extends LocalizedIOException implements Addressable {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_DSNF_E_2;

    private final Addressable addr;
    private final UploadConfig cfg;
    private URI pocURI;

    /**
     * @param cfg the upload configuration
     * @param addr the address that could not be resolved
     * @param title the localized status
     * @param detail the cause
     */
    public DataSinkNotFoundException(UploadConfig cfg, Addressable addr, LocalizedStatus title, Exception detail) {
        super(title, detail);
        this.addr = addr;
        this.cfg = cfg;
        // addr must be non-null here. A URI syntax error is swallowed and leaves pocURI null, so
        // the message can still be built, just without a URI.
        try {
            pocURI = this.addr.getURI();
        } catch (URISyntaxException ex) {
            pocURI = null;
        }
    }
    
    public DataSinkNotFoundException(UploadConfig cfg, ServiceHandlerNotFoundException ex) {
        // The handler exception fills three roles at once, address, localized status and cause, so
        // it must be Addressable, a LocalizedStatus and an Exception.
        this(cfg, ex, ex, ex);
    }
    
    @Override
    public Map<String,String[]> getParameters() { return addr.getParameters(); }
    
    /**
     * @return the <code>UploadConfig</code> of this exception
     */
    public UploadConfig getUploadConfig() { return cfg; }

    @Override
    public URI getURI() throws URISyntaxException {
        // Unlike the stored pocURI, this asks the address again and can throw.
        return addr.getURI();
    }
    
    @Override
    public String getTitle(Locale locale) {
        final String cfgs;
        {
            final StringBuffer usb = new StringBuffer();
            boolean first = true;
            // cfg must be non-null. Each element is cast to Class, so any other element type fails
            // with ClassCastException. With classes A then B the text is "A, B"; an empty
            // configuration gives an empty string.
            for (Iterator i = cfg.iterator(); i.hasNext(); ) {
                final Class cls = (Class) i.next();
                if (first) { first = false; } else { usb.append(", "); }
                usb.append(cls.getName());
            }
            cfgs = usb.toString();
        }
        // Order matters: the joined class names come first, then the URI, which may be null.
        Object[] params = new Object[] { cfgs, pocURI };
        return Messages.getTitle(MSG_CODE, params, locale);
    }    
    
    @Override
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }
    
    public ListModel<Locale> getLocales() {
        return Helper.getLocales();
    }
    
    public String getLocalizedMessage() {
        return getTitle(Helper.getDefaultLocale());
    }
    
    public String getMessage() {
        return getLocalizedMessage();
    }
}
