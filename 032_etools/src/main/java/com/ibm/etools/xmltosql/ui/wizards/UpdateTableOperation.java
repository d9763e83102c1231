/*
 * Runs the XML-to-database write as a workspace operation. It configures an XMLToSQL writer with
 * the schema, action and column lists, opens the RDB connection when it is not live, and feeds the
 * writer the XML file by path or by stream. Progress is reported as 40, 20 and 40 of 100 units.
 * Any failure first shows a dialog through handleException and is then rethrown as a
 * CoreException. The connection is closed afterwards only if this operation opened it.
 */
package com.ibm.etools.xmltosql.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;
import com.ibm.etools.xmltosql.SQLProperties;
import com.ibm.etools.xmltosql.XMLToSQL;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.xml.sax.SAXException;

public class UpdateTableOperation extends WorkspaceModifyOperation {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
    
    private IFile xml;
    private String action; 
    private String schema;
    private RDBConnection conn;
    private Vector keyColumnNames = null;
    /**
     * Stays null when the five-argument constructor is used, which skips the update-column step in
     * execute.
     */
    private Vector updateColumnNames = null;
    
    public UpdateTableOperation(IFile xmlFile, RDBConnection connection, String schemaName, String ddlType, 
                                Vector updateColumns, Vector keyColumns){
        this.xml = xmlFile;
        this.conn = connection;
        this.schema = schemaName;
        this.action = ddlType;
        this.updateColumnNames = updateColumns;
        this.keyColumnNames = keyColumns;        
    }
    
    /**
     * Leaves updateColumnNames null, so only key columns reach the writer.
     */
    public UpdateTableOperation(IFile xmlFile, RDBConnection connection, String schemaName, String ddlType, Vector keyColumns){
        this.xml = xmlFile;
        this.conn = connection;
        this.schema = schemaName;
        this.action = ddlType;
        this.keyColumnNames = keyColumns;        
    }
    
    public void execute(IProgressMonitor pm) throws CoreException {
        pm.beginTask("", 100); //$NON-NLS-1$
        pm.subTask(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_PM")); //$NON-NLS-1$
    
       
        XMLToSQL dbWriter = null;
        SQLProperties sp = new SQLProperties();

        sp.setSchema(schema);
        sp.setAction(action);
        dbWriter = new XMLToSQL(sp);

        /* Set update columns */
        if (updateColumnNames != null){
            for (int i = 0; i < updateColumnNames.size(); i++){
                try{
                    // For DELETE, the update-column list is passed as key columns. This matches
                    // ColumnsPage, where the checked columns for DELETE are the keys. Exceptions
                    // are dropped per name, so one rejected name does not stop the rest.
                    if (action.equals("DELETE")){ //$NON-NLS-1$
                        dbWriter.addToKeyColumns((String)updateColumnNames.elementAt(i));
                    }else{
                        dbWriter.addToUpdateColumns((String)updateColumnNames.elementAt(i));
                    }
                }catch(Exception e){
                }
            }
        }
        
        /* Set key columns */
        if (keyColumnNames != null){
            for (int i = 0; i < keyColumnNames.size(); i++){
                try{
                    // Key columns reach the writer only for UPDATE; the INSERT and DELETE branches
                    // add nothing.
                    if (action.equals("UPDATE")){ //$NON-NLS-1$
                        dbWriter.addToKeyColumns((String) keyColumnNames.elementAt(i));
                    }else if (action.equals("INSERT")){ //$NON-NLS-1$
                    }else if (action.equals("DELETE")){//$NON-NLS-1$
                    }
                }catch(Exception e){
                }
            }            
        }        
    
        RDBConnectionAPI api = RDBConnectionAPI.getInstance();
        // Set to false only when this call opens the connection; the finally block closes it only
        // in that case.
        boolean alive = true;
        try {
            if (conn.isLive() == false) {
                alive = false;
                api.openConnection(conn);
            }
            pm.worked(40);
        } catch (Exception e) {
            handleException(e);
            pm.done();
            // The error dialog has already been shown, so the CoreException carries only a bare error status.
            throw new CoreException(new Status(IStatus.ERROR, SQLToXMLPlugin.getInstance().getDescriptor().getUniqueIdentifier(), 0, "", e)); //$NON-NLS-1$
        }
        // The cast ties this operation to RDBConnectionImpl; the JDBC connection is taken only
        // after the live check above.
        Connection jdbcConnection = ((RDBConnectionImpl) conn).getSQLConnection();

        dbWriter.setConnection(jdbcConnection);
        pm.worked(20);
        
        InputStream is = null;
        String fname = null;        
        try {
            IPath ipath = xml.getLocation();
            // A null location means the file has no local file-system path, so its contents are
            // read as a stream instead, and the finally block closes that stream.
            if (ipath != null){
                fname = ipath.toOSString();
            }else{
                is = xml.getContents();            
            }
        
            if (fname != null)
                dbWriter.execute(fname);
            else
                dbWriter.execute(is);
            pm.worked(40);
            pm.done();
        } catch (Exception e) {
            handleException(e);
            pm.done();
            throw new CoreException(new Status(IStatus.ERROR, SQLToXMLPlugin.getInstance().getDescriptor().getUniqueIdentifier(), 0, "", e)); //$NON-NLS-1$
        }
        finally{   
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
                
            try {
                if (alive == false) {
                    api.closeConnection(conn);
                }
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Maps the exception type to a message key; any type not listed, including failures from
     * opening the connection, uses the connection-error key. The status carries only the localized
     * message, with no nested exception. The dialog opens on the active shell of the default
     * display.
     */
    private void handleException(Exception e){
        String desc = "_ERROR_UNKNOWN";
        if (e instanceof SQLException)
        {
            desc = "_ERROR_SQL_EXECUTION"; //$NON-NLS-1$
        }
        else if (e instanceof ClassNotFoundException)
        {
            desc = "_ERROR_NO_JDBC_DRIVER"; //$NON-NLS-1$
        }
        else if (e instanceof SAXException)
        {
            desc = "_ERROR_XML_PARSE"; //$NON-NLS-1$
        }
        else if (e instanceof IOException)
        {
            desc = "_ERROR_CORRUPTED_XML"; //$NON-NLS-1$
        }
        else 
        {
            desc = "_ERROR_OPENING_CONNECTION"; //$NON-NLS-1$
        }
        
        IStatus status = new Status(IStatus.ERROR,
                                    SQLToXMLPlugin.getInstance().getDescriptor().getUniqueIdentifier(),
                                    0,
                                    e.getLocalizedMessage(),
                                    null);        
            
        ErrorDialog.openError(Display.getDefault().getActiveShell(), 
                              SQLToXMLPlugin.getString("_UI_DIALOG_DB_TABLE_UPDATE_FAILED"),//$NON-NLS-1$
                              SQLToXMLPlugin.getString(desc), 
                              status);    	
    }

}
