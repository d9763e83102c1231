/*
 * Wraps a JavaMail session, store and one current folder for a mail portlet. connect builds the
 * session from the SMTP host and connects a store with the configured host, port, user and
 * password, and disconnect tears them down. Folder work goes through openFolder, which reuses or
 * replaces the shared ivFolder field, so each read, delete, move and bean fill acts on the folder
 * opened last. Messages become WpsMailMessage beans whose body is built as HTML or WML text
 * according to the portlet data's markup. HTML rendering writes non-text parts to files under the
 * temp directory and records them as attachments.
 */
package com.ibm.wps.portlets.wpsmail;

import com.ibm.wps.portlets.wpsmail.beans.WpsMailAttachement;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailFolder;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailMessage;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailPortletData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Service;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Holds connection settings together with the live store, session and current folder of one user
 * account.
 */
public class WpsMailStore implements Serializable {
    
	/**
	 * Created by connect and cleared by disconnect; folder lookups go through its default folder,
	 * so they need connect first.
	 */
	private Store 		 ivStore 		= null;
	/**
	 * The current folder shared by the operations below; openFolder replaces it when the requested
	 * name differs, and move and delete close it.
	 */
	private Folder 		 ivFolder 		= null;
	/**
	 * Name of the last folder opened, kept so disconnect can reopen and close that folder.
	 */
	protected String 	 ivFolderName 	= null;
    private String 	 ivHost 		= null;
    private String 	 ivSMTPHost     = null;
	private String 	 ivUser 		= null;
	private String 	 ivPassword 	= null;
	/**
	 * -1 lets Store.connect use the protocol's default port; no setter changes it.
	 */
	private int 	 ivPort 		= -1;
    /**
     * Protocol passed to Session.getStore; the value pop3 also makes getAllFolders report only
     * INBOX.
     */
    private String	 ivProtocol 	= "pop3";	
	private Session		 ivSession 		= null;
    private String	 ivMaxURL		= null;
	/**
	 * Supplies the markup value that fillMessageBean uses to choose HTML or WML body text, so it
	 * must be set before bodies are filled.
	 */
	private WpsMailPortletData  ivMpd					= null;
    /**
     * Placed directly after ivTempDir in the attachment subdirectory path built by
     * getHTMLPartDump.
     */
    private String	 ivUniqueKey 	= "";
    /**
     * Base directory for extracted attachments; it is joined to the subdirectory with no separator
     * added, so it needs a trailing one.
     */
    private String	 ivTempDir 		= "";
	
	public String  getHost() {return ivHost; }
    
    public String  getSMTPHost() {return ivSMTPHost; }

	public String  getUser() {return ivUser; }

	public Store   getStore() {return ivStore; }
	    
	public String  getPassword() {return ivPassword; }

	public String  getProtocol() {return ivProtocol; }
    
    public String  getFolderName() { return ivFolderName; }
    
    public String  getUniqueKey() { return ivUniqueKey; }
    
    public String  getTempDir() { return ivTempDir; }	
    
    public WpsMailPortletData getMailPortletData() {return ivMpd;}

	public void setHost(String host) {ivHost = host; } 
    
    public void setSMTPHost(String host) {ivSMTPHost = host; } 

	public void setUser(String userName) {ivUser = userName; }

	public void setPassword(String password) {ivPassword = password; }

	public void setProtocol(String protocol) { ivProtocol = protocol; }
    
	public void setUniqueKey(String uniqueKey) { ivUniqueKey = uniqueKey; }
    
    public void setTempDir(String tempDir) { ivTempDir = tempDir; }	
    
    public void setMailPortletData(WpsMailPortletData mpd) { ivMpd = mpd; }

	/**
	 * Builds a new session whose only property is the SMTP host, which send later relies on
	 * through Transport.send, then gets and connects a store for ivProtocol.
	 */
	public void connect() throws MessagingException 	{
        Properties props = new Properties();
		props.put("mail.smtp.host",ivSMTPHost);		
		ivSession = Session.getInstance(props, null);	
         ivStore = ivSession.getStore(ivProtocol);
        // Close the store before connecting it with the configured account.
         ivStore.close();
         ivStore.connect(ivHost, ivPort, ivUser, ivPassword);
	 }
	
