/*
 * Passes every call through to the wrapped tokenizer unless a subclass has set a current token or
 * content. Once set, name queries and readToken answer from the held token, and readContent
 * answers from the held content. Each next() drops both before advancing, so a replayed value
 * lasts only until the next move.
 */
package org.garnetor.xml;

import java.io.IOException;

/**
 * A tokenizer that reads through another one; a subclass may give back a token or content that
 * was already read (setCurrentToken, setCurrentContent).
 */
public class TokenizerWrapper implements Tokenizer {

    private Tokenizer tokenizer;

    private Token currentToken;

    private String currentContent;

    public TokenizerWrapper(Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    protected void setCurrentToken(Token token) {
        currentToken = token;
    }

    protected void setCurrentContent(String content) {
        currentContent = content;
    }

    public byte next() throws TokenizerException, IOException {
        // Both are cleared before advancing, so a replayed token never answers for the wrapped
        // tokenizer's new position.
        currentToken = null;
        currentContent = null;
        return tokenizer.next();
    }

    public String getNamespace() throws TokenizerException {
        return currentToken != null ? currentToken.getNamespace() : tokenizer.getNamespace();
    }

    public String getLocalName() throws TokenizerException {
        return currentToken != null ? currentToken.getLocalName() : tokenizer.getLocalName();
    }

    public void readToken(Token token) throws TokenizerException {
        if (currentToken != null) {
            // The held token is copied into the caller's Token, so the caller's later reset cannot
            // change it.
            currentToken.writeTo(token);
        } else {
            tokenizer.readToken(token);
        }
    }

    public String readContent() throws TokenizerException, IOException {
        return currentContent != null ? currentContent : tokenizer.readContent();
    }
}
