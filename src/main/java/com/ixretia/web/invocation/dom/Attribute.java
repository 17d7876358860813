/*
 * Holds one prefixed name and value and renders it as name="value" for Element.serialize. The
 * value is escaped and can be wrapped in HTML spans. The rendered length is left in the shared
 * Format so the caller can decide where to wrap lines.
 */
package com.ixretia.web.invocation.dom;

public class Attribute
  extends NamedNode
{
	String value;

	public Attribute(String prefix, String name, String value) {
		this.prefix=prefix;
		this.name=name;
		this.value=value;
	}
	public String getPrefix(){
		return prefix;
	}
	public String getName(){
		return name;
	}
	public String getValue(){
		return value;
	}

	String serialize(Format format){
		// The prefix is dropped when it equals format.prefix, which Element.serialize sets to the
		// owning element's prefix.
		String fullName=((prefix!=null && prefix.equals(format.prefix))?name:getFullName());
		String value=this.value==null?"null":this.value;
		// Measured before escaping: name "a" with value "x<y" gives 1+3+3=7, counting '=' and both
		// quotes.
		format.attributeLength=fullName.length()+value.length()+3;
		String escapedValue=escape(value);
		String out=format.doColor?
			("<span class='attribute'>"+fullName+"</span>="+"<span class='value'>\""+escapedValue+"\"</span>")
			:(fullName+"=\""+escapedValue+"\"");
		return out;
	}

	private static String escape(String source){
		StringBuffer buffer=new StringBuffer(source.length());
		for(int i=0; i<source.length(); i++){
			char ch=source.charAt(i);
			switch(ch){
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '&': buffer.append("&amp;"); break;
			case '"': buffer.append("&quot;"); break;
			case '\'': buffer.append("&apos;"); break;
			default: buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
