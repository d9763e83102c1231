package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>AdminNavigationHelper</code> is used to store navigation
 * state/context information.
 * 
 */
public class AdminNavigationHelper implements Serializable {

    /**
     * This field holds the IBM copyright notice.
     */
    
	private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government "
                + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
	 * Logger for this class
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(AdminNavigationHelper.class);

    /**
	 * Identifier string for this class
	 */
	private final static String className = "AdminNavigationHelper:";

    /**
	 * Identifier string for logs
	 */
	private final static String identifier = "ADNV ";
    
    /**
	 * The current working content node
	 */
    private String workingContentNode = null;

    /**
     * The current working navigation node
     */
    private String workingNavigationNode = null;

    /**
	 * The current working resource object
	 */
    private String workingResourceObject = null;
    
    /**
	 * The current origin page state
	 */
    private String originPageState = null;

    /**
	 * The properties action type
	 */
    private String propertiesActionType = null;
    
    /**
     * The properties content node type
     */
    private String propertiesContentNodeType = null;
    
    /**
     * The manage pages table's selected row index
     */
    private String managepagesTableIndex = null;
    
    /**
	 * The return state
	 */
    private String returnState = null;
    
    /**
	 * Support page deletion 
	 */
    private String supportPageDelete = null;
    
    /**
     * This map is created lazily by setAttribute. Null means no attributes; init and an over-pop
     * reset it to null rather than clearing it.
     */
    private HashMap attributes = null;

    /**
	 * Stack which hold various origin content node which the Admin Navigator went
	 * through, which ever one was navigated to first by the Admin Navigator
	 */
    private Stack navigationStack = null;
    
    /**
     * The constructor
     */
    public AdminNavigationHelper() {
    	    	
    	if (logger.isLogging(111)) {
			logger.text(111,
				"AdminNavigationHelper", " constructor ");
        }
        
        // The stack is created only here and is never replaced. init clears it in place, so every
        // method can rely on it being non-null.
        navigationStack = new Stack();
        
    }
    
    /**
     * Will remove all the values from each property and clear the stack
     */
    private void init() {
    	
    	workingContentNode = null;
        workingNavigationNode = null;
        workingResourceObject = null;
        originPageState = null;
        propertiesActionType = null;
        propertiesContentNodeType = null;
        managepagesTableIndex = null;
        returnState = null;
        supportPageDelete = null;
        attributes = null;
        
        if (!navigationStack.empty()) {
			navigationStack.clear();
        }
    }
    
