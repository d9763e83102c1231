package com.ibm.websphere.personalization.publish.task.content;

import com.ibm.icm.jcr.serialization.visitor.ItemVisitor;
import com.ibm.icm.jcr.serialization.visitor.VisitorException;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.SysCmUtility;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * 
 * utility class to export content using the JCR serializer
 *
 */

public class CmExportSerializer {

  private static final String   COPYRIGHT                  = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved." + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger   log                        = LogFactory.getLog(CmExportSerializer.class);

  private String                _rootNodeUuid              = null;

  private OutputStream          os;
  private CmExportItemVisitor   itemVisitor;
  
  /**
   * When true, exports only the selected node, the nodes below it and
   * its ancestors, not its siblings.
   * Boolean false default exports the full tree under the first path segment.
   */
  public static final boolean   exportNodeAndParentPathOnly = Boolean.valueOf(PersConfig.getString("publish.exportPZNItemAndParentPathOnly", "false")).booleanValue();
  

  /**
   * Item visitor that implements the include/exclude filters
   */
  public class CmExportItemVisitor implements ItemVisitor {
    private final static String     CONTENT_LIBRARY_CONTAINER_TYPE    = "icm:contentRoot";
    private final static String     CONTENT_LIBARY_TYPE               = "icm:documentLibrary";

    private final static String     PUBLISHED_ON_DATE                 = "ibmpzn:publishedOnDate";
    
    private Calendar                _publishStart;
    private boolean                 _publishDocumentLibraries         = false;
    private String                  _exportSelectedNodePath           = null;
    private String[]                 ancestorPaths = null;

    public CmExportItemVisitor() {

    }

    public void visit(Property property) throws RepositoryException {
      if (property != null
          && PUBLISHED_ON_DATE.equals(property.getName())) {
        // stamp the published-on date with the publish start (GMT)
        property.setValue(new DateValue(_publishStart));
      }
    }
    
  
    /**
     * Rejection is signalled by throwing VisitorException. If path-only filtering is off, or the
     * selected path is null or "/", the node-type filter applies instead. The root "/" is always
     * kept by that filter.
     */
    public void visit(Node node) throws RepositoryException {
      // if we are not publishing document libraries or export only the intended rule item and its parent path ....
	    
	if(exportNodeAndParentPathOnly && _exportSelectedNodePath != null && !_exportSelectedNodePath.equals("/")) {
      // Keeps the selected node and everything below it, plus its exact
      // ancestors. Siblings of any ancestor are rejected.
      if (!node.getPath().equals(_exportSelectedNodePath)
          && !node.getPath().startsWith(_exportSelectedNodePath + "/")
          && !isAncestorNode(node)) {
        // do not want it
        throw new VisitorException();
      }
    }else if (!_publishDocumentLibraries) {
        // we only want to publish folders and personalization items
        if (node.getNodeType().getName().indexOf("icm:folder") == -1 &&
            node.getNodeType().getName().indexOf("ibmpersonalization") == -1 &&
            !node.getPath().equals("/"))
          throw new VisitorException();
      }
    }

    /**
     * Builds a new GMT calendar for the same instant, so later changes to the caller's calendar do
     * not alter the stamp. The argument must not be null.
     */
    public void setPublishStart(Calendar publishStart) {
      // copy the instant into a GMT calendar
      long timeInMilliseconds = publishStart.getTimeInMillis();
      Calendar gmtNow = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      gmtNow.setTimeInMillis(timeInMilliseconds);

      _publishStart = gmtNow;
    }

    public void setPublishDocumentLibraries(boolean publish) {
      _publishDocumentLibraries = publish;
    }
    
    /**
     * set the Rule item path to be published
     * @param path
     */
    public void setExportSelectedNodePath(String path) {
    	this._exportSelectedNodePath = path;
    	// Ancestors are rebuilt on every path change so isAncestorNode matches the current
    	// selection.
    	this.createAncestorPaths();
    }
    
    private boolean isAncestorNode(final Node node) {
      boolean ret = false;
      
      // ancestorPaths is filled only when exportNodeAndParentPathOnly is true. visit calls this
      // method only in that case.
      for (int i = 0; i < ancestorPaths.length; i++) {
        if (node.getPath().equals(ancestorPaths[i])) {
          ret = true;
          break;
        }
      }
  
      return ret;
    }
  
