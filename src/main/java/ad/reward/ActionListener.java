/*
 * Callback that receives one action string through its only method, onAction.
 */
package ad.reward;

public interface ActionListener {
    void onAction(String action);
}
