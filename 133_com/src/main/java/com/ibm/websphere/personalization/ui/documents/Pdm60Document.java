/*
 * Wraps a JCR node that is either a document or a document-library folder, and produces a link to
 * it in the document library portlet. Construction runs loadFromNode, which first finds the UUID
 * of the enclosing content library and then classifies the node. A document gets a PdmFileResource
 * as its primary resource, a qualifying folder gets none, and any other node is rejected. A folder
 * qualifies if its library's category taxonomy UUID matches one of two system taxonomy UUIDs,
 * which are looked up once and cached in static fields shared by all instances.
 */
package com.ibm.websphere.personalization.ui.documents;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.pdm.PdmDocumentHelperManager;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.documents.exceptions.DocLibaryNotAvailableException;
import com.ibm.websphere.personalization.ui.documents.exceptions.InvalidDocumentException;
import com.ibm.websphere.personalization.ui.documents.exceptions.PdmNotAvailableException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Pdm60Document implements PdmDocument {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                             "5724-E76 and 5724-E77, " +
                                             "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
                                             "US Government Users Restricted Rights - Use, " +
                                             "duplication or disclosure restricted by GSA ADP " +
                                             "Schedule Contract with IBM Corp.";


    private static final Logger log = LogFactory.getLog(Pdm60Document.class);

    /**
     * Node type names are fetched from the helper manager once, at class initialisation. Documents
     * and folders are recognised by exact type name.
     */
    public static final String DOCUMENT_NODE_TYPE = PdmDocumentHelperManager.getInstance().getDocumentNodeType(); //$NON-NLS-1$
    public static final String FOLDER_NODE_TYPE = PdmDocumentHelperManager.getInstance().getFolderNodeType();
    
    private static final String CONTENT_LIBRARY_NODE_TYPE = PdmDocumentHelperManager.getInstance().getLibraryNodeType();
    
    /**
     * Absolute paths of the two system taxonomy nodes whose UUIDs mark a library as a document
     * library.
     */
    private static final String DOCUMENT_TAXONOMY_PATH = "/contentRoot/icm:taxonomy/.system/document"; //$NON-NLS-1$
    private static final String DEFAULT_TAXONOMY_PATH  = "/contentRoot/icm:taxonomy/.system/default"; //$NON-NLS-1$
    
    /**
     * Caches filled by the first lookup and then reused by every instance and every later call,
     * whatever node is passed in.
     */
    private static String pdmDocLibTaxonomyUuid = null;
    private static String defaultDocLibTaxonomyUuid = null;
    
    private String _pdmDocumentPath = null;
    private String _pdmDocumentLibraryUUID = null;

    private Pdm60PortletUrlGenerator   _urlGenerator;

    
    /**
     * Set only when the node is a document. Null marks a folder, and getPdmPortletUrl relies on
     * that to choose the type it passes on.
     */
    private PdmFileResource _primaryResource = null;


    public Pdm60Document(javax.jcr.Node node) throws InvalidDocumentException {
        _urlGenerator = null;
        loadFromNode(node);
    }
    
    public Pdm60Document(CmResource resource) throws InvalidDocumentException {
        _urlGenerator = null;
        
        // A CmResource without a JCR node cannot be classified, so it is rejected before
        // loadFromNode runs.
        if ( resource.getNode() != null ) {
            loadFromNode(resource.getNode());
        } else {
            throw new InvalidDocumentException("CmResource has no associated Node, unable to view document info");
        }
    }
    
    public void close() {
        
        // Folders have no primary resource, so closing one does nothing.
        if ( _primaryResource != null ) {
            _primaryResource.close();
        }
    }
    
    public static boolean isDocument(CmResource resource) {
        return isDocument(resource.getNode());
    }
        
    protected static boolean isDocument(javax.jcr.Node node) {
        // True only when the node's primary type name equals the document type exactly. A null
        // node gives false.
        return ( node != null && DOCUMENT_NODE_TYPE.equals(node.getNodeType().getName()));
    }
    
    public static boolean isPdmFolder(CmResource resource) throws InvalidDocumentException { 
        return isPdmFolder(resource.getNode());
    }
    
    protected static boolean isPdmFolder(javax.jcr.Node node) throws InvalidDocumentException {  
        if ( log.isEntryExitEnabled() ) {
            log.entering(Pdm60Document.class.getName(), "isPdmFolder", node); //$NON-NLS-1$
        }
        
        boolean          isPdmDocument    = false;
        // Property on the library node that holds the UUID of the taxonomy the library is
        // categorised under.
        final String     CONTENT_LIB_NODE = "icm:categories"; //$NON-NLS-1$
                         
        if ( node != null && FOLDER_NODE_TYPE.equals(node.getNodeType().getName())) {
            try {
                // The ancestor at depth 2 below the repository root is taken as the content
                // library, e.g. /contentRoot/Lib1 for /contentRoot/Lib1/folderA. For a node
                // shallower than depth 2, JCR throws ItemNotFoundException, which is handled below
                // and leaves the result false.
                javax.jcr.Node contentLib = (javax.jcr.Node) node.getAncestor(2);
                String contentLibTaxonomyUuid = ""; //$NON-NLS-1$

                if ( contentLib.hasProperty(CONTENT_LIB_NODE) ) {
                    javax.jcr.Property categories = contentLib.getProperty(CONTENT_LIB_NODE);
                    contentLibTaxonomyUuid = categories.getString();
                }
                if ( log.isDebugEnabled() ) {
                    log.debug("isPdmFolder", "Found Doc Lib Taxonomy UUID: " + contentLibTaxonomyUuid); //$NON-NLS-1$ //$NON-NLS-2$
                }

                // A library without the categories property keeps the empty string, so it is never
                // treated as a document library.
                if ( "".equals(contentLibTaxonomyUuid) ) { //$NON-NLS-1$
                    if ( log.isDebugEnabled() ) {
                        log.debug("isPdmFolder", "Unable to find taxonomy for library " + node.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } else {
                    // The folder qualifies if its library is filed under either the document
                    // taxonomy or the default taxonomy.
                    isPdmDocument = ( contentLibTaxonomyUuid.equals(getPdmDocumentLibraryTaxonomyUuid(contentLib)) ||
                            contentLibTaxonomyUuid.equals(getDefaultDocumentLibraryTaxonomyUuid(contentLib)) );
                }
            } catch (javax.jcr.ItemNotFoundException e1) {
                // Repository failures in either catch are only logged at debug level. They leave
                // the result false instead of propagating.
                if ( log.isDebugEnabled() ) {
                    log.debug("isPdmFolder", "Unable to locate parent content library for path " + node.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } catch (javax.jcr.RepositoryException e2 ) {
                if ( log.isDebugEnabled() ) {
                    log.debug("isPdmFolder", "Unable to determine info for library at path " + node.getPath(), e2); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            
            if ( log.isEntryExitEnabled() ) {
                log.exiting(Pdm60Document.class.getName(), "isPdmDocument", Boolean.valueOf(isPdmDocument) ); //$NON-NLS-1$
            }
            
            return isPdmDocument;
        } else {
            if ( log.isDebugEnabled() ) {
                log.debug("isPdmFolder", "specified node not a folder");
            }
            return false;
        }
    }
    
    protected static String getPdmDocumentLibraryTaxonomyUuid(javax.jcr.Node node) throws javax.jcr.RepositoryException {
        if ( log.isEntryExitEnabled() ) {
            log.entering(Pdm60Document.class.getName(), "getPdmDocumentLibraryTaxonomyUuid", node); //$NON-NLS-1$
        }

        // The first call resolves the taxonomy node by absolute path in the given node's
        // workspace. Later calls return the cached UUID and do not touch the node.
        if ( pdmDocLibTaxonomyUuid == null ) {
            javax.jcr.Workspace workspace = node.getWorkspace();
            javax.jcr.Node docLibNode = workspace.getNodeByAbsPath(DOCUMENT_TAXONOMY_PATH);
            
            pdmDocLibTaxonomyUuid = docLibNode.getUUID();
        }
        
        if ( log.isEntryExitEnabled() ) {
            log.exiting(Pdm60Document.class.getName(), "getPdmDocumentLibraryTaxonomyUuid", pdmDocLibTaxonomyUuid); //$NON-NLS-1$
        }
        return pdmDocLibTaxonomyUuid;
    }
    
    protected static String getDefaultDocumentLibraryTaxonomyUuid(javax.jcr.Node node) throws javax.jcr.RepositoryException {
        if ( log.isEntryExitEnabled() ) {
            log.entering(Pdm60Document.class.getName(), "getDefaultDocumentLibraryTaxonomyUuid", node); //$NON-NLS-1$
        }

        // Same lazy static caching as for the document taxonomy, applied to the default taxonomy
        // node.
        if ( defaultDocLibTaxonomyUuid == null ) {
            javax.jcr.Workspace workspace = node.getWorkspace();
            javax.jcr.Node docLibNode = workspace.getNodeByAbsPath(DEFAULT_TAXONOMY_PATH);
            
            defaultDocLibTaxonomyUuid = docLibNode.getUUID();
        }
        
        if ( log.isEntryExitEnabled() ) {
            log.exiting(Pdm60Document.class.getName(), "getDefaultDocumentLibraryTaxonomyUuid", defaultDocLibTaxonomyUuid); //$NON-NLS-1$
        }
        return defaultDocLibTaxonomyUuid;
    }
    
    private void loadFromNode(javax.jcr.Node node) throws InvalidDocumentException {
        if ( log.isEntryExitEnabled() ) {
            log.entering(Pdm60Document.class.getName(), "loadFromNode", node);
        }
        
        // The library UUID is resolved before the type check, so a node outside any content
        // library fails here with InvalidDocumentException even if it is a document.
        this._pdmDocumentLibraryUUID = Pdm60Document.getDocumentLibraryGuid(node);
        
        javax.jcr.Node docNode = node;
        
        // Documents take precedence; isPdmFolder is consulted only when the node is not a
        // document.
        if ( Pdm60Document.isDocument(node)) {
            PdmFileResource resource = null;
            try {
                if ( Pdm60Document.DOCUMENT_NODE_TYPE.equals(docNode.getNodeType().getName())) {
                    resource = new PdmFileResource(docNode);
                } else {
                    if ( log.isDebugEnabled() ) {
                        log.debug("loadFromNode", "node type is not file resource type", docNode.getNodeType().getName());
                    }
                }
            } catch (AbstractPdmResource.InvalidResourceException e) {
                log.throwing(Pdm60Document.class.getName(), "loadFromNode", e);
                // A failure to read the file resource is rethrown as InvalidDocumentException, so
                // the constructor never yields a half-loaded document.
                throw new InvalidDocumentException(e);
            }
            if ( resource != null ) {
                _primaryResource = resource;
            }
        } else if (Pdm60Document.isPdmFolder(node) ) {
            _primaryResource = null;
        } else {
            throw new InvalidDocumentException("Unrecognized document type");
        }

        
        // The path is recorded for documents and folders alike. It is the target the URL generator
        // later points to.
        _pdmDocumentPath = docNode.getPath();

        
        if ( log.isEntryExitEnabled() ) {
            log.exiting(Pdm60Document.class.getName(), "loadFromNode");
        }
    }
    
    public AbstractPdmResource getPrimaryResource() {
        return _primaryResource;
    }
    
          
    /**
     * @return a Portlet URL leading to the same document in the PDM Document Browser (Document Library).
     */
    public String getPdmPortletUrl(HttpServletRequest request, HttpServletResponse response ) throws PdmNotAvailableException, DocLibaryNotAvailableException {

        String url = null;

        // The generator is built on first use from the library UUID, then kept for later calls on
        // this instance.
        if ( _urlGenerator == null ) {
            _urlGenerator = new Pdm60PortletUrlGenerator(_pdmDocumentLibraryUUID);
        }

        if ( _urlGenerator != null ) {
            url = _urlGenerator.getPrimaryDocumentUrl(request, response, _pdmDocumentPath, 
                    (_primaryResource == null ? FOLDER_NODE_TYPE : DOCUMENT_NODE_TYPE));
        } else {
            if ( log.isDebugEnabled() ) {
                log.debug("getPdmPortletUrl", "url generator is null");
            }
        }

        return url;

    }

    
    private static String getDocumentLibraryGuid(javax.jcr.Node node) throws InvalidDocumentException {
        if ( log.isEntryExitEnabled() ) {
            log.entering(Pdm60PortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", new Object[] { node }); //$NON-NLS-1$
        }
        
        String uuid = null;
        try {
            javax.jcr.Node contentLib = node;
            // Walks up from the node itself until it reaches a node of the content library type;
            // isNodeType also matches subtypes and mixins. Stepping above the root makes getParent
            // throw ItemNotFoundException, which is reported as having no enclosing library.
            while (contentLib  != null && ( ! contentLib.isNodeType(Pdm60Document.CONTENT_LIBRARY_NODE_TYPE) ) ) {
                contentLib = contentLib.getParent();
            }
            uuid = contentLib.getUUID();
            
        } catch (javax.jcr.ItemNotFoundException e) {
            throw new InvalidDocumentException("Unable to locate parent content library for path " + node.getPath()); 
        } catch (javax.jcr.RepositoryException e2) {
            throw new InvalidDocumentException(e2);
        }

        if ( log.isEntryExitEnabled() ) {
            log.exiting(Pdm60PortletUrlGenerator.class.getName(), "getDocumentLibraryGuid", uuid); //$NON-NLS-1$
        }
        
        return uuid;
    }

}