    private void createAncestorPaths() {
      if (log.isEntryExitEnabled()) {
        log.entering(CmExportSerializer.class.getName(), "createAncestorPaths",
            new Object[] { Boolean.valueOf(exportNodeAndParentPathOnly) });
      }
      
      if (exportNodeAndParentPathOnly) {
        List list = new ArrayList();
        // collect every path prefix that ends before a '/'
        int last = this._exportSelectedNodePath.lastIndexOf("/");
        int current = this._exportSelectedNodePath.indexOf("/");
        int i = 0;
        while (current <= last && current != -1) {
          if (current != 0) {
        	  list.add(i++, 
        	        this._exportSelectedNodePath.substring(0, current));  
          }
                  
          current = this._exportSelectedNodePath.indexOf("/", current + 1);
        }
        
        if (list.size() > 0) {
          this.ancestorPaths = (String[]) list.toArray(new String[0]);
        } else {
          this.ancestorPaths = new String[0];
        }
      }
      
      if (log.isEntryExitEnabled()) {
        log.exiting(CmExportSerializer.class.getName(),
            "createAncestorPaths");
      }
    }
  }
  
  /**
   * creates an instance of the CmExportSerializer used to filter out jcr nodes
   * and properties;
   *   export the cm content
   * @param os
   *          OutputStream where the exported xml file will be written to.
   */
  public CmExportSerializer(OutputStream os) {
    this.os = os;
    itemVisitor = new CmExportItemVisitor();
    // Document libraries are published only when the setting is exactly "true", ignoring case. A
    // missing setting leaves them out.
    itemVisitor.setPublishDocumentLibraries("true"
        .equalsIgnoreCase(PersConfig
            .getString("rulesEngine.publish.publishDocumentLibraries")));
  }

    
  /**
   * export content tree under the specified target path, stamping the
   * published-on dates with the publish start date.
   * 
   * @param targetPath
   *          content path to export content under
   * @param ws
   *          instance of current source JCR workspace used to export the
   *          content
   * @param startPublishDate 
   *          publish start date; written out as GMT/UTC
   * @param publishRuleItemAndParentPathOnly
   *          when true, export starts at the first segment of the target
   *          path, filtered to the target path
   * @throws RepositoryException
   */
  public void exportContent(String targetPath,  Workspace ws,
      Calendar startPublishDate, boolean publishRuleItemAndParentPathOnly)
      throws RepositoryException {

    if (log.isEntryExitEnabled())
      log.entering(CmExportSerializer.class.getName(), "exportContent",
          new Object[] { targetPath,
        		  startPublishDate != null ? startPublishDate.getTime() : null, 
        		  ws, new Boolean(publishRuleItemAndParentPathOnly) });

    // copy the publish start into a GMT calendar
    long timeInMilliseconds = startPublishDate.getTimeInMillis();
    Calendar gmtNow = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    gmtNow.setTimeInMillis(timeInMilliseconds);

    itemVisitor.setPublishStart(gmtNow);
    // cache the root node uuid of the workspace
    this._rootNodeUuid = SysCmUtility.getRootNodeUuid(ws);

    String p2 = PathUtil.getAbsPath(targetPath);
    // In path-only mode the export starts at the first segment of the target, and the visitor
    // narrows it to the target and its ancestors. Otherwise only the subtree under the target is
    // exported.
    if (publishRuleItemAndParentPathOnly) {
      String absoluteTargetPath = PathUtil.getFirstSegment(p2);
      itemVisitor.setExportSelectedNodePath(p2);
      if (log.isDebugEnabled()) {
        log.debug(
            "exportContent",
            "export paths",
            new String[] { absoluteTargetPath, p2 });
      }
      Node node = ws.getNodeByAbsPath(absoluteTargetPath);
      ((com.ibm.icm.jcr.Workspace) ws).exportSysView(
                                                     node.getPath(),
                                                     os,
                                                     false,
                                                     false,
                                                     true,
                                                     itemVisitor);
    } else {
      Node targetNode = ws.getNodeByAbsPath(p2);
      ((com.ibm.icm.jcr.Workspace) ws).exportSysView(
                                                     targetNode.getPath(),
                                                     os,
                                                     false,
                                                     false,
                                                     true,
                                                     itemVisitor);
    }

    // visit(Property) changes property values during traversal, so this revert must stay after
    // exportSysView and never move before it.
    ws.revert();
    if (log.isEntryExitEnabled())
      log.exiting(CmExportSerializer.class.getName(), "exportContent");
  }
  
  }
