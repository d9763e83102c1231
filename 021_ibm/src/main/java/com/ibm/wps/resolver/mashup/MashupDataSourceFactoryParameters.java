/*
 * Collects the services a mashup data source factory needs behind the Parameters interface. The
 * constructor looks up the time, localized-context, POC service and config services once from the
 * registry dependencies and keeps them in final fields, while the converter, logger config and
 * sitemap processor are fixed singletons. Data source factories and the object pool factory are
 * not stored but are asked of the stored POC service home on every call. Identity templates, the
 * XML reader factory and the stream factory are returned as singletons directly. No field changes
 * after construction.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.time.TimeService;

/**
 * Default implementation of <code>MashupDataSourceFactory.Parameters</code>.
 * 
 */
public class MashupDataSourceFactoryParameters implements MashupDataSourceFactory.Parameters
{
	/**
	 * Set to the same singleton objects for every instance of this class, so instances differ only
	 * in the four looked-up services.
	 */
	private final DataSourceConverter dataSourceConverter;
	private final LoggerConfig loggerConfig;
	private final MashupProcessor processor;
	private final TimeService timeService;
	private final CorLocalizedContextHome localizedContextHome; 
    private final CorPocServiceHome pocServiceHome;
	private final ConfigService configService;
	
	public MashupDataSourceFactoryParameters(ContentOperationsRegistryDependencies deps)
	{
		this.dataSourceConverter = DataSourceConverterImpl.SINGLETON;
		this.loggerConfig = LoggerConfig.SINGLETON;
		this.processor = MashupSitemapProcessor.SINGLETON;
		// Each lookup passes the service class and null, and the result is cast to that class; the
		// lookup runs only here, so a service registered later is not seen by this instance.
		this.timeService = (TimeService) deps.getDependency(TimeService.class, null);
		this.localizedContextHome = (CorLocalizedContextHome)deps.getDependency(CorLocalizedContextHome.class, null);
        this.pocServiceHome = (CorPocServiceHome)deps.getDependency(CorPocServiceHome.class, null);
        this.configService = (ConfigService) deps.getDependency(ConfigService.class, null);
	}
	
	/* 
	 * @see MashupDataSourceFactory.Parameters#getConfigService()
	 */
	@Override
	public ConfigService getConfigService() 
	{
		return configService;
	}

	/*
	 * @see MashupDataSourceFactory.Parameters#getCorLocalizedContextHome()
	 */
	@Override
	public CorLocalizedContextHome getCorLocalizedContextHome()
	{
		return localizedContextHome;
	}
	
    /*
     * @see MashupDataSourceFactory.Parameters#getCorPocServiceHome()
     */
    @Override
    public CorPocServiceHome getCorPocServiceHome()
    {
        return pocServiceHome;
    }
    
    /*
     * @see MashupDataSourceFactory.Parameters#getDataSourceConverter()
     */
    @Override
    public DataSourceConverter getDataSourceConverter()
    {
        return dataSourceConverter;
    }

    /*
     * @see MashupDataSourceFactory.Parameters#getDataSourceFactory(java.lang.Boolean)
     */
    @Override
    public DataSourceFactoryEx getDataSourceFactory(Boolean aCache)
    {
        // The caching flag is passed through unchanged, so what null, TRUE and FALSE select is
        // decided by the POC service home, not here.
        return pocServiceHome.getDataSourceFactory(aCache);
    }
    
    /* 
     * @see MashupDataSourceFactory.Parameters#getIdentityTemplates()
     */
    @Override
    public PooledTemplates getIdentityTemplates()
    {
        // Returned straight from the singleton rather than from a field.
        return PooledIdentityTemplates.SINGLETON;
    }
    
	/*
	 * @see MashupDataSourceFactory.Parameters#getLoggerConfig()
	 */
	@Override
	public LoggerConfig getLoggerConfig()
	{
		return loggerConfig;
	}

	/*
	 * @see MashupDataSourceFactory.Parameters#getMashupProcessor()
	 */
	@Override
	public MashupProcessor getMashupProcessor()
	{
		return processor;
	}

	/*
	 * @see MashupDataSourceFactory.Parameters#getMashupXMLReaderFactory()
	 */
	@Override
	public MashupXMLReaderFactory getMashupXMLReaderFactory()
	{
		return MashupXMLReaderFactoryImpl.SINGLETON;
	}
	
	/*
	 * @see MashupDataSourceFactory.Parameters#getObjectPoolFactory()
	 */
	@Override
	public ObjectPoolFactory getObjectPoolFactory()
	{
	    // Like the factory lookup, this asks the POC service home on each call instead of keeping
	    // its answer.
	    return pocServiceHome.getObjectPoolFactory();
	}

	/*
	 * @see MashupDataSourceFactory.Parameters#getStreamFactory()
	 */
	@Override
	public StreamFactory getStreamFactory()
	{
		return StreamFactoryImpl.SINGLETON;
	}

	/*
	 * @see MashupDataSourceFactory.Parameters#getTimeService()
	 */
	@Override
	public TimeService getTimeService()
	{
		return timeService;
	}
}