    /**
     * Stores the working content node, the working navigation node, the working resource
     * object, the origin content nodes and properties content node type. 
     * @param httpServletRequest the request carrying the push or pop navigation parameters
	 */
    public void updateNavigationState(HttpServletRequest httpServletRequest) {

    	final String METHOD_NAME = "updateNavigationState";
        
    	boolean logStack = false;

        if (logger.isLogging(111)) {
        	logStack = true;
        }

        if (logStack) {
        	logger.text(111, METHOD_NAME, " entry ");
        }
        
        // Only whether psh and pop are present matters; their values are never read. A request
        // with neither leaves the whole state untouched.
        String wpsAdminNavigationPush = httpServletRequest.getParameter("psh");
		String wpsAdminNavigationPop = httpServletRequest.getParameter("pop");
        
		//we have either a push or a pop
		if ( wpsAdminNavigationPush != null || wpsAdminNavigationPop != null ) {
        
			// init runs before the resets and the new values are read, so values from this same
			// request are applied to the cleared state.
			String initParam = httpServletRequest.getParameter("init");
        	if (initParam != null) {
        		init();
        	}
        	
        	// RST may repeat, and each value names one field to clear. Unknown values are ignored,
        	// and STS removes an entry from the attributes map, not a field.
        	String[] resetParams = httpServletRequest.getParameterValues("RST");
        	if (resetParams != null) {
        		for (int i = 0; i < resetParams.length; i++) {
        			if ("MTI".equals(resetParams[i])) {
        				setManagepagesTableIndex(null);
        			} else if("PAT".equals(resetParams[i])) {
        				setPropertiesActionType(null);
        			} else if("PNT".equals(resetParams[i])) {
        				setPropertiesContentNodeType(null);
        			} else if("WCN".equals(resetParams[i])) {
        				setWorkingContentNode(null);
        			} else if("WRO".equals(resetParams[i])) {
        				setWorkingResourceObject(null);
        			} else if("OPS".equals(resetParams[i])) {
        				setOriginPageState(null);
        			} else if("WNN".equals(resetParams[i])) {
        				setWorkingNavigationNode(null);
        			} else if("SPD".equals(resetParams[i])) {
        				setSupportPageDelete(null);
        			} else if("STS".equals(resetParams[i])) {
        				if (attributes != null) {
        					attributes.remove("STS");
        				}
        			}
        		}
        	}
        	
        	// These locals shadow the fields of the same name, so the fields are changed only
        	// through the setters.
        	String workingContentNode = httpServletRequest.getParameter("WCN");
    		String workingResourceObject = httpServletRequest.getParameter("WRO");    		
    		String workingNavigationNode = httpServletRequest.getParameter("WNN");
    		String originContentNode = httpServletRequest.getParameter("OCN");
    		
    		//Verify that we have a working content node
    		if ( workingContentNode != null ) {
				if (logStack) {
					logger.text(111, METHOD_NAME,
						" workingContentNode:  " + workingContentNode);
				}
				setWorkingContentNode(workingContentNode);				
			}
    		
    		//Verify that we have a working navigation node
			if ( workingNavigationNode != null ) {
				if (logStack) {
					logger.text(111, METHOD_NAME,
							" workingNavigationNode:  " + workingNavigationNode);
				}
				setWorkingNavigationNode(workingNavigationNode);				
			}
    		    		
    		//Verify that we have to pop the stack
    		if ( wpsAdminNavigationPop != null ) {
    			if (logStack) {
					logger.text(111, METHOD_NAME,
						" updateNavigationState POP ");
    			}
				// The pop runs before the push. With both flags and OCN present, the top entry is
				// replaced: for example, [A, B] with OCN=C becomes [A, C].
				adminNavigationPop();
    		}
        
			//Verify that we have to push on to the stack
    		if ( wpsAdminNavigationPush != null ) {
    			if (logStack){ 
    				logger.text(111, METHOD_NAME,
						" updateNavigationState PUSH ");
    			}
    			
    			// With psh but no OCN, nothing is pushed, but the property fields below are still
    			// overwritten.
    			if ( originContentNode != null ) {
					
					if (logStack){ 
						logger.text(111, METHOD_NAME,
							" originContentNode:  " + originContentNode);
					}
					
					AdminUniqueNamesMappingService adminUniqueNamesMappingService = 
						(AdminUniqueNamesMappingService) ServiceManager.getService(
						AdminUniqueNamesMappingService.class);
					
					boolean isManagepages = originContentNode.equals(
						adminUniqueNamesMappingService.getUniqueName("MANAGE_PAGES"));
					
					boolean isOrganizeFavorites = originContentNode.equals(
						adminUniqueNamesMappingService.getUniqueName("ORGANIZE_FAVORITES"));
					
					//reset the state but keep the first origin node for a manage pages or organize favorites link
					if ( isManagepages || isOrganizeFavorites ) {						
						// Only the bottom entry survives, and init also clears WCN and WNN set
						// earlier in this request, along with all attributes. For example, [A, B,
						// C] with OCN=M, where M is the manage pages unique name, becomes [A, M].
						boolean hasFirst = !navigationStack.isEmpty();
						Object obj = hasFirst ? navigationStack.firstElement() : null;
						init();
						if (hasFirst) {
							navigationStack.push(obj);
						}
					}											
					//push the origin content node on the stack
					adminNavigationPush(originContentNode);
				}				
    		}

			String propertiesActionType = httpServletRequest.getParameter("PAT");
			String propertiesContentNodeType = httpServletRequest.getParameter("PNT");
			String managepagesTableIndex = httpServletRequest.getParameter("MTI");			
			String returnState = httpServletRequest.getParameter("RS");
			String supportPageDelete = httpServletRequest.getParameter("SPD");
    		
			// The return state is always overwritten, so it becomes null whenever RS is absent,
			// unlike the fields below.
			setReturnState(returnState);
			
			if (returnState != null) {				
            	if (logStack) {
					logger.text(111, METHOD_NAME,
						" returnState:  " + returnState);
				}
            }
			
			// On a push these five fields are replaced unconditionally, so a missing parameter
			// clears its field. On a pop alone, each field changes only when its parameter is
			// present.
			if (wpsAdminNavigationPush != null) {
				setPropertiesActionType(propertiesActionType);
				setPropertiesContentNodeType(propertiesContentNodeType);
				setManagepagesTableIndex(managepagesTableIndex);
				setWorkingResourceObject(workingResourceObject);
				setSupportPageDelete(supportPageDelete);
			} else {
				
				//Verify that we have a working resource object
				if ( workingResourceObject != null ) {
					
					if (logStack) {
						logger.text(111, METHOD_NAME,
							" workingResourceObject : "  + workingResourceObject);
					}				
					setWorkingResourceObject(workingResourceObject);								
				} 			
				
	    		//Verify that we have a properties action type
	    		if ( propertiesActionType != null ) {
	    			
					if (logStack) {
						logger.text(111, METHOD_NAME,
							" propertiesActionType:  " + propertiesActionType);
					}
					
					setPropertiesActionType(propertiesActionType);
								
				}
	    		
				//Verify that we have a properties content node type
				if ( propertiesContentNodeType != null ) {
	    			
					if (logStack) {
						logger.text(111, METHOD_NAME,
							" propertiesContentNodeType:  "	+ propertiesContentNodeType);
					}
					
					setPropertiesContentNodeType(propertiesContentNodeType);
		    		
				}

				//Verify that we have a managepages table index
				if ( managepagesTableIndex != null ) {
					
					if (logStack) {
						logger.text(111, METHOD_NAME,
							" managepagesTableIndex:  " + managepagesTableIndex);
					}
					
					setManagepagesTableIndex(managepagesTableIndex);						
				}

				//Verify that we have a page delete value
				if ( supportPageDelete != null ) {
					
					if (logStack) {
						logger.text(111, METHOD_NAME,
							" supportPageDelete:  " + supportPageDelete);
					}
					
					setSupportPageDelete(supportPageDelete);			
				}				
			}
		}

        // toString is built only when level 111 is logging, because it walks the whole stack and
        // all attributes.
        if (logStack) {
    		logger.text(111, METHOD_NAME, toString());
    		logger.text(111, METHOD_NAME, " exit ");
		}
    }

