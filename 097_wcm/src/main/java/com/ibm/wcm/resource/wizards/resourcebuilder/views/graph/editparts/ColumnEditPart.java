/*
 * Draws one table column in the resource builder's graph as a GEF edit part: a checkbox, the
 * column's name label and a primary key icon, laid out in a flow. Ticking or unticking the
 * checkbox adds the column to, or removes it from, the owning table's resource columns and then
 * notifies the resource model, and refreshVisuals reads that membership back to set the checkbox.
 * Join conditions whose originating column is this column become source connections, and those
 * whose target column is this column become target connections. Both are filtered from the parent
 * TableEditPart's left and right side join lists, and createConnection turns each condition into a
 * JoinEditPart or reuses one already in the viewer's registry. update refreshes the attached joins
 * first and then this part.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IJoinCondition;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.figures.EdgeChopBoxConnector;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ChangeEvent;
import org.eclipse.draw2d.ChangeListener;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Toggle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.graphics.Image;

public class ColumnEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart implements
		NodeEditPart,
		ISQLEditPart {
	/**
	 * The column model, set in the constructor to the same object as resourceColumn; selection
	 * checks, join matching and checkbox actions all compare against it.
	 */
	IResourceColumn currentColumn;

	/**
	 * The parent table's edit part, which supplies the left and right side join lists that the
	 * connection methods filter down to this column.
	 */
	TableEditPart tableEditPart;

	/**
	 * Keys are the originating table name, originating column name, target table name and target
	 * column name joined with no separator; for example, tables A and B with columns x and y give
	 * the key AxBy.
	 */
	protected Hashtable joinHashTable = new Hashtable();

	/**
	 * Built in createFigure, where a CheckBoxListener is attached that forwards finished clicks to
	 * checkBoxAction.
	 */
	protected Toggle checkBox;

	/**
	 * Added to the figure in createFigure only for primary key columns; refreshVisuals adds it on
	 * every call and clears its icon when the column is not a key.
	 */
	protected Label keyIcon;

	/**
	 * The images for both checkbox states are shared by all instances and loaded once, when the
	 * class is initialised.
	 */
	protected static final Image unCheckedImage = SQLBuilderPlugin.getSQLImage("icons/checkboxoff.gif"); //$NON-NLS-1$

	protected static final Image checkedImage = SQLBuilderPlugin.getSQLImage("icons/checkboxon.gif"); //$NON-NLS-1$

	/**
	 * Each instance has its own labels because a draw2d figure can have only one parent;
	 * MyCheckBox swaps between these two as its contents.
	 */
	protected Label unCheckedLabel = new org.eclipse.draw2d.Label(unCheckedImage);

	protected Label checkedLabel = new org.eclipse.draw2d.Label(checkedImage);

	/**
	 * Holds the display name, or the plain column name when there is none; refreshVisuals sets its
	 * text.
	 */
	protected Label label;

	/**
	 * May be null, in which case checkBoxAction leaves the model unchanged.
	 */
	private IResourceModel resourceModel;

	protected JoinEditPart joinEditPart = null;

	protected IResourceColumn resourceColumn = null;

	protected List targets;

	protected List sources;

	public static final String GENERIC_CHARACTER = "Character";

	public static final String GENERIC_INTEGER = "Integer";

	public static final String GENERIC_DECIMAL = "Decimal";

	public static final String GENERIC_BINARY = "Binary";

	public static final String GENERIC_DATE = "Date";

	public static final String GENERIC_TIME = "Time";

	public static final String GENERIC_TIMESTAMP = "Timestamp";

	public static final String GENERIC_BLOB = "BLOB";

	public static final String GENERIC_OTHER = "Other";

	/**
	 * The model must be an IResourceColumn, or the casts below throw ClassCastException. setModel
	 * runs first so that getModel returns it for both casts.
	 */
	public ColumnEditPart(Object model, TableEditPart tableEditPart,
			IResourceModel resourceModel) {
		super();
		WizardEnvironment.traceEntry(ColumnEditPart.class, "ColumnEditPart"); //$NON-NLS-1$
		setModel(model);
		currentColumn = (IResourceColumn) this.getModel();
		this.tableEditPart = tableEditPart;
		this.resourceModel = resourceModel;

		resourceColumn = (IResourceColumn) this.getModel();

		WizardEnvironment.traceExit(ColumnEditPart.class, "ColumnEditPart"); //$NON-NLS-1$
	}

	public TableEditPart getTableEditPart() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getTableEditPart"); //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "getTableEditPart"); //$NON-NLS-1$
		return this.tableEditPart;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "createFigure"); //$NON-NLS-1$
		Figure rectangle = new Figure();
		rectangle.setLayoutManager(new FlowLayout());
		this.checkBox = new MyCheckBox(this);
		this.checkBox.addChangeListener(new CheckBoxListener());
		this.keyIcon = new Label(""); //$NON-NLS-1$
		rectangle.add(this.checkBox);
		this.label = new Label(""); //$NON-NLS-1$
		rectangle.add(label);

		if (isColumnPrimaryKey()) {
		  this.keyIcon.setIcon(SQLBuilderPlugin.getSQLImage("icons/PrimaryKey.gif")); //$NON-NLS-1$ 
		  rectangle.add(this.keyIcon);
		}
		      
		WizardEnvironment.traceExit(ColumnEditPart.class, "createFigure"); //$NON-NLS-1$
		return rectangle;
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#setModel(Object)
	 */
	public void setModel(Object model) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "setModel"); //$NON-NLS-1$
		super.setModel(model);
		WizardEnvironment.traceExit(ColumnEditPart.class, "setModel"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "createEditPolicies"); //$NON-NLS-1$
		// The policy gets the model of the SQLRootEditPart that getMyRoot finds, not the
		// resourceModel field passed to the constructor.
		IResourceModel myModel = (IResourceModel) this.getMyRoot().getModel();
		installEditPolicy("PrimaryDrag Policy", new ColumnEditPolicy(myModel)); //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "createEditPolicies"); //$NON-NLS-1$
	}

	/**
	 * Casts every source and target connection to JoinEditPart and refreshes its visuals, so the
	 * join lines follow the column. It then refreshes this part's visuals, and refresh re-reads
	 * the model source and target connections.
	 */
	public void update(Object o, Object arg) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "update"); //$NON-NLS-1$
		List list = this.getSourceConnections();
		for (int i = 0; i < list.size(); i++) {
			((JoinEditPart) list.get(i)).refreshVisuals();
		}
		List targetList = this.getTargetConnections();
		for (int i = 0; i < targetList.size(); i++) {
			((JoinEditPart) targetList.get(i)).refreshVisuals();
		}
		refreshVisuals();
		refresh();
		WizardEnvironment.traceExit(ColumnEditPart.class, "update"); //$NON-NLS-1$
	}

	/**
	 * All six anchor methods build a new EdgeChopBoxConnector from this column's figure and the
	 * parent table part's figure. They ignore the connection, request or point they are given, so
	 * both ends of every join attach the same way.
	 */
	public org.eclipse.draw2d.ConnectionAnchor getSourceConnectionAnchor(
			final ConnectionEditPart c) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getSourceConnectionAnchor"); //$NON-NLS-1$
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		WizardEnvironment.traceExit(ColumnEditPart.class, "getSourceConnectionAnchor"); //$NON-NLS-1$
		return edge;
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		return edge;
	}

	public org.eclipse.draw2d.ConnectionAnchor getSourceConnectionAnchor(
			final int x, final int y) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getSourceConnectionAnchor request"); //$NON-NLS-1$
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		WizardEnvironment.traceExit(ColumnEditPart.class, "getSourceConnectionAnchor request"); //$NON-NLS-1$
		return edge;
	}

	public org.eclipse.draw2d.ConnectionAnchor getTargetConnectionAnchor(
			final ConnectionEditPart c) {
		WizardEnvironment.traceExit(ColumnEditPart.class, "getTargetConnectionAnchor"); //$NON-NLS-1$
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		WizardEnvironment.traceExit(ColumnEditPart.class, "getTargetConnectionAnchor"); //$NON-NLS-1$
		return edge;
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		return edge;
	}

	public ConnectionAnchor getTargetConnectionAnchor(int x, int y) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getTargetConnectionAnchor"); //$NON-NLS-1$
		EdgeChopBoxConnector edge = new EdgeChopBoxConnector(this.getFigure(),
				((AbstractGraphicalEditPart) this.getParent()).getFigure());
		WizardEnvironment.traceExit(ColumnEditPart.class, "getTargetConnectionAnchor"); //$NON-NLS-1$
		return edge;
	}

	/**
	 * Returns the model's getSVJavaTypeString value, or an empty string when that is null, so the
	 * tooltip text is never null.
	 */
	public String getToolTip() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getToolTip"); //$NON-NLS-1$
		String text = ((IResourceColumn) this.getModel())
				.getSVJavaTypeString();
		if (text == null)
			text = ""; //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "getToolTip " + text); //$NON-NLS-1$
		return text;
	}

	/**
	 * The name shown prefers the display name and falls back to getName when resourceColumn is
	 * null or has no display name.
	 */
	protected void refreshVisuals() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "refreshVisuals"); //$NON-NLS-1$

		IFigure figure = getFigure();
		String displayName = null;
		if(resourceColumn!=null){
			displayName = resourceColumn.getDisplayName();
			if(displayName==null)displayName= ((IResourceColumn)getModel()).getName();		
		}else{
			displayName= ((IResourceColumn)getModel()).getName();
		}
		this.getLabel().setText(displayName);
		// The checkbox reflects whether the column is among the owning table's resource columns,
		// so a column removed through checkBoxAction shows unticked after the next refresh.
		this.getCheckBox().setSelected(this.isColumnSelected());
		
		// In draw2d, re-adding a child that is already present removes it and appends it again, so
		// the icon stays last rather than being duplicated.
		if (this.isColumnPrimaryKey()) {
		  this.keyIcon.setIcon(SQLBuilderPlugin.getSQLImage("icons/PrimaryKey.gif")); //$NON-NLS-1$ 
		  figure.add(this.keyIcon);
		} else {
		  this.keyIcon.setIcon(null);
		  figure.add(this.keyIcon);
		}
		
		WizardEnvironment.traceExit(ColumnEditPart.class, "refreshVisuals"); //$NON-NLS-1$
	}

	protected Toggle getCheckBox() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getCheckBox"); //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "getCheckBox"); //$NON-NLS-1$
		return checkBox;
	}

	/**
	 * @see org.eclipse.gef.EditPart#getDragTracker(Request)
	 */
	public DragTracker getDragTracker(Request request) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getDragTracker"); //$NON-NLS-1$
		if (this.getMyRoot().getModel() instanceof IResourceModel) {
			ConnectionCreationDragTracker result = new ConnectionCreationDragTracker(
					this);
			WizardEnvironment.traceExit(ColumnEditPart.class, "getDragTracker 1"); //$NON-NLS-1$
			return result;
		}
		WizardEnvironment.traceExit(ColumnEditPart.class, "getDragTracker 2"); //$NON-NLS-1$
		return super.getDragTracker(request);
	}

	/**
	 * Acts only on the pressed property and only once the button model is no longer pressed, which
	 * means on release. It then passes the current selected state to checkBoxAction, so a press on
	 * its own changes nothing.
	 */
	protected class CheckBoxListener implements ChangeListener {
		public void handleStateChanged(ChangeEvent event) {
			WizardEnvironment.traceEntry(ColumnEditPart.class, "handleStateChanged"); //$NON-NLS-1$
			MyCheckBox checkBox = (MyCheckBox) event.getSource();
			if (event.getPropertyName().equals("pressed")) { //$NON-NLS-1$
				if (!checkBox.getModel().isPressed())
					ColumnEditPart.this.checkBoxAction(checkBox
							.isSelected());
			}
			WizardEnvironment.traceExit(ColumnEditPart.class, "handleStateChanged"); //$NON-NLS-1$
		}
	}

	/**
	 * Starts out showing the owning part's unchecked label and swaps its contents to the checked
	 * label, or back, through its own change listener.
	 */
	public static class MyCheckBox extends org.eclipse.draw2d.Toggle {
		final ColumnEditPart editPart;

		public MyCheckBox(ColumnEditPart editPart) {
			super(editPart.unCheckedLabel);
			this.editPart = editPart;
			addChangeListener(new ChangeListener() {
				public void handleStateChanged(ChangeEvent event) {
					if (event.getPropertyName() == "selected") //$NON-NLS-1$
						setContents((isSelected()) ? MyCheckBox.this.editPart.checkedLabel
								: MyCheckBox.this.editPart.unCheckedLabel);
				}
			});
		}
	}

	/*
	 * Traverse through the children of the root edit part to find the
	 * SQLRootEditPart; returns null if there is none.
	 */
	public EditPart getMyRoot() {
		WizardEnvironment.traceExit(ColumnEditPart.class, "getMyRoot"); //$NON-NLS-1$
		// Looks only at the direct children of the GEF root, not at deeper levels.
		for (Iterator i = getRoot().getChildren().iterator(); i.hasNext();) {
			Object next = i.next();
			if (next instanceof SQLRootEditPart) {
				WizardEnvironment.traceExit(ColumnEditPart.class, "getMyRoot 1"); //$NON-NLS-1$
				return (EditPart) next;
			}
		}
		WizardEnvironment.traceExit(ColumnEditPart.class, "getMyRoot 2"); //$NON-NLS-1$
		return null;
	}

	/**
	 * Casts the model of the part that getMyRoot finds, which can be a different object from the
	 * resourceModel given to the constructor.
	 */
	public IResourceModel getStatement() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getStatement"); //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "getStatement"); //$NON-NLS-1$
		return (IResourceModel) this.getMyRoot().getModel();
	}

	public Label getLabel() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getLabel"); //$NON-NLS-1$
		WizardEnvironment.traceExit(ColumnEditPart.class, "getLabel"); //$NON-NLS-1$
		return label;
	}
	

	/**
	 * Scans the owning table's primary key columns with equals and stops at the first match;
	 * returns false when resourceColumn is null.
	 */
	private boolean isColumnPrimaryKey() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "isColumnPrimaryKey"); //$NON-NLS-1$
		boolean containsKey = false;
		String primaryKeyStr = ""; //$NON-NLS-1$
		if (this.resourceColumn!=null) {
			IResourceColumn[] primaryKeys = this.resourceColumn.getOwningTable().getResourcePrimaryKeyColumns();
			for (int i=0, size = primaryKeys.length; i < size; i++) {
				if (this.resourceColumn.equals(primaryKeys[i])) {
					containsKey = true;
					break;
				}	
			}
		}
		
		WizardEnvironment.traceExit(ColumnEditPart.class, "isColumnPrimaryKey"); //$NON-NLS-1$
		return containsKey;
	}
	
	/**
	 * Returns true when the column equals any entry of the owning table's resource columns. The
	 * loop does not stop at a match, so every entry is compared, but the result is the same.
	 */
	private boolean isColumnSelected() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "isColumnSelected"); //$NON-NLS-1$
		boolean selected = false;
	
		IResourceColumn[] resourceCols = currentColumn.getOwningTable().getResourceColumns();		
		for (int i = 0; i < resourceCols.length; i++) {			
			if(resourceCols[i].equals(currentColumn)){				
				selected=true;
			}
		}
		
		WizardEnvironment.traceExit(ColumnEditPart.class, "isColumnSelected"); //$NON-NLS-1$
		return selected;
	}
	
	/**
	 * GEF calls this for each model connection. An edit part already registered in the viewer for
	 * the model object is reused. Otherwise, for an IJoinCondition, getJoin finds the join between
	 * the condition's two tables, and both are wrapped in a new JoinEditPart. The method returns
	 * null when neither case applies, for example when the model holds no join between those
	 * tables.
	 */
	protected ConnectionEditPart createConnection(Object modelObject){
		WizardEnvironment.traceEntry(ColumnEditPart.class, "createConnection");
		
		ConnectionEditPart joinEditPart = null;
		//use a local variable find any existing connection (join) editParts
		joinEditPart = (ConnectionEditPart)this.getRoot().getViewer().getEditPartRegistry().get(modelObject);
		if(joinEditPart!=null)
			WizardEnvironment.trace(ColumnEditPart.class.getName()+":createConnection - Join found.");
		
		IJoin modelJoin = null;
		//If we do not have an existing edit part, look up the model join.
		if(joinEditPart==null && modelObject instanceof IJoinCondition){
			modelJoin = getJoin((IJoinCondition)modelObject);
			WizardEnvironment.trace(ColumnEditPart.class.getName()+":createConnection - Join not found. (joinHashTable). Creating new join.");
		}
		//If there is no edit part but a model join exists, create a new instance.
		if(joinEditPart==null && modelJoin!=null){
			IResourceTable table = (IResourceTable) tableEditPart.getModel();
			joinEditPart = new JoinEditPart(modelObject, modelJoin, (IJoinCondition)modelObject, resourceModel);
			if(joinEditPart==null && modelObject instanceof IJoinCondition){
				IJoinCondition condition = (IJoinCondition) modelObject;
				String key = condition.getOriginatingColumn().getOwningTable().getName() + condition.getOriginatingColumn().getName() + condition.getTargetColumn().getOwningTable().getName() + condition.getTargetColumn().getName();
				joinHashTable.put(key, joinEditPart);			
			}
		}
		if(joinEditPart==null)
			WizardEnvironment.trace(ColumnEditPart.class.getName()+":createConnection - JoinEditPart is null.");

		WizardEnvironment.traceExit(ColumnEditPart.class, "createConnection");
		return (ConnectionEditPart)joinEditPart;
	}	
	
	/**
	 * Takes the owning tables of the condition's originating and target columns and asks the
	 * resource model for the join between them; returns null when the model has none.
	 */
	protected IJoin getJoin(IJoinCondition condition) {
	  WizardEnvironment.traceEntry(ColumnEditPart.class,"getJoin");
	  IJoin temp = null;
	  IResourceTable tab1 = condition.getOriginatingColumn().getOwningTable();
	  IResourceTable tab2 = condition.getTargetColumn().getOwningTable();
	  
	  temp = resourceModel.getJoin(tab1,tab2);
	  if (temp == null) {
	    WizardEnvironment.trace(ColumnEditPart.class.getName()+":getJoin - The requested join is null.");
	  }
	  WizardEnvironment.traceExit(ColumnEditPart.class,"getJoin");

	  return temp;
	}



	/**
	 * Rebuilds the list on every call, keeping each condition whose originating column equals this
	 * column from every join in which the parent table is the left side. For example, with a join
	 * from A to B holding A.x=B.y and A.z=B.w, the part for A.x gets only the first condition. A
	 * null join list gives the fresh empty list.
	 */
	protected List getModelSourceConnections() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getModelSourceConnections"); //$NON-NLS-1$ 
		sources = new ArrayList();
		//Get the list of joins where this Table is the left side table
		List leftTableSideJoins = tableEditPart.getLeftTableSideJoins();
		if(leftTableSideJoins==null) 
			return sources;
		
		//Prepare a List of joinConditions that match this column.
		for(Iterator i = leftTableSideJoins.iterator(); i.hasNext(); ){
			IJoin join = (IJoin)i.next();
			IJoinCondition[] joinConditions = join.getJoinConditions();
			
			for(int j=0; j<joinConditions.length; j++){					
				//If the JoinCondition left column matches this column, add the condition to the list
				IJoinCondition condition = joinConditions[j];
				IResourceColumn currentColumnName = condition.getOriginatingColumn();
				if(currentColumnName.equals(currentColumn)){
					sources.add(condition);
				}					
			}
		}
		WizardEnvironment.traceExit(ColumnEditPart.class, "getModelSourceConnections"); //$NON-NLS-1$
		return sources;
	}


	/**
	 * Mirrors getModelSourceConnections for the right side, keeping conditions whose target column
	 * equals this column. In the example above, the part for B.y gets A.x=B.y as a target
	 * connection, so one condition appears at both of its ends.
	 */
	protected List getModelTargetConnections() {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "getModelTargetConnections"); //$NON-NLS-1$
		targets = new ArrayList();
		//Get the list of joins where this Table is the right side table
		List rightTableSideJoins = tableEditPart.getRightTableSideJoins();
		if(rightTableSideJoins==null) 
			return targets;
		
		//Prepare a List of joinConditions that match this column.
		for(Iterator i = rightTableSideJoins.iterator(); i.hasNext(); ){
			IJoin join = (IJoin)i.next();
			IJoinCondition[] joinConditions = join.getJoinConditions();
			
			for(int j=0; j<joinConditions.length; j++){					
				//If the JoinCondition right column matches this column, add the condition to the list
				IResourceColumn currentColumnName = joinConditions[j].getTargetColumn();
				if(currentColumnName.equals(currentColumn)){
					targets.add(joinConditions[j]);
				}					
			}
		}
		
		
		WizardEnvironment.traceExit(ColumnEditPart.class, "getModelTargetConnections"); //$NON-NLS-1$
		return targets;
	}	
	
	/**
	 * Changes the owning table's resource columns, which isColumnSelected reads back, and then
	 * calls notify(null) so that listeners refresh. With no resource model, nothing happens, and
	 * the checkbox stays toggled on screen while the model is unchanged.
	 */
	public void checkBoxAction(boolean selected) {
		WizardEnvironment.traceEntry(ColumnEditPart.class, "checkBoxAction"); //$NON-NLS-1$
		if (resourceModel != null) {
			//Add the column to, or remove it from, its owner table
			if (selected) {	
				currentColumn.getOwningTable().addResourceColumn(currentColumn);
			} else {
				currentColumn.getOwningTable().removeResourceColumn(currentColumn);	
			}			
			resourceModel.notify(null);			
		}
		WizardEnvironment.traceExit(ColumnEditPart.class, "checkBoxAction"); //$NON-NLS-1$
	}
}
