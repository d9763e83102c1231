/*
 * Validates a planned database transfer by reading Ant project properties, and fails the build
 * with a BuildException when the configuration could overwrite data. execute sets default
 * delimiters and domain lists, then runs the checks in a fixed order: iSeries schema length,
 * removal of the feedback domain when it is not configured, source versus target differences,
 * narrowing of the domain-difference list, domain versus domain differences, and optionally
 * datasource names. Every check reads the shared delimited list fields, and the earlier steps
 * rewrite some of those fields for the later ones. It runs either as an Ant task set through
 * attributes or from main with flag arguments.
 */
package com.ibm.wps.config.db.validation;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.ResourceBundleHelper;

import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class ValidateTransferEnvironment extends Task {

	/**
	 * Supplies the localized text for the failure thrown by propertiesHaveNotChanged.
	 */
	private static ResourceBundleHelper rbh =
		new ResourceBundleHelper(
			"com.ibm.wps.config.db.validation.validation");

	/**
	 * Receives a file handler and the FINE level in initializeLogger before any check logs.
	 */
	private static Logger log = com.ibm.wps.config.db.util.LogContainer
			.getLogger(ValidateTransferEnvironment.class);

	/**
	 * Each list is a delimited string split by StringTokenizer. Property lists use checkDelim and
	 * domain lists use domainDelim, and both delimiters fall back to ',' in execute. Empty
	 * source/target and datasource domain lists fall back to domainList.
	 */
	protected String sourceFile = "", targetFile = "",

    checkSourceTargetPropList = "",

    checkDomainPropList = "",

    checkDelim = "",

    domainList = "",

    checkSourceTargetDomainList = "",

    checkDomainDiffDomainList = "release,community,customization,jcr",

    checkDatasourceDomainList = "",

    domainDelim = "",
	
    installRoot = "";
	
	/**
	 * Datasource name checks run only when this flag is set through setCheckDatasources.
	 */
	protected boolean checkDatasources = false;
	
	/**
	 * Domain name cut from the working lists by checkFeedbackConfigured when is.feedbackconfigured
	 * is unset.
	 */
	protected final String FEEDBACK = "feedback";

	
	/**
	 * Properties compared between domains by checkDatasources; a pair of domains that differs in
	 * any of them must use different DataSourceName values.
	 */
	protected String checkDatasourcePropList = "DbUrl,DbName,DbType,DbUser";
	
	
    public void setInstallRoot(String loc) {
        this.installRoot = loc;
    }
	public void setDomainList(String list) {
		domainList = list;
	}
	
	public void setCheckSourceTargetDomainList(String list){
	    checkSourceTargetDomainList = list;
	}
	
	public void setCheckDatasourceDomainList(String list){
	    this.checkDatasourceDomainList = list;
	}
	
	public void setDomainDelim(String delim) {
		domainDelim = delim;
	}
	
	public void setSourceFile(String fileName) {
		sourceFile = fileName;
	}

	public void setTargetFile(String fileName) {
		targetFile = fileName;
	}

	public void setCheckSourceTargetPropList(String list) {
		checkSourceTargetPropList = list;
	}

	public void setCheckDatasourcePropList(String list) {
		checkDatasourcePropList = list;
	}
	
	public void setcheckDomainPropList(String list){
		checkDomainPropList = list;
	}
	
	public void setCheckDelim(String delim) {
		checkDelim = delim;
	}
	
	/**
	 * Only a case-insensitive "true" enables the check and any other text disables it; a null
	 * argument throws NullPointerException from equalsIgnoreCase.
	 */
	public void setCheckDatasources(String checkds){
		if(checkds.equalsIgnoreCase("true")){
			this.checkDatasources = true;
		} else {
			this.checkDatasources = false;
		}
	}
	
	/**
	 * Each recognized flag takes the next element as its value, so a flag given last with no value
	 * throws ArrayIndexOutOfBoundsException. Flags match case-insensitively, and some differ from
	 * the setter they feed: for example, -sourcechecklist sets the source/target property list. An
	 * unknown element stops parsing and returns false, and main then exits without validating.
	 */
	private boolean parseArguments(String [] args){
		String curArg = "";
		
		int i = 0;		
		
		while (i < args.length) {
			curArg = args[i++];

			if (curArg.equalsIgnoreCase("-sourcefile")) {
				setSourceFile(args[i++]);
			} else if (curArg.equalsIgnoreCase("-targetfile")) {
				setTargetFile(args[i++]);
			} else if (curArg.equalsIgnoreCase("-sourcechecklist")) {		
				setCheckSourceTargetPropList(args[i++]); 
			} else if (curArg.equalsIgnoreCase("-domainchecklist")) {		
				setcheckDomainPropList(args[i++]); 
			} else if (curArg.equalsIgnoreCase("-checkDelim")) {
				setCheckDelim(args[i++]);
			} else if (curArg.equalsIgnoreCase("-domainlist")){
				setDomainList(args[i++]);
			}  else if (curArg.equalsIgnoreCase("-domainDelim")) {
				setDomainDelim(args[i++]);
			} else if (curArg.equalsIgnoreCase("-installRoot")){
                setInstallRoot(args[i++]);
            } else if (curArg.equalsIgnoreCase("-checkDatasources")){
				setCheckDatasources(args[i++]);
			} else if (curArg.equalsIgnoreCase("-checkdatasourceproplist")){
				setCheckDatasourcePropList(args[i++]);
			} else if (curArg.equalsIgnoreCase("-checksourcetargetdomainlist")){
			    setCheckSourceTargetDomainList(args[i++]);
			} else if (curArg.equalsIgnoreCase("-checkdatasourcedomainlist")){
			    setCheckDatasourceDomainList(args[i++]);
			} else {
				log.fine("invalid arguments");
				return false;
			}
		}
		return true;
	}
	
	public void execute() throws org.apache.tools.ant.BuildException{
		try {
		    // Logging is set up first so the later checks write to the log file; a failure here is
		    // rethrown as an Error, not a BuildException.
		    initializeLogger();
		} catch(Exception ioe){
			throw new Error(ioe);
		}
		
		if(checkDelim.equalsIgnoreCase("")){
			log.fine("using default check delim ','");
			checkDelim = ",";
		}
		
		if(domainDelim.equalsIgnoreCase("")){
			log.fine("using default domain delim ','");
			domainDelim = ",";
		}
		
		// These defaults must come before checkFeedbackConfigured, which edits both lists after
		// they are copied from domainList.
		if(checkSourceTargetDomainList.equalsIgnoreCase("")){
		    log.fine("using default domain list for source/target");
		    checkSourceTargetDomainList = domainList;
		}
		
		if(checkDatasourceDomainList.equalsIgnoreCase("")){
		    log.fine("using default domain list for datasource checking");
		    checkDatasourceDomainList = domainList;
		}
				
		// The order matters: feedback removal must come before the checks that tokenize the lists,
		// and buildDomainDiffList must narrow checkDomainDiffDomainList before
		// checkDomainDifferences reads it. Any exception, including a BuildException thrown by a
		// check, is wrapped in a new BuildException.
		try {
		    
		    checkISeriesNameLength();
		    
		    
		    checkFeedbackConfigured();
		    
		    
		    checkSourceTargetDifferences();
		    
		   
			buildDomainDiffList();
			
	        checkDomainDifferences();
			if(checkDatasources){
				checkDatasources();
			} 
		
		} catch(Exception ioe){
			throw new BuildException(ioe);
		}
	}
	
	
	/**
	 * Reads <domain>.DbType and <domain>.DbSchema for each domain in domainList. Only db2_iseries
	 * domains (matched case-insensitively) are checked: a schema of 11 or more characters fails
	 * the build, and a missing schema passes.
	 */
	public void checkISeriesNameLength() {
	    String dbtype = "";
	    String domain = "", schema= "";
	    StringTokenizer domainTok = new StringTokenizer(domainList, domainDelim);
        while (domainTok.hasMoreTokens()){
            domain = domainTok.nextToken();
              
            dbtype = getProject().getProperty(domain+".DbType");  
            schema = getProject().getProperty(domain + ".DbSchema");

            if("db2_iseries".equalsIgnoreCase(dbtype)){
                if(schema != null && schema.length() > 10){

                    String msg = "<ERROR> Schema checker: iSeries schema "+schema+" is too long. Max schema length is 10 characters :: domain - " + domain;
                    log.log(Level.SEVERE, msg);
                    throw new org.apache.tools.ant.BuildException(msg);
                } else { log.fine("iSeries schema checker successful for domain: " + domain); }
            } else {
                log.fine("current DbType is not iSeries");

            }
        }
	}
	
	/**
	 * Any non-null value of is.feedbackconfigured, even "false", counts as configured; only an
	 * unset property removes the feedback domain from the three working lists.
	 */
	public void checkFeedbackConfigured() {
	    String isFeedbackConfigured = getProject().getProperty("is.feedbackconfigured");
	    
	    if(isFeedbackConfigured == null){
	        log.fine("check null setting property to false");
	        isFeedbackConfigured = "false";
	    }else{
	        isFeedbackConfigured = "true";
	    }
	    
	    log.info("FDBK cfg: " +isFeedbackConfigured);
	    
	    if(!isFeedbackConfigured.equals("true")){
	        if(checkSourceTargetDomainList.indexOf(FEEDBACK) >= 0){
	            log.fine("feedback is not configured and will not be processed in checkSourceTargetDomainList");
	            int pos = checkSourceTargetDomainList.indexOf(FEEDBACK);
	            // Only the first occurrence is cut out, and its delimiter stays:
	            // "release,feedback,jcr" becomes "release,,jcr". StringTokenizer skips the empty
	            // token, so later checks see release and jcr.
	            checkSourceTargetDomainList = checkSourceTargetDomainList.substring(0,pos) + checkSourceTargetDomainList.substring(pos+FEEDBACK.length());
	            log.fine("list changed to : " + checkSourceTargetDomainList);
	        }
	        
	        if(checkDatasourceDomainList.indexOf(FEEDBACK) >= 0){
	            log.fine("feedback is not configured and will not be processed in checkDatasourceDomainList");
                int pos = checkDatasourceDomainList.indexOf(FEEDBACK);
                checkDatasourceDomainList = checkDatasourceDomainList.substring(0,pos) + checkDatasourceDomainList.substring(pos+FEEDBACK.length());
                log.fine("list changed to : " + checkDatasourceDomainList);
	        }
	        
	        if(checkDomainDiffDomainList.indexOf(FEEDBACK) >= 0){
	            log.fine("feedback is not configured and will not be processed in checkDomainDiffDomainList");
                int pos = checkDomainDiffDomainList.indexOf(FEEDBACK);
                checkDomainDiffDomainList = checkDomainDiffDomainList.substring(0,pos) + checkDomainDiffDomainList.substring(pos+FEEDBACK.length());
                log.fine("list changed to : " + checkDomainDiffDomainList);
            }
	    }
	}
	
	/**
	 * Keeps only the domains of domainList that also appear in checkDomainDiffDomainList, compared
	 * case-insensitively and kept in domainList order, and stores the result back. For example,
	 * domainList "release,jcr,other" with the default list gives "release,jcr".
	 */
	public void buildDomainDiffList() {
		log.finest("buildDomainDiffList, in");
		StringTokenizer domainTok = new StringTokenizer(domainList, domainDelim);

		String curTok1 = "", curTok2 = "", resultList="";

		while(domainTok.hasMoreTokens()){
			curTok1 = domainTok.nextToken();
	
			
			// Rebuilt for each outer token because a StringTokenizer can be read through only
			// once.
			StringTokenizer domainTok2 = new StringTokenizer(checkDomainDiffDomainList,domainDelim);
			while(domainTok2.hasMoreTokens()){
				curTok2 = domainTok2.nextToken();
		
					if(curTok2.equalsIgnoreCase(curTok1)){
							resultList += (curTok1 + domainDelim);
					}
				}
			}
		
			
		log.finest("domain list before trim: " + checkDomainDiffDomainList);
		// The delimiter appended after the last match is cut by the delimiter's length. With no
		// match the list becomes empty, so checkDomainDifferences compares nothing.
		if(!resultList.equals("") && resultList != null)
			checkDomainDiffDomainList = resultList.substring(0, (resultList.length()-domainDelim.length()));
		else
			checkDomainDiffDomainList ="";
		
		log.finest("buildDomainDiffList, out, Domain Differences Check List: "+checkDomainDiffDomainList);
	}

	
	/**
	 * For each domain in checkSourceTargetDomainList, compares source.<domain>.<prop> with
	 * <domain>.<prop> for each property in checkSourceTargetPropList. A property passes if either
	 * value is missing or the two differ ignoring case. A domain fails the build only when no
	 * property passes, that is, when every target value equals its source value.
	 */
	public void checkSourceTargetDifferences(){
		log.fine("#### CHECKING SOURCE AND TARGET DIFFERENCES ####");
		
		String prop1 = "", prop2= "";
		boolean fail = true;

		
		StringTokenizer domainTok = new StringTokenizer(checkSourceTargetDomainList, domainDelim);
		String curDomTok = "";
		
		log.fine(checkSourceTargetDomainList);
		
		
		
		LinkedList failList = new LinkedList();
		
		while(domainTok.hasMoreTokens()){
			curDomTok = domainTok.nextToken();
			
			log.fine("PROCESSING DOMAIN: " + curDomTok + " {");
			
			StringTokenizer checkTok = new StringTokenizer(checkSourceTargetPropList, checkDelim);
			String curToken = "";
		
			while(checkTok.hasMoreTokens()){
				curToken = curDomTok + "." + checkTok.nextToken();
		
				log.fine("\tCurrent Property: " + curToken);
				prop1 = getProject().getProperty("source." + curToken);
				prop2 = getProject().getProperty(curToken);

				log.fine("\tprop1: "+prop1+" /// prop2: "+prop2);
				if( prop1 != null && prop2 != null ) {
					if(prop1.equalsIgnoreCase(prop2)){		
						failList.add("fail"); 
					} else {
						failList.add("pass");
					}
				} else {
		            failList.add("pass");
				}
			}
			
			log.fine(failList.toString());

			log.fine("}");
			
			// With an empty property list, failList holds no entries, so indexOf finds no pass and
			// this branch is taken as well.
			if(failList.indexOf("pass")< 0){
			    log.fine("An error occurred while checking source and target domain property differences. Properites MUST change from source to target for all domains involved in the transfer process in order to prevent loss of data.");
				this.propertiesHaveNotChanged("Source/Target Checker - " + checkSourceTargetPropList);
			}

			// Reset so each domain is judged on its own properties only.
			failList = new LinkedList();
		}
		
		
		
		
		return ;
	}
	

	/**
	 * Compares each ordered pair of distinct domains in checkDomainDiffDomainList over the
	 * properties in checkDomainPropList. A pair fails when every property is set on the first
	 * domain and equals the second domain's value, ignoring case; a failing pair stops the build
	 * through propertiesHaveNotChanged. For example, release and jcr with the same DbUrl and
	 * DbName fail, while a different DbName lets the pair pass.
	 */
	public void checkDomainDifferences(){
		log.fine("#### CHECKING DOMAIN DIFFERENCES ####");
		String prop1 = "", prop2= "";
		boolean fail = false;
		
		StringTokenizer propTok = new StringTokenizer(checkDomainPropList,checkDelim);
		StringTokenizer domainTok = new StringTokenizer(checkDomainDiffDomainList, domainDelim);
		StringTokenizer domainTok2 = new StringTokenizer(checkDomainDiffDomainList, domainDelim);
		
		String curDomTok = "";
		String compareDomainTok ="";
		String curPropTok ="";
		
		LinkedList failList = new LinkedList();
		LinkedList failList2 = new LinkedList();

		
		while(domainTok2.hasMoreTokens()){
			curDomTok = domainTok2.nextToken();
			
			log.fine("PROCESSING DOMAIN: "+curDomTok+" {");
			
			while(domainTok.hasMoreTokens()){
				compareDomainTok = domainTok.nextToken();
				
				// A domain is not compared with itself; names are matched case-insensitively, so
				// repeated names in the list are skipped too.
				if(!curDomTok.equalsIgnoreCase(compareDomainTok)){
					log.fine("\tdomain2 = " + compareDomainTok + " {");
			
					while(propTok.hasMoreTokens()){
						curPropTok = propTok.nextToken();
						log.fine("\t\tCurrent Property: "+curPropTok);
						prop1 = getProject().getProperty(curDomTok + "." + curPropTok);
						prop2 = getProject().getProperty(compareDomainTok + "." + curPropTok);
						if(prop1 != null && prop1.equalsIgnoreCase(prop2)){		
							failList.add("fail"); 
						} else {
							failList.add("pass");
						}
						log.fine("\t\tprop1 = "+prop1+" //// "+" prop2 = "+prop2);
					}
					
					log.fine("\t}");
					// The inner loop uses up propTok, so it is recreated for the next compared
					// domain.
					propTok = new StringTokenizer(checkDomainPropList,checkDelim);
					
					log.fine(failList.toString());
					
					if(failList.indexOf("pass") < 0) {
						failList2.add("fail");
					} else {
						failList2.add("pass");
					}
					failList = new LinkedList();
				}
			}
			// The inner loop uses up domainTok, so it is recreated and the next outer domain is
			// compared with the whole list again.
			domainTok = new StringTokenizer(checkDomainDiffDomainList, domainDelim);
		
			log.fine(failList2.toString());
			
			if(failList2.indexOf("fail") >= 0){
				fail = true;
				
			} else {
				fail=false;
				log.fine("...Database Transfer Environment is compliant");
				
			}
			
			if(fail){
				log.fine("An error occurred while checking domain differnces between the following domains: " + checkDomainDiffDomainList + ". AT LEAST one of the values of the following list have to be changed between these domains.");
				propertiesHaveNotChanged("Domain Checker - " + checkDomainPropList);			
			}
			failList2 = new LinkedList();
				
				log.fine("}");
				log.fine("");
			
		}
		
		if(fail)
			propertiesHaveNotChanged("Domain Checker - " + checkDomainPropList);
		return ;
	}	
	
	/**
	 * Walks the same ordered pairs as checkDomainDifferences, over checkDatasourceDomainList and
	 * checkDatasourcePropList, but the rule is reversed. When at least one property differs or is
	 * unset, the two domains must not share a DataSourceName. Pairs whose properties all match
	 * have their names left unchecked.
	 */
	public void checkDatasources(){
		log.fine("#### CHECKING DATASOURCE DIFFERENCES ####");
		String prop1 = "", prop2= "";
		boolean fail = false;
		
		StringTokenizer propTok = new StringTokenizer(checkDatasourcePropList,checkDelim);
		StringTokenizer domainTok = new StringTokenizer(checkDatasourceDomainList, domainDelim);
		StringTokenizer domainTok2 = new StringTokenizer(checkDatasourceDomainList, domainDelim);
		
		String curDomTok = "";
		String compareDomainTok ="";
		String curPropTok ="";
		
		LinkedList failList = new LinkedList();
		LinkedList failList2 = new LinkedList();
		
		while(domainTok2.hasMoreTokens()){
			curDomTok = domainTok2.nextToken();
			
			log.fine("PROCESSING DOMAIN: "+curDomTok+" {");
			
			while(domainTok.hasMoreTokens()){
				compareDomainTok = domainTok.nextToken();
				
				if(!curDomTok.equalsIgnoreCase(compareDomainTok)){
					log.fine("\tdomain2 = " + compareDomainTok + " {");
			
					while(propTok.hasMoreTokens()){
						curPropTok = propTok.nextToken();
						log.fine("\t\tCurrent Property: "+curPropTok);
						prop1 = getProject().getProperty(curDomTok + "." + curPropTok);
						prop2 = getProject().getProperty(compareDomainTok + "." + curPropTok);
						if(prop1 != null && prop1.equalsIgnoreCase(prop2)){		
							failList.add("fail"); 
						} else {
							failList.add("pass");
						}
						log.fine("\t\tprop1 = "+prop1+" //// "+" prop2 = "+prop2);
					}
					
					log.fine("\t}");
					propTok = new StringTokenizer(checkDatasourcePropList,checkDelim);
					
					log.fine(failList.toString());
					
					if(failList.indexOf("pass") < 0) {
						failList2.add("fail");
					} else {
						failList2.add("pass");
						// Names are compared ignoring case; a missing name on the first domain of
						// the pair cannot fail.
						String ds1 = getProject().getProperty(curDomTok+".DataSourceName");
						String ds2 = getProject().getProperty(compareDomainTok+".DataSourceName");
						
						log.fine("+++ CHECKING DATASOURCES - " + ds1 + ","+ds2+" +++");
						//test the datasource names.  If exists then we do not want it to be the same
						if(ds1 != null && ds1.equalsIgnoreCase(ds2)){
							log.fine("An Error has occured comparing datasource properties between " +curDomTok +" and the other database domains involved in this transfer. If ANY of the properties {"+checkDatasourcePropList+"} differ between domains, those domains must use different datasources");
							propertiesHaveNotChanged("Datasource Checker properties checked: " + checkDatasourcePropList + " - invalid datasource values: "+ds1 +","+ds2);
						}
					}
					failList = new LinkedList();
				}
			}
			domainTok = new StringTokenizer(checkDatasourceDomainList, domainDelim);
		}
		
		return ;
	}	

	/**
	 * throws a BuildException indicating that the checked properties have not changed
	 * This will cause the process to stop
	 * 
	 */
	private void propertiesHaveNotChanged(String extraText){
		// The thrown exception carries only the bundle message; extraText, which names the checker
		// and properties, goes only to the log.
		String msg = rbh.getString("error.transfer.environment");	
		log.log(Level.SEVERE, msg+" :: "+extraText);
		throw new BuildException(msg);
	}
	
	
	/**
	 * Writes log output to Validate_Transfer_Environment.log under installRoot, so installRoot has
	 * to be set before execute; an empty installRoot gives a path at the file-system root. The
	 * level is set to FINE so the per-property trace messages are written.
	 */
	public void initializeLogger() throws DatabaseTransferException {
	    
	    String logFileName = this.installRoot + "/Validate_Transfer_Environment.log";
	    
	    try {
	    	LogContainer.setLogFile(log, logFileName);
			log.setLevel(Level.FINE);
	    } catch (DatabaseTransferException dtx) {
	        throw new DatabaseTransferException(dtx);
	    }
	}
	

	/**
	 * Runs outside Ant with a newly created Project; setProject must come before execute because
	 * every check reads its inputs through getProject().getProperty.
	 */
	public static void main(String[] args){
		ValidateTransferEnvironment vte = new ValidateTransferEnvironment();
		vte.setProject(new Project());
		if(!vte.parseArguments(args)){
			return;
		}
		vte.execute();
	}

}
