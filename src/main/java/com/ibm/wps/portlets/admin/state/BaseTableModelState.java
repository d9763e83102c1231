package com.ibm.wps.portlets.admin.state;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.search.QueryServiceSearchable;
import com.ibm.wps.portlets.admin.search.Searchable;
import com.ibm.wps.portlets.admin.search.SearchableManager;
import com.ibm.wps.portlets.admin.tablemodel.AdminTableModel;
import com.ibm.wps.portlets.admin.tablemodel.BaseCellData;

import java.util.Iterator;

import javax.swing.table.TableModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import com.ibm.portal.ObjectID;
import com.ibm.wps.services.queryservice.DisplayableObject;

/**
 * Base class for all administrative states that deal with table models.
 *
 */
public class BaseTableModelState extends BaseState implements TableModelState {
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /** our logger */
   private static final Logger logger = LogManager.getLogManager().getLogger(BaseTableModelState.class);

   /**
    * Session key of the table model.
    */
   protected String tableModelKey = null;

   /**
    * Session key of the searchable.
    */
   protected String searchableKey = null;

   /**
    * ActionForm Key
    */
   protected String actionFormKey = null;

   /**
    * CellData class that needs to be instatiated by the table model
    */
   protected Class cellDataClass = null;

   /**
    * Table model rows contain elements of this class.
    */
   protected Class itemClass = ObjectID.class;

   /**
    * Manual searchable scope.
    */
   protected String searchableScope = "session";

   /**
    * Manual searchable class name.
    */
   protected String searchableClassName = null;

   /**
    * Manual searchable resource type.
    */
   protected String searchableResourceType = null;

   /**
    * @param aTableModelKey the table model key for this state
    */
   public BaseTableModelState(String aTableModelKey, String aSearchableKey) {
      // This runs before the keys are assigned, so the trace always shows tableModelKey,
      // searchableKey and actionFormKey as null. A subclass override of toDebugString also runs
      // here, before that subclass's own fields are initialized.
      if (logger.isLogging(111))
         logger.entry(111, "constructor(String, String) " + toDebugString());

      this.tableModelKey = aTableModelKey;
      this.searchableKey = aSearchableKey;
   }

   /**
    * @param aTableModelKey the table model key for this state
    */
   public BaseTableModelState(String aTableModelKey, String aSearchableKey, String anActionFormKey) {
      if (logger.isLogging(111))
         logger.entry(111, "constructor(String, String, String) " + toDebugString());

      this.tableModelKey = aTableModelKey;
      this.searchableKey = aSearchableKey;
      this.actionFormKey = anActionFormKey;
   }

   /**
    * Constructor
    */
   public BaseTableModelState() { }

   /**
    * Initializes the state:  creates the table model if necessary and populates it.
    */
   public void init(PortletRequest request) {
      // The guard avoids building toDebugString when level 111 is not being logged.
      if (logger.isLogging(111))
         logger.entry(111, "init(request) " + toDebugString());

      // contextualize keys
      contextualizeKeys(request);

      // Retrieve table model from session
      AdminTableModel aTableModel = (AdminTableModel) getTableModel(request);
      if (aTableModel == null) {
         // Not yet there - create
         aTableModel = createTableModel(request);
      }

      // populateTableModel clears the rows again before filling them, so no old rows survive
      // either way.
      aTableModel.clear();
      // Populate the table model using the searchable
      populateTableModel(request);
   }

   /**
    * Initializes the state:  creates the table model if necessary and
    * populates the table using an iterator.
    */
   public void init(PortletRequest request, Iterator iterator) {
      if (logger.isLogging(111))
         logger.entry(111, "init(request,iterator) " + toDebugString());

      // contextualize keys
      contextualizeKeys(request);

      // Retrieve table model from session
      AdminTableModel aTableModel = (AdminTableModel) getTableModel(request);
      if (aTableModel == null) {
         // Not yet there - create
         aTableModel = createTableModel(request);
      }

      // Clear the table rows, and populate using iterator
      aTableModel.clear();
      populateTableModel(request, iterator);
   }

   /**
    * Make all table model, searchable and action form keys context sensitive.
    * Called from init.
    */
   protected void contextualizeKeys(PortletRequest request) {
      // Must run before any session access, because getTableModel and createTableModel use
      // tableModelKey as the attribute name. Each call re-encodes the keys as they stand now, so a
      // second init passes already encoded keys to encodeContext. actionFormKey stays null after
      // the two-argument constructor and is passed on as is.
      tableModelKey = StateManager.encodeContext(request, tableModelKey);
      searchableKey = StateManager.encodeContext(request, searchableKey);
      actionFormKey = StateManager.encodeContext(request, actionFormKey);
   }

