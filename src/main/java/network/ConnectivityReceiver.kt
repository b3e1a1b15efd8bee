/*
 * Reports network state from the legacy connectivity broadcast. NetworkBroadcastBase receives the
 * filter and the snapshot method from this class, and it passes received intents to onReceive.
 * Every reported state is read fresh from ConnectivityManager, not from the intent.
 */
package network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.storage3.TaskExecutor
import work.AppLogger

/**
 * Tracks the network state through the legacy connectivity broadcast.
 */
class ConnectivityReceiver(
    context: Context,
    listener: TaskExecutor,
) : NetworkBroadcastBase<NetworkState>(context, listener) {

    private val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun currentState(): NetworkState {
        return connectivityManager.networkState()
    }

    override fun intentFilter(): IntentFilter {
        return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    override fun onReceive(intent: Intent) {
        // Intents with any other action are ignored.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            AppLogger.get().debug(TAG, "Network broadcast received")
            dispatch(connectivityManager.networkState())
        }
    }
}
