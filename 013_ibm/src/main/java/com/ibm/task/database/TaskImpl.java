package com.ibm.task.database;

import com.ibm.bpe.api.OID;
import com.ibm.bpe.api.UTCDate;
import com.ibm.bpe.database.ActivityInstanceB;
import com.ibm.bpe.database.TaskInstance;
import com.ibm.bpe.database.TaskTemplate;
import com.ibm.bpe.database.Tom;
import com.ibm.bpe.util.Assert;
import com.ibm.task.api.ACOID;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.TKTID;
import com.ibm.task.api.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Task view over one task instance, built in one of three meta data types (A, B, C, see the
 * constants below). Most properties are plain snapshots. A subset has a setter that records a
 * "changed" flag, plus an "updateable" flag that only its own setter sets. Both kinds of flag
 * start false, and the class never resets a changed flag.
 */
public class TaskImpl implements Task {
	/** @exclude */
	public static final String COPYRIGHT = "\n\n" + "(C) Copyright IBM Corporation 2004, 2009.\n\n";
	
    /** ID of task instance.*/    
    private final TKIID _id;
    
    /** Primary key column values of task instance. */    
    private final String[] _pkValues;
		
	// Task persistent properties
	private int     	 _state = 0;
	private boolean 	 _suspended = false;
	private boolean 	 _adHoc = false;
	private boolean 	 _inline = false;
	private UTCDate      _activationTime = null;
	private UTCDate      _firstActivationTime = null;
	private UTCDate      _completionTime = null;
	private UTCDate      _lastModificationTime = null;
	private UTCDate      _lastStateChangeTime = null;
	private UTCDate 	 _expirationTime = null;
	private String 	     _originator = null;
	private String 	     _starter = null;
	private String 	     _owner = null;
	private OID          _containmentContextID = null;
	private OID     		 _parentContextID = null;
	private String       _name = null;
	private int    		 _kind = 0;
	private Map     	 _displayName = null;
	private Map      	 _description = null;
	private boolean		 _businessRelevant = false;
	private String		 _inputMessageTypeName = null;
	private String		 _outputMessageTypeName = null;
	private ACOID		 _applicationDefaultsID = null;
	private boolean      _supportsAutomaticClaim = false;
	private String       _calendarName = null;
	private String       _jNDINameOfCalendar = null;
	private UTCDate      _dueTime = null;	
	private String       _durationUntilDeleted = null;
	private String       _durationUntilDue = null;
	private String       _durationUntilExpires = null;	
	private boolean		 _escalated = false;
	private String       _jNDINameOfStaffPluginProvider = null;
	private String       _namespace = null;
	private Integer      _priority = null;
	private UTCDate      _startTime = null;
	private boolean		 _supportsDelegation = false;
	private boolean		 _supportsSubTasks = false;
	private TKIID    	 _topLevelTaskID = null;
	private TKIID        _followOnTaskID = null;         
	private TKTID        _taskTemplateID = null;
	private String       _taskTemplateName = null;
	private String       _type = null;
	private boolean		 _waitingForSubTask = false;
	private int          _contextAuthorizationOfOwner = 0;
	private boolean      _supportsClaimIfSuspended = false;
	private String       _eventHandlerName = null;
	private int          _positionInHierarchy = 0;
	private UTCDate      _resumptionTime = null;
	private int          _autoDeletionMode = 0;
	private String		 _definitionName = null;
	private String		 _definitionNamespace = null;
	private int			 _substitutionPolicy = 0;
	private boolean		 _supportsFollowOnTasks = false;
	private String		 _applicationName = null;
	private boolean		 _child = false;
	private UTCDate      _deletionTime = null;
	private int	         _assignmentType = 0;
	private	int			 _inheritedAuthorization = 0;
	private OID			 _invokedInstanceID = null;
	private int			 _invokedInstanceType = 0;
	private boolean		 _read = false;
	private boolean		 _transferredToWorkBasket = false;
	private String		 _workBasketName = null;	
	
	/** Hashmap for storing if the display name of a particular
	 *  locale has changed. The HashMap contains <Locale, Boolean>. 
	 *  A Boolean with value "true" indicates that the display name
	 *  has been modified */
	private Map _isDisplayNameChanged = new HashMap();
	
	/** Flag indicating if the display name of the task is updateable. */
	private boolean _isDisplayNameUpdateable = false;
	
	/** Hashmap for storing if the description name of a particular
	 *  locale has changed. The HashMap contains <Locale, Boolean>. 
	 *  A Boolean with value "true" indicates that the description 
	 *  has been modified */
	private Map _isDescriptionChanged = new HashMap();
	
	/** Flag indicating if the description of the task is updateable. */
	private boolean _isDescriptionUpdateable = false;
	
	/** Flag indicating if the "Supports claim if suspended"-property of the
     *  task has changed. */
	private boolean _isSupportsClaimIfSuspendedChanged = false;
	
	/** Flag indicating if the "Supports claim if suspended"-property of the
     *  task is updateable. */
	private boolean _isSupportsClaimIfSuspendedUpdateable = false;
	
	/** Flag indicating if the "Context authorization of owner"-property of the
     *  task has changed. */
	private boolean _isContextAuthorizationOfOwnerChanged = false;
	
	/** Flag indicating if the "Context authorization of owner"-property of the
     *  task is updateable. */
	private boolean _isContextAuthorizationOfOwnerUpdateable = false;
	
	 /** Flag indicating if the "Name"-property of the task has changed. */
	private boolean _isNameChanged = false;
	
	 /** Flag indicating if the "Name"-property of the task is updateable. */
	private boolean _isNameUpdateable = false;
	
	/** Flag indicating if the "namespace"-property of the task has changed. */
	private boolean _isNamespaceChanged = false;
	
	/** Flag indicating if the "namespace"-property of the task is updateable. */
	private boolean _isNamespaceUpdateable = false;
	
	/** Flag indicating if the "Duration Until Due"-property of the task has changed. */
	private boolean _isDurationUntilDueChanged = false;
	
	/** Flag indicating if the "Duration Until Due"-property of the task is updateable. */
	private boolean _isDurationUntilDueUpdateable = false;
	
	/** Flag indicating if the "Due Time"-property of the task has changed. */
	private boolean _isDueTimeChanged = false;
	
	/** Flag indicating if the "Due Time"-property of the task is updateable. */
	private boolean _isDueTimeUpdateable = false;
	
	/** Flag indicating if the "durationUntilDeleted"-property of the task has changed. */
	private boolean _isDurationUntilDeletedChanged = false;
	
	/** Flag indicating if the "durationUntilDeleted"-property of the task is updateable. */
	private boolean _isDurationUntilDeletedUpdateable = false;
	
	/** Flag indicating if the "DeletionTime"-property of the task has changed. */
	private boolean _isDeletionTimeChanged = false;
	
	/** Flag indicating if the "DeletionTime"-property of the task is updateable. */
	private boolean _isDeletionTimeUpdateable = false;
	
	/** Flag indicating if the "Priority"-property of the task has changed. */
	private boolean _isPriorityChanged = false;
	
	/** Flag indicating if the "Priority"-property of the task is updateable. */
	private boolean _isPriorityUpdateable = false;
	
