// Stand-in for the maker's keep-alive library's jack.com.servicekeep.model.DeviceRecord: the stored device record and its server status.
package jack.com.servicekeep.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The device record kept in Realm and returned by {@link jack.com.servicekeep.network.DeviceApi#checkStatus}.
 */
public class DeviceRecord extends RealmObject {
    @PrimaryKey
    public String deviceID;
    public boolean enabled;
    public int status;
    public long statusTime;
    public String statusMessage;
}
