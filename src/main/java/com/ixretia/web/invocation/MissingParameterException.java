package com.ixretia.web.invocation;

/**
 * Exception for reporting a missing parameter.
 *
 */

public class MissingParameterException extends Exception {
  String name;
  
  public MissingParameterException(String name){
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Prepare message for notifying problem
   *
   * @return message describing problem
   */
  public String getMessage() {
    return "The parameter " + name + " is missing!";
  }
}
