/*
 * Serves a filtered list of external log files as an Atom XML Source. reset must run first: it
 * keeps the files the filter accepts, obtains access control enforcement and a POC service for the
 * context, and sets the URI, content type, empty parameters and timestamps from the newest file.
 * getSource pairs the reader built once in the constructor with an input source carrying those
 * files and services, so the reader does the XML work. dispose releases what reset obtained and
 * therefore also depends on reset having run.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Data source responsible for dumping the content of an external file.  The external file is dumped in XML format in
 * the stream returned.
 * 
 * @see ExternalLogFilesXMLReader
 */
public class ExternalLogFileDataSource extends DefaultDataSource implements XmlDataSource, Constants, com.ibm.portal.resolver.atom.Constants {
    
    public static interface Parameters extends ExternalLogFilesXMLReader.Parameters {
        AccessControlEnforcementFactory getAccessControlEnforcementFactory();
        CorPocServiceHome getCorPocServiceHome();
    }
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Orders files by last-modified time, oldest first; explicit comparisons avoid the overflow
     * that subtracting two longs and casting to int could cause. Files with equal times, including
     * missing files for which lastModified returns 0, compare as equal.
     */
    private final static class LastModComparator implements Comparator<File>, Serializable {
        
        private static final long serialVersionUID = 1L;

        public int compare(File aArg0, File aArg1) {
            final long m0 = aArg0.lastModified();
            final long m1 = aArg1.lastModified();
            
            final int result;
            if (m0 < m1) {
                result = -1;
            }
            else if (m0 > m1) {
                result = +1;
            }
            else {
                result = 0;
            }
            return result;
        }
    }
    
    /**
     * Set by reset so this data source carries no request parameters.
     */
    private static final Map<String, String[]> EMPTY_PARAMETERS = Collections.getEmptyMap();

    public final static Comparator<File> LAST_MOD_COMPARATOR = new LastModComparator(); 
    
    protected static final int LOG_LEVEL = 111;
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExternalLogFileDataSource.class);
    
    private AccessControlEnforcement acEnforcement;
    
    private final AccessControlEnforcementFactory acFct;
    
    /**
     * Cleared and refilled on every reset with just the files the filter accepted.
     */
    private final List<File> files = Collections.newList();
    
    private final CorPocServiceHome pocHome;
    
    private PocService pocService;
    
    /**
     * Created once per data source and reused by every getSource call.
     */
    private final XMLReader rdr;

    public ExternalLogFileDataSource(PermissionCollectionAccessorFactory aFct, Parameters parameters) throws SAXException {
        super();
        
        rdr = new ExternalLogFilesXMLReader(aFct, parameters);
        pocHome = parameters.getCorPocServiceHome();
        acFct = parameters.getAccessControlEnforcementFactory();
    }
    
    /**
     * The asserts require reset before dispose; with assertions off, disposing an unreset instance
     * fails with a NullPointerException at pocService.dispose().
     */
    public void dispose() {
        assert acEnforcement != null;
        assert pocService != null;
        
        files.clear();
        
        pocService.dispose();
        acEnforcement.dispose();
        
        // Nulled after release so the services cannot be handed out again by getSource.
        pocService = null;
        acEnforcement = null;
        
        super.dispose();
    }
    
    public Source getSource() throws TransformerException, SAXException, IOException {
        // Each call builds a new input source over the current files and services, so it is
        // meaningful only between reset and dispose.
        return new SAXSource(rdr, new ExternalLogFilesInputSource(files, this, this, acEnforcement, pocService));
    }
    
    private long getUpdatedTime(final List<File> aFiles) {
        // Picks the newest file; when no file comes back the updated time falls back to 0, the
        // epoch.
        final File f = Collections.max(aFiles, LAST_MOD_COMPARATOR);
        return f != null ? f.lastModified() : 0;
    }
    
    public void reset(final List<File> aFiles, final FileFilter aFilter, Context aCtx) throws StateManagerException, AuthorizationDataException, PumaException {
        
        assert aFiles != null;
        assert aFilter != null;
        assert aCtx != null;
        
        boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log) LOGGER.entry(LOG_LEVEL, "reset(aFct, aFilter, aCtx)", new Object[] {aFiles, aFilter});
        
        // clear
        files.clear();
        
        // filter ...
        for (Iterator iterator = aFiles.iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            // Only accepted files are kept, in the order the caller supplied.
            if (aFilter.accept(file)) {
                files.add(file);
            }
        }
        
        // Both services are obtained per reset, the POC service bound to the caller's context.
        acEnforcement = acFct.getAccessControlEnforcement();
        assert acEnforcement != null;
        pocService = pocHome.getCorPocService(aCtx);
        assert pocService != null;
        
        setParameters(EMPTY_PARAMETERS);
        setUri(URI_EXTERNAL_LOG_FILE);
        setContentType("application/atom+xml");
        
        // Creation and modification dates both use the newest file's time; files modified at 1000
        // ms and 5000 ms give Date(5000) for both.
        final Date lastMod = new Date(getUpdatedTime(files));
        setLastMod(lastMod);
        
        setCreated(lastMod);
        
        if (log) LOGGER.exit(LOG_LEVEL, "reset(aFct, aFilter, aCtx)");
        return;
    }
}
