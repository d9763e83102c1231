/*
 * Reads which portlet action a request asks for and wraps it with the request's document id and
 * the DocumentInfo stored in the session under that id. It also builds the URLs that send an
 * action type and document id back to the portlet. The two getInstance variants read the action
 * from an ActionEvent's action string or from a request parameter. Both return null when the
 * action does not parse. CallEditorTag uses getURLAddressablePortletActionURI to give the editor
 * its load, save and ping addresses.
 */
package com.ibm.wps.odc.editors.portletintegration;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.util.CreateUrlCommand;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class ActionHelper
{
  private ActionType actionType;
  String docId;
  DocumentInfo dInfo;

  private ActionHelper()
  {}

  /**
   * True only when the event's action string parses to a known ActionType.
   */
  public static boolean isValidAction(ActionEvent ev)
  {
    if (ActionType.parseActionType(ev.getActionString()) == null)
      return false;
    
    return true;
  }

  /**
   * False both when the action-type parameter is absent and when its value does not parse.
   */
  public static boolean isValidAction(PortletRequest req)
  {
    String at = req.getParameter(Constants.ACTION_TYPE_PARAM_NAME);

    if (at != null)
    {
      if (ActionType.parseActionType(at) == null)
        return false;

      return true;
    }

    return false;
  }

  /**
   * Returns null for an unknown action. Otherwise dInfo comes from the session's DocumentInfoMap,
   * so it is null when nothing was stored under this docId.
   */
  public static ActionHelper getInstance(ActionEvent ev)
  {
    ActionHelper ah = null;
    ActionType atype = ActionType.parseActionType(ev.getActionString());
    PortletRequest req;

    if (atype == null)
      return null;

    ah = new ActionHelper();
    req = ev.getRequest();

    ah.actionType = atype;

    ah.docId = req.getParameter(Constants.DOC_ID_PARAM_NAME);
    ah.dInfo = DocumentInfoMap.getDocumentInfo(req, ah.docId);

    return ah;
  }

  /**
   * Same as the event variant, but the action type is read from the request parameter rather than
   * the event's action string.
   */
  public static ActionHelper getInstance(PortletRequest req)
  {
    ActionHelper ah = null;
    ActionType atype = ActionType.parseActionType(req.getParameter(Constants.ACTION_TYPE_PARAM_NAME));

    if (atype == null)
      return null;

    ah = new ActionHelper();
    ah.actionType = atype;
    
    ah.docId = req.getParameter(Constants.DOC_ID_PARAM_NAME);
    ah.dInfo = DocumentInfoMap.getDocumentInfo(req, ah.docId);

    return ah;
  }

  public ActionType getActionType()
  {
    return this.actionType;
  }

  public String getDocId()
  {
    return this.docId;
  }

  public DocumentInfo getDocumentInfo()
  {
    return this.dInfo;
  }

  /**
   * The action type goes in as the URI's portlet action, and the document id as a plain parameter.
   */
  public static String getPortletActionURI(PortletResponse res, ActionType actionType, String docId)
  {
    PortletURI puri = res.createReturnURI();

    puri.addAction(actionType.toString());
    puri.addParameter(Constants.DOC_ID_PARAM_NAME, docId);

    return puri.toString();
  }

  /**
   * Finds the page (content node) selected in navigation and the layout control on that page that
   * holds this portlet's definition. It then has the portal build a URL to that control with the
   * action type and document id as query data.
   */
  public static String getURLAddressablePortletActionURI(PortletRequest req, PortletResponse res, ActionType actionType, String docId) throws Exception
  {
    ModelUtil mUtil = com.ibm.wps.model.ModelUtil.from(req);
    NavigationNode node = (NavigationNode)mUtil.getNavigationSelectionModel().getSelectedNode();
    ObjectID nodeId = node.getContentNode().getObjectID();
    ObjectID pId = PortletUtils.getInternalSettings(req.getPortletSettings()).getPortletDefinition().getId();

    // Probe the composition model first. If it cannot be found, switch the model to LIVE isolation
    // so the lookup below reads the live model instead of failing the same way.
    try {
        mUtil.getCompositionModel(nodeId);
    } catch (ModelException e)
    {
        System.err.println("EJPMV001I: Composition ID.." + pId + ".."+"couldn't be found ,switching Modelutil IsolationMode to Live" );
        mUtil.setIsolationMode(IsolationMode.LIVE);
    }

    ControlLocator controlLocator = (ControlLocator)mUtil.getCompositionModel(nodeId).getLocator();
    Collection coll = controlLocator.findControlByConcretePortletID(pId);
    Iterator it = coll.iterator();
    // Only the first matching control is used. An empty result makes next() throw
    // NoSuchElementException, which the caller receives.
    LayoutControl control = (LayoutControl)it.next();
    RunData rd = RunData.from(req);
    CreateUrlCommand createUrlCommand = new CreateUrlCommand();

    createUrlCommand.setContentNode(nodeId);
    createUrlCommand.setCompositionNode(control.getObjectID());
    createUrlCommand.setRequestID(false);
    createUrlCommand.setRunData(rd);

    // The names are namespaced by the response because they are added as raw query data, not
    // through a PortletURI.
    createUrlCommand.addQueryData(res.encodeNamespace(Constants.ACTION_TYPE_PARAM_NAME), actionType.toString());
    createUrlCommand.addQueryData(res.encodeNamespace(Constants.DOC_ID_PARAM_NAME), docId);
    createUrlCommand.execute();

    URL url = createUrlCommand.getURL();
    StringWriter sw = new StringWriter();

    // URL exposes its text only through write, so a StringWriter collects it.
    url.write(sw);

    return sw.toString();
  }

}
