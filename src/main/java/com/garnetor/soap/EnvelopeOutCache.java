package com.garnetor.soap;

/**
 * A cache for the envelope of an outgoing message.
 */
public interface EnvelopeOutCache {
}
