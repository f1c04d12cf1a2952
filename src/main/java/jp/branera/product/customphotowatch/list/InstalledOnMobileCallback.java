package jp.branera.product.customphotowatch.list;

import i2.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import u4.a_2;

/**
 * Result callback for the managing-nodes check in checkMobileAppInstalled. Unlike the other
 * callback, it opens no screen.
 */
final class InstalledOnMobileCallback extends Lambda<Unit> implements Function1<p_2, Unit> {

    public static final InstalledOnMobileCallback INSTANCE = new InstalledOnMobileCallback();

    InstalledOnMobileCallback() {
        // Arity 1, matching Function1.
        super(1);
    }

    public final void onMobileInstalled(p_2 it) {
        a_2.a("installed on mobile");
    }

    @Override
    public Unit invoke(p_2 it) {
        onMobileInstalled(it);
        return Unit.INSTANCE;
    }
}
