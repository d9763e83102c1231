/*
 * Serves as the GEF root edit part of the resource model graph, drawing a white, opaque canvas
 * whose children are placed by RootViewXYLayout and moved through an XY layout policy.
 * getModelChildren lists the tables of the model set through getModel(), and createChild wraps
 * each one in a TableEditPart. Each TableEditPart also receives the resource model given to the
 * constructor and the current join control. The join control should therefore be set before
 * children are created. update hands the current model to every table part, refreshes them, and
 * refreshes the root itself only for a null or resource-model event.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IJoinCondition;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.widgets.Control;

public class SQLRootEditPart extends AbstractGraphicalEditPart implements ISQLEditPart{

       /*
       * the resource model 
       */
       protected IResourceModel resourceModel = null;
       
       /*
       * the control that supports the editing of join properties
       */       
       protected Control joinControl = null;


	  /**             
	   * Create a new RootEditPart with the specified content.  The default layout for the host figure will
	   * be XYLayout.
	   * @param resourceModel    
	   */
	  public SQLRootEditPart(IResourceModel resourceModel) {
		  super();
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"SQLRootEditPart");
		  // Resets the static placement coordinates of RootViewXYLayout to 10 each time a root
		  // part is built, so every layout instance starts placing from the same origin.
		  RootViewXYLayout.xLocal = 10;
		  RootViewXYLayout.yLocal = 10;
		  // With a null model the field stays null and every TableEditPart made by createChild
		  // receives null as its resource model.
		  if (resourceModel != null){
		  	  traceResourceModel(resourceModel);
		      this.resourceModel = resourceModel;
		  }else{
			  WizardEnvironment.trace("The resourceModel is null in SQLRootEditPart");
		  }
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"SQLRootEditPart");
	  }

	  /**             
	   * Creates an opaque white figure with an XY layout.   
	   * @return the new figure
	   */
	  protected IFigure createFigure() {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"createFigure");
		  Figure f = new Figure();
		  // Children figures are positioned by RootViewXYLayout, so the layout policy installed in
		  // createEditPolicies must work with it.
		  f.setLayoutManager(new RootViewXYLayout());
		  f.setBackgroundColor(ColorConstants.white);
	      f.setOpaque(true);
	      WizardEnvironment.traceExit(SQLRootEditPart.class,"createFigure");
		  return f;
	  }

	  /**             
	   * Present the host with an XY layout policy.
	   */
	  protected void createEditPolicies() {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"createEditPolicies");
		  EditPolicy xyPolicy = new RootViewXYLayoutEditPolicy();
		  xyPolicy.setHost(this);
		  // Registered under the role key "layout"; installing another policy under the same key
		  // replaces this one.
		  installEditPolicy("layout", xyPolicy);		  
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"createEditPolicies");		  
	  }

	  /**             
	   * Create a table edit part for the specified child content.
	   * @param child    
	   * @return the new edit part
	   */
	  protected EditPart createChild(Object child) {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"createChild");
		  // The child gets the model passed to the constructor, not getModel(), so both must
		  // describe the same model for the table parts to agree with the graph.
		  EditPart editPart = new TableEditPart(resourceModel);
		  // The join control is read when the child is created, so a later setJoinControl call
		  // does not reach table parts that already exist.
		  editPart.setModel(child);
		  ((TableEditPart) editPart).setJoinControl(joinControl);
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"createChild");
	      return editPart;
	  }

	  /**             
	   * Return the resource tables of the model in the form of a list,
	   * or null if the model is not a resource model.
	   * @return
	   */
	  protected List getModelChildren() {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"getModelChildren");
		  Object listModel = getModel();
		  // For example, a model with three tables yields a three-element list in the order
		  // getResourceTables returns them, and each element becomes one TableEditPart. Any other
		  // model falls through to the null return.
		  if (listModel instanceof IResourceModel) {
	         ArrayList allChildren    = new ArrayList();
			 IResourceTable children[] = ((IResourceModel) listModel).getResourceTables();
			 for (int i = 0; i < children.length; i++) {
				  allChildren.add(children[i]);				  
			  }
			  WizardEnvironment.traceExit(SQLRootEditPart.class,"getModelChildren 1");			  
			  return allChildren;// this always returns arraylist
	      }
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"getModelChildren 2");			  
		  return null;
	  }
	  
	  /**
	   * This is used for debugging purposes only
	   */

	  public void traceResourceModel(IResourceModel resourceModel1){
	  	// Any exception thrown while walking the model, such as a null table or column reference,
	  	// is traced and passed to handleThrowable instead of propagating, so the constructor and
	  	// update still complete.
	  	try{
		  	WizardEnvironment.trace("___________________"+"Resource Model "+resourceModel1.getClass().getName()+"____________________________"+"\n");
		  	IResourceTable[] tableArray = resourceModel1.getResourceTables();
		  	int tSize = tableArray.length;
		  	WizardEnvironment.trace("<Number of tables> = "+tSize+"\n");
		    for (int i = 0; i < tSize; i++) {
		    	WizardEnvironment.trace(" ");
		    	WizardEnvironment.trace("("+i+")"+"Table Name = "+tableArray[i].getName()+" \n");
		    	IResourceColumn[] resourcePrimaryKeyColumnArray = tableArray[i].getResourcePrimaryKeyColumns();
		    	int rPKSize = resourcePrimaryKeyColumnArray.length;
		    	WizardEnvironment.trace("<Resource Primary Key Length> = "+rPKSize+"\n");
		    	for (int j = 0; j < rPKSize; j++){
		        	WizardEnvironment.trace("<Resource Primary Key Name> = "+resourcePrimaryKeyColumnArray[j].getName()+"\n");		    		
		    	}
		    	IResourceColumn[] domainPrimaryKeyColumnArray = tableArray[i].getDomainPrimaryKeyColumns();
		    	int dPKSize = domainPrimaryKeyColumnArray.length;
		    	WizardEnvironment.trace("<Domain Primary Key Length> = "+dPKSize+"\n");
		    	for (int j = 0; j < dPKSize; j++){
		        	WizardEnvironment.trace("<Domain Primary Key Name> = "+domainPrimaryKeyColumnArray[j].getName()+"\n");		    		
		    	}
		    	IJoin[] originatedJoinArray = tableArray[i].getOriginatedJoins();
		    	int oJSize = originatedJoinArray.length;
		    	WizardEnvironment.trace("<Number of originated joins> = "+oJSize+"\n");
		    	for (int j = 0; j < oJSize; j++){
		    		WizardEnvironment.trace("<Join Type> = "+originatedJoinArray[j].getJoinTypeString()+"\n");
		    		WizardEnvironment.trace("<Originating Table> = "+originatedJoinArray[j].getOriginatingTable().getName()+"\n");
		    		// The target table is traced through its string form rather than its name,
		    		// unlike the originating table on the line above.
		    		WizardEnvironment.trace("<Target Table> = "+originatedJoinArray[j].getTargetTable()+"\n");
		    		IJoinCondition[] oJCArray = originatedJoinArray[j].getJoinConditions();
		        	int oJCSize = oJCArray.length;
		        	WizardEnvironment.trace("<Number of join conditions> = "+oJCSize+"\n");
		        	for (int k = 0; k < oJCSize;k++){
				    	WizardEnvironment.trace("<Join Condition Originating column>  = "+ oJCArray[k].getOriginatingColumn().getName() +"\n");
				    	WizardEnvironment.trace("<Join Condition Target column>  = "+ oJCArray[k].getTargetColumn().getName() +"\n");
		        	}
		    	}
		  		// After the keys and joins of each table, its domain columns and then its resource
		  		// columns are listed, each with its Java type, length and owning table.
		  		IResourceColumn[] columns = tableArray[i].getDomainColumns();
		        int cSize = columns.length;
		        WizardEnvironment.trace("\n");		        
		        WizardEnvironment.trace("<Number of Domain Columns> = "+cSize+"\n");
		        for (int j = 0; j < cSize;j++){
			    	WizardEnvironment.trace("("+j+")"+" "+ columns[j].getName()+" "+ columns[j].getJavaTypeString()+"\n");
			    	WizardEnvironment.trace("<Column Length> :"+columns[j].getLength()+"\n");
			    	WizardEnvironment.trace("<Owning Table>  :"+columns[j].getOwningTable().getName()+"\n");		        	
		        }
		        WizardEnvironment.trace(" ");
		  		IResourceColumn[] resourceColumns = tableArray[i].getResourceColumns();
		        int rcSize = resourceColumns.length;
		        WizardEnvironment.trace(" ");
		        WizardEnvironment.trace("<Number of Resource Columns> = "+rcSize+"\n");
		        for (int j = 0; j < rcSize;j++){
			    	WizardEnvironment.trace("("+j+")"+" "+ resourceColumns[j].getName()+" "+resourceColumns[j].getJavaTypeString()+"\n");
			    	WizardEnvironment.trace("<Resource Column Length> :"+resourceColumns[j].getLength()+"\n");
			    	WizardEnvironment.trace("<Owning Table>  :"+resourceColumns[j].getOwningTable().getName()+"\n");		        	
		        }
		        WizardEnvironment.trace("\n");
			    WizardEnvironment.trace("______________________________________________________________________________"+"\n");	    
		    }
	       
	     }catch(Exception e){
	        WizardEnvironment.trace("Not able to traverse resource model.");
	        WizardEnvironment.trace(e.toString());
	        WizardEnvironment.handleThrowable(e);
	     }

	}
	
	  /**             
	   * Override update so that children of RootEditParts are updated too.
	   * @param event 
	   * @param object    
	   */
	  public void update(Object event, Object object){
	  	 WizardEnvironment.traceEntry(SQLRootEditPart.class,"update");
		 // Each child is cast to TableEditPart below, which holds as long as createChild is the
		 // only source of children.
		 List list = getChildren();
		 IResourceModel tRM = null;
		 Object tempObjModel = getModel();
		 // The model is traced and kept only when it is a resource model; otherwise tRM stays null
		 // and the children keep whatever model they already have.
		 if ((tempObjModel != null) && (tempObjModel instanceof IResourceModel))
		 {
		 	traceResourceModel((IResourceModel) tempObjModel);
		 	tRM = (IResourceModel) tempObjModel;
		 }
		 for (int idx = 0; idx < list.size(); idx++){
		   TableEditPart table = (TableEditPart) list.get(idx);
		   //Make sure that the model is properly set.
		   
		   if(tRM != null) 
		   {
		   	// The child receives the current model before its refresh, so the refresh and update
		   	// work against the model now held by the root rather than the one given at
		   	// construction.
		   	table.setResourceModel(tRM); 
		   }
		   table.refresh();
		   table.update(event,object);
		 }
		 // Only a null event or a resource-model event refreshes the root, which reruns
		 // getModelChildren and adds or removes table parts. Other events only refresh the
		 // existing children.
		 if ((event == null) || (event instanceof IResourceModel))
		 {
		 this.refresh();
		 }
		WizardEnvironment.traceExit(SQLRootEditPart.class,"update");

	  }
	  
	  /**             
	   * Return SQL statement model.
	   * @return
	   */
	  public IResourceModel getStatement() {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"getStatement");
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"getStatement");
		  // Throws ClassCastException when the model set on this part is not an IResourceModel,
		  // and returns null when no model is set.
		  return (IResourceModel)getModel();
	  }

	  /**             
	   * Return the layer with the given id, as found by the superclass.
	   * @return
	   */
	  protected IFigure getLayer(Object id) {
		  WizardEnvironment.traceEntry(SQLRootEditPart.class,"getLayer");
		  WizardEnvironment.traceExit(SQLRootEditPart.class,"getLayer");
		  return super.getLayer(id);
	  }	
	  
	  /**             
	   * Return the viewer of the root edit part.
	   * @return
	   */
	  protected EditPartViewer getEditPartViewer(){
	  	 WizardEnvironment.traceEntry(SQLRootEditPart.class,"getEditPartViewer");
		 WizardEnvironment.traceExit(SQLRootEditPart.class,"getEditPartViewer");
	  	 // The viewer is taken from the root of the edit part tree, so this works only once the
	  	 // part is attached to one.
	  	 return getRoot().getViewer();
	  }
	  	  
	  /**             
	   * Set join control.
	   * @param joinControl    
	   */
	  public void setJoinControl(Control joinControl){
		 // The trace names this method "setControl", so log entries will show that name.
		 WizardEnvironment.traceEntry(SQLRootEditPart.class,"setControl");
		 WizardEnvironment.traceExit(SQLRootEditPart.class,"setControl");
	  	 // Only table parts created after this call receive the new control; existing children
	  	 // keep the one they were given in createChild.
	  	 this.joinControl = joinControl;
	  }
	  
	  /**             
	   * Get join control
	   * @return joinControl
	   */
	  public Control getJoinControl(){
		 // The trace names this method "getControl" rather than getJoinControl.
		 WizardEnvironment.traceEntry(SQLRootEditPart.class,"getControl");
		 WizardEnvironment.traceExit(SQLRootEditPart.class,"getControl");
	  	 return this.joinControl;
	  }   	
	  
}
