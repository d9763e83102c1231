package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.TreePositionLocator;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.StaticIntProvider;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds all parameters used in 'shift' navigation mechanism, which limits the number of pages visible 
 * for the user in a selected expanded page.
 * It has three main functions:
 * 1) counts all child pages, if not specified externally;
 * 2) finds currently selected page, if not specified externally;
 * 3) shifts visible pages inside shifting window to show currently selected page.
 *
 */
public class NavigationShiftParameters {
    
   public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(NavigationShiftParameters.class);
    private NavigationModel iNavigationModel = null;
    private NavigationNode iParentNode = null;
    private Integer iVisiblePages = null;
    private int iWindowWidth = Integer.MAX_VALUE;
    private int iShiftBy = 0;
    private Integer iPageSelection = null;
    private Integer iWindowStart = null;
    
    /**
     * Constructor for navigation shift parameters, used without specified navigation model, child pages number and current 
     * selection. These data will be instantiated from NavigationShiftAccessor and ModelUtil provided NavigationSelectionModel.
     * 
     *
     * @param aParentNode  node of expanded page, for which the expansion window will be created
     * @param aWindowWidth expansion window width
     * @param aShiftBy     expansion window shift speed
     */
    public NavigationShiftParameters (NavigationNode aParentNode, int aWindowWidth, int aShiftBy)
    {
        // Model and visible page count are left null here and resolved lazily in init.
        iParentNode = aParentNode;
        iWindowWidth = aWindowWidth;
        iShiftBy = aShiftBy;
    }
    
    /**
     * Constructor for navigation shift parameters.
     * 
     *
     * @param aNavigationModel navigation model for provided pages
     * @param aParentNode      node of expanded page, for which the expansion window will be created
     * @param aVisiblePages    number of pages in expansion window
     * @param aWindowWidth     expansion window width
     * @param aShiftBy         expansion window shift speed
     */
    public NavigationShiftParameters(NavigationModel aNavigationModel, NavigationNode aParentNode, Integer aVisiblePages, int aWindowWidth, int aShiftBy)
    {
        iNavigationModel = aNavigationModel;
        iParentNode = aParentNode;
        iVisiblePages = aVisiblePages;
        iWindowWidth = aWindowWidth;
        iShiftBy = aShiftBy;
    }
    
