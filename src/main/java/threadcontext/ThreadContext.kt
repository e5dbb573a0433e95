/*
 * Installs and undoes per-thread values for the ThreadContextElement entries of a coroutine
 * context. Each updateThreadContext result must be passed back to restoreThreadContext with the
 * same context. countAll reduces the context to 0, the single element itself, or a count; only the
 * count case allocates a ThreadState, which updateState fills in fold order. findOne recovers the
 * lone element when only its previous value was kept.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

/**
 * Sentinel for a context without thread elements, so restoring returns without folding.
 */
@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Nothing to restore when the context had no thread elements
    if (oldState === NO_THREAD_ELEMENTS) return
    // Slow-path to recover for multiple context elements, in reverse order
    if (oldState is ThreadState) {
        // Reverse order restores the last installed element first.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(oldState.context, oldState.values[i])
        }
        return
    }

    @Suppress("UNCHECKED_CAST")
    val element = context.fold(null, findOne) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    var countOrElement = countOrElement
    // A null argument means the caller has not counted yet.
    if (countOrElement == null) countOrElement = context.fold(0, countAll)!!
    if (countOrElement === 0) return NO_THREAD_ELEMENTS
    return when (countOrElement) {
        is Int -> {
            context.fold(ThreadState(context, countOrElement), updateState)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

// Counts the thread elements; a single element is returned itself instead of a count
private val countAll = { count: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val inCount = count as? Int ?: 1
        // Trace: the first element turns 0 into itself; the second turns that element into 1 + 1 =
        // 2; a third gives 3.
        if (inCount == 0) element else inCount + 1
    } else {
        count
    }
}

private val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found ?: (element as? ThreadContextElement<*>)
}

private val updateState = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        val threadElement = element as ThreadContextElement<Any?>
        val prevValue = threadElement.updateThreadContext(state.context)
        // With a count of 2, slots 0 and 1 are filled, matching the array sizes.
        state.values[state.position] = prevValue
        state.elements[state.position++] = threadElement
    }
    state
}