	public Session getSession() { return ivSession; }
		
	/**
	 * Counts the messages in the current folder and wraps JavaMail errors in WpsMailException;
	 * ivFolder must already have been set by openFolder.
	 */
	public int getMessageCount() throws WpsMailException {
		int messageCount = 0;
		try {
			messageCount = ivFolder.getMessageCount();
		} catch(MessagingException me) { throw new WpsMailException(me.getMessage()); }
		return messageCount;
	}
	
	/**
	 * Reopens the last named folder read-only and closes it without expunging, then closes the
	 * store. MessagingException and IllegalStateException from these steps are swallowed, so those
	 * failures still let the three references below be cleared.
	 */
	public void disconnect() throws WpsMailException {
        try {
	  	   if (ivFolderName!=null) {
	    	      try {
	    	          // Reopening makes ivFolder refer to the named folder again before it is
	    	          // closed.
	    	          openFolder(ivFolderName, true);
	    	      } catch (WpsMailException ex) {
	    	          WpsMailHelper.debug( " Error opening folder " + ex.toString() );
	    	      }
	    	      if (ivFolder!=null) {
	        			try {
	        				ivFolder.close(false);
	        			} catch (Exception ex ) {
                        	WpsMailHelper.debug( " Error closing folder " + ex.toString() );
                        }
	    	      }
	   		   }		   	
	   	   if (ivStore!=null) ((Service) ivStore).close();			
		} catch(MessagingException ex) {} catch (IllegalStateException ex) {}
    ivStore = null;
	  ivSession = null;
  	  ivFolder = null;
	}	
	
	public void openDefaultFolder() throws WpsMailException {
		openFolder((String)null, true);   
	}
    
    public void openFolder(java.lang.String folderName) throws WpsMailException {
        openFolder( folderName, true );
    }
	
	/**
	 * Reuses ivFolder when its name matches, otherwise looks the name up under the store's default
	 * folder. An already open folder is closed without expunge and reopened in the requested mode.
	 * If that open fails, one read-only open is tried, and its failure is only logged, so the
	 * method can return with the folder closed. MessagingException from the lookup or the close
	 * becomes WpsMailException.
	 */
	public void openFolder(java.lang.String folderName, boolean readonly) throws WpsMailException {
		if (folderName == null) throw new WpsMailException("Did not specify a folder name.");
		try {
	      // Matching is by short name, so two folders with the same name under different parents
	      // are treated as the same folder.
	      if (ivFolder == null || !ivFolder.getName().equals(folderName)) {
		    	Folder df = ivStore.getDefaultFolder();
		    	ivFolder = df.getFolder(folderName);
	     }
		if (ivFolder != null) {
		   if(ivFolder.isOpen()) {
		   	   ivFolder.close(false);	
		   }
        	try {
	    		if(readonly){
	    		    ivFolder.open(Folder.READ_ONLY);
	    		} else {
	    			ivFolder.open(Folder.READ_WRITE);
	    		}
            } catch( Exception ex ) {
	           WpsMailHelper.debug( "WpsMailStore - error opening folder " + folderName + " read_write " + ex.toString() );
               try {
                   ivFolder.open( Folder.READ_ONLY );
                	} catch( Exception ex1 ) {
	               ex1.printStackTrace(System.out);
                   WpsMailHelper.debug( "WpsMailStore - error opening folder " + folderName + " read_only " + ex1.toString() );
                }
            }
			// Records the opened folder's own name, which disconnect later uses to reopen it.
			ivFolderName = ivFolder.getName();
		}
	} catch (MessagingException ex) {
	    WpsMailHelper.debug("WpsMailStore - openFolder - messaging exception " + ex.toString());
	    throw new WpsMailException(ex.getMessage());
	}
	}

	/**************************************************************
	 * Returns a table of folder names and their message counts.
	 ************************************************************/
	
