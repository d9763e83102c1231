package com.ibm.debug.internal.pdt.model;

import com.ibm.debug.internal.epdc.EEveryClause;
import com.ibm.debug.internal.epdc.EPDC_Reply;
import com.ibm.debug.internal.epdc.ERepPartGet;
import com.ibm.debug.internal.epdc.ERepStringFind;
import com.ibm.debug.internal.epdc.ERepViewSearchPath;
import com.ibm.debug.internal.epdc.EReqBreakpointLine;
import com.ibm.debug.internal.epdc.EReqEntrySearch;
import com.ibm.debug.internal.epdc.EReqPartGet;
import com.ibm.debug.internal.epdc.EReqPartSet;
import com.ibm.debug.internal.epdc.EReqStringFind;
import com.ibm.debug.internal.epdc.EReqViewFileInfoSet;
import com.ibm.debug.internal.epdc.EReqViewSearchPath;
import com.ibm.debug.internal.epdc.EStdExpression2;
import com.ibm.debug.internal.epdc.EStdSourceLine;
import com.ibm.debug.internal.epdc.EStdView;
import com.ibm.debug.internal.epdc.EViews;
import com.ibm.debug.internal.pdt.PICLDebugPlugin;
import com.ibm.debug.internal.pdt.PICLUtils;
import com.ibm.debug.internal.pdt.util.FileSystem;
import com.ibm.debug.internal.pdt.util.FileUtility;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorInput;

/**
 * A view file consists of information about a file that is part of a view
 * of the module's compile unit.
 */
