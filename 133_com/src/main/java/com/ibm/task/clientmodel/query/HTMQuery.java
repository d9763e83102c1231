package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryAttributes;
import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.Localization;
import com.ibm.bpc.clientcore.exception.CommunicationException;
import com.ibm.bpc.clientcore.query.BPCQueryPropertyExt;
import com.ibm.bpc.clientcore.util.QueryUtils;
import com.ibm.bpe.api.OID;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.util.Assert;
import com.ibm.bpe.util.TraceLogger;
import com.ibm.task.api.HumanTaskManagerService;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.HTMConnection;
import com.ibm.task.clientmodel.exception.HTMQueryException;
import com.ibm.task.clientmodel.util.HTMUtils;
import com.ibm.task.clientmodel.util.LocalisedDescEntry;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

/**
 * Abstract base class for queries against the Human Task Manager. Extends the
 * {@linkplain BPCQueryPropertyExt BPCQueryPropertyExt} class by:
 * <ul>
 * <li>enforcing the saving of the connection which is to be used for the
 * query execution
 * <li>defining generic query execution methods for subclasses
 * <li>selecting and caching localised descriptions
 * </ul>
 * 
 */
public abstract class HTMQuery extends BPCQueryPropertyExt implements
		Localization {
	
	private HTMConnection connection;
	
	private boolean queryForTaskTemplateDesc = true;
	private boolean queryForEscTemplateDesc = true;
	
	// performance improvement: cache descriptions (actually display name and 
	// description) during a session of the task client
	private static HashMap<String, LocalisedDescEntry> T_TEMP_DESC_CACHE = 
		new HashMap<String, LocalisedDescEntry>();
	
	private static HashMap<String, LocalisedDescEntry> E_TEMP_DESC_CACHE = 
		new HashMap<String, LocalisedDescEntry>();

	/**
	 * Creates a new, empty <code>HTMQuery</code>.
	 */
	public HTMQuery() {
	}

	/**
	 * Creates a new <code>HTMQuery</code> with given query attributes.
	 * 
	 * @param queryAttributes
	 *            The query attributes that are contained in this query
	 */
	public HTMQuery(BPCQueryAttributes queryAttributes) {
		super(queryAttributes);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.bpc.clientcore.query.BPCQueryExt#getWhereClause()
	 */
	@Override
	public String getWhereClause() {
		// Only delegates to the superclass; overriding it keeps the where clause reachable from
		// subclasses in this package.
		return super.getWhereClause();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.bpc.clientcore.query.BPCQuery#executeBPCQuery()
	 */
	public List executeBPCQuery() throws ClientException {
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.entry();
		}

		List result = null;
		
		// A connection must be set before executing; getService() relies on it to look up the task
		// manager service.
		Assert.assertion(getConnection() != null,
				"No connection set for query" + this.getClass());
		
		// execute the HTM query
		result = executeHTMQuery();

		if (BPCClientTrace.isTracing) {
			// Assumes executeHTMQuery returns a non-null list when tracing is on.
			BPCClientTrace.exit("Returning " + result.size() + " items");
		}
		
		return result;
	}
	
	/**
	 * Executes the query and returns a list of result objects
	 * 
	 * @return <code>List</code> The list of objects returned by the
	 *         query
	 * @throws ClientException
	 */
	protected abstract List executeHTMQuery() throws ClientException;
	
	/**
	 * Performs the query. Subclasses should invoke this method when they need
	 * to execute the query in a manner that is not supported by the convenience
	 * methods.
	 * 
	 * @return <code>QueryResultSet</code> The list of results returned by the
	 *         query.
	 * @throws HTMQueryException
	 *             Thrown if an error occurs during the execution of the query.
	 *             The HTMQueryException wraps the original exception.
	 */
	protected QueryResultSet executeGenericHTMQuery() throws ClientException {
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.entry();
		}

		// Runs the query with this query's own select, where and order clauses and its threshold.
		QueryResultSet resultSet = executeGenericHTMQuery(getSelectClause(),
				getWhereClause(), getOrderClause(), getThreshold());

		return resultSet;
	}
	
	/**
	 * Performs the query. Subclasses should invoke this method when they need
	 * to execute the query in a manner that is not supported by the convenience
	 * methods.
	 * 
	 * @return <code>QueryResultSet</code> The list of results returned by the
	 *         query.
	 * @throws HTMQueryException
	 *             Thrown if an error occurs during the execution of the query.
	 *             The HTMQueryException wraps the original exception.
	 */
	protected QueryResultSet executeGenericHTMQuery(String selectClause,
			String whereClause, String orderClause, Integer threshold)
			throws ClientException {
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.entry(getQueryString(selectClause, whereClause,
					orderClause, threshold));
		}
		// set the complete where clause
		whereClause = updateWhereClause(whereClause);

		QueryResultSet resultSet = null;
		try {
			HumanTaskManagerService htmService = getService();
			// getUseQueryAll chooses between queryAll and query; both receive the same select,
			// where, order clause and threshold.
			if (getUseQueryAll()) {
				resultSet = htmService.queryAll(selectClause, whereClause,
						orderClause, null, threshold, null);
			} else {
				resultSet = htmService.query(selectClause, whereClause,
						orderClause, threshold, null);
			}
		} catch (TaskException htme) {
			// The exception carries the full query string so the failing statement can be traced.
			throw new HTMQueryException(new Object[] { getQueryString(
					selectClause, whereClause, orderClause, threshold) }, htme);
		} catch (RemoteException rmie) {
			// Remote and EJB failures are reported only with the query class, and the original
			// exception is not passed on.
			throw new CommunicationException(new Object[] { this.getClass() });
		} catch (EJBException ejbe) {
			throw new CommunicationException(new Object[] { this.getClass() });
		}

		if (BPCClientTrace.isTracing) {
			BPCClientTrace.exit("result size: "
					+ (resultSet==null ? 0 : resultSet.size()));
		}
		
		return resultSet;
	}
	
	/**
	 * Get the connection object for the filter
	 * 
	 * @return connection
	 *            The connection object
	 */
	public HTMConnection getConnection() {
		return this.connection;
	}

	/**
	 * Set the connection object for the filter
	 * 
	 * @param connection
	 *            The connection object
	 */
	public void setConnection(HTMConnection connection) {
		// The admin and monitor flags are derived from the connection, so they are refreshed every
		// time a connection is set.
		this.connection = connection;
		setSystemAdmin(HTMUtils.isHTMSystemAdministrator(connection));
		setSystemMonitor(HTMUtils.isHTMSystemMonitor(connection));
	}

	/**
	 * Gets the handle to the task manager service.
	 * 
	 * @return HumanTaskManagerService an instance of the task manager service
	 * @throws ClientException
	 *             if there is an error trying to obtain the HumanTaskManagerService
	 */
	public HumanTaskManagerService getService() throws ClientException {
		Assert.assertion(getConnection() != null,
				"No connection set for query" + this.getClass());

		return HTMUtils.getHumanTaskManagerService(getConnection());
	}
	
	/**
	 * Executes a description query for task templates.
	 * 
	 * @return QueryResultSet
	 */
	protected QueryResultSet executeTaskTemplateDescQuery(String whereClause) throws ClientException {
		// The where clause is passed through unchanged; updateWhereClause is applied later in
		// executeGenericHTMQuery.
		return executeDescQuery(getSelectClauseTaskTemplateDesc(), whereClause);
	}
	
	/**
	 * Executes a description query for escalation templates.
	 * 
	 * @return QueryResultSet
	 */
	protected QueryResultSet executeEscalationTemplateDescQuery(String whereClause) throws ClientException {
		return executeDescQuery(getSelectClauseEscalationTemplateDesc(), whereClause);
	}
	
	/**
	 * Executes a description query on the database
	 * @return QueryResultSet
	 */
	protected QueryResultSet executeDescQuery(String selectClause, String whereClause) throws ClientException {
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.entry();
		}
		
		// Description queries reuse this query's order clause and threshold, so a threshold also
		// limits the number of description rows.
		QueryResultSet rs = executeGenericHTMQuery(selectClause, whereClause, getOrderClause(), getThreshold());
		
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.exit("result size: "
					+ (rs==null ? 0 : rs.size()));
		}
		return rs;
	}
	
	/**
	 * @return String returns the SQL for selecting the localised names of the task instances
	 */
	protected String getSelectTaskInstanceDesc() {
		return getSelectDesc("TASK_DESC");
	}
	
	/**
	 * @return String returns the SQL for selecting the localised names of the task templates
	 */
	protected String getSelectClauseTaskTemplateDesc() {
		return getSelectClauseTemplateDesc("TASK_TEMPL_DESC", "TASK_TEMPL");
	}
	
	/**
	 * @return String returns the SQL for selecting the localised names of the escalations
	 */
	protected String getSelectEscalationDesc() {
		return getSelectDesc("ESCALATION_DESC");
	}
	
	/**
	 * @return String returns the SQL for selecting the localised names of the escalation templates
	 */
	protected String getSelectClauseEscalationTemplateDesc() {
		return getSelectClauseTemplateDesc("ESC_TEMPL_DESC", "ESC_TEMPL");
	}
	
	/**
	 * @param descTableName
	 * @param templateTableName
	 * @return String returns the SQL for selecting the localised names for a given table name
	 */
	private String getSelectClauseTemplateDesc(String descTableName, String templateTableName) {
		
		// Columns are the entity id, the template NAME and the localised description columns;
		// DISTINCT collapses identical rows produced by the description joins.
		StringBuffer select = new StringBuffer(75);
		select.append("DISTINCT ");
		select.append(getTableName() + "." + getIdColumnName());
		select.append(", ");
		select.append(templateTableName + ".NAME");
		select.append(", ");
		select.append(getSelectDesc(descTableName));

		String result = select.toString();
		
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, result);
		}
		return result;
	}
	
	/**
	 * @param descName the name of the description table, e.g. 'TASK_DESC'
	 * or 'ESCALATION_DESC'
	 * @return String The SQL string for select the desired description
	 */
	private String getSelectDesc(String descName) {
		StringBuffer select = new StringBuffer(75);
		
		// first add the key word default
		select.append(getSelectDescForLocale(descName, "default", "1"));
		
		// With no locale, only the default description columns are selected.
		if (getLocale() != null) {
			String localeName = getLocale().toString();
			select.append(", ");
			select.append(getSelectDescForLocale(descName, localeName, "2"));
			
			// if the locale contains a country part
			if (localeName.indexOf('_') > 0) {
				// additionally select the language only
				select.append(", ");
				// Takes the first two characters of the locale string as the language part.
				select.append(getSelectDescForLocale(descName, localeName.substring(0, 2), "3"));
			}
		}
		
		String result = select.toString();
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, result);
		}
		
		return result;
		
	}
	
	/**
	 * Gets the SQL condition for selecting the name for the given locale
	 * of the entity.
	 * 
	 * @param descName the name of the description table, e.g. 'TASK_DESC'
	 * or 'ESCALATION_DESC'
	 * @param locale the given locale which should be selected
	 * @param suffix the suffix appended to the table name
	 * @return the constructed HTM query select condition as a String
	 */
	private String getSelectDescForLocale(String descName, String locale, String suffix) {
		StringBuffer condition = new StringBuffer(75);
		
		// select language
		String languageColumn = descName + suffix + ".LOCALE";
		// Aliases drop the dot, e.g. TASK_DESC2.LOCALE becomes TASK_DESC2LOCALE. addDescValues
		// splits these aliases back into key and column, so the prefix format must stay descName +
		// suffix.
		String languageColumnAlias = descName + suffix + "LOCALE";
		condition.append(languageColumn + " as " + languageColumnAlias);
		// entry must be included in result even if language is not present, i.e. left outer join
		String joinCondition = QueryUtils.getEqualStringCondition(languageColumn, locale);
		condition.append(" [AOJP:" + joinCondition + "]");
			
		// select name
		String displayNameColumn = descName + suffix + ".DISPLAY_NAME";
		String displayNameColumnAlias = descName + suffix + "DISPLAY_NAME";
		condition.append(", " + displayNameColumn + " as " + displayNameColumnAlias);

		// select description
		String descColumn = descName + suffix + ".DESCRIPTION";
		String descColumnAlias = descName + suffix + "DESCRIPTION";
		condition.append(", " + descColumn + " as " + descColumnAlias);

		return condition.toString();
	}
	
	/**
	 * @return a Map with the localised task template description values consisting of map entries:
	 * task template OID as key and a LocalisedDescEntry object as value
	 */
	protected Map<String, LocalisedDescEntry> getTaskTemplateDescValues(QueryResultSet rs) {
		return getTemplateDescValues(rs, "TASK_TEMPL_DESC", "TASK_TEMPL", "taskTemplate");
	}
	
	/**
	 * @return a Map with the localised escalation template description values consisting of map entries:
	 * escalation template OID as key and a LocalisedDescEntry object as value
	 */
	protected Map<String, LocalisedDescEntry> getEscalationTemplateDescValues(QueryResultSet rs) {
		return getTemplateDescValues(rs, "ESC_TEMPL_DESC", "ESC_TEMPL", "escalationTemplate");
	}
	
	/**
	 * @return a Map with the localised template description values consisting of map entries:
	 * template OID as key and a LocalisedDescEntry object as value
	 */
	private Map<String, LocalisedDescEntry> getTemplateDescValues(QueryResultSet rs, String descTableName, String templateTableName, String entity) {
		Map<String, LocalisedDescEntry> resultMap = new HashMap<String, LocalisedDescEntry>(rs.size());
		
		//iterate the result set of the query
		while (rs.next()) {
			resultMap = addDescValues(resultMap, rs, descTableName, templateTableName, entity);
		}
		return resultMap;
	}
	
	/**
	 * @return a Map with the localised task instance description values consisting of map entries:
	 * task instance OID as key and a LocalisedDescEntry object as value
	 */
	protected Map<String, LocalisedDescEntry> getTaskInstanceDescValues(QueryResultSet rs) {
		return getInstanceDescValues(rs, "TASK_DESC", "TASK", "taskInstance");
	}
	
	/**
	 * @return a Map with the localised escalation description values consisting of map entries:
	 * escalation OID as key and a LocalisedDescEntry object as value
	 */
	protected Map<String, LocalisedDescEntry> getEscalationDescValues(QueryResultSet rs) {
		return getInstanceDescValues(rs, "ESCALATION_DESC", "ESCALATION", "escalation");
	}
	
	/**
	 * @return a Map with the localised instance description values consisting of map entries:
	 * instance OID as key and a LocalisedDescEntry object as value
	 */
	private Map<String, LocalisedDescEntry> getInstanceDescValues(QueryResultSet rs, String descTableName, String taskTableName, String entity) {
		Map<String, LocalisedDescEntry> resultMap = new HashMap<String, LocalisedDescEntry>(rs.size());
		//if there is a first result, it has to be analysed
		if (rs.first()) {
			resultMap = addDescValues(resultMap, rs, descTableName, taskTableName, entity);
		}
		
		//iterate the result set of the query
		while (rs.next()) {
			resultMap = addDescValues(resultMap, rs, descTableName, taskTableName, entity);
		}
		return resultMap;
	}
	
	/**
	 * Function to add a line of values in the result set (rs) to the current Map (map) of
	 * entities.
	 * @param map Current Map of entities.
	 * @param rs Current line of result values.
	 * @param descTableName The name of the description table where the localised values
	 * are taken from.
	 * @return A Map consisting of the old Map of results and the newly added entry.
	 */
	private Map<String, LocalisedDescEntry> addDescValues(Map<String, LocalisedDescEntry> map, QueryResultSet rs, String descTableName, String entityTableName, String entity) {
		OID oid = null;
		String name = null;
		Map<String, LocalisedDescEntry> descEntryMap = new HashMap<String,LocalisedDescEntry>(3);
		//iterate the columns of the current row
		for (int i = 1; i <= rs.numberColumns(); i++) {
			String tableDisplayName = rs.getTableDisplayName(i);
			String columnDisplayName = rs.getColumnDisplayName(i);
			// Columns are matched by table and column display name, not by position, so the order
			// of the select clause does not matter here.
			if (getTableName().equalsIgnoreCase(tableDisplayName) && getIdColumnName().equalsIgnoreCase(columnDisplayName)) {
				oid = rs.getOID(i);
			}
			if (entityTableName.equalsIgnoreCase(tableDisplayName) && "NAME".equalsIgnoreCase(columnDisplayName)) {
				name = rs.getString(i);
			}
			if (tableDisplayName.equalsIgnoreCase(descTableName)) {
				String value = rs.getString(i);
				//gets the unique key for a set of description values
				int keyLength = descTableName.length() + 1;
				String descKey = columnDisplayName.substring(0, keyLength);
				String descColumnName = columnDisplayName.substring(keyLength);
				// Each suffix yields one entry collecting LOCALE, DISPLAY_NAME and DESCRIPTION for
				// that locale, so a row holds at most three candidate entries.
				LocalisedDescEntry currentDesc = descEntryMap.get(descKey);
				if(currentDesc == null){
					currentDesc = new LocalisedDescEntry();
					currentDesc.setName(name);
					descEntryMap.put(descKey, currentDesc);
				}
				if ("LOCALE".equalsIgnoreCase(descColumnName)) {
					currentDesc.setLocaleString(value);
				}
				if ("DISPLAY_NAME".equalsIgnoreCase(descColumnName)) {
					currentDesc.setDisplayName(value);
				}
				if ("DESCRIPTION".equalsIgnoreCase(descColumnName)) {
					currentDesc.setDescription(value);
				}
				
			}
		}
		//now descEntryMap contains all entries with the same OID for a localised
		//set of descriptions
		LocalisedDescEntry foundEntry = null;
		//finds the description which best fits the current Locale
		if(descEntryMap.size() > 0){
			List<LocalisedDescEntry> descriptions = new ArrayList<LocalisedDescEntry>(descEntryMap.values());
			if(BPCClientTrace.isTracing) {
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, entity + " oid=" + oid + "\n" + descriptions);
			}
			// Picks the candidate that best fits getLocale() among the default, full-locale and
			// language-only entries.
			foundEntry = LocalisedDescEntry.getDescForLocale(descriptions, getLocale(), entity);
		}
		if(foundEntry == null){
			foundEntry = new LocalisedDescEntry();
		}
		
		// The template or instance NAME is set on the chosen entry, and on a new empty entry when
		// no localised description matched, so every entry carries the name.
		foundEntry.setName(name);
		// The row must contain the id column of getTableName(); oid is dereferenced without a
		// check. A later row with the same OID replaces the earlier entry.
		map.put(oid.toString(), foundEntry);
		return map;
	}
	
	
	/**
	 * Gets the attributes of the task template filter.
	 * 
	 * @return Returns the task template filter attributes.
	 */
	public TaskTemplateFilterAttributes getTaskTemplateFilterAttributes(){
		// The filter attributes registered under TaskTemplateFilterAttributes.TYPE are cast to
		// that class.
		return (TaskTemplateFilterAttributes) this.getQueryAttributes().getFilterAttributes(TaskTemplateFilterAttributes.TYPE);
	}
	
	/**
	 * Gets the attributes of the task instance filter.
	 * 
	 * @return Returns the task instance filter attributes.
	 */
	public TaskInstanceFilterAttributes getTaskInstanceFilterAttributes(){
		return (TaskInstanceFilterAttributes) this.getQueryAttributes().getFilterAttributes(TaskInstanceFilterAttributes.TYPE);
	}
	
	/**
	 * Gets the attributes of the escalation filter.
	 * 
	 * @return Returns the escalation filter attributes.
	 */
	public EscalationFilterAttributes getEscalationFilterAttributes(){
		return (EscalationFilterAttributes) this.getQueryAttributes().getFilterAttributes(EscalationFilterAttributes.TYPE);
	}
	
	/**
	 * Gets the attributes of the work item filter.
	 * 
	 * @return Returns the work item filter attributes.
	 */
	public WorkItemFilterAttributes getWorkItemAdministrationFilterAttributes(){
		return (WorkItemFilterAttributes) this.getQueryAttributes().getFilterAttributes(WorkItemFilterAttributes.TYPE);
	}
		
	
	/**
	 *  Checks the description cache for the correct corresponding task template description.
	 *  Sets the boolean queryForTaskTemplateDesc.
	 */
	protected void checkDescCacheForTaskTemplate(String templateId) {
		
		// The flag starts true and stays true once set; only resetQueryForTaskTemplateDesc clears
		// it. Callers reset it, then check each template id, and a single cache miss means the
		// description query is needed.
		if (!queryForTaskTemplateDesc) {
			// only check the cache if queryForTaskTemplateDesc == false
			LocalisedDescEntry cached;
			synchronized (T_TEMP_DESC_CACHE) {
				cached = T_TEMP_DESC_CACHE.get(getLocale().toString() + "" + templateId);
			}
			if (cached == null) {
				queryForTaskTemplateDesc = true;
			}
		}
	}	

	/**
	 * Sets the boolean queryForTaskTemplateDesc to false
	 */
	protected void resetQueryForTaskTemplateDesc() {
		queryForTaskTemplateDesc = false;
	}	
	
	protected boolean getQueryForTaskTemplateDesc() {
		
		if (BPCClientTrace.isTracing) {
			BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Items in task template description cache: " + T_TEMP_DESC_CACHE.size());
		}
		return queryForTaskTemplateDesc;
	}	
	
	/**
	 * Gets a localised description entry from the task template desc cache.
	 * 
	 * @return matching task template description entry
	 */
	protected LocalisedDescEntry getTaskTemplateDescriptionFromCache(String templateId) {
		LocalisedDescEntry result = null;
		
		// Returns null on a miss; the caller then has to run the description query.
		Object o;
		synchronized (T_TEMP_DESC_CACHE) {
			o = T_TEMP_DESC_CACHE.get(getLocale().toString() + "" + templateId);
		}
		if (o != null) {
			result = (LocalisedDescEntry) o;
			
			if (BPCClientTrace.isTracing) {
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Returning task template description from cache: " + templateId + " >> " + result.toString());
			}
		}	
		
		return result;
	}	
	
	/**
	 * Adds a new description entry to the task template desc cache
	 */
	protected void addTaskTemplateDescriptionToCache(String templateId, LocalisedDescEntry entry) {
			
		if (BPCClientTrace.isTracing) {
			if (entry != null) {
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Added task template description to cache: " + templateId + " >> " + entry.toString()); 
			}
		}
		
		// The cache is static, so entries are shared by all query instances and are never removed.
		// A null entry is stored as is and reads back as a miss.
		synchronized (T_TEMP_DESC_CACHE) {
			T_TEMP_DESC_CACHE.put(getLocale().toString() + "" + templateId, entry);
		}
	}	
	
    
	// Escalation templates
    
    /**
     * Checks the escalation template description cache for the template id
     * to decide whether the description query has to be made or not.
     */
    protected void checkDescCacheForEscTemplate(String templateId) {
		// Same rule as for task templates: once true, the flag stays true until
		// resetQueryForEscTemplateDesc.
		if (!queryForEscTemplateDesc) {
			// only check the cache if queryForEscTemplateDesc == false
			LocalisedDescEntry cached;
			synchronized (E_TEMP_DESC_CACHE) {
				cached = E_TEMP_DESC_CACHE.get(getLocale().toString() + "" + templateId);
			}
			if (cached == null) {
				queryForEscTemplateDesc = true;
			}
		}
    }
    
    /**
     * Set the boolean to false.
     */
    protected void resetQueryForEscTemplateDesc(){
        queryForEscTemplateDesc = false;
    }

    /**
     * Getter for the boolean which decides whether the description query has to be made.
     */
    protected boolean getQueryForEscTemplateDesc(){
        if (BPCClientTrace.isTracing) {
			BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Items in escalation template description cache: " + E_TEMP_DESC_CACHE.size());
		}
        return queryForEscTemplateDesc;
    }

    protected LocalisedDescEntry getEscTemplateDescriptionFromCache(String templateId) {
        LocalisedDescEntry result = null;
		
		Object o;
		synchronized (E_TEMP_DESC_CACHE) {
			o = E_TEMP_DESC_CACHE.get(getLocale().toString() + "" + templateId);
		}
		if (o != null) {
			result = (LocalisedDescEntry) o;
			
			if (BPCClientTrace.isTracing) {
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Returning escalation template description from cache: " + templateId + " >> " + result.toString());
			}
		}	
		return result;
    }
    
    /**
     * Add a new description entry for the escalation template.
     */
    protected void addEscTemplateDescriptionToCache(String templateId, LocalisedDescEntry entry) {
        if (BPCClientTrace.isTracing) {
			if (entry != null) {
				BPCClientTrace.trace(TraceLogger.TYPE_DEBUG, "Added escalation template description to cache: " + templateId + " >> " + entry.toString()); 
			}
		}
		
		// Shared static cache keyed by locale string plus template id; getLocale() must not be
		// null.
		synchronized (E_TEMP_DESC_CACHE) {
			E_TEMP_DESC_CACHE.put(getLocale().toString() + "" + templateId, entry);
		}
    }
    
}
