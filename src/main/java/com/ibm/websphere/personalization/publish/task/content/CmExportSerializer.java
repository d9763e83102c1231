package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.icm.jcr.serialization.SerializationException;
import com.ibm.icm.jcr.serialization.SysViewSerializer;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;
import javax.jcr.Workspace;

public class CmExportSerializer extends SysViewSerializer {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., " + 
		"5724-E76 and 5724-E77, " + 
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " + 
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(CmExportSerializer.class);

    private static final String CONTENT_LIBRARY_CONTAINER_TYPE = "ibmcmnt:contentLibraryContainer";
    private static final String PUBLISH_SOURCE_WORKSPACE = "ibmpzn:sourceWorkspace";
    private static final String PUBLISHED_ON_DATE = "ibmpzn:publishedOnDate";
    private String _rootNodeUuid = null;
    private Calendar _publishStart = null;
//  used to store the selected node path as an absolute path
    private String _exportSelectedNodePath = null;

    public CmExportSerializer(OutputStream out) {
        super(out, false, true);
    }
    
    public void exportContent(String path, Workspace workspace, Calendar publishTime, boolean fExportParents) throws RepositoryException {
        if (log.isEntryExitEnabled()) {
            log.entering(CmExportSerializer.class.getName(), "exportContent", new Object[] { path, (publishTime!=null)?publishTime.getTime():null, workspace, new Boolean(fExportParents) });
        }

        long time = publishTime.getTimeInMillis();
        Calendar newStartTimeInUTC = Calendar.getInstance (TimeZone.getTimeZone("GMT"));    
        newStartTimeInUTC.setTimeInMillis (time);
        this._publishStart = newStartTimeInUTC;

        // get the rootNodeUuid 
        this._rootNodeUuid = SysCmUtility.getRootNodeUuid (workspace);
        // canonicalize the path (give it an absolute prefix if necessary)
        String exportPath = CmPathUtil.getAbsPath(path);
        
        if (fExportParents) {
//          get the first segment from the input path
            String exportParentPath  = CmPathUtil.getFirstSegment(exportPath);
            _exportSelectedNodePath = exportPath;
            if (log.isDebugEnabled())
            {
                log.debug("exportContent", "export paths", new String[]{exportParentPath, _exportSelectedNodePath}  );
            }
            Node firstParent = workspace.getNodeByAbsPath(exportParentPath);
            writeDocument(firstParent, false);
        } // end of fExportParents
        else {
            Node n = workspace.getNodeByAbsPath(exportPath);
            writeDocument(n, false);
        }
        workspace.revert();
        if (log.isEntryExitEnabled()) {
            log.exiting(CmExportSerializer.class.getName(), "exportContent");
        }
    }


    protected Value getPropertyValue(Property property) throws RepositoryException {
        Value value = null;
        if (property != null) {
            if (PUBLISH_SOURCE_WORKSPACE.equals(property.getName())) {
                value = new StringValue(this._rootNodeUuid);
            }
            // PUBLISHED_ON_DATE inject into the data model
            else if (PUBLISHED_ON_DATE.equals(property.getName())) {                
                value = new DateValue(_publishStart);
            }
            // all other properties
            else {
                value = super.getPropertyValue(property);
            }
        }
        return value;
    }
    
    /*
     * Writes the child nodes, with the ability to ignore certain nodes:
     * children of /DM and of content library containers are skipped and,
     * when a selected node path is set, only nodes on that path are written.
     */ 
    
    protected void writeNodes(Node currentNode) throws SerializationException {
        if (log.isEntryExitEnabled()) {
            log.entering(CmExportSerializer.class.getName(), "writeNodes", new Object[] {currentNode});
        }
        
        try{
//          If there is no path of interest then write out current node and children
            if (_exportSelectedNodePath == null)  {
                writeNodesSkipDM(currentNode);
            } 
//          if current Node is a parent of the node of interest
            else if (CmPathUtil.pathIsParent(currentNode.getPath(),_exportSelectedNodePath)) {
//              write out only the children on the selected path, unless the current node is /DM or a content library container
            	if (log.isDebugEnabled())
                {
                    log.debug("writeNodes", "current node is a parent of the selected node path" );
                }
                NodeIterator ni = currentNode.getNodes();
                while (ni.hasNext()) {
                    Node nextNode = ni.nextNode();
                    // skip the children of the /DM node always
                    // skip the children of any content library container
                    if (!("/DM".equals(currentNode.getPath())) && 
                        !currentNode.isNodeType(CONTENT_LIBRARY_CONTAINER_TYPE )) {
                    	if (CmPathUtil.pathIsParentOrIndentical(nextNode.getPath(), _exportSelectedNodePath)) {
                    		if (log.isDebugEnabled())
                            {
                                log.debug("writeNodes", "write node which is parent", nextNode.getPath()  );
                            }
                    		writeNode(nextNode);
                    		writeProperties(nextNode);
                    		writeNodes(nextNode);
                    		writeTagEnd();
                    	}
                    } else {
                        // skipped over a content library root container
                		if (log.isDebugEnabled())
                        {
                            log.debug("writeNodes", "skipped over an ibmcmnt:contentLibraryContainer"  );
                        }
                    }
                }
            } 
            else {
            	if (log.isDebugEnabled())
                {
                    log.debug("writeNodes", "current node is not parent of the selected node path" );
                }
                writeNodesSkipDM(currentNode);
            }
        }
        catch (RepositoryException re) {
            throw new SerializationException(re);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(CmExportSerializer.class.getName(), "writeNodes");
        }
        
    }
    
    protected void writeNodesSkipDM(Node currentNode) throws SerializationException  {
        try{
        NodeIterator ni = currentNode.getNodes();
        while (ni.hasNext()) {
            Node nextNode = ni.nextNode();
        	// skip the children of the /DM node always
        	// skip the children of any content library container
        	if (!("/DM".equals(currentNode.getPath())) && 
        		!currentNode.isNodeType(CONTENT_LIBRARY_CONTAINER_TYPE )) {
        		writeNode(nextNode);
        		writeProperties(nextNode);
        		writeNodes(nextNode);
        		writeTagEnd();
        	} else {
        		// skipped over a content library root container
        		if (log.isDebugEnabled())
                {
                    log.debug("writeNodes", "skipped over an ibmcmnt:contentLibraryContainer" );
                }
        	}
        }
        } catch (RepositoryException re) {
            throw new SerializationException(re);
        }          
    }
}