	/** Flag indicating if the "Type"-property of the task has changed. */
	private boolean _isTypeChanged = false;
	
	/** Flag indicating if the "Type"-property of the task is updateable. */
	private boolean _isTypeUpdateable = false;
	
	/** Flag indicating if the "SupportsDelegation"-property of the Task has changed. */
	private boolean _isSupportsDelegationChanged = false;	
	
	/** Flag indicating if the "SupportsDelegation"-property of the Task is updateable. */
	private boolean _isSupportsDelegationUpdateable = false;	
	
	/** Flag indicating if the "SupportsSubTasks"-property of the Task has changed. */
	private boolean _isSupportsSubTasksChanged = false;	
	
	/** Flag indicating if the "SupportsSubTasks"-property of the Task is updateable. */
	private boolean _isSupportsSubTasksUpdateable = false;	
	
	/** Flag indicating if the "BusinessRelevance"-property of the Task has changed. */
	private boolean _isBusinessRelevanceChanged = false;	
	
	/** Flag indicating if the "BusinessRelevance"-property of the Task is updateable. */
	private boolean _isBusinessRelevanceUpdateable = false;
	
	/** Flag indicating if the "eventHandlerName"-property of the Task has changed. */
	private boolean _isEventHandlerNameChanged = false;	
	
	/** Flag indicating if the "eventHandlerName"-property of the Task is updateable. */
	private boolean _isEventHandlerNameUpdateable = false;
	
	/** Flag indicating if the "parentContextID"-property of the Task has changed. */
	private boolean _isParentContextIDChanged = false;	
	
	/** Flag indicating if the "parentContextID"-property of the Task is updateable. */
	private boolean _isParentContextIDUpdateable = false;	
	
	/** Flag indicating if the "SupportsFollowOnTasks"-property of the Task has changed. */
	private boolean _isSupportsFollowOnTasksChanged = false;	
	
	/** Flag indicating if the "SupportsFollowOnTasks"-property of the Task is updateable. */
	private boolean _isSupportsFollowOnTasksUpdateable = false;	
	
	/** Flag indicating if the "durationUntilExpires"-property of the Task has changed. */
	private boolean _isDurationUntilExpiresChanged = false;	
	
	/** Flag indicating if the "durationUntilExpires"-property of the Task is updateable. */
	private boolean _isDurationUntilExpiresUpdateable = false;	
	
	/** Flag indicating if the "ExpirationTime"-property of the Task has changed. */
	private boolean _isExpirationTimeChanged = false;	
	
	/** Flag indicating if the "ExpirationTime"-property of the Task is updateable. */
	private boolean _isExpirationTimeUpdateable = false;	
	
	/** Flag indicating if the "isEscalated"-property of the Task has changed. */
	private boolean _isEscalatedChanged = false;	
	
	/** Flag indicating if the "isEscalated"-property of the Task is updateable. */
	private boolean _isEscalatedUpdateable = false;	
	
	/** Flag indicating if the "isRead"-property of the Task has changed. */
	private boolean _isReadChanged = false;
	
	/** Flag indicating if the "isRead"-property of the Task is updateable. */
	private boolean _isReadUpdateable = false;
	
	/** Flag indicating if the "workBasketName"-property of the Task has changed. */
	private boolean _isWorkBasketNameChanged = false;
	
	/** Flag indicating if the "workBasketName"-property of the Task is updateable. */
	private boolean _isWorkBasketNameUpdateable = false;	

 	// Meta data type A. Only the task instance ID is set
    private static final short META_TYPE_A = 0;
    // Meta data type B. Created from an activity instance
    private static final short META_TYPE_B = 1;
    // Meta data type C. All properties are set from the task instance
    private static final short META_TYPE_C = 2;
    
    /** Indicates the current meta data type of persistent task instances. */	
	private short _objectMetaType;         
    
	/** Generated serial version UID for object serialization */
	private static final long serialVersionUID = 1L;
	
	/**
     *  Constructor of a task instance with meta data type A.
     */
    public TaskImpl(TKIID id)
	{
    	// Type A keeps only the ID. _objectMetaType is not assigned here and keeps the short
    	// default 0, which equals META_TYPE_A. Every other property stays at its field default,
    	// and _pkValues is null.
    	_id = id;
    	_pkValues = null;		
	}
	
	/**
     *  Constructor of a task instance with meta data type B.
     */
    public TaskImpl(Object tom,
    		        Object activityInstanceB,
    		        String inputMessageTypeName,
    		        OID containmentContextID,
    		        OID parentContextID,
    		        String outputMessageTypeName,
    		        int kind,
    		        Map displayName,
    		        Map description,
    		        boolean businessRelevant,
    		        String definitionName,
    		        String definitionNamespace,
    		        ACOID applicationDefaultsID)
	{
		// Both objects are required. They are typed Object, so a wrong runtime type fails in the
		// casts below with a ClassCastException.
		Assert.precondition(tom != null, "TOM is missing!");
		Assert.precondition(activityInstanceB != null, "TOM Object is missing!");
		
		Tom aTom = (Tom) tom;
    	ActivityInstanceB aActivityInstanceB = (ActivityInstanceB) activityInstanceB;
    	
    	// Type B leaves _id and _pkValues null and all properties at their field defaults.
    	_objectMetaType = META_TYPE_B;
    	_id = null;
    	_pkValues = null;		
	}
	
