/*
 * Holds one static helper that returns a fixed integer and ignores its arguments.
 */
package app.module;

public final class ConstantCodes {
  
  public static int getCode(boolean value, float scale) {
    return -246724431;
  }
}
