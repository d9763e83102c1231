package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.jca.sap.SAPManagedConnFactory;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class SAPUtil
{
  /**
   * Obtain a connection to the SAP system
   * 
   * @param connection A connection object
   * 
   * @return A connection to a SAPSystem is returned.
   * 
   * @throws CoreException 
   * @throws ResourceException 
   */
  public static SAPConn connectToSAP( SAPConnection connection )
    throws CoreException, ResourceException
  {
      String userID = connection.getUserID();
      String pwd = connection.getPassword();

      SAPManagedConnFactory factory = new SAPManagedConnFactory();

      // construct the property string from the individual connection properties:
      SAPConnectionURI uri = (SAPConnectionURI)connection.getConnectionURI();
      factory.setHostName( uri.getHostName() );
      // System and client numbers are objects turned into strings with toString, so neither can be
      // null here.
      factory.setSystemNumber( uri.getSystemNumber().toString() );
      factory.setClientNumber( uri.getClientNumber().toString() );
      // The language is taken from the connection, not from the URI.
      factory.setLanguage( connection.getLanguage() );

      SAPConnFactory connFactory =
        (SAPConnFactory)factory.createConnectionFactory();

      // The user ID and password are passed with each getConnection call rather than set on the
      // factory.
      return connFactory.getConnection( userID, pwd );
  }
 
  /**
   * Finds the SAP D.O. object in the SAPFunctionsProvider that represents
   * the method (responsible for loading its parent lazily) and sets the selection to the object.
   * 
   * Right now it assumes the method is a root and that with one level of expansion should
   * cover us.  It could be made more intelligent if need be.
   * 
   * @param viewer The tree viewer. 
   * @param groupName The name of the SAP RFM group (null for BAPIs)
   * @param functionName The name of the function to be selected. 
   */
  public static SAPDiscoveryObject selectFunctionInTree( TreeViewer viewer, String groupName, String functionName )
  {
    Tree tree = viewer.getTree();
    TreeItem[] rootItems = tree.getItems();
    
    TreeItem matchItem = null;
    TreeItem methodItem = null;
    if (rootItems!=null && rootItems.length>0)
    {
      TreeItem[] children = null;
      // With a non-empty group name, the group is looked up among the root items. With a null or
      // empty name (BAPIs), the functions themselves are the root items.
      if (groupName!=null && !groupName.equals(""))
      {
        // Try to find the requested group. If that fails, give up.
        for (int i=0; i<rootItems.length; i++)
        {
          String name = ((DiscoveryObject) rootItems[i].getData()).getName();
          if (name.equals(groupName))
          {
            matchItem = rootItems[i];
            break;
          }
        }
        // The group is expanded one level so its child TreeItems exist before they are searched.
        // If the group is not found, children stays null and the method returns null.
        if (matchItem!=null)
        {
          // Expand its children:
          viewer.expandToLevel(matchItem.getData(), 1);
          children = matchItem.getItems();
        }
      }
      else  // The actual methods are at the root; just use this as the parent
        children = rootItems;
      
      if (children!=null && children.length > 0)
      {
        for (int i=0; i<children.length; i++)
        {
          // Names are compared case-sensitively, and the first match wins.
          String name = ((DiscoveryObject) children[i].getData()).getName();
          if (name.equals(functionName))
          {
            methodItem = children[i];
            break;
          }
        }
      }
      if (methodItem!=null)
      {
        // Finally, select this object in the tree, and we're done.
        viewer.setSelection( new SingleObjectStructuredSelection( methodItem.getData() ) );
        // Returns the selected object; null when the tree is empty or the group or function is not
        // found.
        return (SAPDiscoveryObject) methodItem.getData();
      }
    }
    return null;
  }
  
  /**
   * Given a SAPDiscoveryObject that represents a SAP function call, this method
   * will return an array of SAPDiscoveryObject that represent the input parameters
   * for this function.
   * 
   * @param function
   * @return SAPDiscoveryObject[]
   */
  public static SAPDiscoveryObject[] getSAPFunctionParams(SAPDiscoveryObject function)
  {
    // A null function or one without children gives null. If several children have
    // TYPE_INPUT_PARAMS, the last one is used because the loop does not stop early.
    if (function != null && function.getChildren()!=null)
    {
      // hunt for the input object:
      DiscoveryObject inputObject = null;
      for (int i=0; i<function.getChildren().length; i++ )
      {
        DiscoveryObject child = function.getChildren()[i];
        if ( child.getType().equals( ISAPConstants.TYPE_INPUT_PARAMS ) )
        {
          inputObject = child;
        }
      }
      if (inputObject != null)
        return (SAPDiscoveryObject[]) inputObject.getChildren();
    }
    return null;
  }
}