    /**
     * Pushes the origin content node on the navigation stack
     * @param originContentNode 
	 */
    private void adminNavigationPush(String originContentNode) {
    	
    	final String METHOD_NAME = "adminNavigationPush";
        
        boolean logStack = false;

        if (logger.isLogging(111)) {
			logStack = true;
        }

        if (logStack) {
			logger.text(111, METHOD_NAME,
				" BEFORE PUSH " + navigationStack);
        }

        navigationStack.push(originContentNode);
        
        if (logStack) {
			logger.text(111, METHOD_NAME,
				" AFTER PUSH " + navigationStack);
        }

    }

    /**
     * Pops the last origin content node from the navigation stack
     */
    private void adminNavigationPop() {
    	
    	final String METHOD_NAME = "adminNavigationPop";
    	
        boolean logStack = false;

        if (logger.isLogging(111)) {
            logStack = true;
        }

        if (logStack) {
            logger.text(111, METHOD_NAME,
                " BEFORE POP " + navigationStack);
        }
        
        // Popping an empty stack never throws. Instead it clears the per-page state, while the
        // working content node, working navigation node and origin page state are kept.
        if ( !navigationStack.empty()) {        	
        	navigationStack.pop();
        	
            if (logStack) {
                logger.text(111, METHOD_NAME,
                    " AFTER POP " + navigationStack);
            }
        } else {
        	//If we pop once too many just clean up the no longer needed data
        	setWorkingResourceObject(null);
        	setPropertiesActionType(null);
        	setPropertiesContentNodeType(null);
        	setManagepagesTableIndex(null);
        	setSupportPageDelete(null);
        	setReturnState(null);    
        	attributes = null;
        }
    }
    
