/*
 * Declares a callback that receives one nullable Integer result.
 */
package promotion.dialog;

public interface CoinsCallback {
    void onResult(Integer value);
}
