package org.garnetor.xml;

/**
 * A tokenizer was asked for something its current token does not hold.
 */
public class TokenizerException extends Exception {

    public TokenizerException(String message) {
        super(message);
    }
}
