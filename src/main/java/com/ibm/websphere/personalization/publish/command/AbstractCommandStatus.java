/*
 * Holds a command's outcome as a message key, optional string arguments and a failure flag, and
 * turns it into a CommandResult. Subclasses supply isSuccessful, which setFailure overrides. The
 * key is resolved per locale through a resource bundle.
 */
package com.ibm.websphere.personalization.publish.command;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractCommandStatus {

	private String _statusMessage = null;
	private String[] _arguments = null;
	private boolean _fFailed = false;

	/**
	 * The checks run in order, so an explicit failure wins over isSuccessful; after
	 * setFailure("k") the non-blank key makes the result wrap this status, while a blank key gives
	 * UNKNOWN_ERROR.
	 */
	public CommandResult getCommandResult() {
		if ( !_fFailed && isSuccessful() ) {
			return CommandResult.SUCCESS;
		} else if ( getStatusMessage() != null && getStatusMessage().trim().length() > 0 ) {
			return new CommandResult( this );
		} else {
			return CommandResult.UNKNOWN_ERROR;
		}
	}

	protected abstract boolean isSuccessful();

	protected String getStatusMessage() {
		return _statusMessage;
	}

	public String getStatusMessage(Locale locale) {
		String message = null;
		if (_statusMessage != null && _statusMessage.trim().length() > 0) {
			try
			{
			  ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.publish",locale);
			  message = bundle.getString( _statusMessage );
			}
			catch(MissingResourceException e)
			{
				// A missing bundle or key falls back to the key itself with a percent sign in
				// front, so "abc" becomes "%abc".
				message = new StringBuffer().append("%").append(_statusMessage).toString();
			}
		} else {
			message = "";
		}
		return message;
	}

	public void setStatusMessage(String statusMessage) {
		_statusMessage = statusMessage;
	}

	public String[] getArguments() {
		return _arguments;
	}

	/**
	 * Each call copies the array into one a slot longer, so arguments keep their insertion order
	 * and a null argument is kept as given.
	 */
	public void addArgument( String argument ) {
		if ( _arguments == null ) {
			_arguments = new String[]{ argument };
		} else {
			String[] newArgs = new String[ _arguments.length+1 ];
			System.arraycopy( _arguments, 0, newArgs, 0, _arguments.length );
			newArgs[_arguments.length] = argument;
			_arguments = newArgs;
		}
	}

	public void setFailure( String message ) {
		_statusMessage = message;
		_fFailed = true;
	}

	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append( "[AbstractCommandStatus" );
		sbf.append( " statusMessage=" ).append( _statusMessage );
		sbf.append( "]" );
		return sbf.toString();
	}
}
