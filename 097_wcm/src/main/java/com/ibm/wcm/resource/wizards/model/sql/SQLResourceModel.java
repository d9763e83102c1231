/*
 * Presents a relational database model as a resource model that also serves as its own domain.
 * Each request for tables or schemas walks the database's table group or schemata and builds new
 * ResourceTableImpl wrappers. Each wrapper is filled with SQLResourceColumn objects and a primary
 * key set drawn from the source key members. Tables added through addDomainTable are kept in a
 * list and appended, as the same instances, to getDomainTables and to any schema whose name
 * matches theirs. Schemas are exposed through the inner SQLSchema class, which delegates table
 * building back to the model.
 */
package com.ibm.wcm.resource.wizards.model.sql;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.wcm.resource.wizards.model.IDomain;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.ISchema;
import com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl;
import com.ibm.wcm.resource.wizards.model.impl.ResourceTableImpl;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/**
 <p><b>Description</b>:&nbsp; Implementation of the IResourceModel interface for SQL.
 <p>&nbsp;

 @see com.ibm.wcm.resource.wizards.model.IResourceModel
 @see com.ibm.wcm.resource.wizards.model.IDomain
 @see com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl
 */
 
public class SQLResourceModel extends ResourceModelImpl implements IResourceModel, IDomain {
	private static final String copyright = "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";
    /**
     * Source of all generated tables and schemas; set once in the constructor and read on each
     * table or schema request.
     */
    private RDBDatabase database = null;
    public static final String PROTOCOL_ID = "SQL";
    
    /**
     Creates a resource model for SQL.
     */
    public SQLResourceModel(SQLDomainSettings settings, RDBDatabase database) {
        super(null);
        setDomainSettings(PROTOCOL_ID, settings);
        this.database = database;
        // The model is its own domain, so domain calls such as getProtocol and connect resolve to
        // the methods in this class.
        this.domain = this;
        setDeploymentProtocol(PROTOCOL_ID);
    }

    
    /**
     * Create a resource table from a base table.
     */
    private IResourceTable getResourceTable(RDBTable table) {
        return createResourceTable(table, false);
    }
    
    /**
     * Create a resource table from a view.
     */
    private IResourceTable getResourceTable(RDBView view) {
        return createResourceTable(view);
    }

    
    /**
     Creates a resource table from a view.
     */
    private IResourceTable createResourceTable(RDBView view) {
        // Views are marked as views and initialized before columns are added, mirroring the base
        // table path.
        ResourceTableImpl resourceTable = new ResourceTableImpl(this);
        resourceTable.setView(true);
        resourceTable.setInitialized(true);
        resourceTable.setName(view.getName());   
        RDBSchema schema = view.getSchema();
        if (schema != null) {
            resourceTable.setSchemaName(schema.getName());
        }
        
        addDomainColumnsToTable(resourceTable, view);
        return resourceTable;
    }
    
    /**
     Creates a resource table from a base table.
     */
    private IResourceTable createResourceTable(RDBTable table, boolean isView) {
        ResourceTableImpl resourceTable = new ResourceTableImpl(this);
        resourceTable.setView(isView);
        resourceTable.setInitialized(true);
        resourceTable.setName(table.getName());   
        RDBSchema schema = table.getSchema();
        if (schema != null) {
            resourceTable.setSchemaName(schema.getName());
        }
        
        addDomainColumnsToTable(resourceTable, table);
        return resourceTable;
    }
    
