/*
 * Relays a courier-detection stream of Repo responses to a caller's Observer. Each response with
 * data is stored in the repository and forwarded unwrapped. The done flag is the only shared
 * state: once a null-data response, an error or completion sets it, every later call is ignored,
 * so the callback sees at most one terminal event.
 */
package app.shopper.detect.repository;

import com.normebex.framework.http.data.tracking.courier.CourierDetectData;
import com.normebex.framework.http.retrofits.Repo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps a courier detection response, keeps its data in the repository and hands the data on to
 * the callback. A response without data reaches the callback as an error.
 */
public class CourierDetectObserver implements Observer<Repo<CourierDetectData>> {

    public final CourierDetectRepository repository;
    public final Observer<Object> callback;
    /**
     * Not synchronized; it depends on the Observer rule that calls arrive one at a time.
     */
    private boolean done;

    public CourierDetectObserver(CourierDetectRepository repository, Observer<Object> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
    }

    @Override
    public void onNext(Repo<CourierDetectData> repo) {
        if (done) {
            return;
        }
        // A null response and a response without data take the same path.
        CourierDetectData data = repo == null ? null : repo.data;
        if (data == null) {
            // Set first so the completion that would follow this response is dropped rather than
            // reaching the callback as a second terminal event.
            done = true;
            callback.onError(new IllegalStateException("detectCourier data is null"));
            return;
        }
        // Stored before forwarding, so code run by the callback already finds this result in the
        // repository.
        repository.latestResult = data;
        callback.onNext(data);
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            return;
        }
        done = true;
        callback.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        callback.onComplete();
    }
}