	public Hashtable getAllFolders() {	
            // For pop3 only INBOX is listed, fetched through openFolder so it also becomes the
            // current folder. Otherwise the default folder, when it has a non-empty name, and each
            // child that opens read-write are listed with their counts, and children that fail to
            // open are left out. Any exception is printed and the entries gathered so far are
            // returned.
            Hashtable folderList = new Hashtable();
            Folder folder1 = null;
	        boolean success = true;			
			
			try {
				if(ivProtocol.equals("pop3")) {
					openFolder("INBOX", true);												
					// getMessageCount reads ivFolder, which openFolder has just set to INBOX.
					folderList.put(ivFolder.getName(),new Integer(getMessageCount())); 
					return folderList;
				}
	            folder1 = ivStore.getDefaultFolder();		                	
				if(folder1.getName().length() > 0) 
				    folderList.put(folder1.getName(),new Integer(folder1.getMessageCount()));			    
				if ((folder1.getType() & Folder.HOLDS_FOLDERS) != 0) {
					Folder [] f = folder1.list();
					for (int i = 0; i < f.length; i++) {
						success = true;							
						if(f[i].getName().length() > 0) {	
							try{
                            // Opened so getMessageCount returns a real count; the folder is closed
                            // again without expunge after the count is read.
                            f[i].open(Folder.READ_WRITE);
                            }catch(MessagingException msg){
                            	success = false;
                            }
                            catch(Exception e) {
                            	success = false;
                            }
                            if(success){
								folderList.put(f[i].getName(),new Integer(f[i].getMessageCount()));
								if(f[i].isOpen()) {
										f[i].close(false);
								}							
                            }	
						}
					}
					return folderList;
				}	                
			} catch (Exception mse) {
			    mse.printStackTrace();
                mse.printStackTrace( System.out );
            }	
            return folderList;			
	}
	
	/**
	 * Flags the given 1-based message numbers DELETED and closes the folder with expunge, which
	 * removes them. A failed openFolder is ignored without output, and MessagingException is only
	 * printed.
	 */
	public void delete(String folderName , int[] msgnums) {												
		try {
			openFolder(folderName, false); 
			// openFolder can return with the folder closed after its read-only fallback also
			// fails, so one more read-write open is tried here.
			if(!ivFolder.isOpen()) {ivFolder.open(Folder.READ_WRITE);}
			Message msgs[] = ivFolder.getMessages(msgnums);  			
			ivFolder.setFlags(msgs, new Flags(Flags.Flag.DELETED), true);
			ivFolder.close(true);
		} catch (WpsMailException me) { 
		} catch (MessagingException mse) {
                    mse.printStackTrace();
		}
	}
	
	/**
	 * Copies the messages to toFolder, then flags the originals DELETED and expunges them by
	 * closing the source folder, so deletion happens only after the copy has succeeded. A copy
	 * failure is raised with its cause. A later delete failure says the copy succeeded, so the
	 * messages may then be in both folders.
	 */
	public void move(String fromFolder, String toFolder, int msgnums[]) throws WpsMailException {
		Folder destFolder = null;
		Message msgs[] = null;
		boolean success = true;		
		try {
			destFolder = ivStore.getDefaultFolder().getFolder(toFolder);						
			openFolder(fromFolder, false); 
			if(!ivFolder.isOpen()) {ivFolder.open(Folder.READ_WRITE);}
			msgs = ivFolder.getMessages(msgnums);
			ivFolder.copyMessages(msgs, destFolder);
		} catch (WpsMailException me) {
			success = false;
			throw new WpsMailException("Cannot move the messages. Reason :" + me.getMessage());
		} catch (MessagingException mse) {                   
            mse.printStackTrace();
			success = false;			
			throw new WpsMailException("Cannot move the messages. Reason :" + mse.getMessage());
        }
        if (success) {
			try {
				ivFolder.setFlags(msgs, new Flags(Flags.Flag.DELETED), true);
				ivFolder.close(true);
			} catch (MessagingException mse) {
                  mse.printStackTrace();
			      throw new WpsMailException("Successfully copied messages. Cannot delete messages from " + fromFolder + ". Reason :" + mse.getMessage());				
			}
        }
	}
	
	/**
	 * Creates a folder under the default folder that holds messages only, rejecting a name that
	 * already exists; any JavaMail failure becomes a generic message.
	 */
	public void createFolder(String newFolderName) throws WpsMailException {
		Folder newFolder = null;
		try {                  
			newFolder = ivStore.getDefaultFolder().getFolder(newFolderName);
			if(newFolder.exists()) {
				throw new WpsMailException("Folder " + newFolderName + " already exists");
			} else {
				newFolder.create(Folder.HOLDS_MESSAGES);
			}
		} catch (MessagingException me) {
			throw new WpsMailException("Unable to create folder.");
		}
	}
	
