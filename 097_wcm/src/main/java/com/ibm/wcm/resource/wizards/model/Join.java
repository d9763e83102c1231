/*
 * Models one join from an originating table to a target table, holding a join type and a list of
 * column-pair conditions. Conditions enter only through addJoinCondition, which keeps every column
 * in at most one condition, and leave through the two remove methods. isXToOne and
 * getResultingResourceProperties read those conditions to decide whether the target columns appear
 * as plain properties or as one multi-valued property. initializeFromDOM rebuilds a join from the
 * element that generateContentsToDOM writes, matching tables and columns by the same name forms
 * the writer emits, and reports each problem in an Eclipse MultiStatus.
 */
package com.ibm.wcm.resource.wizards.model;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A database join between two tables.
 *
 */
public class Join implements IJoin
{

    private final static String copyright =
        "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00A9 Copyright IBM Corp.  2001, 2002"; //$NON-NLS-1$
	
    /**
     * Message bundle for the default locale, read only by initializeFromDOM to build its status
     * texts.
     */
    private final ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.model.ResourceModelStrings", Locale.getDefault());
    
    // 1 = INNER, 3 = LEFT OUTER
    protected int joinType = 3;
    /**
     * Null after the no-argument constructor until initializeFromDOM fills it; methods such as
     * addJoinCondition, equals and generateContentsToDOM call methods on both tables, so they must
     * be set first.
     */
    private IResourceTable originatingTable;
    private IResourceTable targetTable;

    public Join(IResourceTable originatingTable, IResourceTable targetTable)
    {
    	this.originatingTable = originatingTable;
    	this.targetTable = targetTable;
    }

	/**
	 * Leaves both tables null; initializeFromDOM then finds them among a model's tables.
	 */
	public Join() {
	}
	
	public int getJoinType()
    {
        return joinType;
    }
    
