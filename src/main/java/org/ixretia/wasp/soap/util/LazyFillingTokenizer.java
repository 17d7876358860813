package org.ixretia.wasp.soap.util;

import org.garnetor.xml.Tokenizer;

/**
 * A tokenizer of a SOAP message that reads its attachments only as far as it must.
 */
public interface LazyFillingTokenizer extends Tokenizer {
}