	/**
	 * Refuses to delete a missing or non-empty folder, and deletion is not recursive.
	 */
	public void deleteFolder(String folderName) throws WpsMailException {
		Folder delFolder = null;		
		try {                  
			delFolder = ivStore.getDefaultFolder().getFolder(folderName);
			int msgcount = delFolder.getMessageCount();
			// A count of -1 means the store cannot count a closed folder, so it is opened
			// read-only to count and closed again before deleting, as JavaMail deletes only closed
			// folders.
			if (msgcount == -1){
				delFolder.open(Folder.READ_ONLY);	
				msgcount = delFolder.getMessageCount();
			}
			if(!delFolder.exists()) {
				throw new WpsMailException("Folder "+"\""+folderName+"\""+" doesn't exist");
			} else if (msgcount > 0) {
				if (delFolder.isOpen()) delFolder.close(false);
				throw new WpsMailException("Folder "+"\""+folderName+"\""+" is not empty");
			} else {
				if (delFolder.isOpen()) delFolder.close(false); 
				if (!delFolder.delete(false)) {
					throw new WpsMailException("Unable to delete folder "+"\""+folderName+"\"");
				}
			}
		} catch (MessagingException me) {	
			throw new WpsMailException("Problem getting information about folder "+"\""+folderName+"\"");
		}
	}

	/**
	 * A request to rename INBOX returns without change or error. Otherwise the old name must exist
	 * and the new one must not, and the old folder is closed first because JavaMail renames only
	 * closed folders.
	 */
	public void renameFolder(String oldFolderName, String newFolderName) throws WpsMailException {
		Folder oldFolder = null;		
		Folder newFolder = null;		
		if (!oldFolderName.equals("INBOX")) {				
			try {
	    		oldFolder = ivStore.getDefaultFolder().getFolder(oldFolderName);
           	newFolder = ivStore.getDefaultFolder().getFolder(newFolderName);
				if(!oldFolder.exists()) {
					throw new WpsMailException("Folder "+"\""+oldFolderName+"\""+" doesn't exists");
				} else if(newFolder.exists()) {
					throw new WpsMailException("Folder "+"\""+newFolderName+"\""+" already exists");
				} else {						
					if(oldFolder.isOpen()) oldFolder.close(false);
					if(!oldFolder.renameTo(newFolder)) throw new WpsMailException("Renaming failed.");
				}
			} catch (MessagingException me) {
				throw new WpsMailException("Unable to rename folder.");
			}
		} 
	}
	
	public WpsMailFolder getFolderBean(String folderName, boolean fillBody) throws WpsMailException {
		WpsMailFolder		mailFolder	  = new WpsMailFolder();
		WpsMailMessage		mailMessages[] = null;
		WpsMailMessage		mailMessage	   = null;
		Message 		jMailMessage = null;
		int			messageCount = 0;
		
		try {
			// Opens the folder read-write and builds one bean per message. The array has
			// messageCount+1 slots and is filled from index 1 to match JavaMail's 1-based
			// numbering, so slot 0 stays null; with 3 messages the array has length 4 with entries
			// at 1 to 3.
			openFolder(folderName, false);
			messageCount = ivFolder.getMessageCount();
			mailMessages = new WpsMailMessage[messageCount+1];
			for (int i = 1; i <= messageCount; i++)  {
				jMailMessage = ivFolder.getMessage(i);
                	    	mailMessage  = fillMessageBean(jMailMessage,fillBody);
			    	mailMessage.setFolderName(folderName);
		    		mailMessage.setMessageNumber(i);
			    	mailMessages[i] = mailMessage;
			}
			mailFolder.setFolderName(folderName);	
			mailFolder.setMessageCount(messageCount);
			mailFolder.setMessages(mailMessages);
		} catch (MessagingException me) {	
			throw new WpsMailException(me.getMessage());
        } catch (IOException ioe) {
            throw new WpsMailException(ioe.getMessage());
        }
		return mailFolder;
	}
	
