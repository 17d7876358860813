package org.ixretia.uddi.statistics;

/**
 * <pre>
 * Used to describe error codes. Note that the authentication related errors are
 *    34005 - 34008.
 * </pre>
 */
public class StatisticsErrorCodes {

  /**
   * Codes share the 34000 range; converting an InvalidParameterException yields only FATAL_ERROR,
   * INVALID_DATA or UNSUPPORTED.
   */
  public static final int FATAL_ERROR = 34001;
  public static final int INVALID_CONFIGURATION = 34002;
  public static final int INVALID_DATA = 34003;
  public static final int INVALID_CONFIG_NAME = 34004;
  public static final int UNKNOWN_USER = 34005;
  public static final int INVALID_PERMISSION = 34006;
  public static final int AUTH_TOKEN_REQUIRED = 34007;
  public static final int AUTH_TOKEN_EXPIRED = 34008;
  public static final int UNSUPPORTED = 34009;

  public static final int INTERCEPTOR_ERROR = 34010;
}
