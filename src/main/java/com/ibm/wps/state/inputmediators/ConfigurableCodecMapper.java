package com.ibm.wps.state.inputmediators;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.namemapper.NameMapperFactory;
import com.ibm.wps.state.xml.Tokenizer;

/**
 * Extension of the {@link CodecMapperImpl}, that adds name mapping
 * functionality.
 */
public abstract class ConfigurableCodecMapper extends CodecMapperImpl implements Initializable
{
    /** The copyright notice. */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008" +
        " - All Rights reserved." +
        " US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /** Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ConfigurableCodecMapper.class);

    /** The factory that creates a configurable name mapper. */
    protected final NameMapperFactory nameMapperFactory;

    /**
     * Constructor that takes the name mapper factory, the default tokenizer
     * and the pool factory.
     */
    public ConfigurableCodecMapper(NameMapperFactory factory, Tokenizer defaultTokenizer, ObjectPoolFactory poolFactory) throws InvalidStringRepresentationException
    {
    	// Uses the map-based caches, so each mapper has its own codec ID cache and pool cache.
    	super(defaultTokenizer, poolFactory);

        this.nameMapperFactory = factory;
    }

    /**
     * Constructor that takes the name mapper factory, the caches, the
     * default tokenizer and the pool factory.
     */
    public ConfigurableCodecMapper(NameMapperFactory nameMapperFactory, Cache mapperCache, Cache codecCache, Tokenizer defaultTokenizer, ObjectPoolFactory poolFactory) throws InvalidStringRepresentationException
    {
    	// The arguments are positional: mapperCache becomes the codec ID cache and codecCache
    	// becomes the pool cache.
    	super(mapperCache, codecCache, defaultTokenizer, poolFactory);

        this.nameMapperFactory = nameMapperFactory;
    }

	/**
	 * @return Returns the nameMapperFactory.
	 */
	public NameMapperFactory getNameMapperFactory()
	{
		// The factory is only stored and returned here; this class does not call it.
		return nameMapperFactory;
	}
}
