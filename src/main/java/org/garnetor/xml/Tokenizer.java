package org.garnetor.xml;

import java.io.IOException;

/**
 * Reads an XML document as a stream of tokens: element starts, element ends and content.
 */
public interface Tokenizer {

    public static final byte START_TOKEN = 1;

    public static final byte END_DOCUMENT = 2;

    public static final byte END_TOKEN = 3;

    public static final byte CONTENT = 4;

    /**
     * Moves to the next token and returns its kind.
     */
    public byte next() throws TokenizerException, IOException;

    /**
     * Namespace of the element whose start or end is the current token.
     */
    public String getNamespace() throws TokenizerException;

    public String getLocalName() throws TokenizerException;

    /**
     * Fills the token with the element start that is the current token.
     */
    public void readToken(Token token) throws TokenizerException;

    /**
     * Returns the content that is the current token.
     */
    public String readContent() throws TokenizerException, IOException;
}
