/*
 * Command-line tool that edits the registry file. main parses the arguments, points the repository
 * at the first positional argument if one is given, and dispatches on the -action value to add,
 * update or delete an admin entry. When a required option is missing, the tool prints the usage
 * text instead of changing the file.
 */
package com.ibm.ws.wmm.registry.util;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;

public class WmmUrUtil implements WMMURFileRepositoryConstant{
	/**
	 * Building this text calls getInstance, so loading this class also creates the repository and
	 * reads its default path.
	 */
	private static String[] usage = {
	"Usage: java com.ibm.websphere.wmm.registry.util.WmmUrUtil <wmmWASAdmin.xml> -action <action> -logonId <logonId> -logonPassword <pwd> -uniqueUserId <id>", 
	"\t<action>",
	"\t\t1 - add user", 
	"\t\t2 - update user", 
	"\t\t3 - delete user", 
	"\t<wmmWASAdmin.xml>: if not specified, default value "+FileRegistryRepository.getInstance().getFurFName()+" will be used."
	};												
											
	public static void main(String[] args) { 
		try{
			CmdParameterPaser.parse(args);
		
			if (CmdParameterPaser.getParamsCount()>=1){
				// The first getInstance call creates the repository and loads the default file;
				// the path is then changed, and reload reads the file named on the command line.
				FileRegistryRepository.getInstance();
				FileRegistryRepository.setFurFName(CmdParameterPaser.getParameter(0));
				FileRegistryRepository.getInstance().reload();
			} 

			if (CmdParameterPaser.isKeySpecified("action")){
				// A bare -action with no value yields null here, and the exception that follows is
				// caught below, which prints the usage.
				String action = CmdParameterPaser.getKeyValue("action");
				if (action.equals("1"))
					addUser();
				else if (action.equals("2"))
					modifyUser();
				else if (action.equals("3"))
					deleteUser();
				else
					display(usage);
			}else{ 
				display(usage);
			}	
		}
		catch(Exception e)	{
			e.printStackTrace();
			display(usage);		
		}
	}
	
	public static void addUser(){
	
		// An add needs all three options, and any one that is missing prints the usage.
		if ( (!CmdParameterPaser.isKeySpecified("logonId"))
			|| (!CmdParameterPaser.isKeySpecified("logonPassword"))
			|| (!CmdParameterPaser.isKeySpecified("uniqueUserId")) )		
		{
			display(usage);
		}else{
			try{
				FileRegistryRepository.getInstance().addUser(
					CmdParameterPaser.getKeyValue("logonId"),
					CmdParameterPaser.getKeyValue("logonPassword"),
					CmdParameterPaser.getKeyValue("uniqueUserId"));			
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}		
	}

	public static void modifyUser(){
		if (!CmdParameterPaser.isKeySpecified("logonId")){
			display(usage);
			return;
		}		

		// With both a password and an id given, the entry is replaced outright without reading the
		// stored one.
		if ( (CmdParameterPaser.isKeySpecified("logonPassword"))
			&& (CmdParameterPaser.isKeySpecified("uniqueUserId")) )
		{
			try{
				FileRegistryRepository.getInstance().modifyUser(
					CmdParameterPaser.getKeyValue("logonId"),
					CmdParameterPaser.getKeyValue("logonPassword"),
					CmdParameterPaser.getKeyValue("uniqueUserId"));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return;
		}
		
		// Only one of password or id was given. The values stored by getUser fill in the other
		// (the stored password decrypted, as modifyUser encrypts it), and both go back through
		// modifyUser.
		try{
			FileRegistryRepository.User user = FileRegistryRepository.getInstance().
				getUser(CmdParameterPaser.getKeyValue("logonId"));
				
			if (CmdParameterPaser.isKeySpecified("logonPassword"))
				user.setPassword(CmdParameterPaser.getKeyValue("logonPassword"));
			else
				user.setPassword(PasswordEncryptionUtil.decrypt(user.getPassword(), null));
					
			if (CmdParameterPaser.isKeySpecified("uniqueUserId"))
				user.setUniqueUserId(CmdParameterPaser.getKeyValue("uniqueUserId"));
				
			// For example, "-logonId bob -uniqueUserId 42" keeps bob's decrypted password, which
			// the repository encrypts again, and sets the id to 42.
			FileRegistryRepository.getInstance().modifyUser(
				CmdParameterPaser.getKeyValue("logonId"),
				user.getPassword(),
				user.getUniqueUserId());							
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	 
	public static void deleteUser(){
		// A delete needs only the logon id.
		if (!CmdParameterPaser.isKeySpecified("logonId")){
			display(usage);
			return;
		}
			
		try{
			FileRegistryRepository.getInstance().deleteUser(
				CmdParameterPaser.getKeyValue("logonId"));			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}	

	public static void display(String[] lines){
		for(int i=0; i<lines.length; i++)
			System.out.println(lines[i]);
	}	
			
}
