// Stand-in for the maker's keep-alive library's jack.com.servicekeep.network.ApiObserver: an Observer split into value / empty / start.
package jack.com.servicekeep.network;

import com.jalvifen.network.BaseObserver;

/**
 * Observer of one API answer, shaped as the app's own BaseObserver: a value goes to onValue; a
 * null value or an error goes to onEmpty.
 */
public abstract class ApiObserver<T> extends BaseObserver<T> {
}
