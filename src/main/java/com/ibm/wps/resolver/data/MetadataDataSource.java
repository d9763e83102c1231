/*
 * Copies the metadata of another data source into a reusable snapshot. reset first reads the core
 * fields every DataSource has, then copies the values of each optional metadata interface the
 * source implements. Fields for interfaces the source lacks keep their earlier values, so clear or
 * dispose should come before reuse. Maps are copied into maps this object keeps and reuses, and
 * clear empties them in place instead of dropping them.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MetadataDataSource extends DefaultDataSource implements
		VaryDataSource, CacheControlDataSource, ContentDispositionDataSource,	ContentLengthDataSource, UserContextDataSource, DataSourceChecksum, Serializable {
	private static final long serialVersionUID = 1L;
		
	/**
	 * Static, so it is shared by all instances: each reset stores whether FINER logging is on, and
	 * dispose on any instance follows the most recent reset.
	 */
	private static boolean bIsLogging = false;
	
	private static final <K,V> void clear(final Map<K,V> aMap) {
		if (null != aMap) {
			aMap.clear();
		}
	}
	
	/**
	 * Copies aSource into aDest, reusing aDest when it exists. Example: aDest null and aSource
	 * {a=x} gives a new map holding a. aDest {b=y} with a null or empty aSource gives aDest
	 * emptied. Both null gives null.
	 */
	private static final <K,V> Map<K,V> copy(final Map<K,V> aDest, final Map<K,V> aSource) {
		Map<K,V> dest = null;
		if (null == aSource || aSource.isEmpty()) {
			if (null != aDest) {
				aDest.clear();
			}
			dest = aDest;
		} else {
			if (null == aDest) {
				dest = Collections.newHashMap();
			} else {
				dest = aDest;
				aDest.clear();
			}
			dest.putAll(aSource);
		}
		return dest;
	}
	
	private static final String intern(final String aStr) {
		return StringUtils.intern(aStr);
	}
		
	/**
	 * Fields start at the interfaces' unknown markers, and -1 stands for an unknown size or
	 * length.
	 */
	private Boolean		bIsPrivate		= USER_CONTEXT_UNKNOWN;
	private boolean		bIsWeak;
	private long		checksum		= 0;
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	
	private static final String 		LOG_CLASS = MetadataDataSource.class.getName();
	private static final Level			LOG_LEVEL = Level.FINER;
	private static final Logger			LOGGER = Logger.getLogger(LOG_CLASS);
	private String[]					varyHeaders=VARY_HEADERS_UNKNOWN;
	private Map<String,String>			cacheControlExtensions;
	private CACHE_POLICY				cachePolicy=CACHE_POLICY.UNDEFINED;
	private CACHE_SCOPE					cacheScope=CACHE_SCOPE.UNDEFINED;
	private DISPOSITION					disposition = DISPOSITION.NONE;
	private long 						fileSize = -1;
	private String						fileName;
	private long						contentLength = -1;
	

	/**
	 * Returns the fields to their unknown markers. The extension and parameter maps are emptied
	 * rather than dropped, so the next reset refills the same maps.
	 */
	protected void clear() {
		bIsPrivate = USER_CONTEXT_UNKNOWN;
		checksum = 0;
		varyHeaders = VARY_HEADERS_UNKNOWN;
		cachePolicy = CACHE_POLICY.UNDEFINED;
		cacheScope = CACHE_SCOPE.UNDEFINED;
		disposition = DISPOSITION.NONE;
		fileSize = -1;
		fileName = null;
		contentLength = -1;
		setContentType(CONTENT_TYPE_UNKNOWN);
		setExpires(EXPIRATION_UNKNOWN);
		setLastMod(LAST_MODIFICATION_UNKNOWN);
		setCreated(CREATION_UNKNOWN);
		setUri(null);
		clear(cacheControlExtensions);
		clear(getParameters());		
	}
	
	public void dispose() {		
		if(bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}		
		clear();
		if(bIsLogging){
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}			
	}

	//inherit javadoc
	public Map<String,String> getCacheControlExtensions() {
		return cacheControlExtensions;
	}

	//inherit javadoc
	public CACHE_POLICY getCachePolicy() {
		return cachePolicy;
	}
	
	//inherit javadoc
	public CACHE_SCOPE getCacheScope() {
		return cacheScope;
	}

	//inherit javadoc
	public long getChecksum() {
		return checksum;
	}

	//inherit javadoc
	public long getContentLength() {
		return contentLength;
	}
	
	//inherit javadoc
	public DISPOSITION getDisposition() {
		return disposition;
	}
	
	//inherit javadoc
	public String getFileName() {
		return fileName;
	}
	
	//inherit javadoc
	public long getFileSize() {
		// Prefers the disposition's file size, then the content length. Example: fileSize -1 and
		// contentLength 42 gives 42; both -1 gives -1.
		return fileSize != -1 ? fileSize : contentLength != -1 ? contentLength : -1;
	}

	//inherit javadoc
	public String[] getVaryHeaders() {
		return varyHeaders;
	}

	//inherit javadoc
	public Boolean isPrivate() {
		return bIsPrivate;
	}

	//inherit javadoc
	public boolean isWeak() {
		return bIsWeak;
	}
	
	/**
	 * Does not clear first, so a field whose interface aDataSource lacks keeps its value from
	 * before. The core fields are set first, then each optional interface is checked on its own,
	 * so a source implementing several of them has all of them copied.
	 */
	public void reset(final DataSource aDataSource) throws URISyntaxException {
		assert aDataSource != null;
		// This also decides whether later dispose calls on any instance log.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,  "reset(aDataSource)", new Object[] {aDataSource.getClass()});
		}
		setDataSource(aDataSource);
		if (aDataSource instanceof VaryDataSource) {
			setVaryDataSource((VaryDataSource) aDataSource);
		}
		if (aDataSource instanceof CacheControlDataSource) {
			setCacheControlDataSource((CacheControlDataSource) aDataSource);
		}
		if (aDataSource instanceof ContentDispositionDataSource) {
			setContentDispositionDataSource((ContentDispositionDataSource) aDataSource);
		}
		if (aDataSource instanceof ContentLengthDataSource) {
			setContentLengthDataSource((ContentLengthDataSource) aDataSource);
		}
		if (aDataSource instanceof UserContextDataSource) {
			setUserContextDataSource((UserContextDataSource) aDataSource);
		}
		if (aDataSource instanceof DataSourceChecksum) {
			setDataSourceChecksum((DataSourceChecksum) aDataSource);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aDataSource)");
		}
	}

	protected void setCacheControlDataSource(final CacheControlDataSource aDataSource) {
		// Extensions are copied into this object's own map, so later changes to the source's map
		// are not seen here.
		cacheControlExtensions = copy(cacheControlExtensions, aDataSource.getCacheControlExtensions());
		cachePolicy = aDataSource.getCachePolicy();
		cacheScope = aDataSource.getCacheScope();
	}

	protected void setContentDispositionDataSource(final ContentDispositionDataSource aDataSource) {
		disposition = aDataSource.getDisposition();
		fileSize = aDataSource.getFileSize();
		fileName = intern(aDataSource.getFileName());
	}
	
	protected void setContentLengthDataSource(final ContentLengthDataSource aDataSource) {
		contentLength = aDataSource.getContentLength();
	}
	
	protected void setDataSource(final DataSource aDataSource) throws URISyntaxException {
		setUri(aDataSource.getURI());
		// Parameters go into the map this object already holds, if any, so the source's map is not
		// kept.
		setParameters(copy(getParameters(), aDataSource.getParameters()));
		setContentType(aDataSource.getContentType());
		setCreated(aDataSource.getCreated());
		setLastMod(aDataSource.getLastModified());
		setExpires(aDataSource.getExpiration());
	}
	
	protected void setDataSourceChecksum(final DataSourceChecksum aChecksum) {
		bIsWeak = aChecksum.isWeak();
		checksum = aChecksum.getChecksum();
	}

	protected void setUserContextDataSource(final UserContextDataSource aDataSource) {
		bIsPrivate = aDataSource.isPrivate();
	}
	
	protected void setVaryDataSource(final VaryDataSource aDataSource) {
		// The array is stored as returned, not copied, so it stays shared with the source.
		varyHeaders = aDataSource.getVaryHeaders();
	}
}
