/*
 * Resolves request URIs into log data sources. newSource dispatches on the URI: the
 * external-log-file URI gives a filtered file list, a scheme-specific part of "trace.log" gives a
 * line-based view of the trace file, "trace.xml" gives an XML view of it, and any other URI
 * requested with mime-type application/zip opens a zip under the log file factory's temporary
 * directory if it lies inside that directory. The trace file is found through the WebSphere
 * AdminService by querying TraceService MBeans and reading their traceFileName attribute.
 * Unmatched URIs yield null, and checked failures are rewrapped as IOException subclasses. The
 * constructors chain from a JNDI context to default parameters to a permission accessor built from
 * those parameters.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.websphere.management.AdminService;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.PumaIOException;
import com.ibm.wps.resolver.servlet.exceptions.ResolutionIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.FileTypeMap;
import javax.management.JMException;
import javax.management.JMRuntimeException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.transform.TransformerConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ExternalLogFileDataSourceFactory implements DataSourceFactoryEx, Constants, com.ibm.portal.resolver.Constants, DebugParser {

    /**
     * Combines the parameter interfaces of every data source this factory creates, so one object
     * can be passed to each constructor.
     */
    public static interface Parameters extends 
    		ExternalLogFileDataSource.Parameters, 
			ExternalLogZipFileDataSource.Parameters, 
			ExternalLogFilePermissionCollectionAccessorFactory.Parameters,
			LogFileDataSource.Parameters,
			LogFileXmlDataSource.Parameters,
			LogFileCharDataSource.Parameters {
        AdminService getAdminService();
        ExternalLogFileFactory getExternalLogFileFactory();
    	FileTypeMap getFileTypeMap(); 
    }
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Example Vendor.";
    
    private static final String LOG_CLASS = ExternalLogFileDataSourceFactory.class.getName();
    
    /** the level at which the method entry/exit are logged */
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * JMX name pattern; the wildcard matches any TraceService MBean in the WebSphere domain
     * whatever its other key properties.
     */
    private static final String TRACE_SERVICE = "WebSphere:*,type=TraceService";
    
    private final AdminService adminService;
    
    /** a reference to the init parameter used to build this data source fct */
    private final Parameters initParams;
    
    private final ExternalLogFileFactory logFileFactory;
    
    private final PermissionCollectionAccessorFactory permFct;
    
    /**
     * Parsed once in the constructor, so a malformed pattern fails construction with
     * MalformedObjectNameException rather than a later request.
     */
    private final ObjectName traceServiceName;
    
    public ExternalLogFileDataSourceFactory() throws TransformerConfigurationException, NamingException, IOException, MalformedObjectNameException {
        // The no-argument form looks up its parameters through a new JNDI InitialContext.
        this(new InitialContext());
    }
    
    public ExternalLogFileDataSourceFactory(InitialContext aCtx) throws TransformerConfigurationException, NamingException, IOException, MalformedObjectNameException {
        this(new ExternalLogFileDataSourceFactoryDefaultParameters(aCtx));
    }

    public ExternalLogFileDataSourceFactory(Parameters aParams) throws MalformedObjectNameException {
        // The permission accessor factory is built from the same parameters the data sources
        // receive.
        this(new ExternalLogFilePermissionCollectionAccessorFactory(aParams), aParams);
    }
    
    public ExternalLogFileDataSourceFactory(PermissionCollectionAccessorFactory aFct, Parameters aParams) throws MalformedObjectNameException {
        super();
        
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "ExternalLogFileDataSourceFactory(aFct, aParams)", new Object[] {aFct, aParams});
        
        // assignements
        initParams = aParams;
        logFileFactory = aParams.getExternalLogFileFactory();
        
        // assignements
        permFct = aFct;
        
        adminService = aParams.getAdminService();
        // Checked only when assertions are enabled.
        assert adminService != null;
        
        traceServiceName = new ObjectName(TRACE_SERVICE);
        
        if (log)
            LOGGER.exiting(LOG_CLASS, "ExternalLogFileDataSourceFactory(aFct, aParams)");
    }
    
    public XMLReader getDumpReader(Map state) {
        return new DebugParserBase(this, state) {
            public void dump(Object aCurrDumpedObj) throws SAXException, IOException {
                dumpObject("permFct", ExternalLogFileDataSourceFactory.this.permFct);
                dumpObject("logFileFactory", ExternalLogFileDataSourceFactory.this.logFileFactory);
            }}
        ;
    }
    
    /**
     * Only the name "exception" maps to a filter; any other name yields null, which is still added
     * by getFileFilters.
     */
    private FileFilter getFileFilter(String aName) {
        
        final FileFilter fltr;
        if ("exception".equals(aName))
            fltr = ExceptionFileFilter.SINGLETON;
        else
        	fltr = null;
        
        return fltr;
    }

    /**
     * Each value of the "filter" request parameter adds one filter; a null array, meaning no such
     * parameter, adds none.
     */
    private FileFilter getFileFilters(String[] aValues) {
        final CombinedFileFilter fltr = new CombinedFileFilter();
        if (aValues != null) {
            for (int i = 0, cnt = aValues.length; i < cnt; i++) {
                fltr.add(getFileFilter(aValues[i]));
            }
        }
        return fltr;
    }
    
    private String getParameter(final String aName, final Map<String, String[]> aParams) {
        return com.ibm.portal.resolver.helper.Parameters.getParameter(aName, aParams);
    }
    
    private File getTraceFile() throws JMException, ResolutionException {
    	try {
	        // A null query expression returns every MBean whose name matches the TraceService
	        // pattern.
	        final Set<ObjectInstance> objs = adminService.queryMBeans(traceServiceName, null);
	        return getTraceFile(objs); 
    	} catch (JMRuntimeException e) {
    		// Runtime JMX failures are rethrown as LogAccessControlFailedException instead of
    		// propagating as raw JMX errors.
    		throw new LogAccessControlFailedException(e);
    	}
    }

    private File getTraceFile(final ObjectInstance aObj) throws JMException {
        // log
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "getTraceFile(obj)", new Object[] {aObj});
        
        // Only a String attribute value yields a File; a null or differently typed value yields
        // null.
        final Object value = adminService.getAttribute(aObj.getObjectName(), "traceFileName");
        
        final File traceFile; 
        if (value instanceof String)
            traceFile = new File((String) value);
        else
            traceFile = null;
        
        // log
        if (log)
            LOGGER.exiting(LOG_CLASS, "getTraceFile(obj)", traceFile);
        
        return traceFile;
    }

    private File getTraceFile(final Set<ObjectInstance> aObjs) throws JMException {
        // log
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "getTraceFile(beans)", new Object[] {aObjs});
        
        File result = null;
        // Stops at the first MBean that reports a String traceFileName; Set iteration order is
        // unspecified, so with several matches which one wins is not fixed, and an empty set gives
        // null.
        for (Iterator iterator = aObjs.iterator(); iterator.hasNext() && result == null;) {
            ObjectInstance obj = (ObjectInstance) iterator.next();
            result = getTraceFile(obj);
        }
        
        // log
        if (log)
            LOGGER.exiting(LOG_CLASS, "getTraceFile(beans)", result);
        return result;
    }

    /**
     * A positive "n" parameter yields its negated value, otherwise the "N" parameter is returned.
     */
    protected int getLineCount(final Map<String, String[]> aParams) {
        // Default 0 is passed for a missing "n". With n=20 the result is -20; with n absent or 0
        // and N=50 it is 50; with both absent it is 0.
        final int n = MapHelper.getParameter("n", aParams, 0);
        
        final int result;
        if (n > 0) {
            result = -n; 
        }
        else {
            result = MapHelper.getParameter("N", aParams, 0);
        }
        
        return result;
    }
    
    public DataSource newSource(final URI aUri, final String aS, final Map<String, String[]> aParams, Context aCtx) throws IOException {
        
        // log
        boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)", new Object[] {aUri, aS, aParams});
        
        final DefaultDataSource result;
        try {
            
            // Matched by URI equality with the constant, before any scheme-specific checks.
            if (URI_EXTERNAL_LOG_FILE.equals(aUri)) {
                
                // May hold several filter names, or be null when the parameter is absent.
                final String[] filters = aParams.get("filter");
                
                ExternalLogFileDataSource src = new ExternalLogFileDataSource(permFct, initParams);
                // The log file factory fills a fresh list, which reset then narrows with the
                // combined filter.
                src.reset(logFileFactory.getFiles(Collections.newList()), getFileFilters(filters), aCtx);
                
                result = src;
            }
            else if ("trace.log".equals(aUri.getSchemeSpecificPart())) {
                
                final int lineCount = getLineCount(aParams);
                final LogFileCharDataSource src = new LogFileCharDataSource(permFct, initParams);
                // getTraceFile may return null when no MBean reports a file name; the value is
                // passed on as is.
                src.reset(aUri, lineCount, getTraceFile());
                
                result = src;
            }
            else if ("trace.xml".equals(aUri.getSchemeSpecificPart())) {
                final LogFileXmlDataSource ds = new LogFileXmlDataSource(permFct, initParams);
                ds.reset(aUri, getTraceFile());
                
                result = ds;
            }
            else {    
                // check if it is a zip request
                final String mimeType = getParameter("mime-type", aParams);
                if ("application/zip".equals(mimeType)) {
                    
                    // Appending "." gives the temporary directory itself once canonicalized; it
                    // serves as the base for the containment check.
                    final File dir = new File(logFileFactory.getTempDir(), ".");
                    // The scheme-specific part is used as a relative name: "x.zip" resolves to
                    // tempDir/x.zip, while "../y.zip" canonicalizes outside the directory and is
                    // rejected below.
                    final File f = new File(logFileFactory.getTempDir(), aUri.getSchemeSpecificPart());
                    
                    if (isInside(dir, f)) {
                        ExternalLogZipFileDataSource ds = new ExternalLogZipFileDataSource(permFct, initParams);
                        ds.reset(aUri, aParams, f, mimeType);

                        result = ds;
                    }
                    else {
                        // Paths outside the temporary directory resolve to no data source.
                        result = null;
                    }
                }
                else {
                    // A null result means this factory does not handle the URI.
                    result = null;
                }
            }
        }
        catch (JMException e) {
            // newSource may only throw IOException, so each checked failure is wrapped in a
            // matching IOException subclass.
            throw new LocalizedIOException(e);
        }
        catch (SAXException e) {
            throw new SAXIOException(e);
        }
        catch (StateException e) {
            throw new StateIOException(e);
        }
        catch (ResolutionException e) {
            throw new ResolutionIOException(e);
        }
		catch (AuthorizationDataException e) {
			throw new LocalizedIOException(e);
		} catch (PumaException e) {
			throw new PumaIOException(e);
		}
        
        // log
        if (log)
            LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)");
        
        return result;
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling such as /tmp/logs2 from matching base /tmp/logs, and it also means the base
     * directory itself does not count as inside.
     */
    private static boolean isInside(final File aBase, final File aFile) throws IOException {
        final String base = aBase.getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return aFile.getCanonicalPath().startsWith(prefix);
    }
    
    public String toString() {
        return Helper.toDebugString(this);
    }
}
