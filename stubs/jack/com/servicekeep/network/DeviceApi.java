// Stand-in for the maker's keep-alive library's jack.com.servicekeep.network.DeviceApi: its server is not rebuilt; answers locally.
package jack.com.servicekeep.network;

import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import jack.com.servicekeep.model.DeviceRecord;

/**
 * The device status service. With no server, the answer is {@link #answer} when a test has set it,
 * else a detached copy of the stored device record (so its own status); it is delivered on the
 * main thread. With neither, the observer gets onEmpty.
 */
public class DeviceApi {
    /** The status the "server" sends back; null = the stored record. */
    public static DeviceRecord answer;

    private DeviceApi() {
    }

    public static void checkStatus(ApiObserver<DeviceRecord> observer) {
        Observable.create(new ObservableOnSubscribe<DeviceRecord>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceRecord> emitter) {
                DeviceRecord record = answer != null ? answer : storedRecord();
                if (record == null) {
                    emitter.onError(new NoSuchElementException("No device record"));
                    return;
                }
                emitter.onNext(record);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private static DeviceRecord storedRecord() {
        Realm realm = Realm.getDefaultInstance();
        try {
            DeviceRecord record = realm.where(DeviceRecord.class).findFirst();
            return record == null ? null : realm.copyFromRealm(record);
        } finally {
            realm.close();
        }
    }
}
