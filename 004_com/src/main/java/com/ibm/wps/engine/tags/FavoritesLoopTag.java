/*
 * A JSP iteration tag that walks the user's favorites navigation tree depth-first in pre-order,
 * exposing each node's URL, type, title and depth as page attributes for one body evaluation.
 * doStartTag resolves the root unique name to an ObjectID, fetches its Composition from the
 * CompositionMap for the current RunData, and starts an iterator over the top node's children.
 * From then on, doAfterBody takes the next node through findNextFavorite, and stack descends into
 * any children. The current iterator, the stack of suspended parent iterators and the level
 * counter are shared state, and doEndTag resets all of them.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Loops over the favorites of a user.
 *
 * <p>Table indicating the scripting variables made available:
 * <table class=MetaTable width="100%">
 * <tr class=MetaTableTitle><td colspan=6>FavoritesLoopTag</td></tr>
 * <tr><td colspan=6></td></tr>
 * </table></p>
 *
 */
public class FavoritesLoopTag extends TagSupport {

    /** Copyright statement. */

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Local logging instance */
    private final static Logger logger = LogManager.getLogManager().getLogger(FavoritesLoopTag.favoritesLoopTagClass == null ? (FavoritesLoopTag.favoritesLoopTagClass = classForName("com.ibm.wps.engine.tags.FavoritesLoopTag")) : FavoritesLoopTag.favoritesLoopTagClass);
    
    /** Root node of favorites */
    private final static String FAVORITES_ALIAS_NAME = "wps.My Favorites";

    /** Iterator for the current layer */
    private Iterator iFavoriteIter;
    
    /** Stack of upper layers */
    private Stack iLevelStack;
    
    /** root object id */
    private String iRoot = FAVORITES_ALIAS_NAME;
    
    /** cached rundata */
    private RunData iRunData;
    
    /** level */
    private int iCurrentLevel = 1;

    /**
     * Page attribute names set for each node; TEI declares the same names as NESTED scripting
     * variables.
     */
    public static final String WPS_FAVORITES_URL = "wpsFavoritesURL";
    public static final String WPS_FAVORITES_TYPE = "wpsFavoritesType";
    public static final String WPS_FAVORITES_TITLE = "wpsFavoritesTitle";
    public static final String WPS_FAVORITES_LEVEL = "wpsFavoritesLevel";

