package com.ibm.wps.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.openwave.smg.operations.AuthenticateSubscriber;
import com.openwave.smg.operations.ParseCredential;
import com.openwave.smg.operations.ValidateCredential;
import com.openwave.wsdk.common.ClientException;
import com.openwave.wsdk.markup.DocumentMarkupStyle;
import com.openwave.wsdk.rpc.Operation;
import com.openwave.wsdk.transport.TransportContext;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p><b>This class is responsible for managing the admin auth token we get
 * by authenticating our admin user.  This thread will get the auth token
 * then sleep until some time between the death and refresh time, when it
 * will re-validate the auth token.</b></p>
 *
 * <p>It should also be noted that methods on this object are
 * not synchronized.</p>
 */
public final class SSMAuthTokenManager extends java.lang.Thread
{
    /** Use this logger to send messages to the trace/console/log */
    private static Logger logger = LogManager.getLogManager().getLogger(SSMAuthTokenManager.class);

    /** The administrator id used to authenticate this user */
    private String adminID = null;

    /** the admin's password */
    private String adminPassword = null;

    /** the admin group we're going to assume */
    private String adminGroupName = null;

    /** The transport we'll use to communicate with SSM */
    private TransportContext transport = null;

    /** The admin auth token we're keeping up-to-date */
    private String authToken = null;

    /** When we need to re-authenticate our ssm admin user */
    private long deathTime = -1;

    /** When we need to re-validate our ssm admin user */
    private long refreshTime = -1;

    /** How long before we wake up and re-validate/re-authenticate */
    private long sleepTime = -1;

    /**
     * <p><b>A utility constant used to indicate that we're running out of
     * time before we need to re-authenticate.  If the death time is less
     * than 1 hour away, we'll re-authenticate.</b>
     *
     * <p><b>NOTE:</b> this is in milliseconds
     */
    private static final long ONE_HOUR = 3600000;

    /**
     * <p>A utility constant used to indicate that we should subtract this
     * much time from the death time to determine when to wake up.</p>
     *
     * <p><b>NOTE:</b> this is in milliseconds
     */
    private static final long TEN_MINUTES = 600000;

    /**
     * <p>A utility constant used to indicate that we should subtract this
     * much time from the refresh time to determine when to wake up.</p>
     *
     * <p><b>NOTE:</b> this is in milliseconds
     */
    private static final long ONE_MINUTE = 60000;

    /** a simple flag to indicate that we should re-authenticate our user
	vs. re-validating it */
    private boolean needReauth = false;

    /** the SDF spec */
    private static final String SDF_SPEC = "yyyyMMddHHmmssz";

    /** the simple date formatter used to parse time strings from ssm
	to Java time (millis) */
    private SimpleDateFormat sdf = null;

    /**
     * <p><b>Main constructor which takes the admin user ID, the Admin Password,
     * the Admin group name, and the transport context telling us how to communicate
     * with SSM.</b></p>
     *
     * <p>After storing instance vars, this will retrieve the Admin Auth Token
     * and parse it into its details (death time, refresh time, etc)</p>
     *
     * @param adminID The Administrator user ID
     * @param adminPassword The administrator password
     * @param adminGroupName The name of the administrator group to assume
     * @param transport The transport that we'll use to communicate with SSM
     * @throw ClientException If the SSM client has problems communicating with the server
     * @throw IOException If there is some other I/O error communicating with SSM
     * @throw IllegalStateException If SSM reports a fault
     */
    public SSMAuthTokenManager( String adminID, String adminPassword, String adminGroupName, TransportContext transport ) throws ClientException, IOException, IllegalStateException
    {
	// Names the thread. The token is fetched before this returns, so a failed first authentication
	// throws from the constructor and no manager is created.
	super( "SSMAuthTokenManager" );
	this.adminID = adminID;
	this.adminPassword = adminPassword;
	this.adminGroupName = adminGroupName;
	this.transport = transport;
	// Setup the date formatter
	sdf = new SimpleDateFormat(SDF_SPEC);
	// do the initial auth
	retrieveAdminAuthToken();
    }

