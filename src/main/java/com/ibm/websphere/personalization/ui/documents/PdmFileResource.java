package com.ibm.websphere.personalization.ui.documents;

import com.ibm.icm.jcr.BinaryValue;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.IOException;
import java.io.InputStream;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A PDM File Resource is a PDM node that has a property containing binary data. It may
 * have other kinds of properties too, but there is one in particular that has binary data.
 */
public class PdmFileResource extends AbstractPdmResource {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. "
        + "2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

    /**
     * Class logger instance. 
     */
    private static final Logger log = LogFactory.getLog(PdmFileResource.class);
    
    /**
     * The name of the property that contains the binary file. 
     */
    private static final String RESOURCE_PROPERTY_NAME = "icm:data";

    /**
     * The name of the property that contains the binary file's length. 
     */
    private static final String FILE_SIZE_PROPERTY_NAME = "icm:dataLength";
    
    /**
     * The name of the property that contains the binary's mime type. 
     */
    private static final String MIME_TYPE_PROPERTY_NAME = "icm:dataMimeType";

    /**
     * The mime type of the file resource. 
     */
    private String _contentType = null;

    /**
     * The actual binary file contents.
     */
    private InputStream _contents = null;
    
    /**
     * The length of the binary file.
     */
    private long _contentLength = 0l; 
    
    /**
     * The resource URL generator for the file.
     */
    private PdmResourceUrlGenerator _resourceUrlGenerator = null;

    /**
     * Constructor taking a JCR Node, presumed to be a PDM file resource.
     * @param node The node from which to create a file resource.
     * @throws InvalidResourceException If the resource is an incorrect type
     */
    public PdmFileResource(Node node) throws InvalidResourceException {
        super(node);
       
        // The stream is opened here and held until close; a missing data property makes
        // construction fail.
        _contents = getInputStream(node, RESOURCE_PROPERTY_NAME);
        // get mime type from the binary value
        try {
        	// The MIME type carried by the binary value itself is preferred; only values that are
        	// a BinaryValue can supply it.
        	Value binaryValue = node.getProperty(RESOURCE_PROPERTY_NAME).getValue();
        	if (binaryValue instanceof BinaryValue)
        		_contentType = ((BinaryValue) binaryValue).getMimeType();
        } catch (RepositoryException ex) {
        	log.debug("PdmFileResource", "can't get mime type from input stream", ex);
        }
        try {
        	// Falls back to the separate MIME type property when the value gave none; if both
        	// fail, the content type stays null.
        	if ( _contentType == null )
        		_contentType = node.getProperty(MIME_TYPE_PROPERTY_NAME).getString();
        } catch (RepositoryException ex) {
            log.debug("PdmFileResource", "can't get mime type property", ex);
        }
        try {
            // The length stays 0 when the length property cannot be read.
            _contentLength = node.getProperty(FILE_SIZE_PROPERTY_NAME).getLong();
        } catch (RepositoryException ex) {
            log.debug("PdmFileResource", "can't get mime type property", ex);
        }
      
     }

    /**
     * Returns a URL to this document, if this is supported.
     * @param request The portlet request triggering the URL generation.
     * @param config The portlet configuration, which supplies PDM properties. 
     * @param deletionManager The file deletion manager for cleaning up temporary files.
     * @throws DocumentConversionException If the document can't be converted.
     */
    public String getResourceUrl(PortletRequest request, PortletConfig config, IDeletionManager deletionManager) throws PdmResourceUrlGenerator.DocumentConversionException {
        if (_resourceUrlGenerator==null) {
            // Created on the first call with that call's request and config, then reused by later
            // calls even when they pass a different request.
            _resourceUrlGenerator = new PdmResourceUrlGenerator(request, config, true);
        }
        // A direct content URL built from the held stream is tried first; when it yields null, a
        // content servlet URL built from path, UUID and property name is used instead.
        String url = _resourceUrlGenerator.getContentUrl(getResourceName(), _contents, deletionManager);
        if (url==null) {
            url = _resourceUrlGenerator.getContentServletUrl(getResourcePath(), getResourceUuid(), RESOURCE_PROPERTY_NAME,
                _contentType, _contentLength);
        }
        return url;
    }
    
    /**
     * Unloads the resources used by this object. 
     */
    public void close() {
        if (_contents!=null) {
            try {
                _contents.close();
            } catch (IOException ex) {
              // A failure to close is logged and not rethrown, so close never throws.
              log.error(PdmFileResource.class.getName(), "close", "error closing stream", ex);
            }
        }
    }
       
}