    public int doStartTag() {

        // Stays SKIP_BODY when the root name does not resolve or has no composition, so the body
        // is never evaluated.
        int result = TagSupport.SKIP_BODY;

        try {

            iRunData = RunData.from(pageContext.getRequest());

            // determine root composition
            if (iRoot == null) 
                iRoot = FAVORITES_ALIAS_NAME;
            ObjectID favoritesID = (ObjectID)IdentificationMgr.getIdentification().resolveUniqueName(iRoot);
            if (favoritesID == null)
                return result;
            Composition favoritesComp = CompositionMap.from(iRunData).get(favoritesID);
            if (favoritesComp == null)
                return result;
            // A navigation reference that is not a LayeredContainer causes a ClassCastException,
            // which the Throwable handler below logs.
            LayeredContainer topNode = (LayeredContainer) favoritesComp.getNavigationReference();
            iFavoriteIter = topNode.children();
            iLevelStack = new Stack();
            // The first node goes through doAfterBody, so the first and later iterations share one
            // path; a root without children returns SKIP_BODY.
            result = doAfterBody();
        
        } catch (Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        
        return result;
    }
    
    public int doAfterBody() {

        int result = TagSupport.SKIP_BODY;

        try {
            
            LayeredContainer favorite = findNextFavorite();
            // When a node is found, its attributes are set and 2 is returned, the value of
            // IterationTag.EVAL_BODY_AGAIN, so the body runs again; null ends the loop with
            // SKIP_BODY.
            if (favorite != null) {

                // get the current data from run data
                Composition favoriteComposition = favorite.getReferencedComposition();
                String url = favoriteComposition.getURL(iRunData.getMarkupName());

                // The level is read before stack() may increment it, so a folder is reported at
                // its own depth; for example, a top-level folder is level 1 and its children are
                // level 2.
                int currentLevel = iCurrentLevel;
                
                // Descending here, before the body runs, makes the next call return this node's
                // first child.
                stack(favorite);

                // set the scripting variable values
                setScriptingVariableValue(WPS_FAVORITES_URL, url);
                setScriptingVariableValue(WPS_FAVORITES_TYPE, favoriteComposition.getContentNodeType().toString());
                String title = LocaleHelper.getTitle(favoriteComposition, iRunData.getLocale());
                setScriptingVariableValue(WPS_FAVORITES_TITLE, title);
                setScriptingVariableValue(WPS_FAVORITES_LEVEL, new Integer(currentLevel));
                
                // continue with the evaluation of the body
                result = 2;
            }
        } catch (Throwable t) {
            logger.message(100, "doAfterBody", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        
        return result;
    }

    /**
     * Resets state so a pooled instance starts fresh, and EVAL_PAGE lets the rest of the page run.
     */
    public int doEndTag() {
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /**
     * Also restores iRoot, so a root given to one use does not carry into the next.
     */
    public void resetCustomAttributes() {
        iFavoriteIter = null;
        iLevelStack = null;
        iRunData = null;
        iCurrentLevel = 1;
        iRoot = FAVORITES_ALIAS_NAME;
    }

    public void setRoot(String aRoot) {
        iRoot = aRoot;
    }

    /**
     * When the current iterator is exhausted, the parent iterator is popped and the level
     * decremented, recursing until a node is found or the stack is empty; for example, after the
     * last child at level 2, the next sibling at level 1 is returned.
     */
    protected LayeredContainer findNextFavorite() {
        
        LayeredContainer node = null;
        
        if (iFavoriteIter != null) {
            if (iFavoriteIter.hasNext()) {
                node = (LayeredContainer)iFavoriteIter.next();
            }
            else if (!iLevelStack.empty()) {
                iFavoriteIter = (Iterator)iLevelStack.pop();
                iCurrentLevel--;
                node = findNextFavorite();
            }
        }

        return node;
    }
    
    /**
     * Only a node with at least one child pushes the current iterator and increments the level; a
     * leaf leaves both unchanged.
     */
    protected void stack(LayeredContainer aNode) {
        
        Iterator childIter = aNode.children ();
        if (childIter != null && childIter.hasNext()) {
            iLevelStack.push(iFavoriteIter);
            iCurrentLevel++;
            iFavoriteIter = childIter;
        }
    } 
    
    /**
     * A null value removes the attribute, so a value from the previous node does not linger.
     */
    protected void setScriptingVariableValue(String aName, Object aValue) {
        
        if (aValue != null)
            pageContext.setAttribute(aName, aValue);
        else                                
            pageContext.removeAttribute(aName);
    }


	static Class favoritesLoopTagClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Declares the three String variables and the Integer level variable as NESTED, so they are
     * visible only inside the tag body.
     */
    public static class TEI extends TagExtraInfo {

		static Class stringClass;

        public VariableInfo[] getVariableInfo(TagData aTagData) { 

            List vi = new LinkedList();

            vi.add(new VariableInfo(WPS_FAVORITES_URL, (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo(WPS_FAVORITES_TYPE, (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo(WPS_FAVORITES_TITLE, (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), true, VariableInfo.NESTED));
            vi.add(new VariableInfo(WPS_FAVORITES_LEVEL, (integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass).getName(), true, VariableInfo.NESTED));

            return (VariableInfo[])vi.toArray(new VariableInfo[vi.size()]);
        }

		/**
		 * Cache for the Integer class, filled on first use in getVariableInfo.
		 */
		static Class integerClass;

		static Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

    }
}