	/**
     *  Constructor of a task instance with meta data type C.
     */
    public TaskImpl(Object tomObject,
    		        Object taskInstanceObject,
    		        Map displayName,
    		        Map description,
    		        String inputMessageTypeName,
    		        String outputMessageTypeName,
    		        String definitionName,
    		        String definitionNamespace)
	{
		// The TOM and the task instance are required. Because the parameters are Object, an
		// argument of another type fails with a ClassCastException at the casts.
		Assert.precondition(tomObject != null, "TOM is missing!");
		Assert.precondition(taskInstanceObject != null, "TOM Object is missing!");
		
		Tom tom = (Tom) tomObject;
    	TaskInstance  taskInstance = (TaskInstance) taskInstanceObject;
    	
    	_objectMetaType = META_TYPE_C;
    	
        // May be null. Every fallback below checks it before use, so with no template a property
        // that is null on the instance stays null.
        TaskTemplate taskTemplate = taskInstance.getTaskTemplate(tom);
    	
        // For several column values lookup task template if value is not set
        // and task template is available
        _id = taskInstance.getTKIID();
    	// These values are the only input to equals and hashCode, so an instance built here can be
    	// compared only with others that also carry primary key values.
    	_pkValues = taskInstance.getPkColumnValues();
		_state = taskInstance.getState();
		_suspended = taskInstance.getIsSuspended();
		_adHoc = taskInstance.getIsAdHoc();
		_inline = taskInstance.getIsInline();
		_activationTime = taskInstance.getActivationTime();
		_firstActivationTime = taskInstance.getFirstActivationTime();
		_completionTime = taskInstance.getCompletionTime();
		_lastModificationTime = taskInstance.getLastModificationTime();
		_lastStateChangeTime = taskInstance.getLastStateChangeTime();
		_expirationTime = taskInstance.getExpirationTime();
		_originator = taskInstance.getOriginator();
		_starter = taskInstance.getStarter();
		_owner = taskInstance.getOwner();
		_containmentContextID = taskInstance.getContainmentContextID();
		_parentContextID = taskInstance.getParentContextID();
		_name = taskInstance.getName();
		// Fallback pattern: the template value is used only when the instance column is null. An
		// empty string on the instance is kept as is.
		if (_name == null && taskTemplate != null) {
			_name = taskTemplate.getName();
		}
		_kind = taskInstance.getKind(); 
		// Both maps are stored by reference, not copied. setDisplayName and setDescription write
		// into them, so the caller's maps see those entries. A null map makes the locale getters
		// return null, but the setters and the locale list methods then throw
		// NullPointerException.
		_displayName = displayName;
		_description = description;
		_businessRelevant = taskInstance.getBusinessRelevance();
		// The message type names, the definition name and the definition namespace come from the
		// arguments, not from the task instance or the template.
		_inputMessageTypeName = inputMessageTypeName;
		_outputMessageTypeName = outputMessageTypeName;
		_applicationDefaultsID = taskInstance.getApplicationDefaultsID();
		_supportsAutomaticClaim = taskInstance.getSupportsAutoClaim();
		_calendarName = taskInstance.getCalendarName();
		if (_calendarName == null && taskTemplate != null) {
			_calendarName = taskTemplate.getCalendarName();
		}
		_jNDINameOfCalendar = taskInstance.getJndiNameCalendar();
		if (_jNDINameOfCalendar == null && taskTemplate != null) {
			_jNDINameOfCalendar = taskTemplate.getJndiNameCalendar();
		}
		_dueTime = taskInstance.getDueTime();
		_durationUntilDeleted = taskInstance.getDurationUntilDeleted();
		_durationUntilDue = taskInstance.getDurationUntilDue();
		_durationUntilExpires = taskInstance.getDurationUntilExpires();		
		_escalated = taskInstance.getIsEscalated();
		_jNDINameOfStaffPluginProvider = taskInstance.getJndiNameStaffProvider();
		if (_jNDINameOfStaffPluginProvider == null && taskTemplate != null) {
			_jNDINameOfStaffPluginProvider = taskTemplate.getJndiNameStaffProvider();
		}
		_namespace = taskInstance.getNamespace();
		if (_namespace == null && taskTemplate != null) {
			_namespace = taskTemplate.getNamespace();
		}
		// Integer, not int, so getPriority returns null when the instance has no priority.
		_priority = taskInstance.getPriority();
		_startTime = taskInstance.getStartTime();
		_supportsDelegation = taskInstance.getSupportsDelegation();
		_supportsSubTasks = taskInstance.getSupportsSubTask();
		_topLevelTaskID = taskInstance.getTopTKIID();
		_followOnTaskID = taskInstance.getFollowOnTKIID();
		_taskTemplateID = taskInstance.getTKTID();
		// Looked up a second time. When it is null, _taskTemplateName falls back to the template
		// from the first lookup, and if both are null it stays null.
		TaskTemplate task = taskInstance.getTaskTemplate(tom);
		if (task != null) _taskTemplateName = task.getName();
		if (_taskTemplateName == null && taskTemplate != null) {
			_taskTemplateName = taskTemplate.getName();
		}
		_type = taskInstance.getType();
		if (_type == null && taskTemplate != null) {
			_type = taskTemplate.getType();
		}
		_waitingForSubTask = taskInstance.getIsWaitingForSubtask();
		_contextAuthorizationOfOwner = taskInstance.getContextAuthorization();
		_supportsClaimIfSuspended = taskInstance.getSupportsClaimSuspended();		
		_eventHandlerName = taskInstance.getEventHandlerName();
		if (_eventHandlerName == null && taskTemplate != null) {
			_eventHandlerName = taskTemplate.getEventHandlerName();
		}
		_positionInHierarchy = taskInstance.getHierarchyPosition();		
		_resumptionTime = taskInstance.getResumes();
		_autoDeletionMode = taskInstance.getAutoDeleteMode();
		_definitionName = definitionName;
		_definitionNamespace = definitionNamespace;
		_substitutionPolicy = taskInstance.getSubstitutionPolicy();
		_supportsFollowOnTasks = taskInstance.getSupportsFollowOnTask();
		_applicationName = taskInstance.getApplicationName();
		if (_applicationName == null && taskTemplate != null) {
			_applicationName = taskTemplate.getApplicationName();
		}		
		_child = taskInstance.getIsChild();
		_deletionTime = taskInstance.getDeletionTime();
		_assignmentType = taskInstance.getAssignmentType();
		_inheritedAuthorization = taskInstance.getInheritedAuth();
		_invokedInstanceID = taskInstance.getInvokedInstanceID();
		_invokedInstanceType = taskInstance.getInvokedInstanceType();
		_read = taskInstance.getIsRead();
		_transferredToWorkBasket = taskInstance.getIsTransferredToWorkBasket();
		_workBasketName = taskInstance.getWorkBasket();
	}
	
	/**
	 * Returns the ID of the task.
	 */
	public TKIID getID() {
		// Null for type B. For type C it is the ID read from the task instance.
		return _id;
	}
	
	/**
	 * Returns the state of the task.
	 */	
	public int getState() {
		return _state;
	}

	/**
	 * Returns a value indicating if the task is suspended or not.
	 */	
	public boolean isSuspended() {
		return _suspended;
	}

	/**
	 * Returns a value indicating if the task is ad-hoc or not.
	 */	
	public boolean isAdHoc() {
		return _adHoc;
	}
	
	/**
	 * Returns a value indicating whether the task is inline or not.
	 */	
	public boolean isInline() {
		return _inline;
	}