    /**
     * This method is called to initialize parameters which where not passed to the constructor.
     */
    public void init(HttpServletRequest aRequest)
    {
        
        // init fills in only values that are still null, so it may run again on later calls; each
        // early return leaves the window start null.
        if(iNavigationModel == null)
        {
            try
            {
                ModelUtil modelUtil = ModelUtil.from(aRequest);
                iNavigationModel = modelUtil.getNavigationModel();
            }
            catch(ModelException e)
            {
                LOGGER.text(111, "init()", "Cannot get the navigation model, exception thrown " + e);
                return;
            }
        }
        
        // Without a model or parent nothing can be computed and getWindowStart reports 0.
        if(iNavigationModel == null || iParentNode == null)
        {
            return;
        }    
        
        if(iVisiblePages == null)
        {
            // Retrieving the total number of visible pages.
            int tCount = 0;
            // Getting the locator which is a property of the model.
            Locator tLoc = iNavigationModel.getLocator();
            // A TreePositionLocator reports the child count directly; other models are counted by
            // walking the iterator.
            if (tLoc instanceof TreePositionLocator)
            {
                try
                {
                    tCount = ((TreePositionLocator)tLoc).getChildrenCount(iParentNode);
                }
                catch(ModelException e)
                {
                    LOGGER.text(111, "init()", "Cannot count the nodes on the current level, exception thrown " + e);
                    return;
                }
                iVisiblePages = StaticIntProvider.SINGLETON.get(tCount);
            }
            else
            {
                // Not a PositionLocator - have to trust that the model defines the iterator in an ordered manner.
                Iterator tChildIter = null;
                try
                {
                    tChildIter = iNavigationModel.getChildren(iParentNode);
                }
                catch(ObjectNotFoundException e)
                {
                    LOGGER.text(111, "init()", "Cannot get the list of nodes on the current level, exception thrown " + e);
                }
                catch(ModelException e)
                {
                    LOGGER.text(111, "init()", "Cannot get the list of nodes on the current level, exception thrown " + e);
                }
                // If the children could not be read, iVisiblePages stays null and the window start
                // is not derived below.
                if (tChildIter != null)
                {
                    while (tChildIter.hasNext())
                    {
                        tCount++;
                        tChildIter.next();
                    }
                    iVisiblePages = StaticIntProvider.SINGLETON.get(tCount);
                }
            }
        }
                  
        if(iWindowStart == null)
        {
            NavigationShiftAccessorFactory navShiftAccFac = null;
            try
            {
                navShiftAccFac = StateHelper.getStateManager().getAccessorFactory(NavigationShiftAccessorFactory.class);
            }
            catch(StateException e)
            {
                LOGGER.text(111, "init()", "Cannot get current shift from the state holder, exception thrown " + e);
                return;
            }
            
            NavigationShiftAccessor navShiftAcc = null;
            try
            {
                navShiftAcc = navShiftAccFac.getNavigationShift(((Identifiable)iParentNode).getObjectID(), StateHelper.getCurrentState(aRequest));
            }
            catch(StateException e)
            {
                LOGGER.text(111, "init()", "Cannot get current shift from the state holder, exception thrown " + e);
                return;
            }
            // A start index of -1 means no shift is stored for this parent in the current state,
            // so the window is derived from the selection instead.
            int currentShift = navShiftAcc.getStartIndex();
            // The accessor is released as soon as the value is read; it is not used afterwards.
            navShiftAcc.dispose();
            if(currentShift != -1)
            {
                iWindowStart = StaticIntProvider.SINGLETON.get(currentShift);    
            }
            else
            {
                currentShift = 0;
                //check what is the user selection
                ModelUtil modelUtil = null;
                NavigationSelectionModel selectionModel = null;
                try
                {
                    modelUtil = ModelUtil.from(aRequest);
                    selectionModel = modelUtil.getNavigationSelectionModel();
                }
                catch(ModelException e1)
                {
                    LOGGER.text(111, "NavigationShiftParameters()", "Cannot get the list of nodes on the current level, exception thrown " + e1);
                    return;
                }
                
                int tCount = 0;
                // When the parent itself is selected, tCount stays 0 and the window starts at the
                // first child.
                if (!iParentNode.equals(selectionModel.getSelectedNode()))
                {
                    // Getting the locator which is a property of the model.
                    Locator tLoc = iNavigationModel.getLocator();
                    if (tLoc instanceof TreePositionLocator)
                    {
                        Iterator iterator = null;
                        try
                        {
                            iterator = selectionModel.iterator();
                        }
                        catch (ModelException e1)
                        {
                        	LOGGER.text(111, "NavigationShiftParameters()", "Cannot get the list of selected nodes, exception thrown "+e1);
                            return;
                        }
                        
                        //iterate up to the parent node in the selection path
                        Identifiable subNode = null;
                        while (iterator.hasNext() && !iParentNode.equals(iterator.next()));
                        
                        // The loop above consumed the path up to and including the parent, so the
                        // next element is the parent's child on the selection path. If the parent
                        // is not on the path the iterator is exhausted and tCount stays 0.
                        if (iterator.hasNext())
                        {
                            subNode = (Identifiable)iterator.next();
                            
                            try
                            {
                                tCount = ((TreePositionLocator)tLoc).getChildPosition(iParentNode, subNode);
                            }
                            catch(ModelException e)
                            {
                                LOGGER.text(111, "init()", "Cannot get the position of the selected node, exception thrown " + e);
                                return;
                            }
                            iPageSelection = StaticIntProvider.SINGLETON.get(tCount);
                        }
                    }
                    else
                    {
                        // Not a PositionLocator - have to trust that the model defines the iterator in an ordered manner.
                        Iterator tChildIter = null;
                        try
                        {
                            tChildIter = iNavigationModel.getChildren(iParentNode);
                        }
                        catch(ObjectNotFoundException e)
                        {
                            LOGGER.text(111, "init()", "Cannot get the list of nodes on the current level, exception thrown " + e);
                            return;
                        }
                        catch(ModelException e)
                        {
                            LOGGER.text(111, "NavigationShiftParameters()", "Cannot get the list of nodes on the current level, exception thrown " + e);
                            return;
                        }
                        if (tChildIter != null)
                        {
                            // Counts children before the first one on the selection path; if none
                            // is on it, tCount ends as the number of children.
                            while (tChildIter.hasNext() && !selectionModel.isNodeInSelectionPath(tChildIter.next()))
                            {
                                tCount++;
                            }
                            iPageSelection = StaticIntProvider.SINGLETON.get(tCount);
                        }
                    }
                }
                
                if(iVisiblePages != null)
                {
                    // Steps the window by iShiftBy until the selected position lies in
                    // [currentShift, currentShift + iWindowWidth) or the start reaches the page
                    // count. Example: position 7, width 5, step 3 gives starts 0, then 3, which
                    // holds 3 to 7.
                    while (iShiftBy > 0 && currentShift < iVisiblePages.intValue() && !(tCount >= currentShift && tCount < currentShift + iWindowWidth))
                    {
                        currentShift+=iShiftBy;  
                    }
                    // Pulls the start back near the end: with 10 pages and width 5, a start of 9
                    // becomes 5.
                    if(currentShift > iVisiblePages.intValue()-iWindowWidth)
                    {
                        currentShift = Math.max(0, iVisiblePages.intValue()-iWindowWidth);
                    }
                      
                    iWindowStart = StaticIntProvider.SINGLETON.get(currentShift);
                }
            }
            
        }
    }
    
    public int getWindowStart(HttpServletRequest aRequest)
    {
        if(iWindowStart == null)
        {
            init(aRequest); //try to initialize all parameters required.
        }
        // 0 when the start could not be determined, so the loop tag then begins at the first
        // child.
        return (iWindowStart != null? iWindowStart.intValue(): 0);
    }
    
    public int getWindowWidth()
    {
        // Comes straight from the constructor; no init is needed.
        return iWindowWidth;
    }
    
    public int getVisiblePages(HttpServletRequest aRequest)
    {
        if(iVisiblePages == null)
        {
            init(aRequest); //try to initialize all parameters required.
        }
        // 0 when the count could not be determined.
        return (iVisiblePages != null? iVisiblePages.intValue(): 0);
    }
}
