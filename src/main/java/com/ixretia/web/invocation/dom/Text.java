package com.ixretia.web.invocation.dom;

public class Text
  extends Node
{
	String value;

	public Text(String value){
		this.value=value;
	}
	public String getValue(){
		return value;
	}
	boolean unEscaped=false;
	public boolean isUnEscaped(){
		return unEscaped;
	}
	public Text setUnEscaped(boolean unEscaped){
		this.unEscaped=unEscaped;
		return this;
	}
	boolean xmlDeclaration=false;
	public boolean isXmlDeclaration(){
		return xmlDeclaration;
	}
	public Text setXmlDeclaration(boolean xmlDeclaration){
		this.xmlDeclaration=xmlDeclaration;
		return this;
	}
	String serialize(Format format){
		// A null value prints "null" and leaves thereWasText unchanged.
		if ( value == null ) {
			return "null";
		}
		format.thereWasText=true;
		// Raw values bypass escaping and color spans, even in color mode.
		if(unEscaped) return value;
		if(format.doColor)
			if(xmlDeclaration)
				return format.currentIndentation+"<span class='declaration'>"+printEscaped(value)+"</span>";
			else return "<span class='text'>"+printEscaped(value)+"</span>";
		else return printEscaped(value);
	}

	private String printEscaped( String source ) {
		String out = "";
		// A high surrogate followed by a low one is merged into a single code point, e.g. D83D
		// DE00 gives 0x1F600. A lone surrogate passes through as its own value.
		for( int i=0; i<source.length(); i++ ) {
			int ch = source.charAt( i );
			// D800-DBFF and DC00-DFFF: surrogate pair forming one code point
			if( (ch & 0xfc00) == 0xd800 &&  i+1 < source.length() ) {
				int lowch = source.charAt( i+1 );
				if( (lowch & 0xfc00) == 0xdc00 ) {
					ch = 0x10000+((ch-0xd800)<<10)+lowch-0xdc00;
					i++;
				}
			}
			out+=printEscaped( ch );
		}
		return out;
	}

	private String printEscaped( int ch ) {
		String charRef = getEntityRef( ch );
		if( charRef != null ) {
			charRef = "&"+charRef+';';
		} else {
			// Tab, LF, CR and characters from 0x20 up, except those listed, are kept literally.
			// Other characters become hex references, e.g. 0x1 gives "&#x1;".
			if( ( ch >=  0x20 && ch < 0x10ffff && ch != 0xf7 ) || ch == 0xa || ch == 0xd || ch == 0x9  ) {
				if( ch < 65536 ) {
					charRef = String.valueOf( (char) ch );
				} else {
					// Splits a code point above 0xFFFF back into its surrogate pair, the reverse
					// of the merge above.
					charRef =
						String.valueOf( (char) ( (( ch-65536 )>>10 ) +0xd800) ) +
						String.valueOf( (char) ( ((ch-65536)&0x3ff)+0xdc00) );
				}
			} else {
				charRef = "&#x" + Integer.toHexString( ch ) +';';
			}
		}
		return charRef;
	}

	/**
	 * Returns the entity reference name for the given character,
	 * or null if the character has none.
	 */
	private String getEntityRef( int value ) {
		switch (value) {
	case '<': return "lt";
	case '>': return "gt";
	case '&': return "amp";
	case '"': return "quot";
	case '\'': return "apos";
		}
		return null;
	}
}
