/*
 * Checks under Robolectric that MainHandlers.createMainHandler returns a handler on the given
 * looper, and that a message sent through it is flagged asynchronous, which isAsynchronous reads
 * back after sendMessage.
 */
package app.mainhandler

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainHandlersTest {
    @Test
    fun createMainHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        val handler = MainHandlers.createMainHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        val message = Message.obtain()
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
    }
}
