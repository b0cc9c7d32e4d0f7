/*
 * Adapts the AndroidX activity result contract so that subclasses build Intents from a
 * ComponentActivity and parse results with the Intent first and the result code second. The two
 * inherited methods are final and only forward to these variants. getSynchronousResult lets a
 * subclass answer without launching anything.
 */
package app.contract;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.Map;

public abstract class ActivityContract<I, O> extends ActivityResultContract<I, O> {

    @Override
    public final Intent createIntent(Context context, I input) {
        // Callers must pass a ComponentActivity as the Context, otherwise this cast throws
        // ClassCastException.
        return createIntent((ComponentActivity) context, input);
    }

    @Override
    public final O parseResult(int resultCode, Intent intent) {
        return parseResult(intent, resultCode);
    }

    public abstract Intent createIntent(ComponentActivity ctx, @SuppressLint("UnknownNullness") I input);

    /**
     * By default this returns null, meaning no immediate answer is available; subclasses override
     * it when they can decide without starting an activity.
     */
    public ContractResult<O> getSynchronousResult(ComponentActivity ctx, @SuppressLint("UnknownNullness") I input) {
        return null;
    }

    @SuppressLint("UnknownNullness")
    public abstract O parseResult(Intent intent, int resultCode);

    /**
     * 无需启动界面即可直接得到的结果,由 {@link #getSynchronousResult} 返回。
     */
    public static final class ContractResult<T> {

        @SuppressLint("UnknownNullness")
        public final T value;

        /**
         * The constructor accepts only a Map and stores it as T, so this wrapper carries
         * map-shaped results such as permission states.
         */
        public ContractResult(@SuppressLint("UnknownNullness") Map value) {
            this.value = (T) value;
        }
    }
}
