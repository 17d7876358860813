package com.ixretia.web.invocation.dom;

/**
 * A node with a name: an element or an attribute, its prefix and local name.
 */
public abstract class NamedNode
  extends Node
{
	protected String prefix;
	protected String name;

	public abstract String getPrefix();

	public abstract String getName();

	/**
	 * prefix:name, or the name alone when the prefix is null or empty.
	 */
	public String getFullName(){
		return prefix==null || prefix.length()==0 ? name : prefix+":"+name;
	}
}
