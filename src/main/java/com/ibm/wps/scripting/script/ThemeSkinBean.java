package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.TraceHelper;

import java.lang.reflect.UndeclaredThrowableException;

/**
WebSphere Portal theme and skin Scripting Bean.<br>

This Bean is used to inspect the currently configured themes and skins of the
Portal server.
Examples include:
<ul>
<li>the object identifier of a theme or skin,
given its common name (or one of several other types of identifier);</li>
<li>the attributes of a theme or skin</li>
<li>the identifiers of all themes or all skins (similar to listing a directory or folder)</li>
</ul>
*/

public final class ThemeSkinBean
extends ThemeSkinHandling
{ 
  /** Conventional copyright notice. */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
  The unqualified name of the script variable for this Bean,
  which is "<code>Look</code>".
  */
  public static final String BEAN_NAME = "Look";

  /**
  Return the "<code>Look</code>" Bean's object-oriented name.
  This method returns a literal whose value is identical to the value
  of the {@link #BEAN_NAME} constant.
  */
  public final String getBeanName()
  { return( "Look" ); }


  //******
  //** Singleton support ** BEGIN
  //******

  /**
  Reference to the Singleton instance of this class.
  */
  private static ThemeSkinBean theme_skin_bean = null;

  /**
  Constructor, which enforces the Singleton design rule.
  @throws        IllegalStateException if an instance of this class already exists.
  */
  public ThemeSkinBean()
  throws IllegalStateException
  {
    // Locks the class object rather than the instance, so the null check and the assignment below
    // are one atomic step across all constructions. The class is final, so getClass() is always
    // ThemeSkinBean.class.
    synchronized (this.getClass())
    {
      // notSingleton is reached before the field is assigned, so the instance already recorded is
      // the one being reported.
      if (theme_skin_bean != null)
        notSingleton();
      // Recorded from inside the constructor; getInstance returns null until the first Bean has
      // been built.
      theme_skin_bean = this;
    }
  }

  /**
  Access the Singleton instance of this <code>Bean</code>.
  */

  static final ThemeSkinBean getInstance()
  { return( theme_skin_bean ); }

  //******
  //** Singleton support ** END
  //******


  //******
  //** Common Bean Functions ** BEGIN
  //******

  /**
  Clear the cached theme and skin information, so that
  the latest information is fetched again when next needed.
  
  @throws    Exception if an error occurs during processing.
  */
  
  public final void resync()
  throws Exception
  {
    // Checked first, so a disabled Bean leaves the theme and skin models in place.
    checkEnabled();
    // Drops the themes model and the skins model together; neither can be refreshed alone.
    getImpl().clearCache();
  }

  /**
  Reserved for future use.  Only checks that the Bean is enabled.
  @throws    Exception if Bean is disabled.
  */
  public final void deselect()
  throws Exception
  {
    final String proc = "ThemeSkinBean.deselect";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein(proc);
      checkEnabled();
      TraceHelper.traceout(proc);
    }
    catch (Exception ex)
    {
      // Exceptions are traced and rethrown unchanged, so callers see the original type, including
      // UsageException and NoSuchElementException.
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      // Only non-Exception throwables, such as Errors, reach here. They are wrapped in the
      // unchecked UndeclaredThrowableException, and every public method below follows the same
      // pattern.
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  /**
  Get and return a theme or skin attribute.
  <p>
  The <code>oid</code> must be formatted as an OID, which can be obtained with
  {@link #find(String) find(what)}, {@link #find(String,String,String) find(what,by,value)},
  or one of the <code>search</code> methods.
  The <code>attr</code> must represent a string-valued attribute;
  the result is <code>null</code> for an attribute that has no value here.
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return    the value of the attribute.
  @param     oid the OID for a theme or skin.
  @param     attr the attribute name.
  @throws    Exception if Bean is disabled, the OID is missing or cannot be resolved, or the attribute is unrecognized.
  */

  public final String get
  ( String oid,
    String attr )
  throws Exception
  {
    final String proc = "ThemeSkinBean.get";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {oid,attr} );
      // Checked before the OID is resolved, so a disabled Bean fails without scanning the theme
      // and skin lists. A null or empty OID, an OID matching nothing, and an attribute code
      // outside 1 to 4 each give a different outcome in ThemeSkinHandling.
      checkEnabled();
      //
      String rv = getAttribute( resolveOID( oid ), attr );
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  //***
  //   Get list of category given name.
  //
  /**
  List the names of all the themes or skins.
  <p>
  The <code>what</code> parameter names the list, such as "<code>themes</code>"
  or "<code>skins</code>".
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return      the names of themes or skins, separated from one another by one space, or <code>null</code> if none from the category were found.
  @param       what the list being requested.
  @throws    Exception if Bean is disabled, or the category is unrecognized.
  */

  public final String listall
  ( String what )
  throws Exception
  {
    final String proc = "ThemeSkinBean.listall";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {what} );
      // getList is then given a null node, which makes it map what through the global list
      // keywords and return common names rather than OIDs.
      checkEnabled();
      //
      String rv = getList( null, what );
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  /**
  Find all themes or skins.
  The <code>what</code> parameter must name theme or skin.
  <p>
  This is the same as {@link #search(String, String, String) search(what,all,null)}.
  It returns a list of OIDs, which are returned as strings concatenated with spaces
  between them.
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return    <code>null</code> if no hits, otherwise the OIDs of found items separated by spaces.
  @param     what the category being sought.
  @throws    Exception if Bean is disabled or the category is unrecognized.
  */

  public final String search
  ( String what )
  throws Exception
  {
    final String proc = "ThemeSkinBean.search";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {what} );
      checkEnabled();

      // executeSearch only searches for code 1 (themes) or 2 (skins). Any other code yields no
      // nodes, so the result here is null.
      int nt = ThemeSkinKeywords.MAPPER.mapSearchType( what );
      // Code 60 makes executeSearch use no matcher, so every node of the type is returned and the
      // null value is never read.
      int sc = 60;	// search all
      //
      String rv = generateList(
        getImpl().searchNodes( nt, sc, null ) );
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  //***
  //   Search by specified criteria for given category and key.
  //
  /**
  Find all themes or skins matching various criteria,
  unlike {@link #find(String,String,String) find(what,by,value)} which requires
  exactly one match.
  The <code>what</code> parameter must name theme or skin.
  The <code>by</code> parameter must be formatted as one of the stated search
  criteria.
  <p>
  It returns a list of OIDs, which are returned as strings concatenated with spaces
  between them.
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return    <code>null</code> if no hits, otherwise the OIDs of found items separated by spaces.
  @param     what the category being sought.
  @param     by the method used to filter the search.
  @param     value a search filter or argument, or <code>null</code> if none is needed by the criterion.
  @throws    Exception if Bean is disabled or the arguments are unrecognized.
  */

  public String search
  ( String what,
    String by,
    String value )
  throws Exception
  {
    final String proc = "ThemeSkinBean.search";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {what,by,value} );
      checkEnabled();

      int nt = ThemeSkinKeywords.MAPPER.mapSearchType( what );
      // A criterion code that executeSearch does not recognise is warned about and then searched
      // as match-all, so value is ignored in that case.
      int sc = ThemeSkinKeywords.MAPPER.mapSearchCriteria( by );
      //
      String rv = generateList(
        getImpl().searchNodes( nt, sc, value ) );
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  /**
  Find the single theme or skin of a category,
  which is very much like {@link #find(String,String,String) find(what,all,null)}.
  The <code>what</code> parameter must name theme or skin.
  <p>
  Returns the OID, and an error if not exactly one such item is found.
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return    the OID of the unique theme or skin.
  @param     what the category being sought.
  @throws    Exception if Bean is disabled or if something other than exactly one item is found.
  */

  public String find
  ( String what )
  throws Exception
  {
    final String proc = "ThemeSkinBean.find";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {what} );
      checkEnabled();

      int nt = ThemeSkinKeywords.MAPPER.mapSearchType( what );
      // With match-all, this succeeds only when exactly one theme or skin exists. With none or
      // several, searchDecorations raises the find-none or find-many UsageException.
      int sc = 60;	// search all
      //
      String rv = generateOID(
        getImpl().findNode( nt, sc, null ));
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }

  /**
  Find the single theme or skin matching various criteria,
  unlike {@link #search(String,String,String) search(what,by,value)} which returns
  all matches.
  The <code>what</code> parameter must name theme or skin.
  The <code>by</code> parameter must be formatted as one of the stated search
  criteria.
  <p>
  Returns the OID, and an error if not exactly one such item is found.
  <p>
  The Java signature permits this method to also be invoked from scripting languages
  whose syntax does not conform to the scripting utility.

  @return    the OID of the unique theme or skin.
  @param     what the category being sought.
  @param     by the method used to filter the search.
  @param     value a search filter or argument, or <code>null</code> if none is needed by the criterion.
  @throws    Exception if Bean is disabled or if something other than exactly one item is found.
  */

  public String find
  ( String what,
    String by,
    String value )
  throws Exception
  {
    final String proc = "ThemeSkinBean.find";
    try
    {
      if (TraceHelper.isTrace()) TraceHelper.tracein( proc, new Object[] {what,by,value} );
      checkEnabled();

      int nt = ThemeSkinKeywords.MAPPER.mapSearchType( what );
      int sc = ThemeSkinKeywords.MAPPER.mapSearchCriteria( by );
      //
      String rv = generateOID(
        getImpl().findNode( nt, sc, value ) );
      //
      if (TraceHelper.isTrace()) TraceHelper.traceout( proc, new Object[] {rv} );
      // findNode stops scanning at the second match and reports it, so a value returned here is
      // the OID of a single node.
      return( rv );
    }
    catch (Exception ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw ex;
    }
    catch (Throwable ex)
    {
      if (TraceHelper.isTrace()) TraceHelper.traceout(proc, ex);
      throw new UndeclaredThrowableException( ex );
    }
  }


  //******
  //** Common Bean Functions ** END
  //******
 }