public class ViewFile extends DebugModelObject implements Comparable {
	/**
	 * Constructor
	 */
	ViewFile(View view, int index, EViews epdcFile, DebugEngine engine)
	{
		super(engine);
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, 
				"Creating ViewFile : Index="+index+" Name="+epdcFile.name());
		_owningView = view;
		// The cache limit is read once when the view file is created.
		_maximumCacheSize = getDebugEngine().getMaximumViewFileCacheSize();
		_index = index;
		change(epdcFile);
	}

	/**
	 * Constructor
	 */
	ViewFile(View view, int index, DebugEngine engine)
	{
		super(engine);
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, "Creating ViewFile");
		// This constructor leaves the EPDC file information null. The accessors call verify to
		// fill it in.
		_owningView = view;
		_maximumCacheSize = getDebugEngine().getMaximumViewFileCacheSize();
		_index = index;
	}

	/**
	 * Update file information from the specified EPDC view file.
	 *
	 */
	void change(EViews epdcFile)
	{
		_epdcFile = epdcFile;
	}
	
	/**
	 * Add a listener when the view file wants to send a debugger
	 * event to listeners interested in the view file.
	 *
	 * @param	listener	object interested in view file events
	 *						from this view file.
	 */
	public void addEventListener(IViewFileEventListener listener)
	{
		super.addEventListener(listener);
	}

	public int compareTo(Object o)
	{
		// Orders view files by base name. Any other object compares as equal.
		if (o instanceof ViewFile)
			return baseFileName().compareTo(((ViewFile) o).baseFileName());
		return 0;
	}

	/**
	 * Finds the location that matches the search string.
	 * Searches the view file from the given line and column.
	 *
	 * @param	text		text searches for
	 * 
	 * @param	line		line number in view
	 * 
	 * @param	column		column number in line
	 * 
	 * @param	caseSensitive true if case sensitive search
	 */	
	public Location findString(
		String text, 
		int line, 
		int column, 
		boolean caseSensitive)
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".findString("+text+", "+line+", "+column+")");

		if (text == null || text.length() == 0) {
			return null;
		}
		// Search state is recorded before searching. A failed search still updates the string and
		// case setting but leaves the last location null, so findNext returns null until a match
		// is found.
		_searchString = text;
		_caseSensitiveSearch = caseSensitive;
		_lastFindLocation = null;

		// we can do search faster if AGENT source
		if (_epdcFile.verificationLocal() && _owningView.isSourceView()) {
			int[] position = _fileUtility.findString(text, line, column, caseSensitive);
			if (position != null) {
				_lastFindLocation = new Location(this, position[0], position[1]);
				return _lastFindLocation;
			}
			return null;
		}

		DebugEngine engine = getDebugEngine();
		// The engine searches the whole file from the given line and column. No match is reported
		// as an exception, which becomes null here.
		int searchRange = getNumberOfLines();

		Location location = new Location(this, line);
		EStdView view = location.getEStdView(); 
		
		EReqStringFind svcReq = new EReqStringFind(
			view, text, searchRange, column, caseSensitive);

		// execute the service
		try {
			ERepStringFind svcRep = 
				(ERepStringFind) engine.processSYNCEPDCRequest(svcReq);
			_lastFindLocation = 
				new Location(this, svcRep.getLineNumber(), svcRep.getColumnNumber());
			return _lastFindLocation;
		} catch (EngineRequestException e) {
			// no match found for the string
			return null;
		} 
	}

	/**
	 * Finds the next location that matches the last search string.
	 * Text must have been previously searched using findString().
	 */	
	public Location findNext()
	{
		if (_searchString == null || _lastFindLocation == null) {
			return null;
		}

		// start search with last location, moving next column
		int line = _lastFindLocation.lineNumber();
		// Resumes one column past the last match. For example, a match at 7:80 with record length
		// 80 continues at 8:1. Past the last line it wraps to the first line.
		int column = _lastFindLocation.getColumnNumber()+1;

		// past the end of the line: continue on the next line, wrapping to the first line
		if (column > recordLength()) {
			column = 1;
			line += 1;
			if (line > lastLineNumber()) {
				line = firstLineNumber();
			}
		}
		return findString(_searchString, line, column, _caseSensitiveSearch);
	}

	/**
	 * Searches for the last search string from the specified location.
	 * The search string must have been previously searched using findString().
	 * 
	 * @param	line	line number to search from
	 * 
	 * @param	column	column number to search from
	 */	
	public Location findAgain(int line, int column)
	{
		if (_searchString == null) {
			return null;
		}

		return findString(_searchString, line, column, _caseSensitiveSearch);
	}

	/**
	 * Returns the last search string.
	 */	 	
	public String getSearchString()
	{
		return _searchString;
	}

	/**
	 * Returns the location of the last search string, or null if
	 * the search string was not found.
	 */	 	
	public Location getLastSearchStringLocation()
	{
		return _lastFindLocation;
	}

	/**
	 * Returns the case-sensitive property of the last search.
	 * @return true if last match was case sensitive
	 */	 	
	public boolean getSearchCaseSensitivity()
	{
		return _caseSensitiveSearch;
	}
	
	/**
 	 * Get all breakpoints at the specified line number.
 	 *
 	 * @return a vector of breakpoints for the specified line number
 	 *					or null if there are none.
 	 */
	public Vector getBreakpoints(int lineNumber) 
	{
		if (_breakpoints == null || _breakpoints.isEmpty())
			return null;

		// Keys are Integer line numbers, and each value is a Vector of breakpoints on that line. A
		// line with none yields null.
		return (Vector) _breakpoints.get(new Integer(lineNumber));
	}

	/**
 	 * Get all breakpoints for this view file.
 	 *
 	 * @return a vector of breakpoints in this view file
 	 *					or null if there are none.
 	 */
	public Vector getBreakpoints() 
	{
		if (_breakpoints == null || _breakpoints.isEmpty())
			return null;
		
		Enumeration enumeration = _breakpoints.elements();
		Vector allBreakpoints = new Vector();
		while (enumeration.hasMoreElements()) {
			Vector breakpointVector = (Vector) enumeration.nextElement();
			for (int i = 0; i <breakpointVector.size(); i++) {
				LocationBreakpoint b = (LocationBreakpoint) breakpointVector.elementAt(i);
				// Null entries in a line's vector are skipped.
				if(b != null)
					allBreakpoints.addElement(b);
			}
		}
		return allBreakpoints;
	}

	/**
     * Called when a breakpoint has been added
     * to this view file.
     *
     * @param	breakpoint  breakpoint object being added.
     * @param	lineNumber	breakpoint line number in this view file.
     */
	void breakpointAdded(LocationBreakpoint breakpoint, int lineNumber)
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".breakpointAdded()");
		
		if (_breakpoints == null)
			_breakpoints = new Hashtable();
		
		// Add breakpoint to hash table.
		Integer key = new Integer(lineNumber);
		addObjectToHashtable(breakpoint, _breakpoints, key);
		// Add to active breakpoint event and queue any listener events.
		addEvent(new BreakpointAddedEvent(this, breakpoint));
	}

	/**
     * Called when a breakpoint has been removed
     * from this view file.
     *
     * @param	breakpoint	breakpoint object being removed.
     * @param	lineNumber	breakpoint line number in this view file.
     */
	void breakpointRemoved(LocationBreakpoint breakpoint, int lineNumber)
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".breakpointRemoved()");
		
		if (_breakpoints == null)
			return;
		
		// Remove breakpoint from hash table.
		Integer key = new Integer(lineNumber);
		removeObjectFromHashtable(breakpoint, _breakpoints, key);
	}

	/**
	 * Get all functions for this view file.
 	 *
 	 * @return a vector of functions in this view file or null if
 	 *             there are none.
	 */
	public Vector getFunctions()
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".getFunctions()");

		Part part = _owningView.part();
		// The retrieved flag lives on the part. A failed entry search leaves it unset so the next
		// call tries again. The result may be null.
		if (part.functionsHaveBeenRetrieved() == true)
			return _functions;

		// functions have not been resolved
		DebugEngine engine = getDebugEngine();
		EReqEntrySearch svcReq = new EReqEntrySearch(part.id(), null, 0, (byte)0);
		try {
			engine.processSYNCEPDCRequestNoReply(svcReq);

			DebuggeeProcess process = engine.getProcess();
			process.resolveFunctions();
			part.setFunctionsHaveBeenRetrieved(true);
			
		} catch (EngineRequestException e) {
			// none found or an error
		}
		
		return _functions;
	}
	
	/**
	 * Adds a function to the functions vector for this view file. 
	 * Creates the vector if necessary. 
	 * 
	 * @param	f	function to be added
	 */
	void addFunction(Function f)
	{
		if (_functions == null) {
			_functions = new Vector();
		}
		_functions.addElement(f);
	}

	/** 
	 * Returns the view that this view file belongs to.
	 * 
	 * @return the owning view object.
	 */
	public View view()
	{
		return _owningView;
	}

	/**
	 * Returns the view file's record length.
	 * 
	 * @return the view's record length.
	 */
	public int recordLength() 
	{
		verify();
		if(_epdcFile == null)
			return -1;
		return _epdcFile.recordLength();
	}
	
	/**
	 * Returns the view file's first line number
	 * 
	 * @return the first line number.
	 */
	public int firstLineNumber() 
	{
		verify();
		if(_epdcFile == null)
			return -1;
		return _epdcFile.firstLineNumber();
	}
	
	/**
	 * Returns the view file's last line number
	 * 
	 * @return the last line number.
	 */
	public int lastLineNumber() 
	{
		verify();
		if(_epdcFile == null)
			return -1;
		return _epdcFile.lastLineNumber();
	}

	/**
	 * Returns the view file's number of lines
	 * 
	 * @return the number of lines in this file
	 */
	public int getNumberOfLines() 
	{
		// For example, lines 1-100 give 100. An unverified file returns -1 for both bounds, giving
		// 1.
		return lastLineNumber() - firstLineNumber() + 1;
	}
	
	/**
	 * Returns the view file's fully qualified name.
	 * 
	 * @return the fully qualified file name.
	 */
	public String name()
	{
		if ((_epdcFile == null) || (_epdcFile.name() == null))
			verify();
		if(_epdcFile == null)
			return null;
		return _epdcFile.name();
	}
	
	/**
	 * Returns the view file's base name, taken from the last segment of
	 * the fully qualified name.
	 * 
	 * @return the base file name.
	 */
	private String getBaseNameFromFullyQualifiedName()
	{
		String sFullName = name();
		Path path = new Path(sFullName);
		String fileName = path.lastSegment();
		// lastSegment is null for a path with no segments. In that case the base name reported by
		// the engine is used.
		if (fileName != null) {
			return fileName.trim();
		}
		return _epdcFile.baseFileName();
	}
	
	/**
	 * Returns the view file's base name.
	 * 
	 * @return the base file name.
	 */
	public String baseFileName()
	{
		if(_epdcFile == null)
			verify();
		if(_epdcFile == null)
			return null;
		if (_epdcFile.baseFileName() == null) {
			// When verification was already attempted or succeeded and there is still no base
			// name, the part name is returned. verify is not called again.
			if (_epdcFile.isVerified() || _epdcFile.verificationAttempted()) {
				Part part = view().part();
				return part.name(); // we tried to verify it, but it can't be done
			}
			verify();
		}
		// some engine and platform combinations need a verification to fill in the names
		short engineID = getDebugEngine().getEngineID();
		short platformID = getDebugEngine().host().getPlatformID();
		int epdcVersion = getDebugEngine().getEngineSession().getNegotiatedEPDCVersion();
		if (_epdcFile != null && !_epdcFile.verificationAttempted() &&
			(
				(engineID == 9) ||
				(epdcVersion <= 307 && engineID == 4 &&
					platformID == 2)
			)
	       ) {
	        verify();
		}
		// older versions of this engine and platform: derive the base name from the full name
		if ((epdcVersion <= 306) && 
			(engineID == 4) &&
			(platformID == 2))
		{
			return getBaseNameFromFullyQualifiedName();
		}
		if (_epdcFile == null)
			return null;

		return _epdcFile.baseFileName();
	}
	
	/**
	 * Returns the view file's index.
	 * 
	 * @return the view file's index.
	 */
	int index()
	{
		return _index;
	}
	
	/**
	 * Determines whether or not the name of this view file can be 
	 * overridden. On some platforms a view file may be associated with an
	 * unavailable source file. By overriding the file name you can specify a new
	 * file to associate the view file with.
	 * 
	 * @return true if this file name can be overridden, otherwise false.
	 */
	public boolean fileNameCanBeOverridden()
	{
		try {
			_owningView.part().verify(); // to get fIsVerified
		} catch (EngineRequestException e) {
		}
		if(_epdcFile == null)
			return false;
		
		return _epdcFile.fileNameCanBeOverridden()
			&& getDebugEngine().getCapabilities().
				getFileCapabilities().changeSourceFileSupported();
	}

	/**
	 * Overrides the name of this view file so that it is associated with a new
	 * source file. The override succeeds only when the new file 
	 * can be located.
	 *
	 * @param	newName		new file name to be used
	 * 
	 * @exception EngineRequestException error retrieving service engine information
	 */	 	
	public void overrideFileName(String newName)
		throws EngineRequestException
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".overrideFileName("+newName+")");

		// reset in case we are re-overiding
		_fileNotFoundError = true;
		
		// if not resolved, we should resolve (especially if engine needs to send view file)
		if (!_epdcFile.isVerified())
			setLocalSourceInfo(null, false, false);
		Part part = _owningView.part();
		
		// don't change the source if the engine doesn't support it!
		DebugEngine engine = getDebugEngine();
		if (!fileNameCanBeOverridden()) {
			throw new EngineRequestException();
		}
		
		EReqPartSet svcReq =
			new EReqPartSet(newName, part.id(),
				_owningView.index(), _index);
		
		// execute the service command which will set/clear the
		// source-available flag in the view file context
		EPDC_Reply svcRep;
		try {
			svcRep = engine.processSYNCEPDCRequest(svcReq);
		} catch (EngineRequestErrorException e) {
			// error performing change source file
			svcRep = e.getReply();
		}
		
		// depending on the engine result and local source support, the new
		// source will be read locally (if there is one)
		boolean originalSourceFound = true; // keeps track of whether the source can be found
		boolean localSourceSupported = engine.getCapabilities().
			getFileCapabilities().localSourceFilesSupported();
		// The branches below work as follows. If the override failed and local source is
		// supported, a local search is tried. If it succeeded and local source is supported, the
		// new source is read locally. If it failed and local source is not supported, the
		// exception is thrown. If it succeeded without local source support, only the cache is
		// purged.
		boolean overrideSucceeded = ((svcRep.getReturnCode() == 0) ? true : false);
		
		if (!overrideSucceeded && localSourceSupported) {
			// if we could not update the name through the engine, let's try it locally
			// if the file (newName) can be found, the name and path will be set correctly
			findLocalSourceFile(newName, true);
			
			if (_fileNotFoundError) {
				// file not found, and FileUtility has been nullified
				fireFileNotFoundErrorEvent();
				throw new EngineRequestException();
			}
			
		} else if (originalSourceFound && localSourceSupported) {
			// if we changed the name, let's read the local source file
			findLocalSourceFile(newName, true);
			_fileNotFoundError = false;
		} else if (!overrideSucceeded && !localSourceSupported) {
			throw new EngineRequestException();
		}
		
		// completely purge the cache since the source may have changed
		purgeCache();
	}

	/**
	 * Verifies if the view file is resolved/available. If the view file process is active, then
	 * the view file is verified.
	 * 
	 * @return		true if view file is resolved, otherwise false
	 */
	public boolean verify()
	{
		Part part = _owningView.part();

		if (_epdcFile != null) {
			// if already verified or tried resolving
			if (! _epdcFile.isVerified() && ! _epdcFile.verificationAttempted()) {
				try {
					part.verify(_index); // to get fIsVerified
				} catch (EngineRequestException e) {
					return false;
				}
			}
		} else {
			try {
				part.verify(_index); // to get fIsVerified
			} catch (EngineRequestException e) {
				return false;
			}
		}
		if (_epdcFile == null) {
			return false;
		}

		/* check status of view file query
		 * - if it is not verified at this point, or 
		 * - if the FE needs to check when the local source path has changed
		 */
		if (
			((_epdcFile.verificationAttempted() && ! _epdcFile.isVerified() &&
				(
					!_epdcFile.verificationAttemptedFE() ||
					localSourcePathChanged()
				)
			) ||
		    ((	!_epdcFile.verificationAttemptedFE() ||
		    		localSourcePathChanged()
			) && fileNameCanBeOverridden())
		   ))
		{	
			// try to locate the local source file
			String originalFileName = getLocalSourceFileName();
			if (originalFileName != null) {
				try { 
					// File and base names are replaced from the found file only when the name
					// searched is the engine base name, not a name set through
					// setLocalSourceFileName.
					findLocalSourceFile(originalFileName, originalFileName.equals(baseFileName()));
				} catch (EngineRequestException e) {}
			}
			
			if (_fileNotFoundError) {
				fireFileNotFoundErrorEvent();
			}
		}

		if(!_epdcFile.isVerified())
			return false;
		else
			return true;
	}

	/**
	 * Gets the name to be used by the FE for the local source file name.
	 * @return local source file name
	 */
	public String getLocalSourceFileName()
	{
		if (_localSourceFileName == null) {
			return baseFileName();
		} else {
			return _localSourceFileName;
		}
	}

	/**
	 * Sets the external/local source file name (FE overridable property).
	 * @param name (file) name of local source
	 */
	public void setLocalSourceFileName(String name)
	{
		// Lines and file utility are discarded so the next read uses the new name. The front-end
		// attempt flag is reset so verify searches again.
		_localSourceFileName = name;
		// completely purge the cache since the source may have changed
		purgeCache();

		// file utility is no longer as required (will be recalculated)
		_fileUtility = null;

		// reset verification attempt @ FE
		resetFEAttempted();
	}

	/**
	 * Fire file not found error event to notify user.
	 */
	void fireFileNotFoundErrorEvent()
	{
		getDebugEngine().fireErrorOccurredEventForFileNotFound();
	}

	/**
	 * Tries to locate the local source file on the local system from local 
	 * source paths.
	 * 
	 * @param source			source file name used to find locally
	 * 
	 * @param changingFileName	<code>true</code> to update the file name and base file name
	 * 							from the file found
	 * 
	 */
	void findLocalSourceFile(String source, boolean changingFileName) 
		throws EngineRequestException
	{
		Vector fnames = new Vector();
		// The path used for this search is recorded so localSourcePathChanged can detect a later
		// change of the engine local source path.
		_localSourcePath = getDebugEngine().getLocalSourcePath();
		FileSystem localFind = new FileSystem(_localSourcePath);
	
		// get all fully qualified file names
		fnames = localFind.buildPathList(getLocalSourcePathListFromEngine(), source);
		
		// search each fully qualified file name
		boolean found = false;
		// The first candidate path that can be read wins, and later candidates are not tried.
		for (int i=0; i < fnames.size(); i++) {
			if (fnames.elementAt(i) != null && localFind.readFile((String) fnames.elementAt(i))) {
				setLocalSourceInfo(localFind, true, changingFileName);
				_fileNotFoundError = false;
				found = true;
				break;
			}
		}
		
		if (!found) {
			setLocalSourceInfo(null, true, false);
		}
	}
	
	/**
	 * Set a line breakpoint. For disassembly and mixed views that cannot take
	 * line breakpoints an address breakpoint is set as well.
	 *
	 * @param	deferred	True if breakpoint is deferred, false to perform normal 
	 *                      breakpoint processing.
	 * 
	 * @param	lineNumber	the source line number to set breakpoint pending.
	 * 
	 * @param	performStep	type of step to perform after breakpoint is hit.
	 * @param	untilHitCount	run until hit count.
	 *
	 * @param	untilType		type of until.
	 *
	 * @param	whenExpr		the until expression as a string.
	 * @param	length			length of until expression.
	 * @param	sourceLine		source line identified by file and position or null
	 *                          to use line number.
	 * @param	expressionAddress	address passed with the EPDC EReqBreakpointLine request
	 * @param	tag				tag for EPDC EReqBreakpointLine
	 * 
	 * @exception EngineRequestException
	 */
	public void setBreakpoint(
		boolean deferred, 
		int lineNumber, 
		int performStep,
		int untilHitCount,
		int untilType,
		String whenExpr, 
		int length,
		String sourceLine,
		String expressionAddress,
		Object tag)
		throws EngineRequestException
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".setBreakpoint()");

		// default the source line to the line number
		if (sourceLine == null && getDebugEngine().getCapabilities().
				getBreakpointCapabilities().statementBreakpointSupported())
		{
			sourceLine = Integer.toString(lineNumber);
		}

		Part part = _owningView.part();
		DebuggeeProcess process = part.module().process();
		if (!_owningView.isLineBreakpointCapable() &&
			(_owningView.isDisassemblyView() || _owningView.isMixedView())) {
			
			// The instruction line is fetched and cached so its prefix can supply the address for
			// the breakpoint.
			getLinesFromEngine(lineNumber, 1);
			Line instrLine = getLineFromCache(lineNumber);
			if (instrLine == null)
				throw new EngineRequestException();
			String hexAddr = instrLine.getPrefix();
			if (hexAddr == null)
				throw new EngineRequestException();
			process.setAddressBreakpoint(deferred,
				hexAddr, null,
				performStep, untilHitCount, untilType,
				whenExpr, length);
		}
		
		DebugEngine engine = getDebugEngine();
		EStdView view = new EStdView(part.id(), _owningView.index(), _index, lineNumber);
		if (!engine.getCapabilities().getBreakpointCapabilities().lineBreakpointsSupported() ||
			!_owningView.viewInformation().isLineBreakpointCapable())
		{
			throw new EngineRequestException();
		}

		// set up step-until expression
		EEveryClause untilClause = null;
		// An until clause is sent only when some step or until value is non-zero.
		if (performStep != 0 || untilHitCount != 0 || untilType != 0)
		{
			untilClause = new EEveryClause(performStep, untilType, untilHitCount);
		}

		// postpone flag for deferred breakpoints
		int bptFlags = deferred ? -32768 : 0;

		// set up when expression
		EStdExpression2 expression = null;
		if (whenExpr != null) {
			expression = new EStdExpression2(view, whenExpr,
					length, 0);
		}

		EReqBreakpointLine reqBreakpointLine = new EReqBreakpointLine(
				(short) bptFlags,
				untilClause, // until clause
				null,
				null,
				null,
				null,
				expression,
				length,
				sourceLine,
				view,
				expressionAddress);

		// execute the service 
		engine.processSYNCEPDCRequestNoReply(reqBreakpointLine, false, tag);
	}

	/**
	 * Returns the view file cache segment containing the specified line,
	 * or null if this view file does not contain the line.
	 */
	private LineCacheSegment getSegmentContainingLine(int line, int startingAt)
	{
		int segmentIndex = getIndexOfSegmentContainingLine(line, startingAt);
		if (segmentIndex == -1)
			return null;
		else
			return (LineCacheSegment) _lineCacheSegments.elementAt(segmentIndex);
	}

	/**
 	 * Retrieves a line number from the cached lines by searching from the beginning
 	 * of the view file for a line whose prefix matches the string (case sensitive).
 	 *
 	 */
	public int getLineNumberFromCache(String lineString)
	{
		if (_lineCacheSegments == null || lineString == null) {
			return -1;
		}
		
		// search all lines for match on string
		for (int i = 0; i < _lineCacheSegments.size(); i++) {
			Vector allLines =
				((LineCacheSegment) _lineCacheSegments.elementAt(i)).getAllLines();
			
			if (allLines == null) {
				continue;
			}
			
			// use simple search algorithm
			for (int j = 0; j < allLines.size(); j++) {
				Line line = (Line) allLines.elementAt(j);
				if (line == null) {
					continue;
				}
				String text = line.getPrefix();
				if (text != null) {
					// Prefixes are compared after trimming both sides. The first match in line
					// order wins.
					if (text.trim().equals(lineString.trim()))
						return line.lineNumberWithinFile();
				}				
			}
		}

		// return 0x3FFFFFFF for 390 to indicate instruction not found.
		try {
			if (getDebugEngine().getEngineSession().is390()) {
				return Integer.parseInt("3FFFFFFF", 16);
			}
		} catch (Exception e) {
			return -1;
		}
		
		return -1;
	}

	/**
	 * Returns the index of the line cache segment that contains the specified line
	 * or -1 if no such line cache segment exists.
	 * 
	 * @param	line		line to search for
	 * 
	 * @param	startingAt	index into _lineCacheSegments at which
	 *						to start the search
	 */
	private int getIndexOfSegmentContainingLine(int line, int startingAt)
	{
		if (_lineCacheSegments == null) {
			return -1;
		}
		
		for (int i = startingAt; i < _lineCacheSegments.size(); i++) {
			if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).containsLine(line)) {
				return i;
			} else if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).
						getLineNumberOfFirstLineInSegment() > line)
			{
				/* Since each cache segment's range of lines cannot overlap any other 
				 * cache segment's range, if we have found a range that starts after the 
				 * desired line, there is no point in searching any further.
				 */
				return -1;
			}
		}
		return -1;	
	}

	/**
 	 * Retrieves a line from the line cache.  The line must have been previously
 	 * retrieved from the engine with getLines(). Returns null if the Line has
 	 * not been previously retrieved from the LineCache
 	 *
 	 */
	synchronized private Line getLineFromCache(int lineNumber)
	{
		LineCacheSegment segment = getSegmentContainingLine(lineNumber, 0);
		if (segment == null)
			return null;
		else
			return segment.getLine(lineNumber);
	}

	/**
 	 * Retrieves lines from the line cache.  The lines must have been previously
 	 * retrieved from the engine with getLines(). Returns null if all of the lines 
 	 * requested have not been previously retrieved from the LineCache
 	 *
 	 */
	synchronized private Vector getLinesFromCache(int startLine, int numLines)
	{
		// Returns lines only when one segment holds both ends of the range. For example, start 10
		// with 5 lines needs a segment covering 10 and 14. Adjacent segments are merged on fetch,
		// so a freshly fetched range is normally in one segment.
		int endLine = startLine + numLines - 1;
		LineCacheSegment segment = getSegmentContainingLine(startLine, 0);
		if (segment == null)
			return null;
		else if (segment.containsLine(endLine))
			return segment.getLinesInRange(startLine, endLine);
		else
			return null;
	}

	/**
 	 * Retrieves some lines from the engine (and caches them) before retrieving 
 	 * them from the LineCache
 	 *
 	 */
	public Vector getLines(int start, int numberOfLines)
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".getLines(), start:"
					+start+" num lines:"+numberOfLines);

		try {
			getLinesFromEngine(start, numberOfLines);
			return getLinesFromCache(start, numberOfLines);
		} catch (EngineRequestException e) {
			return null;
		}
	}

	/**
	 * Retrieves a single line from the engine (and caches it) before retrieving
	 * it from the LineCache.
	 */
	public Line getLine(int line)
	{
		try {
			// A missing line, including a null result from getLines, is returned as null.
			return (Line) getLines(line, 1).firstElement(); 
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Get Lines request from the service engine and add lines to LineCache 
 	 *
	 * @param start the first line number to retrieve.
	 * @param requestedLines the number of lines to retrieve.
	 * 
	 * @exception EngineRequestException Error from service engine.
	 */
	synchronized private void getLinesFromEngine(int start, int requestedLines)
		throws EngineRequestException
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".getLinesFromEngine("+start+", "+
				requestedLines+")");

		// Requests outside the file are clipped to firstLineNumber..lastLineNumber before the
		// cache is consulted. For example, start 95 with 10 lines and a last line of 100 gives the
		// range 95-100.
		if (start < firstLineNumber())
			start = firstLineNumber();

		int end = start + requestedLines - 1;
		if (end > lastLineNumber())
			end = lastLineNumber();

		int remainingStart = start;
		int remainingEnd = end;
		
		// Trims the request against segments that are already cached, which are sorted and do not
		// overlap. For example, with segments 10-19 and 25-40 and a request for 15-30, the first
		// segment moves remainingStart to 20 and the second moves remainingEnd to 24, so only
		// lines 20-24 are fetched. Only the first-line and last-line tests are made, so a segment
		// holding both ends of the request returns early.
		for (int i = 0; i < _lineCacheSegments.size(); i++) {
			if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).containsLine(start)) {
				if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).containsLine(end)) {
					// The entire desired range of lines is already cached
					return;
				} else {
					// only need to cache part of the lines requested
					remainingStart =
						((LineCacheSegment) _lineCacheSegments.elementAt(i)).
							getLineNumberOfLastLineInSegment()+1;
				}
			} else if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).containsLine(end)) {
				// only need to cache part of the lines requested
				remainingEnd =
					((LineCacheSegment) _lineCacheSegments.elementAt(i)).
						getLineNumberOfFirstLineInSegment() - 1;
				break;
			} else if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).
					containsLinesInRange(start, end))
			{
				/*Entire range (or part of the range) of requested lines is cached -
				 * but one cannot assume ordered requests.
				 */
				 // remove the conflicting segment
				_currentCacheSize -=
					((LineCacheSegment) _lineCacheSegments.
						elementAt(i)).size();
				// A segment lying strictly inside the requested range is dropped and its lines are
				// fetched again as part of the new segment. The index is stepped back so the
				// element that shifts into slot i is not skipped.
				_lineCacheSegments.removeElementAt(i--);
			} else if (((LineCacheSegment) _lineCacheSegments.elementAt(i)).
				getLineNumberOfFirstLineInSegment() > end)
			{
				/* Since each cache segment's range of lines cannot overlap any other 
				 * cache segment's range, if we have found a range that starts after the 
				 * desired range, there is no point in searching any further.
				 */
				break;
			}
		}

		// actual number of lines we're retrieving
		int linesToRetrieve = remainingEnd - remainingStart + 1;

		// create a new segment for the range of lines we are going to retrieve
		LineCacheSegment newSegment = new LineCacheSegment();
		newSegment.addLinesFromEngine(remainingStart, linesToRetrieve);
		if (newSegment.size() == 0)
			return;

		//	 find the segment that should follow the new one
		int newSegmentIndex = 0;
		// The new segment goes after every segment whose first line is at or before
		// remainingStart. This keeps _lineCacheSegments ordered by line number, which the early
		// exits in the lookups depend on.
		while (newSegmentIndex < _lineCacheSegments.size() &&
			((LineCacheSegment) _lineCacheSegments.
				elementAt(newSegmentIndex)).getLineNumberOfFirstLineInSegment() <= remainingStart)
		{
			newSegmentIndex++;
		}
		
		// insert the new cache segment in the right position
		_lineCacheSegments.insertElementAt(newSegment, newSegmentIndex);
		_currentCacheSize += linesToRetrieve;
		
		// see if it should be merged with following cache segment
		int followingSegmentIndex = newSegmentIndex + 1;
		if (followingSegmentIndex != _lineCacheSegments.size())
		{
			LineCacheSegment followingSegment =
				(LineCacheSegment) _lineCacheSegments.elementAt(followingSegmentIndex);
			if (followingSegment.isAContinuationOf(newSegment)) {	
				newSegment.mergeWith(followingSegment);
				_lineCacheSegments.removeElementAt(followingSegmentIndex);
			}
		}

		// see if it should be merged with previous cache segment
		if (newSegmentIndex != 0) { 
			LineCacheSegment previousSegment =
				(LineCacheSegment) _lineCacheSegments.elementAt(newSegmentIndex-1);
			if (newSegment.isAContinuationOf(previousSegment)) {
				previousSegment.mergeWith(newSegment);
				_lineCacheSegments.removeElementAt(newSegmentIndex);
			}
		}

		// Cache is full - need to dump a segment
		for (int i = 0; i < _lineCacheSegments.size() &&
			 _currentCacheSize > _maximumCacheSize; i++)
		{
			LineCacheSegment segment = (LineCacheSegment) _lineCacheSegments.elementAt(i);
			int segmentSize = segment.size();
			segment.removeLinesNotInRange(start, end, _currentCacheSize - _maximumCacheSize);
			// see how many lines we managed to remove
			_currentCacheSize -= (segmentSize - segment.size());
			
			// An empty segment must not stay in the vector. Its first and last line lookups would
			// fail on an empty Vector.
			if (segment.size() == 0)
				_lineCacheSegments.removeElementAt(i--);
		}
	}

	/**
	 * Retrieves all lines from the engine (and caches them).
	 * 
	 * @exception EngineRequestException Error from service engine.
	 */
	public void getAllLinesFromEngine()
		throws EngineRequestException
	{
		// The last line number is passed as the count, not the number of lines. The clip on end in
		// getLinesFromEngine limits the range to the file. For example, first 10, last 200 gives
		// end 209, clipped to 200.
		getLinesFromEngine(firstLineNumber(), lastLineNumber());
	}
	
	/**
	 * Gets the local source path list from the engine, if local source files
	 * are supported. Returns null otherwise or on error.
	 */	 	
	public String[] getLocalSourcePathListFromEngine()
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".getLocalSourcePathListFromEngine()");

		DebugEngine engine = getDebugEngine();
		if (!engine.getCapabilities().
			getFileCapabilities().localSourceFilesSupported())
		{
			return null;
		}

		EReqViewSearchPath svcReq =
			new EReqViewSearchPath(_owningView.part().id(), _owningView.index(),
				_index);
		try {
			ERepViewSearchPath svcRep =
				(ERepViewSearchPath) engine.processSYNCEPDCRequest(svcReq);
			String[] sFiles = svcRep.getFilePaths();
			return sFiles;
		} catch (EngineRequestException e) {
			return null;
		}	
	}

	/**
	 * Sets the external source attributes in the view file resolution flag
	 * and sends the updated information to the service engine. It updates
	 * local source information if a <code>FileUtility</code> object is 
	 * passed in.
	 * 
	 * @param localSource			file utility for local source
	 * 
	 * @param localSourceAvailable	local source file has been found
	 * 
	 * @param updateNames			<code>true</code> to update file name and base file name
	 * 
	 * @exception EngineRequestException	error occurred		
	 */	
	void setLocalSourceInfo(FileUtility localSource, boolean localSourceAvailable, boolean updateNames) 
		throws EngineRequestException
	{
		if (PICLDebugPlugin.fMODEL)
			PICLUtils.logString(this, ".setLocalSourceInfo()");

		DebugEngine engine = getDebugEngine();
		
		// our starting point is EPDC provided information
		int attributes = _epdcFile.getAttributes();

		// remove or add local source availability
		if (localSourceAvailable) {
			attributes |= 8; 
		} else {
			attributes ^= 8;
		}
		
		int recordLength = _epdcFile.recordLength();
		int firstLine = _epdcFile.firstLineNumber();
		int lastLine = _epdcFile.lastLineNumber();
		String fileName = _epdcFile.name();
		String baseFileName = _epdcFile.baseFileName();

		// if source file is available locally, update the info from it
		if (localSource != null) {
			// retrieve information about local source file
			recordLength = localSource.getRecordLength();
			firstLine = localSource.getFirstLine();
			lastLine = localSource.getLastLine();
			if (updateNames) {
				fileName = localSource.getSourceFileName();
				baseFileName = localSource.getBaseFileName(); 
			}
			// mark as resolved from a local file
			attributes |= 0x90;

			// see if we should tell the engine about a view switch
			if (_owningView.isSourceView() && !_epdcFile.viewCanBeSwitched())
			{
				attributes |= 4;
			}
		}

		EViews epdcFile = new EViews(recordLength, firstLine, lastLine,
				fileName, baseFileName, attributes);
		
		// send new information to engine
		EReqViewFileInfoSet svcReq = 
			new EReqViewFileInfoSet(_owningView.part().id(), _owningView.index(), (short) _index, epdcFile);
		
		// tell engine
		engine.processSYNCEPDCRequestNoReply(svcReq);
		
		// The file utility is replaced even when null, so a failed search also drops any earlier
		// local source.
		_fileUtility = localSource;
		if (_fileUtility != null)
			_fileNotFoundError = false;
	}
	
	/**
	 * Returns the <CODE>FileUtility</CODE> for use with MixedViews. When
	 * a Source View exists (file utility is loaded) and there is a MixedView file
	 * with no file utility, this method will extract the file utility from 
	 * the Source View and return it.
	 *
	 * @return the <CODE>FileUtility</CODE> used with mixed views
	 */	 	
	FileUtility getMixedViewFileUtility()
	{
		ViewFile sourceFile = null;
		View sourceView = null;
		
		// The search starts at index 1, so views[0] is never taken as the source view. The file at
		// the same index as this one is used.
		View views[] = _owningView.part().views();
		for (int i = 1; i < views.length; i++) {
			if (views[i] != null && views[i].isSourceView()) {
				sourceView = views[i];
				sourceFile = sourceView.file(_index);
				break;
			}
		}
		return sourceFile.getFileUtility();
	}

	/**
	 * Returns the <CODE>FileUtility</CODE> for this file.
	 *
	 * @return the <CODE>FileUtility</CODE>object, maybe null
	 */
	FileUtility getFileUtility()
	{
		return _fileUtility;
	}
	
	/**
	 * Purge cache.  Dump all file lines.
	 */
	void purgeCache()
	{
		if (_lineCacheSegments != null)
			_lineCacheSegments.removeAllElements();
		// The cache count must be reset together with the segments, or eviction would act on a
		// stale total.
		_currentCacheSize = 0;
	}

	/**
	 * Check for change of local source path name.
	 */
	boolean localSourcePathChanged()
	{
		DebugEngine engine = getDebugEngine();
		String sPath = engine.getLocalSourcePath();
		// A null engine path counts as unchanged.
		if (sPath != null && !sPath.equals(_localSourcePath))
			return true;
		return false;
	}
	
	/**
	 * Cleanup this view file.
	 * The object is inaccessable after this method has been called.
	 */
	void cleanup()
	{
		_owningView = null;
		_epdcFile = null;

		if (_functions != null)
			_functions.removeAllElements();
		
		// remove the cache
		_lineCacheSegments.removeAllElements();
		
		if (_breakpoints != null)
			_breakpoints.clear();
		
		// remove all listeners to this view file object
		if (getEventListeners() != null)
			getEventListeners().removeAllElements();
		
		_searchString = null;
		_lastFindLocation = null;
		_fileUtility = null;
		_localSourcePath = null;
	}

	/** 
	 * Checks to see if the view is verified.
	 * 
	 * @return <code>true</code> if verified. <code>false</code> if it is not verified.
	 */
	public boolean isVerified()
	{
		if(_epdcFile == null)
			return false;
		return _epdcFile.isVerified();
	}

	/** 
	 * Checks to see if the view source is in a local file.
	 * 
	 * @return <code>true</code> if this file source is in a local file.
	 */
	public boolean isLocalSource()
	{
		if(_epdcFile == null)
			return false;
		return _epdcFile.verificationLocal();
	}

	/**
	 * A LineCacheSegment is a contiguous sequence of lines (in order of
	 * increasing line number) stored in this view file. This class provides
	 * a way to treat a segment of lines in this view file as a single object.
	 */
	private class LineCacheSegment {
		/**
		* Adds to this LineCacheSegment by querying the engine for 
		 * <em>numRequestedLines</em> number of lines starting at 
		 * <em>firstRequestedLine</em>. The lines requested do not have to be 
		 * contiguous with the range of lines already cached in this LineCacheSegement.
		 * The model does not update its own count of cached lines. 
		 * 
		 * @param firstRequestedLine is the first line that needs to be added.
		 * 
		 * @param numRequestedLines the number of lines that need to be added.
		 * 
		 * @exception EngineRequestException Error from service engine.
		 */
		void addLinesFromEngine(int firstRequestedLine, int numRequestedLines)
			throws EngineRequestException
		{
			if (PICLDebugPlugin.fMODEL)
				PICLUtils.logString(this, ".addLinesFromEngine(<startline>"+firstRequestedLine+
						"<num lines>"+numRequestedLines+")");

			Part part = _owningView.part();
			DebugEngine engine = getDebugEngine();

			verify();
			// Leaves the segment empty when the view file cannot be verified. No lines are added
			// in that case.
			if (!_epdcFile.isVerified()) {
				return;
			}

			// support for retrieving bigger number of lines than support by engine
			int maxRetrieveLines = engine.getMaxRetrieveLines();
			if (maxRetrieveLines == 0)
				maxRetrieveLines = numRequestedLines;

			// query agent for _source_ lines and make line
			EReqPartGet svcReq = null;
			ERepPartGet svcRep = null;
			Vector engineLines = null;

			// loop through service calls until all needed lines are read
			int numberOfLines = numRequestedLines;
			int firstLine = firstRequestedLine;
			// Splits the request into engine calls of at most maxRetrieveLines each. A maximum of
			// 0 means a single call. For example, 250 lines with a maximum of 100 send requests
			// for 100, 100 and 50 lines, starting at the first line, +100 and +200.
			while (numberOfLines > 0) {
				if (numberOfLines > maxRetrieveLines) {
					svcReq = 
						new EReqPartGet(part.id(), _owningView.index(),
							_index, firstLine, maxRetrieveLines);
				} else {
					svcReq = 
						new EReqPartGet(part.id(), _owningView.index(),
							_index, firstLine, numberOfLines);
				}
				svcRep = 
					(ERepPartGet) engine.processSYNCEPDCRequest(svcReq);
	
				if (engineLines == null) {
					engineLines = svcRep.sourceLines();
				} else {
					engineLines.addAll(svcRep.sourceLines());
				}
				numberOfLines -= maxRetrieveLines;
				firstLine += maxRetrieveLines;  
			}

			if (engineLines.size() == 0) {
				return;
			}
			
			String localFileLines[] = null;

			// retrieve all source lines from external file as an array of strings
			int sourceStart = firstRequestedLine;
			// For local source, the line text comes from the file utility and the engine supplies
			// only the prefix. In a mixed view, the whole local file of the source view is read
			// and indexed from its own first line, because the line numbers in the prefixes refer
			// to that file.
			if (_epdcFile.verificationLocal()) {
				int numLocalLines = numRequestedLines;
				FileUtility fileUtility = _fileUtility;
				if (_owningView.isMixedView() == true) {
					fileUtility = getMixedViewFileUtility();
					numLocalLines = fileUtility.getLastLine();
					sourceStart = fileUtility.getFirstLine();
				}
				localFileLines = new String[numLocalLines];
				localFileLines = fileUtility.getLines(sourceStart, numLocalLines);
			}

			int len = _owningView.prefixLength();
			EStdSourceLine sLine = null;
			
			// read all _source_ lines
			String prefix = null;
			for (int i = 0; i < engineLines.size(); i++) {
				sLine = (EStdSourceLine) engineLines.elementAt(i);
	
				// read external source line from previously read localFileList
				if (sLine.isLocal()) { 
					// The line number of the local source line is parsed from the first
					// prefixLength characters of the engine line. A prefix that is not a number
					// stops filling this segment. Lines already added stay cached.
					prefix = sLine.lineText().substring(0, len);
					int line_num;
					try {			
						Integer lineNum = new Integer(prefix.trim());
						line_num = lineNum.intValue();
					} catch (NumberFormatException e) {
						PICLUtils.logString(this,
							" NumberFormatException Occurred",4);
						return;
					}
					// Converts the file line number to an array index. For example, line 42 with
					// sourceStart 1 reads element 41.
					sLine.setLineTextWithPrefix(localFileLines[line_num-sourceStart], len);
				}
				// put a line in view
				Line newLine = new Line(ViewFile.this,
					firstRequestedLine + i,sLine);
				_lineCache.addElement(newLine);
			}
		}
		
		/**
		 * Boolean test for whether the LineCacheSegment contains a given Line Number
		 */
		boolean containsLine(int lineNumber)
		{
			return (getLineNumberOfFirstLineInSegment() <= lineNumber &&
				getLineNumberOfLastLineInSegment() >= lineNumber);
		}
	
		/**
		 * Boolean test for whether the LineCacheSegment contains any of the lines
		 * in a given range. Note that it will return true even if only part of the range
		 * of lines is contained.  If the entire range of lines is required, the boolean
		 * return value of this method cannot be used on its own. 
		 */
		boolean containsLinesInRange(int startLine, int endLine)
		{
			return (startLine <= getLineNumberOfLastLineInSegment() &&
				endLine >= getLineNumberOfFirstLineInSegment());
		}
	
		/**
		 * Retrieves a Line from LineCache.
		 */
		Line getLine(int lineNumber)
		{
			// Adjust for difference between line numbers and indexes in the cache
			// (cache may start at line 10 instead of 0)
			int indexOfLine = lineNumber - getLineNumberOfFirstLineInSegment();		
			return (Line) _lineCache.elementAt(indexOfLine);
		}
	
		/**
		 * Retrieves a range of lines from LineCache. Returns null if none of the
		 * lines in the range are in this segment.
		 */
		Vector getLinesInRange(int startLine, int endLine)
		{
			if (!containsLinesInRange(startLine, endLine))
				return null;
			else {
				// adjust, since smallest line number may not correspond to cache index 0
				int cacheOffset = startLine - getLineNumberOfFirstLineInSegment(); 
				// A range starting before the segment is clamped to the first cached line.
				// Collection then stops at the first line past endLine.
				if (cacheOffset < 0)
					cacheOffset = 0;
				Vector linesCollected = new Vector();
					
				// collect all desired lines
				for (int i = cacheOffset; i < _lineCache.size(); i++) {
					Line line = (Line) _lineCache.elementAt(i);
					if (line.lineNumberWithinFile() > endLine)
						break;
					linesCollected.addElement(line);
				}
				return linesCollected;
			}	
		}
	
		/**
		 * Returns all of the lines in the cache as a Vector. 
		 */
		protected Vector getAllLines()
		{
			return _lineCache;
		}
	
		/**
		 * Removes lines that are not in the range specified.
		 * 
		 * @param	firstLineToKeep		starting line we'd like to keep
		 * @param	lastLineToKeep		ending line we'd like to keep
		 * @param	maxLinesToRemove	max number to remove
		 */
		void removeLinesNotInRange(
			int	firstLineToKeep, 
			int	lastLineToKeep, 
			int	maxLinesToRemove)
		{
			// A segment outside the range to keep is truncated from its end by up to
			// maxLinesToRemove lines. A segment overlapping that range first loses lines after
			// lastLineToKeep, then lines before firstLineToKeep, within the same budget. For
			// example, segment 1-50, keeping 20-30, with a budget of 25: lines 31-50 go first (20
			// lines), then lines 1-5 with the remaining 5.
			if (!containsLinesInRange(firstLineToKeep, lastLineToKeep)) {			
				// none of the lines in this cache segment are within the range we're going to keep
				// so we can just dump as many as possible
				if (maxLinesToRemove >= size())
					_lineCache.setSize(0);
				else
					_lineCache.setSize(size() - maxLinesToRemove);
			} else {
				// cull from the top and bottom as necessary/possible
				int linesRemaining = maxLinesToRemove;
				if (containsLine(lastLineToKeep)) {
					int difference = (getLineNumberOfLastLineInSegment() - lastLineToKeep);
					if (difference > 0) {
						if (difference >= maxLinesToRemove) {
							_lineCache.setSize(size() - maxLinesToRemove);
							linesRemaining = 0;
						} else {
							_lineCache.setSize(size() - difference);
							linesRemaining = maxLinesToRemove - difference;
						}	
					}
				}
				if (containsLine(firstLineToKeep)) {
					for (	;
						((Line) _lineCache.firstElement()).lineNumberWithinFile() < firstLineToKeep
							&& linesRemaining > 0; 
						linesRemaining--)
					{
						_lineCache.removeElementAt(0);
					}
				}
			}
		}
	
		/**
		 * Determines if this cache segment can be considered a continuation of 
		 * a given line cache segment, that is the first line in this segment
		 * immediately follows the last line in the given segment.
		 */
		boolean isAContinuationOf(LineCacheSegment segment)
		{
			// For example, a segment ending at line 19 is continued by one starting at line 20.
			return segment.getLineNumberOfLastLineInSegment() + 1 == getLineNumberOfFirstLineInSegment();
		}
	
		/**
		 * Merges the lines cached in the receiver and the given segment, and assumes that
		 * the two cache segments are indeed continuous (the greatest line number in one is
		 * exactly one less than the smallest line number in the other). The merging process
		 * preserves the order of these lines.
		 */
		void mergeWith(LineCacheSegment segment)
		{
			// assume that this segment comes before the given one
			// check done prior to merging
			Vector newLines = segment.getAllLines();
			for (int i = 0; i < newLines.size(); i++)
				_lineCache.addElement(newLines.elementAt(i));
		}
	
		/**
		 * Returns the line number of the smallest line number in this LineCacheSegement
		 */
		int getLineNumberOfFirstLineInSegment()
		{
			return ((Line) _lineCache.firstElement()).lineNumberWithinFile();
		}
		
		/**
		 * Returns the line number of the largest line number in this LineCacheSegement
		 */
		int getLineNumberOfLastLineInSegment()
		{
			return ((Line) _lineCache.lastElement()).lineNumberWithinFile();
		}
		
		/**
		 * Return the number of lines cached in this LineCacheSegment
		 */
		int size()
		{
			return _lineCache.size();
		}
		
		// Vector of cached Lines
		private Vector _lineCache = new Vector();
	}

	/**
	 * Returns editor input
	 */
	public IEditorInput getEditorInput()
	{
		return _editorInput;
	}

	/**
	 * Sets the editor input for this view file
	 * @param editorInput
	 */
	public void setEditorInput(IEditorInput editorInput)
	{
		_editorInput = editorInput;
	}

	/**
	 * Returns local source file object 
	 */
	public Object getLocalSourceFileObject()
	{
		return _sourceObject;
	}

	/**
	 * Sets the local source file object for this view file 
	 * @param sourceObject
	 */
	public void setLocalSourceFileObject(Object sourceObject)
	{
		_sourceObject = sourceObject;
	}

	/**
	 * Resets the FE attempted view file verification flag.
	 */
	public void resetFEAttempted()
	{
		// Only a file already marked as attempted by the front end is changed.
		if (!_epdcFile.verificationAttemptedFE())
			return;

		byte attributes = _epdcFile.getAttributes();
		// clear the attempted flag so that verification is tried again
		attributes &= ~0x10;
		_epdcFile.setAttributes(attributes);
	}
	// The file name to be used as the local source path entry when looking for the local
	// source file (used when the name of the file can be overridden using overrideFileName(String))
	private String _localSourceFileName = null;
	
	/**
	 * Owning view.
	 */
	protected View _owningView;

	/**
	 * EPDC view file information
	 */
	protected EViews _epdcFile;
	
	/**
	 * Index of view file.
	 */
	protected int _index;

	/**
	 * Functions defined in this view file
	 */
	private Vector _functions;

	// The Vector containing LineCache segments, where each cache segment
	// is a range of cached lines (in order of increasing line number).
	// The segments in the vector are also in order of increasing line number
	private Vector _lineCacheSegments = new Vector();
	
	// The number of cached lines in this view file
	private int _currentCacheSize = 0;
	
	// The maximum number of lines that may be cached in this view file
	private int _maximumCacheSize;

	/**
	 * Breakpoints in this view file.
	 */	
	private Hashtable _breakpoints;    // Key:LineNumber, value:Vector of breakpoints

	/**
	 * String to be searched.
	 */	
	private String _searchString;
	
	/**
	 * Location of last search string.
	 */
	private Location _lastFindLocation;

	/**
	 * Flag indicating whether prior search was case sensitive.
	 */	
	private boolean _caseSensitiveSearch;

	/**
	 *  Used when FileUtility is available.
	 */ 
	protected FileUtility _fileUtility;
	
	/**
	 * Indicated whether or not a file not found error has occurred when 
	 * trying to retrieve a local file.
	 */	
	private boolean _fileNotFoundError = false;
	
	private String _localSourcePath = null;
	private IEditorInput _editorInput = null;
	private Object _sourceObject = null;

	private static final String IBMCopyRight = "(C) Copyright Example Corp. 1997, 2004. All rights reserved.";
}