    /**
     * Any value other than 1, not only 3, is reported as LEFT OUTER.
     */
    public String getJoinTypeString()
    {
    	return joinType == 1 ? "INNER" : "LEFT OUTER"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public void setJoinType(int joinType)
    {
        this.joinType = joinType;
    }
    
    /**
     * Matching ignores case, so "inner" gives 1; a non-null name other than the two known ones
     * leaves the current type unchanged.
     */
    public void setJoinType(String typeName)
    {
        if(typeName != null){
            if (typeName.equalsIgnoreCase("INNER")) { //$NON-NLS-1$
                joinType = 1;
            } else if (typeName.equalsIgnoreCase("LEFT OUTER")) { //$NON-NLS-1$
                joinType = 3;
            }
        }else{   // if none was supplied, use left outer by default
            joinType = 3;
        }
    }
    
    /**
     * True when every primary key column of the target table is among the join's target columns,
     * so each originating row reaches at most one target row. With key {ID} and a condition
     * targeting ID the result is true; with key {A, B} and one condition on A the length check
     * fails and the result is false. A target table with no key columns, or a null key array,
     * gives false.
     */
    public boolean isXToOne()
    {
		boolean result = false;
    	Vector targetColumns = getTargetColumns();
		
		if (targetColumns != null)
		{
		IResourceColumn[] resourcePrimaryKeyColumns =
			getTargetTable().getResourcePrimaryKeyColumns();

			if (resourcePrimaryKeyColumns != null &&
					resourcePrimaryKeyColumns.length <= targetColumns.size() && 
					resourcePrimaryKeyColumns.length > 0 &&
					targetColumns.containsAll(Arrays.asList(resourcePrimaryKeyColumns)))
				result = true;
		}
		
		return result;
    }
    
	/**
	 * Returns an empty array, never null, when the target table has no columns or the join has no
	 * conditions. The to-one test runs before the column count, so a one-column target reached
	 * through its full key is returned as it is and stays single-valued.
	 */
	public IResourceProperty[] getResultingResourceProperties() 
	{
		IResourceProperty[] propertys = null;

		IResourceTable targetTable = getTargetTable();
		IResourceColumn[] resourceColumns = targetTable.getResourceColumns();

		if(resourceColumns != null && resourceColumns.length > 0)
		{
			IJoinCondition[] joinConditions = getJoinConditions();
			if(joinConditions != null && joinConditions.length > 0)
			{
				if(isXToOne())
				{
					// the join reaches at most one target row: use the columns directly
					propertys = resourceColumns;
				}
				else if(resourceColumns.length == 1)
				{
					// a single target column becomes a multi-valued copy of itself
					propertys = new IResourceProperty[1];
					propertys[0] = (IResourceColumn)resourceColumns[0].clone();
					propertys[0].setMultiValue(true);
				}
				else
				{
					// several target columns are wrapped in one multi-valued property
					propertys = new IResourceProperty[1];
					if(targetTable.isNestedResourceEnabled())
					{
						propertys[0] = new NestedResourceProperty(targetTable, this);
					}
					else
					{
						propertys[0] = new AssociationProperty(targetTable, this);
					}
					propertys[0].setMultiValue(true);
				}
			}
		}

		if(propertys == null)
		{
			propertys = new IResourceProperty[0];
		}
		
		return propertys;
	}
	
    public IResourceTable getOriginatingTable()
    {
        return originatingTable;
    }
    
    public IResourceTable getTargetTable()
    {
        return targetTable;
    }

	/**
	 * JoinCondition objects in insertion order; getTargetColumns, isAlreadyJoinedOn and the remove
	 * methods scan it, and getJoinConditions hands out array copies of it.
	 */
	private Vector joinConditionsVector = new Vector();

    /**
     * Builds a new array on each call, so changing the array does not change the join; the
     * condition objects in it are the ones the join holds.
     */
    public IJoinCondition[] getJoinConditions()
    {
        IJoinCondition[] conditions = new IJoinCondition[joinConditionsVector.size()];
        joinConditionsVector.copyInto(conditions);
        return conditions;
    }
    
    /**
     * Adds a condition only when each column belongs to the table on its side and neither column
     * already appears in any condition, so no column ever takes part in two conditions. Otherwise
     * it returns false and changes nothing, for example when the same pair is added twice.
     */
    public synchronized boolean addJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn)
    {
    	boolean result = false;
    	if(getOriginatingTable().equals(originatingColumn.getOwningTable())
    		&& getTargetTable().equals(targetColumn.getOwningTable())
    		&& !isAlreadyJoinedOn(originatingColumn) && !isAlreadyJoinedOn(targetColumn))
    	{
    		JoinCondition condition = new JoinCondition(originatingColumn, targetColumn);
    		joinConditionsVector.add(condition);
    		result = true;
    	}
    	return result;
    }
    