	/**************************************************************
	 * Returns the given message of a folder with its body filled.
	 ************************************************************/
	
	public WpsMailMessage getMessageBean(String folderName, int index)	throws WpsMailException, MessagingException, IOException {
		Message 		jMailMessage = null;   
		WpsMailMessage 	mailMessage	 = null;		
	    
	    try {
			// index is a 1-based message number; only MessagingException is rewrapped here, and
			// IOException passes through to the caller.
			openFolder(folderName, false);
		    jMailMessage = ivFolder.getMessage(index);
		    mailMessage  = fillMessageBean(jMailMessage, true);
		    mailMessage.setFolderName(folderName);	    	
		    mailMessage.setMessageNumber(index);
	    } catch (MessagingException me) {
		    throw new WpsMailException(me.getMessage());
	    }
	    
	    return mailMessage;
    }

	/**
	 * Builds a MimeMessage on the session from connect out of the bean's fields, skipping null
	 * ones, and sends it with Transport.send, which uses the mail.smtp.host that connect stored.
	 * Recipient lists are parsed as comma-separated addresses in non-strict mode.
	 */
	public void send(WpsMailMessage msg) throws javax.mail.MessagingException {
		Message jMailMessage = new MimeMessage(ivSession); 
		String from 	= msg.getFrom();
		String to 	= msg.getTo();
		String cc 	= msg.getCc();
		String bcc 	= msg.getBcc();
		String subject 	= msg.getSubject();
		String content 	= msg.getText();
		
		//  Add the From
		if (from != null) jMailMessage.setFrom(new InternetAddress(from));

		//  Add the To
		if (to != null) jMailMessage.setRecipients(Message.RecipientType.TO, 
							               InternetAddress.parse(to, false));

		//  Add the Cc		
		if (cc != null) jMailMessage.setRecipients(Message.RecipientType.CC, 
							               InternetAddress.parse(cc, false));

		//  Add the Bcc				
		if (bcc != null) jMailMessage.setRecipients(Message.RecipientType.BCC,
							                InternetAddress.parse(bcc, false));

		//  Add the Subject
		if (subject != null) jMailMessage.setSubject(subject);
	
		// A null body becomes empty text so setText never receives null.
		if (content == null) content = "";

		//  Add the sent date
		jMailMessage.setSentDate(new Date());

		//  Add the content and send the message
  	   jMailMessage.setText(content);
		Transport.send(jMailMessage);
	}       
    
    /**
     * Returns one body part as text together with its content type; partid is the 0-based index
     * into the message's top-level multipart. Text parts are copied as they are, an embedded
     * message gives its own text or its first part, and stream content is read one byte at a time.
     * Any failure, including a message that is not multipart, becomes WpsMailException.
     */
    public WpsMailAttachement getPartAttachement(String folderName, int index, int partid)  throws WpsMailException {
		Message 			jMailMessage = null;   
		WpsMailMessage 		mailMessage	 = null;
		WpsMailAttachement	attachement = new WpsMailAttachement();	
		StringBuffer 		sb = new StringBuffer();
		String				contentType = null;
	    
	    try {
			openFolder(folderName, false);
		    jMailMessage = ivFolder.getMessage(index);
			Multipart mp = (Multipart)jMailMessage.getContent();	
			Part partMsg = (Part) mp.getBodyPart(partid);
			contentType = partMsg.getContentType();
			if (partMsg.isMimeType("text/plain")) {
				sb.append((String)partMsg.getContent());
			} else if (partMsg.isMimeType("text/html")) {
				sb.append((String)partMsg.getContent());
			} else if (partMsg.isMimeType("message/rfc822")) {
					MimeMessage mimeR = (MimeMessage) partMsg.getContent();
					if (mimeR.isMimeType("multipart/*")) {
						Multipart mpR = (Multipart) mimeR.getContent();
						BodyPart bp = mpR.getBodyPart(0);
						sb.append(bp.getContent());
					} else {
						sb.append((String)mimeR.getContent());
					}
			} else {
		
					Object o = partMsg.getContent();  
					if (o instanceof String) {                    
						sb.append((String) o);
					} else if (o instanceof InputStream) {       						
						InputStream is =  (InputStream) o;
						int read=0;                   
						// Each byte becomes one char, so multibyte text is not decoded here.
						while ((read=is.read()) != -1) {
							sb.append((char)read);  
						}           			  								
					}else {
						sb.append(o.toString());
					}
		      	}  
	    } catch (Exception me) {
		    throw new WpsMailException(me.getMessage());
	    }	    
	    attachement.setContentType(contentType);
	    attachement.setContent(sb.toString());
	    return attachement;
    }	
	