    /**
     * Sets the arbitrary attribute.
     * @param attribute
     * @param value
     */
    public void setAttribute(String attribute, Object value) {
    	// The map is created on the first set, so getAttribute has to handle a null map.
    	if (attributes == null) {
    		attributes = new HashMap();    		 
    	}
    	
    	attributes.put(attribute, value);
    }
    
    /**
     * Returns the arbitrary attribute.
     * @param attribute
     * @return Object the attribute value, or null
     */
    public Object getAttribute(String attribute) {
    	if (attributes == null) {
    		return null;
    	}
    	
    	return attributes.get(attribute);
    }
    
    /**
     * Stores the working content node
     * @param workingContentNode 
     */
    public void setWorkingContentNode(String workingContentNode) {

        this.workingContentNode = workingContentNode;

    }

    /**
     * Returns the working content node
     * @return String
     */
    public String getWorkingContentNode() {

        return workingContentNode;
    }

    /**
     * Stores the working navigation node
     * @param workingNavigationNode 
     */
    public void setWorkingNavigationNode(String workingNavigationNode) {

        this.workingNavigationNode = workingNavigationNode;

    }

    /**
     * Returns the working navigation node
     * @return String
     */
    public String getWorkingNavigationNode() {

        return workingNavigationNode;
    }
    
    /**
     * Sets the current working resource object
     * @param workingResourceObject 
     */
    public void setWorkingResourceObject(String workingResourceObject) {

        this.workingResourceObject = workingResourceObject;
    }

    /**
     * Returns the current working resource object
     * @return String the current working resource object
     */
    public String getWorkingResourceObject() {

        return workingResourceObject;

    }
    
    /**
     * Updates the current origin content node
     * @param originContentNode 
     */
    public void setCurrentOriginContentNode(String originContentNode) {
    	    
        final String METHOD_NAME = "setCurrentOriginContentNode";

        boolean logStack = false;

        if (logger.isLogging(111)) {
            logStack = true;
        }                
        		
		// This replaces the top entry rather than pushing, so the stack depth only changes when it
		// starts empty (0 becomes 1).
		if (navigationStack.isEmpty()){
            navigationStack.push(originContentNode);
		} else {
			if (logStack) {
	    		logger.text(111, METHOD_NAME,
	    			" BEFORE REPLACE " + navigationStack);
	        }
			navigationStack.pop();
            navigationStack.push(originContentNode);
            if (logStack) {
	    		logger.text(111, METHOD_NAME,
	    			" AFTER REPLACE " + navigationStack);
	        }
		}
    }

    /**
     * Returns the current origin content node
     * @return String 
     */
    public String getOriginContentNode() {
    	
    	if (!navigationStack.isEmpty()) {
            // Every entry on the stack is a String pushed by this class, so the cast holds. peek
            // reads the top entry without removing it.
            return (String) navigationStack.peek();
        }
        
        return null;
    }

    /**
     * Sets the re connected origin page or page group object
     * @param originPageState 
     */
    public void setOriginPageState(String originPageState) {

        this.originPageState = originPageState;

    }

