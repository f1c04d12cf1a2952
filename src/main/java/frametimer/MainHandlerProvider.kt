/*
 * Builds a shared main-thread HandlerDispatcher from an asynchronous Handler where the platform
 * allows it, otherwise from an ordinary Handler.
 */
package frametimer

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainHandlerProvider {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        @JvmField
        val mainHandler: HandlerDispatcher? = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()

        // Prefers an asynchronous handler, reached via reflection, when one is requested
        @JvmStatic
        fun createHandler(looper: Looper, async: Boolean): Handler {
            if (async) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // createAsync is static, so invoke gets a null receiver; a reflection failure
                    // here is thrown.
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                        .invoke(null, looper) as Handler
                } else {
                    try {
                        // Uses the constructor taking an async flag; only a missing constructor
                        // falls back to a plain Handler.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(looper, null, true)
                    } catch (_: NoSuchMethodException) {
                        Handler(looper)
                    }
                }
            }
            return Handler(looper)
        }
    }
}
