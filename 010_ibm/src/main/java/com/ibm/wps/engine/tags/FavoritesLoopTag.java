/*
 * A JSP loop tag that walks the content tree below one start node in depth-first pre-order and
 * runs its body once per node. The start node is found by unique name and defaults to the
 * favorites alias. doStartTag resolves the start node and its child iterator, then calls
 * doAfterBody to publish the first node. Each doAfterBody gets the next node from
 * findNextFavorite, writes its URL, type, title and level into page scope, and lets stack step
 * down into that node's children. Iterators of parent levels wait on iLevelStack while
 * iCurrentLevel tracks depth, and doEndTag clears all of it so a reused handler starts again from
 * the default root and level 1.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.util.StaticIntFactoryImpl;

import java.util.Iterator;
import java.util.Stack;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class FavoritesLoopTag extends TagSupport {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Softworks, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " //$NON-NLS-1$
            + "(C) Copyright Acme Softworks 2001, 2014 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with Acme Softworks."; //$NON-NLS-1$
    private static final Logger logger = LogManager.getLogManager().getLogger(
            FavoritesLoopTag.class);
    
    // alias of My Favorites folder
    private static final String FAVORITES_ALIAS_NAME = "wps.My Favorites"; //$NON-NLS-1$
    
    // constants related to the names of the variables exposed by this tag
    public static final String WPS_FAVORITES_URL = "wpsFavoritesURL"; //$NON-NLS-1$
    public static final String WPS_FAVORITES_TYPE = "wpsFavoritesType"; //$NON-NLS-1$
    public static final String WPS_FAVORITES_TITLE = "wpsFavoritesTitle"; //$NON-NLS-1$
    public static final String WPS_FAVORITES_LEVEL = "wpsFavoritesLevel"; //$NON-NLS-1$
    
    private static final PortalLocalizedContextHome PORTAL_CTX_HOME = LazyPortalLocalizedContextHome.SINGLETON;
    
    // per tag non cache objects
    private ContentModel<ContentNode> iContentModel;
    /**
     * Iterator over the level being walked; it stays null when the start node is not found, which
     * makes findNextFavorite return null and ends the loop at once.
     */
    private Iterator<ContentNode> iFavoriteIter;
    /**
     * Iterators of the ancestor levels, each paused just after the node whose children are being
     * walked; its size always equals iCurrentLevel minus 1.
     */
    private Stack<Iterator<ContentNode>> iLevelStack;
    /**
     * Unique name of the start node; setRoot may store null, which doStartTag turns back into the
     * favorites alias.
     */
    private String iRoot = FAVORITES_ALIAS_NAME;
    /** Current level do not override **/
    private int iCurrentLevel = 1;

    @Override
    public int doStartTag() {
        // Starting from SKIP_BODY means a failure below leaves the body unevaluated.
        int rc = Tag.SKIP_BODY;
        try {
            if (iRoot == null) {
                iRoot = FAVORITES_ALIAS_NAME;
            }

            // get the ContentModel instance
            iContentModel = ModelUtil.from(pageContext.getRequest()).getContentModel();
            // set the favorites
            final ContentNode node = (ContentNode) iContentModel.getLocator()
                    .findByUniqueName(iRoot);
            if (node != null) {
                iFavoriteIter = iContentModel.getChildren(node);
            }
            // A fresh stack for each use; findNextFavorite pops from it, so it must exist before
            // doAfterBody runs.
            iLevelStack = new Stack<Iterator<ContentNode>>();

            // Publishes the first node before the body is evaluated; its return code becomes the
            // start result, so a missing or childless start node yields SKIP_BODY.
            rc = doAfterBody();
        } catch (final Throwable t) {
            logger
                    .message(
                            100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t); //$NON-NLS-1$
        }
        return rc;
    }

    public int doAfterBody() {
        int rc = Tag.SKIP_BODY;
        try {

            ContentNode node = findNextFavorite();
            if (node != null) {
                String url = null;
                final ContentNodeType contentNodeType = node.getContentNodeType();
                // Only the two URL node types carry a link; for other types url stays null, and
                // passing null removes the attribute so a previous node's URL does not carry into
                // this round.
                if (contentNodeType.equals(ContentNodeType.EXTERNALURL)
                        || contentNodeType.equals(ContentNodeType.INTERNALURL)) {
                    // The cast relies on nodes of these two types implementing ContentURL.
                    final DisposableURL dURL = ((ContentURL) node).newURL();
                    if (dURL != null) {
                        url = dURL.toString();
                    }
                }

                setScriptingVariableValue(WPS_FAVORITES_URL, url);

                setScriptingVariableValue(WPS_FAVORITES_TYPE, contentNodeType.toString());

                final String title = PORTAL_CTX_HOME.getLocalizedContext(pageContext).getTitle(
                        node);
                // Both branches amount to passing title on, since a null value removes the
                // attribute anyway.
                if (title != null) {
                    setScriptingVariableValue(WPS_FAVORITES_TITLE, title);
                } else {
                    setScriptingVariableValue(WPS_FAVORITES_TITLE, null);
                }

                // The level is exposed as an object; the TEI below declares this variable as
                // Integer.
                setScriptingVariableValue(WPS_FAVORITES_LEVEL, StaticIntFactoryImpl.SINGLETON
                        .get(iCurrentLevel));

                // The node's own level is published before this call, so the node keeps its own
                // depth and its children appear one level deeper from the next round.
                stack(node);

                rc = EVAL_BODY_AGAIN;
            }

        } catch (final Throwable t) {
            logger
                    .message(
                            100, "doAfterBody", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t); //$NON-NLS-1$
        }
        return rc;
    }

    @Override
    public int doEndTag() {
        // Drops the model and iterator references and restores the default root, so a value given
        // to setRoot does not carry over to the next use.
        resetCustomAttributes();

        return Tag.EVAL_PAGE;
    }

    public void resetCustomAttributes() {
        iContentModel = null;
        iFavoriteIter = null;
        iLevelStack = null;
        iCurrentLevel = 1;
        iRoot = FAVORITES_ALIAS_NAME;
    }

    public void setRoot(String root) {
        iRoot = root;
    }

    /**
     * Example: the start node has children A and B, and A has child A1. The first call returns A
     * at level 1. stack then pushes the rest of the top iterator and sets level 2, so A1 comes
     * next. A1 is a leaf, so on the following call the child iterator is empty: the top iterator
     * is popped, level drops to 1, and the recursive call returns B. After B both the iterator and
     * the stack are empty, and null ends the loop.
     */
    protected ContentNode findNextFavorite() {
        ContentNode rc = null;
        if (iFavoriteIter != null) {
            if (iFavoriteIter.hasNext()) {
                rc = iFavoriteIter.next();
            } else if (!iLevelStack.empty()) {
                iFavoriteIter = iLevelStack.pop();
                iCurrentLevel--;
                // Recurses once per exhausted level, so the depth of the recursion is bounded by
                // the depth of the tree.
                rc = findNextFavorite();
            }
        }
        return rc;
    }

    /**
     * A ModelException from getChildren propagates to doAfterBody, which logs it and ends the
     * loop.
     */
    protected void stack(ContentNode node) throws ModelException {
        final Iterator<ContentNode> children = iContentModel.getChildren(node);
        // A leaf node leaves the iterator, the stack and the level untouched.
        if (children != null && children.hasNext()) {
            // If we get here, then we have children: push the iFavoriteIter and set the iFavoriteIter
            // to the children iterator
            iLevelStack.push(iFavoriteIter);
            ++iCurrentLevel;
            iFavoriteIter = children;
        }
    }

    protected void setScriptingVariableValue(String name, Object value) {
        if (value != null) {
            pageContext.setAttribute(name, value, PageContext.PAGE_SCOPE);
        } else {
            pageContext.removeAttribute(name, PageContext.PAGE_SCOPE);
        }
    }

    /**
     * Declares the four exposed variables to the JSP translator; NESTED makes each visible only
     * inside the tag body.
     */
    public static class TEI extends TagExtraInfo {
        private static VariableInfo[] vi = new VariableInfo[4];

        static {
            vi[0] = new VariableInfo(WPS_FAVORITES_URL, String.class.getName(), true,
                    VariableInfo.NESTED);
            vi[1] = new VariableInfo(WPS_FAVORITES_TYPE, String.class.getName(), true,
                    VariableInfo.NESTED);
            vi[2] = new VariableInfo(WPS_FAVORITES_TITLE, String.class.getName(), true,
                    VariableInfo.NESTED);
            vi[3] = new VariableInfo(WPS_FAVORITES_LEVEL, Integer.class.getName(), true,
                    VariableInfo.NESTED);
        }

        /**
         * Returns the same shared array for every use, whatever the tag data.
         */
        public VariableInfo[] getVariableInfo(TagData data) {
            return vi;
        }
    }
}
