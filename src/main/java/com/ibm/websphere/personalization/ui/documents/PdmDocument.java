package com.ibm.websphere.personalization.ui.documents;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.CmResource;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A PDM document, holding its primary file resource.
  */
public class PdmDocument {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. "
        + "2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

     /**
     * Class logger instance. 
     */
    private static final Logger log = LogFactory.getLog(PdmDocument.class);
    
    /**
     * The PDM node type identifier for PDM documents.
     */
    private static final String DOCUMENT_NODE_TYPE = "lotus:collaborativeDocument";

    /**
     * The PDM node type identifier for PDM document libraries.
     */
    private static final String CONTENT_LIBRARY_NODE_TYPE = "icm:documentLibrary";

    /**
     * The PDM path to the PDM document. 
     */
    private String _pdmDocumentPath = null;
    
	/**
	 * The PDM UUID of the library in which the document lives.
	 */
    private String _pdmDocumentLibraryUUID = null;
    
    /**
     * The URL generator for the PDM portlet.
     */
    private PdmPortletUrlGenerator _urlGenerator = null;
        
    /**
     * The primary file resource for this document.
     */
    private PdmFileResource _primaryResource = null;
    
    /**
     * Constructor that loads the document from the node of the specified CmResource.
     * @param resource The CmResource from which to load the PDM document.
     */
    public PdmDocument(CmResource resource) throws InvalidDocumentException {
        // Only resources backed by a JCR node can become documents; otherwise the failure says the
        // node is missing.
        if (resource.getNode()!=null) {
            loadFromNode(resource.getNode());
        } else {
            throw new InvalidDocumentException("CmResource has no associated Node, unable to view document info");
        }
    }
    
    /**
     * Constructor taking a jcr node.
     * @param node A JCR node from which to create a PDM document.
     */
    public PdmDocument(Node node) throws InvalidDocumentException {
        loadFromNode(node);
    }
    
    /**
     * Closes this PDM document.
     */
    public void close() {
        // Closing releases the binary stream opened when the document was loaded; it should be
        // called once the document is no longer needed.
        if (_primaryResource!=null) {
            _primaryResource.close();
        }
    }
    
    /**
     * Verifies whether a CmResource is a PDM document or not.
     * @param resource The CmResource to check.
     * @return True if the resource's node is a PDM document.
     */
    public static boolean isDocument(CmResource resource) {
        return isDocument(resource.getNode());
    }
    
    /**
     * Verifies whether a Node is a PDM document or not.
     * @param node The node to check.
     * @return True if the node is a PDM document.
     */
    protected static boolean isDocument(Node node) {
        // Only the exact node type name is compared, so a subtype of the document type, like a
        // null node, gives false.
        return (node!=null && DOCUMENT_NODE_TYPE.equals(node.getNodeType().getName()));
    }
    
    /**
     * Loads up this object's instance variables from the specified PDM resource.
     * @param node The Node resource from which to load the PDM document data.
     * @throws InvalidDocumentException If an unrecognized document is used.
     */
    private void loadFromNode(Node node) throws InvalidDocumentException {
        String methodName = "loadFromNode";
        if (log.isEntryExitEnabled()) {
            log.entering(PdmDocument.class.getName(), methodName, node);
        }
        
        // The library is resolved before the type check, so a node outside any document library
        // fails with the library error even when it is a document.
        _pdmDocumentLibraryUUID = getDocumentLibraryGuid(node);
        Node documentNode = node;
        if (isDocument(node)) {
            //This node is a Node, which has a property containing all of the binary data.
            PdmFileResource resource = null;
            try {
                if (DOCUMENT_NODE_TYPE.equals(documentNode.getNodeType().getName())) {
                    resource = new PdmFileResource(documentNode);
                } else if (log.isDebugEnabled()) {
                    log.debug(methodName, "node type is not file resource type", documentNode.getNodeType().getName());
                }
            } catch (PdmFileResource.InvalidResourceException ex) {
                log.throwing(PdmDocument.class.getName(), methodName, ex);
                throw new InvalidDocumentException(ex);
            }
            if (resource!=null) {
                _primaryResource = resource;
            }
            // This path is what getPdmPortletUrl passes to the URL generator to locate the
            // document.
            _pdmDocumentPath = documentNode.getPath();
        } else {
            // Any node not of the document type is rejected here, so a successfully constructed
            // PdmDocument always has a primary resource and a document path.
            throw new InvalidDocumentException("Unrecognized document type");
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PdmDocument.class.getName(), "loadFromNode");
        }
    }

    /**
     * Returns the primary resource for this document.
     */
    public AbstractPdmResource getPrimaryResource() {
        return _primaryResource;
    }


    /**
     * The URL to the currently-viewed document in the PDM portlet.
     * @param request The HTTP request generating the URL.
     * @param response The HTTP response generating the URL
     * @return The URL to the portal document.
     */
    public String getPdmPortletUrl(HttpServletRequest request, HttpServletResponse response)
      throws PdmPortletUrlGenerator.PdmNotAvailableException, PdmPortletUrlGenerator.DocLibaryNotAvailableException {
        String url = null;
        // Created once per document with the library UUID found at load time, then reused on every
        // later call.
        if (_urlGenerator==null) {
            _urlGenerator = new PdmPortletUrlGenerator(_pdmDocumentLibraryUUID);
        }
        if (_urlGenerator!=null) {
            url = _urlGenerator.getPrimaryDocumentUrl(request, response, _pdmDocumentPath);
        } else if (log.isDebugEnabled()) {
            log.debug("getPdmPortletUrl", "url generator is null");
        }
        return url;
    }
    
    /**
     * This method returns the parent content library for the specified node.
     * @param node The node for which to locate the parent library.
     * @return The PDM-wide UUID of the content library.
     */
    private static String getDocumentLibraryGuid(Node node)
      throws InvalidDocumentException {
        if (log.isEntryExitEnabled()) {
            log.entering(PdmPortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", new Object[] {node});
        }
        String guid = null;
        try {
            Node docLib = node;
            //Traverse the parents until a document library is found.
            for (; docLib!=null && !docLib.isNodeType(CONTENT_LIBRARY_NODE_TYPE) ;) {
                docLib = docLib.getParent();
            }
            guid = docLib.getUUID();
        } catch (ItemNotFoundException ex) {
            // JCR throws ItemNotFoundException when getParent is called on the root node, so
            // walking up to the root without meeting a library ends here, with the node's path in
            // the message.
            throw new InvalidDocumentException("Unable to locate parent content library for path " + node.getPath());
        } catch (RepositoryException ex) {
            throw new InvalidDocumentException(ex);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PdmPortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", guid);
        }
        return guid;
    }
    
    /**
     * A utility exception for handling invalid document issues.
     */
    public static class InvalidDocumentException extends Exception {
        /**
         * Used when the node cannot be treated as a PDM document, with a message saying why.
         */
        public InvalidDocumentException(String message) { super(message); }
        /**
         * Keeps the repository or resource exception as the cause.
         */
        public InvalidDocumentException(Throwable cause) { super(cause); }
    }

}