   /**
    * Retrieves the table model.
    */
   public TableModel getTableModel(PortletRequest request) {
      if (logger.isLogging(111))
         logger.entry(111, "getTableModel(request) " + toDebugString());

      AdminTableModel aTableModel = null;
      PortletSession session = request.getPortletSession(false);

      // Get TableModel stored in session
      Object attribute = session.getAttribute(tableModelKey);

      try {
         // A null attribute casts to null without an exception. An attribute of another type
         // throws, is logged at level 100, and null is returned. init then creates a new model and
         // overwrites that attribute.
         aTableModel = (AdminTableModel) attribute;
      } catch (ClassCastException e) {
         if (logger.isLogging(100)) {
            logger.text(100, "getTableModel(request) ", "", e);
         }
      }
      return aTableModel;
   }

   /**
    * Creates a new admin table model based on the column names.
    */
   protected AdminTableModel createTableModel(PortletRequest request) {

      if (logger.isLogging(111)) {
         logger.entry(111, "createTableModel() " + toDebugString());
      }

      PortletSession session = request.getPortletSession(false);

      // Create AdminTableModel & save in session
      AdminTableModel aTableModel = new AdminTableModel(getColumnNames(request));
      // This attribute is not added to sessionAttributeNames, so BaseState.cleanup never removes
      // it. cleanup here only clears its rows, and a later init reuses the same model.
      session.setAttribute(tableModelKey, aTableModel);

      return aTableModel;
   }

   /**
    * Populates the table model.
    */
   public void populateTableModel(PortletRequest request) {
      if (logger.isLogging(111))
         logger.entry(111, "populateTableModel(request) " + toDebugString());

      populateTableModel(request, getSearchable(request));
   }

   /**
    * Populates the table model.
    */
   public void populateTableModel(PortletRequest request, Searchable searchable) {
      // The level is read once, so the entry, text and exit traces all follow the same decision.
      boolean logMedium = logger.isLogging(111);
      if (logMedium)
         logger.entry(111, "populateTableModel(request, searchable) " + toDebugString());

      // Retrieve TableModel
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);
      // Clear all rows
      myTableModel.clear();
      // Populate rows.

      if (logMedium)
         logger.text(111, "populateTableModel(request, searchable)", "ready to call myTableModel.populateTableModel(request, cellDataClass, searchable, itemClass) " + toDebugString());

      // Query service searchables deliver displayable objects as items
      if(searchable instanceof QueryServiceSearchable) {
        // Query service searchables deliver displayable objects as rows, so itemClass is ignored
        // in this branch.
        myTableModel.populateTableModel(request, cellDataClass,searchable, DisplayableObject.class);
      }
      else {
        myTableModel.populateTableModel(request, cellDataClass, searchable, itemClass);
      }
      
