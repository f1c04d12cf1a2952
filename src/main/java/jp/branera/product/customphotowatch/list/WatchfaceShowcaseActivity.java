/*
 * Lists the watch faces stored on the data layer, with the saved one first, and lets the user pick
 * one. onCreate starts two streams. The first load shows a spinner, then either binds the list or
 * shows the empty view and checks for a phone node. The data-layer event stream refetches on each
 * event and either binds the list or updates the adapter. Picking an item stores its id in
 * preferences and closes the screen, and moveSelectedToFront reads that id on each later load.
 * Every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package jp.branera.product.customphotowatch.list;

import adapter.ShowcaseAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import app.obvilix.WearDataSource;

import java.util.Iterator;
import java.util.List;

import jp.branera.product.customphotowatch.dialogs.NeedMobileAppActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import model.ClockConfig;

import io.reactivex.disposables.CompositeDisposable;

import preference.SharedPreferenceUtil;

import jp.branera.product.customphotowatch.R;

import timber.log.Timber;

public final class WatchfaceShowcaseActivity extends Activity {

    // ========================================================================
    // field
    // ========================================================================

    private final Lazy loading = LazyKt.lazy(new Function0<ProgressBar>() {
        @Override
        public ProgressBar invoke() {
            // Resolved on the first getLoading call and then cached; that call comes from
            // doOnSubscribe in onCreate, after setContentView.
            return WatchfaceShowcaseActivity.this.findViewById(R.id.loading);
        }
    });

    private final Lazy recyclerView = LazyKt.lazy(new Function0<WearableRecyclerView>() {
        @Override
        public WearableRecyclerView invoke() {
            return WatchfaceShowcaseActivity.this.findViewById(R.id.recycler_view);
        }
    });

    private final Lazy noDataView = LazyKt.lazy(new Function0<ConstraintLayout>() {
        @Override
        public ConstraintLayout invoke() {
            return WatchfaceShowcaseActivity.this.findViewById(R.id.no_data_view);
        }
    });

    /**
     * Created in onCreate and shared by both streams; once bindShowcaseList attaches it, data
     * events only submit new lists to it.
     */
    private ShowcaseAdapter showcaseAdapter;

    private final WearDataSource wearDataSource = new WearDataSource();

    /**
     * Set in onCreate before either stream subscribes, because moveSelectedToFront and the
     * adapter's pick callback both read it.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // ========================================================================
    // method
    // ========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchface_showcase);
        Timber.d("Watchface showcase open");

        this.sharedPreferenceUtil = new SharedPreferenceUtil(this);

        // The adapter hands back the picked id, which is saved so the next load puts that face
        // first, and then the screen closes.
        this.showcaseAdapter = new ShowcaseAdapter((Long savedWatchfaceId) -> {
            this.sharedPreferenceUtil.setSavedWatchfaceId(savedWatchfaceId);
            finish();
            return Unit.INSTANCE;
        });

        // map runs before observeOn, so the reorder happens on whatever thread getWatchfaces emits
        // on. doOnSubscribe shows the spinner at subscribe time in onCreate. doFinally, placed
        // after observeOn, hides it after success, error or disposal.
        final Single<List<ClockConfig>> listSingle = wearDataSource.getWatchfaces(this)
            .map(this::moveSelectedToFront)
            .doOnSubscribe(disposable -> this.getLoading().setVisibility(View.VISIBLE))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getLoading().setVisibility(View.GONE));

        // Subscribed with an error callback and then a success callback; an error is only logged,
        // so this stream binds nothing in that case.
        DisposableKt.addTo(
            SubscribersKt.subscribeBy(
                listSingle,
                DisposableErrorLogger.INSTANCE,
                (List<ClockConfig> list) -> {
                    // Only an empty first load checks the phone side. A non-empty list is bound
                    // to the recycler view.
                    if (list.isEmpty()) {
                        getNoDataView().setVisibility(View.VISIBLE);
                        checkMobileAppInstalled();
                    } else {
                        getNoDataView().setVisibility(View.GONE);
                        bindShowcaseList(list);
                    }
                    return Unit.INSTANCE;
                }
            ),
            this.compositeDisposable
        );

        // reload the list whenever a data event arrives
        final Observable<List<ClockConfig>> watchfaceObservable =
            this.wearDataSource.listenDataLayerEvent(this)
                .switchMapSingle(it -> this.wearDataSource.getWatchfaces(this))
                .map(this::moveSelectedToFront)
                .observeOn(AndroidSchedulers.mainThread());

        // switchMapSingle drops a fetch still in flight when a newer event arrives, so only the
        // latest fetch reaches the views. This stream shows no spinner and never runs the phone
        // check. An error is logged and ends the stream, so later events are no longer followed.
        DisposableKt.addTo(
            SubscribersKt.subscribeBy(
                watchfaceObservable,
                ShowcaseErrorLogger.INSTANCE,
                () -> Unit.INSTANCE,
                (List<ClockConfig> list) -> {
                    // Lists from data events also bind the recycler view if the first load was empty.
                    getNoDataView().setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    // A null adapter means nothing has been bound yet, for example because the
                    // first load was empty or has not returned.
                    if (getRecyclerView().getAdapter() == null) {
                        bindShowcaseList(list);
                    } else {
                        this.showcaseAdapter.submitList(list);
                    }
                    return Unit.INSTANCE;
                }
            ),
            this.compositeDisposable
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the first load, the event stream and any pending phone check, so none
        // of their callbacks run after this point.
        this.compositeDisposable.dispose();
    }

    // ========================================================================
    // internal method
    // ========================================================================

    private void checkMobileAppInstalled() {
        Timber.d("list is empty, so check mobile's app is installed or not.");
        // getWatchfaceManagerNode is subscribed with error, complete and success callbacks.
        // Completing without a node starts NeedMobileAppActivity over this screen, while a found
        // node only logs.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
            this.wearDataSource.getWatchfaceManagerNode(this),
            ListErrorLogger.INSTANCE,
            () -> {
                Timber.d("not installed on mobile");
                startActivity(new Intent(this, NeedMobileAppActivity.class));
                return Unit.INSTANCE;
            },
            InstalledOnMobileCallback.INSTANCE
        ), this.compositeDisposable);
    }

    private ProgressBar getLoading() {
        final Lazy lazyValue = this.loading;
        return (ProgressBar) lazyValue.getValue();
    }

    private ConstraintLayout getNoDataView() {
        final Lazy lazyValue = this.noDataView;
        return (ConstraintLayout) lazyValue.getValue();
    }

    private WearableRecyclerView getRecyclerView() {
        final Lazy lazyValue = this.recyclerView;
        return (WearableRecyclerView) lazyValue.getValue();
    }

    /**
     * Called from the first load with a non-empty list, or from a data event while still unbound.
     */
    private void bindShowcaseList(List<ClockConfig> configs) {
        final WearableRecyclerView recyclerView = this.getRecyclerView();
        // Each call sets a fresh vertical, non-reversed layout manager, then submits the list
        // before attaching the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        ));
        this.showcaseAdapter.submitList(configs);
        recyclerView.setAdapter(this.showcaseAdapter);
    }

    /**
     * Moves the saved watchface to the head of the list.
     */
    private List<ClockConfig> moveSelectedToFront(List<ClockConfig> list) {
        // Example: saved id 7 and ids [3, 5, 7] give [7, 3, 5], and if no id matches the list is
        // returned unchanged. The list is changed in place, so it must allow remove and add. A
        // config with a null id never matches.
        final long savedId = this.sharedPreferenceUtil.getSavedWatchfaceId();
        ClockConfig selected = null;
        final Iterator<ClockConfig> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ClockConfig config = iterator.next();
            final Long confId = config.getId();
            if (confId != null && confId == savedId) {
                selected = config;
                break;
            }
        }
        if (selected != null) {
            list.remove(selected);
            list.add(0, selected);
        }
        return list;
    }
}
