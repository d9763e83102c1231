/*
 * Extends the default codec mapper with two settings read once from the configuration service:
 * whether mapping URLs are enabled, and the URL prefix that identifies portal URLs. When mapping
 * is enabled, a codec request for the name "vp" is answered with the disabled virtual-portal codec
 * factory. Otherwise the parent's codec is used. init must run after construction: it first lets
 * the parent initialise from properties, then registers the codec for the configured prefix.
 */
package com.ibm.wps.engine.state;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.inputmediators.DefaultCodecMapper;
import com.ibm.wps.state.inputmediators.codecfactories.VpIDCodecDisabledFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.xml.Tokenizer;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WPDefaultCodecMapper extends DefaultCodecMapper
    implements com.ibm.wps.mappingurl.impl.Constants,
               DebugParser {

    public static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
        + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
        + "Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int    LOG_LEVEL = 111;
    
    protected static final Logger LOGGER 
        = LogManager.getLogManager().getLogger (WPDefaultCodecMapper.class);
    
    /**
     * True when "wps.mappingurl.enabled" is set to true or absent (the default is true). It is
     * read once in the constructor, never changed, and decides isVPCodecAllowed.
     */
    private final boolean mappingURLEnabled;    
    /**
     * URL prefix from "wps.mappingurl.portal_url_identifier", defaulting to "/!ut/p" when the key
     * is missing. init passes it to addUTPCodec.
     */
    private final String prefix;
    
    protected static final boolean getMappingEnabled (final NameValuePairs params) {
        return params.getBoolean ("wps.mappingurl.enabled", true);
    }

    protected static final String getPrefix (final NameValuePairs params, final boolean mappingURLEnabled) {
        return params.getString ("wps.mappingurl.portal_url_identifier", "/!ut/p");
    }
    
    /**
     * Creates default CodecMapper.
     */
    public WPDefaultCodecMapper (
        final ConfigService service,
        final NameMapperFactory nameMapperFactory,
        final Cache vpIDCache,
        final Cache vpURLCache,
        final Tokenizer tokenizer,
        final ObjectPoolFactory poolFactory,
        final ObjectIDMapper mapper)
        throws InvalidStringRepresentationException 
    {
        super (nameMapperFactory, 
               vpIDCache, 
               vpURLCache, 
               tokenizer, 
               poolFactory, 
               mapper);
        // Parameters can only be read after super returns, because the super call must come first.
        // Both constructors set the two final fields the same way.
        final NameValuePairs params = service.getParameters ();
        mappingURLEnabled = getMappingEnabled (params);
        prefix = getPrefix (params, mappingURLEnabled);
    }

    /**
     * Creates default CodecMapper.
     */
    public WPDefaultCodecMapper (
        final ConfigService service,
        final NameMapperFactory nameMapperFactory,
        final Tokenizer tokenizer,
        final ObjectPoolFactory poolFactory,
        final ObjectIDMapper mapper)
        throws InvalidStringRepresentationException 
    {
        // Uses the parent constructor that takes no caches. The configuration handling below
        // matches the first constructor.
        super (nameMapperFactory, tokenizer, poolFactory, mapper);
        final NameValuePairs params = service.getParameters ();
        mappingURLEnabled = getMappingEnabled (params);
        prefix = getPrefix (params, mappingURLEnabled);
    }

    /**
     * Returns codec for given name and type. The virtual portal codec is replaced
     * by a disabled one if it is not allowed.
     *
     * @param name name of the codec
     * @param type type for which the codec should be returned 
     * @return name of the codec for given name and type
     */
    protected String getCodec (String name, String type) {
        // Example: with wps.mappingurl.enabled absent, mappingURLEnabled is true and
        // isVPCodecAllowed is false. A request for "vp" then gets the disabled factory's class
        // name, whatever the type. Any other name, or "vp" with mapping disabled, goes to the
        // parent.
        if (!isVPCodecAllowed() && "vp".equals (name)) {
            return VpIDCodecDisabledFactory.class.getName ();
        }
        return super.getCodec(name, type);
    }
    
    public XMLReader getDumpReader (Map nsMap) {
        // Chains to the parent's dump reader, so the parent's state is written along with these
        // two fields.
        return new DebugParserBase (this, nsMap, super.getDumpReader (nsMap)) {
            public void dump (Object parameter)
            throws SAXException, IOException {
                dumpObject ("mappingURLEnabled", mappingURLEnabled);
                dumpObject ("prefix", prefix);
            }
        };
    }

    /**
     * The virtual-portal codec is allowed only when mapping URLs are off, the inverse of the
     * configured flag.
     */
    protected boolean isVPCodecAllowed () {
        return !mappingURLEnabled;
    }
    
    /**
     * Initializes the mapper and registers the codec for the configured URL prefix.
     *
     * @param properties Properties object for initialization
     */
    public void init(Properties properties)
            throws InvalidPropertyException, MissingPropertyException,
            SelectorException {
        // The parent is initialised first, and the prefix codec is then added on top of it.
        super.init (properties);
        try {
            addUTPCodec(prefix);
        } catch (Exception e) {
            throw new IllegalStateException (e.getMessage());
        }
    }

}