      if (logMedium)
         logger.exit(111, "populateTableModel(request, searchable");
   }

   /**
    * Populates the table model.
    */
   public void populateTableModel(PortletRequest request, Iterator iterator) {
      if (logger.isLogging(111))
         logger.entry(111, "populateTableModel(request, iterator) " + toDebugString());

      // Retrieve TableModel
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);
      // Clear all rows
      myTableModel.clear();
      // Populate rows.
      myTableModel.populateTableModel(cellDataClass, iterator, itemClass);
   }

   /**
    * Adds a row to the table model displayed by this state.
    */
   public void addRow(PortletRequest request, Object newCellData) {
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);
      myTableModel.addRow(newCellData);
   }

   /**
    * Deletes a row from the table model displayed by this state.
    */
   public void deleteRow(PortletRequest request, int rowIndex) {
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);
      myTableModel.removeRow(rowIndex);
   }

   /**
    * Invalidates the row - this causes the cell data of the row to be refreshed.
    */
   public void invalidateRow(PortletRequest request, int rowIndex) {
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);

      // Get this row of data
      Object rowData = myTableModel.getRowData(rowIndex);
      // Rows that are not BaseCellData are left unchanged.
      if (rowData instanceof BaseCellData) {
         BaseCellData cellData = (BaseCellData) rowData;
         cellData.setCellData(request);
      }
   }

   /**
    * Column names for the table
    */
   public String[] getColumnNames(PortletRequest request) {
      // Only read when a model is first created, so a change here does not affect a model already
      // in the session. The default is one column with an empty name.
      return new String[] {""};
   }

   /**
    * Searchable to be used to populate the table model.
    */
   public Searchable getSearchable(PortletRequest request) {
      if (logger.isLogging(111))
         logger.entry(111, "getSearchable(request) " + toDebugString());

      // See if can get searchable from SearchableManager
      Searchable aSearchable = SearchableManager.getSearchable(request, searchableKey, "session");
      if (aSearchable == null) {
         return AdminPortletUtils.getSearchable(request, searchableScope, 
                                                searchableKey, searchableClassName, 
                                                searchableResourceType);
      }

      return aSearchable;
   }

   /**
    * Repopulates the table model from the current searchable and then
    * clears the searchable's results.
    */
   public void updateSearchableResults(PortletRequest request) {
      if (logger.isLogging(111))
         logger.entry(111, "updateSearchableResults()" + toDebugString());

      Searchable aSearchable = getSearchable(request);
      // With no searchable the table is left as it is. Otherwise its results are cleared only
      // after the table has been repopulated from them.
      if (aSearchable != null) {

         //update the table, update search result
         populateTableModel(request, aSearchable);
         //clear out the search results
         aSearchable.setResults(null);
      }
   }

   /**
    * Getter for property cellDataClass.
    * @return Value of property cellDataClass.
    */
   public Class getCellDataClass() {
      return cellDataClass;
   }

   /**
    * Setter for property cellDataClass.
    * @param cellDataClass New value of property cellDataClass.
    */
   public void setCellDataClass(Class cellDataClass) {
      this.cellDataClass = cellDataClass;
   }

   /**
    * Cleans up after this state.
    * Removes the session attributes of the state's action form and searchable
    * and clears the rows of the table model.
    */
   public void cleanup(PortletRequest request) {
      if (logger.isLogging(111))
         logger.entry(111, "cleanup");

      // Runs first so attributes set through setAttribute are removed before the keyed attributes
      // below.
      super.cleanup(request);

      PortletSession session = request.getPortletSession(false);

      // Remove attributes
      if ((actionFormKey != null) && (session.getAttribute(actionFormKey) != null)) {
         session.removeAttribute(actionFormKey);
      }
      if ((searchableKey != null) && (session.getAttribute(searchableKey) != null)) {
         session.removeAttribute(searchableKey);
      }

      // Delete table model rows
      AdminTableModel myTableModel = (AdminTableModel) getTableModel(request);
      myTableModel.clear();
   }

   /**
    * Generate a string that gives the debug state of this state.  Derived
    * classes should place the return from the parent's implmentation at the top
    * of the outpub generated.
    */
   public String toDebugString() {
      StringBuffer sb = new StringBuffer();

      sb.append("BaseTableModelState:=[ ");

      //base
      String s = super.toDebugString();
      // The parent output comes first, so the result reads "BaseTableModelState:=[ BaseState:=[
      // ... ]tableModelKey=[...]... ]".
      sb.append(s);

      //add state values
      sb.append("tableModelKey=[" + tableModelKey + "]");
      sb.append("searchableKey=[" + searchableKey + "]");
      sb.append("actionFormKey=[" + actionFormKey + "]");
      sb.append("searchableScope=[" + searchableScope + "]");
      sb.append("searchableClassName=[" + searchableClassName + "]");
      sb.append("searchableResourceType=[" + searchableResourceType + "]");

      //add key state things
      if (cellDataClass == null) {
         sb.append("cellDataClass=[null]");
      } else {
         sb.append("cellDataClass=[" + cellDataClass.getName() + "]");
      }
      if (itemClass == null) {
         sb.append("itemClass=[null]");
      } else {
         sb.append("itemClass=[" + itemClass.getName() + "]");
      }

      sb.append(" ]");

      return sb.toString().trim();
   }


   //
   // Getters & Setters
   //
   /**
    * Returns the actionFormKey.
    * @return String
    */
   public String getActionFormKey() {
      return actionFormKey;
   }

   /**
    * Returns the searchableKey.
    * @return String
    */
   public String getSearchableKey() {
      return searchableKey;
   }

   /**
    * Returns the tableModelKey.
    * @return String
    */
   public String getTableModelKey() {
      return tableModelKey;
   }

   /**
    * @return Class
    */
   public Class getItemClass() {
      return itemClass;
   }

   /**
    * @param class1
    */
   public void setItemClass(Class class1) {
      itemClass = class1;
   }

}
