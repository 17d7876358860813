package com.ixretia.web.invocation.utils;

import java.util.ArrayList;

/**
 * A list with gaps: get beyond its end returns null, and set beyond its end grows the list with
 * nulls up to the index.
 */
public class FractedList
  extends ArrayList
{
	public Object get(int index){
		return index<size() ? super.get(index) : null;
	}

	public Object set(int index, Object element){
		while(size()<=index){
			add(null);
		}
		return super.set(index, element);
	}
}
