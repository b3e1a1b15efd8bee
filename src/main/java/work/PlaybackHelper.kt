package work

import events.MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus

object PlaybackHelper {
    /**
     * Tells the screens that the in-memory media lists changed; they reload on MemoryUpdatedEvent.
     */
    @JvmStatic
    fun notifyMediaChanged() {
        EventBus.getDefault().post(MemoryUpdatedEvent())
    }
}
