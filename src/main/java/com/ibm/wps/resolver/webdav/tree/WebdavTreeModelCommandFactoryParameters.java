package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.sync.SyncFactory;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.data.DataConverterImpl;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.resolver.sync.SyncFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import javax.activation.FileTypeMap;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * <p>
 * this class contains all parameters that has to be provided from outside to
 * ALL WebdavTreeModel command implementations.
 * </p>
 */
public class WebdavTreeModelCommandFactoryParameters implements
		WebdavTreeModelCommandFactory.Parameters {
	/**
	 * <p>
	 * Creates a new Parameter type based on the given deps repository.
	 * </p>
	 * 
	 * @param deps
	 *            REQUIRES: {@link CorLocalizedContextHome};
	 *            {@link CorPocServiceHome}; {@link TimeService}
	 */
	public WebdavTreeModelCommandFactoryParameters(
			ContentOperationsRegistryDependencies deps) {
		// A missing dependency yields null rather than an exception. A null pocHome makes
		// getFileTypeMap() throw NullPointerException.
		this.ctxHome = deps.getDependency(
				CorLocalizedContextHome.class, null);
		this.pocHome = deps.getDependency(
				CorPocServiceHome.class, null);
		this.timeService = deps.getDependency(TimeService.class,
				null);
	}

	/**
	 * <p>
	 * Creates a new Parameter type based on the given context.
	 * </p>
	 * 
	 * @param aCtx
	 *            context to lookup the dependencies of this parameterset.
	 * @throws NamingException
	 *             if one dependency cannot be resolved.
	 */
	public WebdavTreeModelCommandFactoryParameters(Context aCtx)
			throws NamingException {
		// Any failed lookup throws NamingException, so no partly built parameter set is created.
		this.ctxHome = (CorLocalizedContextHome) aCtx
				.lookup("portal:service/model/CorLocalizedContextHome");
		this.pocHome = (CorPocServiceHome) aCtx
				.lookup("portal:service/resolver/CorPocServiceHome");
		this.timeService = (TimeService) ServiceManager.getService(TimeService.class, true);
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getCorLocalizedContextHome()
	 */
	public CorLocalizedContextHome getCorLocalizedContextHome() {
		return this.ctxHome;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getCorPocServiceHome()
	 */
	public CorPocServiceHome getCorPocServiceHome() {
		return this.pocHome;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getDataConverter()
	 */
	public DataConverter getDataConverter() {
		// These shared singletons are returned for every parameter set rather than being taken
		// from the constructor arguments.
		return DataConverterImpl.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getDataSourceConverter()
	 */
	public DataSourceConverter getDataSourceConverter() {
		return DataSourceConverterImpl.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getFileTypeMap()
	 */
	public FileTypeMap getFileTypeMap() {
		// Fetched from the service home on every call instead of being cached here.
		return this.pocHome.getFileTypeMap();
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getStreamFactory()
	 */
	public StreamFactory getStreamFactory() {
		/* use the wps default SingleTon */
		return StreamFactoryImpl.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getSyncFactory()
	 */
	public SyncFactory getSyncFactory() {
		/* use the wps default SingleTon */
		return SyncFactoryImpl.SINGLETON;
	}

	/*
	 * @see com.ibm.wps.resolver.webdav.tree.WebdavTreeModelCommandFactory.Parameters#getTimeService()
	 */
	public TimeService getTimeService() {
		return this.timeService;
	}

	/* ------------ Constants -------------- */

	/** Common copyright statement. */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/* ------------ Instance variables -------------- */
	private final CorLocalizedContextHome ctxHome;
	private final CorPocServiceHome pocHome;
	private final TimeService timeService;
}
