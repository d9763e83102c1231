/*
 * Identifies a stored document by identity reference, name, type and workflow status (0 draft, 1
 * published, 2 expired), and converts to and from the slash-separated text form
 * type/name/id/STATUS. Parsing either reads four tokens directly or, when only one token is given,
 * resolves it through content service lookups: first an object summary, then a content link, then
 * a draft link. Equality and the cached hash use reference, type and status, so draft and
 * published ids of one item are not equal. The containing library is looked up only when first
 * asked for and then kept.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityCorruptException;
import com.aptrix.identity.IdentityReference;
import com.aptrix.identity.IdentityUtils;
import com.aptrix.pluto.content.link.ContentLinkIterator;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.pluto.workflow.DraftDocumentSummary;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LocalizedLibrary;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;

import java.util.HashMap;
import java.util.StringTokenizer;

class WCM_DocumentId implements DocumentId
{
    /**
     * Used both to join fields in toString and to split them in the string constructor, so the two
     * stay symmetric.
     */
    private static final String ATTRIBUTE_SEPARATOR = "/";

    private IdentityReference   m_idRef;
    private String              m_name;
    private WCM_DocumentType    m_type;
    /**
     * Null until known; getContainingLibrary fills it on first use.
     */
    private LocalizedLibrary    m_library   = null;
	/**
	 * 0 draft, 1 published, 2 expired, matching the status maps and the isDraft, isPublished and
	 * isExpired checks.
	 */
	private int					m_workflowStatus;
	private WCM_Workspace 		m_workspace = null;

	/**
	 * Cached by hashCode; the fields it uses are set only in the constructors, so the cached value
	 * stays valid.
	 */
	private Integer				m_hashCode = null;

	/**
	 * Parsing map from status text to number; its reverse below serves toString.
	 */
	private static HashMap s_statusStrToStatusId;
	private static HashMap s_statusIdToStatusStr;

    private static String s_WORKFLOWSTATUS_DRAFT     = "DRAFT";
    private static String s_WORKFLOWSTATUS_PUBLISHED = "PUBLISHED";
    private static String s_WORKFLOWSTATUS_EXPIRED   = "EXPIRED";

    /**
     * Loaded on first use by the single-token parsing path through classForName, then reused.
     */
    static Class contentLinkClass;
    static Class contentClass;

    static
    {
        // create HashMaps (0 = draft, 1 = published, 2 = expired)
        s_statusStrToStatusId = new HashMap();
        s_statusStrToStatusId.put(s_WORKFLOWSTATUS_DRAFT,       new Integer(0));
        s_statusStrToStatusId.put(s_WORKFLOWSTATUS_PUBLISHED,   new Integer(1));
        s_statusStrToStatusId.put(s_WORKFLOWSTATUS_EXPIRED, 	new Integer(2));
        // TRUE and FALSE are accepted only when parsing, as draft and published; the reverse map
        // has no entries for them, so toString never writes them.
        s_statusStrToStatusId.put("TRUE",                       new Integer(0));
        s_statusStrToStatusId.put("FALSE",                      new Integer(1));

        s_statusIdToStatusStr = new HashMap();
        s_statusIdToStatusStr.put(new Integer(0), s_WORKFLOWSTATUS_DRAFT);
        s_statusIdToStatusStr.put(new Integer(1), s_WORKFLOWSTATUS_PUBLISHED);
        s_statusIdToStatusStr.put(new Integer(2), s_WORKFLOWSTATUS_EXPIRED);
    }
    
    /** 
     * Create a document identifier.  
     *  
     * The ID, name and type must not be null.
     */
    WCM_DocumentId( IdentityReference           id, 
                    String                      name, 
                    WCM_DocumentType            type, 
                    LocalizedLibrary  library,
					int 						workflowStatus,
					WCM_Workspace				workspace)
    {
        // Library and workspace are not checked; a null library is resolved later by
        // getContainingLibrary.
        CodeIntegrityUtils.checkNotNull( "id",   id );
        CodeIntegrityUtils.checkNotNull( "name",   name );
        CodeIntegrityUtils.checkNotNull( "type", type );
        m_idRef = id;
        m_name = name;
        m_type = type;
        m_library = library;

		m_workflowStatus = workflowStatus;
		// a workflow status of -1 is treated as published
		if(m_workflowStatus == -1)
		{
			m_workflowStatus = 1;
		}

		m_workspace = workspace;
    }
    
    /**
     * @param stringId either a single id token, or of the form type/name/idAsString/status
     */
    WCM_DocumentId(WCM_Workspace workspace, String stringId) throws DocumentIdCreationException
    {
        CodeIntegrityUtils.checkNotNull( "stringId", stringId ); 
        m_workspace = workspace;

    	// StringTokenizer skips empty tokens, so "Content//abc" gives two tokens, not three, and
    	// tokens past the fourth are ignored. Example: "Content/Home/abc/DRAFT" gives type
    	// Content, name Home, id abc, status DRAFT.
    	StringTokenizer strTok = new StringTokenizer(stringId, ATTRIBUTE_SEPARATOR);
    	
    	// not all tokens may be available
		String name = null;
		String type = null;
		String idStr = null;
		String workflowStatus = null;
		
		if(strTok.hasMoreElements()){
			type = strTok.nextToken();
		}		
		if(strTok.hasMoreElements()){
			name = strTok.nextToken();
		}		
		if(strTok.hasMoreElements()){
			idStr = strTok.nextToken();
		}		
		if(strTok.hasMoreElements()){
			workflowStatus = strTok.nextToken();
		}
		
		// check if the id string consists of a single token only
		if(type != null && name == null)
		{		
			// probably a ContentLink name OR a malformed id
			// try and retrieve the object, if it cannot be found then blow up
			ObjectSummary objectSummary = WCM_APIContentService.getObjectSummary(stringId, workspace);
			// No object has this id, so only a draft link can match; a draft summary and a link to
			// the draft content whose id equals the input are both required, otherwise creation
			// fails.
			if(objectSummary == null)
			{
				// try resolving it to a draft link
				IdentityReference draftLinkIdr = null;
				// The type class is loaded once and kept in the static field for later calls.
				draftLinkIdr = new IdentityReference(stringId, (contentLinkClass==null)?(contentLinkClass = classForName("com.aptrix.pluto.content.link.ContentLink")):contentLinkClass);
				DraftDocumentSummary dds = WCM_APIContentService.getDraftDocumentSummary(draftLinkIdr, workspace);
				if(dds != null){
					// The draft workspace name serves as the id of the draft content item the
					// links point to.
					String draftContentId = dds.getDraftWorkspaceName();
					IdentityReference draftContentIdr = new IdentityReference(draftContentId, (contentClass==null)?(contentClass = classForName("com.aptrix.pluto.content.Content")):contentClass);
					com.aptrix.pluto.content.link.ContentLink thisLink = null;
					try{
						ContentLinkIterator draftLinkIterator = WCM_APIContentService.getLinksToDraftContent(draftContentIdr, workspace);
						// Linear scan for the link whose own id equals the input; only that link
						// supplies the library.
						while(draftLinkIterator.hasNext()){
							com.aptrix.pluto.content.link.ContentLink tempLink = (com.aptrix.pluto.content.link.ContentLink)draftLinkIterator.next();
							if(tempLink.extractReference().getID().equals(stringId)){
								thisLink = tempLink;
								break;
							}
						}
						if(thisLink != null){
							m_name = dds.getDraftName();
							m_type = WCM_DocumentType.getTypeForControllableClass(draftLinkIdr.getTypeClass());
							m_idRef = draftLinkIdr;
							// Ids built from a draft link are always draft status.
							m_workflowStatus = 0;
							m_library = thisLink.getLocalizedLibrary();
							return;
						}
						throw new DocumentIdCreationException(
								ResourceBundleUtils.getFormattedString(
										"com.ibm.workplace.wcm.api.api",
										"CANNOT_CREATE_OBJECT_ID_1",
										new Object[] { stringId }));
					}catch(RepositoryRetrievalException rre){
						throw new DocumentIdCreationException(
								ResourceBundleUtils.getFormattedString(
										"com.ibm.workplace.wcm.api.api",
										"CANNOT_CREATE_OBJECT_ID_1",
										new Object[] { stringId }));					
					}
				}
				throw new DocumentIdCreationException(
						ResourceBundleUtils.getFormattedString(
								"com.ibm.workplace.wcm.api.api",
								"CANNOT_CREATE_OBJECT_ID_1",
								new Object[] { stringId }));
			}else{
				// we have found a ObjectSummary matching the string
				if(!stringId.equals(objectSummary.getIdentityReference().getID())){
					// the idPart of the id provided is actually a ContentLink name
					// get the ContentLink reference
					IdentityReference newIDRef = new IdentityReference(stringId, (contentLinkClass==null)?(contentLinkClass = classForName("com.aptrix.pluto.content.link.ContentLink")):contentLinkClass);
					// The link must load and actually be a ContentLink; not-found, authorisation
					// and repository failures are all reported as the same creation exception
					// naming the input.
					try {
						Controllable contentLink = WCM_APIContentService.getLazy(workspace.getAPIAccessContext(), newIDRef, workspace);
						if(contentLink == null || !(contentLink instanceof com.aptrix.pluto.content.link.ContentLink)){
							throw new DocumentIdCreationException(
									ResourceBundleUtils.getFormattedString(
											"com.ibm.workplace.wcm.api.api",
											"CANNOT_CREATE_OBJECT_ID_1",
											new Object[] { stringId }));
						}
						m_name = contentLink.getName();
						m_type = WCM_DocumentType.getTypeForControllableClass(newIDRef.getTypeClass());
						m_idRef = newIDRef;
						m_library = contentLink.getLocalizedLibrary();
						m_workflowStatus = contentLink.getWorkflowStatus();
					} catch (ItemNotFoundException infe) {
						throw new DocumentIdCreationException(
								ResourceBundleUtils.getFormattedString(
										"com.ibm.workplace.wcm.api.api",
										"CANNOT_CREATE_OBJECT_ID_1",
										new Object[] { stringId }));
					} catch (AuthorisationException ae) {
						throw new DocumentIdCreationException(
								ResourceBundleUtils.getFormattedString(
										"com.ibm.workplace.wcm.api.api",
										"CANNOT_CREATE_OBJECT_ID_1",
										new Object[] { stringId }));
					} catch (RepositoryException re){
						throw new DocumentIdCreationException(
								ResourceBundleUtils.getFormattedString(
										"com.ibm.workplace.wcm.api.api",
										"CANNOT_CREATE_OBJECT_ID_1",
										new Object[] { stringId }));
					}
				}else{
					// we have the correct identity and can process as normal
					m_name = (String) objectSummary.getValue( "NAME" );
					// Name, type, reference, library and status all come from the summary, not
					// from the input string.
					m_type = WCM_DocumentType.getTypeForControllableClass(objectSummary.getIdentityReference().getTypeClass());
					m_idRef = objectSummary.getIdentityReference();
					m_library = objectSummary.getLibrary();
					m_workflowStatus = objectSummary.getWorkflowStatus();
				}
			}
		}else{
			// it is not only a stringId name, so continue getting the other values
	    	m_name = name;
	    	try {
				if(type == null){
					throw new DocumentIdCreationException(
							ResourceBundleUtils.getFormattedString(
									"com.ibm.workplace.wcm.api.api",
									"CANNOT_CREATE_OBJECT_ID_1",
									new Object[] { stringId }));
				}
				// The workspace parses the type token; an IllegalDocumentTypeException is
				// rewrapped with its message and cause kept.
				m_type = (WCM_DocumentType) workspace.fromString(type);
			} catch (IllegalDocumentTypeException e) {
				throw new DocumentIdCreationException( e.getMessage(), e);
			}
	    	
	    	try
	    	{
	    		// The id token becomes a reference of the type's controllable class; a corrupt id
	    		// is reported with the id text.
	    		m_idRef = IdentityUtils.getIdentityReference(idStr, m_type.getControllableClass().getName());
	    	}
	    	catch( IdentityCorruptException exc )
	    	{
	    		throw new DocumentIdCreationException( 
	    				ResourceBundleUtils.getFormattedString(
	    						"com.ibm.workplace.wcm.api.api",
	    						"COULDNT_RECREATE_ID_1",
	    						new Object[] { idStr } ),
	    				exc );
	    	}
			// Matching is case-insensitive, so "draft", "Published" and "true" all resolve (true
			// gives 0); a missing or unknown status fails instead of defaulting.
			Integer workflowStatusInteger = (workflowStatus == null) ? null : (Integer) s_statusStrToStatusId.get(workflowStatus.toUpperCase());
			if(workflowStatusInteger == null)
			{
				throw new DocumentIdCreationException(
						ResourceBundleUtils.getString(
								"com.aptrix.util.misc60bundle",
								"API_CANNOT_CREATE_OBJECT_ID_INVALID_WF_STATUS"));
			}
			
			m_workflowStatus = workflowStatusInteger.intValue();
        }
    }

    IdentityReference getIdentityReference()
    {
        return (m_idRef);
    }

    public String getId()
    {
        return (m_idRef.getID());
    }

    public String getName()
    {
        return (m_name);
    }

    public DocumentType getType()
    {
        return (m_type);
    }

    public boolean isOfType(DocumentType type)
    {
        return(m_type == type);
    }

    public String toString()
    {
        // Builds the four-part form the string constructor parses back, for example
        // type/name/abc/PUBLISHED for status 1.
        StringBuffer buf = new StringBuffer();
        buf.append(getType());
        buf.append(ATTRIBUTE_SEPARATOR);
        buf.append(getName());
        buf.append(ATTRIBUTE_SEPARATOR);
        buf.append(getId());
        buf.append(ATTRIBUTE_SEPARATOR);
        // A status outside 0 to 2 has no map entry, and StringBuffer then appends "null".
        buf.append(s_statusIdToStatusStr.get(new Integer(getWorkflowStatus())));
        return( buf.toString() );
    }

    public int hashCode()
    {
		// Built once from reference, type and status, the same fields equals compares, so equal
		// ids share a hash.
		if(m_hashCode == null)
		{
        	StringBuffer hashString = new StringBuffer(20);
			hashString.append(m_idRef);
			hashString.append(m_type);
			hashString.append(getWorkflowStatus());
			m_hashCode = new Integer(hashString.toString().hashCode());
		}
		return m_hashCode.intValue();
    }

    /**
     * Overriding equals so can use equals and hashCode on Map
     * Also need to consider the WorkflowStatus when comparing Ids
     */
    public boolean equals(Object obj)
    {
    	if(obj instanceof WCM_DocumentId)
    	{
        	return equals((WCM_DocumentId) obj);
    	}
    	return false;
    }

    /**
     * Overriding equals so can use equals and hashCode on Map
     * Also need to consider the WorkflowStatus when comparing Ids
     */
    private boolean equals(WCM_DocumentId obj)
    {
    	// Name, library and workspace are ignored, so two ids for the same item, type and status
    	// are equal even if their names differ.
    	return( obj.getIdentityReference().equals(m_idRef) &&
    			obj.getType().equals(m_type) &&
    			obj.getWorkflowStatus() == m_workflowStatus);
    }

    public DocumentLibrary getContainingLibrary()
    {
        if (m_library == null)
        {
            // The draft flag lets a draft resolve to its own library; a new library wrapper is
            // returned on every call.
            m_library = WCM_APILibraryService.getLocalizedLibraryForID(m_idRef, m_workspace, isDraft());
        }
        return(  new WCM_DocumentLibrary(m_library, m_workspace));
    }

    /**
     * @see com.ibm.workplace.wcm.api.DocumentId#isDraft()
     */
    public boolean isDraft()
    {
    	return getWorkflowStatus() == 0;
    }

    /**
     * @see com.ibm.workplace.wcm.api.DocumentId#isPublished()
     */
    public boolean isPublished()
    {
    	return getWorkflowStatus() == 1;
    }

    /**
     * @see com.ibm.workplace.wcm.api.DocumentId#isExpired()
     */
    public boolean isExpired()
    {
    	return getWorkflowStatus() == 2;
    }

    int getWorkflowStatus()
    {
    	return this.m_workflowStatus;
    }
    
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			// The checked exception becomes an unchecked error, so the field initialisers that
			// call this need no try block.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
