/*
 * Writes the JavaScript that adds one node to a client-side tree, and can grow a flat list of
 * paths into nested child nodes below it. doStartTag calls createNode for the node itself. If only
 * a path is set, it then builds children from the file system through constructTreeFromPath. In
 * doEndTag, if a model and pathProperty are set, it builds children from the cached model object
 * and attaches the model to the node's script object. constructTree makes transient TreeNodeTag
 * instances chained by setParent and runs their doStartTag and doEndTag, so each child writes its
 * own addNode call. Shared state includes levelsDeep, set in createNode, and the two static Class
 * caches.
 */
package com.ibm.jsw.taglib;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TreeNodeTag extends HandlerAttrSupport
{
  private final static String copyright =
  "Licensed Materials - Property of Example Corp\n" +
  "\n" +
  "5724-B88\n" +
  "\n" +
  "© Copyright Example Corp.  2001, 2002";
  
  public static String jsVarBaseName = "jswTN";
  private String label = null;
  private String path = "";
  private String href = "";
  private String imageTemplateId = "";
  /**
   * Kept as a String: only "true" or "false" are written as given; any other value, including
   * null, lets createNode choose from the tree's auto-expand level.
   */
  private String isExpanded = null;
  private boolean isMarkedDeleted = false;
  private int dynamicId = 0;
  private String model = "";
  private String pathProperty = "";
  private String pathSeparator = "/";
  private String markedDeletedProperty = "";
  private String modelPath = "";
  /**
   * True for nodes declared in the page. constructTree sets it false on the nodes it generates,
   * which selects the dynamicChildren permissions in createNode and lets getFullPath join the node
   * onto its parent's path.
   */
  private boolean isStaticNode = true;
  /**
   * Depth below the tree: 0 for a node with no enclosing TreeNodeTag, otherwise the parent's depth
   * plus one; assigned in createNode before the auto-expand comparison reads it.
   */
  private int levelsDeep = 0;
  private boolean childNodesAllowed = false;
  private boolean canDelete = false;
  private boolean canRename = false;
  /**
   * Permissions handed to generated children; constructTree copies these three onto every node it
   * creates.
   */
  private boolean dynamicChildrenChildNodesAllowed = true;
  private boolean dynamicChildrenCanDelete = true;
  private boolean dynamicChildrenCanRename = true;

  public String getLabel() {
    return label;
  }
  public String getPath() {
    return path;
  }
  public String getHref() {
    return href;
  }
  public String getImageTemplateId() {
    return imageTemplateId;
  }
  public boolean getChildNodesAllowed() {
    return childNodesAllowed;
  }
  public boolean getCanDelete() {
    return canDelete;
  }
  public boolean getCanRename() {
    return canRename;
  }
  public boolean getDynamicChildrenChildNodesAllowed() {
    return dynamicChildrenChildNodesAllowed;
  }
  public boolean getDynamicChildrenCanDelete() {
    return dynamicChildrenCanDelete;  
  }
  public boolean getDynamicChildrenCanRename() {
    return dynamicChildrenCanRename;
  }
  public String getIsExpanded() {
    return isExpanded;
  }
  public boolean getIsMarkedDeleted() {
    return isMarkedDeleted;
  }
  public String getModel() {
    return model;
  }
  public String getPathProperty() {
    return pathProperty;
  }
  public String getPathSeparator( )
  {
    return( pathSeparator );
  }
  public String getMarkedDeletedProperty() {
    return markedDeletedProperty;
  }
  public String getModelPath() {
    return modelPath;
  }
  public boolean getIsStaticNode() {
    return isStaticNode;
  }
  public int getLevelsDeep() {
    return levelsDeep;
  }

  public void setLabel( String tempLabel ) {
    label = tempLabel;
  }
  public void setHref( String tempHref ) {
    href = tempHref;
  }
  public void setPath( String tempPath ) {
    path = tempPath;
  }
  public void setImageTemplateId( String tempImageTemplateId ) {
    imageTemplateId = tempImageTemplateId;
  }
  /**
   * Also overwrites the dynamicChildren default, so if both this setter and
   * setDynamicChildrenChildNodesAllowed run, the one called last decides the children's value;
   * setCanDelete and setCanRename behave the same way.
   */
  public void setChildNodesAllowed( boolean tempChildNodesAllowed ) {
    childNodesAllowed = tempChildNodesAllowed;
    dynamicChildrenChildNodesAllowed = tempChildNodesAllowed;
  }
  public void setCanDelete( boolean tempCanDelete ) {
    canDelete = tempCanDelete;
    dynamicChildrenCanDelete = tempCanDelete;
  }
  public void setCanRename( boolean tempCanRename ) {
    canRename = tempCanRename;
    dynamicChildrenCanRename = tempCanRename;
  }
  public void setDynamicChildrenChildNodesAllowed( boolean tempChildNodesAllowed ) {
    dynamicChildrenChildNodesAllowed = tempChildNodesAllowed;
  }
  public void setDynamicChildrenCanDelete( boolean tempCanDelete ) {
    dynamicChildrenCanDelete = tempCanDelete;
  }
  public void setDynamicChildrenCanRename( boolean tempCanRename ) {
    dynamicChildrenCanRename = tempCanRename;
  }
  public void setIsExpanded( String tempIsExpanded ) {
    isExpanded = tempIsExpanded;
  }  
  public void setIsMarkedDeleted( boolean value )
  {
    isMarkedDeleted = value;
  }
  public void setModel( String tempModel ) {
    model = tempModel;
  }
  public void setPathProperty( String tempPathProperty ) {
    pathProperty = tempPathProperty;
  }
  public void setPathSeparator( String value )
  {
    pathSeparator = value;
  }
  public void setMarkedDeletedProperty( String value ) {
    markedDeletedProperty = value;
  }
  public void setModelPath( String tempModelPath ) {
    modelPath = tempModelPath;
  }
  public void setIsStaticNode( boolean isStatic ) {
    isStaticNode = isStatic;
  }
  public void setLevelsDeep( int tempLevelsDeep ) {
    levelsDeep = tempLevelsDeep;
  }

  /**
   * Recurses up only through generated (non-static) parents and stops at the first static node or
   * non-node parent, whose own path is left out. Example with "/": a generated node "a" under a
   * static node gives "a", and its generated child "b" gives "a/b".
   */
  public String getFullPath( ) 
  {
  	String thisPath;
  	
  	// modelPath is set on generated nodes and takes precedence; declared nodes fall back to their
  	// path attribute.
  	if( getModelPath( ) != "" )
  	  thisPath = getModelPath( );
  	else
  	  thisPath = getPath( );
  	
  	if(     getParent( ) != null
  		 && getParent( ) instanceof TreeNodeTag 
  		 && ! ((TreeNodeTag) getParent( )).getIsStaticNode( ) )
  	  return( ((TreeNodeTag) getParent( )).getFullPath( ) + getPathSeparator( ) + thisPath );
    else
  	  return( thisPath );
  }
  
  /**
   * Filled on first use through classForName and then reused by every instance.
   */
  static Class treeNodeTagClass;
  static Class treeTagClass;

  public void createNode( ) throws JspTagException {

	Logger.traceEntry( pageContext.getServletContext( ), this, "createNode" );

    try {
        JspWriter out = pageContext.getOut( );
        // A null parentNode means the node sits directly under the tree. For generated nodes this
        // lookup follows the setParent chain that constructTree built. The tree lookup is used
        // without a null check, so a node must be nested inside a TreeTag.
        TreeNodeTag parentNode =
             (TreeNodeTag) TagSupport.findAncestorWithClass(this, treeNodeTagClass != null ? treeNodeTagClass : (treeNodeTagClass = classForName( "com.ibm.jsw.taglib.TreeNodeTag" ) ) );
        TreeTag parentTree = (TreeTag) TagSupport.findAncestorWithClass(this, treeTagClass != null ? treeTagClass : (treeTagClass = classForName( "com.ibm.jsw.taglib.TreeTag" ) ) );
        
        // Emits var name =
        // parent.addNode("id","label","path","href","pathProperty",childNodesAllowed,canDelete,canRename,expanded,markedDeleted,topLevel,"imageTemplate",
        // isStatic,"separator"); the argument order must match the script's addNode.
        out.print( "var " );
        out.print( getJsVarName( ) );
        out.print( " = " );
        if( parentNode != null )
        {
          out.print( parentNode.getJsVarName( ) );
          levelsDeep = parentNode.getLevelsDeep( ) + 1;    
        }      
        else
        {
          out.print( parentTree.getJsVarName( ) );
          levelsDeep = 0;
        }
        out.print( ".addNode(\"" );
        out.print( getId( ) );
        out.print( "\",\"" );
        out.print( JswTagSupport.specialCharSafe( getLabel( ), true ) );
        out.print( "\",\"" );
        if( getModelPath( ) != "" )
          out.print( JswTagSupport.specialCharSafe( getModelPath( ), true ) );
        else
          out.print( JswTagSupport.specialCharSafe( getPath( ), true ) );
        out.print( "\",\"" );
        out.print( JswTagSupport.specialCharSafe( getHref( ), true ) );
        out.print( "\",\"" );
        out.print( getPathProperty( ) );;
        out.print( "\"," );
        // dynamic nodes take their permissions from the dynamicChildren settings
        if( isStaticNode )
        {
          out.print( getChildNodesAllowed( ) );
          out.print( "," );
          out.print( getCanDelete( ) );
          out.print( "," );
          out.print( getCanRename( ) );
        }
        else
        {
          out.print( getDynamicChildrenChildNodesAllowed( ) );
          out.print( "," );
          out.print( getDynamicChildrenCanDelete( ) );
          out.print( "," );
          out.print( getDynamicChildrenCanRename( ) );
        }
        
        // Without an explicit value the node opens while its depth is below the tree's level.
        // Example: autoExpandLevel 2 opens depth 0 and 1 (2 > 1) but not depth 2.
        if( "true".equals( getIsExpanded( ) ) || "false".equals( getIsExpanded( ) ) )
        {
          out.print( "," );
          out.print( getIsExpanded( ) );
        }
        else
        {
        	if( parentTree.getAutoExpandLevel( ) > getLevelsDeep( ) )
        	  out.print( ",true" );
  	      else
  	        out.print( ",false" );
      	}
      	
      	out.print( "," + getIsMarkedDeleted( ) );
      	
        // True flags a node attached directly to the tree rather than to another node.
        if( parentNode == null )
          out.print( ",true,\"" );
        else
          out.print( ",false,\"" );
        // The node's own image template wins; otherwise the tree's is used.
        if( getImageTemplateId( ) != "" )
          out.print( getImageTemplateId( ) );
        else
          out.print( parentTree.getImageTemplateId( ) );
        out.print( "\", " );
        out.print( getIsStaticNode( ) );
        out.print( ",\"" );
        out.print( JswTagSupport.specialCharSafe( getPathSeparator( ), true ) );
        out.println( "\");" );
      }
    catch( IOException e ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }

	Logger.traceExit( pageContext.getServletContext( ), this, "createNode" );
    
  } // end createNode
  
  /**
   * Each pass creates one node. When the remaining path still holds a separator, only its first
   * segment becomes a node, and i is decremented so the same entry is handled again, one level
   * deeper. Example with "/", entry "a/b" and this node's id "n": pass one makes "a" with id
   * "nm0"; the repeated pass makes "b" with id "nm1" under "a".
   */
  public void constructTree( NodeWrapper[ ] nodes,
                             String tempImageTemplateId, 
                             boolean bFromModel ) throws JspTagException {
  
	Logger.traceEntry( pageContext.getServletContext( ), this, "constructTree" );
    
    // Holds the most recently created node, so the next entry is first tried as its child.
    TreeNodeTag parent = this;
    String tempPath = "";
    String oldPath = "";
    
    // Counts segments split off by repeated passes; added to i so generated ids stay distinct.
    int additional = 0;
    
    for( int i=0; i<nodes.length; i++ )
    {
      TreeNodeTag tag = new TreeNodeTag( );
      tag.setId( this.getId( ) + "m" + (i + additional) );
      tag.setImageTemplateId( tempImageTemplateId );
      tag.setPageContext( this.pageContext );
      tag.setHref( this.href );
      if( bFromModel )
      {
        tag.setPathProperty( this.pathProperty );
        tag.setMarkedDeletedProperty( this.markedDeletedProperty );
      }
      else
      {
        // Nodes built from the file system use "jsw_path" for both the path and the marked-deleted
        // property.
        tag.setPathProperty( "jsw_path" );
        tag.setMarkedDeletedProperty( "jsw_path" );
      }
      tag.setIsMarkedDeleted( nodes[i].isMarkedDeleted( ) );
      tag.setPathSeparator( this.getPathSeparator( ) );
      tag.setIsStaticNode( false );
      tag.setEventType( this.getEventType( ) );
      tag.setDynamicChildrenChildNodesAllowed( this.getDynamicChildrenChildNodesAllowed( ) );
      tag.setDynamicChildrenCanDelete( this.getDynamicChildrenCanDelete( ) );
      tag.setDynamicChildrenCanRename( this.getDynamicChildrenCanRename( ) );
      tempPath = nodes[i].getPath( );
      // strip a leading path separator
      if( tempPath.startsWith( getPathSeparator( ) ) )
        tempPath = tempPath.substring( getPathSeparator( ).length( ) );
      // Nothing has been placed under a generated node yet, so the first segment of the path
      // becomes a node attached to parent.
      if( parent.getModelPath( ) == "" )
      {          
        String newPath = tempPath;
        // drop a leading path separator
        if( newPath.startsWith( getPathSeparator( ) ) )
          newPath = newPath.substring( getPathSeparator( ).length( ) );
        // drop a trailing path separator
        if( newPath.endsWith( getPathSeparator( ) ) )
          newPath = newPath.substring( 0, newPath.length( ) - getPathSeparator( ).length( ) );
        if( newPath.indexOf( getPathSeparator( ) ) != -1 )
        {
          // have a path separator inside of the name, split, decrement i, and add before the path separator
          newPath = newPath.substring( 0, newPath.indexOf( getPathSeparator( ) ) );
          tempPath = newPath;
          additional++;
          i--;
        }
        tag.setLabel( newPath );
        tag.setModelPath( newPath );
        tag.setParent( parent );
        parent = tag;
      }
      else if( tempPath.startsWith( oldPath + getPathSeparator( ) ) )
      {   			
        
        String newPath = tempPath;
        if( newPath.startsWith( oldPath + getPathSeparator( ) ) )
          newPath = newPath.substring( oldPath.length( ) + getPathSeparator( ).length( ) );
        if( newPath.endsWith( getPathSeparator( ) ) )
          newPath = newPath.substring( 0, newPath.length( ) - getPathSeparator( ).length( ) );
        if( newPath.indexOf( getPathSeparator( ) ) != -1 )
        {
          // have a path separator inside of the name, split, decrement i, and add before the path separator
          newPath = newPath.substring( 0, newPath.indexOf( getPathSeparator( ) ) );
          tempPath = "" + oldPath + getPathSeparator( ) + newPath;
          additional++;
          i--;
        }
        
        tag.setLabel( newPath );
        tag.setModelPath( newPath );
        tag.setParent( parent );
        
        parent = tag;
      }
      else
      {
      	// reset parent to older parent until we find a match
      	boolean found = false;
      	while(    parent != this
      		   && ! found )
      	{
      	  if( tempPath.startsWith( parent.getFullPath( ) + getPathSeparator( ) ) )
      	    found = true;
      	  else
      	    parent = (TreeNodeTag) parent.getParent( );
      	  if( found )
      	    oldPath = parent.getFullPath( );	
      	}
      	// nothing found, oldPath is reset
      	if( ! found )
      	  oldPath = "";
      	
        String newPath = tempPath;
        if( newPath.startsWith( oldPath + getPathSeparator( ) ) )
          newPath = newPath.substring( oldPath.length( ) + getPathSeparator( ).length( ) );
        if( newPath.endsWith( getPathSeparator( ) ) )
          newPath = newPath.substring( 0, newPath.length( ) - getPathSeparator( ).length( ) );
        if( newPath.indexOf( getPathSeparator( ) ) != -1 )
        {
          // have a path separator inside of the name, split, decrement i, and add before the path separator
          newPath = newPath.substring( 0, newPath.indexOf( getPathSeparator( ) ) );
          if(    oldPath.length( ) > 0 )
            tempPath = "" + oldPath + getPathSeparator( ) + newPath;
          else
            tempPath = newPath;
          additional++;
          i--;          
        }
        
        tag.setLabel( newPath );
        tag.setModelPath( newPath );
        tag.setParent( parent );

      	
        parent = tag;
      }
         
      // Remembers the path up to the node just made, so the next pass can test whether it
      // continues it.
      oldPath = tempPath;
      
      // Running the generated tag at once writes its addNode script inline. It has no model, so
      // its doEndTag only logs. Its path attribute stays empty, so doStartTag builds no file
      // children for it.
      tag.doStartTag( );
      tag.doEndTag( );
    } // end for( int i=0; i<nodes.length; i++ )
    
	Logger.traceExit( pageContext.getServletContext( ), this, "constructTree" );
    
  } // end constructTree

  /**
   * Fetches the node list for a file system path from FileToJavaScriptConverter and builds it
   * without model properties.
   */
  public void constructTreeFromPath( String path, String tempImageTemplateId ) throws JspTagException {
    
    NodeWrapper[ ] nodes = FileToJavaScriptConverter.getFileTree( path );
    
    constructTree( nodes, tempImageTemplateId, false );
  
  } // end constructTreeFromPath

  public int doStartTag() throws JspTagException {

	Logger.traceEntry( pageContext.getServletContext( ), this, "doStartTag" );
    
    try {
        createNode( );
        super.doPostConstructPreWriteHtml( );

        // File-system mode runs only when neither model nor pathProperty is set but a path is. The
        // separator switches to the platform's File.separator before children are built.
        // createNode has already written this node with the previous separator, so
        // setPathSeparator is emitted afterwards to update the script object.
        if( model == "" && pathProperty == "" && path != "" )
        {
          setPathSeparator( File.separator );
          
          TreeTag parentTree = (TreeTag) TagSupport.findAncestorWithClass(this, treeTagClass != null ? treeTagClass : (treeTagClass = classForName( "com.ibm.jsw.taglib.TreeTag" ) ) );
          String tempImageTemplateId;
          if( getImageTemplateId( ) != "" )
            tempImageTemplateId = getImageTemplateId( );
          else
            tempImageTemplateId = parentTree.getImageTemplateId( );
          constructTreeFromPath( this.getPath( ), tempImageTemplateId );
          JspWriter out = pageContext.getOut( );
          out.print( getJsVarName( ) );
          out.print( ".setPathSeparator(\"" );
          out.print( JswTagSupport.specialCharSafe( getPathSeparator( ), true ) );
          out.println( "\");" );
        }        
    }
    catch( IOException e ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
    
	Logger.traceExit( pageContext.getServletContext( ), this, "doStartTag" );

    return EVAL_BODY_INCLUDE;
  } // end doStartTag
  
  public int doEndTag( ) throws JspTagException {

	Logger.traceEntry( pageContext.getServletContext( ), this, "doEndTag" );

    try {
      // Model objects are looked up by name in this page's object cache.
      ObjectCache objectCache = JswTagUtility.getObjectCache( this.pageContext );

      // Model mode runs in doEndTag, so children generated from the model are written after this
      // tag's body.
      if( model != "" && pathProperty != "" )
      {
        Object modelObj = objectCache.getAttribute( model );    
                
        TreeTag parentTree = (TreeTag) TagSupport.findAncestorWithClass(this, treeTagClass != null ? treeTagClass : (treeTagClass = classForName( "com.ibm.jsw.taglib.TreeTag" ) ) );
        String tempImageTemplateId;
        if( getImageTemplateId( ) != "" )
          tempImageTemplateId = getImageTemplateId( );
        else
          tempImageTemplateId = parentTree.getImageTemplateId( );
        
        NodeWrapper[ ] nodes = FileToJavaScriptConverter.getFileTreeFromModel( modelObj, 
                                                                               pathProperty,
                                                                               markedDeletedProperty );
        constructTree( nodes, tempImageTemplateId, true );                                                                 
        
        JspWriter out = pageContext.getOut();
        Vector properties = new Vector( );
        properties.add( pathProperty );
        properties.add( markedDeletedProperty );
        // Writes the model bean as a script variable named "jswModel" plus this node's id, limited
        // to the path and marked-deleted properties. The following calls attach that variable and
        // the property names and separator to the node's script object.
        out.println( BeanToJavaScriptConverter.toJavaScript( (HttpServletRequest) pageContext.getRequest( ), modelObj, model, properties, "jswModel" + getId( ),"" )  );
        out.print ( getJsVarName( ) );
        out.print( ".setModel(jswModel" );
        out.print( getId( ) );
        out.println( ");" );
        out.print ( getJsVarName( ) );
        out.print( ".setPathProperty(\"" );
        out.print( getPathProperty( ) );
        out.println( "\");" );
        out.print ( getJsVarName( ) );
        out.print( ".setPathSeparator(\"" );
        out.print( JswTagSupport.specialCharSafe( getPathSeparator( ), true ) );
        out.println( "\");" );
        out.print ( getJsVarName( ) );
        out.print( ".setMarkedDeletedProperty(\"" );
        out.print( getMarkedDeletedProperty( ) );
        out.println( "\");" );
                
      }
    }
    catch( IOException e ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }

	Logger.traceExit( pageContext.getServletContext( ), this, "doEndTag" );

    return EVAL_PAGE;
  } // end doEndTag
  
  /**
   * Returns the correct Class for the provided String.
   *
   * @param className The String to return a Class for.
   * @return The Class corresponding to className.
   */
   static Class classForName( String className ) {
      // A class that cannot be loaded is rethrown as the unchecked NoClassDefFoundError, so
      // callers need no checked-exception handling.
      try {
         return Class.forName( className );
      }
      catch( ClassNotFoundException e ) {
         throw new java.lang.NoClassDefFoundError( e.getMessage( ) );
      }
   }
  
}