    /**
     * Wraps each column of the table in order and collects those that belong to the primary key
     * into the table's key set.
     */
    private void addDomainColumnsToTable(ResourceTableImpl rtable, RDBTable underlyingObject) {
        Iterator columnIter = underlyingObject.getColumns().iterator();
        SQLReference primaryKeyRef = underlyingObject.getPrimaryKey();
        EList primaryKeyMembers = null;
        
        if(primaryKeyRef != null)
          primaryKeyMembers = primaryKeyRef.getMembers();

        ArrayList primaryKeyColumns = new ArrayList();
        RDBColumn nextUnderlyingColumn;
        while(columnIter.hasNext()) {
           Object next = columnIter.next();
           // Null entries and members that are not columns are skipped, so they get no resource
           // column and cannot join the key set.
           if(next==null)
              continue;
            
           if(!(next instanceof RDBColumn))
              continue;
            
           nextUnderlyingColumn = (RDBColumn)next;
           IResourceColumn nextColumn = createResourceColumn(nextUnderlyingColumn, rtable);
           rtable.addDomainColumn(nextColumn);
           
           if(primaryKeyMembers!=null) {
              // Key membership is tested on the source column, but the wrapper is what gets
              // stored; the key array therefore follows table column order, so for columns A, B, C
              // with key (C, A) the set is [A, C].
              if(primaryKeyMembers.contains(nextUnderlyingColumn)) {
                 primaryKeyColumns.add(nextColumn);
              }
           }
        }
          
        // A table with no primary key still receives an empty array, not null.
        rtable.setDomainPrimaryKeySet((IResourceColumn[])primaryKeyColumns.toArray(new IResourceColumn[primaryKeyColumns.size()]));
    }
    
    /**
     * Same steps as the base table version, reading columns and key from the view.
     */
    private void addDomainColumnsToTable(ResourceTableImpl rtable, RDBView vw) {
        Iterator columnIter = vw.getColumns().iterator();
        SQLReference primaryKeyRef = vw.getPrimaryKey();
        EList primaryKeyMembers = null;
        
        if(primaryKeyRef != null)
          primaryKeyMembers = primaryKeyRef.getMembers();
        
        ArrayList primaryKeyColumns = new ArrayList();
        RDBColumn nextUnderlyingColumn;
        while(columnIter.hasNext()) {
           Object next = columnIter.next();
           if(next==null)
              continue;
            
           if(!(next instanceof RDBColumn))
              continue;
            
           nextUnderlyingColumn = (RDBColumn)next;
           IResourceColumn nextColumn = createResourceColumn(nextUnderlyingColumn, rtable);
           rtable.addDomainColumn(nextColumn);
           if(primaryKeyMembers!=null) {
              if(primaryKeyMembers.contains(nextUnderlyingColumn)) {
              	primaryKeyColumns.add(nextColumn);
              }
           }
        }

        rtable.setDomainPrimaryKeySet((IResourceColumn[])primaryKeyColumns.toArray(new IResourceColumn[primaryKeyColumns.size()]));
    }
    
    private IResourceColumn createResourceColumn(RDBColumn underlyingColumn, IResourceTable rtable) {
        SQLResourceColumn backingColumn = new SQLResourceColumn(underlyingColumn, rtable);
        return backingColumn;
    }   
    
    public boolean supportsSchemas() {
        return true;
    }
    
    public void connect() {
        // noop
    }
    
    public void disconnect() {
        // noop
    }
    
    public String getProtocol() {
        return PROTOCOL_ID;
    }
    
    public IDomainSettings createDomainSettings() {
        return null; //SQL domain settings are supplied through the constructor
    }
    
    /**
     * Tables added after construction; they are never rebuilt and never removed.
     */
    private ArrayList supplementalDomainTables = new ArrayList();    

    public void addDomainTable(IResourceTable resourceTable) {
        supplementalDomainTables.add(resourceTable);
    }
    
    /**
     * Every call builds fresh wrappers for the database tables, so two calls return distinct
     * objects; only the supplemental tables, appended after them, are shared between calls.
     */
    public IResourceTable[] getDomainTables() {
        ArrayList domainTables = new ArrayList();
        Iterator iter = database.getTableGroup().iterator();
        Object nextTable;
        while(iter.hasNext()) {
           nextTable = iter.next();
            if(!(nextTable instanceof RDBTable))
              continue;

            domainTables.add(getResourceTable((RDBTable)nextTable));
        }
        
        domainTables.addAll(supplementalDomainTables);
        
        return (IResourceTable[])domainTables.toArray(new IResourceTable[domainTables.size()]);
    }

    /**
    * Views are not currently supported
    */
    public IResourceTable[] getDomainViews() {
        ArrayList domainViews = new ArrayList();
        return (IResourceTable[])domainViews.toArray(new IResourceTable[domainViews.size()]);
    }

