package org.ixretia.monitoring;

/**
 * The severities of events: the lower, the graver.
 */
public final class Severities {

    public static final int FATAL = 1000;
    public static final int ERROR = 2000;
    public static final int WARNING = 3000;
    public static final int INFO = 4000;
    public static final int DEBUG = 5000;

    private static final String[] NAMES = {"FATAL", "ERROR", "WARNING", "INFO", "DEBUG"};

    private Severities() {
    }

    /**
     * The name of the severity; one between two named ones takes the graver name.
     */
    public static String getSeverityName(int severity) {
        int i = severity / 1000 - 1;
        if (i < 0) {
            i = 0;
        }
        return NAMES[Math.min(i, NAMES.length - 1)];
    }
}