	/**
	 * Fills the headers through WpsMailHelper and, when fillBody is set, the body text in the form
	 * ivMpd's markup asks for. Body failures are logged and leave empty text, so only header
	 * errors reach the caller.
	 */
	public WpsMailMessage fillMessageBean(javax.mail.Message jMailMessage, boolean fillBody) throws WpsMailException, MessagingException, IOException {
		WpsMailMessage	mailMessage	= null;
		String 				content	= null;
		mailMessage = WpsMailHelper.fillMessageBeanHeader(jMailMessage);
		
		if (fillBody) {
            try {
                // Markup 1 gets HTML content, any other markup WML content
                if (ivMpd.getMarkup()==1)
                    setHTMLContent(mailMessage, jMailMessage);
                else
                    setWMLContent(mailMessage, jMailMessage);
            } catch (Exception e) {
                WpsMailHelper.debug("WpsMailStore - fillMessageBean - Couldn't get/set the content");
                mailMessage.setText("");
                e.printStackTrace(System.out);
            }
        }
        
		return mailMessage;
	}
	
	/**
	 * Uses the first body part of a multipart message, or the whole content otherwise, as text
	 * without escaping; any failure is printed and whatever was appended so far is stored.
	 */
	public void setWMLContent(WpsMailMessage mailMessage, Message jMailMessage ) throws MessagingException, IOException {
		StringBuffer sb = new StringBuffer(100);
		Multipart mp = null;
        try {
            if (jMailMessage.isMimeType("multipart/*")) {
          	      MimeMessage mime = (MimeMessage) jMailMessage;
        	        mp = (Multipart)mime.getContent();
        	        BodyPart bp = mp.getBodyPart(0);
			sb.append( bp.getContent());
        	    } else {
                sb.append((String)jMailMessage.getContent());
            }
	      } catch(Exception ex) {
            ex.printStackTrace();
        }
        mailMessage.setText(sb.toString());
	}
	
