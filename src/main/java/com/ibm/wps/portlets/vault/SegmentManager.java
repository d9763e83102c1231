package com.ibm.wps.portlets.vault;

import com.ibm.portal.WpsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.CreateSegmentCommand;
import com.ibm.wps.command.credentialvault.DeleteSegmentCommand;
import com.ibm.wps.command.credentialvault.GetAllSegmentsCommand;
import com.ibm.wps.command.credentialvault.GetSegmentConfigCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * This class handles creation and deletion of vault segments and keeps the
 * segment list held in the session's vault bean up to date.
 */
public class SegmentManager {

  private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, and 5655-M44, "
          + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
          + "Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with IBM Corp.";

  // class fields
  private PortletRequest request;
  private PortletSession session;
  private VaultBean vBean;
  private static Logger logger = LogManager.getLogManager().getLogger(SegmentManager.class);

  /**
   * Constructor
   */
  public SegmentManager(PortletRequest request, PortletSession session) {

    this.request = request;
    this.session = session;

    // The bean is read once. Methods write this same instance back under "vaultBean" after
    // changing it.
    this.vBean = (VaultBean) session.getAttribute("vaultBean");

  }

  /**
   * Method to create a segment. First uses the parameters "seg_name", "seg_description"
   * and "vault_name" to determine whether it is possible to create the segment. If it
   * is, calls the segment command to do so, if not, sets a message explaining why
   * segment is not created
   */
  public void createSegment() {

    CreateSegmentCommand creator = new CreateSegmentCommand();
    String name = request.getParameter("seg_name");
    // segments are always created as not user mapped
    boolean userMapped = false;
    String description = request.getParameter("seg_description");
    String vaultName = request.getParameter("vault_name");
    Map nameMap = nameMapSegments();

    if (nameMap == null) {
      nameMap = new Hashtable();
    }
    
    // check if another segment with the same name already exists, and if
    // so, don't create one
    if (nameMap.containsKey(name)) {
      ((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.segNameDuplicate");
      // The duplicate check is exact and case-sensitive, and only considers segments that are not
      // user mapped.
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_NAME_DUPLICATE_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
      return;
    }

    // check if segment name is empty
    else if (!containsChar(name)) {
      ((VaultBean) session.getAttribute("vaultBean")).setMessage("vault.message.segNoName");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_NO_NAME_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
      return;
    }

    // if both tests pass, set/reset the necessary fields in the command, call
    // execute,
    // and report
    creator.setSegmentName(name);
    // Always false, so every segment created here passes the listSegments filter and shows in this
    // class's lists.
    creator.setUserMapped(userMapped);
    creator.setDescription(description);
    creator.setVaultAdapterType(vaultName);

    try {
      creator.execute();
      this.vBean.setMessage("vault.message.segSuccess");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_SUCCESS_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);

    } catch (Exception e) {
      this.vBean.setMessage("vault.message.segUnknown");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_UNKNOWN_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
    }

    // This runs whether or not execute succeeded, so the bean lists the segments as they stand
    // after the attempt.
    setSegments();
    session.setAttribute("vaultBean", this.vBean);

  }

  /**
   * Method to delete a vault segment. Retrieves the name of the segment to be deleted
   * from the "radiobutton" request parameter and runs the delete command for it.
   */
  public void deleteSegment() {

    DeleteSegmentCommand deletor = new DeleteSegmentCommand();
    String name = request.getParameter("radiobutton");
    Map segMap = nameMapSegments();
    VaultSegmentConfig vConf = (VaultSegmentConfig) segMap.get(name);
    ObjectID segID = vConf.getObjectID();
    deletor.setSegmentObjectKey(ObjectKey.getObjectKey(segID));

    if (deletor.isReadyToCallExecute()) {
      try {
        deletor.execute();
        deletor.getExecuteStatus();
        this.vBean.setMessage("vault.message.segDelSuccess");
        WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_DEL_SUCCESS_0);
        request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
        session.setAttribute("vaultBean", this.vBean);
        // Both outcomes of execute return here, so the bean's segment list is refreshed only on
        // the not-ready path.
        return;

      } catch (Exception e) {
        this.vBean.setMessage("vault.message.segDelUnknown");
        WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_DEL_UNKNOWN_0);
        request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
        session.setAttribute("vaultBean", this.vBean);
        return;
      }
    }

    else {
      this.vBean.setMessage("vault.message.segDelUnknown");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_DEL_UNKNOWN_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
    }

    setSegments();

