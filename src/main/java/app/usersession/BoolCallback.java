/*
 * Delivers a single true or false result through onResult.
 */
package app.usersession;

public interface BoolCallback {
    void onResult(boolean z);
}