    /**
     * Returns the reconnected origin page or page group object
     * @return String the current orgin page state 
     */
    public String getOriginPageState() {

        return originPageState;
    }
        
    /**
     * Sets the current properties action type
     * @param propertiesActionType 
     */
    public void setPropertiesActionType(String propertiesActionType) {

        this.propertiesActionType = propertiesActionType;

    }

    /**
     * Returns the current properties action type
     * @return String the current properties action type
     */
    public String getPropertiesActionType() {

        return propertiesActionType;
    }

    /**
     * Sets the properties content node type
     * @param propertiesContentNodeType 
     */
    public void setPropertiesContentNodeType(String propertiesContentNodeType) {

        this.propertiesContentNodeType = propertiesContentNodeType;

    }

    /**
     * Returns the current properties content node type 
     * @return String the current properties content node type
     */
    public String getPropertiesContentNodeType() {

        return propertiesContentNodeType;        
    }
          
    /**
     * Sets the return state 
     * @param returnState the return state
     */
    public void setReturnState(String returnState) {

        this.returnState = returnState;

    }

    /**
     * Returns the return state
     * @return String the return state
     */
    public String getReturnState() {

        return returnState;        
    }    
    
    /**
     * Sets the managepages table index 
     * @param index the managepages table index
     */
    public void setManagepagesTableIndex(String index) {

        managepagesTableIndex = index;
    }

    /**
     * Returns the managepages table index
     * @return String the managepages table index
     */
    public String getManagepagesTableIndex() {

        return managepagesTableIndex;        
    }
    
    /**
     * Sets the supportPageDelete string
     */
    public void setSupportPageDelete(String supportPageDelete) {

        this.supportPageDelete = supportPageDelete;
    }

    /**
     * Gets the supportPageDelete string.
     */
    public String getSupportPageDelete() {

        return supportPageDelete;        
    }

    /**
     * Routine called to pretty print contents of AdminNavigationHelper object
     * @return String 
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();
        
        // The origin content node shown is the top of the stack, or null when the stack is empty.
        sb.append(className + " [ OriginContentNode: " + getOriginContentNode() + " ]\n | ");
                
        sb.append("workingContentNode: " + getWorkingContentNode() + "\n | ");        
                
        sb.append("workingNavigationNode: " + getWorkingNavigationNode() + "\n | ");        
        
        sb.append("workingResourceObject: " + getWorkingResourceObject() + "\n | ");
        
        sb.append("PropertiesContentNodeType: " + getPropertiesContentNodeType() + "\n | ");
        
        sb.append("ManagepagesTableIndex: " + getManagepagesTableIndex() + "\n | ");
        
        sb.append("PropertiesActionType: " + getPropertiesActionType() + "\n | ");
        
        sb.append("PropertiesContentNodeType: " + getPropertiesContentNodeType() + "\n | ");
        
        sb.append("OriginPageState: " + getOriginPageState() + "\n | ");
        
        sb.append("ReturnState: " + getReturnState() + "\n | ");
        
        sb.append("SupportPageDelete: " + getSupportPageDelete() + "\n | ");
        
        sb.append("NavigationStack: [");
        
        // Stack iterates in Vector order, so the oldest (bottom) entry is printed first and the
        // current origin last.
        Iterator iter = navigationStack.iterator();
        while (iter.hasNext()) {            
            sb.append(" " + iter.next() + ", ");
        }
        sb.append(" ]");
				
		if (attributes != null) {
	        String key = null;
	        sb.append("Attributes: [");
	        Iterator i = attributes.keySet().iterator();	        
	        while (i.hasNext()) {
	        	key = (String) i.next();
	        	sb.append(" attribute:"+key+", value:"+attributes.get(key));
	        }
	        sb.append(" ]");
        
		}     
        
        return sb.toString();
    }
}
