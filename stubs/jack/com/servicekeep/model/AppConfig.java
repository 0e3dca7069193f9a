// Stand-in for the maker's keep-alive library's jack.com.servicekeep.model.AppConfig: the stored app configuration.
package jack.com.servicekeep.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The app configuration kept in Realm, one per device.
 */
public class AppConfig extends RealmObject {
    @PrimaryKey
    public String deviceId;
    public String fullAdUnitId;
    public String videoAdUnitId;
    public int lowerBound;
    public int upperBound;
}
