/*
 * Supplies the collaborators that a MashupDataSinkFactory needs, through the
 * MashupDataSinkFactory.Parameters getters. Either constructor fills three final fields once. They
 * are the config service, the CorPocServiceHome and the time service, taken from COR dependencies
 * or from the service manager and a JNDI context. Every other getter either returns a static
 * SINGLETON of an implementation class or forwards to the stored CorPocServiceHome for the data
 * source factory, the identity templates and the object pool factory.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.atom.AtomXMLReaderFactoryImpl;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.servlet.upload.UploadConfigsImpl;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.utils.CharWriter;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Holds no mutable state of its own: the three fields are final, and every other value comes from
 * a static singleton or from the stored CorPocServiceHome.
 */
public class MashupDataSinkFactoryParameters implements MashupDataSinkFactory.Parameters {
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
					"5724-E76, 5655-R17, and 5655-M44, " +
					"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
					"US Government Users Restricted Rights - Use, duplication or " +
					"disclosure restricted by GSA ADP Schedule Contract with " +
					"IBM Corp.";

	/**
	 * Returned as is by getConfigService and set by whichever constructor ran.
	 */
	private final ConfigService configService;

	/**
	 * Backs getCorPocServiceHome and is also the target of getDataSourceFactory,
	 * getIdentityTemplates and getObjectPoolFactory, so those three getters need it to be
	 * non-null.
	 */
	private final CorPocServiceHome corPocServiceHome;

	/**
	 * Returned as is by getTimeService and set by whichever constructor ran.
	 */
	private final TimeService timeService;

	/**
	 * Constructor for the {@link MashupDataSinkFactoryParameters} run
	 * from COR
	 * @param deps The dependencies to take the services from
	 */
	public MashupDataSinkFactoryParameters( final ContentOperationsRegistryDependencies deps ) {
		// Each service is requested by its class with null as the second argument, and the field
		// keeps whatever the dependencies object returns, with no check here.
		this.configService = deps.getDependency(
				ConfigService.class, null);
		this.corPocServiceHome = deps.getDependency(
				CorPocServiceHome.class, null);
		this.timeService = deps.getDependency( TimeService.class, null );
	}

	/**
	 * Constructor
	 * @param ctx
	 * @throws NamingException
	 */
	public MashupDataSinkFactoryParameters( final Context ctx ) throws NamingException {
		super();
		// Here the config service comes from the service manager, while the CorPocServiceHome
		// comes from the supplied JNDI context.
		this.configService = (ConfigService) ServiceManager.getService( ConfigService.class);
		// Context.lookup throws a NamingException when the name cannot be resolved, and that ends
		// construction through the declared throws clause.
		this.corPocServiceHome = (CorPocServiceHome) ctx.lookup(
				"portal:service/resolver/CorPocServiceHome");
		// Unlike the config service lookup above, this getService call passes true as an extra
		// argument.
		this.timeService =
				(TimeService) ServiceManager.getService( TimeService.class, true );
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getAtomXMLReaderFactory()
	 */
	@Override
	public AtomXMLReaderFactory getAtomXMLReaderFactory() {
		// A shared static instance that is independent of the constructor used; the other
		// SINGLETON getters below work the same way.
		return AtomXMLReaderFactoryImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getCharWriterPool()
	 */
	@Override
	public ObjectPool<CharWriter> getCharWriterPool() {
		return CharWriterPool.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getConfigService()
	 */
	@Override
	public ConfigService getConfigService() {
		return this.configService;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getCorPocServiceHome()
	 */
	@Override
	public CorPocServiceHome getCorPocServiceHome() {
		return this.corPocServiceHome;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getDataConverter()
	 */
	@Override
	public DataConverter getDataConverter() {
		return DataConverterImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getDataSourceConverter()
	 */
	@Override
	public DataSourceConverter getDataSourceConverter() {
		return DataSourceConverterImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getDataSourceFactory(java.lang.Boolean)
	 */
	@Override
	public DataSourceFactoryEx getDataSourceFactory( final Boolean cached ) {
		// Forwards the cached flag unchanged, so the choice between a caching and a non-caching
		// factory is made entirely by the CorPocServiceHome.
		return this.corPocServiceHome.getDataSourceFactory( cached );
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getIdentityTemplates()
	 */
	@Override
	public PooledTemplates getIdentityTemplates() {
		// Asks the service home on each call instead of keeping the templates in a field.
		return this.corPocServiceHome.getIdentityTemplates();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getLoggerConfig()
	 */
	@Override
	public LoggerConfig getLoggerConfig() {
		return LoggerConfig.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getMashupXMLReaderFactory()
	 */
	@Override
	public MashupXMLReaderFactory getMashupXMLReaderFactory() {
		return MashupXMLReaderFactoryImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getObjectPoolFactory()
	 */
	@Override
	public ObjectPoolFactory getObjectPoolFactory() {
		// Like the other forwarding getters, this asks the service home on each call rather than
		// storing the result.
		return this.corPocServiceHome.getObjectPoolFactory();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getStreamFactory()
	 */
	@Override
	public StreamFactory getStreamFactory() {
		return StreamFactoryImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getTimeService()
	 */
	@Override
	public TimeService getTimeService() {
		return this.timeService;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getUploadConfigs()
	 */
	@Override
	public UploadConfigs getUploadConfigs() {
		return UploadConfigsImpl.SINGLETON;
	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.mashup.MashupDataSinkFactory.Parameters#getXMLFactory()
	 */
	@Override
	public XMLFactory getXMLFactory() {
		return XMLFactoryImpl.SINGLETON;
	}
}
