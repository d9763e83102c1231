package com.ibm.wps.pdm;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.SearchResults;
import com.ibm.pcm.apis.commands.FileCommands;
import com.ibm.pcm.apis.response.ResponseAdapter;
import com.ibm.wps.odc.convert.Convertor;
import com.ibm.wps.odc.convert.DocumentConvertorPortletService;
import com.ibm.wps.odc.convert.DocumentConvertorService;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.PortalContentAccessor;
import com.ibm.wps.pdmapi.PortalContentAccessorRequest;
import com.ibm.wps.pdmapi.SearchUtility;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * The primary control mechanism for the PDM portlet
 */
public class PDMHtmlController extends PDMBaseController {

	/**
	 * Converts a document to ODC using the ODC-API and sets up some stuff
	 * 
	 * @return A String showing the local location of the document to edit
	 */
	public String convertToODC(ResourceInfo dri, String userid, PortletSession session, boolean edit, PortletRequest portletReq) {
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(portletReq.getLocale());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String path = null;
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		if (pe.isEditors()) {
			ResponseAdapter ra = new ResponseAdapter();
			PortalContentAccessorRequest pcaRequest = new PortalContentAccessorRequest();
			//do not complete the activity here
			pcaRequest.setCompleteActivity(false);
			if (pe.isWorkflowActive()) {
				pcaRequest.setActivity(PDMBaseController.getActivity(dri.getProperty("WPCPGuid"), session));
			}
			// The extension is everything after the first dot, so "report.final.doc" gives
			// "final.doc", and an id with no dot gives the whole id, since indexOf returns -1.
			String ext = dri.getId();
			ext = ext.substring(ext.indexOf(".")+1);
			// When a default editor is configured for the extension, the original document is
			// opened as-is and no conversion is tried.
			if (dcs.getDefaultEditor(ext.toLowerCase()) != null) { //do not convert if the configured default editor exists
				path = editorPrep(dri, null, userid, session,portletReq);
			} else {
				if (pe.isConversion()) {
					byte[] convertedContents = null;
					boolean handled = false;
					// Presentation, sheet and text conversion are tried in that order. A null
					// conversion result falls through to the next enabled editor, and handled
					// stops later ones once one conversion has produced bytes.
					if (pe.isPresentEditor()) {
						//convert the document into an ODC format to allow it to work
						convertedContents = convertDocument(pe, dri, "application/vnd.ibm-odcpresent.zip",portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension("application/vnd.ibm-odcpresent.zip");
							// The base name is everything before the first dot, so
							// "report.final.doc" with a presentation target is renamed to "report"
							// plus the new extension.
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							if (edit) {
								// The path property is concatenated directly with the file name,
								// so it must already end with "/".
								String newPath = dri.getProperty("path") + fn + "." + ext;
								// The document is renamed in the repository first, reloaded under
								// its new path, and only then has the converted bytes written. If
								// the rename or reload fails, the contents are left untouched.
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									// A leading "e" on displayMsg marks an error and "i" marks
									// information.
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											// The workflow activity is stored against the reloaded
											// resource, since the rename gives it a new path.
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", "application/vnd.ibm-odcpresent.zip");
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								// Without edit, the repository is not changed; a ResourceInfo is
								// built only in memory for the new name, and the converted bytes
								// go straight to the temporary copy.
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session,portletReq);																				
							}
							handled = true;
						}
					}
					if (pe.isSheetEditor() && !handled) {
						//convert the document into an ODC format to allow it to work
						convertedContents = convertDocument(pe, dri, "application/vnd.ibm-odcsheet.zip",portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension("application/vnd.ibm-odcsheet.zip");
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							if (edit) {
								String newPath = dri.getProperty("path") + fn + "." + ext;
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", "application/vnd.ibm-odcsheet.zip");
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session,portletReq);																				
							}
							handled = true;
						}
					}
					if (pe.isTextEditor() && !handled) {
						//convert the document into an ODC format to allow it to work
						String targetType = "application/vnd.ibm-odcrte.zip";
						convertedContents = convertDocument(pe, dri, targetType,portletReq,null);
						if (convertedContents != null) {
							ext = dcs.getExtension(targetType);
							String fn = dri.getId().substring(0,dri.getId().indexOf("."));
							if (edit) {
								String newPath = dri.getProperty("path") + fn + "." + ext;
								PortalContentAccessor.moveDocument(pe,dri,newPath,pcaRequest,ra,portletReq);
								if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
									session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_changing_file_extension_of_document"));
								} else {
									FileCommands cmd = new FileCommands(pe.getAuthorEnv());
									dri = cmd.getResourceInfo(newPath,ra);
									if (didErrorOccur("PDMHtmlController.doActionEvent",ra)) {
										session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_renamed_document"));
									} else {
										if (pe.isWorkflowActive() && pcaRequest.getActivity() != null) {
											PDMBaseController.storeActivity(dri, pcaRequest.getActivity(), session);
										}
										dri.setProperty("type", targetType);
										if (pe.isVersioningActive()) {
											pcaRequest.setCreateVersion(true);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										} else {
											pcaRequest.setCreateVersion(false);
											PortalContentAccessor.updateDocument(pe,dri,convertedContents,pcaRequest,ra,portletReq);
										}
										if (didErrorOccur("PDMHtmlController.convertToODC",ra)) {
											session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_occurred_converting_document"));
										} else {
						            		if (pe.isVersioningActive()) {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted_and_version_created_for_old_document"));
						            		} else {
						            			session.setAttribute("displayMsg", "i"+ResourceHandler.getString("Document_converted"));
						            		}
											path = editorPrep(dri, null, userid, session,portletReq);									
										}
									}
								}
							} else {
								ResourceInfo newdri = new ResourceInfo(fn + "." + ext);
								newdri.setProperty("path", dri.getProperty("path"));
								path = editorPrep(newdri, convertedContents, userid, session, portletReq);
							}
							handled = true;
						}
					}
				}
			}
			if (pe.isWorkflowActive()) {
				PortalContentAccessor.leaveActivity(pe,ra);
			}
		}
		// This stays null when editors or conversion are off, when every conversion fails, or when
		// a repository step fails after conversion.
		return path;
	}

	/**
	 * Converts a document to HTML using the ODC-API and sets up some stuff
	 * 
	 * @return A String showing the url of the converted document
	 */
	public String convertToHtml(ResourceInfo dri, String userid, PortletSession session, PortletRequest portletReq, byte[] docContents) {
		PDMEnvironment pe = (PDMEnvironment)session.getAttribute("PDMEnvironment");
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		String path = null;
		String fURL = null;
		String ext = dri.getId();
		ext = ext.substring(ext.indexOf(".")+1);
		ext = ext.toLowerCase();
		if (pe.isConversion()) {
			byte[] convertedContents = null;
			//convert the document into zipped HTML
			convertedContents = convertDocument(pe, dri, "application/html.zip",portletReq,docContents);
			if (convertedContents != null) {
			    //create a directory for the file with a time stamp so it maintains uniqeness
				Calendar calendar = Calendar.getInstance();
				Date date = calendar.getTime();
				// The current time in milliseconds names a new directory, so repeated conversions
				// in one session do not overwrite each other.
				String timestamp = Long.toString(date.getTime());
				path = createTempDir(session, timestamp);
				if (path != null) {
					//find the local URL for the document and set it
					fURL = "temp/" + ((HttpSession)session).getId() + "/" + timestamp + "/";
					//unzip the content
					String htmlName = writeDocZip(path,convertedContents);
					if (htmlName != null) {
						//point the URL at the unzipped html file
						fURL += "/" + htmlName;
					} else {
						fURL = null;
					}
				} else {
					fURL = null;
				}	
			}
		}
		// The URL is returned rather than the file path, and it is null when conversion, directory
		// creation or unzipping fails.
		return fURL;		
	}
	
	/**
	 * Writes the document into a temporary directory so that it can be edited
	 * 
	 * @return String showing the location of the downloaded file
	 */
	public String editorPrep(ResourceInfo dri, byte[] contents, String userid, PortletSession session,PortletRequest portletReq) {
		//set the user specific locale
    	ResourceHandler.setLocale(portletReq.getLocale());
		String path = null;
		ResponseAdapter ra = new ResponseAdapter();
		PDMEnvironment pe = (PDMEnvironment) session.getAttribute("PDMEnvironment");
		String docPath = dri.getProperty("path");
		// The trailing "/" is dropped and the remainder is turned into a platform path, so
		// "/docs/plans/" becomes "/docs/plans", or "\docs\plans" on Windows. That becomes the
		// subdirectory under the session's temp area.
		docPath = docPath.substring(0,docPath.length()-1);
		docPath = docPath.replace('/',File.separatorChar);
		path = this.createTempDir(session, docPath);
		if (path != null) {
			// Contents already converted by the caller are written as given; only a null array
			// triggers a fetch from the repository.
			if (contents == null) {
				contents = PortalContentAccessor.getFile(pe,dri,ra);
			}
			if (!didErrorOccur("PDMHtmlController.editorPrep",ra)) {
				if (!writeDoc(path + dri.getId(),contents)) {
					session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_writing_file_to_file_system"));
				}
			} else {
				session.setAttribute("displayMsg", "e"+ResourceHandler.getString("Error_getting_file_contents"));
			}
		}
		return path + dri.getId();		
	}

	public Object[] doSearch(PDMEnvironment pe, PortletRequest request, String currFolder, String searchScope, String searchType, String savedSearchString) {
		String pdmSearchString = null;
        ResponseAdapter ra = new ResponseAdapter();
        SearchResults searchResults = null;
        try {
            // A saved search string is reused verbatim and the request parameters are ignored.
            if (savedSearchString != null) {
            	pdmSearchString = savedSearchString;
            } else {
            	String userSearchString = request.getParameter("pdmSearchString");
                // A null searchType is treated like "All", so the user's text is used as the raw
                // query. Otherwise it is wrapped as a metadata query on the chosen field, and an
                // unrecognised pdmSearchMeta leaves the query null.
                if ((searchType != null)&&(!searchType.equals("All"))) {
                    if (request.getParameter("pdmSearchMeta").equals("Title")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcptitle",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch1",ra)) {
                    		//TODO display an error message
                    	}
                    } else if (request.getParameter("pdmSearchMeta").equals("Description")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcpdescript",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch2",ra)) {
                    		//TODO display an error message
                    	}
                    } else if (request.getParameter("pdmSearchMeta").equals("Author")) {
                    	pdmSearchString = SearchUtility.metaDataSearch("wpcpcreator",userSearchString,ra);
                    	if (didErrorOccur("PDMHtmlController.doSearch3",ra)) {
                    		//TODO display an error message
                    	}
                    }
                } else { 
                	pdmSearchString = userSearchString;
                }
            }
            if (SearchUtility.isSearchAvailable(pe,ra)) {
                // "All" searches every category; any other scope searches only currFolder. A null
                // scope throws here and ends up as null results.
                if ((searchScope.equals("All"))) {
                    searchResults = SearchUtility.searchAllCategories(pe,pdmSearchString,ra);
                } else {
                    searchResults = SearchUtility.searchCategory(pe,pdmSearchString,currFolder,ra);
                }
                if (didErrorOccur("PDMHtmlController.doSearch4",ra)) {
            		//TODO display an error message
            	}
            }
        } catch (Exception e) {
        	searchResults = null;
            e.printStackTrace();
        }
        // The array is always {results, scope, query string}, and results is null when search is
        // unavailable or an exception occurred.
        return new Object [] {searchResults,searchScope,pdmSearchString};
	}
	
	/**
	 * This routine will call the API to convert the document to an new type as specified.
	 * @param pe
	 * @param docRI
	 * @param newType
	 */
	public byte[] convertDocument(PDMEnvironment pe, ResourceInfo docRI,String newType,PortletRequest request,byte[] docContents) {
		byte [] contents = null;
		ResponseAdapter ra = new ResponseAdapter();
		ByteArrayOutputStream outputDocStream = new ByteArrayOutputStream();
		ByteArrayInputStream docStream = null;
		DocumentCapabilitiesService dcs = null;
		try {
			//set the user specific locale
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// With no supplied bytes the document is fetched, and the fetch error is checked next.
			// Supplied bytes leave ra untouched, so that check passes.
			if (docContents == null) {
				docStream = new ByteArrayInputStream(PortalContentAccessor.getFile(pe,docRI,ra));
			} else {
				docStream = new ByteArrayInputStream(docContents);
			}
			if (!didErrorOccur("PDMHtmlController.convertDocument",ra)) {
				DocumentConvertorPortletService docConvertorService =
                        (DocumentConvertorPortletService)getPortletConfig().getContext().getService(DocumentConvertorPortletService.class);
				String ext = docRI.getId();
				ext = ext.substring(ext.indexOf(".")+1);
				ext = ext.toLowerCase();
				// The converter is chosen from the content type registered for the file extension
				// and the requested target type. When none exists the result stays null.
				Convertor docConvertor = ((DocumentConvertorService)docConvertorService).getConvertor(dcs.getContentType(ext), newType);
				if (docConvertor != null) {
					docConvertor.doConversion(docStream, outputDocStream);
					docStream.close();
					contents = outputDocStream.toByteArray();
				}
			}
		} catch (Exception e) {
			try {
				if (docStream != null) docStream.close();
			} catch (Exception f) {
				e.printStackTrace();
			}
			e.printStackTrace();
		}
		// Null means no converter, a fetch error or an exception during conversion; callers treat
		// null as conversion not done.
		return contents;
	}
	
	/**
	 * A null locale gives an empty enumeration, which yields "en".
	 */
	private static String getLanguageFolder (Locale locale) {
		Vector v = new Vector();
		if (locale != null) {
			v.addElement(locale);
		}
		return (getLanguageFolder(v.elements()));
	}

	/**
	 * The first locale whose language is in the supported table wins, and later locales are not
	 * looked at. With no match, or a null enumeration, the folder is "en".
	 */
	private static String getLanguageFolder (Enumeration locales) {
		String langFolder = "en";
		Hashtable supportedLanguages = new Hashtable ();
		supportedLanguages.put("en","en");
		supportedLanguages.put("de","de");
		supportedLanguages.put("es","es");
		supportedLanguages.put("fr","fr");
		supportedLanguages.put("it","it");
		supportedLanguages.put("ja","ja");
		supportedLanguages.put("ko","ko");
		supportedLanguages.put("pt","pt");
		supportedLanguages.put("zh","zh");
		supportedLanguages.put("cs","cs");
		supportedLanguages.put("da","da");
		supportedLanguages.put("el","el");
		supportedLanguages.put("fi","fi");
		supportedLanguages.put("hu","hu");
		supportedLanguages.put("nl","nl");
		supportedLanguages.put("no","no");
		supportedLanguages.put("pl","pl");
		supportedLanguages.put("ru","ru");
		supportedLanguages.put("sv","sv");
		supportedLanguages.put("tr","tr");
		supportedLanguages.put("iw","iw");
		// "he" and "iw" both map to the "iw" folder.
		supportedLanguages.put("he","iw");
		supportedLanguages.put("ar","ar");
		
		Hashtable specialCountries = new Hashtable ();
		specialCountries.put("TW","zh_TW");
		specialCountries.put("BR","pt_BR");
		specialCountries.put("PT","pt_PT");
	
		if (locales != null) {
			while (locales.hasMoreElements()) {
				Locale locale = (Locale)locales.nextElement();
				// Only the language is lower-cased; the country is matched as given against the
				// upper-case keys below.
				String language = locale.getLanguage().toLowerCase();
				if (supportedLanguages.containsKey(language)) {
					langFolder = (String)supportedLanguages.get(language);
					String country = locale.getCountry();
					// The country override applies to any supported language, so zh_TW gives
					// "zh_TW" and en_BR gives "pt_BR", while zh_CN stays "zh".
					if (specialCountries.containsKey(country)) {
						langFolder = (String)specialCountries.get(country);
					}
					break;
				}
			}
		}
		return langFolder;
	}

    static class PDMBByteArrayOutputStream extends ByteArrayOutputStream {

    	private final PDMHtmlController owner;

    	PDMBByteArrayOutputStream(PDMHtmlController owner) {
            this.owner = owner;
        }
    	
		/**
		 * ByteArrayOutputStream's protected count is cut by two before copying, so a stream
		 * holding 10 bytes returns 8, and one holding 2 or fewer returns an empty array. Because
		 * count itself shrinks, each further call trims two more bytes.
		 */
		public byte[] toByteArray() {
			//lose the last 2 bytes
			if (count > 2) {
				count -= 2;
			} else {
				count = 0;
			}
			return super.toByteArray();
		}
		
    }	
}
