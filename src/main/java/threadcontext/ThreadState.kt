package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The thread elements of a context and the values they replaced, in update order. */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    /**
     * Both arrays hold n slots; position is the next free one.
     */
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var position = 0
}
