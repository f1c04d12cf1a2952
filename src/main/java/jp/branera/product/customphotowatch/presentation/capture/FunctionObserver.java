package jp.branera.product.customphotowatch.presentation.capture;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Adapts a Kotlin Function1 into a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two adapters around the same function count as the same observer for LiveData's
 * observer bookkeeping.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof Observer && other instanceof FunctionAdapter ? Objects.equals(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   FunctionObserver(Function1 function) {
      super();
      this.function = function;
   }
}