	/**
	 * Wraps the first part, or the whole content, escaped in a PRE block; for a multipart message
	 * it then appends getHTMLPartDump for the remaining parts, which also records attachments on
	 * the bean. Unlike setWMLContent it lets errors reach fillMessageBean.
	 */
	public void setHTMLContent(WpsMailMessage mailMessage, Message jMailMessage ) throws MessagingException, IOException {
		StringBuffer sb = new StringBuffer(100);
		Multipart mp = null;
        if (jMailMessage.isMimeType("multipart/*")) {
  	      MimeMessage mime = (MimeMessage) jMailMessage;
	        mp = (Multipart)mime.getContent();
	        BodyPart bp = mp.getBodyPart(0);
			sb.append( "<PRE class=\"wpsPortletText\">" );
			sb.append( escapeHTML(bp.getContent()));
			sb.append( "</PRE>" );            
			sb.append(getHTMLPartDump(mailMessage,(Part)jMailMessage));
	    } else {
		        sb.append( "<PRE class=\"wpsPortletText\">" );
		        sb.append(escapeHTML((String)jMailMessage.getContent()));
		        sb.append( "</PRE>" );
        }
        mailMessage.setText(sb.toString());
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;; String.valueOf turns null into the text null.
	 */
	private static String escapeHTML(Object o) {
		String s = String.valueOf(o);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Renders parts 1 onward: plain text escaped in a PRE block, HTML escaped as text, embedded
	 * messages and delivery reports as raw bytes in a PRE block, and anything else saved to disk
	 * as an attachment. mainPart must be a multipart MimeMessage that belongs to a folder, because
	 * its folder and message number name the output directory.
	 */
	public StringBuffer getHTMLPartDump(WpsMailMessage mailMessage, Part mainPart) throws MessagingException, IOException {
		Multipart mp = null;
		Part partMsg = null;
		StringBuffer sb = new StringBuffer(1000);
		String label = null;
		String fileName = null;
		WpsMailAttachement attachement = null;
		Message jMailMessage = (Message)mainPart;

		MimeMessage mime = (MimeMessage)mainPart;
		mp = (Multipart)mime.getContent();

		int count = mp.getCount();
		// Part 0 holds the main text, so only the remaining parts are dumped here.
		for (int i=1;i<count;i++) {
			partMsg = mp.getBodyPart(i);
			// The label falls back from file name to description to content type, and the file
			// name below is derived from it.
			label = null;
			if (label==null) {
				label = partMsg.getFileName();
			}
			if (label==null) {    
				label = partMsg.getDescription();
			}
			if (label==null) {    
				label = partMsg.getContentType();
			}
			String labelLower = label.toLowerCase();

			// When the label is one of these content types the file gets a bare name such as
			// Part2, and an HTML content type gives a name such as Part2.html.
			if (labelLower.startsWith("message/rfc822") ||
			    labelLower.startsWith("message/delivery-status") ||
			    labelLower.startsWith("application/ms-tnef")) {
				fileName = "Part"+i;
			} else {
				if (labelLower.startsWith("text/html")) {
					fileName = "Part"+i+".html";
				} else {
					// Keep only the last path element so the file stays inside its temp directory
					fileName = new File(label).getName();
				}
			}

			/**
			 * Parts that are neither text nor embedded messages are written to a file
			 * below the temp directory and added to the message as attachments.
			 */
			if (partMsg.isMimeType("text/plain")) {
				sb.append("<PRE class=\"wpsPortletText\">");
				sb.append(escapeHTML((String) partMsg.getContent()));
				sb.append("</PRE>");
			} else if (partMsg.isMimeType("text/html") && labelLower.startsWith("text/html")) {
				sb.append(escapeHTML((String) partMsg.getContent()));
			} else if (partMsg.isMimeType("message/rfc822") || partMsg.isMimeType("message/delivery-status")) {
				sb.append("<PRE class=\"wpsPortletText\">");
				InputStream is = partMsg.getInputStream();
				int read = 0;
				while ((read = is.read()) != -1)
					sb.append((char) read);
				sb.append("</PRE>");
			} else {
  						// With unique key u1, folder text INBOX, message 5 and part 2, the
  						// subdirectory is u1INBOX/5/2/ under ivTempDir.
  						String folder = jMailMessage.getFolder().toString() + "/";
						String msgnum = "" + jMailMessage.getMessageNumber() + "/";
						String partnum = "" + i + "/";
				
						String subDirName = ivUniqueKey + folder + msgnum + partnum;
						String dirName = ivTempDir + subDirName;
						String outFileName = ivTempDir + subDirName + fileName;

						File dir = new File(dirName);
						File file = new File(outFileName);

						// Creation failures are only printed; the FileOutputStream below then
						// fails on its own if the file still cannot be opened.
						try {
							dir.mkdirs();
							file.createNewFile();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
				
                		FileOutputStream fos = new FileOutputStream(file);
                		try {
						Object o = partMsg.getContent();
                		// Only stream content is written to the file; other content is appended to
                		// the page text and the file stays empty, yet the attachment is still
                		// recorded.
                		if (o instanceof InputStream) {
                    		InputStream is = (InputStream) o;
                    		int read = 0;
                    		while ((read = is.read()) != -1)
                        		fos.write(read);
                		} else sb.append(o.toString());
                		} finally {
						fos.close();
                		}
			        	
						attachement = new WpsMailAttachement();
			            attachement.setFileName(label);
			            attachement.setContentType(partMsg.getContentType());
			            // i is the same 0-based top-level index that getPartAttachement takes as
			            // partid.
			            attachement.setPartNumer(i);
			            // Built from the same subdirectory and file name as the written file, but
			            // under the fixed prefix WpsMailTemp/ instead of ivTempDir.
			            attachement.setLocation("WpsMailTemp/"+subDirName+fileName);
			        	mailMessage.addAttachement(attachement);
				}
		}
		return sb;
	}
}
