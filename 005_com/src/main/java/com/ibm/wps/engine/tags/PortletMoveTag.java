/*
 * Encodes, for the portlet control being rendered, a URL that moves it one step in the direction
 * fixed by the subclass, and exposes that URL to the tag body. doStartTag reads the RunData from
 * the request and asks getURL for the URL. On success it passes the URL to setURL, stores it as a
 * page-context attribute named by iID, and then includes the body. getURL needs modify or
 * personalize rights on the composition and on the control, plus an unlocked parent container.
 * When the neighbour in the requested direction belongs to another composition, that composition
 * must grant modify or personalize rights as well.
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

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for the tags that encode an URL moving a portlet in a given direction.
 */
abstract public class PortletMoveTag extends UrlParentTagBase {

   private final static Logger logger = LogManager.getLogManager().getLogger(PortletMoveTag.class);

   /**
    * Set only by the constructor, so one tag instance always encodes the same direction and
    * attribute name.
    */
   private Direction iDirection;
   private String iID;

   protected PortletMoveTag(Direction aDirection, String aID) {
      iDirection = aDirection;
      iID = aID;
   }

   /**
    * Processes the start tag.
    * 
    * @return EVAL_BODY_INCLUDE if a move URL was created, SKIP_BODY otherwise
    */
   public int doStartTag() {

      // Read once and reused, so the exit trace is written exactly when the entry trace was.
      final boolean tracing = logger.isLogging(110);
      if (tracing) {
         logger.entry(110, "doStartTag");
      }

      int result = SKIP_BODY;

      try {
         RunData runData = RunData.from(this.pageContext.getRequest());

         URL url = getURL(runData, iDirection);
         if (url != null) {
            setURL(url);
            pageContext.setAttribute(iID, url);
            result = EVAL_BODY_INCLUDE;
         }
      }
      catch (Throwable t) {
         // On any exception, the body is skipped
         logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
         // Result is normally still SKIP_BODY here, and resetting it ensures that no throwing path
         // includes the body.
         result = SKIP_BODY;
      }

      if (tracing) {
         logger.exit(110, "doStartTag", result);
      }

      return result;
   }

   /**
    * Creates the URL that moves the current portlet in the given direction.
    * 
    * @param runData the current <code>RunData</code>
    * @param aDirection the direction to move to
    * @return the move URL, or <code>null</code> if the portlet cannot be moved
    */
   private static URL getURL(RunData runData, Direction aDirection) throws Exception {
      final boolean tracing = logger.isLogging(110);
      if (tracing) {
         logger.entry(110, "getURL");
      }

      URL result = null;
      Composition targetComposition;
      CompositionNode targetNode;
      
      // Both attributes must already be set in RunData for the current element; a missing one
      // throws, and doStartTag turns that into a logged error and a skipped body.
      Control control = (Control) runData.getAttribute("com.ibm.wps.composition.element");
      if (control == null)
         throw new IllegalStateException("PortletMoveDownTag: Control cannot be found!");

      Composition composition = (Composition) runData.getAttribute("com.ibm.wps.composition");
      if (composition == null)
         throw new IllegalStateException("PortletMoveDownTag: Composition cannot be found!");

      if (logger.isLogging(111)) {
         logger.text(111, "getURL", new String("Control: " + ObjectIDUtils.dump(control.getID())
               + ", composition: " + ObjectIDUtils.dump(composition.getID()) + ", Direction: " + aDirection));
      }

      // The diagnostic text is built only when level 112 is enabled, because appending the control
      // and composition calls their toString.
      if (logger.isLogging(112)) {
         StringBuffer buffer = new StringBuffer(200);
         buffer.append("Performed PAC and Lock checks on SOURCE composition ").append(composition).append(".").append(
               StringUtils.lineSeparator);
         buffer.append("But Control ").append(control).append(" resides on composition ").append(
               control.getComposition()).append(".").append(StringUtils.lineSeparator);
         buffer.append("  - EDITOR Role on control                : ").append(control.hasModifyPermission()).append(
               StringUtils.lineSeparator);
         buffer.append("  - Allowed to create implicit derivation : ").append(control.hasPersonalizePermission())
               .append(StringUtils.lineSeparator);
         buffer.append("  - is container parent modifiable        : ")
               .append(!composition.isParentContainerLocked(control)).append(StringUtils.lineSeparator);
         logger.text(112, "getURL", buffer.toString());
      }

      // Example: personalize rights on the composition and modify rights on the control pass the
      // first two checks, but a locked parent container still skips the whole block and null is
      // returned.
      if ((composition.hasModifyPermission() || composition.hasPersonalizePermission())
            && (control.hasModifyPermission() || control.hasPersonalizePermission())
            && (!composition.isParentContainerLocked(control))) {

         // Find the neighbour in the given direction
         targetNode = composition.getNeighbour(control, aDirection);

         if (targetNode != null) {
            // The cast assumes every neighbour node is a Component.
            targetComposition = ((Component) targetNode).getComposition();
            boolean modificationAllowed = true;

            // If the source and destination composition are different, then we need to check
            // the access control rights on the target composition
            if (!composition.equals(((Component) targetNode).getComposition())) {

               if (logger.isLogging(112)) {
                  StringBuffer buffer = new StringBuffer(200);
                  buffer.append("Performed PAC and Lock checks on TARGET composition ").append(targetComposition)
                        .append(" :").append(StringUtils.lineSeparator);
                  buffer.append("  - EDITOR Role on control            : ").append(control.hasModifyPermission())
                        .append(StringUtils.lineSeparator);
                  buffer.append("  - Allowed to create implicit derivation : ")
                        .append(control.hasPersonalizePermission()).append(StringUtils.lineSeparator);
                  logger.text(112, "getURL", buffer.toString());
               }

               // Here only the target composition's rights matter, since the control's own rights
               // were already required above.
               if (!(targetComposition.hasModifyPermission() || targetComposition.hasPersonalizePermission())) {
                  modificationAllowed = false;
               }
            }

            if (modificationAllowed) {
               // The URL carries only the source composition ID, the control ID and the direction;
               // the neighbour found above is used solely to decide whether the move is allowed.
               result = MovePortlet.getURL(runData, composition.getID(), control.getID(), aDirection);
            }
         }
         else {
            // No neighbour in that direction, so result stays null and the tag body will be
            // skipped.
            if (logger.isLogging(112)) {
               logger.text(112, "getURL", "Could not find a target.");
            }
         }
      }

      // Result is null here whenever a permission, lock or neighbour check failed.
      if (tracing) {
         logger.exit(110, "getURL", result);
      }
      return result;
   }

}
