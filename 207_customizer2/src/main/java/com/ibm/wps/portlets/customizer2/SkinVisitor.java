package com.ibm.wps.portlets.customizer2;

import com.ibm.wps.aggregation.Component;
import com.ibm.wps.aggregation.Visitor;
import com.ibm.wps.util.ObjectID;

import java.util.HashMap;

/**
 * Visitor that applies the selected skin to every visited component,
 * remembering the previous skins so they can be restored in reverse mode.
 */
public class SkinVisitor extends Visitor {
private static final String COPYRIGHT =
"Licensed Materials - Property of IBM, " +
"5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";  

// maps component IDs to the skin IDs they had before
HashMap map ;


// The ID of the skin currently being applied
private ObjectID skinID;

public SkinVisitor(ObjectID skinID) {
    super();
    this.skinID = skinID;
    this.map = new HashMap();
}


private boolean reverse = false;
/**
 * Applies the skin to the component and remembers its old skin, or,
 * in reverse mode, restores the remembered skin.
 * @param  aComponent -
 * @return - true to continue, false to stop.
 */

public boolean visit(Component aComponent) {

	if (!this.reverse) {
		
		ObjectID componentID = aComponent.getID();
		ObjectID oldSkinID = aComponent.getSkinObjectID();
		
		
		// Visiting a component twice in forward mode overwrites its saved skin with the one just
		// applied, and its original skin is lost.
		this.map.put(componentID, oldSkinID);
		
		aComponent.setSkinObjectID(this.skinID);
	} else {
		// A component not seen in the forward pass has no entry and gets a null skin.
		ObjectID oldSkinID =(ObjectID) this.map.get(aComponent.getID());
		aComponent.setSkinObjectID(oldSkinID);
	}
		
		
	return true;
}

/**
 * This is a one-way switch with no return to forward mode. The same instance must then visit the
 * components again to restore their skins.
 */
public void setReverse( ) {
	this.reverse = true;
}

}
