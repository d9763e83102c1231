/*
 * Renders a link that moves the current portlet one step in a fixed direction, which each concrete
 * subclass supplies together with the page attribute name for the link. doStartTag calls the
 * static getURL, which reads the control and its composition from RunData. getURL requires modify
 * or personalize permission on the control and an unlocked parent container, then finds the
 * neighbouring node in the given direction. When that neighbour belongs to another composition,
 * the permission check is repeated there. Only when every check passes is a move URL built, handed
 * to setURL and exposed in page scope with the body included; trace output at levels 110 to 112
 * records entry, exit and each decision.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.Direction;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.MovePortlet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

public abstract class PortletMoveTag extends UrlParentTagBase 
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Inc., " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor " + "Inc. 2001, 2003 - All Rights reserved. US "
      + "Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with " + "Example Vendor Inc.";

  /**
   * Lazily filled cache of this class, used only for the logger lookup below.
   */
  static Class classPortletMoveTag;

  private static final Logger logger = LogManager.getLogManager().getLogger((classPortletMoveTag == null) ? (classPortletMoveTag = classForName("com.ibm.wps.engine.tags.PortletMoveTag")) : classPortletMoveTag);

  private Direction iDirection;
  private String iID;
  
  protected PortletMoveTag(Direction aDirection, String aID)
  {
    iDirection = aDirection;
    iID = aID;
  }

  /*
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag()
  {
    // The flag is read once so entry and exit tracing stay paired within one call.
    final boolean tracing = logger.isLogging(110);
    if (tracing)
      logger.entry(110, "doStartTag");
    int result = SKIP_BODY;

    try
    {
      RunData runData = RunData.from(pageContext.getRequest());
      // Missing request data makes getURL throw; the catch below turns that into a skipped body.
      URL url = getURL(runData,iDirection);
      if (url != null)
      {
        setURL(url);
        // Published under the subclass-chosen name so the tag body can use the link.
        pageContext.setAttribute(iID, url);
        result = EVAL_BODY_INCLUDE;
      }
    }
    catch (Throwable t)
    {
      // Any failure means no link and no body.
      result = SKIP_BODY;
      logger.message(100,
                     "doStartTag",
                     EngineMessages.ERROR_UNEXPECTED_EXCEPTION,
                     t);
    }

    if (tracing)
      logger.exit(110, "doStartTag", result);

    return result;
  }

  /**
   * Returns null when the control lacks both permissions, its parent container is locked, no
   * neighbour exists in that direction, or the target composition refuses changes. A missing
   * control or composition throws instead of returning null.
   */
  private static URL getURL(RunData aRunData, Direction aDirection)  throws Exception
  {
    final boolean tracing = logger.isLogging(110);
    if (tracing)
      logger.entry(110, "getURL");
    URL url = null;

    Control ctrl = (Control)aRunData.getAttribute("com.ibm.wps.composition.element");

    if (ctrl == null)
      throw new IllegalStateException("PortletMoveDownTag: Control cannot be found!");

    Composition composition = (Composition)aRunData.getAttribute("com.ibm.wps.composition");
    if (composition == null)
      throw new IllegalStateException("PortletMoveDownTag: Composition cannot be found!");

    if (logger.isLogging(111))
      logger.text(111, "getURL", new String("Control: " + ObjectIDUtils.dump(ctrl.getID()) + ", composition: " + ObjectIDUtils.dump(composition.getID()) + ", Direction: " + aDirection));

    // Log the PAC and lock state for the source 'composition'.
    if (logger.isLogging(112))
    {
      // Built only at level 112; it contrasts the composition the checks ran on with the
      // composition the control reports as its own, which may differ.
      StringBuffer buffer = new StringBuffer(200);
      buffer.append("Performed PAC and Lock checks on SOURCE composition ").append(composition).append(".").append(StringUtils.lineSeparator);
      buffer.append("But Control ").append(ctrl).append(" resides on composition ").append(ctrl.getComposition()).append(".").append(StringUtils.lineSeparator);
      buffer.append("  - EDITOR Role on control                : ").append(ctrl.hasModifyPermission()).append(StringUtils.lineSeparator);
      buffer.append("  - Allowed to create implicit derivation : ").append(ctrl.hasPersonalizePermission()).append(StringUtils.lineSeparator);
      buffer.append("  - is container parent modifiable        : ").append(!composition.isParentContainerLocked(ctrl)).append(StringUtils.lineSeparator);
      logger.text(112, "getURL", buffer.toString());
    }

    // Editor or admin: PAC (EDITOR Role): PAC on control and Lock check,
    //                  is of current composition.
    // User: is allowed to create implicit derivation (personalize permission)
    if ((ctrl.hasModifyPermission() || ctrl.hasPersonalizePermission()) && !composition.isParentContainerLocked(ctrl))
    {
      // The neighbour may belong to a different composition, so its owner is compared with the
      // source before the move is allowed.
      CompositionNode targetNode = composition.getNeighbour(ctrl, aDirection);

      if (targetNode != null)
      {
        Composition targetComposition = ((Component)targetNode).getComposition();
        boolean modificationAllowed = true;

        // If control is to be moved across different compositions,
        // we must perform another permission check for the 'target' composition
        if (!composition.equals(((Component)targetNode).getComposition()))
        {
          // Log the PAC state for the 'target' composition.
          if (logger.isLogging(112))
          {
            StringBuffer buffer = new StringBuffer(200);
    
            buffer.append("Performed PAC and Lock checks on TARGET composition ").append(targetComposition).append(" :").append(StringUtils.lineSeparator);
            buffer.append("  - EDITOR Role on control            : ").append(ctrl.hasModifyPermission()).append(StringUtils.lineSeparator);
            buffer.append("  - Allowed to create implicit derivation : ").append(ctrl.hasPersonalizePermission()).append(StringUtils.lineSeparator);
            logger.text(112, "getURL", buffer.toString());
          }
          
          // Either permission on the target composition suffices; lacking both cancels the move
          // even though the source checks passed.
          if (!targetComposition.hasModifyPermission() && !targetComposition.hasPersonalizePermission())
            modificationAllowed = false;
        }

        if (modificationAllowed)
        {
          // Only the source composition, the control and the direction go into the URL; the
          // neighbour found above serves just for the checks.
          url = MovePortlet.getURL(aRunData, composition.getID(),ctrl.getID(), aDirection);          
        }
      }
      else
      {
        if (logger.isLogging(112))
          logger.text(112, "getURL", "Could not find a target.");
      }
    }

    if (tracing)
      logger.exit(110, "getURL", url);

    return url;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Rethrown as an Error so a missing class fails static initialisation rather than forcing a
      // checked exception on the caller.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