    /**
     * Removes the first condition whose two columns equal the arguments; returns false when either
     * column belongs to the wrong table or no such pair exists.
     */
    public synchronized boolean removeJoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn)
    {
    	boolean result = false;
    	
    	if(getOriginatingTable().equals(originatingColumn.getOwningTable())
    		&& getTargetTable().equals(targetColumn.getOwningTable()))
    	{
    		for(int i = 0; i < joinConditionsVector.size() && result==false; ++i)
    		{
    			IJoinCondition condition = (IJoinCondition)joinConditionsVector.elementAt(i);
    			if(originatingColumn.equals(condition.getOriginatingColumn())
					  && targetColumn.equals(condition.getTargetColumn()))	
    			{
    				joinConditionsVector.remove(i);
    				result = true;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Removes a condition that uses the column on either side, provided the column belongs to one
     * of the two tables. The loop stops at the first match, so at most one condition goes per
     * call; because addJoinCondition lets a column appear in only one condition, that is the only
     * one that can use it.
     */
    public synchronized boolean removeJoinConditions(IResourceColumn column)
    {
        boolean result = false;
		
		if(getOriginatingTable().equals( column.getOwningTable() ) ||
			getTargetTable().equals( column.getOwningTable() ))
		{
		    for(int i=0; i<joinConditionsVector.size() && result==false; ++i)
		    {
		        IJoinCondition condition = (IJoinCondition)joinConditionsVector.elementAt(i);
		        if(column.equals( condition.getOriginatingColumn() ) ||
		            column.equals( condition.getTargetColumn() ))
		        {
		            joinConditionsVector.remove(i);
		            result = true;
		        }
		    }
		}
  
		return result;		
    }
    
    
    /**
     * Collects each condition's target column in condition order for isXToOne to compare with the
     * target table's key; the result is never null and is empty when there are no conditions.
     */
    protected Vector getTargetColumns()
    {
    	Vector vector = new Vector();
    	for(int i=0; i<joinConditionsVector.size(); ++i)
    	{
    		vector.add( ((IJoinCondition)joinConditionsVector.elementAt(i)).getTargetColumn() );
    	}
        return vector;
    }
   
    
    /*
     * Checks whether the intended join column is already in some join.
     */
    public boolean isAlreadyJoinedOn(IResourceColumn column)
    {
        boolean result = false;
        // A column counts as joined whether it sits on the originating or the target side, and the
        // search stops at the first hit.
        for(int i = 0; i < joinConditionsVector.size() && result == false; ++i){
            IJoinCondition condition = (IJoinCondition)joinConditionsVector.elementAt(i);
            if(column.equals(condition.getOriginatingColumn())
               || column.equals(condition.getTargetColumn()))
            {
                result = true;
            }
        }
        return result;		
		
    }
    
    /**
     * Pairs one originating column with one target column. The constructor is private, so only
     * Join creates instances, through addJoinCondition.
     */
    public class JoinCondition implements IJoinCondition
    {
        private final static String copyright =
            "Licensed Materials - Property of IBM\n\n5724-B88\n\n\u00A9 Copyright IBM Corp.  2001, 2002"; //$NON-NLS-1$

        private IResourceColumn originatingColumn;
        private IResourceColumn targetColumn;
        
        private JoinCondition(IResourceColumn originatingColumn, IResourceColumn targetColumn)
        {
            this.originatingColumn = originatingColumn;
            this.targetColumn = targetColumn;
    	}

        public IResourceColumn getOriginatingColumn()
        {
            return originatingColumn;
        }
        
        public IResourceColumn getTargetColumn()
        {
            return targetColumn;
        }

        /**
         * Writes the pair as a JoinCondition element whose attributes hold the column names from
         * getName(false, false), the same form initializeFromDOM matches against, appends it to
         * the given node and returns it.
         */
        public Node generateContentsToDOM(Node parentDOMNode)
        {
            Element element = null;
            // A Document has no owner document, so elements must be created from it directly.
            if (parentDOMNode instanceof Document) {
                element = ((Document) parentDOMNode).createElement(JOIN_CONDITION_NODE);
            }
            else {
                element = parentDOMNode.getOwnerDocument().createElement(JOIN_CONDITION_NODE);
            }
            element.setAttribute(ORIGINATING_COLUMN_ATTR, getOriginatingColumn().getName(false, false));
            element.setAttribute(TARGET_COLUMN_ATTR, getTargetColumn().getName(false, false));
			parentDOMNode.appendChild(element);
			return element;
        }    	
    }
	

	/**
	 * Two joins are equal when their originating and target tables are equal; join type and
	 * conditions are not compared.
	 */
	public boolean equals(Object o){
	    
	    return (
	        o == this ||
	        (o instanceof Join) &&
		((this.getOriginatingTable()).equals(((Join)o).getOriginatingTable())) &&
		((this.getTargetTable()).equals(((Join)o).getTargetTable()))
		);
	}

	/**
	 * Reads the table names, join type and at most one condition from a Join element and resolves
	 * them against the model's tables. A missing table or column adds an error and returns at
	 * once; a table found only by its unqualified name adds a warning and is used; more than one
	 * condition adds a warning and returns with none added. With no JoinCondition children the
	 * status has no entries and the join has no conditions.
	 */
	public IStatus initializeFromDOM(Element joinNode, IResourceModel resourceModel)
	{
		String originatingTableName = joinNode.getAttribute("originatingTable"); //$NON-NLS-1$
		String targetTableName = joinNode.getAttribute("targetTable"); //$NON-NLS-1$
		
		MultiStatus status = new MultiStatus(
			WCMPlugin.getUniqueIdentifier(), 0, 
			MessageFormat.format(messages.getString("PROBLEMS_INITIALIZING_JOIN"), new String[] {originatingTableName, targetTableName}), //$NON-NLS-1$
			null
		);

		IResourceTable[] tables = resourceModel.getResourceTables();
    
		// An unrecognised type string keeps the current type, which is LEFT OUTER unless set
		// earlier.
		setJoinType(joinNode.getAttribute("type")); //$NON-NLS-1$

		String originatingTableSimpleName;
	
		IResourceTable originatingTableMatch = null;
		// The simple name is the text after the last dot: "S1.EMP" gives "EMP", and a name without
		// a dot is kept whole because lastIndexOf returns -1.
		originatingTableSimpleName = originatingTableName.substring(originatingTableName.lastIndexOf('.') + 1);
		// The loop runs only while originatingTable is null, so a table already given to the
		// constructor is kept, and an exact match on the qualified name ends the search. A
		// simple-name match is only remembered, and a later one replaces an earlier one.
		for (int i=0; i<tables.length && originatingTable==null; ++i)
		{
		    if (tables[i].getName(true).equals(originatingTableName))
		    {
		    	originatingTable=tables[i];
		    }
			else if (tables[i].getName(false).equals(originatingTableSimpleName))
			{
				originatingTableMatch = tables[i];
			}
		}

        if (originatingTable==null)
        {
        	if (originatingTableMatch==null)
        	{
				status.add(
					new Status(
						IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0, 
						MessageFormat.format(messages.getString("JOIN_TABLE_NOT_FOUND"), new String[] {originatingTableName}), null //$NON-NLS-1$
					)
				);
				return status;
        	}
        	else
        	{
				status.add(
					new Status(
						IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0, 
						MessageFormat.format(messages.getString("JOIN_TABLE_NOT_FOUND_IN_SCHEMA"), new String[] { originatingTableSimpleName, originatingTableName.substring(0, Math.max(0, originatingTableName.lastIndexOf('.'))), originatingTableMatch.getSchemaName()}), null //$NON-NLS-1$
					)
				);

        		originatingTable = originatingTableMatch;
        	}
        }

		String targetTableSimpleName;

		IResourceTable targetTableMatch = null;
		targetTableSimpleName = targetTableName.substring(targetTableName.lastIndexOf('.') + 1);
		// Same two-stage search as for the originating table, with the same rule that a table
		// already set is kept.
		for (int i=0; i<tables.length && targetTable==null; ++i)
		{
			if (tables[i].getName(true).equals(targetTableName))
			{
				targetTable=tables[i];
			}
			else if (tables[i].getName(false).equals(targetTableSimpleName))
			{
				targetTableMatch = tables[i];
			}
		}

        if (targetTable==null)
        {
        	if (targetTableMatch==null)
        	{
				status.add(
					new Status(
						IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0,
						MessageFormat.format(messages.getString("JOIN_TABLE_NOT_FOUND"), new String[] {targetTableName}), //$NON-NLS-1$
						null
					)
				);
				return status;
        	}
        	else
        	{
				status.add(
					new Status(
						IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0,
						MessageFormat.format(messages.getString("JOIN_TABLE_NOT_FOUND_IN_SCHEMA"), new String[] { targetTableSimpleName, targetTableName.substring(0, Math.max(0, targetTableName.lastIndexOf('.'))), targetTableMatch.getSchemaName()}), //$NON-NLS-1$
						null
					)
				);

        		targetTable = targetTableMatch;
        	}
        }

		NodeList joinConditionList = joinNode.getElementsByTagName(IJoinCondition.JOIN_CONDITION_NODE);

		int numberConditions = joinConditionList.getLength();
		// Only a single condition per join is read back; with several, none of them are added.
		if (numberConditions > 1)
		{
			status.add(
				new Status(
					IStatus.WARNING, WCMPlugin.getUniqueIdentifier(), 0,
					MessageFormat.format(messages.getString("MULTIPLE_JOIN_CONDITIONS_NOT_SUPPORTED"), new String[] {originatingTableName, targetTableName}), //$NON-NLS-1$
					null
				)
			);
			return status;
		}
		else if (numberConditions==1)
		{
			Element joinCondition = (Element)joinConditionList.item(0);

			String originatingColumnName = joinCondition.getAttribute(IJoinCondition.ORIGINATING_COLUMN_ATTR);
			String targetColumnName = joinCondition.getAttribute(IJoinCondition.TARGET_COLUMN_ATTR);

	        // Column names are looked up among the domain columns, in the getName(false, false)
	        // form that JoinCondition writes.
	        IResourceColumn[] columns = originatingTable.getDomainColumns();
	        IResourceColumn originatingColumn = null;
            for(int i=0; i<columns.length && originatingColumn==null; ++i)
            {
            	if(columns[i].getName(false, false).equals(originatingColumnName))
            	{
            		originatingColumn=columns[i];
            	}
            }
    
            if (originatingColumn==null)
            {
				status.add(
					new Status(
						IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0,
						MessageFormat.format(messages.getString("JOIN_COLUMN_NOT_FOUND"), new String[] {originatingColumnName}), //$NON-NLS-1$
						null
					)
				);
				return status;
            }

			columns = targetTable.getDomainColumns();
			IResourceColumn targetColumn = null;
            for(int i=0; i<columns.length && targetColumn==null; ++i)
            {
            	if(columns[i].getName(false, false).equals(targetColumnName))
            	{
            		targetColumn=columns[i];
            	}
            }
    
            if (targetColumn==null)
            {
				status.add(
					new Status(
						IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), 0,
						MessageFormat.format(messages.getString("JOIN_COLUMN_NOT_FOUND"), new String[] {targetColumnName}), //$NON-NLS-1$
						null
					));
				return status;
            }

			// addJoinCondition still applies its ownership and duplicate checks to the resolved
			// columns.
			addJoinCondition(originatingColumn, targetColumn);
		}

		return status;
	}

	/**
	 * Builds a Join element with both qualified table names and the type string, then writes each
	 * condition as its child. The element is attached to the parent only when there is at least
	 * one condition, but it is returned in every case.
	 */
	public Node generateContentsToDOM(Node parentDOMNode)
	{
		Element element = null;
		if (parentDOMNode instanceof Document)
			element = ((Document) parentDOMNode).createElement("Join"); //$NON-NLS-1$
		else
			element = parentDOMNode.getOwnerDocument().createElement("Join"); //$NON-NLS-1$

		// getName(true) is the form initializeFromDOM compares against first when reading the
		// element back.
		element.setAttribute("originatingTable", getOriginatingTable().getName(true)); //$NON-NLS-1$
		element.setAttribute("targetTable", getTargetTable().getName(true)); //$NON-NLS-1$
		element.setAttribute("type", getJoinTypeString()); //$NON-NLS-1$
		
		IJoinCondition[] conditions = getJoinConditions();
		for(int i=0; i<conditions.length; ++i)
		{
			conditions[i].generateContentsToDOM(element);
		}
		
		if (conditions.length > 0)
			parentDOMNode.appendChild(element);

		return element;
	} 	

}