    /**
     * <p>This method is responsible for authenticating the admin with
     * SSM and keeping the admin auth token in sync.</p>
     *
     * @throw ClientException If the SSM client has problems communicating with the server
     * @throw IOException If there is some other I/O error communicating with SSM
     * @throw IllegalStateException If SSM reports a fault
     */
    private void retrieveAdminAuthToken() throws ClientException, IOException, IllegalStateException
    {
	// create the authentication operation
	WPAuthSub authSub = new WPAuthSub( adminID, adminPassword );
	// Sets admin access for the configured group before the operation is dispatched.
	authSub.setAdminAccess( adminGroupName );

	// get the back-end operation
	AuthenticateSubscriber asb = (AuthenticateSubscriber)authSub.getOperation();

	// dispatch it
	asb.dispatch( DocumentMarkupStyle.LIGHT, transport );

	// check for faults
	Operation.FaultData fault = asb.getFaultData();
	if( null != fault )
	{
	    // SSM faults are turned into IllegalStateException so that callers and run() see them as
	    // exceptions.
	    throw new IllegalStateException( "The Admin Auth Token could not be obtained, Fault Code "+fault.getFaultCode()+", message:  "+fault.getFaultString() );
	}

	// Get the reply
	authToken = asb.getReply().getAuthToken();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110, "retrieveAdminAuthToken()", "Auth Token retrieved" );
	}

	// parse the admin auth token
	ParseCredential pc = new ParseCredential();
	// The credential is parsed right after authentication to learn when this new token must be
	// revalidated or replaced.
	pc.getRequest().setAuthToken( authToken );
	pc.dispatch( DocumentMarkupStyle.LIGHT, transport );
	// Check for faults
	fault = pc.getFaultData();
	if( null != fault )
	{
	    throw new IllegalStateException( "The Admin Auth Token could not be parsed, Fault Code "+fault.getFaultCode()+", message:  "+fault.getFaultString() );
	}

	// Get the reply
	ParseCredential.Reply reply = pc.getReply();
	String deathTimeString = reply.getDeathTime();
	String refreshTimeString = reply.getRefreshTime();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110, "retrieveAdminAuthToken()", "Deathtime - "+deathTimeString+", RefreshTime - "+refreshTimeString );
	}
	// If a time string cannot be parsed, the error is logged. sleepTime, deathTime and
	// refreshTime keep their previous values, except that an unset sleepTime becomes ten seconds.
	try
	{
	    calculateTimes( deathTimeString, refreshTimeString );
	}
	catch( ParseException pe )
	{
	    if( logger.isLogging( 110 ) )
	    {
		logger.text( 110, "retrieveAdminAuthToken()", "ParseException caught when calculating times", pe );
	    }
	    if( 0 > sleepTime )
	    {
		// Wakeup in ten seconds.
		sleepTime = 10000;
	    }
	}
	// if we didn't get an exception, then reset this
	needReauth = false;
    }

    /**
     * <p>This method is used to re-validate the admin auth token in
     * SSM.  This should be done periodically, some amount of time
     * before the admin auth token expires.</p>
     *
     * @throw ClientException If the SSM client has problems communicating with the server
     * @throw IOException If there is some other I/O error communicating with SSM
     * @throw IllegalStateException If SSM reports a fault
     */
    private void revalidateAdminAuthToken() throws ClientException, IOException, IllegalStateException
    {
	// revalidate it
	ValidateCredential vc = new ValidateCredential();
	// Revalidation sends the current token. The token in the reply replaces it before that token
	// is parsed, so the computed times belong to the token now in use.
	vc.getRequest().setAuthToken( authToken );
	vc.dispatch( DocumentMarkupStyle.LIGHT, transport );
	// Check for faults
	Operation.FaultData fault = vc.getFaultData();
	if( null != fault )
	{
	    throw new IllegalStateException( "The Admin Auth Token could not be revalidated, Fault Code "+fault.getFaultCode()+", message:  "+fault.getFaultString() );
	}

	authToken = vc.getReply().getAuthToken();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110, "revalidateAdminAuthToken()", "Auth Token revalidated" );
	}

	// parse the admin auth token again
	ParseCredential pc = new ParseCredential();
	pc.getRequest().setAuthToken( authToken );
	pc.dispatch( DocumentMarkupStyle.LIGHT, transport );
	// Check for faults
	fault = pc.getFaultData();
	if( null != fault )
	{
	    throw new IllegalStateException( "The Admin Auth Token could not be parsed, Fault Code "+fault.getFaultCode()+", message:  "+fault.getFaultString() );
	}

	// Get the reply
	ParseCredential.Reply reply = pc.getReply();
	String deathTimeString = reply.getDeathTime();
	String refreshTimeString = reply.getRefreshTime();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110, "revalidateAdminAuthToken()", "  Deathtime - "+deathTimeString+", RefreshTime - "+refreshTimeString );
	}
	// Parse failures are only logged here as well. The previous schedule stays in force.
	try
	{
	    calculateTimes( deathTimeString, refreshTimeString );
	}
	catch( ParseException pe )
	{
	    if( logger.isLogging( 110 ) )
	    {
		logger.text( 110, "revalidateAdminAuthToken()", "  ParseException caught when calculating times", pe );
	    }
	}
    }

    /**
     * <p><b>Given the string representation that SSM puts out,
     * turn it into a long in milliseconds (Java style)</b></p>
     *
     * @param time A String representation of the time such as yyyyMMddHHmmssz
     * @return A long representing that time
     * @throw ParseException If the time string cannot be parsed
     */
    private long getTime( String time ) throws ParseException
    {
	// First, change the string from what OpenWave says *is* UTC timezone
	// to something Java says *is* UTC
	StringBuffer sb = new StringBuffer( time );
	// Replaces the last character, the zone marker, with "UTC" so the trailing z in SDF_SPEC
	// accepts it. The input must be fourteen digits plus one zone character. An empty string
	// throws StringIndexOutOfBoundsException rather than ParseException.
	sb.deleteCharAt( time.length()-1 );
	sb.append( "UTC" );
	time = sb.toString();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110,"getTime()", "Time String is now "+time  );
	}
	Date date = sdf.parse( time );
	return date.getTime();
    }


    /**
     * <p><b>This guy will take the death time and the refresh time
     * and determine whether it is time to re-authenticate or not.  If
     * it is time to re-authenticate, it will set the 'need reauth'
     * flag and the 'sleep time' value.  If it's not time to re-authenticate
     * it will set the sleep time to be long enough so that it will
     * re-validate at the appropriate time.
     */
    private void calculateTimes( String deathTimeString, String refreshTimeString ) throws ParseException
    {
	deathTime = getTime( deathTimeString );
	refreshTime = getTime( refreshTimeString );
	// Epoch milliseconds do not depend on the time zone, so this equals the current system time in
	// milliseconds.
	long now = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) ).getTime().getTime();
	if( logger.isLogging( 110 ) )
	{
	    logger.text( 110, "calculateTimes()", "Time now in millis:  "+now+", Death Time in millis:  "+deathTime+", Refresh Time in millis:  "+refreshTime );
	}
	// Example: with death 50 minutes away, 3,000,000 < 3,600,000, so the thread sleeps 3,000,000 -
	// 600,000 = 2,400,000 ms and then re-authenticates.
	if( ONE_HOUR > ( deathTime - now ) )
	{
	    // Death time is within an hour
	    sleepTime = ( deathTime - now ) - TEN_MINUTES;
	    // When death is ten minutes away or less, the difference is zero or negative, so the wait
	    // becomes a 10,000 ms floor.
	    if( 0 >= sleepTime )
	    {
		// Wakeup in ten seconds.
		sleepTime = 10000;
	    }
	    needReauth = true;
	    if( logger.isLogging( 110 ) )
	    {
		logger.text( 110, "calculateTimes()", "Will reauth in "+(sleepTime/1000)+" seconds" );
	    }
	}
	else
	{
	    // re-validate
	    sleepTime = ( refreshTime - now ) - ONE_MINUTE;
	    if( 0 >= sleepTime )
	    {
		// Wakeup in ten seconds.
		sleepTime = 10000;
	    }
	    if( logger.isLogging( 110 ) )
	    {
		logger.text( 110, "calculateTimes()", "Will revalidate in "+(sleepTime/1000)+" seconds" );
	    }
	}
    }

    /**
     * <p><b>This method will wait <SleepTime> amount of time before attempting
     * to either re-authenticate or re-validate our admin auth token.  When this
     * time comes, this method will determine whether or not to re-authenticate
     * the admin user, or re-validate the admin user and then sleep again.</b></p>
     */
    public void run()
    {
	// Runs until the JVM exits. After a failed attempt sleepTime is unchanged, so the same attempt
	// is retried after the same interval.
	for( ; ; )
	{
	    if( logger.isLogging( 110 ) )
	    {
		logger.text( 110, "run()", "I'm tired, time to sleep!" );
	    }
	    try
	    {
		// sleepTime starts at -1, and Thread.sleep rejects negative values. retrieveAdminAuthToken,
		// run from the constructor, never leaves it below 10,000 ms.
		Thread.sleep( sleepTime );
	    }
	    catch( InterruptedException ie )
	    {}
	    if( needReauth )
	    {
		try
		{
		    retrieveAdminAuthToken();
		}
		catch( Exception e )
		{
		    // log it and try to re-auth after the next sleep
		    if( logger.isLogging( 110 ) )
		    {
			logger.text( 110, "run()", "Error getting admin token", e );
		    }
		}
	    }
	    else
	    {
		try
		{
		    revalidateAdminAuthToken();
		}
		catch( Exception e )
		{
		    // So, we'll log it then wake up later and see if we need to re-auth. . .
		    if( logger.isLogging( 110 ) )
		    {
			logger.text( 110, "run()", "Error revalidating admin token. . .", e );
		    }
		}
	    }
	}
    }

    /**
     * <p><b>This method returns the Admin Auth Token but *does not attempt
     * to synchronize this operation*</b></p>
     *
     * @return The current admin user auth token, as retrieved from SSM
     */
    public String getAdminAuthToken()
    {
	// Reads the field without synchronization, while run() replaces it on this thread.
	return authToken;
    }
}
