/*
 * Walks the content-model tree below a node found by unique name, by default the favorites alias,
 * depth first. It runs the tag body once per node with page-scope variables for URL, type, title
 * and nesting level. doStartTag locates the root and its child iterator, then calls doAfterBody
 * for the first node. Each doAfterBody takes the next node from findNextFavorite, sets the
 * variables, and uses stack to descend into that node's children. A stack of suspended sibling
 * iterators, together with iCurrentLevel, tracks the depth, and doEndTag resets all this state.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.state.utils.StaticIntProvider;

import java.util.Iterator;
import java.util.Stack;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

public class FavoritesLoopTag extends TagSupport {
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger =
            LogManager.getLogManager().getLogger(com.ibm.wps.engine.tags.FavoritesLoopTag.class);

    private final static String FAVORITES_ALIAS_NAME = "wps.My Favorites";
    public final static String WPS_FAVORITES_URL = "wpsFavoritesURL";
    public final static String WPS_FAVORITES_TYPE = "wpsFavoritesType";
    public final static String WPS_FAVORITES_TITLE = "wpsFavoritesTitle";
    public final static String WPS_FAVORITES_LEVEL = "wpsFavoritesLevel";
    private ContentModel iContentModel;
    private Iterator iFavoriteIter;
    /**
     * Holds parent-level iterators that are paused mid-way; its size always equals iCurrentLevel
     * minus one, since every push increments the level and every pop decrements it.
     */
    private Stack iLevelStack;
    private String iRoot = FAVORITES_ALIAS_NAME;
    /**
     * Level 1 means a direct child of the root node.
     */
    private int iCurrentLevel = 1;
    
    public int doStartTag() {
        int result = SKIP_BODY;

        try {
            // A setRoot(null) falls back to the default alias rather than looking up a null name.
            if (iRoot == null) {
                iRoot = FAVORITES_ALIAS_NAME;
            }

            ModelUtil modelUtil = ModelUtil.from(pageContext.getRequest());
            iContentModel = modelUtil.getContentModel();
            Object startingNode = iContentModel.getLocator().findByUniqueName(iRoot);

            // When no node has that unique name, the iterator stays null, findNextFavorite returns
            // null and the body is skipped.
            if (startingNode != null) {
                iFavoriteIter = iContentModel.getChildren(startingNode);
            }
            
            // The stack must exist before doAfterBody runs, because both findNextFavorite and
            // stack use it.
            iLevelStack = new Stack();
            
            // Fetching the first node here means the body runs only when at least one node exists.
            result = doAfterBody();
        } catch (Throwable t) {
            logger.message(100, "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }

    public int doAfterBody() {
        int result = SKIP_BODY;

        try {
            ContentNode favoriteNode = findNextFavorite();
            if (favoriteNode != null) {
                String url = null;
                ContentNodeType favoriteNodeType = favoriteNode.getContentNodeType();
                // Only URL nodes get a link; for any other type url stays null, which removes the
                // variable.
                if (favoriteNodeType.equals(ContentNodeType.EXTERNALURL)
                        || favoriteNodeType.equals(ContentNodeType.INTERNALURL)) {
                    DisposableURL disposeURL = ((ContentURL) favoriteNode).newURL();
                    if (disposeURL != null) {
                        url = disposeURL.toString();
                    }
                }

                // A null value removes the attribute, so a URL left over from the previous node
                // cannot leak into this iteration.
                setScriptingVariableValue(WPS_FAVORITES_URL, url);
                setScriptingVariableValue(WPS_FAVORITES_TYPE, favoriteNodeType.toString());
                String title = LocaleHelper.getTitle(favoriteNode, pageContext.getRequest());
                setScriptingVariableValue(WPS_FAVORITES_TITLE, title);
                // The level is read before stack() can raise it, so it describes this node and not
                // its children.
                setScriptingVariableValue(WPS_FAVORITES_LEVEL, StaticIntProvider.SINGLETON.get(iCurrentLevel));

                // Descending after the variables are set gives pre-order. With root children A
                // (child A1) and B, the order is A at level 1, A1 at level 2, then B at level 1.
                stack(favoriteNode);
                
                result = EVAL_BODY_AGAIN;
            }
        } catch (Throwable t) {
            // Any failure is logged and returns SKIP_BODY, which ends the loop.
            logger.message(100, "doAfterBody",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return result;
    }
    
    public int doEndTag() {
        resetCustomAttributes();

        return EVAL_PAGE;
    }

    public void resetCustomAttributes() {
        iContentModel = null;
        iFavoriteIter = null;
        iLevelStack = null;
        iCurrentLevel = 1;
        // Restoring the default root means a later use without a root attribute does not inherit
        // the old one.
        iRoot = FAVORITES_ALIAS_NAME;
    }
    
    public void setRoot(String aRoot) {
        iRoot = aRoot;
    }
    
    /**
     * When the current iterator is exhausted, it pops the parent iterator, lowers the level and
     * recurses until a node is found or the stack is empty. In the example above, once A1 is done
     * it pops the root iterator, goes from level 2 to level 1 and returns B.
     */
    protected ContentNode findNextFavorite() {
        ContentNode node = null;
        if (iFavoriteIter != null) {
            if (iFavoriteIter.hasNext()) {
                node = (ContentNode) iFavoriteIter.next();
            } else {
                // Check the stack.
                if (!iLevelStack.empty()) {
                    iFavoriteIter = (Iterator) iLevelStack.pop();

                    // Move the level down.
                    --iCurrentLevel;
                    
                    // Jump in again.
                    node = findNextFavorite();
                }
            }
        }
        
        return node;
    }
    
    protected void stack(ContentNode aCurrentNode) throws ModelException {
        Iterator currentNodesChildren = iContentModel.getChildren(aCurrentNode);
        
        // A leaf leaves both the iterator and the level unchanged, so the next call continues with
        // its siblings.
        if (currentNodesChildren != null && currentNodesChildren.hasNext()) {
            // The saved iterator already points past this node, so the parent's remaining siblings
            // resume after the children are done.
            iLevelStack.push(iFavoriteIter);
            ++iCurrentLevel;
            
            iFavoriteIter = currentNodesChildren;
        }
    }
    
    protected void setScriptingVariableValue(String key, Object value) {
        if (value != null) {
            pageContext.setAttribute(key, value, PageContext.PAGE_SCOPE);
        } else {
            pageContext.removeAttribute(key, PageContext.PAGE_SCOPE);
        }
    }

    public static class TEI extends TagExtraInfo {
        /**
         * NESTED makes the four variables visible only inside the tag body.
         */
        private static VariableInfo[] vi =
                new VariableInfo[] {
                        new VariableInfo(FavoritesLoopTag.WPS_FAVORITES_URL, String.class
                                .getName(), true, VariableInfo.NESTED),
                        new VariableInfo(FavoritesLoopTag.WPS_FAVORITES_TYPE, String.class
                                .getName(), true, VariableInfo.NESTED),
                        new VariableInfo(FavoritesLoopTag.WPS_FAVORITES_TITLE, String.class
                                .getName(), true, VariableInfo.NESTED),
                        new VariableInfo(FavoritesLoopTag.WPS_FAVORITES_LEVEL, Integer.class
                                .getName(), true, VariableInfo.NESTED) };

        public VariableInfo[] getVariableInfo(TagData aTagData) {
            return vi;
        }
    }
}
