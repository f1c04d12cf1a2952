package framesource

import android.view.Choreographer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal object MainChoreographerContext : CoroutineElement {
    // The Choreographer must be obtained on the main thread
    private val choreographer = runBlocking(Dispatchers.Main.immediate) {
        Choreographer.getInstance()
    }
}
