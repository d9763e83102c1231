/*
 * Decides whether a host's address falls under an allow or deny rule by holding an address and a
 * mask and comparing the masked candidate with the stored address. The constructor parses the rule
 * text in one of three forms: an address with a prefix length or dotted mask after a slash, a
 * dotted quad with star wildcards, or a plain address or host name with a full mask. matches
 * resolves the candidate, checks that it is the same address family as the rule, then compares
 * byte by byte.
 */
package com.ibm.mm.proxy.rules;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IPRule {
	
	/**
	 * Four dotted decimal octets, each 0 to 255; used with matches(), so the whole string must be
	 * an IPv4 address, which limits slash rules to IPv4.
	 */
	private static final String ipRegexString="\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";
	private static final Pattern ipPattern = Pattern.compile(ipRegexString);
	private static final byte ip255 = (byte)255;
	private static final byte ip0 = (byte)0;
	private InetAddress ipAddress;
	private InetAddress subnetMask;
	public enum Mode {allow,deny};
	
	private Mode mode;
	
	public IPRule(String rule, Mode mode) throws IOException {
		this.mode = mode;
		parseRule(rule);
	}
	
	/**
	 * A slash is checked before a star, so text containing both is parsed as a subnet rule.
	 */
	private void parseRule(String rule) throws IOException {
		
		//check if its a simple ip-address without netmask or startet with wildcards
		if(rule.indexOf("/")>-1) {
			parseSubnetRule(rule);
		} else if(rule.indexOf("*")>-1) {
			parseStarRule(rule);
		} else {
			//plain address: all bits of the mask are set
			this.ipAddress = InetAddress.getByName(rule);
			// The mask has as many bytes as the resolved address, 4 for IPv4 or 16 for IPv6, so a
			// plain rule matches exactly one address.
			byte[] fullMask = new byte[this.ipAddress.getAddress().length];
			Arrays.fill(fullMask, ip255);
			this.subnetMask = InetAddress.getByAddress(fullMask);
		}
		
	}
	
	private void parseSubnetRule(String rule) throws IOException {
		// Splitting must give exactly two parts, so text such as a/b/c, or a trailing slash with
		// nothing after it, is rejected.
		String[] parsedRule = rule.split("\\/");
		if(parsedRule.length!=2) {
			throw new IOException("The specified IP-Address is not valid!");
		}
		String ipPart = parsedRule[0];
		String maskPart = parsedRule[1];
		
		Matcher m = ipPattern.matcher(ipPart);
		//check ip validity
		if(!m.matches()) {
			throw new IOException("The specified IP-Address is not valid!");
		}
		this.ipAddress = InetAddress.getByName(ipPart);
		//check mask
		if(maskPart.length()>2) {
			m = ipPattern.matcher(maskPart);
			//check mask validity
			if(!m.matches()) {
				throw new IOException("The specified subnet-mask is not valid!");
			}
			this.subnetMask = InetAddress.getByName(maskPart);
		} else {
			try {
				// Byte.parseByte rejects values above 127 with NumberFormatException, which is
				// turned into the same IOException below.
				byte mask = Byte.parseByte(maskPart);
				if (mask<0 || mask >32) {
					throw new IOException("The specified subnet-mask is not valid!");
				}
				byte[] maskBytes = new byte[4];
				byte maskBytesI; 
				for (maskBytesI=0;maskBytesI<(byte)(mask/8);maskBytesI++) {
					maskBytes[maskBytesI]=ip255;
				}
				for (byte i=1; i<=mask%8;i++) {
					maskBytes[maskBytesI] += (byte) Math.pow(2, 8-i);
				}
				this.subnetMask = InetAddress.getByAddress(maskBytes);
			} catch (NumberFormatException e) {
				throw new IOException("The specified subnet-mask is not valid!");
			}
		}
	}
	
	private void parseStarRule(String rule) throws IOException {
		// Exactly four dot-separated parts are required; a part that is neither a star nor an
		// integer from 0 to 255 raises IOException.
		String[] parsedRule = rule.split("\\.");
		if(parsedRule.length!=4) {
			throw new IOException("The specified IP-Address is not valid!");
		}
		byte[] ipBytes = new byte[4];
		byte[] maskBytes = new byte[4];
		//sample: 10.*.*.10
		try {
			for(int i=0; i<4;i++) {
				if (parsedRule[i].equals("*")) {
					ipBytes[i]=ip0;
					maskBytes[i]=ip0;
				} else {
					int ipByte = Integer.parseInt(parsedRule[i]);
					if(ipByte<0 || ipByte>255) {
						throw new IOException("The specified IP-Address is not valid!");
					}
					ipBytes[i]=(byte)ipByte;
					maskBytes[i]=ip255;
				}
			}
		} catch (NumberFormatException e) {
			throw new IOException("The specified IP-Address is not valid!");
		}
		
		this.ipAddress = InetAddress.getByAddress(ipBytes);
		this.subnetMask = InetAddress.getByAddress(maskBytes);
	}
	
	public boolean matches(String hostName) throws IOException {
		// The argument may be a literal address or a host name resolved by lookup; an unknown host
		// throws UnknownHostException, which is an IOException.
		InetAddress address = InetAddress.getByName(hostName);
		
		// Comparing the concrete class names keeps IPv4 and IPv6 addresses apart, since their byte
		// arrays would differ in length.
		if (!this.ipAddress.getClass().getName().equals(address.getClass().getName())) {
			throw new IOException("The specified IP Address is not matchable against the specified IP Address");
		}
		boolean match = true;
		byte[] result = new byte[ipAddress.getAddress().length];
		byte[] addressBytes = address.getAddress();
		byte[] subnetBytes = subnetMask.getAddress();
		byte[] ipBytes = this.ipAddress.getAddress();
		for(int i=0; i<result.length; i++) {
			result[i]=(byte)(addressBytes[i] & subnetBytes[i]);
			// Each candidate byte is masked and must equal the stored byte; the loop stops at the
			// first mismatch, and the result of the last comparison is returned.
			match = ipBytes[i]==result[i];
			if (!match) {
				break;
			}
		}
		return match;
	}
	
	public String toString() {
		return this.ipAddress.getHostAddress()+"/"+this.subnetMask.getHostAddress()+" ["+this.mode+"]";
	}
	
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress.getHostAddress();
	}
	/**
	 * @return the subnetMask
	 */
	public String getSubnetMask() {
		return subnetMask.getHostAddress();
	}
	/**
	 * @return the mode
	 */
	public Mode getMode() {
		return mode;
	}
}
