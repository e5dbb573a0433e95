/*
 * Adapts a Kotlin no-argument function to AppBarConfiguration's navigate-up listener, so
 * onNavigateUp calls the function and unboxes its Boolean result. As a FunctionAdapter it exposes
 * the wrapped function. Equality and hash code are taken from that function, so two wrappers
 * around the same function compare equal. The kind field picks a branch in each method, but both
 * branches run the same code.
 */
package app.list;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class StateWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final int kind;
    public final Function0 source;
    @Override
    public final boolean onNavigateUp() {
        switch (this.kind) {
            case 0: {
                // The cast expects the function to return a Boolean: any other result throws
                // ClassCastException, and a null result throws NullPointerException when it is
                // unboxed.
                return ((Boolean) this.source.invoke()).booleanValue();
            }
            default: {
                return ((Boolean) this.source.invoke()).booleanValue();
            }
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0: {
                return this.source;
            }
            default: {
                return this.source;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        switch (this.kind) {
            case 0: {
                boolean z;
                // The other object must be both a navigate-up listener and a FunctionAdapter. The
                // two wrapped functions are then compared with areEqual, which treats two nulls as
                // equal.
                if (object instanceof AppBarConfiguration.OnNavigateUpListener
                        && object instanceof FunctionAdapter) {
                    z = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
                } else {
                    z = false;
                }
                return z;
            }
            default: {
                boolean z;
                if (object instanceof AppBarConfiguration.OnNavigateUpListener
                        && object instanceof FunctionAdapter) {
                    z = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
                } else {
                    z = false;
                }
                return z;
            }
        }
    }
    @Override
    public final int hashCode() {
        switch (kind) {
            case 0: {
                // hashCode follows the delegate so that it agrees with equals; a null source would
                // throw here.
                return this.getFunctionDelegate().hashCode();
            }
            default: {
                return this.getFunctionDelegate().hashCode();
            }
        }
    }

    public StateWrapper(Function0 function0, int i) {
        this.kind = i;
        this.source = function0;
    }
}
