/*
 * Reads the column names and primary keys of the table chosen on the ActionsPage and lists them in
 * a checkbox table, so the user can pick which columns an UPDATE, INSERT or DELETE affects. Each
 * call to setVisible re-reads the metadata through the JDBC connection behind the RDB connection.
 * When the page is shown, it rebuilds the table and sets check and gray states by action. Each
 * check change re-runs determinePageComplete, which also sets the page error message. Checked
 * columns come out of getUpdateColumnNames and unchecked ones out of getKeyColumnNames.
 * openConnection and closeConnection share the alive flag, so each close must follow its own open.
 */
package com.ibm.etools.xmltosql.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;
import com.ibm.etools.xmltosql.SQLProperties;
import com.ibm.etools.xmltosql.XMLToSQL;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class ColumnsPage 
       extends WizardPage 
       implements Listener {

public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$

    /**
     * Stays null until retrieveColumnsInfo runs; getColumns turns null into an empty Vector so
     * callers can loop without a check.
     */
    private Vector columns = null;
    private CheckboxTableViewer ctv;
    private Composite composite;
    private Label columnsLabel;
    private int fontHeight;
    /**
     * Reset to false by setVisible and set to true by retrieveColumnsInfo as soon as
     * getPrimaryKeys returns a row.
     */
    private boolean primaryKeyExist = false;
    /**
     * False only when openConnection had to open the connection itself; closeConnection reads it
     * to decide whether to close.
     */
    private boolean alive = true;
    private Vector primaryKeyColumnNames = null;

    public ColumnsPage(){
        super("com.ibm.etools.xmltosql.ui.wizards.ColumnsPage");
        setTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_UPDATE_COLUMNS_HEADING"));
        setDescription(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_UPDATE_COLUMNS_DESC"));
    }
    
    /**
     * Empties the viewer by checking every element and then removing the checked set, which is
     * every element.
     */
    private void cleanCTV(){
        ctv.setAllChecked(true);
        ctv.remove(ctv.getCheckedElements());
    }
    
    private void populateCTV(Vector v){
        for (int i = 0; i < v.size(); i++) {
            ctv.add(v.elementAt(i));
        }
    }
    
    private void repopulateCTV(Vector v){
        cleanCTV();
        for (int i = 0; i < v.size(); i++) {
            ctv.add(v.elementAt(i));
        }
    }

    public void createControl(Composite parent) {
        composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        columnsLabel = new Label(composite, SWT.LEFT | SWT.WRAP);
        GridData gd0 = new GridData();
        gd0.horizontalAlignment = GridData.FILL;
        gd0.grabExcessHorizontalSpace = true;
        gd0.widthHint = 380;

        FontData[] fontData = getFont().getFontData();
        // Only the first FontData entry is used; its height sizes the label in lines of text.
        fontHeight = fontData[0].getHeight();
        // Relies on the wizard holding an ActionsPage, since getAction dereferences it; setVisible
        // recomputes this hint each time the page is shown.
        if (getAction().equals("DELETE") ){
            gd0.heightHint = 4 * fontHeight;
        }
        columnsLabel.setLayoutData(gd0);
        ctv = new CheckboxTableViewer(composite);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.verticalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        ctv.getControl().setLayoutData(gd);
        ctv.setLabelProvider(new ColumnLabelProvider());

        ctv.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event){
                Column c = (Column) event.getElement();
                // Grayed entries are fixed; undo the user's toggle on them.
                if (ctv.getGrayed(c)) {
                    ctv.setChecked(c, !event.getChecked());
                }
                // Runs after any reverted toggle, so the completeness check sees the final check
                // state.
                setPageComplete(determinePageComplete());
            }
        });
        
        setControl(composite);     
    }
    
    private ActionsPage getActionsPage(){
        // Returns null when the wizard has no page under this id; the getters below dereference
        // the result directly, so they need that page to exist.
        IWizardPage wp = getWizard().getPage("com.ibm.etools.xmltosql.ui.wizards.ActionsPage");
        if (wp != null){
            return ((ActionsPage) wp);
        }
        return null;
    }
    
    private IFile getXMLFile(){
        return getActionsPage().getXMLFile();
    }
    
    private RDBConnection getRDBConnection(){
        return getActionsPage().getRDBConnection();
    }
    
    private String getSchemaName(){
        return getActionsPage().getSchemaName();
    }
    
    private String getTableName(){
        return getActionsPage().getTableName();
    }
    
    private String getAction(){
        return getActionsPage().getAction();
    }
    
    private void restoreColumnsLabelText(){
        String action = getAction();
        if (action.equals("UPDATE")){
            columnsLabel.setText(SQLToXMLPlugin.getString("_UI_LABEL_COLUMNS_UPDATE_DESC"));
        }else
            if (action.equals("INSERT")){
                columnsLabel.setText(SQLToXMLPlugin.getString("_UI_LABEL_COLUMNS_INSERT_DESC"));
            }else
                if (action.equals("DELETE")){
                    columnsLabel.setText(SQLToXMLPlugin.getString("_UI_LABEL_COLUMNS_DELETE_DESC"));
                }
    }
    
    private Vector getColumns(){
        if (columns == null)
            return new Vector();
        else
            return columns;
    }

    public void handleEvent(Event e) {}
    
    public void setVisible(boolean value){
        // Label height is four font heights for DELETE and two otherwise; with a font height of 9
        // that gives 36 or 18.
        if (getAction().equals("DELETE") ){
            ((GridData) columnsLabel.getLayoutData()).heightHint = 4 * fontHeight;
        } else {
            ((GridData) columnsLabel.getLayoutData()).heightHint = 2 * fontHeight;
        }
        composite.layout();

        super.setVisible(value);
        // Cleared first so a table without primary keys reads false after the metadata is read.
        primaryKeyExist = false;
        
        // Metadata is re-read on every visibility change, including hiding; the table is rebuilt
        // only when the page is shown.
        retrieveColumnsInfo();
        if (value) {
            cleanCTV();
            populateCTV(getColumns());
            adjustCheckboxStates();
        }
    }
    
    private boolean determinePageComplete(){
        if (getAction().equals("UPDATE")){
            // if the update op will update all the columns and doesn't have any key
            // columns specified, an error is flagged here.
            if (ctv.getCheckedElements().length == getColumns().size()){
                setErrorMessage(SQLToXMLPlugin.getString("_UI_LABEL_NEEDS_KEY_COLUMN"));
                return false;
            }
            else{
                setErrorMessage(null);
                return true;
            }
        }else
            if (getAction().equals("DELETE")){
                // if the delete op doesn't have any key
                // columns specified, an error is flagged here.
                if (ctv.getCheckedElements().length == 0){
                    setErrorMessage(
                        SQLToXMLPlugin.getString(
                            "_UI_LABEL_NEEDS_DELETE_KEY_COLUMN"));
                    return false;
                }
                else{
                    setErrorMessage(null);
                    return true;
                }
            }else{
                setErrorMessage(null);
                return true; // else INSERT
            }
    }
 
    public boolean isPageComplete() {
        return determinePageComplete();
    }
    
    private void handlePrimaryKeyCondition(){  // for normal update, etc...
        if (getAction().equals("UPDATE")){
            // Applies only when no primary key was found: every column is unchecked and ungrayed,
            // so the user picks the update columns from scratch.
            if (primaryKeyExist == false){
                for (int i = 0; i < getColumns().size(); i++) {
                    Column c = (Column) getColumns().elementAt(i);
                    ctv.setChecked(c, false);
                    ctv.setGrayed(c, false);
                }
            }
        }
    }
    
    private  void retrieveColumnsInfo(){
        // New Vectors on every call, so an early return leaves empty lists and not stale ones.
        columns = new Vector();
        primaryKeyColumnNames = new Vector();
        RDBConnection rdbconn = getRDBConnection();
        String schema = getSchemaName();
        String table = getTableName();
        Connection conn = openConnection(rdbconn);
        if (conn == null) {
            closeConnection(rdbconn);
            return;
        }
        String tableName;
        // A blank or null schema gives an unqualified table name.
        if (schema != null && schema.trim().length() != 0) {
            tableName = schema + "." + table;
        } else {
            tableName = table;
        }

        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The result of the one-row query is not read. A failure here means the table cannot
            // be queried, and the method returns with an empty column list.
            stmt.setMaxRows(1);
            stmt.executeQuery("SELECT * FROM " + tableName);
        } catch (Exception e) {
            try{
                stmt.close();
            }catch(Exception e1){
                // do nothing
            }
            closeConnection(rdbconn);
            return;
        }

        try {
            DatabaseMetaData dbmd = conn.getMetaData();
            // Names are folded to the case the database stores unquoted identifiers in, so the
            // metadata lookups match; for example "orders" becomes "ORDERS" on a database that
            // stores upper case.
            if (dbmd.storesLowerCaseIdentifiers()) {
                if (schema != null)
                    schema = schema.toLowerCase();
                table = table.toLowerCase();
            } else
                if (dbmd.storesUpperCaseIdentifiers()) {
                    if (schema != null)
                        schema = schema.toUpperCase();
                    table = table.toUpperCase();
                }

            // A null column pattern asks for every column of the table, in the order the driver
            // returns them.
            ResultSet rs = dbmd.getColumns(null, schema, table, null);
            Column column = null;            

            while (rs.next()) {
                column = new Column(rs.getString("COLUMN_NAME"));
                columns.addElement(column);                
            }
            rs.close();
            
            rs = dbmd.getPrimaryKeys(null, schema, table);
            while (rs.next()) {
                if (primaryKeyExist == false){
                    primaryKeyExist = true;
                }
                primaryKeyColumnNames.addElement(rs.getString("COLUMN_NAME"));
            }
            rs.close();
            
            for (int i = 0; i < columns.size(); i++) {
                column = (Column) columns.elementAt(i);
                // Vector.contains uses equals, so the match is exact and case-sensitive; both
                // names come from the same metadata source.
                if (primaryKeyColumnNames.contains(column.getName())){
                    column.setPrimaryKey();
                }
            }
            
        } catch (Exception e) {
            // The finally block still closes the statement and the connection after this return.
            return;
        } finally {
            try{
                stmt.close();
            }catch(Exception  e){
                // do nothing
            }
            closeConnection(rdbconn);
        }
    }
    
    private void setPrimaryKeyColumn(String cname){
        Column c = null;
        for (int i = 0; i < getColumns().size(); i++) {
            c = (Column) getColumns().elementAt(i);
            // Case-insensitive, so every column whose name matches cname in any letter case is
            // marked.
            if (cname.equalsIgnoreCase(c.getName())){
                c.setPrimaryKey();
            }
        }        
    }
    
    private void disablePrimaryKeyCheckboxes(){
        updatePrimaryKeyStates(false);
        handlePrimaryKeyCondition();
    }
    
    private void updatePrimaryKeyStates(boolean check){
        for (int i = 0; i < getColumns().size(); i++) {
            Column c = (Column) getColumns().elementAt(i);
            if (c.isPrimaryKey()){
                ctv.setChecked(c, check);
                // Graying makes the check listener revert any later toggle, so these columns keep
                // the state set here.
                ctv.setGrayed(c, true);
            }
        }      
    }
        
    private Connection openConnection(RDBConnection rdbconn) {
        Connection jdbcConnection = null;
        RDBConnectionAPI api = RDBConnectionAPI.getInstance();
        try {
            // Reset on every call so a flag left from an earlier open cannot cause a close of a
            // connection that was already live.
            alive = true;
            if (rdbconn.isLive() == false) {
                alive = false;
                // If this open throws, alive stays false, so the caller's closeConnection still
                // calls closeConnection on the API.
                api.openConnection(rdbconn);
            }
            // Any exception here, including a failed cast, makes the method return null.
            jdbcConnection = ((RDBConnectionImpl) rdbconn).getSQLConnection();
        } catch (Exception e) {
            return null;
        }
        return jdbcConnection;
    }
    
    /**
     * Closes only once openConnection has had to open the connection. openConnection resets alive
     * to true whenever it finds the connection already live.
     */
    private void closeConnection(RDBConnection rdbconn){
        RDBConnectionAPI api = RDBConnectionAPI.getInstance();
        try {
            if (alive == false) {
                api.closeConnection(rdbconn);
            }
        } catch (Exception e) {
        }
    }

    private void adjustCheckboxStates(){
        restoreColumnsLabelText();
        if (getAction().equals("UPDATE")){
            // UPDATE starts with every column checked for update; primary-key columns are then
            // unchecked and grayed as fixed keys. With no primary key, all columns end up
            // unchecked.
            ctv.setAllChecked(true);
            ctv.setAllGrayed(false);
            disablePrimaryKeyCheckboxes();
        }else
            if (getAction().equals("INSERT")){

                ctv.setAllChecked(true);
                ctv.setAllGrayed(false);
                // INSERT keeps primary-key columns checked and grayed, so they cannot be left out
                // of the insert.
                updatePrimaryKeyStates(true);
            }else
                if (getAction().equals("DELETE")){
                    // DELETE starts with every column checked; the checked columns serve as the
                    // delete keys.
                    ctv.setAllChecked(true);
                    ctv.setAllGrayed(false);
                }
    }

    public Vector getUpdateColumnNames(){
        Vector cnames = new Vector();
        // Names follow the viewer's order of checked elements.
        Object[] objs = ctv.getCheckedElements();
        for (int i = 0; i < objs.length; i++) {
            cnames.addElement(((Column) objs[i]).getName());            
        }
        return cnames;
    }

    /**
     * Returns the unchecked column names, or null rather than an empty Vector when every column is
     * checked. For columns A, B, C with A and C checked, the result is [B].
     */
    public Vector getKeyColumnNames(){
        Vector allColumns = new Vector();
        for (int i = 0; i < getColumns().size(); i++) {
            allColumns.addElement(((Column) (getColumns().elementAt(i))).getName());         
        }
        Vector updateColumns = getUpdateColumnNames();
        Vector whereClauseColumns = null;
        Object el = null;
        for (int i = 0; i < allColumns.size(); i++) {
            el = allColumns.elementAt(i);
            if (updateColumns.contains(el) == false){
                if (whereClauseColumns == null)
                    whereClauseColumns = new Vector();
                whereClauseColumns.addElement(el);
            }
        }
        return whereClauseColumns;
    }

    public boolean primaryKeyExist(){
        return primaryKeyExist;
    }
    
    public boolean mayUpdateMultipleRows(){
        return willAffectMultipleRows();
    }


    /**
     * Asks XMLToSQL whether applying the XML file with the current key columns would match more
     * than one row. Returns false when the connection cannot be opened, when the file has no local
     * path, or when any exception occurs. The finally block closes the connection in every case,
     * including the early return.
     */
    public boolean willAffectMultipleRows() {
        Connection jdbcconn = openConnection(getRDBConnection());
        if (jdbcconn == null) {
            closeConnection(getRDBConnection());
            return false;
        }
        
        SQLProperties prop = new SQLProperties();
        prop.setSchema(getSchemaName());
        prop.setAction(getAction());
        XMLToSQL xml2sql = new XMLToSQL(prop);
        xml2sql.setConnection(jdbcconn);

        try {
            IPath ipath = getXMLFile().getLocation();
            if (ipath == null) {
                return false;
            }
            String fname = null;
            fname = ipath.toOSString();
            boolean updateMultipleRows = xml2sql.updateMultipleRows(fname, getKeyColumnNames());
            return updateMultipleRows;  
        } catch (Exception e) {
            return false;
        }finally{
            closeConnection(getRDBConnection());
        }
    }

}