    session.setAttribute("vaultBean", this.vBean);

  }

  /**
   * Method to collect the vault segments and store them, sorted by name, in the
   * vaultBean held in the session. On the add slot page only the segments of the
   * requested vault (or of the first known vault) are collected.
   */
  public void setSegments() {

    Iterator iterator = (new ArrayList()).iterator();
    String vNextPage = (String) session.getAttribute("vault_next_page");
    int i = 0;
    // The page path is compared ignoring case. Only the add slot page filters segments by vault.
    if (vNextPage.equalsIgnoreCase("/WEB-INF/vault/jsp/vault_addSlot.jsp")) {
      String vaultName = request.getParameter("vault_name");
      if (vaultName == null || !containsChar(vaultName)) {
        Map vaultMap = this.vBean.getVaultNames();
        Iterator vaultIter = vaultMap.entrySet().iterator();
        // Without a usable vault_name, the first entry the vault-name map iterates is used.
        Map.Entry first = (Map.Entry) vaultIter.next();
        vaultName = (String) first.getKey();
      }
      ArrayList list = new ArrayList();
      Iterator vIterator = this.listSegments();
      while (vIterator.hasNext()) {
        VaultSegmentConfig vSeg = (VaultSegmentConfig) vIterator.next();
        String vAdap = vSeg.getVaultAdapterType();
        // Adapter types are compared ignoring case.
        if (vAdap.equalsIgnoreCase(vaultName)) {
          list.add(vSeg);
        }
        iterator = list.iterator();
        i++;
      }
    } else {
      iterator = listSegments();
    }

    Map returnMap = new Hashtable();
    while (iterator.hasNext()) {
      VaultSegmentConfig vSegCfg = (VaultSegmentConfig) iterator.next();
      String name = vSegCfg.getName();
      // Keyed by name, so segments sharing a name collapse to the one iterated last.
      returnMap.put(name, vSegCfg);
    }

    // The message is set, but the bean still receives an empty TreeMap below, replacing any
    // earlier list.
    if (returnMap == null || returnMap.isEmpty()) {
      this.vBean.setMessage("vault.message.segNone");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_NONE_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
    }

    Set returnSet = returnMap.keySet();
    Iterator returnIter = returnSet.iterator();
    Map newMap = new Hashtable();

    while (returnIter.hasNext()) {
      String name = (String) returnIter.next();
      VaultSegmentConfig vaultSeg = (VaultSegmentConfig) returnMap.get(name);
      String vault = vaultSeg.getVaultAdapterType();
      String description = vaultSeg.getDescription();
      // Each value is a two-element array of adapter type, then description.
      String[] array = { vault, description };
      newMap.put(name, array);
    }

    // TreeMap sorts names in natural, case-sensitive String order, e.g. "Zeta" before "alpha".
    TreeMap treeMap = new TreeMap(newMap);
    this.vBean.setSegments(treeMap);
    session.setAttribute("vaultBean", this.vBean);
  }

  /**
   * Method that will return an hashtable of names and their VaultSegmentConfig
   * objects. Calls listSegments.
   */
  public Map nameMapSegments() {

    Iterator segIter = listSegments();
    // The capacity comes from a separate mapSegments call, so GetAllSegmentsCommand runs twice:
    // once here and once inside listSegments.
    Map segMap = new Hashtable(mapSegments().size());

    while (segIter.hasNext()) {
      VaultSegmentConfig nextSeg = (VaultSegmentConfig) segIter.next();
      segMap.put(nextSeg.getName(), nextSeg);
    }
    return segMap;

  }

  /**
   * Method to acquire a list of all vault segments and return it as an Iterator. */
  public Iterator listSegments() {

    Map segMap = mapSegments();
    Set set = new HashSet();

    // A null or empty map yields an empty iterator.
    if (segMap != null && !segMap.isEmpty()) {
      set = segMap.keySet();
    }

    Iterator segNames = set.iterator();
    ArrayList segList = new ArrayList();

    while (segNames.hasNext()) {

      try {
        ObjectID segID = (ObjectID) segNames.next();
        GetSegmentConfigCommand getCfg = new GetSegmentConfigCommand();
        getCfg.setSegmentObjectKey(ObjectKey.getObjectKey(segID));
        getCfg.execute();
        VaultSegmentConfig vConf = getCfg.getConfiguration();
        // do not include segments with mapped users
        if (!vConf.isUserMapped()) {
          segList.add(vConf);
        }
      } catch (Exception e) {
        // A segment whose configuration cannot be read is printed to stderr and skipped. The
        // remaining segments are still listed.
        System.err.println(e);
      }
    }

    return segList.iterator();

  }

  /**
   * Helper method to list segments as segment config objects
   */
  private List mapSegmentsAsList() {

    GetAllSegmentsCommand lister = new GetAllSegmentsCommand();

    try {
      lister.execute();
    } catch (Exception e) {
      this.vBean.setMessage("vault.message.segMapError");
      WpsException statusMsg = new WpsException(VaultMessages.MSG_SEG_MAP_ERROR_0);
      request.setAttribute("VAULT_STATUS_MESSAGE", statusMsg);
    }
    // This is read even when execute threw. The failure is only recorded as a message in the bean
    // and request.
    List segList = lister.getSegments();
    session.setAttribute("vaultBean", this.vBean);

    return segList;

  }

  /**
   * Helper method to map segment config objects to their corresponding ObjectID types
   */
  private Map mapSegments() {

    List segList = mapSegmentsAsList();
    Map segMap = new HashMap();

    for (int i = 0; i < segList.size(); i++) {
      VaultSegmentConfig segment = (VaultSegmentConfig) segList.get(i);
      // Keyed by ObjectID, so a later segment with an equal ID replaces an earlier one.
      segMap.put(segment.getObjectID(), segment);
    }

    return segMap;

  }

  private boolean containsChar(String name) {

    // A whitespace-only name counts as empty, e.g. "  " gives false.
    name = name.trim();
    if (name.equals("")) {
      return false;
    }
    return true;

  }

  /**
   * Records a logging message
   */
  private void logString(String type) {

    if (logger != null && logger.isLogging(111)) {
      logger.text(111, "VAULT", type);
    }

  }

}
