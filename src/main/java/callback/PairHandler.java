/*
 * Callback receiving a crypto context with a receiver event and a data event.
 */
package callback;

import event.EventData;

import security.CryptoContext;

public interface PairHandler {
    void handle(CryptoContext cryptoContext, EventData receiver, EventData data);
}