	/**
	 * Returns the activation time of the task, or null if it is not set.
	 */	
	public Calendar getActivationTime() {
		// Each call builds a new Calendar in the JVM's default time zone and locale. Changing the
		// returned object does not touch the stored value, and a missing value gives null, not an
		// exception.
		if (_activationTime != null) {	
			// Convert _activationTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_activationTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the first activation time of the task, or null if it is not set.
	 */	
	public Calendar getFirstActivationTime() {
		// Same conversion as getActivationTime: a new default-zone Calendar per call, or null when
		// unset.
		if (_firstActivationTime != null) {	
			// Convert _firstActivationTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_firstActivationTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}

	/**
	 * Returns the completion time of the task, or null if it is not set.
	 */	
	public Calendar getCompletionTime() {
		// A fresh Calendar per call, so callers may modify it freely. Returns null when no
		// completion time is stored.
		if (_completionTime != null) {	
			// Convert _completionTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_completionTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}

	/**
	 * Returns a gregorian representation of the last modification time of the task.
	 */	
	public Calendar getLastModificationTime() {
		
		// Despite the "gregorian" wording, Calendar.getInstance returns whatever calendar system
		// the default locale selects. Returns null when unset.
		if (_lastModificationTime != null) {
			// Convert _lastModificationTime of type UTCdate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_lastModificationTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}

	/**
	 * Returns a gregorian representation of the last state change of the task.
	 */	
	public Calendar getLastStateChangeTime() {

		// New Calendar per call in the default zone and locale. Returns null when unset.
		if (_lastStateChangeTime != null) {
			// Convert _lastStateChangeTime of type UTCdate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_lastStateChangeTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns a representation of the expiration time of the task, or null if it is not set.
	 */	
	public Calendar getExpirationTime() {
		// Null when unset, or after setExpirationTime(null).
		if (_expirationTime != null) {	
			// Convert _expirationTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_expirationTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the task originator. null is returned if no originator is set.
	 */	
	public String getOriginator() {
		return _originator;
	}
	
	/**
	 * Returns the task starter.
	 */	
	public String getStarter() {
		return _starter;
	}

	/**
	 * Returns the current owner.
	 */	
	public String getOwner() {
		return _owner;
	}
	
	/**
	 * Returns the containment context ID of the task.
	 */	
	public OID getContainmentContextID() {
		return _containmentContextID;
	} 

	/**
	 * Returns the parent context ID of the task.
	 * null if no parent context ID is set.	 
	 */	
	public OID getParentContextID() {
		return _parentContextID;
	}	
	
	/**
	 * Returns the name of the task.
	 */	
	public String getName() {
		return _name;
	}

	/**
	 * Returns the kind of the task.
	 */	
	public int getKind() {
		return _kind;
	}

	/**
	 * Returns the display name as java.lang.String of this task,
	 * for the specified locale given as a java.util.Locale instance.
	 */
	public String getDisplayName(Locale locale) {
		if (_displayName != null) {
			String locDisplayName = null;
			// With a null locale and exactly one entry, that entry is returned whatever its key.
			// With a null locale and several entries, only the "default" entry is used. A given
			// locale that is missing also falls back to "default". Example: {en: "A", default:
			// "B"} gives "B" for fr and for null, and {en: "A"} alone gives "A" for null but null
			// for fr.
			if (locale == null && _displayName.size() == 1) {
				locDisplayName = (String)_displayName.values().toArray()[0];
			} else if (locale == null) {
				// A new Locale("default") each time finds the stored key because Locale compares
				// by value, not by identity.
				locDisplayName = (String)_displayName.get(new Locale("default"));
			} else if (locale != null) {
				locDisplayName = (String)_displayName.get(locale);
				if (locDisplayName == null) {
					locDisplayName = (String)_displayName.get(new Locale("default"));
				}
			}
			return locDisplayName;
		} else {
			return null;
		}
	}

	/**
	 * Returns the locales for which a display name is available.
	 */	
	public List getLocalesOfDisplayNames() {
        List displayNameList = new ArrayList();
    	// Needs a non-null _displayName. Returns a fresh list each call, in the map's iteration
    	// order. A display name set with a null locale appears here as Locale("default"), never as
    	// null.
    	displayNameList.addAll(this._displayName.keySet());
    	return displayNameList;
	}
	
	/**
	 * Returns the description as java.lang.String of this task,
	 * for the specified locale given as a java.util.Locale instance.
	 */
	public String getDescription(Locale locale) {
		if (_description != null) {
			String locDescription = null;
			// Same resolution as getDisplayName: a single entry wins for a null locale, otherwise
			// the "default" entry, and a missing locale falls back to "default".
			if (locale == null && _description.size() == 1) {
				locDescription = (String)_description.values().toArray()[0];
			} else if (locale == null) {
				locDescription = (String)_description.get(new Locale("default"));
			} else if (locale != null) {
				locDescription = (String)_description.get(locale);
				if (locDescription == null) {
					locDescription = (String)_description.get(new Locale("default"));
				}
			}
			return locDescription;
		} else {
			return null;
		}
	}

	/**
	 * Returns the locales for which a description is available.
	 */	
	public List getLocalesOfDescriptions() {
        List descriptionList = new ArrayList();
        // Needs a non-null _description. Returns a fresh list in the map's iteration order.
        descriptionList.addAll(this._description.keySet());
    	return descriptionList;
	}

	/**
	 * Indicates if the task is business relevant or not.
	 */	
	public boolean isBusinessRelevant() {
		return _businessRelevant;
	}

	/**
	 * Returns the name of the task's input message type.
	 */	
	public String getInputMessageTypeName() {
		return _inputMessageTypeName;	
	}

	/**
	 * Returns the name of the task's output message type.
	 */	
	public String getOutputMessageTypeName() {
		return _outputMessageTypeName;	
	}
	
	/**
	 * Returns the Application Configuration Object ID.
	 */	
	public ACOID getApplicationDefaultsID() {
		return _applicationDefaultsID;
	}

	/**
	 * Indicates whether the task supports automatic claim.
	 */	
	public boolean supportsAutomaticClaim() {
		return _supportsAutomaticClaim;
	}

	/**
	 * Returns the name of calendar.
	 */	
	public String getCalendarName() {
		return _calendarName;
	}

	/**
	 * Returns the JNDI name of Calendar. The JNDI name specifies the calendar
	 * JNDI resource that is used by the task.
	 */	
	public String getJNDINameOfCalendar() {
		return _jNDINameOfCalendar;
	}

	/**
	 * Returns a representation of the due time of the task, or null if it is not set.
	 */	
	public Calendar getDueTime() {
		// Null when unset, or after setDueTime(null). Otherwise a new Calendar holding the stored
		// instant.
		if (_dueTime != null) {	
			// Convert _dueTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_dueTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the duration until deleted. The duration is represented as a
	 * string representation of a timer.
	 */	
	public String getDurationUntilDeleted() {
		return _durationUntilDeleted;
	}

	/**
	 * Returns the duration until due. The duration is represented
	 * as a string representation of a timer.
	 */	
	public String getDurationUntilDue() {
		return _durationUntilDue;
	}
	
	/**
	 * Returns the duration until expires. The duration is represented
	 * as a string representation of a timer.
	 */	
	public String getDurationUntilExpires() {
		return _durationUntilExpires;
	}	
	
	/**
	 * Indicates if the task has been escalated or not.
	 */	
	public boolean isEscalated() {
		return _escalated;
	}
	
	/**
	 * Returns the JNDI name of the staff plugin provider.
	 */	
	public String getJNDINameOfStaffPluginProvider() {
		return _jNDINameOfStaffPluginProvider;
	}

	/**
	 * Returns the namespace of the task.
	 */	
	public String getNamespace() {
		return _namespace;
	}

	/**
	 * Returns the priority of the task.
	 */	
	public Integer getPriority() {
		return _priority;
	}

	/**
	 * Returns the start time of the task, or null if it is not set.
	 */	
	public Calendar getStartTime() {
		// New Calendar per call. Returns null when no start time is stored.
		if (_startTime != null) {	
			// Convert _startTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_startTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}
	
	/**
	 * Indicates whether delegation is enabled or not.
	 */	
	public boolean supportsDelegation() {
		return _supportsDelegation;
	}

	/**
	 * Indicates whether subtasks are enabled or not.
	 */	
	public boolean supportsSubTasks() {
		return _supportsSubTasks;
	}
	
	/**
	 * Returns the top level task instance id.
	 */	
	public TKIID getTopLevelTaskID() {
		return _topLevelTaskID;
	}
	
	/**
	 * Returns the follow on task ID. null is returned if no follow on task ID is set.
	 */	
	public TKIID getFollowOnTaskID() {
		return _followOnTaskID;
	}	
	
	/**
	 * Returns the task template ID.
	 */	
	public TKTID getTaskTemplateID() {
		return _taskTemplateID;
	}

	/**
	 * Returns the name of the task template.
	 */	
	public String getTaskTemplateName() {
		return _taskTemplateName;
	}
	
	/**
	 * Returns the type of the task.
	 */	
	public String getType() {
		return _type;
	}
	
	/**
	 * Returns a value indicating whether task instance is waiting
	 * for a subtask to finish or not.
	 */	
	public boolean isWaitingForSubTask() {
		return _waitingForSubTask;
	}

	/**
	 * Returns the context authorization of the owner.
	 */	
	public int getContextAuthorizationOfOwner() {
		return _contextAuthorizationOfOwner;
	}

	/**
	 * Returns true if it is allowed to claim the task at
	 * runtime if the task is in suspended state.
	 */	
	public boolean supportsClaimIfSuspended() {
		return _supportsClaimIfSuspended;
	}
	
	/**
	 * Returns the name of the event handler.
	 */	
	public String getEventHandlerName() {
		return _eventHandlerName;
	}

	/**
	 * Returns the position of the task in the hierarchy.  
	 */	
	public int getPositionInHierarchy() {
		return _positionInHierarchy;
	}
	
	/**
	 * Returns the resumption time of a task, or null if it is not set.
	 */	
	public Calendar getResumptionTime() {
		// Returns null when no resumption time is stored.
		if (_resumptionTime != null) {	
			// Convert _resumptionTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_resumptionTime.getDate());
			return tmpCalendar;
		} else {
			return null;
		}
	}	
	
	/**
	 * Returns the auto deletion mode of the task. It indicates when the deletion 
	 * of a task will be performed.
	 */	
	public int getAutoDeletionMode() {
		return _autoDeletionMode;
	}

	/**
	 * Returns the definition name of the task.
	 */	
	public String getDefinitionName() {
		return _definitionName;
	}

	/**
	 * Returns the definition namespace of the task.
	 */	
	public String getDefinitionNamespace() {
		return _definitionNamespace;
	}

	/**
	 * Returns the substitution policy of the task.
	 */	
	public int getSubstitutionPolicy() {
		return _substitutionPolicy;
	}

	/**
	 * Indicates whether follow-on tasks are enabled or not.
	 */	
	public boolean supportsFollowOnTasks() {
		return _supportsFollowOnTasks;
	}

	/**
	 * Returns the name of the Business Process Application
	 */	
	public String getApplicationName() {
		return _applicationName;
	}

	/**
	 * Returns value indicating if it is a child task.
	 */	
	public boolean isChild() {
		return _child;
	}
	
	/**
	 * Returns a representation of the deletion time of the task, or null if it is not set.
	 */	
	public Calendar getDeletionTime() {
		// Null when unset, or after setDeletionTime(null).
		if (_deletionTime != null) {	
			// Convert _deletionTime of type UTCDate to an java.util.Calendar
			Calendar tmpCalendar = Calendar.getInstance();
			tmpCalendar.setTime(_deletionTime.getDate());
			return tmpCalendar;
		} else {			
			return null;
		}		
	}
	
	/**
	 * Returns the assignment type of the task.
	 */	
	public int getAssignmentType() {
		return _assignmentType;
	}
	
	/**
	 * Returns the value of inheritedAuthorization field.
	 */
	public int getInheritedAuthorization() {
		return _inheritedAuthorization;
	}
	
	/**
	 * Returns the ID of the invoked instance.
	 */	
	public OID getInvokedInstanceID() {
		return _invokedInstanceID;
	}

	/**
	 * Returns type of the invoked instance.
	 */	
	public int getInvokedInstanceType() {
		return _invokedInstanceType;
	}
	
	/**
	 * Returns if task has been read or not.
	 */	
	public boolean isRead() {
		return _read;
	}

	/**
	 * Returns if task has been transferred to a work basket or not.
	 */	
	public boolean isTransferredToWorkBasket() {
		return _transferredToWorkBasket;
	}

	/**
	 * Returns the work basket name.
	 */	
	public String getWorkBasketName() {
		return _workBasketName;
	}	
	
	/**
	 * Sets the display name of the task.
	 */
	public void setDisplayName(String displayName, Locale locale) {
		// A null locale is stored under Locale("default"), the same key the getter falls back to.
		// The changed flag is recorded under that same key, so isDisplayNameChanged(null) sees it.
		if (locale == null) {
			this._displayName.put(new Locale("default"), displayName);
			this._isDisplayNameChanged.put(new Locale("default"), new Boolean(true));
		} else {
			this._displayName.put(locale, displayName);
			this._isDisplayNameChanged.put(locale, new Boolean(true));
		}
	}

	/**
	 * Indicates whether the display name has changed for the 
	 * specified locale.
	 */
	public boolean isDisplayNameChanged(Locale locale) {
		if (locale == null) {
			// Null maps to the "default" key, as in setDisplayName. A locale never set gives
			// false.
			if (this._isDisplayNameChanged.containsKey(new Locale("default"))) {
				return ((Boolean)this._isDisplayNameChanged.get(new Locale("default"))).booleanValue();
			} else {
				return false;
			}
		} else {
			if (this._isDisplayNameChanged.containsKey(locale)) {
				return ((Boolean)this._isDisplayNameChanged.get(locale)).booleanValue();
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Indicates whether the display name has changed for at least one locale.
	 */
	public boolean isDisplayNameChanged() {
        // Entries are only ever put with the value true and never removed, so any entry at all
        // means a change.
        if (this._isDisplayNameChanged.isEmpty()) {
            return false;
        } else {
        	return true;
        }
	}
	
	 /**
     * Indicates whether the display name property is updateable.
     */
    public boolean isDisplayNameUpdateable() {
    	return this._isDisplayNameUpdateable;
    }

    /**
     * Set a flag indicating whether the display name property is updateable or not.
     */
    public void setDisplayNameUpdateable(boolean value) {
        // Only this setter changes the flag. It has no effect on the stored display names or their
        // changed flags.
        this._isDisplayNameUpdateable = value;
    }

    /**
     * Returns the locales for which the display name has changed.
     */	
	public List getLocalesOfChangedDisplayNames() {
        List displayNameList = new ArrayList();
        // Lists only locales passed to setDisplayName since construction, with a null locale shown
        // as Locale("default").
        displayNameList.addAll(this._isDisplayNameChanged.keySet());
    	return displayNameList;
	}
	
	/**
	 * Sets the description of the task.
	 */
	public void setDescription(String description, Locale locale) {
		// Same key rule as setDisplayName: a null locale goes under Locale("default"). Requires a
		// non-null _description map.
		if (locale == null) {
			this._description.put(new Locale("default"), description);
			this._isDescriptionChanged.put(new Locale("default"), new Boolean(true));
		} else {
			this._description.put(locale, description);
			this._isDescriptionChanged.put(locale, new Boolean(true));
		}		
	}
	
	/**
	 * Indicates whether the description has changed for the 
	 * specified locale.
	 */
	public boolean isDescriptionChanged(Locale locale) {
		if (locale == null) {
			// Null maps to the "default" key used by setDescription. An unknown locale gives
			// false.
			if (this._isDescriptionChanged.containsKey(new Locale("default"))) {
				return ((Boolean)this._isDescriptionChanged.get(new Locale("default"))).booleanValue();
			} else {
				return false;
			}
		} else {
			if (this._isDescriptionChanged.containsKey(locale)) {
				return ((Boolean)this._isDescriptionChanged.get(locale)).booleanValue();
			} else {
				return false;
			}
		}		
	}
	
	/**
	 * Indicates whether the description has changed for at least one locale.
	 */
	public boolean isDescriptionChanged() {
        // Values are only ever true and entries are never removed, so a non-empty map means at
        // least one change.
        if (this._isDescriptionChanged.isEmpty()) {
            return false;
        } else {
        	return true;
        }
	}
	
	 /**
     * Indicates whether the description property is updateable.
     */
    public boolean isDescriptionUpdateable() {
    	return this._isDescriptionUpdateable;
    }

    /**
     * Set a flag indicating whether the description property is updateable or not.
     */
    public void setDescriptionUpdateable(boolean value) {
        this._isDescriptionUpdateable = value;
    }

    /**
     * Returns the locales for which the description has changed.
     */	
	public List getLocalesOfChangedDescriptions() {
        List descriptionList = new ArrayList();
        // Includes Locale("default") when setDescription was called with a null locale.
        descriptionList.addAll(this._isDescriptionChanged.keySet());
    	return descriptionList;
	}
	
	/**
	 * Sets a flag indicating whether it is allowed to claim the task at
	 * runtime if the task is in suspended state.
	 */
	public void setSupportsClaimIfSuspended(boolean value) {
		this._supportsClaimIfSuspended = value;
		// The changed flag is set even when the new value equals the old one, and the updateable
		// flag is not consulted, so the two flags are independent. The same holds for every
		// property setter below.
		this._isSupportsClaimIfSuspendedChanged = true;
	}

	/**
     * Indicates whether the "Supports claim if suspended"-property has changed.
     */
    public boolean isSupportsClaimIfSuspendedChanged() {
    	return this._isSupportsClaimIfSuspendedChanged;
    }
    
    /**
     * Indicates whether the "Supports claim if suspended"-property is updateable.
     */
    public boolean isSupportsClaimIfSuspendedUpdateable() {
    	return this._isSupportsClaimIfSuspendedUpdateable;
    }

    /**
     * Set a flag indicating whether the "Supports claim if suspended"-property is 
     * updateable or not.
     */
    public void setSupportsClaimIfSuspendedUpdateable(boolean value) {
        // Independent of _isSupportsClaimIfSuspendedChanged. Setting one never changes the other.
        this._isSupportsClaimIfSuspendedUpdateable = value;
    }

	/**
	 * Sets the context authorization of the owner.
	 */
	public void setContextAuthorizationOfOwner(int contextAuthorizationOfOwner) {
		this._contextAuthorizationOfOwner = contextAuthorizationOfOwner;
		this._isContextAuthorizationOfOwnerChanged = true;
	}
	
	/**
     * Indicates whether the "Context authorization of owner"-property has changed.
     */
    public boolean isContextAuthorizationOfOwnerChanged() {
    	return this._isContextAuthorizationOfOwnerChanged;
    }
    
    /**
     * Indicates whether the "Context authorization of owner"-property is updateable.
     */
    public boolean isContextAuthorizationOfOwnerUpdateable() {
    	return this._isContextAuthorizationOfOwnerUpdateable;
    }

    /**
     * Set a flag indicating whether the "Context authorization of owner"-property is 
     * updateable or not.
     */
    public void setContextAuthorizationOfOwnerUpdateable(boolean value) {
        this._isContextAuthorizationOfOwnerUpdateable = value;
    }
    
    /**
     * Sets the name of the task.
     */
    public void setName(String name) {
    	this._name = name;
    	// Null is accepted and still counts as a change.
    	this._isNameChanged = true;
    }
    
    /**
     * Indicates whether the "Name"-property has changed
     */
    public boolean isNameChanged() {
    	return this._isNameChanged;
    }

    /**
     * Indicates whether the "Name"-property is updateable.
     */
    public boolean isNameUpdateable() {
    	return this._isNameUpdateable;
    }

    /**
     * Set a flag indicating whether the "Name"-property is updateable or not.
     */
    public void setNameUpdateable(boolean value) {
        this._isNameUpdateable = value;
    }
    
    /**
     * Sets the namespace of the task.
     */
    public void setNamespace(String namespace) {
    	this._namespace = namespace;
    	this._isNamespaceChanged = true;
    }
    
    /**
     * Indicates whether the "namespace"-property has changed
     */
    public boolean isNamespaceChanged() {
    	return this._isNamespaceChanged;
    }

    /**
     * Indicates whether the "namespace"-property is updateable.
     */
    public boolean isNamespaceUpdateable() {
    	return this._isNamespaceUpdateable;
    }

    /**
     * Set a flag indicating whether the "namespace"-property is updateable or not.
     */
    public void setNamespaceUpdateable(boolean value) {
        this._isNamespaceUpdateable = value;
    }
    
    /**
     * Sets the duration until due of the task.
     */
    public void setDurationUntilDue(String durationUntilDue) {
    	this._durationUntilDue = durationUntilDue;
    	this._isDurationUntilDueChanged = true;
    }
    
    /**
     * Indicates whether the "durationUntilDue"-property has changed
     */
    public boolean isDurationUntilDueChanged() {
    	return this._isDurationUntilDueChanged;
    }

    /**
     * Indicates whether the "durationUntilDue"-property is updateable.
     */
    public boolean isDurationUntilDueUpdateable() {
    	return this._isDurationUntilDueUpdateable;
    }

    /**
     * Set a flag indicating whether the "durationUntilDue"-property is updateable or not.
     */
    public void setDurationUntilDueUpdateable(boolean value) {
        this._isDurationUntilDueUpdateable = value;
    }
    
    /**
     * Sets the due time of the task.
     */
    public void setDueTime(Calendar dueTime) {
    	// Cleared first so that a null Calendar sets the due time to null while still marking it
    	// changed. Only the instant in milliseconds is passed on, not the Calendar's time zone. A
    	// Calendar at 10:00 in UTC+2 and one at 08:00 in UTC hold the same value.
    	this._dueTime = null;
    	if (dueTime != null) this._dueTime = new UTCDate(dueTime.getTimeInMillis());
    	this._isDueTimeChanged = true;
    }
    
    /**
     * Indicates whether the "Due Time"-property has changed
     */
    public boolean isDueTimeChanged() {
    	return this._isDueTimeChanged;
    }

    /**
     * Indicates whether the "Due Time"-property is updateable.
     */
    public boolean isDueTimeUpdateable() {
    	return this._isDueTimeUpdateable;
    }

    /**
     * Set a flag indicating whether the "Due Time"-property is updateable or not.
     */
    public void setDueTimeUpdateable(boolean value) {
        this._isDueTimeUpdateable = value;
    }
    
    /**
     * Sets the duration until deleted of the task.
     */
    public void setDurationUntilDeleted(String durationUntilDeleted) {
    	this._durationUntilDeleted = durationUntilDeleted;
    	this._isDurationUntilDeletedChanged = true;
    }
    
    /**
     * Indicates whether the "durationUntilDeleted"-property has changed
     */
    public boolean isDurationUntilDeletedChanged() {
    	return this._isDurationUntilDeletedChanged;
    }

    /**
     * Indicates whether the "durationUntilDeleted"-property is updateable.
     */
    public boolean isDurationUntilDeletedUpdateable() {
    	return this._isDurationUntilDeletedUpdateable;
    }

    /**
     * Set a flag indicating whether the "durationUntilDeleted"-property is updateable or not.
     */
    public void setDurationUntilDeletedUpdateable(boolean value) {
        this._isDurationUntilDeletedUpdateable = value;
    }
    
    /**
     * Sets the deletion time of the task.
     */
    public void setDeletionTime(Calendar deletionTime) {
    	// Same rule as setDueTime: null clears the value and still marks the change, and only the
    	// millisecond instant is passed on.
    	this._deletionTime = null;
    	if (deletionTime != null) this._deletionTime = new UTCDate(deletionTime.getTimeInMillis());
    	this._isDeletionTimeChanged = true;
    }
    
    /**
     * Indicates whether the "DeletionTime"-property has changed
     */
    public boolean isDeletionTimeChanged() {
    	return this._isDeletionTimeChanged;
    }

    /**
     * Indicates whether the "DeletionTime"-property is updateable.
     */
    public boolean isDeletionTimeUpdateable() {
    	return this._isDeletionTimeUpdateable;
    }

    /**
     * Set a flag indicating whether the "DeletionTime"-property is updateable or not.
     */
    public void setDeletionTimeUpdateable(boolean value) {
        this._isDeletionTimeUpdateable = value;
    }
    
    /**
     * Sets the priority of the task.
     */
    public void setPriority(Integer priority) {
    	// A null priority is allowed and is recorded as a change.
    	this._priority = priority;
    	this._isPriorityChanged = true;
    }
    
    /**
     * Indicates whether the "Priority"-property has changed
     */
    public boolean isPriorityChanged() {
    	return this._isPriorityChanged;
    }

    /**
     * Indicates whether the "Priority"-property is updateable.
     */
    public boolean isPriorityUpdateable() {
    	return this._isPriorityUpdateable;
    }

    /**
     * Set a flag indicating whether the "Priority"-property is updateable or not.
     */
    public void setPriorityUpdateable(boolean value) {
        this._isPriorityUpdateable = value;
    }
    
    /**
     * Sets the type of the task.
     */
    public void setType(String type) {
    	this._type = type;
    	this._isTypeChanged = true;
    }
    
    /**
     * Indicates whether the "Type"-property has changed
     */
    public boolean isTypeChanged() {
    	return this._isTypeChanged;
    }

    /**
     * Indicates whether the "Type"-property is updateable.
     */
    public boolean isTypeUpdateable() {
    	return this._isTypeUpdateable;
    }

    /**
     * Set a flag indicating whether the "Type"-property is updateable or not.
     */
    public void setTypeUpdateable(boolean value) {
        this._isTypeUpdateable = value;
    }
    
    /**
     * Set a flag indicating if task supports delegation.
     */
    public void setSupportsDelegation(boolean value) {
        // Marks the change even if delegation support already had this value.
        this._supportsDelegation = value;
        this._isSupportsDelegationChanged = true;
    }
    
    /**
     * Indicates whether the "SupportsDelegation"-property has changed
     */
    public boolean isSupportsDelegationChanged() {
    	return this._isSupportsDelegationChanged;
    }

    /**
     * Indicates whether the "SupportsDelegation"-property is updateable.
     */
    public boolean isSupportsDelegationUpdateable() {
    	return this._isSupportsDelegationUpdateable;
    }

    /**
     * Set a flag indicating whether the "SupportsDelegation"-property is updateable or not.
     */
    public void setSupportsDelegationUpdateable(boolean value) {
        this._isSupportsDelegationUpdateable = value;
    }
    
	/**
	 * Set a flag indicating if task supports subtasks.
	 */	
    public void setSupportsSubTasks(boolean value) {
        this._supportsSubTasks = value;
        this._isSupportsSubTasksChanged = true;
    }
	
    /**
     * Indicates whether the "SupportsSubTasks"-property has changed
     */
    public boolean isSupportsSubTasksChanged() {
    	return this._isSupportsSubTasksChanged;
    }

    /**
     * Indicates whether the "SupportsSubTasks"-property is updateable.
     */
    public boolean isSupportsSubTasksUpdateable() {
    	return this._isSupportsSubTasksUpdateable;
    }

    /**
     * Set a flag indicating whether the "SupportsSubTasks"-property is updateable or not.
     */
    public void setSupportsSubTasksUpdateable(boolean value) {
        this._isSupportsSubTasksUpdateable = value;
    }
    
    /**
     * Set a flag indicating if task is business relevant or not.
     */
    public void setBusinessRelevance(boolean value) {
        this._businessRelevant = value;
        this._isBusinessRelevanceChanged = true;
    }
    
    /**
     * Indicates whether the "BusinessRelevance"-property has changed
     */
    public boolean isBusinessRelevanceChanged() {
    	return this._isBusinessRelevanceChanged;
    }

    /**
     * Indicates whether the "BusinessRelevance"-property is updateable.
     */
    public boolean isBusinessRelevanceUpdateable() {
    	return this._isBusinessRelevanceUpdateable;
    }

    /**
     * Set a flag indicating whether the "BusinessRelevance"-property is updateable or not.
     */
    public void setBusinessRelevanceUpdateable(boolean value) {
        this._isBusinessRelevanceUpdateable = value;
    }
    
    /**
     * Set the event handler name
     */
    public void setEventHandlerName(String eventHandlerName) {
        this._eventHandlerName = eventHandlerName;
        this._isEventHandlerNameChanged = true;
    }
    
    /**
     * Indicates whether the "eventHandlerName"-property has changed
     */
    public boolean isEventHandlerNameChanged() {
    	return this._isEventHandlerNameChanged;
    }

    /**
     * Indicates whether the "eventHandlerName"-property is updateable.
     */
    public boolean isEventHandlerNameUpdateable() {
    	return this._isEventHandlerNameUpdateable;
    }

    /**
     * Set a flag indicating whether the "eventHandlerName"-property is updateable or not.
     */
    public void setEventHandlerNameUpdateable(boolean value) {
        this._isEventHandlerNameUpdateable = value;
    }
    
    /**
     * Set the parent context ID
     */
    public void setParentContextID(OID parentContextID) {
        // A null parent context ID is accepted and recorded as a change.
        this._parentContextID = parentContextID;
        this._isParentContextIDChanged = true;
    }
    
    /**
     * Indicates whether the "parentContextID"-property has changed
     */
    public boolean isParentContextIDChanged() {
    	return this._isParentContextIDChanged;
    }

    /**
     * Indicates whether the "parentContextID"-property is updateable.
     */
    public boolean isParentContextIDUpdateable() {
    	return this._isParentContextIDUpdateable;
    }

    /**
     * Set a flag indicating whether the "parentContextID"-property is updateable or not.
     */
    public void setParentContextIDUpdateable(boolean value) {
        this._isParentContextIDUpdateable = value;
    }
    
    /**
     * Set a flag which supports follow on tasks
     */
    public void setSupportsFollowOnTasks(boolean supportsFollowOnTasks) {
        this._supportsFollowOnTasks = supportsFollowOnTasks;
        this._isSupportsFollowOnTasksChanged = true;
    }
    
    /**
     * Indicates whether the "SupportsFollowOnTasks"-property has changed
     */
    public boolean isSupportsFollowOnTasksChanged() {
    	return this._isSupportsFollowOnTasksChanged;
    }

    /**
     * Indicates whether the "SupportsFollowOnTasks"-property is updateable.
     */
    public boolean isSupportsFollowOnTasksUpdateable() {
    	return this._isSupportsFollowOnTasksUpdateable;
    }

    /**
     * Set a flag indicating whether the "SupportsFollowOnTasks"-property is updateable or not.
     */
    public void setSupportsFollowOnTasksUpdateable(boolean value) {
        this._isSupportsFollowOnTasksUpdateable = value;
    }
    
    /**
     * Sets the duration until expires of the task.
     */
    public void setDurationUntilExpires(String durationUntilExpires) {
    	this._durationUntilExpires = durationUntilExpires;
    	this._isDurationUntilExpiresChanged = true;
    }
    
    /**
     * Indicates whether the "durationUntilExpires"-property has changed
     */
    public boolean isDurationUntilExpiresChanged() {
    	return this._isDurationUntilExpiresChanged;
    }

    /**
     * Indicates whether the "durationUntilExpires"-property is updateable.
     */
    public boolean isDurationUntilExpiresUpdateable() {
    	return this._isDurationUntilExpiresUpdateable;
    }

    /**
     * Set a flag indicating whether the "durationUntilExpires"-property is updateable or not.
     */
    public void setDurationUntilExpiresUpdateable(boolean value) {
        this._isDurationUntilExpiresUpdateable = value;
    }
    
    /**
     * Sets the expiration time of the task.
     */
    public void setExpirationTime(Calendar expirationTime) {
    	// Null clears the expiration time and still sets the changed flag. The Calendar's time
    	// zone is not passed on, only its instant.
    	this._expirationTime = null;
    	if (expirationTime != null) this._expirationTime = new UTCDate(expirationTime.getTimeInMillis());
    	this._isExpirationTimeChanged = true;
    }
    
    /**
     * Indicates whether the "ExpirationTime"-property has changed
     */
    public boolean isExpirationTimeChanged() {
    	return this._isExpirationTimeChanged;
    }

    /**
     * Indicates whether the "ExpirationTime"-property is updateable.
     */
    public boolean isExpirationTimeUpdateable() {
    	return this._isExpirationTimeUpdateable;
    }

    /**
     * Set a flag indicating whether the "ExpirationTime"-property is updateable or not.
     */
    public void setExpirationTimeUpdateable(boolean value) {
        this._isExpirationTimeUpdateable = value;
    }
    
    /**
     * Set a flag whether the task is escalated or not.
     */
    public void setEscalated(boolean escalated) {
        // Sets only the escalation flag and its changed flag. Nothing else in this object depends
        // on it.
        this._escalated = escalated;
        this._isEscalatedChanged = true;
    }
    
    /**
     * Indicates whether the "isEscalated"-property has changed
     */
    public boolean isEscalatedChanged() {
    	return this._isEscalatedChanged;
    }

    /**
     * Indicates whether the "isEscalated"-property is updateable.
     */
    public boolean isEscalatedUpdateable() {
    	return this._isEscalatedUpdateable;
    }

    /**
     * Set a flag indicating whether the "isEscalated"-property is updateable or not.
     */
    public void setEscalatedUpdateable(boolean value) {
        this._isEscalatedUpdateable = value;
    }
    
    /**
     * Set a flag whether the task is read or not.
     */
    public void setRead(boolean read) {
        // Only the read flag and its changed flag are touched. No other state follows from it.
        this._read = read;
        this._isReadChanged = true;
    }
    
    /**
     * Indicates whether the "isRead"-property has changed
     */
    public boolean isReadChanged() {
    	return this._isReadChanged;
    }

    /**
     * Indicates whether the "isRead"-property is updateable.
     */
    public boolean isReadUpdateable() {
    	return this._isReadUpdateable;
    }

    /**
     * Set a flag indicating whether the "isRead"-property is updateable or not.
     */
    public void setReadUpdateable(boolean value) {
        this._isReadUpdateable = value;
    }
    
    /**
     * Set the work basket name.
     */
    public void setWorkBasketName(String workBasketName) {
        // Null is accepted and still sets the changed flag. _transferredToWorkBasket is left as it
        // is.
        this._workBasketName = workBasketName;
        this._isWorkBasketNameChanged = true;
    }
    
    /**
     * Indicates whether the "workBasketName"-property has changed
     */
    public boolean isWorkBasketNameChanged() {
    	return this._isWorkBasketNameChanged;
    }

    /**
     * Indicates whether the "workBasketName"-property is updateable.
     */
    public boolean isWorkBasketNameUpdateable() {
    	return this._isWorkBasketNameUpdateable;
    }

    /**
     * Set a flag indicating whether the "workBasketName"-property is updateable or not.
     */
    public void setWorkBasketNameUpdateable(boolean value) {
        this._isWorkBasketNameUpdateable = value;
    }
    
    /***********************************************************************************
	 * METHODS
	 ***********************************************************************************/

	/**
	 * Returns true if the argument is semantically equal to this Task.
	 */
	public boolean equals(Object obj) {
		// A null argument or any object that is not a TaskImpl gives false, including a Task of
		// another class.
		if (!(obj instanceof TaskImpl)) {
			return false;
		} else {
			// Equality rests only on the primary key column values, compared position by position.
			// If either array is not set, only the same instance is equal. The loop runs over the
			// other object's array, so this one must be at least as long, and every entry of the
			// other must be non-null. For example ["T1","7"] equals ["T1","7"] but not ["7","T1"].
			String[] comparedPkValues = ((TaskImpl)obj).getPkValues();
			if (comparedPkValues == null || this._pkValues == null) {
				return this == obj;
			}
			// Check all primary key value
			for (int i=0;i < comparedPkValues.length;i++) {
				if (comparedPkValues[i].equals(this._pkValues[i]) == false) {
					// Values do not match -> not equal
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Calculates and returns a hashcode.
	 */
	public int hashCode() {
		// Starts at 17 and folds in each primary key value in order with factor 37, so arrays that
		// equals accepts give the same code. With two values h0 and h1 the result is 37 * (37 * 17
		// + h0) + h1 = 23273 + 37 * h0 + h1, with int overflow wrapping silently. Every entry must
		// be non-null. Only the type C constructor sets _pkValues; without it the identity hash
		// code is used, matching equals.
		if (this._pkValues == null) {
			return System.identityHashCode(this);
		}
		int hashCode = 17;
		for (int i = 0; i < this._pkValues.length;i++) {
			hashCode = 37 * hashCode + this._pkValues[i].hashCode();
		}
		return hashCode;
	}
		
	/**
	 * @exclude 
	 */
    String[] getPkValues() {
    	// Returns the stored array itself, not a copy. A caller that changes an entry also changes
    	// this object's equality and hash code.
    	return _pkValues;
    }    
	
}
