/*
 * Shows one resource table in a GEF graph as a bordered, scrollable box with one child edit part
 * per column, and answers queries about the joins that touch that table. The figure is a
 * ScrollPane whose content pane is a white panel with a vertical flow layout, so each
 * ColumnEditPart figure is stacked inside it. getModelChildren and createFigure sort the table's
 * domain columns with the same comparator, and createChild wraps each column in a ColumnEditPart
 * that shares this part's resource model. update passes changes to every column part and then
 * rewrites the border label. setJoinControl must be called before the figure is created, or no
 * preferred size is set.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.editparts;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.contentspot.ui.util.PixelConverter;
import com.ibm.wcm.resource.wizards.model.IJoin;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.resourcebuilder.views.graph.figures.TableFrameBorder;
import com.ibm.wcm.resource.wizards.sort.ResourceColumnArrayComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LabeledBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Panel;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.widgets.Control;

public class TableEditPart extends AbstractGraphicalEditPart implements ISQLEditPart
{
	/**
	 * Holds the primary table and the join list; the join queries dereference it directly, while
	 * refreshTitleBar tolerates null.
	 */
	private IResourceModel resourceModel = null;
	/**
	 * Read only in createFigure, where it drives the character-to-pixel conversion; a control set
	 * after the figure exists has no effect on its size.
	 */
	protected Control joinControl;

	/**
	 * Shared by createFigure and getModelChildren so the sizing pass and the child order see the
	 * columns in the same order.
	 */
	private Comparator resourceColumnComparator = new ResourceColumnArrayComparator();

    /**
     * Constructor for TableEditPart.
     * @param resourceModel
     */
    public TableEditPart(IResourceModel resourceModel) 
    {
    	WizardEnvironment.traceEntry(TableEditPart.class,"TableEditPart");
        this.resourceModel = resourceModel;
    	WizardEnvironment.traceExit(TableEditPart.class,"TableEditPart");
    }
    
    /**
     * Get the resource model object from the root EditPart.
     * @return IResourceModel
     */
    public IResourceModel getStatement()
    {
    	WizardEnvironment.traceEntry(TableEditPart.class,"getStatement");
		// Reads the model of the SQLRootEditPart ancestor, not the resourceModel field; if no such
		// ancestor exists getMyRoot returns null and this call throws.
		IResourceModel model = ((IResourceModel)getMyRoot().getModel());
    	WizardEnvironment.traceExit(TableEditPart.class,"getStatement");
		return model;
    }

	/**
	 * Traverse upward through parents until the RootEditPart is found.
	 * @return EditPart
	 */
	public EditPart getMyRoot() 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getMyRoot");
		// Starts at the parent, so this part itself is never returned; the loop stops at the first
		// SQLRootEditPart ancestor, or with null after passing the top of the chain.
		EditPart part = getParent();
		while (true) 
		{
			
			if (part instanceof SQLRootEditPart) 
			{
				break;
			}
			if (part == null)
			{
				break;
			}
			part = part.getParent();	
		}
		WizardEnvironment.traceExit(TableEditPart.class,"getMyRoot");
		return part;
	}
	
	/**
	 * Sets the ResourceModel object.
	 * @param resourceModel the ResourceModel object used by this part
	 */
	public void setResourceModel(IResourceModel resourceModel)
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"setResourceModel");
		this.resourceModel = resourceModel;
		WizardEnvironment.traceExit(TableEditPart.class,"setResourceModel");
	}
	
	/** 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() 
	{
		//no EditPolicies
	}

	/** 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getContentPane()
	 */
	public IFigure getContentPane() 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getContentPane");
		// The cast holds because createFigure returns a ScrollPane; its contents are the white
		// panel, so column figures are added there.
		IFigure contentPane = ((ScrollPane) getFigure()).getContents();
		WizardEnvironment.traceExit(TableEditPart.class,"getContentPane");
		return contentPane;
	}

	/** 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"createFigure");
		// Minimums of 2 rows and 13 characters keep small tables readable; e.g. 5 columns, longest
		// name 20 characters, primary table gives maxDepth 5 and maxLength 29.
		int maxDepth = 2;
		int maxLength = 13;

		Object model = this.getModel();
		if (model != null && model instanceof IResourceTable) 
		{
			IResourceTable table = (IResourceTable) model;
			IResourceColumn[] resourceColumns = table.getDomainColumns();
            // Sorted here only so sizing matches the order getModelChildren produces; the sort
            // itself does not change any size.
            Arrays.sort(resourceColumns, resourceColumnComparator);
			int resourceColumnsLength = resourceColumns.length;
			if (resourceColumnsLength > maxDepth) 
			{
				maxDepth = resourceColumnsLength;
			}
			for (int count = 0; count < resourceColumnsLength; count++) 
			{  
				IResourceColumn column = (IResourceColumn) resourceColumns[count];
				// Each column name, and the table name below, must be non-null, since length() is
				// called on them directly.
				if (column.getName().length() > maxLength) 
				{
					maxLength = column.getName().length();
				}
			}
			if (table.getName().length() > maxLength) 
			{
				maxLength = table.getName().length();
			}
			// leave room for the primary-table suffix in the title
			if (table.isPrimaryTable())
			{
				// The 9 extra characters cover the space and the primary marker that
				// refreshTitleBar appends to the label.
				maxLength = maxLength + 9;
			}
		}


		ScrollPane scrollPane = new ScrollPane();
		// these lines define the size, in pixels, of the horizontal
		// and vertical scroll bar
		scrollPane
			.getHorizontalScrollBar()
			.setPreferredSize(new Dimension(13, 13));
		scrollPane
			.getVerticalScrollBar()
			.setPreferredSize(new Dimension(13, 13));
		// the vertical scroll bar moves 17 pixels per step
		scrollPane.getVerticalScrollBar().setStepIncrement(17);

		TableFrameBorder tableFrameBorder = new TableFrameBorder();
		scrollPane.setBorder(tableFrameBorder);
		Panel panel = new Panel();
		// Leaves a 2-pixel gap only at the top and left of the column list.
		MarginBorder margin = new MarginBorder(new Insets(2, 2, 0, 0));
		panel.setBorder(margin);
		panel.setBackgroundColor(ColorConstants.white);

		// set contents of panel to use FlowLayout layout
 		FlowLayout layout = new FlowLayout(false);
		layout.setMajorSpacing(1);
		layout.setMinorSpacing(0);

		panel.setLayoutManager(layout);
		
		// set contents of scrollPane to be the panel
		scrollPane.setContents(panel);
		
		// set preferred table size from the longest name and the column count
		int widthDefault = 69;
		int heightDefault = 40;

		Dimension preferredSize = null;

		if (null!=this.joinControl)
		{
			PixelConverter converter = new PixelConverter(joinControl);
	
			// Base sizes come from the message bundle so they can differ per locale; any parse
			// failure, including a missing value, drops to the defaults.
			String widthString = PluginMessages.getString("TableEditPart.width");
			String heightString = PluginMessages.getString("TableEditPart.height");
			int width;
			try 
			{
				width = Integer.parseInt(widthString);
			} 
			catch (Exception e) 
			{
				width = widthDefault;
			}
			int height;
			try 
			{
				height = Integer.parseInt(heightString);
			} 
			catch (Exception e) 
			{
				height = heightDefault;
			}
	
			// the extra height includes the horizontal scroll bar
			height = height + converter.convertHeightInCharsToPixels(maxDepth);
			// get the pixels per char, times length	
			width = width + converter.convertWidthInCharsToPixels(maxLength);
		
			preferredSize = new Dimension(width, height);
			scrollPane.setPreferredSize(preferredSize);
		}	
		// Passes the new scroll pane directly, because getFigure would not return it until
		// createFigure has finished.
		refreshTitleBar(scrollPane);
		WizardEnvironment.traceExit(TableEditPart.class,"createFigure");
		return scrollPane;
	}

	/** 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getModelChildren");
        // Requires the model to be an IResourceTable; getTable returns null otherwise and this
        // line then throws.
        IResourceColumn[] resourceColumns = this.getTable().getDomainColumns();
        Arrays.sort(resourceColumns, resourceColumnComparator);
		int resourceColumnsLength = resourceColumns.length;
		List resourceColumnList = new ArrayList();
		for (int count = 0; count < resourceColumnsLength; count++) 
		{  
			IResourceColumn column = resourceColumns[count];
			resourceColumnList.add(column);
		}
		WizardEnvironment.traceExit(TableEditPart.class,"getModelChildren");
		return resourceColumnList;
	}
	/** 
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createChild(Object)
	 */
	protected EditPart createChild(Object model) 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"createChild");
		// Gives each column part this parent and the shared resource model so its own updates use
		// the same model.
		EditPart editPart = (EditPart) new ColumnEditPart(model,this,resourceModel);
		editPart.setModel(model);
		WizardEnvironment.traceExit(TableEditPart.class,"createChild");
		return editPart;
	}
	/**
	 * Returns null rather than failing when the model is not a table, unlike getTableAlias.
	 */
	public IResourceTable getTable()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getTable");
		Object model = this.getModel();
		if (model instanceof IResourceTable)
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getTable 1");
			return (IResourceTable) model;
		}
		else
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getTable 2");
			return null;
		}
	}
	/**
	 * Get the table alias name of this part.
	 * @return the name, or an empty string if it has none
	 */
	String getTableAliasName()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getTableAliasName");
		// getTableAlias casts without checking, so a non-table model fails here with a
		// ClassCastException instead of yielding an empty string.
		IResourceTable tableAlias = getTableAlias();
		String tableName = tableAlias.getName();
		if (tableName == null)
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getTableAliasName 1");
			return "";
		}
		else
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getTableAliasName 1");
			return tableName;
		}
	}
	public IResourceTable getTableAlias()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getTableAlias");
		IResourceTable table = (IResourceTable) getModel();
		WizardEnvironment.traceExit(TableEditPart.class,"getTableAlias");
		return table;
	}
	
	/**
	 * Returns a one-element list holding the model's primary table for any table model, whichever
	 * table this part shows, and null when the model is not a table.
	 */
	List getLeftJoinTables()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getLeftJoinTables");
		ArrayList list = new ArrayList();
		
		Object obj = this.getModel();
		if (obj instanceof IResourceTable)
		{
			IResourceTable table = (IResourceTable)obj;
			
			list.add(resourceModel.getPrimaryTable());
			
			WizardEnvironment.traceExit(TableEditPart.class,"getLeftJoinTables 1");
			return list;
		}
		else
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getLeftJoinTables 2");
			return null;
		}
	}
	
	List getRightTableSideJoins()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getRightTableSideJoins");
		ArrayList list = new ArrayList();
		
		Object obj = this.getModel();
		if (obj instanceof IResourceTable)
		{
			IResourceTable table = (IResourceTable)obj;

			// Collects joins whose target is this table; an empty result is returned as null, so
			// callers must check for null rather than for an empty list.
			for (IJoin join : resourceModel.getJoins())
			{
				if (join.getTargetTable().equals(table))
					list.add(join);
			}
			
			if (list.size() > 0)
			{
				WizardEnvironment.traceExit(TableEditPart.class,"getRightTableSideJoins 1");
				return list;
			}
			else
			{
				WizardEnvironment.traceExit(TableEditPart.class,"getRightTableSideJoins 2");
				return null;
			}
		}
		else
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getRightTableSideJoins 2");
			return null;
		}
	}

	List getLeftTableSideJoins()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getLeftTableSideJoins");
		ArrayList list = new ArrayList();
		
		Object obj = this.getModel();
		if (obj instanceof IResourceTable)
		{
			IResourceTable table = (IResourceTable)obj;

			for (IJoin join : resourceModel.getJoins())
			{
				// Same scan as getRightTableSideJoins, but matching joins that start at this
				// table.
				if (join.getOriginatingTable().equals(table))
					list.add(join);
			}
			
			if (list.size() > 0)
			{
				WizardEnvironment.traceExit(TableEditPart.class,"getLeftTableSideJoins 1");
				return list;
			}
			else
			{
				WizardEnvironment.traceExit(TableEditPart.class,"getLeftTableSideJoins 2");
				return null;
			}
		}
		else
		{
			WizardEnvironment.traceExit(TableEditPart.class,"getLeftTableSideJoins 2");
			return null;
		}
	}

	/** 
	 * Passes the update on to the column parts and refreshes the title bar.
	 */
	public void update(Object role, Object target) 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"update");
		// Every child is a ColumnEditPart because createChild builds only that type, so the cast
		// holds.
		List columnEditPartList = this.getChildren();
		for (int count=0; count<columnEditPartList.size(); count++)
		{
			ColumnEditPart columnEditPart = (ColumnEditPart) columnEditPartList.get(count);
			columnEditPart.update(role,target);
		}
		// update the title bar if we have changed
		if ((target == null) || target.equals(this.getModel()))
		{
			refreshTitleBar();
		}
		WizardEnvironment.traceExit(TableEditPart.class,"update");
	}
    
    protected void refreshFromModel(Object feature)
    {
		WizardEnvironment.traceEntry(TableEditPart.class,"refreshFromModel");
    	// Rebuilds the border label from the current model through the existing figure.
    	refreshTitleBar(this.getFigure());
		WizardEnvironment.traceExit(TableEditPart.class,"refreshFromModel");
    }

	private void refreshTitleBar()
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"refreshTitleBar");
		refreshTitleBar(this.getFigure());
		WizardEnvironment.traceExit(TableEditPart.class,"refreshTitleBar");
	}

	/**
	 * Sets the table name, marked when it is the primary table, as the
	 * label of the figure's border.
	 */
	private void refreshTitleBar(IFigure figure) 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"refreshTitleBar(figure)");
		// Stays empty when the model is not a table, so the label is then cleared rather than left
		// stale.
		String tableName = "";
		IResourceTable table = null;
		Object model = this.getModel();
		if (model instanceof IResourceTable)
		{
			tableName = ((IResourceTable)model).getName();
			table = (IResourceTable) model;
		}
			

		
		// Only a LabeledBorder can carry the title; any other border leaves the figure untouched
		// and unrepainted.
		if (figure.getBorder() instanceof LabeledBorder)
		{
			if (resourceModel != null) // if present
			{
				if (table != null) // if present
				{
					// Only this branch adds the primary marker, after a space; every other path
					// sets the bare table name.
					if (table.isPrimaryTable()) 
					{
						((LabeledBorder) figure.getBorder()).setLabel(tableName + " " + PluginMessages.getString("TableEditPart.primary"));
					} 
					else 
					{
						((LabeledBorder) figure.getBorder()).setLabel(tableName);
					}
				}
				else
				{	
					((LabeledBorder) figure.getBorder()).setLabel(tableName);
				}
			}
			else
			{
				((LabeledBorder) figure.getBorder()).setLabel(tableName);
			}
			// Repaints so the new label shows at once without waiting for a layout pass.
			figure.repaint();
		}
		WizardEnvironment.traceExit(TableEditPart.class,"refreshTitleBar(figure)");
	}
	
	 /**
     * Returns the layer figure for the given layer key.
     * 
     * @param layer The key of the layer
     * @return the layer figure
     */
    protected IFigure getLayer(Object layer) 
    {    
		WizardEnvironment.traceEntry(TableEditPart.class,"refreshTitleBar(figure)");
    	// Delegates to the superclass unchanged, only adding trace calls around it.
    	IFigure figure = super.getLayer(layer);   // get the figure for the layer
		WizardEnvironment.traceExit(TableEditPart.class,"refreshTitleBar(figure)");
		return figure;
    }

	/**
	 * @param control the control used to convert character sizes to pixels
	 */
	public void setJoinControl(Control control) 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"setControl");
		WizardEnvironment.traceExit(TableEditPart.class,"setControl");
		// Must be set before the figure is first created, since createFigure is the only reader of
		// this field.
		this.joinControl = control;
	}

	/**
	 * @return the control used to convert character sizes to pixels
	 */
	public Control getJoinControl() 
	{
		WizardEnvironment.traceEntry(TableEditPart.class,"getControl");
		WizardEnvironment.traceExit(TableEditPart.class,"getControl");
		return joinControl;
	}

}
