/*
 * Success callback for the phone-node check in the showcase screen: a found node is only logged,
 * so the showcase keeps its empty view.
 */
package jp.branera.product.customphotowatch.list;

import com.google.android.gms.wearable.Node;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class InstalledOnMobileCallback extends Lambda<Unit> implements Function1<Node, Unit> {

    public static final InstalledOnMobileCallback INSTANCE = new InstalledOnMobileCallback();

    InstalledOnMobileCallback() {
        // The Lambda arity is 1, matching the single Node parameter of invoke.
        super(1);
    }

    public final void onMobileInstalled(Node it) {
        Timber.d("installed on mobile");
    }

    @Override
    public Unit invoke(Node it) {
        onMobileInstalled(it);
        return Unit.INSTANCE;
    }
}
