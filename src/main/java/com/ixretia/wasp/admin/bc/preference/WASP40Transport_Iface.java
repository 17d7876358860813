/*
 * Getter and setter pairs for a transport's name and class space.
 */
package com.ixretia.wasp.admin.bc.preference;

public interface WASP40Transport_Iface {

	public String getName();

	public void setName(String name);

	public void setClassSpace(String classSpace);

	public String getClassSpace();
}
