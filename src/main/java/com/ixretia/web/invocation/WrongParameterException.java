/*
 * Checked exception naming a parameter whose value was rejected; getMessage builds its text from
 * that name on each call.
 */
package com.ixretia.web.invocation;

public class WrongParameterException extends Exception {
	
	String name;
	
	public WrongParameterException (String name) {
		this.name = name;		
	}
	
	public String getName() {
		return name;
	}
	
	public String getMessage() {
	    return new StringBuffer().append("The parameter ").append(name).append(" has a wrong value!").toString();
	}
}
