/*
 * Base for tree nodes: a validity flag and the serialize method each subclass implements.
 */
package com.ixretia.web.invocation.dom;

public abstract class Node
{
	private boolean
		valid=false;

	public boolean isValid(){
		return valid;
	}
	public Node setValid(boolean valid){
		this.valid=valid;
		return this;
	}

	abstract String serialize(Format format);
}
