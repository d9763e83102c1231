/*
 * Supplies MashupDataSourceFactory with its dependencies. The converter, logger config and
 * processor are fixed singletons, and the time service, localized context home, POC service home
 * and config service are looked up once from the registry dependencies in the constructor. The XML
 * reader factory and stream factory are returned as singletons on each call rather than stored.
 * The data source factories and the object pool factory are not held here; each call delegates to
 * the POC service home.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.time.TimeService;

public class MashupDataSourceFactoryParameters implements MashupDataSourceFactory.Parameters {
  private final DataSourceConverter dataSourceConverter;

  private final LoggerConfig loggerConfig;

  private final MashupProcessor processor;

  private final TimeService timeService;

  private final CorLocalizedContextHome localizedContextHome;

  private final CorPocServiceHome pocServiceHome;
  
  private final ConfigService configService;

  public MashupDataSourceFactoryParameters(ContentOperationsRegistryDependencies params) {
    dataSourceConverter = DataSourceConverterImpl.SINGLETON;
    loggerConfig = LoggerConfig.SINGLETON;
    processor = MashupSitemapProcessor.SINGLETON; 
    // Each service is fetched once here and kept for the life of this object.
    timeService = params.getDependency(TimeService.class, null);
    localizedContextHome = params.getDependency(CorLocalizedContextHome.class,
        null);
    pocServiceHome = params.getDependency(CorPocServiceHome.class, null);
    configService=params.getDependency(ConfigService.class, null);
  }
  
  
  public ConfigService getConfigService() {
    return configService;
  }


  public CorLocalizedContextHome getCorLocalizedContextHome() {
    return localizedContextHome;
  }

  public CorPocServiceHome getCorPocServiceHome() {
    return pocServiceHome;
  }

  public DataSourceConverter getDataSourceConverter() {
    return dataSourceConverter;
  }

  /**
   * The Boolean selects between the home's cached and uncached factories. A null pocServiceHome
   * makes this and getObjectPoolFactory throw NullPointerException, and MashupDataSourceFactory
   * calls both in its constructor.
   */
  public DataSourceFactoryEx getDataSourceFactory(Boolean cached) {
    return pocServiceHome.getDataSourceFactory(cached);
  }

  public LoggerConfig getLoggerConfig() {
    return this.loggerConfig;
  }

  public MashupProcessor getMashupProcessor() {
    return processor;
  }

  public MashupXMLReaderFactory getMashupXMLReaderFactory() {
    return MashupXMLReaderFactoryImpl.SINGLETON;
  }

  public ObjectPoolFactory getObjectPoolFactory() {
    return pocServiceHome.getObjectPoolFactory();
  }
  
  
  public StreamFactory getStreamFactory(){
    return StreamFactoryImpl.SINGLETON;
  }

  public TimeService getTimeService() {
    return this.timeService;
  }

 

}