    /**
     * Unlike getDomainTables, this returns only tables from the database and leaves out
     * supplemental tables.
     */
    public IResourceTable[] getDomainBaseTables() {
        ArrayList baseTables = new ArrayList();
        Iterator iter = database.getTableGroup().iterator();
        Object nextTable;
        while(iter.hasNext()) {
           nextTable = iter.next();
           if(!(nextTable instanceof RDBTable))
              continue;
           
           baseTables.add(getResourceTable((RDBTable)nextTable));
        }
        return (IResourceTable[])baseTables.toArray(new IResourceTable[baseTables.size()]);
    }
    
    /**
     * A new SQLSchema wrapper is made per call; wrappers compare equal by name, so two calls still
     * yield equal schemas.
     */
    public ISchema[] getSchemas() {
        ArrayList schemaList = new ArrayList();
        Iterator iter = database.getSchemata().iterator();
        Object next;
        while (iter.hasNext()) {
            next = iter.next();
            if(!(next instanceof RDBSchema))
               continue;
               
            schemaList.add(new SQLSchema((RDBSchema)next));
        }

        return (ISchema[])schemaList.toArray(new ISchema[schemaList.size()]);
    }
    
    /**
     * Schema view over one RDB schema; as an inner class it reads the model's supplemental list
     * and uses its table builders.
     */
    class SQLSchema implements ISchema {
        private RDBSchema rdbSchema = null;
        
        SQLSchema(RDBSchema rdbSchema) {
            this.rdbSchema = rdbSchema;
        }
        
        public String getName() {
            return rdbSchema.getName();
        }
        
        public IResourceTable[] getTables() {
            ArrayList tableList = new ArrayList();
            Iterator iter = rdbSchema.getTables().iterator();
            Object next;
            while (iter.hasNext()) {
                next = iter.next();
                if(!(next instanceof RDBTable))
                  continue;
                
                // Each schema table is built as a base table, with the view flag false.
                tableList.add(createResourceTable((RDBTable)next, false));
            }
            
            IResourceTable nextTable;
            Iterator suppIter = supplementalDomainTables.iterator();
            while(suppIter.hasNext()) {
                nextTable = (IResourceTable)suppIter.next();
                // A supplemental table is listed under this schema only when its schema name
                // equals this schema's name exactly, case included.
                if(nextTable.getSchemaName().equals(getName()))
                  tableList.add(nextTable);
            }
                
            return (IResourceTable[])tableList.toArray(new IResourceTable[tableList.size()]);    
        }
        
        public IResourceTable[] getViews() {
            ArrayList viewList = new ArrayList();
            // Views come from the schema's derived tables, and only those that are RDBView
            // instances are wrapped.
            Iterator iter = rdbSchema.getDerivedTables().iterator();
            Object next;
            while (iter.hasNext()) {
                next = iter.next();
                if(!(next instanceof RDBView))
                   continue;
                   
                viewList.add(getResourceTable((RDBView)next));
            }
            return (IResourceTable[])viewList.toArray(new IResourceTable[viewList.size()]);
        }
    
        public String toString() {
            return getName();
        }
        
        /**
        Two schemas are equal iff their names are equal.
        @param o The object to test.
        @return boolean True if and only if the object is a schema with the same name.
        */
        public boolean equals(Object o) {
            // Equality holds against any ISchema implementation with the same name, not only
            // SQLSchema.
            if(o==this)
              return true;
              
            if(o instanceof ISchema) {
               ISchema toCompare = (ISchema)o;
               if(toCompare.getName().equals(getName())) {
                  return true;
               } else {
                  return false;
               }
            }
            return false;
        }

        /**
        Consistent with equals: the hash code is based on the schema name.
        @return int The hash code of the name, or 0 if the name is null.
        */
        public int hashCode() {
            String name = getName();
            return name == null ? 0 : name.hashCode();
        }
    }


    public IStatus initializeFromDOM(Element element) {
        // The status from the superclass is returned unchanged, and the protocol is set whatever
        // that status reports.
        IStatus status = super.initializeFromDOM(element);

        // if initializing from the DOM, set the deployment protocol
        setDeploymentProtocol(PROTOCOL_ID);

        return status;
    }
}
